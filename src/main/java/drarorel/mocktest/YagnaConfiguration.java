/*
 * Collects numeric codes shared by the app: software editions, ticker modes, image size,
 * languages, key modes, header lengths, and question editor and menu types. Almost all are static
 * final bytes, which limits their values to -128 through 127; the larger values are declared int
 * instead.
 */
package drarorel.mocktest;

public class YagnaConfiguration {

	
	public static final byte YI_DEMO_SOFTWARE              = 0;
	public static final byte YI_PROFESSIONAL_SOFTWARE      = 1;
	public static final byte YI_EXPERT_SOFTWARE            = 2;
	public static final byte YI_ULTIMATE_SOFTWARE          = 3;
	public static final byte YI_LOCAL_EXAM_SOFTWARE        = 4;
	public static final byte YI_REMORE_EXAM_SOFTWARE       = 5;
	public static final byte YI_ADMIN_SOFTWARE             = 6;
	
	public static final byte MODE_REGULAR_TICKER           = 1;
	public static final byte MODE_RATES_TICKER             = 2;
	
	public static final byte IMAGE_WIDTH                   = 16;
	public static final byte IMAGE_HEIGHT                  = 16;

	public static final byte YI_ENGLISH_LANGAUGE          = 0;
	public static final byte YI_KANNADA_LANGAUGE          = 1;
	
	public static final byte RTF_HEADER_ENC          = 1;
	
	/**
	 * Unlike the rest, this field is neither static nor final, so each instance carries its own
	 * copy starting at 1, the same value as DEF_MAC_BASED_KEY, and it must be read through an
	 * object.
	 */
	public byte DEF_KEY_MODE                               = 1;
	public static final byte DEF_MAC_BASED_KEY             = 1;
	public static final byte DEF_INTERNET_BASED_KEY        = 2;
	
	public static final byte YI_ENB_MULTIPLE_CHOICE        = 0;
	
	public static final byte YI_RECHARGE_FIELD             = 17;
	
	/**
	 * Shares the value 40 with YI_FILE_COMMONHEADER, so the two cannot be told apart by value
	 * alone.
	 */
	public static final byte YI_LICENSE_FILE_HEADER        = 40;
	
	public static final byte YI_QFILE_HEADER               = 70;
	
	public static final byte YI_FILE_COMMONHEADER          = 40;
	public static final byte YI_FILE_ONLINECOMMONHEADER    = 50;
	
	public static final byte YI_FILE_SUBHEADER1            = 79;
	
	public static final byte YI_QFILE_SUBHEADER1            = 125;
	
	public static final byte YI_LICENSE_ROW_HEADER         = 10;
	
	public static final int YI_MAX_HEADER_STRING_SIZE =     1000;
	
	public static final byte YI_LICENSE_FILE_MAIN_HEADER   = 25;
	
	/**
	 * 0x101 is 257, above the byte maximum of 127, hence int.
	 */
	public static final int YI_FILE_MOCKTEST_CTRL           = 0x101;
	
	public static final byte MAX_QOBJ_OPTION               = 4;
	
	/**
	 * Editor codes start at 0, while the menu codes below start at 1.
	 */
	public static final byte YI_QEDITOR_QA                  = 0;
	public static final byte YI_QEDITOR_Q                   = 1;
	public static final byte YI_QEDITOR_A                   = 2;
	public static final byte YI_QEDITOR_QAA                 = 3;
	
	public static final byte YI_QAMENU_OBJECTIVE            = 1;
	public static final byte YI_QAMENU_TRUE_FALSE           = 2;
	public static final byte YI_QAMENU_MATH_FOLLOWING       = 3;
	public static final byte YI_QAMENU_FILL_BLANK           = 4;
	public static final byte YI_QAMENU_DETAILED             = 5;
	
	public static final byte YI_QMFILE_SUBHEADER1           = 64;
	public static final byte YI_QMFILE_SUBHEADER2           = 38;
}
