package com.umeng.comm.core.listeners;

/**
 * Stand-in for the Umeng community SDK (sign-in and community service, not rebuilt): 
 * the callbacks of its requests.
 */
public class Listeners {
    public interface FetchListener<T> {
        void onStart();

        void onComplete(T response);
    }
}
