/*
 * Holds one encyclopedia section as a BmobObject subclass: a subtitle, the EncyclopediaList
 * entries under it and an ordeby number, each with a plain getter and setter.
 */
package com.pelvolix.zzb.wyzzb.bean;

import cn.bmob.v3.BmobObject;

import java.util.List;

public class Encyclopedia extends BmobObject {
    private String SubTitle;
    private List<EncyclopediaList> EncyclopediaList;
    /**
     * This is an Integer rather than an int, so an unset order stays null and getOrdeby can return
     * null.
     */
    private Integer ordeby;

    public Integer getOrdeby() {
        return ordeby;
    }

    public void setOrdeby(Integer ordeby) {
        this.ordeby = ordeby;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public List<EncyclopediaList> getEncyclopediaList() {
        return EncyclopediaList;
    }

    public void setEncyclopediaList(List<EncyclopediaList> encyclopediaList) {
        EncyclopediaList = encyclopediaList;
    }
}
