package com.pelvolix.zzb.wyzzb.bean;

/**
 * A question of a past paper: chapterflag is the paper, sectionflag its part.
 */
public class ComRealPaper extends ComChapterPaper {
}
