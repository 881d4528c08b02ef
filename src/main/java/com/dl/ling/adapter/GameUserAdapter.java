/*
 * Lists GameBean entries as rows showing a picture and a click count, caching each row's child
 * views in a ViewHolder attached through setTag.
 */
package com.dl.ling.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.bean.GameBean;
import com.dl.ling.widget.NetImageView;

import java.util.List;

public class GameUserAdapter extends BaseAdapter {

  private Context content;
  private List<GameBean> mUserList;

  public GameUserAdapter(Context content, List<GameBean> list) {




    this.mUserList = list;
    this.content = content;
  }

  @Override public int getCount() {
    // A null list counts as empty, so no row is requested instead of calling size() on null.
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
      convertView = View.inflate(content, R.layout.item_hot_user, null);
      //4、创建ViewHolder对象（用来缓存View对象的子View [因为ListView的Item中经常有子View]）
      viewHolder = new ViewHolder();
      //5、将子View加入到缓存对象中

      viewHolder.mUserNick = (TextView) convertView.findViewById(R.id.tv_live_name);
      viewHolder.mUserNums = (TextView) convertView.findViewById(R.id.tv_live_num);
      viewHolder.mUserPic = (NetImageView) convertView.findViewById(R.id.iv_live_user_pic);
      //6、通过setTag将View和缓存对象绑定起来
      convertView.setTag(viewHolder);
    } else {

      //View对象已经被加载过
      //3、通过getTag找到对应的缓存对象
      viewHolder = (ViewHolder) convertView.getTag();
    }

    GameBean user = mUserList.get(position);

    //4、重新设置ViewHolder中子View数据
    viewHolder = (ViewHolder) convertView.getTag();

    // The count is turned into a String first, because passing a plain int to TextView.setText
    // would look it up as a string resource id.
    viewHolder.mUserNums.setText(String.valueOf(user.getClickNum()));

    // NetImageView fetches the picture from the bean's pic URL on every bind.
    viewHolder.mUserPic.load(user.getPic());

    return convertView;
  }

  private class ViewHolder {
    public NetImageView mUserPic;

    public TextView mUserNums;

    public TextView mUserNick;
  }
}
