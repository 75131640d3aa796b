/*
 * Fills the question table for one mock test from question bank files in the project directory.
 * onInitQBankTable clears the table and splits the chosen paper into entries. For each entry,
 * OnGetOnlineQuestion reads the matching record from the directory's index file. That record gives
 * the data file and byte offset that OnWriteOnLineQuestionAndAnswer then reads field by field into
 * a SqlTableQuestion. The row is stored with the user's answer and a 1-based ID. Each file is
 * opened and closed per question, and all text is read as UTF-16LE with the stream transform
 * bypassed.
 */
package drarorel.mocktest.Library;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import drarorel.mocktest.SQL.SqlDataBaseYagnaMockTest;
import drarorel.mocktest.SQL.SqlTableQuestion;
import drarorel.mocktest.YagnaCommonLibs;
import drarorel.mocktest.YagnaConfiguration;
import drarorel.mocktest.YagnaGlobalVars;

public class YagnaQBankHanlder {
	 private Context context;
	 SqlDataBaseYagnaMockTest db;
	    public YagnaQBankHanlder(Context context) {
	        this.context=context;
	    }
	public void onInitQBankTable(int iMockTestNo,int[] iUserAnswerKey) {
		db = new SqlDataBaseYagnaMockTest(context);
		// Clearing first keeps rows of an earlier paper out of this one.
		db.question_removeAll();
		SqlTableQuestion TableQuestion;
		String sPaper,sAct;
		String []sEntries;
		sPaper = YagnaGlobalVars.sMockTestPapersArray.get(iMockTestNo);
		sEntries = sPaper.split(" ");
		int rCnt = sEntries.length;
		// The exam size is the entry count, so iUserAnswerKey must hold at least that many values.
		YagnaGlobalVars.iTotalExamQCnt = rCnt;
		for(int i =0;i<rCnt ;i++) {
			int nFile,iFileNo,ActQNo;
			String []sEntry;
			// each entry is "file,node,question"
			sEntry = sEntries[i].split(",");
			nFile = Integer.parseInt(sEntry[0]);
			iFileNo = Integer.parseInt(sEntry[1]);
			ActQNo = Integer.parseInt(sEntry[2]);
			// A new row each time, so nothing of the previous question is kept
			TableQuestion = new SqlTableQuestion();
			// The first entry field is passed as iQFileNo and the second as iFileNo, so entry
			// "3,26,7" reads question 7 from directory "001A0003".
			OnGetOnlineQuestion(TableQuestion,iFileNo,nFile,ActQNo,i,true);
    		sAct ="";
    		// Answer codes 1-4 become A-D; any other value stores an empty answer.
    		if(iUserAnswerKey[i] == 1)
    			sAct = "A";
    		if(iUserAnswerKey[i] == 2)
    			sAct = "B";
    		if(iUserAnswerKey[i] == 3)
    			sAct = "C";
    		if(iUserAnswerKey[i] == 4)
    			sAct= "D";
    		TableQuestion.setNodeId(iFileNo);
			TableQuestion.setActQNo(ActQNo);
    		TableQuestion.setUserAnswer(sAct);
    		TableQuestion.setID(i+1);
    		db.addQuestionContact(TableQuestion);
		}
	}

	public String OnReadFile(String sFile)
    {
String sResult="";
AssetManager assetManager = context.getAssets();
try {
	InputStream inp = assetManager.open(sFile);
	// The bytes are decoded with the platform default charset; an IOException yields the empty
	// string.
	int size = inp.available();
	byte[] buffer = new byte[size];
	inp.read(buffer);
	inp.close();
	sResult = new String(buffer);
	
} catch (IOException e) {
     e.printStackTrace();
}	
	
		return sResult;
    }

void OnGetOnlineQuestion(SqlTableQuestion TableQuestion,final int iFileNo,final int iQFileNo,final int iQNo,final int iQIndex,final boolean bMockTest)
{
				String sFile,sResult;
				String sName = YagnaGlobalVars.sProjDir+"/"+String.format("%04X%04X", iFileNo,iQFileNo)+"/"; 
					// The index file is "0000" in the question's directory.
					sFile = sName + String.format("%04X", 0);
					sResult ="";
				try {
					FileInputStream inp = new FileInputStream(sFile);
					OnQBaseHeaderParserSize(inp);
					// index records are 38 characters each
    					inp.skip(YagnaConfiguration.YI_QMFILE_SUBHEADER2*YagnaCommonLibs.sizeof(char.class)*(iQNo-1));
    						YagnaEncryption enc =new YagnaEncryption();
    						enc.EncryptDataStreamInit("STREAM_KEY_PLACEHOLDER",(byte)5);
    						// A new YagnaEncryption starts with b_BypassEncr false, so this line
    						// is what keeps the bytes unchanged.
    						enc.b_BypassEncr = true;
    	   					sResult = enc.FileReadUniCodeString(inp,YagnaConfiguration.YI_QMFILE_SUBHEADER2*YagnaCommonLibs.sizeof(char.class));
    	   					sResult = sResult.replace("\n","");
    	   					String []sRecord;
    	   					// An index record holds space-separated fields: question number, data
    	   					// file number, byte offset, record size and a hex sync value. A
    	   					// malformed record throws NumberFormatException, which is not caught
    	   					// here.
    	   					sRecord = sResult.split(" ");
    	   					int iQuesNo = Integer.parseInt(sRecord[0]);
    	   					int iNFileNo = Integer.parseInt(sRecord[1]);
    	   					long iAllignToOffSet = Integer.parseInt(sRecord[2]);
    	   					long iQRecSize = Integer.parseInt(sRecord[3]);
    	   					String sSync = sRecord[4];
    	   					int iSync = Integer.parseInt(sSync,16);
    	   					OnWriteOnLineQuestionAndAnswer(TableQuestion,iNFileNo,iAllignToOffSet,iQRecSize,iFileNo,iQFileNo,bMockTest);
									inp.close();
				} catch (IOException e) {
						e.printStackTrace();
				}
	}

	
	void OnWriteOnLineQuestionAndAnswer(SqlTableQuestion TableQuestion,final int iQFile,final long AalignOffSet,final long iQSize,final int iFileNo,final int iQFileNo,final boolean bMockTest)
    {
			YagnaEncryption enc = new YagnaEncryption();
			enc.b_BypassEncr = true;
			enc.EncryptDataStreamInit("STREAM_KEY_PLACEHOLDER",(byte)5);
			String sName = YagnaGlobalVars.sProjDir+"/"+String.format("%04X%04X", iFileNo,iQFileNo); 
  			// The data file is named by the record's file number in four hex digits and sits in
  			// the same directory as the index file.
  			String sDataFile = sName+"/"+String.format("%04X", iQFile);
  			// image references in the texts point into the question's directory
  			String sImgSrc = "<img src=\""+ YagnaGlobalVars.sImageRootDir+sName+"/";
    		try {
    			FileInputStream inp = new FileInputStream(sDataFile); 
					// AalignOffSet is a byte offset from the start of the data file.
					inp.skip(AalignOffSet);
       				int iQ_LEN,iNoOfOptions;
        			int i,iA_LEN[],iA_LEN1[];
					String sResult;
					String sA_LEN[],sF_MAX_MARKS;
					iA_LEN = new int[6];
					iA_LEN1 = new int[2];
        			sA_LEN = new String[6]; 
					// 125-character record header holding the field lengths
					sResult = enc.FileReadUniCodeString(inp,YagnaConfiguration.YI_QFILE_SUBHEADER1*YagnaCommonLibs.sizeof(char.class));
					sResult = sResult.substring(0, YagnaConfiguration.YI_QFILE_SUBHEADER1);
					sResult = sResult.replace("\n", "");
					String []sHeader;
					// The header holds 16 space-separated numbers: option count, question length,
					// six choice lengths, two values not kept, two explanation lengths, answer
					// length, mark length, negative mark length and one more value not kept.
					sHeader = sResult.split(" ");
					iNoOfOptions = Integer.parseInt(sHeader[0]);
       				iQ_LEN	 =  Integer.parseInt(sHeader[1]); 	
					sA_LEN[0]= sHeader[2];
					iA_LEN[0] =  Integer.parseInt(sA_LEN[0]);	 
					sA_LEN[1] = sHeader[3];
					iA_LEN[1] =  Integer.parseInt(sA_LEN[1]);	 
					sA_LEN[2] = sHeader[4];
					iA_LEN[2] =  Integer.parseInt(sA_LEN[2]);	 
					sA_LEN[3] = sHeader[5];
					iA_LEN[3] =  Integer.parseInt(sA_LEN[3]);	 
					sA_LEN[4] = sHeader[6];
					iA_LEN[4] =  Integer.parseInt(sA_LEN[4]);	 
					sA_LEN[5] = sHeader[7];
					iA_LEN[5] =  Integer.parseInt(sA_LEN[5]);	 
       				Integer.parseInt(sHeader[8]);
       				Integer.parseInt(sHeader[9]);
					iA_LEN1[0] =  Integer.parseInt(sHeader[10]);	 
					iA_LEN1[1] =  Integer.parseInt(sHeader[11]);	 
					int iA_LEN2 =  Integer.parseInt(sHeader[12]);	
					int iMarksLen = Integer.parseInt(sHeader[13]);
					int iNegMarksLen = Integer.parseInt(sHeader[14]);
					Integer.parseInt(sHeader[15]);

	                    ////////////////////Q////////////////////
	    				String sQName = enc.FileReadUniCodeString(inp,(iQ_LEN+1)*YagnaCommonLibs.sizeof(char.class));
	    				// Each text field is stored with one extra character after it. Reading
	    				// length + 1 characters and keeping the first length characters keeps the
	    				// stream aligned with the next field, so a question of 40 characters reads
	    				// 41.
	    				sQName = sQName.substring(0, iQ_LEN);
	    				sQName = sQName.replaceAll("<img src=\"",sImgSrc);
	    				TableQuestion.setQuestion(sQName);
	    	 	
	     	 			//////////////////// Choices /////////////////
	    				for(i=0;i<iNoOfOptions; i++)
	    				{
	    					// iNoOfOptions must not exceed six, the size of iA_LEN.
	    					int iCNo = iA_LEN[i];
		   					String sChoice = enc.FileReadUniCodeString(inp,(iCNo+1)*YagnaCommonLibs.sizeof(char.class));
		   					sChoice = sChoice.substring(0, iCNo);
		   					sChoice = sChoice.replaceAll("<img src=\"",sImgSrc);
		   					TableQuestion.setQOption(i,sChoice);
	    				}
	    				// the page always shows four choices
	    				for(;i<YagnaConfiguration.MAX_QOBJ_OPTION;i++)
	    					TableQuestion.setQOption(i,"");

	    	////////////////////Expln Correct////////////////////
	    				for(i=0 ;i<2;i++)
	    				{
    						// A length of zero or less means the field is absent from the file, so
    						// nothing is read and the stream stays at the next field.
    						if(iA_LEN1[i]<=0)
    						{
    							TableQuestion.setDetailAnswer(i,"");
	    						continue;
    						}
	   		    			String sResultExArray = enc.FileReadUniCodeString(inp,(iA_LEN1[i]+1)*YagnaCommonLibs.sizeof(char.class));
	   		    			sResultExArray = sResultExArray.substring(0, iA_LEN1[i]);
	   		    			sResultExArray = sResultExArray.replaceAll("<img src=\"",sImgSrc);
		    				TableQuestion.setDetailAnswer(i,sResultExArray);
	    				}	    			
	    		            		
	             ////////////////////CA////////////////////
	    				String sC_AName = enc.FileReadUniCodeString(inp,(iA_LEN2+1)*YagnaCommonLibs.sizeof(char.class));
	    				// The correct answer and both mark values are stored as text, without
	    				// parsing.
	    				sC_AName = sC_AName.substring(0, iA_LEN2);
			            TableQuestion.setAnswer(sC_AName);
		////////////////////Q mark////////////////////
	    				sF_MAX_MARKS= enc.FileReadUniCodeString(inp,(iMarksLen+1)*YagnaCommonLibs.sizeof(char.class));
	    				sF_MAX_MARKS = sF_MAX_MARKS.substring(0, iMarksLen);
	  			        TableQuestion.setfMarks(sF_MAX_MARKS);

		////////////////////Q Neg mark////////////////////
	    				sF_MAX_MARKS= enc.FileReadUniCodeString(inp,(iNegMarksLen+1)*YagnaCommonLibs.sizeof(char.class));
	    				sF_MAX_MARKS = sF_MAX_MARKS.substring(0, iNegMarksLen);
	  			        TableQuestion.setfNegMarks(sF_MAX_MARKS);

	    				inp.close();
    			} catch (IOException e) {
							e.printStackTrace();
    			}
	}

	int OnQBaseHeaderParserSize(FileInputStream inp)
	{
  		// The 4096-byte buffer only ever receives the first two bytes, which are consumed before
  		// the main header parser runs.
  		byte[] buffer = new byte[4096];
		try {
			inp.read(buffer,0,2);
		    		YagnaCommonLibs commonLibs = new YagnaCommonLibs(context);
		    		commonLibs.OnYIFileMainHeaderParser(inp,false,true,false,false,false);
		    		// skip the 64-character block that follows the main header
		    		inp.skip(YagnaConfiguration.YI_QMFILE_SUBHEADER1*YagnaCommonLibs.sizeof(char.class));
		    		
				} catch (IOException e) {
					e.printStackTrace();
				}
  		// The return value is always 0, including after an IOException.
  		return 0;	
	}
	
}
