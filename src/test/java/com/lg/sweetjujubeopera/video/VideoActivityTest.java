/*
 * Robolectric tests for VideoActivity, the video screen. It is reached either by tapping the first
 * row of a MainActivity tab and building the intent that tap queued (tapFirstRow then openVideo),
 * or by building it from a hand-made extras Bundle (start). The tests check title and playback,
 * likes kept by the server, saved history, the related list, which drawer the extras choose,
 * drawers that fail to load, the two play-mode keys and ads that never fill. Every media URL is
 * registered with ShadowMediaPlayer before the player is given it. The file's click waits for
 * TestHost.settle after each tap so the next tap is accepted.
 */
package com.lg.sweetjujubeopera.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.TestHost;
import com.lg.sweetjujubeopera.activity.MainActivity;
import com.lg.sweetjujubeopera.activity.VideoActivity;
import com.lg.sweetjujubeopera.adapter.MyAdapter5;
import com.lg.sweetjujubeopera.adapter.PlayDetailsNewAdapter;
import com.lg.sweetjujubeopera.adapter.VideoListAdapter;
import com.lg.sweetjujubeopera.bean.HistoryBean;
import com.lg.sweetjujubeopera.bean.HottestBean;
import com.lg.sweetjujubeopera.bean.PlayDetailsBean;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.popupview.CustomAttachPopup;
import com.lg.sweetjujubeopera.popupview.FamousExpertsDetailsVideo;
import com.lg.sweetjujubeopera.popupview.KeepGoodHealthVideo2;
import com.lg.sweetjujubeopera.popupview.RepertoireDetailsVideo;
import com.lg.sweetjujubeopera.popupview.SquareDancingHotDetailsCustomAttachPopup3;
import com.lg.sweetjujubeopera.utlis.HistoryDaoManager;
import com.lg.sweetjujubeopera.utlis.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import xyz.doikki.videoplayer.player.VideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    /**
     * Set by tapFirstRow; names and the history test read the tab lists from its window.
     */
    private MainActivity main;
    /**
     * Set only by openVideo; the history test uses it to destroy the screen so it saves its
     * record.
     */
    private ActivityController<VideoActivity> controller;

    @Before
    public void setUp() {
        TestHost.setUp();
    }

    // ---- jobs ----

    @Test
    public void aVideoTappedInATabListPlaysWithItsTitle() {
        // Tab 1's first row; the returned bean is the one whose title the screen must show.
        HottestBean.ResultBean row = tapFirstRow(1);
        VideoActivity video = openVideo();
        assertEquals(row.getName(), text(video, R.id.name_title));
        assertTrue(player(video).isPlaying());
        // iv_back must finish the activity.
        click(video.findViewById(R.id.iv_back));
        assertTrue(video.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // lays out and focuses as a device does
    public void theScreenOpensAtItsTopWithTitleLikesAndEpisodesInView() {
        tapFirstRow(1);
        VideoActivity video = openVideo();
        TestHost.run(1);
        assertEquals(0, ((NestedScrollView) video.findViewById(R.id.scrollView)).getScrollY());
        for (int id : new int[]{R.id.name_title, R.id.sc_btn, R.id.tv_list}) {
            Rect shown = new Rect();
            // Each view must be fully on screen: its visible rect exists and is as tall as the
            // view, so it is not clipped by the scroll view.
            assertTrue(video.findViewById(id).getGlobalVisibleRect(shown) && shown.height() == video.findViewById(id).getHeight());
        }
    }

    @Test
    public void theDrawerListsTheListItCameFromAndSwitches() {
        // The tab's names are captured before the video opens, because names reads the list shown
        // in main's window.
        List<String> tabList = names(tapFirstRow(2), main);
        VideoActivity video = openVideo();
        click(video.findViewById(R.id.tv_list));
        TestHost.run(3);
        // The drawer is the view added last to the activity's content.
        CustomAttachPopup drawer = (CustomAttachPopup) popup(video);
        List<String> listed = new ArrayList<>();
        for (HottestBean.ResultBean bean : drawer.videoListAdapter.getData()) {
            listed.add(bean.getName());
        }
        assertEquals(tabList, listed);
        // request loads the next page. 20 distinct names means two pages of 10 with no repeated
        // page.
        drawer.request();   // load more: the next page, not the same one again
        TestHost.settle();
        assertEquals(20, new HashSet<>(names(drawer.videoListAdapter.getData())).size());

        HottestBean.ResultBean second = drawer.videoListAdapter.getItem(1);
        // Registered before the tap, because a URL ShadowMediaPlayer does not know cannot be
        // prepared.
        media(second.getVideo_url());
        RecyclerView rows = drawer.findViewById(R.id.recycler_view);
        rows.getChildAt(1).findViewById(R.id.cv_video).performClick();
        TestHost.settle();
        assertEquals(second.getName(), text(video, R.id.name_title));
        assertTrue(player(video).isPlaying());
        // After a pick the drawer must be detached from the window.
        assertEquals(null, drawer.getParent());
    }

    @Test
    public void aLikeReachesTheServerAndShowsOnceOnly() {
        tapFirstRow(1);
        // peekNextStartedActivity leaves the intent queued, so openVideo can still take it and the
        // same intent can open the screen a second time.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        VideoActivity video = openVideo();
        int likes = Integer.parseInt(text(video, R.id.img_num));
        click(video.findViewById(R.id.sc_btn));
        assertLiked(video, likes + 1);

        // The server kept it: the video opens liked, and a second tap counts nothing.
        VideoActivity again = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        TestHost.settle();
        assertLiked(again, likes + 1);
        click(again.findViewById(R.id.sc_btn));
        assertLiked(again, likes + 1);

        // A like the server refuses (a video it no longer has) is not shown.
        VideoActivity gone = start(extras("voideId", "99999", "Digg_count", 5));
        click(gone.findViewById(R.id.sc_btn));
        assertEquals("5", text(gone, R.id.img_num));
    }

    @Test
    public void theHistoryListShowsTheVideoAtItsWatchedPosition() {
        HottestBean.ResultBean row = tapFirstRow(1);
        VideoActivity video = openVideo();
        // The saved position asserted below equals this 65, the time run before leaving.
        TestHost.run(65);
        click(video.findViewById(R.id.iv_back));
        // The history record is checked only after the full teardown through destroy.
        controller.pause().stop().destroy();
        TestHost.settle();

        HistoryBean saved = new HistoryDaoManager(video).queryHistory().get(0);
        assertEquals(row.getVideo_url(), saved.getVideo());
        assertEquals(65L, (long) saved.getTimedd());
        // A single watch must leave the sp_key_video_count value at 1.
        assertEquals(1, SpUtils.decodeInt("sp_key_video_count"));
        ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(4).performClick();
        TestHost.run(3);
        assertNotNull(TestHost.findText(main.getWindow().getDecorView(), row.getName()));
    }

    @Test
    public void theRelatedListShowsItsCategoryAndPlaysATappedVideo() {
        HottestBean.ResultBean row = tapFirstRow(1);
        VideoActivity video = openVideo();
        RecyclerView related = video.findViewById(R.id.recyclerView);
        List<? super Object> beans = ((PlayDetailsNewAdapter) related.getAdapter()).getBeans();
        for (Object bean : beans) {
            // Every related row must share the category of the video that was tapped.
            assertEquals(row.getCategory_id(), ((PlayDetailsBean.ResultBean) bean).getCategory_id());
        }
        PlayDetailsBean.ResultBean other = (PlayDetailsBean.ResultBean) beans.get(1);
        media(other.getVideo_url());
        // Row 1 is tapped so the new title differs from the current one.
        related.getChildAt(1).findViewById(R.id.ll_play_details_item).performClick();
        TestHost.settle();
        assertEquals(other.getName(), text(video, R.id.name_title));
        assertTrue(player(video).isPlaying());
    }

    // ---- rules ----

    @Test
    public void theExtrasChooseTheDrawer() {
        // Each case pairs extras with the drawer class expected on tapping tv_list. null means
        // tv_list is not visible at all.
        Object[][] cases = {
                {extras("who", 1, "url", Config.HOST + Config.URL_NEW, "tab", "广场舞"), CustomAttachPopup.class},
                {extras("who", 3, "repertory_id", "601", "repertory_name", "x"), RepertoireDetailsVideo.class},
                {extras("who", 4, "artist_id", "301", "artist", "x"), FamousExpertsDetailsVideo.class},
                {extras("tag", "首页", "type", 1, "category_id", "-1"), CustomAttachPopup.class},
                {extras("tag", "广场舞", "type", 2, "category_id", "-1"), SquareDancingHotDetailsCustomAttachPopup3.class},
                {extras("tag", "养生健康", "type", 1, "category_id", "-1"), KeepGoodHealthVideo2.class},
                {extras("who", 6, "keyWord", "京剧"), null},
                {extras("tag", "收藏中心", "category_id", "1"), null},
        };
        for (Object[] c : cases) {
            VideoActivity video = start((Bundle) c[0]);
            View list = video.findViewById(R.id.tv_list);
            // tv_list is visible exactly when a drawer class is expected.
            assertEquals(c[1] != null, list.getVisibility() == View.VISIBLE);
            if (c[1] != null) {
                click(list);
                assertEquals(c[1], popup(video).getClass());
            }
        }
    }

    @Test
    public void aRepertoryDrawerPagesFromOneWithoutRepeats() {
        // Empty repertory_name and category_id strings check that the drawer still loads from
        // repertory_id.
        VideoActivity video = start(extras("who", 3, "repertory_id", "601", "repertory_name", "", "category_id", ""));
        click(video.findViewById(R.id.tv_list));
        RepertoireDetailsVideo drawer = (RepertoireDetailsVideo) popup(video);
        assertEquals(10, drawer.videoListAdapter.getData().size());
        drawer.request();
        TestHost.settle();
        // 10 rows from the first load plus 2 from request gives 12 distinct names.
        assertEquals(12, new HashSet<>(names(drawer.videoListAdapter.getData())).size());
    }

    @Test
    public void aDrawerWhoseListFailsToLoadStopsItsSpinnerAndCanLoadAgain() {
        // Ten sets of extras, one for each drawer route, including every type from 0 to 2 for two
        // of the tags.
        Bundle[] cases = {
                extras("who", 1, "url", Config.HOST + Config.URL_NEW, "tab", "广场舞"),
                extras("who", 3, "repertory_id", "601", "repertory_name", "x"),
                extras("who", 4, "artist_id", "301", "artist", "x"),
                extras("tag", "首页", "type", 1, "category_id", "-1"),
                extras("tag", "广场舞", "type", 0, "category_id", "-1"),
                extras("tag", "广场舞", "type", 1, "category_id", "-1"),
                extras("tag", "广场舞", "type", 2, "category_id", "-1"),
                extras("tag", "养生健康", "type", 0, "category_id", "-1"),
                extras("tag", "养生健康", "type", 1, "category_id", "-1"),
                extras("tag", "养生健康", "type", 2, "category_id", "-1"),
        };
        String host = Config.HOST;
        for (Bundle c : cases) {
            VideoActivity video = start(c);
            // The host is broken only after the screen has loaded, so only the drawer's own
            // request fails.
            Config.HOST = "http://127.0.0.1:1";
            click(video.findViewById(R.id.tv_list));
            View drawer = popup(video);
            // Both checks must hold after the failure: the spinner is off and load-more is still
            // on, so the list can be loaded again.
            assertFalse(((SwipeRefreshLayout) drawer.findViewById(R.id.swipeLayout)).isRefreshing());
            RecyclerView rows = drawer.findViewById(R.id.recycler_view);
            assertTrue(((VideoListAdapter) rows.getAdapter()).getLoadMoreModule().isEnableLoadMore());
            // Restored inside the loop so the next case's screen loads normally.
            Config.HOST = host;
        }
    }

    @Test
    public void bothSpellingsOfThePlayModeShapeThePlayer() {
        // The palyMode key as spelled here must also work: portrait makes the player's box as tall
        // as the screen is wide.
        VideoActivity portrait = start(extras("palyMode", "portrait"));
        View box = (View) player(portrait).getParent();
        assertEquals(portrait.getResources().getDisplayMetrics().widthPixels, box.getLayoutParams().height);
        VideoActivity landscape = start(extras("playMode", "landscape"));
        // Under playMode landscape the box is 220 dp tall: at density 2 that is round(220 × 2) =
        // 440 px.
        assertEquals(Math.round(220 * landscape.getResources().getDisplayMetrics().density),
                ((View) player(landscape).getParent()).getLayoutParams().height);
    }

    @Test
    public void inPlayAdsThatNeverFillStayHiddenAndPlaybackGoesOn() {
        // Both ad platform values are tried with the same steps.
        for (String platform : new String[]{"toutiao", "tencent"}) {
            media("http://127.0.0.1/media/ad.mp4");
            // monitor_time 30 with a run of 31 takes playback one step past that point.
            VideoActivity video = start(extras("source1", "http://127.0.0.1/media/ad.mp4", "video_ad", platform, "monitor_time", "30"));
            TestHost.run(31);
            // Neither ad box may show, and the player must keep playing.
            assertEquals(View.GONE, video.findViewById(R.id.img_ad_box).getVisibility());
            assertEquals(View.GONE, video.findViewById(R.id.ad_box).getVisibility());
            assertTrue(player(video).isPlaying());
        }
    }

    // ---- helpers ----

    /** Opens bottom tab `tab` of MainActivity and taps the first video of its list; returns that video. */
    private HottestBean.ResultBean tapFirstRow(int tab) {
        // A new MainActivity each call, so each test sees the tab's first loaded page.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(tab).performClick();
        TestHost.run(3);
        RecyclerView rows = list(main.getWindow().getDecorView());
        // The tap queues a VideoActivity intent that openVideo then takes.
        rows.getChildAt(0).findViewById(R.id.list_item_container).performClick();
        return (HottestBean.ResultBean) ((MyAdapter5) rows.getAdapter()).getBeans().get(0);
    }

    /** The names in the MyAdapter5 list that holds row. */
    private static List<String> names(HottestBean.ResultBean row, Activity main) {
        List<HottestBean.ResultBean> beans = new ArrayList<>();
        for (Object bean : ((MyAdapter5) list(main.getWindow().getDecorView()).getAdapter()).getBeans()) {
            beans.add((HottestBean.ResultBean) bean);
        }
        // Confirms the list read here is the one the tapped row came from.
        assertEquals(row, beans.get(0));
        return names(beans);
    }

    private static List<String> names(List<HottestBean.ResultBean> beans) {
        List<String> out = new ArrayList<>();
        for (HottestBean.ResultBean bean : beans) {
            out.add(bean.getName());
        }
        return out;
    }

    /** Creates the VideoActivity the app started, with its media registered as the starter does. */
    private VideoActivity openVideo() {
        // Takes the queued intent, so tapFirstRow must be called first and only once per
        // openVideo.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());
        // The source1 extra is the URL the player loads, so it is registered before setup.
        media(next.getStringExtra("source1"));
        controller = Robolectric.buildActivity(VideoActivity.class, next).setup();
        TestHost.settle();
        return controller.get();
    }

    private static VideoActivity start(Bundle extras) {
        // A plain intent to VideoActivity; nothing is registered with ShadowMediaPlayer for it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtras(extras);
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        TestHost.settle();
        return video;
    }

    /**
     * Reads the arguments as key/value pairs. Integer values go in with putInt and every other
     * value is cast to String, so another type throws ClassCastException, and an odd count throws
     * ArrayIndexOutOfBoundsException. name is always preset to v, and a later name pair overwrites
     * it.
     */
    private static Bundle extras(Object... kv) {
        Bundle b = new Bundle();
        b.putString("name", "v");
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof Integer) {
                b.putInt((String) kv[i], (Integer) kv[i + 1]);
            } else {
                b.putString((String) kv[i], (String) kv[i + 1]);
            }
        }
        return b;
    }

    /** Clicks and lets ButterKnife's debouncing (shared by all its listeners) reset. */
    private static void click(View view) {
        view.performClick();
        TestHost.settle();
    }

    private static void media(String url) {
        // A 600000 ms (ten-minute) duration and no preparation delay, so playback starts at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    private static void assertLiked(VideoActivity video, int likes) {
        assertEquals(String.valueOf(likes), text(video, R.id.img_num));
        ImageView icon = video.findViewById(R.id.img_icon);
        // The icon must be created from agree_selected as well as the count matching.
        assertEquals(R.mipmap.agree_selected, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    private static VideoView player(VideoActivity video) {
        // The VideoView at R.id.player; its parent is the box whose height the play mode sets.
        return video.findViewById(R.id.player);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The popup shown last over the activity's content. */
    private static View popup(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // This relies on popups being attached as the last child of android.R.id.content.
        return content.getChildAt(content.getChildCount() - 1);
    }

    /** The RecyclerView on screen under root whose adapter is a MyAdapter5. */
    private static RecyclerView list(View root) {
        // The visible-rect check skips lists on pager pages that are off screen, so the list
        // returned is the one the user sees. It searches depth first and returns null if none
        // matches.
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() instanceof MyAdapter5 && root.getGlobalVisibleRect(new Rect())) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
