package com.evtaro.tech.flutter_quexue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static String logged(String tag) {
        StringBuilder messages = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.append(item.msg).append('\n');
        }
        return messages.toString();
    }

    @Test
    public void theLauncherRegistersTheSmsPluginAndRecyclesIt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("registerWith " + MainActivity.class.getName() + "\n", logged("GeneratedPluginRegistrant"));
        assertEquals("registerWith " + MainActivity.class.getName() + "\n", logged("MobsmsPlugin"));
        assertEquals("init com.pelvolix.zzb.wyzzb appKey=YOUR_MOB_APPKEY appSecret=YOUR_MOB_APPSECRET\n", logged("MobSDK"));
        assertThrows(IllegalStateException.class, () -> controller.get().registrarFor("com.mob.smssdk"));
        controller.pause().stop().destroy();
        assertEquals("recycle", ShadowLog.getLogsForTag("MobsmsPlugin").get(1).msg);
    }
}
