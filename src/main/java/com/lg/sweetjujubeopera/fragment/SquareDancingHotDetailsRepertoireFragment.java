package com.lg.sweetjujubeopera.fragment;

/**
 * 广场舞 category detail page 3 (剧目). The health twin sends no tab and already uses the
 * SquareDancing adapters, so this page is the same; ButterKnife binds it with the twin's binding.
 */
public class SquareDancingHotDetailsRepertoireFragment extends KeepGoodHealthHotDetailsRepertoireFragment {
}
