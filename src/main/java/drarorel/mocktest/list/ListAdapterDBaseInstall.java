/*
 * Feeds an expandable list whose groups are the header strings and whose children are the
 * ListDBaseInstall items mapped under each header. Beside that data it keeps a grid of checkbox
 * states indexed by group, then child, built when the adapter is created. A tap on a group title
 * hands expand or collapse to the callback. A tap on a child checkbox flips its stored state,
 * shows a toast and calls the callback to remove or download that database, depending on the
 * checkbox label. Every header must have an entry in the child map, because each lookup calls a
 * method on the returned list.
 */
package drarorel.mocktest.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import drarorel.mocktest.R;

public class ListAdapterDBaseInstall extends BaseExpandableListAdapter  {

	Context mContext;
	List<String> _listDataHeader;
	/**
	 * Keyed by the header strings in _listDataHeader; a missing key gives null and a
	 * NullPointerException wherever size() or get() follows.
	 */
	HashMap<String, List<ListDBaseInstall>> _listDataChild;
	private ArrayList<ArrayList<String>> mGroupList = new ArrayList<ArrayList<String>>();
	/**
	 * Receives every user action; it is used without a null check, so it must be non-null.
	 */
	DBaseListInterface DBaseListCallBack;
	/**
	 * Outer index is the group position and inner index the child position, matching
	 * _listDataHeader and the child lists.
	 */
	ArrayList<ArrayList<Boolean>> selectedChildCheckBoxStates = new ArrayList<ArrayList<Boolean>>();
	
	
	public ListAdapterDBaseInstall(Context context, List<String> listDataHeader, HashMap<String, List<ListDBaseInstall>> listChildData, DBaseListInterface dbli) {
		
		this.mContext = context;
		this._listDataHeader = listDataHeader;
		this._listDataChild = listChildData;
		this.DBaseListCallBack = dbli;
	
		// Must run after both lists are assigned, because it walks them to size the state grid.
		initCheckStates(false); // all checkboxes should be unchecked at init, so passing false as parameter
	}
	
	
	public void setmGroupList(ArrayList<ArrayList<String>> groupList) {
		mGroupList = groupList;
	}

	/**
	 * Builds one list per header, filled with val. For example, headers [A, B] with 2 and 3
	 * children give [[false, false], [false, false, false]]. add(i, ...) on a list of size i
	 * simply appends, so order follows the headers.
	 */
	private void initCheckStates(boolean val) {
		for(int i =0; i<_listDataHeader.size(); i++) {
			ArrayList<Boolean> childList = new ArrayList<Boolean>();
	 		int totalChild = _listDataChild.get(_listDataHeader.get(i)).size();
	 		for(int j =0; j<totalChild; j++) {
	 			childList.add(val); // list of booleans for checkboxes in this group
	 			
	 		}
	 		selectedChildCheckBoxStates.add(i, childList);
	 	}
	}
	

	 @Override
		public Object getChild(int groupPosition, int childPosititon) {
			return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Ids are just positions, which fits hasStableIds returning false.
			return childPosition;
		}


		@Override
		public int getChildrenCount(int groupPosition) {
			return this._listDataChild
					.get(this._listDataHeader.get(groupPosition)).size();
		}


		@Override
		public Object getGroup(int groupPosition) {
			// Returns the child list for the group, not the header string.
			return this._listDataChild.get(this._listDataHeader.get(groupPosition));
		}


		@Override
		public int getGroupCount() {
			return this._listDataHeader.size();
		}


		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}


		 /**
		  * Reuses convertView when one is given, and reads its ViewHolder from the view tag
		  * instead of looking up the TextView again.
		  */
		 @Override
		    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		        final ViewHolder holder;

		        if (convertView == null) {
		            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		            convertView = inflater.inflate(R.layout.group_dbase_name, null);

		            holder = new ViewHolder();

		            holder.groupName = (TextView) convertView.findViewById(R.id.txt_dbase_group_name);
		            convertView.setTag(holder);

		        } else {
		            holder = (ViewHolder) convertView.getTag();
		        }
			        
		        String Header = _listDataHeader.get(groupPosition);
		        holder.groupName.setText(Header);
		        
		        // The listener is set on every bind, so a recycled view always reports its current
		        // groupPosition and isExpanded.
		        holder.groupName.setOnClickListener(new View.OnClickListener() {
		                @Override
		                public void onClick(View v) {
		                    // Let the callback expand or collapse this group
		                    DBaseListCallBack.expandGroupEvent(groupPosition, isExpanded);
		                }
		            });
	
		        return convertView;
		    }

		 
		@Override
		public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			
			final ViewHolder holder;
			
	        if (convertView == null) {
	            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            convertView = inflater.inflate(R.layout.group_child_dbase_name, null);

	            holder = new ViewHolder();

	            holder.childName = (TextView) convertView.findViewById(R.id.txt_dbaseName);
	            holder.childCheckBox = (CheckBox)convertView.findViewById(R.id.chk_dbase);
	            convertView.setTag(holder);

	        } else {
	            holder = (ViewHolder) convertView.getTag();
	        }
			
			holder.childName.setText(_listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosition).getDBaseName());
			
			holder.childCheckBox.setText(_listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosition).getChkBoxName());
			
			 // Runs only when the state grid has no entry for this group. In that case the
			 // checkbox is not set from stored state on this bind.
			 if (selectedChildCheckBoxStates.size() <= groupPosition) { 
				ArrayList<Boolean> childList = new ArrayList<Boolean>(); 
			    for(int i =0;i<_listDataChild.get(_listDataHeader.get(i)).size();i++){
			            if(childList.size() > childPosition){
			                childList.add(childPosition,false);
			            }else{
			                childList.add(false);
			            }
			    }
			    if(selectedChildCheckBoxStates.size() > groupPosition){
			    	selectedChildCheckBoxStates.add(groupPosition,childList);
			    }else{
			    	selectedChildCheckBoxStates.add(childList);
			    }
			    
			 }else {
				 // A recycled view may still show another row's tick, so the box is always reset
				 // from the stored state.
				 holder.childCheckBox.setChecked(selectedChildCheckBoxStates.get(groupPosition).get(childPosition));
			 }
			 
			
			holder.childCheckBox.setOnClickListener(new View.OnClickListener() {
				
			    @Override
			    public void onClick(View view) {
			      // Flips the stored state by removing the entry and putting the negated value
			      // back at the same index, so the list size does not change.
			      boolean checked = selectedChildCheckBoxStates.get(groupPosition).get(childPosition);
			      selectedChildCheckBoxStates.get(groupPosition).remove(childPosition);
			      selectedChildCheckBoxStates.get(groupPosition).add(childPosition, !checked);
			      
			      ListDBaseInstall dbi = _listDataChild.get(_listDataHeader.get(groupPosition)).get(childPosition);
			      
			      // The label text picks the action: exactly "Remove" removes, any other label
			      // downloads. A null label throws NullPointerException here.
			      if (dbi.getChkBoxName().equals("Remove"))	{
			    	  
			    	  Toast.makeText(mContext, "You Are Removed : " + dbi.getDBaseName(), Toast.LENGTH_LONG).show();
			    	  // The position passed is the child's index within its group, not a flat list
			    	  // position.
			    	  DBaseListCallBack.doRemoveDataBase(childPosition, dbi);
			   	}else {
		    	   	Toast.makeText(mContext, "You Are Installing : " + dbi.getDBaseName(), Toast.LENGTH_LONG).show();
		    	   	DBaseListCallBack.doDownloadDataBase(childPosition, dbi);
			      }
			    }
			});
			
			
			
			return convertView;
		}

	
	
	  /**
	   * One holder type serves both row kinds: group views fill only groupName, child views only
	   * childName and childCheckBox.
	   */
	  class ViewHolder {
	        public TextView groupName;
	        public TextView childName;
	        public CheckBox childCheckBox;
	    }

		@Override
		public boolean hasStableIds() {
			return false;
		}


		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	
		/**
		 * Implemented by the screen hosting the list; the adapter calls it for every row action.
		 */
		public interface DBaseListInterface
		{
			public void doDownloadDataBase(int position, ListDBaseInstall dbi);
			public void doRemoveDataBase(int position, ListDBaseInstall dbi);
			public void expandGroupEvent(int position, boolean isExpanded);
		}
	
	
}
