package com.umeng.comm.core.impl;

import android.content.Context;

import com.umeng.comm.core.CommunitySDK;

/**
 * Stand-in for the Umeng community SDK (sign-in and community service, not rebuilt): 
 * hands out the SDK.
 */
public class CommunityFactory {
    public static CommunitySDK getCommSDK(Context context) {
        return CommunitySDKImpl.getInstance();
    }
}
