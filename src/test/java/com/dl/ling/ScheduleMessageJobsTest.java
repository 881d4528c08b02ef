/*
 * Robolectric tests that drive MainActivity through its bottom tabs and check the schedule,
 * message and push screens against the data the shared server fixture holds. Each test signs in or
 * stays logged out, then calls start, which rebuilds MainActivity, stores its controller in the
 * static main and taps a tab. The helpers views, click and touch then act on the live view tree
 * the way a finger would. Every helper that triggers work calls settle afterwards, so the
 * assertions that follow see the finished UI. The static main always belongs to the latest start
 * call, so a test that pauses or resumes it must not call start again first.
 */
package com.dl.ling;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.dl.ling.bean.FenBean;
import com.dl.ling.broadcast.DemoIntentService;
import com.dl.ling.fragment.DataFragment;
import com.dl.ling.fragment.OldDataFragment;
import com.dl.ling.location.LocationManager;
import com.dl.ling.ui.ActivityContentActivity;
import com.dl.ling.ui.LiveLoginSelectActivity;
import com.dl.ling.ui.MainActivity;
import com.dl.ling.ui.schedule.CalendarActivity;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;
import com.google.gson.JsonObject;

/**
 * 日程、消息与推送（J26-J28）：从首页切到各标签，走真实页面，对着进程内的后端替代服务器。
 */
public class ScheduleMessageJobsTest extends AppTest {

    /**
     * Controller of the MainActivity built by the most recent start; j26 pauses and resumes it
     * around delivering the calendar's result.
     */
    static ActivityController<MainActivity> main;

    /** Starts the app and switches to the bottom tab, as a user taps it. */
    static MainActivity start(int tab) {
        LocationManager.getInstance().setAreaId("10"); // a fresh process: the whole country, whatever an earlier test chose
        main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // The tabs view's first child holds one child per tab, and a tab's index is the index at
        // which the tests later find its fragment.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.get().findViewById(R.id.tabs)).getChildAt(0);
        tabs.getChildAt(tab).performClick();
        settle();
        return main.get();
    }

    /**
     * Depth-first walk that keeps the root and its descendants that are instances of cls and
     * currently shown, in tree order. A view under a hidden parent is not shown either, so a
     * hidden subtree adds nothing. The caller relies on this order when it takes get(0).
     */
    static <T extends View> List<T> views(View root, Class<T> cls) {
        List<T> found = new ArrayList<>();
        if (cls.isInstance(root) && root.isShown()) found.add(cls.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), cls));
        }
        return found;
    }

    /**
     * Clicks the first shown TextView whose entire text equals text. If that label is not
     * clickable itself, its parent gets the click, as with a label inside a clickable row. Throws
     * AssertionError when nothing matches.
     */
    static void click(View root, String text) {
        for (TextView v : views(root, TextView.class)) {
            if (text.equals(v.getText().toString())) {
                ((View) (v.isClickable() ? v : v.getParent())).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    static String text(Fragment f) {
        StringBuilder sb = new StringBuilder();
        collect(f.getView(), sb, false);
        return sb.toString();
    }

    /**
     * Sends down at (x, y), a move to (x, toY) 50 ms later and an up 100 ms later. With toY equal
     * to y this is a tap; with 5 to 400 it is a downward pull.
     */
    static void touch(View v, float x, float y, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, toY, 0));
        settle();
    }

    /**
     * Today plus offset days, formatted yyyy-MM-dd; substring(8) of the result is the zero-padded
     * day of month, such as "07".
     */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    @Test
    public void j26_schedule() throws Exception {
        // Signing in before start makes the schedule tab load as this user.
        signIn("13900002601");
        MainActivity home = start(1);
        Fragment schedule = home.getSupportFragmentManager().getFragments().get(1);
        // Unfiltered list for today, with both of today's activities.
        assertTrue(text(schedule).contains("亲子科学探索营") && text(schedule).contains("智能硬件新品发布会"));

        // 长按第一条关注，我的日程只剩它
        longPress(schedule, 0);
        confirm("确定关注此条活动？");
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        click(schedule.getView(), "我的日程");
        // Switching to my schedule also changes the page title; only the activity just followed
        // remains.
        assertEquals("我的日程", ((TextView) schedule.getView().findViewById(R.id.view_fg_schedule_title)).getText());
        assertTrue(text(schedule).contains("亲子科学探索营"));
        assertFalse(text(schedule).contains("智能硬件新品发布会"));
        click(schedule.getView(), "活动日程");

        // 日期条点后天，再筛选免费、公益
        click(schedule.getView().findViewById(R.id.calendarView), day(2).substring(8));
        assertTrue(text(schedule).contains("京城非遗文化节") && text(schedule).contains("有机农场开放日"));
        assertFalse(text(schedule).contains("智能硬件新品发布会"));
        click(schedule.getView(), "价位");
        // Finds the price drop-down by its shape: three entries with 免费 at position 1. A null view
        // is enough for performItemClick.
        for (ListView l : views(schedule.getView(), ListView.class)) {
            if (l.getAdapter().getCount() == 3 && "免费".equals(l.getAdapter().getItem(1))) l.performItemClick(null, 1, 1);
        }
        settle();
        assertTrue(text(schedule).contains("京城非遗文化节") && text(schedule).contains("岭南美食市集"));
        assertFalse(text(schedule).contains("有机农场开放日"));
        click(schedule.getView(), "分类");
        // The first shown GridView after opening 分类 is the tag grid, whose items are FenBean.
        GridView tags = views(schedule.getView(), GridView.class).get(0);
        for (int i = 0; i < tags.getCount(); i++) {
            if ("公益".equals(((FenBean) tags.getItemAtPosition(i)).getText())) tags.performItemClick(null, i, i);
        }
        settle();
        // With both the 免费 and 公益 filters active, neither of these activities is listed any more.
        assertFalse(text(schedule).contains("京城非遗文化节") || text(schedule).contains("岭南美食市集"));

        // 月历里点六天后，回到日程页列出那天的免费公益活动
        click(schedule.getView(), "日程日历");
        // The calendar button passes the currently chosen date, two days ahead, in the extra
        // "darte".
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(day(2), open.getStringExtra("darte"));
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, open).setup().get();
        ListView months = views(calendar.getWindow().getDecorView(), ListView.class).get(0);
        // pos is the month list position of the target month, counted in months from the list's
        // first item. If the first item is November of year Y and the target is January of Y+1:
        // 1*12 + 0 - 10 = 2.
        Calendar target = Calendar.getInstance(), first = (Calendar) months.getAdapter().getItem(0);
        target.add(Calendar.DATE, 6);
        int pos = (target.get(Calendar.YEAR) - first.get(Calendar.YEAR)) * 12 + target.get(Calendar.MONTH) - first.get(Calendar.MONTH);
        months.setSelection(pos);
        settle();
        View month = months.getChildAt(0);
        float dp = calendar.getResources().getDisplayMetrics().density, w = month.getWidth() / 7f;
        // Zero-based cell in a seven-column month grid: column cell % 7, row cell / 7. If the
        // month item's DAY_OF_WEEK is 4 and the target is the 10th, cell = 4 + 10 - 2 = 12, which
        // is row 1, column 5.
        int cell = ((Calendar) months.getAdapter().getItem(pos)).get(Calendar.DAY_OF_WEEK) + target.get(Calendar.DAY_OF_MONTH) - 2;
        // Taps the centre of that cell: a 40 dp header, then rows 52 dp high, with columns each a
        // seventh of the month view's width.
        float y = 40 * dp + (cell / 7 + 0.5f) * 52 * dp;
        touch(month, (cell % 7 + 0.5f) * w, y, y);
        // Choosing a day finishes the calendar and returns the picked date, six days ahead, under
        // the same "darte" key.
        assertTrue(calendar.isFinishing());
        Intent back = shadowOf(calendar).getResultIntent();
        assertEquals(day(6), back.getStringExtra("darte"));
        // Pausing before the result and resuming after it matches Android, which hands a result to
        // a paused activity before onResume.
        main.pause();
        shadowOf(home).receiveResult(open, Activity.RESULT_OK, back);
        main.resume();
        settle();
        // The list now shows the chosen date with the 免费 and 公益 filters still applied.
        assertTrue(text(schedule).contains("城市河道清洁行动"));
        assertFalse(text(schedule).contains("艺术季开幕展"));
    }

    @Test
    public void j27_messages() throws Exception {
        signIn("13900002701");
        // Tab 2 is the messages page; its first child fragment is the recommendation list.
        MainActivity home = start(2);
        Fragment message = home.getSupportFragmentManager().getFragments().get(2);
        Fragment recomment = message.getChildFragmentManager().getFragments().get(0);
        assertTrue(text(recomment).contains("京城非遗文化节") && text(recomment).contains("有机农场开放日"));
        ((ListView) recomment.getView().findViewById(R.id.lv_list)).performItemClick(null, 1, 1);
        // The row click starts ActivityContentActivity; building it from that intent opens the
        // detail page, which loads asynchronously, hence waitFor.
        final ActivityContentActivity page = Robolectric.buildActivity(ActivityContentActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> screenText(page).contains("艺术季开幕展"));

        // 通知页下拉才加载
        click(message.getView(), "通知");
        Fragment notice = message.getChildFragmentManager().getFragments().get(1);
        // The notice list stays empty until it is pulled down from near the top, from y 5 to 400.
        touch(notice.getView().findViewById(R.id.pull_hot_view), 10, 5, 400);
        assertTrue(text(notice).contains("京城非遗文化节即将开幕") && text(notice).contains("新品发布会今日直播"));
        ((ListView) notice.getView().findViewById(R.id.lv_list)).performItemClick(null, 1, 1);
        // Row 1's notice opens the activity whose id it carries.
        assertEquals("104", shadowOf(home).getNextStartedActivity().getStringExtra("activityId"));
    }

    /** Runs the intent the push stand-in started for DemoIntentService, as Android would. */
    static void deliver(Application app) {
        // Drains the services started so far until one targets DemoIntentService, then runs it
        // with create and startCommand(flags 0, startId 1). Services started earlier in the queue
        // are discarded.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (DemoIntentService.class.getName().equals(i.getComponent().getClassName())) {
                Robolectric.buildService(DemoIntentService.class, i).create().startCommand(0, 1);
                return;
            }
        }
        throw new AssertionError("nothing delivered");
    }

    @Test
    public void j28_pushNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No sign-in: push registration happens at start-up even when logged out.
        start(0);
        deliver(app);
        settle();
        String cid = PushManager.getInstance().getClientid(app);
        // The client id delivered to DemoIntentService has reached the server's devices table.
        assertTrue(server.table("devices").stream().anyMatch(d -> cid.equals(d.get("clientId").getAsString())));

        // 透传内容不是 JSON：不显示通知
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        PushManager.getInstance().sendMessage(app, new GTTransmitMessage("app", "t1", "m1", app.getPackageName(), cid, "开幕提醒".getBytes("UTF-8")));
        deliver(app);
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        PushManager.getInstance().sendMessage(app, new GTTransmitMessage("app", "t2", "m2", app.getPackageName(), cid,
                "{\"title\":\"开幕提醒\",\"message\":\"京城非遗文化节明天开幕\"}".getBytes("UTF-8")));
        deliver(app);
        // The JSON payload becomes notification 1, with the title as ticker and the message as
        // content text, and tapping it opens MainActivity.
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("开幕提醒", n.tickerText.toString());
        assertEquals("京城非遗文化节明天开幕", shadowOf(n).getContentText().toString());
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** Signs the mobile in and has it follow 亲子科学探索营 (103), which runs today, through the server. */
    static void follow103(String mobile) throws Exception {
        JsonObject follow = new JsonObject();
        follow.addProperty("resourceId", "103");
        follow.addProperty("resourceType", "2");
        // The follow goes straight to the server with the token from signIn, without going through
        // the UI.
        call("register/userAddFollow", signIn(mobile).getAppToken(), follow);
    }

    static void longPress(Fragment schedule, int row) {
        ListView list = (ListView) schedule.getView().findViewById(R.id.schedule_list);
        // Calls the long-click listener directly, with a null view and row as both position and
        // id.
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
    }

    /** Checks the open dialog asks `message` and answers 确定. */
    static void confirm(String message) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The question is the first shown TextView in the dialog's window.
        assertEquals(message, views(dialog, TextView.class).get(0).getText().toString());
        click(dialog, "确定");
    }

    /** Following asks the server: logged out it fails and my schedule asks for a login; a followed row unfollows. */
    @Test
    public void scheduleFollowRules() throws Exception {
        // No sign-in here, so the follow request is refused and my schedule asks the user to log
        // in.
        Fragment schedule = start(1).getSupportFragmentManager().getFragments().get(1);
        longPress(schedule, 0);
        confirm("确定关注此条活动？");
        assertEquals("关注失败", ShadowToast.getTextOfLatestToast());
        click(schedule.getView(), "我的日程");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // follow103 also signs in; start then rebuilds MainActivity so that row 0 shows as already
        // followed and the prompt offers to unfollow.
        follow103("13900002603");
        schedule = start(1).getSupportFragmentManager().getFragments().get(1);
        longPress(schedule, 0);
        confirm("确定取消关注此条活动？");
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        click(schedule.getView(), "我的日程");
        assertFalse(text(schedule).contains("亲子科学探索营"));
    }

    /** Messages tab logged out: the login screen opens once however often the tab is shown; offline the pages say so; text-only notices open nothing. */
    @Test
    public void messagesRules() throws Exception {
        // No active network, so the messages tab toasts 请检查您当前网络.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity home = start(2);
        assertEquals(LiveLoginSelectActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowToast.showedToast("请检查您当前网络"));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tabs)).getChildAt(0);
        // Leaving the tab and showing it again must not start the login screen a second time.
        tabs.getChildAt(0).performClick();
        tabs.getChildAt(2).performClick();
        settle();
        assertNull(shadowOf(home).getNextStartedActivity());

        Fragment message = home.getSupportFragmentManager().getFragments().get(2);
        click(message.getView(), "通知");
        Fragment notice = message.getChildFragmentManager().getFragments().get(1);
        touch(notice.getView().findViewById(R.id.pull_hot_view), 10, 5, 400);
        assertTrue(text(notice).contains("本周六凌晨系统维护，期间暂停报名。"));
        ((ListView) notice.getView().findViewById(R.id.lv_list)).performItemClick(null, 2, 2);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** DataFragment and OldDataFragment, the older schedule pages nothing opens, in a host: my schedule first, then all. */
    @Test
    public void oldSchedulePagesOpen() throws Exception {
        // Following first makes both pages open on my schedule with only 103 listed.
        follow103("13900002602");
        for (Fragment f : new Fragment[]{new DataFragment(), new OldDataFragment()}) {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // commitNow attaches the fragment at once, so its view exists before settle.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
            settle();
            assertTrue(text(f).contains("亲子科学探索营"));
            assertFalse(text(f).contains("智能硬件新品发布会"));
            click(f.getView(), "活动日程");
            assertTrue(text(f).contains("智能硬件新品发布会"));
        }
    }
}
