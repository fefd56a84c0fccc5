package com.lg.sweetjujubeopera.bean;

import java.util.List;

/**
 * A video list as PlayDetailsNewAdapter reads it; same JSON as HottestBean.
 */
public class PlayDetailsBean {
    private boolean success;
    private List<ResultBean> result;

    public boolean isSuccess() {
        return success;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int id;
        private String name;
        private String cover_url;
        private String video_url;
        private int duration;
        private int category_id;
        private String category_name;
        private int artist_id;
        private String artist_name;
        private int repertory_id;
        private String repertory_name;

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
    }
}
