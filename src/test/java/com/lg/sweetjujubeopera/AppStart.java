/*
 * Runs the app under Robolectric with native graphics, from the launcher through each activity it
 * starts in turn. It then prints the last screen's class and texts and saves that screen's pixels
 * as a PNG. When a dialog is showing, the dialog's window is captured instead of the activity's.
 */
package com.lg.sweetjujubeopera;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lg.sweetjujubeopera.activity.welcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The starter (README): runs the app from its launcher on the content server stand-in, follows the
 * activities it starts, then prints the screen reached and writes it to target/screen.png.
 * Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestHost.setUp();
        Activity activity = Robolectric.buildActivity(welcomeActivity.class).setup().get();
        // startNext returns null once no activity is left to start, so activity ends as the last
        // one created.
        for (Activity next = activity; next != null; next = TestHost.startNext()) {
            activity = next;
        }
        // The latest dialog may already be dismissed, hence the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : activity.getWindow().getDecorView();
        System.out.println("Activity reached: " + activity.getClass().getName()
                + (dialog != null && dialog.isShowing() ? " (with a dialog)" : ""));
        System.out.println("Texts shown: " + TestHost.texts(screen));
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }
}
