/*
 * Empty class; an instance carries no data beyond its type.
 */
package com.tsy.welfare.bean;

public class LoginSuccessBean {
}
