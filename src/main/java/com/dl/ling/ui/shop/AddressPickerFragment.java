/*
 * Presents a bottom-sheet picker where the user chooses a province, then a city, then a district,
 * each level shown as a RecyclerView under one of three tabs. onCreateView inflates the layout and
 * caches its views; onActivityCreated then wires the tabs and save button and builds the three
 * adapters, issuing the first LingMeiApi.getAddress request. Picking a province fetches its cities
 * and moves to tab 1, picking a city fetches its districts and moves to tab 2, and picking a
 * district only records it. Chosen names and ids sit in fields shared by the click handlers and
 * the save button, which reports all six through OnDismissListener.
 */
package com.dl.ling.ui.shop;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.ui.shop.adapter.ProvinceAdapter;
import com.dl.ling.ui.shop.shopbean.ProvinceBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressPickerFragment extends BottomSheetDialogFragment {
    /**
     * Cid of the most recently tapped item at any level; each click handler overwrites it before
     * using it as the parent id of the next getAddress request.
     */
    private String currentCodeId = "";
    private TabLayout tabLayout;
    //省份
    private String selectProvince = "";
    /**
     * An empty id means no province is chosen yet; the save button's completeness check relies on
     * this.
     */
    private String selectProvinceId = "";
    private RecyclerView pro_recyclerView;
    ProvinceAdapter provinceAdapter;
    /**
     * One list instance is kept and refilled in place, so the adapter is always handed the same
     * list object.
     */
    private List<ProvinceBean.LocalBean> provinceList = new ArrayList<>();
    //城市
    private String selectCity = "";
    /**
     * Reset to empty whenever a different province is tapped, so a stale city cannot be saved with
     * a new province.
     */
    private String selectCityId = "";
    private RecyclerView city_recyclerView;
    ProvinceAdapter cityAdapter;
    private List<ProvinceBean.LocalBean> cityList = new ArrayList<>();
    //县区
    private String selectArea = "";
    /**
     * Reset to empty whenever a different province or city is tapped, so the save check fails
     * until a district is picked again.
     */
    private String selectAreaId = "";
    private RecyclerView local_recyclerView;
    ProvinceAdapter localAdapter;
    private List<ProvinceBean.LocalBean> localList = new ArrayList<>();
    private TextView saveBtn;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initV(inflater);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    /**
     * The layout is inflated with a null parent, hence the lint suppression; the bottom sheet
     * attaches the returned view itself.
     */
    private View initV(LayoutInflater inflater) {
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.address_picker_fragment_layout, null);
        tabLayout = view.findViewById(R.id.address_fragment_tablayout);
        pro_recyclerView = view.findViewById(R.id.address_province_recyclerview);
        city_recyclerView = view.findViewById(R.id.address_city_recyclerview);
        local_recyclerView = view.findViewById(R.id.address_local_recyclerview);
        saveBtn = view.findViewById(R.id.save_btn);
        return view;

    }

    /**
     * Must be called before the user taps save, because the save handler calls the listener
     * without checking it.
     */
    public void setOnDismissListener(OnDismissListener listener) {
        this.dislistener = listener;
    }

    private OnDismissListener dislistener;

    /**
     * Runs from onActivityCreated, after initV has filled the view fields, so every view used here
     * is already found.
     */
    private void initView() {
        pro_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        city_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        local_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Only the first tab starts with a prompt and selected; tabs 1 and 2 stay blank until a
        // city or district is chosen, and each tab's text then shows the chosen name.
        tabLayout.addTab(tabLayout.newTab().setText("请选择"), 0, true);
        tabLayout.addTab(tabLayout.newTab().setText(""), 1, false);
        tabLayout.addTab(tabLayout.newTab().setText(""), 2, false);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position maps directly to the list shown: 0 provinces, 1 cities, 2
                // districts.
                showListview(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the pick only when all three ids are non-empty; with a partial pick the
                // sheet still closes but nothing is reported.
                if (!selectProvinceId.equals("") && !selectCityId.equals("") && !selectAreaId.equals("")) {
                    dislistener.OnDismiss(selectProvince, selectProvinceId, selectCity, selectCityId, selectArea, selectAreaId);
                }

                dismiss();
            }
        });
    }

    private void initData() {
        // Fetches the top-level list using currentCodeId's initial value. The response is used
        // only when ApiUtils.CheckCode returns 10000 and the JSON status is "10000"; its data
        // object is parsed by Gson and getLocal() replaces the list. onError is empty, so a failed
        // request leaves the list as it was.
        LingMeiApi.getAddress(getActivity(), "0", currentCodeId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, getActivity()) == 10000) {
                    Gson gson = new Gson();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").equals("10000")) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            ProvinceBean provinceBean = gson.fromJson(dataObject.toString(), ProvinceBean.class);
                            provinceList.clear();
                            provinceList.addAll(provinceBean.getLocal());
                            provinceAdapter.setData(provinceList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        provinceAdapter = new ProvinceAdapter(getActivity());
        provinceAdapter.setOnItemClickListener(new ProvinceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // Tapping a different province clears the city and district choices, their tab
                // texts and adapter highlights, and empties the district list. Tapping the same
                // province skips this reset but still refetches its cities.
                if (position != provinceAdapter.getSelect()) {
                    selectCity = "";
                    selectCityId = "";
                    selectAreaId = "";
                    selectArea = "";
                    tabLayout.getTabAt(1).setText("");
                    tabLayout.getTabAt(2).setText("");
                    // These handlers read cityAdapter and localAdapter at click time, after
                    // initData has assigned them further below.
                    cityAdapter.setSelect(-1);
                    localAdapter.setSelect(-1);
                    localList.clear();
                    localAdapter.setData(localList);
                }
                provinceAdapter.setSelect(position);
                tabLayout.getTabAt(0).setText(provinceList.get(position).getName());
                currentCodeId = provinceList.get(position).getCid();
                selectProvinceId = provinceList.get(position).getCid();
                selectProvince = provinceList.get(position).getName();
                // Selecting tab 1 fires onTabSelected, which calls showListview(1) so the city
                // list becomes visible.
                tabLayout.getTabAt(1).select();
                // The city list is not cleared on a province change; it is replaced only when this
                // response succeeds.
                LingMeiApi.getAddress(getActivity(), "0", currentCodeId, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        if (ApiUtils.CheckCode(response, getActivity()) == 10000) {
                            Gson gson = new Gson();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getString("status").equals("10000")) {
                                    JSONObject dataObject = jsonObject.getJSONObject("data");
                                    ProvinceBean provinceBean = gson.fromJson(dataObject.toString(), ProvinceBean.class);
                                    cityList.clear();
                                    cityList.addAll(provinceBean.getLocal());
                                    cityAdapter.setData(cityList);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
        pro_recyclerView.setAdapter(provinceAdapter);

        cityAdapter = new ProvinceAdapter(getActivity());
        cityAdapter.setOnItemClickListener(new ProvinceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // Same reset pattern one level down: a different city clears only the district
                // choice and list, leaving the province untouched.
                if (position != cityAdapter.getSelect()) {
                    selectArea = "";
                    selectAreaId = "";
                    tabLayout.getTabAt(2).setText("");
                    localList.clear();
                    localAdapter.setData(localList);
                }
                cityAdapter.setSelect(position);
                tabLayout.getTabAt(1).setText(cityList.get(position).getName());
                currentCodeId = cityList.get(position).getCid();
                selectCityId = cityList.get(position).getCid();
                selectCity = cityList.get(position).getName();
                tabLayout.getTabAt(2).select();
                // Unlike the province handler, this request passes "1" as its first argument when
                // fetching the next level.
                LingMeiApi.getAddress(getActivity(), "1", currentCodeId, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        if (ApiUtils.CheckCode(response, getActivity()) == 10000) {
                            Gson gson = new Gson();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getString("status").equals("10000")) {
                                    JSONObject dataObject = jsonObject.getJSONObject("data");
                                    ProvinceBean provinceBean = gson.fromJson(dataObject.toString(), ProvinceBean.class);
                                    localList.clear();
                                    localList.addAll(provinceBean.getLocal());
                                    localAdapter.setData(localList);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
        city_recyclerView.setAdapter(cityAdapter);

        localAdapter = new ProvinceAdapter(getActivity());
        localAdapter.setOnItemClickListener(new ProvinceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // The last level starts no request and moves no tab; it only records the district
                // and sets tab 2's text.
                localAdapter.setSelect(position);
                tabLayout.getTabAt(2).setText(localList.get(position).getName());
                currentCodeId = localList.get(position).getCid();
                selectAreaId = localList.get(position).getCid();
                selectArea = localList.get(position).getName();
            }
        });
        local_recyclerView.setAdapter(localAdapter);
    }

    @Override
    public void onStart() {
        // getView is read here because onStart runs after onCreateView has returned the layout.
        super.onStart();
        View view = getView();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Sizes the sheet to half the display height and the full width; for example, on a 1080 x
        // 1920 display the sheet becomes 1080 wide and 960 tall.
        layoutParams.height = this.getActivity().getWindowManager().getDefaultDisplay().getHeight() / 2;
        layoutParams.width = this.getActivity().getWindowManager().getDefaultDisplay().getWidth();
        view.setLayoutParams(layoutParams);
    }

    public void showListview(int position) {
        // Any position other than 0, 1 or 2 matches no case and leaves visibility unchanged.
        switch (position) {
            case 0:
                pro_recyclerView.setVisibility(View.VISIBLE);
                city_recyclerView.setVisibility(View.GONE);
                local_recyclerView.setVisibility(View.GONE);
                break;
            case 1:
                pro_recyclerView.setVisibility(View.GONE);
                city_recyclerView.setVisibility(View.VISIBLE);
                local_recyclerView.setVisibility(View.GONE);
                break;
            case 2:
                pro_recyclerView.setVisibility(View.GONE);
                city_recyclerView.setVisibility(View.GONE);
                local_recyclerView.setVisibility(View.VISIBLE);
                break;
        }
    }

    public interface OnDismissListener {
        /**
         * Receives the chosen name and cid for each of the three levels, in the order province,
         * city, district.
         */
        void OnDismiss(String province, String province_id, String city, String city_id, String area, String area_id);
    }
}
