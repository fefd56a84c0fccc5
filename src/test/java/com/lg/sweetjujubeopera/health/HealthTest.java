/*
 * Drives MainActivity's 养生 tab under Robolectric and follows each tap to the screen it starts,
 * checking the extras handed to VideoActivity and the lists each screen loads. setUp builds
 * MainActivity, clicks the 养生 label and keeps the KeepGoodHealthFragment that appears, and every
 * test starts from that fragment. Pager pages are found through a fragment argument (tabIndex on
 * the tab, index on a category detail). Rows are found by climbing from a shown text to the list's
 * direct child, and video rows are read from the MyAdapter5 beans. A started screen is either
 * built with start or only read as an Intent with started.
 */
package com.lg.sweetjujubeopera.health;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.TestHost;
import com.lg.sweetjujubeopera.activity.KeepGoodHealthHotDetailsActivity;
import com.lg.sweetjujubeopera.activity.KeepGoodHealthHotListActivity;
import com.lg.sweetjujubeopera.activity.MainActivity;
import com.lg.sweetjujubeopera.activity.SquareDancingFamousExpertsDetailsActivity;
import com.lg.sweetjujubeopera.activity.SquareDancingHotRepertoireDetailsActivity;
import com.lg.sweetjujubeopera.activity.VideoActivity;
import com.lg.sweetjujubeopera.adapter.MyAdapter5;
import com.lg.sweetjujubeopera.bean.HottestBean;
import com.lg.sweetjujubeopera.fragment.KeepGoodHealthFragment;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.utlis.SpUtils;
import com.lg.sweetjujubeopera.view.LoadMoreListView;
import com.lzy.okgo.OkGo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 养生 tab of MainActivity and the screens it opens (jobs 17-19), on the content server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HealthTest {

    /**
     * The four category names a video on the tab may carry; everyListKeepsToItsTabAndCategory
     * checks each loaded row's category_name against this list.
     */
    private static final List<String> HEALTH = Arrays.asList("八段锦", "太极拳", "中医养生", "饮食养生");
    /**
     * First 八段锦 video, used as the row to tap on every list expected to hold it.
     */
    private static final String BDJ_1 = "八段锦全套跟练 第1集 两手托天理三焦";

    /**
     * Set by setUp; every test reads this fragment's view and its child fragment manager.
     */
    private KeepGoodHealthFragment tab;

    @Before
    public void setUp() {
        TestHost.setUp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.run(3);
        // The tab bar is searched by label rather than by position, and TestHost.run follows so
        // the fragment's first loads have run before find reads the fragments.
        TestHost.findText(main.findViewById(R.id.main_tabs), "养生").performClick();
        // find throws an AssertionError if the click attached no KeepGoodHealthFragment.
        tab = find(main.getSupportFragmentManager(), KeepGoodHealthFragment.class);
        TestHost.run(3);
    }

    @Test
    public void tabShowsHealthCategoriesAndVideos() {
        List<String> strip = TestHost.texts(tab.getView().findViewById(R.id.rv));
        // The horizontal strip alternates a category name with its video count, so its first four
        // texts cover the first two categories.
        assertEquals(Arrays.asList("八段锦", "12个视频", "太极拳", "4个视频"), strip.subList(0, 4));
        // Page 0 of the tab's pager is the list shown without clicking any header.
        View list = page(tab.getChildFragmentManager(), "tabIndex", 0);
        assertEquals(BDJ_1, names(list).get(0));

        row(list, BDJ_1).findViewById(R.id.list_item_container).performClick();
        Bundle video = started(VideoActivity.class).getExtras();
        // who is 1 for the tab's list; a repertory list sends 3 and an artist list sends 4, as
        // categoryDetailOpensVideosRepertoriesAndArtists checks.
        assertEquals(1, video.getInt("who"));
        assertEquals("养生健康", video.getString("tab"));
        assertTrue(video.getString("url").endsWith("m=recommendXiQuVideoList"));
        assertEquals(BDJ_1, video.getString("name"));
        assertTrue(video.getString("source1").endsWith("/media/v55.mp4"));

        // row climbs from the 太极拳 label to its tile in the strip, so the tile's own click is
        // exercised.
        row(tab.getView(), "太极拳").performClick();
        Bundle detail = started(KeepGoodHealthHotDetailsActivity.class).getExtras();
        // The category id travels as a String extra, while open below passes an artist or
        // repertory id as an int.
        assertEquals("22", detail.getString("id"));
        assertEquals("太极拳", detail.getString("name"));
    }

    @Test
    public void allCategoriesOpenCategoryDetail() {
        tab.getView().findViewById(R.id.ll_hot).performClick();
        // start fails unless the next started activity is KeepGoodHealthHotListActivity.
        KeepGoodHealthHotListActivity all = start(KeepGoodHealthHotListActivity.class);
        View grid = all.findViewById(R.id.rv);
        // The full grid shows all four categories in HEALTH order, each followed by its count.
        assertEquals(Arrays.asList("八段锦", "12个视频", "太极拳", "4个视频", "中医养生", "3个视频", "饮食养生", "2个视频"),
                TestHost.texts(grid));

        row(grid, "饮食养生").performClick();
        KeepGoodHealthHotDetailsActivity detail = start(KeepGoodHealthHotDetailsActivity.class);
        assertTrue(TestHost.texts(detail.findViewById(R.id.toolbar)).contains("饮食养生"));
        assertEquals(Arrays.asList("家常饮食 早餐怎么吃", "家常饮食 少盐少油"), names(page(detail.getSupportFragmentManager(), "index", 0)));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_Repertoire).getVisibility());   // no repertory in 饮食养生
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_Famous_experts).getVisibility());

        // Tapping the toolbar finishes the grid screen; isFinishing reads that without moving the
        // lifecycle on.
        all.findViewById(R.id.toolbar).performClick();
        assertTrue(all.isFinishing());
    }

    @Test
    public void categoryDetailOpensVideosRepertoriesAndArtists() {
        row(tab.getView(), "八段锦").performClick();
        KeepGoodHealthHotDetailsActivity detail = start(KeepGoodHealthHotDetailsActivity.class);
        FragmentManager pages = detail.getSupportFragmentManager();
        View hottest = page(pages, "index", 0);
        // 10 rows rather than all 12 八段锦 videos, because a first page holds 10, as
        // listsPageToTheEndAndRefreshStartsOver shows.
        assertEquals(10, names(hottest).size());
        row(hottest, BDJ_1).findViewById(R.id.list_item_container).performClick();
        Bundle video = started(VideoActivity.class).getExtras();
        assertEquals("养生健康", video.getString("tab"));
        assertEquals("21", video.getString("category_id"));   // the drawer lists this category

        // Pages 3 and 4 of the detail pager are looked up only after their header is clicked and
        // run, since page cannot find them before then.
        detail.findViewById(R.id.ll_Repertoire).performClick();
        TestHost.run(3);
        row(page(pages, "index", 3), "八段锦全套跟练").performClick();
        SquareDancingHotRepertoireDetailsActivity repertory = start(SquareDancingHotRepertoireDetailsActivity.class);
        assertTrue(TestHost.texts(repertory.findViewById(R.id.toolbar)).contains("八段锦全套跟练"));
        // Repertory rows play from list_item_btn, whereas the other lists use list_item_container.
        row(repertory.findViewById(R.id.my_list), BDJ_1).findViewById(R.id.list_item_btn).performClick();
        Bundle byRepertory = started(VideoActivity.class).getExtras();
        assertEquals(3, byRepertory.getInt("who"));
        // Ids 601 and 301 are the same ones artistAndRepertoryListsEndEachLoad passes to open.
        assertEquals("601", byRepertory.getString("repertory_id"));
        assertEquals(BDJ_1, byRepertory.getString("name"));

        detail.findViewById(R.id.ll_Famous_experts).performClick();
        TestHost.run(3);
        row(page(pages, "index", 4), "李守正").performClick();
        SquareDancingFamousExpertsDetailsActivity artist = start(SquareDancingFamousExpertsDetailsActivity.class);
        assertTrue(TestHost.texts(artist.findViewById(R.id.tv_name)).contains("李守正"));
        row(artist.findViewById(R.id.rv), BDJ_1).findViewById(R.id.list_item_container).performClick();
        Bundle byArtist = started(VideoActivity.class).getExtras();
        assertEquals(4, byArtist.getInt("who"));
        assertEquals("301", byArtist.getString("artist_id"));
        assertEquals(BDJ_1, byArtist.getString("name"));
    }

    @Test
    public void headersSwitchTheLists() {
        View view = tab.getView();
        view.findViewById(R.id.ll_high_definition).performClick();
        TestHost.run(3);
        // The unselected header's card becomes INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, view.findViewById(R.id.cv_high_definition).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.cv_Hottest).getVisibility());
        // ll_high_definition selects page 2 of the tab's pager.
        View hot = page(tab.getChildFragmentManager(), "tabIndex", 2);
        assertEquals("二十四式太极拳 第1式讲解", names(hot).get(0));   // the most played
        row(hot, "二十四式太极拳 第1式讲解").findViewById(R.id.list_item_container).performClick();
        // Videos from this page carry the hot-list url, unlike the recommend url sent from page 0.
        assertTrue(started(VideoActivity.class).getStringExtra("url").endsWith("m=getXiQuVideoHotList"));

        view.findViewById(R.id.ll_newest).performClick();
        TestHost.run(3);
        // ll_newest moves the ViewPager to item 1, the page whose tabIndex is 1.
        assertEquals(1, ((ViewPager) view.findViewById(R.id.nsp)).getCurrentItem());
        assertEquals("二十四式太极拳 第2式讲解", names(page(tab.getChildFragmentManager(), "tabIndex", 1)).get(2));

        // the same headers in a category's detail
        row(view, "八段锦").performClick();
        KeepGoodHealthHotDetailsActivity detail = start(KeepGoodHealthHotDetailsActivity.class);
        detail.findViewById(R.id.ll_high_definition).performClick();
        TestHost.run(3);
        // A category detail keeps the same header order, so its page 2 under index holds the same
        // kind of list for 八段锦 only.
        assertEquals("八段锦全套跟练 第3集 调理脾胃须单举", names(page(detail.getSupportFragmentManager(), "index", 2)).get(0));
    }

    @Test
    public void listsPageToTheEndAndRefreshStartsOver() {
        View list = page(tab.getChildFragmentManager(), "tabIndex", 0);
        // Starting from 10 rows, the first pull adds 10, the second adds the last 1, and the third
        // leaves 21.
        assertEquals(Arrays.asList(20, 21, 21), loadMore(list, 3));   // 21 health videos, 10 a page
        row(tab.getView(), "八段锦").performClick();
        View category = page(start(KeepGoodHealthHotDetailsActivity.class).getSupportFragmentManager(), "index", 0);
        // 八段锦 has 12 videos, so the first pull reaches 12 and the second adds nothing.
        assertEquals(Arrays.asList(12, 12), loadMore(category, 2));
        for (View each : new View[]{list, category}) {
            // Both lists show the footer text once exhausted; autoRefresh then reloads from the
            // first page and drops back to 10 rows.
            assertTrue(TestHost.texts(each).contains("No More Data"));
            ((SmartRefreshLayout) each.findViewById(R.id.refreshLayout)).autoRefresh();
            TestHost.run(3);
            assertEquals(10, names(each).size());
        }
        // After the refresh, paging restarts from the first page, so one pull gives 20 again.
        assertEquals(Arrays.asList(20), loadMore(list, 1));
    }

    @Test
    public void everyListKeepsToItsTabAndCategory() {
        for (int i = 0; i < 3; i++) {
            // The header ids are in pager order, so header i selects the page whose tabIndex is i.
            tab.getView().findViewById(new int[]{R.id.ll_Hottest, R.id.ll_newest, R.id.ll_high_definition}[i]).performClick();
            TestHost.run(3);
            for (HottestBean.ResultBean video : videos(page(tab.getChildFragmentManager(), "tabIndex", i))) {
                // The video name is the failure message, pointing at the row in the wrong
                // category.
                assertTrue(video.getName(), HEALTH.contains(video.getCategory_name()));
            }
        }
        row(tab.getView(), "太极拳").performClick();
        KeepGoodHealthHotDetailsActivity detail = start(KeepGoodHealthHotDetailsActivity.class);
        for (HottestBean.ResultBean video : videos(page(detail.getSupportFragmentManager(), "index", 0))) {
            // Inside a category detail, every row of page 0 must carry that category's id, 22 for
            // 太极拳.
            assertEquals(22, video.getCategory_id());
        }
    }

    @Test
    public void failedLoadsEndTheSpinners() {
        // Nothing listens on port 1 of loopback, so loads fail from here on; it is set before the
        // second MainActivity is built so that activity's requests go there.
        Config.HOST = "http://127.0.0.1:1";
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        // tab still refers to setUp's fragment, but the detail it opens is created after the host
        // change.
        row(tab.getView(), "八段锦").performClick();
        KeepGoodHealthHotDetailsActivity detail = start(KeepGoodHealthHotDetailsActivity.class);
        detail.findViewById(R.id.ll_Famous_experts).performClick();   // makes pages 3 and 4
        TestHost.run(2);
        // This list comes from the offline MainActivity's own fragment, not from tab.
        View list = page(find(offline.getSupportFragmentManager(), KeepGoodHealthFragment.class).getChildFragmentManager(), "tabIndex", 0);
        for (View each : new View[]{list, page(detail.getSupportFragmentManager(), "index", 0)}) {
            // RefreshState.None means the spinner stopped after the failed load.
            assertEquals(RefreshState.None, ((SmartRefreshLayout) each.findViewById(R.id.refreshLayout)).getState());
        }
        for (int index : new int[]{3, 4}) {   // 剧目 and 名家
            // Pages 3 and 4 use SwipeRefreshLayout instead of SmartRefreshLayout, so they are
            // checked with isRefreshing.
            assertFalse(((SwipeRefreshLayout) page(detail.getSupportFragmentManager(), "index", index).findViewById(R.id.swipeLayout)).isRefreshing());
        }
    }

    /** An artist's videos page on with ads hidden and a failed refresh ends; a repertory's list asks again past its end and after a failure. */
    @Test
    public void artistAndRepertoryListsEndEachLoad() {
        // Set before the artist screen opens, so the item count below is taken with ads hidden.
        SpUtils.encode("Hide_all_ad", true);
        SquareDancingFamousExpertsDetailsActivity artist = open(SquareDancingFamousExpertsDetailsActivity.class, 301);
        SmartRefreshLayout refresh = artist.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        TestHost.run(3);
        // One load-more after the first page brings the artist's list to 12 items.
        assertEquals(12, artist.<RecyclerView>findViewById(R.id.rv).getAdapter().getItemCount());
        // Pointing the host at loopback port 1 makes the next refresh fail, and the state must
        // still return to None.
        Config.HOST = "http://127.0.0.1:1";
        refresh.autoRefresh();
        TestHost.run(3);
        assertEquals(RefreshState.None, refresh.getState());
        // Scrolling 3000px over the emptied adapter must not throw.
        artist.<RecyclerView>findViewById(R.id.rv).scrollBy(0, 3000);   // the emptied rows
        Config.HOST = TestHost.server().url();

        List<HttpUrl> sent = Collections.synchronizedList(new ArrayList<>());
        // The interceptor records every URL OkGo sends from here on; the list is synchronized
        // because OkHttp may call the interceptor on its own threads.
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            sent.add(chain.request().url());
            return chain.proceed(chain.request());
        }).build());
        LoadMoreListView list = open(SquareDancingHotRepertoireDetailsActivity.class, 601).findViewById(R.id.my_list);
        // Five idle scrolls: three on the working host, one on loopback port 1, then one more on
        // the working host. Before each scroll the list is laid out 20000px tall, so its end is in
        // view and the idle event asks for the next page.
        for (String host : new String[]{Config.HOST, Config.HOST, Config.HOST, "http://127.0.0.1:1", Config.HOST}) {
            Config.HOST = host;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            TestHost.run(1);
        }
        assertEquals(12, list.getCount());
        List<String> pages = new ArrayList<>();
        // The recorded list is copied first, so a late interceptor call cannot change it during
        // the loop.
        for (HttpUrl url : new ArrayList<>(sent)) {
            if ("getXiQuVideoListByRepertory".equals(url.queryParameter("m"))) {
                pages.add(url.queryParameter("page"));
            }
        }
        // past the end it asks for the same page, and after a failure it asks for that page again
        assertEquals(Arrays.asList("1", "2", "3", "3", "3", "3"), pages);
    }

    /** The screen the app opens for the artist or repertory id, with its first page loaded. */
    private static <T extends Activity> T open(Class<T> type, int id) {
        // The id goes as an int extra, unlike the String id the tab's tiles pass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", id);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestHost.run(3);
        return activity;
    }

    /** The list's sizes after each of n pulls to load more. */
    private static List<Integer> loadMore(View list, int n) {
        List<Integer> sizes = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
            TestHost.run(3);
            // Each size is the bean count once the pull has run, so a pull that adds nothing
            // repeats the last size.
            sizes.add(names(list).size());
        }
        return sizes;
    }

    private static <T extends Activity> T start(Class<T> type) {
        // TestHost.startNext gives the activity for the next started Intent; the class check
        // catches a tap that opened another screen.
        T activity = TestHost.startNext();
        assertEquals(type, activity.getClass());
        TestHost.run(3);
        return activity;
    }

    private static Intent started(Class<?> type) {
        // Only takes the next started Intent off the application shadow without building the
        // activity, so its extras can be checked on their own.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // Only the manager's direct fragments are searched, and the first one of the requested
        // type is returned.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The view of the pager page whose arguments hold index under key. */
    private static View page(FragmentManager fm, String key, int index) {
        for (Fragment f : fm.getFragments()) {
            // The default of -1 skips fragments whose arguments lack key, since no page index is
            // negative.
            if (f.getArguments() != null && f.getArguments().getInt(key, -1) == index) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + index);
    }

    /** The list row (or tile) under root that shows text. */
    private static View row(View root, String text) {
        View view = TestHost.findText(root, text);
        // Stops at the first view whose parent is a RecyclerView or AdapterView, so the result is
        // the whole item holding the text.
        while (!(view.getParent() instanceof RecyclerView) && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static List<HottestBean.ResultBean> videos(View list) {
        List<HottestBean.ResultBean> out = new ArrayList<>();
        // The list's RecyclerView must use MyAdapter5; each bean is cast to
        // HottestBean.ResultBean.
        for (Object item : ((MyAdapter5) ((RecyclerView) list.findViewById(R.id.rv)).getAdapter()).getBeans()) {
            out.add((HottestBean.ResultBean) item);
        }
        return out;
    }

    private static List<String> names(View list) {
        List<String> out = new ArrayList<>();
        for (HottestBean.ResultBean video : videos(list)) {
            // Names keep adapter order, so index 0 is the top row.
            out.add(video.getName());
        }
        return out;
    }
}
