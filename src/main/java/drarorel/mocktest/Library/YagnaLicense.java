/*
 * Checks a 20-hex-digit license key. The key is decrypted with DecryptHexString and accepted only
 * when its first two characters equal the tail of an MD5 hash of the rest. Device-bound keys are
 * decoded entirely offline. Other keys are decoded in part and then confirmed by an asynchronous
 * HTTP post from OnLogin. Results land in the public fields, chiefly bLoginSuccess and sStatusMsg,
 * so for server-checked keys they change only after OnAddLicenseKey has returned.
 */
package drarorel.mocktest.Library;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.Charset;

import drarorel.mocktest.R;
import drarorel.mocktest.YagnaCommonLibs;
import drarorel.mocktest.YagnaGlobalVars;

public class YagnaLicense {
	
	public boolean bLoginSuccess = false;
	String sUsrName="Android",sMail="Android Mail",sPhone="Android Phone";
	String sLicenseKey,sLicenseName;
	public int lSaveOption;
	public int lYear;
	public int lMonth;
	public int lDay;
	public int lKeyType;
	public int lSoftware;
	public int lLicenseRefNo;
	public String sStatusMsg;
	private Context context;
	public YagnaLicense(Context context) {
        this.context=context;
    }

	public void OnAddLicenseKey(String sName, String sEmailAddr, String sPh, String sLicKey){
		
		sUsrName = sName;
		sMail = sEmailAddr;
		sPhone = sPh;
		// Dashes are removed before the length check, so input grouped as four blocks of five hex
		// digits is accepted.
		sLicKey = sLicKey.replace("-", "");
		String sKey;
		sLicKey.getBytes();
		int iKeyLen=sLicKey.length();
		int bRet;
		   if(iKeyLen != 20 )
		   {
		   bLoginSuccess = false;   
		   sStatusMsg =context.getString(R.string.license_error1);
		   Toast.makeText(context, sStatusMsg, Toast.LENGTH_LONG).show();
		   return;
		   }
		   YagnaEncryption m_crypt = new YagnaEncryption();
	   		String s2Chk,s2Chk1;
	   		// After decryption, characters 2-19 are hashed, so the hash never covers the two
	   		// checksum characters it is compared with.
	   		sKey = m_crypt.DecryptHexString(sLicKey, iKeyLen);
	   		sKey = sKey.toUpperCase();
	   		
	   		// a '0' at position 3 marks a key bound to this device's MAC address
	   		if(sKey.charAt(3) =='0')
	   			 s2Chk = YagnaCommonLibs.md5(sKey.substring(2, 20) + YagnaGlobalVars.sMacAddress);
	   		else
	   			 s2Chk = YagnaCommonLibs.md5(sKey.substring(2, 20));
	   		s2Chk1 = s2Chk.replace("-", "");
	   		// the first two key characters must match the last two hash characters
	   		s2Chk = s2Chk1.substring(s2Chk1.length()-2, s2Chk1.length());
	   		bRet = -1;
	   		// The comparison ignores case; a mismatch leaves bLoginSuccess false and shows a
	   		// message that depends on the key kind.
	   		if(sKey.substring(0, 2).toUpperCase().equals(s2Chk.toUpperCase()))
	   			bRet = 0;
	        if(bRet != 0)
	        {
	        	if(sKey.charAt(3) =='0')
	        		sStatusMsg=context.getString(R.string.license_error3);
	        	else
	        		sStatusMsg=context.getString(R.string.license_error4);
				Toast.makeText(context, sStatusMsg, Toast.LENGTH_LONG).show();	
	    		bLoginSuccess = false;
	        }
	        else
	        { 
	        	int iSwitch;
	        	String sSwitch;
	        	if(sKey.charAt(3) =='0')
	        	{
	        		// substring(0, 4) then substring(2, 3) is the character at index 2. Its low
	        		// three bits give lSoftware and bit 3 gives lSaveOption, so 'A' (10) means
	        		// software 2 with save option 1.
	        		sSwitch = sKey.substring(0, 4);
	        		sSwitch = sSwitch.substring(2, 3);
	        		lSoftware = Integer.parseInt(sSwitch,16) & 0x07;
	        		iSwitch = Integer.parseInt(sSwitch,16);
	        		lSaveOption = (iSwitch >> 3)&0x01;
            
	        		// Date fields are hex: chars 11-13 give the year (at most FFF = 4095), char 10
	        		// the month and chars 8-9 the day, so "1F" is day 31.
	        		sSwitch = sKey.substring(11,14);
	        		iSwitch = Integer.parseInt(sSwitch,16);
	        		lYear =iSwitch;

	        		sSwitch = sKey.substring(10,11);
	        		iSwitch = Integer.parseInt(sSwitch,16);
	        		lMonth =iSwitch;

	        		sSwitch = sKey.substring(8,10);
	        		iSwitch = Integer.parseInt(sSwitch,16);
	        		lDay =iSwitch;
	        			
	        		sSwitch = sKey.substring(0,8);
	        		sSwitch = sSwitch.substring(5,8);
	        		lKeyType = Integer.parseInt(sSwitch,16);

	        		bLoginSuccess = true;
	        	}
	        	else {
	        		sSwitch = sKey.substring(0, 4);
	        		sSwitch = sSwitch.substring(2, 3);
	        		lSoftware = Integer.parseInt(sSwitch,16) & 0x07;
	        		iSwitch = Integer.parseInt(sSwitch,16);
	        		lSaveOption = (iSwitch >> 3)&0x01;

	        		// Software codes 3 to 7 all fall to the default name.
	        		switch(lSoftware)
	                {
	                case 0: sLicenseName = 		"PROFESSIONAL";
	                		break;
	                case 1: sLicenseName = 		"EXPERT";
	                		break;
	                case 2: sLicenseName = 		"ULTIMATE";
                			break;
	                default: sLicenseName = 		"DEMO";
	                		break;
	                }

	        		sSwitch = sKey.substring(0,8);
	        		sSwitch = sSwitch.substring(5,8);
	        		lKeyType = Integer.parseInt(sSwitch,16);

	        		// Chars 8-13 are kept as text. Chars 14-19 form the reference number, at most
	        		// FFFFFF = 16777215, which fits in an int.
	        		sSwitch = sKey.substring(8,20);
	        		sSwitch = sSwitch.substring(0, 6);
	        		sLicenseKey=sSwitch;

	        		sSwitch = sKey.substring(14,20);
	        		iSwitch = Integer.parseInt(sSwitch,16);

	        		lLicenseRefNo = iSwitch;
	        		// bLoginSuccess is not set on this path; the server response decides it later.
	        		OnLogin();
	        	}
	        }	 	
	}
	
			

/**
 * Sends the contact fields, key parts and a fingerprint to the license server, with each text
 * field passed through bin2hex_yagna first. The fingerprint is the uppercase MD5 of name, MAC
 * address, mail, key text and a fixed salt string.
 */
void OnLogin()
{
	    YagnaCommonLibs m_lib = new YagnaCommonLibs(context);	
		String sByte;
		
		sByte = m_lib.bin2hex_yagna(sUsrName);
		m_lib.hex2bin_yagna(sByte);
		String sFullNameEnc = sByte;
		
		sByte = m_lib.bin2hex_yagna(sMail);
		String sEmailAddrEnc = sByte;
		
		sByte = m_lib.bin2hex_yagna(sPhone);
		String sPhoneEnc = sByte;
		
		sByte = m_lib.bin2hex_yagna(sLicenseKey);
		String sLicKeyEnc = sByte;
		
		sByte = m_lib.bin2hex_yagna(YagnaGlobalVars.sMacAddress);
		String sMacAddr= sByte;
		
		sByte = sUsrName + YagnaGlobalVars.sMacAddress + sMail + sLicenseKey + "SIGNATURE_SALT_PLACEHOLDER";
		
		sByte = YagnaCommonLibs.md5(sByte); 
		sByte = sByte.toUpperCase();	  
		String sFingerPrint= sByte;			
		// The version is held in tenths: a value of 41 is sent as "4.1" after the software name
		// and a dash.
		String sSoftwareName = String.format("%s-%2.1f",YagnaGlobalVars.sSoftwareName,YagnaGlobalVars.iSoftwareVersion/10.0f);
		
		 AsyncHttpClient client = new AsyncHttpClient();
		 String url = "http://license.vendor.example/login/customer/remote/license_android_4.1.php";
		 RequestParams params = new RequestParams();

		 params.put("doLicense", "Check");
		    params.put("ver_no", "2.0" );
		    params.put("signature", String.format("%s",sFingerPrint));
		    params.put("full_name",String.format("%s",sFullNameEnc) );
		    params.put("mac_addr",  String.format("%s",sMacAddr));
		    params.put("email",  String.format("%s",sEmailAddrEnc));
		    params.put("phone",  String.format("%s",sPhoneEnc));
		    params.put("software",  String.format("%s",sSoftwareName));
		    params.put("activation",  String.format("%s",sLicenseName));
		    params.put("license_key",  String.format("%s",sLicKeyEnc));
		    params.put("ref_no",  String.format("%d",lLicenseRefNo));
		    params.put("key_type",  String.format("%X",lKeyType));
		    client.setResponseTimeout(30 * 1000);
	    	client.post(context,url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] modelsResponse) {
				// Other status codes delivered to onSuccess change nothing.
				if(statusCode == 200){
					
                		String resp = new String(modelsResponse, Charset.forName("UTF8"));
                		Log.d("Http Post Response:", modelsResponse.toString());

		            	if(resp.indexOf("status=pass")!=-1) {
							String sVal = m_lib.OnGetInfo(resp, "full_name=");
							String sVal1 = m_lib.hex2bin_yagna(sVal);
							String signature = m_lib.OnGetInfo(resp,"signature=");
							signature = signature.toUpperCase();
							// the server signs the returned name with the shared salt
							String sSign = YagnaCommonLibs.md5(sVal1 +"SIGNATURE_SALT_PLACEHOLDER");
							String str = sSign.replace("-","");
							str = str.toUpperCase();
							// A signature mismatch leaves bLoginSuccess and the date fields
							// unchanged.
							if(!str.equals(signature)){
								sStatusMsg = context.getString(R.string.license_error5);
								Toast.makeText(context,sStatusMsg, Toast.LENGTH_LONG).show();	
								
								 }
							else
							{
								 // The server's save option replaces the one decoded from the key,
								 // and its date fills lYear, lMonth and lDay.
								 lSaveOption = Integer.valueOf(m_lib.OnGetInfo(resp,"save_opt="));
								 lYear = Integer.valueOf(m_lib.OnGetInfo(resp,"year="));
								 lMonth = Integer.valueOf(m_lib.OnGetInfo(resp,"month="));
								 lDay = Integer.valueOf(m_lib.OnGetInfo(resp,"day="));
								 bLoginSuccess = true;
								 // No toast is shown on success; only sStatusMsg reports it.
								 sStatusMsg = context.getString(R.string.license_success);	
							}
		            	} else {
							bLoginSuccess = false;
		            		sStatusMsg = context.getString(R.string.license_error6);
							Toast.makeText(context,R.string.license_error6, Toast.LENGTH_LONG).show();	
		            	}
		                 
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
				// Network or HTTP errors set an error message but leave bLoginSuccess as it was.
				sStatusMsg = context.getString(R.string.license_error8);   
				   Toast.makeText(context, sStatusMsg, Toast.LENGTH_LONG).show();
			}
		});

	}

	
}
