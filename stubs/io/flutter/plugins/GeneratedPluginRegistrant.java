package io.flutter.plugins;

import android.util.Log;

import io.flutter.plugin.common.PluginRegistry;

/**
 * Stand-in for the file the Flutter tool generates from the app's plugin list; the project names
 * no plugin for it, so it registers none and logs the call.
 */
public final class GeneratedPluginRegistrant {
    public static void registerWith(PluginRegistry registry) {
        Log.i("GeneratedPluginRegistrant", "registerWith " + registry.getClass().getName());
    }
}
