/*
 * Defines the request parameter names, as constant strings, used when building a payment gateway
 * request. Constant names need not match their values: USER_NAME sends the key billing_name and
 * USER_EMAIL sends billing_email.
 */
package drarorel.avenues.utility;

public class AvenuesParams {

	public static final String ACCESS_CODE = "access_code";
	public static final String MERCHANT_ID = "merchant_id";
	public static final String ORDER_ID = "order_id";

	public static final String REDIRECT_URL = "redirect_url";
	public static final String CANCEL_URL = "cancel_url";
	public static final String RSA_KEY_URL = "rsa_key_url";
	
	public static final String USER_NAME= "billing_name";
	public static final String USER_EMAIL = "billing_email";

	public static final String CURRENCY = "currency";
	public static final String AMOUNT = "amount";

	public static final String COMMAND = "command";
	public static final String ENC_VAL = "enc_val";
	
}
