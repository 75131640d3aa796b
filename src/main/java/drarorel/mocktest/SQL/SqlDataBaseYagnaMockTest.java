/*
 * Keeps the mock-test app's local data in one SQLite file through Android's SQLiteOpenHelper. It
 * has four tables: question rows with their options, answers and marks; test result summaries
 * keyed by database name and test number; license records keyed by license name; and a small
 * system table. Most public methods open the helper's database, run one insert, query, update or
 * delete, and close it before returning, so callers keep no connection between calls. Rows are
 * read back by column position, so the column order in onCreate and the indexes in the read
 * methods must change together. Every non-id column is TEXT, and numbers written through
 * ContentValues are parsed back with Integer.parseInt.
 */
package drarorel.mocktest.SQL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One helper instance serves all four tables; the file is opened on the first getReadableDatabase
 * or getWritableDatabase call, not when the object is built.
 */
public class SqlDataBaseYagnaMockTest extends SQLiteOpenHelper{
	
	/**
	 * Raising this number makes onUpgrade run on devices that hold an older file, which drops and
	 * rebuilds every table, so stored questions, summaries, licenses and system rows are lost.
	 */
	private final static int DATABASE_VERSION = 3;
	private final static String DATABASE_NAME = "questionManager";
	private final static String TABLE_QUESTION = "question";
	/**
	 * The same "id" column name is the primary key of all four tables.
	 */
	private final static String KEY_ID = "id";
	private final static String KEY_NODE_ID = "node_id";
	private final static String KEY_ACT_QNO = "act_qno";
	private final static String KEY_QUESTION = "question";
	private final static String KEY_TOTAL_OPTION = "total_option";
	private final static String KEY_QOPTION_0 = "option_0";
	private final static String KEY_QOPTION_1 = "option_1";
	private final static String KEY_QOPTION_2 = "option_2";
	private final static String KEY_QOPTION_3 = "option_3";
	private final static String KEY_QOPTION_4 = "option_4";
	private final static String KEY_QOPTION_5 = "option_5";
	private final static String KEY_ANSWER = "answer";	
	private final static String KEY_USER_ANSWER = "user_answer";
	private final static String KEY_DET_ANSWER_0 = "detail_answer_0";
	private final static String KEY_DET_ANSWER_1 = "detail_answer_1";
	private final static String KEY_MARKS = "marks";
	private final static String KEY_NEGMARKS = "negmarks";
	private final static String KEY_QFLAG = "qflag";
	private final static String KEY_QSTATUS = "qstatus";
	private final static String KEY_CHAPTER_NAME = "chapter_name";
	
	private final static String TABLE_TEST_SUMMARY = "test_summary";
	private final static String KEY_DATABASE_NAME = "database_name";
	private final static String KEY_TEST_NO = "test_no";
	private final static String KEY_TEST_MODE = "test_mode";
	private final static String KEY_USER_ANSWER_KEY = "user_answer_key";
	private final static String KEY_USER_MARKS = "user_marks";
	/**
	 * Queries refer to the column only through this constant, so its string must match the column
	 * name already stored on existing installs; changing it without raising DATABASE_VERSION
	 * leaves old files without the column.
	 */
	private final static String KEY_TOTAL_MARKS = "totak_marks";
	
	private final static String TABLE_LICENSE = "license";
	private final static String KEY_LICENSE_REF_NO = "ref_no";
	private final static String KEY_LICENSE_ORDER_NO = "order_no";
	private final static String KEY_LICENSE_NAME = "name";
	private final static String KEY_LICENSE_DISPLAY_NAME = "display_name";
	private final static String KEY_LICENSE_PACKAGE = "package";	
	private final static String KEY_LICENSE_SOFTWARE = "software_name";
	private final static String KEY_LICENSE_TOTAL_USERS = "total_users";
	private final static String KEY_LICENSE_SAVE_OPT = "save_option";
	private final static String KEY_LICENSE_DAY = "day";
	private final static String KEY_LICENSE_MONTH = "month";
	private final static String KEY_LICENSE_YEAR = "year";	
	private final static String KEY_LICENSE_STATUS = "status";
	private final static String KEY_LICENSE_FLAGS = "flags";
	
	private final static String TABLE_SYSTEM = "system";
	private final static String KEY_SYSTEM_VALID = "valid";
	/**
	 * Holds the same "ref_no" string as KEY_LICENSE_REF_NO, which is fine because the two columns
	 * sit in different tables.
	 */
	private final static String KEY_SYSTEM_REF_NO = "ref_no";
	private final static String KEY_SYSTEM_DEMO = "demo";

	public SqlDataBaseYagnaMockTest(Context context) 
	{
		// A null cursor factory means the default cursor is used.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);		
	}

	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		// The question id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite gives each new
		// row max(id)+1 and can reuse ids after deletes. The other three tables use AUTOINCREMENT,
		// which never hands out an id that was used before.
		String CREATE_QUESTION_TABLE = "CREATE TABLE "+ TABLE_QUESTION + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NODE_ID + " TEXT," + 
				KEY_ACT_QNO + " TEXT," + KEY_QUESTION + " TEXT," + KEY_TOTAL_OPTION + " TEXT," + KEY_QOPTION_0 + " TEXT," + KEY_QOPTION_1 + " TEXT," +KEY_QOPTION_2 + " TEXT," +
				KEY_QOPTION_3 + " TEXT," + KEY_QOPTION_4 + " TEXT," + KEY_QOPTION_5 + " TEXT," + KEY_ANSWER + " TEXT," + KEY_USER_ANSWER + " TEXT," + KEY_DET_ANSWER_0 + " TEXT," + 
				KEY_DET_ANSWER_1 + " TEXT," + KEY_MARKS + " TEXT," + KEY_NEGMARKS + " TEXT," + KEY_QFLAG + " TEXT," + KEY_QSTATUS + " TEXT," + KEY_CHAPTER_NAME + " TEXT)";
		db.execSQL(CREATE_QUESTION_TABLE);
		
		String CREATE_TEST_SUMMARY_TABLE = "CREATE TABLE "+ TABLE_TEST_SUMMARY + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_DATABASE_NAME + " TEXT," + 
				KEY_TEST_NO + " TEXT," + KEY_TEST_MODE + " TEXT," + KEY_USER_ANSWER_KEY + " TEXT," + KEY_USER_MARKS + " TEXT," + KEY_TOTAL_MARKS + " TEXT)";
		db.execSQL(CREATE_TEST_SUMMARY_TABLE);
		
		// Column order here differs from the constant declaration order: software_name is index 3
		// and name is index 5. getLicense and getAllLicenseContacts read by these positions.
		String CREATE_LICENSE_TABLE = "CREATE TABLE "+ TABLE_LICENSE + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," + KEY_LICENSE_REF_NO + " TEXT," + 
				KEY_LICENSE_ORDER_NO + " TEXT," + KEY_LICENSE_SOFTWARE + " TEXT," + KEY_LICENSE_TOTAL_USERS + " TEXT," + KEY_LICENSE_NAME + " TEXT," + 
				KEY_LICENSE_DISPLAY_NAME + " TEXT," + KEY_LICENSE_PACKAGE + " TEXT," + KEY_LICENSE_SAVE_OPT + " TEXT," + KEY_LICENSE_DAY + " TEXT," + KEY_LICENSE_MONTH + " TEXT," + 
				KEY_LICENSE_YEAR + " TEXT," + KEY_LICENSE_STATUS + " TEXT," + KEY_LICENSE_FLAGS + " TEXT)";
		db.execSQL(CREATE_LICENSE_TABLE);
		
		String CREATE_SYSTEM_TABLE = "CREATE TABLE "+ TABLE_SYSTEM + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," + KEY_SYSTEM_VALID + " TEXT," + 
				KEY_SYSTEM_REF_NO + " TEXT," + KEY_SYSTEM_DEMO + " TEXT)";
		db.execSQL(CREATE_SYSTEM_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		// The stored version numbers are not checked; any upgrade drops all four tables with their
		// data.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_QUESTION);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_TEST_SUMMARY);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_LICENSE);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SYSTEM);
		// Rebuilds the empty schema by reusing the creation statements, so both paths produce the
		// same layout.
		onCreate(db);		
	}
	
	/**
	 * Empties every table but keeps the schema. DELETE does not reset AUTOINCREMENT counters, so
	 * new summary, license and system rows keep numbering after the old highest id.
	 */
	public void removeAll() 
	{
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DELETE FROM "+ TABLE_QUESTION);	
		db.execSQL("DELETE FROM "+ TABLE_TEST_SUMMARY);	
		db.execSQL("DELETE FROM "+ TABLE_LICENSE);
		db.execSQL("DELETE FROM "+ TABLE_SYSTEM);
	    db.close();
	}
	
	/*************** System ***************/	
	public void addSystemContact(SqlTableSystem contact) 
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		
		// Whatever the getters return is stored with TEXT affinity, so an int 1 is kept as "1",
		// which getSystemContact parses back with Integer.parseInt.
		values.put(KEY_SYSTEM_VALID, contact.getValid());
		values.put(KEY_SYSTEM_REF_NO, contact.getRefNo());
		values.put(KEY_SYSTEM_DEMO, contact.getDemo());        
        // insert returns -1 on failure instead of throwing; that result is not passed back to the
        // caller.
        db.insert(TABLE_SYSTEM, null, values);
        db.close();
	}
		
	public SqlTableSystem getSystemContact(int id) 
	{
		SQLiteDatabase db = this.getReadableDatabase();
	    // id is an int, so the query becomes, for example, "select * from system where id=3".
	    Cursor cursor = db.rawQuery("select * from " + TABLE_SYSTEM + " where id="+String.valueOf(id), null);
	    if (cursor != null)
	    	cursor.moveToFirst();	    
	    // A matching row must exist. If none does, moveToFirst returns false and getString throws.
	    // All four columns are parsed as ints, so a null or non-numeric valid, ref_no or demo
	    // value throws NumberFormatException.
	    SqlTableSystem contact = new SqlTableSystem(Integer.parseInt(cursor.getString(0)),Integer.parseInt(cursor.getString(1)),Integer.parseInt(cursor.getString(2)),Integer.parseInt(cursor.getString(3)));
	    db.close();
     	return contact;
	}

	public int getSystemCount() 
	{
		SQLiteDatabase db = this.getReadableDatabase();
		// Counts by loading every row and asking the cursor how many it holds.
		String countQuery = "SELECT  * FROM " + TABLE_SYSTEM;
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		db.close();
	    return count;
	}
	
	/*************** Current Question Data ***************/	
	public void addQuestionContact(SqlTableQuestion contact) 
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
				
		// No id is put, so SQLite assigns one and the object's own ID is ignored on insert.
		values.put(KEY_NODE_ID, contact.getNodeId());
		values.put(KEY_ACT_QNO, contact.getActNo());
		values.put(KEY_QUESTION, contact.getQuestion());
		values.put(KEY_TOTAL_OPTION, contact.getTotalOption());
		// getQOption must return at least six entries and getDetailAnswer at least two; shorter
		// arrays throw ArrayIndexOutOfBoundsException before anything is written.
		values.put(KEY_QOPTION_0, contact.getQOption()[0]);
		values.put(KEY_QOPTION_1, contact.getQOption()[1]);
		values.put(KEY_QOPTION_2, contact.getQOption()[2]);
		values.put(KEY_QOPTION_3, contact.getQOption()[3]);
		values.put(KEY_QOPTION_4, contact.getQOption()[4]);
		values.put(KEY_QOPTION_5, contact.getQOption()[5]);
		values.put(KEY_ANSWER, contact.getAnswer());
		values.put(KEY_USER_ANSWER, contact.getUserAnswer());
		values.put(KEY_DET_ANSWER_0, contact.getDetailAnswer()[0]);
		values.put(KEY_DET_ANSWER_1, contact.getDetailAnswer()[1]);
		values.put(KEY_MARKS, contact.getfMarks());
		values.put(KEY_NEGMARKS, contact.getfNegMarks());
		values.put(KEY_QFLAG, contact.getQFlag());
		values.put(KEY_QSTATUS, contact.getQStatus());
		values.put(KEY_CHAPTER_NAME, contact.getChapterName());
        
        db.insert(TABLE_QUESTION, null, values);
        db.close();
	}
	
	public SqlTableQuestion getQuestionContact(int id) 
	{
		SQLiteDatabase db = this.getReadableDatabase();
	    // Same lookup rule as getSystemContact: a missing id makes the getString calls below
	    // throw.
	    Cursor cursor = db.rawQuery("select * from " + TABLE_QUESTION + " where id="+String.valueOf(id), null);
	    if (cursor != null)
	    	cursor.moveToFirst();	    
	    // Cursor indexes follow onCreate: 0 id, 1 node_id, 2 act_qno, 3 question, 4 total_option,
	    // 5–10 options 0–5, 11 answer, 12 user_answer, 13–14 detail answers, 15 marks, 16
	    // negmarks, 17 qflag, 18 qstatus. id, node_id, act_qno and total_option go through
	    // Integer.parseInt, so they must hold integer text.
	    SqlTableQuestion contact = new SqlTableQuestion(Integer.parseInt(cursor.getString(0)),Integer.parseInt(cursor.getString(1)),
	    				Integer.parseInt(cursor.getString(2)),cursor.getString(3),Integer.parseInt(cursor.getString(4)),new String[]{cursor.getString(5),cursor.getString(6),cursor.getString(7),cursor.getString(8),cursor.getString(9),cursor.getString(10)},
	    				cursor.getString(11),cursor.getString(12),new String[]{cursor.getString(13), cursor.getString(14)},cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getString(18));
	    cursor.close();
	    db.close();
     	return contact;
	}
	
	public List<SqlTableQuestion> getAllQuestionContacts() 
	{
		List<SqlTableQuestion> contactList = new ArrayList<SqlTableQuestion>();
		
	    SQLiteDatabase db = this.getWritableDatabase();
	    String selectQuery = "SELECT  * FROM " + TABLE_QUESTION;
	   
	    Cursor cursor = db.rawQuery(selectQuery, null);

	    // moveToFirst is false on an empty table, so the loop is skipped and an empty list comes
	    // back.
	    if (cursor.moveToFirst()) 
	    {
	        do 
	        {
	        	// Only the id (column 0) and the question text (column 3) are filled in; other
	        	// fields keep whatever the no-argument constructor sets. Use
	        	// getQuestionContact(id) to get a full row.
	        	SqlTableQuestion contact = new SqlTableQuestion();
	            contact.setID(Integer.parseInt(cursor.getString(0)));
	            contact.setQuestion(cursor.getString(3));
	            contactList.add(contact);
	        } 
	        while (cursor.moveToNext());
	    }
	    cursor.close();
	    db.close();
	    return contactList;
	}
	
	public int updateQuestionContact(SqlTableQuestion contact) 
	{
	    SQLiteDatabase db = this.getWritableDatabase();
	    ContentValues values = new ContentValues();
	    
	    values.put(KEY_NODE_ID, contact.getNodeId());
		values.put(KEY_ACT_QNO, contact.getActNo());
		values.put(KEY_QUESTION, contact.getQuestion());
		values.put(KEY_TOTAL_OPTION, contact.getTotalOption());
		values.put(KEY_QOPTION_0, contact.getQOption()[0]);
		values.put(KEY_QOPTION_1, contact.getQOption()[1]);
		values.put(KEY_QOPTION_2, contact.getQOption()[2]);
		values.put(KEY_QOPTION_3, contact.getQOption()[3]);
		values.put(KEY_QOPTION_4, contact.getQOption()[4]);
		values.put(KEY_QOPTION_5, contact.getQOption()[5]);
		values.put(KEY_ANSWER, contact.getAnswer());
		values.put(KEY_USER_ANSWER, contact.getUserAnswer());
		values.put(KEY_DET_ANSWER_0, contact.getDetailAnswer()[0]);
		values.put(KEY_DET_ANSWER_1, contact.getDetailAnswer()[1]);
		values.put(KEY_MARKS, contact.getfMarks());
		values.put(KEY_NEGMARKS, contact.getfNegMarks());
		values.put(KEY_QFLAG, contact.getQFlag());
		values.put(KEY_QSTATUS, contact.getQStatus());
		values.put(KEY_CHAPTER_NAME, contact.getChapterName());
	   
	    // Matches on id and overwrites every non-id column from the object, so the object must be
	    // fully filled. Returns the number of rows changed, which is 0 when no row has that id.
	    int i = db.update(TABLE_QUESTION, values, KEY_ID + " = ?", new String[] { String.valueOf(contact.getID()) });	    
	    db.close();
	    return i;
	}

	public void deleteQuestionContact(SqlTableQuestion contact) 
	{
	    SQLiteDatabase db = this.getWritableDatabase();
	    // Only the object's id is used; an id with no row deletes nothing and raises no error.
	    db.delete(TABLE_QUESTION, KEY_ID + " = ?", new String[] { String.valueOf(contact.getID()) });
	    db.close();
	}
	
	public int getQuestionContactsCount() 
	{
		String countQuery = "SELECT  * FROM " + TABLE_QUESTION;
	    SQLiteDatabase db = this.getReadableDatabase();
	    Cursor cursor = db.rawQuery(countQuery, null);
	    // Same count-by-fetching approach as getSystemCount.
	    int count = cursor.getCount();
	    cursor.close();
	    return count;
	}
	/**
	 * Clears only the question table. Because that table has no AUTOINCREMENT, the next inserted
	 * question gets id 1 again.
	 */
	public void question_removeAll() 
	{
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DELETE FROM "+ TABLE_QUESTION);
	    db.close();
	}
		
	/*************** Test Summary Database ***************/	
	public long addTestSummaryContact(SqlTableTestSummary contact) 
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		
		values.put(KEY_DATABASE_NAME, contact.getDataBaseName());
		values.put(KEY_TEST_NO, contact.getTestNo());
		values.put(KEY_TEST_MODE, contact.getTestMode());
		values.put(KEY_USER_ANSWER_KEY, contact.getUserAnswerKey());
		values.put(KEY_USER_MARKS, contact.getUserMarks());
		values.put(KEY_TOTAL_MARKS, contact.getTotalMarks());
        
        // Returns the new row id, for example 1 for the first summary after creation, or -1 when
        // the insert fails.
        long id = db.insert(TABLE_TEST_SUMMARY, null, values);
        db.close();
        return id;
	}
	
	public SqlTableTestSummary getTestSummary(String str_dbname, int test_no) 
	{
		SQLiteDatabase db = this.getReadableDatabase();
	    // The database name is bound as a parameter, while test_no is joined in as an int. With
	    // "set1" and 2 this gives "... where database_name=? AND test_no=2". TEXT affinity on the
	    // column turns the literal 2 into "2", so it matches the stored text.
	    Cursor cursor = db.rawQuery("select * from " + TABLE_TEST_SUMMARY + " where " + KEY_DATABASE_NAME + "=?" + " AND " + KEY_TEST_NO + "=" + test_no, new String[] { String.valueOf(str_dbname) });
	    if (cursor != null)
	    	cursor.moveToFirst();	    
	    // Only the first matching row is returned. If no row matches, getString throws. Columns 0,
	    // 2, 3, 5 and 6 are parsed as ints.
	    SqlTableTestSummary contact = new SqlTableTestSummary(Integer.parseInt(cursor.getString(0)),cursor.getString(1),Integer.parseInt(cursor.getString(2)),Integer.parseInt(cursor.getString(3)),
	    				cursor.getString(4),Integer.parseInt(cursor.getString(5)),Integer.parseInt(cursor.getString(6)));
	    cursor.close();
	    db.close();
     	return contact;
	}
	
	
	/**
	 * Returns every summary stored under one database name, in the order SQLite returns them, or
	 * an empty list when none exist.
	 */
	public List<SqlTableTestSummary> getTestSummaryContacts(String str_dbname) 
	{
		List<SqlTableTestSummary> contactList = new ArrayList<SqlTableTestSummary>();		
	    String selectQuery = "SELECT  * FROM " + TABLE_TEST_SUMMARY + " where " + KEY_DATABASE_NAME + "=?";	   
	    SQLiteDatabase db = this.getWritableDatabase();
	    Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(str_dbname) });
	    if (cursor.moveToFirst()) 
	    {
	        do 
	        {
	        	SqlTableTestSummary contact = new SqlTableTestSummary();
	            // Same column-to-field mapping as getTestSummary, applied to each row.
	            contact.setID(Integer.parseInt(cursor.getString(0)));
	            contact.setDataBaseName(cursor.getString(1));
	            contact.setTestNo(Integer.parseInt(cursor.getString(2)));
	            contact.setTestMode(Integer.parseInt(cursor.getString(3)));
	            contact.setUserAnswerKey(cursor.getString(4));
	            contact.setUserMarks(Integer.parseInt(cursor.getString(5)));
	            contact.setTotalMarks(Integer.parseInt(cursor.getString(6)));	            
	            contactList.add(contact);
	        } 
	        while (cursor.moveToNext());
	    }
	    cursor.close();
	    db.close();
	    return contactList;
	}
	
	/**
	 * Same mapping as getTestSummaryContacts but with no filter, so it returns summaries for every
	 * database name.
	 */
	public List<SqlTableTestSummary> getAllTestSummaryContacts() 
	{
		List<SqlTableTestSummary> contactList = new ArrayList<SqlTableTestSummary>();		
	    String selectQuery = "SELECT  * FROM " + TABLE_TEST_SUMMARY;
	   
	    SQLiteDatabase db = this.getWritableDatabase();
	    Cursor cursor = db.rawQuery(selectQuery, null);

	    if (cursor.moveToFirst()) 
	    {
	        do 
	        {
	        	SqlTableTestSummary contact = new SqlTableTestSummary();
	            contact.setID(Integer.parseInt(cursor.getString(0)));
	            contact.setDataBaseName(cursor.getString(1));
	            contact.setTestNo(Integer.parseInt(cursor.getString(2)));
	            contact.setTestMode(Integer.parseInt(cursor.getString(3)));
	            contact.setUserAnswerKey(cursor.getString(4));
	            contact.setUserMarks(Integer.parseInt(cursor.getString(5)));
	            contact.setTotalMarks(Integer.parseInt(cursor.getString(6)));
	            
	            contactList.add(contact);
	        } while (cursor.moveToNext());
	    }	    
	    cursor.close();
	    db.close();
	    return contactList;
	}
	
	public int updateTestSummaryContact(SqlTableTestSummary contact) 
	{
	    SQLiteDatabase db = this.getWritableDatabase();
	    ContentValues values = new ContentValues();
	    
	    values.put(KEY_DATABASE_NAME, contact.getDataBaseName());
		values.put(KEY_TEST_NO, contact.getTestNo());
		values.put(KEY_TEST_MODE, contact.getTestMode());
		values.put(KEY_USER_ANSWER_KEY, contact.getUserAnswerKey());
		values.put(KEY_USER_MARKS, contact.getUserMarks());
		values.put(KEY_TOTAL_MARKS, contact.getTotalMarks());
	   
	    // Rows are matched on the database name and test number pair, not on id, so the object's
	    // ID is unused. No unique constraint covers this pair, so every row sharing it is updated,
	    // and the count of changed rows is returned.
	    int i = db.update(TABLE_TEST_SUMMARY, values, KEY_DATABASE_NAME + " = ? AND " + KEY_TEST_NO + " = ?", new String[] { contact.getDataBaseName(), String.valueOf(contact.getTestNo()) });	    
	    db.close();
	    return i;
	}
	
	
	/**
	 * This overload removes every test summary stored under the given database name.
	 */
	public void deleteTestSummaryContact(String str_dbname) 
	{
	    SQLiteDatabase db = this.getWritableDatabase();
	    db.delete(TABLE_TEST_SUMMARY, KEY_DATABASE_NAME + " = ?", new String[] { str_dbname });
	    db.close();
	}
	
	public void deleteTestSummaryContact(String str_dbname, int test_no) 
	{
	    SQLiteDatabase db = this.getWritableDatabase();
	    // This overload removes only the summaries that match both the database name and the test
	    // number.
	    db.delete(TABLE_TEST_SUMMARY, KEY_DATABASE_NAME + " = ?" + " AND " + KEY_TEST_NO + " = ?", new String[] { str_dbname,String.valueOf(test_no) });
	    db.close();
	}
		
	public int getTestSummaryCount() 
	{
		String countQuery = "SELECT  * FROM " + TABLE_TEST_SUMMARY;
	    SQLiteDatabase db = this.getReadableDatabase();
	    Cursor cursor = db.rawQuery(countQuery, null);
	    int count = cursor.getCount();
	    cursor.close();
	    db.close();
	    return count;
	}
	
	/**
	 * Clears only the summary table; its AUTOINCREMENT counter keeps going from the old highest
	 * id.
	 */
	public void test_summary_removeAll() 
	{
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DELETE FROM "+ TABLE_TEST_SUMMARY);
	    db.close();
	}
	
	
	/*************** License ***************/	
	public long addLicenseContact(SqlTableLicense contact) 
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
				
		values.put(KEY_LICENSE_REF_NO, contact.getRefNo());
		values.put(KEY_LICENSE_ORDER_NO, contact.getOrderNo());
		values.put(KEY_LICENSE_SOFTWARE, contact.getLicenseName());
		values.put(KEY_LICENSE_TOTAL_USERS, contact.getTotalUser());
		values.put(KEY_LICENSE_NAME, contact.getLicenseName());		
		values.put(KEY_LICENSE_DISPLAY_NAME, contact.getDisplayLicenseName());		
		values.put(KEY_LICENSE_PACKAGE, contact.getPackage());
		values.put(KEY_LICENSE_SAVE_OPT, contact.getSaveOption());
		values.put(KEY_LICENSE_DAY, contact.getDay());
		values.put(KEY_LICENSE_MONTH, contact.getMonth());
		values.put(KEY_LICENSE_YEAR, contact.getYear());
		values.put(KEY_LICENSE_STATUS, contact.getStatus());
		values.put(KEY_LICENSE_FLAGS, contact.getFlags());
        
        // insertOrThrow raises SQLException when the insert fails, where addTestSummaryContact
        // returns -1 instead.
        long id = db.insertOrThrow(TABLE_LICENSE, null, values);
        db.close();
        return id;
	}
		
	public SqlTableLicense getLicense(String str_name) 
	{
		SQLiteDatabase db = this.getReadableDatabase();
	    // Looks up by license name, with the name bound as a parameter; only the first matching
	    // row is used.
	    Cursor cursor = db.rawQuery("select * from " + TABLE_LICENSE + " where " + KEY_LICENSE_NAME + "=?", new String[] { String.valueOf(str_name) });
	    if (cursor != null)
	    	cursor.moveToFirst();	    
	    // Passes columns 0 id and 1 ref_no (both parsed as ints), then 3 software_name, 5 name, 6
	    // display_name, 7 package, 9 day, 10 month, 11 year and 12 status. Columns 2, 4, 8 and 13
	    // are not passed. A name with no row makes getString throw.
	    SqlTableLicense contact = new SqlTableLicense(Integer.parseInt(cursor.getString(0)),Integer.parseInt(cursor.getString(1)),
	    				cursor.getString(3),cursor.getString(5),cursor.getString(6),cursor.getString(7),
	    				cursor.getString(9),cursor.getString(10),cursor.getString(11),cursor.getString(12));
	    db.close();
     	return contact;
	}

	public List<SqlTableLicense> getAllLicenseContacts() 
	{
		List<SqlTableLicense> contactList = new ArrayList<SqlTableLicense>();		
	    String selectQuery = "SELECT  * FROM " + TABLE_LICENSE;
	   
	    SQLiteDatabase db = this.getWritableDatabase();
	    Cursor cursor = db.rawQuery(selectQuery, null);

	    if (cursor.moveToFirst()) 
	    {
	        do 
	        {
	        	// Maps all fourteen columns by position. ref_no, order_no and total_users (indexes
	        	// 1, 2, 4) are parsed as ints, so they must hold integer text.
	        	SqlTableLicense contact = new SqlTableLicense();
	            contact.setID(Integer.parseInt(cursor.getString(0)));
	            contact.setRefNo(Integer.parseInt(cursor.getString(1)));
	            contact.setOrderNo(Integer.parseInt(cursor.getString(2)));
	            contact.setSoftwareeName(cursor.getString(3));
	            contact.setTotaluser(Integer.parseInt(cursor.getString(4)));	            
	            contact.setLicenseName(cursor.getString(5));
	            contact.setDisplayLicenseName(cursor.getString(6));
	            contact.setPackage(cursor.getString(7));
	            contact.setSaveOption(cursor.getString(8));
	            contact.setDay(cursor.getString(9));
	            contact.setMonth(cursor.getString(10));
	            contact.setYear(cursor.getString(11));
	            contact.setStatus(cursor.getString(12));
	            contact.setFlags(cursor.getString(13));
	            
	            contactList.add(contact);
	        } while (cursor.moveToNext());
	    }	    
	    db.close();
	    return contactList;
	}
	
	public int updateLicenseContact(SqlTableLicense contact) 
	{
	    SQLiteDatabase db = this.getWritableDatabase();
	    ContentValues values = new ContentValues();
	    
	    values.put(KEY_LICENSE_REF_NO, contact.getRefNo());
		values.put(KEY_LICENSE_ORDER_NO, contact.getOrderNo());
		values.put(KEY_LICENSE_SOFTWARE, contact.getSoftwareName());
		values.put(KEY_LICENSE_TOTAL_USERS, contact.getTotalUser());
		values.put(KEY_LICENSE_NAME, contact.getLicenseName());		
		values.put(KEY_LICENSE_DISPLAY_NAME, contact.getDisplayLicenseName());		
		values.put(KEY_LICENSE_PACKAGE, contact.getPackage());
		values.put(KEY_LICENSE_SAVE_OPT, contact.getSaveOption());
		values.put(KEY_LICENSE_DAY, contact.getDay());
		values.put(KEY_LICENSE_MONTH, contact.getMonth());
		values.put(KEY_LICENSE_YEAR, contact.getYear());
		values.put(KEY_LICENSE_STATUS, contact.getStatus());
		values.put(KEY_LICENSE_FLAGS, contact.getFlags());
	   
	    // The license name acts as the key: every row with that name is overwritten, and the
	    // result is the number of changed rows, 0 if the name is absent.
	    int i = db.update(TABLE_LICENSE, values, KEY_LICENSE_NAME + " = ?", new String[] { contact.getLicenseName() });	    
	    db.close();
	    return i;
	}
	
	public void deleteLicenseContact(String str_name) 
	{
	    SQLiteDatabase db = this.getWritableDatabase();
	    // Removes every row carrying this license name.
	    db.delete(TABLE_LICENSE, KEY_LICENSE_NAME + " = ?", new String[] { str_name });	    
	    db.close();
	}
	
	/**
	 * Returns true when at least one row has this name. Callers can check this before getLicense,
	 * which throws for a missing name.
	 */
	public boolean CheckLicense(String str_name) 
	{
		SQLiteDatabase db = this.getReadableDatabase();
	    Cursor cursor = db.rawQuery("select * from " + TABLE_LICENSE + " where " + KEY_LICENSE_NAME + "=?", new String[] { String.valueOf(str_name) });	    
	    if (cursor.getCount() <= 0)
	    {
	    	cursor.close();	    	     	
	     	return false;
	    }
	    else
	    {
	    	cursor.close();
	    	db.close();	    		    	
	     	return true;
	    }
	}
	
	public int getLicenseCount() 
	{
		// Counts every license row by fetching all of them and reading the cursor count.
		String countQuery = "SELECT  * FROM " + TABLE_LICENSE;
	    SQLiteDatabase db = this.getReadableDatabase();
	    Cursor cursor = db.rawQuery(countQuery, null);
	    int count = cursor.getCount();
	    cursor.close();
	    db.close();
	    return count;		   
	}
	
	/**
	 * Clears only the license table; its AUTOINCREMENT counter is not reset.
	 */
	public void license_removeAll() 
	{
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DELETE FROM "+ TABLE_LICENSE);
	    db.close();
	}
}
