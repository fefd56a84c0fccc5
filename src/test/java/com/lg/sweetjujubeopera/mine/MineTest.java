/*
 * Exercises the rows of MainActivity's 我的 tab under Robolectric, each reached through
 * Views.mine(), which sets up TestHost, builds MainActivity and clicks the fifth tab. Each test
 * clicks a row and then works what it opens: the clear-cache popup, the PrivacyDialog fragment
 * with its bundled page, the YiJianActivity feedback form, and the LogoutDialog. The privacy page
 * is also reached from the consent links SplashActivity shows. The feedback form posts to the
 * server whose records TestHost.server() returns. assertPrivacyShows is shared by both privacy
 * tests and hands the dialog back so that callers can close it.
 */
package com.lg.sweetjujubeopera.mine;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.TestHost;
import com.lg.sweetjujubeopera.activity.MainActivity;
import com.lg.sweetjujubeopera.activity.SplashActivity;
import com.lg.sweetjujubeopera.activity.YiJianActivity;
import com.lg.sweetjujubeopera.bean.UserInfo;
import com.lg.sweetjujubeopera.manager.UserManager;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.utlis.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 entries: clear cache, privacy, feedback, logout. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /** 清除缓存 → the popup → the cache dirs are emptied; 关闭 leaves them. */
    @Test
    public void clearCache() throws IOException {
        // Views.mine() leaves the 我的 tab showing, so the row ids can be found from the activity.
        MainActivity main = Views.mine();
        // The file sits in a nested directory, so the later check that the cache dir has no
        // entries also proves subdirectories are removed.
        File cached = new File(main.getCacheDir(), "img/a.png");
        cached.getParentFile().mkdirs();
        new FileOutputStream(cached).close();
        main.findViewById(R.id.mine_clear_cache).performClick();
        // The first pass only closes the popup; Views.click climbs to whichever ancestor actually
        // holds the click listener.
        Views.click(main.findViewById(R.id.tv_close));
        assertTrue(cached.exists());
        main.findViewById(R.id.mine_clear_cache).performClick();
        Views.click(main.findViewById(R.id.tv_clearcache));
        // list() would count a leftover img directory, so 0 means the directory itself was
        // deleted, not just emptied.
        assertEquals(0, main.getCacheDir().list().length);
        // After clearing, the popup must be gone, so its views are no longer found in the
        // activity.
        assertNull(main.findViewById(R.id.tv_clearcache));
    }

    /** 隐私政策 → the bundled page; either button closes it. */
    @Test
    public void privacyFromMineRow() throws IOException {
        MainActivity main = Views.mine();
        // Opening the asset first makes the test fail with an IOException if tzxq_note.html is not
        // packaged, before any dialog is involved.
        main.getAssets().open("tzxq_note.html").close();
        // Each pass reopens the dialog from the row, so each button is tried on a fresh dialog,
        // and the fragment must be removed after either one.
        for (int button : new int[]{R.id.confirm, R.id.cancel}) {
            main.findViewById(R.id.mine_privacy).performClick();
            DialogFragment privacy = assertPrivacyShows(main);
            privacy.getView().findViewById(button).performClick();
            TestHost.settle();
            assertNull(main.getSupportFragmentManager().findFragmentByTag("PrivacyDialog"));
        }
    }

    /** Both links of the first-run consent text (《隐私政策》, 《用户协议》) open the page. */
    @Test
    public void privacyFromConsentLinks() {
        // Building SplashActivity shows the consent dialog, which ShadowDialog.getLatestDialog()
        // picks up.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.app_text);
        Spanned spanned = (Spanned) text.getText();
        // 53 and 60 are character offsets in the consent text; the one-character range at each
        // must carry exactly one ClickableSpan.
        for (int at : new int[]{53, 60}) {
            ClickableSpan[] links = spanned.getSpans(at, at + 1, ClickableSpan.class);
            assertEquals(1, links.length);
            links[0].onClick(text);
            // Dismissing after each check clears the PrivacyDialog tag, so the second link's
            // dialog is the one found.
            assertPrivacyShows(splash).dismiss();
            TestHost.settle();
        }
    }

    /** 意见反馈: no text → a hint and the form stays; text and phone → sent, thanks and it closes. */
    @Test
    public void feedback() {
        // Empty content must be rejected on the device with a toast, and the form must not finish.
        YiJianActivity yiJian = feedbackForm();
        yiJian.findViewById(R.id.submit).performClick();
        TestHost.settle();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertFalse(yiJian.isFinishing());
        ((EditText) yiJian.findViewById(R.id.content)).setText("字幕太小，希望能调大");
        ((EditText) yiJian.findViewById(R.id.phone)).setText("13800001234");
        yiJian.findViewById(R.id.submit).performClick();
        TestHost.settle();
        // The last feedback entry the server recorded must be this submission, matched on both
        // content and phone.
        List<Map<String, Object>> received = TestHost.server().feedback();
        assertEquals("字幕太小，希望能调大", received.get(received.size() - 1).get("content"));
        assertEquals("13800001234", received.get(received.size() - 1).get("phone"));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(yiJian.isFinishing());
    }

    /** 意见反馈 with the server down: the form stays, says so, and keeps the text. */
    @Test
    public void feedbackNotSent() {
        YiJianActivity yiJian = feedbackForm();
        // Config.HOST is reassigned after the form is open; nothing listens on port 1 of
        // localhost, so the submit request fails to connect.
        Config.HOST = "http://127.0.0.1:1";
        ((EditText) yiJian.findViewById(R.id.content)).setText("字幕太小");
        yiJian.findViewById(R.id.submit).performClick();
        TestHost.settle();
        assertEquals("提交失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertFalse(yiJian.isFinishing());
        // The typed text must survive the failure so that the user can submit again.
        assertEquals("字幕太小", ((EditText) yiJian.findViewById(R.id.content)).getText().toString());
    }

    /**
     * Opens the 意见反馈 row from the 我的 tab and returns the YiJianActivity it started.
     */
    private static YiJianActivity feedbackForm() {
        MainActivity main = Views.mine();
        main.findViewById(R.id.mine_yi_jian).performClick();
        return TestHost.startNext();
    }

    /** 退出登录: 取消 keeps the user, 确定 clears it and its stored copy. */
    @Test
    public void logout() {
        MainActivity main = Views.mine();
        // A UserInfo with only a userId is what this test stores, and after 取消 the test expects
        // isLogined() to report true.
        UserInfo user = new Gson().fromJson("{\"userId\":\"u1\"}", UserInfo.class);
        UserManager.getInstance().updateUserInfo(user);
        // 取消 runs before 确定, so the still-logged-in state can be checked before the confirm clears
        // it; swapping the order would break the assertion.
        for (int button : new int[]{R.id.cancel, R.id.confirm}) {
            main.findViewById(R.id.mine_logout).performClick();
            TestHost.settle();
            DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("LogoutDialog");
            dialog.getView().findViewById(button).performClick();
            TestHost.settle();
            assertNull(main.getSupportFragmentManager().findFragmentByTag("LogoutDialog"));
            // The expected login state is true only for the 取消 pass.
            assertEquals(button == R.id.cancel, UserManager.getInstance().isLogined());
        }
        // After the confirm, the stored user entry under sp_key_user_info must decode to an empty
        // string.
        assertEquals("", SpUtils.decodeString("sp_key_user_info"));
    }

    /**
     * Settles, finds the PrivacyDialog fragment, checks that it is showing and that its WebView
     * last loaded the packaged tzxq_note.html asset URL, then returns it.
     */
    private static DialogFragment assertPrivacyShows(FragmentActivity activity) {
        TestHost.settle();
        DialogFragment privacy = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PrivacyDialog");
        assertTrue(privacy.getDialog().isShowing());
        WebView web = privacy.getView().findViewById(R.id.web);
        assertEquals("file:///android_asset/tzxq_note.html", shadowOf(web).getLastLoadedUrl());
        return privacy;
    }
}
