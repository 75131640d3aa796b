/*
 * Tests the mock exam path of MainActivity under Robolectric: database selection, the paper list,
 * taking a paper, the answer sheet and its filters, reset, and the demo limit. Most tests use the
 * bundled Programming C database; others write one with MockDatabase into the app's data dir, or
 * set YagnaGlobalVars fields and call YagnaQBankHanlder or YagnaCommonLibs directly. Question
 * pages are read as the HTML last loaded into the question WebView, answers go through its
 * JavaScript interface on a separate thread as WebView makes such calls, and swipes are faked as
 * touch events dispatched to the activity.
 */
package drarorel.mocktest;

import static drarorel.mocktest.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import drarorel.mocktest.Fragment.FrgYagnaAnswerSheet;
import drarorel.mocktest.Fragment.FrgYagnaMockDBaseSel;
import drarorel.mocktest.Fragment.FrgYagnaMockDBaseTest;
import drarorel.mocktest.Fragment.FrgYagnaOnlineExam;
import drarorel.mocktest.Fragment.FrgYagnaOrder;
import drarorel.mocktest.Library.YagnaQBankHanlder;
import drarorel.mocktest.SQL.SqlDataBaseYagnaMockTest;
import drarorel.mocktest.SQL.SqlTableTestSummary;

/**
 * Database pick, paper list, exam, answer sheet and demo limit on the bundled "Programming C"
 * database: 5 papers, paper 1 holding questions 1-3 with answers B, C, A.
 */
@RunWith(RobolectricTestRunner.class)
public class MockTestTest {

    /**
     * Item 0 of the database list is Programming C, as the first test shows, so this opens its
     * paper list.
     */
    private MainActivity openPapers() {
        MainActivity activity = start();
        click(activity, R.id.bt_mock_test);
        pickItem((ListView) activity.findViewById(android.R.id.list), 0);
        return activity;
    }

    private static String page(MainActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.web_Question)).getLastLoadDataWithBaseURL().data;
    }

    private static String rowText(ListView list, int pos, int id) {
        return ((TextView) row(list, pos).findViewById(id)).getText().toString();
    }

    /**
     * Down, move and up 20 ms apart along y=300 give a horizontal fling of 350 pixels, above the
     * 100-pixel minimum of SimpleGestureFilter; 400 to 50 is a leftward swipe, which moves forward
     * in the exam, and 50 to 400 a rightward one, which moves back.
     */
    private static void swipe(MainActivity activity, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 300, 0));
        idle();
    }

    @Test
    public void databaseListShowsCatalogueTitleAndInstall() {
        MainActivity activity = start();
        click(activity, R.id.bt_mock_test);
        ListView list = activity.findViewById(android.R.id.list);
        // The bundled database is listed by its catalogue title, followed by the install entry.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Programming C", list.getAdapter().getItem(0));
        assertEquals("Install New Database", list.getAdapter().getItem(1));
    }

    @Test
    public void examScoresAndAnswerSheetCountsRightWrongAndUnanswered() throws Exception {
        MainActivity activity = openPapers();
        ListView papers = activity.findViewById(R.id.list_mock_exams);
        assertEquals(5, papers.getAdapter().getCount());
        // Every paper starts untaken, labelled MOCK TEST with no score.
        for (int i = 0; i < 5; i++) {
            assertEquals("MOCK TEST -" + (i + 1), rowText(papers, i, R.id.bt_mockExamName));
            assertEquals("-", rowText(papers, i, R.id.text_examScore));
        }

        click(row(papers, 0).findViewById(R.id.bt_mockExamName));
        assertTrue(screen(activity) instanceof FrgYagnaOnlineExam);
        assertTrue(page(activity).contains("Which function writes formatted output"));
        WebView web = activity.findViewById(R.id.web_Question);
        Object page = shadowOf(web).getJavascriptInterface("AndroidFunction");
        callOnBridgeThread(page, "OnQSelected", "2");   // right: B

        click(activity, R.id.bt_qnext);
        assertTrue(page(activity).contains("Which header declares printf()?"));
        callOnBridgeThread(page, "OnQSelected", "1");   // wrong: C is right

        swipe(activity, 400, 50);
        assertTrue(page(activity).contains("What is sizeof(char)"));
        // Question 3 is the last of paper 1, so the next button is disabled there.
        assertFalse(activity.findViewById(R.id.bt_qnext).isEnabled());
        swipe(activity, 50, 400);
        assertTrue(page(activity).contains("Which header declares printf()?"));
        click(activity, R.id.bt_qprevious);
        assertTrue(page(activity).contains("Which function writes formatted output"));
        // The third button in the question strip jumps straight to question 3; its page arrives
        // only after further looper work, so the test polls.
        click(((android.view.ViewGroup) activity.findViewById(R.id.qlayout)).getChildAt(2));
        waitFor(() -> page(activity).contains("What is sizeof(char)"));
        assertFalse(activity.findViewById(R.id.bt_qnext).isEnabled());
        assertTrue(activity.findViewById(R.id.bt_qprevious).isEnabled());

        activity.findViewById(R.id.bt_qclose).performClick();   // a double tap; question 3 left unanswered
        // The second press, with the looper run, closes the exam; the answer sheet then counts one
        // right, one wrong and one unanswered.
        click(activity, R.id.bt_qclose);
        assertTrue(screen(activity) instanceof FrgYagnaAnswerSheet);
        assertEquals("[1]", text(activity, R.id.bt_CorrectAns));
        assertEquals("[1]", text(activity, R.id.bt_WrongAns));
        assertEquals("[1]", text(activity, R.id.bt_UnAns));
        List<SqlTableTestSummary> saved = new SqlDataBaseYagnaMockTest(activity).getTestSummaryContacts("PROGC");
        assertEquals(1, saved.size());
        assertEquals(2, saved.get(0).getTestMode());
        assertEquals(1, saved.get(0).getUserMarks());
        // One entry per question, each followed by a comma: choice 2 for question 1, choice 1 for
        // question 2 and 0 for the unanswered question 3. Marks count the one right answer.
        assertEquals("2,1,0,", saved.get(0).getUserAnswerKey());

        // Each filter button shows only the questions of its kind: wrong shows question 2,
        // unanswered shows question 3.
        click(activity, R.id.bt_WrongAns);
        assertTrue(page(activity).contains("Which header declares printf()?"));
        assertFalse(page(activity).contains("What is sizeof(char)"));
        click(activity, R.id.bt_UnAns);
        assertTrue(page(activity).contains("What is sizeof(char)"));
        assertFalse(page(activity).contains("Which header declares printf()?"));

        // Back on the paper list, the taken paper is relabelled ANS SHEET and scored as right
        // answers over the paper's three questions.
        click(activity, R.id.bt_qexit);
        assertTrue(screen(activity) instanceof FrgYagnaMockDBaseTest);
        papers = activity.findViewById(R.id.list_mock_exams);
        assertEquals("ANS SHEET -1", rowText(papers, 0, R.id.bt_mockExamName));
        assertEquals("1/3", rowText(papers, 0, R.id.text_examScore));
        // The row's other button, bt_mockExam, reopens the saved answer sheet, which also shows
        // each question's explanation.
        click(row(papers, 0).findViewById(R.id.bt_mockExam));
        assertTrue(screen(activity) instanceof FrgYagnaAnswerSheet);
        assertEquals("[1]", text(activity, R.id.bt_CorrectAns));
        assertTrue(page(activity).contains("printf() writes formatted text"));   // the explanation
        activity.onBackPressed();
        idle();

        // Reset relabels the paper as untaken and deletes its stored summary.
        click(activity, R.id.bt_reset_exams);
        papers = activity.findViewById(R.id.list_mock_exams);
        assertEquals("MOCK TEST -1", rowText(papers, 0, R.id.bt_mockExamName));
        assertEquals("-", rowText(papers, 0, R.id.text_examScore));
        assertTrue(new SqlDataBaseYagnaMockTest(activity).getTestSummaryContacts("PROGC").isEmpty());
    }

    @Test
    public void fifthPaperWithoutLicenceRaisesDemoAlert() {
        MainActivity activity = openPapers();
        ListView papers = activity.findViewById(R.id.list_mock_exams);
        // Demo mode allows only the first four papers, so row 4, paper 5, raises the alert instead
        // of opening the exam.
        click(row(papers, 4).findViewById(R.id.bt_mockExamName));
        AlertDialog alert = alert();
        assertEquals("Demo Mode Alert ...", shadowOf(alert).getTitle());
        assertTrue(screen(activity) instanceof FrgYagnaMockDBaseTest);
        // The negative button closes the alert and stays on the paper list; a second attempt with
        // the positive button opens the order screen.
        press(alert, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(alert.isShowing());
        assertTrue(screen(activity) instanceof FrgYagnaMockDBaseTest);

        click(row(papers, 4).findViewById(R.id.bt_mockExamName));
        press(alert(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(screen(activity) instanceof FrgYagnaOrder);
    }

    /**
     * Finds a database by its label and fails the test with that label when it is missing, rather
     * than picking a wrong row.
     */
    private static int indexOf(ListView list, String item) {
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (item.equals(list.getAdapter().getItem(i)))
                return i;
        throw new AssertionError(item + " is not listed");
    }

    @Test
    public void sportClassOneIsListedByItsTitleAndAThreeChoiceQuestionShowsNoOldChoice() throws Exception {
        MainActivity activity = start();
        // Written after start but before the database list is opened, so the list sees it; it is
        // listed by a catalogue title, not by its .ctl name.
        MockDatabase.write(new File(MainActivity.getDataDir(activity), "database/ISKO.1thStd"), "MockTest-ISKO-1Std",
                "MOCKTEST-ISKO-1STD(50)", "ISKO-1", new int[][]{{1, 2}}, new String[][]{
                        {"How many players make a football team?", "Nine", "Ten", "Eleven", "Twelve players", "C", ""},
                        {"Which game uses an oval ball?", "Rugby", "Tennis", "Cricket", null, "A", ""}});
        click(activity, R.id.bt_mock_test);
        ListView list = activity.findViewById(android.R.id.list);
        pickItem(list, indexOf(list, "Sport Olympiad Class-1"));
        click(row((ListView) activity.findViewById(R.id.list_mock_exams), 0).findViewById(R.id.bt_mockExamName));
        // Question 1 has a fourth choice, Twelve players, and question 2 has none, so question 2's
        // page must not keep the choice from the page before.
        click(activity, R.id.bt_qnext);
        assertTrue(page(activity).contains("Which game uses an oval ball?"));
        assertFalse(page(activity).contains("Twelve players"));
    }

    @Test
    public void aQuestionThatCannotBeReadKeepsNothingOfTheQuestionBefore() throws Exception {
        MainActivity activity = start();
        // Points the shared project folder and paper list at the bundled database directly,
        // skipping the UI.
        YagnaGlobalVars.sProjDir = new File(MainActivity.getDataDir(activity), "database/program.c").getPath();
        YagnaGlobalVars.sMockTestPapersArray = new ArrayList<>(Arrays.asList("1,1,1 1,2,1"));   // bank 00020001 is missing
        new YagnaQBankHanlder(activity).onInitQBankTable(0, new int[2]);
        SqlDataBaseYagnaMockTest db = new SqlDataBaseYagnaMockTest(activity);
        assertTrue(db.getQuestionContact(1).getQuestion().contains("Which function writes formatted output"));
        // Row 2 must not hold a copy of row 1's text when its own bank cannot be read.
        assertNotEquals(db.getQuestionContact(1).getQuestion(), db.getQuestionContact(2).getQuestion());
    }

    @Test
    public void aDatabaseFileThatCannotBeReadIsNotOpened() throws Exception {
        MainActivity activity = start();
        File broken = new File(MainActivity.getDataDir(activity), "database/broken");
        broken.mkdirs();
        // The .ctl holds only the four magic bytes and nothing after them; it is listed by its
        // file name.
        Files.write(new File(broken, "MockTest-Broken.ctl").toPath(), YagnaCommonLibs.bc_int32_to_bb_le(0x0101));
        click(activity, R.id.bt_quiz_test);
        ListView list = activity.findViewById(android.R.id.list);
        pickItem(list, indexOf(list, "MockTest-Broken"));
        assertEquals("ERROR: Unable to Open MockTest-Broken", ShadowToast.getTextOfLatestToast());
        // No dialog was raised during the whole test, so a failed open shows only the toast.
        assertNull(alert());
    }

    @Test
    public void swipeOverAScreenWithoutABackStackNameIsIgnored() {
        MainActivity activity = start();
        click(activity, R.id.bt_mock_test);
        // Calls the licence button handler directly with a null view; the leftward swipe after it
        // must leave the database selection screen in place.
        activity.OnLicenseBtClick(null);
        idle();
        swipe(activity, 400, 50);
        assertTrue(screen(activity) instanceof FrgYagnaMockDBaseSel);
    }

    @Test
    public void unpackRefusesWrongMagicNumber() throws Exception {
        File ctl = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bad.ctl");
        // The file holds only 0x0202 where 0x0101 is passed as the expected magic number, and the
        // call is asserted to return true for it.
        Files.write(ctl.toPath(), YagnaCommonLibs.bc_int32_to_bb_le(0x0202));
        YagnaGlobalVars.sMockTestPapersArray = new ArrayList<>();
        assertTrue(new YagnaCommonLibs(RuntimeEnvironment.getApplication())
                .OnUnPackMockTest(ctl.getPath(), 0x0101, 30, 0, null, new ArrayList<String>()));
    }
}
