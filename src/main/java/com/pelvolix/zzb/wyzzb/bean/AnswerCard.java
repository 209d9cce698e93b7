/*
 * Pairs one LocalComChapterPaper with the user's answer to it. The exam screen makes one card per
 * question, numbered from 1, and passes the whole list through bundles and intents, which is why
 * both this class and its question are Serializable.
 */
package com.pelvolix.zzb.wyzzb.bean;

import com.pelvolix.zzb.wyzzb.localbean.LocalComChapterPaper;

import java.io.Serializable;

/**
 * One cell of an answer sheet: the question it stands for, the user's choice and, after the
 * report marks it, whether the choice was right (2) or left unanswered (0).
 */
public class AnswerCard implements Serializable {
    private int index;
    /**
     * Set to 1 once a choice is made; from then on the exam screen refuses a second choice for the
     * same question.
     */
    private int isselected;
    /**
     * Starts as an empty string, which the exam screen shows as unanswered.
     */
    private String mySelected = "";
    private int correctSelected;
    private LocalComChapterPaper question;

    public AnswerCard(int index, LocalComChapterPaper question) {
        this.index = index;
        this.question = question;
    }

    public int getIndex() {
        return index;
    }

    public int getIsselected() {
        return isselected;
    }

    public void setIsselected(int isselected) {
        this.isselected = isselected;
    }

    public String getMySelected() {
        return mySelected;
    }

    public void setMySelected(String mySelected) {
        this.mySelected = mySelected;
    }

    public String getCorrectcode() {
        return question.getCorrectcode();
    }

    public int getCorrectSelected() {
        return correctSelected;
    }

    public void setCorrectSelected(int correctSelected) {
        this.correctSelected = correctSelected;
    }

    public LocalComChapterPaper getQuestion() {
        return question;
    }
}
