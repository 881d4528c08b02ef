/*
 * Shows the settings screen: the cache size with a clear action, four on/off switches, feedback
 * and about entries, and Umeng page statistics. initData loads the four switch values from the
 * private "myTUI" preferences and draws each switch. It also installs click listeners that flip a
 * value and write it back at once, so each field and its stored string stay in step. initView
 * wires the rows and shows the cache size, and onRestart calls it again so the size is fresh on
 * returning to the page. onResume and onPause mark the page for analytics.
 */
package com.dl.ling.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.cache.DemoCache;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

/*App设置页面

* */
public class SettingActivity extends BaseActivity {

    private TextView set_outlogin;    //退出登录

    @InjectView(R.id.rl_message)
    RelativeLayout rl_message;                        //意见反馈

    @InjectView(R.id.rl_about)
    RelativeLayout rl_about;                        //关于页面

    @InjectView(R.id.iv_wifiAlert)
    ImageView iv_wifiAlert;//流量提醒

    @InjectView(R.id.iv_wifi)
    ImageView iv_wifi;        //推送开关

    @InjectView(R.id.iv_wifiOff)
    ImageView iv_wifiOff;

    @InjectView(R.id.iv_tui)
    ImageView iv_tui;

    @InjectView(R.id.huancun)
    TextView huancun;//缓存

    @InjectView(R.id.rl_qing)
    RelativeLayout rl_qing;

    @InjectView(R.id.rl_live_setting)
    RelativeLayout rl_live_setting;//直播设置

    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;

    @InjectView(R.id.base_back_img)
    ImageView base_back_img;

    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;

    // 开关状态: "10" 与 "20" 两种取值
    String wifi = "10";//是否打开推送
    /**
     * These starting values are replaced in initData before any listener can read them.
     */
    String wifiOff = "10";
    String wifiAlert = "10";//流量提醒
    String tui = "10";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Calls initView again to refresh the cache size text; setOnClickListener replaces the
        // earlier listeners, so taps are not handled twice.
        initView();
    }

    /**
     * 设置tilebar
     */
    @Override
    protected void setTitleBar() {
        // ImmersionBar.setTitleBar adjusts title_layout so the title bar sits below the status
        // bar.
        ImmersionBar.setTitleBar(this, title_layout);
    }

    private void initTitleBar() {
        base_title_tv.setText("设置");
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        rl_message.setOnClickListener(this);
        rl_about.setOnClickListener(this);
        try {
            // getTotalCacheSize can throw; on failure the stack trace is printed and the label
            // keeps its previous text.
            huancun.setText(DemoCache.getTotalCacheSize(SettingActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }


        rl_qing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The size is read again after clear so the label shows the emptied cache.
                DemoCache.clear();
                LMAppContext.getInstance().showToastShort("清除缓存成功");
                try {
                    huancun.setText(DemoCache.getTotalCacheSize(SettingActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        rl_live_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(SettingActivity.this, "暂未开放", Toast.LENGTH_SHORT).show();
            }
        });


    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void initData() {
        initTitleBar();

        // sp is final so the anonymous listeners below can capture it and write through the same
        // preferences.
        final SharedPreferences sp = getSharedPreferences("myTUI", MODE_PRIVATE);
        // Defaults when a key was never written: "20" for wifiOff, wifiAlert and wifi, and "10"
        // for tui.
        wifiOff = sp.getString("wifiOff", "20");
        wifiAlert = sp.getString("wifiAlert", "20");
        wifi = sp.getString("wifi", "20");
        tui = sp.getString("tui", "10");

        // "10" draws bt_push_up and anything else draws bt_push_down. tui tests for "20" instead,
        // so an unexpected stored value shows as up for tui but as down for the other three.
        if (wifi.equals("10")) {
            iv_wifi.setBackgroundResource(R.drawable.bt_push_up);
        } else {
            iv_wifi.setBackgroundResource(R.drawable.bt_push_down);
        }
        if (wifiAlert.equals("10")) {
            iv_wifiAlert.setBackgroundResource(R.drawable.bt_push_up);
        } else {
            iv_wifiAlert.setBackgroundResource(R.drawable.bt_push_down);
        }
        if (wifiOff.equals("10")) {
            iv_wifiOff.setBackgroundResource(R.drawable.bt_push_up);
        } else {
            iv_wifiOff.setBackgroundResource(R.drawable.bt_push_down);
        }
        if (tui.equals("20")) {
            iv_tui.setBackgroundResource(R.drawable.bt_push_down);
        } else {
            iv_tui.setBackgroundResource(R.drawable.bt_push_up);
        }



        iv_wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences.Editor editor = sp.edit();
                // Each listener flips between the two values: "10" becomes "20", and any other
                // value, including "20", becomes "10".
                if (wifi.equals("10")) {
                    wifi = "20";
                    iv_wifi.setBackgroundResource(R.drawable.bt_push_down);


                } else {
                    wifi = "10";
                    iv_wifi.setBackgroundResource(R.drawable.bt_push_up);

                }
                editor.putString("wifi", wifi);
                // commit writes synchronously on the calling thread, so the new value is stored
                // before the tap handler returns.
                editor.commit();
            }
        });
        iv_wifiAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = sp.edit();
                if (wifiAlert.equals("10")) {
                    wifiAlert = "20";
                    iv_wifiAlert.setBackgroundResource(R.drawable.bt_push_down);

                } else {
                    wifiAlert = "10";
                    iv_wifiAlert.setBackgroundResource(R.drawable.bt_push_up);

                }
                editor.putString("wifiAlert", wifiAlert);
                editor.commit();
            }
        });
        iv_wifiOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = sp.edit();
                if (wifiOff.equals("10")) {
                    wifiOff = "20";
                    iv_wifiOff.setBackgroundResource(R.drawable.bt_push_down);

                } else {
                    wifiOff = "10";
                    iv_wifiOff.setBackgroundResource(R.drawable.bt_push_up);

                }
                editor.putString("wifiOff", wifiOff);
                editor.commit();
            }
        });
        iv_tui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = sp.edit();
                if (tui.equals("10")) {
                    tui = "20";
                    iv_tui.setBackgroundResource(R.drawable.bt_push_down);

                } else {
                    tui = "10";
                    iv_tui.setBackgroundResource(R.drawable.bt_push_up);
                }
                editor.putString("tui", tui);
                editor.commit();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only rl_message and rl_about send their taps here, from initView; other ids match no
        // case and are ignored.
        switch (v.getId()) {

            /**
             * 意见反馈
             */
            case R.id.rl_message: {
                // Appends the app token from LMAppContext as the appToken query value and opens
                // the page in a web view titled 意见反馈.
                LingMeiUIHelp.showWebView(this,
                        "https://app.feedback.example//views/suggestions/suggestionsFeedback.html?appToken="
                        + LMAppContext.getInstance().getapptoken() , "意见反馈");
            }
            break;
            /**
             * 关于
             */
            case R.id.rl_about:
                LingMeiUIHelp.showabout(SettingActivity.this);
                break;
        }
    }

    /**
     * 友盟统计
     */

    @Override
    public void onResume() {
        super.onResume();
        // The page name passed here must match the one given to onPageEnd in onPause so Umeng
        // pairs the start and end.
        MobclickAgent.onPageStart("设置");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("设置");
        MobclickAgent.onPause(this);
    }

}
