/*
 * Hosts the app's tabbed main screen and starts its background work. initView builds the pager
 * adapter and links the tab strip to the pager. initData deletes the stored update package for the
 * running version and asks the server for the latest app version and the server time. It also
 * starts the push SDK and clears the push client id when no user is logged in. A version reply
 * newer than the installed versionName opens an optional or a mandatory install dialog, and both
 * hand the download to DownAPKService. onResume and onPause report this page and its visit time to
 * the analytics agent.
 */
package com.dl.ling.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.InjectView;

import com.dl.ling.AppManager;
import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.ServerTimeManager;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.ApkDownBean;
import com.dl.ling.broadcast.DemoIntentService;
import com.dl.ling.broadcast.DemoPushService;
import com.dl.ling.broadcast.DownAPKService;
import com.dl.ling.ilive.uiutils.DlgMgr;
import com.dl.ling.widget.NoScrollViewPager;
import com.dl.ling.widget.PagerSlidingTabStrip;
import com.dl.ling.widget.adapter.MainTabPagerAdapter;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    MainTabPagerAdapter adapter;
    String TAG = "MainActivity";
    /**
     * Set by the view injector from R.id.tabs and set back to null by its reset.
     */
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;

    @InjectView(R.id.main_tab_pager)
    NoScrollViewPager viewpager;

    /**
     * Tab index passed by the launching intent under "index", defaulting to 0.
     */
    int index = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    /**
     * Optional-update prompt: Cancel only dismisses the dialog, while OK starts DownAPKService
     * with the download URL and version name as the "apkUrl" and "verName" extras. The update
     * notes in des are appended below the question.
     */
    private void showApkIns(final String url, final String verName, String des) {
        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        mDialogBuilder
                .setTitle("提示")
                .setMessage("有最新版本是否安装?\n" + des)
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                Intent ins = new Intent(MainActivity.this,
                                        DownAPKService.class);
                                ins.putExtra("apkUrl", url);
                                ins.putExtra("verName", verName);
                                startService(ins);
                            }
                        });
        DlgMgr.showAlertDlgOutCancel(this, mDialogBuilder);
    }

    /**
     * Mandatory-update variant of showApkIns: both buttons finish this activity, so the user
     * either starts the download or leaves the main screen. Cancel finishes without starting the
     * service.
     */
    private void showmustApkIns(final String url, final String verName, String des) {
        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        mDialogBuilder
                .setTitle("提示")
                .setMessage("有最新版本是否安装?\n" + des)
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.dismiss();
                                MainActivity.this.finish();
                            }
                        })
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                Intent ins = new Intent(MainActivity.this,
                                        DownAPKService.class);
                                ins.putExtra("apkUrl", url);
                                ins.putExtra("verName", verName);
                                startService(ins);
                                MainActivity.this.finish();
                            }
                        });
        DlgMgr.showAlertDlgOutCancel(this, mDialogBuilder);
    }

    /**
     * Compares dotted version strings part by part, treating missing parts of the shorter one as
     * "0", and returns the first non-zero comparison (negative, zero or positive). Example: "1.10"
     * vs "1.9" compares 1 with 1, then 10 with 9, and gives a positive result; "2" vs "2.0" gives
     * 0.
     */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i].trim() : "0";
            String q = i < y.length ? y[i].trim() : "0";
            int c;
            try {
                // Numeric comparison, so "10" ranks above "9" where a string comparison would put
                // it below; Long also accepts parts too large for int.
                c = Long.valueOf(p).compareTo(Long.valueOf(q));
            } catch (NumberFormatException e) {
                c = p.compareTo(q);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * Handles the app-version reply. onError is empty, so a failed request shows no dialog and no
     * message.
     */
    StringCallback versionCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
        }

        @Override
        public void onResponse(String response) {
            Log.d(TAG, "获取apk成功");
            // The body is parsed only when ApiUtils.CheckCode returns 10000, and the parsed status
            // must also be the string "10000".
            if (ApiUtils.CheckCode(response, MainActivity.this) == 10000) {
                Gson gson = new Gson();
                ApkDownBean apkDownBean = gson.fromJson(response,
                        ApkDownBean.class);
                if (apkDownBean != null && "10000".equals(apkDownBean.getStatus())) {
                    if (apkDownBean.getData() != null) {
                        // An update is offered only when the server version is strictly newer than
                        // the installed versionName; an equal or older version shows nothing.
                        if (apkDownBean.getData().getVersion() != null
                                && compareVersion(apkDownBean
                                .getData()
                                .getVersion(),
                                        LMAppContext.getInstance().getPackageInfo().versionName) > 0) {

                            // isForceUpdate 1 selects the mandatory dialog and 0 the optional one;
                            // any other value shows no dialog.
                            if (apkDownBean.getData().getIsForceUpdate() == 1) {
                                showmustApkIns(
                                        apkDownBean.getData().getAppDownloadUrl(),
                                        apkDownBean.getData().getVersion(), apkDownBean.getData().getUpdateInfo());
                            }else if (apkDownBean.getData().getIsForceUpdate() == 0){
                                showApkIns(
                                        apkDownBean.getData().getAppDownloadUrl(),
                                        apkDownBean.getData().getVersion(), apkDownBean.getData().getUpdateInfo());
                            }

                        }
                    }
                }
                // Runs for every reply that passed CheckCode, whether or not a dialog was shown.
                hideProgressDialog();
            }
        }
    };

    @Override
    public void initView() {
        Log.d(TAG, "initView: ");
        index = getIntent().getIntExtra("index", 0);
        // The adapter receives the pager itself as well as the fragment manager and this activity.
        adapter = new MainTabPagerAdapter(getSupportFragmentManager(), this, viewpager);

        viewpager.setAdapter(adapter);
        // Keeps up to four pages on each side of the current one alive, so switching tabs does not
        // recreate their fragments.
        viewpager.setOffscreenPageLimit(4);
        // Linked after setAdapter, so the pager already has its pages when the strip attaches.
        tabs.setViewPager(viewpager);
        // All three callbacks are empty, so page changes do no extra work here.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void initData() {
        AppManager.getAppManager().addActivity(this);
        //删除安装包
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), "LM_" + LMAppContext.getInstance().getPackageInfo().versionName + ".apk");
        // The file is named "LM_" plus the running versionName plus ".apk" in the public Downloads
        // folder. For example, version 2.3 removes LM_2.3.apk, a package for the version that is
        // already installed.
        if (file.exists()) {
            file.delete();
        }

        // Both requests run asynchronously, so their callbacks may arrive in either order.
        LingMeiApi.getApkVersion(versionCallback);
        LingMeiApi.getServerTime(this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, MainActivity.this) == 10000) {
                    try {
                        // Reads data.ts from the reply. A missing key throws JSONException, which
                        // is only printed, and the stored server time then stays unchanged.
                        String ts = new JSONObject(response).getJSONObject("data").getString("ts");
                        // Stores the local time of receipt together with the server's ts value, so
                        // ServerTimeManager holds both clocks taken at the same moment.
                        ServerTimeManager.getInstants().setFirstGetTime(System.currentTimeMillis());
                        ServerTimeManager.getInstants().setServerTime(Long.valueOf(ts));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Starts the push SDK with DemoPushService and routes its messages to DemoIntentService;
        // onResume repeats the initialize call.
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), DemoIntentService.class);


        getCid();
    }


    /**
     * 获取CID
     */
    private void getCid() {
        // Reads the client id from PushManager and passes it to clearRedundantCid only when no
        // user is logged in. Both callbacks are empty, so the result of that request is ignored.
        String cid = PushManager.getInstance().getClientid(this);
        Log.d(TAG, getResources().getString(R.string.show_cid) + cid);
        if (!LMAppContext.getInstance().isLogin()) {
            LingMeiApi.clearRedundantCid(this
                    , cid, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(String response) {

                        }
                    });
        }
    }


    @Override
    protected void onStop() {
        Log.d(TAG, "onStop: ");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume in addition to the call in initData.
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        Log.d(TAG, "onResume: ");
        MobclickAgent.onPageStart("主页"); //统计页面
        MobclickAgent.onResume(this);  //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onPageStart in onResume, so the start and end calls pair up.
        MobclickAgent.onPageEnd("主页");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        // No view id has a case, so every click falls to the empty default.
        switch (v.getId()) {
            default:
                break;
        }
    }
}
