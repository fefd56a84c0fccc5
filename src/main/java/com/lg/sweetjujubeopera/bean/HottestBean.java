/*
 * Holder for a success flag and a list of video rows. NewListBean.ResultBean and
 * PlayDetailsBean.ResultBean extend this row, so every field and setter here applies to them too.
 * Most fields are read-only. digg_count, digged and type have setters, so a row already shown can
 * change in place.
 */
package com.lg.sweetjujubeopera.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of every video list (recommend, newest, hottest, by artist, by repertory, search).
 */
public class HottestBean {
    private boolean success;
    private List<ResultBean> result;

    public boolean isSuccess() {
        return success;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * All fields are primitives or Strings, so a row and its subclasses serialize whole. That lets
     * a row travel in an Intent or Bundle.
     */
    public static class ResultBean implements Serializable {
        private int id;
        private String name;
        private String cover_url;
        private String video_url;
        private int duration;
        private int play_count;
        private int digg_count;
        private boolean digged;
        private int monitor_time;
        private String video_ad;
        private int category_id;
        private String category_name;
        private int artist_id;
        private String artist_name;
        private int repertory_id;
        private String repertory_name;
        private String play_mode;
        private int type;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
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

        public int getDigg_count() {
            return digg_count;
        }

        /**
         * The like count can be set locally, for example from 10 to 11, without a new reply. The
         * value is not checked, so keeping it in step with digged is the caller's job.
         */
        public void setDigg_count(int digg_count) {
            this.digg_count = digg_count;
        }

        public boolean isDigged() {
            return digged;
        }

        /**
         * This changes only the local flag. Nothing here changes digg_count along with it.
         */
        public void setDigged(boolean digged) {
            this.digged = digged;
        }

        public int getMonitor_time() {
            return monitor_time;
        }

        public String getVideo_ad() {
            return video_ad;
        }

        public int getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public int getArtist_id() {
            return artist_id;
        }

        public String getArtist_name() {
            return artist_name;
        }

        public int getRepertory_id() {
            return repertory_id;
        }

        public String getRepertory_name() {
            return repertory_name;
        }

        public String getPlay_mode() {
            return play_mode;
        }

        /**
         * type is an int here, unlike the String type of the audio track rows, so the two marks
         * cannot be shared.
         */
        public int getType() {
            return type;
        }

        /**
         * The setter lets a caller mark the row in place, and a list holding the row sees the
         * change.
         */
        public void setType(int type) {
            this.type = type;
        }
    }
}
