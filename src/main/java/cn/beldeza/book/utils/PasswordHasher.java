/*
 * Hashes a string to lowercase hex MD5, either once or twice. Both methods print the result to
 * standard output and return null if MD5 is unavailable.
 */
package cn.beldeza.book.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PasswordHasher {
    // 一次md5
    public static String md5(String pwd) {
        String result = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input gives the same hash
            // only where the charsets agree.
            messageDigest.update(pwd.getBytes());
            byte [] arrays = messageDigest.digest();
            StringBuffer sBuffer = new StringBuffer("");
            for (int i = 0; i < arrays.length; i++) {
                int b = arrays[i];
                // Java bytes are signed, so adding 256 maps -128..-1 to 128..255. For example,
                // byte -16 becomes 240, which is f0 in hex.
                if (b < 0) b += 256;
                // Values below 16 get a leading zero to keep two hex digits per byte, so 10
                // becomes 0a and the result is always 32 characters.
                if (b < 16) sBuffer.append("0");
                sBuffer.append(Integer.toHexString(b));
            }
            System.out.println("result: "+  sBuffer.toString());
            result = sBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            System.out.println("result: "+  e.toString());
        }
        return result;
    }

    // 二次md5
    public static String md5Twice(String s) {
        // The second round hashes the 32-character hex text, not the raw digest bytes.
        s = PasswordHasher.md5(s);
        String result = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(s.getBytes());
            byte [] arrays = messageDigest.digest();
            StringBuffer sBuffer = new StringBuffer("");
            for (int i = 0; i < arrays.length; i++) {
                int b = arrays[i];
                if (b < 0) b += 256; // <0的byte都加上256
                if (b < 16) sBuffer.append("0"); // 如果单个byte对应的数<16，则添0
                sBuffer.append(Integer.toHexString(b));
            }
            System.out.println("result: "+  sBuffer.toString());
            result = sBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            System.out.println("result: "+  e.toString());
        }
        return result;
    }
}
