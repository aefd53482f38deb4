/*
 * Adds no members to java.util.Observer; implementers receive update calls from any Observable
 * they are added to.
 */
package com.tsy.welfare.wxapi;

import java.util.Observer;

public interface WXObserve extends Observer {

}
