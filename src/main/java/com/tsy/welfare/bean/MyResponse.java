package com.tsy.welfare.bean;

import com.tsy.welfare.bean.response.SimpleResponse;

/**
 * Reply without data, e.g. of personal/info/infomodify: the same shape as SimpleResponse.
 */
public class MyResponse extends SimpleResponse {
}
