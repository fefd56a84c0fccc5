package com.lg.sweetjujubeopera;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.service.PlayerService;
import com.lzy.okgo.OkGo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;
import contentserver.ContentServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the starter and the tests: the content server stand-in on loopback, the
 * activities the app starts, and the main thread run until the app's requests have answered.
 */
public final class TestHost {

    private static ContentServer server;

    private TestHost() {
    }

    /**
     * The host's part before each test: the content server stand-in (started once per JVM) with
     * Config.HOST pointed at it, and the PlayerService binding the system would hand out. Also
     * resets two library statics that outlive the test that set them: utilcodex's SPUtils cache,
     * and ButterKnife's click debouncer, left off when a test ends right after a click.
     */
    public static ServiceController<PlayerService> setUp() {
        SPUtils.getInstance().clear(true);
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (server == null) {
            try {
                server = ContentServer.start(0);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
        Config.HOST = server.url();
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<PlayerService> service = Robolectric.buildService(PlayerService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class),
                service.get().onBind(new Intent()));
        return service;
    }

    /** The content server stand-in that setUp() started. */
    public static ContentServer server() {
        return server;
    }

    /** Runs the main looper until no request is in flight and nothing is left to run now. */
    public static void settle() {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("the app did not settle within 10 s");
    }

    /**
     * Lets seconds pass on the main thread in 50 ms steps, settling after each, so that answers
     * arrive at the time they would and the animations and timers they start run on.
     */
    public static void run(int seconds) {
        for (int ms = 0; ms < seconds * 1000; ms += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            settle();
        }
    }

    /** Creates and shows the activity the app started last, as the system would; null if none. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the visible TextViews under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The first visible TextView under root showing exactly text. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
