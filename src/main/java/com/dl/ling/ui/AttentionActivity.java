/*
 * Shows two swipeable tabs, OneFragment labelled "活动" and TwoFragment labelled "企业". The selected
 * tab's label and underline take colour cc, and the other tab's label and underline take text and
 * white. onCreate must call InitViewPager before InitView, because InitView selects the start page
 * on the pager, while the page listener uses the labels and lines that InitView assigns. The int
 * extra "CurrentItem" picks the start tab: 0 or missing opens the first tab, and any other value
 * opens the second. A progress dialog covers this setup.
 */
package com.dl.ling.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.fragment.OneFragment;
import com.dl.ling.fragment.TwoFragment;

/**
 * 关注界面
 */

public class AttentionActivity extends FragmentActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private ProgressDialog progressDialog;
    /**
     * Underline views under the two tab labels, recoloured when the tab changes.
     */
    View bt_one_line, bt_two_line;
    private TextView one, two;
    private ImageView iv_dongxiang_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liveshow);
        InitViewPager();
        InitView();
    }

    private void InitViewPager() {
        // Shown here and hidden at the end of InitView, so it covers both setup steps.
        showProgressDialog(AttentionActivity.this, "正在加载......");
        viewPager = (ViewPager) findViewById(R.id.dong_pager);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Returns null for any position other than 0 or 1; getCount limits the pager to
                // those two positions.
                Fragment fragment = null;
                switch (position) {
                    case 0:
                        fragment = new OneFragment();
                        break;

                    case 1:
                        fragment = new TwoFragment();
                        break;
                    default:
                        break;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        };
        viewPager.setAdapter(adapter);
        // Fires for both swipes and setCurrentItem calls, keeping the label and underline colours
        // matched to the page.
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        // First tab active: its label and underline take cc, and the second tab's
                        // underline turns white.
                        one.setTextColor(getResources().getColor(R.color.cc));
                        two.setTextColor(getResources().getColor(R.color.text));
                        bt_one_line.setBackgroundColor(getResources().getColor(R.color.cc));
                        bt_two_line.setBackgroundColor(getResources().getColor(R.color.white));
                        break;

                    case 1:
                        one.setTextColor(getResources().getColor(R.color.text));
                        two.setTextColor(getResources().getColor(R.color.cc));
                        bt_two_line.setBackgroundColor(getResources().getColor(R.color.cc));
                        bt_one_line.setBackgroundColor(getResources().getColor(R.color.white));
                        break;

                    default:
                        break;
                }
                // Lets the base listener handle the page change after recolouring.
                super.onPageSelected(position);
            }

        });


    }

    private void InitView() {
        one = (TextView) findViewById(R.id.bt_one);
        two = (TextView) findViewById(R.id.bt_two);
        one.setText("活动");
        two.setText("企业");
        bt_one_line = (View) findViewById(R.id.bt_one_line);
        bt_two_line = (View) findViewById(R.id.bt_two_line);
        iv_dongxiang_back = (ImageView) findViewById(R.id.iv_dongxiang_back);
        iv_dongxiang_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both labels share the activity's onClick, which picks the page by view id.
        one.setOnClickListener(this);
        two.setOnClickListener(this);

        // With extra 0 or none, the pager stays on page 0, so the colours are set directly here
        // because no page change fires.
        if (getIntent().getIntExtra("CurrentItem", 0) == 0) {
            one.setTextColor(getResources().getColor(R.color.cc));
            two.setTextColor(getResources().getColor(R.color.text));
            bt_one_line.setBackgroundColor(getResources().getColor(R.color.cc));
            bt_two_line.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            // Switching to page 1 also triggers onPageSelected; the lines below set the same
            // colours directly.
            viewPager.setCurrentItem(1);
            two.setTextColor(getResources().getColor(R.color.cc));
            one.setTextColor(getResources().getColor(R.color.text));
            bt_two_line.setBackgroundColor(getResources().getColor(R.color.cc));
            bt_one_line.setBackgroundColor(getResources().getColor(R.color.white));

        }
        // Hides the dialog opened in InitViewPager now that setup is done.
        hideProgressDialog();
    }

    @Override
    public void onClick(View v) {
        // Tapping a tab label moves the pager, and the page listener then updates the colours.
        switch (v.getId()) {
            case R.id.bt_one:
                viewPager.setCurrentItem(0);
                break;
            case R.id.bt_two:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }

    }

    /**
     * The first call creates the dialog with title "提示", indeterminate and not cancelable. Later
     * calls change the title and message only while it is showing, then show it again.
     */
    public void showProgressDialog(Context context, String message) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(context, "提示",
                    message, true, false);
        } else if (progressDialog.isShowing()) {
            progressDialog.setTitle("提示");
            progressDialog.setMessage(message);
        }
        progressDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back dismisses the dialog before finishing and returns true so the key is consumed;
        // other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideProgressDialog();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void hideProgressDialog() {
        // Does nothing when no dialog exists or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
