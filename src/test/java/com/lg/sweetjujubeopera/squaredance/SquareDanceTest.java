/*
 * Robolectric tests for the square-dance tab of MainActivity. Before each test, a new MainActivity
 * is opened on bottom tab 1 with feed ads set to one platform, and the tab's loads are let to
 * finish. Tests then walk from that tab into the category strip, the three pager pages, the
 * category detail screens, paging, and the video screen. They check each launch with next(), which
 * pops the application's queue of started activities, or build the target with TestHost.startNext.
 * The static helpers fragment, row, name, click, layout and next are package-visible and are also
 * used by DanceMusicTest.
 */
package com.lg.sweetjujubeopera.squaredance;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.TestHost;
import com.lg.sweetjujubeopera.activity.MainActivity;
import com.lg.sweetjujubeopera.activity.SquareDancingFamousExpertsDetailsActivity;
import com.lg.sweetjujubeopera.activity.SquareDancingHotDetailsActivity;
import com.lg.sweetjujubeopera.activity.SquareDancingHotListActivity;
import com.lg.sweetjujubeopera.activity.SquareDancingHotRepertoireDetailsActivity;
import com.lg.sweetjujubeopera.activity.VideoActivity;
import com.lg.sweetjujubeopera.adapter.MyAdapter5;
import com.lg.sweetjujubeopera.bean.HottestBean;
import com.lg.sweetjujubeopera.fragment.KeepGoddHealth;
import com.lg.sweetjujubeopera.fragment.SquareDancing;
import com.lg.sweetjujubeopera.fragment.SquareDancingFragment;
import com.lg.sweetjujubeopera.fragment.SquareDancingHotDetails;
import com.lg.sweetjujubeopera.fragment.SquareDancingHotDetailsFamousExpertsFragment;
import com.lg.sweetjujubeopera.fragment.SquareDancingHotDetailsRepertoireFragment;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.utlis.HistoryDaoManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 广场舞 tab of MainActivity on the content server stand-in (jobs 13–15) and its rules; the lists hold only content rows. */
@RunWith(RobolectricTestRunner.class)
public class SquareDanceTest {

    /**
     * Rebuilt before every test by openTab.
     */
    private MainActivity main;
    /**
     * The tab fragment found after setup; page() searches its child fragment manager.
     */
    private Fragment tab;

    @Before
    public void openTab() {
        TestHost.setUp();
        // Written before MainActivity is built so the preference is in place when the feed lists
        // are set up.
        SPUtils.getInstance().put("native_ad", "toutiao");   // feed ads asked of the never-filling stand-in
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(1));
        // Lets the requests started by switching tabs finish before any list is read.
        TestHost.run(3);
        tab = fragment(main.getSupportFragmentManager().getFragments(), SquareDancingFragment.class, null, 0);
    }

    @Test
    public void tabShowsCategoriesAndVideosAndOpensThem() {
        RecyclerView strip = tab.getView().findViewById(R.id.rv);
        // The horizontal strip shows 5 categories.
        assertEquals(5, strip.getAdapter().getItemCount());
        View first = row(strip, 0);
        // texts lists a row's text views in order, here the name and the video count.
        assertEquals("[健身操, 8个视频]", TestHost.texts(first).toString());
        click(first.findViewById(R.id.ll));
        Intent detail = next(SquareDancingHotDetailsActivity.class);
        assertEquals("11", detail.getStringExtra("id"));
        assertEquals("健身操", detail.getStringExtra("name"));
        // The show_repertory extra set to 1 is part of what the detail screen receives from this
        // row.
        assertEquals(1, detail.getIntExtra("show_repertory", 0));

        // page(0) is the SquareDancing fragment whose tabIndex argument is 0, the first pager
        // page.
        RecyclerView videos = page(0).getView().findViewById(R.id.rv);
        assertEquals(10, videos.getAdapter().getItemCount());
        assertEquals("零基础健身操 第1节", name(videos, 0));
        click(row(videos, 0).findViewById(R.id.list_item_container));
        Intent video = next(VideoActivity.class);
        assertEquals("零基础健身操 第1节", video.getStringExtra("name"));
        assertTrue(video.getStringExtra("source1").endsWith(".mp4"));
    }

    @Test
    public void allCategoriesGridOpensACategory() {
        click(tab.getView().findViewById(R.id.ll_hot));
        SquareDancingHotListActivity all = TestHost.startNext();
        RecyclerView grid = all.findViewById(R.id.rv);
        // A grid of two columns holding the same 5 categories as the strip.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(5, grid.getAdapter().getItemCount());
        // Position 2 is the third category; its id extra must be 13.
        View third = row(grid, 2);
        assertEquals("[水兵舞, 3个视频]", TestHost.texts(third).toString());
        click(third.findViewById(R.id.ll));
        Intent detail = next(SquareDancingHotDetailsActivity.class);
        assertEquals("13", detail.getStringExtra("id"));
        assertEquals("水兵舞", detail.getStringExtra("name"));
    }

    @Test
    public void categoryDetailPagesOpenRepertoryAndArtist() {
        // Opens the detail screen of the first category, the one with id 11.
        click(row(tab.getView().<RecyclerView>findViewById(R.id.rv), 0).findViewById(R.id.ll));
        SquareDancingHotDetailsActivity detail = TestHost.startNext();
        TestHost.run(3);
        assertEquals("健身操", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        List<Fragment> pages = detail.getSupportFragmentManager().getFragments();
        RecyclerView hottest = fragment(pages, SquareDancingHotDetails.class, "index", 0).getView().findViewById(R.id.rv);
        // 8 rows, against 10 on the tab's own first page, shows the list is narrowed to this
        // category.
        assertEquals(8, hottest.getAdapter().getItemCount());   // only this category's videos
        assertEquals("零基础健身操 第1节", name(hottest, 0));
        // Each pair holds a header view id and the index argument of the page it is expected to
        // show.
        for (int[] header : new int[][]{{R.id.ll_newest, 1}, {R.id.ll_high_definition, 2}}) {
            click(detail.findViewById(header[0]));
            TestHost.run(3);
            RecyclerView list = fragment(detail.getSupportFragmentManager().getFragments(), SquareDancingHotDetails.class, "index", header[1]).getView().findViewById(R.id.rv);
            assertEquals(8, list.getAdapter().getItemCount());
        }

        click(detail.findViewById(R.id.ll_Repertoire));
        TestHost.run(3);
        // The fragment list is read again because switching the header adds fragments that the
        // earlier list did not hold.
        pages = detail.getSupportFragmentManager().getFragments();
        RecyclerView repertories = fragment(pages, SquareDancingHotDetailsRepertoireFragment.class, null, 0).getView().findViewById(R.id.rv);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) repertories.getAdapter()).getData().size());
        View repertory = row(repertories, 0);
        assertEquals("[1, 零基础健身操]", TestHost.texts(repertory).toString());
        click(repertory.findViewById(R.id.ll));
        SquareDancingHotRepertoireDetailsActivity episodes = TestHost.startNext();
        ViewGroup list = episodes.findViewById(R.id.my_list);
        // The ListView has no child rows until it is measured and laid out.
        layout(list);
        assertEquals(6, ((android.widget.ListView) list).getAdapter().getCount());
        assertEquals("零基础健身操 第1节", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        click(list.getChildAt(0).findViewById(R.id.list_item_btn));
        Intent video = next(VideoActivity.class);
        // who = 3 with repertory_id is the set of extras that VideoActivityTest maps to the
        // repertory drawer.
        assertEquals(3, video.getIntExtra("who", 0));
        assertEquals("501", video.getStringExtra("repertory_id"));

        click(detail.findViewById(R.id.ll_Famous_experts));
        TestHost.run(3);
        RecyclerView artists = fragment(detail.getSupportFragmentManager().getFragments(), SquareDancingHotDetailsFamousExpertsFragment.class, null, 0).getView().findViewById(R.id.rv);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) artists.getAdapter()).getData().size());
        View artist = row(artists, 0);
        assertTrue(TestHost.texts(artist).contains("春风舞队"));
        click(artist.findViewById(R.id.ll));
        SquareDancingFamousExpertsDetailsActivity team = TestHost.startNext();
        TestHost.run(3);
        RecyclerView teamVideos = team.findViewById(R.id.rv);
        assertEquals(8, teamVideos.getAdapter().getItemCount());
        click(row(teamVideos, 0).findViewById(R.id.list_item_container));
        video = next(VideoActivity.class);
        // who = 4 with artist_id is the set of extras that VideoActivityTest maps to the artist
        // drawer.
        assertEquals(4, video.getIntExtra("who", 0));
        assertEquals("201", video.getStringExtra("artist_id"));

        click(detail.findViewById(R.id.ll_Hottest));   // back after 剧目 and 名家: the list as it first was
        TestHost.run(3);
        // The fragment is looked up again instead of reusing the earlier reference, so the count
        // comes from whatever instance is now attached.
        hottest = fragment(detail.getSupportFragmentManager().getFragments(), SquareDancingHotDetails.class, "index", 0).getView().findViewById(R.id.rv);
        assertEquals(8, hottest.getAdapter().getItemCount());
    }

    @Test
    public void headersSwitchThePagerAndTheList() {
        View root = tab.getView();
        ViewPager pager = root.findViewById(R.id.nsp);
        // The newest header should move the pager to page 1, show its marker, hide the hottest
        // marker and enlarge its own label.
        click(root.findViewById(R.id.ll_newest));
        TestHost.run(3);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, root.findViewById(R.id.cv_newest).getVisibility());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.cv_Hottest).getVisibility());
        assertTrue(((TextView) root.findViewById(R.id.tv_newest)).getTextSize() > ((TextView) root.findViewById(R.id.tv_Hottest)).getTextSize());
        assertEquals("零基础健身操 第3节", name(page(1).getView().findViewById(R.id.rv), 0));   // newest first

        click(root.findViewById(R.id.ll_high_definition));
        TestHost.run(3);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.cv_newest).getVisibility());
        // Page 2 is ordered by plays, so its first row differs from page 1's.
        assertEquals("阳光恰恰 欢乐恰恰", name(page(2).getView().findViewById(R.id.rv), 0));   // most played first

        click(root.findViewById(R.id.ll_Hottest));
        // Checked before running the looper: the pager item changes synchronously on click.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, root.findViewById(R.id.cv_Hottest).getVisibility());
        TestHost.run(3);   // the page two steps away comes back with its list as it first was
        assertEquals(10, page(0).getView().<RecyclerView>findViewById(R.id.rv).getAdapter().getItemCount());
    }

    @Test
    public void listsPageUntilTheCatalogueEnds() {
        // Page 0 holds 10 rows after the first load, so load-more starts from the second page.
        SmartRefreshLayout refresh = page(0).getView().findViewById(R.id.refreshLayout);
        RecyclerView videos = page(0).getView().findViewById(R.id.rv);
        refresh.autoLoadMore();
        TestHost.run(3);
        // The first load-more adds 8 rows, 10 + 8 = 18. The second must add none and show the
        // footer text.
        assertEquals(18, videos.getAdapter().getItemCount());   // all 广场舞 videos, no repeats
        refresh.autoLoadMore();
        TestHost.run(3);
        assertEquals(18, videos.getAdapter().getItemCount());
        assertNotNull(TestHost.findText(refresh, "No More Data"));

        // autoRefresh goes through the same layout's refresh path rather than load-more.
        refresh.autoRefresh();   // a refresh starts again from page 0
        TestHost.run(3);
        assertEquals("零基础健身操 第1节", name(videos, 0));
        assertEquals(10, videos.getAdapter().getItemCount());   // page 0 replaces, not appends
    }

    @Test
    public void aVideoFromPageTwoShowsItsLikesAndSavesItsPlays() {
        // The health tab's first list fragment, found by its tabIndex argument of 0.
        Fragment health = fragment(main.getSupportFragmentManager().getFragments(), KeepGoddHealth.class, "tabIndex", 0);
        // 广场舞; 养生, past the first 10 of its category that the video screen's related list holds
        for (Object[] list : new Object[][]{{page(0), 12}, {health, 19}}) {
            View root = ((Fragment) list[0]).getView();
            ((SmartRefreshLayout) root.findViewById(R.id.refreshLayout)).autoLoadMore();
            TestHost.run(3);
            RecyclerView videos = root.findViewById(R.id.rv);
            // The bean is read before the click so its like and play counts can be compared after
            // the video screen has used them.
            HottestBean.ResultBean bean = (HottestBean.ResultBean) ((MyAdapter5) videos.getAdapter()).getBeans().get((int) list[1]);
            click(row(videos, (int) list[1]).findViewById(R.id.list_item_container));
            Intent intent = next(VideoActivity.class);
            // The URL is registered with a 600000 ms (ten-minute) duration and no preparation
            // delay, so VideoActivity's player can start.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(bean.getVideo_url()), new ShadowMediaPlayer.MediaInfo(600000, 0));
            ActivityController<VideoActivity> video = Robolectric.buildActivity(VideoActivity.class, intent).setup();
            TestHost.settle();
            TextView likes = video.get().findViewById(R.id.img_num);
            assertEquals(String.valueOf(bean.getDigg_count()), likes.getText().toString());
            click(video.get().findViewById(R.id.sc_btn));
            TestHost.settle();
            // One tap on the like button must raise the shown count by exactly one.
            assertEquals(String.valueOf(bean.getDigg_count() + 1), likes.getText().toString());
            // The history row is checked only after the full pause, stop and destroy of the video
            // screen.
            video.pause().stop().destroy();
            assertEquals(bean.getPlay_count(), new HistoryDaoManager(main).queryHistory().get(0).getNmu());
        }
    }

    @Test
    public void aFailedLoadEndsTheSpinner() {
        // Port 1 on the loopback address refuses connections, so every request from this activity
        // fails fast.
        Config.HOST = "http://127.0.0.1:1";
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.run(2);
        SquareDancing list = fragment(offline.getSupportFragmentManager().getFragments(), SquareDancing.class, "tabIndex", 0);
        // RefreshState.None means the layout left its loading state after the failure instead of
        // spinning on.
        assertEquals(RefreshState.None, list.getView().<SmartRefreshLayout>findViewById(R.id.refreshLayout).getState());
    }

    // --- helpers

    /** The fragment of that type (with argument key = value when key is given), searched through child managers. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type, String key, int value) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && (key == null || f.getArguments().getInt(key) == value)) {
                return (T) f;
            }
            // getChildFragmentManager throws on a fragment that is not attached, so only added
            // fragments are searched further.
            Fragment inner = f.isAdded() ? fragment(f.getChildFragmentManager().getFragments(), type, key, value) : null;
            if (inner != null) {
                return (T) inner;
            }
        }
        return null;
    }

    private Fragment page(int index) {
        return fragment(tab.getChildFragmentManager().getFragments(), SquareDancing.class, "tabIndex", index);
    }

    /**
     * Scrolls and lays the list out so a holder exists for the position; without the layout
     * findViewHolderForAdapterPosition returns null and itemView throws.
     */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_name)).getText().toString();
    }

    /** A click, then the main thread runs (ButterKnife takes no click until it has). */
    static void click(View view) {
        view.performClick();
        // Runs every task posted to the main looper, including work the click queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void layout(View view) {
        // Exact 720 by 1280 specs give views a fixed phone-sized frame whatever their own layout
        // params ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    /** The activity the app started last, which must be of that type. */
    static Intent next(Class<? extends FragmentActivity> type) {
        // getNextStartedActivity removes the intent from the queue, so each launch can be checked
        // once. With none queued it returns null and the next line throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
