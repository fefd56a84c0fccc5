package com.lg.sweetjujubeopera.bean;

/**
 * The logged-in user, kept as JSON by UserManager.
 */
public class UserInfo {
    private String userId;

    public String getUserId() {
        return userId;
    }
}
