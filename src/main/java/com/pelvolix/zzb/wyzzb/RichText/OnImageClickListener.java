/*
 * Callback receiving the list of image URLs and the clicked position.
 */
package com.pelvolix.zzb.wyzzb.RichText;

import java.util.List;

public interface OnImageClickListener {
    void imageClicked(List<String> imageUrls, int position);
}
