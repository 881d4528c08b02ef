/*
 * Adapter that feeds cart items into order-confirm rows (item_order_confirm) and holds one
 * optional listener for text edits. The inner TxtWatcher tags edits with a row position, so the
 * listener gets the row index together with the current text.
 */
package com.dl.ling.ui.shop.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dl.ling.R;
import com.dl.ling.ui.shop.shopbean.ShopCartBean;

import java.util.List;

public class ConfirmOrderAdapter extends BaseQuickAdapter<ShopCartBean.CartListBean, BaseViewHolder> {
    public interface EditAbleListAdapterListener {
        void onEditTextChanged(int pos, String text);
    }
    private EditAbleListAdapterListener mListener;

    public void setListner(EditAbleListAdapterListener listener) {
        mListener = listener;
    }
    public ConfirmOrderAdapter(@Nullable List<ShopCartBean.CartListBean> data) {
        super(R.layout.item_order_confirm, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartBean.CartListBean item) {

    }

    /**
     * Call buildWatcher before the watcher sees edits; until then mPosition is 0 and edits are
     * reported as row 0.
     */
    public class TxtWatcher implements TextWatcher {
        private int mPosition;

        public void buildWatcher(int position) {
            mPosition = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An empty field is reported as "0". For example, clearing row 3 calls
            // onEditTextChanged(3, "0"), so the listener never gets an empty string.
            if (s.length() > 0) {
                // With no listener set, edits are silently dropped.
                if (mListener != null) {
                    mListener.onEditTextChanged(mPosition, s.toString());
                }
            } else {
                if (mListener != null) {
                    mListener.onEditTextChanged(mPosition, "0");
                }
            }
        }
        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
