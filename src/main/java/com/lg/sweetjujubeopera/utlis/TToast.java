/*
 * Shows msg as a short toast; call it on a thread with a Looper.
 */
package com.lg.sweetjujubeopera.utlis;

import android.content.Context;
import android.widget.Toast;

public class TToast {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
