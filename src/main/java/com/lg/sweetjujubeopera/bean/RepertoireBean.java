/*
 * Read-only holder for a success flag and a list of repertory rows. Fields are set only through
 * reflection, and a missing result leaves the list null.
 */
package com.lg.sweetjujubeopera.bean;

import java.util.List;

/**
 * Reply of the repertory (剧目) lists.
 */
public class RepertoireBean {
    private boolean success;
    private List<ResultBean> result;

    public boolean isSuccess() {
        return success;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Rows are static nested with no setters. repertory_id is an int, so it reads as 0 when
     * absent.
     */
    public static class ResultBean {
        private int repertory_id;
        private String repertory_name;
        private String category_name;
        private String icon;

        public int getRepertory_id() {
            return repertory_id;
        }

        public String getRepertory_name() {
            return repertory_name;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
