/*
 * Holder for a success flag and an ArrayList of music rows. The rows mix parsed track data with
 * two client flags, playing and selected, which both start false. Rows are Serializable, so a row
 * or the whole ArrayList can be passed on as it is.
 */
package com.lg.sweetjujubeopera.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of recommendXiQuMusicList: the dance music (舞曲). playing and selected are client state.
 */
public class MusicResultBean {
    private boolean success;
    /**
     * result is declared as ArrayList rather than List, so callers get a type that can be put
     * straight into a Bundle as Serializable.
     */
    private ArrayList<MusicBean> result;

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<MusicBean> getResult() {
        return result;
    }

    /**
     * All fields are Strings, ints or booleans, so a row serializes whole.
     */
    public static class MusicBean implements Serializable {
        private String title;
        private String artist;
        private String icon;
        private String pinyin;
        private String video_url;
        private int duration;
        private int play_count;
        /**
         * playing and selected are not transient, so a serialized row carries its current flags. A
         * copy made that way starts with the same values.
         */
        private boolean playing;
        private boolean selected;

        public String getTitle() {
            return title;
        }

        public String getArtist() {
            return artist;
        }

        public String getIcon() {
            return icon;
        }

        public String getPinyin() {
            return pinyin;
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

        public boolean isPlaying() {
            return playing;
        }

        /**
         * The flag is set only by callers. Nothing here clears playing on other rows, so keeping
         * only one row playing is the caller's job.
         */
        public void setPlaying(boolean playing) {
            this.playing = playing;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
