/*
 * Records one test attempt: a database name, test number, test mode, the user's answer key string,
 * and the user's marks and total marks as ints. The empty constructor keeps the field defaults:
 * mode 1, both marks 0, id 0. Both filling constructors overwrite mode and marks with the caller's
 * values, and they differ only in whether the id is passed. Setters store values as given, with no
 * range check; for example, user marks may exceed total marks.
 */
package drarorel.mocktest.SQL;

public class SqlTableTestSummary {

    int _id;
    String _database_name;
    int _test_no;
    int _test_mode = 1;  // default test mode is 1
    /**
     * Stored as one opaque string; nothing here parses or checks it.
     */
    String _user_answer_key;
    int _user_marks = 0;
    int _total_marks = 0;


    // Empty constructor
    public SqlTableTestSummary() {

    } // constructor
    /**
     * test_mode replaces the default of 1, so passing 0 really stores 0.
     */
    public SqlTableTestSummary(int id, String database_name, int test_no, final int test_mode, String user_answer_key, final int user_marks, final int total_marks) {
        this._id = id;
        this._database_name = database_name;
        this._test_no = test_no;
        this._test_mode = test_mode;
        this._user_answer_key = user_answer_key;
        this._user_marks = user_marks;
        this._total_marks = total_marks;

    }


    /**
     * Leaves _id at 0, so callers that need an id must call setID.
     */
    public SqlTableTestSummary(String database_name, int test_no, final int test_mode, String user_answer_key, final int user_marks, final int total_marks) {
        this._database_name = database_name;
        this._test_no = test_no;
        this._test_mode = test_mode;
        this._user_answer_key = user_answer_key;
        this._user_marks = user_marks;
        this._total_marks = total_marks;

    }

    public int getID() {
        return this._id;
    }

    public void setID(int id) {
        this._id = id;
    }


    public String getDataBaseName() {

        return _database_name;
    }

    public void setDataBaseName(String database_name) {
        this._database_name = database_name;
    }

    public int getTestNo() {
        return _test_no;
    }

    public void setTestNo(int test_no) {
        this._test_no = test_no;
    }

    public int getTestMode() {
        return _test_mode;
    }
    public void setTestMode(int test_mode) {
        this._test_mode = test_mode;
    }


    public String getUserAnswerKey() {
        return _user_answer_key;
    }

    public void setUserAnswerKey(String user_answer_key) {
        this._user_answer_key = user_answer_key;
    }

    public int getUserMarks() {
        return _user_marks;
    }

    public void setUserMarks(int user_marks) {
        this._user_marks = user_marks;
    }

    public void setTotalMarks(int total_marks) {
        this._total_marks = total_marks;
    }


    public int getTotalMarks() {
        return _total_marks;
    }

}
