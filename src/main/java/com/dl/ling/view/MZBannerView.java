/*
 * Shows a banner carousel: a ViewPager with one page per PubBean, built by holders from
 * MZHolderCreator. setPages swaps the list and creator, and every page is rebuilt. start() posts
 * loopRunnable on a Handler; each tick advances one page and reposts itself, so the loop runs
 * until pause(). While playing, a touch down removes the pending tick and up or cancel reposts it,
 * so a user's drag is never interrupted by an automatic flip.
 */
package com.dl.ling.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dl.ling.bean.PubBean;
import com.dl.ling.holder.MZHolderCreator;
import com.dl.ling.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：每条 banner 一页，start() 后每 3 秒翻到下一页（末页之后回到第一页），手指按住时暂停；
 * 点击某页回调 BannerPageClickListener，position 即这条数据在列表中的下标。
 */
public class MZBannerView extends RelativeLayout {
    /**
     * Interval between automatic page flips, in milliseconds.
     */
    private static final int DELAY = 3000;
    private final ViewPager viewPager;
    private final Handler handler = new Handler();
    private List<PubBean> datas = new ArrayList<>();
    private MZHolderCreator holderCreator;
    private BannerPageClickListener bannerPageClickListener;
    private boolean playing;

    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            // With zero or one item nothing moves, but the runnable still reposts itself.
            if (datas.size() > 1) {
                // With 3 items on page 2, next is 3 % 3 = 0. Smooth scroll is off for that jump,
                // so the pager snaps back to the first page instead of animating across every
                // page.
                int next = (viewPager.getCurrentItem() + 1) % datas.size();
                viewPager.setCurrentItem(next, next != 0);
            }
            handler.postDelayed(this, DELAY);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(new BannerAdapter());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPages(List<PubBean> datas, MZHolderCreator holderCreator) {
        // A null list becomes an empty one, so getCount returns 0.
        this.datas = datas != null ? datas : new ArrayList<PubBean>();
        this.holderCreator = holderCreator;
        viewPager.getAdapter().notifyDataSetChanged();
        // Returns to the first page without animation.
        viewPager.setCurrentItem(0, false);
    }

    public void setBannerPageClickListener(BannerPageClickListener bannerPageClickListener) {
        this.bannerPageClickListener = bannerPageClickListener;
    }

    public void start() {
        playing = true;
        // Removing first keeps repeated start() calls from queuing two ticks, which would make the
        // pages flip twice as often.
        handler.removeCallbacks(loopRunnable);
        handler.postDelayed(loopRunnable, DELAY);
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(loopRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (playing) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(loopRunnable);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Up or cancel restarts a full 3-second wait, measured from when the finger lifts.
                handler.postDelayed(loopRunnable, DELAY);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Stays 0 until a holder creator is set, so instantiateItem never runs without one.
            return holderCreator == null ? 0 : datas.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page gets a new holder and view; destroyed pages are removed and not reused.
            MZViewHolder holder = holderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, datas.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the index into datas that this page was built from.
                    if (bannerPageClickListener != null) bannerPageClickListener.onPageClick(v, position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        // 换了数据时所有页重建
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }
}
