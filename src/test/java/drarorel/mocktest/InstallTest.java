/*
 * Tests installing and removing question databases through MainActivity's install screen under
 * Robolectric, and the unpacking of the bundled database at start. Each test opens the install
 * screen from the main menu, lays out its expandable list so rows exist as views, expands the
 * programming group and ticks a database checkbox. Results are checked as files under the app's
 * data dir and as the screen in the fragment container. Downloads come from a loopback server made
 * by App.serve around a zip from MockDatabase, and its CountDownLatch can hold the answer back
 * while the activity is recreated.
 */
package drarorel.mocktest;

import static drarorel.mocktest.App.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import drarorel.mocktest.Fragment.FrgMainActivity;
import drarorel.mocktest.Fragment.FrgYagnaDBaseDownload;
import drarorel.mocktest.Fragment.FrgYagnaMockDBaseSel;
import drarorel.mocktest.list.ListDBaseInstall;

/** Installing and removing databases, and the bundled-database step of the start. */
@RunWith(RobolectricTestRunner.class)
public class InstallTest {

    /**
     * Group index in the adapter; the first test counts 12 groups, so this is the last one. Child
     * 0 is the bundled Programming C, labelled Remove, and child 1 is Programming C++, labelled
     * Add.
     */
    private static final int PROGRAMMING = 11;   // the last group: Programming C, Programming C++

    private static MainActivity openInstall() {
        MainActivity activity = start();
        click(activity, R.id.bt_install);
        assertTrue(screen(activity) instanceof FrgYagnaDBaseDownload);
        return activity;
    }

    /**
     * Calls row only for its measure and layout side effect, so that later lookups by flat
     * position find child views.
     */
    private static ExpandableListView layOut(MainActivity activity) {
        ExpandableListView list = activity.findViewById(R.id.expandable_list);
        row(list, 0);
        return list;
    }

    /**
     * Flat positions also count the rows of expanded groups above, so the group index is turned
     * into a packed position and then a flat one rather than used directly.
     */
    private static View groupHeader(ExpandableListView list, int group) {
        return row(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)));
    }

    /**
     * The group must be expanded first: a child of a collapsed group has no row in the list, so
     * there would be no checkbox to find.
     */
    private static CheckBox childBox(ExpandableListView list, int group, int child) {
        View row = row(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)));
        return row.findViewById(R.id.chk_dbase);
    }

    /**
     * Clicking a header toggles its group, so calling this on a group that is already open would
     * close it and fail the assertion.
     */
    private static void expandProgramming(MainActivity activity) {
        ExpandableListView list = layOut(activity);
        click(groupHeader(list, PROGRAMMING));
        assertTrue(list.isGroupExpanded(PROGRAMMING));
    }

    /** Serves a Programming C++ database once gate opens. */
    private static HttpServer serveCPlus(CountDownLatch gate) throws Exception {
        // Builds a one-paper, one-question database in a temporary folder and zips it with paths
        // relative to that folder, so the zip holds the .ctl at its root and the bank folder
        // beside it.
        File zip = File.createTempFile("cplus", ".zip");
        File content = Files.createTempDirectory("cplus").toFile();
        MockDatabase.write(content, "MockTest-Prog-CPlus", "MOCKTEST-PROGRAM-CPLUS(50)", "PROG-CPLUS", new int[][]{{1}},
                new String[][]{{"Which operator allocates an object?", "new", "malloc", "alloc", "make", "A", ""}});
        MockDatabase.zip(content, zip);
        // With a latch of count 0 the server answers at once; with count 1 it waits until the test
        // counts down.
        return serve("/program.cplus.zip", Files.readAllBytes(zip.toPath()), gate);
    }

    /**
     * The server was bound to port 0, so the port it actually got is read back from its address.
     */
    private static String link(HttpServer server) {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/program.cplus.zip";
    }

    /** Points Programming C++ at the link and ticks it; the group is open. */
    private static void add(MainActivity activity, String link) {
        // Replaces the download link held by the Programming C++ entry in the adapter's data
        // before the tick, so the download goes to the given address.
        ExpandableListView list = layOut(activity);
        ((ListDBaseInstall) list.getExpandableListAdapter().getChild(PROGRAMMING, 1)).setDBaseLink(link);
        // Ticking a database that is not installed starts its download.
        click(childBox(list, PROGRAMMING, 1));
    }

    @Test
    public void listGroupsDatabasesAndShowsAddOrRemove() {
        MainActivity activity = openInstall();
        ExpandableListView list = layOut(activity);
        assertEquals(12, list.getExpandableListAdapter().getGroupCount());
        assertEquals("Mathematics Olympiad", ((TextView) groupHeader(list, 0)).getText().toString());
        assertEquals("programming", ((TextView) groupHeader(list, PROGRAMMING)).getText().toString());

        expandProgramming(activity);
        assertEquals("Remove", childBox(list, PROGRAMMING, 0).getText().toString());
        assertEquals("Add", childBox(list, PROGRAMMING, 1).getText().toString());
        click(groupHeader(list, PROGRAMMING));
        assertFalse(list.isGroupExpanded(PROGRAMMING));
    }

    @Test
    public void addDownloadsAndUnpacksTheDatabaseThenListsIt() throws Exception {
        HttpServer server = serveCPlus(new CountDownLatch(0));
        // A socket bound to port 0 and closed at once yields a port with no listener, so the first
        // download fails to connect.
        int deadPort;
        try (ServerSocket closed = new ServerSocket(0)) {
            deadPort = closed.getLocalPort();
        }
        try {
            MainActivity activity = openInstall();
            File folder = new File(MainActivity.getDataDir(activity), "database/program.cplus");
            expandProgramming(activity);
            add(activity, "http://127.0.0.1:" + deadPort + "/program.cplus.zip");
            // Polls until the progress dialog is gone; a failed download leaves no folder and
            // keeps the install screen.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertFalse(folder.exists());
            assertTrue(screen(activity) instanceof FrgYagnaDBaseDownload);

            // The second attempt uses the live server; on success the app unpacks the zip into
            // database/program.cplus and moves to the database selection screen.
            add(activity, link(server));
            waitFor(() -> screen(activity) instanceof FrgYagnaMockDBaseSel);
            assertTrue(new File(folder, "MockTest-Prog-CPlus.ctl").isFile());
            assertTrue(new File(folder, "00010001/0001").isFile());
            ListView installed = activity.findViewById(android.R.id.list);
            // Three items: the bundled Programming C, the new Programming C++ and Install New
            // Database. The order of the two databases is not fixed here, so either of the first
            // two positions is accepted.
            assertEquals(3, installed.getAdapter().getCount());
            assertTrue("Programming C++".equals(installed.getAdapter().getItem(0)) || "Programming C++".equals(installed.getAdapter().getItem(1)));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aDownloadThatEndsAfterARotationStillInstalls() throws Exception {
        // Count 1 keeps the server from answering until the activity has been recreated.
        CountDownLatch gate = new CountDownLatch(1);
        HttpServer server = serveCPlus(gate);
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            idle();
            click(controller.get(), R.id.bt_install);
            expandProgramming(controller.get());
            add(controller.get(), link(server));
            // Destroys and rebuilds the activity while the request waits; the .ctl appearing
            // afterwards shows the download outlives the activity that started it, and the rebuilt
            // activity still shows the install screen.
            controller.recreate();
            idle();
            gate.countDown();
            File ctl = new File(MainActivity.getDataDir(controller.get()), "database/program.cplus/MockTest-Prog-CPlus.ctl");
            waitFor(ctl::isFile);
            assertTrue(screen(controller.get()) instanceof FrgYagnaDBaseDownload);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void removeDeletesTheDatabaseAndGoesBack() throws Exception {
        // Child 0 is installed, so ticking it removes database/program.c and returns to the main
        // menu; with no database left, the database list holds only its install entry.
        MainActivity activity = openInstall();
        expandProgramming(activity);
        click(childBox(layOut(activity), PROGRAMMING, 0));
        assertFalse(new File(MainActivity.getDataDir(activity), "database/program.c").exists());
        assertTrue(screen(activity) instanceof FrgMainActivity);

        click(activity, R.id.bt_mock_test);
        ListView installed = activity.findViewById(android.R.id.list);
        assertEquals(1, installed.getAdapter().getCount());
        assertEquals("Install New Database", installed.getAdapter().getItem(0));
    }

    @Test
    public void bundledDatabaseIsUnpackedOnlyOnce() throws Exception {
        // The first start unpacks the bundled database; after it is deleted by hand, a second
        // start must not put it back, so what the first start recorded has to outlive the
        // activity.
        MainActivity activity = start();
        File bundled = new File(MainActivity.getDataDir(activity), "database/program.c");
        assertTrue(new File(bundled, "MockTest-Prog-C.ctl").isFile());
        YagnaCommonLibs.deleteDirectory(bundled.getPath());
        start();
        assertFalse(bundled.exists());
    }
}
