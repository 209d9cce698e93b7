package com.umeng.comm.core;

import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.FeedItemResponse;

/**
 * Stand-in for the Umeng community SDK (sign-in and community service, not rebuilt): 
 * the community requests the app makes.
 */
public interface CommunitySDK {
    /**
     * Only one of the real SDK's many requests is declared.
     */
    void fetchFeedWithId(String feedId, Listeners.FetchListener<FeedItemResponse> listener);
}
