/*
 * Pairs a platform name, AdConfig.AD_TT or AD_GDT, with one placement ID; Serializable so it can
 * travel in a Bundle.
 */
package com.lg.sweetjujubeopera.ad;

import java.io.Serializable;

public class SelectedAdBean implements Serializable {
    private String adPlatform;
    private String id;

    public SelectedAdBean(String adPlatform, String id) {
        this.adPlatform = adPlatform;
        this.id = id;
    }
}
