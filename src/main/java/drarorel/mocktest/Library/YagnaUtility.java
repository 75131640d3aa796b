package drarorel.mocktest.Library;

import android.util.Patterns;

/**
 * Checks on what the user types into the order form.
 */
public class YagnaUtility {

	/**
	 * True when the text holds something other than blanks.
	 */
	public static boolean isNotNull(String txt) {
		// Text of blanks only, such as "   ", counts as empty because trim() runs before the
		// length check.
		return txt != null && txt.trim().length() > 0;
	}

	/**
	 * True for an address of the form name@domain.tld.
	 */
	public static boolean validate(String email) {
		// matches() needs the whole text to fit the pattern, not just a part of it.
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
}
