/*
 * Builds a popup that shows which area is selected: the whole country, a saved city, or a saved
 * county/district. The constructor does all the work. It inflates the layout, reads "city" and
 * "local" from the "mycity" preferences to decide which rows appear and which is highlighted, and
 * wires row clicks that only move the highlight inside the popup. Only the change row forwards
 * clicks to the caller's listener. The popup is sized to half the screen width with a translucent
 * dark background, and it dismisses when a touch is released above the inner panel.
 */
package com.dl.ling.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dl.ling.R;

public class CityPopupWindow extends PopupWindow {

    /**
     * Root of the inflated pop_city layout; the touch handler reads it again to find the panel's
     * top edge.
     */
    private View menuview;
    LinearLayout ly_pop_china, ly_pop_city, ly_pop_local, ly_pop_change;
    TextView tv_popcity_china, tv_popcity_city, tv_popcity_local;
    ImageView iv_popcity_china, iv_popcity_city, iv_popcity_local;
    /**
     * Saved county/district and city names; each is "" when the preference is absent, which hides
     * its row.
     */
    String local, city;

    public CityPopupWindow(Activity context, View.OnClickListener itemsOnclick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        menuview = inflater.inflate(R.layout.pop_city, null);
        ly_pop_china = (LinearLayout) menuview.findViewById(R.id.ly_pop_china);
        ly_pop_city = (LinearLayout) menuview.findViewById(R.id.ly_pop_city);
        ly_pop_local = (LinearLayout) menuview.findViewById(R.id.ly_pop_local);
        ly_pop_change = (LinearLayout) menuview.findViewById(R.id.ly_pop_change);
        tv_popcity_china = (TextView) menuview.findViewById(R.id.tv_popcity_china);
        tv_popcity_city = (TextView) menuview.findViewById(R.id.tv_popcity_city);
        tv_popcity_local = (TextView) menuview.findViewById(R.id.tv_popcity_local);

        iv_popcity_china = (ImageView) menuview.findViewById(R.id.iv_popcity_china);
        iv_popcity_city = (ImageView) menuview.findViewById(R.id.iv_popcity_city);
        iv_popcity_local = (ImageView) menuview.findViewById(R.id.iv_popcity_local);


        //添加监听
        ly_pop_change.setOnClickListener(itemsOnclick);

        // The city block runs first and the local block second, so a saved local name overrides
        // the city highlight. For example, city="A", local="B" ends with both rows visible but
        // only the local row blue and checked.
        SharedPreferences sp = context.getSharedPreferences("mycity", Context.MODE_PRIVATE);
        local = sp.getString("local", "");
        city = sp.getString("city", "");
        // With a city saved, its row is shown and highlighted instead of the country row; with
        // none, the country row stays highlighted and the city row is hidden.
        if (!"".equals(city)) {
            tv_popcity_china.setTextColor(Color.parseColor("#000000"));
            ly_pop_city.setVisibility(View.VISIBLE);
            iv_popcity_city.setVisibility(View.VISIBLE);
            tv_popcity_city.setText("城市：" + city);
            iv_popcity_china.setVisibility(View.GONE);
            tv_popcity_city.setTextColor(Color.parseColor("#1E80FF"));

        } else {
            tv_popcity_china.setTextColor(Color.parseColor("#1E80FF"));
            tv_popcity_city.setTextColor(Color.parseColor("#000000"));
            iv_popcity_city.setVisibility(View.GONE);
            ly_pop_city.setVisibility(View.GONE);
        }
        // A saved local name clears the country and city check marks and text highlight that the
        // city block may have set, then highlights its own row.
        if (!"".equals(local)) {
            tv_popcity_china.setTextColor(Color.parseColor("#000000"));
            iv_popcity_china.setVisibility(View.GONE);
            iv_popcity_city.setVisibility(View.GONE);
            tv_popcity_city.setTextColor(Color.parseColor("#000000"));
            tv_popcity_local.setTextColor(Color.parseColor("#1E80FF"));
            ly_pop_local.setVisibility(View.VISIBLE);
            iv_popcity_local.setVisibility(View.VISIBLE);
            tv_popcity_local.setText("县/区：" + local);
        } else {
            tv_popcity_local.setTextColor(Color.parseColor("#000000"));
            ly_pop_local.setVisibility(View.GONE);
            iv_popcity_local.setVisibility(View.GONE);
        }


        // Each row listener colours its own text #1E80FF, turns the other two black, and shows
        // only its own check mark; the choice is not written back to preferences.
        ly_pop_china.

                setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        tv_popcity_china.setTextColor(Color.parseColor("#1E80FF"));
                        tv_popcity_city.setTextColor(Color.parseColor("#000000"));
                        tv_popcity_local.setTextColor(Color.parseColor("#000000"));
                        iv_popcity_china.setVisibility(View.VISIBLE);
                        iv_popcity_city.setVisibility(View.GONE);
                        iv_popcity_local.setVisibility(View.GONE);

                    }
                });

        ly_pop_city.

                setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        tv_popcity_china.setTextColor(Color.parseColor("#000000"));
                        tv_popcity_city.setTextColor(Color.parseColor("#1E80FF"));
                        tv_popcity_local.setTextColor(Color.parseColor("#000000"));
                        iv_popcity_china.setVisibility(View.GONE);
                        iv_popcity_city.setVisibility(View.VISIBLE);
                        iv_popcity_local.setVisibility(View.GONE);
                    }
                });

        ly_pop_local.

                setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        tv_popcity_china.setTextColor(Color.parseColor("#000000"));
                        tv_popcity_city.setTextColor(Color.parseColor("#000000"));
                        tv_popcity_local.setTextColor(Color.parseColor("#1E80FF"));
                        iv_popcity_china.setVisibility(View.GONE);
                        iv_popcity_city.setVisibility(View.GONE);
                        iv_popcity_local.setVisibility(View.VISIBLE);
                    }
                });

        //确定pop出来的界面的宽度
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The popup width is half the screen in pixels, e.g. 1080 px wide gives 540.
        int w_screen = dm.widthPixels;
        //设置PopupWindow的View
        this.setContentView(menuview);
        //设置PopupWindow弹出窗体的宽
        this.setWidth(w_screen / 2);

        //设置PopupWindow弹出窗体的高
        this.setHeight(-2);

        //设置PopupWindow弹出窗体可点击
        this.setFocusable(true);

        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(null);
        this.setBackgroundDrawable(dw);

        //UI内容的touch事件
        menuview.

                setOnTouchListener(new View.OnTouchListener() {
                    // ll_popup's getTop() is its offset within its parent, while getY() is
                    // relative to menuview, so they only line up if the panel sits directly in
                    // menuview. A release with y=40 against a top of 120 dismisses.
                    public boolean onTouch(View v, MotionEvent event) {
                        int height = menuview.findViewById(R.id.ll_popup).getTop();

                        int y = (int) event.getY();
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (y < height) {
                                dismiss();
                            }
                        }
                        // Returning true consumes every touch on the root view, including the down
                        // and move events that never dismiss.
                        return true;
                    }
                });

    }

}
