/*
 * Shows a vertically scrolling calendar that is opened with a date and gives a date back to its
 * caller. initView reads the 'darte' extra and parses it into defoutCalendar, and only then builds
 * the calendar config, which uses that value as the preselected day. When the calendar reports a
 * page change, the listener formats that date with the same pattern and returns it as the result
 * before closing.
 */
package com.dl.ling.ui.schedule;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dl.ling.R;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.widget.calendarlibrary.MNCalendarVertical;
import com.dl.ling.widget.calendarlibrary.listeners.OnCalendarChangeListener;
import com.dl.ling.widget.calendarlibrary.model.MNCalendarVerticalConfig;
import com.gyf.barlibrary.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarActivity extends BaseActivity {

    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;
    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.ll_base_back)
    LinearLayout ll_base_back;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;
    @InjectView(R.id.mnCalendarVertical)
    MNCalendarVertical mnCalendarVertical;

    /**
     * Raw 'darte' extra as received; it may be null or may not match the pattern.
     */
    private String darte;
    /**
     * The same pattern parses the incoming extra and formats the returned date, so the caller gets
     * back the text form it sent.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private Calendar defoutCalendar;
    private Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar_list;
    }

    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, title_layout);
    }

    private void initTitleBar() {
        base_title_tv.setText("活动日程");
        ll_base_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mContext = this;
        darte = getIntent().getStringExtra("darte");
        defoutCalendar = Calendar.getInstance();
        // If the extra is missing or malformed, parsing throws and the exception is swallowed, so
        // defoutCalendar keeps the current date and time from getInstance.
        try {
            defoutCalendar.setTime(sdf.parse(darte));
        } catch (Exception e) {

        }
        initTitleBar();
        // This must follow the parse above, since the config reads defoutCalendar when it is
        // built.
        initCalendar();
        mnCalendarVertical.setOnCalendarChangeListener(mCalendarChangeListener);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }


    private void initCalendar() {
        MNCalendarVerticalConfig mnCalendarVerticalConfig = new MNCalendarVerticalConfig.Builder()
                .setMnCalendar_showWeek(true)//是否显示星期
                .setMnCalendar_showLunar(true)//是否显示农历日期
                .setMnCalendar_colorWeek("#000000")//字体颜色
                .setMnCalendar_titleFormat("yyyy-MM")//头部日期
                .setMnCalendar_colorTitle("#000000")//字体颜色
                .setMnCalendar_colorSolar("#ff000000")//公历颜色
                .setMnCalendar_colorLunar("#ff000000")//农历颜色
                .setMnCalendar_colorBeforeToday("#F1EDBD")//今天之前的日期颜色
                .setMnCalendar_colorRangeBg("#9930C553")//范围内背景背景颜色
                .setMnCalendar_colorRangeText("#FFFFFF")//字体颜色
                .setMnCalendar_colorStartAndEndBg("#0070c9")//首尾颜色
                .setMnCalendar_countMonth(72)//月份数量 6年=72
                .setMnCalendar_selectData(defoutCalendar)//默认选择的日期
                .build();
        mnCalendarVertical.setConfig(mnCalendarVerticalConfig);
    }

    /**
     * Closes the screen on the first page change, returning RESULT_OK with the date under the same
     * 'darte' key the screen was opened with.
     */
    OnCalendarChangeListener mCalendarChangeListener = new OnCalendarChangeListener() {

        @Override
        public void onPageChange(Date date) {
            String sTime = sdf.format(date);
            Intent intent = new Intent();
            intent.putExtra("darte", sTime);
            setResult(RESULT_OK, intent);
            finish();
        }
    };

}
