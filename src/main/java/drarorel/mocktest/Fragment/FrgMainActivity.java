/*
 * Builds the home screen: it inflates a layout of six image buttons that swap other fragments into
 * the R.id.dlg_main_activity container, each swap pushed on the back stack so Back returns to this
 * screen. Every time the view is built it also replaces the static list
 * YagnaGlobalVars.ListYagnaDBase with a fresh one holding a fixed catalogue of 85 ListMockDBase
 * entries, where code outside this fragment can reach it. While bFirstTime is still true, it asks
 * SqlDataBaseYagnaMockTest for a system count and opens a registration dialog tagged "dialog" when
 * that count is zero. The contact button checks connectivity first and shows an error toast
 * instead of navigating when offline.
 */
package drarorel.mocktest.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import java.util.ArrayList;

import drarorel.mocktest.R;
import drarorel.mocktest.SQL.SqlDataBaseYagnaMockTest;
import drarorel.mocktest.YagnaCommonLibs;
import drarorel.mocktest.YagnaGlobalVars;
import drarorel.mocktest.list.ListMockDBase;

/**
 * Hosted fragment whose view is the home menu; the fragment manager from getFragmentManager()
 * performs every navigation from here.
 */
public class FrgMainActivity extends Fragment {

    /**
     * Bundle key under which onSaveInstanceState stores mCurrentPosition and onCreateView reads it
     * back.
     */
    static final String ARG_POSITION = "position";
    /**
     * Starts at -1 on a new instance and keeps that value until a saved state is restored; it
     * round-trips through the bundle unchanged.
     */
    int mCurrentPosition = -1;

    /**
     * Per-instance flag that gates the registration check in onCreateView; it turns false only
     * once the dialog has actually been shown, so while the count stays non-zero the database is
     * queried again on each view rebuild.
     */
    boolean bFirstTime = true;

    public FrgMainActivity() {

        // Empty constructor required for fragment re-creation.
    }

    /**
     * Called each time the fragment needs a view, including when it comes back from the back stack
     * after a replace, so everything here must tolerate running more than once on the same
     * instance.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // If activity recreated (such as from screen rotate), restore
        // the previous position set by onSaveInstanceState().
        if (savedInstanceState != null) {
            // onSaveInstanceState always writes this key, so a restored bundle carries the saved
            // value rather than the Bundle.getInt default of 0.
            mCurrentPosition = savedInstanceState.getInt(ARG_POSITION);
        }

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; attaching here too would add it twice.
        View view = inflater.inflate(R.layout.frg_main, container, false);

        // A new list is assigned before prepareListData runs, so rebuilding the view does not
        // append a second copy of the 85 entries to the old list.
        YagnaGlobalVars.ListYagnaDBase = new ArrayList<>();

        // Must follow the assignment above, because prepareListData only appends and would fail on
        // a null list.
        prepareListData();

        //
        //  Mock Test
        //

        ImageButton btMockTest = (ImageButton)view.findViewById(R.id.bt_mock_test);
        // Each click creates a new selection fragment rather than reusing one, so no state carries
        // over between visits.
        btMockTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FrgYagnaMockDBaseSel dlg = new FrgYagnaMockDBaseSel();

                // replace removes whatever fragment currently sits in R.id.dlg_main_activity,
                // including this one, and addToBackStack lets Back reverse the swap; commit
                // schedules the change to run later, not at once.
                FragmentManager fragMgr = getFragmentManager();
                FragmentTransaction fragTransaction = fragMgr.beginTransaction();
                fragTransaction.replace(R.id.dlg_main_activity, dlg);
                fragTransaction.addToBackStack("FrgYagnaMockDBaseSel");
                fragTransaction.commit();

            }
        });

        //
        //  Quiz Test
        //

        ImageButton btQuizTest = (ImageButton)view.findViewById(R.id.bt_quiz_test);
        // Same replace-and-push sequence as the mock test button, but it shows
        // FrgYagnaQuizDBaseSel.
        btQuizTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FrgYagnaQuizDBaseSel dlg = new FrgYagnaQuizDBaseSel();

                FragmentManager fragMgr = getFragmentManager();
                FragmentTransaction fragTransaction = fragMgr.beginTransaction();
                fragTransaction.replace(R.id.dlg_main_activity, dlg);
                fragTransaction.addToBackStack("FrgYagnaMockDBaseSel");
                fragTransaction.commit();

            }
        });

        //
        //  License
        //

        ImageButton btLicense = (ImageButton)view.findViewById(R.id.bt_license);
        // Opens FrgYagnaLicenseMgr with the same replace-and-push pattern, written as one chained
        // transaction.
        btLicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FrgYagnaLicenseMgr dlg = new FrgYagnaLicenseMgr();

                getFragmentManager().beginTransaction()
                        .replace(R.id.dlg_main_activity,dlg)
                        .addToBackStack("FrgYagnaLicenseMgr")
                        .commit();

            }
        });

        // Opens FrgYagnaOrder in the main container; Back returns to this menu.
        ImageButton btBuy = (ImageButton)view.findViewById(R.id.bt_buy);
        btBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FrgYagnaOrder dlg = new FrgYagnaOrder();

                getFragmentManager().beginTransaction()
                        .replace(R.id.dlg_main_activity,dlg)
                        .addToBackStack("FrgYagnaOrder")
                        .commit();

            }
        });

        // Opens FrgYagnaDBaseDownload in the main container; Back returns to this menu.
        ImageButton btInstall = (ImageButton)view.findViewById(R.id.bt_install);
        btInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FrgYagnaDBaseDownload dlg = new FrgYagnaDBaseDownload();

                getFragmentManager().beginTransaction()
                        .replace(R.id.dlg_main_activity,dlg)
                        .addToBackStack("FrgYagnaDBaseDownload")
                        .commit();

            }
        });

        ImageButton btContactUs = (ImageButton)view.findViewById(R.id.bt_contact_us);
        // Navigates only when the connectivity check passes; otherwise the user stays on this
        // screen and sees a toast.
        btContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The check uses getActivity() as context and runs at click time, so it reflects
                // the network state at the moment of the tap, not when the view was built.
                if(YagnaCommonLibs.isConnectingToInternet(getActivity()) == true) {

                    FrgYagnaContactUs dlg = new FrgYagnaContactUs();

                    getFragmentManager().beginTransaction()
                            .replace(R.id.dlg_main_activity, dlg)
                            .addToBackStack("FrgYagnaContactUs")
                            .commit();
                }else {

                    // LENGTH_LONG keeps the offline message visible longer than the default short
                    // toast; nothing else changes, so a later tap runs the check again.
                    Toast.makeText(getActivity(), "ERROR: Unable To Connect to Internet", Toast.LENGTH_LONG).show();

                }
            }
        });

        // Show the registration dialog on first run when nothing is registered yet
        if(bFirstTime == true) {

            // A new database helper is built from the host activity on each pass through this
            // block; it is only used to read the count below.
            SqlDataBaseYagnaMockTest mSqlDataBaseYagnaMockTest = new SqlDataBaseYagnaMockTest(getActivity());

            // A count of zero is the only case that leads to the registration dialog; any other
            // value skips it and leaves bFirstTime true.
            int syscount = mSqlDataBaseYagnaMockTest.getSystemCount();

            FragmentManager fm = getFragmentManager();
            // After a rotation the fragment manager restores the open dialog itself.
            if (syscount == 0 && fm.findFragmentByTag("dialog") == null) {


                // This transaction is handed to the dialog's show method, which uses it to add the
                // dialog under the tag checked above.
                FragmentTransaction ft = fm.beginTransaction();

                FrgYagnaRegisterDialog fredg = new FrgYagnaRegisterDialog();

                // The tag "dialog" must match the findFragmentByTag lookup above; changing one
                // without the other would let a restored dialog be shown a second time.
                fredg.show(ft, "dialog");

                // Cleared only on this path, so this instance will not try to show the dialog
                // again on later view rebuilds even if the count is still zero.
                bFirstTime = false;
            }
        }

        // The returned view is not yet attached; the framework places it in the container passed
        // in.
        return view;

    }

    /**
     * Runs before the fragment may be destroyed, for example on rotation, so the value can be
     * restored in onCreateView.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Calling super first keeps the framework's own saved fragment state, then adds this
        // fragment's single extra value.
        outState.putInt(ARG_POSITION, mCurrentPosition);
    }

    /**
     * Appends the catalogue in display order: 9 Cyber, 10 Science, 10 Mathematics, 10 English, 8
     * Sport, 3 JEE, 3 NEET, 4 KCET, 4 COMEDK, 3 CTET, 7 English-language, 7 Kannada-language, 2
     * programming and 5 Medical PG entries, 85 in all. Each entry takes four strings, and the
     * first string does not follow list order (Science Class-1 is "193" while Class-2 is "64"), so
     * a list index cannot be turned into that value by arithmetic.
     */
    private void prepareListData() {

        // Cyber Olympiad starts at Class-2, so this group has 9 entries, with first strings 55 to
        // 63 in order.
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("55","Cyber Olympiad Class-2","MockTest-NCO-2Std","NCO.2thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("56","Cyber Olympiad Class-3","MockTest-NCO-3Std","NCO.3thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("57","Cyber Olympiad Class-4","MockTest-NCO-4Std","NCO.4thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("58","Cyber Olympiad Class-5","MockTest-NCO-5Std","NCO.5thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("59","Cyber Olympiad Class-6","MockTest-NCO-6Std","NCO.6thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("60","Cyber Olympiad Class-7","MockTest-NCO-7Std","NCO.7thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("61","Cyber Olympiad Class-8","MockTest-NCO-8Std","NCO.8thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("62","Cyber Olympiad Class-9","MockTest-NCO-9Std","NCO.9thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("63","Cyber Olympiad Class-10","MockTest-NCO-10Std","NCO.10thStd"));

        //
        // Science
        //

        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("193","Science Olympiad Class-1","MockTest-NSO-1Std","NSO.1thStd"));
        // The Science group opens with the Class-1 entry "193" just above, then runs 64 to 72 for
        // Class-2 to Class-10.
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("64","Science Olympiad Class-2","MockTest-NSO-2Std","NSO.2thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("65","Science Olympiad Class-3","MockTest-NSO-3Std","NSO.3thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("66","Science Olympiad Class-4","MockTest-NSO-4Std","NSO.4thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("67","Science Olympiad Class-5","MockTest-NSO-5Std","NSO.5thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("68","Science Olympiad Class-6","MockTest-NSO-6Std","NSO.6thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("69","Science Olympiad Class-7","MockTest-NSO-7Std","NSO.7thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("70","Science Olympiad Class-8","MockTest-NSO-8Std","NSO.8thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("71","Science Olympiad Class-9","MockTest-NSO-9Std","NSO.9thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("72","Science Olympiad Class-10","MockTest-NSO-10Std","NSO.10thStd"));

        //
        // Mathematics
        //

        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("230","Mathematics Olympiad Class-1","MockTest-IMO-1Std","IMO.1thStd"));
        // The Mathematics group opens with "230" for Class-1 just above, then runs 83 to 91 for
        // Class-2 to Class-10.
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("83","Mathematics Olympiad Class-2","MockTest-IMO-2Std","IMO.2thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("84","Mathematics Olympiad Class-3","MockTest-IMO-3Std","IMO.3thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("85","Mathematics Olympiad Class-4","MockTest-IMO-4Std","IMO.4thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("86","Mathematics Olympiad Class-5","MockTest-IMO-5Std","IMO.5thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("87","Mathematics Olympiad Class-6","MockTest-IMO-6Std","IMO.6thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("88","Mathematics Olympiad Class-7","MockTest-IMO-7Std","IMO.7thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("89","Mathematics Olympiad Class-8","MockTest-IMO-8Std","IMO.8thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("90","Mathematics Olympiad Class-9","MockTest-IMO-9Std","IMO.9thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("91","Mathematics Olympiad Class-10","MockTest-IMO-10Std","IMO.10thStd"));

        //
        // English
        //

        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("195","English Olympiad Class-1","MockTest-IEO-1Std","IEO.1thStd"));
        // The English Olympiad group opens with "195" for Class-1, then runs 73 to 81; no entry in
        // the catalogue uses "82".
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("73","English Olympiad Class-2","MockTest-IEO-2Std","IEO.2thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("74","English Olympiad Class-3","MockTest-IEO-3Std","IEO.3thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("75","English Olympiad Class-4","MockTest-IEO-4Std","IEO.4thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("76","English Olympiad Class-5","MockTest-IEO-5Std","IEO.5thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("77","English Olympiad Class-6","MockTest-IEO-6Std","IEO.6thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("78","English Olympiad Class-7","MockTest-IEO-7Std","IEO.7thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("79","English Olympiad Class-8","MockTest-IEO-8Std","IEO.8thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("80","English Olympiad Class-9","MockTest-IEO-9Std","IEO.9thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("81","English Olympiad Class-10","MockTest-IEO-10Std","IEO.10thStd"));

        //
        // Sports
        //

        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("131","Sport Olympiad Class-1","MockTest-ISKO-1Std","ISKO.1thStd"));
        // The Sport group covers Class-1 to Class-8 only, with first strings 131 to 138.
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("132","Sport Olympiad Class-2","MockTest-ISKO-2Std","ISKO.2thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("133","Sport Olympiad Class-3","MockTest-ISKO-3Std","ISKO.3thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("134","Sport Olympiad Class-4","MockTest-ISKO-4Std","ISKO.4thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("135","Sport Olympiad Class-5","MockTest-ISKO-5Std","ISKO.5thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("136","Sport Olympiad Class-6","MockTest-ISKO-6Std","ISKO.6thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("137","Sport Olympiad Class-7","MockTest-ISKO-7Std","ISKO.7thStd"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("138","Sport Olympiad Class-8","MockTest-ISKO-8Std","ISKO.8thStd"));


        //
        //  JEE Main
        //

        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("184","JEE MAIN PHYSICS","MockTest-JEE-MAIN-Physics","JEE.Main.Physics"));
        // The three JEE entries use 184, 185 and 188, in physics, chemistry, mathematics order.
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("185","JEE MAIN CHEMISTRY","MockTest-JEE-MAIN-Chemistry","JEE.Main.Chemistry"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("188","JEE MAIN MATHEMATICS","MockTest-JEE-MAIN-Mathematics","JEE.Main.Mathematics"));

        //
        //  AIPMT
        //

        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("54","NEET[UG] PHYSICS","MockTest-AIPMT-Physics","AIPMT.Physics"));
        // The NEET entries keep AIPMT in their third and fourth strings while the second string
        // shows NEET[UG].
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("164","NEET[UG] CHEMISTRY","MockTest-AIPMT-Chemistry","AIPMT.Chemistry"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("231","NEET[UG] BIOLOGY","MockTest-AIPMT-Biology","AIPMT.Biology"));

        //
        //  KCET
        //

        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("159","KCET[UG] PHYSICS","MockTest-KCET-UG-Physics","Kar.Puc.Physics"));
        // Both KCET and COMEDK list four subjects, and their fourth strings share a Puc segment
        // while differing in prefix.
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("160","KCET[UG] CHEMISTRY","MockTest-KCET-UG-Chemistry","Kar.Puc.Chemistry"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("157","KCET[UG] MATHEMATICS","MockTest-KCET-UG-Mathematics","Kar.Puc.Maths"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("180","KCET[UG] BIOLOGY","MockTest-KCET-UG-Biology","Kar.Puc.Biology"));

        //
        //  COMEDK
        //

        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("163","COMEDK[UG] PHYSICS","MockTest-COMEDK-UG-Physics","Comedk.Puc.Physics"));
        // The COMEDK first strings descend from 163 to 161 and then drop to 50 for biology.
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("162","COMEDK[UG] CHEMISTRY","MockTest-COMEDK-UG-Chemistry","Comedk.Puc.Chemistry"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("161","COMEDK[UG] MATHEMATICS","MockTest-COMEDK-UG-Mathematics","Comedk.Puc.Maths"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("50","COMEDK[UG] BIOLOGY","MockTest-COMEDK-UG-Biology","Comedk.Puc.Biology"));

        //
        //  CTET
        //

        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("165","CTET PAPER1","MockTest-CTET-PAPER1","CTET-PAPER1"));
        // The second CTET paper appears twice, split by subject area, with "167" listed before
        // "166".
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("167","CTET PAPER2 (Maths/Science)","MockTest-CTET-MS-PAPER2","CTET-MS-PAPER2"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("166","CTET PAPER2 (Social Studies)","MockTest-CTET-SS-PAPER2","CTET-SS-PAPER2"));

        //
        //  English
        //

        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("228","General Knowledge [English]","GeneralKnowledge(English)","English.GeneralKnowledge"));
        // The general-knowledge group uses ids 222 to 228, listed out of numeric order.
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("222","Computer Knowledge [English]","ComputerKnowledge(English)","English.ComputerKnowledge"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("227","English Knowledge","EnglishLanguage","English.Langauge"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("224","Basic Mathematics [English]","BasicMathematics(English)","English.Mathematics"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("225","Basic Mental Ability [English]","MentalAbility(English)","English.MentalAbility"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("223","Basic Reasoning [English]","BasicReasoning(English)","English.Reasoning"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("226","Basic Science [English]","BasicScience(English)","English.Science"));

        //
        //  Kannada
        //

        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("261","General Knowledge [Kannada]","GeneralKnowledge(Kannada)","Kannada.GeneralKnowledge"));
        // The Kannada group uses 261 and 263 to 268; "262" does not appear in the catalogue.
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("263","Geography Knowledge [Kannada]","Geography(Kannada)","Kannada.Geography"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("264","History Knowledge [Kannada]","History(Kannada)","Kannada.History"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("265","Kannada Language","KannadaLanguage","Kannada.langauge"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("266","Mathematics [Kannada]","BasicMathematics(Kannada)","Kannada.Mathematics"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("267","Mental Ability [Kannada]","MentalAbility(Kannada)","Kannada.MentalAbility"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("268","Science [Kannada]","BasicScience(Kannada)","Kannada.Science"));

        // The two programming entries have no section heading and sit between the Kannada group
        // and the Medical PG group.
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("52","Programming C","MockTest-Prog-C","program.c"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("53","Programming C++","MockTest-Prog-CPlus","program.cplus"));

        //
        //  Medical PG
        //

        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("168","Medical PG [AIIMS]","MockTest-MEDICAL-AIIMS","PG.Medical"));
        // All five Medical PG entries share the fourth string "PG.Medical", so that field alone
        // cannot tell them apart; the first and third strings differ.
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("169","Medical PG [AIPGE]","MockTest-MEDICAL-AIPGE","PG.Medical"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("172","Medical PG [AP]","MockTest-MEDICAL-AP-PG","PG.Medical"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("171","Medical PG [NEET]","MockTest-MEDICAL-NEET-PG","PG.Medical"));
        YagnaGlobalVars.ListYagnaDBase.add(new ListMockDBase("170","Medical PG[PGI]","MockTest-MEDICAL-PGI","PG.Medical"));

    }
}
