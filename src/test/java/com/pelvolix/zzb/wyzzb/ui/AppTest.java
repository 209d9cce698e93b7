package com.pelvolix.zzb.wyzzb.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelvolix.zzb.wyzzb.localbean.LocalComChapterPaper;
import com.umeng.comm.core.beans.CommConfig;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app on the sample backend store, signed out, and drives it as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void signedOutOnSampleStore() {
        System.setProperty("bmob.data", "stubs/bmob");
        CommConfig.getConfig().loginedUser = null;
    }

    static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /** Starts the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static ActivityController<? extends Activity> open(Intent intent) throws ClassNotFoundException {
        return start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Hands a SINGLE_TOP intent to the screen on top, which the system pauses around onNewIntent. */
    static void deliver(ActivityController<? extends Activity> controller, Intent intent) {
        controller.pause().newIntent(intent).resume();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every text shown under the view, one per line. */
    static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** Stores wrong questions 1..count of chapter 1 in the table, as an exam screen would. */
    static void seed(Class<? extends LocalComChapterPaper> table, int count) {
        for (int i = 1; i <= count; i++) {
            new Gson().fromJson("{indexID:" + i + ",chapterflag:1,sectionflag:1,question:'问题" + i
                    + "',optionA:'甲',optionB:'乙',optionC:'丙',optionD:'丁',correctcode:'A',analysis:'解析" + i + "'}", table).save();
        }
    }
}
