package com.pelvolix.zzb.wyzzb.bean;

import cn.bmob.v3.BmobObject;

/**
 * A memory rhyme of the recite list: its title and its text, listed in ordeby order.
 */
public class ComReciteList extends BmobObject {
    private String title;
    private String content;
    private Integer ordeby;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
