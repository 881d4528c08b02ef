package com.dl.ling;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.dl.ling.bean.DataUserBean;
import com.dl.ling.ui.ActivityContentActivity;
import com.dl.ling.fragment.UserCouponFragment;
import com.dl.ling.ui.MainActivity;
import com.dl.ling.ui.MyInfoDetailActivity;
import com.dl.ling.ui.news.AddLoionActivity;
import com.dl.ling.ui.news.ChangeAddressActivity;
import com.dl.ling.ui.news.FinallyActivity;
import com.dl.ling.ui.shop.AddressActivity;
import com.dl.ling.ui.shop.CofirmOrderActivity;
import com.dl.ling.ui.shop.ShopActivity;
import com.dl.ling.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * 商城与订单（J21-J25）：从活动页、“我的”入口走真实页面，对着进程内的后端替代服务器。
 */
public class ShopJobsTest extends AppTest {

    /** Starts the screen the activity asked for last, as the app built its Intent. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    static JsonObject address(String token, String name, int isDefault) throws Exception {
        JsonObject d = new JsonObject();
        d.addProperty("userName", name);
        d.addProperty("mobile", "13700000000");
        d.addProperty("provinceVal", "浙江省");
        d.addProperty("cityVal", "杭州市");
        d.addProperty("areaVal", "西湖区");
        d.addProperty("detailedAddress", "龙井路1号");
        d.addProperty("isDefault", isDefault);
        return call("usersinformation/createUserDeliveryAddress", token, d);
    }

    /** Opens the product from the activity page's shop tab (活动购). */
    static ShopActivity product(String activityId, int row) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ActivityContentActivity.class);
        intent.putExtra("activityId", activityId);
        intent.putExtra("fragmentIndex", 2);
        final ActivityContentActivity page = Robolectric.buildActivity(ActivityContentActivity.class, intent).setup().get();
        final ListView list = (ListView) page.findViewById(R.id.activity_shop_listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > row);
        list.performItemClick(list.getChildAt(row), row, row);
        final ShopActivity shop = next(page, ShopActivity.class);
        waitFor(() -> text(shop, R.id.tv_price).startsWith("￥"));
        settle();
        return shop;
    }

    /** A row of a RecyclerView, laid out first. */
    static View row(View root, int listId, int pos) {
        RecyclerView rv = (RecyclerView) root.findViewById(listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void j21_buyProduct() throws Exception {
        DataUserBean user = signIn("13900002101");
        address(user.getAppToken(), "张三", 1);
        address(user.getAppToken(), "李四", 0);
        ShopActivity shop = product("109", 0);
        assertTrue(screenText(shop).contains("明前龙井 250g"));
        // 领券：满200减20，只限这件商品
        click(shop, R.id.shop_lingquan_linear);
        View coupons = shop.getSupportFragmentManager().findFragmentByTag("ShopActivity").getView();
        row(coupons, R.id.coupon_list, 0).findViewById(R.id.lingqu_tv).performClick();
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        click(shop, R.id.tv_buy);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.iv_addcount).performClick();
        assertEquals("2", ((TextView) sheet.findViewById(R.id.tv_count)).getText().toString());
        sheet.findViewById(R.id.tv_commit).performClick();
        confirm();
        CofirmOrderActivity order = next(shop, CofirmOrderActivity.class);
        waitFor(() -> text(order, R.id.tv_owner).equals("张三") && text(order, R.id.coupon_text).equals("请选择优惠券"));
        assertEquals("￥596", text(order, R.id.tv_price_bottom));
        // 换一个收货地址
        click(order, R.id.lin_address);
        AddressActivity pick = next(order, AddressActivity.class);
        settle();
        ListView addresses = (ListView) pick.findViewById(R.id.ly_mylistad);
        addresses.getAdapter().getView(1, null, addresses).findViewById(R.id.address_item_linear).performClick();
        shadowOf(order).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("李四", text(order, R.id.tv_owner));
        // 选优惠券
        click(order, R.id.select_coupon_relative);
        UserCouponFragment sheet2 = (UserCouponFragment) order.getSupportFragmentManager().findFragmentByTag("UserCouponFragment");
        row(sheet2.getView(), R.id.coupon_list, 0).findViewById(R.id.use_coupon_relative).performClick();
        sheet2.dismiss();
        waitFor(() -> text(order, R.id.tv_price_bottom).equals("￥576"));
        click(order, R.id.tv_btn_right);
        waitFor(order::isFinishing);
        JsonObject made = server.table("porders").stream().filter(o -> o.get("userId").getAsString().equals(user.getId())).findFirst().get();
        assertEquals("1", made.get("orderStatus").getAsString());
        assertEquals("576", made.get("actuallyPay").getAsString());
        assertEquals("李四", made.get("consignee").getAsString());
        // 微信回调支付完成，服务器上的交易仍未支付
        PayResp resp = new PayResp();
        resp.errCode = 0;
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        wx.onResp(resp);
        FinallyActivity result = next(wx, FinallyActivity.class);
        waitFor(() -> text(result, R.id.tv_textmessage).equals("订单已支付失败！"));
        assertEquals("查看订单详情", text(result, R.id.bt_text1));
    }

    /** The app from its start, on the Me tab (我的). */
    static MainActivity me() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.main_tab_pager)).setCurrentItem(3);
        settle();
        return main;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Fills the new-address form, picking the region row by row in the picker sheet. */
    static void fill(AddLoionActivity add, String name, int province, int city, int area) {
        type(add, R.id.et_adname, name);
        type(add, R.id.et_adMobile, "13711112222");
        type(add, R.id.et_adloaction, "人民路8号");
        click(add, R.id.tv_adcity);
        View picker = add.getSupportFragmentManager().findFragmentByTag("AddressPickerFragment").getView();
        row(picker, R.id.address_province_recyclerview, province).performClick();
        settle();
        row(picker, R.id.address_city_recyclerview, city).performClick();
        settle();
        row(picker, R.id.address_local_recyclerview, area).performClick();
        picker.findViewById(R.id.save_btn).performClick();
        settle();
    }

    static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            sb.append(((TextView) v.findViewById(R.id.tv_lv_adname)).getText()).append(' ')
                    .append(((TextView) v.findViewById(R.id.tv_lv_adress)).getText()).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void j22_manageAddresses() throws Exception {
        signIn("13900002201");
        MainActivity main = me();
        click(main, R.id.av_myfg);
        MyInfoDetailActivity info = next(main, MyInfoDetailActivity.class);
        click(info, R.id.rl_address);
        final AddressActivity list = next(info, AddressActivity.class);
        final ListView lv = (ListView) list.findViewById(R.id.ly_mylistad);
        for (String name : new String[]{"王五", "赵六"}) {
            click(list, R.id.btn_save);
            AddLoionActivity add = next(list, AddLoionActivity.class);
            fill(add, name, 0, 0, "王五".equals(name) ? 1 : 0);
            if ("赵六".equals(name)) {
                click(add, R.id.iv_address_chose); // 不设为默认
            }
            click(add, R.id.btn_save);
            waitFor(add::isFinishing);
            shadowOf(list).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
            settle();
        }
        assertEquals("王五 [默认地址]   北京市-北京市-朝阳区-人民路8号\n赵六 北京市-北京市-东城区-人民路8号\n", rows(lv));
        // 修改第二个地址：改名并设为默认
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.address_edit_linear).performClick();
        ChangeAddressActivity edit = next(list, ChangeAddressActivity.class);
        assertEquals("北京市-北京市-东城区", text(edit, R.id.tv_adcity));
        type(edit, R.id.et_adname, "赵七");
        click(edit, R.id.iv_address_chose);
        click(edit, R.id.btn_save);
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        shadowOf(list).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
        settle();
        assertEquals("赵七 [默认地址]   北京市-北京市-东城区-人民路8号\n王五 北京市-北京市-朝阳区-人民路8号\n", rows(lv));
        // 删除王五
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.address_delete_linear).performClick();
        confirm();
        assertEquals("赵七 [默认地址]   北京市-北京市-东城区-人民路8号\n", rows(lv));
    }
}
