/*
 * Hosts the Flutter app, registering plugins and passing the Mob SDK credentials at creation and
 * releasing the SMS plugin at destruction.
 */
package com.evtaro.tech.flutter_quexue;

import android.os.Bundle;

import cn.smssdk.flutter.MobsmsPlugin;

import com.mob.MobSDK;

import io.flutter.app.FlutterActivity;
import io.flutter.plugins.GeneratedPluginRegistrant;

public class MainActivity extends FlutterActivity {

    private static final String MOB_APPKEY = "YOUR_MOB_APPKEY";
    private static final String MOB_APPSECRET = "YOUR_MOB_APPSECRET";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GeneratedPluginRegistrant.registerWith(this);
        // The SMS plugin is registered by hand under its own registrar key, apart from the
        // generated registrations.
        MobsmsPlugin.registerWith(registrarFor("com.mob.smssdk"));
        MobSDK.init(this, MOB_APPKEY, MOB_APPSECRET);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MobsmsPlugin.recycle();
    }
}
