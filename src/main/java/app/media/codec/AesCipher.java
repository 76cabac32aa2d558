/*
 * Decodes Base64 text and decrypts it with AES in CBC mode with PKCS7 padding. Any passphrase is
 * turned into a 256-bit key by hashing it with SHA-256, and every call uses the same fixed IV.
 */
package app.media.codec;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher{
    /**
     * Shared 16-byte IV used by every decrypt call; CBC needs exactly one AES block here.
     */
    public static final byte[] iv = {
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0
    };

    // Decrypts a Base64 AES/CBC message with a key derived from the SHA-256 hash of the given key string.
    public static String decrypt(String key, String message) throws GeneralSecurityException{
        try{
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = key.getBytes("UTF-8");
            digest.update(bytes, 0, bytes.length);
            // SHA-256 always yields 32 bytes, so a key string of any length becomes an AES-256
            // key.
            byte[] key1 = digest.digest();
            SecretKeySpec sks = new SecretKeySpec(key1, "AES");
            String t = sks + "";
            byte[] b = Base64.decode(message, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, sks, ivParameterSpec);
            // doFinal strips the padding; a wrong key or corrupted data typically fails here with
            // a GeneralSecurityException subtype.
            return new String(cipher.doFinal(b), "UTF-8");
        }
        catch(UnsupportedEncodingException e){
            // Rewraps the checked encoding failure so callers handle a single exception type.
            throw new GeneralSecurityException(e);
        }
    }
}
