/*
 * Exercises the 听戏 tab against the local content server: category tabs and paged album grids, the
 * two album pages, and playback through PlayerService and MyApp's player. ShadowMediaPlayer is
 * given each track's length so playback advances with the looper clock. TestHost.run moves that
 * clock in steps, so the bars' elapsed times and progress rings can be checked to the second.
 * Every activity opened goes into screens and is torn down after each test, then the service.
 */
package com.lg.sweetjujubeopera.audio;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.TestHost;
import com.lg.sweetjujubeopera.activity.MainActivity;
import com.lg.sweetjujubeopera.activity.OperaBalladSingingDetailsActivity;
import com.lg.sweetjujubeopera.activity.OperaBalladSingingDetailsNewActivity;
import com.lg.sweetjujubeopera.adapter.OperaBalladSingingNewAdapter;
import com.lg.sweetjujubeopera.app.MyApp;
import com.lg.sweetjujubeopera.bean.AudioRepertoryListBean;
import com.lg.sweetjujubeopera.service.PlayerService;
import com.lg.sweetjujubeopera.utlis.SpUtils;
import com.lzy.okgo.OkGo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 听戏 tab on the content server stand-in: albums by category, the album page, PlayerService
 * and the player bars it drives through the "serviceData" posts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // the album page shows all four tracks
public class AudioTest {

    // album 701 锁麟囊 of the catalogue: its tracks and their lengths in seconds
    private static final String[] TITLES = {"春秋亭", "一霎时", "耳听得", "团圆"};
    /**
     * Also the durations given to ShadowMediaPlayer and the source of each bar's expected end
     * label.
     */
    private static final int[] SECONDS = {172, 389, 191, 342};

    private Application app;
    private ServiceController<PlayerService> service;
    /**
     * Reaches the service's player and its next, last, pause and resume controls.
     */
    private PlayerService.PlayStatusBinder binder;
    /**
     * Every activity open() starts, in order, so close() can take each through pause, stop and
     * destroy.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private Activity main;

    @Before
    public void openAudioTab() {
        service = TestHost.setUp();
        app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 4; i++) {
            // Duration in milliseconds and zero preparation delay, so each track is ready as soon
            // as it is prepared.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url(i)), new ShadowMediaPlayer.MediaInfo(SECONDS[i] * 1000, 0));
        }
        binder = (PlayerService.PlayStatusBinder) service.get().onBind(new Intent());
        main = open(Robolectric.buildActivity(MainActivity.class));
        // findText returns null unless the tab text is visible, which fails here with a
        // NullPointerException.
        TestHost.findText(main.getWindow().getDecorView(), "听戏").performClick();
        // One second lets the tab's category and album requests answer.
        TestHost.run(1);
    }

    @After
    public void close() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        // The service is destroyed last, after every screen.
        service.destroy();
    }

    @Test
    public void categoriesAndAlbumsShowAndPage() {
        // Tab texts in order, read from the visible TextViews under the indicator.
        assertEquals(Arrays.asList("精选", "京剧", "豫剧", "越剧", "黄梅戏"), TestHost.texts(main.findViewById(R.id.magic_opera_ballad_singing)));
        RecyclerView grid = main.findViewById(R.id.rv_opera_ballad_singing);
        assertEquals(10, grid.getAdapter().getItemCount());
        assertTrue(TestHost.texts(grid).contains("锁麟囊"));
        ((SmartRefreshLayout) grid.getParent()).autoLoadMore();
        TestHost.run(1);
        assertEquals(11, grid.getAdapter().getItemCount());

        // Choosing 京剧 replaces the grid with that category's four albums.
        TestHost.findText(main.findViewById(R.id.magic_opera_ballad_singing), "京剧").performClick();
        TestHost.run(1);
        assertEquals(4, grid.getAdapter().getItemCount());
        for (Object album : ((OperaBalladSingingNewAdapter) grid.getAdapter()).getBeans()) {
            assertEquals("京剧", ((AudioRepertoryListBean.ResultBean) album).getCategory_name());
        }
    }

    @Test
    public void albumTrackPlaysInServiceAndBothBarsShowItsProgress() {
        Activity album = openAlbum();
        // 172 s shows as 02:52, and the play-all label counts the four tracks.
        assertTrue(TestHost.texts(album.getWindow().getDecorView()).containsAll(Arrays.asList("锁麟囊", "播放全部4回", "春秋亭", "团圆", "02:52")));
        row(album.findViewById(R.id.rv), 0).performClick();
        TestHost.settle();
        assertPlaying(0);
        TestHost.run(42);
        // 43 ticks of 172 s: 00:43 and 25 %
        for (Activity screen : Arrays.asList(album, main)) {
            assertBar(screen, "春秋亭", "00:43", 25);
            // Both bars show the same icon resource while playing; when paused they switch to the
            // other one checked below.
            assertEquals(R.mipmap.xiangsheng_zanting, icon(screen.findViewById(R.id.iv_audio_switch)));
        }
        // The playing row shows its item marker.
        assertEquals(View.VISIBLE, row(album.findViewById(R.id.rv), 0).findViewById(R.id.iv_opera_ballad_singing_details_item).getVisibility());
    }

    @Test
    public void previousNextAndPauseActFromTheBar() {
        Activity album = openAlbum();
        // Play all starts at the first track.
        album.findViewById(R.id.ll_opera_ballad_singing_details_playAll).performClick();
        TestHost.settle();
        assertPlaying(0);
        click(main, R.id.iv_audio_xia);
        assertPlaying(1);
        // A freshly started track shows 00:01 and a ring at 1 at once.
        assertBar(main, "一霎时", "00:01", 1);
        click(main, R.id.rl_audio_switch);
        assertTrue(!binder.getMediaPlayer().isPlaying());
        assertEquals(R.mipmap.xiangsheng_bofang, icon(main.findViewById(R.id.iv_audio_switch)));
        // Pausing from the main bar also changes the album page's bar.
        assertEquals(R.mipmap.xiangsheng_bofang, icon(album.findViewById(R.id.iv_audio_switch)));
        click(main, R.id.rl_audio_switch);
        assertTrue(binder.getMediaPlayer().isPlaying());
        assertEquals(R.mipmap.xiangsheng_zanting, icon(main.findViewById(R.id.iv_audio_switch)));
        // Previous on the album page's bar acts on the same player.
        click(album, R.id.iv_audio_shang);
        assertPlaying(0);
    }

    @Test
    public void aTrackThatEndsIsFollowedByTheNext() {
        openAlbum().findViewById(R.id.ll_opera_ballad_singing_details_playAll).performClick();
        TestHost.settle();
        // Half a second before the end; one more second lets the track finish, and completion
        // starts track 1.
        binder.getMediaPlayer().seekTo(SECONDS[0] * 1000 - 500);
        TestHost.run(1);
        assertPlaying(1);
        assertBar(main, "一霎时", "00:01", 1);
        click(main, R.id.rl_audio_switch);
        assertTrue(!binder.getMediaPlayer().isPlaying());
        assertEquals(R.mipmap.xiangsheng_bofang, icon(main.findViewById(R.id.iv_audio_switch)));
    }

    @Test
    public void popupListsTheAlbumAndSwitchesTrack() {
        row(openAlbum().findViewById(R.id.rv), 1).performClick();
        TestHost.settle();
        click(main, R.id.iv_audio_list);
        // Gives the popup 100 ms to show before its list is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        View popup = main.findViewById(R.id.rv_audio_list_bottompop);
        assertTrue(TestHost.texts(main.getWindow().getDecorView()).contains("播放列表：锁麟囊"));
        assertEquals(4, ((RecyclerView) popup).getAdapter().getItemCount());
        // Row 1, the track playing, shows the marker in the popup too.
        assertEquals(View.VISIBLE, row(popup, 1).findViewById(R.id.iv_opera_ballad_singing_details_item).getVisibility());
        row(popup, 2).performClick();
        TestHost.settle();
        assertPlaying(2);
        assertBar(main, "耳听得", "00:01", 1);
    }

    @Test
    public void serviceRunsInForegroundReportsWhatWasHeardAndItsNotificationOpensMain() throws Exception {
        List<HttpUrl> requests = new ArrayList<>();
        // Rebuilding from the current client keeps its settings and adds a recorder for every
        // request URL.
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder()
                .addInterceptor(chain -> {
                    requests.add(chain.request().url());
                    return chain.proceed(chain.request());
                }).build());
        row(openAlbum().findViewById(R.id.rv), 0).performClick();
        TestHost.settle();
        // Playback counts 1 s as it starts, and nine more make the reported duration 10.
        TestHost.run(9);
        // Moving to the next track sends the readVideo report for the one left: video 801 of album
        // 701.
        binder.next();
        TestHost.settle();
        // get() throws if no request carried m=readVideo.
        HttpUrl report = requests.stream().filter(u -> "readVideo".equals(u.queryParameter("m"))).findFirst().get();
        assertEquals("音频", report.queryParameter("type"));
        assertEquals("801", report.queryParameter("video_id"));
        assertEquals("701", report.queryParameter("repertory_id"));
        assertEquals("10", report.queryParameter("duration"));

        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        // Sending the foreground notification's content intent starts MainActivity; opened with
        // that intent it shows the 听戏 tab.
        notification.contentIntent.send();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(TestHost.findText(open(Robolectric.buildActivity(MainActivity.class, intent)).getWindow().getDecorView(), "听戏") != null);
    }

    @Test
    public void nextAfterTheLastTrackIsTheFirstAndPreviousBeforeTheFirstIsTheLast() {
        row(openAlbum().findViewById(R.id.rv), 3).performClick();
        TestHost.settle();
        assertPlaying(3);
        // From track 3, next wraps to 0, and previous from 0 wraps back to 3.
        binder.next();
        TestHost.settle();
        assertPlaying(0);
        binder.last();
        TestHost.settle();
        assertPlaying(3);
        binder.last();
        TestHost.settle();
        assertPlaying(2);
    }

    @Test
    public void messageIsSavedByTheBarAndAPausedAlbumPageRestoresIt() {
        row(openAlbum().findViewById(R.id.rv), 0).performClick();
        TestHost.settle();
        TestHost.run(42);
        binder.pause();
        // "pauseAudio,春秋亭,172,43,25,false" as the bar saves it
        assertEquals("春秋亭", SpUtils.decodeString("initTitle"));
        assertEquals(Arrays.asList("172", "43", "25"), Arrays.asList(SpUtils.decodeString("initEnd"), SpUtils.decodeString("initStart"), SpUtils.decodeString("initProgress")));
        assertEquals(1, SpUtils.decodeInt("play"));

        // Destroys the album page, the last screen opened, so the next page starts fresh and must
        // restore the bar itself.
        screens.remove(screens.size() - 1).pause().stop().destroy();
        Activity again = openAlbum();
        // The new page shows the paused bar as saved: 00:43 and 25.
        assertBar(again, "春秋亭", "00:43", 25);
        assertEquals(View.VISIBLE, row(again.findViewById(R.id.rv), 0).findViewById(R.id.iv_opera_ballad_singing_details_item).getVisibility());
    }

    @Test
    public void progressIsTheShareOfTheTrackHeardAlsoAfterAResume() {
        Activity album = openAlbum();
        row(album.findViewById(R.id.rv), 1).performClick();
        TestHost.settle();
        // 1 s of 389 s rounds to 0 %, drawn as 1
        assertBar(album, "一霎时", "00:01", 1);
        // 1 + 96 = 97 s gives 01:37, and 97 / 389 = 24.9 %, shown as 25.
        TestHost.run(96);
        assertBar(album, "一霎时", "01:37", 25);
        binder.pause();
        // Five paused seconds must not add to the elapsed time.
        TestHost.run(5);
        binder.resume();
        TestHost.settle();
        // Resuming adds one tick: 98 / 389 = 25.2 %, still 25, on both bars.
        assertBar(album, "一霎时", "01:38", 25);
        assertBar(main, "一霎时", "01:38", 25);
    }

    @Test
    public void olderAlbumPageOpensWhenStartedDirectly() {
        Intent intent = new Intent(app, OperaBalladSingingDetailsActivity.class).putExtra("repertory_id", "701").putExtra("repertory_name", "锁麟囊");
        Activity old = open(Robolectric.buildActivity(OperaBalladSingingDetailsActivity.class, intent));
        assertTrue(TestHost.texts(old.getWindow().getDecorView()).containsAll(Arrays.asList("锁麟囊", "春秋亭", "团圆")));
    }

    /** 播放全部 on the older page plays the first track, from any track, and it pauses and resumes. */
    @Test
    public void olderAlbumPagePlaysAllFromTheFirstTrack() {
        Activity old = openOld();
        // The older page plays through MyApp's player, which assertOldPlaying checks instead of
        // the service's.
        click(old, R.id.ll_opera_ballad_singing_details_playAll);
        assertOldPlaying(0);
        // Pause then resume keeps the first track.
        click(old, R.id.rl_audio_switch);
        click(old, R.id.rl_audio_switch);
        assertOldPlaying(0);
        oldRow(old, 2);
        // With track 2 playing, play all goes back to track 0, so next gives track 1.
        click(old, R.id.ll_opera_ballad_singing_details_playAll);
        click(old, R.id.iv_audio_xia);
        assertOldPlaying(1);
    }

    @Test
    public void olderAlbumPageProgressIsTheShareOfTheTrackAfterAResume() {
        Activity old = openOld();
        oldRow(old, 0);
        TestHost.run(42);
        click(old, R.id.rl_audio_switch);
        // The resume adds one tick to the 43 counted so far; 44 / 172 = 25.6 %, rounded to 26.
        click(old, R.id.rl_audio_switch);
        // 44 ticks of 172 s
        assertBar(old, "春秋亭", "00:44", 26);
    }

    /** A stream that takes 3 s to buffer holds neither album page's main thread; it plays once ready. */
    @Test
    public void aSlowStreamPlaysOnceBufferedWithoutHoldingTheScreen() {
        // Registers url(0) again with a 3000 ms preparation delay, replacing the zero-delay entry
        // from setup.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url(0)), new ShadowMediaPlayer.MediaInfo(SECONDS[0] * 1000, 3000));
        // Robolectric's clock moves only when the looper is idled for time, so less than 3000 ms
        // passing shows the tap returned without waiting for buffering.
        long before = SystemClock.uptimeMillis();
        oldRow(openOld(), 0);
        assertTrue(SystemClock.uptimeMillis() - before < 3000);
        // Four seconds cover the 3 s of buffering, after which the track plays.
        TestHost.run(4);
        assertOldPlaying(0);

        Activity album = openAlbum();
        before = SystemClock.uptimeMillis();
        row(album.findViewById(R.id.rv), 0).performClick();
        TestHost.settle();
        assertTrue(SystemClock.uptimeMillis() - before < 3000);
        TestHost.run(4);
        assertPlaying(0);
        // Elapsed time counts from when playback began, not from the tap four seconds earlier.
        assertBar(main, "春秋亭", "00:02", 1);
    }

    private Activity openOld() {
        Intent intent = new Intent(app, OperaBalladSingingDetailsActivity.class).putExtra("repertory_id", "701").putExtra("repertory_name", "锁麟囊");
        return open(Robolectric.buildActivity(OperaBalladSingingDetailsActivity.class, intent));
    }

    /**
     * The older page's tap target is the row's inner layout; settle runs what the tap posts.
     */
    private static void oldRow(Activity old, int track) {
        row(old.findViewById(R.id.rv), track).findViewById(R.id.ll_opera_ballad_singing_details).performClick();
        TestHost.settle();
    }

    private void assertOldPlaying(int track) {
        MediaPlayer player = MyApp.getMediaPlayer();
        assertTrue(player.isPlaying());
        assertEquals(DataSource.toDataSource(url(track)), shadowOf(player).getDataSource());
    }

    /**
     * Track index to media URL: track 0 is a801.mp3, matching video_id 801 in the report.
     */
    private String url(int track) {
        return com.lg.sweetjujubeopera.net.Config.HOST + "/media/a" + (801 + track) + ".mp3";
    }

    /**
     * setup() runs create through resume; settle lets the page's requests answer before it is
     * returned.
     */
    private Activity open(ActivityController<? extends Activity> controller) {
        screens.add(controller);
        Activity activity = controller.setup().get();
        TestHost.settle();
        return activity;
    }

    /** Taps the first album of 精选 (锁麟囊) and opens the album page it starts. */
    private Activity openAlbum() {
        // Tapping the album row only starts the album page; the started intent is then built as
        // the system would.
        row(main.findViewById(R.id.rv_opera_ballad_singing), 0).findViewById(R.id.ll_opera_ballad_singing_item).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity album = open(Robolectric.buildActivity(OperaBalladSingingDetailsNewActivity.class, intent));
        // One second lets the page's track list arrive.
        TestHost.run(1);
        return album;
    }

    private void assertPlaying(int track) {
        assertTrue(binder.getMediaPlayer().isPlaying());
        // Checks the source given to the service's player and the title on main's bar.
        assertEquals(DataSource.toDataSource(url(track)), shadowOf(binder.getMediaPlayer()).getDataSource());
        assertEquals(TITLES[track], ((TextView) main.findViewById(R.id.tv_audio_title)).getText().toString());
    }

    private static void assertBar(Activity screen, String title, String elapsed, int progress) {
        assertEquals(title, ((TextView) screen.findViewById(R.id.tv_audio_title)).getText().toString());
        assertEquals(elapsed, ((TextView) screen.findViewById(R.id.tv_audio_startTime)).getText().toString());
        int seconds = SECONDS[Arrays.asList(TITLES).indexOf(title)];
        // End labels read "/mm:ss", e.g. 172 s gives "/02:52".
        assertEquals(String.format("/%02d:%02d", seconds / 60, seconds % 60), ((TextView) screen.findViewById(R.id.tv_audio_endTime)).getText().toString());
        // Reads the ring's progress field by reflection, as the view has no getter.
        assertEquals(progress, (int) ReflectionHelpers.getField(screen.findViewById(R.id.cpv_audio_switch), "progress"));
    }

    private static View row(View list, int position) {
        // The view holder is null for rows not laid out, which fails here with a
        // NullPointerException; the tall screen qualifier keeps all four tracks laid out.
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        TestHost.settle();
    }

    private static int icon(ImageView view) {
        // The resource id the drawable was loaded from, which tells the two play icons apart.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

}
