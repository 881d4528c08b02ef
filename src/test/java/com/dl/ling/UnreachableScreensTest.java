/*
 * Robolectric tests that open screens the app has no path to, either with a direct intent or
 * through a LingMeiUIHelp method. They type into and click views by id, then check toasts, the
 * screen that follows, and rows in the server's tables. open starts a bare Activity as host and
 * lets the helper start from it; next builds whatever activity that host recorded, so chaining
 * next walks from one screen to the following one. Each test signs in with a different mobile
 * number, and several tests assert on the signed-in user kept in LMAppContext.
 */
package com.dl.ling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.bean.DataUserBean;
import com.dl.ling.fragment.OneFragment;
import com.dl.ling.ui.AlipayResultActivity;
import com.dl.ling.ui.AttentionActivity;
import com.dl.ling.ui.BangPhoneActivity;
import com.dl.ling.ui.LianxiActivity;
import com.dl.ling.ui.MainActivity;
import com.dl.ling.ui.NewsActivity;
import com.dl.ling.ui.TakeLoginActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 没有入口的页面：由宿主或 LingMeiUIHelp 里为它们写的方法打开，对着进程内的后端替代服务器。
 */
public class UnreachableScreensTest extends AppTest {

    /** Opens the screen that the helper starts from a plain activity, as Android would. */
    static Activity open(Consumer<Context> helper) {
        // A plain Activity has no start-up logic of its own, so the only intent it records is the
        // one the helper starts; setup() carries it through create, start and resume.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        helper.accept(host);
        return next(host);
    }

    /** Opens the screen the host starts with this intent. */
    static Activity open(Intent intent) {
        return open(c -> c.startActivity(intent));
    }

    /**
     * Consumes the next intent that from started, loads the class named by its component and
     * builds that activity with the same intent, so the intent's extras reach the new screen.
     */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            settle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns only the simple class name of the next started activity, without building it. The
     * greedy pattern strips everything up to the last dot, so .ui.CityPickerActivity gives
     * CityPickerActivity.
     */
    static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getShortClassName().replaceFirst(".*\\.", "");
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Every click made through this helper is followed by settle(); the plain performClick calls
     * elsewhere call settle() themselves where the test needs it.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    /**
     * Depth-first search for the first TextView, buttons included, whose whole text equals text.
     * Children are visited in index order, and null means no match.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Calls the password login directly through call() with an empty token. Type "10" takes the
     * server's password branch of loginByAccount, and a status of "10000" in the returned answer
     * means success.
     */
    static JsonObject login(String account, String pwd) throws Exception {
        JsonObject d = new JsonObject();
        d.addProperty("account", account);
        d.addProperty("pwd", pwd);
        d.addProperty("type", "10");
        return call("loginAndRegister/loginByAccount", "", d);
    }

    static String mobileOf(String id) {
        return server.table("users").stream().filter(u -> id.equals(u.get("id").getAsString())).findFirst().get().get("mobile").getAsString();
    }

    @Test
    public void changePasswordWithOldOne() throws Exception {
        // signIn leaves the account with the password abc12345; the rules test proves this by
        // logging in with it afterwards.
        signIn("13900016001");
        Activity a = open(LingMeiUIHelp::MychangeSecret);
        assertTrue(screenText(a).contains("重置密码"));
        type(a, R.id.ed_logincode, "abc12345");
        type(a, R.id.ed_setsec_new, "new12345");
        click(a, R.id.tv_setsecret_next);
        assertEquals("内容提交成功", ShadowToast.getTextOfLatestToast());
        assertFalse(LMAppContext.getInstance().isLogin());
        assertEquals("10000", login("13900016001", "new12345").get("status").getAsString());
        Activity end = next(a);
        assertTrue(screenText(end).contains("恭喜您密码更改成功"));
        end.findViewById(R.id.bt_phone_back).performClick();
        assertEquals("LiveLoginSelectActivity", started(end));
    }

    @Test
    public void changePasswordRules() throws Exception {
        signIn("13900016002");
        Activity a = open(LingMeiUIHelp::MychangeSecret);
        type(a, R.id.ed_logincode, "abc12345");
        // A five-digit new password is refused with a format toast that the server never sends.
        // The wrong old password then gets the server's own message, and the account stays signed
        // in with its old password.
        type(a, R.id.ed_setsec_new, "12345");
        click(a, R.id.tv_setsecret_next);
        assertEquals("请按正确格式输入密码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.ed_logincode, "wrong123");
        type(a, R.id.ed_setsec_new, "new12345");
        click(a, R.id.tv_setsecret_next);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(LMAppContext.getInstance().isLogin());
        assertEquals("10000", login("13900016002", "abc12345").get("status").getAsString());
    }

    @Test
    public void sendFeedback() throws Exception {
        String id = signIn("13900016003").getId();
        Activity a = open(LingMeiUIHelp::ShowmAIN);
        assertTrue(screenText(a).contains("意见反馈"));
        type(a, R.id.ed_opinion, "报名页打不开");
        type(a, R.id.ed_opinion_name, "小王");
        click(a, R.id.btn_opinion);
        // The text and name are filled but the phone is not, so this toast comes from the screen's
        // own check; the server's feedback endpoint sends the same words only for empty text.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.ed_opinion_phone, "13900016003");
        // Sleeps 1.1 s so the second submit comes more than a second after the first tap.
        Thread.sleep(1100);
        click(a, R.id.btn_opinion);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Exactly one stored row shows that the first, refused submit left nothing on the server.
        assertEquals(1, server.table("feedback").stream().filter(f -> f.get("userId").getAsString().equals(id)
                && f.get("text").getAsString().equals("报名页打不开") && f.get("account").getAsString().equals("13900016003")).count());
    }

    @Test
    public void giftDetail() throws Exception {
        // Logs in a seeded account by password instead of through signIn, and stores the returned
        // user as the local login.
        LMAppContext.getInstance().saveUserInfo(new Gson().fromJson(login("13800000001", "lm123456").get("data"), DataUserBean.class));
        Activity list = open(LingMeiUIHelp::showmygift);
        ((ViewGroup) list.findViewById(R.id.activity_registration_list)).getChildAt(1).performClick();
        assertTrue(screenText(next(list)).startsWith("礼物\n龙井茶试饮装\n\n2024-05-20\n"));
    }

    @Test
    public void bindPhone() throws Exception {
        String id = signIn("13900016004").getId();
        Bundle b = new Bundle();
        // TYPE 1 in the URL_INFO bundle gives the screen its new-phone wording.
        b.putInt("TYPE", 1);
        Activity a = open(new Intent(app(), BangPhoneActivity.class).putExtra("URL_INFO", b));
        assertTrue(screenText(a).contains("新手机号码"));
        type(a, R.id.ed_forget_phone, "13900016004");
        click(a, R.id.btn_phone_login_send_code);
        assertEquals("绑定的新手机号与原手机号重复", ShadowToast.getTextOfLatestToast());
        type(a, R.id.ed_forget_phone, "13900016005");
        click(a, R.id.btn_phone_login_send_code);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        // A three-digit code is refused on the screen; the valid code is read from the server's
        // record of the last SMS sent to that number.
        type(a, R.id.ed_forphone_idcode, "123");
        click(a, R.id.tv_forgetphonr_next);
        assertEquals("验证码应为6位", ShadowToast.getTextOfLatestToast());
        type(a, R.id.ed_forphone_idcode, server.smsCode("13900016005"));
        click(a, R.id.tv_forgetphonr_next);
        // The new number is checked on both sides: the server's users table and the local login
        // user.
        assertEquals("13900016005", mobileOf(id));
        assertEquals("13900016005", LMAppContext.getInstance().getLoginUser().getMobile());
        assertTrue(screenText(next(a)).contains("手机绑定成功"));
    }

    @Test
    public void bindPhoneHeldByAnotherAccount() throws Exception {
        String other = signIn("13900016006").getId();
        String id = signIn("13900016007").getId();
        // The second signIn makes 13900016007 the current user. The empty bundle opens the screen
        // without TYPE.
        Activity a = open(new Intent(app(), BangPhoneActivity.class).putExtra("URL_INFO", new Bundle()));
        type(a, R.id.ed_forget_phone, "13900016006");
        click(a, R.id.btn_phone_login_send_code);
        type(a, R.id.ed_forphone_idcode, server.smsCode("13900016006"));
        click(a, R.id.tv_forgetphonr_next);
        // Until the dialog is confirmed nothing changes: the server's changeMobile answers a
        // number held by another account with an error and only marks the number as checked.
        assertEquals("13900016007", mobileOf(id));
        // Confirming moves the number to this account, and the account that held it is left with
        // an empty mobile.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        settle();
        assertEquals("13900016006", mobileOf(id));
        assertEquals("", mobileOf(other));
        assertTrue(screenText(next(a)).contains("手机绑定成功"));
    }

    @Test
    public void screensWithoutAJobOpen() throws Exception {
        assertTrue(screenText(open(new Intent(app(), AlipayResultActivity.class).putExtra("result", 1))).contains("支付结果\nok"));
        assertTrue(screenText(open(new Intent(app(), AlipayResultActivity.class))).contains("支付结果\nno"));
        assertTrue(screenText(open(new Intent(app(), LianxiActivity.class))).contains("联系我们\n1.0"));
        assertTrue(screenText(open(new Intent(app(), NewsActivity.class))).startsWith("新闻"));
        assertTrue(screenText(open(new Intent(app(), TakeLoginActivity.class))).contains("获取验证码"));
        assertEquals("报名\n", screenText(open(LingMeiUIHelp::showRegistrationDetailActivity)));
    }

    @Test
    public void unfollowOnFollowsPages() throws Exception {
        // Follows activities 101 and 102 and enterprises e1 and e2 through the API. The server
        // inserts each new follow at the head of its list, so 102 comes before 101 and e2 before
        // e1.
        String id = signIn("13900016008").getId(), token = LMAppContext.getInstance().getapptoken();
        JsonObject d = new JsonObject();
        d.addProperty("resourceType", "2");
        d.addProperty("resourceId", "101,102");
        call("register/userAddFollow", token, d);
        d.addProperty("resourceType", "1");
        d.addProperty("resourceId", "e1,e2");
        call("register/userAddFollow", token, d);
        // CurrentItem 1 makes the pager open on its second page. The fragment loop takes the
        // OneFragment view as the activities page and any other fragment as the enterprises page.
        FragmentActivity a = (FragmentActivity) open(new Intent(app(), AttentionActivity.class).putExtra("CurrentItem", 1));
        assertEquals(1, ((ViewPager) a.findViewById(R.id.dong_pager)).getCurrentItem());
        View one = null, two = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof OneFragment) one = f.getView();
            else two = f.getView();
        }
        assertTrue(text(two).contains("沪上科技发展有限公司\n科技展会\n京味文化传播有限公司"));
        ListView acts = one.findViewById(R.id.lv_list);
        acts.performItemClick(acts.getChildAt(0), 0, 0);
        assertEquals("ActivityContentActivity", started(a));
        // After tv_salary is tapped, the same item tap selects the first activity instead of
        // opening it, and btn_delete unfollows it. That activity is 102, so 101 is the one left.
        one.findViewById(R.id.tv_salary).performClick();
        acts.performItemClick(acts.getChildAt(0), 0, 0);
        one.findViewById(R.id.btn_delete).performClick();
        settle();
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(text(one).startsWith("编辑\n京城非遗文化节\n") && !text(one).contains("艺术季开幕展"));
        two.findViewById(R.id.tv_salary).performClick();
        two.findViewById(R.id.list_allcheck).performClick();
        two.findViewById(R.id.btn_qiyedelete).performClick();
        settle();
        assertEquals("编辑\n", text(two));
        assertEquals("[2:101]", server.table("follows").stream().filter(f -> f.get("userId").getAsString().equals(id))
                .map(f -> f.get("resourceType").getAsString() + ":" + f.get("resourceId").getAsString()).collect(Collectors.toList()).toString());
    }

    @Test
    public void chooseLocationLevelInPopup() throws Exception {
        // Starts with Shanghai and its Pudong district saved in the mycity preferences, the same
        // keys that the popup's choices later clear.
        SharedPreferences sp = app().getSharedPreferences("mycity", 0);
        sp.edit().putString("city", "上海市").putString("citycode", "310100").putString("local", "浦东新区").putString("localcode", "310115")
                .putInt("DingTag", 3).commit();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ListView list = main.findViewById(R.id.fg_index_list);
        // With this data the home list shows 10 rows for the whole country, 2 for the city and 1
        // for the district.
        assertEquals(10, list.getAdapter().getCount());
        View pop = popup(main);
        assertEquals("全国\n城市：上海市\n县/区：浦东新区\n切换城市\n", text(pop));
        pop.findViewById(R.id.ly_pop_local).performClick();
        settle();
        assertFalse(shadowOf(app()).getLatestPopupWindow().isShowing());
        assertEquals(1, list.getAdapter().getCount());
        // Choosing the city level clears the saved district, and choosing the whole country then
        // clears the saved city; both are stored as empty strings.
        popup(main).findViewById(R.id.ly_pop_city).performClick();
        settle();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("", sp.getString("local", null));
        popup(main).findViewById(R.id.ly_pop_china).performClick();
        settle();
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("", sp.getString("city", null));
        popup(main).findViewById(R.id.ly_pop_change).performClick();
        assertEquals("CityPickerActivity", started(main));
    }

    /** Taps the location bar of the home tab and answers the popup it opens. */
    static View popup(Activity main) {
        main.findViewById(R.id.ly_dingwei).performClick();
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    static String text(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb, false);
        return sb.toString();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
