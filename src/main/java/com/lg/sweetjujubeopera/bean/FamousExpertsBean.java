/*
 * Read-only holder for a success flag and a list of artist rows, with fields set only through
 * reflection. A missing result leaves the list null.
 */
package com.lg.sweetjujubeopera.bean;

import java.util.List;

/**
 * Reply of the artist (名家) lists.
 */
public class FamousExpertsBean {
    private boolean success;
    private List<ResultBean> result;

    public boolean isSuccess() {
        return success;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Rows are static nested and have no setters. The ids are ints, so an absent id reads as 0.
     */
    public static class ResultBean {
        private int id;
        private String name;
        private String icon;
        private String desp;
        private int category_id;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getDesp() {
            return desp;
        }

        public int getCategory_id() {
            return category_id;
        }
    }
}
