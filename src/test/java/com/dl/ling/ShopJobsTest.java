/*
 * Drives the shop, address, order, ticket and coupon flows screen by screen under Robolectric,
 * checking visible texts, toasts and the rows kept in `server` tables. Each test signs in its own
 * phone number and seeds data in one of two ways: through the same `call` requests the app sends
 * (`address`, `order`, `ticket`), or by writing rows straight into server tables. A screen is
 * reached by replaying the exact Intent the previous screen started (`next`). Results that a child
 * screen sets are handed back by hand with `receiveResult`. The `click` and `confirm` helpers call
 * `settle` after acting, and `row` lays out a RecyclerView before reading a holder.
 */
package com.dl.ling;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.dl.ling.bean.DataUserBean;
import com.dl.ling.fragment.UserCouponFragment;
import com.dl.ling.ui.ActivityContentActivity;
import com.dl.ling.ui.CouponMainActivity;
import com.dl.ling.ui.MainActivity;
import com.dl.ling.ui.MyInfoDetailActivity;
import com.dl.ling.ui.news.AddLoionActivity;
import com.dl.ling.ui.news.BaActivity;
import com.dl.ling.ui.news.ChangeAddressActivity;
import com.dl.ling.ui.news.FinallyActivity;
import com.dl.ling.ui.news.LiuActivity;
import com.dl.ling.ui.news.MyTicketOrderActivity;
import com.dl.ling.ui.news.ReListEdetailsActivity;
import com.dl.ling.ui.shop.AddressActivity;
import com.dl.ling.ui.shop.CofirmOrderActivity;
import com.dl.ling.ui.shop.MyOrderActivity;
import com.dl.ling.ui.shop.OrderDetailActivity;
import com.dl.ling.ui.shop.ShopActivity;
import com.dl.ling.wxapi.WXPayEntryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * 商城与订单（J21-J25）：从活动页、“我的”入口走真实页面，对着进程内的后端替代服务器。
 */
public class ShopJobsTest extends AppTest {

    /** Starts the screen the activity asked for last, as the app built its Intent. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Takes the most recent started Intent and removes it from the shadow's queue, so each
        // call consumes one navigation; a second `next` on the same activity sees the following
        // start or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A wrong target fails here by class name, before any screen is built from the Intent.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Building from the app's own Intent keeps every extra it put there, so the new screen
        // loads the same data it would in the app.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static String text(Activity a, int id) {
        // Assumes the id names a TextView or subclass; any other view type fails with a
        // ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        // Searches the whole decor view, so ids inside the content layout and the window's other
        // views are both found.
        click(a.getWindow().getDecorView(), id);
    }

    static void click(View root, int id) {
        // `performClick` runs the listener synchronously; `settle` then lets posted work and
        // callbacks finish before the caller asserts.
        root.findViewById(id).performClick();
        settle();
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    static JsonObject address(String token, String name, int isDefault) throws Exception {
        // Builds the body of the create-address request; every address gets the same mobile and
        // region, so tests tell addresses apart only by name and default flag.
        JsonObject d = new JsonObject();
        d.addProperty("userName", name);
        d.addProperty("mobile", "13700000000");
        d.addProperty("provinceVal", "浙江省");
        d.addProperty("cityVal", "杭州市");
        d.addProperty("areaVal", "西湖区");
        d.addProperty("detailedAddress", "龙井路1号");
        // 1 marks the new address as default and 0 leaves it ordinary; j21 relies on the first
        // address (张三, 1) being shown on checkout.
        d.addProperty("isDefault", isDefault);
        // Returns the raw server reply; callers ignore it and rely only on the address existing
        // afterwards.
        return call("usersinformation/createUserDeliveryAddress", token, d);
    }

    /** Opens the product from the activity page's shop tab (活动购). */
    static ShopActivity product(String activityId, int row) {
        // Tab index 2 is the page whose list is `activity_shop_listview`; the listing loads
        // asynchronously, hence the wait below.
        ActivityContentActivity page = activity(activityId, 2);
        ListView list = (ListView) page.findViewById(R.id.activity_shop_listview);
        // Waits until the adapter holds at least row+1 items, so `row` is a valid position before
        // the click.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > row);
        // Passes `row` as both position and id, with the visible child at that index as the
        // clicked view.
        list.performItemClick(list.getChildAt(row), row, row);
        ShopActivity shop = next(page, ShopActivity.class);
        // The price only gains its "￥" prefix once product details arrive, so this is the signal
        // that the screen is filled.
        waitFor(() -> text(shop, R.id.tv_price).startsWith("￥"));
        // Lets any work queued by the detail load finish before the caller starts clicking.
        settle();
        return shop;
    }

    /** The activity page on one of its tabs, as LingMeiUIHelp.showactivity opens it. */
    static ActivityContentActivity activity(String activityId, int tab) {
        // Mirrors the extras the app uses to open this screen: `activityId` selects the activity
        // and `fragmentIndex` the initial tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityContentActivity.class);
        intent.putExtra("activityId", activityId);
        intent.putExtra("fragmentIndex", tab);
        // `setup()` runs create, start, resume and visible, so fragments of the tab pager exist
        // when this returns.
        ActivityContentActivity page = Robolectric.buildActivity(ActivityContentActivity.class, intent).setup().get();
        // Drains the requests started on creation so the selected tab's content is loaded before
        // use.
        settle();
        return page;
    }

    /** The view of one page of a screen's ViewPager (FragmentPagerAdapter tags). */
    static View tab(FragmentActivity a, int pager, int tab) {
        // FragmentPagerAdapter tags each page as "android:switcher:" plus pager view id plus
        // position. A page that was never instantiated has no fragment, and this line then throws
        // a NullPointerException.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + tab).getView();
    }

    /** A row of a RecyclerView, laid out first. */
    static View row(View root, int listId, int pos) {
        // Cast assumes the id names a RecyclerView.
        RecyclerView rv = (RecyclerView) root.findViewById(listId);
        // A detached RecyclerView creates no view holders until measured and laid out; a fixed
        // 1080×1920 size gives it room for several rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // Returns null-derived failure if `pos` is not among the laid-out holders, so positions
        // must be within the first screenful.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void j21_buyProduct() throws Exception {
        // A fresh number per test keeps the server rows of each test apart.
        DataUserBean user = signIn("13900002101");
        // 张三 is created as default and 李四 as non-default, so checkout first shows 张三 and the
        // address list has 李四 at index 1.
        address(user.getAppToken(), "张三", 1);
        address(user.getAppToken(), "李四", 0);
        // Product at row 0 of activity 109's shop tab.
        ShopActivity shop = product("109", 0);
        assertTrue(screenText(shop).contains("明前龙井 250g"));
        // 领券：满200减20，只限这件商品
        claim(shop, R.id.shop_lingquan_linear, "ShopActivity", 0);
        // Opens the quantity sheet as a Dialog, read right after through `getLatestDialog`.
        click(shop, R.id.tv_buy);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // One tap on plus takes the count from 1 to 2, checked on the next line.
        sheet.findViewById(R.id.iv_addcount).performClick();
        assertEquals("2", ((TextView) sheet.findViewById(R.id.tv_count)).getText().toString());
        // Commits the quantity; the confirmation AlertDialog that follows is accepted by
        // `confirm`, which starts checkout.
        sheet.findViewById(R.id.tv_commit).performClick();
        confirm();
        CofirmOrderActivity order = next(shop, CofirmOrderActivity.class);
        // Both texts arrive asynchronously: the default address owner and the coupon placeholder
        // shown while no coupon is chosen.
        waitFor(() -> text(order, R.id.tv_owner).equals("张三") && text(order, R.id.coupon_text).equals("请选择优惠券"));
        // Two units total ￥596 before any coupon, the base the coupon step reduces.
        assertEquals("￥596", text(order, R.id.tv_price_bottom));
        // 换一个收货地址
        click(order, R.id.lin_address);
        AddressActivity pick = next(order, AddressActivity.class);
        settle();
        ListView addresses = (ListView) pick.findViewById(R.id.ly_mylistad);
        // Inflates row 1 (李四) fresh from the adapter and clicks its container, which sets this
        // screen's result.
        addresses.getAdapter().getView(1, null, addresses).findViewById(R.id.address_item_linear).performClick();
        // Delivers the picker's result to the order screen as the system would, carrying the
        // chosen address back.
        shadowOf(order).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("李四", text(order, R.id.tv_owner));
        // 选优惠券
        click(order, R.id.select_coupon_relative);
        // The coupon sheet is a fragment added under the tag "UserCouponFragment".
        UserCouponFragment sheet2 = (UserCouponFragment) order.getSupportFragmentManager().findFragmentByTag("UserCouponFragment");
        // Uses coupon row 0, the 满200减20 claimed above: ￥596 meets 200, so 596 − 20 gives the ￥576
        // awaited below.
        row(sheet2.getView(), R.id.coupon_list, 0).findViewById(R.id.use_coupon_relative).performClick();
        click(sheet2.getView(), R.id.close_img);
        // The total is recomputed asynchronously after the sheet closes.
        waitFor(() -> text(order, R.id.tv_price_bottom).equals("￥576"));
        // Submits the order; the screen finishing marks a successful create.
        click(order, R.id.tv_btn_right);
        waitFor(order::isFinishing);
        // Finds this user's order by `userId`; `get()` throws if the submit created none.
        JsonObject made = server.table("porders").stream().filter(o -> o.get("userId").getAsString().equals(user.getId())).findFirst().get();
        // The new order is stored with status "1", paid amount 576 and the switched consignee 李四.
        assertEquals("1", made.get("orderStatus").getAsString());
        assertEquals("576", made.get("actuallyPay").getAsString());
        assertEquals("李四", made.get("consignee").getAsString());
        // 微信回调支付完成，服务器上的交易仍未支付
        PayResp resp = new PayResp();
        // `errCode` 0 is the SDK's success code.
        resp.errCode = 0;
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // Calls the SDK callback directly, which starts the result screen; that screen queries the
        // server, where the order is still unpaid.
        wx.onResp(resp);
        FinallyActivity result = next(wx, FinallyActivity.class);
        // The result screen shows the failure text, awaited because it follows a server query.
        waitFor(() -> text(result, R.id.tv_textmessage).equals("订单已支付失败！"));
        assertEquals("查看订单详情", text(result, R.id.bt_text1));
    }

    /** The app from its start, on the Me tab (我的). */
    static MainActivity me() {
        // A fresh MainActivity from launch, built without an Intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.main_tab_pager)).setCurrentItem(3);
        // Lets the Me page load its views before they are clicked.
        settle();
        return main;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Fills the new-address form, picking the region row by row in the picker sheet. */
    static void fill(AddLoionActivity add, String name, int province, int city, int area) {
        // Mobile and street are fixed; only the name and region rows vary between calls.
        type(add, R.id.et_adname, name);
        type(add, R.id.et_adMobile, "13711112222");
        type(add, R.id.et_adloaction, "人民路8号");
        // Opens the region picker fragment tagged "AddressPickerFragment".
        click(add, R.id.tv_adcity);
        View picker = add.getSupportFragmentManager().findFragmentByTag("AddressPickerFragment").getView();
        // Province, city and area lists fill in turn, each after the previous pick. Each click is
        // followed by `settle` so the next list has rows. Index 0, 0 picks 北京市-北京市; area 0 is 东城区
        // and area 1 is 朝阳区, as j22 asserts.
        row(picker, R.id.address_province_recyclerview, province).performClick();
        settle();
        row(picker, R.id.address_city_recyclerview, city).performClick();
        settle();
        row(picker, R.id.address_local_recyclerview, area).performClick();
        // Save writes the chosen region back to the form's city field.
        picker.findViewById(R.id.save_btn).performClick();
        settle();
    }

    static String rows(ListView list) {
        // Renders every row fresh with `getView(i, null, list)`, so the text does not depend on
        // which rows the ListView has laid out.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            // Each line is name, a space, the address text and a newline; the default row's name
            // text carries the "[默认地址]" marker, as the expected strings show.
            sb.append(((TextView) v.findViewById(R.id.tv_lv_adname)).getText()).append(' ')
                    .append(((TextView) v.findViewById(R.id.tv_lv_adress)).getText()).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void j22_manageAddresses() throws Exception {
        signIn("13900002201");
        MainActivity main = me();
        // Opens personal info from the Me page's header view.
        click(main, R.id.av_myfg);
        MyInfoDetailActivity info = next(main, MyInfoDetailActivity.class);
        click(info, R.id.rl_address);
        AddressActivity list = next(info, AddressActivity.class);
        ListView lv = (ListView) list.findViewById(R.id.ly_mylistad);
        // Adds two addresses through the real form; each pass opens a new AddLoionActivity from
        // the list screen.
        for (String name : new String[]{"王五", "赵六"}) {
            click(list, R.id.btn_save);
            AddLoionActivity add = next(list, AddLoionActivity.class);
            // 王五 gets area row 1 (朝阳区) and 赵六 row 0 (东城区).
            fill(add, name, 0, 0, "王五".equals(name) ? 1 : 0);
            if ("赵六".equals(name)) {
                // Toggling the default switch for 赵六 only, so 王五 stays the single default and is
                // listed first.
                click(add, R.id.iv_address_chose); // 不设为默认
            }
            click(add, R.id.btn_save);
            // Saving finishes the form once the server accepts the address.
            waitFor(add::isFinishing);
            // Hands the form's result code back to the list with no data; the list reloads from
            // the server on this result.
            shadowOf(list).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
            settle();
        }
        assertEquals("王五 [默认地址]   北京市-北京市-朝阳区-人民路8号\n赵六 北京市-北京市-东城区-人民路8号\n", rows(lv));
        // 修改第二个地址：改名并设为默认
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.address_edit_linear).performClick();
        ChangeAddressActivity edit = next(list, ChangeAddressActivity.class);
        // The edit screen opens with the stored region joined by "-".
        assertEquals("北京市-北京市-东城区", text(edit, R.id.tv_adcity));
        type(edit, R.id.et_adname, "赵七");
        // Toggles 赵七 to default; the list then puts 赵七 first with the marker and drops it from 王五.
        click(edit, R.id.iv_address_chose);
        click(edit, R.id.btn_save);
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        shadowOf(list).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
        settle();
        assertEquals("赵七 [默认地址]   北京市-北京市-东城区-人民路8号\n王五 北京市-北京市-朝阳区-人民路8号\n", rows(lv));
        // 删除王五
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.address_delete_linear).performClick();
        // Deletion asks first; the list refreshes itself after the confirm, with no result to feed
        // back.
        confirm();
        // Only 赵七 remains, still the default.
        assertEquals("赵七 [默认地址]   北京市-北京市-东城区-人民路8号\n", rows(lv));
    }

    /** Orders a product through the server, as checkout does; answers the order's id. */
    static String order(String token, String productId, int num, String couponId) throws Exception {
        // `p` is the single product line and `d` the order body; an empty `couponId` means no
        // coupon.
        JsonObject p = new JsonObject(), d = new JsonObject();
        d.addProperty("couponId", couponId);
        p.addProperty("productId", productId);
        // `buyNum` is sent as a string, unlike `isDefault` in `address`.
        p.addProperty("buyNum", String.valueOf(num));
        JsonArray list = new JsonArray();
        list.add(p);
        d.add("productList", list);
        // Uses the first stored delivery address; with none, `get(0)` throws, so an address must
        // be created first.
        d.addProperty("deliveryAddressId", call("usersinformation/getDeliveryAddressByUserId", token, new JsonObject())
                .getAsJsonObject("data").getAsJsonArray("deliveryAddress").get(0).getAsJsonObject().get("id").getAsString());
        // Returns the id of the first order the server reports for this request.
        return call("product/createOrder", token, d).getAsJsonObject("data").getAsJsonArray("orderInfoList")
                .get(0).getAsJsonObject().get("orderId").getAsString();
    }

    /** The order cards of one tab of 我的订单: status and price of each. */
    static String cards(MyOrderActivity a, int tab) {
        // Tab positions are 0 全部, 1 待付款, 3 待收货, 4 已完成 and 5 已取消, as the assertions below show.
        View root = tab(a, R.id.vp_myorder, tab);
        StringBuilder sb = new StringBuilder();
        // Empty string when the tab has no orders; each card adds status, a space, price and ";".
        for (int i = 0; i < ((RecyclerView) root.findViewById(R.id.rv_myorder)).getAdapter().getItemCount(); i++) {
            View v = row(root, R.id.rv_myorder, i);
            sb.append(((TextView) v.findViewById(R.id.tv_status)).getText()).append(' ')
                    .append(((TextView) v.findViewById(R.id.tv_price)).getText()).append(';');
        }
        return sb.toString();
    }

    static View card(MyOrderActivity a, int tab, int pos, int id) {
        // Looks up a view inside the card at `pos` on the given tab, laying the list out first.
        return row(tab(a, R.id.vp_myorder, tab), R.id.rv_myorder, pos).findViewById(id);
    }

    @Test
    public void j23_myOrders() throws Exception {
        DataUserBean user = signIn("13900002301");
        address(user.getAppToken(), "张三", 1);
        // g3 and g2 are ordered as created; both start unpaid.
        order(user.getAppToken(), "g3", 1, "");
        String shipped = order(user.getAppToken(), "g2", 2, "");
        // 测试代码代企业把订单标为已付款、已发货
        for (JsonObject o : server.table("porders")) {
            if (o.get("orderId").getAsString().equals(shipped)) {
                // Status "3" shows as 待收货, and the company and bill number feed the logistics
                // screen.
                o.addProperty("orderStatus", "3");
                o.addProperty("logisticsCompany", "顺丰速运");
                o.addProperty("billNumber", "SF1234567");
            }
        }
        MainActivity main = me();
        click(main, R.id.ly_my_ding);
        MyOrderActivity orders = next(main, MyOrderActivity.class);
        settle();
        // Newest first: the shipped g2 order (2 units, ¥ 268) before the g3 order at ¥ 76.5.
        assertEquals("待收货 ¥ 268;待付款 ¥ 76.5;", cards(orders, 0));
        assertEquals("待付款 ¥ 76.5;", cards(orders, 1));
        // 取消待付款的订单：移到“已取消”
        card(orders, 1, 0, R.id.tv_btn_left).performClick();
        confirm();
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals("", cards(orders, 1));
        // The cancelled order now appears only under tab 5.
        assertEquals("已取消 ¥ 76.5;", cards(orders, 5));
        // 确认收货：移到“已完成”
        card(orders, 3, 0, R.id.tv_btn_right).performClick();
        confirm();
        settle();
        assertEquals("", cards(orders, 3));
        assertEquals("已完成 ¥ 268;", cards(orders, 4));
        // 订单详情与物流
        row(card(orders, 4, 0, R.id.rv_myorder), R.id.rv_myorder, 0).performClick();
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        // The status text arrives after the detail request.
        waitFor(() -> text(detail, R.id.tv_order_status).equals("交易已完成"));
        click(detail, R.id.rela_Logistics);
        LiuActivity liu = next(detail, LiuActivity.class);
        assertEquals("快递公司：顺丰速运", text(liu, R.id.tv_companyName));
        // Copies the bill number to the system clipboard, checked through the framework service.
        click(liu, R.id.tv_liucopy);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("SF1234567", ((ClipboardManager) liu.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    /** Signs up for an activity's ticket type through the server, as the ticket screen does. */
    static void ticket(String token, String activityId, String ticketId, int num) throws Exception {
        // `t` is one ticket-type line and `d` the signup body; `ticketAmount` is a number.
        JsonObject t = new JsonObject(), d = new JsonObject();
        t.addProperty("ticketId", ticketId);
        t.addProperty("ticketAmount", num);
        JsonArray list = new JsonArray();
        list.add(t);
        d.addProperty("activityId", activityId);
        d.add("ticketTypeList", list);
        // The reply is ignored; only the stored ticket order matters.
        call("ticket/createOrder", token, d);
    }

    /** The rows of one tab of 我的票劵: title, state and price of each. */
    static String tickets(MyTicketOrderActivity a, int tab) {
        // Tab 0 全部, 1 待付款, 2 待参加, as the assertions below show.
        View root = tab(a, R.id.ticket_order_vp, tab);
        RecyclerView rv = (RecyclerView) root.findViewById(R.id.ticket_order_recyclerview);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = row(root, R.id.ticket_order_recyclerview, i);
            // Each row adds activity title, state and price, each followed by a separator, ending
            // with ";".
            sb.append(((TextView) v.findViewById(R.id.tv_ticket)).getText()).append(' ')
                    .append(((TextView) v.findViewById(R.id.tv_text1)).getText()).append(' ')
                    .append(((TextView) v.findViewById(R.id.tv_ticket_money)).getText()).append(';');
        }
        return sb.toString();
    }

    @Test
    public void j24_myTickets() throws Exception {
        DataUserBean user = signIn("13900002401");
        // Activity 101 (京城非遗文化节) is free and becomes 待参加. Activity 102 (艺术季开幕展) costs ¥50 and
        // waits for payment.
        ticket(user.getAppToken(), "101", "101-1", 2);
        ticket(user.getAppToken(), "102", "102-1", 2);
        MainActivity main = me();
        click(main, R.id.bt_my_join);
        MyTicketOrderActivity list = next(main, MyTicketOrderActivity.class);
        settle();
        assertEquals("艺术季开幕展 待支付 ¥50;京城非遗文化节 待参加 免费;", tickets(list, 0));
        assertEquals("艺术季开幕展 待支付 ¥50;", tickets(list, 1));
        // 待付款的一单：再付款走微信，服务器上仍未支付
        View tab1 = tab(list, R.id.ticket_order_vp, 1);
        row(tab1, R.id.ticket_order_recyclerview, 0).performClick();
        ReListEdetailsActivity pay = next(list, ReListEdetailsActivity.class);
        // Two tickets at ¥50 give the total of ¥ 100.
        waitFor(() -> text(pay, R.id.tv_allmoney).equals("合计金额：¥ 100"));
        // Starts payment through WeChat; no payment result arrives, so the stored order keeps
        // status "10".
        click(pay, R.id.bt_edetail_yes);
        assertEquals("10", server.table("torders").stream().filter(t -> t.get("userId").getAsString().equals(user.getId())
                && t.get("activityId").getAsString().equals("102")).findFirst().get().get("status").getAsString());
        // 取消它：离开“待付款”，在“全部”里显示已取消
        row(tab1, R.id.ticket_order_recyclerview, 0).findViewById(R.id.bt_text2).performClick();
        confirm();
        settle();
        assertEquals("", tickets(list, 1));
        // A cancelled order stays under 全部 with state 已取消.
        assertEquals("艺术季开幕展 已取消 ¥50;京城非遗文化节 待参加 免费;", tickets(list, 0));
        // 待参加的一单：报名详情里有两张可用票券
        row(tab(list, R.id.ticket_order_vp, 2), R.id.ticket_order_recyclerview, 0).performClick();
        BaActivity ba = next(list, BaActivity.class);
        waitFor(() -> text(ba, R.id.tv_ticket).equals("京城非遗文化节"));
        assertEquals("×2", text(ba, R.id.tv_edatail_tiknum));
        // Two tickets signed up give two usable ticket rows.
        assertEquals(2, ((ListView) ba.findViewById(R.id.listView1)).getAdapter().getCount());
    }

    /** Opens the coupon sheet on a page and claims the coupons in the given rows. */
    static void claim(FragmentActivity page, int strip, String tag, int... rows) {
        // The strip opens a coupon sheet fragment found by `tag`; rows are claimed in the order
        // given.
        click(page, strip);
        View sheet = page.getSupportFragmentManager().findFragmentByTag(tag).getView();
        for (int pos : rows) {
            // Each row is laid out first, so only positions visible in the sheet work.
            row(sheet, R.id.coupon_list, pos).findViewById(R.id.lingqu_tv).performClick();
            // Waits for this claim's success toast; anything else, such as a refusal, leaves the
            // wait unmet.
            waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
            // Clearing toasts makes the next row wait for its own toast rather than seeing the
            // previous one.
            ShadowToast.reset();
        }
    }

    static String coupons(CouponMainActivity a, int tab) {
        // Takes the fragment at `tab` in the manager's fragment list, so index 0, 1, 2 map to
        // unused, used and expired only as long as they were added in that order.
        View root = a.getSupportFragmentManager().getFragments().get(tab).getView();
        RecyclerView rv = (RecyclerView) root.findViewById(R.id.ticket_order_recyclerview);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = row(root, R.id.ticket_order_recyclerview, i);
            // Each row adds amount, a space and its range text, ending with ";".
            sb.append(((TextView) v.findViewById(R.id.tv_money)).getText()).append(' ')
                    .append(((TextView) v.findViewById(R.id.tv_condition_type)).getText()).append(';');
        }
        return sb.toString();
    }

    @Test
    public void j25_myCoupons() throws Exception {
        DataUserBean user = signIn("13900002501");
        // 活动页领两张（满50减10、8折），商品页领一张（满200减20）
        claim(activity("102", 0), R.id.lingquan_linear, "CouponFragment", 0, 1);
        // Adds the product coupon, giving three unused coupons before ordering.
        claim(product("109", 0), R.id.shop_lingquan_linear, "ShopActivity", 0);
        // 满50减10用在一张剪纸礼盒订单上
        address(user.getAppToken(), "张三", 1);
        JsonObject unused = new JsonObject();
        // Status "1" queries the unused coupons.
        unused.addProperty("status", "1");
        for (JsonElement c : call("coupon/getCouponDetailByUserId", user.getAppToken(), unused).getAsJsonObject("data").getAsJsonArray("couponList")) {
            // Only the 全场通用 满50减10 is spent, on one g3 at 76.5, which meets 50.
            if (c.getAsJsonObject().get("useRangeType").getAsString().equals("全场通用")) {
                order(user.getAppToken(), "g3", 1, c.getAsJsonObject().get("couponId").getAsString());
            }
        }
        // 一张早先领的券已过期（测试直接写进服务器的状态）
        server.table("coupons").add(new JsonParser().parse("{couponId:'cx',entId:'e1',couponType:'0',value:5,threshold:0,couponTypeText:'5',"
                + "couponCondition:'无门槛',useRangeType:'老用户专享',orderType:'',objIds:[],startTime:'0',endTime:'1'}").getAsJsonObject());
        server.table("ucoupons").add(new JsonParser().parse("{userCouponId:'ux',couponId:'cx',status:'1',userId:'" + user.getId() + "'}").getAsJsonObject());
        MainActivity main = me();
        click(main, R.id.ly_lj);
        CouponMainActivity list = next(main, CouponMainActivity.class);
        settle();
        // Counts: 3 claimed minus 1 used gives 2 unused, 1 used, and the 1 injected expired
        // coupon.
        assertEquals("未使用(2)", text(list, R.id.bt_one));
        assertEquals("使用记录(1)", text(list, R.id.bt_two));
        assertEquals("已过期(1)", text(list, R.id.bt_three));
        // Unused keeps the product's ¥20 and the activity's 8折, in that order.
        assertEquals("¥20 限指定商品;8折 限指定活动;", coupons(list, 0));
        assertEquals("¥10 全场通用;", coupons(list, 1));
        assertEquals("¥5 老用户专享;", coupons(list, 2));
    }

    /** J21's checks: no stock, the image tab of a product with one image, quantity bounds, no address, and the server refusing more than is left. */
    @Test
    public void buyChecks() throws Exception {
        DataUserBean user = signIn("13900002102");
        // Product row 0 of activity 104 has no stock, so buy only toasts.
        ShopActivity band = product("104", 0);
        click(band, R.id.tv_buy);
        assertEquals("库存不足暂时无法购买", ShadowToast.getTextOfLatestToast());
        // 只有一张图、没有视频：“图片”选中这张图
        click(band, R.id.tv_image);
        assertTrue(band.findViewById(R.id.tv_image).isSelected());
        ShopActivity shop = product("108", 0);
        click(shop, R.id.tv_buy);
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView count = (TextView) sheet.findViewById(R.id.tv_count);
        // Minus at the lowest count leaves it at 1.
        sheet.findViewById(R.id.iv_minuscount).performClick();
        assertEquals("1", count.getText().toString());
        // Keeps only the digits of the stock text, so a text holding one number yields it, for
        // example 5 from "库存5件".
        int stock = Integer.parseInt(((TextView) sheet.findViewById(R.id.tv_detail)).getText().toString().replaceAll("\\D", ""));
        // From 1, stock − 1 taps reach the limit and the last tap is refused, raising the limit
        // toast while the count stays at `stock`.
        for (int i = 0; i < stock; i++) {
            sheet.findViewById(R.id.iv_addcount).performClick();
        }
        assertEquals("库存紧张,您最多只能购买" + stock + "件", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(stock), count.getText().toString());
        sheet.findViewById(R.id.tv_commit).performClick();
        confirm();
        // The checkout Intent is kept so checkout can be built twice from it.
        Intent buy = shadowOf(shop).getNextStartedActivity();
        CofirmOrderActivity order = Robolectric.buildActivity(CofirmOrderActivity.class, buy).setup().get();
        // With no address, checkout toasts that one must be created first.
        waitFor(() -> "收货地址为空,请先创建收货地址.".equals(ShadowToast.getTextOfLatestToast()));
        // Submitting without an address is refused with a shorter toast.
        click(order, R.id.tv_btn_right);
        assertEquals("收货地址为空", ShadowToast.getTextOfLatestToast());
        // 有了地址，但另一位用户先买走了一件
        address(user.getAppToken(), "张三", 1);
        // Signing in another account switches the app's saved user, so `user` is saved back before
        // checkout is rebuilt.
        DataUserBean other = signIn("13900002103");
        address(other.getAppToken(), "李四", 1);
        // The other user buys 1 of g2, so fewer than `stock` are left and the earlier quantity now
        // exceeds it.
        order(other.getAppToken(), "g2", 1, "");
        LMAppContext.getInstance().saveUserInfo(user);
        CofirmOrderActivity again = Robolectric.buildActivity(CofirmOrderActivity.class, buy).setup().get();
        // Rebuilt checkout shows `user`'s default address.
        waitFor(() -> text(again, R.id.tv_owner).equals("张三"));
        click(again, R.id.tv_btn_right);
        // The server refuses, and the screen stays open for another try.
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        // 下单被拒后“请稍后...”收起，页面可以再操作
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // No order row exists for `user` after the refusal.
        assertFalse(server.table("porders").stream().anyMatch(o -> o.get("userId").getAsString().equals(user.getId())));
    }

    /** J22's incomplete-form check: a blank or whitespace-only field saves nothing. */
    @Test
    public void addressFormCheck() throws Exception {
        DataUserBean user = signIn("13900002202");
        // Built without an Intent, like opening the form fresh.
        AddLoionActivity add = Robolectric.buildActivity(AddLoionActivity.class).setup().get();
        // An empty form is refused with the completeness toast.
        click(add, R.id.btn_save);
        assertEquals("请输入完整信息哦~", ShadowToast.getTextOfLatestToast());
        // A name of two spaces with every other field filled still counts as incomplete.
        fill(add, "  ", 0, 0, 0);
        // Reset so the next assertion reads this save's toast, not the first one.
        ShadowToast.reset();
        click(add, R.id.btn_save);
        assertEquals("请输入完整信息哦~", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // Neither save stored an address.
        assertEquals(0, call("usersinformation/getDeliveryAddressByUserId", user.getAppToken(), new JsonObject())
                .getAsJsonObject("data").getAsJsonArray("deliveryAddress").size());
    }

    /** A coupon is claimed once: the second claim shows the server's refusal and adds none. */
    @Test
    public void couponClaimedOnce() throws Exception {
        DataUserBean user = signIn("13900002502");
        ShopActivity shop = product("109", 0);
        // The first claim succeeds and waits for its toast.
        claim(shop, R.id.shop_lingquan_linear, "ShopActivity", 0);
        // The sheet stays open after the first claim, so the same fragment is used again.
        View sheet = shop.getSupportFragmentManager().findFragmentByTag("ShopActivity").getView();
        // Claims row 0 a second time directly, skipping `claim`, which would wait for a success
        // toast.
        row(sheet, R.id.coupon_list, 0).findViewById(R.id.lingqu_tv).performClick();
        waitFor(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        // The unused count stays at 1 after the refused second claim.
        assertEquals("1", call("coupon/getCouponAmountByUserId", user.getAppToken(), new JsonObject())
                .getAsJsonObject("data").get("couponAmountOfUnused").getAsString());
    }
}
