/*
 * Holder for a success flag and a list of category rows. Rows can also be built by hand through
 * the six-argument constructor. They are Serializable, so a row can be put into an Intent or
 * Bundle.
 */
package com.lg.sweetjujubeopera.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of recommendXiQuCategoryList and recommendTopXiQuCategory: the categories of a tab.
 */
public class HotBean {
    private boolean success;
    private List<ResultBean> result;

    public boolean isSuccess() {
        return success;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Every field is a String or an int, so the whole row serializes without extra work.
     */
    public static class ResultBean implements Serializable {
        private String id;
        private String name;
        private String cover_url;
        private int video_count;
        private int show_artist;
        private int show_repertory;

        /**
         * Declaring the other constructor removes the implicit one, so this empty constructor is
         * kept for code that creates rows with no arguments.
         */
        public ResultBean() {
        }

        /**
         * The constructor takes name before id, the reverse of the field order. Both are Strings,
         * so swapping them compiles and silently mixes them up.
         */
        public ResultBean(String name, String id, String cover_url, int video_count, int show_artist, int show_repertory) {
            this.name = name;
            this.id = id;
            this.cover_url = cover_url;
            this.video_count = video_count;
            this.show_artist = show_artist;
            this.show_repertory = show_repertory;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover_url() {
            return cover_url;
        }

        public int getVideo_count() {
            return video_count;
        }

        public int getShow_artist() {
            return show_artist;
        }

        public int getShow_repertory() {
            return show_repertory;
        }
    }
}
