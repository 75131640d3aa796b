/*
 * Encrypts UTF-8 text with an RSA public key given as Base64 X.509 text, using PKCS#1 v1.5
 * padding, and returns Base64 ciphertext, or null on any failure after printing the stack trace.
 */
package drarorel.avenues.utility;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtility {

	public static String encrypt(String plainText,String publicKeyText){
		try{
			byte[] decoded = Base64.decode(publicKeyText,Base64.DEFAULT);
			X509EncodedKeySpec x509key = new X509EncodedKeySpec(decoded);
			KeyFactory kf = KeyFactory.getInstance("RSA");
			PublicKey key = kf.generatePublic(x509key);
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			cipher.getBlockSize();
			cipher.getAlgorithm();
			cipher.getParameters();

			// With this padding the input can be at most the key size in bytes minus 11, for
			// example 245 bytes for a 2048-bit key; longer text throws and ends in the null
			// return.
			byte[] cipherText = cipher.doFinal(plainText.getBytes("UTF-8"));
			String encodedBytes = Base64.encodeToString(cipherText,Base64.DEFAULT);
			return encodedBytes;
		}catch(Exception e){e.printStackTrace();}
		return null;
	}

}
