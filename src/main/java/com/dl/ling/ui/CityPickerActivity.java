/*
 * Lets the user pick a city and then one of its districts, saves the choice in the "mycity"
 * preferences and hands it back to the caller. On create it reads the saved city and district and
 * wires the views. It then calls LingMeiApi.getLocation with an empty code to fill the full city
 * list, search box and letter bar. When a city code was saved, a second call preloads that city's
 * districts. Picking a city from the list or the search results saves it, fetches its districts
 * and switches to the district list. Picking a row there saves the final choice and finishes with
 * result code 1002.
 */
package com.dl.ling.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dl.ling.R;
import com.dl.ling.adapter.CityListAdapter;
import com.dl.ling.adapter.LocalViewAdapter;
import com.dl.ling.adapter.ResultListAdapter;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.bean.City;
import com.dl.ling.bean.CityBean;
import com.dl.ling.utils.CharacterParser;
import com.dl.ling.utils.StringUtils;
import com.dl.ling.view.SideLetterBar;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CheckPermissionsListener so that onGranted and onDenied receive the outcome of the
 * requestPermissions call made in initLocation.
 */
public class CityPickerActivity extends CheckPermissionsActivity implements View.OnClickListener, CheckPermissionsListener {

    public static final String KEY_PICKED_CITY = "picked_city";

    private ListView mListView;
    private ListView mResultListView;
    private SideLetterBar mLetterBar;
    private TextView cancelBtn;
    private ImageView clearBtn;
    private EditText searchBox;
    private CityListAdapter mCityAdapter;
    private ResultListAdapter mResultAdapter;
    /**
     * Holds the search results. getNewData appends into this same list and returns it, so the list
     * must be cleared before each search.
     */
    private List<City> mResultCities = new ArrayList<>();
    /**
     * Backs the district list. After each fill, index 0 holds the chosen city itself and the
     * server's districts follow it, which is why the row click handler treats position 0
     * specially.
     */
    private List<City> LocalCities = new ArrayList<>();

    private ViewGroup emptyView;

    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationClientOption;
    private ProgressDialog progressDialog;

    ImageView iv_cityback,iv_ctsele,iv_localsele;
LocalViewAdapter gridViewAdapter;
    private CityBean mAllCities;
    /**
     * Read and flipped by image(). Callers set it just before calling image(), and after the call
     * it names the view that is not showing.
     */
    String TYPE="city";
    private LinearLayout ly_city;
    /**
     * These four fields are seeded from preferences in onCreate; an empty string means nothing was
     * saved yet.
     */
    private String city="";
    private String citycode="";
    private String local="";
    private String localcode="";
    private ListView lv_local;
    String TAG="CityPickerActivity";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cp_activity_city_list);
        // Dismissed by hideProgressDialog from the request callbacks; the dialog is created as not
        // cancelable.
        showProgressDialog(this, "提示", "正在加载...");
        SharedPreferences sp=getSharedPreferences("mycity",MODE_PRIVATE);
        city=sp.getString("city","");
        citycode=sp.getString("citycode","");
        local=sp.getString("local","");
        localcode=sp.getString("localcode","");
        // initView must run first: it creates gridViewAdapter and finds mListView, clearBtn,
        // emptyView and the result list, all of which the request callbacks in initData use.
        initView();
        initData();
    }
    /**
     * The first call creates an indeterminate, non-cancelable dialog; later calls reuse it. Title
     * and message are replaced only while it is visible, and the final show() displays it in
     * either case.
     */
    public void showProgressDialog(Context context, String title, String message) {
        if (progressDialog==null){
            progressDialog=ProgressDialog.show(context,
                    title,message,true,false);
        }else if(progressDialog.isShowing()){
            progressDialog.setTitle(title);
            progressDialog.setMessage(message);
        }
        progressDialog.show();
    }
    /**
     * Builds a new client on each call, so callers that restart locating call stopLocation first
     * to destroy the previous one.
     */
    private void initLocation() {
//初始化client
        mLocationClient = new AMapLocationClient(this);
        mLocationClientOption = new AMapLocationClientOption();
//设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置定位间隔,单位毫秒
        mLocationClientOption.setInterval(7200000);
//设置定位参数
        mLocationClient.setLocationOption(mLocationClientOption);
// 设置定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null result is ignored and the client keeps running.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        //解析定位结果
                        String city = aMapLocation.getCity();
                        String district = aMapLocation.getDistrict();
                        String location = StringUtils.extractLocation(city, district);

                        // The adapter gets state code 888 with the extracted name here, and 666
                        // with null on an error code. mCityAdapter is not null because
                        // initLocation is only called after the city-list response has created it.
                        mCityAdapter.updateLocateState("888", location);
                        stopLocation();
                    } else {
                        mCityAdapter.updateLocateState("666",null);
                        stopLocation();
                    }
                }
            }
        });
        // Below API 23 there are no runtime permissions, so locating starts at once; otherwise it
        // starts in onGranted once neededPermissions are granted.
        if (Build.VERSION.SDK_INT < 23) {
            mLocationClient.startLocation();
        } else {
            requestPermissions(this, neededPermissions, this);
        }
    }


    /**
     * Stops, destroys and nulls the client. The null check lets the listener, onDenied,
     * onLocateClick and onDestroy all call it in any order.
     */
    public void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * With TYPE "city" it shows the city list (ly_city) and highlights the city tab; otherwise it
     * shows the district list. Either way it sets TYPE to the other value.
     */
    public void image(){
        if (TYPE.equals("city")){
            TYPE="local";
            ly_city.setVisibility(View.VISIBLE);
            lv_local.setVisibility(View.GONE);
            iv_ctsele.setImageDrawable(getResources().getDrawable(R.drawable.city_select));
            iv_localsele.setImageDrawable(getResources().getDrawable(R.drawable.city_selects));
        }else{
            ly_city.setVisibility(View.GONE);
            lv_local.setVisibility(View.VISIBLE);
            TYPE="city";
            iv_ctsele.setImageDrawable(getResources().getDrawable(R.drawable.city_selectnomal));
            iv_localsele.setImageDrawable(getResources().getDrawable(R.drawable.city_selectnomals));
        }
    }
    public void initData() {
        iv_ctsele = (ImageView) findViewById(R.id.iv_ctsele);
        iv_ctsele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TYPE="city";
                image();
            }
        });

        iv_localsele = (ImageView) findViewById(R.id.iv_localsele);
        iv_localsele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The district tab opens only once a city is known; empty values loaded from
                // preferences block it with a toast.
                if (city.equals("")||citycode.equals("")){
                    Toast.makeText(CityPickerActivity.this, "请选择城市", Toast.LENGTH_SHORT).show();
                }else{
                    TYPE="local";
                    image();
                }
            }
        });

        // The local list for the saved city is preloaded whenever a city was saved before.
        // The request uses citycode, not localcode.
        if (!citycode.equals("")){
            LingMeiApi.getLocation(this, citycode, new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    hideProgressDialog();
                }
                @Override
                public void onResponse(String response) {
                    // Only the success code 10000 leads to parsing; other codes leave the district
                    // list unchanged. On success the dialog is left for the city-list request to
                    // hide.
                    if (ApiUtils.CheckCode(response, CityPickerActivity.this)== 10000) {
                        try {
                            JSONObject jodata = new JSONObject(response).getJSONObject("data");
                            Gson gson = new Gson();
                            JSONArray jsonArray = jodata.getJSONArray("local");
                            LocalCities.clear();
                            City cityArea = new City();
                            SharedPreferences sp=getSharedPreferences("mycity",MODE_PRIVATE);
                            // This local shadows the field and re-reads the name from preferences,
                            // which backWithData may have rewritten before the response arrives.
                            String city = sp.getString("city","");
                            Log.d(TAG, "onResponse: ."+city);
                            cityArea.setCid(citycode);
                            cityArea.setName(city);
                            LocalCities.add(cityArea);
                            for (int w = 0; w < jsonArray.length(); w++) {
                                // Each array element is turned back into a JSON string and parsed
                                // by Gson into a City.
                                LocalCities.add(gson.fromJson(jsonArray.get(w).toString(), City.class));
                            }
                            gridViewAdapter.updateData(LocalCities);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideProgressDialog();
                        }
                    }
                }
            });
        }


        // An empty code requests the full city list, whose data object maps onto CityBean.
        LingMeiApi.getLocation(this,"", new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgressDialog();
            }
            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, CityPickerActivity.this)== 10000) {
                    try {
                        JSONObject jodata = new JSONObject(response).getJSONObject("data");
                        Gson gson = new Gson();
                        mAllCities = gson.fromJson(jodata.toString(), CityBean.class);
                        // The null checks keep the existing adapters if this response is handled
                        // again.
                        if (mCityAdapter == null)
                            mCityAdapter = new CityListAdapter(CityPickerActivity.this, mAllCities);

                if (mResultAdapter == null)
                    mResultAdapter = new ResultListAdapter(CityPickerActivity.this, null);

                // Locating starts only here, after mCityAdapter exists, because the location
                // listener writes into that adapter.
                initLocation();

                mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
                    @Override
                    public void onCityClick(String name,String id) {
Log.d(TAG, "onCityClick: "+id);
                        city=name;
                        citycode=id;

                        backWithData(name,id);
                    }

                    @Override
                    public void onLocateClick() {
                        // Restarts locating: the old client is destroyed and initLocation builds a
                        // new one, asking for permission again on API 23 and above.
                        stopLocation();
                        initLocation();
                    }
                });
                mListView.setAdapter(mCityAdapter);
                TextView overlay = (TextView) findViewById(R.id.tv_letter_overlay);
                mLetterBar = (SideLetterBar) findViewById(R.id.side_letter_bar);
                mLetterBar.setOverlay(overlay);
                mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
                    @Override
                    public void onLetterChanged(String letter) {
                        // getLetterPosition maps the letter to a row index, and setSelection
                        // scrolls the city list to that row.
                        int position = mCityAdapter.getLetterPosition(letter);
                        mListView.setSelection(position);
                    }
                });

                searchBox = (EditText) findViewById(R.id.et_search);
                searchBox.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s != null) {
                            String keyword = s.toString();
                            // An empty keyword hides the clear button, the empty view and the
                            // result list, which also happens when the clear button sets the text
                            // to "".
                            if (TextUtils.isEmpty(keyword)) {
                                clearBtn.setVisibility(View.GONE);
                                emptyView.setVisibility(View.GONE);
                                mResultListView.setVisibility(View.GONE);
                            } else {
                                clearBtn.setVisibility(View.VISIBLE);
                                mResultListView.setVisibility(View.VISIBLE);
                                // Clearing first matters because getNewData appends into this
                                // list. The keyword is upper-cased, so typing "sh" searches for
                                // "SH".
                                mResultCities.clear();
                                mResultCities = getNewData(keyword.toUpperCase());
                                if (mResultCities == null || mResultCities.size() == 0) {
                                    emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    emptyView.setVisibility(View.GONE);
                                    mResultAdapter.changeData(mResultCities);
                                }
                            }
                        }
                    }
                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                // A result row returns its City's name and cid through backWithData, the same path
                // as a click in the full list.
                mResultListView.setAdapter(mResultAdapter);
                mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            backWithData(mResultAdapter.getItem(position).getName(), mResultAdapter.getItem(position).getCid());
                    }
                });
                        // Reached only after all views are wired; the JSON-error and non-success
                        // branches also hide the dialog so it never stays up after this response.
                        hideProgressDialog();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideProgressDialog();
                    }
                }else{
                    hideProgressDialog();
                }
            }
        });
    }


    /**
     * Scans mAllCities.getLocal() and keeps each City whose area key contains the input, so "SH"
     * matches any key with that substring. It returns mResultCities itself. mAllCities is set
     * before the search box listener is attached, so it is not null here.
     */
    private List<City> getNewData(String input_info) {
        // **匹配获取数据规则**
        Toast.makeText(this, input_info, Toast.LENGTH_SHORT).show();

        if (mAllCities.getLocal().size()!=0 ){
            for (int i = 0; i < mAllCities.getLocal().size(); i++) {
                City domain = mAllCities.getLocal().get(i);
                Log.e(TAG, "getNewData: "+domain.getAreaKey() );
                if (domain.getAreaKey().contains(input_info)) {
                    mResultCities.add(domain);
                }
            }
        }

        return mResultCities;
    }

    private CharacterParser characterParser = new CharacterParser();

    private void initView() {
        mListView = (ListView) findViewById(R.id.listview_all_city);
        emptyView = (ViewGroup) findViewById(R.id.empty_view);

        mResultListView = (ListView) findViewById(R.id.listview_search_result);
        iv_cityback = (ImageView) findViewById(R.id.iv_cityback);
        lv_local = (ListView) findViewById(R.id.lv_local);
        // The adapter is given LocalCities, and every refill passes that list back through
        // updateData.
        gridViewAdapter = new LocalViewAdapter(this, LocalCities);
        lv_local.setAdapter(gridViewAdapter);
        lv_local.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SharedPreferences sp=getSharedPreferences("mycity",MODE_PRIVATE);
                SharedPreferences.Editor editor=sp.edit();
                Intent data=new Intent();
                // Row 0 is the city itself: it saves the city with an empty district, DingTag 2
                // and selectIndex 2. Any other row also saves that district's name and cid, with
                // DingTag 3 and selectIndex 3.
                if (position==0){
                    editor.putString("city", city);
                    editor.putString("citycode",citycode);
                    editor.putInt("DingTag",2);
                    editor.putString("local","");
                    editor.putString("localcode","");

                    data.putExtra("selectIndex",2);
                }else {
                    local=LocalCities.get(position).getName();
                    localcode= LocalCities.get(position).getCid();

                    editor.putString("city", city);
                    editor.putString("citycode",citycode);
                    editor.putInt("DingTag",3);
                    editor.putString("local", local);
                    editor.putString("localcode",localcode);
                    data.putExtra("selectIndex",3);
                }
                // commit() writes synchronously, so the saved values are in place before the
                // caller receives result code 1002.
                editor.commit();
                setResult(1002, data);
                finish();

            }
        });
        // The clear button and the cancel text are routed to this activity's onClick.
        clearBtn = (ImageView) findViewById(R.id.iv_search_clear);
        clearBtn.setOnClickListener(this);
        cancelBtn = (TextView) findViewById(R.id.tv_search_cancel);
        ly_city = (LinearLayout) findViewById(R.id.ly_city);
        clearBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        iv_cityback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Saves the city with an empty district before the request, so the city stays stored even if
     * fetching districts fails. On success it rebuilds LocalCities with the city at index 0 and
     * switches to the district list.
     */
    private void backWithData(String city,String id) {
        Log.d(TAG, "backWithData: "+city+id);
        // The district rows save these fields, also when the city came from the search results.
        this.city=city;
        citycode=id;
        // Set before image() runs in the response, so image() takes its second branch: it hides
        // ly_city, shows lv_local and resets TYPE to "city".
        TYPE="local";
        SharedPreferences sp=getSharedPreferences("mycity",MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString("city", city);
        editor.putString("citycode",id);
        editor.putInt("DingTag",2);
        editor.putString("local","");
        editor.putString("localcode","");
        editor.commit();
        showProgressDialog(this, "提示", "正在获取地区信息");
       LingMeiApi.getLocation(this,id, new StringCallback() {
           @Override
           public void onError(Call call, Exception e) {
               hideProgressDialog();
           }

           @Override
           public void onResponse(String response) {
               // Whatever the code or parse outcome, hideProgressDialog below runs once the
               // response is handled.
               if (ApiUtils.CheckCode(response, CityPickerActivity.this)== 10000) {
                   try {
                       JSONObject jodata = new JSONObject(response).getJSONObject("data");
                       LocalCities.clear();
                       Gson gson = new Gson();
                       JSONArray jsonArray = jodata.getJSONArray("local");
                       City cityArea = new City();
                       cityArea.setName(city);
                       cityArea.setCid(id);
                       LocalCities.add(cityArea);
                        for (int w = 0; w < jsonArray.length(); w++) {
                            LocalCities.add(gson.fromJson(jsonArray.get(w).toString(), City.class));
                        }
                       gridViewAdapter.updateData(LocalCities);
                        image();
                   } catch (JSONException e) {
                       e.printStackTrace();
                       hideProgressDialog();
                   }
               }
                hideProgressDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Setting the text to "" also fires the TextWatcher's empty branch. The result list is
        // replaced with a new empty list.
        switch (v.getId()) {
            case R.id.iv_search_clear:
                searchBox.setText("");
                clearBtn.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                mResultListView.setVisibility(View.GONE);
                mResultCities = new ArrayList<>();
                break;
            case R.id.tv_search_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onGranted() {
        mLocationClient.startLocation();
    }

    @Override
    public void onDenied(List<String> permissions) {
        Toast.makeText(this, "权限被禁用，请到设置里打开", Toast.LENGTH_SHORT).show();
        // 取消定位圈
        mCityAdapter.updateLocateState("666",null);
        stopLocation();
    }

    @Override
    protected void onDestroy() {
        // Stops the location client so it does not keep running after the activity is gone.
        stopLocation();
        super.onDestroy();
    }

    /**
     * 监听返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://监听返回键
                // The dialog is dismissed before finish() so it is not left attached to a
                // finishing activity.
                hideProgressDialog();
                finish();
                return true;
        }

        // Only Back is consumed here; other keys go to the default handling.
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Does nothing when no dialog exists or it is already hidden, so every request callback and
     * the back key can call it.
     */
    public void hideProgressDialog() {
        if(progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
        }

    }
}
