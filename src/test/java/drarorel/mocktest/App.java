package drarorel.mocktest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives MainActivity the way a user does: clicks, then lets the main looper run what they posted.
 */
public class App {

    public static MainActivity start() {
        // setup() runs create, start and resume, so fragments added during creation exist. idle
        // then runs what they posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    public static void click(View view) {
        // performClick returns false when the view has no click listener, so a click that would do
        // nothing fails the test.
        assertTrue("click on " + view, view.performClick());
        idle();
    }

    public static void click(MainActivity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The screen shown in the activity's fragment container. */
    public static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.dlg_main_activity);
    }

    /** Lays the list out so that its first rows exist as views, and returns the row at pos. */
    public static View row(ListView list, int pos) {
        // A ListView creates no child views until it is measured and laid out. The fixed 480x2000
        // size gives room for the first rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // getChildAt counts from the first visible row, so a pos that is off screen gives null.
        return list.getChildAt(pos - list.getFirstVisiblePosition());
    }

    public static void pickItem(ListView list, int pos) {
        shadowOf(list).performItemClick(pos);
        idle();
    }

    public static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static AlertDialog alert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static void press(AlertDialog dialog, int which) {
        click(dialog.getButton(which));
    }

    /** Turns the device's network on or off, as the app's connection checks see it. */
    public static void setOnline(MainActivity activity, boolean online) {
        // The app's connection checks read the default network, so the change applies from their
        // next call.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(online);
    }

    private static void invoke(Object pageInterface, String method, String argument) throws Exception {
        Method m = pageInterface.getClass().getMethod(method, String.class);
        // getMethod finds public methods only. setAccessible lets a public method of a non-public
        // class be invoked.
        m.setAccessible(true);
        m.invoke(pageInterface, argument);
    }

    /** Calls a method of an object that the app gave its page as a JavaScript interface. */
    public static void call(Object pageInterface, String method, String argument) throws Exception {
        invoke(pageInterface, method, argument);
        idle();
    }

    /** The same call made, as WebView makes it, on a thread of its own; then the UI thread runs. */
    public static void callOnBridgeThread(Object pageInterface, String method, String argument) throws Exception {
        Exception[] failure = new Exception[1];
        // The failure goes back through an array because the lambda can capture only effectively
        // final variables.
        Thread bridge = new Thread(() -> {
            try {
                invoke(pageInterface, method, argument);
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        bridge.start();
        // join makes the thread's writes, including failure[0], visible here before they are read.
        bridge.join();
        if (failure[0] != null)
            throw failure[0];
        // Work that the call posted to the main looper runs only now, after the bridge thread has
        // returned.
        idle();
    }

    /** A loopback HTTP server that answers path with body once gate opens. */
    public static HttpServer serve(String path, byte[] body, CountDownLatch gate) throws IOException {
        // Port 0 lets the system pick a free port, and the server's address then tells the test
        // which one it is.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(path, exchange -> {
            try {
                // The handler blocks until the latch reaches zero, so a test can hold a response
                // in flight. A latch of 0 answers at once.
                gate.await();
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the body is still sent.
                Thread.currentThread().interrupt();
            }
            // The exact length lets the client know where the body ends.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** Lets background work (AsyncTask, HTTP clients) finish and post its result back. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // It polls up to 200 times, 50 ms apart, which is about 10 seconds. The looper is idled
        // each time so results posted back get delivered.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
