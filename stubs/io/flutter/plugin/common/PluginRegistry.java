/*
 * Declares only registrarFor and a Registrar with activity(), far fewer members than Flutter's own
 * interfaces have.
 */
package io.flutter.plugin.common;

import android.app.Activity;

/**
 * Stand-in for the Flutter engine's host (not rebuilt): where plugins claim a registrar by key.
 */
public interface PluginRegistry {
    Registrar registrarFor(String pluginKey);

    interface Registrar {
        Activity activity();
    }
}
