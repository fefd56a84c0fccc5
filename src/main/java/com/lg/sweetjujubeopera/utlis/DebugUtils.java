/*
 * Forwards a tag and message to Log.d, with no filtering of its own.
 */
package com.lg.sweetjujubeopera.utlis;

import android.util.Log;

public class DebugUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
