/*
 * Shows a centered dialog that cannot be cancelled, with a WebView body and cancel and confirm
 * buttons that send -1 or 1 to the inherited dialogItemListener. getInstance stores the page
 * address in the fragment arguments under "url", and initData reads it back, so the dialog is
 * meant to be created through getInstance. When no address is given, a page bundled in the app
 * assets is loaded instead.
 */
package com.lg.sweetjujubeopera.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.base.BaseDialog;
import com.lg.sweetjujubeopera.utlis.UIUtils;

public class PrivacyDialog extends BaseDialog implements View.OnClickListener {

    private WebView web;


    private TextView mCancel;
    private TextView mConfirm;

    public static PrivacyDialog getInstance(String url) {
        PrivacyDialog dialog = new PrivacyDialog();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public boolean canCancel() {
        return false;
    }

    @Override
    public boolean canCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void initDialogStyle() {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = UIUtils.getScreenSize(getContext())[0] - UIUtils.dp2px(getContext(), 30) * 2;
        // The margins are dp2px(30) on the left and right and dp2px(80) on the top and bottom. On
        // a 1080 by 1920 screen where dp2px returns 90 and 240, the window is 1080 - 180 = 900
        // wide and 1920 - 480 = 1440 high.
        layoutParams.height = UIUtils.getScreenSize(getContext())[1] - UIUtils.dp2px(getContext(), 80) * 2;
        window.setAttributes(layoutParams);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_privacy_layout;
    }

    private static final String TAG = "PrivacyDialog";

    @Override
    public void initView() {
        web = getView().findViewById(R.id.web);
        mCancel = getView().findViewById(R.id.cancel);
        mConfirm = getView().findViewById(R.id.confirm);

        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
    }

    @Override
    public void initData() {

        WebSettings webSet = web.getSettings();
        // Scripts, the cache and zooming are all switched off, so the page is loaded without
        // cached copies and shown as static content at 76 percent of the normal text size.
        webSet.setJavaScriptEnabled(false);
        webSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSet.setSupportZoom(false);
        webSet.setBuiltInZoomControls(false);
        web.getSettings().setTextZoom(76);
        String url = getArguments().getString("url");
        // TextUtils.isEmpty treats a missing key (null) the same as an empty string, so both cases
        // fall back to the asset page.
        if (TextUtils.isEmpty(url)) {
            url = "file:///android_asset/tzxq_note.html";
        }
        web.loadUrl(url);

    }


    @Override
    public void onClick(View v) {
        // Only cancel and confirm are handled. The dialog does not dismiss itself here, and
        // nothing is sent when no listener is set.
        switch (v.getId()) {
            case R.id.cancel:
                if (dialogItemListener != null) {
                    dialogItemListener.onDialogItemListener(-1);
                }
                break;
            case R.id.confirm:
                if (dialogItemListener != null) {
                    dialogItemListener.onDialogItemListener(1);
                }
                break;
        }
    }

}
