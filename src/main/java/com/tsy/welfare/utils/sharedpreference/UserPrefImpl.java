/*
 * Process-wide wrapper around the private "user_info" SharedPreferences file. instance() builds
 * the single object lazily and opens the file through the application instance. The typed put and
 * get methods then read and write that one file. Writes use apply(), which updates the in-memory
 * copy at once and saves to disk in the background.
 */
package com.tsy.welfare.utils.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.tsy.welfare.app.TSYWelfareApplication;

public class UserPrefImpl {

    private static UserPrefImpl mUserImpl;
    private static String FILE_NAME = PreferenceConstant.FILE_USER_INFO;
    private SharedPreferences mUserPref;

    private UserPrefImpl() {
        mUserPref = TSYWelfareApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Double-checked creation: the outer null test skips locking once the object exists, and the
     * inner test stops two racing threads from both constructing one.
     */
    public static UserPrefImpl instance() {
        if (mUserImpl == null) {
            synchronized (UserPrefImpl.class) {
                if (mUserImpl == null) {
                    mUserImpl = new UserPrefImpl();
                }
            }
        }
        return mUserImpl;
    }

    public void putString(String name, String value) {
        mUserPref.edit().putString(name, value).apply();
    }

    public void remove(String key) {
        mUserPref.edit().remove(key).apply();
    }

    public void clear() {
        mUserPref.edit().clear().apply();
    }

    public String getString(String key) {
        // A missing key reads as "", so an absent value and a stored empty string look the same.
        // The other getters do the same with 0 and false.
        return mUserPref.getString(key, "");
    }

    public void putInteger(String name, int value) {
        mUserPref.edit().putInt(name, value).apply();
    }

    public int getInteger(String key) {
        return mUserPref.getInt(key, 0);
    }

    public void putBoolean(String name, boolean value) {
        mUserPref.edit().putBoolean(name, value).apply();
    }

    public boolean getBoolean(String key) {
        return mUserPref.getBoolean(key, false);
    }

    /**
     * Drops the singleton and its preferences handle; the next instance() call builds a new object
     * that reopens the file. Stored data is untouched, since clear() is what erases it.
     */
    public void destroy() {
        if (mUserImpl != null) mUserImpl = null;
        mUserPref = null;
    }
}
