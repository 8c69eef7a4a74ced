/*
 * Hashes the passphrase once with SHA-256 and takes bytes 0 to 15 as the AES key and bytes 16 to
 * 31 as the IV. It then encrypts the text's UTF-8 bytes with PKCS5 padding and returns single-line
 * Base64.
 */
package app.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128/CBC encryption of a text under a passphrase. The key and IV are the two halves of the
 * passphrase's SHA-256, so the same text and passphrase always give the same Base64 result, which
 * the server can compare or decrypt.
 */
public class Crypto {

    public static String encrypt(String passphrase, String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(passphrase.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOfRange(digest, 0, 16), "AES"),
                    new IvParameterSpec(Arrays.copyOfRange(digest, 16, 32)));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // A missing algorithm or a rejected key surfaces as an unchecked
            // IllegalStateException, so encrypt declares no checked exception.
            throw new IllegalStateException(e);
        }
    }
}
