/*
 * Checks sharing a search result. setUp() wraps OkGo's OkHttp client with an interceptor that
 * records each request URL into requests, opens SearchResultActivity for 健身操, and clicks the first
 * row's share icon, so each test starts with the ShareDialog fragment open. The tests then count
 * m=shareVideo reports among the recorded URLs: none when the dialog closes without sending, none
 * after a cancel answer, and one carrying the video's id after a successful answer.
 * answerFromWeChat builds the answer intent by hand and delivers it by starting WXEntryActivity.
 */
package com.lg.sweetjujubeopera.mine;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.TestHost;
import com.lg.sweetjujubeopera.activity.SearchResultActivity;
import com.lg.sweetjujubeopera.adapter.MyAdapter5;
import com.lg.sweetjujubeopera.bean.HottestBean;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.valsator.guangchangwu.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private final List<String> requests = new ArrayList<>();
    private SearchResultActivity result;
    private HottestBean.ResultBean video;

    @Before
    public void setUp() {
        TestHost.setUp();
        // newBuilder keeps the current client's settings, and the wrapped client is installed
        // before the activity loads, so every later request through OkGo passes the interceptor.
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder()
                .addInterceptor(chain -> {
                    requests.add(chain.request().url().toString());
                    return chain.proceed(chain.request());
                }).build());
        // run(4) lets the first page load before the adapter is read.
        result = Robolectric.buildActivity(SearchResultActivity.class, new Intent().putExtra("keyword", "健身操")).setup().get();
        TestHost.run(4);
        RecyclerView list = result.findViewById(R.id.list_view);
        // video is kept so the reported video_id can be matched against its id.
        video = (HottestBean.ResultBean) ((MyAdapter5) list.getAdapter()).getBeans().get(0);
        Views.row(list, 0).findViewById(R.id.icon_share).performClick();
        TestHost.settle();
    }

    /** A row's share icon opens the dialog; WeChat is not installed here, so 微信 just closes it. */
    @Test
    public void shareIconOpensDialogThatClosesWithoutWeChat() {
        // With no WeChat app installed, the 微信 button must only dismiss the dialog and send no
        // report.
        shareDialog().getView().findViewById(R.id.share_wx).performClick();
        TestHost.settle();
        assertNull(result.getSupportFragmentManager().findFragmentByTag("ShareDialog"));
        assertTrue(requests.stream().noneMatch(url -> url.contains("m=shareVideo")));
    }

    /** WeChat's answer reaches the open dialog through WXEntryActivity: a done share is reported, a cancel is not. */
    @Test
    public void weChatAnswerIsReportedOnlyWhenDone() {
        assertTrue(shareDialog().getDialog().isShowing());
        // A cancel answer must produce no report; an OK answer to the same open dialog must then
        // produce exactly one.
        answerFromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(requests.stream().noneMatch(url -> url.contains("m=shareVideo")));
        answerFromWeChat(BaseResp.ErrCode.ERR_OK);
        // The trailing & stops an id from matching one that merely starts with it, for example
        // video_id=1 against video_id=12.
        assertEquals(1, requests.stream().filter(url -> url.contains("m=shareVideo")
                && url.contains("video_id=" + video.getId() + "&") && url.contains("share_channel=")).count());
    }

    private DialogFragment shareDialog() {
        return (DialogFragment) result.getSupportFragmentManager().findFragmentByTag("ShareDialog");
    }

    /** The intent WeChat sends back to <applicationId>.wxapi.WXEntryActivity. */
    private void answerFromWeChat(int errCode) {
        // The response is written into the bundle by toBundle, then the message entries are added
        // beside it. The checksum is filled by a.a from the same content, version and package
        // values placed in the bundle, so those three must stay in step.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdkVersion = 0x27000000;
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", sdkVersion);
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        extras.putByteArray("_mmessage_checksum", a.a(content, sdkVersion, "com.tencent.mm"));
        // Starting WXEntryActivity with these extras delivers the answer, and the activity must
        // finish itself afterwards.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(extras)).setup().get();
        TestHost.settle();
        assertTrue(entry.isFinishing());
    }
}
