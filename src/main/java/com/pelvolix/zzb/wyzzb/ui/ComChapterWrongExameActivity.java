/*
 * Reuses the exam screen on questions already stored on the device. loadQuestions ignores value
 * and shows every stored row of newLocalPaper()'s class at once, with no backend call.
 */
package com.pelvolix.zzb.wyzzb.ui;

import android.app.DialogFragment;

import com.pelvolix.zzb.wyzzb.fragment.ComWrongChapterCardFragment;
import com.pelvolix.zzb.wyzzb.localbean.LocalComChapterPaper;

import org.litepal.crud.DataSupport;

/**
 * The stored wrong questions of chapter practice, answered again. They stay stored whatever the
 * answer; the list screen deletes them.
 */
public class ComChapterWrongExameActivity extends ComChapterExameActivity {
    @Override
    protected void loadQuestions(int[] value) {
        showQuestions(DataSupport.findAll(newLocalPaper().getClass()));
    }

    /**
     * Left empty, so a second wrong answer neither deletes nor saves the stored row again.
     */
    @Override
    protected void storeWrongAnswer(LocalComChapterPaper question) {
    }

    @Override
    protected DialogFragment newAnswerSheet() {
        return new ComWrongChapterCardFragment();
    }
}
