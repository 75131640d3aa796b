/*
 * Holds one license record as plain fields: an id, reference and order numbers, several name
 * strings, a status, flags, a save option, a user count, and an expiry date kept as three separate
 * day, month and year strings. The two filling constructors set the same ten values and differ
 * only in whether the id is passed. Order number, flags, save option and user count are set only
 * through their setters. No setter checks or converts its input, so every value is stored exactly
 * as given, including null.
 */
package drarorel.mocktest.SQL;

public class SqlTableLicense {

    /**
     * Stays 0 unless given to the first filling constructor or to setID.
     */
    int _id;
    int _ref_no;
    int _order_no;
    String _software_name = null;
    String _license_name = null;
    String _license_display_name = null;
    String _package_name = null;
    /**
     * Day, month and year are kept as unparsed strings; nothing here checks that they form a real
     * date.
     */
    String _expiry_day = null;
    String _expiry_month = null;
    String _expiry_year = null;
    String _status = null;
    String _flags = null;
    String _save_option = null;
    /**
     * Starts at 0 and is not touched by either filling constructor; only setTotaluser changes it.
     */
    int    _total_users = 0;

// Empty constructor
    public SqlTableLicense(){

    }


    /**
     * Fills everything except order number, flags, save option and total users, which keep their
     * defaults (0, null, null, 0).
     */
    public SqlTableLicense(int id, int ref_no, String software_name, String license_name, String display_license_name, String package_name, String day, String month, String year, String status){
        this._id = id;
        this._ref_no = ref_no;
        this._software_name = software_name;
        this._license_name = license_name;
        this._license_display_name = display_license_name;
        this._package_name = package_name;
        this._expiry_day = day;
        this._expiry_month = month;
        this._expiry_year = year;
        this._status = status;
    }


    /**
     * Same as the constructor above but without an id, so _id keeps Java's int default of 0 until
     * setID is called.
     */
    public SqlTableLicense( int ref_no, String software_name, String license_name, String display_license_name, String package_name, String day, String month, String year,String status){
        this._ref_no = ref_no;
        this._software_name = software_name;
        this._license_name = license_name;
        this._license_display_name = display_license_name;
        this._package_name = package_name;
        this._expiry_day = day;
        this._expiry_month = month;
        this._expiry_year = year;
        this._status = status;

    }


    // Get / set functions

    public int getID() {
        return this._id;
    }

    public void setID(int id) {
        this._id = id;
    }


    public void setRefNo(int ref_no){
        this._ref_no = ref_no;
    }
    public int getRefNo(){
        return this._ref_no;
    }



    public void setOrderNo(int order_no){
        this._order_no = order_no;
    }
    public int getOrderNo(){
        return this._order_no;
    }

    /**
     * Callers must use this exact method name; the matching getter is spelled getSoftwareName.
     */
    public void setSoftwareeName(String software_name){
        this._software_name = software_name;
    }
    public String getSoftwareName(){
        return this._software_name;
    }

    public void setLicenseName(String license_name){
        this._license_name = license_name;
    }
    public String getLicenseName(){
        return this._license_name;
    }

    public void setDisplayLicenseName(String license_name){
        this._license_display_name = license_name;
    }
    public String getDisplayLicenseName(){
        return this._license_display_name;
    }

    public void setPackage(String package_name){
        this._package_name = package_name;
    }
    public String getPackage(){
        return this._package_name;
    }

    public void setSaveOption(String save_option){
        this._save_option = save_option;
    }
    public String getSaveOption(){
        return this._save_option;
    }


    /**
     * Pairs with getTotalUser, whose capitalisation differs.
     */
    public void setTotaluser( int total_user){
        this._total_users = total_user;
    }
    public int getTotalUser(){
        return this._total_users;
    }

    public void setDay(String day){
        this._expiry_day = day;
    }
    public String getDay(){
        return this._expiry_day;
    }


    public void setMonth(String month){
        this._expiry_month = month;
    }
    public String getMonth(){
        return this._expiry_month;
    }


    public void setYear(String year){
        this._expiry_year = year;
    }
    public String getYear(){
        return this._expiry_year;
    }

    public void setStatus(String status){
        this._status = status;
    }
    public String getStatus(){
        return this._status;
    }

    public void setFlags(String flags){
        this._flags = flags;
    }
    public String getFlags(){
        return this._flags;
    }

}
