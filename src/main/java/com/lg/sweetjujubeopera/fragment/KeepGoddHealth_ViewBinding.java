/*
 * Binds KeepGoddHealth's RecyclerView and refresh layout from the inflated view by id, and clears
 * both fields again on unbind.
 */
package com.lg.sweetjujubeopera.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lg.sweetjujubeopera.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class KeepGoddHealth_ViewBinding implements Unbinder {
    private KeepGoddHealth target;

    public KeepGoddHealth_ViewBinding(KeepGoddHealth target, View source) {
        this.target = target;

        // Throws if either view is missing or has the wrong type.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        KeepGoddHealth target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rv = null;
        target.refreshLayout = null;
    }
}
