/*
 * Drives the account screens end to end under Robolectric. Tests start from the main screen's 我的
 * tab and tap through password and code login, registration, reset, logout, and phone or
 * third-party binding. Each then checks what the screens show and what rows the server holds. The
 * static helpers wrap repeated steps: next starts whatever the current screen launched with that
 * same Intent, click and press tap a view or a dialog button, and toast and text read results.
 * Many tests call signIn for a phone and then clear the saved user, so the avatar opens the login
 * screen rather than the profile. Steps depend on their order, since each screen is built from the
 * Intent the previous one left.
 */
package com.dl.ling;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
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

import com.dl.ling.bean.DataUserBean;
import com.dl.ling.ui.BNewPhoneActivity;
import com.dl.ling.ui.EndActivity;
import com.dl.ling.ui.ForgetActivity;
import com.dl.ling.ui.LiveLoginSelectActivity;
import com.dl.ling.ui.MainActivity;
import com.dl.ling.ui.MyInfoDetailActivity;
import com.dl.ling.ui.PhoneActivity;
import com.dl.ling.ui.PhoneloginsetActivity;
import com.dl.ling.ui.SanBangActivity;
import com.dl.ling.ui.SecretActivity;
import com.dl.ling.ui.SetNewActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * 账号（J2-J7、J41、J42）：从“我的”和登录页走真实页面，对着进程内的后端替代服务器。
 */
public class AccountJobsTest extends AppTest {

    /**
     * Takes the next Intent Robolectric recorded for the activity, checks that it targets cls, and
     * runs that screen through setup with the same Intent and extras. If the screen started
     * nothing, the Intent is null and the call fails here.
     */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return next;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    static void toast(String text) {
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast(text));
    }

    static View find(View v, String text) {
        // Depth-first search in child order: returns the first TextView, or a subclass such as a
        // Button, whose text equals the word, or null when none matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        // The loop condition stops at once for views that are not ViewGroups, so leaves are only
        // compared.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Presses the button with this word in the dialog on top. */
    static void press(String word) {
        // Only the dialog shown most recently is searched; if the word is absent, find returns
        // null and the click throws.
        Dialog d = ShadowDialog.getLatestDialog();
        find(d.getWindow().getDecorView(), word).performClick();
        settle();
    }

    /** The app opened on its Me tab. */
    static ActivityController<MainActivity> meTab() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // The tab is found by its label inside R.id.tabs, not by index.
        find(c.get().findViewById(R.id.tabs), "我的").performClick();
        settle();
        return c;
    }

    /** Taps the Me tab's avatar and opens what it starts: the login screen, or the profile when logged in. */
    static <T extends Activity> T fromAvatar(ActivityController<MainActivity> c, Class<T> cls) {
        click(c.get(), R.id.av_myfg);
        return next(c.get(), cls);
    }

    static void login(LiveLoginSelectActivity login, String account, String pwd) {
        type(login, R.id.ed_loginname, account);
        type(login, R.id.ed_loginsecret, pwd);
        click(login, R.id.btn_dologin);
    }

    static JsonObject user(String mobile) {
        // Returns the first users row whose mobile equals the number, or null when no row holds
        // it, which j41 and registerChecks rely on. Every row must have a mobile field.
        return server.table("users").stream().filter(u -> mobile.equals(u.get("mobile").getAsString())).findFirst().orElse(null);
    }

    /** Logs out, opens the login screen from the Me tab and logs in; true when it closed logged in. */
    static boolean loginWorks(String account, String pwd) {
        // Clearing the saved user makes the avatar open the login screen. Success needs both the
        // screen finishing and the app reporting a login, so a closed screen without a session
        // counts as failure.
        LMAppContext.getInstance().saveUserInfo(null);
        LiveLoginSelectActivity login = fromAvatar(meTab(), LiveLoginSelectActivity.class);
        login(login, account, pwd);
        return login.isFinishing() && LMAppContext.getInstance().isLogin();
    }

    /**
     * After a password login, the main screen is paused and resumed, as on returning from login,
     * before the Me tab is expected to show the user's nickname and a sign-up count of 0.
     */
    @Test
    public void j2_loginWithPassword() throws Exception {
        DataUserBean u = signIn("13900000201");
        // Clearing the saved user right after signIn logs the app out, while the account stays on
        // the server for the login below.
        LMAppContext.getInstance().saveUserInfo(null);
        ActivityController<MainActivity> c = meTab();
        LiveLoginSelectActivity login = fromAvatar(c, LiveLoginSelectActivity.class);
        login(login, "13900000201", "abc12345");
        assertTrue(login.isFinishing());
        assertEquals(u.getId(), LMAppContext.getInstance().getLoginUser().getId());
        c.pause().resume();
        settle();
        assertEquals(u.getNickName(), text(c.get(), R.id.tv_info_nicename));
        assertEquals("报名 0", text(c.get(), R.id.bt_my_join));
    }

    @Test
    public void j3_loginWithSmsCode() throws Exception {
        signIn("13900000301");
        LMAppContext.getInstance().saveUserInfo(null);
        LiveLoginSelectActivity login = fromAvatar(meTab(), LiveLoginSelectActivity.class);
        // text_login_two switches to code login, and the typed code is the one the server holds
        // for the phone after the send tap.
        click(login, R.id.text_login_two);
        type(login, R.id.ed_loginname, "13900000301");
        click(login, R.id.btn_phone_login_send_code);
        toast("验证码发送成功");
        type(login, R.id.ed_loginsecret, server.smsCode("13900000301"));
        click(login, R.id.btn_dologin);
        assertTrue(login.isFinishing());
        assertEquals("13900000301", LMAppContext.getInstance().getLoginUser().getMobile());
    }

    /**
     * No WeChat package is installed in this test, so that icon is hidden. QQ login for an unknown
     * account leads to binding a phone, logs in once bound, and fills the qq field of that phone's
     * row.
     */
    @Test
    public void j4_loginWithQqThenBindPhone() throws Exception {
        LiveLoginSelectActivity login = fromAvatar(meTab(), LiveLoginSelectActivity.class);
        assertEquals(View.GONE, login.findViewById(R.id.iv_wxlogin).getVisibility());
        click(login, R.id.iv_qqlogin);
        SanBangActivity bind = next(login, SanBangActivity.class);
        type(bind, R.id.ed_forget_phone, "13900000401");
        click(bind, R.id.btn_phone_login_send_code);
        type(bind, R.id.ed_forphone_idcode, server.smsCode("13900000401"));
        click(bind, R.id.tv_forgetphonr_next);
        assertEquals("恭喜您绑定", text(next(bind, EndActivity.class), R.id.tv_bangphone_YES));
        assertTrue(LMAppContext.getInstance().isLogin());
        String qq = user("13900000401").get("qq").getAsString();
        assertFalse(qq.isEmpty());

        // the same QQ account now has a phone and logs straight in
        LMAppContext.getInstance().saveUserInfo(null);
        // Second QQ login: the account now has a phone, so the login screen closes with no binding
        // step.
        login = fromAvatar(meTab(), LiveLoginSelectActivity.class);
        click(login, R.id.iv_qqlogin);
        assertTrue(login.isFinishing());
        assertEquals("13900000401", LMAppContext.getInstance().getLoginUser().getMobile());
    }

    @Test
    public void j5_register() throws Exception {
        LiveLoginSelectActivity login = fromAvatar(meTab(), LiveLoginSelectActivity.class);
        // Registration is reached through tv_loginnew; the agreement box must be ticked, or the
        // next screen never starts, as registerChecks shows.
        click(login, R.id.tv_loginnew);
        PhoneActivity phone = next(login, PhoneActivity.class);
        type(phone, R.id.et_phone_number, "13900000501");
        ((CheckBox) phone.findViewById(R.id.rb_phone)).setChecked(true);
        click(phone, R.id.tv_phone_next);
        SecretActivity secret = next(phone, SecretActivity.class);
        toast("验证码发送成功");
        type(secret, R.id.ed_sephone_idcode, server.smsCode("13900000501"));
        type(secret, R.id.ed_setsec_secret, "new12345");
        click(secret, R.id.tv_setsecret_next);
        assertEquals("恭喜您成功", text(next(secret, EndActivity.class), R.id.tv_bangphone_YES));
        // The new account must log in with the chosen password through the normal login screen.
        assertTrue(loginWorks("13900000501", "new12345"));
    }

    @Test
    public void j6_resetPassword() throws Exception {
        signIn("13900000601");
        LMAppContext.getInstance().saveUserInfo(null);
        LiveLoginSelectActivity login = fromAvatar(meTab(), LiveLoginSelectActivity.class);
        click(login, R.id.tv_loginlose);
        PhoneActivity phone = next(login, PhoneActivity.class);
        type(phone, R.id.et_phone_number, "13900000601");
        click(phone, R.id.tv_phone_next);
        // Reset runs over three screens: phone, then code, then the new password entered twice.
        PhoneloginsetActivity code = next(phone, PhoneloginsetActivity.class);
        toast("验证码发送成功");
        type(code, R.id.ed_sephone_idcode, server.smsCode("13900000601"));
        click(code, R.id.tv_phone_next);
        SetNewActivity set = next(code, SetNewActivity.class);
        type(set, R.id.ed_logincode, "xyz98765");
        type(set, R.id.ed_setsec_new, "xyz98765");
        click(set, R.id.tv_setsecret_next);
        assertEquals("恭喜您密码更改成功", text(next(set, EndActivity.class), R.id.tv_bangphone_YES));
        assertTrue(loginWorks("13900000601", "xyz98765"));
        // abc12345, the password the login tests use for signIn accounts, must fail once the reset
        // is done.
        assertFalse(loginWorks("13900000601", "abc12345"));
    }

    /**
     * The token is kept so the server can be asked afterwards. Logout needs 确定 in the confirm
     * dialog, closes the profile, starts the login screen, and leaves the token refused with
     * status 10001.
     */
    @Test
    public void j7_logout() throws Exception {
        String token = signIn("13900000701").getAppToken();
        MyInfoDetailActivity info = fromAvatar(meTab(), MyInfoDetailActivity.class);
        settle();
        click(info, R.id.rl_info_outjoin);
        press("确定");
        assertTrue(info.isFinishing());
        assertFalse(LMAppContext.getInstance().isLogin());
        assertEquals(LiveLoginSelectActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertEquals("10001", call("usersinformation/getMyOperation", token, new JsonObject()).get("status").getAsString());
    }

    @Test
    public void j41_bindThenChangePhone() throws Exception {
        // The third-party user made below through thirdLogin, with open_id qq-41 and type 10, has
        // no phone. This account holds 13900004102, the number it later changes to.
        signIn("13900004102");
        JsonObject qq = new JsonObject();
        qq.addProperty("open_id", "qq-41");
        qq.addProperty("type", "10");
        DataUserBean u = new Gson().fromJson(call("loginAndRegister/thirdLogin", "", qq).get("data"), DataUserBean.class);
        // Saving the API's user makes it the logged-in user without any login screen, so the
        // avatar opens its profile.
        LMAppContext.getInstance().saveUserInfo(u);
        ActivityController<MainActivity> c = meTab();
        MyInfoDetailActivity info = fromAvatar(c, MyInfoDetailActivity.class);
        assertEquals("未绑定", text(info, R.id.tv_bang_phone));
        click(info, R.id.rl_info_phone);
        ForgetActivity bind = next(info, ForgetActivity.class);
        type(bind, R.id.ed_forget_phone, "13900004101");
        click(bind, R.id.btn_phone_login_send_code);
        type(bind, R.id.ed_forphone_idcode, server.smsCode("13900004101"));
        click(bind, R.id.tv_forgetphonr_next);
        assertEquals("恭喜您手机绑定成功", text(next(bind, EndActivity.class), R.id.tv_bangphone_YES));

        // change it: a code to the old phone, then the new one, which another account holds
        info = fromAvatar(c, MyInfoDetailActivity.class);
        assertEquals("13900004101", text(info, R.id.tv_info_phone));
        click(info, R.id.rl_info_phone);
        BNewPhoneActivity old = next(info, BNewPhoneActivity.class);
        type(old, R.id.ed_sephone_idcode, server.smsCode("13900004101"));
        click(old, R.id.tv_setsecret_next);
        ForgetActivity change = next(old, ForgetActivity.class);
        assertEquals("新手机号码", text(change, R.id.tv_forget));
        // The current number is refused as the new one when the code is requested.
        type(change, R.id.ed_forget_phone, "13900004101");
        click(change, R.id.btn_phone_login_send_code);
        toast("绑定的新手机号与原手机号重复");
        type(change, R.id.ed_forget_phone, "13900004102");
        click(change, R.id.btn_phone_login_send_code);
        // A five-digit code is refused with the six-digit message.
        type(change, R.id.ed_forphone_idcode, "12345");
        click(change, R.id.tv_forgetphonr_next);
        toast("验证码应为6位");
        type(change, R.id.ed_forphone_idcode, server.smsCode("13900004102"));
        click(change, R.id.tv_forgetphonr_next);
        // The confirm dialog appears because another account holds the number. Afterwards the
        // number's row carries this user's id, and no row keeps the old number.
        press("确定");
        assertEquals("恭喜您手机绑定成功", text(next(change, EndActivity.class), R.id.tv_bangphone_YES));
        assertEquals(u.getId(), user("13900004102").get("id").getAsString());
        assertNull(user("13900004101"));
    }

    /**
     * The three rows are bound and unbound in turn, in the order of rows and keys. The matching
     * users field is checked as filled after binding and empty after unbinding.
     */
    @Test
    public void j42_bindAndUnbindThirdParty() throws Exception {
        signIn("13900004201");
        MyInfoDetailActivity info = fromAvatar(meTab(), MyInfoDetailActivity.class);
        int[] rows = {R.id.tv_bang_wx, R.id.tv_bang_qq, R.id.tv_bang_sina};
        String[] keys = {"weiChar", "qq", "weiBo"};
        for (int k = 0; k < 3; k++) {
            assertEquals("未绑定", text(info, rows[k]));
            // The one-second pauses keep taps on the same screen at least a second apart.
            Thread.sleep(1000);
            click(info, rows[k]);
            toast("授权成功正在绑定....");
            assertEquals("解除绑定", text(info, rows[k]));
            assertFalse(user("13900004201").get(keys[k]).getAsString().isEmpty());
            Thread.sleep(1000);
            click(info, rows[k]);
            toast("解绑成功");
            assertEquals("未绑定", text(info, rows[k]));
            assertEquals("", user("13900004201").get(keys[k]).getAsString());
        }
    }

    /** J2, J3: an empty account, a wrong password or code, no network; leaving asks first. */
    @Test
    public void loginChecks() throws Exception {
        signIn("13900000202");
        LMAppContext.getInstance().saveUserInfo(null);
        LiveLoginSelectActivity login = fromAvatar(meTab(), LiveLoginSelectActivity.class);
        // With both fields empty, the empty-account message comes first.
        click(login, R.id.btn_dologin);
        toast("登陆账号不能为空");
        login(login, "13900000202", "wrong123");
        toast("账号或密码错误");
        // After text_login_two, the second field is read as a code, so 000000 is refused as a
        // wrong code, and the app stays logged out.
        click(login, R.id.text_login_two);
        login(login, "13900000202", "000000");
        toast("验证码错误");
        assertFalse(login.isFinishing() || LMAppContext.getInstance().isLogin());
        // With no active network, the login button answers with the no-internet tip. btn_nodologin
        // then asks before leaving, and only 确定 closes the screen.
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(login, R.id.btn_dologin);
        toast(login.getString(R.string.tip_no_internet));
        click(login, R.id.btn_nodologin);
        press("取消");
        assertFalse(login.isFinishing());
        click(login, R.id.btn_nodologin);
        press("确定");
        assertTrue(login.isFinishing());
    }

    /** J4: WeChat shows only with its app; a short code is refused; a phone another account holds is bound after asking. */
    @Test
    public void thirdLoginChecks() throws Exception {
        signIn("13900000402");
        LMAppContext.getInstance().saveUserInfo(null);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // A package named com.tencent.mm makes the WeChat icon visible, unlike in j4.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        LiveLoginSelectActivity login = fromAvatar(meTab(), LiveLoginSelectActivity.class);
        click(login, R.id.iv_wxlogin);
        SanBangActivity bind = next(login, SanBangActivity.class);
        // This phone already belongs to the signIn account, so a valid code leads to a 确定 dialog
        // before the end screen.
        type(bind, R.id.ed_forget_phone, "13900000402");
        click(bind, R.id.btn_phone_login_send_code);
        type(bind, R.id.ed_forphone_idcode, "12345");
        click(bind, R.id.tv_forgetphonr_next);
        toast("验证码应为6位");
        type(bind, R.id.ed_forphone_idcode, server.smsCode("13900000402"));
        click(bind, R.id.tv_forgetphonr_next);
        press("确定");
        assertEquals("恭喜您成功", text(next(bind, EndActivity.class), R.id.tv_bangphone_YES));
        assertTrue(LMAppContext.getInstance().isLogin());
        assertFalse(user("13900000402").get("weiChar").getAsString().isEmpty());
    }

    /** J5: the agreement box, a phone already registered, the password length, a wrong code. */
    @Test
    public void registerChecks() throws Exception {
        signIn("13900000502");
        LMAppContext.getInstance().saveUserInfo(null);
        LiveLoginSelectActivity login = fromAvatar(meTab(), LiveLoginSelectActivity.class);
        // This path uses tv_show_login_new instead of j5's tv_loginnew.
        click(login, R.id.tv_show_login_new);
        PhoneActivity phone = next(login, PhoneActivity.class);
        type(phone, R.id.et_phone_number, "13900000503");
        click(phone, R.id.tv_phone_next);
        // With the agreement box unticked, the tap starts nothing.
        assertNull(shadowOf(phone).getNextStartedActivity());
        ((CheckBox) phone.findViewById(R.id.rb_phone)).setChecked(true);
        type(phone, R.id.et_phone_number, "13900000502");
        Thread.sleep(1000);
        click(phone, R.id.tv_phone_next);
        toast("该手机号已注册");
        assertNull(shadowOf(phone).getNextStartedActivity());
        type(phone, R.id.et_phone_number, "13900000503");
        Thread.sleep(1000);
        click(phone, R.id.tv_phone_next);
        SecretActivity secret = next(phone, SecretActivity.class);
        // A wrong code is made by adding one to the real code modulo 1,000,000 and padding to six
        // digits: 123456 becomes 123457 and 999999 becomes 000000, so it never equals the real
        // one.
        type(secret, R.id.ed_sephone_idcode, String.format("%06d", (Integer.parseInt(server.smsCode("13900000503")) + 1) % 1000000));
        type(secret, R.id.ed_setsec_secret, "abc");
        // The three-letter password is refused before the code is checked, so the code error shows
        // only once the password is valid.
        click(secret, R.id.tv_setsecret_next);
        toast("密码需6-20位");
        type(secret, R.id.ed_setsec_secret, "abc12345");
        click(secret, R.id.tv_setsecret_next);
        toast("验证码错误");
        // After the wrong code, no row exists for the phone.
        assertNull(user("13900000503"));
    }

    /** J6: an unregistered phone, a code of the wrong length, passwords that differ or are too short. */
    @Test
    public void resetChecks() throws Exception {
        signIn("13900000602");
        LMAppContext.getInstance().saveUserInfo(null);
        LiveLoginSelectActivity login = fromAvatar(meTab(), LiveLoginSelectActivity.class);
        click(login, R.id.tv_loginlose);
        PhoneActivity phone = next(login, PhoneActivity.class);
        type(phone, R.id.et_phone_number, "13900000603");
        click(phone, R.id.tv_phone_next);
        toast("您的手机号未注册~");
        type(phone, R.id.et_phone_number, "13900000602");
        Thread.sleep(1000);
        click(phone, R.id.tv_phone_next);
        PhoneloginsetActivity code = next(phone, PhoneloginsetActivity.class);
        // On this screen a five-digit code gives a general input error rather than the length
        // message.
        type(code, R.id.ed_sephone_idcode, "12345");
        click(code, R.id.tv_phone_next);
        toast("输入的信息错误");
        type(code, R.id.ed_sephone_idcode, server.smsCode("13900000602"));
        Thread.sleep(1000);
        click(code, R.id.tv_phone_next);
        SetNewActivity set = next(code, SetNewActivity.class);
        type(set, R.id.ed_logincode, "xyz98765");
        type(set, R.id.ed_setsec_new, "xyz9876");
        // Differing passwords show the mismatch message and disable the submit button without any
        // tap.
        assertEquals("两次输入的密码不一致，请重新输入", text(set, R.id.login_text_passwordAgain));
        assertFalse(set.findViewById(R.id.tv_setsecret_next).isEnabled());
        type(set, R.id.ed_logincode, "abc");
        type(set, R.id.ed_setsec_new, "abc");
        click(set, R.id.tv_setsecret_next);
        toast("密码需6-20位");
        // The old password still works, so none of the refused attempts changed it.
        assertTrue(loginWorks("13900000602", "abc12345"));
    }

    /** J7, J42: a token the server no longer knows logs the app out, with the server's message. */
    @Test
    public void forgottenTokenLogsOut() throws Exception {
        String token = signIn("13900004202").getAppToken();
        MyInfoDetailActivity info = fromAvatar(meTab(), MyInfoDetailActivity.class);
        // The token is signed out on the server behind the open profile. The next request then
        // carries an unknown token, the app shows the server's message, and it drops its login.
        call("loginAndRegister/signOut", token, new JsonObject());
        click(info, R.id.tv_bang_wx);
        toast("请先登录");
        assertFalse(LMAppContext.getInstance().isLogin());
    }
}
