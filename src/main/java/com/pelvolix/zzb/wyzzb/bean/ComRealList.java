/*
 * Holds one paper title. toString returns it, so an ArrayAdapter row shows the title, while ordeby
 * only sorts the query.
 */
package com.pelvolix.zzb.wyzzb.bean;

import cn.bmob.v3.BmobObject;

/**
 * A past exam paper, listed in ordeby order.
 */
public class ComRealList extends BmobObject {
    private String title;
    private Integer ordeby;

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return title;
    }
}
