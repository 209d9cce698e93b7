package com.pelvolix.zzb.wyzzb.RichText;

/**
 * An image of a rich text, handed to ImageFixCallback; nothing reads its content.
 */
public class ImageHolder {
}
