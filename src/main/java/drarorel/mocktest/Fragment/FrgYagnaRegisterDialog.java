/*
 * Dialog that registers the device with a remote server when OK is pressed. OnRegister gathers
 * model, serial, maker and OS release, hex-encodes them with bin2hex_yagna and builds an
 * upper-cased MD5 signature from the MAC address, model and serial. It then posts everything
 * asynchronously. On a 200 reply containing "status=pass", the returned signature is checked
 * against an MD5 of the returned user name. If they match, a system record goes into the local SQL
 * database, and when the demo flag is 1 the license is updated with the returned date. Outcomes
 * are reported by toast; Cancel only dismisses.
 */
package drarorel.mocktest.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.Charset;

import drarorel.mocktest.R;
import drarorel.mocktest.SQL.SqlDataBaseYagnaMockTest;
import drarorel.mocktest.SQL.SqlTableSystem;
import drarorel.mocktest.YagnaCommonLibs;
import drarorel.mocktest.YagnaGlobalVars;

public class FrgYagnaRegisterDialog extends DialogFragment {

    /**
     * Built in onCreateView and hidden by the response callbacks.
     */
    ProgressDialog prgDialog;
    /**
     * Captured in onCreateView; the asynchronous callbacks use it for toasts and the database
     * after the dialog has already been dismissed.
     */
    private Context context;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_register_dialog, container, false);
        this.context = getActivity();
        getDialog().setTitle("Welcome Note");
        Button button = (Button) view.findViewById(R.id.dialogButtonOK);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OnRegister only starts the request and returns, so the dialog closes without
                // waiting for the server.
                OnRegister();
                getDialog().dismiss();
            }
        });
        button = (Button) view.findViewById(R.id.dialogButtonCancel);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        prgDialog = new ProgressDialog(context);
        prgDialog.setMessage("Registering the System .. Please wait...");
        prgDialog.setCancelable(true);
        return(view);
    }


    void   OnRegister()
    {
        YagnaCommonLibs commonLibs = new YagnaCommonLibs(context);

        String _sModel =  android.os.Build.MODEL  ;
        String _sSerial = android.os.Build.SERIAL ;
        String _sMedia =  android.os.Build.MANUFACTURER;
        String _sSystem = "Android"+"-"+ android.os.Build.VERSION.RELEASE;

        // Model and serial joined by "-", e.g. "Pixel" and "ABC123" give "Pixel-ABC123".
        String sModel = _sModel+"-"+_sSerial;
        String sSystem = _sSystem;

        sModel  = YagnaCommonLibs.bin2hex_yagna(sModel);
        sSystem = YagnaCommonLibs.bin2hex_yagna(sSystem);

        // These user fields stay empty, so empty strings are hex-encoded and sent.
        String sUserEmail = "";
        String sUserPhone = "";
        String sUserName = "";


        sUserName = YagnaCommonLibs.bin2hex_yagna(sUserName);
        YagnaCommonLibs.hex2bin_yagna(sUserName);
        sUserEmail = YagnaCommonLibs.bin2hex_yagna(sUserEmail);
        sUserPhone = YagnaCommonLibs.bin2hex_yagna(sUserPhone);


        // Signature input is MAC address + model + "-" + serial + a fixed suffix, hashed with md5
        // and upper-cased before sending.
        String signature = YagnaGlobalVars.sMacAddress+_sModel+"-"+_sSerial+"SIGNATURE_SALT";

        signature= YagnaCommonLibs.md5(signature);
        signature = signature.toUpperCase();
        // The float cast keeps the fraction: iSoftwareVersion 25 gives 2.5 and a string like
        // "Name-2.5", where integer division would give 2.
        String _strSoftware = String.format("%s-%2.1f", YagnaGlobalVars.sSoftwareName, (float) YagnaGlobalVars.iSoftwareVersion/10);
        String sSoftware = YagnaCommonLibs.bin2hex_yagna(_strSoftware);
        String sMacAddress= YagnaCommonLibs.bin2hex_yagna(YagnaGlobalVars.sMacAddress);



        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();

        // Apart from doSystem, ver_no and signature, every value is the hex form built above.
        params.put("doSystem","Check");
        params.put("ver_no","2.0");
        params.put("signature", String.format("%s",signature));
        params.put("user_name", String.format("%s",sUserName));
        params.put("mac_addr", String.format("%s",sMacAddress));
        params.put("user_email", String.format("%s",sUserEmail));
        params.put("user_phone", String.format("%s",sUserPhone));
        params.put("software", String.format("%s",sSoftware));
        params.put("os", String.format("%s",sSystem));
        params.put("model", String.format("%s",sModel));

        // The response timeout is 10000 ms, i.e. 10 seconds.
        client.setResponseTimeout(10000);
        client.post(getActivity(),"https://mocktest-server.example/login/customer/remote/system_android.php", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                // Only status 200 is handled; any other success code does nothing here and
                // onFinish still hides the progress dialog.
                if (statusCode == 200) {
                    prgDialog.hide();
                    String result = null;
                    result = new String(responseBody, Charset.forName("UTF8"));
                    Log.d("Http Post Response:", responseBody.toString());

                    // Without the "status=pass" marker the reply counts as a failed registration.
                    if (result.indexOf("status=pass") != -1) {
                        // The returned user name goes through hex2bin_yagna, gets the same fixed
                        // suffix, is hashed with md5, stripped of dashes and upper-cased. The
                        // reply is accepted only if this equals the upper-cased returned
                        // signature.
                        String sNewName = commonLibs.OnGetInfo(result, "user_name=");
                        sNewName = commonLibs.hex2bin_yagna(sNewName);
                        String signature = commonLibs.OnGetInfo(result, "signature=");
                        signature = signature.toUpperCase();
                        sNewName +="SIGNATURE_SALT";

                        sNewName=YagnaCommonLibs.md5(sNewName);
                        sNewName = sNewName.replace("-","");
                        sNewName = sNewName.toUpperCase();

                        if (sNewName.equals(signature)) {

                            // Integer.valueOf throws NumberFormatException if any of these fields
                            // is missing or not numeric.
                            int _refNo = Integer.valueOf(commonLibs.OnGetInfo(result, "id="));
                            int _tYear = Integer.valueOf(commonLibs.OnGetInfo(result, "year="));
                            int _tMonth = Integer.valueOf(commonLibs.OnGetInfo(result, "month="));
                            int _tDay = Integer.valueOf(commonLibs.OnGetInfo(result, "day="));
                            int _tMode = Integer.valueOf(commonLibs.OnGetInfo(result, "demo="));

                            // Record marked valid (1) with the server's reference number and demo
                            // flag.
                            SqlTableSystem tableSystem = new SqlTableSystem();

                            tableSystem.setRefNo(_refNo);
                            tableSystem.setValid(1);
                            tableSystem.setDemo(_tMode);

                            SqlDataBaseYagnaMockTest dbCat = new SqlDataBaseYagnaMockTest(context);
                            dbCat.addSystemContact(tableSystem);

                            // Only a demo flag of 1 updates the license, passing the returned day,
                            // year, month and reference number.
                            if (_tMode == 1) {
                                YagnaCommonLibs commonLibs = new YagnaCommonLibs(context);
                                commonLibs.OnUpdateLicense(0, 0x0fff, _tDay, _tYear, _tMonth, _refNo, 0);
                            }

                            Toast.makeText(context, "Status: Successfully Registered Your System", Toast.LENGTH_LONG).show();
                        } else {

                            Toast.makeText(context, "ERROR-4: Invalid Response received , Try latter", Toast.LENGTH_LONG).show();
                            ;
                        }
                    } else {
                        Toast.makeText(context, "ERROR-3: Registration Failed", Toast.LENGTH_LONG).show();
                    }

                }
            }

            // Runs for connection errors, timeouts and non-2xx replies; only a generic network
            // error is shown.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Hide Progress Dialog
                prgDialog.hide();



                // Show error message
                Toast.makeText(context, "ERROR-1: Unable to Connect to Network", Toast.LENGTH_LONG).show();
            }

            // Called after either onSuccess or onFailure, so the progress dialog is hidden in
            // every outcome.
            @Override
            public void onFinish() {
                // Hide Progress Dialog
                prgDialog.hide();
            }
        });




    }
}
