/*
 * Inherits the re-answering of stored questions and changes only the class that is read and the
 * answer sheet that opens.
 */
package com.pelvolix.zzb.wyzzb.ui;

import android.app.DialogFragment;

import com.pelvolix.zzb.wyzzb.fragment.ComWrongRealCardFragment;
import com.pelvolix.zzb.wyzzb.localbean.LocalComChapterPaper;
import com.pelvolix.zzb.wyzzb.localbean.LocalComRealPaper;

/**
 * The stored wrong questions of the past papers, answered again.
 */
public class ComRealWrongExameActivity extends ComChapterWrongExameActivity {
    /**
     * The parent's findAll uses this object's class, so this choice decides which stored rows
     * appear.
     */
    @Override
    protected LocalComChapterPaper newLocalPaper() {
        return new LocalComRealPaper();
    }

    @Override
    protected DialogFragment newAnswerSheet() {
        return new ComWrongRealCardFragment();
    }
}
