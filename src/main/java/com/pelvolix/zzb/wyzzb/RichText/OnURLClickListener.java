/*
 * Callback given a clicked URL, returning a boolean.
 */
package com.pelvolix.zzb.wyzzb.RichText;

public interface OnURLClickListener {
    boolean urlClicked(String url);
}
