/*
 * Truncates and shifts Date values with a default-zone Calendar and turns them into localized text
 * with java.text.DateFormat. The format factories build a fresh DateFormat on each call. When
 * asked to drop the year, they rewrite the locale's pattern with a regex. The format* methods wrap
 * those factories and may set a time zone on the new instance; all but formatMonthYear return an
 * empty string for a null date. formatRelativeDay compares calendar days against startOfToday, and
 * buildDateRangeText joins a date line with either an all-day label or a range text from AppUtils.
 */
package de.elmenex.messeapp.core.tools;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.StringIds;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Util to truncate Date-Objects and format them into localized
 * date/time strings
 */

public final class DateUtils {


    /**
     * Keeps hour, minute, second and millisecond in the default zone but moves the date to the
     * epoch day, so results from different days compare by time of day alone.
     */
    public static Date toEpochStartDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.YEAR, 1970);
        cal.set(Calendar.MONTH, Calendar.JANUARY);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal.getTime();
    }

    /**
     * Clears minutes, seconds and milliseconds and keeps the hour, so 14:37:12.500 becomes
     * 14:00:00.000 in the default zone.
     */
    public static Date truncateToMinute(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    public static Date truncateToDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Calendar.add carries overflow into hours and days, and a negative count goes back in time,
     * so 90 minutes after 23:00 gives 00:30 on the next day.
     */
    public static Date addMinutes(Date date, int minutes) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MINUTE, minutes);
        return cal.getTime();
    }

    /** Steps calendar days, so a midnight stays a midnight across a daylight-saving switch. */
    public static Date addDays(Date date, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_MONTH, days);
        return cal.getTime();
    }

    /**
     * Returns an empty string for a null date or when both styles are null or NONE. A null or NONE
     * style leaves that part out, and each remaining style's code is passed to DateFormat as a
     * style constant.
     */
    public static String formatDateTime(Date date, DateStyle dateStyle, DateStyle timeStyle) {
        if (date == null ||
                (isNoneStyle(dateStyle) && isNoneStyle(timeStyle))) {
            return "";
        }

        DateFormat f;
        if (isNoneStyle(timeStyle)) {
            f = DateFormat.getDateInstance(dateStyle.getCode());
        } else if (isNoneStyle(dateStyle)) {
            f = DateFormat.getTimeInstance(timeStyle.getCode());
        } else {
            f = DateFormat.getDateTimeInstance(dateStyle.getCode(), timeStyle.getCode(), Locale.getDefault());
        }
        return f.format(date);
    }

    /**
     * Builds up to two lines: the full date of from, then either the all-day label or the
     * start-end text. Empty parts are left out and the rest are joined by newlines. allday is
     * unboxed, so it must not be null.
     */
    public static String buildDateRangeText(Date from, Date start, Date end, Boolean allday) {
        String fromString = formatDateLineBreak(from, false);
        String startEndString = AppUtils.formatDateRange(start, end);

        List<String> lines = new ArrayList<>();
        if (!fromString.isEmpty()) {
            lines.add(fromString);
        }
        if (allday) {
            lines.add(AppUtils.resString2(StringIds.allDay));
        } else if (!startEndString.isEmpty()) {
            lines.add(startEndString);
        }

        return AppUtils.joinStrings("\n", lines);
    }

    private static boolean isNoneStyle(DateStyle dateStyle) {
        return dateStyle == null || dateStyle == DateStyle.NONE;
    }

    public static Date startOfToday() {
        return DateUtils.truncateToDay(new Date());
    }

    public static String formatRelativeDay(Date source, DateFormat fullDateFormat, boolean shortFormat) {
        if (source == null) {
            return "";
        }

        // Both sides are local midnights, and the gap is rounded rather than truncated because a
        // day that crosses a daylight-saving switch lasts 23 or 25 hours: 23 h / 24 h = 0.96,
        // which rounds to 1, tomorrow.
        long diffInMillies = truncateToDay(source).getTime() - startOfToday().getTime();
        long diff = Math.round(diffInMillies / (double) TimeUnit.DAYS.toMillis(1));

        String relativeDay;

        // Only offsets -1, 0 and 1 get a label; any other offset returns the plain full date
        // whatever shortFormat says.
        switch ((int) diff) {
            case -1:
                relativeDay = AppUtils.resString2(StringIds.yesterday);
                break;
            case 0:
                relativeDay = AppUtils.resString2(StringIds.today);
                break;
            case 1:
                relativeDay = AppUtils.resString2(StringIds.tomorrow);
                break;
            default:
                return fullDateFormat.format(source);
        }

        // shortFormat true gives the label alone; false gives the full date followed by the label
        // in parentheses.
        if (shortFormat) {
            return relativeDay;
        }

        String regularDate = fullDateFormat.format(source);
        return String.format("%s (%s)", regularDate, relativeDay);
    }

    /**
     * With forceDayFirst false the locale's FULL pattern is used unchanged. With true the pattern
     * is rewritten without the year, which needs the instance to be a SimpleDateFormat or the cast
     * throws.
     */
    public static DateFormat fullDateFormat(boolean forceDayFirst) {
        DateFormat f;
        if (!forceDayFirst) {
            f = DateFormat.getDateInstance(DateFormat.FULL);
        } else {
            f = DateFormat.getDateInstance(DateFormat.FULL, Locale.getDefault());
            SimpleDateFormat sdf = (SimpleDateFormat) f;
            String format = sdf.toPattern();
            //Remove any year formatting incl. separators
            format = format.replaceAll("[^\\p{Alpha}]*y+[^\\p{Alpha}]*", "");
            // The regex removes each run of y together with the non-letter characters around it,
            // so a pattern such as "EEEE, MMMM d, yyyy" becomes "EEEE, MMMM d".
            sdf.applyPattern(format);
            f = sdf;
        }

        return f;
    }

    /**
     * Starts from the LONG pattern. forceDayFirst strips the year as in fullDateFormat, and
     * abbreviateMonth turns the full month name MMMM into the short MMM; with both false the
     * pattern is left untouched.
     */
    public static DateFormat dateFormatWithOptions(boolean forceDayFirst, boolean abbreviateMonth) {
        DateFormat f;
        if (!forceDayFirst && !abbreviateMonth) {
            f = DateFormat.getDateInstance(DateFormat.LONG);
        } else {
            f = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());
            SimpleDateFormat sdf = (SimpleDateFormat) f;
            String format = sdf.toPattern();
            if (forceDayFirst) {
                //Remove any year formatting incl. separators
                format = format.replaceAll("[^\\p{Alpha}]*y+[^\\p{Alpha}]*", "");
            }
            if (abbreviateMonth) {
                format = format.replace("MMMM", "MMM");
            }
            sdf.applyPattern(format);
            f = sdf;
        }
        return f;
    }

    /**
     * Same year stripping as fullDateFormat, applied to the MEDIUM pattern.
     */
    public static DateFormat mediumDateFormat(boolean forceDayFirst) {
        DateFormat f;
        if (!forceDayFirst) {
            f = DateFormat.getDateInstance(DateFormat.MEDIUM);
        } else {
            f = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
            SimpleDateFormat sdf = (SimpleDateFormat) f;
            String format = sdf.toPattern();
            //Remove any year formatting incl. separators
            format = format.replaceAll("[^\\p{Alpha}]*y+[^\\p{Alpha}]*", "");
            sdf.applyPattern(format);
            f = sdf;
        }
        return f;
    }

    public static DateFormat shortDateFormat(boolean forceDayFirst) {
        DateFormat f;
        if (!forceDayFirst) {
            f = DateFormat.getDateInstance(DateFormat.SHORT);
        } else {
            f = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
            SimpleDateFormat sdf = (SimpleDateFormat) f;
            String format = sdf.toPattern();
            //Remove any year formatting incl. separators
            format = format.replaceAll("[^\\p{Alpha}]*y+[^\\p{Alpha}]*", "");
            // For a short pattern such as "M/d/yy" the slash before the year goes with it, leaving
            // "M/d".
            sdf.applyPattern(format);
            f = sdf;
        }

        return f;
    }

    public static DateFormat monthYearFormat() {
        // The field order is fixed as month then year; only the month name follows the default
        // locale.
        return new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
    }

    public static DateFormat timeFormat() {
        // Android's time format follows the device's 12/24-hour setting and reads it through the
        // context held by the activity tracker.
        return android.text.format.DateFormat.getTimeFormat(AppGlobals.getDatabase().getActivityTracker().getContext());
    }

    public static String formatDateLineBreak(Date source, boolean forceDayFirst) {
        return formatDateSplitNoYear(source, forceDayFirst, false);
    }

    /**
     * forceShortMonth is passed to fullDateFormat as its forceDayFirst, so true drops the year
     * while the month stays in full. forceDayFirst here only decides whether the text is split
     * into two lines.
     */
    public static String formatDateSplitNoYear(Date source, boolean forceDayFirst, boolean forceShortMonth) {
        if (source == null) {
            return "";
        }

        DateFormat f;

        f = DateFormat.getDateInstance(DateFormat.FULL);

        f = fullDateFormat(forceShortMonth);

        String fullString = f.format(source);

        if (!forceDayFirst) {
            return fullString;
        }

        //Find position after first comma - usually right after month
        int insertIndex = fullString.indexOf(",");
        // With no comma, indexOf gives -1 and the increment makes it 0, so the first line is empty
        // and the whole trimmed text follows; "Friday, March 3" splits into "Friday," and "March
        // 3".
        insertIndex++; //break after the comma
        //split in two lines
        return String.format("%s\n%s", fullString.substring(0, insertIndex), fullString.substring(insertIndex).trim());
    }


    public static String formatDateInZone(Date source, boolean forceDayFirst, boolean abbreviateMonth, TimeZone zone) {
        if (source == null) {
            return "";
        }

        DateFormat f;
        f = dateFormatWithOptions(forceDayFirst, abbreviateMonth);
        // getDateInstance hands out a new instance on each call, so setting the zone here affects
        // no other caller.
        f.setTimeZone(zone);
        return f.format(source);
    }

    public static String formatMediumDate(Date source, boolean forceDayFirst) {
        if (source == null) {
            return "";
        }

        DateFormat f;
        f = mediumDateFormat(forceDayFirst);
        return f.format(source);
    }

    public static String formatShortDate(Date source, boolean forceDayFirst) {
        if (source == null) {
            return "";
        }

        DateFormat f;
        f = shortDateFormat(forceDayFirst);
        return f.format(source);
    }

    public static String formatTimeInZone(Date source, TimeZone zone) {
        if (source == null) {
            return "";
        }

        DateFormat f;
        f = timeFormat();
        // The zone changes only how the instant is shown: the same Date reads as a different clock
        // time in another zone.
        f.setTimeZone(zone);
        return f.format(source);
    }

    public static String formatDateInDefaultZone(Date source, boolean forceDayFirst) {
        return formatDateInZone(source, forceDayFirst, false, TimeZone.getDefault());
    }

    /**
     * LONG pattern with year and full month name, in the default zone.
     */
    public static String formatDate(Date source) {
        return formatDateInDefaultZone(source, false);
    }

    /** Same as formatTimeInDefaultZone. */
    public static String formatSimpleTimeString(Date source) {
        return formatTimeInDefaultZone(source);
    }

    public static String formatTimeInDefaultZone(Date source) {
        return formatTimeInZone(source, TimeZone.getDefault());
    }

    public static String formatMediumDateDefault(Date source) {
        return formatMediumDate(source, false);
    }

    public static String formatShortDateDefault(Date source) {
        return formatShortDate(source, false);
    }

    public static String formatMonthYear(Date source) {
        // Unlike the other formatters this has no null check, so source must be non-null.
        return monthYearFormat().format(source);
    }

    public static String formatRelativeDayShort(Date source) {
        // Full date without year, plus the yesterday/today/tomorrow label in parentheses when one
        // applies, since shortFormat is passed as false.
        return formatRelativeDay(source, fullDateFormat(true), false);
    }

    public static DateFormat longDateFormat() {
        return dateFormatWithOptions(false, false);
    }

}
