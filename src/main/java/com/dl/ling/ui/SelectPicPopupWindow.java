/*
 * A full-screen popup with two text items, camera and photo, that both pass their clicks to one
 * listener supplied by the caller. The content is inflated from item_picpopup and covers the
 * window with a dark translucent background. Touching the content outside the items closes the
 * popup.
 */
package com.dl.ling.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dl.ling.R;

public class SelectPicPopupWindow extends PopupWindow {

	private TextView item_popupwindows_camera, item_popupwindows_Photo;
	private View menuview;

	/**
	 * itemsOnclick receives clicks from both items, so the caller tells them apart by view id;
	 * tapping an item does not dismiss the popup here.
	 */
	public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnclick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		menuview = inflater.inflate(R.layout.item_picpopup, null);
		item_popupwindows_camera = (TextView) menuview.findViewById(R.id.item_popupwindows_camera);
		item_popupwindows_Photo = (TextView) menuview.findViewById(R.id.item_popupwindows_Photo);
		// 设置按钮监听
		item_popupwindows_camera.setOnClickListener(itemsOnclick);
		item_popupwindows_Photo.setOnClickListener(itemsOnclick);
		// 设置PopupWindow的View
		this.setContentView(menuview);
		// 设置PopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置PopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置PopupWindow弹出窗体可获得焦点
		this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// menuview添加OnTouchListener，触摸时关闭弹出框
		menuview.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touches that the clickable items do not consume reach this listener, which
				// dismisses the popup and returns true to consume the event.
				dismiss();
				return true;
			}
		});

	}

}
