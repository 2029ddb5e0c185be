/*
 * Holds shared string constants: values naming the reminder and routine activities, and keys for
 * intent extras passed between screens.
 */
package com.galvario.alphabats.util;

public class Intent_Extras {
    //Intent values
    public static final String REMINDER_ACTIVITY = "REMINDER";
    public static final String ROUTINE_ACTIVITY = "ROUTINE";

    //Intent Extras values
    public static final String KEY_LIST_NAME = "LIST_NAME";
    public static final String KEY_ACTIVITY = "ACTIVITY_VALUE";
    public static final String REMINDER_ACTIVITY_FROM_SET = "REMINDER_FROM_SET";


}
