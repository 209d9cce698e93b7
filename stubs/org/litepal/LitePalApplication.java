package org.litepal;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the LitePal library (not served by any registry): the application class that
 * keeps the context DataSupport opens its database with.
 */
public class LitePalApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    /**
     * Gives null if onCreate has not run, where LitePal's getContext throws instead.
     */
    public static Context getContext() {
        return context;
    }
}
