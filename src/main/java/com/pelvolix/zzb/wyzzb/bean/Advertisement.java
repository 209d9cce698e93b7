/*
 * Holds one banner slide as a BmobObject whose fields take the backend columns of the same names.
 * The fields are read and written only through the plain getters and setters.
 */
package com.pelvolix.zzb.wyzzb.bean;

import cn.bmob.v3.BmobObject;

/**
 * A banner slide. isAd 2 opens feedId as a web address, isAd 3 opens the community feed feedId.
 */
public class Advertisement extends BmobObject {
    private String feedId;
    private String date;
    private String title;
    private String topicFrom;
    private String topic;
    private String imgUrl;
    /**
     * This is an Integer, so it is null when the column is empty. Comparing it with an int literal
     * unboxes it and throws a NullPointerException in that case.
     */
    private Integer isAd;

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopicFrom() {
        return topicFrom;
    }

    public void setTopicFrom(String topicFrom) {
        this.topicFrom = topicFrom;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Integer getIsAd() {
        return isAd;
    }

    public void setIsAd(Integer isAd) {
        this.isAd = isAd;
    }
}
