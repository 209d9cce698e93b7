/*
 * Runs one quiz screen: it loads the questions, wraps each in an AnswerCard, shows one card at a
 * time and records one choice per card. onCreate wires the views, then start reads the intent
 * extras. When the extras bring no cards, loadQuestions queries the backend and PaperListener
 * copies each row into the class from newLocalPaper before showQuestions builds the cards. Every
 * redraw goes through moveTo. Subclasses override the four hooks to change where questions come
 * from and where they go.
 */
package com.pelvolix.zzb.wyzzb.ui;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import com.pelvolix.zzb.wyzzb.R;
import com.pelvolix.zzb.wyzzb.bean.AnswerCard;
import com.pelvolix.zzb.wyzzb.bean.ComChapterPaper;
import com.pelvolix.zzb.wyzzb.fragment.ComChapterAnswerCardFragment;
import com.pelvolix.zzb.wyzzb.localbean.LocalComChapterPaper;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Chapter practice: the questions of section value[1] of chapter value[0], answered one by one.
 * A wrong choice is kept in LocalComChapterPaper. With option 2 and the "answerCards" of a report
 * it shows their review: the right option, the user's choice and the analysis. The screens of the
 * other exams extend this one and change only their questions, their table and their answer sheet.
 */
public class ComChapterExameActivity extends BaseActivity {
    /**
     * Index i of CODES, OPTION_IDS and options stands for the same option, so option_c's view and
     * the code "C" share index 2.
     */
    private static final String[] CODES = {"A", "B", "C", "D"};
    private static final int[] OPTION_IDS = {R.id.option_a, R.id.option_b, R.id.option_c, R.id.option_d};
    private final TextView[] options = new TextView[4];
    private TextView questionView, answerView, analysisView;
    /**
     * When an intent brings cards, this list is replaced rather than refilled, so code must read
     * the field each time instead of keeping the old list.
     */
    protected ArrayList<AnswerCard> answerCards = new ArrayList<>();
    /**
     * Index of the shown card. While the list is empty it may hold an unclamped value; see moveTo.
     */
    private int current;
    /** 0 while answering, 2 in review. */
    private int option;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exame);
        setUpLeftMenu(1);
        setUpTitle(getIntent().getStringExtra("title"));
        setUpRightMenu("答题卡");
        rightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAnswerSheet();
            }
        });
        questionView = (TextView) findViewById(R.id.tv_question);
        answerView = (TextView) findViewById(R.id.tv_answer);
        analysisView = (TextView) findViewById(R.id.tv_analysis);
        for (int i = 0; i < options.length; i++) {
            // Copied to a final local so that each listener keeps its own code rather than the
            // loop counter.
            final String code = CODES[i];
            options[i] = (TextView) findViewById(OPTION_IDS[i]);
            options[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(code);
                }
            });
        }
        findViewById(R.id.btn_prev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveTo(current - 1);
            }
        });
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveTo(current + 1);
            }
        });
        // start runs before the check because an intent carrying "answerCards" already holds the
        // questions, and then nothing is loaded.
        start(getIntent());
        if (answerCards.isEmpty()) {
            loadQuestions(getIntent().getIntArrayExtra("value"));
        }
    }

    /** The answer sheet and the report come back here, at "startfrom", with their cards in review. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see these extras rather than the ones the screen
        // started with.
        setIntent(intent);
        start(intent);
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        // Reset on every intent, so an intent without "option" returns the screen to answering
        // mode.
        option = intent.getIntExtra("option", 0);
        List<AnswerCard> cards = (List<AnswerCard>) intent.getSerializableExtra("answerCards");
        if (cards != null) {
            answerCards = new ArrayList<>(cards);
        }
        moveTo(intent.getIntExtra("startfrom", 0));
    }

    protected void loadQuestions(int[] value) {
        // The empty braces make an anonymous subclass whose superclass keeps ComChapterPaper at
        // run time; a plain new PaperListener<ComChapterPaper>() would erase it. The subclasses
        // repeat this with their own paper class.
        findPapers(value, new PaperListener<ComChapterPaper>() {
        });
    }

    /** A new question of the table that keeps this screen's wrong answers. */
    protected LocalComChapterPaper newLocalPaper() {
        return new LocalComChapterPaper();
    }

    protected DialogFragment newAnswerSheet() {
        return new ComChapterAnswerCardFragment();
    }

    /** Keeps the question once in its table: no second row for its indexID and chapterflag. */
    protected void storeWrongAnswer(LocalComChapterPaper question) {
        DataSupport.deleteAll(question.getClass(), "indexID = ? and chapterflag = ?",
                String.valueOf(question.getIndexID()), String.valueOf(question.getChapterflag()));
        question.save();
    }

    protected <T extends ComChapterPaper> void findPapers(int[] value, PaperListener<T> listener) {
        BmobQuery<T> query = new BmobQuery<>();
        // value[0] is matched to chapterflag and value[1] to sectionflag, so {3, 2} loads section
        // 2 of chapter 3, sorted by indexID.
        query.addWhereEqualTo("chapterflag", value[0]);
        query.addWhereEqualTo("sectionflag", value[1]);
        query.order("indexID");
        query.findObjects(this, listener);
    }

    protected class PaperListener<T extends ComChapterPaper> extends FindListener<T> {
        @Override
        public void onSuccess(List<T> data) {
            List<LocalComChapterPaper> questions = new ArrayList<>();
            for (T paper : data) {
                // Each backend row becomes a fresh object of the screen's local class, so a later
                // storeWrongAnswer saves it to that class's table.
                questions.add(newLocalPaper().copyOf(paper));
            }
            showQuestions(questions);
        }

        @Override
        public void onError(int errorCode, String errorString) {
            showToast(errorString);
        }
    }

    protected void showQuestions(List<? extends LocalComChapterPaper> questions) {
        // Clearing first means a repeated load replaces the cards instead of adding to them.
        answerCards.clear();
        for (int i = 0; i < questions.size(); i++) {
            answerCards.add(new AnswerCard(i + 1, questions.get(i)));
        }
        // Redrawing at current applies a "startfrom" that arrived before the questions, because
        // moveTo kept it unclamped.
        moveTo(current);
    }

    private void choose(String code) {
        // A choice is ignored in review mode, before the questions arrive, and once this card is
        // answered, so the first choice is final.
        if (option == 2 || answerCards.isEmpty() || answerCards.get(current).getIsselected() == 1) {
            return;
        }
        AnswerCard card = answerCards.get(current);
        card.setMySelected(code);
        card.setIsselected(1);
        if (!code.equals(card.getCorrectcode())) {
            storeWrongAnswer(card.getQuestion());
        }
        moveTo(current);
    }

    private void moveTo(int position) {
        // current takes the raw position before the empty check, so a start position survives
        // until showQuestions calls moveTo again.
        current = position;
        if (answerCards.isEmpty()) {
            return;
        }
        // Clamps into the list: with 5 cards, position 7 gives 4 and -1 gives 0, so the prev and
        // next buttons stop at the ends.
        current = Math.max(0, Math.min(position, answerCards.size() - 1));
        AnswerCard card = answerCards.get(current);
        LocalComChapterPaper question = card.getQuestion();
        String[] texts = {question.getOptionA(), question.getOptionB(), question.getOptionC(), question.getOptionD()};
        questionView.setText(card.getIndex() + ". " + question.getQuestion());
        for (int i = 0; i < options.length; i++) {
            options[i].setText(CODES[i] + ". " + texts[i]);
            options[i].setSelected(CODES[i].equals(card.getMySelected()));
        }
        // An empty choice reads 未作答, meaning unanswered. Review shows the choice beside the right
        // code, while answering mode shows it only once isselected is 1.
        String choice = card.getMySelected().equals("") ? "未作答" : card.getMySelected();
        if (option == 2) {
            answerView.setText("正确答案：" + card.getCorrectcode() + "  你的选择：" + choice);
            analysisView.setText("解析：" + question.getAnalysis());
        } else {
            answerView.setText(card.getIsselected() == 1 ? "你的选择：" + choice : "");
            analysisView.setText("");
        }
    }

    private void showAnswerSheet() {
        if (answerCards.isEmpty()) {
            return;
        }
        // Counts the cards whose choice equals the right code. With 10 cards of which 7 match,
        // correctcount is 7, and the sheet gets the full card list under "number".
        int correctcount = 0;
        for (AnswerCard card : answerCards) {
            if (card.getMySelected().equals(card.getCorrectcode())) {
                correctcount++;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("number", answerCards);
        bundle.putInt("correctcount", correctcount);
        DialogFragment answerSheet = newAnswerSheet();
        answerSheet.setArguments(bundle);
        answerSheet.show(getFragmentManager(), "answerCard");
    }
}
