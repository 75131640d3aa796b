/*
 * Drives the order, checkout and contact screens of the running activity through Robolectric and
 * checks the toasts, the screen changes and what checkout posts. Before each test, a local order
 * server is started and the app's key URL is pointed at it, so checkout fetches a real RSA key and
 * order id from it. WebView posts are kept by a shadow, so a test can read the gateway form,
 * decrypt its sealed field with the server's private key and compare it with the order. Some tests
 * swap in their own key server to return an unusable key or to hold back the reply.
 */
package drarorel.mocktest;

import static drarorel.mocktest.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import java.net.URLDecoder;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import javax.crypto.Cipher;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import drarorel.avenues.stub.OrderServer;
import drarorel.avenues.utility.AvenuesVar;
import drarorel.mocktest.Fragment.FrgMainActivity;
import drarorel.mocktest.Fragment.FrgYagnaContactUs;
import drarorel.mocktest.Fragment.FrgYagnaOrder;
import drarorel.mocktest.Fragment.FrgYagnaOrderCheckOut;

/** Order, checkout against the order server stand-in, contact us. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OrderTest.PostRecordingWebView.class)
public class OrderTest {

    /** Robolectric's WebView drops postUrl; this one keeps the last post. */
    @Implements(WebView.class)
    public static class PostRecordingWebView extends ShadowWebView {
        /**
         * Static, so the fields are shared by every WebView and every test; tests set url to null
         * before paying so that waiting for a non-null url means a fresh post.
         */
        static String url;
        static byte[] data;

        @Implementation
        protected void postUrl(String postUrl, byte[] postData) {
            url = postUrl;
            data = postData;
        }
    }

    /**
     * A new server, with its own key pair, access code and order counter, is made before each test
     * and stopped after it.
     */
    private OrderServer server;

    @Before
    public void startServer() throws Exception {
        server = OrderServer.start();
        // keyServer overrides this URL in the tests that need a different reply.
        AvenuesVar.rsaKeyUrl = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Opens the Buy screen from home and fails at once if the order fragment is not the one shown.
     */
    private static MainActivity openOrder() {
        MainActivity activity = start();
        click(activity, R.id.bt_buy);
        assertTrue(screen(activity) instanceof FrgYagnaOrder);
        return activity;
    }

    /**
     * Each call overwrites both fields before tapping pay, so one activity can be reused for a
     * series of attempts.
     */
    private static void pay(MainActivity activity, String name, String email) {
        ((EditText) activity.findViewById(R.id.txt_UserName)).setText(name);
        ((EditText) activity.findViewById(R.id.txt_UserEmail)).setText(email);
        click(activity, R.id.btn_pay);
    }

    @Test
    public void orderFormListsInstalledDatabasesSetsAmountAndChecksFields() throws Exception {
        MainActivity activity = openOrder();
        Spinner products = activity.findViewById(R.id.spiner_product);
        // Only one product is expected, because the order list follows the databases installed at
        // first start.
        assertEquals(1, products.getCount());
        assertEquals("Programming C", products.getItemAtPosition(0));

        Spinner duration = activity.findViewById(R.id.spiner_duration);
        duration.setSelection(1);
        // Lets the selection listener run before the amount text is read; duration 1 gives 100 and
        // duration 0 gives 50.
        idle();
        assertEquals("Amount: 100", text(activity, R.id.txt_amount));
        duration.setSelection(0);
        idle();
        assertEquals("Amount: 50", text(activity, R.id.txt_amount));

        // A name of a single space counts as blank.
        pay(activity, " ", "asha@example.com");
        assertEquals("Please don't leave name and email blank", ShadowToast.getTextOfLatestToast());
        pay(activity, "Asha", "asha.example");
        assertEquals("Please enter valid email", ShadowToast.getTextOfLatestToast());
        pay(activity, "Asha", "asha@");
        assertEquals("Please enter valid email", ShadowToast.getTextOfLatestToast());
        // With no connection, the pay tap gives a toast and does not leave the order screen.
        setOnline(activity, false);
        pay(activity, "Asha", "asha@example.com");
        assertEquals("ERROR: Unable To Connect to Internet", ShadowToast.getTextOfLatestToast());
        assertTrue(screen(activity) instanceof FrgYagnaOrder);

        setOnline(activity, true);
        PostRecordingWebView.url = null;
        pay(activity, "Asha", "asha@example.com");
        assertTrue(screen(activity) instanceof FrgYagnaOrderCheckOut);
        waitFor(() -> PostRecordingWebView.url != null);
    }

    @Test
    public void checkoutPostsTheServersOrderToTheGatewayAndReportsItsAnswer() throws Exception {
        PostRecordingWebView.url = null;
        MainActivity activity = openOrder();
        pay(activity, "Asha", "asha@example.com");
        waitFor(() -> PostRecordingWebView.url != null);

        assertEquals("https://secure.ccavenue.com/transaction/initTrans", PostRecordingWebView.url);
        Map<String, String> form = new HashMap<>();
        // The body is split on & and then on the first = only, so any further = stays in the
        // value; values are still URL-encoded here.
        for (String pair : new String(PostRecordingWebView.data, "UTF-8").split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(kv[0], kv[1]);
        }
        assertEquals(server.accessCode, form.get("access_code"));
        // Only one key request is made in this test, so the counter's current value, 1001 from its
        // start of 1000, is the id checkout received.
        assertEquals(String.valueOf(server.lastOrderId()), form.get("order_id"));
        assertEquals("Asha", form.get("billing_name"));
        assertEquals("asha@example.com", form.get("billing_email"));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, server.privateKey());
        // enc_val is URL-decoded first and then Base64-decoded; the MIME decoder tolerates line
        // breaks in the text.
        byte[] sealed = Base64.getMimeDecoder().decode(URLDecoder.decode(form.get("enc_val"), "UTF-8"));
        // Duration is left at index 0, so the sealed order carries 50.
        assertEquals("amount=50&currency=INR", new String(rsa.doFinal(sealed), "UTF-8"));

        // Page HTML reaches the fragment through the JavaScript interface named HTMLOUT, so
        // calling processHTML directly stands in for a loaded result page.
        Object page = shadowOf((WebView) activity.findViewById(R.id.web_order)).getJavascriptInterface("HTMLOUT");
        call(page, "processHTML", "<html><body>Aborted</body></html>");
        assertEquals("Transaction Cancelled!", shadowOf(alert()).getMessage());
        alert().dismiss();
        call(page, "processHTML", "<html><body>Failure</body></html>");
        assertEquals("Transaction Declined!", shadowOf(alert()).getMessage());
        // Accepting the declined alert returns to the order screen.
        press(alert(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(screen(activity) instanceof FrgYagnaOrder);
    }

    /** A key server of the test's own that gives reply once gate opens. */
    private static HttpServer keyServer(String reply, CountDownLatch gate) throws Exception {
        HttpServer keys = serve("/GetRSA", reply.getBytes("UTF-8"), gate);
        AvenuesVar.rsaKeyUrl = "http://" + keys.getAddress().getHostString() + ":" + keys.getAddress().getPort() + "/GetRSA";
        return keys;
    }

    @Test
    public void aKeyThatCannotEncryptIsReported() throws Exception {
        // The reply has the right shape, but its key text cannot be decoded, and a latch at zero
        // lets the reply go out at once.
        HttpServer keys = keyServer("STATUS: " + server.accessCode + " 7 notakey", new CountDownLatch(0));
        try {
            PostRecordingWebView.url = null;
            pay(openOrder(), "Asha", "asha@example.com");
            // A post is still made before the error toast is checked.
            waitFor(() -> PostRecordingWebView.url != null);
            assertEquals("ERROR: Unable to Connect", ShadowToast.getTextOfLatestToast());
        } finally {
            keys.stop(0);
        }
    }

    @Test
    public void leavingCheckoutBeforeTheServerAnswersIsSafe() throws Exception {
        // The latch holds the reply until the test has left checkout.
        CountDownLatch gate = new CountDownLatch(1);
        HttpServer keys = keyServer("ERROR: busy", gate);
        try {
            PostRecordingWebView.url = null;
            MainActivity activity = openOrder();
            pay(activity, "Asha", "asha@example.com");
            assertTrue(screen(activity) instanceof FrgYagnaOrderCheckOut);
            activity.onBackPressed();
            idle();
            // The reply is released only after back has been handled, so it arrives when checkout
            // is gone.
            gate.countDown();
            // Waits for the last dialog shown during checkout to close once the late reply is
            // handled.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertTrue(screen(activity) instanceof FrgYagnaOrder);
            // No post may be made after checkout has been left.
            assertNull(PostRecordingWebView.url);
        } finally {
            keys.stop(0);
        }
    }

    @Test
    public void contactUsLoadsThePageOnlyWithAConnection() throws Exception {
        MainActivity activity = start();
        click(activity, R.id.bt_contact_us);
        assertTrue(screen(activity) instanceof FrgYagnaContactUs);
        waitFor(() -> "https://www.examprep.example/mobile.contactus.php"
                .equals(shadowOf((WebView) activity.findViewById(R.id.web_contactus)).getLastLoadedUrl()));

        activity.onBackPressed();
        idle();
        // Offline, the Contact Us button gives a toast and home stays on screen.
        setOnline(activity, false);
        click(activity, R.id.bt_contact_us);
        assertEquals("ERROR: Unable To Connect to Internet", ShadowToast.getTextOfLatestToast());
        assertTrue(screen(activity) instanceof FrgMainActivity);
    }
}
