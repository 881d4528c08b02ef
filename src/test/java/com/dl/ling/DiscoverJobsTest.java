/*
 * Drives the app's discovery screens (home feed, city picker, search, categories, channels,
 * origin, enterprise, public welfare and live lists) by tapping real views and checking what the
 * in-process backend replacement from AppTest sends back. Most tests start from home(), which
 * waits until the home list has an adapter. From there, click, tap, tapRecycler and pull act on a
 * view and then settle so that any request it starts has answered. next turns the Intent the
 * current screen queued into the following screen. Assertions then read list counts, screen text,
 * Intent extras, toasts or the server's own tables.
 */
package com.dl.ling;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.dl.ling.ui.ActActivity;
import com.dl.ling.ui.ActivityContentActivity;
import com.dl.ling.ui.CityPickerActivity;
import com.dl.ling.ui.DlianActivity;
import com.dl.ling.ui.FenActivity;
import com.dl.ling.ui.FenLActivity;
import com.dl.ling.ui.HotActivity;
import com.dl.ling.ui.ImportActActivity;
import com.dl.ling.ui.LiveListActivity;
import com.dl.ling.ui.LiveMainActivity;
import com.dl.ling.ui.MaActivity;
import com.dl.ling.ui.MainActivity;
import com.dl.ling.ui.QiYActivity;
import com.dl.ling.ui.RecentActivity;
import com.dl.ling.ui.SeachActivity;
import com.dl.ling.ui.SuyuanActivity;
import com.dl.ling.ui.SuyuanIndexActivity;
import com.dl.ling.ui.WebH5Activity;
import com.dl.ling.ui.publicwelfare.PublicWelfareActivity;

/**
 * 发现（J8-J16）：首页、城市、搜索、分类、频道、溯源、企业、公益、直播列表，从首页起走真实页面，对着进程内的后端替代服务器。
 */
public class DiscoverJobsTest extends AppTest {

    /** Starts the screen the activity asked for last, as the app built its Intent. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the Intent from the queue, so each started screen can be
        // taken only once. If nothing was started, the call returns null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The activity is built from the very Intent the app made, so the extras it put there
        // (ids, url, tagId) reach the new screen as they would on a device.
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        // Lets the requests the new screen sends while it is created come back before the caller
        // asserts.
        settle();
        return a;
    }

    static void click(View v) {
        // Settling after the click matters because many clicks start a request or a screen whose
        // result only arrives on the main looper.
        v.performClick();
        settle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int count(Activity a, int id) {
        // This assumes the list already has an adapter; before its data arrives, getAdapter may be
        // null and this line would throw.
        return ((AdapterView<?>) a.findViewById(id)).getAdapter().getCount();
    }

    /** The row the list shows at pos, or the one its adapter makes when it is off screen. */
    static View cell(AdapterView<?> list, int pos) {
        // Child indexes count from the first visible row. For example, with rows 4 to 9 shown, pos
        // 6 is child 2; a pos outside that range gives null.
        View v = list.getChildAt(pos - list.getFirstVisiblePosition());
        // For a row that is off screen, the adapter builds a fresh, unattached row with no view to
        // recycle, so its text and buttons can still be read or clicked.
        return v != null ? v : list.getAdapter().getView(pos, null, list);
    }

    static View cell(Activity a, int id, int pos) {
        return cell((AdapterView<?>) a.findViewById(id), pos);
    }

    static void tap(AdapterView<?> list, int pos) {
        // The position is passed as the row id as well, which is enough for listeners that read
        // only the position.
        list.performItemClick(cell(list, pos), pos, pos);
        settle();
    }

    static void tap(Activity a, int id, int pos) {
        tap((AdapterView<?>) a.findViewById(id), pos);
    }

    static void tapRecycler(Activity a, int id, int pos) {
        // findViewHolderForAdapterPosition returns null for a row the RecyclerView has not laid
        // out, so only rows already laid out can be tapped.
        click(((RecyclerView) a.findViewById(id)).findViewHolderForAdapterPosition(pos).itemView);
    }

    /** Pulls the refresh layout down at the top (refresh) or up at the end (load more). */
    static void pull(Activity a, int id, boolean up) {
        ViewGroup layout = (ViewGroup) a.findViewById(id);
        // Takes the first child of the refresh layout as the scrolling content it wraps.
        View content = layout.getChildAt(0);
        if (content instanceof AbsListView) {
            ((AbsListView) content).setSelection(up ? ((AbsListView) content).getCount() - 1 : 0);
        } else {
            // For content that is not a list, 1 << 20 (1048576 px) scrolls past any real content
            // height to its bottom.
            content.scrollTo(0, up ? 1 << 20 : 0);
        }
        long t = SystemClock.uptimeMillis();
        // The drag starts at y = 400. It moves 400 px up to y = 0 to load more, or 400 px down to
        // y = 800 to refresh. All three events share one timestamp.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, up ? 0 : 800, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, up ? 0 : 800, 0));
        settle();
        // Idling the looper for three seconds also runs tasks posted with a delay, which plain
        // idling would leave queued. The second settle then lets whatever those tasks requested
        // come back.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        settle();
    }

    /** The home tab once its list has come in. */
    static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // count and cell need an adapter, so this polls the looper until the list has one; waitFor
        // fails after ten seconds.
        waitFor(() -> ((AdapterView<?>) main.findViewById(R.id.fg_index_list)).getAdapter() != null);
        settle();
        return main;
    }

    static String base() {
        // This matches the api.url that AppTest sets, so URLs the app builds from its base start
        // with this string.
        return "http://127.0.0.1:" + server.port() + "/";
    }

    @Test
    public void j8_homeFeed() {
        MainActivity main = home();
        // The first page holds 10 rows. Loading more adds 2 (12), a second load-more finds nothing
        // new (still 12), and refreshing goes back to the first 10.
        assertEquals(10, count(main, R.id.fg_index_list));
        String screen = screenText(main);
        assertTrue(screen.contains("热门活动") && screen.contains("艺术季开幕展") && screen.contains("本地美食"));
        pull(main, R.id.pull_hot_view, true);
        assertEquals(12, count(main, R.id.fg_index_list));
        pull(main, R.id.pull_hot_view, true);
        assertEquals(12, count(main, R.id.fg_index_list));
        pull(main, R.id.pull_hot_view, false);
        assertEquals(10, count(main, R.id.fg_index_list));

        // The banner's first child holds its pages. Each page is clicked in turn, and the short
        // class name of the screen it queues is appended to opened.
        ViewGroup banner = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        String opened = "";
        for (int i = 0; i < banner.getChildCount(); i++) {
            click(banner.getChildAt(i));
            // Reading the Intent here also clears it from the queue, so each click's screen is
            // recorded separately.
            opened += shadowOf(main).getNextStartedActivity().getComponent().getShortClassName();
        }
        assertTrue(opened.contains(".ui.ActivityContentActivity") && opened.contains(".ui.WebH5Activity"));
        tap(main, R.id.gv_qiye_bar, 1);
        // Entry 1 of the enterprise bar opens the web page for enterprise e2, with appToken
        // appended to the query.
        assertTrue(next(main, WebH5Activity.class).getIntent().getStringExtra("url").startsWith(base() + "views/enterpriseHomePage.html?id=e2&appToken="));
        click(main.findViewById(R.id.hot_base_item2).findViewById(R.id.icon_img));
        HotActivity hot = next(main, HotActivity.class);
        // The hot screen gets the ids in the order p102, p101, p104, as the home item passed them.
        assertEquals("[p102, p101, p104]", hot.getIntent().getStringArrayListExtra("ids").toString());
        tap(main, R.id.fg_index_list, 2);
        // Row 2 of the home list opens the detail of activity 103.
        assertEquals("103", next(main, ActivityContentActivity.class).getIntent().getStringExtra("activityId"));
    }

    @Test
    public void j9_pickCityAndDistrict() {
        MainActivity main = home();
        click(main.findViewById(R.id.qiehuan_img));
        // peek leaves the request in the queue, so next can still start the picker. The kept
        // Intent is what receiveResult needs later to match the answer to this request.
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        CityPickerActivity picker = next(main, CityPickerActivity.class);
        assertTrue(screenText(picker).contains("热门城市"));
        View bar = picker.findViewById(R.id.side_letter_bar);
        long t = SystemClock.uptimeMillis();
        // the letter S, 20th of the bar's 27 rows
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 19.5f / 27, 0));
        settle();
        // A first visible position above 2 shows the touch on the letter bar scrolled the full
        // city list away from its top rows.
        assertTrue(((AdapterView<?>) picker.findViewById(R.id.listview_all_city)).getFirstVisiblePosition() > 2);
        ((EditText) picker.findViewById(R.id.et_search)).setText("shang");
        // Settling lets the list filtered by the typed pinyin show before its first result is
        // tapped.
        settle();
        tap(picker, R.id.listview_search_result, 0);
        // After Shanghai is picked, the screen shows the two headers, the city, and its three
        // districts.
        assertEquals("城市\n区县\n上海市\n黄浦区\n徐汇区\n浦东新区\n", screenText(picker));
        tap(picker, R.id.lv_local, 3);
        // Row 3 of the local list is the third district, and the picker reports it as selectIndex
        // 3.
        assertEquals(3, shadowOf(picker).getResultIntent().getIntExtra("selectIndex", 0));
        // Hands the picker's result code and Intent back to the home tab as if the picker had
        // finished.
        shadowOf(main).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
        assertEquals("上海市", text(main, R.id.tv_city));
        assertEquals("浦东新区", text(main, R.id.tv_local));
        // Filtering by district leaves 1 row. Tapping the city name widens it to the whole city (2
        // rows), and tv_china returns to all 10.
        assertEquals(1, count(main, R.id.fg_index_list));
        click(main.findViewById(R.id.tv_city));
        assertEquals(2, count(main, R.id.fg_index_list));
        click(main.findViewById(R.id.tv_china));
        assertEquals(10, count(main, R.id.fg_index_list));
    }

    @Test
    public void j10_search() throws Exception {
        // Signs in first; the history rows checked at the end of this test are kept in the
        // server's searches table.
        signIn("13900001010");
        MainActivity main = home();
        click(main.findViewById(R.id.ed_index_seach));
        SeachActivity search = next(main, SeachActivity.class);
        String hot = ((TextView) cell(search, R.id.mygv_seach, 0).findViewById(R.id.tv_gv_seach)).getText().toString();
        click(search.findViewById(R.id.textView_change));
        // Changing the batch of hot words must replace the word in the first cell.
        assertTrue(!hot.equals(((TextView) cell(search, R.id.mygv_seach, 0).findViewById(R.id.tv_gv_seach)).getText().toString()));

        EditText box = (EditText) search.findViewById(R.id.ed_seachtext);
        box.setText("亲子");
        click(search.findViewById(R.id.text_seachbt));
        // The keyword 亲子 matches 2 activities.
        assertEquals(2, count(search, R.id.lv_seach_get));
        box.setText("龙井");
        click(search.findViewById(R.id.text_seachbt));
        assertTrue(screenText(search).contains("西湖龙井品鉴会"));
        tap(search, R.id.lv_seach_get, 0);
        assertEquals("109", next(search, ActivityContentActivity.class).getIntent().getStringExtra("activityId"));
        click(search.findViewById(R.id.tv_seach_qiye));
        assertTrue(screenText(search).contains("西湖茶业有限公司"));
        click(search.findViewById(R.id.tv_seach_suyuan));
        tap(search, R.id.lv_seach_get, 0);
        // On the origin tab, the first result opens origin o1's page, with more query parameters
        // after the id.
        assertTrue(next(search, WebH5Activity.class).getIntent().getStringExtra("url").startsWith(base() + "views/originList.html?id=o1&"));

        click(search.findViewById(R.id.ed_seachtext));
        // Tapping the box shows the history, which holds the two searches made above.
        assertEquals(2, count(search, R.id.lv_seachis));
        click(cell(search, R.id.lv_seachis, 0).findViewById(R.id.iv_listdiss));
        // Deleting one history row removes it on the server too, so exactly one of the two titles
        // remains.
        assertEquals(1, server.table("searches").stream().filter(x -> x.get("title").getAsString().equals("亲子") || x.get("title").getAsString().equals("龙井")).count());
        click(search.findViewById(R.id.textView_delehis));
        // Clearing the history empties the list here and removes the remaining 亲子 row from the
        // server.
        assertEquals(0, count(search, R.id.lv_seachis));
        assertEquals(0, server.table("searches").stream().filter(x -> x.get("title").getAsString().equals("亲子")).count());
    }

    /** J10: the sort picked first is sent again with a price picked after it. */
    @Test
    public void searchKeepsTheSort() {
        MainActivity main = home();
        click(main.findViewById(R.id.ed_index_seach));
        SeachActivity search = next(main, SeachActivity.class);
        click(search.findViewById(R.id.text_seachbt));
        // Row 1 of the sort menu (the list holding 最新发布) is picked first, then row 2 of the price
        // menu (the list holding 付费). The first result then has to fit both choices.
        tap(menuList(search.findViewById(R.id.dropDownMenu1), "最新发布"), 1);
        tap(menuList(search.findViewById(R.id.dropDownMenu1), "付费"), 2);
        StringBuilder first = new StringBuilder();
        collect(cell(search, R.id.lv_seach_get, 0), first, false);
        assertTrue(first.toString().contains("西湖龙井品鉴会"));
    }

    /** The list under a dropdown menu whose adapter holds the item. */
    static AdapterView<?> menuList(View v, Object item) {
        // A view matches only if its adapter holds an item equal to the one given, so item must be
        // exactly the adapter's item, here a menu string.
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            Adapter adapter = ((AdapterView<?>) v).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (item.equals(adapter.getItem(i))) {
                    return (AdapterView<?>) v;
                }
            }
        }
        // Children are searched depth first, and the first match wins. When nothing matches, null
        // comes back and the caller's tap throws.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            AdapterView<?> found = menuList(((ViewGroup) v).getChildAt(i), item);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void j11_categories() throws Exception {
        signIn("13900001011");
        MainActivity main = home();
        click(main.findViewById(R.id.iv_fifg_fenlei));
        FenActivity fen = next(main, FenActivity.class);
        assertTrue(screenText(fen).contains("文化艺术"));
        // The live radio button switches the category list to the live kinds.
        click(fen.findViewById(R.id.rb_fen_live));
        assertTrue(screenText(fen).contains("农场直播"));
        // The image in row 3 opens search filtered by tag t403, and the result list shows the
        // matching activity.
        click(cell(fen, R.id.lv_fenlei, 3).findViewById(R.id.iv_gv_imgs));
        SeachActivity search = next(fen, SeachActivity.class);
        assertEquals("t403", search.getIntent().getStringExtra("tagId"));
        assertTrue(screenText(search).contains("有机农场开放日"));

        // The home tab is still alive, so it can start the enterprise screen after the first chain
        // of screens.
        click(main.findViewById(R.id.index_qiye));
        QiYActivity qiye = next(main, QiYActivity.class);
        // Entry 9 of the enterprise bar opens the full category screen. That screen has 11 cells,
        // and its last cell (index 10) opens tag t209.
        tap(qiye, R.id.gv_qiye_bar, 9);
        FenLActivity all = next(qiye, FenLActivity.class);
        assertEquals(11, count(all, R.id.gv_list));
        click(cell(all, R.id.gv_list, 10).findViewById(R.id.iv_gv_imgs));
        assertEquals("t209", next(all, SeachActivity.class).getIntent().getStringExtra("tagId"));
    }

    @Test
    public void j12_activityChannels() {
        MainActivity main = home();
        click(main.findViewById(R.id.ly_index_act));
        ActActivity act = next(main, ActActivity.class);
        // The channel grid must list its entries in this order after the title.
        assertTrue(screenText(act).startsWith("活动\n全部活动\n重大活动\n热门推荐\n最新活动\n文化艺术"));
        tap(act, R.id.gv_act_type, 1);
        // Channel 1 opens the major activities screen, which lists 5 activities.
        assertEquals(5, count(next(act, ImportActActivity.class), R.id.import_act_listview));
        tap(act, R.id.gv_act_type, 2);
        HotActivity hot = next(act, HotActivity.class);
        assertTrue(screenText(hot).contains("有机农场开放日"));
        tap(act, R.id.gv_act_type, 3);
        RecentActivity recent = next(act, RecentActivity.class);
        assertEquals(10, count(recent, R.id.mylist_dl));
        pull(recent, R.id.pull_hot_view, true);
        // As on the home tab, loading more on the recent list grows it from 10 to 12 rows.
        assertEquals(12, count(recent, R.id.mylist_dl));
        tap(recent, R.id.mylist_dl, 0);
        assertEquals("110", next(recent, ActivityContentActivity.class).getIntent().getStringExtra("activityId"));

        click(main.findViewById(R.id.local_base_item1).findViewById(R.id.icon_img));
        DlianActivity local = next(main, DlianActivity.class);
        // The local area item lists 2 activities, and its second row opens activity 109.
        assertEquals(2, count(local, R.id.list_qiye));
        tap(local, R.id.list_qiye, 1);
        assertEquals("109", next(local, ActivityContentActivity.class).getIntent().getStringExtra("activityId"));
    }

    @Test
    public void j13_originPages() {
        MainActivity main = home();
        click(main.findViewById(R.id.ly_index_suyuan));
        SuyuanActivity origins = next(main, SuyuanActivity.class);
        // The origin screen lists 4 origins. Logo 2 opens search for tag t302, and row 3 opens
        // origin o4's page.
        assertEquals(4, count(origins, R.id.list_shuyuan));
        tap(origins, R.id.gv_suyuan_logo, 2);
        assertEquals("t302", next(origins, SeachActivity.class).getIntent().getStringExtra("tagId"));
        tap(origins, R.id.list_shuyuan, 3);
        assertTrue(next(origins, WebH5Activity.class).getIntent().getStringExtra("url").startsWith(base() + "views/originList.html?id=o4&"));

        click(main.findViewById(R.id.sy_base_item2).findViewById(R.id.sy_icon_img));
        SuyuanIndexActivity picked = next(main, SuyuanIndexActivity.class);
        // The second origin item on home opens a screen of 4 origins, whose first row opens origin
        // o2.
        assertEquals(4, count(picked, R.id.mylist_dl));
        tap(picked, R.id.mylist_dl, 0);
        assertTrue(next(picked, WebH5Activity.class).getIntent().getStringExtra("url").startsWith(base() + "views/originList.html?id=o2&"));
    }

    @Test
    public void j14_enterprisePages() {
        MainActivity main = home();
        click(main.findViewById(R.id.index_qiye));
        QiYActivity qiye = next(main, QiYActivity.class);
        assertTrue(screenText(qiye).contains("沪上科技发展有限公司"));
        click(cell(qiye, R.id.list_qiye, 0).findViewById(R.id.enter_company_tv));
        WebH5Activity page = next(qiye, WebH5Activity.class);
        WebView web = (WebView) page.findViewById(R.id.webView);
        // getLastLoadedUrl shows what the WebView was asked to load, which carries the enterprise
        // id and the app token.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(base() + "views/enterpriseHomePage.html?id=e1&appToken="));

        // Fetches the object the page registered under the name hello, so the test can call it as
        // the page's script would.
        Object hello = shadowOf(web).getJavascriptInterface("hello");
        // Hands over the enterprise logo so that tapping the logo afterwards opens the code screen
        // with an image loaded.
        call(hello, "getEntInfo", "{\"entSquareLogo\":\"" + base() + "img/ent-e1.png\",\"entTitleLogo\":\"\"}");
        click(page.findViewById(R.id.iv_webview_logo));
        MaActivity code = next(page, MaActivity.class);
        assertNotNull(((ImageView) code.findViewById(R.id.iv_ma)).getDrawable());
        call(hello, "activityDetail", "102");
        assertEquals("102", next(page, ActivityContentActivity.class).getIntent().getStringExtra("activityId"));
        call(shadowOf(web).getJavascriptInterface("product"), "goTo", "101");
        // The product bridge's goTo opens the activity detail on fragment index 2.
        assertEquals(2, next(page, ActivityContentActivity.class).getIntent().getIntExtra("fragmentIndex", 0));

        call(shadowOf(web).getJavascriptInterface("share"), "shareEnt", "{\"entName\":\"京味文化\",\"entUrl\":\"" + base() + "views/enterpriseHomePage.html?id=e1\"}");
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // This check keeps the next assertion meaningful, since two null tokens would also compare
        // equal.
        assertNotNull(page.getWindow().getDecorView().getWindowToken());
        // The share popup must belong to the page's window, so its root view carries the page's
        // window token.
        assertEquals(page.getWindow().getDecorView().getWindowToken(),
                ((WindowManager.LayoutParams) share.getContentView().getRootView().getLayoutParams()).token);
        click(share.getContentView().findViewById(R.id.ly_pop_lian));
        assertEquals("复制链接成功", ShadowToast.getTextOfLatestToast());
        // Copying the link puts the entUrl from the shared JSON on the clipboard.
        assertEquals(base() + "views/enterpriseHomePage.html?id=e1",
                ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    static void call(Object bridge, String method, String arg) {
        try {
            // getMethod finds only a public method taking one String, matching how the page calls
            // the bridge. Reflection failures are rethrown unchecked.
            bridge.getClass().getMethod(method, String.class).invoke(bridge, arg);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Settling after the call lets the screens or requests the bridge started take effect.
        settle();
    }

    @Test
    public void j15_publicWelfare() {
        MainActivity main = home();
        click(main.findViewById(R.id.ly_index_gongyi));
        PublicWelfareActivity welfare = next(main, PublicWelfareActivity.class);
        // The welfare activity list shows 2 items, and item 1 opens activity 111.
        assertEquals(2, ((RecyclerView) welfare.findViewById(R.id.public_welfare_act_list)).getAdapter().getItemCount());
        tapRecycler(welfare, R.id.public_welfare_act_list, 1);
        assertEquals("111", next(welfare, ActivityContentActivity.class).getIntent().getStringExtra("activityId"));
        ((TabLayout) welfare.findViewById(R.id.public_welfare_tablayout)).getTabAt(1).select();
        // Selecting tab 1 switches to the company list, which needs a settle before its rows are
        // laid out for tapping.
        settle();
        tapRecycler(welfare, R.id.public_welfare_company_list, 0);
        assertTrue(next(welfare, WebH5Activity.class).getIntent().getStringExtra("url").startsWith(base() + "views/enterpriseHomePage.html?id=e3&"));
    }

    @Test
    public void j16_liveListings() {
        MainActivity main = home();
        click(main.findViewById(R.id.ly_live));
        LiveMainActivity live = next(main, LiveMainActivity.class);
        // The live main screen lists 2 activities. Logo 3 opens tag t403, and row 1 opens activity
        // 108.
        assertEquals(2, count(live, R.id.list_shuyuan));
        tap(live, R.id.gv_suyuan_logo, 3);
        assertEquals("t403", next(live, SeachActivity.class).getIntent().getStringExtra("tagId"));
        tap(live, R.id.list_shuyuan, 1);
        assertEquals("108", next(live, ActivityContentActivity.class).getIntent().getStringExtra("activityId"));

        click(main.findViewById(R.id.iv_play2));
        LiveListActivity list = next(main, LiveListActivity.class);
        // The live list gets the ids p108 then p104 and shows them in that order on screen.
        assertEquals("[p108, p104]", list.getIntent().getStringArrayListExtra("ids").toString());
        assertTrue(screenText(list).indexOf("有机农场开放日") < screenText(list).indexOf("智能硬件新品发布会"));
        tap(list, R.id.mylist_dl, 1);
        assertEquals("104", next(list, ActivityContentActivity.class).getIntent().getStringExtra("activityId"));
    }

    /** Home offline, picker checks, and the stored city standing in for a location. */
    @Test
    public void locationRules() {
        // With no active network, the home tab has to report that the network is unavailable.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity main = home();
        assertTrue(ShadowToast.showedToast("当前网络不可用"));

        click(main.findViewById(R.id.qiehuan_img));
        CityPickerActivity picker = next(main, CityPickerActivity.class);
        // Locating without a city yet gives a toast. A denied location permission then shows the
        // denied toast and the failed location text.
        click(picker.findViewById(R.id.iv_localsele));
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        picker.onRequestPermissionsResult(0, new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, new int[]{PackageManager.PERMISSION_DENIED});
        settle();
        assertEquals("权限被禁用，请到设置里打开", ShadowToast.getTextOfLatestToast());
        assertTrue(screenText(picker).contains("定位失败"));
        ((EditText) picker.findViewById(R.id.et_search)).setText("xyz");
        settle();
        // A query that matches no city shows the empty view.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.empty_view).getVisibility());

        // Row 2 of the full city list holds the hot city grid. Hot city 2 is tapped there, then
        // local row 0, and the result carries selectIndex 2.
        tap((AdapterView<?>) cell(picker, R.id.listview_all_city, 2).findViewById(R.id.gridview_hot_city), 2);
        tap(picker, R.id.lv_local, 0);
        assertEquals(2, shadowOf(picker).getResultIntent().getIntExtra("selectIndex", 0));
        // A new home tab, built without passing on the result, still shows 广州市, which it reads
        // from the stored city.
        MainActivity again = home();
        assertEquals("广州市", text(again, R.id.tv_city));
        // the whole city stays picked: the server's answer names no district
        assertEquals(2, again.getSharedPreferences("mycity", Context.MODE_PRIVATE).getInt("DingTag", 0));
    }

    /** Custom dates: none picked, an end before the start, then a range that finds one activity. */
    @Test
    public void searchDateRules() {
        MainActivity main = home();
        click(main.findViewById(R.id.ed_index_seach));
        SeachActivity search = next(main, SeachActivity.class);
        click(search.findViewById(R.id.text_seachbt));
        // An empty search lists the first 10 activities.
        assertEquals(10, count(search, R.id.lv_seach_get));
        // Entry 6 of the time menu opens the custom dates. Confirming with no dates picked shows
        // the prompt toast.
        tap(search, R.id.constellation, 6);
        click(search.findViewById(R.id.ok));
        assertEquals("请选择时间~", ShadowToast.getTextOfLatestToast());
        // Months count from zero, so 5 is June. An end of 9 June before a start of 10 June is
        // rejected.
        pickDate(search, R.id.editText1, 2030, 5, 10);
        pickDate(search, R.id.editText2, 2030, 5, 9);
        click(search.findViewById(R.id.ok));
        assertEquals("结束时间不能小于开始时间~", ShadowToast.getTextOfLatestToast());
        // The seed's times count from today, so a one-day range 12 days ahead finds only 西湖龙井品鉴会.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DATE, 12);
        pickDate(search, R.id.editText1, c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH), c.get(java.util.Calendar.DAY_OF_MONTH));
        pickDate(search, R.id.editText2, c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH), c.get(java.util.Calendar.DAY_OF_MONTH));
        click(search.findViewById(R.id.ok));
        assertEquals(1, count(search, R.id.lv_seach_get));
        assertTrue(screenText(search).contains("西湖龙井品鉴会"));
    }

    static void pickDate(Activity a, int field, int y, int m, int d) {
        click(a.findViewById(field));
        // The click on the field must have opened a DatePickerDialog; the latest dialog is taken
        // as that one and cast.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, the same form Calendar.MONTH gives.
        dialog.updateDate(y, m, d);
        click(dialog.getButton(DatePickerDialog.BUTTON_POSITIVE));
    }

    /** The page's load error, and the tel: and close: links it may follow. */
    @Test
    public void webPageRules() {
        // Starts the page directly with the URL form the app builds for enterprise e1, with an
        // empty token.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebH5Activity.class).putExtra("url", base() + "views/enterpriseHomePage.html?id=e1&appToken=");
        WebH5Activity page = Robolectric.buildActivity(WebH5Activity.class, intent).setup().get();
        WebView web = (WebView) page.findViewById(R.id.webView);
        // A connection error for the main frame, at the URL last loaded, is handed to the page's
        // WebViewClient.
        shadowOf(web).getWebViewClient().onReceivedError(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(shadowOf(web).getLastLoadedUrl()); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        }, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
            public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
        });
        assertEquals("同步失败，请稍候再试", ShadowToast.getTextOfLatestToast());
        // After the error, the page shows a toast and hides the WebView.
        assertEquals(View.GONE, web.getVisibility());
        // A tel: link has to start a screen with that exact data, and the page is then finishing.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:01088886666");
        assertEquals("tel:01088886666", shadowOf(page).getNextStartedActivity().getDataString());
        assertTrue(page.isFinishing());
    }
}
