package drarorel.avenues.utility;

/**
 * Helpers for building the key=value&... strings sent to the order server and the gateway.
 */
public class ServiceUtility {

	/**
	 * Null reads as "", so callers can compare a missing response with "".
	 */
	public static String chkNull(Object pData) {
		// Any other object gives its toString(); for example, the Integer 5 becomes "5".
		return (pData == null) ? "" : pData.toString();
	}

	/**
	 * Gives "key=value&"; callers cut the last separator off the joined string.
	 */
	public static String addToPostParams(String paramKey, String paramValue) {
		// Nothing is encoded here, so callers must encode both parts first.
		return paramKey + Constants.PARAMETER_EQUALS + paramValue + Constants.PARAMETER_SEP;
	}
}
