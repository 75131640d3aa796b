/*
 * Holds payment request values as public static non-final strings, so any code can replace them
 * before a request is built, and each change lasts only for the life of the process.
 */
package drarorel.avenues.utility;

public class AvenuesVar {

	public static String accessCode = "YOUR_ACCESS_CODE";
	public static String merchantId = "YOUR_MERCHANT_ID";
	public static String currency = "INR";
	public static String amount = "100";
	public static String orderId = "";
	public static String rsaKeyUrl = "https://www.vendor.example/remote/android/GetRSA.php";
	public static String redirectUrl = "https://www.vendor.example/remote/android/ccavResponseHandler.php";
	/**
	 * Uses the same address as redirectUrl, so both outcomes reach one handler.
	 */
	public static String cancelUrl = "https://www.vendor.example/remote/android/ccavResponseHandler.php";
	
	
	//user info
	public static String user_name = "";
	public static String user_email = "";
	
	//product info
	public static String product_id = "";
	public static String product_name = "";
	public static String duration = "1";
}
