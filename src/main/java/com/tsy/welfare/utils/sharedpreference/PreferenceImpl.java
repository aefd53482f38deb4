/*
 * Wraps one private SharedPreferences file, chosen by name through the static factories, in the
 * IPreference methods; each call makes a new wrapper, and writes go through apply.
 */
package com.tsy.welfare.utils.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * IPreference over one SharedPreferences file: the default store, or a named one such as
 * PreferenceConstant.FILE_USER_INFO.
 */
public class PreferenceImpl implements IPreference {

    /**
     * File used when no name is given; it differs from the default store that PreferenceTool uses.
     */
    private static final String DEFAULT_FILE_NAME = "tsy_preference";

    private SharedPreferences mPreferences;

    private PreferenceImpl(Context context, String fileName) {
        // Taking the application context keeps no Activity alive, and MODE_PRIVATE makes the file
        // readable only by this app.
        mPreferences = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static IPreference getPreference(Context context) {
        return getPreference(context, DEFAULT_FILE_NAME);
    }

    public static IPreference getPreference(Context context, String fileName) {
        return new PreferenceImpl(context, fileName);
    }

    @Override
    public void put(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    @Override
    public void put(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    @Override
    public boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    @Override
    public void remove(String key) {
        // Removing a key makes later reads return the defaults, "" or false.
        mPreferences.edit().remove(key).apply();
    }
}
