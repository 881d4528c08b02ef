/*
 * Callback for a click on a view inside a list item, given the item's position.
 */
package com.dl.ling.ui;

import android.view.View;

interface InnerItemOnclickListener {
    public void itemClick(View v, int position);
}
