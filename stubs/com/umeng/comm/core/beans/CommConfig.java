package com.umeng.comm.core.beans;

/**
 * Stand-in for the Umeng community SDK (sign-in and community service, not rebuilt): 
 * holds the user that signed in last.
 */
public class CommConfig {
    private static final CommConfig config = new CommConfig();
    public CommUser loginedUser;

    public static CommConfig getConfig() {
        return config;
    }
}
