package cn.smssdk.flutter;

import android.util.Log;

import io.flutter.plugin.common.PluginRegistry;

/**
 * Stand-in for the Mob SMS Flutter plugin (SMS service, not rebuilt): logs its registration and
 * its recycling.
 */
public class MobsmsPlugin {
    /**
     * Only logs; the real plugin sets up its method channel here.
     */
    public static void registerWith(PluginRegistry.Registrar registrar) {
        Log.i("MobsmsPlugin", "registerWith " + registrar.activity().getClass().getName());
    }

    public static void recycle() {
        Log.i("MobsmsPlugin", "recycle");
    }
}
