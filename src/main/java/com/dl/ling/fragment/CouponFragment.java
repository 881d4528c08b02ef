/*
 * Bottom sheet that lists coupons and lets the user claim each one. The caller hands over the
 * coupons and an id through initData, which copies them into listBeans. onCreateView finds the
 * views, and onActivityCreated attaches CouponAdapter and picks between the list and an empty
 * image. onStart sizes the sheet to the full display width and three quarters of its height. Each
 * row's claim view sends the coupon id, its ent id and the stored id to the server and reports the
 * outcome in a toast. Visibility is decided only in onActivityCreated, so initData needs to run
 * before then for the empty state to match.
 */
package com.dl.ling.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dl.ling.R;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.bean.CouponBean;
import com.dl.ling.utils.TimeZoneUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponFragment extends BottomSheetDialogFragment {
    private RecyclerView coupon_list;
    private ImageView close_img;
    private ImageView coupon_null;
    CouponAdapter adapter;
    /**
     * Copy owned by this fragment; CouponAdapter reads it by position.
     */
    private List<CouponBean.CouponListBean> listBeans=new ArrayList<>();
    /**
     * Sent as the third argument of every claim request; stays empty unless initData sets it.
     */
    private String id="";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.coupon_fragment_layout, container, false);
        coupon_list = (RecyclerView) view.findViewById(R.id.coupon_list);
        close_img = (ImageView) view.findViewById(R.id.close_img);
        coupon_null = (ImageView) view.findViewById(R.id.coupon_null_img);

        return view;
    }


    /**
     * Clears and refills this fragment's own list, so later changes to the caller's list do not
     * reach the adapter.
     */
    public void initData(List<CouponBean.CouponListBean> listBeans,String id){
        this.listBeans.clear();
        this.listBeans.addAll(listBeans);
        this.id=id;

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
        adapter = new CouponAdapter();
        coupon_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        coupon_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Chosen once: with items the list shows and the empty image hides, otherwise the reverse.
        if (listBeans.size() != 0) {
            coupon_null.setVisibility(View.GONE);
            coupon_list.setVisibility(View.VISIBLE);
        } else {
            coupon_null.setVisibility(View.VISIBLE);
            coupon_list.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        View view = getView();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Integer division comes first: a 1920-pixel display gives 1920 / 4 = 480, times 3 = 1440.
        params.height = getActivity().getWindowManager().getDefaultDisplay().getHeight() / 4 * 3;
        params.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        view.setLayoutParams(params);
    }

    /**
     * Draws one row per element of listBeans and wires each row's claim view to a server request.
     */
    class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.coupongViewHolder> {

        @Override
        public coupongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_item_layout, parent, false);
            coupongViewHolder viewHolder = new coupongViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(coupongViewHolder holder, final int position) {

            // Type "0" gets a currency sign in front, and only that first character is drawn at
            // half size; for example, text "20" becomes "￥20" with a small sign. Any other type
            // keeps its text and shrinks its last character instead.
            if ("0".equals(listBeans.get(position).getCouponType())) {
                SpannableString spannableString = new SpannableString("￥"+listBeans.get(position).getCouponTypeText());
                spannableString.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//size为0.5倍
                holder.money.setText(spannableString);
            } else {
                SpannableString spannableString =
                        new SpannableString(listBeans.get(position).getCouponTypeText());
                spannableString.setSpan(new RelativeSizeSpan(0.5f), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.money.setText(spannableString);
            }
            holder.tiaojian.setText(listBeans.get(position).getCouponCondition());
            // Start and end times are each formatted by TimeZoneUtil.getyyyyMMdd and joined with a
            // hyphen.
            holder.time.setText(TimeZoneUtil.getyyyyMMdd(listBeans.get(position).getStartTime()) + "-" + TimeZoneUtil.getyyyyMMdd(listBeans.get(position).getEndTime()));
            // The listener captures position, so it claims whichever coupon is at that index of
            // listBeans when clicked.
            holder.lingqu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LingMeiApi.getCoupon(getActivity(), listBeans.get(position).getCouponId(), listBeans.get(position).getEntId(),id, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            // Skips the toast when the fragment is no longer attached to an
                            // activity.
                            if (getActivity() == null) return;
                            Toast.makeText(getActivity(), "领取失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response) {
                            // Only a CheckCode result of 10000 is examined further. There, a body
                            // status of "10000" shows the success toast, and any other status
                            // shows the server's message field.
                            if (ApiUtils.CheckCode(response, getActivity()) == 10000) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (jsonObject.getString("status").equals("10000")) {
                                        Toast.makeText(getActivity(), "领取成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(getActivity(), jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            });
        }

        @Override
        public int getItemCount() {
            return listBeans.size();
        }

        /**
         * Holds the four text views of coupon_item_layout, looked up once per holder so binding
         * does not search the layout again.
         */
        class coupongViewHolder extends RecyclerView.ViewHolder {
            private TextView money;
            private TextView time;
            private TextView tiaojian;
            private TextView lingqu;


            public coupongViewHolder(View itemView) {
                super(itemView);
                money = (TextView) itemView.findViewById(R.id.money_tv);
                time = (TextView) itemView.findViewById(R.id.time_tv);
                tiaojian = (TextView) itemView.findViewById(R.id.tiaojian_tv);
                lingqu = (TextView) itemView.findViewById(R.id.lingqu_tv);
            }
        }
    }
}
