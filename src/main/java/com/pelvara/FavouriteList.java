package com.pelvara;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The saved favourites, kept across restarts in shared preferences: each key is the category plus
 * the entry's id, and its value is the entry's text.
 */
class FavouriteList {
    private static final String PREFS_NAME = "FavouriteList";

    private static SharedPreferences prefs(Context context) {
        // Every call reads the same private preferences file, so all callers share one set of
        // favourites.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A key is the category name followed by the entry id, as in "Love Shayari1".
     */
    static boolean isContains(Context context, String key) {
        return prefs(context).contains(key);
    }

    static void add(Context context, String key, String text) {
        // apply writes to disk later, but contains and getAll see the change at once.
        prefs(context).edit().putString(key, text).apply();
    }

    static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    static Map<String, ?> getAll(Context context) {
        return prefs(context).getAll();
    }
}
