/*
 * Holds a question on the device as a LitePal DataSupport row. The exam screens fill a new one
 * from each backend row with copyOf, show it through AnswerCard and save it when the answer is
 * wrong; the wrong-question screens later read the rows back with findAll. Subclasses add no
 * fields. The store and load calls pass getClass(), so the subclass chosen decides which table is
 * used.
 */
package com.pelvolix.zzb.wyzzb.localbean;

import com.pelvolix.zzb.wyzzb.bean.ComChapterPaper;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * A question kept on the device: the chapter-practice question the user answered wrong.
 */
public class LocalComChapterPaper extends DataSupport implements Serializable {
    private int indexID;
    private int chapterflag;
    private int sectionflag;
    private String question;
    private String optionA;
    private String optionB;
    private String optionC;
    private String optionD;
    private String correctcode;
    private String analysis;

    /** Copies the question of a backend row into this one and returns it. */
    public LocalComChapterPaper copyOf(ComChapterPaper paper) {
        // Unboxing the backend's Integer fields here throws if any of the first three is null.
        // Returning this lets a caller write newLocalPaper().copyOf(paper) as one expression.
        indexID = paper.getIndexID();
        chapterflag = paper.getChapterflag();
        sectionflag = paper.getSectionflag();
        question = paper.getQuestion();
        optionA = paper.getOptionA();
        optionB = paper.getOptionB();
        optionC = paper.getOptionC();
        optionD = paper.getOptionD();
        correctcode = paper.getCorrectcode();
        analysis = paper.getAnalysis();
        return this;
    }

    public int getIndexID() {
        return indexID;
    }

    public int getChapterflag() {
        return chapterflag;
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
