package com.umeng.comm.core.beans;

/**
 * Stand-in for the Umeng community SDK (sign-in and community service, not rebuilt): 
 * a community topic; the app only declares one.
 */
public class Topic {
}
