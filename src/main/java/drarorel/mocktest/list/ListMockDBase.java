/*
 * Describes one mock-test database with its name, directory, test file name and an optional
 * product id, all stored as given strings. The three-argument constructor leaves the product id
 * null; the four-argument one sets it first.
 */
package drarorel.mocktest.list;

public class ListMockDBase {

	String _DbaseName = null;  // database name
    String _DbaseDir = null;  // directory of the database
    String _MTestFileName = null; // mock test file name
    String _product_id = null;
    
    /**
     * Arguments come as name, file name, directory, not in the order the fields are declared;
     * swapping the last two stores the wrong values without any error.
     */
    public ListMockDBase(String dBaseName, String qFileName, String dbaseDir) {
    	_DbaseName = dBaseName;
    	_MTestFileName = qFileName;
    	_DbaseDir = dbaseDir;
    }

    public ListMockDBase(String product_id, String dBaseName, String qFileName, String dbaseDir) {
        _product_id = product_id;
        _DbaseName = dBaseName;
        _MTestFileName = qFileName;
        _DbaseDir = dbaseDir;
    }


	public String getDBaseName(){
		return this._DbaseName;
	}
	
	public void setDBaseName(String dbaseName){
		this._DbaseName = dbaseName;
	}

	public String getDBaseDir(){
		return this._DbaseDir;
	}
	
	public void setDBaseDir(String dbaseDir){
		this._DbaseDir = dbaseDir;
	}
	
	public String getMTestFileName(){
		return this._MTestFileName;
	}
	
	public void setMTestFileName(String questionFileName){
		this._MTestFileName = questionFileName;
	}

    /**
     * Null when the three-argument constructor was used and setProductId was never called.
     */
    public String getProductId(){
        return this._product_id ;
    }

    public void setProductId(String product_id){
        this._product_id = product_id;
    }


}
