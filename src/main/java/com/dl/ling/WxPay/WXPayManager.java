/*
 * Sends WeChat payment requests through one IWXAPI held in a static field. initWechat must be
 * called before doPay or getAPI, because api stays null until then.
 */
package com.dl.ling.WxPay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayManager {

    private static IWXAPI api;
    private static WXPayManager instants;

   static String WX_APPID = "YOUR_WX_APPID";

    public IWXAPI getAPI(){

        return api;
    }

    public void doPay(PayReq req) {
        api.sendReq(req);

    }

    public WXPayManager initWechat(Context context){
        // Creates the API for WX_APPID and registers the app with the same id before any request
        // is sent.
        api = WXAPIFactory.createWXAPI(context, WX_APPID,true);
        api.registerApp(WX_APPID);

        // Returns the shared instance, which is null if getInstants has not yet been called.
        return instants;
    }

    public static WXPayManager getInstants(){

        if(instants == null){
            instants = new WXPayManager();
        }
        return instants;
    }
}
