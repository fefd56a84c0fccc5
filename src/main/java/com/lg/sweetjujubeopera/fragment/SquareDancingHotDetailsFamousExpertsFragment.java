package com.lg.sweetjujubeopera.fragment;

/**
 * 广场舞 category detail page 4 (名家). The health twin sends no tab and already uses the
 * SquareDancing adapter, so this page is the same; ButterKnife binds it with the twin's binding.
 */
public class SquareDancingHotDetailsFamousExpertsFragment extends KeepGoodHealthHotDetailsFamousExpertsFragment {
}
