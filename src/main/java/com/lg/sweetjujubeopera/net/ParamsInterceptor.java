/*
 * OkHttp interceptor that rebuilds each request's URL so that it carries common query parameters:
 * active_days, timestamp t, video_count, version and channel. The common ones come first, then the
 * original query, with user_id swapped for the logged-in user's id. Version and channel are read
 * once in the constructor from package info and the UMENG_CHANNEL metadata entry. Headers, method,
 * cache control and body pass through unchanged, so POST form fields are read only for logging.
 */
package com.lg.sweetjujubeopera.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.lg.sweetjujubeopera.manager.DeviceInfoManager;
import com.lg.sweetjujubeopera.manager.UserManager;
import com.lg.sweetjujubeopera.utlis.DebugUtils;
import com.lg.sweetjujubeopera.utlis.SpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ParamsInterceptor implements Interceptor {

    private static final String TAG = "ParamsInterceptor";
    private String version = "";
    private String channel = "";
    private Gson gson = new Gson();

    public ParamsInterceptor(Context mContext){
        PackageInfo pi= null;
        PackageManager pm = mContext.getPackageManager();
        try {
            pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            ApplicationInfo appInfo = pm.getApplicationInfo(mContext.getPackageName(),
                    PackageManager.GET_META_DATA);
            version =  pi.versionName;
            // Only NameNotFoundException is caught, so absent metadata or a missing UMENG_CHANNEL
            // entry throws here or at startsWith.
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
            // Drops one leading underscore, so "_abc" becomes "abc".
            if (channel.startsWith("_")){
                channel = channel.substring(1,channel.length());
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        // A fresh builder starts with no query; the loop below re-adds each original parameter
        // after the common ones.
        HttpUrl.Builder httpBuilder = new HttpUrl.Builder();
        StringBuilder sb = new StringBuilder();

        httpBuilder.scheme(url.scheme());
        sb.append("scheme:"+url.scheme());
        httpBuilder.host(url.host());
        sb.append("---host:"+url.host());
        httpBuilder.port(url.port());
        sb.append("---port:"+url.port());
        httpBuilder.encodedPath(url.encodedPath());
        sb.append("---path:"+url.encodedPath());
        httpBuilder.password(url.password());
        // The log shows "***" in place of a non-empty password.
        sb.append("---password:"+(url.password().isEmpty() ? "" : "***"));


        // Added before the originals, so a key in both lists appears twice. active_days from
        // Config.installParams, for example, ends up with the common value first and the original
        // second.
        addCommonParams(httpBuilder);

        Map<String, String> params = new HashMap<>();
        Set<String> query = url.queryParameterNames();
        for (String key : query) {
            // queryParameterNames is a set and queryParameter returns the first value, so a key
            // repeated in the original URL goes out once, with its first value.
            String value = url.queryParameter(key);
            DebugUtils.d(TAG,"key:"+key+"---value:"+value);

            // 已登录时用当前用户的id替换请求中的user_id
            if (key.equals("user_id") && UserManager.getInstance().isLogined()) {
                value = UserManager.getInstance().getUserInfo().getUserId();
                httpBuilder.addQueryParameter(key, value);
                params.put(key, value);
            } else {
                params.put(key, value);
                httpBuilder.addQueryParameter(key, value);
            }
        }

        if (request.method().equals("POST")) {
            // FormBody
            if (request.body() instanceof FormBody) {
                FormBody formBody = (FormBody) request.body();
                if (null != formBody) {
                    for (int i = 0; i < formBody.size(); i++) {
                        params.put(formBody.encodedName(i), formBody.value(i));
                        DebugUtils.d(TAG,"form-key:"+formBody.encodedName(i)+"---value:"+formBody.encodedValue(i));
                    }
                }
            }
        }

        DebugUtils.d(TAG,sb.toString());

        Request.Builder builder = new Request.Builder();

        builder.cacheControl(request.cacheControl());

        builder.url(httpBuilder.build());
        builder.headers(request.headers());
        // The original body is reused, so form fields go out as they came and common parameters
        // reach only the URL.
        builder.method(request.method(),request.body());
        request = builder.build();


        return chain.proceed(request);
    }

    private void addCommonParams(HttpUrl.Builder httpBuilder) {
        //公共参数
        int useDays = DeviceInfoManager.getInstance().getUseDays();
        httpBuilder.addQueryParameter("active_days", useDays + "");
        // Milliseconds since the epoch, so the value changes on every request and no two requests
        // share a full URL.
        httpBuilder.addQueryParameter("t", System.currentTimeMillis() + "");
        int videoCount = SpUtils.decodeInt("sp_key_video_count");
        httpBuilder.addQueryParameter("video_count", videoCount + "");
        httpBuilder.addQueryParameter("version",version);
        httpBuilder.addQueryParameter("channel",channel);
    }
}
