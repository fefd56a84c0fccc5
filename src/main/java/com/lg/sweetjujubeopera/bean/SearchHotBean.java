package com.lg.sweetjujubeopera.bean;

import java.util.ArrayList;

/**
 * Reply of getHotSearchList: the hot search terms.
 */
public class SearchHotBean {
    private boolean success;
    private ArrayList<String> result;

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<String> getResult() {
        return result;
    }
}
