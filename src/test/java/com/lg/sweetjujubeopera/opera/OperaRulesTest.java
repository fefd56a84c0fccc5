package com.lg.sweetjujubeopera.opera;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.TestHost;
import com.lg.sweetjujubeopera.activity.FamousExpertsDetailsActivity;
import com.lg.sweetjujubeopera.activity.FamousListActivity;
import com.lg.sweetjujubeopera.activity.HotDetailsActivity;
import com.lg.sweetjujubeopera.activity.HotVideoListActivity;
import com.lg.sweetjujubeopera.activity.NewHotDetailsActivity;
import com.lg.sweetjujubeopera.activity.RepertoiresListActivity;
import com.lg.sweetjujubeopera.adapter.BeanAdapter;
import com.lg.sweetjujubeopera.adapter.MyAdapter5;
import com.lg.sweetjujubeopera.bean.Bean;
import com.lg.sweetjujubeopera.bean.HotBean;
import com.lg.sweetjujubeopera.bean.HottestBean;
import com.lg.sweetjujubeopera.fragment.HomeOperaItemFragment;
import com.lg.sweetjujubeopera.fragment.OperaRedSong;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.utlis.SpUtils;
import com.lzy.okgo.OkGo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the opera screens rest on: sections and spans, paging ends, likes, ad slots. */
@RunWith(RobolectricTestRunner.class)
public class OperaRulesTest {

    @After
    public void tearDown() {
        SPUtils.getInstance().remove("native_ad");   // blankj SPUtils outlives the test's app
    }

    /** Span of each row type (the index) on the 12-span grid, in 推荐 and in a category tab. */
    private static final int[] RECOMMEND_SPANS = {0, 3, 12, 4, 12, 3, 12, 0, 6};
    private static final int[] CATEGORY_SPANS = {0, 0, 12, 12, 12, 12, 12, 0, 6};

    /** 推荐 and a category tab build their sections in order, skip what a category lacks, and size them on the grid. */
    @Test
    public void feedSectionsAndSpanSizes() {
        Opera opera = Opera.open();
        // 6 top categories + 观看历史 + 更多分类, 6 repertories, 8 artists, a page of 10 videos
        assertSections(opera.feed(0), "11111111" + "2333333" + "455555555" + "6" + "8888888888", RECOMMEND_SPANS);
        // one strip of artists and one of repertories; 曲剧 has no repertory
        assertSections(opera.feed(1), "45236" + "8888888888", CATEGORY_SPANS);
        assertSections(opera.feed(8), "4568", CATEGORY_SPANS);
    }

    private static void assertSections(RecyclerView feed, String types, int[] spans) {
        GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) feed.getLayoutManager()).getSpanSizeLookup();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            int type = feed.getAdapter().getItemViewType(i);
            shown.append(type);
            assertEquals("row " + i, spans[type], lookup.getSpanSize(i));
        }
        assertEquals(types, shown.toString());
    }

    /** Load more appends pages until the server's end, then stops; refresh starts again from the first page. */
    @Test
    public void pagingStopsAtTheEndAndRefreshRestarts() {
        int operaVideos = 0;
        for (int page = 0; Opera.videos("recommendXiQuVideoList&tab=戏曲综艺&page=" + page).size() > 0; page++) {
            operaVideos += Opera.videos("recommendXiQuVideoList&tab=戏曲综艺&page=" + page).size();
        }
        RecyclerView feed = Opera.open().feed(0);
        SmartRefreshLayout refresh = (SmartRefreshLayout) feed.getParent();
        while (loadMore(refresh)) {
        }
        assertEquals(operaVideos, Collections.frequency(Opera.types(feed), 8));
        refresh.autoRefresh();
        TestHost.run(2);
        assertEquals(10, Collections.frequency(Opera.types(feed), 8));
        assertTrue(loadMore(refresh));

        CountDownLatch late = new CountDownLatch(1);   // the first answer comes after the pull-down has run
        AtomicBoolean first = new AtomicBoolean(true);
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            if ("recommendXiQuVideoList".equals(chain.request().url().queryParameter("m")) && first.getAndSet(false)) {
                try {
                    late.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            return chain.proceed(chain.request());
        }).build());
        HotVideoListActivity hot = Robolectric.buildActivity(HotVideoListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        late.countDown();
        TestHost.run(1);
        MyAdapter5 hotVideos = (MyAdapter5) ((RecyclerView) hot.findViewById(R.id.rv)).getAdapter();
        assertEquals(10, hotVideos.getBeans().size());   // page 0 once
        refresh = hot.findViewById(R.id.refreshLayout);
        while (loadMore(refresh)) {
        }
        assertEquals(operaVideos, hotVideos.getBeans().size());

        // 京剧's hot videos: 10, then 6 more; a page past the end keeps them, refresh goes back to 10
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewHotDetailsActivity.class)
                .putExtra("id", "1").putExtra("name", "京剧");
        List<HttpUrl> sent = record();
        NewHotDetailsActivity page = Robolectric.buildActivity(NewHotDetailsActivity.class, intent).setup().get();
        TestHost.settle();
        RecyclerView videos = page.findViewById(R.id.list3);
        refresh = page.findViewById(R.id.refreshLayout);
        int all = Opera.videos("getXiQuVideoHotList&category_id=1&page=1").size() + 10;
        loadMore(refresh);
        assertEquals(all + 4, videos.getAdapter().getItemCount());   // one ad slot per five videos
        loadMore(refresh);
        assertEquals(all + 4, videos.getAdapter().getItemCount());
        loadMore(refresh);
        Config.HOST = "http://127.0.0.1:1";
        loadMore(refresh);
        Config.HOST = TestHost.server().url();
        loadMore(refresh);
        // past the end it asks again, and after a failure it asks for that page again
        assertEquals(Arrays.asList("0", "1", "2", "2", "2", "2"), pages(sent, "getXiQuVideoHotList"));
        refresh.autoRefresh();
        TestHost.run(2);
        assertEquals(12, videos.getAdapter().getItemCount());
    }

    /** Records the url of every request the app sends from now on in this test. */
    private static List<HttpUrl> record() {
        List<HttpUrl> sent = Collections.synchronizedList(new ArrayList<>());
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            sent.add(chain.request().url());
            return chain.proceed(chain.request());
        }).build());
        return sent;
    }

    /** The pages asked of method m among the recorded requests. */
    private static List<String> pages(List<HttpUrl> sent, String m) {
        List<String> pages = new ArrayList<>();
        for (HttpUrl url : new ArrayList<>(sent)) {
            if (m.equals(url.queryParameter("m"))) {
                pages.add(url.queryParameter("page"));
            }
        }
        return pages;
    }

    /** A failed load ends each list's refresh, and the artist's emptied rows can still be scrolled. */
    @Test
    public void listsEndTheirRefreshWhenTheServerFails() {
        FamousExpertsDetailsActivity artist = artist();
        HotVideoListActivity hot = Robolectric.buildActivity(HotVideoListActivity.class).setup().get();
        TestHost.run(2);
        Config.HOST = "http://127.0.0.1:1";
        for (Activity screen : new Activity[]{artist, hot}) {
            SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
            refresh.autoRefresh();
            TestHost.run(2);
            assertEquals(RefreshState.None, refresh.getState());
        }
        ((RecyclerView) artist.findViewById(R.id.rv)).scrollBy(0, 3000);
        for (Class<? extends Activity> list : Arrays.asList(FamousListActivity.class, RepertoiresListActivity.class)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), list).putExtra("category_id", "1");
            Activity screen = Robolectric.buildActivity(list, intent).setup().get();
            TestHost.run(2);
            assertFalse(((SwipeRefreshLayout) screen.findViewById(R.id.swipeLayout)).isRefreshing());
        }
    }

    /** Starts a load more if the list still pages; false once it has reached its end. */
    private static boolean loadMore(SmartRefreshLayout refresh) {
        boolean started = refresh.autoLoadMore();
        do {
            TestHost.run(2);
        } while (refresh.getState() != RefreshState.None);
        return started;
    }

    /** A like goes to digVideo, marks the row and counts +1 once; the server keeps it. */
    @Test
    public void likeTogglesOnceAndReachesTheServer() {
        RecyclerView feed = Opera.open().feed(0);
        List<Bean> beans = ((BeanAdapter) feed.getAdapter()).getBeans();
        int position = 0;
        while (beans.get(position).getType() != 8 || ((HottestBean.ResultBean) beans.get(position).getItem()).isDigged()) {
            position++;
        }
        HottestBean.ResultBean video = (HottestBean.ResultBean) beans.get(position).getItem();
        int count = video.getDigg_count();
        Opera.tap(Opera.row(feed, position).findViewById(R.id.layout_agree));
        Opera.tap(Opera.row(feed, position).findViewById(R.id.layout_agree));
        assertLiked(Opera.row(feed, position), count + 1);

        ((SmartRefreshLayout) feed.getParent()).autoRefresh();
        TestHost.run(2);
        HottestBean.ResultBean again = (HottestBean.ResultBean) beans.get(position).getItem();
        assertEquals(video.getId(), again.getId());
        assertTrue(again.isDigged());
        assertEquals(count + 1, again.getDigg_count());

        // an artist's video rows like the same way
        FamousExpertsDetailsActivity artist = artist();
        RecyclerView rows = artist.findViewById(R.id.rv);
        View row = Opera.row(rows, 0);
        int before = Integer.parseInt(((TextView) row.findViewById(R.id.agree_count)).getText().toString());
        Opera.tap(row.findViewById(R.id.layout_agree));
        assertLiked(Opera.row(rows, 0), before + 1);
    }

    private static void assertLiked(View row, int count) {
        assertEquals(String.valueOf(count), ((TextView) row.findViewById(R.id.agree_count)).getText().toString());
        assertEquals(R.mipmap.agree_selected, shadowOf(((ImageView) row.findViewById(R.id.icon_agree)).getDrawable()).getCreatedFromResId());
    }

    /** 程秋云's page (12 videos), as an artist tile opens it. */
    private static FamousExpertsDetailsActivity artist() {
        TestHost.setUp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamousExpertsDetailsActivity.class)
                .putExtra("id", 101).putExtra("name", "程秋云").putExtra("category_id", 1);
        FamousExpertsDetailsActivity artist = Robolectric.buildActivity(FamousExpertsDetailsActivity.class, intent).setup().get();
        TestHost.run(2);
        return artist;
    }

    /** With ad services that never fill, either platform leaves the feeds with their content rows only. */
    @Test
    public void adSlotsStayEmptyWhenNoAdFills() {
        for (String platform : new String[]{"toutiao", "tencent"}) {
            SPUtils.getInstance().put("native_ad", platform);
            Opera opera = Opera.open();
            for (int tab : new int[]{0, 1}) {
                RecyclerView feed = opera.feed(tab);
                assertFalse(Opera.types(feed).contains(10) || Opera.types(feed).contains(11));
                assertEquals(10, Collections.frequency(Opera.types(feed), 8));
                assertEquals(RefreshState.None, ((SmartRefreshLayout) feed.getParent()).getState());
            }
        }
    }

    /** With Hide_all_ad an artist's videos still page to their end. */
    @Test
    public void hideAllAdStillPagesTheArtistsVideos() {
        SpUtils.encode("Hide_all_ad", true);
        FamousExpertsDetailsActivity artist = artist();
        RecyclerView rows = artist.findViewById(R.id.rv);
        assertEquals(10, rows.getAdapter().getItemCount());
        loadMore(artist.findViewById(R.id.refreshLayout));
        assertEquals(Opera.videos("getXiQuVideoListByArtist&artist_id=101&page=1").size() + 10, rows.getAdapter().getItemCount());
    }

    /** A category tab's artist and repertory strips report the rows they add: a header and one strip each. */
    @Test
    public void categoryStripsReportTheRowsTheyAdd() {
        Opera opera = Opera.open();
        RecyclerView feed = opera.feed(1);   // 京剧: two artists, two repertories
        int[] reported = reported(feed.getAdapter());
        ((SmartRefreshLayout) feed.getParent()).autoRefresh();
        TestHost.run(2);
        assertEquals(feed.getAdapter().getItemCount(), reported[0]);

        HomeOperaItemFragment older = show(opera.main, HomeOperaItemFragment.getInstance(new HotBean.ResultBean("京剧", "1", "", 0, 1, 1)));
        RecyclerView list = older.getView().findViewById(R.id.listview);
        reported = reported(list.getAdapter());
        TestHost.settle();
        assertEquals(list.getAdapter().getItemCount(), reported[0]);
    }

    /** The item count the adapter's notifications add up to, from now on. */
    private static int[] reported(RecyclerView.Adapter<?> adapter) {
        int[] count = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                count[0] = adapter.getItemCount();
            }

            @Override
            public void onItemRangeInserted(int start, int items) {
                count[0] += items;
            }
        });
        return count;
    }

    /** A load that fails ends the spinner; a failed page is asked for again. */
    @Test
    public void spinnersStopWhenALoadFailsAndTheFailedPageComesNext() {
        Opera opera = Opera.open();
        RecyclerView feed = opera.feed(0);
        RecyclerView category = opera.feed(1);
        TestHost.findText(opera.main.getWindow().getDecorView(), "听戏").performClick();
        TestHost.run(1);
        String host = Config.HOST;
        Config.HOST = "http://127.0.0.1:1";
        SmartRefreshLayout refresh = (SmartRefreshLayout) feed.getParent();
        SmartRefreshLayout albums = (SmartRefreshLayout) opera.main.findViewById(R.id.rv_opera_ballad_singing).getParent();
        refresh.autoLoadMore();
        ((SmartRefreshLayout) category.getParent()).autoRefresh();
        albums.autoRefresh();
        TestHost.run(2);
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals(RefreshState.None, ((SmartRefreshLayout) category.getParent()).getState());
        assertEquals(RefreshState.None, albums.getState());
        OperaRedSong red = show(opera.main, OperaRedSong.getInstance(0));
        HotDetailsActivity details = details("1");
        assertStopped(red);
        for (int i = 0; i < 5; i++) {
            assertStopped(page(details, i));
        }

        Config.HOST = host;
        refresh.autoLoadMore();
        TestHost.run(2);
        List<String> names = new ArrayList<>();
        for (Bean bean : ((BeanAdapter) feed.getAdapter()).getBeans()) {
            if (bean.getType() == 8) {
                names.add(((HottestBean.ResultBean) bean.getItem()).getName());
            }
        }
        assertEquals(Opera.videos("recommendXiQuVideoList&tab=戏曲综艺&page=1"), names.subList(10, names.size()));

        List<HttpUrl> sent = record();
        Config.HOST = "http://127.0.0.1:1";
        albums.autoLoadMore();
        TestHost.run(2);
        Config.HOST = host;
        albums.autoLoadMore();
        TestHost.run(2);
        assertEquals(Arrays.asList("2", "2"), pages(sent, "getAudioRepertoryList"));   // the failed album page comes next
    }

    private static void assertStopped(Fragment page) {
        View list = page.getView().findViewById(R.id.rv);
        if (list.getParent() instanceof SwipeRefreshLayout) {
            assertFalse(((SwipeRefreshLayout) list.getParent()).isRefreshing());
        } else {
            assertEquals(RefreshState.None, ((SmartRefreshLayout) list.getParent()).getState());
        }
    }

    /** A refresh of the older lists shows the first page once. */
    @Test
    public void refreshShowsTheFirstPageOnce() {
        Opera opera = Opera.open();
        for (Fragment page : new Fragment[]{show(opera.main, OperaRedSong.getInstance(0)), page(details("1"), 0)}) {
            RecyclerView list = page.getView().findViewById(R.id.rv);
            assertEquals(10, list.getAdapter().getItemCount());
            ((SmartRefreshLayout) list.getParent()).autoRefresh();
            TestHost.run(2);
            assertEquals(10, list.getAdapter().getItemCount());
        }
    }

    private static <T extends Fragment> T show(FragmentActivity host, T fragment) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The detail tabs of category id (推荐, 最新, 最热, 剧目, 名家), as HotAdapter opens them. */
    private static HotDetailsActivity details(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotDetailsActivity.class)
                .putExtra("id", id).putExtra("show_artist", 1).putExtra("show_repertory", 1);
        HotDetailsActivity details = Robolectric.buildActivity(HotDetailsActivity.class, intent).setup().get();
        TestHost.run(2);
        return details;
    }

    /** Page i of the detail tabs, shown. */
    private static Fragment page(HotDetailsActivity details, int i) {
        ((ViewPager) details.findViewById(R.id.nsp)).setCurrentItem(i);
        TestHost.run(2);
        return details.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.nsp + ":" + i);
    }
}
