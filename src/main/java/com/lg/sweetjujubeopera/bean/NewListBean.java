package com.lg.sweetjujubeopera.bean;

import java.util.List;

/**
 * A video list as NewListAdapter reads it; same JSON as HottestBean.
 */
public class NewListBean {
    private boolean success;
    private List<ResultBean> result;

    public boolean isSuccess() {
        return success;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private String cover_url;
        private int duration;
        private int play_count;

        public String getName() {
            return name;
        }

        public String getCover_url() {
            return cover_url;
        }

        public int getDuration() {
            return duration;
        }

        public int getPlay_count() {
            return play_count;
        }
    }
}
