/*
 * Describes one database entry in the install list: its name, the label shown on its checkbox, a
 * folder, a link and a selected flag, all set through the constructor or setters.
 * ListAdapterDBaseInstall displays the name and label, and uses the label to choose between
 * removing and downloading the database.
 */
package drarorel.mocktest.list;

public class ListDBaseInstall {

	
    String _DbaseName = null;  // database name
    /**
     * A value of exactly "Remove" makes the adapter remove the database on click; any other value
     * makes it download.
     */
    String _txt_chkBox = null;  // text shown on the checkbox
    String _DbaseFolder = null;  // Folder
    String _DbaseLink =null;
    /**
     * Set from the constructor's checked argument; the adapter's click handling keeps its own
     * checkbox states instead of reading this.
     */
    boolean selected = false;
    
    public ListDBaseInstall(String dBaseName, String txt_chk_Box, String dfolder, String dLink, boolean checked) {
    	_DbaseName = dBaseName;
    	_txt_chkBox = txt_chk_Box;
    	_DbaseFolder = dfolder;
    	_DbaseLink = dLink;
    	selected = checked;
    }
    
    public String getDBaseName(){
		return this._DbaseName;
	}
	
	public void setDBaseName(String dbaseName){
		this._DbaseName = dbaseName;
	}

	public String getChkBoxName(){
		return this._txt_chkBox;
	}
	public void setChkBoxName(String chkBoxName){
		this._txt_chkBox = chkBoxName;
	}
	
	public String getDBaseFolder(){
		return this._DbaseFolder;
	}
	public void setDBaseFolder(String dbaseFolderName){
		this._DbaseFolder = dbaseFolderName;
	}
	
	public String getDBaseLink(){
		return this._DbaseLink;
	}
	public void setDBaseLink(String dbaseLinkName){
		this._DbaseLink = dbaseLinkName;
	}
	
	public boolean isSelected() {
		return selected;
	}
	
	public void setSelected(boolean sel) {
		selected = sel;
	}
	
}
