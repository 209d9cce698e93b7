package com.pelvolix.zzb.wyzzb.bean;

/**
 * A mock exam paper, listed in ordeby order.
 */
public class ComSimulateList extends ComRealList {
}
