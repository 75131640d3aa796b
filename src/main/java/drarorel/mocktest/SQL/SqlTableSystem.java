/*
 * Holds four int settings (id, valid, reference number, demo) with plain getters and setters. None
 * of them is checked or converted.
 */
package drarorel.mocktest.SQL;

public class SqlTableSystem {
    int _id;
	int _valid;
	int _ref_no;
	int _demo;
	
	// Empty constructor
    public SqlTableSystem(){
		
    }
    // constructor
    public SqlTableSystem(int id, int valid, int ref_no, int demo){
    	this._id = id;
    	this._valid = valid;
    	this._ref_no = ref_no;
    	this._demo = demo;
    }
      
    
	// get / set
	public int getID(){
		return this._id;
	}
	public void setID(int id){
		this._id = id;
	}
	
	public void setValid(int valid){
		this._valid = valid;
	}
	
	public int getValid(){
		return this._valid;
	}
	
	
	public void setRefNo(int ref_no){
		this._ref_no = ref_no;
	}
	public int getRefNo(){
		return this._ref_no;
	}
	
	
	public void setDemo(int demo){
		this._demo = demo;
	}
	public int getDemo(){
		return this._demo;
	}
	

}
