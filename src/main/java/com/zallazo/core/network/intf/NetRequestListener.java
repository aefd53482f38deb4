package com.zallazo.core.network.intf;

import org.json.JSONObject;

/**
 * Callbacks for one request, told apart by requestName. A failure carries both a Throwable and an
 * errdCode; ERROR_CODE_NO_NETWORK is the errdCode value kept for the no-network case.
 */
public interface NetRequestListener {
  /**
   * 无网络状况时的错误码
   */
  public static final int ERROR_CODE_NO_NETWORK = 99999;

  /**
   * interface method
   * request did start invoke it before making request
   *
   * @param requestName the request unique name
   */
  public void requestDidStart(String requestName);

  /**
   * interface method
   * request did failed when the server return error message
   *
   * @param requestName the request unique name
   * @param error       network error
   * @param errdCode    error code
   * @param errdMessage error message
   */
  public void requestDidFailed(String requestName, Throwable error,
      int errdCode, String errdMessage);

  /**
   * interface method
   * request did success when the server return valid message
   *
   * @param requestName the request unique name
   * @param jsonResult  the JSON object of the response data
   */
  public void requestDidSuccess(String requestName, JSONObject jsonResult);

  /**
   * interface method
   * request has cancelled
   *
   * @param requestName the request unique name
   */
  public void requestDidCancel(String requestName);

  /**
   * interface method
   * return the loading progress
   * this api is used for the file upload or file download
   * you can use this to implement the service
   *
   * @param loadedData the size of loaded data
   * @param totalData  the size of total data
   */
  public void requestLoading(long loadedData, long totalData);
}
