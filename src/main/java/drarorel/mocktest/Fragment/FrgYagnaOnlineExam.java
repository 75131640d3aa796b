/*
 * Runs one mock test paper question by question in a WebView and scores it on close. Questions
 * come from the question table that YagnaQBankHanlder fills for YagnaGlobalVars.MockTestNo, and
 * each one is rendered from an HTML asset template. A row of numbered buttons, previous and next
 * buttons, and a JavaScript bridge all move or update the shared current question number iQNo and
 * the global answer key. The caller must set MockTestNo and iUserAnswerKey before this fragment is
 * created. The close button grades the answers, writes them back, and stores a finished summary
 * (mode 2). It then swaps in the answer sheet.
 */
package drarorel.mocktest.Fragment;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;

import drarorel.mocktest.Library.YagnaQBankHanlder;
import drarorel.mocktest.R;
import drarorel.mocktest.SQL.SqlDataBaseYagnaMockTest;
import drarorel.mocktest.SQL.SqlTableQuestion;
import drarorel.mocktest.SQL.SqlTableTestSummary;
import drarorel.mocktest.YagnaCommonLibs;
import drarorel.mocktest.YagnaGlobalVars;

public class FrgYagnaOnlineExam extends Fragment {
     WebView web;

    final static String ARG_POSITION = "position";
    /**
     * iQNo is the 1-based number of the question on screen; iQStop is the last question number and
     * is replaced by the real count in onCreateView.
     */
    int iQNo = 1, iQStop = 4, mCurrentPosition = -1;
    SqlDataBaseYagnaMockTest db;
    Button button_back, button_next, button_qclose;
    HorizontalScrollView scroll;
    LinearLayout parentLayout, childLayout;
    SqlTableQuestion CurrentQNo ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restore last state for checked position.
            mCurrentPosition = savedInstanceState.getInt(ARG_POSITION);
        }

        // Inflate the layout for this fragment

        final View rootView = inflater.inflate(R.layout.frg_online_exam, container, false);

        db = new SqlDataBaseYagnaMockTest( getActivity());

        // Take the No of Questions from Session Global variable
        YagnaGlobalVars.iTotalExamQCnt = YagnaGlobalVars.sMockTestPapersArray.get(YagnaGlobalVars.MockTestNo).split(" ").length;
        // Question count is the number of space-separated entries in the paper string, the same
        // rule the paper list uses.
        iQStop = YagnaGlobalVars.iTotalExamQCnt;


        // Extraction of QBank layout into DataBase
        YagnaQBankHanlder mQBankHanlder = new YagnaQBankHanlder(getActivity());
        // Fills the question table for this paper with the current answers; OnGoToQuestion and the
        // close button then read rows by question number 1 to count.
        mQBankHanlder.onInitQBankTable( YagnaGlobalVars.MockTestNo, YagnaGlobalVars.iUserAnswerKey );

        // Create the Horizontal scroll logic and Bind the button click events
        button_back = (Button) rootView.findViewById(R.id.bt_qprevious);
        button_next = (Button) rootView.findViewById(R.id.bt_qnext);

        button_back.setEnabled(false);
        button_next.setEnabled(true);

        // Setting up the QBank
        web = (WebView) rootView.findViewById(R.id.web_Question);
        WebSettings webSettings = web.getSettings();
        MyJavaScriptInterface mjsi = new MyJavaScriptInterface(getActivity());
        // Page script reaches OnQSelected through the name "AndroidFunction".
        web.addJavascriptInterface(mjsi, "AndroidFunction");

        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);

        // These file-access settings exist only from Jelly Bean on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(true);
            webSettings.setAllowUniversalAccessFromFileURLs(true);
        }

        scroll = (HorizontalScrollView) rootView.findViewById(R.id.qscroll);
        childLayout = (LinearLayout) rootView.findViewById(R.id.qlayout);

        // Buttons are numbered 1 to count; answer code 0 means unanswered and gets a red glow, any
        // other code a green one.
        for (int i = 1; i < YagnaGlobalVars.iTotalExamQCnt + 1; i++) {
            View customView = inflater.inflate(R.layout.button_layout, childLayout, false);
            Button aButton = (Button) customView.findViewById(R.id.btn_qno);
            aButton.setText("" + i);
            if (YagnaGlobalVars.iUserAnswerKey[i-1]==0) {
                aButton.setShadowLayer(25, 0, 0, Color.RED);
            } else {
                aButton.setShadowLayer(25, 0, 0, Color.GREEN);
            }
            childLayout.addView(aButton);
            aButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Button temp = (Button) v;
                    // The button's own text gives the index, so button "5" jumps to index 4,
                    // question 5.
                    int iPos = Integer.parseInt(temp.getText().toString())-1;
                    ScrollQuestion(iPos);
                }
            });

        }


        // With iQNo still 1 this does not step back; it shows question 1, sets the button states
        // and installs the page-finished client.
        OnPressPrevious();
        // Set Listners
        rootView.findViewById(R.id.bt_qprevious).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                OnPressPrevious();
            };
        });

        rootView.findViewById(R.id.bt_qnext).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                OnPressNext();
            };
        });

        button_qclose = (Button) rootView.findViewById(R.id.bt_qclose);
        button_qclose.setOnClickListener(new View.OnClickListener(){
            String sUserAnswerKey;
            int iUserMarks=0;
            SqlTableQuestion SqlData ;
            SqlTableTestSummary  SqlTestSummaryData;
            @Override
            public void onClick(View view) {
                // A second tap before this screen goes away would save the summary twice
                if (!view.isEnabled())
                    return;
                // Disabled before any work, so the guard above turns away every later tap.
                view.setEnabled(false);
                for  (int i=0; i<YagnaGlobalVars.iTotalExamQCnt; i++ ) {
                    // Question rows are numbered from 1 while the answer key is indexed from 0.
                    SqlData = db.getQuestionContact(i+1);
                    sUserAnswerKey = "";
                    // Codes 1 to 4 map to "A" to "D"; 0 or any other code leaves an empty answer,
                    // which matches only a row whose stored answer is also empty.
                    if (YagnaGlobalVars.iUserAnswerKey[i] == 1) {
                        sUserAnswerKey = "A";
                    } else if (YagnaGlobalVars.iUserAnswerKey[i] == 2) {
                        sUserAnswerKey = "B";
                    } else if (YagnaGlobalVars.iUserAnswerKey[i] == 3) {
                        sUserAnswerKey = "C";
                    } else if (YagnaGlobalVars.iUserAnswerKey[i] == 4) {
                        sUserAnswerKey = "D";
                    }
                    if (SqlData.getAnswer().equals(sUserAnswerKey)) {
                        iUserMarks++;
                    }
                    SqlData.setUserAnswer(sUserAnswerKey);
                    // Each question row is updated with the user's letter before the summary is
                    // written.
                    db.updateQuestionContact(SqlData);
                }

                // All Updated.
                // Add the record to TestSummarySheet
                SqlTestSummaryData = new SqlTableTestSummary();
                SqlTestSummaryData.setDataBaseName( YagnaGlobalVars.sGlobalExamName.replaceAll("-",""));
                SqlTestSummaryData.setTestNo(YagnaGlobalVars.MockTestNo);
                SqlTestSummaryData.setUserAnswerKey(YagnaCommonLibs.IntArrayToString(YagnaGlobalVars.iUserAnswerKey));
                SqlTestSummaryData.setUserMarks(iUserMarks);
                SqlTestSummaryData.setTotalMarks(YagnaGlobalVars.iTotalExamQCnt);
                // Mode 2 is what the paper list reads as finished, so this paper then shows its
                // marks, e.g. 18 of 25 correct as "18/25", and opens the answer sheet.
                SqlTestSummaryData.setTestMode(2);
                db.addTestSummaryContact(SqlTestSummaryData);

                // Pop the Current Layer
                getFragmentManager().popBackStack();

                FrgYagnaAnswerSheet mAnswerSheet = new FrgYagnaAnswerSheet();
                FragmentTransaction transaction_as = getFragmentManager().beginTransaction()
                        .replace(R.id.dlg_main_activity, mAnswerSheet)
                        .addToBackStack("FrgYagnaAnswerSheet");
                transaction_as.commit();
            };
        });

        return rootView;
    }

    /**
     * Waits 100 ms on a background thread, then applies the jump on the thread that created the
     * Handler, the UI thread here, because views may only be touched there.
     */
    private void ScrollQuestion(final int iPos) {
        final Handler handler = new Handler();
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // No client is installed here; the one installed by the previous or next
                        // handler reads iQNo when the page finishes, so it restores this
                        // question's answer too.
                        iQNo = iPos + 1;
                        onUpdateButtonState();
                        OnGoToQuestion(iPos + 1);
                    }
                });
            }
        }).start();
    }

    // On Clicks of Menu ...
    public void OnPressPrevious() {
        // Clamped at 1; the index passed to OnGoToQuestion and used in the answer key stays in
        // range.
        if (iQNo > 1) {
            iQNo--;
        }
        // Update Prev button Constraints
        onUpdateButtonState();
        // View the New Question contents
        OnGoToQuestion(iQNo);

        web.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                // Re-select the saved answer once the page is loaded
                if (YagnaGlobalVars.iUserAnswerKey[iQNo-1] > 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                        // setCheckedValue comes from the page script; evaluateJavascript exists
                        // from KitKat on, and older versions run it through a javascript: URL
                        // instead.
                        web.evaluateJavascript("setCheckedValue(" + String.valueOf(YagnaGlobalVars.iUserAnswerKey[iQNo - 1]) + ")", null);
                    } else {
                        web.loadUrl("javascript:setCheckedValue(" + String.valueOf(YagnaGlobalVars.iUserAnswerKey[iQNo - 1]) + ")");
                    }
                }
            }
        });

    }

    // On Clicks of Menu ...
    public void OnPressNext() {
        // Clamped at iQStop so iQNo never passes the last question.
        if (iQNo < iQStop) {
            iQNo++;
        }
        // Update Prev button Constraints
        onUpdateButtonState();
        // View the New Question contents
        OnGoToQuestion(iQNo);

        web.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                if (YagnaGlobalVars.iUserAnswerKey[iQNo - 1] > 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        web.evaluateJavascript("setCheckedValue(" + String.valueOf(YagnaGlobalVars.iUserAnswerKey[iQNo - 1]) + ")", null);
                    } else {
                        web.loadUrl("javascript:setCheckedValue(" + String.valueOf(YagnaGlobalVars.iUserAnswerKey[iQNo - 1]) + ")");
                    }
                }
            }
        });

    }


    private void OnGoToQuestion(int iNo ) {
        String webpage;
        //Create the Webpaage Content
        CurrentQNo = db.getQuestionContact(iNo);
        // The template holds the placeholders ##N (question number), ##Q (question text) and ##O1
        // to ##O4 (the four options, indexes 0 to 3).
        webpage = OnReadFile("html/reference.html");
        webpage = webpage.replace("##N", Integer.toString(iNo));
        webpage = webpage.replace("##Q", CurrentQNo.getQuestion());
        webpage = webpage.replace("##O1", CurrentQNo.getQOption(0));
        webpage = webpage.replace("##O2", CurrentQNo.getQOption(1));
        webpage = webpage.replace("##O3", CurrentQNo.getQOption(2));
        webpage = webpage.replace("##O4", CurrentQNo.getQOption(3));

        // Replace the Nudi font name in the page
        webpage = webpage.replaceAll("Nudi 01 e","nudi akshar");
        web.loadDataWithBaseURL(null, webpage, "text/html", "utf-8", null);


        // Scroll so that selected question button is visible properly
        Button scrollButton = (Button) childLayout.getChildAt(iNo - 1);
        int left = scrollButton.getLeft();
        scroll.scrollTo(left, scroll.getScrollY());
    }

    public void onUpdateButtonState() {
        // Update Prev button Constraints
        if (iQNo == 1) {
            button_back.setEnabled(false);
            button_next.setEnabled(true);
        } else if (iQNo == iQStop) {
            button_back.setEnabled(true);
            button_next.setEnabled(false);

        } else {
            button_back.setEnabled(true);
            button_next.setEnabled(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_POSITION, mCurrentPosition);
    }

    // Uitility Functions
    public String OnReadFile(String sFileName) {
        String input = null;
        AssetManager am = getActivity().getAssets();
        try {
            InputStream is = am.open(sFileName);
            // The buffer is sized from available() and filled by a single read; the bytes are
            // decoded with the platform default charset.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            input = new String(buffer);

        } catch (IOException e) {
            e.printStackTrace();
            // On a read failure the page text becomes empty instead of null, so the replace calls
            // in OnGoToQuestion still run.
            input = "";
        }
        return input;
    }

    // Sub Classes
    public class MyJavaScriptInterface {
        Context mContext;

        MyJavaScriptInterface(Context c) {
            mContext = c;
        }
        // Called on the WebView's bridge thread, so the work is posted to the UI thread
        @JavascriptInterface
        public void OnQSelected(final String sOption) {
            web.post(new Runnable() {
                @Override
                public void run() {
                    // The option string is the answer code, e.g. "2" records B for the current
                    // question; the button glow follows the same red/green rule as at start.
                    YagnaGlobalVars.iUserAnswerKey[iQNo-1] = Integer.parseInt(sOption);
                    Button scrollButton =(Button) childLayout.getChildAt(iQNo-1);
                    if (YagnaGlobalVars.iUserAnswerKey[iQNo-1] == 0) {
                        scrollButton.setShadowLayer(25, 0, 0, Color.RED);
                    } else {
                        scrollButton.setShadowLayer(25, 0, 0, Color.GREEN);
                    }
                }
            });
        }
    }

}
