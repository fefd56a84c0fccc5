/*
 * Shows a centered confirmation dialog with two buttons, built from dialog_logout_layout, that the
 * back key and outside touches cannot close. Tapping cancel sends -1 and tapping confirm sends 1
 * to the dialogItemListener inherited from BaseDialog. What happens after that is left to the
 * listener.
 */
package com.lg.sweetjujubeopera.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.base.BaseDialog;
import com.lg.sweetjujubeopera.utlis.UIUtils;

/**
 * 退出弹窗
 */
public class LogoutDialog extends BaseDialog implements View.OnClickListener {

    private static final String TAG = "LogoutDialog";

    private TextView cancel;
    private TextView confirm;

    @Override
    public void initView() {
        // Both buttons must exist in dialog_logout_layout, because click listeners are set on them
        // below with no null check.
        cancel = getView().findViewById(R.id.cancel);
        confirm = getView().findViewById(R.id.confirm);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }


    @Override
    public void initDialogStyle() {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // Each side keeps a margin of dp2px(20) off the first screen-size entry. If that entry is
        // 1080 and dp2px(20) returns 60, the width is 1080 - 120 = 960.
        layoutParams.width = UIUtils.getScreenSize(getContext())[0] - UIUtils.dp2px(getContext(), 20) * 2;
        layoutParams.height = UIUtils.getScreenSize(getContext())[1] - UIUtils.dp2px(getContext(), 50) * 2;
        window.setAttributes(layoutParams);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // The only results are -1 and 1. Nothing is sent when no listener is set, and the dialog
        // does not dismiss itself here.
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

    @Override
    public boolean canCancel() {
        return false;
    }

    @Override
    public boolean canCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_logout_layout;
    }

}
