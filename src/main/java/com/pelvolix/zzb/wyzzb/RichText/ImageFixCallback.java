/*
 * Callback receiving an ImageHolder and a boolean success flag.
 */
package com.pelvolix.zzb.wyzzb.RichText;

public interface ImageFixCallback {
	void onFix(ImageHolder holder, boolean success);
}
