/*
 * Encrypts bytes under an RSA public key supplied as Base64 X.509 text, and Base64-encodes the
 * ciphertext on a single line.
 */
package com.lg.sweetjujubeopera.utlis;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSACrypt {

    /**
     * RSA/ECB/PKCS1Padding with a Base64 X.509 public key.
     */
    public static byte[] encryptByPublicKey(byte[] data, String publicKey) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS#1 v1.5 padding uses 11 bytes, so a 1024-bit key takes at most 128 − 11 = 117 bytes
        // of data; more makes doFinal throw.
        return cipher.doFinal(data);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
