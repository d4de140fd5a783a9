/*
 * Holds cipher transformation names and an MD5 helper that turns a string into its 32-character
 * lowercase hex digest.
 */
package com.quavanor.huizhaoquan.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密相关工具类
 */
public class CryptoUtils {
    /**
     * These use ECB mode with NoPadding, so data used with them must already be a whole number of
     * cipher blocks long.
     */
    public static String desTransformation = "DES/ECB/NoPadding";
    public static String desedeTransformation = "DESede/ECB/NoPadding";
    public static String aesTransformation = "AES/ECB/NoPadding";

    /**
     * 对字符串做md5处理,并转换成可读的十六进制字符串
     *
     * @param value 需要进行md5处理的字符串
     * @return 处理完成的可读字符串
     */
    public static String md5(String value) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the digest of non-ASCII text
            // depends on that encoding.
            byte[] data = md5.digest(value.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : data) {
                // Masking with 0xff maps the signed byte to 0..255, so byte -1 becomes "ff" rather
                // than "ffffffff".
                String temp = Integer.toHexString(b & 0xff);
                // Single-digit values get a leading zero so every byte yields two characters: 10
                // gives "a", which is written as "0a".
                if (temp.length() == 1) {
                    sb.append("0" + temp);
                } else {
                    sb.append(temp);
                }
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

}
