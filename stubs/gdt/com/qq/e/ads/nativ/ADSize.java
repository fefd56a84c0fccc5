// Stand-in for the GDT ad SDK: requested size of a native express ad; the no-fill service never reads it.
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
