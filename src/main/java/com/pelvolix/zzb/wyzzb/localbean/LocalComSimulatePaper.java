package com.pelvolix.zzb.wyzzb.localbean;

/**
 * A mock-paper question the user answered wrong.
 */
public class LocalComSimulatePaper extends LocalComChapterPaper {
}
