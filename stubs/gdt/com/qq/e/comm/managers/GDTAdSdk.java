// Stand-in for the GDT ad SDK: init only records the app id; nothing needs it before loading.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    private static String appId;

    public static void init(Context context, String id) {
        appId = id;
    }
}
