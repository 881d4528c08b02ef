/*
 * Drives the activity detail, comment, ticket, payment, sign-up form and ticket-checking screens
 * under Robolectric. Pages are reached from the home list through home, or through LingMeiUIHelp's
 * Intents through detail, codeEntry and showchoseact. loaded waits for details before a test acts.
 * tickets chains the join button, the ticket-type list and its + button; the test then picks up
 * whichever screen the order leads to: the result page, payment, or the sign-up form. Payment
 * results are fed in by building WXPayEntryActivity and passing it a PayResp. Outcomes are checked
 * on screen and in the server's tables and API answers.
 */
package com.dl.ling;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.bean.DataUserBean;
import com.dl.ling.ui.ActivityContentActivity;
import com.dl.ling.ui.LiveLoginSelectActivity;
import com.dl.ling.ui.MainActivity;
import com.dl.ling.ui.MarkerActivity;
import com.dl.ling.ui.WebBAOActivity;
import com.dl.ling.ui.news.BaActivity;
import com.dl.ling.ui.news.ChoseActActivity;
import com.dl.ling.ui.news.ChoseTicketsActivity;
import com.dl.ling.ui.news.EdetailsActivity;
import com.dl.ling.ui.news.FinallyActivity;
import com.dl.ling.ui.news.MaYanActivity;
import com.dl.ling.ui.news.ReListEdetailsActivity;
import com.dl.ling.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.activity.CapturesActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * 活动详情与参加（J17-J19、J39）：从首页列表或“我的”入口走真实页面，对着进程内的后端替代服务器。
 */
public class ActivityJobsTest extends AppTest {

    /** Starts the screen the activity asked for last, as the app built its Intent. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Like AccountJobsTest.next but with no settle after setup; callers use loaded or waitFor
        // before reading fetched content.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(View v) {
        v.performClick();
        settle();
    }

    static ActivityContentActivity loaded(final ActivityContentActivity page) {
        // Either label means the details have arrived; a page showing neither keeps waitFor going.
        waitFor(() -> text(page, R.id.tv_content_can).equals("参加") || text(page, R.id.tv_content_can).equals("已过期"));
        settle();
        return page;
    }

    /** Opens row `row` of the home tab's list and waits for the activity's details. */
    static ActivityContentActivity home(int row) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = (ListView) main.findViewById(R.id.fg_index_list);
        // Waits for more than row items so the click hits a real row; position and id are both
        // passed as row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > row);
        list.performItemClick(null, row, row);
        return loaded(next(main, ActivityContentActivity.class));
    }

    /** Opens an activity's details by the Intent that UIHelp.showactivity builds. */
    static ActivityContentActivity detail(String activityId, int tab) {
        // A bare Activity serves as the launcher, so showactivity's Intent is caught and started
        // as the app built it. The page is returned without waiting for details.
        Activity from = Robolectric.setupActivity(Activity.class);
        LingMeiUIHelp.showactivity(from, activityId, tab);
        return next(from, ActivityContentActivity.class);
    }

    /** Picks the row's ticket type on the ticket screen, clicks "+" `more` times, then confirms. */
    static ChoseTicketsActivity tickets(ActivityContentActivity page, int row, int more) {
        click(page.findViewById(R.id.tv_content_can));
        ChoseTicketsActivity chose = next(page, ChoseTicketsActivity.class);
        final RecyclerView types = (RecyclerView) chose.findViewById(R.id.chose_ticket_listView);
        // Rows are clicked through getChildAt, so the wait is for laid-out children, and row
        // counts visible rows.
        waitFor(() -> types.getAdapter() != null && types.getChildCount() > row);
        // Clicking the row picks that type at a count of one, and each + adds one. So more = 2
        // orders three, as freeSignUpSendsOnlyThePickedType checks.
        click(types.getChildAt(row));
        for (int i = 0; i < more; i++) {
            click(types.getChildAt(row).findViewById(R.id.ticket_add));
        }
        // The screen that follows depends on price and on whether the activity has a sign-up form,
        // so the caller reads it with next.
        click(chose.findViewById(R.id.tv_tick_yes));
        return chose;
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /**
     * Logs the staff account in through the API only and stores it as the app's user, with no
     * login screen.
     */
    static void staffSignIn() throws Exception {
        JsonObject login = new JsonObject();
        login.addProperty("account", "13800000001");
        login.addProperty("pwd", "lm123456");
        login.addProperty("type", "10");
        LMAppContext.getInstance().saveUserInfo(new Gson().fromJson(call("loginAndRegister/loginByAccount", "", login).get("data"), DataUserBean.class));
    }

    /** The manual ticket-code screen for an activity, as the scanner stand-in opens it. */
    static MaYanActivity codeEntry(String activityId) {
        Activity from = Robolectric.setupActivity(Activity.class);
        // showsao opens the scanner screen, whose 输入票码 button leads to manual code entry.
        LingMeiUIHelp.showsao(from, activityId);
        CapturesActivity scan = next(from, CapturesActivity.class);
        click(find(scan.getWindow().getDecorView(), "输入票码"));
        return next(scan, MaYanActivity.class);
    }

    /**
     * Returns what tv_misstext shows after the confirm tap, which carries refusals; after a
     * success the test reads the next screen instead.
     */
    static String check(MaYanActivity enter, String code) {
        ((EditText) enter.findViewById(R.id.ed_ma)).setText(code);
        click(enter.findViewById(R.id.bt_ma_yes));
        return text(enter, R.id.tv_misstext);
    }

    /**
     * The checks expect home row 1 to be activity 102. Liking raises the shown count by one,
     * collecting adds a follows row, and WeChat sharing goes out through a system chooser.
     */
    @Test
    public void j17_activityDetails() throws Exception {
        DataUserBean user = signIn("13900001701");
        ActivityContentActivity page = home(1);
        assertTrue(screenText(page).contains("艺术季开幕展"));
        int likes = Integer.parseInt(text(page, R.id.tv_contzan_people));
        click(page.findViewById(R.id.ly_content_zan));
        assertEquals(String.valueOf(likes + 1), text(page, R.id.tv_contzan_people));
        click(page.findViewById(R.id.ly_content_wink));
        assertEquals("已收藏", text(page, R.id.tv_shouchang));
        assertTrue(server.table("follows").stream().anyMatch(f -> f.get("userId").getAsString().equals(user.getId())
                && f.get("resourceId").getAsString().equals("102")));

        click(page.findViewById(R.id.av_new_share));
        // The share menu is the application's latest PopupWindow, so it is found through the
        // application shadow.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(share.getContentView().findViewById(R.id.ly_pop_wx));
        Intent sent = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
        // The chooser carries the share Intent in EXTRA_INTENT, whose text must end with the page
        // link for id 102.
        assertTrue(((Intent) sent.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith("activity.html?id=102"));

        click(page.findViewById(R.id.ly_act_address));
        assertTrue(screenText(next(page, MarkerActivity.class)).contains("39.98"));

        assertEquals(View.VISIBLE, page.findViewById(R.id.lingquan_linear).getVisibility());
        assertEquals("￥10", text(page, R.id.quan_img1));
        assertEquals("8折", text(page, R.id.quan_img2));
        // The coupon strip opens a CouponFragment sheet with two coupons; the second can be
        // claimed once, and a repeat claim is refused.
        click(page.findViewById(R.id.lingquan_linear));
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("CouponFragment");
        RecyclerView coupons = (RecyclerView) sheet.getDialog().findViewById(R.id.coupon_list);
        assertEquals(2, coupons.getAdapter().getItemCount());
        click(coupons.getChildAt(1).findViewById(R.id.lingqu_tv));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        click(coupons.getChildAt(1).findViewById(R.id.lingqu_tv));
        assertEquals("您已领取过该优惠券", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens comments for home row 0 and waits for the existing ones. After posting, the list must
     * grow by exactly one and the input box must be emptied.
     */
    @Test
    public void j18_comment() throws Exception {
        signIn("13900001801");
        ActivityContentActivity page = home(0);
        click(page.findViewById(R.id.ly_content_ing));
        final ListView list = (ListView) page.findViewById(R.id.list_ping);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        final int before = list.getAdapter().getCount();
        TextView box = (TextView) page.findViewById(R.id.tv_text_ping);
        box.setText("今年还有皮影戏吗？");
        click(page.findViewById(R.id.tv_ping_act));
        waitFor(() -> list.getAdapter().getCount() == before + 1);
        assertTrue(screenText(page).contains("今年还有皮影戏吗？"));
        assertEquals("", box.getText().toString());
    }

    @Test
    public void j19_signUpAndBuyTickets() throws Exception {
        DataUserBean user = signIn("13900001901");
        // two free tickets: the order completes at once and holds two codes
        ChoseTicketsActivity chose = tickets(home(0), 0, 1);
        FinallyActivity done = next(chose, FinallyActivity.class);
        assertEquals("订单已支付成功！", text(done, R.id.tv_textmessage));
        click(done.findViewById(R.id.bt_text1));
        BaActivity ticket = next(done, BaActivity.class);
        waitFor(() -> screenText(ticket).contains("京城非遗文化节"));
        // The server's ticket list for this user must show two valid tickets in its first entry.
        JsonObject mine = call("ticket/getTicketList", user.getAppToken(), new JsonObject()).getAsJsonObject("data");
        assertEquals(2, mine.getAsJsonArray("ticketList").get(0).getAsJsonObject().getAsJsonArray("validTickets").size());

        // a paid ticket with the 8折 coupon claimed on the details page: the order waits for WeChat Pay, which answers unpaid here
        JsonObject coupon = new JsonObject();
        coupon.addProperty("couponId", "c2");
        // Coupon c2 is claimed through the API first, so the payment page can offer it.
        call("coupon/receiveCoupon", user.getAppToken(), coupon);
        chose = tickets(home(1), 0, 0);
        final EdetailsActivity pay = next(chose, EdetailsActivity.class);
        // Waits for the payment block with no coupon chosen, so the first total is the
        // undiscounted 50.0.
        waitFor(() -> pay.findViewById(R.id.ly_pay1).getVisibility() == View.VISIBLE && text(pay, R.id.coupon_text).equals("请选择优惠券"));
        assertEquals("合计金额： ¥50.0", text(pay, R.id.tv_allmoney));
        click(pay.findViewById(R.id.select_coupon_relative));
        DialogFragment sheet = (DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("UseCouponFragment");
        RecyclerView coupons = (RecyclerView) sheet.getDialog().findViewById(R.id.coupon_list);
        click(coupons.getChildAt(0).findViewById(R.id.use_coupon_relative));
        click(sheet.getDialog().findViewById(R.id.close_img));
        // With the 8折 coupon applied, 50.0 becomes 40.0.
        waitFor(() -> text(pay, R.id.tv_allmoney).equals("合计金额： ¥40.0"));
        click(pay.findViewById(R.id.bt_edetail_yes));
        waitFor(pay::isFinishing);
        // After confirming closes the page, the order row for this user and activity 102 is taken
        // from the server table.
        JsonObject order = server.table("torders").stream().filter(o -> o.get("userId").getAsString().equals(user.getId())
                && o.get("activityId").getAsString().equals("102")).findFirst().get();
        // Built with an empty Intent and given a user-cancel response. The app reopens the unpaid
        // order at 40, and the order keeps status 10.
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        wx.onResp(cancelled);
        final ReListEdetailsActivity again = next(wx, ReListEdetailsActivity.class);
        waitFor(() -> text(again, R.id.tv_allmoney).equals("合计金额：¥ 40"));
        assertEquals("10", order.get("status").getAsString());
    }

    /**
     * A guest buys one 111-1 ticket through the API to get a real code. Staff then reach the
     * checker from the main screen, pick an activity, and type codes by hand.
     */
    @Test
    public void j39_checkTickets() throws Exception {
        DataUserBean guest = signIn("13900003901");
        JsonObject type = new JsonObject();
        type.addProperty("ticketId", "111-1");
        type.addProperty("ticketAmount", "1");
        JsonObject d = new JsonObject();
        d.addProperty("activityId", "111");
        d.add("ticketTypeList", new JsonArray());
        d.getAsJsonArray("ticketTypeList").add(type);
        JsonObject q = new JsonObject();
        // The order's first orderId becomes sId for getTicketDetail, whose first valid ticket
        // supplies the code.
        q.add("sId", call("ticket/createOrder", guest.getAppToken(), d).getAsJsonObject("data").getAsJsonArray("ticketOrderId").get(0).getAsJsonObject().get("orderId"));
        String code = call("ticket/getTicketDetail", guest.getAppToken(), q).getAsJsonObject("data").getAsJsonArray("validTickets").get(0).getAsJsonObject().get("code").getAsString();

        staffSignIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(3).performClick();
        final View staff = main.findViewById(R.id.ly_qiye_yan);
        // The staff entry appears only after the screen has loaded for this account, hence the
        // wait.
        waitFor(() -> staff.getVisibility() == View.VISIBLE);
        click(staff);
        ChoseActActivity acts = next(main, ChoseActActivity.class);
        final ListView list = (ListView) acts.findViewById(R.id.list_choseact);
        // The staff account must be offered exactly four activities.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        // 每行写出活动的起止日期：亲子科学探索营跨 12 天
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            // Each row view is built from the adapter and its text collected, so the date range is
            // read as the list shows it.
            collect(list.getAdapter().getView(i, null, list), rows, false);
        }
        // Activity 103's start and end days, as day formats them from the activities table, must
        // appear joined by " - ".
        assertTrue(rows.toString().contains(day("activities", "activityId", "103", "startTime") + " - " + day("activities", "activityId", "103", "endTime")));
        // A row must be picked before tv_yan, as checkRules shows by tapping it without one.
        list.performItemClick(null, 3, 3);
        click(acts.findViewById(R.id.tv_yan));
        CapturesActivity scan = next(acts, CapturesActivity.class);
        click(find(scan.getWindow().getDecorView(), "输入票码"));
        MaYanActivity enter = next(scan, MaYanActivity.class);
        assertEquals("票券码无效", check(enter, "0000 0000 0000"));
        // The code is typed split by a space after six characters, the same shape as the refused
        // code above, and is accepted.
        check(enter, code.substring(0, 6) + " " + code.substring(6));
        FinallyActivity done = next(enter, FinallyActivity.class);
        assertEquals("验票成功", text(done, R.id.tv_textmessage));
        // The entry screen stays usable, and a second entry of the same code is refused as used.
        assertEquals("该票券已使用", check(enter, code));
    }

    /** J17: an ended activity can't be joined and hides its coupons; liking while logged out leads to login; offline the page stays inert. */
    @Test
    public void detailRules() throws Exception {
        // Activity 112 has ended: join reads 已过期 and cannot be clicked, coupons are hidden, and a
        // like while logged out leads to login.
        LMAppContext.getInstance().saveUserInfo(null);
        ActivityContentActivity ended = loaded(detail("112", 0));
        assertEquals("已过期", text(ended, R.id.tv_content_can));
        assertFalse(ended.findViewById(R.id.tv_content_can).isClickable());
        assertEquals(View.GONE, ended.findViewById(R.id.lingquan_linear).getVisibility());
        click(ended.findViewById(R.id.ly_content_zan));
        next(ended, LiveLoginSelectActivity.class);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, opening 101 shows the no-network toast, and a like then starts
        // no screen.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityContentActivity offline = detail("101", 0);
        assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
        click(offline.findViewById(R.id.ly_content_zan));
        assertNull(shadowOf(offline).getNextStartedActivity());
    }

    /** J18: a blank comment is refused on the device; a logged-out comment leads to login and is not kept. */
    @Test
    public void commentRules() throws Exception {
        // A comment of only spaces is refused on the device. After a one-second pause, a real
        // comment while logged out leads to login, and no comments row for 103 remains.
        LMAppContext.getInstance().saveUserInfo(null);
        ActivityContentActivity page = loaded(detail("103", 1));
        TextView box = (TextView) page.findViewById(R.id.tv_text_ping);
        box.setText("   ");
        click(page.findViewById(R.id.tv_ping_act));
        assertEquals("留言不能为空", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1000);
        box.setText("几点开始？");
        click(page.findViewById(R.id.tv_ping_act));
        next(page, LiveLoginSelectActivity.class);
        assertFalse(server.table("comments").stream().anyMatch(c -> c.get("activityId").getAsString().equals("103")));
    }

    /** J19: joining needs a login; a live activity offers sign-up in a popup; nothing picked asks for a ticket; a picked type shows its count; a count stops at the order limit; WeChat's own "paid" is checked with the server, which still holds the trade unpaid. */
    @Test
    public void ticketRules() throws Exception {
        // Logged out, tapping join on 102 leads to login.
        LMAppContext.getInstance().saveUserInfo(null);
        ActivityContentActivity page = loaded(detail("102", 0));
        click(page.findViewById(R.id.tv_content_can));
        next(page, LiveLoginSelectActivity.class);

        signIn("13900001902");
        // an activity with a live room asks first: watch or sign up
        page = loaded(detail("104", 0));
        click(page.findViewById(R.id.tv_content_can));
        // The popup's bao button continues to the ticket screen, checked through its activityId
        // extra of 104.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bao));
        assertEquals("104", next(page, ChoseTicketsActivity.class).getIntent().getStringExtra("activityId"));

        page = loaded(detail("102", 0));
        click(page.findViewById(R.id.tv_content_can));
        ChoseTicketsActivity chose = next(page, ChoseTicketsActivity.class);
        final RecyclerView types = (RecyclerView) chose.findViewById(R.id.chose_ticket_listView);
        // Activity 102 offers two ticket types; confirming with none picked is refused.
        waitFor(() -> types.getAdapter() != null && types.getChildCount() == 2);
        click(chose.findViewById(R.id.tv_tick_yes));
        assertEquals("请先选择票券.", ShadowToast.getTextOfLatestToast());
        click(types.getChildAt(1));
        assertEquals(View.VISIBLE, types.getChildAt(1).findViewById(R.id.count_select_linear).getVisibility());
        // Picking type 1 shows its count selector. The first + is taken, and the second hits the
        // order limit, leaving a total of 240.0.
        click(types.getChildAt(1).findViewById(R.id.ticket_add));
        click(types.getChildAt(1).findViewById(R.id.ticket_add));
        assertEquals("已到达票券最大购买数量", ShadowToast.getTextOfLatestToast());
        assertEquals("合计金额： ¥ 240.0", text(chose, R.id.tv_tick_allmoney));
        click(chose.findViewById(R.id.tv_tick_yes));
        final EdetailsActivity pay = next(chose, EdetailsActivity.class);
        waitFor(() -> pay.findViewById(R.id.ly_pay1).getVisibility() == View.VISIBLE);
        click(pay.findViewById(R.id.bt_edetail_yes));
        waitFor(pay::isFinishing);

        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
        // A default PayResp has error code 0, the SDK's success code, yet the result page shows
        // failure because the server still holds the trade unpaid.
        wx.onResp(new PayResp());
        final FinallyActivity result = next(wx, FinallyActivity.class);
        waitFor(() -> text(result, R.id.tv_textmessage).equals("订单已支付失败！"));
    }

    /** J19: an activity with a sign-up form takes the form's answers from its web page, and a free ticket then completes with them. */
    @Test
    public void signUpForm() throws Exception {
        // Activity 110 has a form. After picking a ticket, WebBAOActivity loads signUpForm.html
        // with sId s110, and the answers go in through the JavaScript interface registered as
        // hello, calling JEdetial as the page would.
        signIn("13900001903");
        ChoseTicketsActivity chose = tickets(loaded(detail("110", 0)), 0, 0);
        WebBAOActivity form = next(chose, WebBAOActivity.class);
        WebView web = (WebView) form.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("signUpForm.html?sId=s110"));
        WebBAOActivity.JiaoHu page = (WebBAOActivity.JiaoHu) shadowOf(web).getJavascriptInterface("hello");
        page.JEdetial("{\"signUpInfo\":[{\"name\":\"姓名\",\"value\":\"王小明\"}]}");
        settle();
        FinallyActivity done = next(form, FinallyActivity.class);
        click(done.findViewById(R.id.bt_text1));
        final BaActivity ticket = next(done, BaActivity.class);
        waitFor(() -> screenText(ticket).contains("王小明"));
    }

    /** J19: a free sign-up sends only the type that was picked, from the ticket screen and from the sign-up form alike. */
    @Test
    public void freeSignUpSendsOnlyThePickedType() throws Exception {
        // Appends a priced type ending in -9 to activities 101 and 110 in the server table. The
        // finally block removes each array's last element again, so the rows end as they began.
        DataUserBean user = signIn("13900001904");
        List<JsonArray> types = new ArrayList<>();
        for (JsonObject a : server.table("activities")) {
            if (a.get("activityId").getAsString().matches("101|110")) {
                types.add(a.getAsJsonArray("tickets"));
                a.getAsJsonArray("tickets").add(new Gson().fromJson("{'ticketId':'" + a.get("activityId").getAsString()
                        + "-9','name':'大师课票','price':'88','num':'2','stock':'10'}", JsonObject.class));
            }
        }
        try {
            // Row 0 with two + for 101 should order three 101-1; row 0 through the form for 110
            // should order one 110-1.
            next(tickets(loaded(detail("101", 0)), 0, 2), FinallyActivity.class);
            WebBAOActivity form = next(tickets(loaded(detail("110", 0)), 0, 0), WebBAOActivity.class);
            ((WebBAOActivity.JiaoHu) shadowOf((WebView) form.findViewById(R.id.webView)).getJavascriptInterface("hello"))
                    .JEdetial("{\"signUpInfo\":[{\"name\":\"姓名\",\"value\":\"王小明\"}]}");
            settle();
            next(form, FinallyActivity.class);
        } finally {
            for (JsonArray t : types) {
                t.remove(t.size() - 1);
            }
        }
        // Orders are listed as ticketId x num and sorted, so the expected string has no -9 entries
        // and does not depend on creation order.
        assertEquals("[101-1 x3, 110-1 x1]", server.table("torders").stream().filter(o -> o.get("userId").getAsString().equals(user.getId()))
                .map(o -> o.get("ticketId").getAsString() + " x" + o.get("num").getAsString()).sorted().collect(Collectors.toList()).toString());
    }

    /** J39: someone who is not enterprise staff gets the server's refusal and has nothing to pick; staff can't check another enterprise's tickets. */
    @Test
    public void checkRules() throws Exception {
        // A non-staff account gets 非企业用户 from the server on the activity picker. Tapping tv_yan
        // with nothing picked then asks for an activity.
        signIn("13900003902");
        Activity from = Robolectric.setupActivity(Activity.class);
        LingMeiUIHelp.showchoseact(from);
        ChoseActActivity acts = next(from, ChoseActActivity.class);
        waitFor(() -> "非企业用户".equals(ShadowToast.getTextOfLatestToast()));
        click(acts.findViewById(R.id.tv_yan));
        assertEquals("请选择活动", ShadowToast.getTextOfLatestToast());

        staffSignIn();
        // Staff entering a code for activity 104 are refused because it is outside their
        // enterprise.
        assertEquals("无权核验该活动的票券", check(codeEntry("104"), "123456789012"));
    }
}
