/*
 * Holds one section. toString returns listchapter, the text its row shows in
 * ExpandableComChapterAdapter, and Serializable lets it be put in a Bundle.
 */
package com.pelvolix.zzb.wyzzb.bean;

import java.io.Serializable;

/**
 * A section of a chapter. flag is the number of points a user needs to open it.
 */
public class listContent implements Serializable {
    private String listchapter;
    private String flag;

    public String getListchapter() {
        return listchapter;
    }

    public String getFlag() {
        return flag;
    }

    @Override
    public String toString() {
        return listchapter;
    }
}
