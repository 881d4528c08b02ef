package com.dl.ling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.dl.ling.ui.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * 个人中心（J29-J38）：从首页的“我的”标签进入各个页面。
 */
public class PersonalJobsTest extends AppTest {

    /** Logs in an account the seed data holds and keeps it as the app's user. */
    static void login(String account, String pwd) throws Exception {
        JsonObject data = new JsonObject();
        data.addProperty("account", account);
        data.addProperty("pwd", pwd);
        data.addProperty("type", "10");
        LMAppContext.getInstance().saveUserInfo(new Gson().fromJson(call("loginAndRegister/loginByAccount", "", data).get("data"), com.dl.ling.bean.DataUserBean.class));
    }

    /** Starts the app and opens the Me tab. */
    static Activity meTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(3).performClick();
        settle();
        return main;
    }

    /** Clicks a view and opens the screen it starts, as Android would. */
    static Activity open(Activity from, int id) {
        from.findViewById(id).performClick();
        return next(from);
    }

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

    static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName().replaceFirst(".*\\.", "");
    }

    @Test
    public void j29_meTab() throws Exception {
        LMAppContext.getInstance().saveUserInfo(null);
        Activity main = meTab();
        assertTrue(screenText(main).contains("登录"));
        main.findViewById(R.id.ly_gift).performClick();
        assertEquals("LiveLoginSelectActivity", started(main));
        main.findViewById(R.id.imageView).performClick();
        assertEquals("SettingActivity", started(main));

        login("13800000001", "lm123456");
        main = meTab();
        String text = screenText(main);
        System.out.println(text);
        int[] ids = {R.id.av_myfg, R.id.bt_my_join, R.id.ly_my_ding, R.id.bt_my_yaoqing, R.id.ly_invite, R.id.ly_myaction_acty, R.id.ly_myaction_RE,
                R.id.ly_my_yifen, R.id.ly_gift, R.id.ly_lj, R.id.ly_history, R.id.imageView, R.id.ly_qiye_yan, R.id.ly_live};
        android.view.View me = ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().getFragments().get(3).getView();
        for (int id : ids) {
            Thread.sleep(1100);
            me.findViewById(id).performClick();
            System.out.println(started(main) + " " + ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void j30_editProfile() throws Exception {
        signIn("13900030001");
        Activity info = open(meTab(), R.id.av_myfg);
        Activity change = open(info, R.id.tv_zhanghao);
        ((android.widget.EditText) change.findViewById(R.id.ed_chang)).setText("me_centre");
        change.findViewById(R.id.bt_change).performClick();
        settle();
        System.out.println(ShadowToast.getTextOfLatestToast() + change.isFinishing());
        Thread.sleep(1100);
        info.findViewById(R.id.rl_userNick).performClick();
        change = next(info);
        System.out.println(screenText(change));
        ((android.widget.EditText) change.findViewById(R.id.ed_chang)).setText("小明同学");
        change.findViewById(R.id.bt_change).performClick();
        settle();
        System.out.println(ShadowToast.getTextOfLatestToast() + change.isFinishing());
        Thread.sleep(1100);
        info.findViewById(R.id.rl_userSex).performClick();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println(d);
        android.widget.ListView lv = ((android.support.v7.app.AlertDialog) d).getListView();
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        settle();
        Thread.sleep(1100);
        info.findViewById(R.id.rl_birth).performClick();
        android.app.DatePickerDialog dp = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dp.updateDate(1990, 2, 5);
        dp.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Thread.sleep(1100);
        info.findViewById(R.id.av_userHead).performClick();
        android.widget.PopupWindow pop = shadowOf(info.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        System.out.println(started(info));
        shadowOf(info.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pop.getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        System.out.println(pick);
        java.io.File png = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "me.png");
        System.out.println(android.os.Environment.getExternalStorageState());
        java.io.FileOutputStream out = new java.io.FileOutputStream(png);
        android.graphics.Bitmap.createBitmap(300, 300, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
        System.out.println(ShadowToast.getTextOfLatestToast());
        shadowOf(info).getNextStartedActivityForResult();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        System.out.println(crop + " " + crop.getExtras());
        android.content.ContentValues cv = shadowOf(info.getContentResolver()).getInsertStatements().get(0).getContentValues();
        System.out.println(cv);
        java.nio.file.Files.copy(png.toPath(), new java.io.File(cv.getAsString("_data")).toPath());
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        settle();
        System.out.println(ShadowToast.getTextOfLatestToast());
        System.out.println(screenText(info));
        System.out.println(server.table("users"));
    }
}
