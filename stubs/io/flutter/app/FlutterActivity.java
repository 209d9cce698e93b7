/*
 * A plain activity: unlike Flutter's, it starts no engine or Flutter view.
 */
package io.flutter.app;

import android.app.Activity;
import android.util.Log;

import io.flutter.plugin.common.PluginRegistry;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Flutter engine's host activity (not rebuilt): a plain activity that hands out
 * one registrar per plugin key and logs each claim. A key claimed twice in one activity throws.
 */
public class FlutterActivity extends Activity implements PluginRegistry {
    private final Set<String> pluginKeys = new HashSet<>();

    @Override
    public Registrar registrarFor(String pluginKey) {
        if (!pluginKeys.add(pluginKey)) {
            throw new IllegalStateException("Plugin key " + pluginKey + " is already in use");
        }
        Log.i("FlutterActivity", "registrarFor " + pluginKey);
        return new Registrar() {
            @Override
            public Activity activity() {
                return FlutterActivity.this;
            }
        };
    }
}
