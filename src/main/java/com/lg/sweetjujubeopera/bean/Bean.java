package com.lg.sweetjujubeopera.bean;

/**
 * One row of the home list: a view type code and the item it shows.
 */
public class Bean {
    private int type;
    private Object item;

    public Bean(int type, Object item) {
        this.type = type;
        this.item = item;
    }

    public int getType() {
        return type;
    }

    public Object getItem() {
        return item;
    }
}
