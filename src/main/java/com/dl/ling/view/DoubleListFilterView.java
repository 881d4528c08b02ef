/*
 * Shows a two-level picker: a main ListView of top-level labels, and a second ListView whose rows
 * come from the SparseArray entry keyed by the selected main position. Clicking a main row refills
 * the shared child list in place and refreshes its adapter. Clicking a child row, or a main row
 * that has no children, reports the chosen text and positions through OnSelectListener. showStr
 * holds the latest chosen text for getShowText.
 */
package com.dl.ling.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dl.ling.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Des: 实现下拉盛放列表
 */
public class DoubleListFilterView extends LinearLayout implements ExpandMenuView.ViewBaseAction {
    private OnSelectListener mOnSelectListener;
    private List<String> superItemDatas = new ArrayList<String>();        //一级列表数据
    /**
     * Keyed by main-list position; a missing key or a null list means that main row has no
     * children.
     */
    private SparseArray<List<String>> allChildItemDatas = new SparseArray<>();//所有二级数据
    /**
     * The same list object is handed to childListAdapter, so it must be cleared and refilled in
     * place rather than reassigned, or the child list would keep showing old rows.
     */
    private List<String> childItemDatas = new ArrayList<>();            //当前二级列表数据
    private ListView view_listView_super, view_listView_child;
    private TextAdapter superListAdapter, childListAdapter;
    private int superPosition = 0, childPosition = 0;
    private String showStr = "";

    public DoubleListFilterView(Context context, String defStr,
                         ArrayList<String> superDatas,
                         SparseArray<List<String>> childDatas,
                         int superPosition, int childPosition) {
        super(context);
        this.superItemDatas = superDatas;
        this.allChildItemDatas = childDatas;
        this.showStr = defStr;
        this.superPosition = superPosition;
        this.childPosition = childPosition;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_filter_list_double, this, true);
        view_listView_super = (ListView) findViewById(R.id.view_listView_main);
        view_listView_child = (ListView) findViewById(R.id.view_listView_child);
        //主列表数据
        superListAdapter = new TextAdapter(context, superItemDatas, true);//true是主列表
        superListAdapter.setSelectedPosition(superPosition);
        view_listView_super.setAdapter(superListAdapter);
        superListAdapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                superPosition = position;
                // The bound is the number of entries in the SparseArray, not the largest key: with
                // entries for keys 0, 1 and 2, a click on position 4 only updates superPosition
                // and nothing else.
                if (position < allChildItemDatas.size()) {
                    showStr = superItemDatas.get(position);
                    superListAdapter.setSelectedPosition(position);
                    childItemDatas.clear();
                    if (allChildItemDatas.get(position) != null) {
                        childItemDatas.addAll(allChildItemDatas.get(position));
                    }
                    // childListAdapter is assigned further down in init, but this listener only
                    // runs on a click after init has finished.
                    childListAdapter.notifyDataSetChanged();
                    //没有二级列表,回调点击的选项
                    if (childItemDatas.size() == 0 && mOnSelectListener != null) {
                        // The clicked main position is passed as both the main and the child
                        // position.
                        mOnSelectListener.getValue(showStr, superPosition, position);
                    }
                }
            }
        });

        //子列表数据
        if (superPosition < allChildItemDatas.size()) {
            // Preloads the children of the initial main row so the child list opens already
            // filled.
            if (allChildItemDatas.get(superPosition) != null) {
                childItemDatas.addAll(allChildItemDatas.get(superPosition));
            }
        }
        childListAdapter = new TextAdapter(context, childItemDatas, false);//false是副列表
        childListAdapter.setSelectedPosition(childPosition);
        view_listView_child.setAdapter(childListAdapter);
        childListAdapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                childPosition = position;
                showStr = childItemDatas.get(position);
                if (mOnSelectListener != null) {
                    mOnSelectListener.getValue(showStr, superPosition, position);
                }
            }
        });
        // When childPosition is out of range, for instance on an empty child list, showStr keeps
        // the default text from the constructor.
        if (childPosition < childItemDatas.size()) showStr = childItemDatas.get(childPosition);

        setDefSelected();
    }

    /**
     * Scrolls both lists so the initial main and child rows are in view; the adapters mark them as
     * selected separately.
     */
    public void setDefSelected() {
        view_listView_super.setSelection(superPosition);
        view_listView_child.setSelection(childPosition);
    }

    public String getShowText() {
        return showStr;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        public void getValue(String showText, int superPosition, int childPosition);
    }

    @Override
    public void showMenu() {

    }

    @Override
    public void hideMenu() {

    }

}
