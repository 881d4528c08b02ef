/*
 * Shows a paged list of enterprise entries fetched from the server, opens an entry's web page on
 * click, and offers a multi-select mode for deleting entries in bulk. Every state change builds a
 * fresh MyAdapter and sets it on the list. The adapter's constructor, steered by its point
 * argument and the fragment's isMultiSelect flag, rewrites the shared isChecked map, the selectid
 * list and the select-all icon. show fetches a page into array, and a successful delete reloads
 * page 0. All mutable state lives in fragment fields shared by the click listener, the network
 * callbacks and the adapter.
 */
package com.dl.ling.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseFragment;
import com.dl.ling.bean.QiBean;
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

public class TwoFragment extends BaseFragment {
	String TAG = "TwoFragment";

	TextView tv_salary;
	MyListView lv_list;
	ImageView list_allcheck;
	ScrollView sv_gv;
	/**
	 * Enterprise ids ticked in multi-select mode; joined by listToString into the delete request,
	 * and cleared after a successful delete or when multi-select is left.
	 */
	private ArrayList<String> selectid = new ArrayList<>();
	private RelativeLayout layout;
	private TextView delete;
	/**
	 * Point value meaning no single row was clicked; the select-all button passes -3 to tick every
	 * row and -4 to untick every row.
	 */
	private static final int NOSELECT_STATE = -1;
	/**
	 * True while checkboxes are shown; decides whether a row click toggles its box or opens the
	 * web page.
	 */
	private boolean isMultiSelect = false;

	private boolean isall = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected int setContentView() {
		return R.layout.activity_titles_list;

	}

	@Override
    public void onClick(View v) {
    }

	private MyAdapter adapter;
	private ArrayList<QiBean> array = new ArrayList<>();
	/**
	 * Checked state per row position, held by the fragment rather than the adapter so it outlives
	 * each replaced adapter; getView reads it for every row.
	 */
	private HashMap<Integer, Boolean> isChecked = new HashMap<Integer, Boolean>();

	/**
	 * Joins elements by their string form with commas and no trailing comma: ["7","9"] gives
	 * "7,9", and null or empty gives "".
	 */
	public static String listToString(ArrayList list) {
		StringBuilder sb = new StringBuilder();
		if (list == null || list.size() <= 0) {
			return sb.toString();
		} else {
			for (int i = 0; i < list.size(); i++) {
				if (i < list.size() - 1) {
					sb.append(list.get(i) + ",");
				} else {
					sb.append(list.get(i));
				}
			}
			return sb.toString();
		}

	}

	@Override
	public void onDestroy() {
		// num counts successful page loads in show and is reset here.
		num = 0;
		super.onDestroy();
	}

	@Override
	public void initView(View view) {
		tv_salary = (TextView) view.findViewById(R.id.tv_salary);
		lv_list = (MyListView) view.findViewById(R.id.lv_qiyelist);
		list_allcheck = (ImageView) view.findViewById(R.id.list_allcheck);
		sv_gv = (ScrollView) view.findViewById(R.id.sv_qiyegv);
		layout = (RelativeLayout) view.findViewById(R.id.rl_attqiye_mes);
		delete = (TextView) view.findViewById(R.id.btn_qiyedelete);
		// All three clickable views share one listener that switches on the view id.
		list_allcheck.setOnClickListener(onClickListener);
		delete.setOnClickListener(onClickListener);
		tv_salary.setOnClickListener(onClickListener);
	}

	@Override
	public void initData() {
		// Loads the first page as soon as data setup runs.
		show(0);
		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (isMultiSelect) {

					// Passing the clicked position sends the constructor into its last branch,
					// which flips that row's checked state and updates selectid and the select-all
					// icon.
					adapter = new MyAdapter(getContext(), array, position);
					lv_list.setAdapter(adapter);
				} else {
					LingMeiUIHelp.showqiyeWebView(getContext(), array.get(position).getWebUrl());
				}

			}
		});

	}

	/**
	 * Whether the select-all icon is in its all-selected state; flipped by the select-all button,
	 * and also set or cleared by the adapter constructor when single clicks complete or break a
	 * full selection.
	 */
	boolean isallselect = false;

	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.list_allcheck:
				// In multi-select with everything ticked, -4 unticks all rows and empties
				// selectid; otherwise -3 ticks all rows and refills selectid from every entry.
				if (isallselect && isMultiSelect) {

					adapter = new MyAdapter(getContext(), array, -4);

					lv_list.setAdapter(adapter);
					list_allcheck.setImageResource(R.drawable.pay_bt_end);
				} else {

					list_allcheck.setImageResource(R.drawable.pay_bt_start);

					adapter = new MyAdapter(getContext(), array, -3);

					lv_list.setAdapter(adapter);
				}

				// The flag flips after either branch, so successive presses alternate between the
				// two.
				isallselect = isallselect ? false : true;
				break;
			case R.id.btn_qiyedelete:
				// Sends the comma-joined ids; only when CheckCode returns 10000 does it leave
				// multi-select, reload, clear the selection, hide the action bar, show a toast and
				// reset the icon. Failures are only logged.
				LingMeiApi.deleteBrowsingHistory(getContext(), "30", listToString(selectid), new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
						Log.d(TAG, "onError: " + e.getMessage());
					}

					@Override
					public void onResponse(String response) {
						if (ApiUtils.CheckCode(response, getContext()) == 10000) {
							isMultiSelect = false;

							for (int i = 0; i < array.size(); i++) {

								for (int y = 0; y < selectid.size(); y++) {
									if (array.get(i).equals(selectid.get(y))) {
										array.remove(i);
									}
								}
							}
							// Page 0 clears array before adding the server's entries, so the list
							// afterwards shows what the server returns.
							show(0);
							selectid.clear();
							layout.setVisibility(View.GONE);
							LMAppContext.getInstance().showToastShort("取消关注成功");
							list_allcheck.setImageResource(R.drawable.pay_bt_end);
						}
					}
				});

				break;

			case R.id.tv_salary:
				// Leaving multi-select clears the selection and rebuilds with hidden checkboxes;
				// entering shows the action layout and rebuilds with NOSELECT_STATE, whose
				// multi-select branch makes every checkbox visible and unticked.
				if (isMultiSelect) {
					isMultiSelect = false;
					selectid.clear();
					tv_salary.setVisibility(View.VISIBLE);
					adapter = new MyAdapter(getContext(), array, NOSELECT_STATE);
					lv_list.setAdapter(adapter);
					layout.setVisibility(View.GONE);
					list_allcheck.setImageResource(R.drawable.pay_bt_end);

				} else {

					isMultiSelect = true;
					selectid.clear();
					// Entering multi-select starts with nothing ticked, so the all-selected flag
					// is reset to match.
					isallselect = false;
					layout.setVisibility(View.VISIBLE);
					for (int po = 0; po < array.size(); po++) {
						adapter.isCheckBoxVisible.put(po, View.VISIBLE);
					}
					adapter = new MyAdapter(getContext(), array, NOSELECT_STATE);
					lv_list.setAdapter(adapter);

				}
				break;
			default:
				break;

			}
		}
	};
	int num = 0;

	/**
	 * Requests page pagenum; on code 10000 it parses data.enterpriseList with Gson into QiBean
	 * entries, adds them to array, and rebuilds the adapter. A JSONException is printed and leaves
	 * array with whatever was added before it.
	 */
	public void show(final int pagenum) {
		Log.d(TAG, "show: " + pagenum);
		LingMeiApi.getMyOperation(getContext(), "50", pagenum, new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				Log.d(TAG, "onError: " + e.getMessage());
			}

			@Override
			public void onResponse(String response) {
				if (ApiUtils.CheckCode(response, getContext()) == 10000) {
					num++;
					try {
						// Page 0 replaces the list and other pages append: page 0 with 5 entries
						// then page 1 with 3 leaves 8.
						if (pagenum == 0) {
							array.clear();
						}
						JSONObject jsonObject = new JSONObject(response);
						JSONObject jsonObject1 = jsonObject.getJSONObject("data");
						JSONArray jsonArray = jsonObject1.getJSONArray("enterpriseList");
						Gson gson = new Gson();
						for (int i = 0; i < jsonArray.length(); i++) {
							QiBean bean = gson.fromJson(jsonArray.get(i).toString(), QiBean.class);
							array.add(bean);
						}

						// The multi-select toggle appears once there are entries; nothing here
						// hides it again.
						if (array.size() > 0) {
							tv_salary.setVisibility(View.VISIBLE);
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

	/**
	 * The point argument chooses what the constructor does to the shared selection state before
	 * rows are drawn; isCheckBoxVisible is per adapter and starts with every row hidden.
	 */
	class MyAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private ArrayList<QiBean> list = new ArrayList<>();
		int point;
		private HashMap<Integer, Integer> isCheckBoxVisible;

		public MyAdapter(Context context, ArrayList<QiBean> list, int point) {
			this.inflater = LayoutInflater.from(context);
			this.list = list;
			this.point = point;
			isCheckBoxVisible = new HashMap<Integer, Integer>();
			for (int i = 0; i < list.size(); i++) {
				Log.d(TAG, "MyAdapter: isCheckBoxVisible");
				isCheckBoxVisible.put(i, View.GONE);
			}

			// Select-all in multi-select: every row ticked and visible, and selectid rebuilt from
			// all entry ids so it holds no leftovers.
			if (isMultiSelect && point == -3) {
				Log.d(TAG, "MyAdapter: 全选");
				selectid.clear();
				for (int i = 0; i < list.size(); i++) {
					isChecked.put(i, true);
					isCheckBoxVisible.put(i, View.VISIBLE);
					selectid.add(list.get(i).getEnterpriseId());
				}
			} else if (isMultiSelect && point == -4) {
				Log.d(TAG, "MyAdapter: 全不选");
				for (int i = 0; i < list.size(); i++) {
					isCheckBoxVisible.put(i, View.VISIBLE);
					isChecked.put(i, false);

				}
				selectid.clear();
			} else if (!isMultiSelect && point == NOSELECT_STATE) {
				Log.d(TAG, "MyAdapter:  不是多选状态");
				for (int i = 0; i < list.size(); i++) {

					isChecked.put(i, false);
				}
			}
			// 多选下全不选
			else if (isMultiSelect && point == NOSELECT_STATE) {
				Log.d(TAG, "MyAdapter:  多选状态");
				for (int i = 0; i < list.size(); i++) {
					isCheckBoxVisible.put(i, View.VISIBLE);
					isChecked.put(i, false);

				}
			}
			// 选中某项
			else {

				Log.d(TAG, "MyAdapter: .isChecked,size" + isChecked.size());
				Log.d(TAG, "danxuan" + array.get(point).getEnterpriseId());
				for (int i = 0; i < list.size(); i++) {

					isCheckBoxVisible.put(i, View.VISIBLE);

				}
				Log.d(TAG, "MyAdapter: position" + point);
				if (isMultiSelect) {
					// Needs an isChecked entry for point, which earlier constructor calls put in
					// for every position.
					if (isChecked.get(point)) {

						Log.d(TAG, "danxuan  falsearray.size()" + array.size());
						isChecked.put(point, false);// 更改指定checkbox图片

						Log.d(TAG, "MyAdapter: selectid" + selectid.size());
						if (selectid.size() == 0) {
						} else {
							for (int i = 0; i < selectid.size(); i++) {
								Log.d(TAG, "MyAdapter: selectidfor");
								if (array.get(point).getEnterpriseId().equals(selectid.get(i))) {
									selectid.remove("" + array.get(point).getEnterpriseId());
									Log.d(TAG, "MyAdapter: selectid.remove");
								}
							}
						}
						Log.d(TAG, "MyAdapter: selectid" + selectid.size());
						// Unticking one row breaks a full selection, so the all-selected flag and
						// icon are cleared.
						if (isallselect == true) {
							Log.d(TAG, "MyAdapter: isallselect");
							isallselect = false;

							list_allcheck.setImageResource(R.drawable.pay_bt_end);
						}

					} else {
						Log.d(TAG, "danxuan  truearray.size()" + array.size());
						isChecked.put(point, true);// 更改指定checkbox图片

						Log.d(TAG, "MyAdapter: selectid" + selectid.size());
						if (selectid.size() == 0) {
							selectid.add("" + array.get(point).getEnterpriseId());
						} else {
							Log.d(TAG, "MyAdapter: selectidfor");
							// 只在未选中时加入，避免重复的id
							if (!selectid.contains("" + array.get(point).getEnterpriseId())) {
								selectid.add("" + array.get(point).getEnterpriseId());
								Log.d(TAG, "MyAdapter:  selectid.add");
							}

						}
						Log.d(TAG, "MyAdapter: selectid" + selectid.size());
						// With 3 entries and two already ticked, ticking the third makes selectid
						// size 3 equal array size 3, so the icon switches to all-selected.
						if (selectid.size() == array.size()) {
							Log.d(TAG, "MyAdapter: selectid.size() == array.size()");
							list_allcheck.setImageResource(R.drawable.pay_bt_start);
							isallselect = true;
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
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * 把控件都存放在一个自定义的ViewHolder类里
		 */
		class ViewHolder {
			public CheckBox cb;
			LinearLayout ly_qiye_ction;
			public NetImageView tv_ation_qimg;
			public TextView tv_ation_qiye;
			public TextView tv_ation_qiyelogo;

		}

		/**
		 * Reuses row views through the ViewHolder tag, then binds name, label, checked state from
		 * isChecked and checkbox visibility from this adapter's map.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			MyAdapter.ViewHolder holder = null;

			if (convertView == null) {
				holder = new MyAdapter.ViewHolder();
				convertView = inflater.inflate(R.layout.item_attion_qiye, null);
				holder.tv_ation_qimg = (NetImageView) convertView.findViewById(R.id.tv_ation_qimg);

				holder.tv_ation_qiye = (TextView) convertView.findViewById(R.id.tv_ation_qiye);
				holder.tv_ation_qiyelogo = (TextView) convertView.findViewById(R.id.tv_ation_qiyelogo);
				holder.cb = (CheckBox) convertView.findViewById(R.id.check);
				holder.ly_qiye_ction = (LinearLayout) convertView.findViewById(R.id.ly_qiye_ction);

				convertView.setTag(holder);
			} else {
				holder = (MyAdapter.ViewHolder) convertView.getTag();
			}
			final QiBean messageBean = list.get(position);
			holder.tv_ation_qiye.setText(messageBean.getEnterpriseName().toString());

			holder.tv_ation_qiyelogo.setText(messageBean.getEnterpriseLabel().toString());
			// isChecked must hold an entry for every position, which the constructor branches put
			// in for 0 to size-1.
			holder.cb.setChecked(isChecked.get(position));

			// The image's click listener repeats the row click handler from initData: toggle in
			// multi-select, open the web page otherwise.
			holder.tv_ation_qimg.load(messageBean.getEnterpriseImageUrl().toString(), new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (isMultiSelect) {

						adapter = new MyAdapter(getContext(), array, position);
						lv_list.setAdapter(adapter);
					} else {
						LingMeiUIHelp.showqiyeWebView(getContext(), array.get(position).getWebUrl());
					}
				}
			});

			holder.cb.setVisibility(isCheckBoxVisible.get(position));// 这里决定checkbox显示与否
			return convertView;

		}
	}
}
