/*
 * Bottom sheet listing coupons, from which the user can pick at most one. The caller passes
 * coupons through initData, and after the sheet is shown it reads the chosen coupon's price text
 * and id through the getters. The selected index lives in the adapter, which is created in
 * onActivityCreated, so the two string getters return "0" and "" until then. Dismissal is passed
 * on to an optional listener.
 */
package com.dl.ling.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.bean.CouponBean;
import com.dl.ling.interf.DialogFragmentDismissListener;
import com.dl.ling.interf.OnDialogFragmentDismissListener;

import java.util.ArrayList;
import java.util.List;

public class UserCouponFragment extends BottomSheetDialogFragment implements OnDialogFragmentDismissListener {

    private RecyclerView coupon_list;
    private ImageView close_img;
    UserCouponAdapter adapter;

    /**
     * Backing list read by the adapter; initData replaces its contents in place, so the adapter
     * always reads the same list object.
     */
    private List<CouponBean.CouponListBean> listBeans = new ArrayList<>();
    private DialogFragmentDismissListener dismisslistener;

    @Override
    public void setOnFragmentDismissListener(DialogFragmentDismissListener listener) {
        this.dismisslistener = listener;
    }


    /**
     * Unlike the two getters below, this one has no null check and needs the adapter created in
     * onActivityCreated.
     */
    public int getSelect() {
        return adapter.getSelect();
    }

    /**
     * 获取选中的优惠券金额
     */
    public String getSelectPrice() {
        // Also "0" when the adapter exists but no coupon is selected; the value is the coupon's
        // type text.
        return adapter != null ? adapter.getSelectPrice() : "0";
    }

    /**
     * 获取选中的优惠劵id
     */
    public String getSelectCouponID() {
        return adapter != null ? adapter.getSelectCouponId() : "";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.coupon_fragment_layout, container, false);
        coupon_list = (RecyclerView) view.findViewById(R.id.coupon_list);
        close_img = (ImageView) view.findViewById(R.id.close_img);
        return view;
    }

    /**
     * Copies the entries but does not notify the adapter, so they appear when the adapter next
     * binds, e.g. through the notifyDataSetChanged in onActivityCreated.
     */
    public void initData(List<CouponBean.CouponListBean> list) {
        listBeans.clear();
        listBeans.addAll(list);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional; with none set, dismissal only runs the base handling.
        if (dismisslistener != null) {
            dismisslistener.fragmentDismiss();

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A new adapter starts at select -1, so any earlier choice is lost whenever this runs
        // again.
        adapter = new UserCouponAdapter();
        coupon_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        coupon_list.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        coupon_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        final View view = getView();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Integer division comes first: a height of 1921 gives 1921/4 = 480, then 480*3 = 1440.
        // The width is the full display width.
        params.height = getActivity().getWindowManager().getDefaultDisplay().getHeight() / 4 * 3;
        params.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        view.setLayoutParams(params);
    }

    class UserCouponAdapter extends RecyclerView.Adapter<UserCouponAdapter.coupongViewHolder> {
        /**
         * -1 means nothing is selected; any other value is an index into listBeans.
         */
        private int select = -1;

        public void setSelect(int select) {
            this.select = select;

        }

        public int getSelect() {
            return select;
        }

        public String getSelectPrice() {
            // Guards the -1 case, which would otherwise index out of the list.
            return getSelect() != -1 ? listBeans.get(getSelect()).getCouponTypeText() : "0";
        }

        public String getSelectCouponId() {
            return getSelect() != -1 ? listBeans.get(getSelect()).getCouponId() : "";
        }

        @Override
        public coupongViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_coupon_item_layout, parent, false);
            coupongViewHolder viewHolder = new coupongViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull final coupongViewHolder holder, final int position) {
            holder.use_barrie.setText(listBeans.get(position).getCouponCondition());
            holder.use_coupon_tv.setText(listBeans.get(position).getCouponTypeText());
            // Only the row at select gets the selected icon state, the big background and white
            // text; every other row is drawn in the normal style.
            if (select == position) {
                holder.select_img.setSelected(true);
                holder.use_coupon_tv.setBackgroundResource(R.drawable.big_coupon_img);
                holder.use_coupon_tv.setTextColor(getActivity().getResources().getColor(R.color.white));
            } else {
                holder.select_img.setSelected(false);
                holder.use_coupon_tv.setBackgroundResource(R.drawable.small_coupon_img_normol);
                holder.use_coupon_tv.setTextColor(Color.parseColor("#333333"));

            }
            holder.use_coupon_relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the selected row clears the choice and clicking another row moves
                    // it: with row 2 selected, clicking 2 gives -1 and clicking 4 gives 4.
                    // notifyDataSetChanged then rebinds every row, so the old highlight is
                    // removed.
                    if (getSelect() != position) {
                        setSelect(position);
                    } else {
                        setSelect(-1);
                    }
                    notifyDataSetChanged();

                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the shared list, so it reflects initData changes only after the next rebind.
            return listBeans.size();
        }

        class coupongViewHolder extends RecyclerView.ViewHolder {
            private TextView use_coupon_tv;
            private ImageView select_img;
            private TextView use_barrie;
            private RelativeLayout use_coupon_relative;

            public coupongViewHolder(View itemView) {
                super(itemView);
                use_coupon_tv = (TextView) itemView.findViewById(R.id.use_coupon_tv);
                select_img = (ImageView) itemView.findViewById(R.id.select_img);
                use_barrie = (TextView) itemView.findViewById(R.id.use_barrie);
                use_coupon_relative = (RelativeLayout) itemView.findViewById(R.id.use_coupon_relative);
            }

        }
    }
}
