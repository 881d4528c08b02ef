/*
 * Shows one remote image in a NetImageView and remembers the url, so the image loads whether the
 * url or the view arrives first.
 */
package com.dl.ling.fragment;

import android.view.View;

import butterknife.InjectView;

import com.dl.ling.R;
import com.dl.ling.base.BaseFragment;
import com.dl.ling.widget.NetImageView;

public class ImageFragment extends BaseFragment{
    @InjectView(R.id.netimgageview)
    NetImageView netimgageview;
    private String url="";
    public void setData(String url){
        this.url=url;
        // Before injection the view is null, so the url is only stored here, and initData loads
        // the stored url.
        if(netimgageview!=null){
            netimgageview.load(url);
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.image_fragment_base_layout;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        netimgageview.load(url);
    }
}
