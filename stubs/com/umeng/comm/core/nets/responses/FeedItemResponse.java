package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.beans.FeedItem;

/**
 * Stand-in for the Umeng community SDK (sign-in and community service, not rebuilt): 
 * the answer to a feed fetch.
 */
public class FeedItemResponse {
    public FeedItem result;
}
