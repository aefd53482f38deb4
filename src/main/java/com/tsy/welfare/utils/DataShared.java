/*
 * Wraps one SharedPreferences file, tsy_share.xml unless another name is given, with a staged edit
 * cycle. beginEdit creates the editor, persistent and rePersistent stage changes, and endEdit
 * writes them synchronously with commit. Any staging call made before beginEdit throws
 * NullPointerException, because editor starts null.
 */
package com.tsy.welfare.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class DataShared {

    public static final String PREFERENCE_NAME = "tsy_share.xml";
    private SharedPreferences.Editor editor;
    public Context context;
    private SharedPreferences sp;

    public DataShared(Context context) {
        this.context = context;
        sp = context.getSharedPreferences(PREFERENCE_NAME,
                context.MODE_PRIVATE);
    }

    public DataShared(Context context, String preferenceName) {
        this.context = context;
        sp = context.getSharedPreferences(preferenceName,
                context.MODE_PRIVATE);
    }

    public void beginEdit() {
        editor = sp.edit();
    }

    public void persistent(String key, String value) {
        editor.putString(key, value);
    }

    public void persistent(String key, int value) {
        editor.putInt(key, value);
    }

    public void rePersistent(String key) {
        editor.remove(key);
    }

    public void endEdit() {
        editor.commit();
    }

    /**
     * Returns an empty string when the key is absent, so use contains to tell a missing key from a
     * stored empty value.
     */
    public String getValue(String key) {
        return sp.getString(key, "");
    }

    public boolean contains(String key) {
        return sp.contains(key);
    }

}
