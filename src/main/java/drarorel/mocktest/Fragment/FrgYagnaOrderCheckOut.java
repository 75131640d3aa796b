/*
 * Requests an order from a server, then posts the payment form to the gateway inside a WebView and
 * reacts to the gateway's result page. A background task first sends the order fields from
 * AvenuesVar, filled by the order fragment, together with device and software details. From the
 * reply it stores the access code and order id and RSA-encrypts the amount and currency. On the UI
 * thread it sets up the WebView with a JavaScript bridge and posts the form. When the response
 * page loads, injected script passes the page HTML to processHTML, which records a license on
 * success and shows a dialog that navigates onward.
 */
package drarorel.mocktest.Fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import drarorel.avenues.utility.AvenuesVar;
import drarorel.avenues.utility.RSAUtility;
import drarorel.avenues.utility.ServiceHandler;
import drarorel.avenues.utility.ServiceUtility;
import drarorel.mocktest.R;
import drarorel.mocktest.YagnaCommonLibs;
import drarorel.mocktest.YagnaGlobalVars;

/*
* This fragment requests an order from the server and posts the payment form to the gateway in a web view
*/
public class FrgYagnaOrderCheckOut extends Fragment {
	/**
	 * Shown while the request runs and dismissed in onPostExecute.
	 */
	private ProgressDialog dialog;
	String html;
	/**
	 * Amount and currency encrypted with the server's RSA key; stays empty when the request or the
	 * encryption fails, and is posted that way regardless.
	 */
	String encVal="";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v=inflater.inflate(R.layout.frg_order_checkout, container,false);
		// A new task starts on each view creation; the WebView is found later through the activity
		// once this view is in place.
		new MyAsyncTask().execute();
		
        return v;
	}
	
	private class MyAsyncTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new ProgressDialog(getActivity());
			dialog.setMessage("Please wait...");
			// Back dismisses the dialog and the Cancel button only closes it; neither stops the
			// task, which still posts the form.
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setButton("Cancel",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			dialog.show();
		}


		@Override
		protected Void doInBackground(Void... params) {
			ServiceHandler sh = new ServiceHandler();
			
			// Making a request to url and getting response
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

			// Order fields come from AvenuesVar, which the order fragment filled before opening
			// this one.
			nameValuePairs.add(new BasicNameValuePair("user_name", AvenuesVar.user_name));
			nameValuePairs.add(new BasicNameValuePair("user_email", AvenuesVar.user_email));
			nameValuePairs.add(new BasicNameValuePair("product_id", AvenuesVar.product_id));
			nameValuePairs.add(new BasicNameValuePair("product_name", AvenuesVar.product_name));
			nameValuePairs.add(new BasicNameValuePair("duration",AvenuesVar.duration));
			nameValuePairs.add(new BasicNameValuePair("price", AvenuesVar.amount));
			
			JSONArray cartitems = new JSONArray();
			JSONObject cartitem = new JSONObject();
			try {
				cartitem.put("id", "20");
				cartitem.put("name", "IEO Class 2");
				cartitem.put("duration", "1");
				cartitem.put("price", "50");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			cartitems.put(cartitem);

			// The version is stored times ten: an iSoftwareVersion of 23 becomes 2.3, giving
			// name-2.3.
			String SoftwareDetails=String.format("%s-%2.1f",YagnaGlobalVars.sSoftwareName,((float)YagnaGlobalVars.iSoftwareVersion)/10 );			 
			nameValuePairs.add(new BasicNameValuePair("OS", "Android"));
			nameValuePairs.add(new BasicNameValuePair("software", SoftwareDetails));
			nameValuePairs.add(new BasicNameValuePair("system_id", YagnaGlobalVars.sMacAddress));
			nameValuePairs.add(new BasicNameValuePair("doRequest", "EncKey"));

			// Runs on the background thread, so the network call does not block the UI.
			String rsaJson = sh.makeServiceCall(AvenuesVar.rsaKeyUrl, ServiceHandler.POST, nameValuePairs);
			
			System.out.println(rsaJson);
			// Continues only when the response is non-empty and contains no ERROR text.
			if(!ServiceUtility.chkNull(rsaJson).equals("")
					&& ServiceUtility.chkNull(rsaJson).toString().indexOf("ERROR")==-1){
				// The expected reply is space-separated: STATUS:, the access code, the order id,
				// then the RSA key. Fewer than four tokens, or a different first token, leaves
				// accessCode, orderId and encVal unchanged.
				String vResponse []=rsaJson.split(" ");
				
				 if(vResponse!=null && vResponse.length>=4){
					 if(vResponse[0].equals("STATUS:"))
					 {
						 AvenuesVar.accessCode=vResponse[1];
						 AvenuesVar.orderId=vResponse[2];
						 StringBuffer vEncVal = new StringBuffer("");
							vEncVal.append(ServiceUtility.addToPostParams("amount",  AvenuesVar.amount));
							vEncVal.append(ServiceUtility.addToPostParams("currency",  AvenuesVar.currency));					
							// The trailing character of the joined pairs is cut off before
							// encryption.
							encVal = ServiceUtility.chkNull(RSAUtility.encrypt(vEncVal.substring(0,vEncVal.length() - 1),vResponse[3]));	//vResponse[3] is RSA key
							
							// publishProgress hands the error toast to onProgressUpdate, which
							// runs on the UI thread.
							if(encVal.isEmpty())
								publishProgress();	// the toast is shown on the UI thread
					 }
				 }
			}
			
			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			// After detach getActivity() returns null, so the toast is skipped.
			if (isAdded())
				Toast.makeText(getActivity(),"ERROR: Unable to Connect" , Toast.LENGTH_SHORT).show();
		}
		

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			

			// The dialog is closed before the isAdded check, so it is dismissed even when the
			// fragment has already left.
			if (dialog.isShowing()) 
				dialog.dismiss();
			// Left before the answer came: there is no page to post to
			if (!isAdded())
				return;
			
			WebView webview = (WebView) getActivity().findViewById(R.id.web_order);
			// Exposes processHTML to the page's JavaScript under the name HTMLOUT, which the
			// script injected in onPageFinished calls.
			webview.addJavascriptInterface(new MyJavaScriptInterface(getActivity()), "HTMLOUT");
			webview.getSettings().setJavaScriptEnabled(true);
			
			webview.setWebViewClient(new WebViewClient() {

				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
					Toast.makeText(getActivity(), "Oh no! " + description, Toast.LENGTH_SHORT).show();
				}

				@Override
				 public void onPageFinished(WebView view, String url) {
				        super.onPageFinished(webview, url);
				       // HTML is pulled out only on the gateway's response page; the injected
				       // script wraps the page's inner HTML in a string and passes it to
				       // processHTML.
				       if(url.indexOf("/ccavResponseHandler.php")!=-1){
				    	    webview.loadUrl("javascript:window.HTMLOUT.processHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");//to print html
						}
				    }
			});
			

			StringBuffer vPostParams = new StringBuffer();
			vPostParams.append(ServiceUtility.addToPostParams("access_code",AvenuesVar.accessCode));
			vPostParams.append(ServiceUtility.addToPostParams("merchant_id",AvenuesVar.merchantId));
			vPostParams.append(ServiceUtility.addToPostParams("order_id",AvenuesVar.orderId));
			vPostParams.append(ServiceUtility.addToPostParams("redirect_url",AvenuesVar.redirectUrl));
			vPostParams.append(ServiceUtility.addToPostParams("cancel_url",AvenuesVar.cancelUrl));
			vPostParams.append(ServiceUtility.addToPostParams("enc_val",URLEncoder.encode(encVal)));
			vPostParams.append(ServiceUtility.addToPostParams("billing_name",AvenuesVar.user_name));
			vPostParams.append(ServiceUtility.addToPostParams("billing_email",AvenuesVar.user_email));
			
			// Drops the trailing character left after the last pair.
			String vPostData = vPostParams.substring(0,vPostParams.length() - 1);
			
			try {
					// Posts the form as UTF-8 bytes, so the WebView opens the gateway page with
					// these fields.
					webview.postUrl("https://secure.ccavenue.com/transaction/initTrans",EncodingUtils.getBytes(vPostData, "UTF-8"));
				
			} catch (Exception e) {

				Toast.makeText(getActivity(),"Exception occured while opening webview.", Toast.LENGTH_LONG).show();
			}
		}
	}
	
	class MyJavaScriptInterface {

	    Context mContext;

	    /** Instantiate the interface and set the context */
	    MyJavaScriptInterface(Context c) {
	        mContext = c;
	    }

	    /** Called from the page's JavaScript with the payment response HTML. */
	    @JavascriptInterface
	    public void processHTML(String html) {
	    	// Chooses the message by keyword in this order: Failure, then Success, then Aborted; a
	    	// page containing none of them keeps Status Not Known!.
	    	String strHtml="Status Not Known!";
	    	boolean bIsPaymentSuccess=false;
	    	
	    	if(html.contains("Failure"))
	    		strHtml="Transaction Declined!";
	    	else if(html.contains("Success")){
	    		strHtml="Transaction Successful!";
	    		
	    		// Success data is read from the first h1 to h9 elements. The order id in h2 is
	    		// parsed as hex, so 1A gives 26. Currency, amount, transaction id and duration are
	    		// parsed as decimal.
	    		Document doc=Jsoup.parse(html);
	    		
	    		String sMerchantID=doc.select("h1").first().text();
	    		int iOrderID=Integer.parseInt(doc.select("h2").first().text(),16);
	    		int iCurrency=Integer.parseInt(doc.select("h3").first().text(),10);
	    		
	    		int iAmount=Integer.parseInt(doc.select("h4").first().text(),10);
	    		int iTransactionID=Integer.parseInt(doc.select("h5").first().text(),10);
	    		
	    		String orderStatus=doc.select("h6").first().text();
	    		String sPaymentMode=doc.select("h7").first().text();
				
				String sEncryptedDataPacket=doc.select("h8").first().text();
				int iDuration=Integer.parseInt(doc.select("h9").first().text(),10);
				
				// The license is recorded only when every numeric field is nonzero and status and
				// payment mode are non-empty. Otherwise the else branch below shows Transaction
				// Successful! without recording anything.
				if(iOrderID!=0
						&& iCurrency!=0 && iAmount!=0 && iTransactionID !=0 
						&& !orderStatus.isEmpty() 
						&& !sPaymentMode.isEmpty() 
						&& iDuration!=0){
					YagnaCommonLibs yagnaCommonLibs=new YagnaCommonLibs(getActivity());
					yagnaCommonLibs.OnUpdateLicense(0, iOrderID, iCurrency, iTransactionID,iAmount,iDuration,0);
					bIsPaymentSuccess=true;
				}
	    	}
	    	else if(html.contains("Aborted"))
	    		strHtml="Transaction Cancelled!";
	    	
	    	if(bIsPaymentSuccess){
	    		new AlertDialog.Builder(mContext).setCancelable(false).setTitle("Yagna Order Status")
			    	.setMessage("Your transaction is successful; We have email the order and activation details for your reference")
			    	.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			    	public void onClick(DialogInterface dialog, int id) {
			    		dialog.cancel();
			    		
			    		// Two pops remove the checkout entry and the one beneath it before the
			    		// license manager is shown.
			    		getFragmentManager().popBackStack();
			    		getFragmentManager().popBackStack();
			    		Fragment YagnaLicenseMgr = new FrgYagnaLicenseMgr();
			    		
			    		getFragmentManager().beginTransaction().replace(R.id.dlg_main_activity,YagnaLicenseMgr).addToBackStack("FrgYagnaLicenseMgr").commit();
			    	}
			    	}).create().show();
	    	}
	    	else{
	    		new AlertDialog.Builder(mContext).setCancelable(false).setTitle("Yagna Order Status")
		    	.setMessage(strHtml)
		    	.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		    	public void onClick(DialogInterface dialog, int id) {
		    		dialog.cancel();
		    		
		    		// Same two pops, then a new order form so the user can try again.
		    		getFragmentManager().popBackStack();
		    		getFragmentManager().popBackStack();
		    		Fragment YagnaOrder = new FrgYagnaOrder();
		    		
		    		getFragmentManager().beginTransaction().replace(R.id.dlg_main_activity,YagnaOrder).addToBackStack("FrgYagnaOrder").commit();;
		    		
		    	}
		    	}).create().show();
	    	}
	    }
	}

}
