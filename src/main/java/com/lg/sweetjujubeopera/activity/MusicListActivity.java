/*
 * Shows a list of tunes fetched from the server and plays them one at a time through one shared
 * MediaPlayer, with a bottom bar for previous, play/pause and next, and a letter slide bar for
 * fast scrolling. initView builds the player, adapter and listeners, and initData requests the
 * list, fills the adapter and records in indexing the first row for each pinyin initial. Row taps
 * and bar buttons all go through play and pause, which keep mCurrentPlaying, its playing and
 * selected flags, the adapter rows and the player in step. onPause stops the tune only when
 * leaving for related videos, and onDestroy releases the player.
 */
package com.lg.sweetjujubeopera.activity;

import android.content.Intent;
import android.media.MediaPlayer;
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
import java.util.ArrayList;
import java.util.HashMap;

public class MusicListActivity extends BaseFragment {

    private static final String TAG = MusicListActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.slider)
    SlideBarView slideBarView;

    private MusicListAdapter musicListAdapter;
    private Gson gson;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_music_list_layout;
    }

    @Override
    protected void initView() {
        // The map and the player are created here and shared by the listeners below, initData and
        // the playback methods, and the player lives until onDestroy releases it.
        indexing = new HashMap<>();
        mediaPlayer = new MediaPlayer();

        tvTitle.setText("舞曲");
        ivBack.setVisibility(View.VISIBLE);

        gson = new Gson();
        musicListAdapter = new MusicListAdapter();

        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(musicListAdapter);
        listView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        // The adapter reports a type code with each tap, so one listener serves the play, pause
        // and related-videos controls of every row.
        musicListAdapter.setListener(new MusicListAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(int type, int position, MusicResultBean.MusicBean bean) {
                // 1: play, 2: pause, 3: open related videos
                switch (type) {
                    case 1:
                        play(bean);
                        break;
                    case 2:
                        pause(bean);
                        break;
                    // pause is set before starting VideosAboutMusicActivity so the onPause that
                    // follows stops the tune, while other ways of leaving the screen keep it
                    // playing.
                    case 3:
                        //去到相关视频列表列表
                        pause = true;
                        Intent intent = new Intent();
                        intent.putExtra("info", bean);
                        intent.setClass(getContext(), VideosAboutMusicActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        }, getContext());

        slideBarView.setOnTouchLetterChangedListener(new SlideBarView.OnTouchLetterChangedListener() {
            @Override
            public void onTouchLetterChanged(String str) {
                // The header letter follows the touch even when no tune starts with that letter,
                // and the list scrolls only for letters found in indexing.
                indexChar.setText(str);

                if (indexing.containsKey(str)) {
                    int selectedIndex = indexing.get(str);
                    DebugUtils.d(TAG, "selected index :" + selectedIndex);
                    // scrollToPosition alone only brings the row into view, so the following
                    // scrollToPositionWithOffset with offset 0 pins it to the top; touching B with
                    // B mapped to 1 puts row 1 first on screen.
                    listView.scrollToPosition(selectedIndex);
                    ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(selectedIndex, 0);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // Only onSuccess is overridden here, so the list is filled only when the request succeeds.
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=recommendXiQuMusicList")
                .params("type", "name")
                .params("channel", AnalyticsConfig.getChannel(getContext()))
                .params("active_days", DeviceInfoManager.getInstance().getUseDays())
                .params(Config.installParams())
                .params("version", Utils.getVersion(getContext()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        DebugUtils.d(TAG, "result:" + result);
                        MusicResultBean bean = gson.fromJson(result, MusicResultBean.class);
                        if (bean.getResult() != null && !bean.getResult().isEmpty()) {
                            // The header starts on the first tune's initial, and every pinyin must
                            // be non-empty, since substring(0, 1) throws on an empty string.
                            indexChar.setText(bean.getResult().get(0).getPinyin().substring(0, 1).toUpperCase());

                            // remember the first position of each initial letter for the slide bar
                            ArrayList<MusicResultBean.MusicBean> musicBeans = bean.getResult();
                            // current starts empty, so the first tune's letter always differs and
                            // is recorded. For pinyin an, ba, bei, chang the map gets A to 0, B to
                            // 1 and C to 3, and bei adds nothing because its letter matches
                            // current. If the list is not grouped by letter, a later run of a
                            // letter overwrites the earlier position.
                            String current = "";
                            for (int i = 0; i < musicBeans.size(); i++) {
                                String s = musicBeans.get(i).getPinyin().substring(0, 1).toUpperCase();
                                if (!current.equals(s)) {
                                    indexing.put(s, i);
                                    DebugUtils.d(TAG, "index---" + s + "---" + i);
                                    current = s;
                                }
                            }


                        }

                        // The adapter's getBeans list is what the bar buttons and every indexOf
                        // lookup search.
                        musicListAdapter.addVideoBeans(bean.getResult());
                    }
                });
    }


    private MediaPlayer mediaPlayer;
    private HashMap<String, Integer> indexing;

    /**
     * Starts the tune once prepareAsync finishes, and only while a tune is current.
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
     * At the end of a tune only its playing flag is cleared and its row redrawn, and a later play
     * of the same tune calls start on the completed player, which plays it again from the
     * beginning.
     */
    private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (mCurrentPlaying != null && mCurrentPlaying.isPlaying()) {
                mCurrentPlaying.setPlaying(false);
                musicListAdapter.notifyItemChanged(musicListAdapter.getBeans().indexOf(mCurrentPlaying));
            }
        }
    };

    /**
     * True only between a related-videos tap and the next onPause.
     */
    private boolean pause;
    /**
     * The tune the bottom bar controls; play compares it by reference to choose between resuming
     * and loading.
     */
    private MusicResultBean.MusicBean mCurrentPlaying;

    /**
     * The title and the bar icon switch to the pause image before either branch runs.
     */
    private void play(MusicResultBean.MusicBean item) {
        musicTitle.setText(item.getTitle());
        iconPlayPause.setImageResource(R.mipmap.icon_music_pause);
        // Tapping the current tune again resumes the player that is already loaded instead of
        // fetching the source again.
        if (mCurrentPlaying == item) {
            // same item: resume the prepared player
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

            // reset is needed before setDataSource because a player that already holds a source
            // cannot take another; onPreparedListener then starts the tune once preparation
            // completes.
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(item.getVideo_url());
                mediaPlayer.setOnPreparedListener(onPreparedListener);
                mediaPlayer.setOnCompletionListener(onCompletionListener);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * pause also makes item the current tune, so a later play on it takes the resume branch, and
     * the row keeps its selected flag.
     */
    private void pause(MusicResultBean.MusicBean item) {
        iconPlayPause.setImageResource(R.mipmap.icon_music_play);
        mCurrentPlaying = item;
        mCurrentPlaying.setPlaying(false);
        DebugUtils.d(TAG, "pause index :" + musicListAdapter.getBeans().indexOf(mCurrentPlaying));
        musicListAdapter.notifyItemChanged(musicListAdapter.getBeans().indexOf(mCurrentPlaying));

        mediaPlayer.pause();
    }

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

    @OnClick({R.id.icon_loop, R.id.icon_last, R.id.icon_play_pause, R.id.icon_next, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.icon_loop:

                break;
            // Previous does nothing at row 0; otherwise the current row is cleared and redrawn,
            // then the row above plays, so a tune at index 3 gives way to index 2. With no current
            // tune the first row is selected and played, and an empty list does nothing.
            case R.id.icon_last:
                if (mCurrentPlaying != null) {
                    if (musicListAdapter.getBeans().indexOf(mCurrentPlaying) == 0) {
                        return;
                    } else {
                        mCurrentPlaying.setPlaying(false);
                        mCurrentPlaying.setSelected(false);
                        musicListAdapter.notifyItemChanged(musicListAdapter.getBeans().indexOf(mCurrentPlaying));
                        play(musicListAdapter.getBeans().get(musicListAdapter.getBeans().indexOf(mCurrentPlaying) - 1));
                    }
                } else {
                    if (musicListAdapter.getBeans().size() > 0) {
                        musicListAdapter.getBeans().get(0).setSelected(true);
                        play(musicListAdapter.getBeans().get(0));
                    }
                }


                break;
            // Toggles on the current tune's playing flag, and with no current tune starts the
            // first row as the other buttons do.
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
            // Next mirrors previous: at index size - 1 nothing happens, else the row below plays,
            // so in a five-row list index 3 moves to 4 and index 4 stays.
            case R.id.icon_next:
                if (mCurrentPlaying != null) {
                    if (musicListAdapter.getBeans().indexOf(mCurrentPlaying) == musicListAdapter.getBeans().size() - 1) {
                        return;
                    } else {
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
        // The flag is cleared on every pause, so a later plain onPause leaves playback running.
        if (pause && mCurrentPlaying != null && mCurrentPlaying.isPlaying()) {
            pause(mCurrentPlaying);
        }
        pause = false;
    }

    /** Closing the 舞曲 screen stops the tune and frees the player. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A released MediaPlayer cannot be reused, so this must stay the last use of the player.
        mediaPlayer.release();
    }
}
