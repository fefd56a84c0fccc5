package com.lg.sweetjujubeopera.bean;

import java.util.List;

/**
 * Reply of getAudioCategoryList: the audio category names.
 */
public class AudioCategoryListBean {
    private boolean success;
    private List<String> result;

    public boolean isSuccess() {
        return success;
    }

    public List<String> getResult() {
        return result;
    }
}
