package com.umeng.comm.core.login;

import com.umeng.comm.core.beans.CommUser;

/**
 * Stand-in for the Umeng community SDK (sign-in and community service, not rebuilt): 
 * the answer to a sign-in; code 0 is success.
 */
public interface LoginListener {
    void onStart();

    void onComplete(int stCode, CommUser userInfo);
}
