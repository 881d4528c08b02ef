/*
 * Shows participating companies in a vertical list, fetched page by page from the same search
 * endpoint as the activity tab. initData builds the adapter and list; onRefresh empties the shared
 * list and calls getCompany for page 1, and onLoadMore requests the next page with its own
 * callback. Both callbacks parse data.enterpriseValues into QiBean objects only when CheckCode
 * returns 10000 and searchType is "2", then append them to list and pass list to the adapter.
 * initData must have run before any response arrives, because the callbacks use adapter without a
 * null check.
 */
package com.dl.ling.ui.publicwelfare.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseFragment;
import com.dl.ling.bean.QiBean;
import com.dl.ling.bean.SeachBean;
import com.dl.ling.location.LocationManager;
import com.dl.ling.ui.publicwelfare.adapter.PublicWelfareCompAdapter;
import com.dl.ling.ui.publicwelfare.obersvers.OnRefreshObersverListener;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublicWelfareCompanyFragment extends BaseFragment implements OnRefreshObersverListener {

    /**
     * This is the shared result list: responses append to it, onRefresh empties it, and once
     * setData has run the adapter holds this same list.
     */
    ArrayList<QiBean> list= new ArrayList<>();
    PublicWelfareCompAdapter adapter;

    @InjectView(R.id.public_welfare_company_list)
    RecyclerView public_welfare_company_list;
    /**
     * The page number is sent as startNum; it is 1 for the first request and rises by one with
     * each load-more.
     */
    private int page=1;
    @Override
    protected int setContentView() {
        return R.layout.fragment_public_welfare_company;
    }
    /**
     * Resets page to 1 and builds the search request with type "2", a fixed classify id, the app
     * token, the current area id and startNum "1"; the reply goes to the shared stringCallback.
     */
    public void getCompany(){
        page=1;
        SeachBean seachBean=new SeachBean();
        seachBean.getData().setType("2");
        seachBean.getData().setClassify("502876731904884736");
        seachBean.setAppToken(LMAppContext.getInstance().getapptoken());
        seachBean.getData().setAreaId(LocationManager.getInstance().getAreaId());
        seachBean.getData().setStartNum(String.valueOf(page));
        LingMeiApi.sendSearch(seachBean,stringCallback);

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {

        adapter=new PublicWelfareCompAdapter(getContext(),list);
        public_welfare_company_list.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        public_welfare_company_list.setAdapter(adapter);
    }
    /**
     * Handles page-1 responses; errors are ignored, so a failed refresh leaves the already cleared
     * list empty.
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
                    // A reply whose searchType is not "2" is dropped, and the list is left
                    // unchanged.
                    if ("2".equals(type)) {
                        JSONArray jArray = jdata.getJSONArray("enterpriseValues");
                        for (int i = 0; i < jArray.length(); i++) {
                            list.add(gson.fromJson(jArray.get(i).toString(), QiBean.class));
                        }
                        // Hands over the shared list and redraws all rows; for example, 8 rows
                        // plus 5 parsed companies redraw all 13.
                        adapter.setData(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onRefresh() {
        // The list is cleared before the request so that stale rows are not mixed with the new
        // page 1; the adapter is notified only if initData has already created it.
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getCompany();
    }

    @Override
    public void onLoadMore() {
        // Raised before sending and rolled back in onError so the page is requested again.
        page++;
        SeachBean seachBean=new SeachBean();
        seachBean.getData().setType("2");
        seachBean.setAppToken(LMAppContext.getInstance().getapptoken());
        seachBean.getData().setClassify("502876731904884736");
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
                        if ("2".equals(type)) {
                            JSONArray jArray = jdata.getJSONArray("enterpriseValues");
                            for (int i = 0; i < jArray.length(); i++) {
                                list.add(gson.fromJson(jArray.get(i).toString(), QiBean.class));
                            }
                            adapter.setData(list);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
