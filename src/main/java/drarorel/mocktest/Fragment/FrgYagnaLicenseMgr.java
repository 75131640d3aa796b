/*
 * Shows the stored licenses in a WebView and offers buttons to add a license, erase all of them or
 * go back. OnCreateLicenseTable reads every license row from SqlDataBaseYagnaMockTest, builds an
 * HTML table with the device's MAC address, and loads it into the WebView. It runs when the view
 * is built and again after clearing. Adding a license replaces this fragment with
 * FrgYagnaLicenseLogin on the back stack, so coming back recreates this view and redraws the
 * table.
 */
package drarorel.mocktest.Fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.List;

import drarorel.mocktest.R;
import drarorel.mocktest.SQL.SqlDataBaseYagnaMockTest;
import drarorel.mocktest.SQL.SqlTableLicense;
import drarorel.mocktest.YagnaCommonLibs;
import drarorel.mocktest.YagnaGlobalVars;

public class FrgYagnaLicenseMgr extends Fragment {
    /**
     * Argument keys: newInstance stores both strings, and onCreate reads them back only when
     * arguments exist. A fragment built with the plain constructor leaves mParam1 and mParam2
     * null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    WebView web;
    SqlDataBaseYagnaMockTest db;
    private String mParam1;
    private String mParam2;

    public static FrgYagnaLicenseMgr newInstance(String param1, String param2) {
        FrgYagnaLicenseMgr fragment = new FrgYagnaLicenseMgr();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View frgLicense = inflater.inflate(R.layout.frg_license_mgr, container, false);
        web = (WebView) frgLicense.findViewById(R.id.htmlLicenseMgr);
        final WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true); // Enable Javascript
        webSettings.setBuiltInZoomControls(true); // Enable built-in zoom
        webSettings.setSupportZoom(true); // Enable Zoom in WebPage
        webSettings.setDisplayZoomControls(false); // Hide the on-screen zoom buttons
        // The two file-URL access settings exist only from API level 16, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(true);
            webSettings.setAllowUniversalAccessFromFileURLs(true);
        }
        OnCreateLicenseTable();

        frgLicense.findViewById(R.id.bt_add_license).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FrgYagnaLicenseLogin frg_license_login = new FrgYagnaLicenseLogin();
                android.support.v4.app.FragmentManager frgManager = getFragmentManager();
                // Replacing the shared dlg_main_activity container and adding to the back stack
                // lets back return to this screen.
                frgManager.beginTransaction().replace(R.id.dlg_main_activity, frg_license_login).addToBackStack("FrgYagnaLicenseLogin").commit();
            }
        });
        frgLicense.findViewById(R.id.bt_clear).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Do you like to Clear all the License Information ?");
                builder.setCancelable(true);
                builder.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The dialog closes first, then every license row is deleted and
                                // the table is rebuilt, so only the System-ID line remains.
                                dialog.cancel();
                                db = new SqlDataBaseYagnaMockTest(getActivity());
                                db.license_removeAll();
                                OnCreateLicenseTable();
                            }
                        });
                builder.setNegativeButton(
                        "No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
        frgLicense.findViewById(R.id.bt_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        return frgLicense;
    }

    void OnCreateLicenseTable() {
        String sTableString;
        // The ##1 placeholder receives the MAC address. This header is the start of the rows
        // string, so it ends up inside the table markup after the column headings.
        String sTableLic = "<b>System-ID :  <span> ##1 </span></b><br><br>";
        String sTableRow = YagnaGlobalVars.sMacAddress;
        sTableString = sTableLic.replace("##1", sTableRow);
        db = new SqlDataBaseYagnaMockTest(getActivity());
        // The count and the list come from separate calls, and the loop is bounded by the count.
        // If the list holds fewer entries, get throws IndexOutOfBoundsException.
        int iCount = db.getLicenseCount();
        List<SqlTableLicense> dblic = db.getAllLicenseContacts();
        sTableLic = "<tr>\n" +
                "    <td>##1</td>\n" +
                "    <td>##2</td>\n" +
                "    <td>##3</td>\n" +
                "  </tr>";
        for (int i = 0; i < iCount; i++) {
            // The date cells join day, month and year with dashes, for example 31, 12 and 2020
            // give "31-12-2020".
            String s = String.format("%s-%s-%s", dblic.get(i).getDay(), dblic.get(i).getMonth(), dblic.get(i).getYear());
            // Names and statuses are stored hex-encoded and decoded with hex2bin_yagna before
            // being placed in the cells.
            sTableRow = sTableLic.replace("##1", YagnaCommonLibs.hex2bin_yagna(dblic.get(i).getDisplayLicenseName()));
            sTableRow = sTableRow.replace("##2", s);
            sTableRow = sTableRow.replace("##3", YagnaCommonLibs.hex2bin_yagna(dblic.get(i).getStatus()));
            sTableString += sTableRow;
        }
        // The connection is closed once all rows are read; the helper object stays in the db
        // field.
        db.close();
        String html = "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<style>\n" +
                "table {\n" +
                "    border-collapse: collapse;\n" +
                "    width: 100%;\n" +
                "}\n" +
                "\n" +
                "th, td {\n" +
                "    text-align: left;\n" +
                "    padding: 2px;\n" +
                "}\n" +
                "\n" +
                "tr:nth-child(even){background-color: #f2f2f2}\n" +
                "\n" +
                "th {\n" +
                "    background-color: #4CAF50;\n" +
                "    color: white;\n" +
                "}\n" +
                "</style>\n" +
                "</head>\n" +
                "<body>\n" +
                "<table>\n" +
                "  <tr>\n" +
                "    <th>License</th>\n" +
                "    <th>Expiry Date</th>\n" +
                "    <th>Status</th>\n" +
                "  </tr>" +
                sTableString +
                "</tr>\n" +
                "</table>\n\n" +
                "</body>\n" +
                "</html>";
        // A null base URL loads the HTML string directly as the page content.
        web.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
