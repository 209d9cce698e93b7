package com.umeng.comm.core.beans;

import java.io.Serializable;

/**
 * Stand-in for the Umeng community SDK (sign-in and community service, not rebuilt): 
 * a signed-in user and the points the community gave them.
 */
public class CommUser implements Serializable {
    public int point;
}
