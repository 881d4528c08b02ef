/*
 * Shows user avatars from a SparseArray of UserBean values, in key order. setUserList swaps in a
 * new array, and getCount and getItem read it by index. getView inflates item_live_user_list once
 * per row, keeps its HeadImageView in a holder tag and loads the avatar of the user at that index.
 */
package com.dl.ling.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dl.ling.R;
import com.dl.ling.bean.UserBean;
import com.dl.ling.widget.HeadImageView;

public class UserListAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    /**
     * Starts empty, so getCount returns 0 until setUserList is called.
     */
    private SparseArray<UserBean> mUsers = new SparseArray<>();
    public UserListAdapter(LayoutInflater layoutInflater) {
        mLayoutInflater = layoutInflater;
    }

    /**
     * Replaces the array by reference and does not notify; the list shows the new users only after
     * notifyDataSetChanged is called.
     */
    public void setUserList(SparseArray<UserBean> users) {
        mUsers = users;
    }

    @Override
    public int getCount() {
        return mUsers.size();
    }

    @Override
    public Object getItem(int position) {
        // valueAt takes an index in key order, so it matches the row shown by getView whatever
        // the keys are.
        return mUsers.valueAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index, not the SparseArray key, so a user's id shifts when users with
        // lower keys are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderUserList viewHolderUserList;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_live_user_list, null);
            viewHolderUserList = new ViewHolderUserList();
            viewHolderUserList.mUhead = (HeadImageView) convertView.findViewById(R.id.av_userHead);
            convertView.setTag(viewHolderUserList);
        } else {
            viewHolderUserList = (ViewHolderUserList) convertView.getTag();
        }

        UserBean user = mUsers.valueAt(position);
        viewHolderUserList.mUhead.loadBuddyAvatar(user.getAvatar());
        return convertView;
    }

    protected class ViewHolderUserList {
        public HeadImageView mUhead;
    }
}
