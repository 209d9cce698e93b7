/*
 * Runs a mock paper through the same exam flow. It overrides only the backend class queried, the
 * local class that stores wrong answers and the answer sheet that opens.
 */
package com.pelvolix.zzb.wyzzb.ui;

import android.app.DialogFragment;

import com.pelvolix.zzb.wyzzb.bean.ComSimulatePaper;
import com.pelvolix.zzb.wyzzb.fragment.ComSimulateAnswerCardFragment;
import com.pelvolix.zzb.wyzzb.localbean.LocalComChapterPaper;
import com.pelvolix.zzb.wyzzb.localbean.LocalComSimulatePaper;

/**
 * A mock paper: its questions come from ComSimulatePaper and wrong answers go to
 * LocalComSimulatePaper.
 */
public class ComSimulateExameActivity extends ComChapterExameActivity {
    @Override
    protected void loadQuestions(int[] value) {
        // The empty braces keep ComSimulatePaper as the listener's type argument at run time.
        findPapers(value, new PaperListener<ComSimulatePaper>() {
        });
    }

    @Override
    protected LocalComChapterPaper newLocalPaper() {
        return new LocalComSimulatePaper();
    }

    @Override
    protected DialogFragment newAnswerSheet() {
        return new ComSimulateAnswerCardFragment();
    }
}
