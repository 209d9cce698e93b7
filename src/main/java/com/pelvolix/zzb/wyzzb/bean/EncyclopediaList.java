package com.pelvolix.zzb.wyzzb.bean;

/**
 * An entry of Encyclopedia; nothing reads its content.
 */
public class EncyclopediaList {
}
