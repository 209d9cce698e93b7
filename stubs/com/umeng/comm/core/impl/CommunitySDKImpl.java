package com.umeng.comm.core.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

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
 * grants points. A feed fetch answers later, on the main thread as a network fetch does, with a
 * feed of the asked id.
 */
public class CommunitySDKImpl implements CommunitySDK {
    private static final CommunitySDKImpl instance = new CommunitySDKImpl();

    public static CommunitySDKImpl getInstance() {
        return instance;
    }

    /**
     * Answers at once with no sign-in screen, where the Umeng SDK signs the user in through its
     * own login page and answers later.
     */
    public void login(Context context, LoginListener listener) {
        listener.onStart();
        CommUser user = new CommUser();
        CommConfig.getConfig().loginedUser = user;
        listener.onComplete(0, user);
    }

    @Override
    public void fetchFeedWithId(String feedId, final Listeners.FetchListener<FeedItemResponse> listener) {
        listener.onStart();
        final FeedItemResponse response = new FeedItemResponse();
        response.result = new FeedItem();
        response.result.id = feedId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
    }
}
