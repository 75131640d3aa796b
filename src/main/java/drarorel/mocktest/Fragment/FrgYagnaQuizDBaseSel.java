/*
 * Lists the installed mock-test databases and starts the selected one. Each scanned test name is
 * shown under its catalogue database name when a ListYagnaDBase entry has a matching file name,
 * and a final "Install New Database" row is added. Tapping that last row opens the download
 * screen. Tapping any other row stores its index in YagnaGlobalVars, unpacks that test's control
 * file and reads the license mode. It then either offers a purchase dialog in mode 0 or picks a
 * random paper and opens the exam screen. The toolbar buttons put the license or order screen into
 * the main container, with a back-stack entry.
 */
package drarorel.mocktest.Fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import java.util.Random;

import drarorel.mocktest.R;
import drarorel.mocktest.YagnaCommonLibs;
import drarorel.mocktest.YagnaConfiguration;
import drarorel.mocktest.YagnaGlobalVars;

public class FrgYagnaQuizDBaseSel  extends ListFragment
{
    /**
     * Kept across recreation under ARG_POSITION; -1 means no saved value was restored.
     */
    int mCurrentPosition = -1;
    static final String ARG_POSITION = "position";

    List<String> LocalMockTestNameList = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            // Restore last state for checked position.
            mCurrentPosition = savedInstanceState.getInt(ARG_POSITION);
        }

        YagnaCommonLibs commonLibs = new YagnaCommonLibs(getActivity());
        // Fresh lists are made on every view creation, so a rescan replaces the previous results
        // instead of appending to them.
        YagnaGlobalVars.MockTestNameList = new ArrayList<String>();
        YagnaGlobalVars.MockTestDirList  = new ArrayList<String>();

        LocalMockTestNameList = new ArrayList<String>();

        // Fills both lists in parallel; OnExtractExamInfo later reads them at the same index as
        // the tapped row.
        commonLibs.onGetMockTestDir(YagnaGlobalVars.MockTestNameList, YagnaGlobalVars.MockTestDirList);
        // Example: scanned names "A","B" with a catalogue entry whose file name is "B" and
        // database name "Physics" give rows "A","Physics","Install New Database".
        for (int i=0; i < YagnaGlobalVars.MockTestNameList.size();i++)
        {
            String newEntry =  YagnaGlobalVars.MockTestNameList.get(i);
            boolean bFound = false;
            for (int j = 0; j < YagnaGlobalVars.ListYagnaDBase.size(); j++) {

                if (newEntry.equals( YagnaGlobalVars.ListYagnaDBase.get(j).getMTestFileName())) {
                    LocalMockTestNameList.add(YagnaGlobalVars.ListYagnaDBase.get(j).getDBaseName());
                    bFound = true;
                    break;
                }
            }
            // Falls back to the raw name, so every scanned name yields exactly one row and row
            // index equals the index into MockTestNameList.
            if (!bFound) LocalMockTestNameList.add(newEntry);
        }
        // Must stay last: onListItemClick recognises it only by being at position size-1.
        LocalMockTestNameList.add("Install New Database");

        View view = inflater.inflate(R.layout.frg_mocksel, container, false);
        setListAdapter(new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_1, LocalMockTestNameList));

        view.findViewById(R.id.bt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        view.findViewById(R.id.bt_license).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fragment newFragment = new FrgYagnaLicenseMgr();

                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // Replace whatever is in the main container view with this fragment,
                // and add the transaction to the back stack so the user can navigate back

                transaction.replace(R.id.dlg_main_activity, newFragment);
                transaction.addToBackStack("FrgYagnaLicenseMgr");

                // Commit the transaction
                transaction.commit();


            }
        });
        view.findViewById(R.id.bt_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fragment newFragment = new FrgYagnaOrder();

                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // Replace whatever is in the main container view with this fragment,
                // and add the transaction to the back stack so the user can navigate back

                transaction.replace(R.id.dlg_main_activity, newFragment);
                transaction.addToBackStack("FrgYagnaOrder");

                // Commit the transaction
                transaction.commit();


            }
        });



        return view;
    }


    /**
     * Saves mCurrentPosition so onCreateView can restore it from savedInstanceState.
     */
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_POSITION, mCurrentPosition);
    }


    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {


        // With three rows, position 2 is the install row and opens FrgYagnaDBaseDownload;
        // positions 0 and 1 are databases.
        if ((position+1)== LocalMockTestNameList.size())
            {
                Fragment newFragment = new FrgYagnaDBaseDownload();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();

                transaction.replace(R.id.dlg_main_activity, newFragment);
                transaction.addToBackStack("FrgYagnaDBaseDownload");
                transaction.commit();
        }
        else {

                // Set before OnExtractExamInfo, which reads this index to pick the name and
                // directory.
                YagnaGlobalVars.MockTestDataBaseNo = position;
                // On failure a toast is shown and sExamName and the license mode keep their
                // previous values.
                if (!OnExtractExamInfo()) {
                    Toast.makeText(getActivity(), "ERROR: Unable to Open " + LocalMockTestNameList.get(position), Toast.LENGTH_LONG).show();
                    return;
                }
                YagnaGlobalVars.sExamName = LocalMockTestNameList.get(position);

                // iSoftwareMode was just refreshed by OnExtractExamInfo from the license check.
                if (YagnaGlobalVars.iSoftwareMode == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Demo Mode Alert ...");
                    builder.setMessage("Quiz Test are not available in Demo mode; Do you like to Buy the product ?");

                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Fragment newFragment = new FrgYagnaOrder();
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            transaction.replace(R.id.dlg_main_activity, newFragment);
                            transaction.addToBackStack("FrgYagnaOrder");
                            transaction.commit();
                        }
                    });

                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    builder.show();
                } else {

                    doStartExam(1);
                }
        }
    }

    /**
     * Derives the title, the control file path (directory + separator + name + ".ctl", e.g. "/t"
     * and "bio" give "/t/bio.ctl") and the project directory from the selected index, then resets
     * the chapter and paper lists. After that it unpacks the control file. A true result from
     * OnUnPackMockTest is treated as failure and clears bGlobalStatus. On success it sets
     * bGlobalStatus and stores the license mode.
     */
    public  boolean OnExtractExamInfo()
    {
        YagnaGlobalVars.sMockTestFileTitle  = YagnaGlobalVars.MockTestNameList.get(YagnaGlobalVars.MockTestDataBaseNo)  ;
        YagnaGlobalVars.sGlobalMockTestFileName   = YagnaGlobalVars.MockTestDirList.get(YagnaGlobalVars.MockTestDataBaseNo)+File.separator+YagnaGlobalVars.MockTestNameList.get(YagnaGlobalVars.MockTestDataBaseNo)+".ctl";
        YagnaGlobalVars.sProjDir                  = YagnaGlobalVars.MockTestDirList.get(YagnaGlobalVars.MockTestDataBaseNo) ;
        YagnaCommonLibs commonLibs = new YagnaCommonLibs(getActivity());

        // New lists so data from a previously opened database does not carry over; doStartExam
        // later reads sMockTestPapersArray.
        YagnaGlobalVars.ChapterNameCollection         = new ArrayList<String>();
        YagnaGlobalVars.sMockTestPapersArray  = new ArrayList<String>();

        ArrayList<String> ChapterNameList = new ArrayList<String>();
        if (commonLibs.OnUnPackMockTest(YagnaGlobalVars.sGlobalMockTestFileName,YagnaConfiguration.YI_FILE_MOCKTEST_CTRL,YagnaGlobalVars.iDataBaseVersion,0,null,ChapterNameList))
        {
            YagnaGlobalVars.bGlobalStatus = false;
            return( false);
        }
        YagnaGlobalVars.bGlobalStatus = true;
        YagnaGlobalVars.iSoftwareMode = commonLibs.OnCheckLicense(YagnaGlobalVars.sGlobalLicenseName);
        if (YagnaGlobalVars.iSoftwareMode == 0) {
            String.format("" +
                    "License key not found ; Add license Key to activate full version..\n[In Demo Mode: Only four question paper will be available]");
        }

        return(true);
    }



    /**
     * In a licensed mode (above 0) picks a random paper index from 0 to lGlobalTotalQPaper-1,
     * counts its space-separated tokens as questions and opens FrgYagnaOnlineExam. Otherwise it
     * pops the back stack. Random.nextInt throws IllegalArgumentException unless the bound is
     * positive.
     */
    public void doStartExam(int iMockTestNo)
    {
        if (YagnaGlobalVars.iSoftwareMode > 0) {

            Fragment newFragment;

            Random r = new Random();
            YagnaGlobalVars.MockTestNo = r.nextInt(YagnaGlobalVars.lGlobalTotalQPaper );
            // Example: a paper string "12 7 33" gives iTotalExamQCnt 3.
            YagnaGlobalVars.iTotalExamQCnt  = YagnaGlobalVars.sMockTestPapersArray.get(YagnaGlobalVars.MockTestNo).split(" ").length;

            newFragment = new FrgYagnaOnlineExam();

            // One zero-initialised answer slot per question, sized before the exam fragment runs.
            YagnaGlobalVars.iUserAnswerKey = new int[YagnaGlobalVars.iTotalExamQCnt];

            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.dlg_main_activity, newFragment);
            transaction.addToBackStack("FrgYagnaOnlineExam");
            transaction.commit();

        }
        else
        {
            getFragmentManager().popBackStack();
        }
    }
}
