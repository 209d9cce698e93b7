package com.mob;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Mob SDK (SMS service, not rebuilt): logs the key and secret it is started with.
 */
public class MobSDK {
    /**
     * Only logs, where the real SDK initialises itself.
     */
    public static void init(Context context, String appKey, String appSecret) {
        Log.i("MobSDK", "init " + context.getPackageName() + " appKey=" + appKey + " appSecret=" + appSecret);
    }
}
