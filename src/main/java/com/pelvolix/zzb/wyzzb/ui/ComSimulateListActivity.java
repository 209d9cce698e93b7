/*
 * Reuses the paper list for mock papers. The parent's onCreate and click handler call queryPapers
 * and exameActivity, so these overrides take effect there.
 */
package com.pelvolix.zzb.wyzzb.ui;

import android.os.Bundle;

import com.pelvolix.zzb.wyzzb.bean.ComSimulateList;

/**
 * 模拟考试: the mock papers, under their own title whatever the extras carry.
 */
public class ComSimulateListActivity extends ComRealListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so it replaces the title set from the extra.
        setUpTitle("模拟考试");
    }

    @Override
    protected void queryPapers() {
        findPapers(new PaperListListener<ComSimulateList>() {
        });
    }

    @Override
    protected Class<? extends ComChapterExameActivity> exameActivity() {
        return ComSimulateExameActivity.class;
    }
}
