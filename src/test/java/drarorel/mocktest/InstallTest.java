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
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import drarorel.mocktest.Fragment.FrgMainActivity;
import drarorel.mocktest.Fragment.FrgYagnaDBaseDownload;
import drarorel.mocktest.Fragment.FrgYagnaMockDBaseSel;
import drarorel.mocktest.list.ListDBaseInstall;

/** Job 13 and the bundled-database step of the start. */
@RunWith(RobolectricTestRunner.class)
public class InstallTest {

    private static final int PROGRAMMING = 11;   // the last group: Programming C, Programming C++

    private static MainActivity openInstall() {
        MainActivity activity = start();
        click(activity, R.id.bt_install);
        assertTrue(screen(activity) instanceof FrgYagnaDBaseDownload);
        return activity;
    }

    private static ExpandableListView layOut(MainActivity activity) {
        ExpandableListView list = activity.findViewById(R.id.expandable_list);
        row(list, 0);
        return list;
    }

    private static View groupHeader(ExpandableListView list, int group) {
        return row(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)));
    }

    private static CheckBox childBox(ExpandableListView list, int group, int child) {
        View row = row(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)));
        return row.findViewById(R.id.chk_dbase);
    }

    private static void expandProgramming(MainActivity activity) {
        ExpandableListView list = layOut(activity);
        click(groupHeader(list, PROGRAMMING));
        assertTrue(list.isGroupExpanded(PROGRAMMING));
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
        File zip = File.createTempFile("cplus", ".zip");
        File content = Files.createTempDirectory("cplus").toFile();
        MockDatabase.write(content, "MockTest-Prog-CPlus", "MOCKTEST-PROGRAM-CPLUS(50)", "PROG-CPLUS", new int[][]{{1}},
                new String[][]{{"Which operator allocates an object?", "new", "malloc", "alloc", "make", "A", ""}});
        MockDatabase.zip(content, zip);
        byte[] served = Files.readAllBytes(zip.toPath());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/program.cplus.zip", exchange -> {
            exchange.sendResponseHeaders(200, served.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(served);
            }
        });
        server.start();
        String host = "http://" + server.getAddress().getHostString() + ":";
        int deadPort;
        try (ServerSocket closed = new ServerSocket(0)) {
            deadPort = closed.getLocalPort();
        }
        try {
            MainActivity activity = openInstall();
            expandProgramming(activity);
            ExpandableListView list = layOut(activity);
            ListDBaseInstall cplus = (ListDBaseInstall) list.getExpandableListAdapter().getChild(PROGRAMMING, 1);
            File folder = new File(MainActivity.getDataDir(activity), "database/program.cplus");

            cplus.setDBaseLink(host + deadPort + "/program.cplus.zip");
            click(childBox(list, PROGRAMMING, 1));
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertFalse(folder.exists());
            assertTrue(screen(activity) instanceof FrgYagnaDBaseDownload);

            cplus.setDBaseLink(host + server.getAddress().getPort() + "/program.cplus.zip");
            click(childBox(list, PROGRAMMING, 1));
            waitFor(() -> screen(activity) instanceof FrgYagnaMockDBaseSel);
            assertTrue(new File(folder, "MockTest-Prog-CPlus.ctl").isFile());
            assertTrue(new File(folder, "00010001/0001").isFile());
            ListView installed = activity.findViewById(android.R.id.list);
            assertEquals(3, installed.getAdapter().getCount());
            assertTrue("Programming C++".equals(installed.getAdapter().getItem(0)) || "Programming C++".equals(installed.getAdapter().getItem(1)));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void removeDeletesTheDatabaseAndGoesBack() throws Exception {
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
        MainActivity activity = start();
        File bundled = new File(MainActivity.getDataDir(activity), "database/program.c");
        assertTrue(new File(bundled, "MockTest-Prog-C.ctl").isFile());
        YagnaCommonLibs.deleteDirectory(bundled.getPath());
        start();
        assertFalse(bundled.exists());
    }
}
