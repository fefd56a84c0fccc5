// Stand-in for the GDT ad SDK: kinds of self-rendered native ads.
package com.qq.e.comm.constants;

public class AdPatternType {
    public static final int NATIVE_VIDEO = 2;
}
