/*
 * Holds only the ViewBaseAction callbacks that filter pages placed in the menu implement.
 */
package com.dl.ling.view;

/**
 * 下拉筛选菜单：放进菜单的筛选页实现 ViewBaseAction
 */
public class ExpandMenuView {

    /**
     * 菜单里的筛选页，展开和收起时被通知
     */
    public interface ViewBaseAction {
        void hideMenu();

        void showMenu();
    }
}
