/*
 * Lists the mock test papers of the current exam and routes a tap on one to a new, resumed or
 * finished test. onCreateView reads the exam's test summary records once, works out each paper's
 * state and mark text, and fills the adapter with one row per paper. The adapter calls doStartExam
 * back through MockTestListInterface with the paper index. doStartExam relies on the iExamState
 * and SqlArray built in onCreateView. It sets shared fields in YagnaGlobalVars (MockTestNo,
 * iTotalExamQCnt, iUserAnswerKey) before it swaps in the exam or answer sheet fragment.
 */
package drarorel.mocktest.Fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import drarorel.mocktest.Library.YagnaQBankHanlder;
import drarorel.mocktest.R;
import drarorel.mocktest.SQL.SqlDataBaseYagnaMockTest;
import drarorel.mocktest.SQL.SqlTableTestSummary;
import drarorel.mocktest.YagnaGlobalVars;
import drarorel.mocktest.list.ListAdapterMockDBase;
import drarorel.mocktest.list.ListRowMockDBase;

public class FrgYagnaMockDBaseTest extends Fragment implements ListAdapterMockDBase.MockTestListInterface {

    /**
     * Row i of this adapter stands for paper i, so a list position and a paper index are the same
     * number.
     */
    private ListAdapterMockDBase adapter;
    SqlDataBaseYagnaMockTest db;
    /**
     * Summary records read once in onCreateView; doStartExam uses them later to restore or show
     * answers, so they reflect the database as it was when the view was built.
     */
    List<SqlTableTestSummary> SqlArray;
    int iExamState[];           // 0 = new; 1 = Saved-Not Finished; 2=Finished

    final static String ARG_POSITION = "position";
    /**
     * Only carried through the saved-state bundle under ARG_POSITION.
     */
    int mCurrentPosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restore last state for checked position.
            mCurrentPosition = savedInstanceState.getInt(ARG_POSITION);
        }
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.frg_mocktest, container, false);

        // Show Exam Name
        TextView exam_name = (TextView) rootView.findViewById(R.id.text_exam_name);
        exam_name.setText(YagnaGlobalVars.sExamName);

        // Starts empty; the loop below inserts one row per paper at index i, in order.
        adapter = new ListAdapterMockDBase(getActivity(), R.layout.mock_test_list_item, new ArrayList<ListRowMockDBase>(), this);
        ListView listView = (ListView) rootView.findViewById(R.id.list_mock_exams);
        listView.setAdapter(adapter);


        db = new SqlDataBaseYagnaMockTest( getActivity());
        // A new int array is all zeros, so every paper starts as new until a matching record says
        // otherwise.
        iExamState = new int[YagnaGlobalVars.lGlobalTotalQPaper];
        // Reading all contacts
        SqlArray = db.getTestSummaryContacts(YagnaGlobalVars.sGlobalExamName.replaceAll("-", ""));

        // 0 = Hasn't Started Yet; 1 = Soft Saved; 2=Final Saved
        // foreach TestNo, check whether there are any records of it in database. If none, keep "-",
        // else the marks are shown and the answer sheet is enabled
        String sMarkShow;
        // For each paper, every summary record is scanned; records for other test numbers are
        // ignored and, with none matching, the row keeps "-" and state 0.
        for (int i = 0; i < YagnaGlobalVars.lGlobalTotalQPaper; i++) {
            sMarkShow = "-";
            for (int j=0; j<SqlArray.size(); j++) {
                if (SqlArray.get(j).getTestNo() == i) {
                    if (SqlArray.get(j).getTestMode()==2) {
                        // For example, 18 user marks out of 25 total marks gives the text "18/25".
                        sMarkShow = String.format("%d/%d", SqlArray.get(j).getUserMarks(),SqlArray.get(j).getTotalMarks());
                        iExamState[i]=2;
                    }
                    // The last matching record in SqlArray decides the state, while the mark text
                    // stays from any finished record seen for this paper.
                    iExamState[i]=SqlArray.get(j).getTestMode();
                }
            }
            // New and paused papers get a "MOCK TEST -n" label and finished ones an "ANS SHEET -n"
            // label, where n is the index plus one, so paper 0 shows as "MOCK TEST -1".
            if ((iExamState[i] == 0) || (iExamState[i] == 1)) {
                adapter.insert(new ListRowMockDBase("MOCK TEST -"+String.valueOf(i+1),sMarkShow), i);
            } else {
                adapter.insert(new ListRowMockDBase("ANS SHEET -"+String.valueOf(i+1),sMarkShow), i);
            }
        }
        db.close();

        // Set On Click Listener
        rootView.findViewById(R.id.bt_reset_exams).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset rebuilds the state array and every row as new with "-", then deletes the
                // exam's stored summaries.
                iExamState = new int[YagnaGlobalVars.lGlobalTotalQPaper];
                adapter.clear();
                for (int i = 0; i < YagnaGlobalVars.lGlobalTotalQPaper; i++) {
                    adapter.insert(new ListRowMockDBase("MOCK TEST -"+String.valueOf(i+1),"-"), i);
                }
                adapter.notifyDataSetChanged();
                // Summaries are keyed by the exam name with hyphens removed, e.g. "AB-12" becomes
                // "AB12", matching the key used when they were read.
                db.deleteTestSummaryContact(YagnaGlobalVars.sGlobalExamName.replaceAll("-", ""));
            }
        });

        rootView.findViewById(R.id.bt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View arg1, int position, long arg3) {
                Toast.makeText(getActivity(), "You Clicked : ", Toast.LENGTH_SHORT).show();
            }
        });


        return rootView;
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_POSITION, mCurrentPosition);
    }


    /**
     * The clicked view's tag holds the row object it displays, which is what the adapter removes.
     */
    public void removeAtomPayOnClickHandler(View ignored) {
        ListRowMockDBase v = (ListRowMockDBase) ignored.getTag();
        adapter.remove(v);
    }

    /**
     * iTei is the zero-based paper index from the list. In demo mode (software mode 0) papers 0 to
     * 3, the first four, are allowed; a later one shows a dialog whose YES opens the order form on
     * the back stack.
     */
    @Override
    public void doStartExam(int iTei) {
        // Start the Exam; in demo mode only the first 4 papers are allowed
        boolean bDemoExplained = (YagnaGlobalVars.iSoftwareMode==0) & (iTei > 3);
        if (bDemoExplained) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Demo Mode Alert ...");
            builder.setMessage("Demo mode only First 4 Question Paper allowed; Do you like to Buy the product ?");

            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Launch the Ordering form.
                    FrgYagnaOrder mOrder = new FrgYagnaOrder();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction()
                            .replace(R.id.dlg_main_activity, mOrder)
                            .addToBackStack("FrgYagnaOrder");
                    transaction.commit();
                }
            });

            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.show();

        }
        // Runs for any paper when the software mode is above zero, and for papers 0 to 3
        // otherwise.
        if ((YagnaGlobalVars.iSoftwareMode>0) || (iTei <=3)) {
            YagnaGlobalVars.MockTestNo = iTei;
            // The paper string holds space-separated entries, one per question, so "12 7 33" gives
            // a count of 3.
            YagnaGlobalVars.iTotalExamQCnt = YagnaGlobalVars.sMockTestPapersArray.get(YagnaGlobalVars.MockTestNo).split(" ").length;

            if (iExamState[iTei] < 2) {     // 0 = new; 1 = paused.
                FrgYagnaOnlineExam mOnlineExam = new FrgYagnaOnlineExam();
                // A fresh all-zero key marks every question unanswered; it is sized to the paper's
                // question count.
                YagnaGlobalVars.iUserAnswerKey = new int[YagnaGlobalVars.iTotalExamQCnt];

                if (iExamState[iTei] == 1) {
                    // Delete the Existing record for previous save and work on that new record;
                    db.deleteTestSummaryContact(YagnaGlobalVars.sGlobalExamName.replaceAll("-", ""), iTei);
                    // Restore the saved answers from the records read earlier.
                    SqlTableTestSummary ThisSqlData;
                    for (int i = 0; i < SqlArray.size(); i++) {
                        if ((SqlArray.get(i).getTestNo() == iTei) && (SqlArray.get(i).getTestMode() == 1)) {
                            ThisSqlData = SqlArray.get(i);
                            String sUserAnswerKeyString = ThisSqlData.getUserAnswerKey();
                            // The stored key is a comma-separated list of answer codes, e.g.
                            // "1,0,3" restores answers 1, 0 and 3 for the first three questions.
                            String sUserAnswerKeyArray[] = sUserAnswerKeyString.split(",");
                            for (int j = 0; j < sUserAnswerKeyArray.length; j++) {
                                YagnaGlobalVars.iUserAnswerKey[j] = Integer.parseInt(sUserAnswerKeyArray[j]);
                            }
                        }
                    }
                }

                FragmentTransaction transaction = getFragmentManager().beginTransaction()
                        .replace(R.id.dlg_main_activity, mOnlineExam)
                        .addToBackStack("FrgYagnaOnlineExam");
                transaction.commit();
            } else {

                // Display the answer sheet of a finished test
                for (int i = 0; i < SqlArray.size(); i++) {
                    // Only a finished record of this paper (mode 2) is used to build the answer
                    // sheet.
                    if ((SqlArray.get(i).getTestNo() == iTei) && (SqlArray.get(i).getTestMode() == 2)) {
                        Toast.makeText(getActivity(), "Opening the Answer Sheet ...", Toast.LENGTH_LONG).show();
                        String sUserAnswerKeyString = SqlArray.get(i).getUserAnswerKey();
                        String sUserAnswerKeyArray[] = sUserAnswerKeyString.split(",");
                        // Here the array is sized by the stored key rather than by the question
                        // count.
                        YagnaGlobalVars.iUserAnswerKey = new int[sUserAnswerKeyArray.length];
                        for (int j = 0; j < sUserAnswerKeyArray.length; j++) {
                            YagnaGlobalVars.iUserAnswerKey[j] = Integer.parseInt(sUserAnswerKeyArray[j]);
                        }

                        YagnaQBankHanlder mQBankHanlder = new YagnaQBankHanlder(getActivity());
                        // Prepares the question table for this paper with the stored answers
                        // before the answer sheet fragment is shown.
                        mQBankHanlder.onInitQBankTable(iTei, YagnaGlobalVars.iUserAnswerKey );

                        FrgYagnaAnswerSheet mAnswerSheet = new FrgYagnaAnswerSheet();
                        FragmentTransaction transaction_as = getFragmentManager().beginTransaction()
                                .replace(R.id.dlg_main_activity, mAnswerSheet)
                                .addToBackStack("FrgYagnaAnswerSheet");
                        transaction_as.commit();
                    }
                }
            }
        }
    }

}
