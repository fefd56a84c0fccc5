/*
 * Base for activities: onCreate sets the layout from getLayoutId, binds the annotated views, then
 * calls initData(Bundle) followed by initData(). Subclasses override whichever hook they need.
 */
package com.lg.sweetjujubeopera.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the content view, binds the views, then runs initData(Bundle) and initData().
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView so the annotated views exist, and it comes before
        // both hooks so they can use the fields.
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initData();
    }

    protected abstract int getLayoutId();

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initData() {
    }
}
