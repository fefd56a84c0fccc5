/*
 * Fills the fragment's @BindView fields and connects its @OnClick method to views found under a
 * root view, and then undoes this. The constructor looks up each view by id, casts it and stores
 * it in the target. The five clickable views also get a DebouncingOnClickListener that forwards to
 * target.onClick, and they are kept in fields of their own so that unbind can detach them. unbind
 * clears all of this once; a second call throws.
 */
package com.lg.sweetjujubeopera.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.view.SlideBarView;

public class MusicHotListActivity_ViewBinding implements Unbinder {
	/**
	 * Held until unbind; null afterwards marks the bindings as cleared.
	 */
	private MusicHotListActivity target;

	/**
	 * Kept because unbind must still reach these views after it has nulled the target's fields.
	 */
	private View ivBackView;
	private View iconLoopView;
	private View iconLastView;
	private View iconPlayPauseView;
	private View iconNextView;

	public MusicHotListActivity_ViewBinding(final MusicHotListActivity target, View source) {
		this.target = target;

		View view;
		// Fails if the id is missing from the layout or the view has another type; the description
		// string names the field in that error.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		// Looked up and cast in two steps because the same view object is needed both for the
		// field and for the listener.
		view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
		target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
		ivBackView = view;
		// The debouncing listener filters rapid repeat clicks before forwarding to the fragment's
		// single onClick, which branches on the view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
		target.slideBarView = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slideBarView'", SlideBarView.class);
		target.musicTitle = Utils.findRequiredViewAsType(source, R.id.music_title, "field 'musicTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.icon_loop, "field 'iconLoop' and method 'onClick'");
		target.iconLoop = Utils.castView(view, R.id.icon_loop, "field 'iconLoop'", ImageView.class);
		iconLoopView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.icon_last, "field 'iconLast' and method 'onClick'");
		target.iconLast = Utils.castView(view, R.id.icon_last, "field 'iconLast'", ImageView.class);
		iconLastView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.icon_play_pause, "field 'iconPlayPause' and method 'onClick'");
		target.iconPlayPause = Utils.castView(view, R.id.icon_play_pause, "field 'iconPlayPause'", ImageView.class);
		iconPlayPauseView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.icon_next, "field 'iconNext' and method 'onClick'");
		target.iconNext = Utils.castView(view, R.id.icon_next, "field 'iconNext'", ImageView.class);
		iconNextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.indexChar = Utils.findRequiredViewAsType(source, R.id.indexChar, "field 'indexChar'", TextView.class);
	}

	@Override
	public void unbind() {
		MusicHotListActivity target = this.target;
		// Makes unbind single-use; the target is taken into a local first so it can still be
		// cleared after the field is nulled.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.ivBack = null;
		target.tvTitle = null;
		target.listView = null;
		target.slideBarView = null;
		target.musicTitle = null;
		target.iconLoop = null;
		target.iconLast = null;
		target.iconPlayPause = null;
		target.iconNext = null;
		target.indexChar = null;

		// Removing the listeners stops these views from calling back into a fragment whose fields
		// are now null.
		ivBackView.setOnClickListener(null);
		ivBackView = null;
		iconLoopView.setOnClickListener(null);
		iconLoopView = null;
		iconLastView.setOnClickListener(null);
		iconLastView = null;
		iconPlayPauseView.setOnClickListener(null);
		iconPlayPauseView = null;
		iconNextView.setOnClickListener(null);
		iconNextView = null;
	}
}
