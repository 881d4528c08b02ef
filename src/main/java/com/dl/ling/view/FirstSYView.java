/*
 * Builds the top block of the home page: a large image, a round company logo and a title. Every
 * constructor inflates the layout into itself, binds the views, and styles the logo as a circle
 * with a white border of width 7. Only the three-argument constructor also offsets the logo
 * downward by half the main image's height. The setters forward a title or image URLs, optionally
 * with a click listener, to the bound views.
 */
package com.dl.ling.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dl.ling.R;
import com.dl.ling.widget.RoundNetImageView;
import com.dl.ling.widget.ScaleImageView;

/**
 * Des:    首页顶部
 */
public class FirstSYView extends RelativeLayout {

   //主图片
    @InjectView(R.id.sy_icon_img)
    ScaleImageView icon_img;
    //公司图片
    @InjectView(R.id.sy_company_img)
    RoundNetImageView sy_company_img;

    //title
    @InjectView(R.id.sy_title)
    TextView sy_title;


    private Context mContext;
    private View view;
    private int height;

    public FirstSYView(Context context) {
        super(context);
        mContext = context;
        initview();
    }


    public FirstSYView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initview();
    }

    public FirstSYView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initview();
        initCompantIcon();
    }

    private void initview() {
        // With attachToRoot true, inflate returns this view, so inject binds this object's
        // annotated fields.
        view = LayoutInflater.from(mContext).inflate(R.layout.first_sy_item_layout, this, true);
        ButterKnife.inject(view);
        sy_company_img.setBorderWidth(7);
        sy_company_img.setBorderColor(mContext.getResources().getColor(R.color.white));
        sy_company_img.setShapeType(RoundNetImageView.SHAPE_CIRCLE);
    }

    private void initCompantIcon() {
         height = icon_img.getHeight();


        // LayoutParams here is RelativeLayout.LayoutParams, so the cast holds only while the
        // logo's parent in the inflated layout is a RelativeLayout.
        LayoutParams lp = (LayoutParams) sy_company_img.getLayoutParams();
        // Integer division: an image height of 301 gives a top margin of 150.
        lp.topMargin = height/2;
        sy_company_img.setLayoutParams(lp);

    }

    public void setTitle(String title) {
        sy_title.setText(title);
    }

    public void setIconImag(String url) {
        icon_img.load(url);
    }

    public void setIconImag(String url, View.OnClickListener listener) {
        icon_img.load(url, listener);
    }

    public void setCompImag(String url) {
        sy_company_img.load(url);
    }

    public void setCompImag(String url, View.OnClickListener listener) {
        sy_company_img.load(url, listener);
    }



}
