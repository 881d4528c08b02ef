/*
 * Lists the live-broadcast settings in a ListView. initView sets the page title and makes the back
 * arrow finish the activity. initData builds the rows with initList and hands them to
 * SettingsAdapter, passing this activity as the listener for switch changes. initList builds a
 * flat list of SettingTemplate rows in display order, with separators between groups and thin
 * lines between related rows. Each switch change reaches onSwitchChange along with its row and new
 * state.
 */
package com.dl.ling.ui.livingui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dl.ling.R;
import com.dl.ling.adapter.livingad.SettingsAdapter;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.livingbean.SettingTemplate;

import java.util.ArrayList;
import java.util.List;

public class LiveSettingActivity extends BaseActivity implements SettingsAdapter.SwitchChangeListener {
    @InjectView(R.id.live_setting_listview)
    ListView live_setting_listview;
    @InjectView(R.id.seach_title_tv)
    TextView mTvTitle;
    @InjectView(R.id.seach_title_back)
    ImageView mback;
    /**
     * These row ids are passed as the first SettingTemplate argument, so a callback that receives
     * a row can tell the rows apart.
     */
    private static final int LIVE_BIT_RATE = 1;
    private static final int RECORDE_SWITCH = 2;
    private static final int RECORDE_SPACE_SWITCH = 3;
    private static final int RECORDE_SPACE_SURPLUS = 4;
    private static final int RECORDE_SAVE_PATH = 5;
    private static final int NOT_WIFI_SWITCH = 6;
    private static final int FLOW_MAX = 7;
    private static final int LIVE_GUIDE = 8;
    private static final int LIVE_ABOUT = 9;
    private SettingsAdapter adapter;
    private List<SettingTemplate> items = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_setting;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void initView() {
        mTvTitle.setText("直播设置");
        mback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

        // The rows must be built before the adapter is created, because the adapter receives the
        // same list instance.
        initList();
        adapter = new SettingsAdapter(LiveSettingActivity.this, this, items);
        live_setting_listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void initList() {
        // Clearing first means that rebuilding the list never duplicates rows.
        items.clear();
        // Separators start each group, and addLine rows divide entries within a group.
        items.add(SettingTemplate.makeSeperator());
        // Rows take either a string, shown as the current value (for example "30Mb" or "未选择"), or
        // an integer code. The three rows with SWITCH ids pass 3, and the guide and about rows
        // pass 1.
        items.add(new SettingTemplate(LIVE_BIT_RATE, "直播码率设置", ""));
        items.add(SettingTemplate.makeSeperator());
        items.add(new SettingTemplate(RECORDE_SWITCH, "直播时录制视频", 3));
        items.add(SettingTemplate.makeSeperator());
        items.add(new SettingTemplate(RECORDE_SPACE_SWITCH, "录制空间不足时提示", 3));
        items.add(SettingTemplate.addLine());
        items.add(new SettingTemplate(RECORDE_SPACE_SURPLUS, "剩余空间预警", "30Mb"));
        items.add(SettingTemplate.addLine());
        items.add(new SettingTemplate(RECORDE_SAVE_PATH, "视频储存位置", "未选择"));
        items.add(SettingTemplate.makeSeperator());
        items.add(new SettingTemplate(NOT_WIFI_SWITCH, "3G/4G流量消耗预警", 3));
        items.add(SettingTemplate.addLine());
        items.add(new SettingTemplate(FLOW_MAX, "流量套餐上限", "1G"));
        items.add(SettingTemplate.makeSeperator());
        items.add(new SettingTemplate(LIVE_GUIDE, "直播指南", 1));
        items.add(SettingTemplate.addLine());
        items.add(new SettingTemplate(LIVE_ABOUT, "关于", 1));
        items.add(SettingTemplate.addLine());
    }

    @Override
    public void onSwitchChange(SettingTemplate item, boolean checkState) {

    }
}
