/*
 * Shows one row per ListRowMockDBase, with a name button and a score text. Both the name button
 * and a separate image button ask the callback to start the exam at that row's position. getView
 * inflates a fresh row on every call and binds it through a holder and setupItem. The position
 * sent to the callback is worked out at click time from the view tree, not captured when the row
 * is bound.
 */
package drarorel.mocktest.list;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import drarorel.mocktest.R;

public class ListAdapterMockDBase extends ArrayAdapter<ListRowMockDBase> {

	private Context context;
	private int layoutResourceId;
	private List<ListRowMockDBase> items;
	MockTestListInterface MockTestListCallBack;
	protected static final String LOG_TAG = ListAdapterMockDBase.class.getSimpleName();
	private int[] colors = new int[] { 0xffceff, 0xffffd7 };
	
	
	/**
	 * The context is later cast to Activity, so it must be one; any other Context makes getView
	 * throw ClassCastException.
	 */
	public ListAdapterMockDBase(Context context, int layoutResourceId, List<ListRowMockDBase> items, MockTestListInterface mtli) {
		super(context, layoutResourceId, items);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.items = items;
		MockTestListCallBack = mtli;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This assignment is replaced a few lines below, so a recycled view is never reused; each
		// call inflates a new row.
		View view = convertView;
		YagnaMockTestHolder holder = null;


			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			view = inflater.inflate(layoutResourceId, parent, false);

			holder = new YagnaMockTestHolder();
			holder.TestRow = items.get(position);
			holder.name = (Button) view.findViewById(R.id.bt_mockExamName);
			holder.value = (TextView) view.findViewById(R.id.text_examScore);
			view.setTag(holder);
			

		setupItem(holder);
		
		  // Looks up the same view the holder already holds as name.
		  final Button Bt_name = (Button) view.findViewById(R.id.bt_mockExamName);
		  
		    Bt_name.setOnClickListener(new View.OnClickListener() {
		         @Override
		         public void onClick(View v) {
		        	 // Assumes the button is a direct child of the row root and the row root a
		        	 // direct child of the ListView; any other nesting breaks these casts.
		        	 View parentRow = (View) v.getParent();
			    	 ListView listView = (ListView) parentRow.getParent();
			    	 // getPositionForView gives the row's current adapter position, so a recycled
			    	 // or shifted row still reports the right index.
			    	 final int position = listView.getPositionForView(parentRow);
					 MockTestListCallBack.doStartExam(position);
		           }
		    		});
		    
		    final ImageButton Bt_mockExam = (ImageButton) view.findViewById(R.id.bt_mockExam);
		    
		    Bt_mockExam.setOnClickListener(new View.OnClickListener() {
		    	
		         @Override
		         public void onClick(View v) {
		        	  View parentRow = (View) v.getParent();
			    	  ListView listView = (ListView) parentRow.getParent();
			    	  final int position = listView.getPositionForView(parentRow);
			    	  MockTestListCallBack.doStartExam(position);
		           }
		    		});

		    
		    return view;
	}

	/**
	 * The value is turned to text with String.valueOf, so a null or numeric value still displays.
	 */
	private void setupItem(YagnaMockTestHolder holder) {
		holder.name.setText(holder.TestRow.getName());
		holder.value.setText(String.valueOf(holder.TestRow.getValue()));
	}

	/**
	 * Links the bound data item to the two views that show it.
	 */
	public static class YagnaMockTestHolder {
		ListRowMockDBase TestRow;
		TextView name;
		TextView value;
		
	}
	
	/**
	 * Implemented by the hosting screen; both buttons in a row call it with the same position.
	 */
	public interface MockTestListInterface {
		
	
		public void doStartExam(int position);
		
	}

}
