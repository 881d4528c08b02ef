/*
 * Builds one home-page list item from an inflated layout holding an image, a title, a time, a tag
 * and a location row. Each constructor inflates the layout into itself, binds the child views,
 * then applies text sizes, tag background and visibility. The constructors with an AttributeSet
 * first read those values from XML attributes. The setters only forward text or an image URL to
 * the bound views.
 */
package com.dl.ling.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dl.ling.R;
import com.dl.ling.utils.ScreenUtil;
import com.dl.ling.widget.ScaleImageView;

/**
 * Des:    首页单条item布局样式
 */
public class FirstBaseView extends RelativeLayout {
    @InjectView(R.id.icon_img)
    ScaleImageView icon_img;
    @InjectView(R.id.title_tv)
    TextView title_tv;
    @InjectView(R.id.time_tv)
    TextView time_tv;
    @InjectView(R.id.tag_tv)
    TextView tag_tv;
    @InjectView(R.id.local_tv)
    TextView local_tv;
    @InjectView(R.id.local_linear)
    LinearLayout local_linear;

    //tag
    private int tagVisable = 8;
    //local
    private int localVisable = 8;

    private int tagTextSize;
    private int titieTextSize;
    private int timeTextSize;
    private Drawable tagTextBack;
    private int localTextSize;
    private Context mContext;
    private View view;
    private int img_wight;
    private int img_height;

    /**
     * Skips readAttars, so all text sizes stay 0, the tag background stays null, and the tag and
     * location row keep the value 8, View.GONE, and stay hidden.
     */
    public FirstBaseView(Context context) {
        super(context);
        mContext = context;
        initView();
        init();
    }

    public FirstBaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        readAttars(context, attrs);
        initView();
        init();
    }

    public FirstBaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        readAttars(context, attrs);
        initView();
        init();
    }

    private void initView() {
        // With attachToRoot true, inflate returns this view itself, so inject binds the fields of
        // this object.
        view = LayoutInflater.from(mContext).inflate(R.layout.first_base_item_layout, this, true);
        ButterKnife.inject(view);
    }


    private void readAttars(Context context, AttributeSet attrs) {
        // Indices 0 to 6 are positions in the FirstBaseView styleable array; sizes default to 0
        // and both visibilities to View.GONE when an attribute is absent.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FirstBaseView);
        tagTextSize = ta.getDimensionPixelOffset(1, 0);
        titieTextSize = ta.getDimensionPixelOffset(2, 0);
        timeTextSize = ta.getDimensionPixelOffset(3, 0);
        tagTextBack = ta.getDrawable(0);
        localTextSize = ta.getDimensionPixelOffset(4, 0);
        localVisable = ta.getInteger(6, View.GONE);
        tagVisable = ta.getInteger(5, View.GONE);
        // The TypedArray is returned to the pool once all seven values are copied out, so it must
        // not be read after this.
        ta.recycle();

    }

    private void init() {
        // Dimensions were read in pixels and go through ScreenUtil.px2sp, because the one-argument
        // setTextSize takes sp.
        tag_tv.setTextSize(ScreenUtil.px2sp(tagTextSize));
        tag_tv.setBackground(tagTextBack);
        title_tv.setTextSize(ScreenUtil.px2sp(titieTextSize));
        time_tv.setTextSize(ScreenUtil.px2sp(timeTextSize));
        local_tv.setTextSize(ScreenUtil.px2sp(localTextSize));
        // The integer from XML is passed through unchecked, so it must be one of View.VISIBLE,
        // INVISIBLE or GONE.
        tag_tv.setVisibility(tagVisable);
        local_linear.setVisibility(localVisable);
    }

    public void setTitle(String title) {
        title_tv.setText(title);
    }

    public void setTime(String time) {
        time_tv.setText(time);
    }

    public void setLocal(String local) {
        local_tv.setText(local);
    }

    public void setTag(String tag) {
        tag_tv.setText(tag);
    }

    public void setImage(String url) {
        icon_img.load(url);
    }

    public void setImage(String url, View.OnClickListener listener) {
        icon_img.load(url, listener);
    }

}
