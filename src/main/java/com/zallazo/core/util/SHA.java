/*
 * Encodes src as UTF-8, hashes it with SHA-1, and returns the 20-byte digest as 40 hex characters
 * through StrMD5.toHex.
 */
package com.zallazo.core.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 digest as lower-case hex.
 */
public class SHA {

  public static String getSHA1(String src) throws NoSuchAlgorithmException {
    MessageDigest digest = MessageDigest.getInstance("SHA-1");
    return StrMD5.toHex(digest.digest(src.getBytes(Charset.forName("UTF-8"))));
  }
}
