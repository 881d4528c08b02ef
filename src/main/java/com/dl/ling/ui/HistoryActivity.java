/*
 * Lists the user's browsing history in a paged, pull-to-refresh list, with an edit mode for
 * selecting and deleting entries. show and onLoadmore parse data.activityList into the shared
 * array, then replace the list's adapter with a new MyAdapter built from a copy of it, which also
 * drops any selection. The activity's isEditor flag gates row taps, refresh, load-more and the
 * bottom action bar, and is pushed into the adapter, which owns the selected positions and ids.
 * Every successful delete leaves edit mode and reloads from page 0.
 */
package com.dl.ling.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.FollowBean;
import com.dl.ling.bean.ListBean;
import com.dl.ling.interf.DialogInterface;
import com.dl.ling.utils.DateUtils;
import com.dl.ling.utils.DialogHelp;
import com.dl.ling.widget.MyListView;
import com.dl.ling.widget.NetImageView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.MaterialHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    MyListView lv_list;
    @InjectView(R.id.seach_title_back)
    ImageView av_back;
    TextView tv_salary, tv_seleall, delete;
    ImageView list_allcheck;
    /**
     * Edit mode. While true, row taps toggle selection, refresh and load-more only close their
     * indicators, and the bottom bar is shown.
     */
    boolean isEditor = false;
    /**
     * Select-all toggle state. It is reset whenever edit mode changes or a delete succeeds, and
     * btn_delete reads it to choose the clear-all request.
     */
    boolean isAllChecked = false;
    private MyAdapter adapter;
    String TAG = "HistoryActivity";
    /**
     * Every history entry loaded so far, in list order; row positions index into it. Page 0
     * replaces its contents and later pages append to it.
     */
    private ArrayList<FollowBean> array = new ArrayList<>();
    int num = 1;
    /**
     * Page last requested by load-more. It is reset to 1 on refresh and rolled back when a
     * load-more request is skipped or refused.
     */
    int PAGENUM = 1;

    private HashMap<Integer, Boolean> isChecked = new HashMap<>();

    /**
     * Set once a load-more leaves a total that is not a multiple of ten, which is taken as the
     * last page. It blocks further load-more until the next refresh.
     */
    boolean isfoot = false;

    @InjectView(R.id.pull_his_view)
    RefreshLayout mRefreshLayout;
    /**
     * Bottom action bar, shown only in edit mode and hidden after every successful delete.
     */
    private RelativeLayout layout;
    @InjectView(R.id.history_title_layout)
    LinearLayout history_title_layout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void initImmersionBar() {
        // Uses dark status-bar text and lets ImmersionBar offset history_title_layout below the
        // status bar, so the injected title layout must already be bound.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.5f)
                .titleBar(history_title_layout)
                .init();
    }

    @Override
    public void initView() {
        // Finds the list and the edit-mode controls and routes their clicks to onClick. It also
        // sets up the refresh container that the injector bound.
        layout = (RelativeLayout) findViewById(R.id.rl_attent_mes);
        lv_list = (MyListView) findViewById(R.id.mylist_history);
        lv_list.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        av_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        tv_salary = (TextView) findViewById(R.id.tv_salary);
        tv_seleall = (TextView) findViewById(R.id.tv_seleall);
        delete = (TextView) findViewById(R.id.btn_delete);
        list_allcheck = (ImageView) findViewById(R.id.list_allcheck);
        tv_seleall.setOnClickListener(this);
        tv_salary.setOnClickListener(this);
        delete.setOnClickListener(this);
        list_allcheck.setOnClickListener(this);
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        // Automatic loading at the bottom is off, so further pages load only when the user pulls
        // up past the end.
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setRefreshHeader(new MaterialHeader(this));
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setAnimatingColor(getResources().getColor(com.dl.ling.R.color.color_blue_12b7f5)));

    }

    @Override
    public void initData() {
        // Loads page 0 on start. In edit mode a row tap toggles that row's selection and redraws
        // the list; otherwise it opens the entry's activity by its id.
        show(0);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (isEditor) {
                    adapter.setSelected(i);
                    adapter.notifyDataSetChanged();
                } else {
                    LingMeiUIHelp.showactivity(HistoryActivity.this, array.get(i).getActivityId(), 0);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles the four action controls registered in initView. Each delete request is sent
        // with the fixed type "10", and a network error leaves the screen unchanged because
        // onError is empty.
        switch (v.getId()) {
            case R.id.tv_seleall:
                DialogHelp.showDialog(HistoryActivity.this, "确定要清空全部浏览记录？", new DialogInterface() {
                    @Override
                    public void cancelDialog(View v, Dialog d) {
                        d.dismiss();
                    }

                    @Override
                    public void determineDialog(View v, final Dialog d) {
                        // The empty id string asks the server to remove every entry, the same
                        // request btn_delete sends when all rows are selected.
                        LingMeiApi.deleteBrowsingHistory(HistoryActivity.this, "10", "", new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {

                            }

                            @Override
                            public void onResponse(String response) {
                                if (ApiUtils.CheckCode(response, HistoryActivity.this) == 10000) {
                                    // The dialog closes only when the server answers with success
                                    // code 10000; on any other answer or an error it stays open.
                                    d.dismiss();
                                    list_allcheck.setImageResource(R.drawable.pay_bt_end);
                                    isEditor = false;
                                    setSalaryText();
                                    isAllChecked = false;
                                    show(0);
                                    layout.setVisibility(View.GONE);
                                    LMAppContext.getInstance().showToastShort("清空成功");
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.tv_salary:
                // Toggles edit mode, relabels the button and makes the adapter show or hide its
                // checkboxes. The bottom bar is shown or hidden to match.
                isEditor = !isEditor;
                setSalaryText();
                isAllChecked = false;
                adapter.setIsEditor(isEditor);
                adapter.notifyDataSetChanged();
                layout.setVisibility(isEditor ? View.VISIBLE : View.GONE);
                break;

            case R.id.list_allcheck:
                if (isEditor) {
                    // Ignored outside edit mode. It flips the select-all state, marks or unmarks
                    // every row in the adapter, and swaps the icon between pay_bt_start (all) and
                    // pay_bt_end (none).
                    isAllChecked = isAllChecked ? false : true;
                    adapter.setSelectedALL(isAllChecked);
                    list_allcheck.setImageResource(isAllChecked ? R.drawable.pay_bt_start : R.drawable.pay_bt_end);
                    adapter.notifyDataSetChanged();
                }
                break;

            case R.id.btn_delete:
                // With the all-checked flag set and every row still selected, one clear-all request
                // is sent instead of listing every id.
                if (isAllChecked && adapter.getSelectList().size() == adapter.getCount()) { //全部清空
                    LingMeiApi.deleteBrowsingHistory(this, "10", "", new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(String response) {
                            if (ApiUtils.CheckCode(response, HistoryActivity.this) == 10000) {
                                // Same reset as the dialog path: leave edit mode, reload page 0,
                                // hide the bottom bar and restore the unchecked icon.
                                isEditor = false;
                                setSalaryText();
                                isAllChecked = false;
                                show(0);
                                layout.setVisibility(View.GONE);
                                LMAppContext.getInstance().showToastShort("清空成功");
                                list_allcheck.setImageResource(R.drawable.pay_bt_end);
                                hideProgressDialog();
                            }
                        }
                    });
                } else {
                    // With a partial selection, the selected activity ids are joined by
                    // listToString, e.g. ids 5, 9 and 12 become "5,9,12". Nothing is sent when no
                    // row is selected.
                    if (adapter.getSelectList().size() > 0) {
                        LingMeiApi.deleteBrowsingHistory(this, "10", listToString(adapter.getSelectList()), new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {

                            }

                            @Override
                            public void onResponse(String response) {
                                if (ApiUtils.CheckCode(response, HistoryActivity.this) == 10000) {
                                    // Drops the old selection and leaves edit mode, then reloads
                                    // from page 0 so the deleted rows disappear.
                                    adapter.clearSelectId();
                                    isEditor = false;
                                    setSalaryText();
                                    isAllChecked = false;
                                    show(0);
                                    layout.setVisibility(View.GONE);
                                    LMAppContext.getInstance().showToastShort("删除成功");
                                    list_allcheck.setImageResource(R.drawable.pay_bt_end);
                                    hideProgressDialog();
                                }
                            }
                        });
                    }
                }
                break;
        }
    }


    public void setSalaryText() {
        // The label shows the action for leaving edit mode while editing and for entering it
        // otherwise, so call this after every change of isEditor.
        tv_salary.setText(isEditor ? "完成" : "编辑");
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets paging and the end-of-list flag. Page 0 is reloaded only outside edit mode,
        // because show rebuilds the adapter and would discard the current selection. finishRefresh
        // runs right after the request is issued, not when it answers, and load-more is re-enabled
        // for the reloaded list.
        isfoot = false;
        PAGENUM = 1;
        if (isEditor) {
            mRefreshLayout.finishRefresh();
        } else {
            show(0);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Requests the next page and appends it to array; once isfoot is set, the indicator is
        // closed without a request. PAGENUM is incremented first and decremented again when
        // editing, on a request error or on a non-success code, so the same page is asked for next
        // time. After a refresh PAGENUM is 1, so the first pull asks for page 2.
        if (!isfoot) {
            PAGENUM++;
            if (isEditor) {
                PAGENUM--;
                mRefreshLayout.finishLoadmore();
            } else {
                LingMeiApi.getMyOperation(HistoryActivity.this, "60", PAGENUM, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.d(TAG, "onError: " + e.getMessage());
                        PAGENUM--;
                        mRefreshLayout.finishLoadmore();
                        mRefreshLayout.resetNoMoreData();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (ApiUtils.CheckCode(response, HistoryActivity.this) == 10000) {
                            try {
                                JSONObject jsonObjects = new JSONObject(response);
                                JSONObject jsonObject = jsonObjects.getJSONObject("data");
                                JSONArray jsonArray = jsonObject.getJSONArray("activityList");
                                Gson gson = new Gson();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    array.add(gson.fromJson(jsonArray.get(i).toString(), FollowBean.class));
                                }
                                if (array.size() != 0) {
                                    tv_seleall.setVisibility(View.VISIBLE);
                                    tv_salary.setVisibility(View.VISIBLE);
                                }
                                // Pages are taken to hold ten entries. With 20 loaded and a page
                                // of 7 the total is 27 and 27 % 10 = 7, so isfoot is set; a full
                                // page (total 30) or an empty page (total 20) leaves it false.
                                if (array.size() % 10 != 0) {
                                    isfoot = true;
                                }
                                // The new adapter copies the whole array, which is how appended
                                // rows reach the list.
                                adapter = new MyAdapter(HistoryActivity.this, array, isEditor);
                                lv_list.setAdapter(adapter);
                                mRefreshLayout.finishLoadmore();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mRefreshLayout.finishLoadmore();
                                mRefreshLayout.resetNoMoreData();
                            }
                        } else {
                            PAGENUM--;
                            mRefreshLayout.finishLoadmore();
                        }
                    }
                });
            }
        } else {
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.resetNoMoreData();
        }
    }

    /**
     * Renders history rows from its own copy of the entries. It tracks selection as two parallel
     * lists, row positions in checkedlist and activity ids in selectId, and every selection method
     * updates both together.
     */
    class MyAdapter extends BaseAdapter {

        /**
         * 上下文
         */
        private Context context;

        private List<FollowBean> list = new ArrayList<>();
        /**
         * 是否是编辑状态
         */
        private boolean isEditor = false;

        /**
         * 选中的单选框位置
         */
        private List<Integer> checkedlist = new ArrayList<>();

        private HashMap<Integer, Integer> isCheckBoxVisible;

        /**
         * 选中的ID
         */
        private List<String> selectId = new ArrayList<>();

        public MyAdapter(Context context, ArrayList<FollowBean> list, boolean isEditor) {
            this.context = context;
            // Copies the given entries, so later changes to the activity's array are not seen
            // until a new adapter is built.
            this.list.addAll(list);
            this.isEditor = isEditor;
        }

        /**
         * 切换单个条目的选中状态
         */
        public void setSelected(int position) {
            // Unselects a selected row or selects an unselected one, keeping checkedlist and
            // selectId in step.
            if (checkedlist.contains(position)) {
                int j = -1;
                // The index of the position is searched for because remove with an int argument on
                // a List<Integer> removes by index, not by value. For example, checkedlist [4, 7]
                // with position 7 gives j = 1.
                for (int i = 0; i < checkedlist.size(); i++) {
                    if (checkedlist.get(i) == position) {
                        j = i;
                    }
                }
                if (j != -1) {
                    checkedlist.remove(j);
                }
                // Removes the first id equal to this row's activity id.
                if (selectId.contains(list.get(position).getActivityId())) {
                    selectId.remove(list.get(position).getActivityId());
                }

            } else {
                checkedlist.add(position);
                selectId.add(list.get(position).getActivityId());
            }
        }

        /**
         * 全选,非单选
         */
        public void setSelectedALL(boolean istrue) {
            //全选
            if (istrue) {
                // Clearing first stops repeated select-all calls from adding duplicates. With 3
                // rows the result is checkedlist [0, 1, 2] plus the three rows' ids in order.
                if (checkedlist.size() > 0) {
                    checkedlist.clear();
                    selectId.clear();
                }
                for (int i = 0; i < list.size(); i++) {
                    checkedlist.add(i);
                    selectId.add(list.get(i).getActivityId());
                }
            } else {//全不选
                checkedlist.clear();
                selectId.clear();
            }
        }

        //清空选中数据
        public void clearSelectId() {
            // Empties both selection lists together so they stay parallel.
            checkedlist.clear();
            selectId.clear();
        }

        /**
         * 设置是否编辑的状态
         */
        public void setIsEditor(boolean isEditor) {
            // Only stored here; callers must call notifyDataSetChanged for the checkboxes to
            // update.
            this.isEditor = isEditor;

        }


        //返回选中的ID
        public List<String> getSelectList() {
            // Returns the live selectId list, not a copy. btn_delete compares its size with
            // getCount: 12 of 12 selected sends clear-all, while 11 of 12 sends the ids.
            return selectId;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses the row's ViewHolder when the list hands back a recycled view. The checkbox is
         * shown only in edit mode, and its checked state is set only then, from checkedlist.
         */
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_mes, viewGroup, false);
                holder.iv_noticpic = (NetImageView) view.findViewById(R.id.iv_noticpic);
                holder.tv_Name = (TextView) view.findViewById(R.id.tv_notictitle);
                holder.tv_status = (TextView) view.findViewById(R.id.tv_status);
                holder.tv_time = (TextView) view.findViewById(R.id.tv_noticdata);
                holder.cb = (CheckBox) view.findViewById(R.id.check);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            final FollowBean messageBean = list.get(position);
            holder.tv_Name.setText(messageBean.getTitle().toString());
            // Shows the span as the formatted create date and end date joined by "-".
            holder.tv_time.setText(DateUtils.getStrTime2(messageBean.getCreateDate().toString()) + "-" + DateUtils.getStrTime2(messageBean.getEndDate().toString()));
            // Loads the entry's first image, or an empty path when it has none. Tapping the image
            // opens the entry's activity whether or not edit mode is on.
            holder.iv_noticpic.load(messageBean.getImageValueList().size() > 0 ? ((ListBean) messageBean.getImageValueList().get(0)).getImgUrl().toString() : "", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LingMeiUIHelp.showactivity(HistoryActivity.this, messageBean.getActivityId(), 0);
                }
            });
            holder.cb.setVisibility(isEditor ? View.VISIBLE : View.GONE);
            if (isEditor) {
                if (checkedlist.contains(position)) {
                    holder.cb.setChecked(true);
                } else {
                    holder.cb.setChecked(false);
                }
            }

            return view;
        }

        /**
         * Holds the row's child views on the row through setTag, so recycled rows skip
         * findViewById.
         */
        class ViewHolder {

            public CheckBox cb;

            public TextView tv_Name;

            public TextView tv_status;

            public TextView tv_time;

            public NetImageView iv_noticpic;


        }
    }


    /**
     * 将数组转为逗号分隔的字符串
     */
    public static String listToString(List<String> list) {
        StringBuilder builder = new StringBuilder();
        // Adds a comma after every id but the last, e.g. ["5", "9", "12"] gives "5,9,12" and a
        // single id gives just that id. Null or empty input gives an empty string.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < (list.size() - 1)) {//如果i小于数组的size-1，那么拼接字符串"i",
                    builder.append(list.get(i) + ",");
                } else {//否则,拼接"i"
                    builder.append(list.get(i));
                }
            }
        }
        return builder.toString();
    }


    /**
     * Loads one page of history with type "60" behind a progress dialog. On success code 10000 the
     * entries are parsed from data.activityList, and the edit and clear-all buttons are shown once
     * any entry exists. A new adapter then replaces the old one, dropping any selection, and the
     * dialog is hidden on every outcome, including a JSON error.
     */
    public void show(final int pagnum) {
        showProgressDialog(this, "正在加载....");
        LingMeiApi.getMyOperation(this, "60", pagnum, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError: " + e.getMessage());
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, HistoryActivity.this) == 10000) {
                    num++;
                    // Clearing only after a success code keeps the current list on screen when the
                    // request fails; pages other than 0 append instead.
                    if (pagnum == 0) {
                        array.clear();
                    }
                    try {
                        JSONObject jsonObjects = new JSONObject(response);
                        JSONObject jsonObject = jsonObjects.getJSONObject("data");
                        JSONArray jsonArray = jsonObject.getJSONArray("activityList");
                        Gson gson = new Gson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            array.add(gson.fromJson(jsonArray.get(i).toString(), FollowBean.class));
                        }
                        if (array.size() != 0) {
                            tv_seleall.setVisibility(View.VISIBLE);
                            tv_salary.setVisibility(View.VISIBLE);
                        }
                        adapter = new MyAdapter(HistoryActivity.this, array, isEditor);
                        lv_list.setAdapter(adapter);
                        hideProgressDialog();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideProgressDialog();
                    }
                } else {
                    hideProgressDialog();
                }
            }
        });
    }
}
