/*
 * Every instance reads the same private file, session, which the tests also open directly; keys
 * that were never written give the defaults en and false.
 */
package com.fenranor.keyboards.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings, in one SharedPreferences file.
 */
public class SessionManager {

    private final SharedPreferences preferences;

    public SessionManager(Context context) {
        preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public String getLanguage() {
        return preferences.getString("language", "en");
    }

    public boolean getRemoveAds() {
        return preferences.getBoolean("remove_ads", false);
    }

    public void setSpeechToText(boolean enabled) {
        // apply() writes to disk in the background, but reads through this instance see the new
        // value at once.
        preferences.edit().putBoolean("speech_to_text", enabled).apply();
    }
}
