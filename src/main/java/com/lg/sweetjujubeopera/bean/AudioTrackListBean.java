/*
 * Holder for a success flag and a list of track rows. Everything except type is read-only and
 * comes from parsing. type is the one mutable field, and it starts non-null.
 */
package com.lg.sweetjujubeopera.bean;

import java.util.List;

/**
 * Reply of getAudioTrackList: the tracks of an album. type is the client's "now playing" mark.
 */
public class AudioTrackListBean {
    private boolean success;
    private List<ResultBean> result;

    public boolean isSuccess() {
        return success;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * The class is static nested, so a parser can build rows with the implicit no-arg constructor.
     * That constructor also runs the field initializer on type.
     */
    public static class ResultBean {
        private int id;
        private String title;
        private int duration;
        private String video_url;
        private int artist_id;
        private String artist;
        private int repertory_id;
        private String repertory_name;
        /**
         * type starts as the empty string rather than null, and it stays that way when the key is
         * absent, provided the parser runs the constructor. Callers can therefore compare it
         * without a null check, and setType replaces it.
         */
        private String type = "";

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getDuration() {
            return duration;
        }

        public String getVideo_url() {
            return video_url;
        }

        public int getArtist_id() {
            return artist_id;
        }

        public String getArtist() {
            return artist;
        }

        public int getRepertory_id() {
            return repertory_id;
        }

        public String getRepertory_name() {
            return repertory_name;
        }

        public String getType() {
            return type;
        }

        /**
         * This is the only mutator in the class. Callers change the mark on the row in place, so
         * any list holding this row sees the new value.
         */
        public void setType(String type) {
            this.type = type;
        }
    }
}
