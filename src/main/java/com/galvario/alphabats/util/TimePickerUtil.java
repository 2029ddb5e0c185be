package com.galvario.alphabats.util;

import android.os.Build;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A class containing utility methods related to TimePickers
 */
public final class TimePickerUtil {

    /**
     * getHour exists from API 23. Older versions fall back to the deprecated getCurrentHour, and
     * both give 0–23.
     */
    public static int getTimePickerHour(TimePicker timePicker) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return timePicker.getHour();
        } else {
//            noinspection deprecation
            return timePicker.getCurrentHour();
        }
    }

    /**
     * Same API 23 split as for the hour, giving minutes 0–59.
     */
    public static int getTimePickerMinute(TimePicker timePicker) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return timePicker.getMinute();
        } else {
//            noinspection deprecation
            return timePicker.getCurrentMinute();
        }
    }

    /**
     * Checks if current date falls after the provided date
     */
    public static boolean isCurrentDateAfterProvidedDate(String date) {
        // Both dates are parsed with the same day-only pattern, so the time of day is ignored. A
        // date equal to today returns false, and so does null or unparsable input.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        try {
            Date currentDate = format.parse(currentDate());
            Date providedDate = format.parse(date);
            if (providedDate.before(currentDate)) {
                // Current date comes after the provided date
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * @return the current date in dd/MM/yyyy format
     */
    public static String currentDate() {
        // Formatted in the device's default time zone.
        Date today = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        return formatter.format(today);
    }


}
