/*
 * Holds the query-string separators and the gateway transaction endpoint address as constants.
 */
package drarorel.avenues.utility;

public class Constants {

	public static final String PARAMETER_SEP = "&";

	public static final String PARAMETER_EQUALS = "=";

	public static final String TRANS_URL = "https://secure.ccavenue.com/transaction/initTrans";
}
