package com.taldeza.spiralphoto.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    private static AppPreferences instance; // Singleton instance
    private final String prefName = "SHARED_PREF";
    private final String firstLaunchKey = "IS_FIRST_LAUNCH";
    private final String rateClickedKey = "RATE_CLICKED";

    // Private constructor to prevent instantiation
    private AppPreferences() {
    }

    // Public method to get the Singleton instance
    public static AppPreferences getInstance() {
        // Not synchronized, so concurrent first calls could create two instances; harmless because
        // the class holds only constant keys.
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    // Method to get the SharedPreferences object
    private SharedPreferences getPrefs(Context context) {
        // Every call reads the same private file, so any Context of this app sees the same values.
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    // Set first launch value
    public void setFirstLaunch(Context context, boolean isFirstLaunch) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean(firstLaunchKey, isFirstLaunch);
        // apply() writes asynchronously, so the new value is visible in memory at once but may not
        // yet be on disk.
        editor.apply();
    }

    // Check if it is the first launch
    public boolean isFirstLaunch(Context context) {
        // Returns true until setFirstLaunch stores a value, so a fresh install counts as a first
        // launch.
        return getPrefs(context).getBoolean(firstLaunchKey, true); // Default true
    }

    // Set rate clicked status
    public void setRateClicked(Context context, boolean isRateClicked) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean(rateClickedKey, isRateClicked);
        editor.apply();
    }

    // Check if rate button was clicked
    public boolean isRateClicked(Context context) {
        return getPrefs(context).getBoolean(rateClickedKey, false); // Default false
    }
}
