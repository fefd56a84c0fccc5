/*
 * Reports whether a service with the given class name appears in the system's list of running
 * services.
 */
package com.lg.sweetjujubeopera.service;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ServiceUtil {
    public static boolean isServiceRunning(Context context, String serviceName) {
        boolean isRunning = false;
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService =
                myManager.getRunningServices(100);
        for (int i = 0; i < runningService.size(); i++) {
            // The check compares against the fully qualified class name, so pass a value such as
            // PlayerService.class.getName().
            if (runningService.get(i).service.getClassName().equals(serviceName)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
}
