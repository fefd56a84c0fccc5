/*
 * Holds one process-wide timestamp in a static field, zero until setF2btimestamp first runs.
 */
package com.lg.sweetjujubeopera.manager;

public class BackgroundManager {

    private static long f2btimestamp;

    public static long getF2btimestamp() {
        return f2btimestamp;
    }

    public static void setF2btimestamp(long f2btimestamp) {
        BackgroundManager.f2btimestamp = f2btimestamp;
    }
}
