/*
 * Stand-in for the Digits SDK's entry point (sign-in is not served here).
 */
package com.digits.sdk.android;

public class Digits {
    private static final Digits instance = new Digits();
    private static final SessionManager sessionManager = new SessionManager();

    public static Digits getInstance() {
        return instance;
    }

    public static SessionManager getSessionManager() {
        return sessionManager;
    }

    /** An AppCompat theme: the sign-in screens are action bar activities. */
    public int getTheme() {
        return R.style.Theme_AppCompat_Light_DarkActionBar;
    }

    /** Would keep the signed-in sessions; sign-in never succeeds here, so it holds none. */
    public static class SessionManager {
    }
}
