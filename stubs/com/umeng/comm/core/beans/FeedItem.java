package com.umeng.comm.core.beans;

import java.io.Serializable;

/**
 * Stand-in for the Umeng community SDK (sign-in and community service, not rebuilt): 
 * a community feed, known by its id.
 */
public class FeedItem implements Serializable {
    public String id;
}
