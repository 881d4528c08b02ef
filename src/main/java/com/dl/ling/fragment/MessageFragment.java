/*
 * Hosts a two-tab message screen made of a ViewPager with two child fragments, two text tabs with
 * underline views, and a title bar adjusted for the status bar. Tapping a tab moves the pager, and
 * each page change recolors the tabs and underlines, so both routes show the same state. When the
 * fragment becomes visible, it may prompt for login once and then applies the stored index through
 * selectIndex. A progress dialog opened in initView is closed in initData.
 */
package com.dl.ling.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.base.BaseFragment;
import com.gyf.barlibrary.ImmersionBar;

public class MessageFragment extends BaseFragment {
    @InjectView(R.id.data_fragment_head)
    LinearLayout data_fragment_head;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.with(getActivity());
        // setTitleBar pads the head view by the status bar height, so its content sits below the
        // status bar.
        ImmersionBar.setTitleBar(getActivity(), data_fragment_head);
    }

    private ImageView iv_dongxiang_back;
    private TextView one;
    private TextView two;
    View bt_one_line,bt_two_line;
    private ViewPager viewPager;
    /**
     * Limits the login prompt to one showing per fragment instance, even if the user stays logged
     * out across later visits.
     */
    private boolean isFirstShow = false;
    /**
     * Only the value 1 has an effect in selectIndex; 0 and any other value leave the pager alone.
     */
    private int index = 0;
    @Override
    protected int setContentView() {
        return R.layout.fg_message;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            // The prompt appears only when nobody is logged in, and only the first time this check
            // passes; selectIndex runs on every visible call regardless.
            if (!LMAppContext.getInstance().isLogin()) {
                if (!isFirstShow) {
                    LingMeiUIHelp.showLoginSelect(getActivity());
                    isFirstShow = true;

                }
            }

            selectIndex();
        }
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * For index 1, this marks the pager's second child view as selected. It sets that view's
     * selected state and does not call setCurrentItem, so the shown page and the tab colors stay
     * unchanged.
     */
    private void selectIndex() {
        switch (index) {
            case 1:
                viewPager.getChildAt(1).setSelected(true);
                break;
        }
    }

    @Override
    public void initView(View view) {
        showProgressDialog(getContext(), "提示", "正在加载......");
        one = (TextView) view.findViewById(R.id.bt_one);
        two = (TextView) view.findViewById(R.id.bt_two);
        bt_one_line=view.findViewById(R.id.bt_one_line);
        bt_two_line=view.findViewById(R.id.bt_two_line);
        one.setOnClickListener(this);
        two.setOnClickListener(this);
        // These starting colors match page 0, the pager's first page, before any page change
        // fires.
        one.setTextColor(getResources().getColor(R.color.cc));
        two.setTextColor(getResources().getColor(R.color.text));
        bt_one_line.setBackgroundColor(getResources().getColor(R.color.cc));
        bt_two_line.setBackgroundColor(getResources().getColor(R.color.white));
        viewPager = (ViewPager) view.findViewById(R.id.message_pager);
        // getItem builds a new fragment per position: 0 gives RecommentFragment, 1 gives
        // NoticeFragment, and any other position gives null. getCount limits the pager to those
        // two positions.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {


            @Override
            public Fragment getItem(int position) {
                Fragment fragment = null;
                switch (position) {
                    case 0:
                        fragment = new RecommentFragment();
                        break;
                    case 1:
                        fragment = new NoticeFragment();
                        break;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        one.setTextColor(getResources().getColor(R.color.cc));
                        two.setTextColor(getResources().getColor(R.color.text));
                        bt_one_line.setBackgroundColor(getResources().getColor(R.color.cc));
                        bt_two_line.setBackgroundColor(getResources().getColor(R.color.white));
                        break;
                    // Case 1 mirrors case 0, swapping which tab text and underline get color cc
                    // and which return to text and white.
                    case 1:
                        one.setTextColor(getResources().getColor(R.color.text));
                        two.setTextColor(getResources().getColor(R.color.cc));
                        bt_two_line.setBackgroundColor(getResources().getColor(R.color.cc));
                        bt_one_line.setBackgroundColor(getResources().getColor(R.color.white));
                        break;
                }
                super.onPageSelected(position);
            }
        });
    }

    @Override
    public void initData() {
        hideProgressDialog();
    }

    @Override
    public void onClick(View v) {
        // Switching the page here fires onPageSelected whenever the page actually changes, and
        // that handler does the recoloring, so this method only picks the page.
        switch (v.getId()) {
            case R.id.bt_one:
                viewPager.setCurrentItem(0);
                break;
            case R.id.bt_two:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
