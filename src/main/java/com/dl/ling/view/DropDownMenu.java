/*
 * Builds a filter bar made of a row of tab labels above a content area; tapping a tab shows its
 * popup page and a translucent mask over the content, and tapping the same tab or the mask hides
 * both. setDropDownMenu must run before any tab is tapped. It rebuilds the children in this order:
 * the tab row, a 1px underline, then a FrameLayout that stacks the content, the mask and the popup
 * container. Dividers sit between tabs, so tab i is child 2i of tabMenuView while its popup is
 * child i of popupMenuViews. current_tab_position stores the tabMenuView child index, not the tab
 * number.
 */
package com.dl.ling.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉筛选菜单：上面一排标签（标签之间有分隔线，所以第 i 个标签是第 2i 个子控件），下面是内容；
 * 点标签在内容上方展开对应的下拉页和半透明遮罩，再点一次或点遮罩收起。
 */
public class DropDownMenu extends LinearLayout {
    /**
     * Tab text colour when a tab is closed; COLOR_SELECTED is used for the open tab.
     */
    private static final int COLOR_NORMAL = 0xff111111;
    private static final int COLOR_SELECTED = 0xff12b7f5;
    private LinearLayout tabMenuView;
    private FrameLayout popupMenuViews;
    private View maskView;
    // 当前标签在 tabMenuView 中的下标，-1 为没有
    private int current_tab_position = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * 建出标签和下拉页；contentView 若已在别处（如布局里），移到菜单下面
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Clearing first means a second call replaces the whole menu rather than stacking another
        // tab row and container below it.
        removeAllViews();
        tabMenuView = new LinearLayout(getContext());
        tabMenuView.setBackgroundColor(Color.WHITE);
        // Converts 44dp to pixels for the tab row height; for example, a density of 3 gives 132px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        View underLine = new View(getContext());
        underLine.setBackgroundColor(0xffe2e2e2);
        addView(underLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        // Only the last tab gets no divider, so three tabs become tab, divider, tab, divider, tab
        // at child indices 0 to 4.
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts.get(i), i < tabTexts.size() - 1);
        }

        FrameLayout containerView = new FrameLayout(getContext());
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A View can have only one parent, and addView throws IllegalStateException if it is still
        // attached elsewhere.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        // The content is added first, so the mask and the popups added after it draw on top of it.
        containerView.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        maskView = new View(getContext());
        maskView.setBackgroundColor(0x88888888);
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        containerView.addView(maskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        // popupViews must follow the same order as tabTexts, because switchMenu maps tab child 2i
        // to popup i. Each page stays hidden until its tab opens, and gets a white background if
        // it has none so the content does not show through.
        for (View popupView : popupViews) {
            popupView.setVisibility(GONE);
            if (popupView.getBackground() == null) popupView.setBackgroundColor(Color.WHITE);
            popupMenuViews.addView(popupView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        // WRAP_CONTENT height lets a popup cover only the top of the content, leaving the mask
        // visible and tappable below it.
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    private void addTab(String text, boolean withDivider) {
        final TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(COLOR_NORMAL);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu(tab);
            }
        });
        // Zero width with weight 1 makes all tabs share the row equally; the 1px dividers take up
        // their own width.
        tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (withDivider) {
            View divider = new View(getContext());
            divider.setBackgroundColor(0xffe2e2e2);
            LayoutParams lp = new LayoutParams(1, LayoutParams.MATCH_PARENT);
            // These margins are raw pixels and are not converted from dp.
            lp.topMargin = lp.bottomMargin = 24;
            tabMenuView.addView(divider, lp);
        }
    }

    private void switchMenu(View tab) {
        // Example: the second tab is child 2. Tapping it while current_tab_position is 2 closes
        // the menu, which makes each tab toggle.
        int index = tabMenuView.indexOfChild(tab);
        if (index == current_tab_position) {
            closeMenu();
            return;
        }
        // Stepping by 2 visits only the tabs. Child i maps to popup i/2, so opening child 2 shows
        // popup 1 and hides all the others.
        for (int i = 0; i < tabMenuView.getChildCount(); i += 2) {
            boolean open = i == index;
            ((TextView) tabMenuView.getChildAt(i)).setTextColor(open ? COLOR_SELECTED : COLOR_NORMAL);
            popupMenuViews.getChildAt(i / 2).setVisibility(open ? VISIBLE : GONE);
        }
        current_tab_position = index;
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
    }

    /**
     * 把当前标签的文字换成 text
     */
    public void setTabText(String text) {
        // Renames the open tab only. After closeMenu the position is -1 and this call does
        // nothing, so it must run before the menu closes.
        if (current_tab_position != -1) {
            ((TextView) tabMenuView.getChildAt(current_tab_position)).setText(text);
        }
    }

    /**
     * The value is used as a tabMenuView child index, so tab n is position 2n (for example, tab 1
     * is 2).
     */
    public void setCurrentTabPosition(int position) {
        current_tab_position = position;
    }

    public boolean isShowing() {
        // Returns false until setDropDownMenu has created popupMenuViews.
        return popupMenuViews != null && popupMenuViews.getVisibility() == VISIBLE;
    }

    public void closeMenu() {
        if (current_tab_position != -1) {
            ((TextView) tabMenuView.getChildAt(current_tab_position)).setTextColor(COLOR_NORMAL);
        }
        // popupMenuViews is null until setDropDownMenu runs, hence the check; position is reset to
        // -1 either way so the next tap opens again.
        if (popupMenuViews != null) {
            popupMenuViews.setVisibility(GONE);
            maskView.setVisibility(GONE);
        }
        current_tab_position = -1;
    }
}
