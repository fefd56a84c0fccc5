/*
 * Binds a SquareDancing screen's RecyclerView and SmartRefreshLayout from source by id, and nulls
 * both on unbind. It sets up no click handlers, so unbind only has to clear the two fields.
 */
package com.lg.sweetjujubeopera.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lg.sweetjujubeopera.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SquareDancing_ViewBinding implements Unbinder {
    private SquareDancing target;

    public SquareDancing_ViewBinding(SquareDancing target, View source) {
        this.target = target;

        // A missing id or a view of another type throws here, when the binding is built.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SquareDancing target = this.target;
        // The first unbind nulls target, so a second call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rv = null;
        target.refreshLayout = null;
    }
}
