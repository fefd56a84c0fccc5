/*
 * Follows each job of MainActivity's 戏曲 tab through the Opera helper. Opera.open() builds
 * MainActivity and finds its HomeOperaFragment, feed(i) shows one tab's list, and click/tap
 * perform a click and then settle. Tests compare what a feed shows with names the server answers,
 * read directly through Opera.videos. They then click through and either inspect the intent
 * Opera.started returns or start the next screen with TestHost.startNext or Opera.startNext. The
 * fast-tap check, the older detail screen and the developer grid are instead built straight from
 * hand-made intents.
 */
package com.lg.sweetjujubeopera.opera;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.TestHost;
import com.lg.sweetjujubeopera.activity.BrowsingHistoryActivity;
import com.lg.sweetjujubeopera.activity.FamousExpertsDetailsActivity;
import com.lg.sweetjujubeopera.activity.FamousListActivity;
import com.lg.sweetjujubeopera.activity.HotDetailsActivity;
import com.lg.sweetjujubeopera.activity.HotListActivity;
import com.lg.sweetjujubeopera.activity.HotVideoListActivity;
import com.lg.sweetjujubeopera.activity.NewHotDetailsActivity;
import com.lg.sweetjujubeopera.activity.NewRepertoireDetailsActivity;
import com.lg.sweetjujubeopera.activity.RepertoireDetailsActivity;
import com.lg.sweetjujubeopera.activity.RepertoiresListActivity;
import com.lg.sweetjujubeopera.activity.TestActivity;
import com.lg.sweetjujubeopera.activity.VideoActivity;
import com.lg.sweetjujubeopera.adapter.BeanAdapter;
import com.lg.sweetjujubeopera.adapter.FamousExpertsAdapter;
import com.lg.sweetjujubeopera.adapter.MyAdapter5;
import com.lg.sweetjujubeopera.adapter.RepertoireAdapter;
import com.lg.sweetjujubeopera.bean.FamousExpertsBean;
import com.lg.sweetjujubeopera.bean.HottestBean;
import com.lg.sweetjujubeopera.bean.RepertoireBean;
import com.lg.sweetjujubeopera.fragment.HomeOperaItemMoreFragment;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.utlis.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of MainActivity's 戏曲 tab, each followed from the tab on the content server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OperaHomeTest {
    /**
     * The by-repertory video path; assertRepertoryVideo expects VideoActivity's url extra to be
     * the host plus this path.
     */
    private static final String BY_REPERTORY = "/guangchangwu?m=getXiQuVideoListByRepertory";

    /** 推荐 + the server's 戏曲综艺 categories as tabs; the more grid jumps to a tab. */
    @Test
    public void categoryTabsAndMoreGridJumpToATab() {
        Opera opera = Opera.open();
        TabLayout tabs = opera.home.getView().findViewById(R.id.tabLayout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Tabs use custom TextViews, so titles are read from getCustomView rather than from
            // the tab's own text.
            names.add(((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
        }
        // 推荐 comes first, then the eight opera categories.
        assertEquals(Arrays.asList("推荐", "京剧", "豫剧", "越剧", "黄梅戏", "评剧", "秦腔", "昆曲", "曲剧"), names);

        // layout_more adds HomeOperaItemMoreFragment to the home's child fragment manager, tagged
        // with its simple class name.
        Opera.tap(opera.home.getView().findViewById(R.id.layout_more));
        String tag = HomeOperaItemMoreFragment.class.getSimpleName();
        GridView grid = opera.home.getChildFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.gridview);
        // The grid has one cell per tab, 推荐 included, so its count equals the nine tab names.
        assertEquals(names.size(), grid.getCount());
        // Tapping cell 3 (越剧 in the list above) must remove the grid fragment and move both the
        // pager and the tab layout to index 3.
        Opera.tap(grid.getAdapter().getView(3, null, grid));
        assertNull(opera.home.getChildFragmentManager().findFragmentByTag(tag));
        assertEquals(3, opera.pager.getCurrentItem());
        assertEquals(3, tabs.getSelectedTabPosition());
        RecyclerView feed = opera.feed(3);
        // row() lays the tall feed out first, so rows further down have views when the texts are
        // read.
        Opera.row(feed, 0);
        assertTrue(TestHost.texts(feed).containsAll(Arrays.asList("傅兰心", "梁山伯与祝英台")));
    }

    /** 推荐: category tiles + 观看历史/更多分类, 热播剧目, 名家名票, 热播视频; tiles and videos open their screens. */
    @Test
    public void recommendFeedShowsItsSectionsAndOpensTheirScreens() {
        RecyclerView feed = Opera.open().feed(0);
        // Type 8 marks a 热播视频 row among BeanAdapter's beans; the first such item supplies the
        // video whose name and URL are expected.
        HottestBean.ResultBean video = (HottestBean.ResultBean) Opera.item(((BeanAdapter) feed.getAdapter()).getBeans(), 8);
        Opera.row(feed, 0);
        assertTrue(TestHost.texts(feed).containsAll(Arrays.asList("京剧", "秦腔", "观看历史", "更多分类",
                "热播剧目", "锁麟囊", "名家名票", "程秋云", "热播视频", video.getName())));

        // Opera.started reads the next started intent and checks its component without running
        // that screen.
        Opera.click(feed, "观看历史");
        Opera.started(BrowsingHistoryActivity.class);
        Opera.click(feed, video.getName());
        Intent play = Opera.started(VideoActivity.class);
        // The extras tie the video to the 推荐 source: who is 1, url is the recommend query and tab
        // is 戏曲综艺.
        assertEquals(1, play.getIntExtra("who", 0));
        assertEquals(Config.HOST + "/guangchangwu?m=recommendXiQuVideoList", play.getStringExtra("url"));
        assertEquals("戏曲综艺", play.getStringExtra("tab"));
        assertEquals(video.getVideo_url(), play.getStringExtra("source1"));
    }

    /** 推荐's 热播视频 sit two to a row with the 15 dp divider (two halves) between them, not over each other. */
    @Test
    public void hotVideosTwoToARowLeaveTheDividerBetween() {
        RecyclerView feed = Opera.open().feed(0);
        // The first type-8 position starts a pair of videos, and the next position must sit beside
        // it on the same top.
        int first = Opera.types(feed).indexOf(8);
        View left = Opera.row(feed, first);
        View right = Opera.row(feed, first + 1);
        assertEquals(left.getTop(), right.getTop());
        // Integer division halves the gap for each side, then doubles it: if dp2px gives 39 px,
        // each item gets 19 px and the expected gap is 38 px.
        assertEquals(Utils.dp2px(feed.getContext(), 15) / 2 * 2, right.getLeft() - left.getRight());
    }

    /** A category tab: its artists and repertories in strips, then its hot videos; each opens its screen. */
    @Test
    public void categoryTabFeedShowsStripsAndVideosAndOpensTheirScreens() {
        RecyclerView feed = Opera.open().feed(1);
        // Opera.videos asks the server directly for page 0 of category 1's hot list, giving
        // expected names that do not depend on the app's paging.
        List<String> videos = Opera.videos("getXiQuVideoHotList&category_id=1&page=0");
        Opera.row(feed, 0);
        assertTrue(TestHost.texts(feed).containsAll(Arrays.asList("程秋云", "马砚林", "锁麟囊", "贵妃醉酒", videos.get(0))));

        Opera.click(feed, "程秋云");
        Intent artist = Opera.started(FamousExpertsDetailsActivity.class);
        // 程秋云 must carry artist id 101 and category 1; 锁麟囊 must carry repertory id 402.
        assertEquals(101, artist.getIntExtra("id", 0));
        assertEquals(1, artist.getIntExtra("category_id", 0));
        Opera.click(feed, "锁麟囊");
        Intent repertory = Opera.started(RepertoireDetailsActivity.class);
        assertEquals(402, repertory.getIntExtra("id", 0));
        Opera.click(feed, videos.get(0));
        Intent play = Opera.started(VideoActivity.class);
        // Category feeds pass who 2, category_id as a string, and the hot-list URL.
        assertEquals(2, play.getIntExtra("who", 0));
        assertEquals("1", play.getStringExtra("category_id"));
        assertEquals(Config.HOST + "/guangchangwu?m=getXiQuVideoHotList", play.getStringExtra("url"));
    }

    /** 更多分类 → the opera categories → a category page: artists, repertories and every hot video. */
    @Test
    public void categoryListOpensACategoryPage() {
        RecyclerView feed = Opera.open().feed(0);
        Opera.row(feed, 0);
        // 更多分类 starts HotListActivity, whose grid must list the opera categories and leave out
        // 健身操.
        Opera.click(feed, "更多分类");
        HotListActivity list = TestHost.startNext();
        RecyclerView grid = list.findViewById(R.id.rv);
        Opera.row(grid, 0);
        List<String> texts = TestHost.texts(grid);
        assertTrue(texts.containsAll(Arrays.asList("京剧", "豫剧", "越剧", "黄梅戏", "评剧", "秦腔", "昆曲", "曲剧")));
        assertFalse(texts.contains("健身操"));

        Opera.click(grid, "京剧");
        NewHotDetailsActivity page = TestHost.startNext();
        // Tapping 京剧 opens NewHotDetailsActivity, titled with the category name.
        assertEquals("京剧", ((TextView) page.findViewById(R.id.title)).getText().toString());
        RecyclerView artists = page.findViewById(R.id.list1);
        RecyclerView repertories = page.findViewById(R.id.list2);
        Opera.row(artists, 0);
        Opera.row(repertories, 0);
        assertTrue(TestHost.texts(artists).containsAll(Arrays.asList("程秋云", "马砚林")));
        assertTrue(TestHost.texts(repertories).containsAll(Arrays.asList("锁麟囊", "贵妃醉酒")));
        List<String> expected = Opera.videos("getXiQuVideoHotList&category_id=1&page=0");
        RecyclerView videos = page.findViewById(R.id.list3);
        List<String> shown = new ArrayList<>();
        // The item count includes the ad slots: 10 videos would give 12 rows, with ads at 0 and 6.
        for (int i = 0; i < videos.getAdapter().getItemCount(); i++) {
            if (i % 6 != 0) {   // rows 0, 6, … are the (empty) ad slots
                shown.add(((TextView) Opera.row(videos, i).findViewById(R.id.title)).getText().toString());
            }
        }
        // Equality checks both the order and that every video outside the skipped slots is shown.
        assertEquals(expected, shown);

        Opera.tap(page.findViewById(R.id.more1));
        // more1 and more2 must open the artist and repertory lists, each with the category id as a
        // string.
        assertEquals("1", Opera.started(FamousListActivity.class).getStringExtra("category_id"));
        Opera.tap(page.findViewById(R.id.more2));
        assertEquals("1", Opera.started(RepertoiresListActivity.class).getStringExtra("category_id"));
        // Row 1 is the first real video, right after ad slot 0, and its intent must carry its name
        // and the tag 首页.
        Opera.tap(Opera.row(videos, 1));
        Intent play = Opera.started(VideoActivity.class);
        assertEquals(expected.get(0), play.getStringExtra("name"));
        assertEquals("首页", play.getStringExtra("tag"));
    }

    /** 名家名票 → the artists → an artist's page and videos → the video screen. */
    @Test
    public void artistListOpensAnArtistAndItsVideos() {
        RecyclerView feed = Opera.open().feed(0);
        Opera.row(feed, 0);
        Opera.click(feed, "名家名票");
        RecyclerView artists = TestHost.<FamousListActivity>startNext().findViewById(R.id.rv);
        List<FamousExpertsBean.ResultBean> data = ((FamousExpertsAdapter) artists.getAdapter()).getData();
        // The artist list's first page must hold 10 artists.
        assertEquals(10, data.size());
        FamousExpertsBean.ResultBean first = data.get(0);
        Opera.tap(Opera.row(artists, 0));
        // Opera.startNext also runs the clock twice, so the detail screen's delayed autoRefresh
        // loads its videos.
        FamousExpertsDetailsActivity artist = Opera.startNext();
        assertEquals(first.getName(), ((TextView) artist.findViewById(R.id.tv_name)).getText().toString());
        RecyclerView videos = artist.findViewById(R.id.rv);
        // Expected videos come from the artist query with the first artist's id, at page 0.
        List<String> expected = Opera.videos("getXiQuVideoListByArtist&artist_id=" + first.getId() + "&page=0");
        assertEquals(expected.size(), videos.getAdapter().getItemCount());
        Opera.tap(Opera.row(videos, 0).findViewById(R.id.list_item_container));
        Intent play = Opera.started(VideoActivity.class);
        // Artist videos use who 4 and pass artist_id as a string.
        assertEquals(4, play.getIntExtra("who", 0));
        assertEquals(String.valueOf(first.getId()), play.getStringExtra("artist_id"));
        assertEquals(expected.get(0), play.getStringExtra("name"));
    }

    /** 热播剧目 → the opera repertories → one repertory's videos; a 推荐 repertory tile → its videos. */
    @Test
    public void repertoriesListTheirVideosAndOpenOne() {
        RecyclerView feed = Opera.open().feed(0);
        // The repertory query starts at page 1 here, unlike the page-0 queries used elsewhere.
        List<String> expected = Opera.videos("getXiQuVideoListByRepertory&repertory_id=402&page=1");
        Opera.row(feed, 0);
        Opera.click(feed, "锁麟囊");
        NewRepertoireDetailsActivity tile = TestHost.startNext();
        RecyclerView rows = tile.findViewById(R.id.rv);
        // NewRepertoireDetailsActivity's list has one extra leading row, so the first video sits
        // at position 1.
        assertEquals(expected.size() + 1, rows.getAdapter().getItemCount());
        assertEquals(expected.get(0), ((TextView) Opera.row(rows, 1).findViewById(R.id.tv_name)).getText().toString());
        Opera.tap(Opera.row(rows, 1));
        assertRepertoryVideo(Opera.started(VideoActivity.class), expected.get(0));

        Opera.click(feed, "热播剧目");
        // RepertoiresListActivity's adapter data is read directly.
        RecyclerView repertories = TestHost.<RepertoiresListActivity>startNext().findViewById(R.id.rv);
        List<RepertoireBean.ResultBean> data = ((RepertoireAdapter) repertories.getAdapter()).getData();
        assertEquals(10, data.size());   // the ten 戏曲综艺 repertories only
        Opera.row(repertories, 0);
        // Opera.click lays the list out through row() first, because the list is a RecyclerView.
        Opera.click(repertories, "锁麟囊");
        RepertoireDetailsActivity details = TestHost.startNext();
        assertEquals("锁麟囊", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        ListView list = details.findViewById(R.id.my_list);
        // RepertoireDetailsActivity uses a ListView whose count equals the videos exactly, with no
        // leading row.
        assertEquals(expected.size(), list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(expected.get(0), ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The click target is list_item_btn inside the row view that getView returned.
        Opera.tap(row.findViewById(R.id.list_item_btn));
        assertRepertoryVideo(Opera.started(VideoActivity.class), expected.get(0));
    }

    /** A fast second tap on a row, before its list has laid out again after the first, is dropped. */
    @Test
    public void fastSecondTapOnARowIsDropped() {
        // Both screens here are built from intents instead of being reached by navigation.
        TestHost.setUp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewHotDetailsActivity.class)
                .putExtra("id", "1").putExtra("name", "京剧").putExtra("show_artist", 1).putExtra("show_repertory", 1);
        NewHotDetailsActivity page = Robolectric.buildActivity(NewHotDetailsActivity.class, intent).setup().get();
        intent = new Intent(RuntimeEnvironment.getApplication(), NewRepertoireDetailsActivity.class)
                .putExtra("id", 402).putExtra("category_id", "").putExtra("name", "锁麟囊");
        NewRepertoireDetailsActivity repertory = Robolectric.buildActivity(NewRepertoireDetailsActivity.class, intent).setup().get();
        TestHost.settle();
        // Each of the four lists gets two immediate clicks on row 1 with no layout in between; the
        // first must start an activity and the second none.
        for (RecyclerView list : Arrays.<RecyclerView>asList(page.findViewById(R.id.list1), page.findViewById(R.id.list2),
                page.findViewById(R.id.list3), repertory.findViewById(R.id.rv))) {
            View row = Opera.row(list, 1);
            row.performClick();
            row.performClick();
            // getNextStartedActivity consumes the intent it returns, so the second call gives null
            // when only one start happened.
            assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }

    /**
     * Shared by the tile path and the list path, which must produce the same intent: who 3,
     * repertory_id "402" as a string, the by-repertory URL and the video name.
     */
    private static void assertRepertoryVideo(Intent play, String name) {
        assertEquals(3, play.getIntExtra("who", 0));
        assertEquals("402", play.getStringExtra("repertory_id"));
        assertEquals(Config.HOST + BY_REPERTORY, play.getStringExtra("url"));
        assertEquals(name, play.getStringExtra("name"));
    }

    /** 热播视频 → the hot opera videos → the video screen. */
    @Test
    public void hotVideosHeaderListsHotOperaVideos() {
        RecyclerView feed = Opera.open().feed(0);
        Opera.row(feed, 0);
        Opera.click(feed, "热播视频");
        // Opera.startNext is used here because the hot video list loads through a delayed
        // autoRefresh.
        HotVideoListActivity hot = Opera.startNext();
        RecyclerView rows = hot.findViewById(R.id.rv);
        List<String> names = new ArrayList<>();
        for (Object bean : ((MyAdapter5) rows.getAdapter()).getBeans()) {
            names.add(((HottestBean.ResultBean) bean).getName());
        }
        // The list must match, in order, the server's recommend query for tab 戏曲综艺 at page 0.
        assertEquals(Opera.videos("recommendXiQuVideoList&tab=戏曲综艺&page=0"), names);
        Opera.tap(Opera.row(rows, 0).findViewById(R.id.list_item_container));
        assertEquals(names.get(0), Opera.started(VideoActivity.class).getStringExtra("name"));
    }

    /** The older copies open when started directly: a category's detail tabs, and the developer grid. */
    @Test
    public void olderCopiesOpenWhenStartedDirectly() {
        TestHost.setUp();
        // HotDetailsActivity takes the same extras as NewHotDetailsActivity, and run(2) follows
        // its setup before its texts are read.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotDetailsActivity.class)
                .putExtra("id", "1").putExtra("name", "京剧").putExtra("show_artist", 1).putExtra("show_repertory", 1);
        HotDetailsActivity details = Robolectric.buildActivity(HotDetailsActivity.class, intent).setup().get();
        TestHost.run(2);
        List<String> texts = TestHost.texts(details.getWindow().getDecorView());
        // The texts must include the 剧目 and 名家 tab titles and the first recommended video of
        // category 1.
        assertTrue(texts.containsAll(Arrays.asList("剧目", "名家", Opera.videos("recommendXiQuVideoList&category_id=1&page=0").get(0))));
        // findViewHolderForAdapterPosition inside row() returns null if position 24 is not bound,
        // so the call below fails with a NullPointerException in that case.
        RecyclerView grid = Robolectric.buildActivity(TestActivity.class).setup().get().findViewById(R.id.listview);
        Opera.row(grid, 24);   // every sample row binds
    }
}
