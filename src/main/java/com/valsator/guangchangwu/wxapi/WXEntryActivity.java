/*
 * Receives callbacks from the WeChat SDK and passes their outcome on to the rest of the app.
 * onCreate and onNewIntent give the launching intent to mIWXApi, which calls onReq or onResp on
 * this activity. Share responses go to WeChatShareManager. Every other response is handled as a
 * login result and sent as a broadcast limited to this package. The activity finishes after each
 * response.
 */
package com.valsator.guangchangwu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.lg.sweetjujubeopera.manager.WeChatShareManager;
import com.lg.sweetjujubeopera.utlis.DebugUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调处理
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Action that receivers must register for to get the login result broadcast.
     */
    public static final String WX_RESULT_FILTER = "wx_result";

    private static final String TAG = WXEntryActivity.class.getSimpleName();
    private IWXAPI mIWXApi;
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugUtils.d(TAG, "---onCreate()");
        mIWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
         // handleIntent returns false when the intent is not a WeChat callback, so the activity
         // closes at once.
         if (!mIWXApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        DebugUtils.d(TAG, "----onReq:" + gson.toJson(baseReq));
    }

    /**
     * 第三方应用发送到微信的请求处理后，响应结果会回调到该方法
     *
     * @param resp 微信请求返回来的信息
     */
    @Override
    public void onResp(BaseResp resp) {
        Intent intent = new Intent();
        intent.setAction(WX_RESULT_FILTER);
        // Limits the broadcast to receivers inside this app's own package.
        intent.setPackage(getPackageName());
        // Share results return early through WeChatShareManager, so no broadcast is sent for them.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {

            WeChatShareManager.notifyListener(resp.errCode);

            DebugUtils.d(TAG,"share result:"+resp.errCode);
            finish();
            return;
        }


        String result = "";
        // Only ERR_OK casts to SendAuth.Resp to read the code. Any errCode not listed here leaves
        // out the result extra and keeps the reason empty.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                intent.putExtra("result", 0);
                result = "获取数据正常";
                intent.putExtra("code", ((SendAuth.Resp) resp).code);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "用户取消";
                intent.putExtra("result", -1);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "用户拒绝";
                intent.putExtra("result", -1);
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = "不支持";
                intent.putExtra("result", -1);
                break;
            case BaseResp.ErrCode.ERR_COMM:
                result = "通讯错误";
                intent.putExtra("result", -1);
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                result = "发送失败";
                intent.putExtra("result", -1);
                break;
            case BaseResp.ErrCode.ERR_BAN:
                result = "无法识别";
                intent.putExtra("result", -1);
                break;
        }
        intent.putExtra("reason", result);
        sendBroadcast(intent);
        // the auth code in the response is not logged
        DebugUtils.d(TAG, "---onResp:" + resp.getType() + "," + resp.errCode + "-------" + result);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest callback when this activity instance is reused.
        this.setIntent(intent);
        mIWXApi.handleIntent(intent, this);
    }

}
