package com.lg.sweetjujubeopera.utlis;

public class ToolsUtil {

    /**
     * Seconds as "mm:ss"; minutes go past 59 rather than adding hours.
     */
    public static String timeConversion(int seconds) {
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
