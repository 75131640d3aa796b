/*
 * Validates a license key typed into a form and activates it either on the device alone or after a
 * server check. The connect button shows a progress dialog and passes the four text fields to
 * OnAddLicenseKey. That method strips dashes, decrypts the key, checks two characters against an
 * MD5 digest, and unpacks the software, expiry and key-type fields into the public int fields. A
 * key whose decrypted character at index 3 is '0' is bound to YagnaGlobalVars.sMacAddress and is
 * stored at once. Other keys that pass their check go to OnLogin, which posts the user details and
 * stores the license only after the server sends a signed reply. The fields are the state shared
 * between the key parser and the asynchronous HTTP callbacks.
 */
package drarorel.mocktest.Fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.Charset;

import drarorel.mocktest.Library.YagnaEncryption;
import drarorel.mocktest.R;
import drarorel.mocktest.YagnaCommonLibs;
import drarorel.mocktest.YagnaGlobalVars;

public class FrgYagnaLicenseLogin extends Fragment {
    EditText nameET;
    EditText emailET;
    EditText phoneET;
    EditText keyET;
    ProgressDialog prgDialog;
    TextView errorMsg;
    /**
     * sStatusMsg and bLoginSuccess hold the outcome of the latest attempt. The int fields below
     * are filled from the decrypted key and, for online keys, partly overwritten from the server
     * reply before OnUpdateLicense receives them.
     */
    public String sStatusMsg;
    public boolean bLoginSuccess = false;
    public int lLicenseRefNo;
    public int lKeyType;
    public int lDay;
    public int lYear;
    public int lMonth;
    public int lSoftware;
    public int lSaveOption;
    String sLicenseName;
    String sLicenseKey;
    /**
     * Default user details, replaced by the form values on every OnAddLicenseKey call before
     * OnLogin reads them.
     */
    String sUsrName = "Android";
    String sMail = "Android Mail";
    String sPhone = "Android Phone";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View LicenseLoginView = inflater.inflate(R.layout.frg_license_login, container, false);

        errorMsg = (TextView) LicenseLoginView.findViewById(R.id.txtLicenseError);
        nameET = (EditText) LicenseLoginView.findViewById(R.id.editUserName);
        emailET = (EditText) LicenseLoginView.findViewById(R.id.editUserEmail);
        phoneET = (EditText) LicenseLoginView.findViewById(R.id.editUserPhone);
        keyET = (EditText) LicenseLoginView.findViewById(R.id.editLicenseKey);
        prgDialog = new ProgressDialog(getActivity());
        prgDialog.setMessage("Please wait...");
        // Cancelable, so the user can dismiss the wait dialog with back while a request is
        // pending.
        prgDialog.setCancelable(true);
        LicenseLoginView.findViewById(R.id.btnConnect).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog stays up across the asynchronous request; the failure paths and the
                // HTTP callbacks hide it again.
                prgDialog.show();
                errorMsg.setText("");
                OnConnect();
            }
        });
        LicenseLoginView.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                prgDialog.hide();
                getActivity().onBackPressed();
            }
        });
        return LicenseLoginView;
    }

    public void OnConnect() {
        // Text is taken exactly as typed, with no trimming; all validation happens in
        // OnAddLicenseKey.
        String nameString = nameET.getText().toString();
        String emailString = emailET.getText().toString();
        String phoneString = phoneET.getText().toString();
        String keyString = keyET.getText().toString();
        OnAddLicenseKey(nameString, emailString, phoneString, keyString);
    }

    public void OnAddLicenseKey(String sName, String sEmail, String sPhn, String skey) {
        sUsrName = sName;
        sMail = sEmail;
        sPhone = sPhn;
        // Dashes are only separators, so a 23-character entry such as five-character groups joined
        // by three dashes becomes 20 characters. Spaces or other separators are kept and make the
        // length check fail. This local hides the field of the same name, which is set later from
        // decrypted characters 8 to 13.
        String sLicenseKey = skey.replace("-", "");
        byte[] bLicenseKey = sLicenseKey.getBytes();
        int iLength = sLicenseKey.length();
        // Exactly 20 characters are required after dash removal; anything else stops here with the
        // first error message.
        if (iLength != 20) {
            bLoginSuccess = false;
            sStatusMsg = getActivity().getString(R.string.license_error1);
            errorMsg.setText(sStatusMsg);
            prgDialog.hide();
            return;
        }

        YagnaEncryption enc = new YagnaEncryption();
        // Later steps index up to position 19 of the decrypted text, so a result shorter than 20
        // characters makes substring throw StringIndexOutOfBoundsException. Fields parsed with
        // radix 16 must be hex digits, or parseInt throws NumberFormatException.
        String sDecrypt = enc.DecryptHexString(sLicenseKey, iLength);
        sDecrypt = sDecrypt.toUpperCase();
        // The character at index 3 chooses between the device-bound check, which includes the MAC
        // address, and the online activation path.
        char Userflag = sDecrypt.charAt(3);
        if (Userflag == '0') {
            // System-bound key: the check digits cover the key body plus this device's MAC address
            String sSystemCheckEnc = sDecrypt.substring(2, 20) + YagnaGlobalVars.sMacAddress;
            String sSystemCheckCalc = YagnaCommonLibs.md5(sSystemCheckEnc);
            sSystemCheckCalc = sSystemCheckCalc.replace("-", "");
            iLength = sSystemCheckCalc.length();
            // The first two decrypted characters must equal the last two characters of the digest,
            // compared in upper case. For example, a digest ending in "3f" requires the key to
            // start with "3F".
            String sSystemCheckC1 = sDecrypt.substring(0, 2);
            String sSystemCheckC2 = sSystemCheckCalc.substring(iLength - 2, iLength);
            if (sSystemCheckC1.toUpperCase().equals(sSystemCheckC2.toUpperCase())) {
                // The single hex digit at index 2 packs two values. For 'A' = 10 = binary 1010,
                // lSoftware = 1010 & 0111 = 2 and lSaveOption = bit 3 = 1, so lSoftware always
                // falls in 0 to 7.
                String sSoftware = sDecrypt.substring(0, 3);
                sSoftware = sSoftware.substring(2, 3);
                lSoftware = (Integer.parseInt(sSoftware, 16)) & 0x07;
                lSaveOption = (Integer.parseInt(sSoftware, 16) >> 3) & 0x01;

                // The expiry date is read as hex: characters 8-9 give the day, 10 the month and
                // 11-13 the year. For example, "1F", "C" and "7E4" parse to 31, 12 and 2020.
                String sYear = sDecrypt.substring(11, 14);
                lYear = Integer.parseInt(sYear, 16);
                String sMonth = sDecrypt.substring(10, 11);
                lMonth = Integer.parseInt(sMonth, 16);
                String sDay = sDecrypt.substring(8, 10);
                lDay = Integer.parseInt(sDay, 16);
                sSystemCheckC1 = sDecrypt.substring(0, 8);
                String sStr = sSystemCheckC1.substring(5, 8);
                // Characters 5 to 7 give the key type as a three-digit hex number, so "0FF"
                // becomes 255 and the maximum is 4095.
                lKeyType = Integer.parseInt(sStr, 16);
                // A device-bound key carries no reference number, so 0 is stored.
                lLicenseRefNo = 0;
                YagnaCommonLibs m_lib = new YagnaCommonLibs(getActivity());
                // The license is written at once with no network call, and the returned summary
                // text replaces the status label.
                String sMyLicenseInfo = m_lib.OnUpdateLicense(lSoftware, lKeyType, lDay, lYear, lMonth, lLicenseRefNo, lSaveOption);
                errorMsg.setText(sMyLicenseInfo);
                bLoginSuccess = true;
            } else {
                sStatusMsg = getActivity().getString(R.string.license_error3);
                errorMsg.setText(sStatusMsg);
                bLoginSuccess = false;
                prgDialog.hide();
            }
        } else {
            // The digest here covers only characters 2 to 19, with no MAC address, so the key
            // passes this local check on any device and the server decides the rest.
            String sSystemCheckEnc = sDecrypt.substring(2, 20);
            String sSystemCheckCalc = YagnaCommonLibs.md5(sSystemCheckEnc);
            sSystemCheckCalc = sSystemCheckCalc.replace("-", "");
            iLength = sSystemCheckCalc.length();

            String sSystemCheckC1 = sDecrypt.substring(0, 2);
            String sSystemCheckC2 = sSystemCheckCalc.substring(iLength - 2, iLength);
            if (sSystemCheckC1.toUpperCase().equals(sSystemCheckC2.toUpperCase()) == true) {
                String sSoftware = sDecrypt.substring(0, 3);
                sSoftware = sSoftware.substring(2, 3);
                lSoftware = (Integer.parseInt(sSoftware, 16)) & 0x07;
                lSaveOption = (Integer.parseInt(sSoftware, 16) >> 3) & 0x01;
                // The software code becomes the name sent as "activation"; codes 3 to 7 all map to
                // DEMO.
                switch (lSoftware) {
                    case 0:
                        sLicenseName = "PROFESSIONAL";
                        break;
                    case 1:
                        sLicenseName = "EXPERT";
                        break;
                    case 2:
                        sLicenseName = "ULTIMATE";
                        break;
                    default:
                        sLicenseName = "DEMO";
                        break;
                }
                sSystemCheckC1 = sDecrypt.substring(0, 8);
                String sStr = sSystemCheckC1.substring(5, 8);
                lKeyType = Integer.parseInt(sStr, 16);
                // Characters 8 to 13 go into the field sLicenseKey for the request. Characters 14
                // to 19 are parsed as a six-digit hex reference number, for example "0003E8" gives
                // 1000; at most 0xFFFFFF, this fits in an int.
                sStr = sDecrypt.substring(8, 20);
                this.sLicenseKey = sStr.substring(0, 6);
                sStr = sDecrypt.substring(14, 20);
                lLicenseRefNo = Integer.parseInt(sStr, 16);
                // No date or save option is parsed on this path before the request; onSuccess
                // fills lSaveOption and the date fields from the server reply.
                OnLogin();
            } else {
                sStatusMsg = getActivity().getString(R.string.license_error4);
                errorMsg.setText(sStatusMsg);
                bLoginSuccess = false;
                prgDialog.hide();
            }
        }
        return;
    }

    // Call Post Async Http Client
    void OnLogin() {
        // Relies on OnAddLicenseKey having set sLicenseName, sLicenseKey, lLicenseRefNo and
        // lKeyType first, since all four go into the request.
        String szUrl = null;
        YagnaCommonLibs m_lib = new YagnaCommonLibs(getActivity());

        // Text values are sent in the form produced by bin2hex_yagna. The reply's full_name comes
        // back in that form and is converted with hex2bin_yagna before its signature is checked.
        String sUrlgetName = YagnaCommonLibs.bin2hex_yagna(sUsrName);
        String sUsrNamefin1 = YagnaCommonLibs.hex2bin_yagna(sUrlgetName);

        String sUrlgetEmail = YagnaCommonLibs.bin2hex_yagna(sMail);
        String sUrlgetPhone = YagnaCommonLibs.bin2hex_yagna(sPhone);
        String sUrlgetLicenseKey = YagnaCommonLibs.bin2hex_yagna(sLicenseKey);

        String sUrlMacId = YagnaCommonLibs.bin2hex_yagna(YagnaGlobalVars.sMacAddress);

        // The signature is the upper-case MD5 of the raw name, MAC, email and key followed by a
        // fixed suffix; the phone number is not included.
        String sFile = sUsrName + YagnaGlobalVars.sMacAddress + sMail + sLicenseKey + "SIGNATURE_SALT";
        String sSignature = YagnaCommonLibs.md5(sFile);
        sSignature = sSignature.toUpperCase();

        // Version text is the software name, a dash and the version divided by ten. For example,
        // iSoftwareVersion 41 gives "<name>-4.1".
        String sVersion = String.format("%s-%2.1f", YagnaGlobalVars.sSoftwareName, (float) ((float) YagnaGlobalVars.iSoftwareVersion / 10.0));

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams rParams = new RequestParams();
        rParams.put("doLicense", "Check");
        rParams.put("ver_no", "2.0");
        rParams.put("signature", String.format("%s", sSignature));
        rParams.put("full_name", String.format("%s", sUrlgetName));
        rParams.put("mac_addr", String.format("%s", sUrlMacId));
        rParams.put("email", String.format("%s", sUrlgetEmail));
        rParams.put("phone", String.format("%s", sUrlgetPhone));
        rParams.put("software", String.format("%s", sVersion));
        rParams.put("activation", String.format("%s", sLicenseName));
        rParams.put("license_key", String.format("%s", sUrlgetLicenseKey));
        rParams.put("ref_no", String.format("%d", lLicenseRefNo));
        // The key type goes out as lower-case hex without leading zeros (255 gives "ff"), while
        // ref_no is sent in decimal.
        rParams.put("key_type", String.format("%x", lKeyType));
        // The response timeout is 30000 ms, that is 30 seconds.
        client.setResponseTimeout(30000);
        szUrl = "https://www.licensing.example/login/customer/remote/license_android_4.1.php";
        // post returns at once; the outcome arrives in the handler below, where onFinish runs
        // after onSuccess or onFailure.
        client.post(getActivity(), szUrl, rParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // called when response HTTP status is "200 OK"
                if (statusCode == 200) {
                    prgDialog.hide();
                    String sHtmlResponse = new String(responseBody, Charset.forName("UTF8"));
                    String str = responseBody.toString();
                    Log.d("Http Post Response:", str);
                    // Only a body containing "status=pass" is accepted. Any other 200 reply sets
                    // the sixth error message, and a non-200 success status changes nothing here.
                    int index = sHtmlResponse.indexOf("status=pass");
                    if (index != -1) {
                        // The reply's signature must equal the upper-case MD5 of the decoded
                        // full_name plus the same suffix, with any dashes removed before
                        // comparing.
                        String sHex = m_lib.OnGetInfo(sHtmlResponse, "full_name=");
                        String sPstr = m_lib.hex2bin_yagna(sHex);
                        String sHrx = m_lib.OnGetInfo(sHtmlResponse, "signature=");
                        sHrx = sHrx.toUpperCase();
                        String sFile = sPstr + "SIGNATURE_SALT";
                        String sSlfHx = m_lib.md5(sFile);
                        sSlfHx = sSlfHx.replace("-", "");
                        sSlfHx = sSlfHx.toUpperCase();
                        if (sSlfHx.equals(sHrx) == true) {
                            // These reply fields are parsed as decimal with Integer.valueOf,
                            // unlike the hex fields in the key. A missing or non-numeric value
                            // throws NumberFormatException.
                            lSaveOption = Integer.valueOf((m_lib.OnGetInfo(sHtmlResponse, "save_opt=")));
                            lYear = Integer.valueOf((m_lib.OnGetInfo(sHtmlResponse, "year=")));
                            lMonth = Integer.valueOf((m_lib.OnGetInfo(sHtmlResponse, "month=")));
                            lDay = Integer.valueOf((m_lib.OnGetInfo(sHtmlResponse, "day=")));
                            bLoginSuccess = true;
                            sStatusMsg = getActivity().getString(R.string.license_success);
                        } else {
                            sStatusMsg = getActivity().getString(R.string.license_error5);
                            errorMsg.setText(sStatusMsg);
                        }
                    } else {
                        bLoginSuccess = false;
                        sStatusMsg = getActivity().getString(R.string.license_error6);
                        errorMsg.setText(sStatusMsg);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Called for connection errors, timeouts and non-success HTTP statuses.
                sStatusMsg = getActivity().getString(R.string.license_error8);
                errorMsg.setText(sStatusMsg);
                prgDialog.hide();
            }

            @Override
            public void onFinish() {
                // For online keys the license is stored only here. The software, key type and
                // reference number come from the key, and the date and save option come from the
                // reply.
                prgDialog.hide();
                if (bLoginSuccess) {
                    String sMyLicenseInfo = new YagnaCommonLibs(getActivity()).OnUpdateLicense(lSoftware, lKeyType, lDay, lYear, lMonth, lLicenseRefNo, lSaveOption);
                    errorMsg.setText(sMyLicenseInfo);
                    getActivity().onBackPressed();
                    // Close the License Dialog
                }
            }
        });
    }
}
