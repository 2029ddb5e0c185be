/*
 * Reads and writes small values in Android SharedPreferences files, all opened in MODE_PRIVATE. An
 * instance carries one file name and key from its constructor, and only clearSharedPreference,
 * removeValue, getValue and save use them. The other methods use fixed file and key names from
 * constants or literals, and several are static so no instance is needed. Diamond counts are kept
 * per profile: the profile number stored under name_profile selects one of four files. Each getter
 * returns a fixed default when its key has never been written.
 */
package com.galvario.alphabats;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreference {

    /**
     * These fields are public and mutable, so reassigning them sends the instance's int methods to
     * a different file or key.
     */
    public String PREFS_NAME;
    public String PREFS_KEY;

    /**
     * Only getDialogNoShow assigns this field.
     */
    private SharedPreferences sharedPrefisShow;
    public static final String PREFS_NAME_ISSHOWNEWAPP = "pref_name_isshownewapp";
    public static final String PREFS_KEY_ISSHOWNEWAPP = "pref_key_isshownewapp";

    public static final String PREFS_NAME_ADFREE = "pref_name_adfree";
    public static final String PREFS_KEY_ADFREE = "pref_key_adfree";

    /**
     * This class only reads the language and profile files; none of its methods writes them.
     */
    private final String PREF_NAME_LANGUAGE = "name_language";
    private final String PREF_KEY_LANGUAGE = "key_language";

    private final String PREF_NAME_PROFILE = "name_profile";
    private final String PREF_KEY_PROFILE = "key_profile";


    /**
     * There are four file and key pairs, one for each profile from 1 to 4, and the two diamond
     * methods choose between them.
     */
    public static final String PREF_NAME_DIAMOND_COUNT_1 = "name_diamond_count_p1";
    public static final String PREF_KEY_DIAMOND_COUNT_1 = "key_diamond_count_p1";

    public static final String PREF_NAME_DIAMOND_COUNT_2 = "name_diamond_count_p2";
    public static final String PREF_KEY_DIAMOND_COUNT_2 = "key_diamond_count_p2";

    public static final String PREF_NAME_DIAMOND_COUNT_3 = "name_diamond_count_p3";
    public static final String PREF_KEY_DIAMOND_COUNT_3 = "key_diamond_count_p3";

    public static final String PREF_NAME_DIAMOND_COUNT_4 = "name_diamond_count_p4";
    public static final String PREF_KEY_DIAMOND_COUNT_4 = "key_diamond_count_p4";

    public static final String PREF_NAME_IS_SUBSCRIBED = "name_is_subscribed";
    public static final String PREF_KEY_IS_SUBSCRIBED = "key_is_subscribed";


    public static final String PREFS_NAME_LANG = "pref_name_lang";
    public static final String PREFS_KEY_LANG = "pref_key_lang";

    public static final String PREFS_NAME_SOUND = "pref_name_sound";
    public static final String PREFS_KEY_SOUND = "pref_key_sound";

    public static final String PREF_NAME_DATE = "challenge_date_name";
    public static final String PREF_KEY_DATE = "challenge_date_key";

    public static final String PREF_NAME_FIRST_TIME = "first_time_name";
    public static final String PREF_KEY_FIRST_TIME = "first_time_key";


    public static final String PREF_NAME_PLAY = "PLAY";
    public static final String PREF_KEY_PLAY = "PASS";

    public static final String PREF_NAME_FIRST_TIME_PP = "name_first_time_pp";
    public static final String PREF_KEY_FIRST_TIME_PP = "key_first_time_pp";

    public static final String PREF_NAME_SOUND = "name_sound";
    public static final String PREF_KEY_SOUND = "key_sound";

    public static final String PREFS_NAME_NS = "pref_name_nevershow";
    public static final String PREFS_KEY_NS = "pref_key_nevershow";

    public static final String PREF_NAME_STORAGE_PERMISSION_NEVER = "name_storage_permission_no";
    public static final String PREF_KEY_STORAGE_PERMISSION_NEVER = "key_storage_permission_no";

    /**
     * The name and key are stored unchecked. Two instances built with the same name share one
     * preferences file.
     */
    public SharedPreference(String name, String key) {
        PREFS_NAME = name;
        PREFS_KEY = key;
    }

    /**
     * clear() removes every key in the PREFS_NAME file, not just PREFS_KEY, so values that other
     * instances saved in the same file are lost too. commit() writes synchronously, and its
     * boolean result is ignored.
     */
    public void clearSharedPreference(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Only PREFS_KEY is removed; afterwards getValue returns its default of 0.
     */
    public void removeValue(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.remove(PREFS_KEY);
        editor.commit();
    }

    /**
     * A saved 0 and a missing key both read as 0.
     */
    public int getValue(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPrefs.getInt(PREFS_KEY, 0);
    }

    /**
     * commit() means the write has reached storage before save returns.
     */
    public void save(Context context, int value) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = settings.edit();
        editor.putInt(PREFS_KEY, value);
        editor.commit();
    }

    /**
     * This method ignores the instance's name and key: PREFS_NAME_ADFREE is used as both the file
     * name and the key, and PREFS_KEY_ADFREE is never read. getValueBool reads the same pair, so
     * the two methods must stay in step.
     */
    public void saveBoolean(Context context, boolean value) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences(PREFS_NAME_ADFREE, Context.MODE_PRIVATE);
        editor = settings.edit();

        editor.putBoolean(PREFS_NAME_ADFREE, value);
        editor.commit();
    }

    /**
     * The default is false when the flag has never been saved.
     */
    public boolean getValueBool(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(PREFS_NAME_ADFREE, Context.MODE_PRIVATE);
        return sharedPrefs.getBoolean(PREFS_NAME_ADFREE, false);
    }

    /**
     * The default is false until setDialogNoShow stores true.
     */
    public boolean getDialogNoShow(Context context) {
        sharedPrefisShow = context.getSharedPreferences(PREFS_NAME_ISSHOWNEWAPP, Context.MODE_PRIVATE);
        return sharedPrefisShow.getBoolean(PREFS_KEY_ISSHOWNEWAPP, false);
    }

    /**
     * apply() updates the in-memory copy at once and writes to storage in the background.
     */
    public void setDialogNoShow(Context context, boolean value) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences(PREFS_NAME_ISSHOWNEWAPP, Context.MODE_PRIVATE);
        editor = settings.edit();

        editor.putBoolean(PREFS_KEY_ISSHOWNEWAPP, value);
        editor.apply();
    }

    /**
     * The default is true when no language value has been stored.
     */
    public boolean getStatsLanguageUsa(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(PREF_NAME_LANGUAGE, Context.MODE_PRIVATE);
        return sharedPrefs.getBoolean(PREF_KEY_LANGUAGE, true);
    }

    public void saveDiamodCount(Context context, int count) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        // The profile is read on each call, so switching profiles changes which file later saves
        // go to.
        int currentProfile = getSelectedProfile(context);

        // These initial values are the fallback for any profile outside 1 to 4. For example, a
        // stored profile of 0 or 5 saves into name_diamond_count_p1 under key_diamond_count_p1.
        String prefName = PREF_NAME_DIAMOND_COUNT_1;
        String prefKey = PREF_KEY_DIAMOND_COUNT_1;

        switch (currentProfile) {
            case 1:
                prefName = PREF_NAME_DIAMOND_COUNT_1;
                prefKey = PREF_KEY_DIAMOND_COUNT_1;
                break;
            case 2:
                prefName = PREF_NAME_DIAMOND_COUNT_2;
                prefKey = PREF_KEY_DIAMOND_COUNT_2;
                break;
            case 3:
                prefName = PREF_NAME_DIAMOND_COUNT_3;
                prefKey = PREF_KEY_DIAMOND_COUNT_3;
                break;
            case 4:
                prefName = PREF_NAME_DIAMOND_COUNT_4;
                prefKey = PREF_KEY_DIAMOND_COUNT_4;
                break;
        }

        settings = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        editor = settings.edit();

        // The count is stored as given, and nothing stops it from being negative.
        editor.putInt(prefKey, count);
        editor.apply();
    }

    public int getDiamodCount(Context context) {
        int currentProfile = getSelectedProfile(context);
        // This switch must map profiles exactly as saveDiamodCount does; otherwise reads and
        // writes would go to different files.
        String prefName = PREF_NAME_DIAMOND_COUNT_1;
        String prefKey = PREF_KEY_DIAMOND_COUNT_1;
        switch (currentProfile) {
            case 1:
                prefName = PREF_NAME_DIAMOND_COUNT_1;
                prefKey = PREF_KEY_DIAMOND_COUNT_1;
                break;
            case 2:
                prefName = PREF_NAME_DIAMOND_COUNT_2;
                prefKey = PREF_KEY_DIAMOND_COUNT_2;
                break;
            case 3:
                prefName = PREF_NAME_DIAMOND_COUNT_3;
                prefKey = PREF_KEY_DIAMOND_COUNT_3;
                break;
            case 4:
                prefName = PREF_NAME_DIAMOND_COUNT_4;
                prefKey = PREF_KEY_DIAMOND_COUNT_4;
                break;
        }

        SharedPreferences sharedPrefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // Each profile's default is 5. For example, a new profile 3 reads 5 from
        // name_diamond_count_p3 until a count is saved there.
        return sharedPrefs.getInt(prefKey, 5);
    }

    public static void saveFirstTimePlayPass(Context context, boolean result) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences(PREF_NAME_FIRST_TIME_PP, Context.MODE_PRIVATE);
        editor = settings.edit();

        editor.putBoolean(PREF_KEY_FIRST_TIME_PP, result);
        editor.apply();
    }

    public static boolean getFirstTimePlayPass(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(PREF_NAME_FIRST_TIME_PP, Context.MODE_PRIVATE);
        // The default is true, so the first check reports a first time until false is saved.
        return sharedpreferences.getBoolean(PREF_KEY_FIRST_TIME_PP, true);
    }

    public static void setPlayPass(Context context, boolean played) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences(PREF_NAME_PLAY, Context.MODE_PRIVATE);
        editor = settings.edit();

        editor.putBoolean(PREF_KEY_PLAY, played);
        editor.apply();
    }

    public static boolean getPlayPass(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(PREF_NAME_PLAY, Context.MODE_PRIVATE);
        // The default is false until setPlayPass stores true.
        return sharedpreferences.getBoolean(PREF_KEY_PLAY, false);
    }

    public static void setPromoteCode(Context context, int code) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        // The promote code and the buy choice share the SCORE file under the keys CODE and BUY;
        // each defaults to 0.
        settings = context.getSharedPreferences("SCORE", Context.MODE_PRIVATE);
        editor = settings.edit();

        editor.putInt("CODE", code);
        editor.apply();
    }

    public static int getPromoteCode(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("SCORE", Context.MODE_PRIVATE);
        return sharedpreferences.getInt("CODE", 0);
    }

    public static void setBuyChoise(Context context, int code) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences("SCORE", Context.MODE_PRIVATE);
        editor = settings.edit();

        editor.putInt("BUY", code);
        editor.apply();
    }

    public static int getBuyChoise(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("SCORE", Context.MODE_PRIVATE);
        return sharedpreferences.getInt("BUY", 0);
    }

    public void saveRoutineDate(Context context, String text) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = context.getSharedPreferences(PREF_NAME_DATE, Context.MODE_PRIVATE);
        editor = settings.edit();
        // The text is stored as given, without parsing.
        editor.putString(PREF_KEY_DATE, text);
        editor.apply();
    }

    public void saveSettingFirstTime(Context context, boolean result) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences(PREF_NAME_FIRST_TIME, Context.MODE_PRIVATE);
        editor = settings.edit();

        editor.putBoolean(PREF_KEY_FIRST_TIME, result);
        editor.apply();
    }

    public boolean getSettingFirstTime(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(PREF_NAME_FIRST_TIME, Context.MODE_PRIVATE);
        // The default is true until saveSettingFirstTime stores false.
        return sharedpreferences.getBoolean(PREF_KEY_FIRST_TIME, true);
    }

    public void saveStoragePermissionNever(Context context, int value) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = context.getSharedPreferences(PREF_NAME_STORAGE_PERMISSION_NEVER, Context.MODE_PRIVATE);
        editor = settings.edit();
        // getStoragePermissionNever reads this key back and returns 0 when it was never saved.
        editor.putInt(PREF_KEY_STORAGE_PERMISSION_NEVER, value);
        editor.apply();
    }

    public static int getStoragePermissionNever(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(PREF_NAME_STORAGE_PERMISSION_NEVER, Context.MODE_PRIVATE);
        return sharedpreferences.getInt(PREF_KEY_STORAGE_PERMISSION_NEVER, 0);
    }


    public int getSelectedProfile(Context context){
        SharedPreferences sharedPrefs = context.getSharedPreferences(PREF_NAME_PROFILE, Context.MODE_PRIVATE);
        // The default is profile 1 when nothing is stored, which also sends the diamond methods to
        // the profile-1 file.
        return sharedPrefs.getInt(PREF_KEY_PROFILE, 1);
    }

    public boolean getIsSubscribed(Context context){
        SharedPreferences sharedpreferences = context.getSharedPreferences(PREF_NAME_IS_SUBSCRIBED, Context.MODE_PRIVATE);
        // The default is false when the subscription flag has never been stored.
        return sharedpreferences.getBoolean(PREF_KEY_IS_SUBSCRIBED, false);
    }

}
