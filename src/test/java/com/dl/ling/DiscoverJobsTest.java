package com.dl.ling;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.webkit.WebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.dl.ling.ui.MainActivity;

public class DiscoverJobsTest extends AppTest {

    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        System.out.println("STARTED " + intent + " " + intent.getExtras());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    static void dump(String what, Activity a) {
        System.out.println("=== " + what + " " + a.getClass().getSimpleName() + "\n" + screenText(a).replace('\n', '|') + "\nTOAST " + ShadowToast.getTextOfLatestToast());
    }

    static View cell(AdapterView<?> list, int pos) {
        View v = list.getChildAt(pos - list.getFirstVisiblePosition());
        return v != null ? v : list.getAdapter().getView(pos, null, list);
    }

    static void tap(AdapterView<?> list, int pos) {
        list.performItemClick(cell(list, pos), pos, pos);
        settle();
    }

    static void click(View v) {
        v.performClick();
        settle();
    }

    /** Pulls the refresh layout down (refresh) or, scrolled to the end, up (load more). */
    static void pull(View layout, boolean up) {
        View content = ((ViewGroup) layout).getChildAt(0);
        if (up && content instanceof AbsListView) {
            ((AbsListView) content).setSelection(((AbsListView) content).getCount() - 1);
        } else if (up) {
            content.scrollTo(0, 1 << 20);
        }
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, up ? 0 : 800, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, up ? 0 : 800, 0));
        settle();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        settle();
    }

    interface R0 { void run() throws Exception; }
    void safe(String what, R0 r) {
        try { r.run(); } catch (Throwable t) { System.out.println("=== FAIL " + what); t.printStackTrace(System.out); }
    }

    @Test
    public void explore() throws Exception {
        signIn("13900001001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ListView list = (ListView) main.findViewById(R.id.fg_index_list);
        System.out.println("LIST " + list.getAdapter().getCount());
        safe("loadmore", () -> { pull(main.findViewById(R.id.pull_hot_view), true); System.out.println("LIST after up " + list.getAdapter().getCount());
            pull(main.findViewById(R.id.pull_hot_view), true); System.out.println("LIST after up2 " + list.getAdapter().getCount());
            pull(main.findViewById(R.id.pull_hot_view), false); System.out.println("LIST after down " + list.getAdapter().getCount()); });
        int[] slots = {R.id.hot_base_item2, R.id.import_base_item3, R.id.local_base_item1, R.id.sy_base_item2};
        for (int id : slots) safe("slot", () -> { click(main.findViewById(id).findViewById(R.id.icon_img)); dump("slot", next(main)); });
        safe("live", () -> { click(main.findViewById(R.id.iv_play1)); dump("live", next(main)); });
        safe("logo", () -> { tap((AdapterView<?>) main.findViewById(R.id.gv_qiye_bar), 1); dump("logo", next(main)); });
        safe("row", () -> { tap(list, 2); dump("row", next(main)); });
        // picker
        safe("picker", () -> {
            click(main.findViewById(R.id.qiehuan_img));
            Intent req = shadowOf(main).peekNextStartedActivityForResult().intent;
            Activity p = next(main);
            EditText box = (EditText) p.findViewById(R.id.et_search);
            box.setText("shang");
            settle();
            dump("picker search", p);
            tap((AdapterView<?>) p.findViewById(R.id.listview_search_result), 0);
            dump("picker local", p);
            tap((AdapterView<?>) p.findViewById(R.id.lv_local), 3);
            System.out.println("RESULT " + shadowOf(p).getResultCode() + " " + shadowOf(p).getResultIntent().getExtras() + " finishing " + p.isFinishing());
            shadowOf(main).receiveResult(req, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
            settle();
            System.out.println("LIST after pick " + list.getAdapter().getCount());
            dump("home after pick", main);
            click(main.findViewById(R.id.tv_city));
            System.out.println("LIST after city " + list.getAdapter().getCount());
            click(main.findViewById(R.id.tv_china));
            System.out.println("LIST after china " + list.getAdapter().getCount());
        });
        // search
        safe("search", () -> {
            click(main.findViewById(R.id.ed_index_seach));
            Activity s = next(main);
            ((EditText) s.findViewById(R.id.ed_seachtext)).setText("亲子");
            click(s.findViewById(R.id.text_seachbt));
            dump("search results", s);
            click(s.findViewById(R.id.tv_seach_qiye));
            dump("search qiye", s);
            click(s.findViewById(R.id.tv_seach_suyuan));
            dump("search suyuan", s);
            click(s.findViewById(R.id.tv_seach_live));
            dump("search live", s);
            click(s.findViewById(R.id.ed_seachtext));
            dump("search history", s);
            click(s.findViewById(R.id.textView_change));
            dump("search change", s);
        });
        safe("fen", () -> {
            click(main.findViewById(R.id.iv_fifg_fenlei));
            Activity f = next(main);
            click(f.findViewById(R.id.rb_fen_qiye));
            dump("fen qiye", f);
            AdapterView<?> g = (AdapterView<?>) f.findViewById(R.id.lv_fenlei);
            click(cell(g, 1).findViewById(R.id.iv_gv_imgs));
            dump("fen->search", next(f));
            System.out.println("CLICKS " + server.table("tagClicks"));
        });
        safe("act", () -> {
            click(main.findViewById(R.id.ly_index_act));
            Activity a = next(main);
            AdapterView<?> g = (AdapterView<?>) a.findViewById(R.id.gv_act_type);
            for (int i = 1; i <= 4; i++) { tap(g, i); dump("act grid " + i, next(a)); }
        });
        safe("qiye", () -> {
            click(main.findViewById(R.id.index_qiye));
            Activity q = next(main);
            tap((AdapterView<?>) q.findViewById(R.id.list_qiye), 0);
            Activity w = next(q);
            WebView wv = (WebView) w.findViewById(R.id.webView);
            System.out.println("URL " + shadowOf(wv).getLastLoadedUrl());
            Object share = shadowOf(wv).getJavascriptInterface("share");
            share.getClass().getMethod("shareEnt", String.class).invoke(share, "{\"entName\":\"京味\",\"entUrl\":\"http://x/e1\"}");
            settle();
            System.out.println("POPUP " + shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        });
        safe("welfare", () -> {
            click(main.findViewById(R.id.ly_index_gongyi));
            Activity w = next(main);
            dump("welfare", w);
        });
    }
}
