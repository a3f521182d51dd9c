/*
 * Formats a date as "dd.MM.yyyy HH:mm:ss Z" in the device's current default time zone. A null date
 * or any failure yields an empty string. Below API level O the shared SimpleDateFormat is used;
 * from O on, java.time does the formatting.
 */
package app.events3;

import android.os.Build;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Utility functions for date-related operations
 */
public final class DateUtils {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss Z", Locale.US);

    public static String formatDate(Date date) {
        if (date == null) {
            return "";
        }
        try {
            // The zone is reset on every call so that a change of the default zone is picked up by
            // the shared formatter.
            dateFormat.setTimeZone(TimeZone.getDefault());
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return dateFormat.format(date);
            } else {
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss Z");

                // convert date to ZonedDateTime
                long epochSeconds = TimeUnit.MILLISECONDS.toSeconds(date.getTime());
                // Dropping the milliseconds loses nothing, because the pattern has no fraction of
                // a second; 1700000000123 ms becomes 1700000000 s.
                Instant instant = Instant.ofEpochSecond(epochSeconds);
                ZonedDateTime zonedDateTime = ZonedDateTime.ofInstant(instant, ZoneId.of(TimeZone.getDefault().getID()));
                return formatter.format(zonedDateTime);
            }
        } catch (java.lang.AssertionError e) {
            Logger2.info("AssertionError occurred while parsing Date to String");
            return "";
        } catch (Exception e2) {
            Logger2.info("Exception occurred while parsing Date to String");
            return "";
        }
    }
}
