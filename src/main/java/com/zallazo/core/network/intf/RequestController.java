package com.zallazo.core.network.intf;

/**
 * Request controllers implement this so they can skip work that is not needed while their screen
 * is paused or hidden.
 */
public interface RequestController {
  /**
   * request controller should implement this interface
   * <p/>
   * when current action is pause or an view be obscured
   * this method will be invoked
   * that can help to reduce the executing times of the unnecessary code
   */
  public void onContextPause();
}
