package drarorel.avenues.utility;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Makes one HTTP call with form parameters and returns the response body.
 */
public class ServiceHandler {

	public final static int POST = 2;

	/**
	 * POST (2) sends the parameters as a form body; any other method appends them to the url. Returns null when
	 * the server cannot be reached or answers with an error status.
	 */
	public String makeServiceCall(String url, int method, List<NameValuePair> params) {
		// Any failure ends in the catch with a null result: a malformed url, no connection, or an
		// error status, for which getInputStream throws.
		try {
			StringBuilder query = new StringBuilder();
			for (NameValuePair pair : params) {
				// Both name and value are percent-encoded in UTF-8, so '&' or '=' inside a value
				// cannot split a pair. A null value is sent as empty.
				query.append(ServiceUtility.addToPostParams(URLEncoder.encode(pair.getName(), "UTF-8"),
						URLEncoder.encode(ServiceUtility.chkNull(pair.getValue()), "UTF-8")));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(method == POST ? url : url + "?" + query).openConnection();
			if (method == POST) {
				// The form body must be written and closed before the response is read.
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(query.toString().getBytes("UTF-8"));
				out.close();
			}
			// The body is read in 4096-byte chunks until read returns -1.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream response = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n = in.read(buf); n != -1; n = in.read(buf)) {
				response.write(buf, 0, n);
			}
			in.close();
			conn.disconnect();
			return response.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
