/*
 * Shows a list of followed activities fetched from the server, and lets the user enter a
 * multi-select mode to pick rows and remove them. Clicks on the header text, the select-all image
 * and the delete button all go through one listener. Each selection change is applied by building
 * a new MyAdapter, whose constructor reads the fragment's isMultiSelect flag and a position code
 * and rewrites the shared isChecked map and selectid list before the adapter is attached. show
 * fetches a page with request code "40" and rebuilds the adapter; delete sends the selected ids
 * joined by commas and then reloads page 0.
 */
package com.dl.ling.fragment;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseFragment;
import com.dl.ling.bean.FollowBean;
import com.dl.ling.bean.ListBean;
import com.dl.ling.utils.DateUtils;
import com.dl.ling.utils.NetworkUtil;
import com.dl.ling.widget.MyListView;
import com.dl.ling.widget.NetImageView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OneFragment extends BaseFragment {
    String TAG = "OneFragment";
    /**
     * Position code passed to MyAdapter meaning no row is toggled; -3 (select all) and -4 (select
     * none) are the other special codes, and any value of 0 or more is a row to toggle.
     */
    private static final int NOSELECT_STATE = -1;
    View rootViews;
    TextView tv_salary;
    MyListView lv_list;
    private MyAdapter adapter;
    private RelativeLayout layout;
    ImageView list_allcheck;
    /**
     * Activity ids picked in multi-select mode; the MyAdapter constructor adds and removes
     * entries, and the delete button sends them comma-joined.
     */
    private ArrayList<String> selectid = new ArrayList<>();
    private TextView delete;
    private boolean isMultiSelect = false;
    boolean isallselect = false;
    /**
     * Backing list handed by reference to every MyAdapter, so clearing or appending here changes
     * what the current adapter shows.
     */
    private ArrayList<FollowBean> array = new ArrayList<>();
    int num = 0;
    /**
     * Checkbox state per row position, shared across adapter instances. getView unboxes the entry
     * for each drawn position, so every position needs an entry before the list draws.
     */
    private HashMap<Integer, Boolean> isChecked = new HashMap<>();
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every branch that changes selection rebuilds the adapter and lets its constructor
            // update isChecked and selectid.
            switch (v.getId()) {
                case R.id.tv_salary:
                    // Entering multi-select resets the selection and shows the bottom bar; with
                    // isMultiSelect now true, the NOSELECT_STATE adapter makes every checkbox
                    // visible and unchecked.
                    if (!isMultiSelect) {
                        isMultiSelect = true;
                        isallselect = false;
                        selectid.clear();
                        layout.setVisibility(View.VISIBLE);
                        for (int i = 0; i < array.size(); i++) {
                            adapter.isCheckBoxVisible.put(i, View.VISIBLE);
                        }
                        adapter = new MyAdapter(getContext(), array, NOSELECT_STATE);
                        lv_list.setAdapter(adapter);
                    } else {
                        // Leaving multi-select: with isMultiSelect false, the NOSELECT_STATE
                        // adapter hides every checkbox and marks every row unchecked.
                        isMultiSelect = false;
                        selectid.clear();
                        tv_salary.setVisibility(View.VISIBLE);
                        adapter = new MyAdapter(getContext(), array, NOSELECT_STATE);
                        lv_list.setAdapter(adapter);
                        layout.setVisibility(View.GONE);
                        list_allcheck.setImageResource(R.drawable.pay_bt_end);
                    }
                    break;

                case R.id.list_allcheck:
                    // If everything was selected, code -4 unchecks every row and empties selectid;
                    // otherwise code -3 checks every row and fills selectid with all activity ids.
                    // The constructor handles these codes in its select branches only while
                    // isMultiSelect is true.
                    if (isallselect == true) {
                        adapter = new MyAdapter(getContext(), array, -4);
                        lv_list.setAdapter(adapter);
                        list_allcheck.setImageResource(R.drawable.pay_bt_end);
                    } else {
                        list_allcheck.setImageResource(R.drawable.pay_bt_start);
                        adapter = new MyAdapter(getContext(), array, -3);
                        lv_list.setAdapter(adapter);
                    }
                    // The flag flips only after the new adapter is built.
                    isallselect = isallselect == true ? false : true;
                    break;
                case R.id.btn_delete:
                    // A non-empty selection is sent as one comma-separated string with request
                    // code "20", for example ids "7" and "9" become "7,9". With nothing selected,
                    // the fragment just leaves multi-select and reloads.
                    if (selectid.size() != 0) {
                        LingMeiApi.deleteBrowsingHistory(getContext(), "20", listToString(selectid), new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                            }

                            @Override
                            public void onResponse(String response) {
                                // 10000 is the success code, checked the same way in show.
                                if (ApiUtils.CheckCode(response, getContext()) == 10000) {
                                    isMultiSelect = false;
                                    for (int i = 0; i < array.size(); i++) {
                                        for (int j = 0; j < selectid.size(); j++) {
                                            if (array.get(i).equals(selectid.get(j))) {
                                                array.remove(i);
                                            }
                                        }
                                    }
                                    selectid.clear();
                                    // Reloading page 0 clears array first, so the list is rebuilt
                                    // from the server's current data.
                                    show(0);
                                    layout.setVisibility(View.GONE);
                                    list_allcheck.setImageResource(R.drawable.pay_bt_end);
                                    LMAppContext.getInstance().showToastShort("取消关注成功");
                                }
                            }
                        });
                    } else {
                        isMultiSelect = false;
                        selectid.clear();
                        show(0);
                        layout.setVisibility(View.GONE);
                        list_allcheck.setImageResource(R.drawable.pay_bt_end);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int setContentView() {
        return R.layout.activity_listview;
    }

    @Override
    public void initView(View view) {
        rootViews = view;
        tv_salary = (TextView) view.findViewById(R.id.tv_salary);
        lv_list = (MyListView) view.findViewById(R.id.lv_list);
        list_allcheck = (ImageView) view.findViewById(R.id.list_allcheck);
        layout = (RelativeLayout) view.findViewById(R.id.rl_attent_mes);
        delete = (TextView) view.findViewById(R.id.btn_delete);
        delete.setOnClickListener(onClickListener);
        list_allcheck.setOnClickListener(onClickListener);
        tv_salary.setOnClickListener(onClickListener);
        if (NetworkUtil.isAvailable(getActivity())) {
            hideProgressDialog();
            view.findViewById(R.id.ly_un).setVisibility(View.GONE);
        } else {
            LMAppContext.getInstance().showToastShort("请检查您当前网络");
            view.findViewById(R.id.ly_un).setVisibility(View.VISIBLE);
        }
    }


    /**
     * ArrayList转逗号分隔的String
     */
    public static String listToString(ArrayList list) {
        // Joins elements with commas and no trailing comma; a null or empty list gives an empty
        // string. Example: ["a","b","c"] gives "a,b,c".
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Every element except the last is followed by a comma.
                if (i < list.size() - 1) {
                    sb.append(list.get(i) + ",");
                } else {
                    sb.append(list.get(i));
                }
            }
        }
        return sb.toString();
    }

    @Override
    public void initData() {
        // Loads the first page before the click handler is attached.
        show(0);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In multi-select, building an adapter with the clicked position toggles that row;
                // otherwise the tap opens the activity detail for that row's activity id.
                if (isMultiSelect) {
                    adapter = new MyAdapter(getContext(), array, position);
                    lv_list.setAdapter(adapter);
                } else {
                    LingMeiUIHelp.showactivity(getContext(), array.get(position).getActivityId(), 0);
                }
            }
        });
    }


    /**
     * Fetches page pagnum of the list. The success path parses data.activityList into FollowBean
     * objects with Gson, shows or hides the empty placeholder, and rebuilds the adapter with
     * NOSELECT_STATE, which resets every check mark.
     */
    public void show(final int pagnum) {
        LingMeiApi.getMyOperation(getContext(), "40", pagnum, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                if (ApiUtils.CheckCode(response, getContext()) == 10000) {
                    num++;
                    // Page 0 replaces the list and other pages append to it; clearing waits for a
                    // success code, so a failed reload keeps the old rows.
                    if (pagnum == 0) {
                        array.clear();
                    }
                    try {
                        JSONObject obj = new JSONObject(response);
                        JSONArray activity = obj.getJSONObject("data").getJSONArray("activityList");
                        Gson gson = new Gson();
                        for (int i = 0; i < activity.length(); i++) {
                            FollowBean bean = gson.fromJson(activity.get(i).toString(), FollowBean.class);
                            array.add(bean);
                        }
                        if (array.size() > 0) {
                            tv_salary.setVisibility(View.VISIBLE);
                            rootViews.findViewById(R.id.iv_un).setVisibility(View.GONE);
                        } else {
                            rootViews.findViewById(R.id.iv_un).setVisibility(View.VISIBLE);
                            rootViews.findViewById(R.id.iv_un).setBackgroundResource(R.drawable.bg_unti);
                        }
                        adapter = new MyAdapter(getContext(), array, NOSELECT_STATE);
                        lv_list.setAdapter(adapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }


    @Override
    public void onClick(View v) {

    }

    /**
     * The constructor applies one selection action to the fragment's shared state, then getView
     * renders rows from that state. Every action replaces the adapter instead of updating the old
     * one.
     */
    class MyAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<FollowBean> list;
        private HashMap<Integer, Integer> isCheckBoxVisible;

        // position: -3 select all, -4 select none, -1 no item toggled, otherwise the item to toggle
        public MyAdapter(Context context, ArrayList<FollowBean> list, int position) {
            this.inflater = LayoutInflater.from(context);
            this.list = list;
            // Per-instance visibility map; every row starts GONE and the multi-select branches
            // switch rows to VISIBLE.
            isCheckBoxVisible = new HashMap<Integer, Integer>();
            for (int i = 0; i < list.size(); i++) {
                this.isCheckBoxVisible.put(i, View.GONE);
            }
            // Select all rebuilds selectid from scratch, so ids are not added twice when it is
            // pressed again.
            if (isMultiSelect && position == -3) {
                Log.d(TAG, "MyAdapter: 全选");
                selectid.clear();
                for (int i = 0; i < list.size(); i++) {
                    isChecked.put(i, true);
                    isCheckBoxVisible.put(i, View.VISIBLE);
                    selectid.add(list.get(i).getActivityId());
                }
            } else if (isMultiSelect && position == -4) {
                Log.d(TAG, "MyAdapter: 全不选");
                for (int i = 0; i < list.size(); i++) {
                    isCheckBoxVisible.put(i, View.VISIBLE);
                    isChecked.put(i, false);
                }
                selectid.clear();
            } else if (!isMultiSelect && position == NOSELECT_STATE) {
                Log.d(TAG, "MyAdapter:  不是多选状态");
                for (int i = 0; i < list.size(); i++) {
                    isChecked.put(i, false);
                }
            } else if (isMultiSelect && position == NOSELECT_STATE) {
                Log.d(TAG, "MyAdapter:  多选状态");
                for (int i = 0; i < list.size(); i++) {
                    isCheckBoxVisible.put(i, View.VISIBLE);
                    isChecked.put(i, false);
                }
            } else {
                Log.d(TAG, "MyAdapter: .isChecked,size" + isChecked.size());
                Log.d(TAG, "danxuan" + array.get(position).getActivityId());
                for (int i = 0; i < list.size(); i++) {
                    isCheckBoxVisible.put(i, View.VISIBLE);
                }
                Log.d(TAG, "MyAdapter: position" + position);
                if (isMultiSelect == true) {
                    // Unboxing the entry for position needs a value written earlier, because this
                    // branch rewrites only the toggled row.
                    if (true == isChecked.get(position)) {
                        Log.d(TAG, "danxuan  falsearray.size()" + array.size());
                        isChecked.put(position, false);
                        Log.d(TAG, "MyAdapter: selectid" + selectid.size());
                        if (selectid.size() != 0) {
                            for (int i = 0; selectid.size() > i; i++) {
                                Log.d(TAG, "MyAdapter: selectidfor");
                                if (array.get(position).getActivityId().equals(selectid.get(i))) {
                                    // Removes the first entry equal to this row's id string.
                                    selectid.remove("" + array.get(position).getActivityId());
                                    Log.d(TAG, "MyAdapter: selectid.remove");
                                }
                            }
                        }
                        Log.d(TAG, "MyAdapter: selectid" + selectid.size());
                        // Any uncheck means not all rows are selected, so the select-all flag and
                        // image are reset.
                        if (isallselect == true) {
                            Log.d(TAG, "MyAdapter: isallselect");
                            isallselect = false;
                            list_allcheck.setImageResource(R.drawable.pay_bt_end);
                        }
                    } else {
                        Log.d(TAG, "danxuan  truearray.size()" + array.size());
                        isChecked.put(position, true);
                        Log.d(TAG, "MyAdapter: selectid" + selectid.size());
                        // Both branches add only an id that is absent, so selectid holds no
                        // duplicates.
                        if (selectid.size() == 0) {
                            selectid.add("" + array.get(position).getActivityId());
                        } else if (!selectid.contains("" + array.get(position).getActivityId())) {
                            selectid.add("" + array.get(position).getActivityId());
                            Log.d(TAG, "MyAdapter:  selectid.add");
                        }
                        Log.d(TAG, "MyAdapter: selectid" + selectid.size());
                        if (selectid.size() == array.size()) {
                            Log.d(TAG, "MyAdapter: selectid.size() == array.size()");
                            isallselect = true;
                            list_allcheck.setImageResource(R.drawable.pay_bt_start);
                        }
                    }
                }
            }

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

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder v;
            if (convertView == null) {
                v = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_mes, null);
                v.iv_noticpic = (NetImageView) convertView.findViewById(R.id.iv_noticpic);
                v.tv_Name = (TextView) convertView.findViewById(R.id.tv_notictitle);
                v.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
                v.tv_time = (TextView) convertView.findViewById(R.id.tv_noticdata);
                v.cb = (CheckBox) convertView.findViewById(R.id.check);
                convertView.setTag(v);
            } else {
                v = (ViewHolder) convertView.getTag();
            }
            final FollowBean livItem = list.get(position);
            v.tv_Name.setText(livItem.getTitle().toString());
            v.tv_time.setText(DateUtils.getStrTime2(livItem.getCreateDate().toString()));
            // Tapping the image acts like tapping the row: it toggles the row in multi-select and
            // opens the detail otherwise.
            v.iv_noticpic.load(((ListBean) livItem.getImageValueList().get(0)).getImgUrl().toString(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isMultiSelect) {
                        adapter = new MyAdapter(getContext(), array, position);
                        lv_list.setAdapter(adapter);
                    } else {
                        LingMeiUIHelp.showactivity(getContext(), array.get(position).getActivityId(), 0);
                    }
                }
            });
            // Title and time drop listeners and clickability so they do not take taps meant for
            // the row.
            v.tv_Name.setOnClickListener(null);
            v.tv_Name.setClickable(false);
            v.tv_time.setOnClickListener(null);
            v.tv_time.setClickable(false);
            // Both lookups unbox map entries, so each drawn position needs an entry in isChecked
            // and in isCheckBoxVisible.
            v.cb.setChecked(isChecked.get(position));
            v.cb.setVisibility(isCheckBoxVisible.get(position));
            return convertView;
        }

        /**
         * Caches the child views of one row layout so findViewById runs only when a row is first
         * inflated.
         */
        class ViewHolder {
            public CheckBox cb;
            public NetImageView iv_noticpic;
            public TextView tv_Name, tv_time, tv_status;
        }

    }
}
