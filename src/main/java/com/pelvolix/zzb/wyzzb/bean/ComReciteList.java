package com.pelvolix.zzb.wyzzb.bean;

/**
 * Has no fields or methods, so it can only be used as a type.
 */
public class ComReciteList {
}
