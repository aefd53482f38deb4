/*
 * A checked exception whose getMessage returns the string passed to the constructor, which is held
 * in its own field.
 */
package com.tsy.welfare.network.exception;

public class PublishLimitException extends Exception {

  private String mMessage;

  public PublishLimitException(String message) {
    this.mMessage = message;
  }

  @Override
  public String getMessage() {
    return mMessage;
  }
}
