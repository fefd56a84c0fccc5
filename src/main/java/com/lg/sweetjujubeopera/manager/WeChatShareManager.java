/*
 * Static relay for a share result: one callback is registered at a time, a new registration
 * replaces the old one, and notifyListener passes the int result on, dropping it when none is
 * registered.
 */
package com.lg.sweetjujubeopera.manager;

public class WeChatShareManager {
    private static WeChatCallBack mWeChatCallBackListener;

    public static void registerCallBack(WeChatCallBack listener){
        mWeChatCallBackListener = listener;
    }

    public static void unregisterCallback(){
        mWeChatCallBackListener = null;
    }

    public static void notifyListener(int result){
        if (mWeChatCallBackListener != null){
            mWeChatCallBackListener.WeChatCallBackListener(result);
        }
    }

    public interface WeChatCallBack{
        void WeChatCallBackListener(int result);
    }

}
