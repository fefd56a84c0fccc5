/*
 * Read-only holder for a success flag and a list of liked-video rows. Fields are set only through
 * reflection, and a missing result leaves the list null.
 */
package com.lg.sweetjujubeopera.bean;

import java.util.List;

/**
 * Reply of getXiQuVideoDiggInfo: the videos the user liked (收藏).
 */
public class NewScListBean {
    private boolean success;
    private List<ResultBean> result;

    public boolean isSuccess() {
        return success;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * This row names its title video_title, where the video rows use name. The two row types are
     * not interchangeable, and unlike those rows this one is not Serializable.
     */
    public static class ResultBean {
        private String video_title;
        private String cover_url;
        private String video_url;
        private int duration;
        private int play_count;
        /**
         * category_id is an int, so an absent value reads as 0.
         */
        private int category_id;

        public String getVideo_title() {
            return video_title;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public int getDuration() {
            return duration;
        }

        public int getPlay_count() {
            return play_count;
        }

        public int getCategory_id() {
            return category_id;
        }
    }
}
