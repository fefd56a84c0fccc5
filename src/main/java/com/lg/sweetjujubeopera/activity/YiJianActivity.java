/*
 * Sends user feedback to the content server. onClick checks that the text is not blank and sends
 * it with the optional contact as GET parameters. A response whose "success" flag is true shows
 * thanks and closes the form; a false flag or a failed request shows a failure toast and keeps the
 * form open for another try.
 */
package com.lg.sweetjujubeopera.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.base.BaseActivity;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.utlis.TToast;
import com.lg.sweetjujubeopera.utlis.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.AnalyticsConfig;

/**
 * Feedback form (意见反馈): the text and an optional contact, sent to the content server. The form
 * thanks and closes when the server took it, and stays with a failure note otherwise.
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

    /**
     * Only the submit button sends; any other view routed here closes the screen.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.submit) {
            // The text is trimmed first, so input of only spaces counts as empty and is not sent.
            if (TextUtils.isEmpty(content.getText().toString().trim())) {
                TToast.show(this, "请输入您的意见或建议");
                return;
            }
            OkGo.<String>get(Config.HOST + "/guangchangwu?m=feedback")
                    .params("content", content.getText().toString().trim())
                    .params("phone", phone.getText().toString().trim())
                    .params("channel", AnalyticsConfig.getChannel(this))
                    .params("version", Utils.getVersion(this))
                    .params(Config.installParams())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // A false flag reuses onError, so a server refusal and a network
                            // failure show the same toast.
                            if (!new Gson().fromJson(response.body(), JsonObject.class).get("success").getAsBoolean()) {
                                onError(response);
                                return;
                            }
                            TToast.show(YiJianActivity.this, "感谢您的反馈");
                            finish();
                        }

                        @Override
                        public void onError(Response<String> response) {
                            TToast.show(YiJianActivity.this, "提交失败，请稍后再试");
                        }
                    });
            // Returning keeps the screen open until the response decides whether to close it.
            return;
        }
        finish();
    }
}
