/*
 * Drives the watch-history screen under Robolectric against the app's history database. Rows are
 * inserted through HistoryDaoManager, and BrowsingHistoryActivity is then reached either from the
 * 观看历史 tile in MainActivity's first fragment or by starting it directly. The first test checks
 * ordering, position labels, the replay intent and multi-select deletion, including the shrunken
 * list in the BrowserHistoryFragment behind. The second test checks the empty layout and the
 * reload after a "save_success" broadcast.
 */
package com.lg.sweetjujubeopera.mine;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.TestHost;
import com.lg.sweetjujubeopera.activity.BrowsingHistoryActivity;
import com.lg.sweetjujubeopera.activity.MainActivity;
import com.lg.sweetjujubeopera.activity.VideoActivity;
import com.lg.sweetjujubeopera.bean.HistoryBean;
import com.lg.sweetjujubeopera.fragment.BrowserHistoryFragment;
import com.lg.sweetjujubeopera.utlis.HistoryDaoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * JUnit builds a new instance for each test, so both fields are bound to that run's
     * Robolectric application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final HistoryDaoManager dao = new HistoryDaoManager(app);

    /** 推荐's 观看历史 tile → the saved videos with their position → replay; checked rows are deleted everywhere. */
    @Test
    public void historyShowsReplaysAndDeletes() {
        TestHost.setUp();
        // The fifth argument is a position in seconds as the asserts read it: 75 shows as 01:15,
        // and 3725 (3600 + 120 + 5) shows as 1:02:05.
        dao.insertOrUpdate(new HistoryBean("甲", "", "http://127.0.0.1/media/a.mp4", 120, 75L, "1", "首页"));
        dao.insertOrUpdate(new HistoryBean("乙", "", "http://127.0.0.1/media/b.mp4", 30, 3725L, "11", "广场舞"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.settle();
        // Fragment 0 is taken to hold the 观看历史 tile; Views.click climbs from the matching text
        // view to the nearest ancestor with a click listener, then settles.
        Views.click(TestHost.findText(main.getSupportFragmentManager().getFragments().get(0).getView(), "观看历史"));
        // startNext turns the activity the tile asked for into a running BrowsingHistoryActivity.
        BrowsingHistoryActivity history = TestHost.startNext();
        RecyclerView list = history.findViewById(R.id.rv);
        assertEquals(2, list.getAdapter().getItemCount());
        // the latest watched first
        assertEquals("乙", text(Views.row(list, 0), R.id.tv_name));
        // 乙 was inserted second, so its place at row 0 shows newest-first order. Past one hour the
        // label gains an hour field, while 甲's 75 keeps the two-part mm:ss form.
        assertEquals("观看至1:02:05", text(Views.row(list, 0), R.id.tv_time));
        assertEquals("观看至01:15", text(Views.row(list, 1), R.id.tv_time));

        // Row 1 is 甲 after the reordering; a click on its ll container must start VideoActivity
        // with the stored name, and the URL under source1.
        Views.row(list, 1).findViewById(R.id.ll).performClick();
        Intent video = shadowOf(history).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("甲", video.getStringExtra("name"));
        assertEquals("http://127.0.0.1/media/a.mp4", video.getStringExtra("source1"));

        // history_edit enters selection mode, which the test expects to make each row's check box
        // visible.
        history.findViewById(R.id.history_edit).performClick();
        CheckBox box = Views.row(list, 1).findViewById(R.id.cb_zhong);
        assertEquals(View.VISIBLE, box.getVisibility());
        // Checking one box must update the delete button label to the selected count in brackets,
        // here 删除(1).
        box.performClick();
        assertEquals("删除(1)", text(history.getWindow().getDecorView(), R.id.history_delete));
        // Deleting must remove 甲 from the database as well as the adapter, and must leave
        // selection mode, so the surviving row's box is GONE again.
        history.findViewById(R.id.history_delete).performClick();
        TestHost.settle();
        assertEquals(1, dao.queryHistory().size());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("乙", text(Views.row(list, 0), R.id.tv_name));
        assertEquals(View.GONE, Views.row(list, 0).findViewById(R.id.cb_zhong).getVisibility());
        // the 我的 tab behind lists the same
        Fragment mine = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BrowserHistoryFragment).findFirst().get();
        // MainActivity stayed alive behind the history screen, so its fragment's count shows that
        // the deletion reached an existing list without recreating it.
        assertEquals(1, ((RecyclerView) mine.getView().findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    /** No history shows the empty state; a "save_success" broadcast reloads the list. */
    @Test
    public void emptyStateAndReloadOnSave() {
        // Built directly with no rows inserted, so the first thing on screen must be the empty
        // state.
        BrowsingHistoryActivity history = Robolectric.buildActivity(BrowsingHistoryActivity.class).setup().get();
        assertNotNull(TestHost.findText(history.getWindow().getDecorView(), "暂无观看记录"));
        dao.insertOrUpdate(new HistoryBean("丙", "", "http://127.0.0.1/media/c.mp4", 1, 0L, "1", "首页"));
        // The test expects the broadcast, not the insert itself, to refresh the open screen;
        // settle lets the receiver run before the checks.
        app.sendBroadcast(new Intent("save_success"));
        TestHost.settle();
        assertEquals(View.GONE, history.findViewById(R.id.empty_layout).getVisibility());
        assertEquals("丙", text(Views.row(history.findViewById(R.id.rv), 0), R.id.tv_name));
        // iv_back must finish the activity.
        history.findViewById(R.id.iv_back).performClick();
        assertTrue(history.isFinishing());
    }

    /**
     * Returns the text of the TextView with the given id under root; a missing id fails the test
     * with a NullPointerException, and a view that is not a TextView fails it with a
     * ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
