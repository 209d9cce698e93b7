package com.pelvolix.zzb.wyzzb.bean;

/**
 * A question of a mock paper: chapterflag is the paper, sectionflag its part.
 */
public class ComSimulatePaper extends ComChapterPaper {
}
