/*
 * Keeps one shared location service that makes a single low-power AMap location request and passes
 * the resulting city and district to registered observers. initLocation reads the stored "DingTag"
 * flag and starts a request only when the flag is 1. The AMap listener stores the city and
 * district in address and local on success, then notifies observers and tears down the client
 * whether or not the fix succeeded. areaId is a separate settable value that the location flow
 * never touches.
 */
package com.dl.ling.location;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dl.ling.LMAppContext;
import com.dl.ling.utils.TLog;

import java.util.ArrayList;
import java.util.List;

public class LocationManager implements LocationObersverListener {
    /**
     * Lazily created by getInstance; every caller of getInstance shares this instance and its
     * observer list.
     */
    private static LocationManager manager;
    /**
     * address holds the city and local the district; both are cleared to empty strings at the
     * start of each request.
     */
    private String address = "", local = "";
    /**
     * Defaults to "10" and changes only through setAreaId.
     */
    private String areaId = "10";
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    //定位监听
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (null != amapLocation) {
                // 定位返回码 = 0 是定位成功
                if (amapLocation.getErrorCode() == 0) {
                    // Only a successful fix overwrites the cached city and district.
                    address = amapLocation.getCity();//当前城市
                    local = amapLocation.getDistrict();//区县
                    Toast.makeText(LMAppContext.getInstance(), "定位成功" + address, Toast.LENGTH_SHORT).show();

                    // Observers are called before stopLocation, while the client still exists.
                    update(address, local);
                    stopLocation();
                } else {
                    // 定位失败
                    update(address, local);
                    TLog.log("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    // The client is released on both paths, so the next initLocation call with
                    // flag 1 builds a new client.
                    stopLocation();
                }
            }

        }
    };


    /**
     * Observers in registration order; add does not check for duplicates.
     */
    private List<LocationObersver> obersverList = new ArrayList<>();


    public static LocationManager getInstance() {
        if (manager == null) {
            manager = new LocationManager();
        }
        return manager;
    }
    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }


    /**
     * Returns the flag so the caller knows whether a request began. For example, with no stored
     * value the default 1 starts AMap and returns 1; 0 or any other value starts nothing.
     */
    public int initLocation() {
        SharedPreferences mycar = LMAppContext.getInstance().getSharedPreferences("mycity", 0);
        int tag = mycar.getInt("DingTag", 1);
        switch (tag) {
            case 0:
                break;
            case 1:
                initAMap();
                break;
        }
        return tag;
    }

    public String getLocal() {
        return local;
    }

    public String getAddress() {
        return address;
    }

    private void initAMap() {
        // Clearing first keeps a failed request from re-reporting an earlier fix.
        address = "";
        local = "";
        //初始化定位
        mLocationClient = new AMapLocationClient(LMAppContext.getInstance());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //获取地址信息
        mLocationOption.setNeedAddress(true);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        //设置强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //设置不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        // Must run only while a client exists, between initAMap and the previous stop, because the
        // field is set to null below.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        mLocationClient = null;

    }


    @Override
    public void add(LocationObersver obersver) {
        // Adding the same observer twice makes it receive every update twice.
        obersverList.add(obersver);
    }

    @Override
    public void update(String address, String local) {
        // Calls each observer synchronously, in the order they were added.
        for (LocationObersver obersver : obersverList) {
            obersver.updateLocal(address, local);
        }
    }

    @Override
    public void remove(LocationObersver obersver) {
        // remove deletes only the first matching entry.
        if (obersverList.contains(obersver)) {
            obersverList.remove(obersver);
        }

    }
}
