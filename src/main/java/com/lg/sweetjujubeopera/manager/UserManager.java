/*
 * Keeps the current user in memory as a singleton and mirrors it to SpUtils under
 * "sp_key_user_info" as JSON. The constructor restores that JSON on first access. updateUserInfo,
 * logout and unSubscribe change the stored copy and then notify each registered listener. init
 * records a Context only so checkContext can warn when it is missing; the Context is not used for
 * storage.
 */
package com.lg.sweetjujubeopera.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lg.sweetjujubeopera.bean.UserInfo;
import com.lg.sweetjujubeopera.utlis.SpUtils;

import java.util.HashSet;
import java.util.Iterator;

public class UserManager {
    private static volatile UserManager INSTANCE;
    private final Gson mGson;
    private UserInfo userInfo;
    private static final String TAG = "UserManager";
    private static Context mContext;
    private HashSet<userInfoChangeListener> listeners;


    //完成初始化，只记录第一次传入的Context
    public static void init(Context context) {
        if (mContext == null) {
            mContext = context;
        }

    }

    /**
     * The first call runs the constructor, which reads the stored user, so init should come before
     * it to avoid the printed warning.
     */
    public static UserManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UserManager();
        }
        return INSTANCE;
    }

    //从本地存储中恢复用户信息
    private UserManager() {
        //非空检查
        checkContext();
        mGson = new Gson();
        String account = SpUtils.decodeString("sp_key_user_info");
        // An empty or absent stored string gives a blank UserInfo, so getUserInfo returns non-null
        // unless updateUserInfo is later handed null.
        if (!TextUtils.isEmpty(account)) {
            userInfo = mGson.fromJson(account, UserInfo.class);
        } else {
            userInfo = new UserInfo();
        }
        listeners = new HashSet<>();
    }

    public void addListener(userInfoChangeListener listener) {
        // Being a HashSet, adding the same listener twice keeps one entry, and notification order
        // is not defined.
        listeners.add(listener);
    }

    public void removeListener(userInfoChangeListener listener) {
        listeners.remove(listener);
    }

    //提醒所有新增加的回调对象数据发生了变化
    public void notifyChange() {
        Iterator<userInfoChangeListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            userInfoChangeListener listener = iterator.next();
            // A listener that adds or removes listeners from inside this callback changes the set
            // during iteration, which the HashSet iterator rejects with
            // ConcurrentModificationException.
            listener.onUserInfoChangeListener();
        }
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public boolean isLogined() {
        if (userInfo == null) {
            return false;
        }
        return !TextUtils.isEmpty(userInfo.getUserId());
    }

    public void updateUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        //非空检查
        checkContext();
        // Storing JSON lets the constructor rebuild this user on the next launch.
        SpUtils.encode("sp_key_user_info", mGson.toJson(userInfo));
        notifyChange();
    }


    public void logout() {
        // An empty stored string sends the constructor down its blank-user branch next launch.
        SpUtils.encode("sp_key_user_info", "");
        userInfo = new UserInfo();
        notifyChange();
    }


    public void unSubscribe() {
        SpUtils.encode("sp_key_user_info", "");
        userInfo = new UserInfo();
        notifyChange();
    }


    public interface userInfoChangeListener {
        void onUserInfoChangeListener();
    }

    /**
     * Only prints a stack trace; execution carries on with the null Context.
     */
    private void checkContext() {
        if (mContext == null) {
            try {
                throw new Exception(TAG + " mContext must not null!");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
