/*
 * Robolectric tests of the app's start. Each one launches MainActivity against the server kept by
 * AppTest, waits on its state with waitFor, and then checks shown dialogs, started services and
 * server tables. The second test adds a newer version row before launching and takes it out again
 * in a finally block, so later launches do not meet it.
 */
package com.dl.ling;

import android.app.AlertDialog;
import android.content.Intent;

import com.dl.ling.broadcast.DemoIntentService;
import com.dl.ling.broadcast.DownAPKService;
import com.dl.ling.ui.MainActivity;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartJobTest extends AppTest {

    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Picks the showing AlertDialog whose message begins with the update prompt text. It gives
     * null when no such dialog is showing, which is what assertNull in the start test relies on.
     */
    private static AlertDialog updateDialog() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing() && String.valueOf(shadowOf((AlertDialog) d).getMessage()).startsWith("有最新版本")) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    /** J1: the start keeps the server's time, asks no update while the server's version is not newer, hands the push cid to the server. */
    @Test
    public void j1_start() throws Exception {
        MainActivity main = launch();
        waitFor(() -> ServerTimeManager.getInstants().getServerTime() > 0);
        settle();
        assertNull(updateDialog());
        String screen = screenText(main);
        assertTrue(screen, screen.contains("首页") && screen.contains("日程") && screen.contains("消息") && screen.contains("我的"));

        // the push stand-in starts the registered intent service with the client id, as the push service would
        Intent started;
        // Each getNextStartedService call consumes one recorded intent, so the empty loop drops
        // every service started before DemoIntentService.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                && !DemoIntentService.class.getName().equals(started.getComponent().getClassName())) {
        }
        Robolectric.buildService(DemoIntentService.class, started).create().startCommand(0, 1);
        final String cid = PushManager.getInstance().getClientid(main);
        // Passes once the devices table holds a row with the client id the push manager reports,
        // meaning the started service passed it on to the server.
        waitFor(() -> server.table("devices").stream().anyMatch(d -> cid.equals(d.get("clientId").getAsString())));
    }

    /** J1: a newer version on the server brings the update dialog; its OK starts the download. */
    @Test
    public void j1_newerVersionOffersUpdate() {
        JsonObject v = new JsonObject();
        v.addProperty("version", "9.9");
        v.addProperty("isForceUpdate", 0);
        v.addProperty("appDownloadUrl", "http://127.0.0.1:" + server.port() + "/app.apk");
        v.addProperty("updateInfo", "修复问题");
        // The row is added at the end of the table because the version endpoint answers with its
        // last row.
        server.table("versions").add(v);
        try {
            MainActivity main = launch();
            waitFor(() -> updateDialog() != null);
            AlertDialog dialog = updateDialog();
            assertTrue(shadowOf(dialog).getMessage().toString().contains("修复问题"));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            settle();
            Intent download;
            // This drains services the same way as the start test, but over the services started
            // from the activity.
            while ((download = shadowOf(main).getNextStartedService()) != null
                    && !DownAPKService.class.getName().equals(download.getComponent().getClassName())) {
            }
            assertEquals("9.9", download.getStringExtra("verName"));
        } finally {
            server.table("versions").remove(v);
        }
    }
}
