package com.lg.sweetjujubeopera.utlis;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String store in its own SharedPreferences file, apart from SpUtils and blankj's SPUtils.
 */
public class SPUtil {

    private final SharedPreferences sp;

    private SPUtil(Context context) {
        sp = context.getSharedPreferences("sp_util", Context.MODE_PRIVATE);
    }

    public static SPUtil getInstance(Context context) {
        return new SPUtil(context);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
