/*
 * Names storage keys and file names as string constants.
 */
package com.tsy.welfare.common;

public class PreferenceConstants {

    /**
     * Only UMENGPUSH, TSYUUIDCOOKIE, TSYUUIDCOOKIEKEY and XIAONENG_TIMESTAMP are final. The rest
     * are mutable statics, so any code may reassign them, which changes the key every later caller
     * uses.
     */
    public static String VERSION_CODE = "versionCode";
    public static String APPTOKEN = "APPTOKEN";
    public static String NEW_APPTOKEN = "NEW_APPTOKEN";
    public static String GAME_FILE_MD5 = "GAME_FILE_MD5";
    public static String LAST_MESSAGE_ID = "LAST_MESSAGE_ID";
    public static String FILE_USER_INFO = "user_info";
    public static String USER_PHONE = "user_phone";
    public static String USER_QQ = "user_qq";
    public static String UID = "uid";
    public static String FILE_GAMES_FOR_USER = "file_games_for_user";
    public static String GAMES_FOR_USER = "games_for_user";
    public static String GAMES_FOR_USER_DATE = "games_for_user_date";
    public static String API_HOST = "api_host";
    public static String PASSPORT_HOST = "passport_host";
    public static String PAY_HOST = "pay_host";

    public static String OVERLAY_PERMISSON = "overlay_permisson";
    public static final String UMENGPUSH = "umeng_push";

    public static final String TSYUUIDCOOKIE = "TSYUUIDCOOKIE";
    public static final String TSYUUIDCOOKIEKEY = "TSYUUID";
    public static final String XIAONENG_TIMESTAMP="xiaoneng_timestamp";

}
