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

    /** A video row, the same as HottestBean's. */
    public static class ResultBean extends HottestBean.ResultBean {
    }
}
