package com.dl.ling.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

/**
 * The product video page of the shop screen: a JiaoZi player set up with the video url and
 * showing the thumbnail until it plays.
 */
public class VideoFragment extends Fragment {
    private String url = "";
    private String thum;
    private JZVideoPlayerStandard player;

    public void setData(String url) {
        this.url = url;
    }

    public void setThum(String thum) {
        this.thum = thum;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        player = new JZVideoPlayerStandard(getContext());
        player.setUp(url, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
        if (thum != null) {
            ImageLoader.getInstance().displayImage(thum, player.thumbImageView);
        }
        return player;
    }

    @Override
    public void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }
}
