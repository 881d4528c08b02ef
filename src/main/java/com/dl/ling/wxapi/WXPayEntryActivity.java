/*
 * Receives WeChat payment results and sends the user to the next screen based on state held in the
 * PayOrderManager singleton. onCreate and onNewIntent both pass the launching intent to the WeChat
 * API, which calls back onResp. There the outcome is recorded with setPayStatus, then the order
 * type, the size of the id list and the flag choose the target screen before the activity
 * finishes. The manager must be filled before payment starts, since the handled branches read its
 * type and order list.
 */
package com.dl.ling.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dl.ling.PayOrderManager;
import com.dl.ling.R;
import com.dl.ling.api.LingMeiUIHelp;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private static final String TAG = "WXPayEntryActivity";
	private static final String APP_ID = "WECHAT_APP_ID";
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.pay_result);
		api = WXAPIFactory.createWXAPI(this, APP_ID);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the latest delivery when the activity is reused.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		int type;
		// Only pay responses are handled; every other response type is ignored.
		if(resp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX){
			Log.d(TAG,"onPayFinish,errCode="+resp.errCode);
			switch (resp.errCode){
				case 0://成功
					// On success, types 0 and 1 both open the result screen with the first order
					// id and differ only in the mode argument; any other type just finishes.
					PayOrderManager.getInstants().setPayStatus(0);
					type = PayOrderManager.getInstants().getType();
					if(type==0){
						LingMeiUIHelp.ShowFinally(this,false,0,  (String) PayOrderManager.getInstants().getList().get(0));
					}else if(type==1){
						LingMeiUIHelp.ShowFinally(this,false,1,  (String) PayOrderManager.getInstants().getList().get(0));
					}
					finish();
					break;
				case -1://失败
					PayOrderManager.getInstants().setPayStatus(-1);
					type = PayOrderManager.getInstants().getType();
					// A single order goes back to that order's own screen, while several orders
					// lead to a list screen. For example, type 1 with one order and flag 0 opens
					// the order detail for item 0, but any other flag just finishes.
					int size = PayOrderManager.getInstants().getList().size();
					if(size == 1) {
						if(type == 0) {
							LingMeiUIHelp.showrelisted(this, (String) PayOrderManager.getInstants().getList().get(0), 10);
						}else if(type == 1){
							if(PayOrderManager.getInstants().getFlag() == 0){
								LingMeiUIHelp.goToOrderDetail(this,(String) PayOrderManager.getInstants().getList().get(0));
							}
						}
					}else {
						if(type == 0){
							LingMeiUIHelp.showregion(this);
						}else if(type == 1 && PayOrderManager.getInstants().getFlag() == 0){
							LingMeiUIHelp.showMyOrder(this);
						}
					}
					finish();
					break;
				case -2://取消
					PayOrderManager.getInstants().setPayStatus(-2);
					type = PayOrderManager.getInstants().getType();
					int size2 = PayOrderManager.getInstants().getList().size();
					if(size2 == 1){
						if(type == 0){
							LingMeiUIHelp.showrelisted(this,(String) PayOrderManager.getInstants().getList().get(0), 10);
						}else if(type == 1){
							if(PayOrderManager.getInstants().getFlag() == 0){
								LingMeiUIHelp.goToOrderDetail(this,(String) PayOrderManager.getInstants().getList().get(0));
							}
						}
					}else {
						// With several orders, the cancel path opens showregion for type 1 and
						// showMyOrder for type 2, so type 0 only finishes.
						if(type == 1){
							LingMeiUIHelp.showregion(this);
						}else if(type == 2){
							LingMeiUIHelp.showMyOrder(this);
						}
					}
					finish();
					break;
				// Other error codes leave the status unchanged and the activity open.
				default://错误
					break;
			}
		}
	}
}
