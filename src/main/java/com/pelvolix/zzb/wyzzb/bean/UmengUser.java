/*
 * Carries one user's profile and account data as a BmobObject subclass: two phone fields, a
 * question type, a source, an index, a nickname, two school names, a QQ field, gender, a year, a
 * system flag, a username and a password. Each field has a plain getter and setter with no checks,
 * so any value, including null, is stored and returned exactly as given.
 */
package com.pelvolix.zzb.wyzzb.bean;

import cn.bmob.v3.BmobObject;

public class UmengUser extends BmobObject{
    private String phone;
    private String questiontype;
    private String source;
    /**
     * This is the only non-String field. As an Integer it stays null until set, and unboxing a
     * null getIndexID result into an int throws NullPointerException.
     */
    private Integer indexID;
    private String nickname;
    private String currentschool;
    private String wantschool;
    private String QQ;
    private String gender;
    /**
     * This field is separate from phone; neither setter touches the other field, so the two values
     * can differ.
     */
    private String phonenumber;
    private String whichyear;
    private String systemflag;
    private String username;
    /**
     * Like every other field, this is stored and returned exactly as given, with no transformation
     * in between.
     */
    private String password;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQuestiontype() {
        return questiontype;
    }

    public void setQuestiontype(String questiontype) {
        this.questiontype = questiontype;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Integer getIndexID() {
        return indexID;
    }

    public void setIndexID(Integer indexID) {
        this.indexID = indexID;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCurrentschool() {
        return currentschool;
    }

    public void setCurrentschool(String currentschool) {
        this.currentschool = currentschool;
    }

    public String getWantschool() {
        return wantschool;
    }

    public void setWantschool(String wantschool) {
        this.wantschool = wantschool;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getWhichyear() {
        return whichyear;
    }

    public void setWhichyear(String whichyear) {
        this.whichyear = whichyear;
    }

    public String getSystemflag() {
        return systemflag;
    }

    public void setSystemflag(String systemflag) {
        this.systemflag = systemflag;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
