/*
 * Starts SplashActivity at once and finishes itself, so pressing back from the splash screen does
 * not return to this screen.
 */
package com.lg.sweetjujubeopera.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class welcomeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(getApplicationContext(), SplashActivity.class));
        finish();
    }
}
