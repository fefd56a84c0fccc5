/*
 * Read-only holder with no setters or constructor, so its fields are set only through reflection,
 * such as a JSON parser.
 */
package com.lg.sweetjujubeopera.bean;

/**
 * Reply of getAdConfig.
 */
public class AdConfigBean {
    private boolean success;
    private AdPositionCfg result;

    public boolean isSuccess() {
        return success;
    }

    public AdPositionCfg getResult() {
        return result;
    }
}
