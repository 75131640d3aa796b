/*
 * Shows a graded answer sheet for the current mock test in a WebView, built as one HTML string
 * from asset templates. onDisplayQPaper resets three shared tally fields, then asks OnGoToQuestion
 * to render each question read from the database. That per-question pass bumps one tally and
 * returns the rendered block or an empty string, depending on the chosen mode. The header
 * placeholders are filled only after the loop, because the score line needs the finished tallies.
 * onCreateView renders mode 0 first, so the three filter buttons show counts taken over every
 * question.
 */
package drarorel.mocktest.Fragment;

import android.app.Activity;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import java.io.IOException;
import java.io.InputStream;

import drarorel.mocktest.R;
import drarorel.mocktest.SQL.SqlDataBaseYagnaMockTest;
import drarorel.mocktest.SQL.SqlTableQuestion;
import drarorel.mocktest.YagnaGlobalVars;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FrgYagnaAnswerSheet#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FrgYagnaAnswerSheet extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copied from the arguments in onCreate; nothing else in this class reads them.
     */
    private String mParam1;
    private String mParam2;
    WebView web;
    /**
     * The three tallies are rewritten by every onDisplayQPaper call, and each question adds to
     * exactly one of them.
     */
    int iTotalCurrectAnswer=0;
    int iTotalWrongAnswer=0;
    int iTotalUnAnswer=0;
    SqlTableQuestion  CurrentQNo;
    SqlDataBaseYagnaMockTest db;

    private OnFragmentInteractionListener mListener;

    public FrgYagnaAnswerSheet() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FrgYagnaAnswerSheet.
     */
    public static FrgYagnaAnswerSheet newInstance(String param1, String param2) {
        FrgYagnaAnswerSheet fragment = new FrgYagnaAnswerSheet();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v= inflater.inflate(R.layout.frg_answer_sheet, container, false);
        // The sheet is drawn through JavaScript-enabled, pinch-zoomable WebView settings; the
        // on-screen zoom buttons are hidden.
        web = (WebView) v.findViewById(R.id.web_Question);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setBuiltInZoomControls(true);
        web.getSettings().setSupportZoom(true);
        web.getSettings().setDisplayZoomControls(false);
        // These two file-URL settings exist only from Jelly Bean on, so older devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            web.getSettings().setAllowFileAccessFromFileURLs(true);
            web.getSettings().setAllowUniversalAccessFromFileURLs(true);
        }
        // Mode 0 counts and shows every question, so the button labels set next read the full
        // results.
        onDisplayQPaper(YagnaGlobalVars.MockTestNo,0);
        ((Button) v.findViewById(R.id.bt_CorrectAns)).setText("["+String.valueOf(iTotalCurrectAnswer)+"]");
        ((Button) v.findViewById(R.id.bt_UnAns)).setText("["+String.valueOf(iTotalUnAnswer)+"]");
        ((Button) v.findViewById(R.id.bt_WrongAns)).setText("["+String.valueOf(iTotalWrongAnswer)+"]");
        v.findViewById(R.id.bt_qexit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                getActivity().onBackPressed();
            }
        });

        v.findViewById(R.id.bt_CorrectAns).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Each filter button re-renders the whole sheet from the database with its own
                // mode; 1 is correct, 2 is wrong and 3 is unanswered.
                onDisplayQPaper(YagnaGlobalVars.MockTestNo,1);
            }
        });

        v.findViewById(R.id.bt_WrongAns).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                onDisplayQPaper(YagnaGlobalVars.MockTestNo,2);
            }
        });
        
        v.findViewById(R.id.bt_UnAns).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                onDisplayQPaper(YagnaGlobalVars.MockTestNo,3);
            }
        });


        return v;
    }

    public void onButtonPressed(Uri uri) {
        // The call is forwarded only when a listener is set, and onDetach clears it.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }




    /**
     * Rebuilds and loads the sheet for the given mode and returns the same HTML. The iTest
     * argument is not read; question text always comes from db and the test number from
     * YagnaGlobalVars.
     */
    public String onDisplayQPaper(final int iTest,final int iMode)   // 0 - all, 1- correct Answer, 2 - Wrong Ans, 3 - UnAns
    {
        // The tallies must be zeroed before the loop, or counts would pile up across button
        // clicks.
        iTotalCurrectAnswer =0;
        iTotalWrongAnswer =0;
        iTotalUnAnswer =0;



        db= new SqlDataBaseYagnaMockTest(this.getActivity());



        String sHead = OnReadFile("html/answer-head.html");
        String sQuestion="";
        for(int i=0; i< YagnaGlobalVars.iTotalExamQCnt; i++)
        {
            // Questions are fetched by 1-based number, from 1 to iTotalExamQCnt; a count of zero
            // leaves the body empty.
            sQuestion += OnGoToQuestion( i+1, db.getQuestionContact((i+1)) ,iMode);
        }
        sHead = sHead.replace("##E1", YagnaGlobalVars.sExamName);
        // The stored test number is zero-based, so 0 is shown as "1".
        sHead = sHead.replace("##T1", String.valueOf(YagnaGlobalVars.MockTestNo+1));

        if (iMode==0)  sHead = sHead.replace("##TSUM","All Q's and Answer" );
        if (iMode==1)  sHead = sHead.replace("##TSUM","Correct Answered Q's");
        if (iMode==2)  sHead = sHead.replace("##TSUM","Wrong Answered Q's");
        if (iMode==3)  sHead = sHead.replace("##TSUM","Not Answered Q's");

        // Score text is the tally for the mode over the total, for example 7 correct of 20 gives
        // "7/20"; modes 0 and 1 both show the correct count.
        if (iMode==0 ||iMode==1)  sHead = sHead.replace("##S1",String.valueOf(iTotalCurrectAnswer)+"/"+String.valueOf(YagnaGlobalVars.iTotalExamQCnt));
        if (iMode==2)  sHead = sHead.replace("##S1",String.valueOf(iTotalWrongAnswer)+"/"+String.valueOf(YagnaGlobalVars.iTotalExamQCnt));
        if (iMode==3)  sHead = sHead.replace("##S1",String.valueOf(iTotalUnAnswer)+"/"+String.valueOf(YagnaGlobalVars.iTotalExamQCnt));


        String sTail = OnReadFile("html/answer-tail.html");

        sHead = sHead + sQuestion +sTail;
        // A null base URL is passed, so the page is loaded as an inline string rather than from a
        // file location.
        web.loadDataWithBaseURL(null, sHead, "text/html", "utf-8", null);

        return sHead;
    }




    /**
     * Fills one question template, sorts the question as correct (1), unanswered (3) or wrong (2),
     * and bumps the matching tally. The block is returned only when the mode is 0 or matches that
     * sort.
     */
    private String OnGoToQuestion(final int iQNo,final SqlTableQuestion currentQForDisplay ,final int iMode) // 0 - all, 1- correct Answer, 2 - Wrong Ans, 3 - UnAns
    {

        String sBodyAll = "";
        String sBodyDesc ="";
        int iMarked = 0;


        // A non-empty detail answer picks the template that also carries an explanation slot
        // (##DA).
        sBodyDesc = currentQForDisplay.getDetailAnswer(0);

        if (sBodyDesc.isEmpty()) {
            sBodyAll = OnReadFile("html/answer-body.html");
        }
        else
        {
            sBodyAll = OnReadFile("html/DetailAnswer-body.html");
        }

        sBodyAll = sBodyAll.replace("##N", Integer.toString(iQNo));
        sBodyAll = sBodyAll.replace("##Q", currentQForDisplay.getQuestion());
        sBodyAll = sBodyAll.replace("##O1", currentQForDisplay.getQOption(0));
        sBodyAll = sBodyAll.replace("##O2", currentQForDisplay.getQOption(1));
        sBodyAll = sBodyAll.replace("##O3", currentQForDisplay.getQOption(2));
        sBodyAll = sBodyAll.replace("##O4", currentQForDisplay.getQOption(3));

        // The reference tag joins the node id in hex and the act number in decimal, e.g. node 255
        // and act 3 give "ff-3".
        sBodyAll = sBodyAll.replace("##RF", String.format("%x-%d",currentQForDisplay.getNodeId(),currentQForDisplay.getActNo()));

        // explanatory Part....
        if (!sBodyDesc.isEmpty()) {
            sBodyAll = sBodyAll.replace("##DA", currentQForDisplay.getDetailAnswer(0));
        }

        // replaceAll reads its first argument as a regular expression; this one has no special
        // characters, so it matches literally.
        sBodyAll = sBodyAll.replaceAll("Nudi 01 e", "nudi akshar");

        // Equality is tested before emptiness, so a question whose stored answer and user answer
        // are both empty counts as correct.
        if (currentQForDisplay.getAnswer().equals(currentQForDisplay.getUserAnswer()) )  // correct Ans
        {
            iTotalCurrectAnswer++;
            iMarked = 1;
            sBodyAll = sBodyAll.replaceAll("##M1",String.valueOf(1));
            sBodyAll = sBodyAll.replaceAll("##S", "<div class=\"secSuccess\"><p class=\"smallText\">Right Answer</p></div>");
        }
        else if(currentQForDisplay.getUserAnswer().isEmpty())   // Un- Ans
        {
            iTotalUnAnswer++;
            iMarked=3;
            sBodyAll = sBodyAll.replaceAll("##M1",String.valueOf(0));
            sBodyAll = sBodyAll.replaceAll("##S", "<div class=\"secNoAnswer\"><p class=\"smallText\">No Answer</p></div>");
        } else
        {
            iMarked=2;
            iTotalWrongAnswer++;
            sBodyAll = sBodyAll.replaceAll("##M1",String.valueOf(0));
            sBodyAll = sBodyAll.replaceAll("##S", " <div class=\"secWrong\"><p class=\"smallText\">Wrong Answer</p></div>");
        }


        // Each option letter is marked the same way: the right answer is always "okcheck" and
        // checked, a different user pick is "nocheck" and checked, and every other option is
        // "uncheck" with no check. For example, answer "B" with user pick "C" marks B ok, C no,
        // and A and D unchecked.
        if (currentQForDisplay.getAnswer().equals("A"))
        {
            sBodyAll = sBodyAll.replaceAll("##T1","okcheck");
            sBodyAll = sBodyAll.replaceAll("##C1","checked=\"checked\"");
        }
        else
        if (currentQForDisplay.getUserAnswer().equals("A"))
        {
            sBodyAll =sBodyAll.replaceAll("##T1", "nocheck");
            sBodyAll =sBodyAll.replaceAll("##C1","checked=\"checked\"");
        }
        else // not given
        {
            sBodyAll =sBodyAll.replaceAll("##T1","uncheck");
            sBodyAll =sBodyAll.replaceAll("##C1","");
        }


        if (currentQForDisplay.getAnswer().equals("B"))
        {
            sBodyAll =sBodyAll.replaceAll("##T2", "okcheck");
            sBodyAll =sBodyAll.replaceAll("##C2","checked=\"checked\"");
        }
        else
        if (currentQForDisplay.getUserAnswer().equals("B"))
        {
            sBodyAll =sBodyAll.replaceAll("##T2", "nocheck");
            sBodyAll =sBodyAll.replaceAll("##C2","checked=\"checked\"");
        }
        else // not given
        {
            sBodyAll =sBodyAll.replaceAll("##T2","uncheck");
            sBodyAll =sBodyAll.replaceAll("##C2","");
        }


        if (currentQForDisplay.getAnswer().equals("C"))
        {
            sBodyAll =sBodyAll.replaceAll("##T3", "okcheck");
            sBodyAll =sBodyAll.replaceAll("##C3","checked=\"checked\"");
        }
        else
        if (currentQForDisplay.getUserAnswer().equals("C"))
        {
            sBodyAll =sBodyAll.replaceAll("##T3", "nocheck");
            sBodyAll =sBodyAll.replaceAll("##C3","checked=\"checked\"");
        }
        else // not given
        {
            sBodyAll =sBodyAll.replaceAll("##T3","uncheck");
            sBodyAll =sBodyAll.replaceAll("##C3","");
        }


        if (currentQForDisplay.getAnswer().equals("D"))
        {
            sBodyAll =sBodyAll.replaceAll("##T4", "okcheck");
            sBodyAll =sBodyAll.replaceAll("##C4","checked=\"checked\"");
        }
        else
        if (currentQForDisplay.getUserAnswer().equals("D"))
        {
            sBodyAll =sBodyAll.replaceAll("##T4", "nocheck");
            sBodyAll =sBodyAll.replaceAll("##C4","checked=\"checked\"");
        }
        else // not given
        {
            sBodyAll =sBodyAll.replaceAll("##T4","uncheck");
            sBodyAll =sBodyAll.replaceAll("##C4","");
        }


        // The tally was already bumped above, so counts stay complete even when this block is left
        // out of the page.
        if(iMode ==0 || iMode == iMarked ) return  sBodyAll;
        else return    "";


    }

    /**
     * Returns the whole asset as text, or an empty string if opening or reading fails, which
     * leaves a template with no placeholders to fill.
     */
    public String OnReadFile(String assetPath)
    {
        AssetManager am = getActivity().getAssets();
        String strhtml = "";
        try {
            InputStream is = am.open(assetPath);
            // The buffer is sized from available() and filled with a single read; the bytes are
            // decoded with the platform default charset.
            byte[] buff = new byte[is.available()];
            is.read(buff);
            is.close();
            strhtml = new String(buff);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return strhtml;
    }

}
