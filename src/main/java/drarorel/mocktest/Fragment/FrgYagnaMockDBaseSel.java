/*
 * Lists the installed mock-test databases and lets the user open one, download another, or open
 * the license and order screens. Each view build refills YagnaGlobalVars.MockTestNameList and
 * MockTestDirList from onGetMockTestDir. It then builds a display list in the same order, using a
 * database name from ListYagnaDBase where a file name matches, and appends an "Install New
 * Database" entry. Picking a test stores its index in YagnaGlobalVars.MockTestDataBaseNo.
 * OnExtractExamInfo then uses that index to set the global paths, unpack the control file and read
 * the license mode before FrgYagnaMockDBaseTest is shown.
 */
package drarorel.mocktest.Fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import drarorel.mocktest.R;
import drarorel.mocktest.YagnaCommonLibs;
import drarorel.mocktest.YagnaConfiguration;
import drarorel.mocktest.YagnaGlobalVars;

public class FrgYagnaMockDBaseSel extends ListFragment {
    static final String ARG_POSITION = "position";
    /**
     * Restored from saved state in onCreateView and written back in onSaveInstanceState.
     */
    int mCurrentPosition = -1;
    List<String> LocalMockTestNameList = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCurrentPosition = savedInstanceState.getInt(ARG_POSITION);
        }
        // The global lists are replaced, not cleared, on every view build. OnExtractExamInfo reads
        // entry i of both lists together as one name and directory pair.
        YagnaGlobalVars.MockTestNameList = new ArrayList<String>();
        YagnaGlobalVars.MockTestDirList = new ArrayList<String>();
        LocalMockTestNameList = new ArrayList<String>();
        YagnaCommonLibs m_lib = new YagnaCommonLibs(getActivity());
        m_lib.onGetMockTestDir(YagnaGlobalVars.MockTestNameList, YagnaGlobalVars.MockTestDirList);
        boolean bDatabaseFound;
        // Each file name adds exactly one display entry at the same index, and the inner search
        // stops at the first match. For example, a file "bio01" matching a database entry shows
        // that entry's name, otherwise "bio01" itself.
        for (int i = 0; i < YagnaGlobalVars.MockTestNameList.size(); i++) {
            bDatabaseFound = false;
            String s1 = YagnaGlobalVars.MockTestNameList.get(i);
            for (int j = 0; j < YagnaGlobalVars.ListYagnaDBase.size(); j++) {
                if (s1.equals(YagnaGlobalVars.ListYagnaDBase.get(j).getMTestFileName())) {
                    LocalMockTestNameList.add(YagnaGlobalVars.ListYagnaDBase.get(j).getDBaseName());
                    bDatabaseFound = true;
                    break;
                }
            }
            if (bDatabaseFound == false) {
                LocalMockTestNameList.add(s1);
            }
        }
        // Appended last, so its position equals the list size minus one, which onListItemClick
        // tests for.
        LocalMockTestNameList.add("Install New Database");
        View v = inflater.inflate(R.layout.frg_mocksel, container, false);
        setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, LocalMockTestNameList));

        v.findViewById(R.id.bt_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        v.findViewById(R.id.bt_license).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FrgYagnaLicenseMgr frg_license_mgr = new FrgYagnaLicenseMgr();
                android.support.v4.app.FragmentManager frgManager = getFragmentManager();
                frgManager.beginTransaction().replace(R.id.dlg_main_activity, frg_license_mgr).addToBackStack("FrgYagnaLicenseMgr").commit();
            }
        });
        v.findViewById(R.id.bt_buy).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FrgYagnaOrder frg_order = new FrgYagnaOrder();
                android.support.v4.app.FragmentManager frgManager = getFragmentManager();
                frgManager.beginTransaction().replace(R.id.dlg_main_activity, frg_order).addToBackStack("FrgYagnaOrder").commit();
            }
        });
        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_POSITION, mCurrentPosition);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The last entry is "Install New Database"
        if (((position + 1) == LocalMockTestNameList.size())) {
            FrgYagnaDBaseDownload frg_db_download = new FrgYagnaDBaseDownload();
            android.support.v4.app.FragmentManager frgManager = getFragmentManager();
            frgManager.beginTransaction().replace(R.id.dlg_main_activity, frg_db_download).addToBackStack("FrgYagnaDBaseDownload").commit();
        } else {
            // Every position except the last lines up with MockTestNameList, because the display
            // list mirrors it entry for entry.
            YagnaGlobalVars.MockTestDataBaseNo = position;
            if (!OnExtractExamInfo()) {
                // On failure a toast names the entry and the user stays on this list.
                Toast.makeText(getActivity(), "ERROR: Unable to Open " + LocalMockTestNameList.get(position), Toast.LENGTH_LONG).show();
                return;
            }
            FrgYagnaMockDBaseTest test = new FrgYagnaMockDBaseTest();
            // The display name, not the file name, becomes the exam name.
            YagnaGlobalVars.sExamName = LocalMockTestNameList.get(position);
            // Replace whatever is in the fragment_container view with this fragment,
            // and add the transaction to the back stack, so the user can navigate back
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.dlg_main_activity, test);
            transaction.addToBackStack("YagnaMockTest");
            transaction.commit();
        }
    }

    public boolean OnExtractExamInfo() {
        YagnaGlobalVars.sMockTestFileTitle = YagnaGlobalVars.MockTestNameList.get(YagnaGlobalVars.MockTestDataBaseNo);
        // The control file path is directory, separator, name and ".ctl". For example, directory
        // "/data/tests" and name "bio01" give "/data/tests/bio01.ctl".
        YagnaGlobalVars.sGlobalMockTestFileName = YagnaGlobalVars.MockTestDirList.get(YagnaGlobalVars.MockTestDataBaseNo) + File.separator + YagnaGlobalVars.MockTestNameList.get(YagnaGlobalVars.MockTestDataBaseNo) + ".ctl";
        YagnaGlobalVars.sProjDir = YagnaGlobalVars.MockTestDirList.get(YagnaGlobalVars.MockTestDataBaseNo);
        YagnaCommonLibs m_lib = new YagnaCommonLibs(getActivity());

        // Fresh collections are created before unpacking, and the new ChapterNameList is handed to
        // OnUnPackMockTest.
        YagnaGlobalVars.ChapterNameCollection = new ArrayList<String>();
        YagnaGlobalVars.sMockTestPapersArray = new ArrayList<String>();
        ArrayList<String> ChapterNameList = new ArrayList<String>();
        // A true result from OnUnPackMockTest is handled as failure: bGlobalStatus becomes false
        // and the method returns false.
        if (m_lib.OnUnPackMockTest(YagnaGlobalVars.sGlobalMockTestFileName, YagnaConfiguration.YI_FILE_MOCKTEST_CTRL, YagnaGlobalVars.iDataBaseVersion, 0, null, ChapterNameList)) {
            YagnaGlobalVars.bGlobalStatus = false;
            return false;
        }
        YagnaGlobalVars.bGlobalStatus = true;
        // A mode of 0 from the license lookup only shows the demo-mode toast. The method still
        // returns true, so the test opens.
        YagnaGlobalVars.iSoftwareMode = m_lib.OnCheckLicense(YagnaGlobalVars.sGlobalLicenseName);
        if (YagnaGlobalVars.iSoftwareMode == 0) {
            String s1 = String.format("License key not found ; Add license Key to activate full version..\n[In Demo Mode: Only four question paper will be available]");
            Toast.makeText(getActivity(), "ERROR: Demo mode only First 4 Question Paper allowed", Toast.LENGTH_LONG).show();
        }
        return true;
    }
}
