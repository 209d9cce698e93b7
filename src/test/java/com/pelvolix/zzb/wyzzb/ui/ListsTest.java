/*
 * Robolectric tests of the list screens: past and mock paper lists, the recite list, the
 * wrong-question book and the chapter wrong-question list. Rows are read by building each adapter
 * view and joining its texts. Taps go through performItemClick, and a long press is replayed as
 * real touch events. Wrong questions are LitePal rows that seed adds before a screen starts.
 * DataSupport.count checks the database itself, and replaying the lifecycle through the controller
 * checks that a returning screen reloads.
 */
package com.pelvolix.zzb.wyzzb.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.pelvolix.zzb.wyzzb.R;
import com.pelvolix.zzb.wyzzb.localbean.LocalComChapterPaper;
import com.pelvolix.zzb.wyzzb.localbean.LocalComSimulatePaper;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ListsTest extends AppTest {
    private static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.walist);
    }

    /**
     * Builds the row's view afresh from the adapter, so rows out of sight can be read too. A row
     * with two texts compares as both joined by a newline, as 章节练习\n2 below shows.
     */
    private static String row(Activity activity, int position) {
        return texts(list(activity).getAdapter().getView(position, null, list(activity))).trim();
    }

    /**
     * The position doubles as the row id.
     */
    private static void tap(Activity activity, int position) {
        list(activity).performItemClick(null, position, position);
        idle();
    }

    /** Holds a finger on the row past the long-press timeout, then lifts it. */
    private static void longPress(Activity activity, int position) {
        View row = list(activity).getChildAt(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list(activity).dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout()));
        list(activity).dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void pastPapersAreListedAndOpenTheirQuestions() throws Exception {
        Activity activity = start(ComRealListActivity.class, new Intent().putExtra("title", "历年真题")).get();
        assertEquals("历年真题", text(activity.getWindow().getDecorView(), R.id.actionbar_title));
        assertEquals("2025年3月真题", row(activity, 0));
        assertEquals("2025年9月真题", row(activity, 1));
        tap(activity, 1);
        Intent exam = next(activity);
        assertEquals(ComRealExameActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("2025年9月真题", exam.getStringExtra("title"));
        assertArrayEquals(new int[]{2, 1}, exam.getIntArrayExtra("value"));
        // The opened exam shows the first question of that paper.
        assertEquals("1. IP 地址 IPv4 由多少位二进制组成？", text(open(exam).get().getWindow().getDecorView(), R.id.tv_question));
    }

    @Test
    public void mockPapersAreListedUnderTheirOwnTitle() throws Exception {
        // The title extra is passed but ignored: the bar still reads 模拟考试.
        Activity activity = start(ComSimulateListActivity.class, new Intent().putExtra("title", "历年真题")).get();
        assertEquals("模拟考试", text(activity.getWindow().getDecorView(), R.id.actionbar_title));
        assertEquals("模拟试卷一", row(activity, 0));
        tap(activity, 0);
        Intent exam = next(activity);
        assertEquals(ComSimulateExameActivity.class.getName(), exam.getComponent().getClassName());
        assertArrayEquals(new int[]{1, 1}, exam.getIntArrayExtra("value"));
        assertEquals("1. 1KB 等于多少字节？", text(open(exam).get().getWindow().getDecorView(), R.id.tv_question));
    }

    @Test
    public void reciteRowsAreListedInOrderWithTheirText() {
        Activity activity = start(ComReciteListActivity.class, null).get();
        assertEquals(3, list(activity).getCount());
        assertEquals("计算机五大部件\n运控存输入输出，冯氏结构记心头", row(activity, 0));
        assertEquals("存储单位\n位字节千兆太，逐级乘以一千零二十四", row(activity, 1));
    }

    @Test
    public void theWrongBookCountsEachCategoryAndOpensIt() throws Exception {
        // This seeds two chapter wrong questions and none of the other kinds, which the counts
        // below mirror.
        seed(LocalComChapterPaper.class, 2);
        ActivityController<MainWrongListActivity> controller = start(MainWrongListActivity.class, null);
        Activity activity = controller.get();
        assertEquals("章节练习\n2", row(activity, 0));
        assertEquals("历年真题\n0", row(activity, 1));
        assertEquals("模拟考试\n0", row(activity, 2));
        // The three rows open three different screens. Each screen is started from its intent,
        // even for categories with nothing in them.
        Class<?>[] screens = {ComChapterWrongListActivity.class, ComRealWrongExameActivity.class, ComSimulateWrongExameActivity.class};
        for (int i = 0; i < screens.length; i++) {
            tap(activity, i);
            Intent intent = next(activity);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            open(intent);
        }
        seed(LocalComSimulatePaper.class, 1);
        // Leaving and returning, with no new onCreate, must recount, so the mock row rises from 0
        // to 1.
        controller.pause().stop().restart().start().resume();
        assertEquals("模拟考试\n1", row(activity, 2));
    }

    @Test
    public void aChapterWrongQuestionOpensAtItsPosition() throws Exception {
        seed(LocalComChapterPaper.class, 3);
        Activity activity = start(ComChapterWrongListActivity.class, null).get();
        assertEquals("错题集", text(activity.getWindow().getDecorView(), R.id.actionbar_title));
        assertEquals("2. 问题2", row(activity, 1));
        tap(activity, 1);
        Intent exam = next(activity);
        assertEquals(ComChapterWrongExameActivity.class.getName(), exam.getComponent().getClassName());
        // The start position is the tapped position, so the exam opens on the second question.
        assertEquals(1, exam.getIntExtra("startfrom", -1));
        assertEquals("2. 问题2", text(open(exam).get().getWindow().getDecorView(), R.id.tv_question));
    }

    /** A long press asks before deleting one question, and opens nothing; 清空错题 asks before emptying them all. */
    @Test
    public void chapterWrongQuestionsAreDeletedOrClearedOnlyOnConfirm() {
        seed(LocalComChapterPaper.class, 3);
        ActivityController<ComChapterWrongListActivity> controller = start(ComChapterWrongListActivity.class, null);
        ComChapterWrongListActivity activity = controller.get();
        // Cancel runs first, then confirm, so only the second long press may delete.
        for (String button : new String[]{"取消", "确认"}) {
            longPress(activity, 0);
            // A long press must not also open a screen.
            assertNull(next(activity));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("确定删除这道题吗？", text(dialog.getWindow().getDecorView(), R.id.dialog_content));
            click(dialog.findViewById(button.equals("确认") ? R.id.dialog_sure : R.id.dialog_cancle));
        }
        assertEquals(2, list(activity).getCount());
        // Rows are numbered by position, not by question, so the former second row is now 1.
        assertEquals("1. 问题2", row(activity, 0));
        // The deletion reaches the database, not just the adapter.
        assertEquals(2, DataSupport.count(LocalComChapterPaper.class));

        for (String button : new String[]{"取消", "确认"}) {
            click(activity.rightMenu);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("确定要清空题库吗？", text(dialog.getWindow().getDecorView(), R.id.dialog_content));
            View pressed = dialog.findViewById(button.equals("确认") ? R.id.dialog_sure : R.id.dialog_cancle);
            // The button found by id must carry the label being tested, so 确认 and 取消 are not
            // swapped.
            assertEquals(button, ((android.widget.TextView) pressed).getText().toString());
            click(pressed);
            // Cancel keeps both rows, and confirm empties the list.
            assertEquals(button.equals("确认") ? 0 : 2, list(activity).getCount());
        }
        assertEquals(0, DataSupport.count(LocalComChapterPaper.class));

        seed(LocalComChapterPaper.class, 1);
        // On return, the list reloads from the database and shows the newly seeded question.
        controller.pause().stop().restart().start().resume();
        assertEquals(1, list(activity).getCount());
        // endsWith ignores the number prefix.
        assertTrue(row(activity, 0).endsWith("问题1"));
    }
}
