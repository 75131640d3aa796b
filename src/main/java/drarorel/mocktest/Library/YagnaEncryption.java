/*
 * Provides a stateful XOR stream transform for file data and chained substitution ciphers for hex
 * and alphanumeric strings. EncryptDataStreamInit loads the key and resets the positions. Each
 * read and write helper then passes its buffer through EncryptDataStream, which resumes where the
 * previous call stopped, so one object must process a file in order from its start. Nothing is
 * transformed while b_BypassEncr is true, which is how initialize() leaves it.
 */
package drarorel.mocktest.Library;

import java.io.FileOutputStream;
import java.io.InputStream;

public class YagnaEncryption {
public int StreamKeyPos,StreamBlockPos,StreamBlkSize;
public byte[] StreamKey;
public boolean b_BypassEncr;

    public void initialize() {
		StreamKeyPos = 0;
		StreamBlockPos = 0;
		StreamKey = null;
		StreamBlkSize = 0;
		b_BypassEncr = true;
		EncryptDataStreamInit("STREAM_KEY_PLACEHOLDER", (byte)5);
    }
    
    /**
     * Resetting both positions makes the next EncryptDataStream call start at key byte 0.
     */
    public void EncryptDataStreamInit(String sKey,byte iBlockSize)
   	{       
   		StreamKeyPos = 0;
   		StreamBlockPos = 0;
   		StreamBlkSize = iBlockSize;
   		StreamKey = sKey.getBytes();
   	}

    void fixencryption(byte[] buf,byte iSize,byte[] sk,byte iSkSize)
   	{
		int i,k,iKeySize;

    	byte[] EncryptKey;
        int iBufSize = iSize;
        iKeySize = sk.length;
        EncryptKey = sk;
        if (!b_BypassEncr) {
            for(i=0;i<iBufSize;) {
				for(k=0;k<=iSkSize;k++) {
	                buf[i] ^= EncryptKey[k];
					i++;
				}
            }
        }

    }
    
	public void UniCodeEncryptDataStream(byte[] buf,int iSize)
	{
		EncryptDataStream(buf,iSize);
	}
    
    
	public void EncryptDataStream(byte[] buf,int iSize)
	{
		int i,iKeySize;

        iKeySize = StreamKey.length;
        if (!b_BypassEncr) {
        	// Only the XOR branch advances i; the else branch just moves on to the next key byte.
        	// With StreamBlkSize 5, bytes 0-5 use key byte 0 and byte 6 uses key byte 1. Because
        	// XOR is its own inverse, passing the output through a freshly initialised object
        	// restores the data.
        	for(i=0;i<iSize;) {
        		// each key byte covers StreamBlkSize + 1 data bytes before moving to the next one
        		if(StreamBlockPos <= StreamBlkSize)
        		{      			
        		    buf[i] ^= StreamKey[StreamKeyPos];
					i++;
					StreamBlockPos++; 
        		}
        		else
        		{
        			StreamBlockPos = 0;
        			StreamKeyPos++;
        			if(StreamKeyPos == iKeySize)
        				StreamKeyPos = 0;    			
        		}
            }
        }
	}
    
	public byte[] FileRead(InputStream istream,int iSize)
	{
		byte[] buf = new byte[iSize];
		try
		{
			istream.read(buf, 0, iSize);		
			EncryptDataStream(buf,iSize);
		}catch (Exception e) {
		}
		return buf;
	}
    
	public String FileReadString(InputStream istream,int iSize)
	{
		byte[] buf = new byte[iSize];
		try
		{
			istream.read(buf, 0, iSize);		
			EncryptDataStream(buf,iSize);
		}catch (Exception e) {
		}
		return buf.toString();
	}
	
	
	public String FileReadUniCodeString(InputStream istream,int iSize)
	{
		byte[] buf = new byte[iSize];
    	String sUniCode = "";
		try
		{
			// UTF-16LE uses two bytes per character, so 76 bytes give 38 characters; any exception
			// yields the empty string.
			istream.read(buf, 0, iSize);
			EncryptDataStream(buf,iSize);
			sUniCode = new String(buf, 0, iSize, "UTF-16LE");
		}catch (Exception e) {
		}
		return sUniCode;
	}
	
	
	public void FileWrite(FileOutputStream ostream,byte[] buf,int iSize)
	{
		try
		{
			EncryptDataStream(buf,iSize);
			ostream.write(buf, 0, iSize);
		}catch (Exception e) {
		}
	}
    
    
	public void FileWriteString(FileOutputStream ostream,String sString)
	{
		byte[] buf = sString.getBytes();
		int iSize = sString.length();
		EncryptDataStream(buf,iSize);
		try
		{
			ostream.write(buf, 0, iSize);
		}catch (Exception e) {
		}
	}
	
	
	public void EncryptHexString(byte[]  src,int size)
	{
		byte[]  dest = "0123456789ABCDEF".getBytes();
		int i,tmp, tmp1 = 0;
		// Each digit becomes (value + 1 + previous output value) mod 16, written in place; "00"
		// gives 1, then 0 + 1 + 1 = 2, so "12".
		for (i = 0; i < size; i++) {
			if (src[i] >= 65)
				tmp =  (src[i] + 10) - 65;
			else
				tmp = src[i] - 48;
			if (i==0)
				tmp= tmp + 1;
			else {
				tmp = tmp + 1;
				tmp = tmp + tmp1;
			}
			tmp1 = tmp % dest.length;
			src[i] = dest[tmp1];
		}
		int len = size;
		// src must hold at least size + 1 bytes for this terminator.
		src[len] = 0;
	} 
    
	public String DecryptHexString( String src, int size) {
		char[]  dest = new char[src.length()];
		int i, digit, tmp, tmp1 = 0;
		final String cipher = "0123456789ABCDEF";
		// Reverses EncryptHexString, wrapping negative values by adding 16 once: "12" gives 1 - 1
		// = 0, then 2 - 1 - 1 = 0, so "00".
		for (i = 0; i < size; i++) {
			if (src.charAt(i) >= 65)
				digit =  src.charAt(i) + 10 - 65;
			else
				digit = src.charAt(i) - 48;
			if (i == 0)
				tmp = digit - 1;
			else {
				tmp = digit - 1;
				tmp = tmp - tmp1;
			}
			if (tmp < 0)
				tmp = 16 + tmp;
			dest[i] = cipher.charAt(tmp);
			// the next digit is shifted by this encrypted digit
			tmp1 = digit;
		}
		return String.valueOf(dest);
	}
    

	void EncryptAsciString(byte[]  src,int size)
	{
		byte[]  dest = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".getBytes();
		int i,tmp, tmp1 = 0;
		// Maps 0-9 to 0-9, A-Z to 10-35 and a-z to 36-61, then applies the same chaining mod 62; a
		// leading 'z' gives 61 + 1 = 62, which wraps to '0'.
		for (i = 0; i < size; i++) {
			if (src[i] >= 97)
				tmp =  (src[i] + 36) - 97;
			else if (src[i] < 65)
				tmp = src[i] - 48;
			else
				tmp =  (src[i] + 10) - 65;
			if (i==0)
				tmp= tmp + 1;
			else {
				tmp = tmp + 1;
				tmp = tmp + tmp1;
			}
			tmp1 = tmp % dest.length;
			src[i] = dest[tmp1];
		}
	}
	

 }
