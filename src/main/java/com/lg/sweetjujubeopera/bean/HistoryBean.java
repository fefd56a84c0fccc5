package com.lg.sweetjujubeopera.bean;

/**
 * One watched video in the local history (HistoryDaoManager). timedd is the watched position in
 * seconds.
 */
public class HistoryBean {
    private String name;
    private String img;
    private String video;
    private int nmu;
    private Long timedd;
    private String category_id;
    private String tag;
    /** Checkbox state in the history edit mode; not stored. */
    public boolean is;

    public HistoryBean(String name, String img, String video, int nmu, Long timedd, String category_id, String tag) {
        this.name = name;
        this.img = img;
        this.video = video;
        this.nmu = nmu;
        this.timedd = timedd;
        this.category_id = category_id;
        this.tag = tag;
    }

    public String getName() { return name; }
    public String getImg() { return img; }
    public String getVideo() { return video; }
    public int getNmu() { return nmu; }
    public Long getTimedd() { return timedd; }
    public String getCategory_id() { return category_id; }
    public String getTag() { return tag; }

    public void setIs(boolean is) {
        this.is = is;
    }
}
