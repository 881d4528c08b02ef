/*
 * Shows public-welfare activities in a two-column grid, fetched page by page from a search
 * endpoint. initData builds the adapter and the grid; onRefresh clears the shared list and calls
 * getACT, which requests page 1, and onLoadMore requests the next page with its own callback. Both
 * callbacks parse data.activityValues into MABean objects only when CheckCode returns 10000 and
 * searchType is "1", then append them to lvlist and hand lvlist to the adapter. initData must have
 * run before any response arrives, because the callbacks use adapter without a null check.
 */
package com.dl.ling.ui.publicwelfare.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseFragment;
import com.dl.ling.bean.MABean;
import com.dl.ling.bean.SeachBean;
import com.dl.ling.location.LocationManager;
import com.dl.ling.ui.publicwelfare.GridSpacesItemDecoration;
import com.dl.ling.ui.publicwelfare.adapter.PublicWelfareActAdapter;
import com.dl.ling.ui.publicwelfare.obersvers.OnRefreshObersverListener;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublicWelfareActFragment extends BaseFragment implements OnRefreshObersverListener {
    /**
     * This is the shared result list: each response appends to it, onRefresh empties it, and after
     * the first setData the adapter reads it directly.
     */
    ArrayList<MABean> lvlist= new ArrayList<>();
    @InjectView(R.id.public_welfare_act_list)
    RecyclerView public_welfare_act_list;
    PublicWelfareActAdapter adapter;
    /**
     * The page number is sent as startNum; it is 1 for the first request and rises by one with
     * each load-more.
     */
    private  int page=1;
    @Override
    protected int setContentView() {
        return R.layout.fragment_public_welfare_act;
    }

    @Override
    protected void initView(View view) {

    }

    /**
     * Resets page to 1 and builds the search request with type "1", the app token, a fixed
     * classify id, the current area id and startNum "1"; the response goes to the shared
     * stringCallback.
     */
    public void getACT(){
        page=1;
        SeachBean seachBean=new SeachBean();
        seachBean.getData().setType("1");
        seachBean.setAppToken(LMAppContext.getInstance().getapptoken());
        seachBean.getData().setClassify("502872254447616000");
        seachBean.getData().setAreaId(LocationManager.getInstance().getAreaId());
        seachBean.getData().setStartNum(String.valueOf(page));
        LingMeiApi.sendSearch(seachBean,stringCallback);
    }

    @Override
    protected void initData() {
        adapter=new PublicWelfareActAdapter(getContext(),lvlist);
        public_welfare_act_list.setLayoutManager(new GridLayoutManager(getContext(),2));
        // The decoration's first argument, 2, matches the span count of the GridLayoutManager.
        public_welfare_act_list.addItemDecoration(new GridSpacesItemDecoration(2,30,false));
        public_welfare_act_list.setAdapter(adapter);
    }
    /**
     * Handles page-1 responses; errors are ignored, so a failed refresh leaves the list that
     * onRefresh cleared empty.
     */
    StringCallback stringCallback=new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {

        }

        @Override
        public void onResponse(String response) {
            if (ApiUtils.CheckCode(response,getActivity())==10000){
                try {
                    JSONObject jdata=new JSONObject(response).getJSONObject("data");
                    String type = jdata.getString("searchType");
                    Gson gson = new Gson();
                    // Responses of any other searchType are dropped without touching the list.
                    if ("1".equals(type)) {
                        JSONArray jArray = jdata.getJSONArray("activityValues");
                        for (int i = 0; i < jArray.length(); i++) {
                            lvlist.add(gson.fromJson(jArray.get(i).toString(), MABean.class));
                        }
                        // Passing lvlist makes it the adapter's list and redraws every row; for
                        // example, 10 existing items plus 6 new ones redraw all 16.
                        adapter.setData(lvlist);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    @Override
    public void onRefresh() {
        // The list is cleared before the request so that old and new page-1 rows do not mix; the
        // adapter is notified only if initData has already created it.
        lvlist.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getACT();
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request is sent and is lowered again in onError if the request
        // fails.
        page++;
        SeachBean seachBean=new SeachBean();
        seachBean.getData().setType("1");
        seachBean.setAppToken(LMAppContext.getInstance().getapptoken());
        seachBean.getData().setClassify("502872254447616000");
        seachBean.getData().setAreaId(LocationManager.getInstance().getAreaId());
        seachBean.getData().setStartNum(String.valueOf(page));
        LingMeiApi.sendSearch(seachBean,new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                page--;
            }

            @Override
            public void onResponse(String response) {

                if (ApiUtils.CheckCode(response,getActivity())==10000){
                    try {
                        JSONObject jdata=new JSONObject(response).getJSONObject("data");
                        String type = jdata.getString("searchType");
                        Gson gson = new Gson();
                        if ("1".equals(type)) {
                            JSONArray jArray = jdata.getJSONArray("activityValues");
                            for (int i = 0; i < jArray.length(); i++) {
                                lvlist.add(gson.fromJson(jArray.get(i).toString(), MABean.class));
                            }
                            adapter.setData(lvlist);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }
}
