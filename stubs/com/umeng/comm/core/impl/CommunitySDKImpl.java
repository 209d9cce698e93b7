package com.umeng.comm.core.impl;

import android.content.Context;

import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.nets.responses.FeedItemResponse;

/**
 * Stand-in for the Umeng community SDK (sign-in and community service, not rebuilt): 
 * sign-in answers code 0 with a user of 0 points and makes that user the signed-in one; it never
 * grants points. A feed fetch answers a feed with the asked id.
 */
public class CommunitySDKImpl implements CommunitySDK {
    private static final CommunitySDKImpl instance = new CommunitySDKImpl();

    public static CommunitySDKImpl getInstance() {
        return instance;
    }

    public void login(Context context, LoginListener listener) {
        listener.onStart();
        CommUser user = new CommUser();
        CommConfig.getConfig().loginedUser = user;
        listener.onComplete(0, user);
    }

    @Override
    public void fetchFeedWithId(String feedId, Listeners.FetchListener<FeedItemResponse> listener) {
        listener.onStart();
        FeedItemResponse response = new FeedItemResponse();
        response.result = new FeedItem();
        response.result.id = feedId;
        listener.onComplete(response);
    }
}
