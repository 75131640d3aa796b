/*
 * Hosts the main screen: on creation it records the device address in the global variables,
 * unpacks the bundled database archives, and shows the first fragment. Every touch goes to a swipe
 * detector first, and left and right swipes page through questions only while the fragment named
 * FrgYagnaOnlineExam is on top of the back stack. Button handlers bound from layouts swap
 * fragments or close the activity.
 */
package drarorel.mocktest;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.IOException;

import drarorel.mocktest.Fragment.FrgMainActivity;
import drarorel.mocktest.Fragment.FrgYagnaMockDBaseSel;
import drarorel.mocktest.Library.YagnaUnZip;

public class MainActivity extends ActionBarActivity implements  SimpleGestureFilter.SimpleGestureListener {

	/**
	 * Receives every touch from dispatchTouchEvent and calls back onSwipe and onDoubleTap on this
	 * activity.
	 */
	private SimpleGestureFilter detector;
	private static final String TAG = "YagnaMainActivity::";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		detector = new SimpleGestureFilter(this,this);
		// Overwrites the default address in YagnaGlobalVars before the first fragment is added, so
		// later code reads the value found here.
		YagnaGlobalVars.sMacAddress = YagnaCommonLibs.ExtractMACaddress(this);
	

		try 
		{
			String[] DirArray = getAssets().list("");
			if (DirArray != null)
			{
				for(int iii=0;iii<DirArray.length;iii++)
				{
					Log.e(TAG,"Detected a Directory with Name: "+ DirArray[iii]);
				}
			}
		} catch (Exception ErrorMessage)
		{
			ErrorMessage.printStackTrace();
		}
		
		OnExtractDataBase();


		// The container exists only in layouts that define it; when the activity is recreated with
		// saved state, the fragment manager restores the earlier fragment, so adding another would
		// stack a duplicate.
		if(findViewById(R.id.dlg_main_activity) != null)
		{
			if(savedInstanceState != null)
				return;
			FrgMainActivity frgMainActivity=new FrgMainActivity();
			frgMainActivity.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(R.id.dlg_main_activity, frgMainActivity).commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent me){
		// The detector sees the event before normal dispatch, and the super result is still
		// returned, so child views keep receiving touches.
		this.detector.onTouchEvent(me);
		return super.dispatchTouchEvent(me);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	// Unpacks the bundled database archives into the app data directory on first run
	public void OnExtractDataBase()
	{
		try
		{
			String sStorageLocation = getDataDir(getBaseContext()) + File.separator + "database";
			File outputdir = new File(sStorageLocation);	
			if(!outputdir.exists())
			{
				outputdir.mkdirs();
				YagnaCommonLibs YagnaCommondLibObject = new YagnaCommonLibs(getBaseContext());
				String[] files = null;
				AssetManager assets = getBaseContext().getAssets();
				try 
				{
					files = assets.list("database");
					if(files.length>0)
					{
						for(String tempFile:files)
						{
							YagnaCommondLibObject.CopyFromAssetsToStorage("database/" + tempFile,sStorageLocation + File.separator + tempFile);
							// Each archive is copied out of assets, unpacked into a folder whose
							// name comes from YagnaCommonLibs.stripExtension, and then the copied
							// archive is deleted, so only the unpacked folders remain.
							YagnaUnZip ZipObject = new YagnaUnZip(sStorageLocation + File.separator + tempFile,sStorageLocation+ File.separator + YagnaCommonLibs.stripExtension(tempFile));
							if(!ZipObject.unzip())
								throw new IOException("Unable to unzip " + tempFile);
							new File(sStorageLocation + File.separator + tempFile).delete();
						}
					}
				}
				catch (Exception e)
				{
					Log.e(TAG,"Error: " + e.getMessage());
					// Removed again so that the next start retries the extraction
					YagnaCommonLibs.deleteDirectory(sStorageLocation);
				}
			}
		}
		catch (Exception e)
		{
			Log.e(TAG,"Error: " + e.getMessage());
		}
	}
	/**
	 * Returns the app's private data directory from its package info; a failed lookup is thrown to
	 * the caller, which OnExtractDataBase catches and logs.
	 */
	public static String getDataDir(Context context) throws Exception
	{
		return context.getPackageManager().getPackageInfo(context.getPackageName(),0).applicationInfo.dataDir;
	}


	@Override
	public void onSwipe(int direction)
	{
		FragmentManager frgManager = getSupportFragmentManager();
		String tag;
		// Swipes act only when the back stack has at least two entries and the top one is named
		// FrgYagnaOnlineExam; for example, with two entries whose top was added by
		// OnLicenseBtClick under a null name, the method returns without acting.
		if(frgManager.getBackStackEntryCount() <=1)
			return;
		if(frgManager.getBackStackEntryCount() > 1)
		{
			tag=frgManager.getBackStackEntryAt(frgManager.getBackStackEntryCount() -1).getName();
			if(!"FrgYagnaOnlineExam".equals(tag))
				return;
		}
		switch(direction)
		{
		case SimpleGestureFilter.SWIPE_UP:
		case SimpleGestureFilter.SWIPE_DOWN: break;
		// Left and right swipes click the next or previous question buttons, so those buttons
		// must exist in the current layout.
		case SimpleGestureFilter.SWIPE_LEFT: View nView = findViewById(R.id.bt_qnext); nView.performClick();break;
		case SimpleGestureFilter.SWIPE_RIGHT: View pView = findViewById(R.id.bt_qprevious); pView.performClick(); break;
		}
	}
	@Override
	public void onDoubleTap()
	{
	}

	public void OnInstallBtClick(View view)
	{

	}
	public void OnApplicationClick(View view)
	{
		finish();
	}
	public void OnBuyBtClick(View view)
	{
	}
	public void OnLicenseBtClick(View view)
	{
		FrgYagnaMockDBaseSel frgYagnaMockDBaseSel = new FrgYagnaMockDBaseSel();	
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.dlg_main_activity,frgYagnaMockDBaseSel);
		// Adding to the back stack under a null name lets Back return to the previous fragment,
		// but onSwipe never treats this entry as the exam screen.
		transaction.addToBackStack(null);
		transaction.commit();
	}
	public void OnContactUsBtClick(View view)
	{
	}
	public void OnVideoDemoBtClick(View view)
	{

	}
}
