/*
 * Shows a two-level expandable list of downloadable question databases, and installs or removes
 * them under the app's private data directory. onCreateView first resolves the database directory.
 * prepareListData then builds the group titles and the entries in each group, labelling each entry
 * "Remove" or "Add" according to whether its folder already exists, and hands both to the list
 * adapter. The adapter calls back into this fragment through its interface methods. A download
 * click stores the chosen entry's name and folder in fields, then starts a background task. The
 * task streams the zip to a fixed file, reports percentages to a progress dialog, unzips into the
 * entry's folder and swaps in the database-selection screen, while a remove click deletes that
 * folder and goes back.
 */
package drarorel.mocktest.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import drarorel.mocktest.Library.YagnaUnZip;
import drarorel.mocktest.R;
import drarorel.mocktest.YagnaCommonLibs;
import drarorel.mocktest.YagnaGlobalVars;
import drarorel.mocktest.list.ListAdapterDBaseInstall;
import drarorel.mocktest.list.ListDBaseInstall;

/**
 * The fragment is both the screen and the adapter's callback target: the adapter receives this in
 * its constructor and calls expandGroupEvent, doDownloadDataBase and doRemoveDataBase on it in
 * response to clicks.
 */
public class FrgYagnaDBaseDownload extends Fragment implements ListAdapterDBaseInstall.DBaseListInterface {
    /**
     * Bundle key for mCurrentPosition; written in onSaveInstanceState and read back in
     * onCreateView when the fragment is recreated.
     */
    static final String ARG_POSITION = "position";
    /**
     * Only saved and restored in this class; -1 stays as the value when no saved state was ever
     * supplied.
     */
    int mCurrentPosition = -1;

    public static final int progress_bar_type = 0;
    /**
     * Shared by onPreExecute, onProgressUpdate and onPostExecute of the download task; each new
     * download creates a fresh dialog and replaces this reference.
     */
    ProgressDialog mProgressDialog;
    /**
     * Remains empty if getDataDir throws in onCreateView, because that exception is swallowed
     * there.
     */
    String sDataBaseDir  = "";
    /**
     * Both fields hold the most recently clicked download entry; the task reads them for its
     * dialog title, unzip target and error toast rather than taking them as arguments.
     */
    String sSelDataBasename = "";
    String sSelDbaseFolder = "";
    private static final String TAG = "FrgYagnaDBaseDownload::";

    /**
     * Built in onCreateView from listDataHeader and listDataChild, and handed this fragment so its
     * clicks reach the interface methods.
     */
    private ListAdapterDBaseInstall dataAdapter = null;
    ExpandableListView listView;
    /**
     * Group titles in display order; each title is also the key of its entry list in
     * listDataChild.
     */
    List<String> listDataHeader;
    HashMap<String, List<ListDBaseInstall>> listDataChild;
    /**
     * Set to the clicked child position on every add or remove click.
     */
    int iClickPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDataDir throws if the package lookup fails; the empty catch then leaves sDataBaseDir
        // empty and the screen still builds.
        try {
            // Must be set before prepareListData runs, since every entry's Add/Remove label comes
            // from an existence check under this directory.
            sDataBaseDir    = getDataDir(getActivity()) + File.separator + "database";
        }catch (Exception e){}


        // Restores the value written by onSaveInstanceState when the fragment is rebuilt, for
        // example after a rotation.
        if (savedInstanceState != null) {
            mCurrentPosition = savedInstanceState.getInt(ARG_POSITION);
        }

        View frg_sel_database = inflater.inflate(R.layout.frg_dbase_download, container, false);

        // Creates new header and child collections on every call, so the labels reflect what is
        // installed at the moment the view is created.
        prepareListData();
        // Passing this as the last argument wires the adapter's expand, download and remove
        // callbacks to the methods below.
        dataAdapter = new ListAdapterDBaseInstall(getActivity(),  listDataHeader, listDataChild, this);
        listView = (ExpandableListView) frg_sel_database.findViewById(R.id.expandable_list);

        // setting list adapter
        listView.setAdapter(dataAdapter);


        // The back button delegates to the activity's own back handling, the same path used after
        // a removal.
        frg_sel_database.findViewById(R.id.bt_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        return frg_sel_database;
    }


    /**
     * Called by the adapter with the group's current state and toggles it: an expanded group is
     * collapsed, a collapsed one expanded.
     */
    @Override
    public void expandGroupEvent(int iGroupPosition, boolean isExpanded){
        if (isExpanded){
            listView.collapseGroup(iGroupPosition);
        } else  {
            listView.expandGroup(iGroupPosition);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_POSITION, mCurrentPosition);
    }

    /**
     * Stores the entry's display name and folder before the task starts, because the task reads
     * them from these fields later; only the link is passed to execute.
     */
    @Override
    public void doDownloadDataBase(int iPosition, ListDBaseInstall dBaseMeta){
        iClickPosition = iPosition;
        sSelDataBasename = dBaseMeta.getDBaseName();
        sSelDbaseFolder   = dBaseMeta.getDBaseFolder();

        // Without a connection no task is created, so no dialog appears and only the error toast
        // is shown.
        if (YagnaCommonLibs.isConnectingToInternet(getActivity())) {
            new DownloadFileFromURL().execute(dBaseMeta.getDBaseLink());
        } else {
            Toast toast = Toast.makeText(getActivity(), "ERROR: Unable To Connect to Internet", Toast.LENGTH_LONG);
            toast.show();

        }
    }

    /**
     * Deletes the whole folder named by the entry under the database directory, then leaves this
     * screen through the activity's back handling.
     */
    @Override
    public void doRemoveDataBase(int iPosition, ListDBaseInstall dBaseMeta) {
        iClickPosition = iPosition;
        YagnaCommonLibs.deleteDirectory(sDataBaseDir + File.separator + dBaseMeta.getDBaseFolder() );
        getActivity().onBackPressed();
    }

    /**
     * Returns the data directory from the package's ApplicationInfo. The download writes files.zip
     * directly into it and unzips databases into its database subfolder. PackageManager throws
     * NameNotFoundException if the package name is not found, and that propagates to the caller.
     */
    public static String getDataDir(Context context) throws Exception {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.dataDir;
    }

    /*
    * Background Async Task to download file
    * */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        /**
         * doInBackground runs off the main thread and cannot show errors, so it parks any failure
         * here; onPostExecute treats null as a completed download and rethrows anything else.
         */
        private Exception exceptionToBeThrown = null;
        // Kept from the start, as the fragment may be detached (rotation) before the task ends
        private Context context;

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            context = getActivity().getApplicationContext();
            // The dialog is built with the activity rather than the kept application context,
            // because it is shown as a window tied to that activity.
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setTitle(sSelDataBasename);
            mProgressDialog.setMessage("Downloading, Please Wait!");
            mProgressDialog.setIndeterminate(false);
            // A maximum of 100 matches the whole-number percentages that doInBackground publishes.
            mProgressDialog.setMax(100);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Cancelable so that the back key fires the OnCancelListener below, while touches
            // outside the dialog are ignored.
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
            // The button and the back key both call cancel(true), which interrupts the worker and
            // makes isCancelled() true; AsyncTask then calls onCancelled instead of onPostExecute,
            // so no unzip or screen change follows.
            mProgressDialog.setButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DownloadFileFromURL.this.cancel(true);
                }
            });
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    DownloadFileFromURL.this.cancel(true);
                }
            });
            mProgressDialog.show();
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                // Only the first URL argument is used; any further arguments passed to execute are
                // ignored.
                URL url = new URL(f_url[0]);
                // This connection is opened to read the Content-Length header; the bytes
                // themselves are read through a second stream from url.openStream() below.
                URLConnection conection = url.openConnection();
                conection.connect();
                // getting file length
                int lenghtOfFile = conection.getContentLength();

                // input stream to read file
                input = new BufferedInputStream(url.openStream(), YagnaGlobalVars.BUF_SIZE);

                // Output stream to write file
                String saveLocation = getDataDir(context);
                // Every download writes to the same files.zip, overwriting the previous one;
                // onPostExecute reopens it from this same path.
                output = new FileOutputStream(saveLocation+"/files.zip");
                // Data is copied in 1024-byte chunks regardless of the larger buffer size given to
                // the BufferedInputStream.
                byte data[] = new byte[1024];

                // Kept as long so that total * 100 cannot overflow: with an int the product passes
                // 2,147,483,647 once total exceeds about 21 million bytes.
                long total = 0;

                // isCancelled() is checked before each read, so a cancel stops the copy after at
                // most one more chunk, unless the interrupted read throws first and lands in the
                // catch.
                while (!isCancelled() && (count = input.read(data)) != -1) {
                    // The percentage uses integer division, e.g. 512,000 of 2,048,000 bytes gives
                    // 51,200,000 / 2,048,000 = 25; a repeated value is published again on every
                    // chunk.
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    // A length of -1 (not sent) or 0 gives no percentage
                    if (lenghtOfFile > 0)
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                // Closing here runs only when every step succeeded; on any exception the catch
                // closes the streams instead.
                input.close();

            } catch (Exception e) {
                // Any exception is logged and kept rather than thrown, so the UI thread can report
                // it in onPostExecute.
                Log.e(TAG, "Error: " + e.getMessage());
                exceptionToBeThrown = e;
                // Releases whichever streams were opened before the failure, so files.zip and the
                // connection are not left open.
                YagnaCommonLibs.closeQuietly(output, input);
            }
            // The result is always null; onPostExecute decides success from exceptionToBeThrown
            // alone.
            return null;
        }

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            mProgressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         * *
         */
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the download finished; after a rotation it went with the old screen
            if (isAdded())
                mProgressDialog.dismiss();

            // Declared outside the branch but only used inside the success path.
            String targetLocation;
            try {

                // The success path unzips and navigates; the failure path rethrows the stored
                // exception so both failure kinds end in the single catch below.
                if (exceptionToBeThrown == null) {
                    // Both paths are rebuilt from the kept context, so they still resolve after
                    // the fragment is detached; the target has the form
                    // <dataDir>/database/<folder>, e.g. <dataDir>/database/IMO.1thStd.
                    String saveLocation = getDataDir(context) + "/files.zip";
                    targetLocation = getDataDir(context) + "/database/" + sSelDbaseFolder;
                    YagnaUnZip unzip = new YagnaUnZip(saveLocation, targetLocation);
                    // A failed unzip deletes the target folder, so no partial folder stays where
                    // prepareListData's existence check would find it and label the entry Remove.
                    if (!unzip.unzip()) {
                        YagnaCommonLibs.deleteDirectory(targetLocation);
                        // Thrown to reach the same log and toast as a download failure.
                        throw new IOException("Unable to unzip " + saveLocation);
                    }
                    // Detached after a rotation: this screen is gone, so there is nothing to move on from
                    if (!isAdded())
                        return;
                    // Pops the top back-stack entry, then replaces the main container with a new
                    // selection screen that is itself added to the back stack.
                    getFragmentManager().popBackStack();
                    FrgYagnaMockDBaseSel frgMockDBaseSel = new FrgYagnaMockDBaseSel();


                    // Runs only while the fragment is still added, so getFragmentManager() refers
                    // to the live activity's manager.
                    FragmentTransaction fts =  getFragmentManager().beginTransaction();
                    fts.replace(R.id.dlg_main_activity, frgMockDBaseSel);
                    // Add this transaction to the back stack
                    fts.addToBackStack("FrgYagnaMockDBaseSel");
                    fts.commit();
                } else {
                    // Rethrowing the stored exception sends a download failure into the same catch
                    // as an unzip failure.
                    throw exceptionToBeThrown;
                }

            } catch (Exception e) {
                // Both failures end here with a log entry and a toast naming the chosen database.
                Log.e(TAG, "Error: " + e.getMessage());
                // Uses the application context kept in onPreExecute, so the toast can still be
                // shown after the fragment is detached.
                Toast.makeText(context, "ERROR: Unable to Install " + sSelDataBasename, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preparing the list data
     */
    private void prepareListData() {
        // Entries are built fresh on every call. Each entry takes a display name, an Add or Remove
        // label, the folder name used for both the existence check and the unzip target, the
        // download link, and false as its last argument.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<ListDBaseInstall>>();

        // Adding header data
        listDataHeader.add("Mathematics Olympiad");
        // The order of these adds sets the group order on screen; the put calls at the end of the
        // method pair each header index with its list, so reordering one side without the other
        // mismatches groups.
        listDataHeader.add("English Olympiad");
        listDataHeader.add("Science Olympiad");
        listDataHeader.add("Cyber Olympiad");
        listDataHeader.add("JEE MAIN");
        listDataHeader.add("NEET [UG]");
        listDataHeader.add("General Studies [Kannada]");
        listDataHeader.add("Medical PG");
        listDataHeader.add("Karnataka CET");
        listDataHeader.add("General Studies [English]");
        listDataHeader.add("Teacher Eligibility Test");
        listDataHeader.add("programming");

        // Adding General Studies [English] items
        List<ListDBaseInstall> gseng = new ArrayList<ListDBaseInstall>();
        // The folder name appears twice per entry, once in the existence check and once as the
        // folder field, and both must stay identical or the label will not track what is
        // installed.
        gseng.add(new ListDBaseInstall("General Knowledge [English]", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "English.GeneralKnowledge") ? "Remove" :"Add"),
                "English.GeneralKnowledge", "https://www.mediafire.com/download/3b7b42fszmf9c2n/English.GeneralKnowledge.zip", false));

        // Adding General Studies [Kannada] items
        List<ListDBaseInstall> gs = new ArrayList<ListDBaseInstall>();
        // This header's group holds seven entries, each folder prefixed Kannada; the folder
        // decides both the label and the install location.
        gs.add(new ListDBaseInstall("General Knowledge [Kannada]", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "Kannada.GeneralKnowledge") ? "Remove" :"Add"),
                "Kannada.GeneralKnowledge", "https://www.mediafire.com/download/i3c53c30kth5655/Kannada.GeneralKnowledge.zip", false));
        gs.add(new ListDBaseInstall("Geography [Kannada]", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "Kannada.Geography") ? "Remove" :"Add"),
                "Kannada.Geography", "https://www.mediafire.com/download/cdd6s7a42u27nsu/Kannada.Geography.zip", false));
        gs.add(new ListDBaseInstall("History [Kannada]", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "Kannada.History") ? "Remove" :"Add"),
                "Kannada.History", "https://www.mediafire.com/download/7kqna22to5nslpm/Kannada.History.zip", false));
        gs.add(new ListDBaseInstall("Kannada langauge", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "Kannada.langauge") ? "Remove" :"Add"),
                "Kannada.langauge", "https://www.mediafire.com/download/cwr1xg9yh0duzgr/Kannada.langauge.zip", false));
        gs.add(new ListDBaseInstall("Mathematics [Kannada]", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "Kannada.Mathematics") ? "Remove" :"Add"),
                "Kannada.Mathematics", "https://www.mediafire.com/download/qr23ecqt02uum4f/Kannada.Mathematics.zip", false));
        gs.add(new ListDBaseInstall("MentalAbility [Kannada]", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "Kannada.MentalAbility") ? "Remove" :"Add"),
                "Kannada.MentalAbility", "https://www.mediafire.com/download/cs3487m8plr9er9/Kannada.MentalAbility.zip", false));
        gs.add(new ListDBaseInstall("Science [Kannada]", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "Kannada.Science") ? "Remove" :"Add"),
                "Kannada.Science", "https://www.mediafire.com/download/d7mav6p6d5yb9i1/Kannada.Science.zip", false));




        // Adding KCET PUC items
        List<ListDBaseInstall> kpuc = new ArrayList<ListDBaseInstall>();
        // Display names and folder names are independent of each other; only the folder name is
        // used for the existence check, the unzip target and removal.
        kpuc.add(new ListDBaseInstall("KCET PHYSICS", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "Kar.Puc.Physics") ? "Remove" :"Add"),
                "Kar.Puc.Physics", "https://www.mediafire.com/download/isiyi6v9a6jf3oi/Kar.Puc.Physics.zip", false));
        kpuc.add(new ListDBaseInstall("KCT CHEMISTRY", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "Kar.Puc.Chemistry") ? "Remove" :"Add"),
                "Kar.Puc.Chemistry", "https://www.mediafire.com/download/p1rddzl688ytprb/Kar.Puc.Chemistry.zip", false));
        kpuc.add(new ListDBaseInstall("KCET MATHEMATICS", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "Kar.Puc.Maths") ? "Remove" :"Add"),
                "Kar.Puc.Maths", "https://www.mediafire.com/download/q69g98u0inabr3v/Kar.Puc.Maths.zip", false));
        kpuc.add(new ListDBaseInstall("KCET BIOLOGY", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "Kar.Puc.Biology") ? "Remove" :"Add"),
                "Kar.Puc.Biology", "https://www.mediafire.com/download/ok3459bn4t0rxju/Kar.Puc.Biology.zip", false));

        // Adding JEE MAIN items
        List<ListDBaseInstall> jee = new ArrayList<ListDBaseInstall>();
        // Changing a folder name here points the label and the install location at a different
        // directory, leaving any folder already unzipped under the old name in place.
        jee.add(new ListDBaseInstall("JEE MAIN PHYSICS", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "JEE.Main.Physics") ? "Remove" :"Add"),
                "JEE.Main.Physics", "https://www.mediafire.com/download/69qgjne9d6n5ibb/JEE.Main.Physics.zip", false));
        jee.add(new ListDBaseInstall("JEE MAIN CHEMISTRY", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "JEE.Main.Chemistry") ? "Remove" :"Add"),
                "JEE.Main.Chemistry", "https://www.mediafire.com/download/bi385aoojuzqvc8/JEE.Main.Chemistry.zip", false));
        jee.add(new ListDBaseInstall("JEE MAIN MATHEMSTICS", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "JEE.Main.Mathematics") ? "Remove" :"Add"),
                "JEE.Main.Mathematics", "https://www.mediafire.com/download/a8d811orcqrdrwj/JEE.Main.Mathematics.zip", false));

        // Adding NEET items
        List<ListDBaseInstall> aipmt = new ArrayList<ListDBaseInstall>();
        // These entries appear under the NEET [UG] header, although their folder names carry a
        // different prefix; only the folder name matters to the checks.
        aipmt.add(new ListDBaseInstall("NEET[UG] PHYSICS", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "AIPMT.Physics") ? "Remove" :"Add"),
               "AIPMT.Physics", "https://www.mediafire.com/download/vokurycb82v0h01/AIPMT.Physics.zip", false));
        aipmt.add(new ListDBaseInstall("NEET[UG] CHEMISTRY", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "AIPMT.Chemistry") ? "Remove" :"Add"),
                "AIPMT.Chemistry", "https://www.mediafire.com/download/egifd0ns9ekpwr8/AIPMT.Chemistry.zip", false));
        aipmt.add(new ListDBaseInstall("NEET[UG] BIOLOGY", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "AIPMT.Biology") ? "Remove" :"Add"),
               "AIPMT.Biology", "https://www.mediafire.com/download/je42a55pspd6q77/AIPMT.Biology.zip", false));

        // Adding Medical PG items
        List<ListDBaseInstall> medPG = new ArrayList<ListDBaseInstall>();
        // A group may hold a single entry; the adapter receives the one-item list like any other
        // group.
        medPG.add(new ListDBaseInstall("Medical PG (AIIMS/PGI/NEET)", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "PG.Medical") ? "Remove" :"Add"),
                "PG.Medical", "https://www.mediafire.com/download/sdnjzb716ddcsrn/PG.Medical.zip", false));

        // Adding English Olympiad items
        List<ListDBaseInstall> ieo = new ArrayList<ListDBaseInstall>();
        // The Olympiad groups use one folder pattern per class, e.g. IEO.1thStd for class 1, and
        // the number in the display name must match the one in the folder name.
        ieo.add(new ListDBaseInstall("English Olympiad Class-1",(YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IEO.1thStd") ? "Remove" :"Add"),
                "IEO.1thStd", "https://www.mediafire.com/download/1r9tr9bs9t9ao5o/IEO.1thStd.zip", false));
        ieo.add(new ListDBaseInstall("English Olympiad Class-2", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IEO.2thStd") ? "Remove" :"Add"),
                "IEO.2thStd", "https://www.mediafire.com/download/vukbfpat18dj3nb/IEO.2thStd.zip", false));
        ieo.add(new ListDBaseInstall("English Olympiad Class-3",(YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IEO.3thStd") ? "Remove" :"Add"),
               "IEO.3thStd", "https://www.mediafire.com/download/kea4y2cfpsu6dak/IEO.3thStd.zip", false));
        ieo.add(new ListDBaseInstall("English Olympiad Class-4", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IEO.4thStd") ? "Remove" :"Add"),
               "IEO.4thStd", "https://www.mediafire.com/download/xxk2of01bhl9y6p/IEO.4thStd.zip", false));
        ieo.add(new ListDBaseInstall("English Olympiad Class-5", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IEO.5thStd") ? "Remove" :"Add"),
               "IEO.5thStd", "https://www.mediafire.com/download/2asw27qf5sv77fc/IEO.5thStd.zip", false));
        ieo.add(new ListDBaseInstall("English Olympiad Class-6", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IEO.6thStd") ? "Remove" :"Add"),
                "IEO.6thStd", "https://www.mediafire.com/download/bywwedawjborfxt/IEO.6thStd.zip", false));
        ieo.add(new ListDBaseInstall("English Olympiad Class-7", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IEO.7thStd") ? "Remove" :"Add"),
                "IEO.7thStd", "https://www.mediafire.com/download/u3wafj9lfqecx17/IEO.7thStd.zip", false));
        ieo.add(new ListDBaseInstall("English Olympiad Class-8", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IEO.8thStd") ? "Remove" :"Add"),
                "IEO.8thStd", "https://www.mediafire.com/download/wwpyh7s1a4cmo29/IEO.8thStd.zip", false));
        ieo.add(new ListDBaseInstall("English Olympiad Class-9", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IEO.9thStd") ? "Remove" :"Add"),
                "IEO.9thStd", "https://www.mediafire.com/download/11gt5y52cwyc654/IEO.9thStd.zip", false));
        ieo.add(new ListDBaseInstall("English Olympiad Class-10",  (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IEO.10thStd") ? "Remove" :"Add"),
                "IEO.10thStd", "https://www.mediafire.com/download/cli26fzm1smwx8n/IEO.10thStd.zip", false));

        // Adding Mathematics Olympiad items
        List<ListDBaseInstall> imo = new ArrayList<ListDBaseInstall>();
        // Same per-class layout as the English Olympiad group, covering classes 1 to 10.
        imo.add(new ListDBaseInstall("Mathematics Olympiad Class-1",(YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IMO.1thStd") ? "Remove" :"Add"),
               "IMO.1thStd", "https://www.mediafire.com/download/xqf5bqtvc03rkbz/IMO.1thStd.zip", false));
        imo.add(new ListDBaseInstall("Mathematics Olympiad Class-2",(YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IMO.2thStd") ? "Remove" :"Add"),
              "IMO.2thStd", "https://www.mediafire.com/download/6hl3co0rzbljemb/IMO.2thStd.zip", false));
        imo.add(new ListDBaseInstall("Mathematics Olympiad Class-3",(YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IMO.3thStd") ? "Remove" :"Add"),
              "IMO.3thStd", "https://www.mediafire.com/download/8v71c9h7dc9nk7a/IMO.3thStd.zip", false));
        imo.add(new ListDBaseInstall("Mathematics Olympiad Class-4", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IMO.4thStd") ? "Remove" :"Add"),
               "IMO.4thStd", "https://www.mediafire.com/download/ebnrg361icjucur/IMO.4thStd.zip", false));
        imo.add(new ListDBaseInstall("Mathematics Olympiad Class-5", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IMO.5thStd") ? "Remove" :"Add"),
                "IMO.5thStd", "https://www.mediafire.com/download/2nkeqwqe3vbux5n/IMO.5thStd.zip", false));
        imo.add(new ListDBaseInstall("Mathematics Olympiad Class-6", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IMO.6thStd") ? "Remove" :"Add"),
                "IMO.6thStd", "https://www.mediafire.com/download/clo38lp97m33aeg/IMO.6thStd.zip", false));
        imo.add(new ListDBaseInstall("Mathematics Olympiad Class-7", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IMO.7thStd") ? "Remove" :"Add"),
                "IMO.7thStd", "https://www.mediafire.com/download/8dd4c5kwccriz8i/IMO.7thStd.zip", false));
        imo.add(new ListDBaseInstall("Mathematics Olympiad Class-8", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IMO.8thStd") ? "Remove" :"Add"),
                "IMO.8thStd", "https://www.mediafire.com/download/p4iln543qmqi7yb/IMO.8thStd.zip", false));
        imo.add(new ListDBaseInstall("Mathematics Olympiad Class-9", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IMO.9thStd") ? "Remove" :"Add"),
                "IMO.9thStd", "https://www.mediafire.com/download/16w4wablambnei6/IMO.9thStd.zip", false));
        imo.add(new ListDBaseInstall("Mathematics Olympiad Class-10", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "IMO.10thStd") ? "Remove" :"Add"),
                "IMO.10thStd", "https://www.mediafire.com/download/t5wxsb0lt6xlcax/IMO.10thStd.zip", false));

        // Adding Science Olympiad items
        List<ListDBaseInstall> nso = new ArrayList<ListDBaseInstall>();
        // Same per-class layout again, classes 1 to 10, each with its own folder and link.
        nso.add(new ListDBaseInstall("Science Olympiad Class-1",(YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NSO.1thStd") ? "Remove" :"Add"),
            "NSO.1thStd", "https://www.mediafire.com/download/vwhgsfyt3d3fk19/NSO.1thStd.zip", false));
        nso.add(new ListDBaseInstall("Science Olympiad Class-2",(YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NSO.2thStd") ? "Remove" :"Add"),
           "NSO.2thStd", "https://www.mediafire.com/download/c91b7uvrthopokj/NSO.2thStd.zip", false));
        nso.add(new ListDBaseInstall("Science Olympiad Class-3",(YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NSO.3thStd") ? "Remove" :"Add"),
                "NSO.3thStd", "https://www.mediafire.com/download/t92632elp3a2qs6/NSO.3thStd.zip", false));
        nso.add(new ListDBaseInstall("Science Olympiad Class-4",(YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NSO.4thStd") ? "Remove" :"Add"),
                "NSO.4thStd", "https://www.mediafire.com/download/bitgc0s3y56tep7/NSO.4thStd.zip", false));
        nso.add(new ListDBaseInstall("Science Olympiad Class-5",(YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NSO.5thStd") ? "Remove" :"Add"),
                "NSO.5thStd", "https://www.mediafire.com/download/8jil2xamn4evtnv/NSO.5thStd.zip", false));
        nso.add(new ListDBaseInstall("Science Olympiad Class-6",(YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NSO.6thStd") ? "Remove" :"Add"),
                "NSO.6thStd", "https://www.mediafire.com/download/3n4o8mz2rmyoayz/NSO.6thStd.zip", false));
        nso.add(new ListDBaseInstall("Science Olympiad Class-7",(YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NSO.7thStd") ? "Remove" :"Add"),
                "NSO.7thStd", "https://www.mediafire.com/download/t9scgjily4g2j5e/NSO.7thStd.zip", false));
        nso.add(new ListDBaseInstall("Science Olympiad Class-8",(YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NSO.8thStd") ? "Remove" :"Add"),
                "NSO.8thStd", "https://www.mediafire.com/download/d6iyci540gsysie/NSO.8thStd.zip", false));
        nso.add(new ListDBaseInstall("Science Olympiad Class-9",(YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NSO.9thStd") ? "Remove" :"Add"),
                "NSO.9thStd", "https://www.mediafire.com/download/blbmwffyze7aqrf/NSO.9thStd.zip", false));
        nso.add(new ListDBaseInstall("Science Olympiad Class-10",(YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NSO.10thStd") ? "Remove" :"Add"),
                "NSO.10thStd", "https://www.mediafire.com/download/t9epyysi4zh9n3r/NSO.10thStd.zip", false));

        // Adding Cyber Olympiad items
        List<ListDBaseInstall> nco = new ArrayList<ListDBaseInstall>();
        // This group starts at class 2; it has no class-1 entry, so it holds nine items.
        nco.add(new ListDBaseInstall("Cyber Olympiad Class-2",(YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NCO.2thStd") ? "Remove" :"Add"),
            "NCO.2thStd", "https://www.mediafire.com/download/jql5z9lmuv94dnc/NCO.2thStd.zip", false));
        nco.add(new ListDBaseInstall("Cyber Olympiad Class-3",(YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NCO.3thStd") ? "Remove" :"Add"),
                "NCO.3thStd", "https://www.mediafire.com/download/94n3v3urc3c3oad/NCO.3thStd.zip", false));
        nco.add(new ListDBaseInstall("Cyber Olympiad Class-4",(YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NCO.4thStd") ? "Remove" :"Add"),
                "NCO.4thStd", "https://www.mediafire.com/download/bczabbfjoml4sdx/NCO.4thStd.zip", false));
        nco.add(new ListDBaseInstall("Cyber Olympiad Class-5",(YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NCO.5thStd") ? "Remove" :"Add"),
                "NCO.5thStd", "https://www.mediafire.com/download/jl13dmly17kbe5e/NCO.5thStd.zip", false));
        nco.add(new ListDBaseInstall("Cyber Olympiad Class-6",(YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NCO.6thStd") ? "Remove" :"Add"),
                "NCO.6thStd", "https://www.mediafire.com/download/kul2s5trdjgmti1/NCO.6thStd.zip", false));
        nco.add(new ListDBaseInstall("Cyber Olympiad Class-7",(YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NCO.7thStd") ? "Remove" :"Add"),
                "NCO.7thStd", "https://www.mediafire.com/download/s0z2ldt934zxty6/NCO.7thStd.zip", false));
        nco.add(new ListDBaseInstall("Cyber Olympiad Class-8",(YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NCO.8thStd") ? "Remove" :"Add"),
                "NCO.8thStd", "https://www.mediafire.com/download/zd4dqk34e7z2cm8/NCO.8thStd.zip", false));
        nco.add(new ListDBaseInstall("Cyber Olympiad Class-9",(YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NCO.9thStd") ? "Remove" :"Add"),
                "NCO.9thStd", "https://www.mediafire.com/download/bil1gdueivq4dii/NCO.9thStd.zip", false));
        nco.add(new ListDBaseInstall("Cyber Olympiad Class-10",(YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "NCO.10thStd") ? "Remove" :"Add"),
                "NCO.10thStd", "https://www.mediafire.com/download/d5ud1s5380zjn27/NCO.10thStd.zip", false));

        // Adding Teacher Eligibility Test items
        List<ListDBaseInstall> ctet = new ArrayList<ListDBaseInstall>();
        // Folder names here use hyphens instead of dots; they are used as given for the existence
        // check and as directory names.
        ctet.add(new ListDBaseInstall("CTET PAPER 1", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "CTET-PAPER1") ? "Remove" :"Add"),
                "CTET-PAPER1", "https://www.mediafire.com/download/ncmeepma7hbcil8/CTET-PAPER1.zip", false));
        ctet.add(new ListDBaseInstall("CTET PAPER 2 (Maths/Science)", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "CTET-MS-PAPER2") ? "Remove" :"Add"),
                "CTET-MS-PAPER2", "https://www.mediafire.com/download/7p1587c6f20j5f2/CTET-MS-PAPER2.zip", false));
        ctet.add(new ListDBaseInstall("CTET PAPER 2 (Social Studies)", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "CTET-SS-PAPER2") ? "Remove" :"Add"),
                "CTET-SS-PAPER2", "https://www.mediafire.com/download/6b3sal9nxpkbh5z/CTET-SS-PAPER2.zip", false));

        // Adding programming items
        List<ListDBaseInstall> prog = new ArrayList<ListDBaseInstall>();
        // The folder name is used as given both as a directory name and in the existence check.
        prog.add(new ListDBaseInstall("Programming C", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "program.c") ? "Remove" :"Add"),
                "program.c", "https://www.mediafire.com/download/sdccy7dea5jqciv/program.c.zip", false));
        prog.add(new ListDBaseInstall("Programming C++", (YagnaCommonLibs.isDataBaseExist(sDataBaseDir, "program.cplus") ? "Remove" :"Add"),
                "program.cplus", "https://www.mediafire.com/download/uafu4qbd4yh7cc7/program.cplus.zip", false));

        // Headers and child lists are matched only by index here; the HashMap keeps no order, so
        // the display order comes from listDataHeader alone.
        listDataChild.put(listDataHeader.get(0), imo); // Header, Child data
        listDataChild.put(listDataHeader.get(1), ieo);
        listDataChild.put(listDataHeader.get(2), nso); // Header, Child data
        listDataChild.put(listDataHeader.get(3), nco);
        listDataChild.put(listDataHeader.get(4), jee);
        listDataChild.put(listDataHeader.get(5), aipmt);
        listDataChild.put(listDataHeader.get(6), gs);
        listDataChild.put(listDataHeader.get(7), medPG);
        listDataChild.put(listDataHeader.get(8), kpuc);
        listDataChild.put(listDataHeader.get(9), gseng);
        listDataChild.put(listDataHeader.get(10), ctet);
        // Twelve headers were added and indices 0 to 11 each receive a list, so every header has a
        // matching entry list in listDataChild.
        listDataChild.put(listDataHeader.get(11), prog);
    }
}
