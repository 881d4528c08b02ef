/*
 * Shows a pull-to-refresh list of MesBean entries fetched page by page from
 * LingMeiApi.getMessageotification and opens an item's activity when it is tapped. initData and
 * onRefresh both fill couponBeanList with the first page, and onLoadmore appends later pages.
 * pagenum, isfoot and couponBeanList are shared by the three request callbacks, the row click
 * listener and MeanAdapter, which renders couponBeanList directly. Each callback finishes the
 * refresh header or load-more footer and hides the progress dialog, so the widgets never stay
 * stuck loading.
 */
package com.dl.ling.fragment;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseFragment;
import com.dl.ling.bean.DataUserBean;
import com.dl.ling.bean.LiveBean;
import com.dl.ling.bean.MesBean;
import com.dl.ling.utils.NetworkUtil;
import com.dl.ling.widget.MyListView;
import com.dl.ling.widget.NetImageView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.MaterialHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also receives the pull-down and pull-up events of mRefreshLayout through
 * OnRefreshLoadmoreListener.
 */
public class RecommentFragment extends BaseFragment implements OnRefreshLoadmoreListener {
   /**
    * 控件
    */
   @InjectView(R.id.lv_list)
   MyListView listview;
   /**
    * Looked up in initView; the callbacks of onRefresh and onLoadmore call finishRefresh and
    * finishLoadmore on it.
    */
   RefreshLayout mRefreshLayout;
   ScrollView sv_gv;
   /**
    * Kept so the initData callback can still reach ly_un and iv_un after initView has returned.
    */
   View rootView;

   /**
    * 判断是否为最后一页
    */
   boolean isfoot = false;

   /**
    * 数据集合
    */
   //个人信息
   DataUserBean userBean = new DataUserBean();
   ArrayList<LiveBean> listBeenlist = new ArrayList<>();
   /**
    * Tag used by every request callback when logging errors and responses.
    */
   String TAG = "OneFragment";

   @Override
   protected int setContentView() {

      return R.layout.activity_lists;
   }

   @Override
   public void initView(View view) {
      rootView = view;
      // When the network is available the dialog is hidden at once; otherwise it stays up until
      // the initData callback hides it.
      this.showProgressDialog(getContext(), "提示", "正在加载......");
      sv_gv = (ScrollView) view.findViewById(R.id.sv_gv);
      userBean = LMAppContext.getInstance().getLoginUser();
      mRefreshLayout = (RefreshLayout) view.findViewById(R.id.pull_hot_view);

      if (NetworkUtil.isAvailable(getActivity())) {
         this.hideProgressDialog();
         view.findViewById(R.id.ly_un).setVisibility(View.GONE);
      } else {
         LMAppContext.getInstance().showToastShort("请检查您当前网络");
         view.findViewById(R.id.ly_un).setVisibility(View.VISIBLE);
      }

      // position indexes couponBeanList directly, the same list MeanAdapter draws from.
      listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            LingMeiUIHelp.showactivity(getContext(), couponBeanList.get(position).getActivityId(), 0);
         }
      });
      // Attached while the list is still empty, so getCount starts at 0 until a response fills
      // couponBeanList.
      listview.setAdapter(meanAdapter);
      mRefreshLayout.setOnRefreshLoadmoreListener(this);
      // With auto load-more off, onLoadmore runs only when the user pulls past the footer.
      mRefreshLayout.setEnableAutoLoadmore(false);
      mRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
      mRefreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setAnimatingColor(getResources().getColor(R.color.color_blue_12b7f5)));

   }

   @Override
   public void onResume() {
      super.onResume();

   }

   @Override
   public void initData() {


      // Requests page pagenum, which is 1 here unless a load-more has already advanced it.
      LingMeiApi.getMessageotification(getContext(), pagenum, 1, new StringCallback() {
         @Override
         public void onError(Call call, Exception e) {
            Log.d(TAG, "onError: " + e.getMessage());
            hideProgressDialog();
         }

         @Override
         public void onResponse(String response) {
            Log.d(TAG, "onResponse: response");
            // Only code 10000 is parsed; any other code leaves the list as it was and only hides
            // the dialog.
            if (ApiUtils.CheckCode(response, getContext()) == 10000) {
               try {
                  // Each element of data.restMajorActivities is turned into a MesBean with Gson,
                  // in array order.
                  JSONArray data = new JSONObject(response).getJSONObject("data").getJSONArray("restMajorActivities");
                  // Clearing first makes a reload replace the entries instead of appending
                  // duplicates.
                  couponBeanList.clear();
                  Gson gson = new Gson();
                  for (int i = 0; i < data.length(); i++) {
                     couponBeanList.add((gson.fromJson(data.get(i).toString(), MesBean.class)));
                  }
              // An empty page shows the ly_un placeholder with the bg_unti image; a non-empty one
              // hides it, which also clears the placeholder initView showed when offline.
              if(couponBeanList.size()==0) {
                 rootView.findViewById(R.id.ly_un).setVisibility(View.VISIBLE);
                 rootView.findViewById(R.id.iv_un).setBackgroundResource(R.drawable.bg_unti);
              }else{
                 rootView.findViewById(R.id.ly_un).setVisibility(View.GONE);
              }
                  // The adapter is first attached in initView; onRefresh and onLoadmore only call
                  // notifyDataSetChanged and rely on it being set.
                  listview.setAdapter(meanAdapter);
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

   @Override
   public void onClick(View v) {

   }


   @Override
   public void onDestroy() {
      // Returns the paging state and the list to their starting values when the fragment is
      // destroyed.
      pagenum = 1;
      isfoot = false;
      couponBeanList.clear();
      super.onDestroy();
   }
 /**
  * The only data source of MeanAdapter, so every change to it is followed by notifyDataSetChanged
  * or setAdapter.
  */
 List<MesBean> couponBeanList = new ArrayList<>();
   MeanAdapter meanAdapter = new MeanAdapter();


   @Override
   public void onRefresh(RefreshLayout refreshlayout) {
      this.showProgressDialog(getContext(), "提示", "正在加载....");

      // Resetting before the request means the next load-more asks for page 2 and is not skipped
      // by a stale isfoot.
      isfoot = false;
      pagenum = 1;
      LingMeiApi.getMessageotification(getContext(), pagenum, 1, new StringCallback() {
         @Override
         public void onError(Call call, Exception e) {
            Log.d(TAG, "onError: " + e.getMessage());
            hideProgressDialog();
            // Every outcome finishes the header and re-enables load-more, so the list can be
            // pulled up again after a failed refresh.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setEnableLoadmore(true);
         }

         @Override
         public void onResponse(String response) {
            Log.d(TAG, "onResponse: response");
            if (ApiUtils.CheckCode(response, getContext()) == 10000) {
               try {
                  JSONArray data = new JSONObject(response).getJSONObject("data").getJSONArray("restMajorActivities");
                  couponBeanList.clear();
                  Gson gson = new Gson();
                  for (int i = 0; i < data.length(); i++) {
                     couponBeanList.add((gson.fromJson(data.get(i).toString(), MesBean.class)));
                  }
                  meanAdapter.notifyDataSetChanged();
                  mRefreshLayout.finishRefresh();
                  mRefreshLayout.setEnableLoadmore(true);

               } catch (JSONException e) {
                  e.printStackTrace();
                  hideProgressDialog();
                  mRefreshLayout.finishRefresh();
                  mRefreshLayout.setEnableLoadmore(true);
               }
            } else {
               mRefreshLayout.finishRefresh();
               mRefreshLayout.setEnableLoadmore(true);
            }
            // Runs after every response outcome, including the parse failure path.
            hideProgressDialog();
         }
      });


   }

   /**
    * Highest page requested so far; onLoadmore increments it before the request and decrements it
    * on error or on a non-10000 code, so the next pull asks for the same page again.
    */
   int pagenum = 1;

   @Override
   public void onLoadmore(RefreshLayout refreshlayout) {
      // Once isfoot is set, no request is sent and the footer is just finished.
      if (isfoot == false) {
         this.showProgressDialog(getContext(), "提示", "正在加载....");
         pagenum++;
         LingMeiApi.getMessageotification(getContext(), pagenum, 1, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
               Log.d(TAG, "onError: " + e.getMessage());
               pagenum--;
               hideProgressDialog();
               mRefreshLayout.finishLoadmore();
               mRefreshLayout.resetNoMoreData();
            }

            @Override
            public void onResponse(String response) {
               Log.d(TAG, "onResponse: response");
               if (ApiUtils.CheckCode(response, getContext()) == 10000) {
                  try {
                     // Entries are appended after the earlier pages, without clearing.
                     JSONArray data = new JSONObject(response).getJSONObject("data").getJSONArray("restMajorActivities");
                     Gson gson = new Gson();
                     for (int i = 0; i < data.length(); i++) {
                        couponBeanList.add((gson.fromJson(data.get(i).toString(), MesBean.class)));
                     }

                     // A total that is not a multiple of 10 marks the last page: 20 loaded plus 5
                     // returned gives 25, 25 % 10 = 5, so isfoot becomes true; a page of 10 keeps
                     // the total at 30 and isfoot false.
                     if (couponBeanList.size() % 10 != 0) {
                        isfoot = true;
                     }
                     meanAdapter.notifyDataSetChanged();
                     mRefreshLayout.finishLoadmore();
                  } catch (JSONException e) {
                     e.printStackTrace();
                     hideProgressDialog();
                     mRefreshLayout.finishLoadmore();
                     mRefreshLayout.resetNoMoreData();

                  }
               } else {
                  pagenum--;
                  mRefreshLayout.finishLoadmore();
               }
            }
         });
         // Runs right after the request is enqueued, not when its response arrives.
         hideProgressDialog();
      } else {
         // resetNoMoreData returns the footer to its normal state, so later pulls still reach
         // onLoadmore and take this branch again.
         mRefreshLayout.finishLoadmore();
         mRefreshLayout.resetNoMoreData();
         hideProgressDialog();

      }


   }

   /**
    * Builds one row per couponBeanList entry; item ids are the row positions.
    */
   class MeanAdapter extends BaseAdapter {


      @Override
      public int getCount() {
         return couponBeanList.size();
      }

      @Override
      public Object getItem(int position) {
         return couponBeanList.get(position);
      }

      @Override
      public long getItemId(int position) {
         return position;
      }

      @Override
      public View getView(final int position, View convertView, ViewGroup parent) {
         ViewHolder viewHolder;
         // A row layout is inflated only when there is no recycled view; the ViewHolder kept in
         // its tag saves later findViewById calls.
         if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(getContext(), R.layout.item_viewlist2, null);
            viewHolder.tv_listview2_title = (TextView) convertView.findViewById(R.id.tv_listview2_title);
            viewHolder.iv_listview2 = (NetImageView) convertView.findViewById(R.id.iv_listview2);
            viewHolder.iv_listview2_player = (ImageView) convertView.findViewById(R.id.iv_listview2_player);
            convertView.setTag(viewHolder);
         } else {
            viewHolder = (ViewHolder) convertView.getTag();
         }
         viewHolder.tv_listview2_title.setText(couponBeanList.get(position).getTitle().toString());
         // The image gets its own click listener that opens the same activityId as a row click.
         viewHolder.iv_listview2.load(couponBeanList.get(position).getImgUrl().toString(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               LingMeiUIHelp.showactivity(getContext(), couponBeanList.get(position).getActivityId(), 0);
            }
         });
         return convertView;
      }

      /**
       * Holds the child views of one item_viewlist2 row for reuse while scrolling.
       */
      class ViewHolder {
         private NetImageView iv_listview2;
         private TextView tv_listview2_title;
         private ImageView iv_listview2_player;
      }
   }
}
