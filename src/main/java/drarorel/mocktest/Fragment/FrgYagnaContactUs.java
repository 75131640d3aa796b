/*
 * Shows a contact page in a WebView behind a short progress dialog. An AsyncTask whose background
 * step does no work brackets the load. It shows the dialog before that step, then dismisses it and
 * starts loading the page afterwards, both on the UI thread. The back button returns through the
 * activity's back handling.
 */
package drarorel.mocktest.Fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import drarorel.mocktest.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class FrgYagnaContactUs extends android.support.v4.app.Fragment {

    /**
     * Created in onPreExecute and dismissed in onPostExecute; it is shared between those two
     * callbacks.
     */
    private ProgressDialog dialog = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v= inflater.inflate(R.layout.frg_contact_us, container, false);

        // The task starts before this view is returned, but its post step runs on a later
        // UI-thread turn, by which time the view can be found.
        new MyAsyncTask().execute();

        v.findViewById(R.id.bt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                getActivity().onBackPressed();
            }
        });

        return v;
    }


    private class MyAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // No background work is done; the task only orders the dialog display before the page
            // load.
            return null;
        }
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            dialog = new ProgressDialog(getActivity());
            dialog.setMessage("Please wait...");
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            // The empty listener still closes the dialog, since pressing a dialog button dismisses
            // it.
            dialog.setButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            dialog.show();
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (dialog.isShowing())
            {
                dialog.dismiss();
            }

            // The WebView is looked up through the activity, so it must already be attached to the
            // activity's view tree.
            WebView webview = (WebView) getActivity().findViewById(R.id.web_contactus);
            webview.getSettings().setJavaScriptEnabled(false);
            webview.loadUrl("https://www.examprep.example/mobile.contactus.php");
            // The client is set after loadUrl but still handles this load. Load errors show a
            // short toast holding the error description.
            webview.setWebViewClient(new WebViewClient() {
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(webview,url);
                }
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Toast.makeText(getActivity(), "Oh no! " + description,  Toast.LENGTH_SHORT).show();
                }
            });
        }
    }



}
