package com.tsy.welfarelib.common;

/**
 * Server addresses. Every host comes from the one setting {@code welfare.api.host} (a system
 * property); its default is the API stand-in on this machine (stubs/server).
 */
public class URLConstant {

    public static final String HOST = System.getProperty("welfare.api.host", "http://127.0.0.1:18080");

    /** ApiService */
    public static final String URL_HOST = HOST + "/";
    /** LoginService; relative "/api/..." addresses of its replies are joined to it */
    public static final String LOGIN_URL_HOST = HOST + "/api/";
    /** picture upload (feedback) */
    public static final String UPLOAD_PIC = HOST + "/upload/pic";
    /** file upload (appeal) */
    public static final String FILE_UPLOADE = HOST + "/upload/file";
    public static final String H5_HOST = HOST + "/h5/";
    public static final String URL_SERVICE_ONLINE_H5 = H5_HOST + "service.html";
    public static final String TSY_REGIEST_PROTOCL = H5_HOST + "protocol.html";

    public static final String UMENG_APP_KEY = "000000000000000000000000";
    public static final String UMENG_PUSH_SECRET = "00000000000000000000000000000000";
}
