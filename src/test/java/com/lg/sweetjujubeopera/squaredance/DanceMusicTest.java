/*
 * Robolectric tests for the music screen, MusicHotDetailsActivity, and its two list fragments: one
 * sorted by name with a letter slider, and one sorted by plays with a player bar. Each test builds
 * the screen, either through MainActivity or directly, and lets TestHost finish the loads. It then
 * registers every track URL with ShadowMediaPlayer so the fragments' players can prepare and
 * start. The fields screen and music are shared by the helpers: page, list, beans and
 * assertPlaying all reach the fragments through music. The player is read by reflection from each
 * fragment's mediaPlayer field.
 */
package com.lg.sweetjujubeopera.squaredance;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.TestHost;
import com.lg.sweetjujubeopera.activity.MainActivity;
import com.lg.sweetjujubeopera.activity.MusicHotDetailsActivity;
import com.lg.sweetjujubeopera.activity.MusicHotListActivity;
import com.lg.sweetjujubeopera.activity.MusicListActivity;
import com.lg.sweetjujubeopera.activity.VideoActivity;
import com.lg.sweetjujubeopera.activity.VideosAboutMusicActivity;
import com.google.gson.Gson;
import com.lg.sweetjujubeopera.adapter.MusicListAdapter;
import com.lg.sweetjujubeopera.adapter.SquareDancingHotDetailsMyAdapter;
import com.lg.sweetjujubeopera.bean.HottestBean;
import com.lg.sweetjujubeopera.bean.MusicResultBean;
import com.lg.sweetjujubeopera.view.LoadMoreListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.lg.sweetjujubeopera.squaredance.SquareDanceTest.click;
import static com.lg.sweetjujubeopera.squaredance.SquareDanceTest.fragment;
import static com.lg.sweetjujubeopera.squaredance.SquareDanceTest.layout;
import static com.lg.sweetjujubeopera.squaredance.SquareDanceTest.next;
import static com.lg.sweetjujubeopera.squaredance.SquareDanceTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 舞曲 (job 16): MusicHotDetailsActivity's two pages, playback and a track's videos, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class DanceMusicTest {

    /**
     * Lifecycle driver for the screen; only openMusic sets it, so only tests that go through
     * openMusic can pause, stop or destroy the activity.
     */
    private ActivityController<MusicHotDetailsActivity> screen;
    /**
     * Activity whose fragment manager page() searches; it must be set before any helper that takes
     * a page is called.
     */
    private MusicHotDetailsActivity music;

    @Test
    public void pagesListPlayAndSwitchTracks() throws Exception {
        // TestHost must be set up before any activity is built, because the activity's loads start
        // during setup().
        TestHost.setUp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 1 of the bottom tab bar is the tab that holds the music entry; main_music is only
        // clicked after it is shown visible.
        click(((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_music).getVisibility());
        click(main.findViewById(R.id.main_music));
        // The click only queues the start; TestHost.startNext builds the activity that was queued,
        // which here must be a MusicHotDetailsActivity.
        music = TestHost.startNext();
        // Called after music is assigned, because registerMedia reads the play-sorted page through
        // it.
        registerMedia();

        Fragment byName = page(MusicListActivity.class);
        // Both pages hold the same 14 tracks; only their order differs.
        assertEquals(14, list(byName).getAdapter().getItemCount());
        assertEquals("阿妹的歌", title(list(byName), 0));   // by pinyin
        assertEquals("A", text(byName, R.id.indexChar));

        Fragment hot = page(MusicHotListActivity.class);
        RecyclerView list = list(hot);
        assertEquals(14, list.getAdapter().getItemCount());
        assertEquals("水兵进行曲", title(list, 0));   // most played first
        // layout_0 is clicked first and control second; after control the row's layout_1 is
        // expected to be visible.
        click(row(list, 0).findViewById(R.id.layout_0));
        click(row(list, 0).findViewById(R.id.control));
        assertPlaying(hot, 0, "水兵进行曲");
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.layout_1).getVisibility());

        // From index 0, next moves to index 1 and clears the playing flag of the bean it leaves.
        click(hot.getView().findViewById(R.id.icon_next));
        assertPlaying(hot, 1, "渔歌");
        assertFalse(beans(hot).get(0).isPlaying());

        // The same button pauses and resumes, so two taps test both states on the current track,
        // index 1.
        click(hot.getView().findViewById(R.id.icon_play_pause));
        assertFalse(player(hot).isPlaying());
        assertFalse(beans(hot).get(1).isPlaying());
        click(hot.getView().findViewById(R.id.icon_play_pause));   // resumes the same track
        assertPlaying(hot, 1, "渔歌");
    }

    @Test
    public void rowOpensTheVideosOfItsMusic() {
        // The row's more button starts VideosAboutMusicActivity with the whole track bean
        // serialized under the info extra.
        openMusic();
        click(row(list(page(MusicHotListActivity.class)), 0).findViewById(R.id.more));
        Intent intent = next(VideosAboutMusicActivity.class);
        assertEquals("水兵进行曲", ((MusicResultBean.MusicBean) intent.getSerializableExtra("info")).getTitle());
        // Built from the captured intent so the activity reads the same info extra the app sent.
        VideosAboutMusicActivity videos = Robolectric.buildActivity(VideosAboutMusicActivity.class, intent).setup().get();
        // Lets the video request of the new screen finish before its title and list are read.
        TestHost.run(3);
        assertEquals("水兵进行曲", ((TextView) videos.findViewById(R.id.tv_title)).getText().toString());
        LoadMoreListView list = videos.findViewById(R.id.my_list);
        // A ListView creates no child rows until it is measured and laid out; without this
        // getChildAt(0) would return null.
        layout(list);
        assertEquals(3, list.getCount());   // the videos of its dance team 蓝天水兵舞, newest first
        assertEquals("水兵舞分解教学 第3课", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        click(list.getChildAt(0).findViewById(R.id.list_item_btn));
        Intent video = next(VideoActivity.class);
        assertEquals("水兵舞分解教学 第3课", video.getStringExtra("name"));
        assertTrue(video.getStringExtra("Video_url").endsWith(".mp4"));

        // Each pass reports an idle scroll, which asks the list for its next page; after the last
        // page both passes must leave the count at 3.
        for (int i = 0; i < 2; i++) {   // past the last page nothing is added, and it may be asked again
            list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            TestHost.run(3);
            assertEquals(3, list.getCount());
        }
    }

    /** The track-videos list adapter built from a list of videos (no ads) shows them. */
    @Test
    public void listAdapterBuiltFromVideosShowsThem() {
        // Gson's fromJson(String) reads leniently, so the unquoted keys and single quotes parse;
        // only the name field is set on each bean.
        List<HottestBean.ResultBean> videos = Arrays.asList(new Gson().fromJson("[{name:'甲'},{name:'乙'}]", HottestBean.ResultBean[].class));
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        // The first list argument is empty, so the count of 2 can only come from the videos list.
        list.setAdapter(new SquareDancingHotDetailsMyAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(), videos, "11"));
        assertEquals(2, list.getCount());
        assertEquals("乙", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void letterJumpsToTheFirstTrackOfThatInitial() {
        openMusic();
        Fragment byName = page(MusicListActivity.class);
        RecyclerView list = list(byName);
        View slider = byName.getView().findViewById(R.id.slider);
        // The slider is 400 px tall. A touch at y = 290 gives 290 / 20 = 14.5, which truncates to
        // index 14.
        slider.layout(0, 0, 40, 400);   // 20 letters of 20 px: S is the 15th
        // Down and up at the same point, so the jump comes from the touch itself and not from a
        // drag.
        touch(slider, 290);
        // The pending scroll is only applied on layout, so the list is measured and laid out
        // before its first visible position is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 200);
        assertEquals("S", text(byName, R.id.indexChar));
        // Position 7 holds the first name-sorted track whose initial is S, as the next assertion
        // confirms.
        assertEquals(7, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals("山歌唱晚", beans(byName).get(7).getTitle());

        // A touch at y = 30 gives 30 / 20 = 1.5, index 1, the second letter. The list has to keep
        // position 7 from the earlier jump.
        touch(slider, 30);   // B: no track starts with it; only the letter shows
        list.layout(0, 0, 720, 200);
        assertEquals("B", text(byName, R.id.indexChar));
        assertEquals(7, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void sameLetterTouchedAgainJumpsAgain() {
        openMusic();
        Fragment byName = page(MusicListActivity.class);
        RecyclerView list = list(byName);
        View slider = byName.getView().findViewById(R.id.slider);
        slider.layout(0, 0, 40, 400);
        touch(slider, 290);   // S
        assertEquals(7, firstShown(list));
        // Scrolling away by hand sets up the case where only a fresh touch can bring the list back
        // to 7.
        list.scrollToPosition(0);   // the user scrolls back up
        assertEquals(0, firstShown(list));
        touch(slider, 290);   // S again, a new touch
        assertEquals(7, firstShown(list));
    }

    /**
     * The list is measured and laid out at an exact 720 by 200, so any scroll that was requested
     * is applied before the first fully or partly visible adapter position is returned.
     */
    private static int firstShown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 200);
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Test
    public void previousAndNextStopAtTheEnds() throws Exception {
        openMusic();
        Fragment hot = page(MusicHotListActivity.class);
        View last = hot.getView().findViewById(R.id.icon_last);
        View next = hot.getView().findViewById(R.id.icon_next);
        // The previous button with no track playing starts index 0 rather than doing nothing.
        click(last);   // nothing playing: the first track starts
        assertPlaying(hot, 0, "水兵进行曲");
        click(last);
        assertPlaying(hot, 0, "水兵进行曲");
        // From index 0, 13 steps reach index 13, the last track. The 14th click must leave it
        // there.
        for (int i = 0; i < 14; i++) {
            click(next);
        }
        assertPlaying(hot, 13, "花开满园");
        // None of the first 13 beans may keep a playing or selected flag after the player has
        // moved through them.
        for (int i = 0; i < 13; i++) {
            assertFalse(beans(hot).get(i).isPlaying() || beans(hot).get(i).isSelected());
        }
    }

    @Test
    public void tuneIsPausedUnderItsVideosAndStopsWhenTheScreenCloses() throws Exception {
        openMusic();
        Fragment hot = page(MusicHotListActivity.class);
        // With nothing playing, play/pause starts the first track of the play-sorted page.
        click(hot.getView().findViewById(R.id.icon_play_pause));
        assertPlaying(hot, 0, "水兵进行曲");
        click(row(list(hot), 0).findViewById(R.id.more));
        // Pausing and stopping the activity stands in for the videos screen covering it. Both the
        // player and the bean flag must stop.
        screen.pause().stop();   // 相关视频 covers the screen
        assertFalse(player(hot).isPlaying());
        assertFalse(beans(hot).get(0).isPlaying());
        screen.start().resume();
        // Playback does not resume on its own after start and resume; it takes a tap.
        click(hot.getView().findViewById(R.id.icon_play_pause));   // back: the tune goes on
        assertPlaying(hot, 0, "水兵进行曲");

        // Both players are captured before destroy, because the fragments are torn down with the
        // activity.
        MediaPlayer byName = player(page(MusicListActivity.class));
        MediaPlayer played = player(hot);
        screen.pause().stop().destroy();
        // ShadowMediaPlayer reaches State.END only after release(), so this shows that destroying
        // the screen releases both pages' players.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(played).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(byName).getState());
    }

    /**
     * Builds the music screen straight away, skipping MainActivity, and keeps its controller in
     * screen for lifecycle steps.
     */
    private void openMusic() {
        TestHost.setUp();
        screen = Robolectric.buildActivity(MusicHotDetailsActivity.class).setup();
        music = screen.get();
        registerMedia();
    }

    /** Lets Robolectric's MediaPlayer play every track the list holds. */
    private void registerMedia() {
        // The track list must have loaded before its beans are read; otherwise the loop registers
        // nothing.
        TestHost.run(3);
        for (MusicResultBean.MusicBean bean : beans(page(MusicHotListActivity.class))) {
            // Durations are held in seconds and MediaInfo takes milliseconds, so 180 s becomes
            // 180000. The 0 is the preparation delay, so the player is prepared at once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(bean.getVideo_url()), new ShadowMediaPlayer.MediaInfo(bean.getDuration() * 1000, 0));
        }
    }

    private void assertPlaying(Fragment page, int index, String title) throws Exception {
        // Runs the main thread first so that async preparation and the UI updates from the click
        // have finished.
        TestHost.run(3);
        // Checks four things that must agree: the bean's title and playing flag, the bar's
        // music_title text, and a playing player whose data source is that bean's URL.
        MusicResultBean.MusicBean bean = beans(page).get(index);
        assertEquals(title, bean.getTitle());
        assertTrue(bean.isPlaying());
        assertEquals(title, text(page, R.id.music_title));
        MediaPlayer player = player(page);
        assertTrue(player.isPlaying());
        assertEquals(DataSource.toDataSource(bean.getVideo_url()), shadowOf(player).getDataSource());
    }

    private Fragment page(Class<? extends Fragment> type) {
        // A null key means the first fragment of that type found in the tree, whatever its
        // arguments.
        return fragment(music.getSupportFragmentManager().getFragments(), type, null, 0);
    }

    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.list_view);
    }

    private static java.util.List<MusicResultBean.MusicBean> beans(Fragment page) {
        // Both pages are expected to use MusicListAdapter; the cast fails if either does not.
        return ((MusicListAdapter) list(page).getAdapter()).getBeans();
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.title_0)).getText().toString();
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    private static MediaPlayer player(Fragment page) throws Exception {
        // getDeclaredField only searches the runtime class itself, so the field must be declared
        // on the fragment's own class. If it is not, NoSuchFieldException is thrown.
        Field field = page.getClass().getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(page);
    }

    private static void touch(View view, float y) {
        long now = SystemClock.uptimeMillis();
        // x = 10 lies inside the 40 px wide slider. Down and up share one timestamp, so this is a
        // tap with no movement.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
    }
}
