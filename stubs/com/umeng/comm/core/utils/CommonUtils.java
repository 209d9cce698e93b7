package com.umeng.comm.core.utils;

import android.content.Context;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;

/**
 * Stand-in for the Umeng community SDK (sign-in and community service, not rebuilt): 
 * tells the signed-in user.
 */
public class CommonUtils {
    public static CommUser getLoginUser(Context context) {
        return CommConfig.getConfig().loginedUser;
    }

    public static boolean isLogin(Context context) {
        return getLoginUser(context) != null;
    }
}
