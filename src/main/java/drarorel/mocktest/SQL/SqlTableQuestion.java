/*
 * Carries one multiple-choice question: its text, option strings, correct answer, the user's
 * answer, two detail strings, a flag, a status, mark and negative-mark strings and a chapter name.
 * The empty constructor pre-sizes six option slots and two detail slots and sets the user answer
 * to "", so the indexed setters can be used straight away. The other two constructors store the
 * caller's arrays as given and differ only in whether an id is passed. The option count is a
 * separate field and is never checked against the option array's length. Marks are kept as
 * strings, unparsed.
 */
package drarorel.mocktest.SQL;

public class SqlTableQuestion {
    /**
     * Stays 0 unless set through the id-taking constructor or setID.
     */
    int _id;
    int _node_id;
    int _act_qno;
    /**
     * Independent of _qoption.length; e.g. a value of 4 with the default 6-slot array leaves two
     * slots null.
     */
    int _total_option;

    String _question;
    String[] _qoption;

    String _answer;

    String _user_answer;
    String[] _detail_answer;

    String _qflag;
    String _qstatus;

    String _fmarks;
    String _fnegmarks;

    /**
     * No constructor sets this; it stays null until setChapterName.
     */
    String _chapter_name;


    /**
     * Six option slots and two detail slots; indexes outside 0..5 and 0..1 throw
     * ArrayIndexOutOfBoundsException.
     */
    public SqlTableQuestion() {
        _qoption = new String[6];
        _user_answer = "";
        _detail_answer = new String[2];
    }

    /**
     * The arrays are kept by reference, so later changes made through this object's indexed
     * setters also show up in the caller's arrays.
     */
    public SqlTableQuestion(int node_id, int act_qno, String question, int total_option, String[] qoption, String answer, String user_answer,
                            String[] detail_answer, String qflag, String qstatus, String fmarks,
                            String fnegmarks) {

        this._node_id = node_id;
        this._act_qno = act_qno;
        this._total_option = total_option;
        this._question = question;
        this._qoption = qoption;
        this._answer = answer;
        this._user_answer = user_answer;
        this._detail_answer = detail_answer;

        this._qflag = qflag;
        this._qstatus = qstatus;

        this._fmarks = fmarks;
        this._fnegmarks = fnegmarks;
    }


    public SqlTableQuestion(int id, int node_id, int act_qno, String question, int total_option, String[] qoption, String answer, String user_answer,
                            String[] detail_answer, String qflag, String qstatus, String fmarks,
                            String fnegmarks) {
        this._id = id;
        this._node_id = node_id;
        this._act_qno = act_qno;
        this._total_option = total_option;
        this._question = question;
        this._qoption = qoption;
        this._answer = answer;
        this._user_answer = user_answer;
        this._detail_answer = detail_answer;

        this._qflag = qflag;
        this._qstatus = qstatus;

        this._fmarks = fmarks;
        this._fnegmarks = fnegmarks;

    }


    // get / set values


    public int getID() {
        return this._id;
    }

    public void setID(int id) {
        this._id = id;
    }

    public void setNodeId(int node_id){this._node_id = node_id;}
    public int getNodeId(){return this._node_id;}

    public void setActQNo(int act_qno){this._act_qno = act_qno;}
    /**
     * Reads the field written by setActQNo, despite the shorter name.
     */
    public int getActNo(){return this._act_qno;}

    public int getTotalOption(){return this._total_option;}

    public void setTotalOption(int total_option){this._total_option = total_option;}

    public String getQuestion(){return this._question;}
    public void setQuestion(String question){this._question = question;}

    /**
     * Returns the stored array itself, so writes into it change this question.
     */
    public String[] getQOption(){
        return _qoption;
    }

    /**
     * A null array (possible through the filling constructors) makes this throw
     * NullPointerException.
     */
    public String getQOption(int option){
        return _qoption[option];
    }

    public void setQOption(final String[] qoption){
        _qoption = qoption;
    }

    /**
     * Replaces the slot in whichever array is current, whether the default one or one passed in.
     */
    public void setQOption(final int option , final String qoption){
        _qoption[option] = qoption;
    }

    public String getAnswer(){
        return this._answer;
    }

    public void setAnswer(final String answer){
        this._answer = answer;
    }

    public String getUserAnswer(){
        return this._user_answer;
    }

    public void setUserAnswer(final String user_answer){
        this._user_answer = user_answer;
    }

    public String[] getDetailAnswer(){
        return _detail_answer;
    }

    /**
     * Valid indexes depend on the current array; the default constructor gives two slots, 0 and 1.
     */
    public String getDetailAnswer(final int index){
            return _detail_answer[index];
    }

    public void setDetailAnswer(final String[] detail_answer){
        _detail_answer = detail_answer;
    }

    public void setDetailAnswer(final int index,  final String dService){
            _detail_answer[index] = dService;
    }

    /**
     * Returned as stored; callers that need a number must parse it themselves.
     */
    public String getfMarks(){
        return _fmarks;
    }

    public void setfMarks(String fmarks){
        _fmarks = fmarks;
    }

    public String getfNegMarks(){
        return _fnegmarks;
    }

    public void setfNegMarks(final String fnegmarks){
        _fnegmarks = fnegmarks;
    }

    public String getQFlag(){
        return _qflag;
    }
    public void setQFlag(final String qflag){
        _qflag = qflag;
    }

    public String getQStatus(){
        return _qstatus;
    }
    public void setQStatus(final String qstatus){
        _qstatus = qstatus;
    }

    public String getChapterName(){
        return _chapter_name;
    }

    public void setChapterName(final String chapter_name ) {
        _chapter_name =  chapter_name;
    }

}
