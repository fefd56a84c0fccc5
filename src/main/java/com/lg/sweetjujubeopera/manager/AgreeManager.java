/*
 * Reports a user's agree action on a video to the server and hands back a yes/no outcome through a
 * callback. doAgree reads the stored user id and device usage days, sends them with app and video
 * details as a GET via OkGo, and parses the JSON reply's success field for the listener. A request
 * failure reaches the listener as false.
 */
package com.lg.sweetjujubeopera.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.utlis.DebugUtils;
import com.lg.sweetjujubeopera.utlis.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.AnalyticsConfig;

public class AgreeManager {

    private static final String TAG = "AgreeManager";
    /**
     * Sends a GET to the digVideo endpoint. The listener hears the reply's success flag, or false
     * when the request fails.
     */
    public static void doAgree(Context context, boolean agree, String videoId, String video_name, String category, String tab, final AgreeManagerResultListener listener) {
        final String url = Config.HOST + "/guangchangwu?m=digVideo";
        // The id stays an empty string when no user id is stored, so the request still carries a
        // user_id key, just with no value.
        String userid = "";
        if (!TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getUserId())){
            userid = UserManager.getInstance().getUserInfo().getUserId();
        }
        OkGo.<String>get(url)//
                .params("channel", AnalyticsConfig.getChannel(context))//
                .params("active_days", DeviceInfoManager.getInstance().getUseDays())//
                .params("version", Utils.getVersion(context))//
                .params("user_id", userid)//
                .params("video_id", videoId)//
                .params("video_name", video_name)//
                .params("category", category)//
                .params("tab", tab)//
                .params(Config.installParams())//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        DebugUtils.d(TAG,"result:"+result);
                        if (listener != null){
                            // A body that is not a JSON object, or has no boolean success field,
                            // makes this line throw instead of reaching the listener with false.
                            listener.onAgreeManagerResultListener(new Gson().fromJson(result, JsonObject.class).get("success").getAsBoolean());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        if (listener != null){
                            // A request failure maps to false, so the listener cannot tell it
                            // apart from a server reply whose success is false.
                            listener.onAgreeManagerResultListener(false);
                        }
                    }
                });

    }

    /**
     * Both callbacks check for null, so callers may pass a null listener when they don't need the
     * outcome.
     */
    public interface AgreeManagerResultListener{
        void onAgreeManagerResultListener(boolean result);
    }
}
