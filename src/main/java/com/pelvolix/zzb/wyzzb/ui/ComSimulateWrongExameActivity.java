/*
 * Re-answers stored mock-paper questions. newLocalPaper picks the LocalComSimulatePaper rows that
 * the parent's loadQuestions reads, and newAnswerSheet picks the matching wrong-question sheet.
 */
package com.pelvolix.zzb.wyzzb.ui;

import android.app.DialogFragment;

import com.pelvolix.zzb.wyzzb.fragment.ComWrongSimulateCardFragment;
import com.pelvolix.zzb.wyzzb.localbean.LocalComChapterPaper;
import com.pelvolix.zzb.wyzzb.localbean.LocalComSimulatePaper;

/**
 * The stored wrong questions of the mock papers, answered again.
 */
public class ComSimulateWrongExameActivity extends ComChapterWrongExameActivity {
    @Override
    protected LocalComChapterPaper newLocalPaper() {
        return new LocalComSimulatePaper();
    }

    @Override
    protected DialogFragment newAnswerSheet() {
        return new ComWrongSimulateCardFragment();
    }
}
