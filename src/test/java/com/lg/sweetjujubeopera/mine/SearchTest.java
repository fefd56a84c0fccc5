/*
 * Follows the search flow under Robolectric: SearchActivity's grid of hot terms, a typed or tapped
 * keyword starting SearchResultActivity, and a chosen result opening VideoActivity. The result
 * list is MyAdapter5, paged through SmartRefreshLayout. setUp() calls TestHost.setUp() before
 * every test, and TestHost.run(4) follows each load before the list is read. The last test plays a
 * second-page result in VideoActivity, with ShadowMediaPlayer media registered for its URL, then
 * checks its like count and the play count saved into history. hotTerms and beans read the
 * adapters' data directly rather than the rendered views.
 */
package com.lg.sweetjujubeopera.mine;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.TestHost;
import com.lg.sweetjujubeopera.activity.MainActivity;
import com.lg.sweetjujubeopera.activity.SearchActivity;
import com.lg.sweetjujubeopera.activity.SearchResultActivity;
import com.lg.sweetjujubeopera.activity.VideoActivity;
import com.lg.sweetjujubeopera.adapter.MyAdapter5;
import com.lg.sweetjujubeopera.bean.HottestBean;
import com.lg.sweetjujubeopera.utlis.HistoryDaoManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        TestHost.setUp();
    }

    /** 搜索 → hot terms → a typed keyword → the catalogue's matches → the video screen. */
    @Test
    public void typedKeywordFindsCatalogueVideosAndOpensOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.settle();
        main.findViewById(R.id.main_search).performClick();
        SearchActivity search = TestHost.startNext();
        GridView grid = search.findViewById(R.id.list_view);
        // Only membership of the terms is checked here; positions are checked through the badges
        // below.
        assertTrue(hotTerms(grid).containsAll(Arrays.asList("京剧", "锁麟囊", "八段锦")));
        // Positions 0 to 2 must show the index_0 to index_2 images; getView gets a null
        // convertView, so each row is freshly bound.
        for (int i = 0; i < 3; i++) {
            ImageView badge = grid.getAdapter().getView(i, null, grid).findViewById(R.id.index_img);
            assertEquals(new int[]{R.mipmap.index_0, R.mipmap.index_1, R.mipmap.index_2}[i],
                    shadowOf(badge.getDrawable()).getCreatedFromResId());
        }
        // From position 3 on, a one-based number is shown instead, so position 3 reads "4".
        assertEquals("4", ((TextView) grid.getAdapter().getView(3, null, grid).findViewById(R.id.index_txt)).getText());

        EditText edit = search.findViewById(R.id.edit);
        edit.setText("锁麟囊");
        // IME_ACTION_SEARCH stands for the keyboard's search key, which must start
        // SearchResultActivity.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity result = TestHost.startNext();
        TestHost.run(4);
        RecyclerView list = result.findViewById(R.id.list_view);
        List<?> beans = beans(list);
        // Five catalogue videos are expected to match 锁麟囊, and each name must contain the keyword.
        assertEquals(5, beans.size());
        for (Object bean : beans) {
            assertTrue(((HottestBean.ResultBean) bean).getName().contains("锁麟囊"));
        }
        HottestBean.ResultBean first = (HottestBean.ResultBean) beans.get(0);
        assertTrue(TestHost.texts(Views.row(list, 0)).contains(first.getName()));
        // A click on the row container must start VideoActivity with the bean's name, and its
        // video_url under source1.
        Views.row(list, 0).findViewById(R.id.list_item_container).performClick();
        Intent video = shadowOf(result).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(first.getName(), video.getStringExtra("name"));
        assertEquals(first.getVideo_url(), video.getStringExtra("source1"));
    }

    /** A blank keyword starts nothing; a tapped term searches; load more appends, refresh restarts. */
    @Test
    public void blankKeywordTappedTermAndPaging() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TestHost.settle();
        ((EditText) search.findViewById(R.id.edit)).setText("  ");
        ((EditText) search.findViewById(R.id.edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Neither the keyboard action on a whitespace-only keyword nor the search button may start
        // anything, so whitespace counts as blank.
        search.findViewById(R.id.search).performClick();
        assertNull(shadowOf(search).getNextStartedActivity());

        GridView grid = search.findViewById(R.id.list_view);
        // searches count towards the hot list, so the term's place may vary
        int at = hotTerms(grid).indexOf("京剧");
        grid.getAdapter().getView(at, null, grid).findViewById(R.id.container).performClick();
        SearchResultActivity result = TestHost.startNext();
        TestHost.run(4);
        // The tapped term must travel as the keyword extra and show as the result title.
        assertEquals("京剧", result.getIntent().getStringExtra("keyword"));
        assertEquals("京剧", ((TextView) result.findViewById(R.id.tv_title)).getText());
        RecyclerView list = result.findViewById(R.id.list_view);
        // Page one holds 10 results; autoLoadMore appends 6 more for 16; autoRefresh reloads page
        // one and replaces the list with 10 again.
        assertEquals(10, beans(list).size());
        SmartRefreshLayout refresh = result.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        TestHost.run(4);
        assertEquals(16, beans(list).size());
        refresh.autoRefresh();
        TestHost.run(4);
        assertEquals(10, beans(list).size());
    }

    /** A result past its category's first related page still shows its likes and saves its plays (issue 19). */
    @Test
    public void resultFromPageTwoShowsItsLikesAndSavesItsPlays() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TestHost.settle();
        GridView grid = search.findViewById(R.id.list_view);
        grid.getAdapter().getView(hotTerms(grid).indexOf("京剧"), null, grid).findViewById(R.id.container).performClick();
        SearchResultActivity result = TestHost.startNext();
        TestHost.run(4);
        ((SmartRefreshLayout) result.findViewById(R.id.refreshLayout)).autoLoadMore();
        TestHost.run(4);
        RecyclerView list = result.findViewById(R.id.list_view);
        // Index 13 is the fourth item of the second page, which covers items 10 to 15.
        HottestBean.ResultBean bean = (HottestBean.ResultBean) beans(list).get(13);
        // Scrolling first gives position 13 a view holder, so Views.row can find it after its
        // layout pass.
        list.scrollToPosition(13);
        Views.row(list, 13).findViewById(R.id.list_item_container).performClick();
        Intent intent = shadowOf(result).getNextStartedActivity();
        // ShadowMediaPlayer needs media info registered for the URL before VideoActivity prepares
        // it: 600000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(bean.getVideo_url()), new ShadowMediaPlayer.MediaInfo(600000, 0));
        // VideoActivity is built from the exact intent the result list produced, so the extras
        // under test are the app's own.
        ActivityController<VideoActivity> video = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        TestHost.settle();
        TextView likes = video.get().findViewById(R.id.img_num);
        assertEquals(String.valueOf(bean.getDigg_count()), likes.getText().toString());
        // sc_btn must add one like on screen, taking the count from digg_count to digg_count + 1.
        Views.click(video.get().findViewById(R.id.sc_btn));
        assertEquals(String.valueOf(bean.getDigg_count() + 1), likes.getText().toString());
        // The activity is taken through pause, stop and destroy before the history is read; the
        // newest row, at index 0, must carry the bean's play_count in getNmu().
        video.pause().stop().destroy();
        assertEquals(bean.getPlay_count(), new HistoryDaoManager(result).queryHistory().get(0).getNmu());
    }

    /**
     * Collects each grid item via getItem, so that indexOf can find a term's current position.
     */
    private static List<Object> hotTerms(GridView grid) {
        List<Object> terms = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            terms.add(grid.getAdapter().getItem(i));
        }
        return terms;
    }

    /**
     * Returns MyAdapter5's backing list untyped; callers cast the items to HottestBean.ResultBean.
     */
    private static List<?> beans(RecyclerView list) {
        return ((MyAdapter5) list.getAdapter()).getBeans();
    }
}
