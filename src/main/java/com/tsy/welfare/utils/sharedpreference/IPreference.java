package com.tsy.welfare.utils.sharedpreference;

/**
 * A key/value store kept in one preference file. A missing string reads as "", a missing boolean
 * as false.
 */
public interface IPreference {

    void put(String key, String value);

    void put(String key, boolean value);

    String getString(String key);

    boolean getBoolean(String key);

    void remove(String key);
}
