/*
 * Walks the personal-centre screens from the Me tab of the home activity against the in-process
 * server: profile edits with an avatar upload, points, daily check-in, gifts, invites, follows,
 * history, promotion missions and settings. Helpers chain screens: a click records an activity
 * start, next() builds that activity from the recorded Intent and settles, and started() only
 * names it. Entries on the Me tab take one tap per second, so the tests sleep 1.1 s before such
 * taps. State is prepared either by logging in through call() or by editing server tables
 * directly, and tests read the server back through data() to check what the screens sent.
 */
package com.dl.ling;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dl.ling.bean.DataUserBean;
import com.dl.ling.ui.MainActivity;
import com.dl.ling.ui.mission.SignUpActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 个人中心（J29-J38）：从首页的“我的”标签进入各个页面，对着后端替代服务器操作。
 */
public class PersonalJobsTest extends AppTest {

    /** The seeded account that holds gifts, invites, points and an enterprise. */
    static String seededUser() throws Exception {
        // Logs in through the login API with the seeded account (type 10), stores the returned
        // user as current, and returns its token for direct API calls.
        JsonObject data = new JsonObject();
        data.addProperty("account", "13800000001");
        data.addProperty("pwd", "lm123456");
        data.addProperty("type", "10");
        DataUserBean user = new Gson().fromJson(call("loginAndRegister/loginByAccount", "", data).get("data"), DataUserBean.class);
        LMAppContext.getInstance().saveUserInfo(user);
        return user.getAppToken();
    }

    /** Starts the app and opens the Me tab. */
    static Activity meTab() {
        // The fourth child of the tab bar is the Me tab; settling lets its fragment load the
        // user's data.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(3).performClick();
        settle();
        return main;
    }

    /** A view of the Me tab (the home tab uses some of the same ids). */
    static View me(Activity main, int id) {
        // Fragment index 3 is the Me fragment; looking the id up inside it avoids matching the
        // home tab's view that has the same id.
        return ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(3).getView().findViewById(id);
    }

    /** Opens an entry of the Me tab; its taps are taken once a second. */
    static Activity fromMe(int id) throws Exception {
        Activity main = meTab();
        // Sleeps just over a second after building the tab, so the tap is not swallowed by the
        // once-a-second limit.
        Thread.sleep(1100);
        me(main, id).performClick();
        return next(main);
    }

    static Activity open(Activity from, int id) {
        from.findViewById(id).performClick();
        return next(from);
    }

    /** Builds the screen the activity started last, with the Intent the app made. */
    static Activity next(Activity from) {
        // getNextStartedActivity consumes the record, so a second call sees the following start or
        // null; a null here fails with NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            settle();
            return a;
        } catch (ClassNotFoundException e) {
            // Wrapped so that callers need not declare the checked exception, while a missing
            // class still fails the test.
            throw new AssertionError(e);
        }
    }

    static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Short class names may be package-relative, such as .ui.SettingActivity; the regex drops
        // everything through the last dot, leaving SettingActivity. Null means nothing was
        // started.
        return intent == null ? null : intent.getComponent().getShortClassName().replaceFirst(".*\\.", "");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks the view showing this text inside root (dialog buttons have no ids). */
    static boolean tap(View root, String text) {
        // Searches depth-first in child order: the first TextView whose text matches, Button
        // included, is clicked and its performClick result returned; it returns false if none
        // matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (tap(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    static void row(View root, int id, int i) {
        RecyclerView rv = (RecyclerView) root.findViewById(id);
        // RecyclerView only creates child rows during layout, so it is measured and laid out in a
        // 1000×3000 box before child i is clicked; an i beyond the rows that fit gives a null
        // child.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        rv.getChildAt(i).performClick();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String dialogText() {
        StringBuilder sb = new StringBuilder();
        collect(dialog().getWindow().getDecorView(), sb, false);
        return sb.toString();
    }

    static JsonObject data(String path, String token, String... kv) throws Exception {
        JsonObject d = new JsonObject();
        // kv holds key and value pairs in turn; an odd length throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) {
            d.addProperty(kv[i], kv[i + 1]);
        }
        JsonObject answer = call(path, token, d);
        // Answers without a data object come back whole, which is how the checks read a top-level
        // message.
        return answer.has("data") ? answer.getAsJsonObject("data") : answer;
    }

    @Test
    public void j29_meTab() throws Exception {
        // Starts logged out: the label reads 登录, and the gift and settings entries open the login
        // choice and settings screens.
        LMAppContext.getInstance().saveUserInfo(null);
        Activity main = meTab();
        assertEquals("登录", ((TextView) me(main, R.id.bt_my_join)).getText().toString());
        me(main, R.id.ly_gift).performClick();
        assertEquals("LiveLoginSelectActivity", started(main));
        me(main, R.id.imageView).performClick();
        assertEquals("SettingActivity", started(main));

        // Signed in as the seeded user, the tab shows the name and a gift count of 2, and list row
        // 1 opens an activity page.
        seededUser();
        main = meTab();
        assertTrue(screenText(main).contains("文化节小助手\n报名 "));
        assertEquals("2", ((TextView) me(main, R.id.tv_gift_text)).getText().toString());
        shadowOf((ListView) me(main, R.id.fg_my_list)).performItemClick(1);
        assertEquals("ActivityContentActivity", started(main));
        // ids and screens are parallel arrays of 15. Each entry is tapped a second after the last
        // and has to start the named screen; the last starts nothing, so started() returns null,
        // and the final toast says the feature is not open yet.
        int[] ids = {R.id.av_myfg, R.id.bt_my_join, R.id.ly_my_ding, R.id.bt_my_yaoqing, R.id.ly_invite, R.id.ly_myaction_acty, R.id.ly_myaction_RE,
                R.id.ly_my_yifen, R.id.ly_gift, R.id.ly_lj, R.id.ly_history, R.id.imageView, R.id.ly_qiye_yan, R.id.ly_live, R.id.ly_myaction_shang};
        String[] screens = {"MyInfoDetailActivity", "MyTicketOrderActivity", "MyOrderActivity", "MissionsActivity", "InviteActivity", "JeavActivity",
                "JeavActivity", "ScoreDetailActivity", "GiftActivity", "CouponMainActivity", "HistoryActivity", "SettingActivity", "ChoseActActivity",
                "AVLiveListActivity", null};
        for (int i = 0; i < ids.length; i++) {
            Thread.sleep(1100);
            me(main, ids[i]).performClick();
            assertEquals(screens[i], started(main));
        }
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
    }

    /** The media store of the Android versions the app targets: it still takes a file path (_data) on insert. */
    public static class LegacyMedia extends ContentProvider {
        /**
         * Static so that the test can read the path after the app inserts through the content
         * resolver; it keeps the last insert's _data value across tests.
         */
        static String data;

        public boolean onCreate() {
            return true;
        }

        public Uri insert(Uri uri, ContentValues values) {
            data = values.getAsString("_data");
            // Returns the given uri with row id 1; query and the other operations do nothing.
            return Uri.withAppendedPath(uri, "1");
        }

        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        public String getType(Uri uri) {
            return null;
        }

        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void j30_editProfile() throws Exception {
        String token = signIn("13900030001").getAppToken();
        Activity info = fromMe(R.id.av_myfg);
        // An all-digit username is refused; a valid one is saved with a success toast, and the
        // edit page finishes.
        Activity change = open(info, R.id.tv_zhanghao);
        type(change, R.id.ed_chang, "20240101");
        change.findViewById(R.id.bt_change).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("不能是纯数字"));
        type(change, R.id.ed_chang, "me_centre");
        change.findViewById(R.id.bt_change).performClick();
        settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        Thread.sleep(1100);
        // Nickname, sex and birthday follow, each a second after the last, as on the Me tab.
        change = open(info, R.id.rl_userNick);
        type(change, R.id.ed_chang, "小明同学");
        change.findViewById(R.id.bt_change).performClick();
        settle();
        Thread.sleep(1100);
        info.findViewById(R.id.rl_userSex).performClick();
        ListView sexes = ((AlertDialog) dialog()).getListView();
        // Sex item 1 is stored as 0 and shown as 女 afterwards, per the asserts below.
        sexes.performItemClick(null, 1, 1);
        settle();
        Thread.sleep(1100);
        info.findViewById(R.id.rl_birth).performClick();
        DatePickerDialog date = (DatePickerDialog) dialog();
        // DatePicker months are zero-based, so (1990, 2, 5) is 5 March and is stored as 1990-3-5.
        date.updateDate(1990, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        // 头像：没有存储权限先去申请；SD 卡未挂载时提示；之后选图、裁剪、上传
        Thread.sleep(1100);
        info.findViewById(R.id.av_userHead).performClick();
        View photo = shadowOf(info.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_Photo);
        photo.performClick();
        // Without storage permission the photo choice first starts PermissionsActivity; after the
        // permission is granted, the same tap starts a picker for a result.
        assertEquals("PermissionsActivity", started(info));
        shadowOf(info.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        photo.performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        // A 300×300 PNG in external storage is what the picker returns.
        File png = new File(Environment.getExternalStorageDirectory(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picked = new Intent().setData(Uri.fromFile(png));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, picked);
        // External storage is not mounted at first, so the first result only gives the SD-card
        // toast.
        assertEquals("无法保存上传的头像，请检查SD卡是否挂载", ShadowToast.getTextOfLatestToast());
        // Discards one pending started-for-result record so that the next read is the crop
        // request.
        shadowOf(info).getNextStartedActivityForResult();
        // With the media provider registered and storage mounted, redelivering the pick starts a
        // crop whose output path the app has inserted into the media store.
        ShadowContentResolver.registerProviderInternal("media", new LegacyMedia());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, picked);
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The PNG is written to that path in place of the crop activity's output, so the upload
        // sends these bytes.
        Files.copy(png.toPath(), new File(LegacyMedia.data).toPath());
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        settle();
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());

        // The server profile holds all four edits, and the avatar URL serves back exactly the
        // PNG's bytes.
        JsonObject user = data("search/getMyinformation", token).getAsJsonObject("restUserInfo");
        assertEquals("me_centre 小明同学 0 1990-3-5", user.get("loginName").getAsString() + " " + user.get("nickName").getAsString() + " "
                + user.get("sex").getAsString() + " " + user.get("birthday").getAsString());
        byte[] avatar = new OkHttpClient().newCall(new Request.Builder().url(user.get("avatar").getAsString()).build()).execute().body().bytes();
        assertArrayEquals(Files.readAllBytes(png.toPath()), avatar);

        // 账号只能设一次
        info = fromMe(R.id.av_myfg);
        assertTrue(screenText(info).contains("小明同学\n账号\nme_centre\n性别\n女\n生日\n1990-3-5\n"));
        info.findViewById(R.id.tv_zhanghao).performClick();
        assertEquals("用户名不支持修改", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j31_points() throws Exception {
        seededUser();
        Activity points = fromMe(R.id.ly_my_yifen);
        // 80 is the sum of the two history rows, 30 and 50.
        assertEquals("80", text(points, R.id.score_num));
        assertTrue(screenText(points).contains("邀请好友奖励\n2024-05-09 10:20\n+30\n注册奖励\n2024-05-01 09:00\n+50\n"));
    }

    @Test
    public void j32_checkIn() throws Exception {
        // Logged out, the earn entry on the home page opens the login choice instead.
        LMAppContext.getInstance().saveUserInfo(null);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.ly_index_zhuan).performClick();
        assertEquals("LiveLoginSelectActivity", started(main));
        String token = signIn("13900030002").getAppToken();
        Activity earn = open(main, R.id.ly_index_zhuan);
        // A new user has a 0-day streak; the list's first date comes from the server's luckDraws
        // row through day().
        assertEquals("0天", text(earn, R.id.tv_textscore));
        assertTrue(screenText(earn).contains("签到抽好礼\n" + day("luckDraws", "drawTitle", "签到抽好礼", "endDate") + "\n幸运大转盘\n文化节限定抽奖\n"));
        earn.findViewById(R.id.ly_text_score).performClick();
        settle();
        // One check-in gives 10 points and a 1-day streak.
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals("10个", text(earn, R.id.tv_yifen));
        assertEquals("1天", text(earn, R.id.tv_textscore));
        // Reset so that the next assert sees only the toast of this second tap, which is refused.
        ShadowToast.reset();
        earn.findViewById(R.id.ly_text_score).performClick();
        assertEquals("今天已签到。", ShadowToast.getTextOfLatestToast());

        // A freshly opened page reads the streak from the server and refuses too; the API also
        // refuses, and the balance stays at 10.
        earn = open(main, R.id.ly_index_zhuan);
        assertEquals("1天", text(earn, R.id.tv_textscore));
        ShadowToast.reset();
        earn.findViewById(R.id.ly_text_score).performClick();
        assertEquals("今天已签到。", ShadowToast.getTextOfLatestToast());
        assertEquals("今天已签到。", data("earnyf/signIn", token).get("message").getAsString());
        assertEquals("10", data("earnyf/getYFAmountByUserId", token).get("yfAmount").getAsString());
    }

    @Test
    public void j33_gifts() throws Exception {
        seededUser();
        Activity gifts = fromMe(R.id.ly_gift);
        // Gift rows show a title, a source and a date; the second gift has an empty source line.
        assertTrue(screenText(gifts).contains("礼物\n文化节纪念徽章\n参加京城非遗文化节获得\n2024-05-01\n龙井茶试饮装\n\n2024-05-20\n"));
    }

    @Test
    public void j34_invite() throws Exception {
        seededUser();
        Activity invite = fromMe(R.id.ly_invite);
        assertTrue(screenText(invite).contains("昵称：小李\n邀请时间： 2024-05-02\n昵称：阿明\n邀请时间： 2024-05-09\n"));
        // The rules link opens the web page screen titled 活动规则 with the rules page URL loaded.
        Activity rules = open(invite, R.id.tv_activity_rule);
        assertEquals("活动规则", text(rules, R.id.base_title_tv));
        assertEquals("http://app.invite.example/views/inviteCourtesy/inviteCourtesyActivitiesRules.html",
                shadowOf((WebView) rules.findViewById(R.id.webView)).getLastLoadedUrl());
        // The ly_pop_wx share item starts a chooser; the share Intent inside EXTRA_INTENT carries
        // a link to an activity page.
        invite.findViewById(R.id.tv_invite_share).performClick();
        PopupWindow share = shadowOf(invite.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.ly_pop_wx).performClick();
        settle();
        Intent send = shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("views/activity.html?id="));
    }

    @Test
    public void j35_follows() throws Exception {
        String token = signIn("13900030005").getAppToken();
        // Follows are added through the API, three activities as type 2 and two enterprises as
        // type 1, each as one comma-separated id list.
        data("register/userAddFollow", token, "resourceType", "2", "resourceId", "101,102,103");
        data("register/userAddFollow", token, "resourceType", "1", "resourceId", "e1,e2");
        Activity follows = fromMe(R.id.ly_myaction_acty);
        // The activity tab lists them as 103, 102, 101, each followed by its start day.
        assertTrue(screenText(follows).contains("亲子科学探索营\n" + day("activities", "activityId", "103", "startTime") + "\n\n艺术季开幕展\n"
                + day("activities", "activityId", "102", "startTime") + "\n\n京城非遗文化节\n"));
        // 编辑 turns into 完成 in edit mode, during which pull-to-refresh is refused with a toast.
        follows.findViewById(R.id.tv_salary).performClick();
        assertEquals("完成", text(follows, R.id.tv_salary));
        ((RefreshLayout) follows.findViewById(R.id.pull_hot_view)).autoRefresh();
        settle();
        assertEquals("请先退出编辑", ShadowToast.getTextOfLatestToast());
        ListView list = (ListView) follows.findViewById(R.id.mylist_act);
        // Rows 0 and 2, activities 103 and 101, are deleted, leaving only 102 on screen and on the
        // server (operationType 40).
        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(2);
        follows.findViewById(R.id.btn_delete).performClick();
        settle();
        assertEquals(1, list.getAdapter().getCount());
        // the delete ended edit mode on the other tab too: its rows open and one tap on 编辑 enters it again
        follows.findViewById(R.id.bt_two).performClick();
        shadowOf((ListView) follows.findViewById(R.id.mylist_qiye)).performItemClick(0);
        assertNotNull(shadowOf(follows).getNextStartedActivity());
        follows.findViewById(R.id.tv_salary).performClick();
        assertEquals("完成", text(follows, R.id.tv_salary));
        assertEquals("102", data("usersinformation/getMyOperation", token, "operationType", "40").getAsJsonArray("activityList")
                .get(0).getAsJsonObject().get("activityId").getAsString());

        // From the enterprise entry, deleting row 1 leaves one followed enterprise (operationType
        // 50).
        follows = fromMe(R.id.ly_myaction_RE);
        follows.findViewById(R.id.tv_salary).performClick();
        shadowOf((ListView) follows.findViewById(R.id.mylist_qiye)).performItemClick(1);
        follows.findViewById(R.id.btn_delete).performClick();
        settle();
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, data("usersinformation/getMyOperation", token, "operationType", "50").getAsJsonArray("enterpriseList").size());
    }

    @Test
    public void j36_history() throws Exception {
        String token = signIn("13900030006").getAppToken();
        // Fetching each activity through the API records it in this user's history.
        for (String id : new String[]{"101", "102", "103"}) {
            data("activity/getActivityById", token, "id", id);
        }
        Activity history = fromMe(R.id.ly_history);
        ListView list = (ListView) history.findViewById(R.id.mylist_history);
        assertEquals(3, list.getAdapter().getCount());
        // Deleting in edit mode with nothing selected removes nothing, so the server still has 3.
        history.findViewById(R.id.tv_salary).performClick();
        history.findViewById(R.id.btn_delete).performClick();
        settle();
        assertEquals(3, data("usersinformation/getMyOperation", token, "operationType", "60").getAsJsonArray("activityList").size());
        // Selecting row 1 (102) and deleting leaves 103 and 101, each shown with its start and end
        // days.
        shadowOf(list).performItemClick(1);
        history.findViewById(R.id.btn_delete).performClick();
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screenText(history).contains("亲子科学探索营\n" + day("activities", "activityId", "103", "startTime") + "-"
                + day("activities", "activityId", "103", "endTime") + "\n\n京城非遗文化节\n"));
        // 全选后又取消一行：只删选中的那行
        history.findViewById(R.id.tv_salary).performClick();
        // Select-all, then unselecting row 0, deletes only the other row, leaving one on the
        // server.
        history.findViewById(R.id.list_allcheck).performClick();
        shadowOf(list).performItemClick(0);
        history.findViewById(R.id.btn_delete).performClick();
        settle();
        assertEquals(1, data("usersinformation/getMyOperation", token, "operationType", "60").getAsJsonArray("activityList").size());

        // Clear-all asks for confirmation; tapping 确定 by its text empties both the list and the
        // server's history.
        history.findViewById(R.id.tv_seleall).performClick();
        assertEquals("确定要清空全部浏览记录？\n取消\n确定\n", dialogText());
        tap(dialog().getWindow().getDecorView(), "确定");
        settle();
        assertEquals("清空成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, data("usersinformation/getMyOperation", token, "operationType", "60").getAsJsonArray("activityList").size());
    }

    /** Fills the sign-up form with a valid entry and picks the second school. */
    static void fillSignUp(Activity form) {
        // Gives every field a valid value, then picks row 1 of the school dialog and confirms it
        // with sure_btn.
        type(form, R.id.signup_name, "张三");
        type(form, R.id.signup_num, "110101199003051234");
        type(form, R.id.signup_phone, "13900030007");
        type(form, R.id.signup_class, "计科1班");
        type(form, R.id.signup_xuehao, "2024001");
        form.findViewById(R.id.signup_school).performClick();
        row(dialog().getWindow().getDecorView(), R.id.school_recyclerview, 1);
        dialog().findViewById(R.id.sure_btn).performClick();
    }

    @Test
    public void j37_missions() throws Exception {
        String id = signIn("13900030007").getId();
        Activity missions = fromMe(R.id.bt_my_yaoqing);
        // Mission row 0 opens its detail, where 立即报名 starts the sign-up form for a result.
        assertTrue(screenText(missions).contains("推广任务\n校园推广大使招募\n暑期企业走访计划\n"));
        row(missions.getWindow().getDecorView(), R.id.mission_recyclerview, 0);
        Activity detail = next(missions);
        assertEquals("立即报名", text(detail, R.id.custom_tv));
        detail.findViewById(R.id.custom_tv).performClick();
        Intent signUp = shadowOf(detail).getNextStartedActivityForResult().intent;
        // The form is built from the detail's own Intent, so its extras carry over.
        Activity form = Robolectric.buildActivity(SignUpActivity.class, signUp).setup().get();
        settle();
        fillSignUp(form);
        assertEquals("清华大学", text(form, R.id.signup_school));
        form.findViewById(R.id.signup_tv).performClick();
        settle();
        assertTrue(dialogText().contains("您已报名成功\n请等待审核"));
        tap(dialog().getWindow().getDecorView(), "我知道了");
        // Dismissing the success dialog sets result code 200, which is handed back to the detail
        // page to show the under-review state.
        assertEquals(200, shadowOf(form).getResultCode());
        shadowOf(detail).receiveResult(signUp, 200, null);
        settle();
        assertEquals("审核中，请耐心等待", text(detail, R.id.custom_tv));

        // 审核通过（后台操作），两家企业凭推广码入驻
        JsonObject entry = server.table("signups").stream().filter(x -> id.equals(x.get("userId").getAsString())).findFirst().get();
        // Approval is set straight in the server's signups row; status and gameStatus 2 put the
        // user into the final.
        entry.addProperty("status", "2");
        entry.addProperty("gameStatus", "2");
        for (String ent : new String[]{"京味文化传播有限公司,1,120", "沪上科技发展有限公司,0,80"}) {
            String[] e = ent.split(",");
            // Each record is entName, approveStatus, price; Gson's lenient parsing accepts the
            // single-quoted JSON, and entTime is the current time in milliseconds.
            server.table("records").add(new Gson().fromJson("{'signUpId':'" + entry.get("id").getAsString() + "','entName':'" + e[0] + "','entTime':"
                    + System.currentTimeMillis() + ",'approveStatus':" + e[1] + ",'price':'" + e[2] + "','approveContent':''}", JsonObject.class));
        }
        // Reopening the detail shows the final message. The invitation screen shows the signup's
        // referralCode, copies it, and shares text ending with the code and its share link.
        row(missions.getWindow().getDecorView(), R.id.mission_recyclerview, 0);
        detail = next(missions);
        assertEquals("恭喜您成功进入决赛", text(detail, R.id.mission_message_tv));
        Activity invitation = open(detail, R.id.Invitation_tv);
        String code = entry.get("referralCode").getAsString();
        assertEquals(code, text(invitation, R.id.invitationCode_tv));
        invitation.findViewById(R.id.code_copy_btn).performClick();
        assertEquals("复制邀请码成功", ShadowToast.getTextOfLatestToast());
        invitation.findViewById(R.id.wx_share_tv).performClick();
        settle();
        Intent send = shadowOf(invitation).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("#邀请码#" + code + "\nhttp://app.promo.example/views/salesPromotionShare.html?sp=" + code));
        Activity record = open(detail, R.id.my_achievement_tv);
        // Earnings count only approved records: 120 from the first, not the 80 awaiting review;
        // the rest read 2 invited, 1 approved, 0 refused, 1 under review.
        assertEquals("120元 2家 1家 0家 1家", text(record, R.id.mission_getmoney_tv) + " " + text(record, R.id.mission_Invitation_tv) + " "
                + text(record, R.id.mission_checkin_tv) + " " + text(record, R.id.mission_refuse_tv) + " " + text(record, R.id.mission_examine_tv));
        assertTrue(screenText(record).contains("审核通过\n120元\n沪上科技发展有限公司\n"));
    }

    @Test
    public void j38_settings() throws Exception {
        String token = signIn("13900030008").getAppToken();
        Activity settings = fromMe(R.id.imageView);
        // Clearing the cache gives a toast and shows 0K, and the live setting entry is not open
        // yet.
        settings.findViewById(R.id.rl_qing).performClick();
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0K", text(settings, R.id.huancun));
        settings.findViewById(R.id.rl_live_setting).performClick();
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
        // Both switches are toggled; a new settings page then has to read the saved states:
        // iv_wifi up, iv_tui and iv_wifiAlert down.
        settings.findViewById(R.id.iv_wifi).performClick();
        settings.findViewById(R.id.iv_tui).performClick();
        settings = Robolectric.buildActivity(com.dl.ling.ui.SettingActivity.class).setup().get();
        assertEquals(R.drawable.bt_push_up, shadowOf(settings.findViewById(R.id.iv_wifi).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bt_push_down, shadowOf(settings.findViewById(R.id.iv_tui).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bt_push_down, shadowOf(settings.findViewById(R.id.iv_wifiAlert).getBackground()).getCreatedFromResId());

        // Feedback opens a web page whose URL ends with the user's token, and About shows the
        // version.
        Activity feedback = open(settings, R.id.rl_message);
        assertEquals("意见反馈", text(feedback, R.id.base_title_tv));
        assertEquals("https://app.feedback.example//views/suggestions/suggestionsFeedback.html?appToken=" + token,
                shadowOf((WebView) feedback.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("版本：1.0", text(open(settings, R.id.rl_about), R.id.version_tv));
    }

    @Test
    public void profileFieldLengths() throws Exception {
        String token = signIn("13900030011").getAppToken();
        Activity info = fromMe(R.id.av_myfg);
        Activity account = open(info, R.id.tv_zhanghao);
        // Three and 21 characters both fall outside the 4-20 range for a username.
        for (String name : new String[]{"abc", "abcdefghij_abcdefghij"}) {
            type(account, R.id.ed_chang, name);
            account.findViewById(R.id.bt_change).performClick();
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("4-20个字符"));
        }
        Thread.sleep(1100);
        Activity nick = open(info, R.id.rl_userNick);
        // A two-character nickname is refused, and an all-digit 2024 is accepted, unlike an
        // all-digit username; the username stays empty, giving "/2024".
        type(nick, R.id.ed_chang, "小明");
        nick.findViewById(R.id.bt_change).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("昵称长度为4-20个字符"));
        type(nick, R.id.ed_chang, "2024");
        nick.findViewById(R.id.bt_change).performClick();
        settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject user = data("search/getMyinformation", token).getAsJsonObject("restUserInfo");
        assertEquals("/2024", user.get("loginName").getAsString() + "/" + user.get("nickName").getAsString());
    }

    @Test
    public void signUpFieldChecks() throws Exception {
        String token = signIn("13900030012").getAppToken();
        Activity missions = fromMe(R.id.bt_my_yaoqing);
        // Row 1 is the second mission, task 2 as the final server check shows, and its detail's
        // custom_tv opens the form.
        row(missions.getWindow().getDecorView(), R.id.mission_recyclerview, 1);
        Activity form = open(next(missions), R.id.custom_tv);
        // Each step sets one field (view id name:value) or picks the first school, then submits,
        // and the toast names the first field still wrong. The steps therefore follow the form's
        // check order: name, name length up to 10, ID number, school, phone, class, student
        // number. For example, the 11-character name is too long, a 16-digit ID is refused while
        // 17 digits plus X pass, and a 10-digit phone is refused.
        String[][] steps = {{"", "姓名不能为空"}, {"signup_name:张三李四王五赵六孙七周", "姓名长度最大为10位"}, {"signup_name:张三", "请填写正确的身份证号码"},
                {"signup_num:1101011990030512", "请填写正确的身份证号码"}, {"signup_num:11010119900305123X", "请选择您的学校"},
                {"school", "请填写正确的手机号码"}, {"signup_phone:1390003001", "请填写正确的手机号码"}, {"signup_phone:13900030012", "请填写您的班级"},
                {"signup_class:计科1班", "请填写您的学号"}};
        for (String[] step : steps) {
            if (step[0].equals("school")) {
                form.findViewById(R.id.signup_school).performClick();
                row(dialog().getWindow().getDecorView(), R.id.school_recyclerview, 0);
                dialog().findViewById(R.id.sure_btn).performClick();
            } else if (!step[0].isEmpty()) {
                // getIdentifier turns the view id name into its R.id value.
                type(form, form.getResources().getIdentifier(step[0].split(":")[0], "id", form.getPackageName()), step[0].split(":")[1]);
            }
            form.findViewById(R.id.signup_tv).performClick();
            assertEquals(step[1], ShadowToast.getTextOfLatestToast());
        }
        settle();
        // After the last refused submit, the server still reports status 0 for task 2.
        assertEquals("0", data("extensionTaskMgt/getSignUpStatus", token, "taskId", "2").get("status").getAsString());
    }

    @Test
    public void rejectedSignUpIsSentAgain() throws Exception {
        // Signs up through the API, then marks the server row refused (status 3) with a reason.
        DataUserBean user = signIn("13900030013");
        data("extensionTaskMgt/signUpOrEditSignUp", user.getAppToken(), "taskId", "2", "name", "李四", "idCard", "110101199003051234",
                "mobile", "13900030013", "university", "北京大学");
        JsonObject entry = server.table("signups").stream().filter(x -> user.getId().equals(x.get("userId").getAsString())).findFirst().get();
        entry.addProperty("status", "3");
        entry.addProperty("comment", "学生证照片不清晰");
        Activity missions = fromMe(R.id.bt_my_yaoqing);
        row(missions.getWindow().getDecorView(), R.id.mission_recyclerview, 1);
        Activity detail = next(missions);
        // The refusal dialog shows the reason, and resubmitting opens the form with the signup's
        // id, so the same row is edited.
        detail.findViewById(R.id.refuse_tv).performClick();
        assertTrue(dialogText().contains("学生证照片不清晰"));
        detail.findViewById(R.id.reImmediate_tv).performClick();
        Intent again = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(entry.get("id").getAsString(), again.getStringExtra("signUpId"));
        Activity form = Robolectric.buildActivity(SignUpActivity.class, again).setup().get();
        settle();
        fillSignUp(form);
        form.findViewById(R.id.signup_tv).performClick();
        settle();
        tap(dialog().getWindow().getDecorView(), "我知道了");
        shadowOf(detail).receiveResult(again, 200, null);
        settle();
        assertEquals("审核中，请耐心等待", text(detail, R.id.custom_tv));
        // The row is back at status 1 with the new name and an empty comment.
        assertEquals("1 张三 ", entry.get("status").getAsString() + " " + entry.get("name").getAsString() + " " + entry.get("comment").getAsString());
    }

    @Test
    public void checkInRefusedByServer() throws Exception {
        String token = signIn("13900030014").getAppToken();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        Activity earn = open(main, R.id.ly_index_zhuan);
        // Checking in through the API while the page is open makes its tap fail: the server's
        // message shows, then a failure toast; the button becomes unclickable, and the balance
        // stays 10.
        data("earnyf/signIn", token);
        earn.findViewById(R.id.ly_text_score).performClick();
        settle();
        assertTrue(ShadowToast.showedToast("今天已签到。"));
        assertEquals("签到失败", ShadowToast.getTextOfLatestToast());
        assertTrue(!earn.findViewById(R.id.ly_text_score).isClickable());
        assertEquals("10", data("earnyf/getYFAmountByUserId", token).get("yfAmount").getAsString());
    }

    @Test
    public void pointsNeedNetwork() throws Exception {
        seededUser();
        Activity main = meTab();
        // With no active network the points screen gives a toast and never sets its list adapter.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Thread.sleep(1100);
        me(main, R.id.ly_my_yifen).performClick();
        Activity points = next(main);
        assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
        assertNull(((ListView) points.findViewById(R.id.score_detail_list)).getAdapter());
    }
}
