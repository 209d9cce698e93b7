package com.pelvolix.zzb.wyzzb.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.pelvolix.zzb.wyzzb.R;
import com.pelvolix.zzb.wyzzb.bean.AnswerCard;
import com.pelvolix.zzb.wyzzb.fragment.AnswerCardChapterWrongFragment;
import com.pelvolix.zzb.wyzzb.fragment.ComChapterResultCardFragment;
import com.pelvolix.zzb.wyzzb.fragment.ComRealResultCardFragment;
import com.pelvolix.zzb.wyzzb.fragment.ComSimulateResultCardFragment;
import com.pelvolix.zzb.wyzzb.fragment.ComWrongChapterResultCardFragment;
import com.pelvolix.zzb.wyzzb.fragment.ComWrongRealResultCardFragment;
import com.pelvolix.zzb.wyzzb.fragment.ComWrongSimulateResultCardFragment;
import com.pelvolix.zzb.wyzzb.fragment.ResultCardChapterWrongFragment;
import com.pelvolix.zzb.wyzzb.localbean.LocalComChapterPaper;
import com.pelvolix.zzb.wyzzb.localbean.LocalComRealPaper;
import com.pelvolix.zzb.wyzzb.localbean.LocalComSimulatePaper;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExamTest extends AppTest {
    private static final int[] OPTIONS = {R.id.option_a, R.id.option_b, R.id.option_c, R.id.option_d};

    private static Intent exam(int chapter, int section) {
        return new Intent().putExtra("title", "练习").putExtra("value", new int[]{chapter, section});
    }

    private static View option(ComChapterExameActivity exam, String code) {
        return exam.findViewById(OPTIONS[code.charAt(0) - 'A']);
    }

    private static String wrongCode(AnswerCard card) {
        return card.getCorrectcode().equals("A") ? "B" : "A";
    }

    /** The drawable each grid cell is drawn on. */
    private static List<Integer> cells(DialogFragment fragment) {
        RecyclerView grid = (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
        List<Integer> backgrounds = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            backgrounds.add(shadowOf(grid.findViewHolderForAdapterPosition(i).itemView.getBackground()).getCreatedFromResId());
        }
        return backgrounds;
    }

    private static DialogFragment fragment(ComChapterExameActivity exam, String tag) {
        return (DialogFragment) exam.getFragmentManager().findFragmentByTag(tag);
    }

    private static void openSheet(ComChapterExameActivity exam) {
        click(exam.rightMenu);
    }

    /** Hands the paper in from the sheet: 交卷, then 确认 (the dialog_cancle view) on 确定交卷吗？. */
    private static DialogFragment handIn(ComChapterExameActivity exam) {
        click(fragment(exam, "answerCard").getView().findViewById(R.id.left_main_menu));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定交卷吗？", text(confirm.getWindow().getDecorView(), R.id.dialog_content));
        click(confirm.findViewById(R.id.dialog_cancle));
        return fragment(exam, "dialog_fragment");
    }

    /**
     * Answers question 1 right, question 2 wrong and leaves question 3, checks the sheet, hands in,
     * checks the report, and opens the review.
     */
    private static void answerHandInAndReview(ActivityController<? extends ComChapterExameActivity> controller,
                                              Class<? extends DialogFragment> report) {
        ComChapterExameActivity exam = controller.get();
        List<AnswerCard> cards = exam.answerCards;
        assertEquals(3, cards.size());
        assertTrue(text(exam.getWindow().getDecorView(), R.id.tv_question).startsWith("1. " + cards.get(0).getQuestion().getQuestion()));
        assertEquals("A. " + cards.get(0).getQuestion().getOptionA(), text(exam.getWindow().getDecorView(), R.id.option_a));
        click(option(exam, cards.get(0).getCorrectcode()));
        assertEquals(1, cards.get(0).getIsselected());
        click(exam.findViewById(R.id.btn_next));
        click(option(exam, wrongCode(cards.get(1))));
        click(exam.findViewById(R.id.btn_next));
        assertTrue(text(exam.getWindow().getDecorView(), R.id.tv_question).startsWith("3. "));

        openSheet(exam);
        assertEquals(List.of(R.drawable.answer_btn_paper_right, R.drawable.answer_btn_paper_right, R.drawable.answer_btn_not_answered),
                cells(fragment(exam, "answerCard")));
        DialogFragment result = handIn(exam);
        assertEquals(report, result.getClass());
        View view = result.getView();
        assertEquals("1", text(view, R.id.correct_tv));
        assertEquals("3", text(view, R.id.tv_sum));
        assertEquals(R.drawable.new_report_failed, shadowOf(((android.widget.ImageView) view.findViewById(R.id.new_report_failed)).getDrawable()).getCreatedFromResId());
        assertEquals(List.of(R.drawable.answer_btn_right, R.drawable.answer_btn_wrong, R.drawable.answer_btn_wrong), cells(result));
        assertEquals(List.of(2, 0, 0), List.of(cards.get(0).getCorrectSelected(), cards.get(1).getCorrectSelected(), cards.get(2).getCorrectSelected()));

        click(view.findViewById(R.id.tv_all));
        Intent review = next(exam);
        assertEquals(exam.getClass().getName(), review.getComponent().getClassName());
        assertEquals(2, review.getIntExtra("option", 0));
        assertTrue((review.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        deliver(controller, review);
        View screen = exam.getWindow().getDecorView();
        AnswerCard first = exam.answerCards.get(0);
        assertTrue(text(screen, R.id.tv_question).startsWith("1. "));
        assertEquals("正确答案：" + first.getCorrectcode() + "  你的选择：" + first.getCorrectcode(), text(screen, R.id.tv_answer));
        assertEquals("解析：" + first.getQuestion().getAnalysis(), text(screen, R.id.tv_analysis));
        click(exam.findViewById(R.id.btn_next));
        click(exam.findViewById(R.id.btn_next));
        assertEquals("正确答案：" + exam.answerCards.get(2).getCorrectcode() + "  你的选择：未作答", text(screen, R.id.tv_answer));
        click(option(exam, "D"));
        assertEquals("", exam.answerCards.get(2).getMySelected());
    }

    @Test
    public void chapterPracticeIsAnsweredHandedInAndReviewed() {
        ActivityController<ComChapterExameActivity> controller = start(ComChapterExameActivity.class, exam(1, 1));
        assertEquals("练习", text(controller.get().getWindow().getDecorView(), R.id.actionbar_title));
        answerHandInAndReview(controller, ComChapterResultCardFragment.class);
        assertEquals(1, DataSupport.count(LocalComChapterPaper.class));
        assertEquals(0, DataSupport.count(LocalComRealPaper.class));
    }

    @Test
    public void pastPaperIsAnsweredHandedInAndReviewed() {
        answerHandInAndReview(start(ComRealExameActivity.class, exam(2, 1)), ComRealResultCardFragment.class);
        List<LocalComRealPaper> stored = DataSupport.findAll(LocalComRealPaper.class);
        assertEquals(1, stored.size());
        assertEquals(2, stored.get(0).getChapterflag());
        assertEquals(0, DataSupport.count(LocalComChapterPaper.class));
    }

    @Test
    public void mockPaperIsAnsweredHandedInAndReviewed() {
        answerHandInAndReview(start(ComSimulateExameActivity.class, exam(1, 1)), ComSimulateResultCardFragment.class);
        assertEquals(1, DataSupport.count(LocalComSimulatePaper.class));
    }

    @Test
    public void chapterWrongQuestionsAreAnsweredAgainAndStayStored() {
        seed(LocalComChapterPaper.class, 3);
        answerHandInAndReview(start(ComChapterWrongExameActivity.class, new Intent()), ComWrongChapterResultCardFragment.class);
        assertEquals(3, DataSupport.count(LocalComChapterPaper.class));
    }

    @Test
    public void pastPaperWrongQuestionsAreAnsweredAgain() {
        seed(LocalComRealPaper.class, 3);
        answerHandInAndReview(start(ComRealWrongExameActivity.class, new Intent()), ComWrongRealResultCardFragment.class);
        assertEquals(3, DataSupport.count(LocalComRealPaper.class));
    }

    @Test
    public void mockPaperWrongQuestionsAreAnsweredAgain() {
        seed(LocalComSimulatePaper.class, 3);
        answerHandInAndReview(start(ComSimulateWrongExameActivity.class, new Intent()), ComWrongSimulateResultCardFragment.class);
        assertEquals(3, DataSupport.count(LocalComSimulatePaper.class));
    }

    @Test
    public void aWrongAnswerIsStoredOnce() {
        for (int run = 0; run < 2; run++) {
            ComChapterExameActivity exam = start(ComChapterExameActivity.class, exam(1, 2)).get();
            click(option(exam, wrongCode(exam.answerCards.get(0))));
        }
        List<LocalComChapterPaper> stored = DataSupport.findAll(LocalComChapterPaper.class);
        assertEquals(1, stored.size());
        assertEquals(1, stored.get(0).getIndexID());
    }

    @Test
    public void theSheetCancelsAndItsCellsReturnToTheirQuestion() {
        ActivityController<ComRealExameActivity> controller = start(ComRealExameActivity.class, exam(1, 1));
        ComRealExameActivity exam = controller.get();
        openSheet(exam);
        click(fragment(exam, "answerCard").getView().findViewById(R.id.left_main_menu));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(fragment(exam, "answerCard").getDialog().isShowing());
        assertNull(fragment(exam, "dialog_fragment"));

        RecyclerView grid = (RecyclerView) fragment(exam, "answerCard").getView().findViewById(R.id.recycler_view);
        click(grid.findViewHolderForAdapterPosition(2).itemView);
        Intent back = next(exam);
        assertEquals(ComRealExameActivity.class.getName(), back.getComponent().getClassName());
        deliver(controller, back);
        assertEquals("3. RAM 的特点是？", text(exam.getWindow().getDecorView(), R.id.tv_question));
        assertNull(fragment(exam, "answerCard"));

        openSheet(exam);
        click(fragment(exam, "answerCard").getView().findViewById(R.id.actionbar_left_menu));
        assertNull(fragment(exam, "answerCard"));
    }

    /** Going to the background closes each sheet; its 确定交卷吗？ prompt, still open, hands in on return. */
    @Test
    public void theHandInPromptStillHandsInAfterTheAppReturns() {
        seed(LocalComChapterPaper.class, 1);
        seed(LocalComRealPaper.class, 1);
        seed(LocalComSimulatePaper.class, 1);
        for (Class<? extends ComChapterExameActivity> screen : List.of(ComChapterExameActivity.class, ComRealExameActivity.class,
                ComSimulateExameActivity.class, ComChapterWrongExameActivity.class, ComRealWrongExameActivity.class, ComSimulateWrongExameActivity.class)) {
            ActivityController<? extends ComChapterExameActivity> controller = start(screen, exam(1, 1));
            ComChapterExameActivity exam = controller.get();
            openSheet(exam);
            click(fragment(exam, "answerCard").getView().findViewById(R.id.left_main_menu));
            Dialog confirm = ShadowDialog.getLatestDialog();
            controller.pause().stop().restart().start().resume();
            idle();
            assertNull(fragment(exam, "answerCard"));
            click(confirm.findViewById(R.id.dialog_cancle));
            assertTrue(fragment(exam, "dialog_fragment").getDialog().isShowing());
        }
    }

    /** The report's exits: tv_all, the back arrow and the back key open the review; 关闭 only closes. */
    @Test
    public void theReportOpensTheReviewOrOnlyCloses() {
        ActivityController<ComSimulateExameActivity> controller = start(ComSimulateExameActivity.class, exam(2, 1));
        ComSimulateExameActivity exam = controller.get();
        for (int exit = 0; exit < 4; exit++) {
            openSheet(exam);
            DialogFragment report = handIn(exam);
            if (exit == 0) {
                click(report.getView().findViewById(R.id.tv_all));
            } else if (exit == 1) {
                click(report.getView().findViewById(R.id.actionbar_left_menu));
            } else if (exit == 2) {
                report.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                idle();
            } else {
                click(report.getView().findViewById(R.id.left_main_menu));
                assertNull(next(exam));
                assertFalse(report.isAdded());
                continue;
            }
            Intent review = next(exam);
            assertEquals(ComSimulateExameActivity.class.getName(), review.getComponent().getClassName());
            assertEquals(2, review.getIntExtra("option", 0));
            assertEquals(0, review.getIntExtra("startfrom", -1));
            assertEquals(3, ((List<?>) review.getSerializableExtra("answerCards")).size());
            deliver(controller, review);
            assertFalse(report.isAdded());
        }
    }

    @Test
    public void aReportCellOpensTheChapterScreenInReviewOfThatQuestion() throws Exception {
        ComRealExameActivity exam = start(ComRealExameActivity.class, exam(2, 1)).get();
        openSheet(exam);
        RecyclerView grid = (RecyclerView) handIn(exam).getView().findViewById(R.id.recycler_view);
        click(grid.findViewHolderForAdapterPosition(1).itemView);
        Intent cell = next(exam);
        assertEquals(ComChapterExameActivity.class.getName(), cell.getComponent().getClassName());
        View review = open(cell).get().getWindow().getDecorView();
        assertEquals("2. HTTP 默认端口是？", text(review, R.id.tv_question));
        assertEquals("正确答案：C  你的选择：未作答", text(review, R.id.tv_answer));
    }

    /** The report's grade: over half plus a third right is normal, over half smail, else failed. */
    @Test
    public void theReportGradesAtItsThresholds() {
        ComChapterExameActivity exam = start(ComChapterExameActivity.class, exam(1, 1)).get();
        int[][] rightAndImage = {{9, R.drawable.new_report_normal}, {8, R.drawable.new_report_smail},
                {6, R.drawable.new_report_smail}, {5, R.drawable.new_report_failed}};
        for (int[] grade : rightAndImage) {
            ArrayList<AnswerCard> cards = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                AnswerCard card = new AnswerCard(i + 1, exam.answerCards.get(0).getQuestion());
                card.setMySelected(i < grade[0] ? card.getCorrectcode() : wrongCode(card));
                cards.add(card);
            }
            ComChapterResultCardFragment report = new ComChapterResultCardFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("number", cards);
            report.setArguments(bundle);
            report.show(exam.getFragmentManager(), "grade");
            idle();
            assertEquals(String.valueOf(grade[0]), text(report.getView(), R.id.correct_tv));
            assertEquals(grade[1], shadowOf(((android.widget.ImageView) report.getView().findViewById(R.id.new_report_failed)).getDrawable()).getCreatedFromResId());
            report.dismiss();
            idle();
        }
    }

    @Test
    public void theFirstChapterWrongSheetAndReportStillWork() {
        ComChapterWrongExameActivity exam = start(ComChapterWrongExameActivity.class, new Intent()).get();
        seed(LocalComChapterPaper.class, 2);
        ArrayList<AnswerCard> cards = new ArrayList<>();
        for (LocalComChapterPaper question : DataSupport.findAll(LocalComChapterPaper.class)) {
            cards.add(new AnswerCard(cards.size() + 1, question));
        }
        cards.get(0).setMySelected("A");
        AnswerCardChapterWrongFragment sheet = new AnswerCardChapterWrongFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("number", cards);
        sheet.setArguments(bundle);
        sheet.show(exam.getFragmentManager(), "answerCard");
        idle();
        DialogFragment report = handIn(exam);
        assertEquals(ResultCardChapterWrongFragment.class, report.getClass());
        assertEquals("1", text(report.getView(), R.id.correct_tv));
        click(report.getView().findViewById(R.id.tv_all));
        assertEquals(ComChapterWrongExameActivity.class.getName(), next(exam).getComponent().getClassName());
    }
}
