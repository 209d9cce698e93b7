/*
 * Holds one chapter row. toString gives the chapter name, which ExpandableComChapterAdapter shows
 * as the group text and also uses as the key for that chapter's sections.
 */
package com.pelvolix.zzb.wyzzb.bean;

import cn.bmob.v3.BmobObject;

import java.util.List;

/**
 * A chapter of the question bank with its sections, listed in ordeby order.
 */
public class ComputerChapterList extends BmobObject {
    private String chapter;
    private Integer ordeby;
    private List<listContent> listContent;

    public String getChapter() {
        return chapter;
    }

    public List<listContent> getListContent() {
        return listContent;
    }

    @Override
    public String toString() {
        return chapter;
    }
}
