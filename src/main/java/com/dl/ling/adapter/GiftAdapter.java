/*
 * Shows gift entries as rows with a name, comment, issue time and picture. Rows are recycled
 * through a ViewHolder kept in each view's tag, and every field is reset on each bind. A tap on
 * the row's layout hands the context and the bound GiftListBean to LingMeiUIHelp.showgiftx.
 */
package com.dl.ling.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.bean.GiftBean;
import com.dl.ling.widget.NetImageView;

import java.util.List;

public class GiftAdapter extends BaseAdapter {

  private List<GiftBean.GiftListBean > mUserList;

  private Context content;

  public GiftAdapter(Context content, List<GiftBean.GiftListBean> list) {

    this.mUserList = list;
    this.content = content;
  }

  @Override public int getCount() {
    // A null list yields zero rows.
    return mUserList != null ? mUserList.size() : 0;
  }

  @Override public Object getItem(int position) {
    return mUserList.get(position);
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    //1、创建缓存对象
    ViewHolder viewHolder = null;

    //2、检查convertView是否为空
    if (convertView == null) {

      //View对象未被加载过
      //3、加载View对象
      convertView = View.inflate(content, R.layout.item_gift, null);
      //4、创建ViewHolder对象（用来缓存View对象的子View [因为ListView的Item中经常有子View]）
      viewHolder = new ViewHolder();
      //5、将子View加入到缓存对象中

      viewHolder.tv_data_title =  (TextView) convertView.findViewById(R.id.tv_data_title);

      viewHolder.tv_data_neri =  (TextView) convertView.findViewById(R.id.tv_data_neri);
      viewHolder.tv_data_startTime =  (TextView) convertView.findViewById(R.id.tv_data_startTime);
      viewHolder.iv_data_img =  (NetImageView) convertView.findViewById(R.id.iv_data_img);
      viewHolder.ly_gift = (LinearLayout) convertView.findViewById(R.id.ly_gift);
      //6、通过setTag将View和缓存对象绑定起来
      convertView.setTag(viewHolder);
    } else {

      //View对象已经被加载过
      //3、通过getTag找到对应的缓存对象
      viewHolder = (ViewHolder) convertView.getTag();
    }

    GiftBean.GiftListBean user = mUserList.get(position);

    //4、重新设置ViewHolder中子View数据
    viewHolder = (ViewHolder) convertView.getTag();

    viewHolder.tv_data_title.setText(user.getGiftName());
    // A missing comment clears the text, so a recycled row does not keep the previous item's
    // comment.
    if (user.getComment()!=null){
      viewHolder.tv_data_neri.setText(user.getComment());
    } else {
      viewHolder.tv_data_neri.setText("");
    }

    viewHolder.tv_data_startTime.setText(user.getIssueTime());
      viewHolder.iv_data_img.load(user.getPicPath().toString());
    // A tap on the row opens the gift's detail.
    viewHolder.ly_gift.setOnClickListener(new View.OnClickListener() {
      // The listener is replaced on each bind, so a recycled row opens the bean of its current
      // position; user is effectively final, which lets the anonymous class capture it.
      @Override public void onClick(View v) {
        LingMeiUIHelp.showgiftx(content, user);
      }
    });

    return convertView;
  }

  private class ViewHolder {

    TextView tv_data_title;
    TextView tv_data_neri;
    TextView tv_data_startTime;
    NetImageView iv_data_img;
    LinearLayout ly_gift;
  }
}
