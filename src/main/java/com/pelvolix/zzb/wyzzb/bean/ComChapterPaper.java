/*
 * Holds one backend question row as a read-only BmobObject. The exam screens never show it
 * directly: they copy it into a LocalComChapterPaper, whose copyOf reads every getter. The
 * past-paper and mock-paper classes reuse these fields unchanged.
 */
package com.pelvolix.zzb.wyzzb.bean;

import cn.bmob.v3.BmobObject;

/**
 * A question of chapter practice: section sectionflag of chapter chapterflag, in indexID order.
 * correctcode is the right option, A to D.
 */
public class ComChapterPaper extends BmobObject {
    /**
     * These boxed Integers can come back null, but copyOf unboxes indexID, chapterflag and
     * sectionflag into ints, so all three must be set on every row that is loaded.
     */
    private Integer indexID;
    private Integer chapterflag;
    private Integer sectionflag;
    private String question;
    private String optionA;
    private String optionB;
    private String optionC;
    private String optionD;
    private String correctcode;
    private String analysis;

    public Integer getIndexID() {
        return indexID;
    }

    public Integer getChapterflag() {
        return chapterflag;
    }

    public Integer getSectionflag() {
        return sectionflag;
    }

    public String getQuestion() {
        return question;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public String getCorrectcode() {
        return correctcode;
    }

    public String getAnalysis() {
        return analysis;
    }
}
