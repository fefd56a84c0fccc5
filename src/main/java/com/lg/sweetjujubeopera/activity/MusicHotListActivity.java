/*
 * Shows a list of tunes fetched from the server, ranked by play count, and plays them one at a
 * time through a single MediaPlayer. initView sets up the list, its adapter and the letter slide
 * bar. initData fetches JSON with OkGo, parses it with Gson and hands the results to the adapter;
 * that callback relies on the Gson instance and adapter that initView creates. Row taps and the
 * bottom player buttons all go through play and pause. Those two methods share mCurrentPlaying and
 * the player, set the bean's playing and selected flags, and redraw that bean's row.
 */
package com.lg.sweetjujubeopera.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.adapter.MusicListAdapter;
import com.lg.sweetjujubeopera.base.BaseFragment;
import com.lg.sweetjujubeopera.bean.MusicResultBean;
import com.lg.sweetjujubeopera.manager.DeviceInfoManager;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.utlis.DebugUtils;
import com.lg.sweetjujubeopera.utlis.Utils;
import com.lg.sweetjujubeopera.view.SlideBarView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.AnalyticsConfig;

import java.io.IOException;
import java.util.HashMap;

public class MusicHotListActivity extends BaseFragment {
	private static final String TAG = MusicListActivity.class.getSimpleName();

	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.list_view)
	RecyclerView listView;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.slider)
	SlideBarView slideBarView;
	@BindView(R.id.music_title)
	TextView musicTitle;
	@BindView(R.id.icon_loop)
	ImageView iconLoop;
	@BindView(R.id.icon_last)
	ImageView iconLast;
	@BindView(R.id.icon_play_pause)
	ImageView iconPlayPause;
	@BindView(R.id.icon_next)
	ImageView iconNext;
	@BindView(R.id.indexChar)
	TextView indexChar;
	private MusicListAdapter musicListAdapter;
	/**
	 * Bean whose source is loaded in mediaPlayer; null until the first play, and compared by
	 * reference in play to choose between resuming and loading a new source.
	 */
	private MusicResultBean.MusicBean mCurrentPlaying;
	/**
	 * Set only when a row opens the related-videos screen; onPause reads it and clears it, so only
	 * that navigation pauses the tune.
	 */
	private boolean pause;
	/**
	 * Starts playback once prepareAsync finishes, unless there is no current bean.
	 */
	private MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
		@Override
		public void onPrepared(MediaPlayer mp) {
			if (mCurrentPlaying != null) {
				mp.start();
			}
		}
	};
	/**
	 * When a track ends, clears its playing flag and redraws its row; the selected flag stays set.
	 */
	private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			if (mCurrentPlaying != null) {
				if (mCurrentPlaying.isPlaying()) {
					mCurrentPlaying.setPlaying(false);
					musicListAdapter.notifyItemChanged(musicListAdapter.getBeans().indexOf(mCurrentPlaying));
				}

			}
		}
	};
	private Gson gson;
	private MediaPlayer mediaPlayer;
	/**
	 * Maps a slide-bar letter to an adapter position; read by the letter listener.
	 */
	private HashMap<String, Integer> indexing;

	@Override
	protected void initView() {
		indexing = new HashMap<>();
		mediaPlayer = new MediaPlayer();

		tvTitle.setText("舞曲");
		ivBack.setVisibility(View.VISIBLE);
		gson = new Gson();
		musicListAdapter = new MusicListAdapter();
		listView.setLayoutManager(new LinearLayoutManager(getContext()));
		listView.setAdapter(musicListAdapter);
		listView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
		// Type codes from the adapter: 1 plays the row, 2 pauses it, 3 opens
		// VideosAboutMusicActivity with the bean as the "info" extra.
		musicListAdapter.setListener(new MusicListAdapter.ItemClickListener() {
			@Override
			public void onItemClickListener(int type, int index, MusicResultBean.MusicBean item) {
				switch (type) {
					case 1:
						play(item);
						break;
					case 2:
						pause(item);
						break;
					case 3:
						// Set before startActivity so that the onPause which follows sees it.
						pause = true;
						Intent intent = new Intent();
						intent.putExtra("info", item);
						intent.setClass(getContext(), VideosAboutMusicActivity.class);
						startActivity(intent);
						break;
				}
			}
		}, getContext());
		slideBarView.setOnTouchLetterChangedListener(new SlideBarView.OnTouchLetterChangedListener() {

			@Override
			public void onTouchLetterChanged(String s) {
				indexChar.setText(s);
				// indexChar always shows the touched letter, but the list scrolls only for a
				// letter that has an entry.
				if (indexing.containsKey(s)) {
					int index = indexing.get(s);
					DebugUtils.d(TAG, "selected index :" + index);

					listView.scrollToPosition(index);
					LinearLayoutManager mLayoutManager =
							(LinearLayoutManager) listView.getLayoutManager();
					// An offset of 0 puts the row at the top edge; scrollToPosition alone only
					// brings the row into view.
					mLayoutManager.scrollToPositionWithOffset(index, 0);
				}
			}
		});
	}

	@Override
	protected void initData() {
		super.initData();
		OkGo.<String>get(Config.HOST + "/guangchangwu?m=recommendXiQuMusicList")
				.params("type", "play_count")
				.params("channel", AnalyticsConfig.getChannel(getContext()))
				.params("active_days", DeviceInfoManager.getInstance().getUseDays())
				.params(Config.installParams())
				.params("version", Utils.getVersion(getContext()))
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						String body = response.body();
						Log.d("fdfdfd",body);
						DebugUtils.d(TAG, "result:" + body);
						// The body is mapped onto MusicResultBean, and its result list goes to the
						// adapter.
						MusicResultBean musicResultBean = gson.fromJson(body, MusicResultBean.class);
						musicListAdapter.addVideoBeans(musicResultBean.getResult());
					}
				});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_music_hot_list;
	}

	/**
	 * Two paths: the same bean as before resumes with start(), because its source is already
	 * prepared. Any other bean becomes current, and the player is reset, given the new URL and
	 * prepared asynchronously, and onPrepared starts it. The Last and Next buttons clear the old
	 * bean's flags before they call this.
	 */
	private void play(MusicResultBean.MusicBean item) {
		musicTitle.setText(item.getTitle());
		iconPlayPause.setImageResource(R.mipmap.icon_music_pause);
		if (mCurrentPlaying == item) {
			mCurrentPlaying.setPlaying(true);
			mCurrentPlaying.setSelected(true);
			DebugUtils.d(TAG, "playing index :" + musicListAdapter.getBeans().indexOf(mCurrentPlaying));
			musicListAdapter.notifyItemChanged(musicListAdapter.getBeans().indexOf(mCurrentPlaying));
			mediaPlayer.start();
		} else {
			mCurrentPlaying = item;
			mCurrentPlaying.setPlaying(true);
			mCurrentPlaying.setSelected(true);
			DebugUtils.d(TAG, "playing index :" + musicListAdapter.getBeans().indexOf(mCurrentPlaying));
			musicListAdapter.notifyItemChanged(musicListAdapter.getBeans().indexOf(mCurrentPlaying));

			// Returns the player to the idle state so that setDataSource is accepted after an
			// earlier track; MediaPlayer throws IllegalStateException otherwise.
			mediaPlayer.reset();
			try {
				mediaPlayer.setDataSource(item.getVideo_url());
				mediaPlayer.setOnPreparedListener(onPreparedListener);
				mediaPlayer.setOnCompletionListener(onCompletionListener);
				//开启异步缓冲，准备完成后触发 onPrepared 开始播放
				mediaPlayer.prepareAsync();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Makes the given bean current and clears only its playing flag, so that a later play on the
	 * same bean takes the resume path.
	 */
	private void pause(MusicResultBean.MusicBean item) {
		iconPlayPause.setImageResource(R.mipmap.icon_music_play);
		mCurrentPlaying = item;
		mCurrentPlaying.setPlaying(false);
		DebugUtils.d(TAG, "pause index :" + musicListAdapter.getBeans().indexOf(mCurrentPlaying));
		musicListAdapter.notifyItemChanged(musicListAdapter.getBeans().indexOf(mCurrentPlaying));

		mediaPlayer.pause();
	}

	/**
	 * Example with 5 rows and the current bean at index 2: Last plays index 1 and Next plays index
	 * 3. At index 0 Last does nothing, and at index 4 Next does nothing. With no current bean,
	 * Last, Play/Pause and Next each start row 0 if the list is not empty. Loop has no action.
	 */
	@OnClick({R.id.iv_back, R.id.icon_loop, R.id.icon_last, R.id.icon_play_pause, R.id.icon_next})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				getActivity().finish();
				break;
			case R.id.icon_loop:
				break;
			case R.id.icon_last:
				if (mCurrentPlaying != null) {
					if (musicListAdapter.getBeans().indexOf(mCurrentPlaying) != 0) {
						mCurrentPlaying.setPlaying(false);
						mCurrentPlaying.setSelected(false);
						musicListAdapter.notifyItemChanged(musicListAdapter.getBeans().indexOf(mCurrentPlaying));
						// The bean is still the same object after its flags are cleared, so
						// indexOf still gives 2 and row 1 is played.
						play(musicListAdapter.getBeans().get(musicListAdapter.getBeans().indexOf(mCurrentPlaying) - 1));
					}

				} else {
					if (musicListAdapter.getBeans().size() > 0) {
						musicListAdapter.getBeans().get(0).setSelected(true);
						play(musicListAdapter.getBeans().get(0));
					}
				}
				break;
			case R.id.icon_play_pause:
				if (mCurrentPlaying != null) {
					if (mCurrentPlaying.isPlaying()) {
						pause(mCurrentPlaying);
					} else {
						play(mCurrentPlaying);
					}
				} else {
					if (musicListAdapter.getBeans().size() > 0) {
						musicListAdapter.getBeans().get(0).setSelected(true);
						play(musicListAdapter.getBeans().get(0));
					}
				}
				break;
			case R.id.icon_next:
				if (mCurrentPlaying != null) {
					if (musicListAdapter.getBeans().indexOf(mCurrentPlaying) != musicListAdapter.getBeans().size() - 1) {
						mCurrentPlaying.setPlaying(false);
						mCurrentPlaying.setSelected(false);
						musicListAdapter.notifyItemChanged(musicListAdapter.getBeans().indexOf(mCurrentPlaying));
						play(musicListAdapter.getBeans().get(musicListAdapter.getBeans().indexOf(mCurrentPlaying) + 1));
					}

				} else {
					if (musicListAdapter.getBeans().size() > 0) {
						musicListAdapter.getBeans().get(0).setSelected(true);
						play(musicListAdapter.getBeans().get(0));
					}
				}
				break;
		}
	}

	/** Leaving for 相关视频 (the pause flag) pauses the tune. */
	@Override
	public void onPause() {
		super.onPause();
		// Pauses only if the tune is still playing when the videos screen takes over.
		if (pause && mCurrentPlaying != null && mCurrentPlaying.isPlaying()) {
			pause(mCurrentPlaying);
		}
		// Cleared every time, so that a later onPause from any other cause leaves playback
		// running.
		pause = false;
	}

	/** Closing the 舞曲 screen stops the tune and frees the player. */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// After release the player cannot be used again, so this must be the last call made on it.
		mediaPlayer.release();
	}
}
