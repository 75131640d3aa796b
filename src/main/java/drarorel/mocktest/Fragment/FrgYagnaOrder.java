/*
 * Builds an order form. The product spinner lists only those entries of the global database list
 * whose database folder exists under the app's data directory. The duration spinner offers two
 * fixed terms. Spinner listeners write the chosen product, duration code and price into static
 * AvenuesVar fields. The pay button validates the form, adds the user's name and email to those
 * fields, and swaps in the checkout fragment, which reads them back. AvenuesVar therefore holds
 * whatever the listeners and the pay button last stored.
 */
package drarorel.mocktest.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import drarorel.avenues.utility.AvenuesVar;
import drarorel.mocktest.Library.YagnaUtility;
import drarorel.mocktest.R;
import drarorel.mocktest.YagnaCommonLibs;
import drarorel.mocktest.YagnaGlobalVars;
import drarorel.mocktest.list.ListMockDBase;

/*
* This fragment will present option for user to order a product, it asks user product and durations details 
*/
public class FrgYagnaOrder extends Fragment {

    /**
     * Written to the bundle in onSaveInstanceState and read back on recreation; -1 means nothing
     * was restored.
     */
    int mCurrentPosition = -1;

    static final String ARG_POSITION = "position";

    /**
     * Path of the database folder under the app data directory; stays empty if the package lookup
     * in onCreateView fails.
     */
    String sDataBaseDir="";
    /**
     * Holds only the products shown in the spinner, in the same order, so a spinner position
     * indexes straight into this list.
     */
    List<ListMockDBase> ListYagnaOrderDBase=null;
    Spinner productSel,durationSel;
    TextView amountTV;
    EditText nameET,emailET;
	/*
	* After user enters order details, details are sent to checkout option
	*/
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // If activity recreated (such as from screen rotate), restore
        // the position saved by onSaveInstanceState().
        if (savedInstanceState != null) {
            mCurrentPosition = savedInstanceState.getInt(ARG_POSITION);
        }

        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.frg_yagna_order, container, false);
        // Any lookup failure is swallowed, leaving sDataBaseDir empty for the existence checks
        // below.
        try {
			sDataBaseDir=getDataDir(getActivity())+File.separator+"database";
		} catch (Exception e1) {
		}
        nameET=(EditText) view.findViewById(R.id.txt_UserName);
        emailET=(EditText) view.findViewById(R.id.txt_UserEmail);
        amountTV=(TextView) view.findViewById(R.id.txt_amount);
        // Starts at 50, the price of the first duration entry, until the duration listener writes
        // the computed amount.
        amountTV.setText("Amount: "+(50));    
        productSel = (Spinner) view.findViewById(R.id.spiner_product);  
        List<String> categories = new ArrayList<String>();
        ListYagnaOrderDBase= new ArrayList<ListMockDBase>();
        // Keeps a product only when its database folder exists; its name goes to the spinner
        // labels and the entry goes to ListYagnaOrderDBase at the same index.
        for (int iPos=0;iPos < YagnaGlobalVars.ListYagnaDBase.size(); iPos++) {
        	if(YagnaCommonLibs.isDataBaseExist(sDataBaseDir, YagnaGlobalVars.ListYagnaDBase.get(iPos).getDBaseDir())){
        		categories.add(YagnaGlobalVars.ListYagnaDBase.get(iPos).getDBaseName());
        		ListYagnaOrderDBase.add(YagnaGlobalVars.ListYagnaDBase.get(iPos));
        	}
        }
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, categories);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        productSel.setAdapter(dataAdapter);
        
        
        durationSel = (Spinner) view.findViewById(R.id.spiner_duration);        
        List<String> duration = new ArrayList<String>();
        // The duration listener matches these exact label texts, so a changed label needs its
        // match string changed too. The list order also sets the price, because the amount is
        // derived from the position.
        duration.add("Three Month (+50)");
        duration.add("One Year (+100)");

        // Creating adapter for spinner
        ArrayAdapter<String> durationDataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, duration);
        // Drop down layout style - list view with radio button
        durationDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        durationSel.setAdapter(durationDataAdapter);
        
        productSel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Showing selected spinner item
                Log.v("item", (String) parent.getItemAtPosition(position));
                
                // Label and product id come from the same position because categories and
                // ListYagnaOrderDBase were filled in step.
                AvenuesVar.product_name=(String) parent.getItemAtPosition(position);
                AvenuesVar.product_id=ListYagnaOrderDBase.get(position).getProductId();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        
        durationSel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        	
        	@Override
        	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        		// On selecting a spinner item
        		
        		Log.v("item", (String) parent.getItemAtPosition(position));
        		
        		String sDuration=(String) parent.getItemAtPosition(position);
        		
        		// The three-month label sets duration code 2 and the one-year label sets 4; a
        		// label matching neither leaves the previous code in place.
        		if(sDuration.contains("Three Month (+50)"))
        			AvenuesVar.duration=String.valueOf(2);
            		
        		if(sDuration.contains("One Year (+100)"))
        			AvenuesVar.duration=String.valueOf(4);
        		
        		// The price is derived from the position: position 0 gives (0+1)*50 = 50 and
        		// position 1 gives (1+1)*50 = 100, matching the +50 and +100 labels.
        		AvenuesVar.amount=String.valueOf((position+1)*50);
       
        		amountTV.setText("Amount: "+(AvenuesVar.amount));
        		
        		
        	}

        	@Override
        	public void onNothingSelected(AdapterView<?> arg0) {
        	}
        });
        
        view.findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {   			
            @Override
            public void onClick(View v) {
            	String sUserName=nameET.getText().toString();
            	String sUserEmail=emailET.getText().toString();
            	
            	// Checks run in order: blank name or email, then email format, then connectivity.
            	// Values are stored and checkout is shown only when all of them pass.
            	if(!YagnaUtility.isNotNull(sUserName) || !YagnaUtility.isNotNull(sUserEmail) ){
            		Toast.makeText(getActivity(), "Please don't leave name and email blank", Toast.LENGTH_LONG).show();
            	}
            	else if(!YagnaUtility.validate(sUserEmail)){
            		Toast.makeText(getActivity(), "Please enter valid email", Toast.LENGTH_LONG).show();
            	}
            	else if(YagnaCommonLibs.isConnectingToInternet(getActivity())){
            		
            		// Checkout reads every order value from AvenuesVar, so name and email are
            		// stored before it is created.
            		AvenuesVar.user_name=nameET.getText().toString();
            		AvenuesVar.user_email=emailET.getText().toString();
            		Fragment YagnaOrderCheckOut = new FrgYagnaOrderCheckOut();
            		
            		// Added to the back stack so Back returns here; the checkout result dialog
            		// later pops this entry along with its own.
            		getFragmentManager().beginTransaction().replace(R.id.dlg_main_activity,YagnaOrderCheckOut).addToBackStack("YagnaOrderCheckOut").commit();
            	}
            	else
            		Toast.makeText(getActivity(), "ERROR: Unable To Connect to Internet" , Toast.LENGTH_LONG).show();
            	
            	
            }
        });
        
        view.findViewById(R.id.bt_back).setOnClickListener(new View.OnClickListener() {   			
            @Override
            public void onClick(View v) {
            	// Same effect as pressing the device Back key.
            	getActivity().onBackPressed();
            }
        });
        
        
        return view;
    }
	
	 @Override
	    public void onSaveInstanceState(Bundle outState) {
	        super.onSaveInstanceState(outState);
	        outState.putInt(ARG_POSITION, mCurrentPosition);
	    }
	 
	  /**
	   * Reads the app's private data directory from its own package info; throws if the package
	   * lookup fails, which onCreateView ignores.
	   */
	  public static String getDataDir(Context context) throws Exception {
	        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.dataDir;
	    }
    
}
