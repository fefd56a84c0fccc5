package com.lg.sweetjujubeopera.fragment;

/**
 * 广场舞 category detail pages 0-2 (recommend, newest, hottest): the health twin's pages for tab
 * 广场舞; ButterKnife binds it with the twin's binding.
 */
public class SquareDancingHotDetails extends KeepGoodHealthHotDetails {

    public SquareDancingHotDetails() {
        tab = "广场舞";
    }
}
