/*
 * Looks up the recycler view and swipe-refresh layout by id inside a source view and stores them
 * on the popup; unbind() later sets both fields to null. The binder holds its target only until
 * unbind() runs.
 */
package com.lg.sweetjujubeopera.popupview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lg.sweetjujubeopera.R;

/**
 * Generated ButterKnife binder. It fills the popup's recyclerView and mSwipeRefreshLayout fields
 * and clears them again in unbind().
 */
public class SquareDancingHotRepertoireDetailsMyAdapterVideo_ViewBinding implements Unbinder {
    private SquareDancingHotRepertoireDetailsMyAdapterVideo target;

    @UiThread
    public SquareDancingHotRepertoireDetailsMyAdapterVideo_ViewBinding(SquareDancingHotRepertoireDetailsMyAdapterVideo target) {
        // The popup itself is the root searched for both ids, so it must already contain those
        // views.
        this(target, target);
    }

    @UiThread
    public SquareDancingHotRepertoireDetailsMyAdapterVideo_ViewBinding(SquareDancingHotRepertoireDetailsMyAdapterVideo target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted text names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SquareDancingHotRepertoireDetailsMyAdapterVideo target = this.target;
        // A second unbind() on the same binder fails here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
