/*
 * Tests the licence flows of MainActivity under Robolectric: the licence manager page and its
 * clear button, expiry of a stored licence, refusal of malformed keys in licence login, the
 * register dialog with no network, and the demo alert in the quiz. State is seeded and checked
 * through SqlDataBaseYagnaMockTest on the application context. The manager's page is read as the
 * HTML last loaded into its WebView, and dialogs and toasts are read from Robolectric shadows.
 */
package drarorel.mocktest;

import static drarorel.mocktest.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.app.DialogFragment;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import drarorel.mocktest.Fragment.FrgMainActivity;
import drarorel.mocktest.Fragment.FrgYagnaLicenseLogin;
import drarorel.mocktest.Fragment.FrgYagnaLicenseMgr;
import drarorel.mocktest.Fragment.FrgYagnaOrder;
import drarorel.mocktest.SQL.SqlDataBaseYagnaMockTest;
import drarorel.mocktest.SQL.SqlTableLicense;

/** Register dialog, quiz test, licence manager and licence login. */
@RunWith(RobolectricTestRunner.class)
public class LicenseTest {

    /**
     * A new helper on each call, built on the application context the activity also runs in, so
     * counts read after a click see what the app wrote.
     */
    private static SqlDataBaseYagnaMockTest db() {
        return new SqlDataBaseYagnaMockTest(RuntimeEnvironment.getApplication());
    }

    /** A stored licence for the bundled database that ran out on 1-1-2020. */
    private static void storeExpiredLicense() {
        // Text fields are stored hex-encoded with bin2hex_yagna, the form the expiry test reads
        // back with hex2bin_yagna; day, month and year are plain strings.
        SqlTableLicense row = new SqlTableLicense();
        row.setLicenseName(YagnaCommonLibs.bin2hex_yagna("MOCKTEST-PROGRAM-C(50)"));
        row.setDisplayLicenseName(YagnaCommonLibs.bin2hex_yagna("PROGRAM-C"));
        row.setPackage(YagnaCommonLibs.bin2hex_yagna("PROFESSIONAL"));
        row.setSaveOption(YagnaCommonLibs.bin2hex_yagna("PDF"));
        row.setStatus(YagnaCommonLibs.bin2hex_yagna("VALID"));
        row.setFlags(YagnaCommonLibs.bin2hex_yagna("0"));
        row.setDay("1");
        row.setMonth("1");
        row.setYear("2020");
        db().addLicenseContact(row);
    }

    /**
     * Each reload of the manager page replaces this, so reading it after a clear sees the redrawn
     * page.
     */
    private static String licensePage(MainActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.htmlLicenseMgr)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void licenseManagerShowsSystemIdAndLicencesAndClearsThem() {
        storeExpiredLicense();
        MainActivity activity = start();
        click(activity, R.id.bt_license);
        assertTrue(screen(activity) instanceof FrgYagnaLicenseMgr);
        // The system id on the page is the value held in YagnaGlobalVars.sMacAddress.
        assertTrue(licensePage(activity).contains("System-ID :  <span> " + YagnaGlobalVars.sMacAddress + " </span>"));
        // The match includes the newline and indentation between cells, so a change to the page's
        // whitespace breaks it.
        assertTrue(licensePage(activity).contains("<td>PROGRAM-C</td>\n    <td>1-1-2020</td>\n    <td>VALID</td>"));

        click(activity, R.id.bt_clear);
        // The negative button cancels the clear and leaves the one stored licence; only the
        // positive button after a second click empties the table and redraws the page without the
        // row.
        press(alert(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, db().getLicenseCount());
        click(activity, R.id.bt_clear);
        assertEquals("Do you like to Clear all the License Information ?", shadowOf(alert()).getMessage());
        press(alert(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, db().getLicenseCount());
        assertFalse(licensePage(activity).contains("PROGRAM-C"));

        click(activity, R.id.bt_back);
        assertTrue(screen(activity) instanceof FrgMainActivity);
    }

    @Test
    public void expiredLicenceIsMarkedExpiredAndLeavesDemoMode() {
        storeExpiredLicense();
        MainActivity activity = start();
        // Opening the bundled database from the mock test list runs the licence check: the stored
        // past date sets the software mode to 0 with the demo toast and rewrites the stored status
        // to EXPIRED.
        click(activity, R.id.bt_mock_test);
        pickItem((ListView) activity.findViewById(android.R.id.list), 0);
        assertEquals(0, YagnaGlobalVars.iSoftwareMode);
        assertEquals("ERROR: Demo mode only First 4 Question Paper allowed", ShadowToast.getTextOfLatestToast());
        assertEquals("EXPIRED", YagnaCommonLibs.hex2bin_yagna(db().getAllLicenseContacts().get(0).getStatus()));
    }

    @Test
    public void licenceLoginRefusesBadKeys() {
        MainActivity activity = start();
        click(activity, R.id.bt_license);
        click(activity, R.id.bt_add_license);
        assertTrue(screen(activity) instanceof FrgYagnaLicenseLogin);
        EditText key = activity.findViewById(R.id.editLicenseKey);

        // Each key shape reaches a different refusal: three dashed groups give error 1, five
        // dashed groups give error 3 and an undashed key gives error 4; none of them stores a
        // licence.
        key.setText("1112-3456-789A");
        click(activity, R.id.btnConnect);
        assertEquals(activity.getString(R.string.license_error1), text(activity, R.id.txtLicenseError));

        key.setText("1112-0000-0000-0000-0000");   // fourth character decodes to '0': system-bound
        click(activity, R.id.btnConnect);
        assertEquals(activity.getString(R.string.license_error3), text(activity, R.id.txtLicenseError));

        key.setText("11110000000000000000");
        click(activity, R.id.btnConnect);
        assertEquals(activity.getString(R.string.license_error4), text(activity, R.id.txtLicenseError));
        assertEquals(0, db().getLicenseCount());

        // Cancel returns to the licence manager the login was opened from.
        click(activity, R.id.btnCancel);
        assertTrue(screen(activity) instanceof FrgYagnaLicenseMgr);
    }

    @Test
    public void registerDialogReportsNoNetworkOrCloses() throws Exception {
        MainActivity activity = start();
        // The register dialog is shown at start under the tag "dialog"; getDialog can be null once
        // it is dismissed, hence the null check in the assertions.
        DialogFragment register = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        click(register.getDialog().findViewById(R.id.dialogButtonOK));
        assertFalse(register.getDialog() != null && register.getDialog().isShowing());
        // The network error toast appears only after the OK click's work posts back, so the test
        // polls for it; no system row is stored.
        waitFor(() -> "ERROR-1: Unable to Connect to Network".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, db().getSystemCount());

        activity = start();
        register = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        // After a fresh start the dialog is shown again, and Cancel closes it without storing a
        // row.
        click(register.getDialog().findViewById(R.id.dialogButtonCancel));
        assertFalse(register.getDialog() != null && register.getDialog().isShowing());
        assertEquals(0, db().getSystemCount());
    }

    @Test
    public void quizWithoutLicenceRaisesDemoAlertThatLeadsToOrder() {
        // With no licence stored, picking the first quiz database raises the demo alert, and its
        // positive button leads to the order screen.
        MainActivity activity = start();
        click(activity, R.id.bt_quiz_test);
        pickItem((ListView) activity.findViewById(android.R.id.list), 0);
        AlertDialog alert = alert();
        assertEquals("Demo Mode Alert ...", shadowOf(alert).getTitle());
        press(alert, AlertDialog.BUTTON_POSITIVE);
        assertTrue(screen(activity) instanceof FrgYagnaOrder);
    }
}
