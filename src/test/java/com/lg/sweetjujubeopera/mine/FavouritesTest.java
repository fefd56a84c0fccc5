/*
 * Checks under Robolectric that liking a video marks it and lists it in 我的收藏, and that a 我的收藏 row
 * keeps opening VideoActivity after the screen is stopped and restarted. Each test calls
 * TestHost.setUp itself, and rows and the mine screen are reached through Views.row and
 * Views.mine.
 */
package com.lg.sweetjujubeopera.mine;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.TestHost;
import com.lg.sweetjujubeopera.activity.MainActivity;
import com.lg.sweetjujubeopera.activity.SearchResultActivity;
import com.lg.sweetjujubeopera.activity.SouCangActivity;
import com.lg.sweetjujubeopera.activity.VideoActivity;
import com.lg.sweetjujubeopera.adapter.MyAdapter5;
import com.lg.sweetjujubeopera.bean.HottestBean;
import com.lg.sweetjujubeopera.manager.AgreeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /** A row's like (AgreeManager → digVideo) puts the video at the top of 我的收藏, which plays it. */
    @Test
    public void likedVideoShowsInFavouritesAndPlays() {
        TestHost.setUp();
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("keyword", "八段锦")).setup().get();
        TestHost.run(4);
        RecyclerView list = result.findViewById(R.id.list_view);
        List<?> beans = ((MyAdapter5) list.getAdapter()).getBeans();
        // The first row not yet liked is picked so the click turns a like on; if every row were
        // liked, get would throw IndexOutOfBoundsException.
        int at = 0;
        while (((HottestBean.ResultBean) beans.get(at)).isDigged()) {
            at++;
        }
        HottestBean.ResultBean liked = (HottestBean.ResultBean) beans.get(at);
        Views.row(list, at).findViewById(R.id.layout_agree).performClick();
        // TestHost.settle runs before each check that depends on the like having been recorded.
        TestHost.settle();
        assertTrue(liked.isDigged());

        MainActivity main = Views.mine();
        main.findViewById(R.id.mine_sou_cang).performClick();
        SouCangActivity souCang = TestHost.startNext();
        RecyclerView rows = souCang.findViewById(R.id.recyclerView);
        // Row 0 must hold the just-liked video.
        assertTrue(TestHost.texts(Views.row(rows, 0)).contains(liked.getName()));
        Views.row(rows, 0).performClick();
        Intent video = shadowOf(souCang).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        // This screen sends its source under tag, where the health screens use tab.
        assertEquals("收藏中心", video.getStringExtra("tag"));
        assertEquals(liked.getName(), video.getStringExtra("name"));
        assertEquals(liked.getVideo_url(), video.getStringExtra("source1"));
    }

    /** Coming back from a video, the same row of 我的收藏 opens it again. */
    @Test
    public void sameRowOpensAgainAfterComingBack() {
        TestHost.setUp();
        // Video 1 is liked straight through AgreeManager, so 我的收藏 has a row 0 without opening a
        // list screen.
        AgreeManager.doAgree(RuntimeEnvironment.getApplication(), true, "1", "", "", "首页", null);
        TestHost.settle();
        ActivityController<SouCangActivity> souCang = Robolectric.buildActivity(SouCangActivity.class).setup();
        TestHost.settle();
        for (int i = 0; i < 2; i++) {
            Views.row(souCang.get().findViewById(R.id.recyclerView), 0).performClick();
            assertEquals(VideoActivity.class.getName(), shadowOf(souCang.get()).getNextStartedActivity().getComponent().getClassName());
            // Takes the activity through pause and stop and back to resume, as coming back from
            // VideoActivity does; the second pass then checks that row 0 still opens a video.
            souCang.pause().stop().restart().start().resume();
        }
    }
}
