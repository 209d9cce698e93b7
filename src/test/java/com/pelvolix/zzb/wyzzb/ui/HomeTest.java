/*
 * Robolectric tests of the home screen, MainActivity, and of ComChapterLisActivity, which both
 * read their banner and chapter rows through BmobQuery. BmobQuery serves tables from the folder
 * named by the bmob.data system property. So store writes table files into a per-test temporary
 * folder and points the property there, and clearing the property makes every uncached query fail.
 * That property and the signed-in user in CommConfig are process-wide, so each test sets the state
 * it needs before starting a screen.
 */
package com.pelvolix.zzb.wyzzb.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.daimajia.slider.library.SliderLayout;
import com.pelvolix.zzb.wyzzb.R;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.ui.activities.FeedDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static Activity home() {
        return start(MainActivity.class, null).get();
    }

    private static ExpandableListView chapters(Activity activity) {
        return (ExpandableListView) activity.findViewById(R.id.lvExp);
    }

    /** A backend store of the given tables, each a JSON array. */
    private void store(String... tablesAndRows) throws Exception {
        // Arguments come in pairs, a table name and then its rows, so store("Advertisement",
        // "[...]") writes Advertisement.json. An odd count ends in an
        // ArrayIndexOutOfBoundsException on the last name. The rows may use single quotes and bare
        // keys because BmobQuery parses them with Gson's lenient JsonParser.parseString.
        for (int i = 0; i < tablesAndRows.length; i += 2) {
            Files.write(new File(folder.getRoot(), tablesAndRows[i] + ".json").toPath(), tablesAndRows[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        // The property is set only after the files exist. The folder then holds only the tables
        // written in this test, and nothing here resets the property afterwards.
        System.setProperty("bmob.data", folder.getRoot().getPath());
    }

    /**
     * Looks through every dialog shown so far for one whose content's first child is a
     * ProgressBar, which is the shape of the CatLoadingView dialog. True means a loading dialog
     * appeared, and the assertion below also demands that it has since been dismissed.
     */
    private static boolean loadingShown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View content = dialog.getWindow().getDecorView().findViewById(android.R.id.content);
            if (content != null && ((ViewGroup) content).getChildAt(0) instanceof ProgressBar) {
                assertFalse(dialog.isShowing());
                return true;
            }
        }
        return false;
    }

    /**
     * Child rows get a flat list position only while their group is expanded, so the group is
     * expanded and laid out first. With group 0 collapsed, child 1 of group 1 sits at flat
     * position 3: header 0, header 1, then children 2 and 3.
     */
    private static void tapSection(Activity activity, int group, int child) {
        ExpandableListView list = chapters(activity);
        list.expandGroup(group);
        idle();
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // A null view and id 0 are enough, because ExpandableListView routes the click by flat
        // position to its child-click listener. Idling afterwards lets posted work finish.
        list.performItemClick(null, position, 0);
        idle();
    }

    @Test
    public void theHomePageShowsBannerAndCollapsedChaptersInOrder() {
        Activity activity = home();
        View screen = activity.getWindow().getDecorView();
        assertEquals("计算机题库", text(screen, R.id.actionbar_title));
        assertTrue(loadingShown());
        SliderLayout slider = (SliderLayout) activity.findViewById(R.id.slider);
        slider.setCurrentPosition(0);
        assertEquals("计算机等级考试报名指南", slider.getCurrentSlider().getDescription());
        slider.setCurrentPosition(1);
        assertEquals("学员经验分享", slider.getCurrentSlider().getDescription());
        ExpandableListView list = chapters(activity);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("第一章 计算机基础", list.getExpandableListAdapter().getGroup(0).toString());
        assertEquals("第二章 操作系统", list.getExpandableListAdapter().getGroup(1).toString());
        // Home keeps its chapters collapsed, yet the adapter still holds their children, here the
        // second section of chapter one.
        assertFalse(list.isGroupExpanded(0));
        assertEquals("1.2 数制与编码", list.getExpandableListAdapter().getChild(0, 1).toString());
        assertTrue(texts(screen).contains("第二章 操作系统"));
    }

    @Test
    public void theLoadingDialogClosesWhenTheChaptersFail() {
        // With no store folder, BmobQuery throws code 9016 and no cached result answers, so the
        // chapter query reaches onError.
        System.clearProperty("bmob.data");
        Activity activity = home();
        assertTrue(loadingShown());
        // The loading dialog still closes on failure, and no adapter is ever set.
        assertNull(chapters(activity).getExpandableListAdapter());
    }

    /** Once loaded, the chapter list answers from its cache and the banner falls back to its own. */
    @Test
    public void cachedResultsAnswerWhenTheStoreIsGone() {
        home();
        // This first run happens while the store exists, so BmobQuery writes this query's rows to
        // its cache file.
        start(ComChapterLisActivity.class, null);
        System.clearProperty("bmob.data");
        Activity list = start(ComChapterLisActivity.class, null).get();
        // The chapter list fills only after a delay, as the last test shows, so half a second is
        // idled before counting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, chapters(list).getExpandableListAdapter().getGroupCount());
        Activity activity = home();
        assertEquals("计算机等级考试报名指南", ((SliderLayout) activity.findViewById(R.id.slider)).getCurrentSlider().getDescription());
        // Home does not fall back to cached chapters, so its list stays without an adapter.
        assertNull(chapters(activity).getExpandableListAdapter());
    }

    @Test
    public void aStoreOfOneChapterIsShown() throws Exception {
        // Keys are the bean's field names as BmobQuery maps them, and the file name is the bean's
        // simple class name.
        store("ComputerChapterList", "[{chapter:'第一章',ordeby:1,listContent:[{listchapter:'1.1',flag:'0'}]}]");
        assertEquals(1, chapters(home()).getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void theTilesOpenTheirScreensWithTheirRows() throws Exception {
        Activity activity = home();
        int[] tiles = {R.id.ly_base, R.id.ly_intensify, R.id.ly_rectie, R.id.ly_sprint};
        Class<?>[] screens = {ComSimulateListActivity.class, ComRealListActivity.class, ComReciteListActivity.class, MainWrongListActivity.class};
        int[] rows = {2, 2, 3, 3};
        for (int i = 0; i < tiles.length; i++) {
            click(activity.findViewById(tiles[i]));
            Intent intent = next(activity);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            if (i == 1) {
                assertEquals("历年真题", intent.getStringExtra("title"));
            }
            assertEquals(rows[i], ((ListView) open(intent).get().findViewById(R.id.walist)).getCount());
        }
    }

    /** A section opens with enough points, shows a toast with too few, and signs in first. */
    @Test
    public void aSectionOpensOnlyWithEnoughPoints() {
        Activity activity = home();
        CommUser user = new CommUser();
        user.point = 10;
        CommConfig.getConfig().loginedUser = user;
        // This taps chapter two, section two. The value extra is the one-based group and child:
        // {2, 2} here, {1, 1} for section 1.1 below, and {2, 1} in the last test.
        tapSection(activity, 1, 1);
        Intent exam = next(activity);
        assertEquals(ComChapterExameActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("2.2 存储管理", exam.getStringExtra("title"));
        assertArrayEquals(new int[]{2, 2}, exam.getIntArrayExtra("value"));

        // With too few points, no screen opens and a toast explains why.
        user.point = 4;
        tapSection(activity, 0, 1);
        assertNull(next(activity));
        assertEquals("积分不足，请联系管理员", ShadowToast.getTextOfLatestToast());

        // With nobody signed in, the tap signs in first through CommunitySDKImpl, which leaves a
        // 0-point user. Section 1.1 still opens, so it needs no points.
        CommConfig.getConfig().loginedUser = null;
        tapSection(activity, 0, 0);
        assertEquals(0, CommConfig.getConfig().loginedUser.point);
        assertArrayEquals(new int[]{1, 1}, next(activity).getIntArrayExtra("value"));
        // Signing out again and dropping the old toast means the toast checked below can only come
        // from this tap by the fresh 0-point user.
        CommConfig.getConfig().loginedUser = null;
        ShadowToast.reset();
        tapSection(activity, 0, 1);
        assertNull(next(activity));
        assertEquals("积分不足，请联系管理员", ShadowToast.getTextOfLatestToast());
    }

    /** isAd 2 opens its web address, isAd 3 its community feed, another type nothing. */
    @Test
    public void aSlideOpensWhatItsTypeSays() throws Exception {
        Activity activity = home();
        SliderLayout slider = (SliderLayout) activity.findViewById(R.id.slider);
        slider.setCurrentPosition(0);
        slider.getCurrentSlider().getView().performClick();
        Intent web = next(activity);
        assertEquals(BanMaWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost/guide.html", web.getStringExtra("url"));
        // The web screen's content is the WebView itself, and its shadow records the address
        // actually loaded.
        View page = ((ViewGroup) open(web).get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://localhost/guide.html", shadowOf((WebView) page).getLastLoadedUrl());

        slider.setCurrentPosition(1);
        click(slider.getCurrentSlider().getView());
        Intent feed = next(activity);
        assertEquals(FeedDetailActivity.class.getName(), feed.getComponent().getClassName());
        // CommunitySDKImpl answers a feed fetch with a feed of the requested id, so this id comes
        // from the slide's feedId.
        assertEquals("feed-1001", ((FeedItem) feed.getSerializableExtra("feed")).id);
        assertTrue(texts(open(feed).get().getWindow().getDecorView()).contains("feed-1001"));

        // The folder now holds only Advertisement.json, so this home's chapter query fails with
        // code 101. Only the slide matters here.
        store("Advertisement", "[{title:'公告',feedId:'x',isAd:1}]");
        activity = home();
        slider = (SliderLayout) activity.findViewById(R.id.slider);
        slider.getCurrentSlider().getView().performClick();
        assertNull(next(activity));
    }

    @Test
    public void theChapterListExpandsEveryChapterAndOpensASection() {
        Activity activity = start(ComChapterLisActivity.class, null).get();
        View screen = activity.getWindow().getDecorView();
        assertEquals("章节练习", text(screen, R.id.actionbar_title));
        assertEquals("收藏夹", text(screen, R.id.actionbar_right_menu));
        ExpandableListView list = chapters(activity);
        // The list is empty right after start and fills only after the half-second idle.
        assertNull(list.getExpandableListAdapter());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Unlike home, this screen expands every chapter by itself.
        assertTrue(list.isGroupExpanded(0) && list.isGroupExpanded(1));
        tapSection(activity, 1, 0);
        Intent exam = next(activity);
        assertEquals("2.1 进程管理", exam.getStringExtra("title"));
        assertArrayEquals(new int[]{2, 1}, exam.getIntArrayExtra("value"));
        click(activity.findViewById(R.id.actionbar_left_menu));
        assertTrue(activity.isFinishing());
    }
}
