/*
 * Eagerly created singleton holding two device values, screen width in dp and days of use, both
 * zero until a setter runs. Request code reads useDays for the active_days parameter, so it should
 * be set before the first request.
 */
package com.lg.sweetjujubeopera.manager;

/**
 * 设备信息：屏幕宽度、使用天数
 */

public class DeviceInfoManager {

    private static final String TAG = "DeviceInfoManager";
    private int screenWidthDp = 0;
    private int useDays;

    private static DeviceInfoManager INSTANCE = new DeviceInfoManager();

    private DeviceInfoManager() {
    }

    public static DeviceInfoManager getInstance() {
        return INSTANCE;
    }


    public int getScreenWidthDp() {
        return screenWidthDp;
    }

    public void setScreenWidthDp(int screenWidthDp) {
        this.screenWidthDp = screenWidthDp;
    }

    public int getUseDays() {
        return useDays;
    }

    public void setUseDays(int useDays) {
        this.useDays = useDays;
    }


}
