/*
 * Read-only holder for a success flag and a list of album rows. Its fields are set only through
 * reflection, and getResult returns the parsed list itself, which is null when the reply has no
 * result.
 */
package com.lg.sweetjujubeopera.bean;

import java.util.List;

/**
 * Reply of getAudioRepertoryList: the audio albums (唱段) of a category.
 */
public class AudioRepertoryListBean {
    private boolean success;
    private List<ResultBean> result;

    public boolean isSuccess() {
        return success;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * The class is static nested, so a parser can create rows without an instance of the outer
     * class.
     */
    public static class ResultBean {
        private int repertory_id;
        private String repertory_name;
        private String icon;
        private String desp;
        private String category_name;
        /**
         * track_count is an int, so a missing value reads as 0 rather than null.
         */
        private int track_count;

        public int getRepertory_id() {
            return repertory_id;
        }

        public String getRepertory_name() {
            return repertory_name;
        }

        public String getIcon() {
            return icon;
        }

        public String getDesp() {
            return desp;
        }

        public String getCategory_name() {
            return category_name;
        }

        public int getTrack_count() {
            return track_count;
        }
    }
}
