// Stand-in for the MagicIndicator library: the mark under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {

    /** titleView is the selected title, laid out in the indicator's coordinates. */
    void onPageSelected(View titleView);
}
