package com.lg.sweetjujubeopera.opera;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.TestHost;
import com.lg.sweetjujubeopera.activity.MainActivity;
import com.lg.sweetjujubeopera.adapter.HomeOperaTabsAdapter;
import com.google.gson.Gson;
import com.lg.sweetjujubeopera.bean.Bean;
import com.lg.sweetjujubeopera.bean.HottestBean;
import com.lg.sweetjujubeopera.fragment.HomeOperaFragment;
import com.lg.sweetjujubeopera.net.Config;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The opera home (MainActivity's 戏曲 tab) on the content server stand-in, and small view helpers. */
final class Opera {
    final MainActivity main;
    final HomeOperaFragment home;
    final ViewPager pager;

    private Opera(MainActivity main) {
        this.main = main;
        HomeOperaFragment found = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeOperaFragment) {
                found = (HomeOperaFragment) f;
            }
        }
        home = found;
        pager = home.getView().findViewById(R.id.viewPager);
    }

    /** MainActivity as the app opens it; its first tab is 戏曲. */
    static Opera open() {
        TestHost.setUp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.settle();
        return new Opera(main);
    }

    /** The feed list of category tab i, shown. */
    RecyclerView feed(int i) {
        pager.setCurrentItem(i);
        TestHost.settle();
        return ((HomeOperaTabsAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.listview);
    }

    /** The row types of a feed, as its adapter builds them. */
    static List<Integer> types(RecyclerView list) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            types.add(list.getAdapter().getItemViewType(i));
        }
        return types;
    }

    /** The item of the first feed row of type. */
    static Object item(List<Bean> beans, int type) {
        for (Bean bean : beans) {
            if (bean.getType() == type) {
                return bean.getItem();
            }
        }
        return null;
    }

    /** Lays every row of list out (a tall list) and returns the row at i. */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Clicks the view showing text under root (or its nearest clickable ancestor). */
    static void click(View root, String text) {
        if (root instanceof RecyclerView) {
            row((RecyclerView) root, 0);
        }
        View view = TestHost.findText(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** Clicks view and lets the app answer (ButterKnife drops a click until the last one settled). */
    static void tap(View view) {
        view.performClick();
        TestHost.settle();
    }

    /** The video names the content server answers for m=query (the app's own paging). */
    static List<String> videos(String query) {
        TestHost.setUp();
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(Config.HOST + "/guangchangwu?m=" + query).build()).execute()) {
            List<String> names = new ArrayList<>();
            for (HottestBean.ResultBean bean : new Gson().fromJson(response.body().string(), HottestBean.class).getResult()) {
                names.add(bean.getName());
            }
            return names;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** TestHost.startNext() for screens that load through a delayed autoRefresh(). */
    static <T extends Activity> T startNext() {
        T activity = TestHost.startNext();
        TestHost.run(2);
        return activity;
    }


    /** The activity intent the app started last, without starting it; checks its screen. */
    static Intent started(Class<?> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
