/*
 * Keeps the exam flow of ComChapterExameActivity and swaps only three hooks: the backend class
 * queried, the local class wrong answers are saved as, and the answer sheet.
 */
package com.pelvolix.zzb.wyzzb.ui;

import android.app.DialogFragment;

import com.pelvolix.zzb.wyzzb.bean.ComRealPaper;
import com.pelvolix.zzb.wyzzb.fragment.ComRealAnswerCardFragment;
import com.pelvolix.zzb.wyzzb.localbean.LocalComChapterPaper;
import com.pelvolix.zzb.wyzzb.localbean.LocalComRealPaper;

/**
 * A past paper: its questions come from ComRealPaper and wrong answers go to LocalComRealPaper.
 */
public class ComRealExameActivity extends ComChapterExameActivity {
    @Override
    protected void loadQuestions(int[] value) {
        // The anonymous subclass keeps ComRealPaper as its type argument at run time, as in the
        // base class.
        findPapers(value, new PaperListener<ComRealPaper>() {
        });
    }

    @Override
    protected LocalComChapterPaper newLocalPaper() {
        return new LocalComRealPaper();
    }

    @Override
    protected DialogFragment newAnswerSheet() {
        return new ComRealAnswerCardFragment();
    }
}
