/*
 * A bottom-sheet dialog that lists the shops of one live activity and reports how many were loaded
 * to registered observers. newInstance packs the role and the activity bean into the arguments,
 * and onActivityCreated unpacks them, wires the list and its adapter, then asks for the first page
 * of shops when an activity id is known. A successful response replaces shoplist, hands it to the
 * adapter and passes its size to each observer. Tapping a row opens ShopActivity for that shop
 * and, if setStartService supplied a listener, asks it to start the float service. onCreateView
 * must run before onActivityCreated, because listView is assigned there.
 */
package com.dl.ling.ui.livingui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dl.ling.R;
import com.dl.ling.adapter.livingad.LiveShopAdapter;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.bean.ActConBean;
import com.dl.ling.bean.ActivityContentShopBean;
import com.dl.ling.ilive.model.LiveShopCountObersver;
import com.dl.ling.ilive.model.LiveShopCountObersverListener;
import com.dl.ling.interf.FloatServiceStartListener;
import com.dl.ling.interf.OnFloatServiceStartListener;
import com.dl.ling.ui.shop.ShopActivity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LiveShopFragment extends BottomSheetDialogFragment implements FloatServiceStartListener ,LiveShopCountObersver{
    /**
     * Argument key under which the whole ActConBean is stored as a Serializable, not just the id
     * string.
     */
    private static final String ARG_ACTID = "activityId";
    private static final String ARG_ROLE = "role";
    /**
     * Read from the arguments in onActivityCreated; onStart resizes the sheet only when it equals
     * "port".
     */
    private String role = "";//直播方向

    private String activityId;
    private ActConBean bean;

    private RecyclerView listView;
    private OnFloatServiceStartListener servicdlistener;
    /**
     * Nothing in this class changes pageNum, so every request asks for page 1.
     */
    private int pageNum = 1;
    /**
     * Observers notified by updateLiveShopObserver; add does not check for duplicates, so each
     * registration gets its own call.
     */
    private List<LiveShopCountObersverListener> obersverListeners = new ArrayList<>();

    public LiveShopFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment LiveShopFragment.
     */
    public static LiveShopFragment newInstance(String role, ActConBean bean) {
        LiveShopFragment fragment = new LiveShopFragment();
        Bundle args = new Bundle();
        // The bean goes in under ARG_ACTID and is read back under the same key in
        // onActivityCreated.
        args.putSerializable(ARG_ACTID, bean);
        args.putString(ARG_ROLE, role);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_liveshop_layout, container, false);
        // onActivityCreated relies on this field, so the layout must contain this id.
        listView = (RecyclerView) view.findViewById(R.id.liveshop_slideListview);


        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            bean = (ActConBean) getArguments().getSerializable(ARG_ACTID);
            role = getArguments().getString(ARG_ROLE);
        }
        // When no bean was passed, activityId stays null and the fetch below is skipped, leaving
        // the list empty.
        if (bean != null) {
            activityId = bean.getActivityId();
        }
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        shopAdapter = new LiveShopAdapter(getActivity());
        // The clicked position indexes shoplist, the same list last handed to the adapter, so the
        // row and the shop id stay in step.
        shopAdapter.setOnItemClickListener(new LiveShopAdapter.OnShopItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), ShopActivity.class);
                intent.putExtra("shopid", shoplist.get(position).getId());
                startActivity(intent);
                // Without setStartService the listener is null, and only ShopActivity is started.
                if (servicdlistener != null) {
                    servicdlistener.startFloatService();
                }
            }
        });
        listView.setAdapter(shopAdapter);
        // The adapter has no data yet; rows appear once getShop's response calls updateData.
        shopAdapter.notifyDataSetChanged();

        if (activityId != null) {
            getShop(activityId);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pushes the cached shoplist into the adapter again each time the sheet becomes visible.
        if (isVisibleToUser) {
            //相当于Fragment的onResume
            shopAdapter.updateData(shoplist);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // In "port" the root view takes the full screen width and half its height, e.g. a
        // 1080x1920 display gives 1080x960.
        if (role.equals("port")) {
            View view = getView();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = getActivity().getWindowManager().getDefaultDisplay().getHeight() / 2;
            params.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
            view.setLayoutParams(params);
        }
    }

    LiveShopAdapter shopAdapter;// 商家适配器
    /**
     * One list instance, cleared and refilled on each successful response and shared with the item
     * click handler.
     */
    List<ActivityContentShopBean.DataBean.ListBean> shoplist = new ArrayList<>();

    public void getShop(String actid) {
        LingMeiApi.getShopListByActId(getActivity(), actid, pageNum, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                // Both the code from ApiUtils.CheckCode and the parsed status must be 10000; on
                // any other value the current list and the observers are left unchanged.
                if (ApiUtils.CheckCode(response, getActivity()) == 10000) {
                    Gson gson = new Gson();
                    ActivityContentShopBean bean = gson.fromJson(response, ActivityContentShopBean.class);
                    if (bean.getStatus().equals("10000")) {
                        // Clearing before addAll makes a repeated fetch replace the rows rather
                        // than append to them.
                        shoplist.clear();
                        shoplist.addAll(bean.getData().getList());
                        shopAdapter.updateData(shoplist);
                        // Observers get the size after replacement, e.g. a response with 5 shops
                        // gives updateShopCount(5).
                        updateLiveShopObserver(shoplist.size());
                    }
                }
            }
        });
    }

    @Override
    public void setStartService(OnFloatServiceStartListener listener) {
        servicdlistener = listener;
    }

    //添加到商品列表的 商品总数改变观察者
    @Override
    public void addLiveShopObserver(LiveShopCountObersverListener liveShopCountObersverListener) {
        obersverListeners.add(liveShopCountObersverListener);
    }

    //更新商品总数
    @Override
    public void updateLiveShopObserver(int ShopCount) {
        // Observers are called in the order they were registered.
        for (LiveShopCountObersverListener liveShopCountObersverListener : obersverListeners
                ) {
            liveShopCountObersverListener.updateShopCount(ShopCount);
        }

    }

    //删除
    @Override
    public void removeLiveShopObserver(LiveShopCountObersverListener liveShopCountObersverListener) {
        // remove drops only the first matching entry, so a listener registered twice is still
        // notified once more.
        if (obersverListeners.contains(liveShopCountObersverListener)) {
            obersverListeners.remove(liveShopCountObersverListener);
        }
    }
}
