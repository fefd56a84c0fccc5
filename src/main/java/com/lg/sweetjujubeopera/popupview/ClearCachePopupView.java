/*
 * Centered popup with two actions: the clear-cache text wipes the app's caches through
 * DataCleanManagerUtils and then closes, while the close text only closes. Views are bound in
 * onCreate, after which onClick receives taps.
 */
package com.lg.sweetjujubeopera.popupview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.utlis.DataCleanManagerUtils;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * @Description :清缓存
 */
public class ClearCachePopupView extends CenterPopupView {

    /**
     * Kept from the constructor so it can be passed to the cache-clearing call.
     */
    private Context context;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_clearcache)
    TextView tvClearcache;


    public ClearCachePopupView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.clearcache;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_close, R.id.tv_clearcache})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_clearcache:
                // The cache is cleared before the popup is dismissed.
                DataCleanManagerUtils.clearAllCache(context);
                dismiss();
                break;
            case R.id.tv_close:
                dismiss();
                break;
        }
    }
}
