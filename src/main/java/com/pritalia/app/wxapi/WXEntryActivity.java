/*
 * Receives responses from the WX SDK and reports how a send-message request ended to a statically
 * registered Callback. The launching intent, and any later one, is passed to MyApplication.wxAPI,
 * which calls back onReq or onResp. onResp calls success for ERR_OK and fill for any other code,
 * then finishes the activity. Register the callback with setcallback before a response arrives,
 * because onResp calls it directly.
 */
package com.pritalia.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pritalia.app.MyApplication;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(MyApplication.wxAPI !=null){
			MyApplication.wxAPI.handleIntent(getIntent(), this);
		}
	}

	@Override
	public void onReq(BaseReq baseReq) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			switch (resp.getType()) {
			case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
				scallback.success();
				finish();
				break;
			}
			break;
		default:
			// Responses of any other type leave the activity open and the callback untouched.
			switch (resp.getType()) {
			case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
				scallback.fill();
				finish();
				break;
			}
			break;
		}
	}
	//接口回调
	private static Callback scallback;
    /**
     * Shared by every instance through the static field, so the most recent setcallback call
     * receives all later responses.
     */
    public interface Callback{
    	void fill();
    	void success();
    }
    public static void setcallback(Callback callback){
		scallback = callback;
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if(MyApplication.wxAPI != null){
			MyApplication.wxAPI.handleIntent(intent, this);
		}
	}
}
