/*
 * Drives the launch sequence under Robolectric against the local content server. The launcher
 * opens SplashActivity, which asks for consent on a fresh install, fetches the ad configuration
 * and rotates splash and feed ad platforms by a launch counter. It then hands over to
 * MainActivity. Each test starts from cleared stores via TestHost.setUp and checks what the two
 * preference stores hold afterwards. Tests that preset sp_key_first_use to true skip the consent
 * dialog.
 */
package com.lg.sweetjujubeopera;

import android.app.Activity;
import android.app.Dialog;

import com.blankj.utilcode.util.SPUtils;
import com.lg.sweetjujubeopera.activity.MainActivity;
import com.lg.sweetjujubeopera.activity.SplashActivity;
import com.lg.sweetjujubeopera.activity.welcomeActivity;
import com.lg.sweetjujubeopera.ad.AdConfig;
import com.lg.sweetjujubeopera.bean.AdPositionCfg;
import com.lg.sweetjujubeopera.manager.DeviceInfoManager;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.utlis.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start path: launcher → consent → ad config → splash ad rotation → MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestHost.setUp();
    }

    /** Launches the app from its launcher; returns the splash screen it opens. */
    private static SplashActivity launch() {
        // setup() takes the launcher through create, start and resume; startNext then builds the
        // activity it started, and any class but SplashActivity fails the cast.
        Robolectric.buildActivity(welcomeActivity.class).setup();
        return TestHost.startNext();
    }

    private static Dialog consent() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Robolectric remembers the latest dialog even after it closes, so only a showing one
        // counts as the consent dialog.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void firstLaunchAgreeReachesMainAndLaterLaunchesSkipConsent() {
        SplashActivity splash = launch();
        Dialog dialog = consent();
        assertNotNull("consent dialog shows on a fresh install", dialog);
        dialog.findViewById(R.id.yes_agree).performClick();
        // Lets the agree click's requests answer before the next started activity is looked up.
        TestHost.settle();

        Activity main = TestHost.startNext();
        assertTrue(main instanceof MainActivity);
        assertTrue(splash.isFinishing());
        List<String> texts = TestHost.texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("戏曲", "广场舞", "养生", "听戏", "我的", "搜索")));

        // Agreeing stored the consent, so this launch goes straight through.
        launch();
        assertNull("no consent dialog on the second launch", consent());
        assertTrue(TestHost.startNext() instanceof MainActivity);
    }

    @Test
    public void disagreeClosesTheAppAndAsksAgainNextLaunch() {
        SplashActivity splash = launch();
        Dialog first = consent();
        first.findViewById(R.id.no_agree).performClick();
        TestHost.settle();
        assertTrue(splash.isFinishing());
        // Null means disagreeing started no activity at all.
        assertNull(TestHost.startNext());
        assertFalse(SpUtils.decodeBoolean("sp_key_first_use"));

        launch();
        // A different dialog instance proves consent was asked again, not that the old dialog was
        // found.
        assertNotSame(first, consent());
        assertNotNull(consent());
    }

    @Test
    public void hiddenAdsGoStraightToMainWithoutLoadingAnAd() {
        SpUtils.encode("sp_key_first_use", true);
        // The server hides all ads before the first active day.
        DeviceInfoManager.getInstance().setUseDays(0);
        launch();
        assertTrue(TestHost.startNext() instanceof MainActivity);
        // The two stores are separate and the keys differ in case: utilcodex's SPUtils holds
        // hide_all_ad and SpUtils holds Hide_all_ad.
        assertTrue(SPUtils.getInstance().getBoolean("hide_all_ad"));
        assertTrue(SpUtils.decodeBoolean("Hide_all_ad"));
        // With ads hidden no ad load happens, so the first-open flag stays unset.
        assertFalse(SpUtils.decodeBoolean("sp_key_first_open_for_ad"));
    }

    @Test
    public void launchCounterPicksThePlatformOfEachAdSlot() {
        SpUtils.encode("sp_key_first_use", true);
        // ad_num after each launch: 0 the first time, then counting up to 4 and wrapping back to
        // 0.
        int[] adNum = {0, 1, 2, 3, 4, 0};
        for (int expected : adNum) {
            launch();
            assertTrue(TestHost.startNext() instanceof MainActivity);
            assertEquals(expected, SPUtils.getInstance().getInt("ad_num"));
            AdPositionCfg cfg = AdConfig.getAdPositionCfg();
            // Counters 0 and 1 both use the first entry; counter 3 uses index 2.
            int index = Math.max(expected - 1, 0);
            assertEquals(cfg.getStart_ad().get(index), SPUtils.getInstance().getString("start_ad"));
            assertEquals(cfg.getNative_ad().get(index), SPUtils.getInstance().getString("native_ad"));
            assertEquals(cfg.getDraw_ad().get(index), SPUtils.getInstance().getString("draw_ad"));
            assertEquals(cfg.getPic_3_ad().get(index), SPUtils.getInstance().getString("pic_3_ad"));
            assertEquals(cfg.getRecommend_ad().get(index), SPUtils.getInstance().getString("recommend_ad"));
        }
    }

    /** A config whose slot lists are shorter than the launch counter reaches still leads on to Main. */
    @Test
    public void shortAdListsStillReachMain() throws IOException {
        // hide_all_ad is true and each slot list has two entries, fewer than the counter reaches.
        byte[] config = ("{\"success\": true, \"result\": {\"hide_all_ad\": true, \"start_ad\": [\"toutiao\", \"tencent\"],"
                + " \"native_ad\": [\"toutiao\", \"tencent\"], \"draw_ad\": [\"toutiao\", \"tencent\"],"
                + " \"pic_3_ad\": [\"toutiao\", \"tencent\"], \"recommend_ad\": [\"toutiao\", \"tencent\"]}}").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free loopback port, read back below for Config.HOST.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, config.length);
            exchange.getResponseBody().write(config);
            exchange.close();
        });
        server.start();
        try {
            SpUtils.encode("sp_key_first_use", true);
            SPUtils.getInstance().put("ad_num", 3);   // this launch counts 4, the last slot
            Config.HOST = "http://127.0.0.1:" + server.getAddress().getPort();
            launch();
            // Only the started intent is checked, so MainActivity is never created against this
            // server.
            assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            // Slot 4 of a two-entry list resolves to its last entry, tencent.
            assertEquals("tencent", SPUtils.getInstance().getString("start_ad"));
        } finally {
            // stop(0) closes at once; Config.HOST is set again by the next setUp.
            server.stop(0);
        }
    }

    @Test
    public void splashAdsRotateAndNoFillGoesOnToMain() {
        SpUtils.encode("sp_key_first_use", true);
        // The very first ad load shows nothing.
        launch();
        assertTrue(TestHost.startNext() instanceof MainActivity);
        // The first launch only sets the first-open flag and leaves the splash index at 0.
        assertTrue(SpUtils.decodeBoolean("sp_key_first_open_for_ad"));
        assertEquals(0, AdConfig.getSplashIndex());

        // Then each launch takes the next splash and feed platform (past the end it restarts at 0
        // and stores 0); neither stand-in fills, so every launch goes on to MainActivity.
        List<String> nativeAd = AdConfig.getAdPositionCfg().getNative_ad();
        int[] chosen = {0, 1, 2, 3, 0};
        int[] storedAfter = {1, 2, 3, 4, 0};
        // On the third pass, the launch uses index 2, nativeAd.get(2) becomes the feed platform,
        // and 3 is stored.
        for (int i = 0; i < chosen.length; i++) {
            launch();
            assertTrue(TestHost.startNext() instanceof MainActivity);
            assertEquals(storedAfter[i], AdConfig.getSplashIndex());
            assertEquals(nativeAd.get(chosen[i]), SpUtils.decodeString("key_feed_platform"));
        }
    }

    @Test
    public void unreachableServerGoesOnToMain() {
        SpUtils.encode("sp_key_first_use", true);
        // No server listens on this loopback port, so the config request fails and the launch must
        // still reach MainActivity.
        Config.HOST = "http://127.0.0.1:1";
        launch();
        assertTrue(TestHost.startNext() instanceof MainActivity);
    }
}
