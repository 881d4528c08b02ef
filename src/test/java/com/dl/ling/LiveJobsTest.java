/*
 * Drives the live-streaming flows through the app's real screens: a guest watching a portrait
 * room, an enterprise user hosting a landscape room that a guest then finds, and the chat, follow,
 * floating-window and enterprise rules. Static helpers read Robolectric shadows for the next
 * started activity, the latest dialog, popup and window, and they set the running-services list
 * that the screens query. Tests share the in-process server's tables and the live room manager
 * singleton, so each test starts by quitting any room. Started screens are rebuilt from the Intent
 * the app made, so extras such as roomId carry over.
 */
package com.dl.ling;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import com.dl.ling.bean.DataUserBean;
import com.dl.ling.broadcast.ViewFloatService;
import com.dl.ling.fragment.MyFragment;
import com.dl.ling.ui.ActivityContentActivity;
import com.dl.ling.ui.MainActivity;
import com.dl.ling.ui.livingui.AVLiveListActivity;
import com.dl.ling.ui.livingui.LiveGuestLandActivity;
import com.dl.ling.ui.livingui.LiveGuestPortActivity;
import com.dl.ling.ui.livingui.LiveHostActivity;
import com.dl.ling.ui.shop.ShopActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.ilivesdk.core.ILiveRoomManager;

/**
 * 直播（J20 观看、J40 企业开播）：从活动页和“我的”走真实页面，对着进程内的后端替代服务器和直播替身。
 */
public class LiveJobsTest extends AppTest {

    /** The live stand-in lives as long as the process: no room is left entered by another test. */
    @Before
    public void leaveRoom() {
        ILiveRoomManager.getInstance().quitRoom(null);
    }

    static <T extends Activity> Intent started(Activity from, Class<T> cls) {
        // Takes the next activity start recorded by the shadow and fails unless it names cls; with
        // nothing started, intent is null and the call throws NullPointerException. The Intent is
        // returned so the caller can build that screen with the app's own extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String message() {
        // Casts the latest dialog to android.app.AlertDialog, so a dialog of any other type throws
        // ClassCastException.
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    /**
     * Confirms the latest dialog with its positive button, then settles, so whatever the
     * confirmation sends has finished before the caller asserts.
     */
    static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    static String text(Dialog d) {
        StringBuilder sb = new StringBuilder();
        // collect is given false here, where LaunchTest prints with true; the result feeds
        // substring checks on the dialog's text.
        collect(d.getWindow().getDecorView(), sb, false);
        return sb.toString();
    }

    /** Opens the activity's page, taps 参加, then 直播 of the live or sign-up choice. */
    static ActivityContentActivity attend(String activityId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityContentActivity.class);
        // The activity page reads its id from the activityId extra; settling lets the page load
        // before 参加 is tapped.
        intent.putExtra("activityId", activityId);
        ActivityContentActivity page = Robolectric.buildActivity(ActivityContentActivity.class, intent).setup().get();
        settle();
        return attend(page);
    }

    static ActivityContentActivity attend(ActivityContentActivity page) {
        page.findViewById(R.id.tv_content_can).performClick();
        settle();
        // The choice appears as the application's latest popup window; its live item starts the
        // room page, which callers then read back with started().
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.live).performClick();
        settle();
        return page;
    }

    /** The system's list of running services, as the screens ask it. */
    static void running(Intent service) {
        // Holds one entry whose service is the given Intent's component, or an empty list for
        // null. j20 uses this to make the floating-window service look running while the room page
        // is torn down, then absent once the window has been tapped.
        List<ActivityManager.RunningServiceInfo> list = new ArrayList<>();
        if (service != null) {
            list.add(new ActivityManager.RunningServiceInfo());
            list.get(0).service = service.getComponent();
        }
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setServices(list);
    }

    static View lastWindow() {
        // Robolectric records each view added to the window manager, so the last one is the window
        // most recently added, here the floating window; an empty list throws
        // IndexOutOfBoundsException.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews();
        return views.get(views.size() - 1);
    }

    static JsonArray members(int roomId) {
        // Scans the server's liveRooms rows one by one for roomId and returns null when no room
        // matches, including after the room row has been removed.
        for (JsonObject room : server.table("liveRooms")) {
            if (room.get("roomId").getAsInt() == roomId) return room.getAsJsonArray("members");
        }
        return null;
    }

    /** J20: the room of a portrait live, chat (an empty line refused), a heart, the company sheet's follow, a product, the floating window and back. */
    @Test
    public void j20_watchLiveRoom() throws Exception {
        DataUserBean user = signIn("13900002001");
        // Settings.canDrawOverlays now answers true, which the floating-window part at the end of
        // this test relies on.
        ShadowSettings.setCanDrawOverlays(true);
        Intent intent = started(attend("104"), LiveGuestPortActivity.class);
        // Activity 104 leads to the portrait guest page for room 8001.
        assertEquals(8001, intent.getIntExtra("roomId", -1));
        ActivityController<LiveGuestPortActivity> controller = Robolectric.buildActivity(LiveGuestPortActivity.class, intent).setup();
        LiveGuestPortActivity room = controller.get();
        settle();
        // Entering the room first asks about a non-Wi-Fi network; only after that is confirmed
        // does the user's token show among the room's members.
        assertEquals("当前为非WIFI状态，是否观看直播?", message());
        ok();
        assertTrue(members(8001).toString().contains(user.getToken()));

        // The chat controls sit in the page's first fragment, not in the activity's own layout.
        View chat = room.getSupportFragmentManager().getFragments().get(0).getView();
        chat.findViewById(R.id.tv_msg).performClick();
        Dialog send = ShadowDialog.getLatestDialog();
        send.findViewById(R.id.btn_send).performClick();
        // An empty line is refused with a dialog before anything is sent.
        assertEquals("消息不能为空", message());
        ((TextView) send.findViewById(R.id.et_danmu)).setText("大家好");
        send.findViewById(R.id.btn_send).performClick();
        settle();
        String screen = screenText(room);
        // indexOf > 0 puts the line after a sender prefix, and indexOf == lastIndexOf requires it
        // to appear exactly once, so a line shown twice fails.
        assertTrue(screen, screen.indexOf(":大家好") > 0 && screen.indexOf(":大家好") == screen.lastIndexOf(":大家好"));
        // A one-element array serves as the counter because the anonymous listener can only
        // capture effectively final locals.
        final int[] hearts = {0};
        ((ViewGroup) chat.findViewById(R.id.chat_heart_layout)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) {
                hearts[0]++;
            }

            public void onChildViewRemoved(View parent, View child) {
            }
        });
        chat.findViewById(R.id.agreeBtn).performClick();
        settle();
        // One tap adds exactly one heart view to chat_heart_layout.
        assertEquals(1, hearts[0]);

        room.findViewById(R.id.iv_full).performClick();
        // The company sheet lists the name, the activity count, the follow button and the
        // company's activities in that order. Following from it stores a follows row whose
        // resourceId is e2.
        room.findViewById(R.id.qyxxBtn).performClick();
        settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(text(sheet).contains("沪上科技发展有限公司\n2个活动\n关注\n智能硬件新品发布会\n城市夜跑嘉年华"));
        sheet.findViewById(R.id.btn_attend).performClick();
        settle();
        assertTrue(text(sheet).contains("已关注"));
        assertEquals("e2", server.table("follows").stream().filter(f -> f.get("userId").getAsString().equals(user.getId())).findFirst().get().get("resourceId").getAsString());
        sheet.dismiss();
        // Tapping the first product in the shop sheet starts ShopActivity for product g4 and
        // finishes the room page.
        room.findViewById(R.id.shopRel).performClick();
        settle();
        sheet = ShadowDialog.getLatestDialog();
        assertTrue(text(sheet).contains("智能手环体验装\n￥199"));
        ((RecyclerView) sheet.findViewById(R.id.liveshop_slideListview)).getChildAt(0).performClick();
        assertEquals("g4", started(room, ShopActivity.class).getStringExtra("shopid"));
        assertTrue(room.isFinishing());

        // 小窗：画面页关了，人还在房间里；点小窗回到房间，关闭后退出房间
        Intent window = shadowOf(room).getNextStartedService();
        running(window);
        // The room page is destroyed while the service is reported running, so the user stays a
        // member of room 8001, as the later assert checks.
        controller.pause().stop().destroy();
        // startCommand(0, 1) passes no flags and start id 1; the service then adds its overlay
        // window, which lastWindow() returns.
        Robolectric.buildService(ViewFloatService.class, window).create().startCommand(0, 1);
        lastWindow().performClick();
        // The running list is emptied after the tap and before the room page is rebuilt, so that
        // page no longer sees the floating service running.
        running(null);
        Intent back = started(room, LiveGuestPortActivity.class);
        assertEquals(8001, back.getIntExtra("roomId", -1));
        assertTrue(members(8001).toString().contains(user.getToken()));
        controller = Robolectric.buildActivity(LiveGuestPortActivity.class, back).setup();
        // The rebuilt page asks about the network again. Closing then asks for confirmation, and
        // destroying the page leaves the room with no members.
        ok();
        controller.get().findViewById(R.id.closeBtn).performClick();
        assertEquals("是否退出直播?", message());
        ok();
        controller.pause().stop().destroy();
        settle();
        assertEquals(0, members(8001).size());
    }

    /** J40: the enterprise user picks an activity and landscape, the room is made and reported; a guest finds it until it ends. */
    @Test
    public void j40_hostLive() throws Exception {
        JsonObject login = new JsonObject();
        login.addProperty("account", "13800000001");
        login.addProperty("pwd", "lm123456");
        login.addProperty("type", "10");
        // Signs in the seeded enterprise account through the API rather than the login screens and
        // saves it as the current user; host keeps its token.
        LMAppContext.getInstance().saveUserInfo(new Gson().fromJson(call("loginAndRegister/loginByAccount", "", login).get("data"), DataUserBean.class));
        String host = LMAppContext.getInstance().getapptoken();
        // Child 0 of tabs holds the tab buttons, and index 3 opens the Me tab; its live entry is
        // awaited until it becomes visible.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(3).performClick();
        settle();
        final View live = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MyFragment)
                .findFirst().get().getView().findViewById(R.id.ly_live);
        waitFor(() -> live.getVisibility() == View.VISIBLE);
        live.performClick();
        // The live-list page is built from the Intent the Me tab started and lists the
        // enterprise's activities once its adapter is set.
        AVLiveListActivity list = Robolectric.buildActivity(AVLiveListActivity.class, started(main, AVLiveListActivity.class)).setup().get();
        final ListView acts = (ListView) list.findViewById(R.id.av_listview);
        waitFor(() -> acts.getAdapter() != null);
        assertTrue(screenText(list).contains("京城非遗文化节\n艺术季开幕展\n亲子科学探索营"));
        // Position 1 is the second row, activity 102, as the Intent asserts show; the land_item
        // choice gives Orientation 0.
        acts.performItemClick(null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.land_item).performClick();
        Intent intent = started(list, LiveHostActivity.class);
        assertEquals("102", intent.getStringExtra("activityId"));
        assertEquals(0, intent.getIntExtra("Orientation", 1));

        ActivityController<LiveHostActivity> controller = Robolectric.buildActivity(LiveHostActivity.class, intent).setup();
        settle();
        // Building the host page creates the first liveRooms row: activity 102, liveRole 1, the
        // host's token among the members, and its room number in the title.
        JsonObject room = server.table("liveRooms").get(0);
        assertEquals("102", room.get("activityId").getAsString());
        assertEquals(1, room.get("liveRole").getAsInt());
        assertTrue(room.get("members").toString().contains(host));
        assertEquals("直播中  房间号：" + room.get("roomId"), ((TextView) controller.get().findViewById(R.id.tv_host_title)).getText().toString());

        // A guest attending activity 102 is sent to the landscape guest page for the same room.
        signIn("13900004001");
        ActivityContentActivity page = attend("102");
        assertEquals(room.get("roomId").getAsInt(), started(page, LiveGuestLandActivity.class).getIntExtra("roomId", -1));
        // Back asks whether to end the live. Confirming and destroying the page removes the room
        // row, and attending again only gives a toast that the live is not on.
        controller.get().onBackPressed();
        assertEquals("是否结束直播?", message());
        ok();
        controller.pause().stop().destroy();
        settle();
        assertFalse(server.table("liveRooms").contains(room));
        attend(page);
        assertEquals("直播未开启", ShadowToast.getTextOfLatestToast());
        // 房间号到来前就结束直播：这个房间也关闭
        LMAppContext.getInstance().saveUserInfo(new Gson().fromJson(call("loginAndRegister/loginByAccount", "", login).get("data"), DataUserBean.class));
        final int rooms = server.table("liveRooms").size();
        // The host page is built, finished and destroyed while the server object's monitor is
        // held; after release, the room count has to come back to what it was.
        synchronized (server) {
            controller = Robolectric.buildActivity(LiveHostActivity.class, intent).setup();
            controller.get().finish();
            controller.pause().stop().destroy();
        }
        settle();
        waitFor(() -> server.table("liveRooms").size() == rooms);
    }

    /** A chat line over 50 characters is refused; follow starts from the server's state; a landscape room minimises into a wide window; a user with no enterprise lists no live activities. */
    @Test
    public void liveRules() throws Exception {
        final DataUserBean user = signIn("13900002003");
        // Following e3 through the API first makes the company sheet open in the followed state,
        // so one tap unfollows and leaves no follows row for this user.
        JsonObject follow = new JsonObject();
        follow.addProperty("resourceId", "e3");
        follow.addProperty("resourceType", "1");
        call("register/userAddFollow", user.getAppToken(), follow);
        Intent intent = started(attend("108"), LiveGuestLandActivity.class);
        ActivityController<LiveGuestLandActivity> controller = Robolectric.buildActivity(LiveGuestLandActivity.class, intent).setup();
        LiveGuestLandActivity room = controller.get();
        settle();
        ok();
        room.findViewById(R.id.tv_chat).performClick();
        Dialog send = ShadowDialog.getLatestDialog();
        ((TextView) send.findViewById(R.id.et_danmu)).setText(new String(new char[51]).replace('\0', '好'));
        // new char[51] is all '\0', so replace yields 51 copies of one character, one past a
        // 50-character limit.
        send.findViewById(R.id.btn_send).performClick();
        assertEquals("消息太长了", message());
        room.findViewById(R.id.guest_land_qyxxBtn).performClick();
        settle();
        TextView attend = (TextView) room.findViewById(R.id.btn_attend);
        assertEquals("已关注", attend.getText().toString());
        attend.performClick();
        settle();
        assertEquals("关注", attend.getText().toString());
        assertFalse(server.table("follows").stream().anyMatch(f -> f.get("userId").getAsString().equals(user.getId())));
        // As in j20, overlays are allowed, so a product tap minimises the landscape room into a
        // floating window whose first child is laid out wider than tall.
        ShadowSettings.setCanDrawOverlays(true);
        room.findViewById(R.id.shopRel).performClick();
        settle();
        ((RecyclerView) room.findViewById(R.id.liveshop_slideListview)).getChildAt(0).performClick();
        controller.pause().stop().destroy();
        Robolectric.buildService(ViewFloatService.class, shadowOf(room).getNextStartedService()).create().startCommand(0, 1);
        ViewGroup.LayoutParams window = ((ViewGroup) lastWindow()).getChildAt(0).getLayoutParams();
        assertTrue(window.width > window.height);

        // An empty entId extra makes the live-list page refuse to load and ask the user to log in
        // again.
        Robolectric.buildActivity(AVLiveListActivity.class, new Intent(room, AVLiveListActivity.class).putExtra("entId", "")).setup();
        assertEquals("企业信息错误请重新登陆", ShadowToast.getTextOfLatestToast());
    }
}
