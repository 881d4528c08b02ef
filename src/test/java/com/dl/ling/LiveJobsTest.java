package com.dl.ling;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.dl.ling.bean.DataUserBean;
import com.dl.ling.ui.ActivityContentActivity;
import com.dl.ling.ui.livingui.LiveGuestPortActivity;

public class LiveJobsTest extends AppTest {

    @Test
    public void j20_watchLiveRoom() throws Exception {
        DataUserBean user = signIn("13900002001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityContentActivity.class);
        intent.putExtra("activityId", "104");
        intent.putExtra("fragmentIndex", 0);
        final ActivityContentActivity page = Robolectric.buildActivity(ActivityContentActivity.class, intent).setup().get();
        settle();
        System.out.println("PAGE:\n" + screenText(page));
        page.findViewById(R.id.tv_content_can).performClick();
        settle();
        Intent next = shadowOf(page).getNextStartedActivity();
        System.out.println("NEXT " + next);
        android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        System.out.println("POP " + pop);
        if (next == null && pop != null) {
            pop.getContentView().findViewById(R.id.live).performClick();
            settle();
            next = shadowOf(page).getNextStartedActivity();
        }
        System.out.println("NEXT " + next + " toast " + ShadowToast.getTextOfLatestToast());
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        final LiveGuestPortActivity room = Robolectric.buildActivity(LiveGuestPortActivity.class, next).setup().get();
        settle();
        System.out.println("ROOM:\n" + screenText(room));
        System.out.println("SERVER " + server.table("liveRooms"));
        android.app.AlertDialog dlg = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("DLG " + shadowOf(dlg).getMessage());
        dlg.getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle();
        System.out.println("SERVER " + server.table("liveRooms") + " token " + user.getToken() + " / " + user.getAppToken());
        room.findViewById(R.id.tv_chat).performClick();
        Dialog send = ShadowDialog.getLatestDialog();
        send.findViewById(R.id.btn_send).performClick();
        settle();
        System.out.println("EMPTY " + shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        ((TextView) send.findViewById(R.id.et_danmu)).setText("大家好");
        send.findViewById(R.id.btn_send).performClick();
        settle();
        System.out.println("ROOM2:\n" + screenText(room));
        View chat = room.getSupportFragmentManager().getFragments().get(0).getView();
        chat.findViewById(R.id.agreeBtn).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        System.out.println("HEART " + ((android.view.ViewGroup) chat.findViewById(R.id.chat_heart_layout)).getChildCount());
        settle();
        System.out.println("HEART2 " + ((android.view.ViewGroup) chat.findViewById(R.id.chat_heart_layout)).getChildCount());
        room.findViewById(R.id.qyxxBtn).performClick();
        settle();
        for (android.support.v4.app.Fragment f : room.getSupportFragmentManager().getFragments()) System.out.println("FRAG " + f + " " + f.isVisible());
        Dialog sheet = ShadowDialog.getLatestDialog();
        StringBuilder sb = new StringBuilder(); collect(sheet.getWindow().getDecorView(), sb, false);
        System.out.println("SHEET:\n" + sb);
        sheet.findViewById(R.id.btn_attend).performClick();
        settle();
        sb = new StringBuilder(); collect(sheet.getWindow().getDecorView(), sb, false);
        System.out.println("SHEET2:\n" + sb + " follows " + server.table("follows"));
        sheet.dismiss();
        settle();
        room.findViewById(R.id.shopRel).performClick();
        settle();
        sheet = ShadowDialog.getLatestDialog();
        sb = new StringBuilder(); collect(sheet.getWindow().getDecorView(), sb, false);
        System.out.println("SHOP:\n" + sb);
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) sheet.findViewById(R.id.liveshop_slideListview);
        rv.getChildAt(0).performClick();
        settle();
        System.out.println("NEXT2 " + shadowOf(room).getNextStartedActivity() + " svc " + shadowOf(room).getNextStartedService() + " fin " + room.isFinishing());
    }
}
