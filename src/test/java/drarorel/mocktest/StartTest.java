/*
 * Checks what a fresh start leaves behind: the home buttons, the unpacked database file, the
 * system id and the welcome dialog. A start with a valid system record already stored must show no
 * dialog, and the Exit button must finish the activity.
 */
package drarorel.mocktest;

import static drarorel.mocktest.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import drarorel.mocktest.SQL.SqlDataBaseYagnaMockTest;
import drarorel.mocktest.SQL.SqlTableSystem;

/** Start and exit. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunUnpacksDatabaseShowsHomeAndRegisterDialog() throws Exception {
        MainActivity activity = start();
        // labels and ids are parallel arrays, matched by index.
        String[] labels = {"Mock Test", "Quiz Test", "License", "Buy", "Install", "Contact Us"};
        int[] ids = {R.id.bt_mock_test, R.id.bt_quiz_test, R.id.bt_license, R.id.bt_buy, R.id.bt_install, R.id.bt_contact_us};
        for (int i = 0; i < ids.length; i++) {
            View button = activity.findViewById(ids[i]);
            assertTrue(button.isShown());
            assertEquals(labels[i], button.getContentDescription());
        }
        // The control file exists only if the first start unpacked the bundled database into the
        // data directory.
        assertTrue(new File(MainActivity.getDataDir(activity), "database/program.c/MockTest-Prog-C.ctl").isFile());
        // The system id must have been replaced at start by something other than this fixed
        // string.
        assertNotEquals("11-22-33-44-55-66", YagnaGlobalVars.sMacAddress);

        DialogFragment register = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(register.getDialog().isShowing());
        assertEquals("Welcome Note", shadowOf(register.getDialog()).getTitle());
    }

    @Test
    public void registeredSystemStartsWithoutDialog() {
        // The record is stored before start, so the activity finds a valid system and skips the
        // welcome dialog.
        SqlTableSystem system = new SqlTableSystem();
        system.setValid(1);
        new SqlDataBaseYagnaMockTest(RuntimeEnvironment.getApplication()).addSystemContact(system);
        MainActivity activity = start();
        assertTrue(activity.findViewById(R.id.bt_mock_test).isShown());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void exitButtonFinishesTheActivity() {
        MainActivity activity = start();
        ArrayList<View> exit = new ArrayList<>();
        // Exit is found by its text within the home layout; get(0) throws if no view matches.
        activity.findViewById(R.id.dlg_main_activity).findViewsWithText(exit, "Exit", View.FIND_VIEWS_WITH_TEXT);
        click(exit.get(0));
        assertTrue(activity.isFinishing());
    }
}
