/*
 * Shows a bottom-sheet panel for one enterprise: a header with logo, name and follow button sits
 * above a two-column grid of that enterprise's activities. onActivityCreated reads the arguments
 * from newInstance, builds the header-wrapped adapter, and then starts two independent requests.
 * The activity list fills the grid and the header's count text. The company info is stored in
 * companyInfoData, forwarded to info observers, and pushed into the header through the Handler. A
 * follow tap sends a request and, on success, flips isFollow, relabels the button and notifies
 * attend observers.
 */
package com.dl.ling.ui.livingui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.bean.ActConBean;
import com.dl.ling.bean.DataUserBean;
import com.dl.ling.bean.livingbean.AVActionBean;
import com.dl.ling.bean.livingbean.CompanyInfo;
import com.dl.ling.ilive.model.AttendObersver;
import com.dl.ling.ilive.model.AttendObersverListener;
import com.dl.ling.ilive.model.CompanyInfoObersver;
import com.dl.ling.ilive.model.CompanyInfoObersverListener;
import com.dl.ling.interf.DialogFragmentDismissListener;
import com.dl.ling.interf.FloatServiceStartListener;
import com.dl.ling.interf.OnDialogFragmentDismissListener;
import com.dl.ling.interf.OnFloatServiceStartListener;
import com.dl.ling.widget.NetImageView;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the subject for two observer lists: attend observers get the new follow state after each
 * successful toggle, and info observers get the whole parsed CompanyInfo after each successful
 * info load.
 */
public class CompanyInfoFragment extends BottomSheetDialogFragment implements AttendObersver, OnDialogFragmentDismissListener, FloatServiceStartListener, CompanyInfoObersver {
    private static final String ARG_USER_DATA = "dataUser";
    /**
     * This key stores the whole ActConBean, not a string; the enterprise id is taken from it in
     * onActivityCreated.
     */
    private static final String ARG_ENTID = "entId";
    private static final String ARG_ROLE = "role";
    private DataUserBean dataUserBean;
    private ActConBean bean;
    private HeaderViewHolder headerViewHolder;
    private ActivityRvAdapter activityRvAdapter;
    private HeaderAndFooterWrapper headerWrapper;
    private DialogFragmentDismissListener listener;
    private OnFloatServiceStartListener servicdlistener;
    /**
     * Stays "" when no ActConBean was passed, but becomes null if the bean returns a null id.
     */
    private String entId = "";
    /**
     * Compared with "port" in onStart to decide whether the sheet is resized.
     */
    private String role = "";
    /**
     * Local follow state: seeded from the info response and flipped after each successful toggle.
     */
    private boolean isFollow;
    private RecyclerView rv_activitys;

    /**
     * Packs the user, the activity content bean and the layout role into the arguments so that
     * they survive fragment recreation; nothing is read back until onActivityCreated.
     */
    public static CompanyInfoFragment newInstance(DataUserBean dataUser, ActConBean param1, String role) {
        CompanyInfoFragment fragment = new CompanyInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_USER_DATA, dataUser);
        args.putSerializable(ARG_ENTID, param1);
        args.putString(ARG_ROLE, role);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * add does not check for duplicates, so an observer added twice is notified twice.
     */
    List<AttendObersverListener> obersverslist = new ArrayList<AttendObersverListener>();
    List<CompanyInfoObersverListener> infolist = new ArrayList<CompanyInfoObersverListener>();
    public CompanyInfoFragment() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_company_info, container, false);
        // Only the view is captured here; the adapter and layout manager are attached in
        // onActivityCreated, after the arguments are read.
        rv_activitys = (RecyclerView) view.findViewById(R.id.rv_activitys);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            dataUserBean = (DataUserBean) getArguments().getSerializable(ARG_USER_DATA);
            bean = (ActConBean) getArguments().getSerializable(ARG_ENTID);
            role = getArguments().getString(ARG_ROLE);
        }
        if (bean != null) {
            entId = bean.getEntId();
        }
        activityRvAdapter = new ActivityRvAdapter();
        // The wrapper puts the header at position 0, so activity i sits at wrapper position i + 1.
        headerWrapper = new HeaderAndFooterWrapper(activityRvAdapter);
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_company_info, null);
        headerViewHolder = new HeaderViewHolder(headerView);
        headerWrapper.addHeaderView(headerView);
        rv_activitys.setAdapter(headerWrapper);

        activityRvAdapter.setItemClickListener(new ActivityRvAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions include the header, so position 1 maps to list index 0 and position 3
                // maps to index 2.
                if (activitysListData.size()>0&&activitysListData.get(position-1)!=null){
                    LingMeiUIHelp.showactivity(CompanyInfoFragment.this.getActivity(),activitysListData.get(position-1).getActivityId(),0);
                    // After opening the activity page, asks the host to start its floating
                    // service; setStartService must have been called first.
                    servicdlistener.startFloatService();
                }
            }
        });
        //网格分割
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the header and spans both columns; every other cell takes one
                // column, giving two activities per row.
                switch (position) {
                    case 0:
                        return 2;
                    default:
                        return 1;
                }
            }
        });
        rv_activitys.setLayoutManager(gridLayoutManager);
        headerWrapper.notifyDataSetChanged();
        // The activity list request is always sent, while the company info request is skipped only
        // for a null id; an empty id is still sent.
        getActivitys(entId);
        if (entId!=null){
            getCompanyInfos(getActivity(),entId);
        }

        headerViewHolder.btn_attend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleAttend(entId);
            }
        });
        // Tapping anywhere on the header opens the enterprise web page, but only after the info
        // response has set companyInfoData.
        headerViewHolder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null!=companyInfoData){
                    LingMeiUIHelp.showqiyeWebView(getActivity(), companyInfoData.getEntInfo().getEntUrl());
                    servicdlistener.startFloatService();
                }
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Tells the host that the sheet closed; setOnFragmentDismissListener must be called before
        // any dismissal.
        listener.fragmentDismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // In the "port" role the sheet is resized on every start to half the display height and
        // the full width; for example, a 1920-pixel-high display gives a 960-pixel sheet.
        if (role.equals("port")) {
            View view = getView();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = getActivity().getWindowManager().getDefaultDisplay().getHeight() / 2;
            params.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
            view.setLayoutParams(params);
        }
    }

    /**
     * Updates both the field and the button label; the header holder exists only after
     * onActivityCreated, so this must not be called earlier.
     */
    public void setAttendState(boolean isFollow) {
        this.isFollow = isFollow;
        headerViewHolder.btn_attend.setText(this.isFollow ? "已关注" : "关注");
    }


    /**
     * Shared between the click handler and the list response; its indexes match wrapper positions
     * minus one.
     */
    private List<AVActionBean.DataBean> activitysListData = new ArrayList<>();

    /**
     * This endpoint signals success with status "0", unlike the info and follow endpoints, which
     * use "10000".
     */
    public void getActivitys(String ids) {
        LingMeiApi.getActivityList(ids, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.e("TAG", "获取活动列表失败");
            }

            @Override
            public void onResponse(String response) {
                Log.e("TAG", "response" + response);
                try {
                    JSONObject jb = new JSONObject(response);
                    if ("0".equals(jb.getString("status"))) {
                        Gson gson = new Gson();
                        AVActionBean actionbean = gson.fromJson(response, AVActionBean.class);
                        if (actionbean.getData() != null) {
                            // Clearing before addAll replaces the contents, so repeated loads
                            // never duplicate items; a null data field leaves the previous list in
                            // place.
                            activitysListData.clear();
                            activitysListData.addAll(actionbean.getData());
                            activityRvAdapter.updata(activitysListData);
                            // Shows the count in the header, for example "3个活动" for three items.
                            headerViewHolder.tv_activity_size.setText(activitysListData.size() + "个活动");
                            // Notifies the wrapper rather than the inner adapter, so both the
                            // header row and the grid rebind.
                            headerWrapper.notifyDataSetChanged();
                        }
                    } else {
                        Log.e("TAG", "获取活动列表失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Null until the first successful info response; both the header tap and the holder
     * constructor check it.
     */
    private CompanyInfo.DataBean companyInfoData = null;

    public void getCompanyInfos(Context context, String id) {
        LingMeiApi.getCompanyInfo(context, id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.e("TAG", "获取企业信息失败" + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                // A response passes only if ApiUtils.CheckCode returns 10000 and its status string
                // is also "10000".
                if (ApiUtils.CheckCode(response, getActivity()) == 10000) {
                    try {
                        JSONObject jb = new JSONObject(response);
                        if ("10000".equals(jb.getString("status"))) {
                            Gson gson = new Gson();
                            CompanyInfo companyInfo = gson.fromJson(response, CompanyInfo.class);
                            // Info observers are notified before companyInfoData and isFollow are
                            // assigned, so they must read the passed object rather than this
                            // fragment's fields.
                            updateInfoObserver(companyInfo);
                            companyInfoData = companyInfo.getData();
                            isFollow = companyInfoData.isFollowFlag();
                            // The header redraw is posted to the Handler, so it runs on the thread
                            // of the Looper that the Handler captured when the fragment was
                            // constructed.
                            handler.sendEmptyMessage(0);
                        } else {
                            Log.e("TAG", "获取企业信息失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Every message, whatever its what value, redraws the header from the current companyInfoData.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (headerViewHolder!=null){
                headerViewHolder.setInfo(companyInfoData);
            }
        }
    };

    // 请求接口，关注/取消关注
    public void toggleAttend(String id) {
        // The same argument "1" is sent on every tap; the direction is tracked only by the local
        // isFollow, which flips after the server reports 10000.
        LingMeiApi.userAddFollow(getActivity(), id, "1", new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.e("TAG", "关注/取消关注失败");
            }

            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, getActivity()) == 10000) {
                    try {
                        JSONObject jb = new JSONObject(response);
                        if ("10000".equals(jb.getString("status"))) {
                            // For example, a false state becomes true, the button reads "已关注", and
                            // each attend observer receives true.
                            isFollow = !isFollow;
                            setAttendState(isFollow);
                            update(isFollow);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void add(AttendObersverListener obersver) {
        obersverslist.add(obersver);
    }

    @Override
    public void update(boolean isFollowed) {
        // Observers are called in registration order on the thread that delivered the response.
        for (AttendObersverListener obersverListener : obersverslist) {
            obersverListener.update(isFollowed);
        }
    }

    @Override
    public void remove(AttendObersverListener obersver) {
        // List.remove drops only the first occurrence, so an observer added twice stays registered
        // once.
        if (obersverslist.contains(obersver))
            obersverslist.remove(obersver);
    }

    @Override
    public void setOnFragmentDismissListener(DialogFragmentDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void setStartService(OnFloatServiceStartListener listener) {
        this.servicdlistener = listener;
    }

    @Override
    public void addInfoObserver(CompanyInfoObersverListener infoListener) {
        infolist.add(infoListener);
    }

    @Override
    public void updateInfoObserver(CompanyInfo info) {
        for (CompanyInfoObersverListener obersverListener : infolist) {
            obersverListener.updateInfo(info);
        }
    }

    @Override
    public void removeInfoObserver(CompanyInfoObersverListener infoListener) {
        // As with attend observers, only the first matching entry is removed.
        if (infolist.contains(infoListener))
            infolist.remove(infoListener);
    }

    /**
     * Caches the header's child views once so that setInfo and the click wiring avoid repeated
     * lookups.
     */
    private class HeaderViewHolder {
        NetImageView iv_company_logo;
        TextView company_name;
        Button btn_attend;
        TextView tv_activity_size;
        private View view;

        public HeaderViewHolder(View view) {
            this.view = view;
            iv_company_logo = (NetImageView) view.findViewById(R.id.iv_company_logo);
            company_name = (TextView) view.findViewById(R.id.company_name);
            btn_attend = (Button) view.findViewById(R.id.btn_attend);
            tv_activity_size = (TextView) view.findViewById(R.id.tv_activity_size);
            // Prefills only when info is already loaded; otherwise the inflated defaults stay
            // until the Handler calls setInfo.
            if (companyInfoData!=null){
                iv_company_logo.load(companyInfoData.getEntInfo().getIcon());
                company_name.setText(companyInfoData.getEntInfo().getName());
                btn_attend.setText(companyInfoData.isFollowFlag()? "已关注" : "关注");
            }
        }


        /**
         * Expects a non-null bean with entInfo; the button label follows the server's follow flag,
         * not the local isFollow.
         */
        public void setInfo(CompanyInfo.DataBean dataBean) {
            iv_company_logo.load(dataBean.getEntInfo().getIcon());
            company_name.setText(dataBean.getEntInfo().getName());
            btn_attend.setText(dataBean.isFollowFlag()? "已关注" : "关注");
        }

        public View getView() {
            return view;
        }
    }



}
