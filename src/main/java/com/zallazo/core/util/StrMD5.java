/*
 * Hashes the UTF-8 bytes of src with MD5 in the constructor and keeps the 32-character hex form
 * for getResult; SHA shares toHex.
 */
package com.zallazo.core.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest of a string, as lower-case hex (getResult).
 */
public class StrMD5 {

  private String result;

  public StrMD5(String src) throws NoSuchAlgorithmException {
    MessageDigest digest = MessageDigest.getInstance("MD5");
    result = toHex(digest.digest(src.getBytes(Charset.forName("UTF-8"))));
  }

  public String getResult() {
    return result;
  }

  static String toHex(byte[] bytes) {
    StringBuilder builder = new StringBuilder(bytes.length * 2);
    for (byte b : bytes) {
      // Masking each nibble with 0xf undoes sign extension: byte -1 (0xff) gives 15 and 15,
      // written "ff".
      builder.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
    }
    return builder.toString();
  }
}
