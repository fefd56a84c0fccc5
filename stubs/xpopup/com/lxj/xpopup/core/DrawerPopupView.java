// Stand-in for the XPopup library: a popup whose content is a drawer at the right side.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public abstract class DrawerPopupView extends BasePopupView {

    public DrawerPopupView(Context context) {
        super(context, Gravity.END);
    }
}
