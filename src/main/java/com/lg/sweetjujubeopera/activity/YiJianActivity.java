package com.lg.sweetjujubeopera.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.base.BaseActivity;
import com.lg.sweetjujubeopera.utlis.TToast;

/**
 * Feedback form (意见反馈): the text and an optional contact. The code has no feedback endpoint, so
 * submit only checks that there is text, thanks the user and closes; nothing is sent.
 */
public class YiJianActivity extends BaseActivity {
    ImageView ivBack;
    Toolbar toolbar;
    EditText content;
    EditText phone;
    TextView submit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yi_jian;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.submit) {
            if (TextUtils.isEmpty(content.getText().toString().trim())) {
                TToast.show(this, "请输入您的意见或建议");
                return;
            }
            TToast.show(this, "感谢您的反馈");
        }
        finish();
    }
}
