/*
 * Offers a bottom sheet that shares one HottestBean.ResultBean video as a WeChat webpage message,
 * either to a chat or to the timeline, depending on the button tapped. The row and a starting
 * platform are passed through the fragment arguments, and initView and initData read them back.
 * initView also registers mWeChatCallBackListener with WeChatShareManager; onDestroy unregisters
 * it and drops any ShareResultCallBack. When WeChat reports a result, a success triggers report(),
 * a GET request carrying the video, channel and device details, and every result code is passed on
 * to the registered ShareResultCallBack.
 */
package com.lg.sweetjujubeopera.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.base.BaseDialog;
import com.lg.sweetjujubeopera.bean.HottestBean;
import com.lg.sweetjujubeopera.manager.DeviceInfoManager;
import com.lg.sweetjujubeopera.manager.UserManager;
import com.lg.sweetjujubeopera.manager.WeChatShareManager;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.utlis.DebugUtils;
import com.lg.sweetjujubeopera.utlis.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.AnalyticsConfig;

public class ShareDialog extends BaseDialog implements View.OnClickListener {


    /**
     * Callers pass PLATFORM_WECHAT or PLATFORM_WCHAT_CIRLE. The value only holds until a share
     * button is tapped, because onClick overwrites platform.
     */
    public static ShareDialog getInstance(HottestBean.ResultBean resultBean, int platform) {
        ShareDialog dialog = new ShareDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", resultBean);
        bundle.putInt("platform", platform);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Opens the dialog for a list row's share icon, over the activity the icon shows in.
     */
    public static void show(View icon, HottestBean.ResultBean resultBean) {
        // The icon's context is cast to FragmentActivity, so the view must belong to one. The
        // starting platform is always WeChat chat.
        getInstance(resultBean, PLATFORM_WECHAT).show(((FragmentActivity) icon.getContext()).getSupportFragmentManager(), TAG);
    }

    @Override
    public boolean canCancel() {
        return false;
    }

    @Override
    public boolean canCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void initDialogStyle() {
        Window window = getDialog().getWindow();
        // A transparent background, MATCH_PARENT width and BOTTOM gravity make the layout span the
        // full screen width along the bottom edge, over a light 25 percent dim.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.dimAmount = 0.25f;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
    }


    private ImageView close;
    private TextView weixin;
    private TextView circle;

    @Override
    public int getLayout() {
        return R.layout.dialog_share_layout;
    }

    public static final int PLATFORM_WECHAT = 1;
    public static final int PLATFORM_WCHAT_CIRLE = 2;
    private HottestBean.ResultBean resultBean;
    private int platform;

    private static final String TAG = "ShareDialog";

    @Override
    public void initView() {
        resultBean = (HottestBean.ResultBean) getArguments().getSerializable("info");
        // A missing "platform" entry defaults to PLATFORM_WECHAT.
        platform = getArguments().getInt("platform", PLATFORM_WECHAT);
        // Registered here and undone in onDestroy. onDestroy also clears mShareResultCallBack, so
        // no result is passed on after the dialog is destroyed.
        WeChatShareManager.registerCallBack(mWeChatCallBackListener);
        close = getView().findViewById(R.id.close);
        weixin = getView().findViewById(R.id.share_wx);
        circle = getView().findViewById(R.id.share_circle);
        close.setOnClickListener(this);
        weixin.setOnClickListener(this);
        circle.setOnClickListener(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mShareResultCallBack = null;
        WeChatShareManager.unregisterCallback();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            // The button tapped picks the scene.
            case R.id.share_circle:
                platform = PLATFORM_WCHAT_CIRLE;
                // share() reads platform, so platform has to be set before the call.
                share();

                break;
            case R.id.share_wx:
                platform = PLATFORM_WECHAT;
                share();
                break;
        }

    }

    @Override
    public void initData() {

        resultBean = (HottestBean.ResultBean) getArguments().getSerializable("info");
        // These three values are kept only for report(). getId() is turned into a string for the
        // video_id parameter.
        videoId = String.valueOf(resultBean.getId());
        videoName = resultBean.getName();
        category = resultBean.getCategory_name();

    }

    private void share() {
        // When WeChat is not installed, the dialog just closes: no request is sent and no report
        // is made.
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            dismiss();
            return;
        }
        //初始化一个网页对象
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        //填写网页地址
        wxWebpageObject.webpageUrl = resultBean.getVideo_url();
        //声明一个WXMediaMessage 传入我们已定义的网页对象
        WXMediaMessage wxMediaMessage = new WXMediaMessage(wxWebpageObject);
        //设置网页标题，就是title
        wxMediaMessage.title = resultBean.getName();
        //设置网页的描述
        wxMediaMessage.description = "文本";
        //网页的缩略图，这里为空
        wxMediaMessage.setThumbImage(null);
        //初始化一个SendMessageToWX.Req对象，并且将微信网页对象添加进去
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Every share uses the same fixed transaction string.
        req.transaction = "webpage";
        //将req的message赋值为刚才创建的wxMediaMessage
        req.message = wxMediaMessage;
        if (platform == PLATFORM_WECHAT) {
            req.scene = SendMessageToWX.Req.WXSceneSession;//分享到微信好友
        } else if (platform == PLATFORM_WCHAT_CIRLE) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;//分享到微信朋友圈
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;//分享到微信好友 默认分享到微信好友
        }
        //调用api接口发送数据到微信
        api.sendReq(req);

    }

    private void report() {
        String shareChannel;
        // Any platform other than the timeline one is reported as a chat share.
        if (platform == PLATFORM_WCHAT_CIRLE) {
            shareChannel = "朋友圈";
        } else {
            shareChannel = "微信";
        }
        // A null or empty user id is sent as an empty string.
        String userId = TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getUserId()) ? "" : UserManager.getInstance().getUserInfo().getUserId();
        // The reply is only logged. No error handler is set, so a failed report is neither retried
        // nor shown.
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=shareVideo")
                .params("channel", AnalyticsConfig.getChannel(getContext()))
                .params("active_days", DeviceInfoManager.getInstance().getUseDays())
                .params("version", Utils.getVersion(getContext()))
                .params("user_id", userId)
                .params("video_id", videoId)
                .params("video_name", videoName)
                .params("category", category)
                .params("tab", tab)
                .params("share_channel", shareChannel)
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        DebugUtils.d(TAG, "result:" + result);
                    }
                });

    }

    private String videoId;
    private String videoName;

    private String category;
    private String tab;

    /**
     * A share WeChat reports as done is reported to the server; the result code is passed on
     * unchanged, and dropped when no ShareResultCallBack is registered.
     */
    private WeChatShareManager.WeChatCallBack mWeChatCallBackListener = new WeChatShareManager.WeChatCallBack() {
        @Override
        public void WeChatCallBackListener(int result) {
            // report() runs only for ERR_OK, but the result is passed on for every code, including
            // failures and cancels.
            if (result == BaseResp.ErrCode.ERR_OK) {
                report();
            }
            if (mShareResultCallBack != null) {
                mShareResultCallBack.onShareResultCallBackListener(result);
            }
        }
    };

    public interface ShareResultCallBack {
        void onShareResultCallBackListener(int result);
    }

    private ShareResultCallBack mShareResultCallBack;

    /**
     * Returns this so the call can be chained between getInstance and show. A later call replaces
     * the earlier callback, since only one is held.
     */
    public ShareDialog registerShareResultCallBackListener(ShareResultCallBack callBack) {
        this.mShareResultCallBack = callBack;
        return this;
    }

}
