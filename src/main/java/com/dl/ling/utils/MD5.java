/*
 * Hashes a string's UTF-8 bytes with MD5 and returns lowercase hex, or null for null input or any
 * exception.
 */
package com.dl.ling.utils;

import java.security.MessageDigest;

/**
 * MD5 摘要
 */
public class MD5 {

    /**
     * 返回 32 位小写十六进制摘要；出错时返回 null
     */
    public static String getStringMD5(String value) {
        if (value == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking to 0–255 keeps negative bytes as exactly two hex digits, for example -1
                // becomes "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
