package com.evbedor.otv.utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time strings for the TV guide and the signed DRM requests. Server times come as
 * "yyyy-MM-dd HH:mm:ss"; guide days as "yyyy-MM-dd"; times of day as "hh:mm a" (for example
 * "01:00 PM", the label of the guide's hour tabs). A string that does not parse is returned
 * unchanged.
 */
public class DateFormatter {

    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final String TIME_FORMAT = "hh:mm a";
    private static final String HOUR_FORMAT = "hh:00 a";
    private static final String DAY_NAME_FORMAT = "dd EEE";

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH);
    }

    /** The day after adding the given number of days to a "yyyy-MM-dd" day. */
    public String addDaysToDate(String date, int days) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format(DATE_FORMAT).parse(date));
            calendar.add(Calendar.DAY_OF_MONTH, days);
            return format(DATE_FORMAT).format(calendar.getTime());
        } catch (ParseException e) {
            return date;
        }
    }

    /** "yyyy-MM-dd" part of a server time. */
    public String formatDateOnly(String serverTime) {
        return reformat(serverTime, SERVER_FORMAT, DATE_FORMAT);
    }

    /** Time of day of a server time, as "hh:mm a". */
    public String formatTime(String serverTime) {
        return reformat(serverTime, SERVER_FORMAT, TIME_FORMAT);
    }

    /** Day label of a server time's day, for example "05 Mon" (the guide shows day of month and day name). */
    public String formatDayName(String serverTime) {
        return reformat(serverTime, DATE_FORMAT, DAY_NAME_FORMAT);
    }

    /** Day label of the day the given number of days after a "yyyy-MM-dd" day. */
    public String formatDayNameAfterDays(String date, int days) {
        return reformat(addDaysToDate(date, days), DATE_FORMAT, DAY_NAME_FORMAT);
    }

    /** Label of the hour a time falls in, for example "01:00 PM" for 13:45. */
    public String formatHour(Date time) {
        return format(HOUR_FORMAT).format(time);
    }

    /** Label of the hour a server time falls in. */
    public String formatHour(String serverTime) {
        return reformat(serverTime, SERVER_FORMAT, HOUR_FORMAT);
    }

    /**
     * The time of day of the given date on one fixed day (1 January 1970), to the minute, so times
     * of day can be compared whatever day they were read on.
     */
    public Date normalizeTime(Date time) {
        Calendar source = Calendar.getInstance();
        source.setTime(time);
        Calendar normalized = Calendar.getInstance();
        normalized.clear();
        normalized.set(1970, Calendar.JANUARY, 1, source.get(Calendar.HOUR_OF_DAY), source.get(Calendar.MINUTE));
        return normalized.getTime();
    }

    /** The start of an hour label such as "01:00 PM", normalized as by normalizeTime; null if it does not parse. */
    public Date toHourStart(String hourLabel) {
        try {
            return normalizeTime(format(TIME_FORMAT).parse(hourLabel));
        } catch (ParseException e) {
            return null;
        }
    }

    /** The current time in GMT in HTTP date form, for example "Mon, 05 Jun 2023 13:45:00 GMT". */
    public String getCurrentTimestamp() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    private static String reformat(String value, String fromPattern, String toPattern) {
        if (value == null) {
            return null;
        }
        try {
            return format(toPattern).format(format(fromPattern).parse(value));
        } catch (ParseException e) {
            return value;
        }
    }
}
