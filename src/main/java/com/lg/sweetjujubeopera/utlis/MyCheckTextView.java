package com.lg.sweetjujubeopera.utlis;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.dialog.PrivacyDialog;

/**
 * Link span of the consent text (《隐私政策》, 《用户协议》): opens the bundled privacy page in
 * PrivacyDialog, so context must be a FragmentActivity.
 */
public class MyCheckTextView extends ClickableSpan {

    private final Context context;

    /** which: "1" or "2"; both show the one bundled page. */
    public MyCheckTextView(Context context, String which) {
        this.context = context;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The dialog cannot be cancelled; open() lets both of its buttons close it.
        PrivacyDialog.getInstance(null).open(((FragmentActivity) context).getSupportFragmentManager(), null);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(ContextCompat.getColor(context, R.color.tip));
        ds.setUnderlineText(false);
    }
}
