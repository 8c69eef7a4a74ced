/*
 * Computes the MD5 of a string's bytes in the platform default charset and renders it as lowercase
 * hex. md5 does this with a lookup table, and md5Hex with Integer.toHexString plus zero padding.
 */
package com.eldaza.day.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    private static final char[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String md5(String s) {
        // MD5 yields 16 bytes, so the result is 32 characters.
        String hex = new String(bytesToHex(getMd5Digest().digest(s.getBytes())));
        return hex;
    }

    public static char[] bytesToHex(final byte[] bytes) {
        int final_len = bytes.length;
        char out[] = new char[final_len << 1];
        // two characters form the hex value.
        for (int i = 0, j = 0; i < final_len; i++) {
            // Masking before the shift keeps a negative byte from sign-extending into a bad index.
            // Byte -1 masks to 0xF0, shifts to 15 and gives 'f'; then 0x0F & -1 gives 15 and a
            // second 'f'.
            out[j++] = HEX_DIGITS[(0xF0 & bytes[i]) >>> 4];
            out[j++] = HEX_DIGITS[0x0F & bytes[i]];
        }
        return out;
    }

    private static MessageDigest getMd5Digest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Turns the checked exception into an unchecked one so callers need no try block.
            throw new RuntimeException(e);
        }
    }

    public static String md5Hex(String paramString)
    {
        // Empty or null input gives null, while a failure inside the try gives "".
        if (TextUtils.isEmpty(paramString))
            return null;
        String str1 = "";
        try
        {
            byte[] arrayOfByte1 = paramString.getBytes();
            MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
            byte[] arrayOfByte2 = localMessageDigest.digest(arrayOfByte1);
            StringBuilder localStringBuilder = new StringBuilder();
            int i = arrayOfByte2.length;
            for (int j = 0; j < i; j++)
            {
                int k = 0xFF & arrayOfByte2[j];
                String str2 = Integer.toHexString(k);
                // toHexString drops leading zeros, so byte 0x0A gives "a" and needs the "0" prefix
                // to become "0a".
                if (str2.length() < 2)
                    localStringBuilder.append("0");
                localStringBuilder.append(str2);
            }
            str1 = localStringBuilder.toString();
        }
        catch (Exception localException)
        {
        }
        return str1;
    }

}
