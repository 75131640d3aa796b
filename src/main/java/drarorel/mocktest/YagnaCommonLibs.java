/*
 * Gathers the helpers an offline mock-test app needs around its packed data files and its local
 * license table. OnUnPackMockTest and OnYIFileMainHeaderParser read binary headers field by field
 * in file order, decode text through YagnaEncryption, and write what they parse into static fields
 * of YagnaGlobalVars, which other code reads afterwards. OnUpdateLicense turns a numeric code into
 * one or more license rows written by OnAddRowInfo, and OnCheckLicense later scans those rows,
 * marks overdue ones expired and picks the save option. Row text passes through bin2hex_yagna on
 * write and hex2bin_yagna on read, so the two must stay exact inverses. The rest are file, asset,
 * byte-order and connectivity utilities, and the instance methods that touch assets, resources or
 * the database need the Context given to the constructor.
 */
package drarorel.mocktest;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import drarorel.mocktest.Library.YagnaEncryption;
import drarorel.mocktest.SQL.SqlDataBaseYagnaMockTest;
import drarorel.mocktest.SQL.SqlTableLicense;

public class YagnaCommonLibs {

    /**
     * Log tag for the directory scan only; the other log calls in this class pass their own tag
     * strings.
     */
    private static final String TAG = "YagnaCommonLibs::";
    /**
     * Source of the asset manager, package info, string resources and the license database; stays
     * null only if a caller passes null, which then fails at the first method that uses it.
     */
    private Context context = null;

    public YagnaCommonLibs(Context c) {
        context = c;
    }

    /**
     * Collects the base names and folders of files with extension "ctl" (matched in lower case, so
     * "X.CTL" counts) lying one folder below the app data directory's "database" folder. With
     * depth 1, listfname skips files directly inside "database" and adds only those in its
     * immediate subfolders. A failure to find the data folder or list a folder is logged and the
     * method still returns true, so callers learn the outcome only from what the two lists now
     * contain.
     */
    public boolean onGetMockTestDir(List<String> fname, List<String> fdir) {
        Log.d(TAG, "Parsing the Mock Test Directory ...");
        try {
            listfname(getDataDir(context) + File.separator + "database", "ctl", fname, fdir, 1);
        } catch (Exception e) {
            Log.e("Error: ", e.getMessage());
            return true;
        }
        return true;
    }

    /**
     * Returns the MD5 digest of the UTF-8 bytes of s as 32 uppercase hex characters through
     * printHexBinary, or an empty string when encoding or the algorithm lookup fails. A null s
     * also yields an empty string, because the NullPointerException from getBytes lands in the
     * inner catch.
     */
    public static String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance(MD5);
            try {
                digest.update(s.getBytes("UTF-8"));
            } catch (Exception e) {
                return "";
            }
            byte messageDigest[] = digest.digest();
            return printHexBinary(messageDigest);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Writes each byte as two uppercase hex digits, high nibble first; masking with 0xf after the
     * signed shift keeps negative bytes in range, so (byte) 0xFF gives "FF" and 0x3A gives "3A".
     * The output is always twice the input length, and an empty array gives an empty string.
     */
    public static String printHexBinary(byte[] data) {
        String hexDigits = "0123456789ABCDEF";
        char[] hexDigitsArray = hexDigits.toCharArray();

        StringBuilder hexBuffer = new StringBuilder(2 * data.length);

        for (byte datum : data) {
            hexBuffer.append(hexDigitsArray[(datum >> 4) & 0xf]);
            hexBuffer.append(hexDigitsArray[datum & 0xF]);
        }
        return hexBuffer.toString();
    }

    /**
     * Encodes text by adding one to each char code and writing the sum in uppercase hex with no
     * padding, so 'A' (65) becomes 66 and then "42". hex2bin_yagna can undo this only when every
     * sum has exactly two hex digits, that is for char codes 15 to 254; a tab (9) gives the single
     * digit "A" and shifts every later pair.
     */
    public static String bin2hex_yagna(String input) {
        char[] charArray = input.toCharArray();
        String output = "";
        for (char anInput : charArray) {
            output += ((String.format("%X", (int) anInput + 1)));
        }
        return output;
    }

    /**
     * Reverses bin2hex_yagna by reading two hex digits at a time and subtracting one, so "42"
     * gives 66 - 1 = 65, which is 'A'. The input must have even length or charAt(i + 1) throws on
     * the last digit, and a non-hex pair throws NumberFormatException; empty input gives empty
     * output.
     */
    public static String hex2bin_yagna(String input) {
        String output = "";
        char ch1, ch2;
        for (int i = 0; i < input.length(); i += 2) {
            String temp = String.format("%c%c", input.charAt(i), input.charAt(i + 1));
            ch1 = (char) ((Integer.valueOf(temp , 16)) - 1);
            output += ch1;
        }
        return output;
    }

    /**
     * Returns the text between the first occurrence of str2 and the next '&' after it: for str1
     * "a=1&b=22&" and str2 "b=", start is 4, end is 8 and the result is "22". The value must be
     * followed by '&', since without one end is -1 and substring throws.
     */
    public String OnGetInfo(String str1, String str2) {
        int start = str1.indexOf(str2, 0);
        int end = str1.indexOf("&", start);
        return str1.substring(start + str2.length(), end);
    }

    /**
     * Gives C-style byte sizes for the binary readers below; char counts as 2 because text in
     * those files is UTF-16LE, and any other non-null class falls back to 4.
     */
    public static int sizeof(Class<?> type) {
        if (type == null) throw new NullPointerException();

        if (type == int.class || type == Integer.class) return 4;
        if (type == short.class || type == Short.class) return 2;
        if (type == byte.class || type == Byte.class) return 1;
        if (type == char.class || type == Character.class) return 2;
        if (type == long.class || type == Long.class) return 8;
        if (type == float.class || type == Float.class) return 4;
        if (type == double.class || type == Double.class) return 8;
        return 4;
    }

    /**
     * Lowest byte first, so 1 becomes {1, 0, 0, 0}.
     */
    public static byte[] bc_int32_to_bb_le(int integer) {
        return ByteBuffer.allocate(Integer.SIZE / 8).order(ByteOrder.LITTLE_ENDIAN).putInt(integer).array();
    }

    /**
     * The short cast keeps only the low 16 bits, so 0x12345 becomes 0x2345 and then {0x45, 0x23}.
     */
    public static byte[] bc_int16_to_bb_le(int integer) {
        return ByteBuffer.allocate(Short.SIZE / 8).order(ByteOrder.LITTLE_ENDIAN).putShort((short) integer).array();
    }

    /**
     * Reads an int from the first 4 bytes, lowest first; extra bytes are ignored, which lets the
     * readers pass their whole 8192-byte scratch buffer, while fewer than 4 bytes throws
     * BufferUnderflowException.
     */
    public static int bc_bb_to_int_le(byte[] bytearray) {
        return ByteBuffer.wrap(bytearray).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    /**
     * Highest byte first, so 1 becomes {0, 0, 0, 1}.
     */
    public static byte[] bc_int32_to_bb_be(int integer) {
        return ByteBuffer.allocate(Integer.SIZE / 8).order(ByteOrder.BIG_ENDIAN).putInt(integer).array();
    }

    /**
     * Low 16 bits, highest byte first: 0x12345 becomes {0x23, 0x45}.
     */
    public static byte[] bc_int16_to_bb_be(int integer) {
        return ByteBuffer.allocate(Short.SIZE / 8).order(ByteOrder.BIG_ENDIAN).putShort((short) integer).array();
    }

    /**
     * Big-endian counterpart of bc_bb_to_int_le: {0, 0, 0, 1} gives 1, and only the first 4 bytes
     * count.
     */
    public static int bc_bb_to_int_be(byte[] bytearray) {
        return ByteBuffer.wrap(bytearray).order(ByteOrder.BIG_ENDIAN).getInt();
    }

    /**
     * Puts a comma after every value, including the last, so {1, 2} gives "1,2," and an empty
     * array gives an empty string.
     */
    public static String IntArrayToString(int[] iData) {
        String string = "";

        for (int anIData : iData) {
            string += (Integer.toString(anIData) + ",");
        }
        return string;
    }

    /**
     * Parses a packed mock-test file: magic id, two ignored ints, an encoded header that fills the
     * YagnaGlobalVars exam fields, then three name lists. Returns false when the whole file was
     * read; a magic mismatch or a parse failure of any kind returns true. The subject lists are
     * recreated on every call, so earlier contents are discarded.
     */
    public boolean OnUnPackMockTest(String mPackedFileName, int iYagnaMagicId, int iYagnaDataBaseVersion, int iSoftwareVersion, String YagnaSoftwareName, List<String> ChapterNameCollection) {
        // One scratch buffer serves every length field and every name; readLength caps each name
        // at b.length bytes, so a name holds at most 4096 UTF-16 chars.
        byte[] b = new byte[8192];

        int MagicId = 0;
        int iSubNameLength = 0;
        int byteRead = 0;
        String str;
        InputStream mFile = null;
        try {
            // The file size bounds the header length and the list counts below, so a corrupt
            // length larger than the file fails before any array is sized from it.
            long lFileLength = new File(mPackedFileName).length();
            mFile = new BufferedInputStream(new FileInputStream(mPackedFileName));
            // Only the first 4 bytes of b are filled here, and bc_bb_to_int_le reads just those.
            mFile.read(b, 0, YagnaCommonLibs.sizeof(int.class));
            // The magic id is the first 4 bytes, little-endian. A mismatch returns true before
            // anything else is read or any global is changed.
            MagicId = YagnaCommonLibs.bc_bb_to_int_le(b);

            if (MagicId != iYagnaMagicId) {
                mFile.close();
                return true;
            }

            // Two header fields that are not used here
            mFile.read(b, 0, YagnaCommonLibs.sizeof(int.class));
            mFile.read(b, 0, YagnaCommonLibs.sizeof(int.class));

            // The header length counts UTF-16 chars, so readLength checks 2 × length against the
            // file size; a 30-char header needs 60 bytes.
            byteRead = readLength(mFile, b, YagnaCommonLibs.sizeof(char.class), lFileLength);

            byte[] header = new byte[YagnaCommonLibs.sizeof(char.class) * byteRead];
            mFile.read(header, 0, YagnaCommonLibs.sizeof(char.class) * byteRead);
            String ss = null;
            YagnaEncryption enc = new YagnaEncryption();
            // Set up with the same arguments as in OnYIFileMainHeaderParser, but with bypass
            // forced off so the header bytes are always decoded, in place, over all 2 × byteRead
            // bytes.
            enc.EncryptDataStreamInit("ENCRYPTION_KEY_PLACEHOLDER", (byte) 5);
            enc.b_BypassEncr = false;
            enc.UniCodeEncryptDataStream(header, (YagnaCommonLibs.sizeof(char.class) * byteRead));
            // NULs become spaces so that split(" ") below treats them as separators just like real
            // spaces.
            ss = (new String(header, 0, byteRead, "UTF-16LE")).replace("\0", " ");
            String[] ss1 = ss.split(" ");
            // Index 0 is not used; fields 1 and 2 are kept as text, 3 to 6 must be decimal
            // integers, and field 6 sets how many four-field subject groups follow. A missing
            // field or a non-number throws, the catch returns true, and globals already set keep
            // their new values.
            YagnaGlobalVars.sGlobalLicenseName = ss1[1];
            YagnaGlobalVars.sGlobalExamName = ss1[2];
            YagnaGlobalVars.lGlobalTotalQPaper = Integer.parseInt(ss1[3]);
            YagnaGlobalVars.lGlobalExamTimer = Integer.parseInt(ss1[4]);
            YagnaGlobalVars.lGlobalTotalExamMarks = Integer.parseInt(ss1[5]);
            YagnaGlobalVars.lTotalSubject = Integer.parseInt(ss1[6]);

            // Fresh list objects are assigned on each call, so any reference kept elsewhere to a
            // previous list still shows the old contents.
            YagnaGlobalVars.sSubjectNameArray = new ArrayList<>();
            YagnaGlobalVars.sTotalQPerSubArray = new ArrayList<>();
            YagnaGlobalVars.sMarkPerQArray = new ArrayList<>();
            YagnaGlobalVars.sNegMarksPerQArray = new ArrayList<>();

            // Subject n reads fields 7 + 4n to 10 + 4n, so with two subjects the second uses
            // indexes 11 to 14 and the header needs at least 15 fields.
            for (int iSubCount = 0; iSubCount < YagnaGlobalVars.lTotalSubject; ++iSubCount) {
                String TmpName = ss1[(iSubCount * 4) + 7];
                // A real space would already have split the name, so '$' marks spaces inside
                // subject names and is turned back here.
                TmpName = TmpName.replace('$', ' ');
                YagnaGlobalVars.sSubjectNameArray.add(TmpName);

                TmpName = ss1[(iSubCount * 4) + 8];
                YagnaGlobalVars.sTotalQPerSubArray.add(TmpName);

                TmpName = ss1[(iSubCount * 4) + 9];
                YagnaGlobalVars.sMarkPerQArray.add(TmpName);

                TmpName = ss1[(iSubCount * 4) + 10];
                YagnaGlobalVars.sNegMarksPerQArray.add(TmpName);
            }

            // Each of the three lists starts with a 4-byte count, checked so 4 × count fits in the
            // file, followed by that many entries of a 4-byte char count and UTF-16LE text. The
            // first list is appended to the global ChapterNameCollection without clearing it
            // first.
            byteRead = readLength(mFile, b, YagnaCommonLibs.sizeof(int.class), lFileLength);
            for (int i = 0; i < byteRead; i++) {
                // Name lengths are checked against the buffer rather than the file, so 2 × length
                // never exceeds 8192 and the read below always fits in b.
                iSubNameLength = readLength(mFile, b, YagnaCommonLibs.sizeof(char.class), b.length);
                mFile.read(b, 0, YagnaCommonLibs.sizeof(char.class) * iSubNameLength);
                str = new String(b, 0, YagnaCommonLibs.sizeof(char.class) * iSubNameLength, "UTF-16LE");
                YagnaGlobalVars.ChapterNameCollection.add(str);
            }

            // The second list goes into the caller's list, also by appending to whatever it
            // already holds.
            byteRead = readLength(mFile, b, YagnaCommonLibs.sizeof(int.class), lFileLength);
            for (int i = 0; i < byteRead; i++) {
                iSubNameLength = readLength(mFile, b, YagnaCommonLibs.sizeof(char.class), b.length);
                mFile.read(b, 0, YagnaCommonLibs.sizeof(char.class) * iSubNameLength);
                str = new String(b, 0, YagnaCommonLibs.sizeof(char.class) * iSubNameLength, "UTF-16LE");
                ChapterNameCollection.add(str);
            }

            // The third list is appended to the global sMockTestPapersArray, which this method
            // does not clear, so a second call keeps the papers from the first.
            byteRead = readLength(mFile, b, YagnaCommonLibs.sizeof(int.class), lFileLength);
            for (int i = 0; i < byteRead; i++) {
                iSubNameLength = readLength(mFile, b, YagnaCommonLibs.sizeof(char.class), b.length);
                mFile.read(b, 0, YagnaCommonLibs.sizeof(char.class) * iSubNameLength);
                str = new String(b, 0, YagnaCommonLibs.sizeof(char.class) * iSubNameLength, "UTF-16LE");
                YagnaGlobalVars.sMockTestPapersArray.add(str);
            }
            // The success path closes here and the catch closes through closeQuietly, so an opened
            // stream is closed on both paths.
            mFile.close();

        } catch (Exception e) {
            // mFile is still null if opening the file threw; closeQuietly skips null entries.
            closeQuietly(mFile);
            return true;
        }
        return false;
    }

    /**
     * Reads one 4-byte little-endian length into buf and checks it: a short read throws
     * EOFException, and a negative value or unit × len above max throws IOException. The product
     * is taken in long so large values cannot wrap; with unit 4 and len 1,073,741,824 it is
     * 4,294,967,296, where int arithmetic would give 0 and pass the check.
     */
    private static int readLength(InputStream in, byte[] buf, int unit, long max) throws IOException {
        if (in.read(buf, 0, YagnaCommonLibs.sizeof(int.class)) != YagnaCommonLibs.sizeof(int.class))
            throw new EOFException();
        int len = YagnaCommonLibs.bc_bb_to_int_le(buf);
        if (len < 0 || (long) unit * len > max)
            throw new IOException("Invalid length: " + len);
        return len;
    }

    /**
     * Reads the main header of an opened data file in a fixed order: a 40-char table of eight
     * numbers, then company name, software name, license, signature, chapter names, MAC address
     * and a reserved field, each stored as its length plus one chars. Every field is still read
     * after a check fails, so the stream always ends just past the reserved field unless something
     * throws. Fewer than eight numbers returns false before any global changes; a non-numeric
     * entry throws NumberFormatException to the caller. A false result always leaves iSoftwareMode
     * at 0.
     */
    public boolean OnYIFileMainHeaderParser(InputStream mFile, boolean b_IdentityCheck, boolean b_BypassEncr, boolean bAssignVersions, boolean b_HMAC_Check, boolean GetChapterNames) {
        String ss;
        // Result flag: starts at 1, each failed check sets it to 0, and a matching MAC address
        // sets it back to 1.
        int Temp = 1;
        YagnaEncryption enc = new YagnaEncryption();

        enc.EncryptDataStreamInit("ENCRYPTION_KEY_PLACEHOLDER", (byte) 5);
        enc.b_BypassEncr = b_BypassEncr;
        ss = enc.FileReadUniCodeString(mFile, (YagnaCommonLibs.sizeof(char.class) * 40));
        // Trailing NUL padding is dropped by split, but two separators in a row inside the table
        // give an empty field, and parseInt would then throw.
        ss = ss.replaceAll("\0", " ");

        String[] ss1 = ss.split(" ");
        if (ss1.length < 8)
            return false;

        int lCompanyNameLen = Integer.parseInt(ss1[0]);
        int lSoftwareNameLen = Integer.parseInt(ss1[1]);
        int lDataVersion = Integer.parseInt(ss1[2]);
        int lLicenseLen = Integer.parseInt(ss1[3]);
        int lSoftwareSignatureLen = Integer.parseInt(ss1[4]);
        int lChapterNamesLen = Integer.parseInt(ss1[5]);
        int lMACAddressLen = Integer.parseInt(ss1[6]);
        int lReservedLen = Integer.parseInt(ss1[7]);

        // Any of these six lengths above 1000 fails the result, but reading goes on with the
        // stated lengths.
        if ((lCompanyNameLen > 1000) || (lSoftwareNameLen > 1000) || (lLicenseLen > 1000) || (lSoftwareSignatureLen > 1000) || (lMACAddressLen > 1000) || (lReservedLen > 1000)) {
            Temp = 0;
        }

        // Each field carries one extra char that is read along with it and cut off by substring,
        // so a 10-char company name takes 22 bytes.
        ss = enc.FileReadUniCodeString(mFile, ((lCompanyNameLen + 1) * YagnaCommonLibs.sizeof(char.class)));
        ss = ss.substring(0, lCompanyNameLen);
        // Names are compared with the expected values in YagnaGlobalVars only when the caller asks
        // for identity checks.
        if (b_IdentityCheck) {
            if (!ss.equals(YagnaGlobalVars.sCompanyName)) {
                Temp = 0;
            }
        }

        ss = enc.FileReadUniCodeString(mFile, ((lSoftwareNameLen + 1) * YagnaCommonLibs.sizeof(char.class)));
        ss = ss.substring(0, lSoftwareNameLen);
        if (b_IdentityCheck) {
            if (!ss.equals(YagnaGlobalVars.sSoftwareName)) {
                Temp = 0;
            }
        }

        if (b_IdentityCheck) {
            int lingrey = YagnaGlobalVars.iSoftwareVersion;
        }

        int iTmp = lDataVersion;
        // Only with bAssignVersions does the header's data version become the global database
        // version.
        if (bAssignVersions) {
            YagnaGlobalVars.iDataBaseVersion = iTmp;
        }

        ss = enc.FileReadUniCodeString(mFile, ((lLicenseLen + 1) * YagnaCommonLibs.sizeof(char.class)));
        ss = ss.substring(0, lLicenseLen);

        // The license text is looked up in the local table; a miss still counts as licensed when
        // bSoftwareActivation is set, otherwise the key is recorded as "Demo" and the result drops
        // to 0. Without bAssignVersions the license is read only to advance the stream.
        if (bAssignVersions) {
            YagnaGlobalVars.iSoftwareMode = OnCheckLicense(ss);
            if (YagnaGlobalVars.iSoftwareMode == 0) {
                YagnaGlobalVars.iSoftwareMode = (YagnaGlobalVars.bSoftwareActivation) ? 1 : YagnaGlobalVars.iSoftwareMode;
            }
            if (YagnaGlobalVars.iSoftwareMode == 0) {
                String.format("License Key -> %s Not Found ..Opening In Demo Mode", ss);
                YagnaGlobalVars.sSoftwareKey = "Demo";
                Temp = 0;
            } else {
                YagnaGlobalVars.sSoftwareKey = ss;
            }
        }

        //Software Signature -------------------------------------------
        ss = enc.FileReadUniCodeString(mFile, ((lSoftwareSignatureLen + 1) * YagnaCommonLibs.sizeof(char.class)));
        ss = ss.substring(0, lSoftwareSignatureLen);
        // Stored whatever the earlier checks decided.
        YagnaGlobalVars.sSoftwareSignature = ss;

        //Chapter Names -------------------------------------------
        ss = enc.FileReadUniCodeString(mFile, ((lChapterNamesLen + 1) * YagnaCommonLibs.sizeof(char.class)));
        // The chapter text becomes bytes in the platform default charset, and only its first
        // lChapterNamesLen bytes are scanned below.
        byte[] aChapters = (ss.getBytes());

        // Replaces the global chapter list. Each byte before a '$' is appended as its decimal
        // value, not as a character, so the bytes 'A', 'B', '$' add the entry "6566"; '$' closes
        // an entry, and bytes after the last '$' are dropped.
        if (GetChapterNames) {
            int iByteVal;
            YagnaGlobalVars.ChapterNameCollection = new ArrayList<>();
            ss = "";
            for (int i = 0; i < lChapterNamesLen; i++) {
                iByteVal = (int) aChapters[i];
                if (aChapters[i] != '$') {
                    ss += (iByteVal);
                } else {
                    YagnaGlobalVars.ChapterNameCollection.add(ss);
                    ss = "";
                }
            }

        }

        //MAC Address -------------------------------------------
        ss = enc.FileReadUniCodeString(mFile, ((lMACAddressLen + 1) * YagnaCommonLibs.sizeof(char.class)));
        // Read even when b_HMAC_Check is off, so the stream stays aligned for the reserved field
        // that follows.
        ss = ss.substring(0, lMACAddressLen);
        String sMAddress = ss;

        // A match against YagnaGlobalVars.sMacAddress sets iMacRefNo and resets the result to 1,
        // which overrides earlier size, identity and license failures for the return value;
        // iSoftwareMode still ends at 0 below if the license lookup left it at 0.
        if (b_HMAC_Check) {
            String _ExtractMAC = YagnaGlobalVars.sMacAddress;

            if (_ExtractMAC.equals(sMAddress)) {
                YagnaGlobalVars.iMacRefNo = 1;
                Temp = 1;
            } else
                Temp = 0;
        }

        //Reserved  -------------------------------------------
        ss = enc.FileReadUniCodeString(mFile, ((lReservedLen + 1) * YagnaCommonLibs.sizeof(char.class)));
        // Read only so the stream moves past it; the content is not used.
        ss = ss.substring(0, lReservedLen);

        // Ties the mode to the result: a failed header forces mode 0, and a mode already at 0
        // stays 0 whatever the flag says.
        if (Temp == 0 || YagnaGlobalVars.iSoftwareMode == 0)
            YagnaGlobalVars.iSoftwareMode = 0;
        return Temp != 0;
    }

    /**
     * Scans the stored license rows for one that is still valid and whose decoded name equals the
     * incoming key or equals "MOCKTEST-DEMO", returning 1 at the first such row and 0 otherwise.
     * On the way, rows whose date has passed are rewritten with an encoded "EXPIRED" status, so
     * they never match in later calls. iSaveOpt is reset to 0 first and becomes 1 only when the
     * matched row's save option decodes to "RTF".
     */
    public int OnCheckLicense(String IncomingLicenseKey) {
        YagnaGlobalVars.iSaveOpt = 0;
        List<SqlTableLicense> LicenseList;
        boolean bKeywMatched = false;
        SqlDataBaseYagnaMockTest dbase = new SqlDataBaseYagnaMockTest(context);
        // The loop runs to the count the database reports and indexes the list fetched separately,
        // so both calls must describe the same rows.
        int NoLicense = dbase.getLicenseCount();
        LicenseList = dbase.getAllLicenseContacts();
        String dtype = "PDF";
        for (int i = 0; i < NoLicense; i++) {
            String sLicense = LicenseList.get(i).getLicenseName();
            String sSave = LicenseList.get(i).getSaveOption();
            // Name, save option and status are stored encoded by bin2hex_yagna in OnAddRowInfo;
            // the date parts are plain decimal strings, and a non-number throws
            // NumberFormatException.
            sLicense = hex2bin_yagna(sLicense);
            // Overwritten on every row, but the loop breaks right after a match, so after a match
            // it holds that row's option.
            dtype = hex2bin_yagna(sSave);
            String sDay = LicenseList.get(i).getDay();
            String sMonth = LicenseList.get(i).getMonth();
            String sYear = LicenseList.get(i).getYear();
            int ilDay = Integer.parseInt(sDay);
            int ilMonth = Integer.parseInt(sMonth);
            int ilYear = Integer.parseInt(sYear);
            String sStat = LicenseList.get(i).getStatus();
            sStat = hex2bin_yagna(sStat);
            if (sStat.equals("VALID")) {
                Calendar calendar = Calendar.getInstance();
                int yr = calendar.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, so one is added to compare with the stored 1-based
                // month.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DATE);
                // A license lasts through its stored day: with expiry 15/3 of this year, today
                // 15/3 keeps it valid and 16/3 expires it; any earlier month of this year, or any
                // earlier year, expires it as well.
                if (yr == ilYear) {
                    if (ilMonth == month) {
                        if (ilDay < day) {
                            sStat = "EXPIRED";
                        }
                    }
                    if (ilMonth < month) {
                        sStat = "EXPIRED";
                    }
                }
                if (yr > ilYear) {
                    sStat = "EXPIRED";
                }
                // Only rows that change from VALID to EXPIRED are written back, re-encoded so the
                // stored form matches what hex2bin_yagna expects.
                if (sStat.equals("EXPIRED")) {
                    sStat = bin2hex_yagna(sStat);
                    LicenseList.get(i).setStatus(sStat);
                    dbase.updateLicenseContact(LicenseList.get(i));
                }
            }
            if (sStat.equals("VALID")) {
                // Once its row is valid, the demo name matches whatever key is passed in.
                if (sLicense.equals(IncomingLicenseKey) || sLicense.equals("MOCKTEST-DEMO")) {
                    bKeywMatched = true;
                    break;
                }
            }
        }
        dbase.close();
        if (bKeywMatched) {
            if(dtype.equals("RTF"))
                YagnaGlobalVars.iSaveOpt = 1;
            else
                YagnaGlobalVars.iSaveOpt = 0;
            return 1;
        } else
            return 0;
    }


    /**
     * Walks the folder tree below path, counting depth down at each folder, and adds a file only
     * when depth has reached 0 and its lower-cased extension equals ext. With depth 1,
     * "root/a/x.ctl" adds "x" with folder "root/a", while "root/y.ctl" adds nothing. listFiles
     * returns null for a missing or unreadable folder and the loop then throws
     * NullPointerException; the only value returned is true.
     */
    public boolean listfname(String path, String ext, List<String> fname, List<String> fdir, int depth) {
        File f = new File(path);
        File file[] = f.listFiles();
        for (File file1 : file) {
            if (file1.isFile()) {
                if ((getExtension(file1).equals(ext)) && (depth == 0)) {
                    fname.add(stripExtension(file1.getName()));
                    fdir.add(path);
                }
            } else {
                if (file1.isDirectory() && (depth != 0)) {
                    listfname(file1.getAbsolutePath(), ext, fname, fdir, depth - 1);
                }
            }
        }
        return true;
    }

    /**
     * True when ListPath holds a subfolder named exactly DBName; a plain file of that name does
     * not count. getName contains no separator, so pos is -1 and dname is the whole name. A
     * missing ListPath makes listFiles return null and the loop throw.
     */
    public static boolean isDataBaseExist(String ListPath, String DBName) {
        File f = new File(ListPath);
        File[] file = f.listFiles();
        for (File file1 : file) {
            if (file1.isDirectory()) {
                int pos = file1.getName().lastIndexOf(File.separator);
                String dname = file1.getName().substring(pos + 1, file1.getName().length());
                if (dname.equals(DBName))
                    return true;
            }
        }
        return false;
    }

    /**
     * Closes each stream that was opened (null ones are skipped), on paths where a read or write
     * has already failed, so a failure to close is ignored.
     */
    public static void closeQuietly(Closeable... streams) {
        for (Closeable stream : streams) {
            try {
                if (stream != null)
                    stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Deletes a tree depth first, because File.delete removes only empty folders: files go first,
     * then each emptied subfolder, then the folder itself. A missing path is ignored and failed
     * deletes are not reported, but DirName must be a folder, since for an existing plain file
     * listFiles returns null and the loop throws.
     */
    public static void deleteDirectory(String DirName) {
        File fileDataBasee = new File(DirName);
        if (fileDataBasee.exists()) {
            for (File fileList : fileDataBasee.listFiles()) {
                if (fileList.isDirectory()) {
                    deleteDirectory(fileList.getAbsolutePath());
                    fileList.delete();
                } else {
                    fileList.delete();
                }
            }
            fileDataBasee.delete();
        }
    }

    /**
     * Returns the lower-cased text after the last dot, or empty when there is no dot, the dot is
     * first or it is last: "A.CTL" gives "ctl", while ".ctl" and "a." give "".
     */
    public static String getExtension(File f) {
        String filename = f.getName();
        int dotPos = filename.lastIndexOf('.');
        String ext = "";
        if ((0 < dotPos) && (dotPos < filename.length() - 1))
            ext = filename.substring(dotPos + 1).toLowerCase();
        return ext;
    }

    /**
     * Same rule on a plain string, used by listAssetFiles because asset entries are names, not
     * File objects.
     */
    public static String getExtension(String Filepath) {
        int dotPos = Filepath.lastIndexOf('.');
        String ext = "";
        if ((0 < dotPos) && (dotPos < Filepath.length() - 1))
            ext = Filepath.substring(dotPos + 1).toLowerCase();
        return ext;
    }

    /**
     * Cuts at the last dot even when it is the first char, so "a.b.ctl" gives "a.b" and ".ctl"
     * gives an empty string although getExtension finds no extension there; a name with no dot
     * comes back unchanged.
     */
    static String stripExtension(String str) {
        if (str == null) return null;
        int pos = str.lastIndexOf(".");
        if (pos == -1) return str;
        return str.substring(0, pos);
    }

    /**
     * Walks the app's assets from path; unlike listfname it adds a matching name at any depth, and
     * only names that do not match are descended into while depth is not 0, joined with "/". Any
     * exception, or false from a deeper call, stops the walk and returns false, leaving entries
     * already added in the lists.
     */
    public boolean listAssetFiles(String path, String ext, List<String> fname, List<String> fdir, int depth) {
        try {
            String[] list = context.getAssets().list(path);
            if (list.length > 0) {
                for (String f : list) {
                    if (getExtension(f).equals(ext)) {
                        fname.add(stripExtension(f));
                        fdir.add(path);
                    } else {
                        if (depth != 0)
                            if (listAssetFiles(path + "/" + f, ext, fname, fdir, depth - 1) == false)
                                return false;
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Copies one asset into a file, replacing its contents, and closes both streams whether or not
     * the copy throws, after which the exception reaches the caller. The size from available(),
     * taken before copying, is compared with the bytes written, and a difference is only logged.
     */
    public void CopyFromAssetsToStorage(String fNameAsset, String fNameOutput) throws IOException {
        InputStream inputStream = context.getAssets().open(fNameAsset);
        int iIndata = inputStream.available();
        OutputStream outputStream = null;
        int iOutData;
        try {
            outputStream = new FileOutputStream(fNameOutput);
            iOutData = CopyStream(inputStream, outputStream);
            outputStream.flush();
        } finally {
            if (outputStream != null)
                outputStream.close();
            inputStream.close();
        }
        if (iIndata != iOutData) {
            Log.e("CommonLin", String.format("ERROR: File Size MisMatch Input : %d Output : %d", iIndata, iOutData));
        }
    }

    /**
     * Copies in chunks of YagnaGlobalVars.BUF_SIZE bytes until read returns 0 or -1, returning the
     * total written as an int.
     */
    private int CopyStream(InputStream ins, OutputStream os) throws IOException {
        int n, count = 0;
        byte[] buf = new byte[YagnaGlobalVars.BUF_SIZE];
        n = ins.read(buf);
        while (n > 0) {
            os.write(buf, 0, n);
            count += n;
            n = ins.read(buf);
        }
        return count;
    }


    /**
     * Counts every entry, files and subfolders alike; a path that is not a folder gives a null
     * array and throws.
     */
    public static int getFileinCurDir(String path) {
        File f = new File(path);
        File file[] = f.listFiles();
        return file.length;
    }

    /**
     * Returns the app's private data folder from its own package info; the lookup's checked
     * exception is passed on as Exception.
     */
    public static String getDataDir(Context context) throws Exception {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.dataDir;
    }

    /**
     * Builds a device id shaped like a MAC address: the fixed prefix, ANDROID_ID, Build.SERIAL and
     * Build.ID are joined and hashed with md5, and the first twelve hex digits are written in
     * reverse order as six dash-separated pairs. A hash starting "0123456789AB" gives
     * "BA-98-76-54-32-10". md5 output is already uppercase, and an empty string from a failed md5
     * would make charAt throw.
     */
    public static String ExtractMACaddress(Context context) {
        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        android_id = "ENCRYPTION_KEY_PLACEHOLDER" + android_id;
        android_id += Build.SERIAL;
        android_id += Build.ID;
        android_id = md5(android_id);
        android_id = String.format("%c%c-%c%c-%c%c-%c%c-%c%c-%c%c", android_id.charAt(11), android_id.charAt(10), android_id.charAt(9), android_id.charAt(8), android_id.charAt(7), android_id.charAt(6), android_id.charAt(5), android_id.charAt(4), android_id.charAt(3), android_id.charAt(2), android_id.charAt(1), android_id.charAt(0));
        android_id = android_id.toUpperCase();
        return android_id;
    }

    /**
     * Turns a product code into stored license rows: LastRef picks the package name (0, 1 or 2,
     * and "DEMO" for any other value), iSaveOpt picks "PDF" for 0 and "RTF" otherwise, and
     * FirstRef picks which license names to add, one or several per code. The date arrives as day,
     * year, month but is passed on as day, month, year. Returns an empty string once rows are
     * written, or the license_error3 string when FirstRef matches no branch, in which case nothing
     * is written.
     */
    public String OnUpdateLicense(int LastRef, int FirstRef, int iDay, int iYear, int iMonth, int iLicenseNo, int iSaveOpt) {

        String szLicenseNo = String.format("%d", iLicenseNo);

        String sPackage;
        if (LastRef == 0) {
            sPackage = "PROFESSIONAL";
        } else if (LastRef == 1) {
            sPackage = "EXPERT";
        } else if (LastRef == 2) {
            sPackage = "ULTIMATE";
        } else {
            sPackage = "DEMO";
        }

        String sSaveOpt;
        if(iSaveOpt == 0)
            sSaveOpt = "PDF";
        else
            sSaveOpt = "RTF";

        // This code ignores LastRef and iSaveOpt and always writes the demo row with its own fixed
        // package and "PDF".
        if (FirstRef == 4095) {
            OnAddRowInfo(iLicenseNo, "PROFESSIONAL", "MOCKTEST-DEMO", "UNLIMITED-7DAYS", "PDF", iDay, iMonth, iYear);
        } else if ((FirstRef == 65) || (FirstRef == 17)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-UGCET-PHYSICS(50)", "CET-PHYSICS", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 66) || (FirstRef == 18)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-UGCET-CHEMISTRY(50)", "CET-CHEMISTRY", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 67) || (FirstRef == 19)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-UGCET-MATHEMATICS(50)", "CET-MATHEMATICS", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 68) || (FirstRef == 20)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-UGCET-BIOLOGY(50)", "CET-BIOLOGY", sSaveOpt, iDay, iMonth, iYear);
        } else if (FirstRef == 69) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-UGCET-ZOOLOGY(50)", "CET-ZOOLOGY", sSaveOpt, iDay, iMonth, iYear);

        } else if ((FirstRef == 77) || (FirstRef == 29)) {
            // Bundle codes add several rows under the same license number; each OnAddRowInfo call
            // opens its own database handle, so rows written before a failure stay written.
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-UGCET-PHYSICS(50)", "CET-PHYSICS", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-UGCET-CHEMISTRY(50)", "CET-CHEMISTRY", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-UGCET-BIOLOGY(50)", "CET-BIOLOGY", sSaveOpt, iDay, iMonth, iYear);

        } else if ((FirstRef == 78) || (FirstRef == 30)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-UGCET-PHYSICS(50)", "CET-PHYSICS", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-UGCET-CHEMISTRY(50)", "CET-CHEMISTRY", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-UGCET-MATHEMATICS(50)", "CET-MATHEMATICS", sSaveOpt, iDay, iMonth, iYear);

        } else if ((FirstRef == 79) || (FirstRef == 31)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-UGCET-PHYSICS(50)", "CET-PHYSICS", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-UGCET-CHEMISTRY(50)", "CET-CHEMISTRY", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-UGCET-MATHEMATICS(50)", "CET-MATHEMATICS", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-UGCET-BIOLOGY(50)", "CET-BIOLOGY", sSaveOpt, iDay, iMonth, iYear);

        } else if ((FirstRef == 98) || (FirstRef == 3)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-PROGRAM-C(50)", "PROGRAM-C", sSaveOpt, iDay, iMonth, iYear);

        } else if ((FirstRef == 100) || (FirstRef == 4)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-PROGRAM-CPLUS(50)", "PROGRAM-CPLUS", sSaveOpt, iDay, iMonth, iYear);

        } else if ((FirstRef == 106) || (FirstRef == 102)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-CTET-PAPER1(50)", "CTET-PAPER1", sSaveOpt, iDay, iMonth, iYear);

        } else if ((FirstRef == 107) || (FirstRef == 103)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-CTET-MS-PAPER2(50)", "CTET-MS-PAPER2", sSaveOpt, iDay, iMonth, iYear);

        } else if ((FirstRef == 108) || (FirstRef == 104)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-CTET-SS-PAPER2(50)", "CTET-SS-PAPER2", sSaveOpt, iDay, iMonth, iYear);

        } else if (FirstRef == 109) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-MAT(50)", "MAT", sSaveOpt, iDay, iMonth, iYear);

        } else if ((FirstRef == 113) || (FirstRef == 49)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NCO-1STD(50)", "NCO CLASS-1", sSaveOpt, iDay, iMonth, iYear);

        } else if ((FirstRef == 114) || (FirstRef == 50)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NCO-2STD(50)", "NCO CLASS-2", sSaveOpt, iDay, iMonth, iYear);

        } else if ((FirstRef == 115) || (FirstRef == 51)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NCO-3STD(50)", "NCO CLASS-3", sSaveOpt, iDay, iMonth, iYear);

        } else if ((FirstRef == 116) || (FirstRef == 52)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NCO-4STD(50)", "NCO CLASS-4", sSaveOpt, iDay, iMonth, iYear);

        } else if ((FirstRef == 117) || (FirstRef == 53)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NCO-5STD(50)", "NCO CLASS-5", sSaveOpt, iDay, iMonth, iYear);

        } else if ((FirstRef == 118) || (FirstRef == 54)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NCO-6STD(50)", "NCO CLASS-6", sSaveOpt, iDay, iMonth, iYear);

        } else if ((FirstRef == 119) || (FirstRef == 55)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NCO-7STD(50)", "NCO CLASS-7", sSaveOpt, iDay, iMonth, iYear);

        } else if ((FirstRef == 120) || (FirstRef == 56)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NCO-8STD(50)", "NCO CLASS-8", sSaveOpt, iDay, iMonth, iYear);

        } else if ((FirstRef == 121) || (FirstRef == 57)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NCO-9STD(50)", "NCO CLASS-9", sSaveOpt, iDay, iMonth, iYear);

        } else if ((FirstRef == 122) || (FirstRef == 58)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NCO-10STD(50)", "NCO CLASS-10", sSaveOpt, iDay, iMonth, iYear);


        } else if ((FirstRef == 129) || (FirstRef == 81)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NSO-1STD(50)", "NSO CLASS-1", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 130) || (FirstRef == 82)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NSO-2STD(50)", "NSO CLASS-2", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 131) || (FirstRef == 83)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NSO-3STD(50)", "NSO CLASS-3", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 132) || (FirstRef == 84)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NSO-4STD(50)", "NSO CLASS-4", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 133) || (FirstRef == 85)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NSO-5STD(50)", "NSO CLASS-5", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 134) || (FirstRef == 86)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NSO-6STD(50)", "NSO CLASS-6", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 135) || (FirstRef == 87)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NSO-7STD(50)", "NSO CLASS-7", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 136) || (FirstRef == 88)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NSO-8STD(50)", "NSO CLASS-8", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 137) || (FirstRef == 89)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NSO-9STD(50)", "NSO CLASS-9", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 138) || (FirstRef == 90)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NSO-10STD(50)", "NSO CLASS-10", sSaveOpt, iDay, iMonth, iYear);

        } else if ((FirstRef == 145) || (FirstRef == 177)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IEO-1STD(50)", "IEO CLASS-1", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 146) || (FirstRef == 178)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IEO-2STD(50)", "IEO CLASS-2", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 147) || (FirstRef == 179)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IEO-3STD(50)", "IEO CLASS-3", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 148) || (FirstRef == 180)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IEO-4STD(50)", "IEO CLASS-4", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 149) || (FirstRef == 181)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IEO-5STD(50)", "IEO CLASS-5", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 150) || (FirstRef == 182)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IEO-6STD(50)", "IEO CLASS-6", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 151) || (FirstRef == 183)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IEO-7STD(50)", "IEO CLASS-7", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 152) || (FirstRef == 184)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IEO-8STD(50)", "IEO CLASS-8", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 153) || (FirstRef == 185)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IEO-9STD(50)", "IEO CLASS-9", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 154) || (FirstRef == 186)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IEO-10STD(50)", "IEO CLASS-10", sSaveOpt, iDay, iMonth, iYear);

        } else if ((FirstRef == 161) || (FirstRef == 193)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IMO-1STD(50)", "IMO CLASS-1", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 162) || (FirstRef == 194)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IMO-2STD(50)", "IMO CLASS-2", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 163) || (FirstRef == 195)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IMO-3STD(50)", "IMO CLASS-3", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 164) || (FirstRef == 196)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IMO-4STD(50)", "IMO CLASS-4", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 165) || (FirstRef == 197)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IMO-5STD(50)", "IMO CLASS-5", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 166) || (FirstRef == 198)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IMO-6STD(50)", "IMO CLASS-6", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 167) || (FirstRef == 199)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IMO-7STD(50)", "IMO CLASS-7", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 168) || (FirstRef == 200)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IMO-8STD(50)", "IMO CLASS-8", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 169) || (FirstRef == 201)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IMO-9STD(50)", "IMO CLASS-9", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 170) || (FirstRef == 202)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IMO-10STD(50)", "IMO CLASS-10", sSaveOpt, iDay, iMonth, iYear);

        } else if (FirstRef == 33) {
            // These codes add two rows each, one from each of two exam families for the same
            // class.
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NCO-1STD(50)", "NCO CLASS-1", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NSO-1STD(50)", "NSO CLASS-1", sSaveOpt, iDay, iMonth, iYear);
        } else if (FirstRef == 34) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NCO-2STD(50)", "NCO CLASS-2", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NSO-2STD(50)", "NSO CLASS-2", sSaveOpt, iDay, iMonth, iYear);
        } else if (FirstRef == 35) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NCO-3STD(50)", "NCO CLASS-3", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NSO-3STD(50)", "NSO CLASS-3", sSaveOpt, iDay, iMonth, iYear);
        } else if (FirstRef == 36) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NCO-4STD(50)", "NCO CLASS-4", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NSO-4STD(50)", "NSO CLASS-4", sSaveOpt, iDay, iMonth, iYear);
        } else if (FirstRef == 37) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NCO-5STD(50)", "NCO CLASS-5", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NSO-5STD(50)", "NSO CLASS-5", sSaveOpt, iDay, iMonth, iYear);
        } else if (FirstRef == 38) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NCO-6STD(50)", "NCO CLASS-6", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NSO-6STD(50)", "NSO CLASS-6", sSaveOpt, iDay, iMonth, iYear);
        } else if (FirstRef == 39) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NCO-7STD(50)", "NCO CLASS-7", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NSO-7STD(50)", "NSO CLASS-7", sSaveOpt, iDay, iMonth, iYear);
        } else if (FirstRef == 40) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NCO-8STD(50)", "NCO CLASS-8", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NSO-8STD(50)", "NSO CLASS-8", sSaveOpt, iDay, iMonth, iYear);
        } else if (FirstRef == 41) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NCO-9STD(50)", "NCO CLASS-9", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NSO-9STD(50)", "NSO CLASS-9", sSaveOpt, iDay, iMonth, iYear);
        } else if (FirstRef == 42) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NCO-10STD(50)", "NCO CLASS-10", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NSO-10STD(50)", "NSO CLASS-10", sSaveOpt, iDay, iMonth, iYear);

        } else if ((FirstRef == 225) || (FirstRef == 209)) {
            // These codes add four rows each, one per exam family for the same class.
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NCO-1STD(50)", "NCO CLASS-1", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NSO-1STD(50)", "NSO CLASS-1", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IMO-1STD(50)", "IMO CLASS-1", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IEO-1STD(50)", "IEO CLASS-1", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 226) || (FirstRef == 210)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NCO-2STD(50)", "NCO CLASS-2", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NSO-2STD(50)", "NSO CLASS-2", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IMO-2STD(50)", "IMO CLASS-2", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IEO-2STD(50)", "IEO CLASS-2", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 227) || (FirstRef == 211)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NCO-3STD(50)", "NCO CLASS-3", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NSO-3STD(50)", "NSO CLASS-3", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IMO-3STD(50)", "IMO CLASS-3", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IEO-3STD(50)", "IEO CLASS-3", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 228) || (FirstRef == 212)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NCO-4STD(50)", "NCO CLASS-4", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NSO-4STD(50)", "NSO CLASS-4", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IMO-4STD(50)", "IMO CLASS-4", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IEO-4STD(50)", "IEO CLASS-4", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 229) || (FirstRef == 213)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NCO-5STD(50)", "NCO CLASS-5", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NSO-5STD(50)", "NSO CLASS-5", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IMO-5STD(50)", "IMO CLASS-5", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IEO-5STD(50)", "IEO CLASS-5", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 230) || (FirstRef == 214)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NCO-6STD(50)", "NCO CLASS-6", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NSO-6STD(50)", "NSO CLASS-6", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IMO-6STD(50)", "IMO CLASS-6", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IEO-6STD(50)", "IEO CLASS-6", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 231) || (FirstRef == 215)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NCO-7STD(50)", "NCO CLASS-7", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NSO-7STD(50)", "NSO CLASS-7", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IMO-7STD(50)", "IMO CLASS-7", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IEO-7STD(50)", "IEO CLASS-7", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 232) || (FirstRef == 216)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NCO-8STD(50)", "NCO CLASS-8", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NSO-8STD(50)", "NSO CLASS-8", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IMO-8STD(50)", "IMO CLASS-8", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IEO-8STD(50)", "IEO CLASS-8", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 233) || (FirstRef == 217)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NCO-9STD(50)", "NCO CLASS-9", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NSO-9STD(50)", "NSO CLASS-9", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IMO-9STD(50)", "IMO CLASS-9", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IEO-9STD(50)", "IEO CLASS-9", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 234) || (FirstRef == 218)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NCO-10STD(50)", "NCO CLASS-10", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-NSO-10STD(50)", "NSO CLASS-10", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IMO-10STD(50)", "IMO CLASS-10", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-IEO-10STD(50)", "IEO CLASS-10", sSaveOpt, iDay, iMonth, iYear);

        } else if (FirstRef == 305) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-ISKO-1STD(50)", "ISLKO CLASS-1", sSaveOpt, iDay, iMonth, iYear);
        } else if (FirstRef == 306) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-ISKO-2STD(50)", "ISLKO CLASS-1", sSaveOpt, iDay, iMonth, iYear);
        } else if (FirstRef == 307) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-ISKO-3STD(50)", "ISLKO CLASS-1", sSaveOpt, iDay, iMonth, iYear);
        } else if (FirstRef == 308) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-ISKO-4STD(50)", "ISLKO CLASS-1", sSaveOpt, iDay, iMonth, iYear);
        } else if (FirstRef == 309) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-ISKO-5STD(50)", "ISLKO CLASS-1", sSaveOpt, iDay, iMonth, iYear);
        } else if (FirstRef == 310) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-ISKO-6STD(50)", "ISLKO CLASS-1", sSaveOpt, iDay, iMonth, iYear);
        } else if (FirstRef == 311) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-ISKO-7STD(50)", "ISLKO CLASS-1", sSaveOpt, iDay, iMonth, iYear);
        } else if (FirstRef == 312) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-ISKO-8STD(50)", "ISLKO CLASS-1", sSaveOpt, iDay, iMonth, iYear);

        } else if (FirstRef == 241) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-MEDICAL-AIIMS(50)", "MEDICAL PG (AIIMS)", sSaveOpt, iDay, iMonth, iYear);
        } else if (FirstRef == 242) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-MEDICAL-AIPGE(50)", "MEDICAL PG (AIPGE)", sSaveOpt, iDay, iMonth, iYear);
        } else if (FirstRef == 243) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-MEDICAL-PGI(50)", "MEDICAL PG (PGI)", sSaveOpt, iDay, iMonth, iYear);
        } else if (FirstRef == 244) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-MEDICAL-NEET-PG(50)", "MEDICAL PG (NEET)", sSaveOpt, iDay, iMonth, iYear);
        } else if (FirstRef == 245) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-MEDICAL-AP-PG(50)", "MEDICAL PG (AP)", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 255) || (FirstRef == 2)) {
            // Adds all five medical rows, the same rows that codes 241 to 245 add one at a time.
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-MEDICAL-AIIMS(50)", "MEDICAL PG (AIIMS)", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-MEDICAL-AIPGE(50)", "MEDICAL PG (AIPGE)", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-MEDICAL-PGI(50)", "MEDICAL PG (PGI)", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-MEDICAL-NEET-PG(50)", "MEDICAL PG (NEET)", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-MEDICAL-AP-PG(50)", "MEDICAL PG (AP)", sSaveOpt, iDay, iMonth, iYear);

        } else if ((FirstRef == 529) || (FirstRef == 291)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-ENG-GK(50)", "GENERAL KNOWLEDGE [E]", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 530) || (FirstRef == 295)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-ENG-CK(50)", "COMPUTER SCIENCE [E]", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 531) || (FirstRef == 296)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-ENG-LANG(50)", "ENGLISH KNOWLEDGE", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 532) || (FirstRef == 293)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-ENG-MAT(50)", "MATHEMATICS [E]", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 533) || (FirstRef == 292)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-ENG-SCI(50)", "SCIENCE [E]", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 534) || (FirstRef == 297)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-ENG-RES(50)", "REASONING [E]", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 535) || (FirstRef == 294)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-ENG-MEN(50)", "MENTAL ABILITY [E]", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 543) || (FirstRef == 303)) {
            // Adds all seven rows that codes 529 to 535 add one at a time.
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-ENG-GK(50)", "GENERAL KNOWLEDGE [E]", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-ENG-CK(50)", "COMPUTER SCIENCE [E]", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-ENG-LANG(50)", "ENGLISH KNOWLEDGE", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-ENG-MAT(50)", "MATHEMATICS [E]", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-ENG-SCI(50)", "SCIENCE [E]", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-ENG-RES(50)", "REASONING [E]", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-ENG-MEN(50)", "MENTAL ABILITY [E]", sSaveOpt, iDay, iMonth, iYear);

        } else if ((FirstRef == 545) || (FirstRef == 275)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-KAN-GK(50)", "GENERAL KNOWLEDGE [K]", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 546) || (FirstRef == 279)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-KAN-CK(50)", "COMPUTER SCIENCE [K]", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 547) || (FirstRef == 280)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-KAN-LANG(50)", "KANNADA LANGUAGE", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 548) || (FirstRef == 277)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-KAN-MAT(50)", "MATHEMATICS [K]", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 549) || (FirstRef == 276)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-KAN-SCI(50)", "SCIENCE [K]", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 550) || (FirstRef == 281)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-KAN-RES(50)", "REASONING [K]", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 551) || (FirstRef == 278)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-KAN-MEN(50)", "MENTAL ABILITY [K]", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 552) || (FirstRef == 274)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-KAN-GEO(50)", "GEOGRAPHY [K]", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 553) || (FirstRef == 273)) {
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-KAN-HIS(50)", "HISTRORY [K]", sSaveOpt, iDay, iMonth, iYear);
        } else if ((FirstRef == 559) || (FirstRef == 287)) {
            // Adds all nine rows that codes 545 to 553 add one at a time.
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-KAN-GK(50)", "GENERAL KNOWLEDGE [K]", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-KAN-CK(50)", "COMPUTER SCIENCE [K]", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-KAN-LANG(50)", "KANNADA LANGUAGE", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-KAN-MAT(50)", "MATHEMATICS [K]", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-KAN-SCI(50)", "SCIENCE [K]", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-KAN-RES(50)", "REASONING [K]", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-KAN-MEN(50)", "MENTAL ABILITY [K]", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-KAN-GEO(50)", "GEOGRAPHY [K]", sSaveOpt, iDay, iMonth, iYear);
            OnAddRowInfo(iLicenseNo, sPackage, "MOCKTEST-KAN-HIS(50)", "HISTRORY [K]", sSaveOpt, iDay, iMonth, iYear);
        } else {
            return context.getString(R.string.license_error3);
        }

        return "";
    }

    /**
     * Builds one license row: every text field is encoded with bin2hex_yagna, the date parts stay
     * plain decimal, status starts as "VALID" and flags as "0", matching what OnCheckLicense
     * decodes and parses. The encoded license name is then checked with CheckLicense; when found,
     * the row goes to updateLicenseContact, otherwise to addLicenseContact.
     */
    private void OnAddRowInfo(int iLicenseNo, String sPackage, String sLicense, String sDisplay, String sSaveOpt, int iDay, int iMonth, int iYear) {

        SqlTableLicense contact = new SqlTableLicense();
        contact.setRefNo(iLicenseNo);
        contact.setSoftwareeName(YagnaCommonLibs.bin2hex_yagna("SampleExamSoftware"));
        contact.setLicenseName(YagnaCommonLibs.bin2hex_yagna(sLicense));
        contact.setDisplayLicenseName(YagnaCommonLibs.bin2hex_yagna(sDisplay));
        contact.setPackage(YagnaCommonLibs.bin2hex_yagna(sPackage));
        contact.setSaveOption(YagnaCommonLibs.bin2hex_yagna(sSaveOpt));
        contact.setDay(Integer.toString(iDay));
        contact.setMonth(Integer.toString(iMonth));
        contact.setYear(Integer.toString(iYear));
        contact.setStatus(YagnaCommonLibs.bin2hex_yagna("VALID"));
        contact.setFlags(YagnaCommonLibs.bin2hex_yagna("0"));
        SqlDataBaseYagnaMockTest dbase = new SqlDataBaseYagnaMockTest(context);
        String sKeyName = contact.getLicenseName();
        boolean bVal = dbase.CheckLicense(sKeyName);
        if (bVal) {
            dbase.updateLicenseContact(contact);
        } else {
            dbase.addLicenseContact(contact);
        }

    }

    /**
     * Returns true as soon as any network known to ConnectivityManager is in the CONNECTED state;
     * a missing service or a null list gives false. This reports a connected network, not that a
     * remote host can be reached.
     */
    public static boolean isConnectingToInternet(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }
        return false;
    }
}
