/*
 * Holds application-wide state in public static fields that any class can read or write for as
 * long as the process lives, with nothing saved when it ends. MainActivity replaces sMacAddress at
 * start-up. Reference fields without initializers, such as the lists, sInstallPath and
 * iUserAnswerKey, stay null until some code assigns them, and numeric fields without initializers
 * start at 0.
 */
package drarorel.mocktest;

import java.util.List;

import drarorel.mocktest.list.ListMockDBase;

public class YagnaGlobalVars 
{
	//Software Information Variables
	public static String        sMacAddress  = "11-22-33-44-55-66";
	public static String sSoftwareKey = "DEMO";
	public static String sUserName = "Unknown";
	public static String sCourseName = "Unknown";
	public static String sSubjectName = "Unknown";
	public static String      sChapterName = "Empty Header";
	public static int         iSoftwareMode;
	public static int         iLangaugeMode;
	public static int         iSaveOpt;
	public static String sSoftwareName = "YagnaMockTest[A]";
	/**
	 * Holds only the file URI scheme prefix, with no path after it.
	 */
	public static String sImageRootDir = "file://";

	//Currently Software Version Is 0.90
	public static int iSoftwareVersion = 90;

	public static int iDataBaseVersion = 30;

	public static boolean bSoftwareActivation = false;

	public static String sInstallPath;
	public static String sProjDir;
	public static String sBaseDir;
	public static String sRootDir;
	public static String sMockTestFileTitle;

	public static int MockTestNo;
	public static int MockTestDataBaseNo;

	public static String sExamName;
	public static String sGlobalMockTestFileName;
	public static String sGlobalExamName;
	public static String sGlobalLicenseName;

	public static List<String> sSubjectNameArray;
	public static List<String> MockTestDirList;
	public static List<String> MockTestNameList;
	public static List<String> sMockTestPapersArray;
	public static List<String> sTotalQPerSubArray;
	public static List<String> sMarkPerQArray;
	public static List<String> sNegMarksPerQArray;
	public static List<String> ChapterNameCollection;
	public static List<String> MacAdapterNameCollection;
	public static List<String> MacAdapterDescriptionCollection;
	public static List<String> MacAddressCollection;

	public static int lTotalSubject;
	public static int lGlobalTotalQPaper;
	public static float fGlobalMarksPerQ;
	public static float fGlobalNegMarkPerQ;
	public static int lGlobalTotalExamMarks;
	public static String csMacAdapterName;
	public static String csMacAdapterDescription;
	public static int iMacRefNo;
	public static int lGlobalExamTimer;
	public static int iTotalExamQCnt;
	/**
	 * Null until an array of the needed length is assigned.
	 */
	public static int[] iUserAnswerKey;
	public static boolean bGlobalStatus;
	public static List<ListMockDBase> ListYagnaDBase;

	/**
	 * Evaluates to 81920; being non-final, it can be changed at run time.
	 */
	public static int BUF_SIZE = (80*1024);
	/**
	 * A boolean here, unlike the byte RTF_HEADER_ENC in YagnaConfiguration, so the two constants
	 * with one name hold different types.
	 */
	public static boolean RTF_HEADER_ENC = true;


	public static String sSoftwareSignature = "Unkown";

	public static String sYagnaSignature     = "5961676E61514275696C6465720000";

	public static String sCompanyName = "Acme Learning";
}
