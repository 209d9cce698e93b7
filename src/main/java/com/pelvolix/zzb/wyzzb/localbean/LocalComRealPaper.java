package com.pelvolix.zzb.wyzzb.localbean;

/**
 * A past-paper question the user answered wrong.
 */
public class LocalComRealPaper extends LocalComChapterPaper {
}
