package com.lg.sweetjujubeopera.utlis;

import android.content.Context;
import android.content.pm.PackageManager;

public class Utils {

    /**
     * The app's versionName, sent as the "version" request parameter; "" if the package is unknown.
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Seconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String getTime(int seconds) {
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return h > 0 ? String.format("%d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
    }

    /**
     * Counts from 10000 on in units of 万 with one decimal, e.g. 12345 gives "1.2万".
     */
    public static String formatPlayCount(int count) {
        return count < 10000 ? String.valueOf(count) : String.format("%.1f万", count / 10000.0);
    }
}
