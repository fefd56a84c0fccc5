/*
 * Keeps one process-wide record of a splash ad and its view so another screen can shrink that view
 * after the splash ends. setSplashInfo stores both. startSplashClickEyeAnimation scales the given
 * view to 30% toward its bottom-right corner over 300 ms and reports start and end to the
 * callback. clearSplashStaticData drops the references.
 */
package com.lg.sweetjujubeopera.utlis;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * 开屏点睛: holds the Pangle splash ad whose view shrinks into the bottom-right corner when the ad
 * supports it. Without a splash ad nothing animates.
 */
public class SplashClickEyeManager {
    /**
     * Milliseconds; also handed to the callback when the animation starts.
     */
    private static final int ANIMATION_TIME = 300;
    private static final float CLICK_EYE_SCALE = 0.3f;
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static SplashClickEyeManager sInstance;

    private TTSplashAd mSplashAd;
    private View mSplashView;
    private boolean mSupportSplashClickEye;

    public static SplashClickEyeManager getInstance() {
        if (sInstance == null) {
            sInstance = new SplashClickEyeManager();
        }
        return sInstance;
    }

    public void setSupportSplashClickEye(boolean supportSplashClickEye) {
        mSupportSplashClickEye = supportSplashClickEye;
    }

    public boolean isSupportSplashClickEye() {
        return mSupportSplashClickEye;
    }

    /**
     * decorView is the splash window's; the animation runs inside the container it is given.
     */
    public void setSplashInfo(TTSplashAd splashAd, View splashView, View decorView) {
        mSplashAd = splashAd;
        mSplashView = splashView;
    }

    public void clearSplashStaticData() {
        mSplashAd = null;
        mSplashView = null;
    }

    public void startSplashClickEyeAnimation(View splash, ViewGroup decorView, ViewGroup container, final AnimationCallBack callBack) {
        // Without stored splash info the call returns without animating and the callback is never
        // called, so callers must not wait on it.
        if (mSplashAd == null || mSplashView == null || splash == null) {
            return;
        }
        // With the pivot at the bottom-right corner, a 1080×1920 view ends as 324×576 in that
        // corner.
        splash.setPivotX(splash.getWidth());
        splash.setPivotY(splash.getHeight());
        splash.animate().scaleX(CLICK_EYE_SCALE).scaleY(CLICK_EYE_SCALE).setDuration(ANIMATION_TIME)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        callBack.animationStart(ANIMATION_TIME);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        callBack.animationEnd();
                    }
                });
    }

    public interface AnimationCallBack {
        void animationStart(int animationTime);

        void animationEnd();
    }
}
