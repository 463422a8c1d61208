/*
 * Replaces placeholders in a string with values from a map passed to the factory method of.
 * replacePlaceholders scans the input with a regular expression and sends each match's second
 * group to resolveToken; matches that resolve to null are copied through unchanged. A token
 * starting with $ names a function followed by dollar-separated map keys. The only such function
 * is dateduration, which reads two yyyy-MM-dd values from the map and formats them as a date range
 * with localized month names.
 */
package de.elmenex.messeapp.core.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlaceholderResolver {

    private Map<String, String> values;

    private PlaceholderResolver(Map<String, String> values) {
        this.values = values;
    }

    /**
     * Requires exactly two placeholder names; a wrong count, a missing value or an unparsable date
     * returns null, which leaves the placeholder text in place. The branch is picked by comparing
     * year, then month, then day. Example: day 10 and day 12 of one month pass 10, 12, the single
     * month name and the year, while dates in different years pass day, month and year for each
     * end.
     */
    private String formatDateRange(List<String> placeholderNames) {
        String format;
        if( placeholderNames.size() != 2 ) {
            return null;
        }

        // Input is parsed with the US locale so the numeric pattern does not depend on the device,
        // while month names are produced in the device's default locale.
        SimpleDateFormat fromFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat outFormat = new SimpleDateFormat("MMMM", Locale.getDefault());

        Date dateFrom, dateTo;
        try {
            String from = this.values.get(placeholderNames.get(0));
            String to = this.values.get(placeholderNames.get(1));

            if( from == null || to == null ) {
                return null;
            }

            dateFrom = fromFormat.parse(from);
            dateTo = fromFormat.parse(to);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateFrom);
            int startDay = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar months count from zero, hence the plus one; these values are only compared
            // for equality.
            int startMonth = calendar.get(Calendar.MONTH) + 1;
            int startYear = calendar.get(Calendar.YEAR);

            calendar.setTime(dateTo);
            int endDay = calendar.get(Calendar.DAY_OF_MONTH);
            int endMonth = calendar.get(Calendar.MONTH) + 1;
            int endYear = calendar.get(Calendar.YEAR);

            String monthStart = outFormat.format(dateFrom);
            String monthEnd = outFormat.format(dateTo);

            if( startYear == endYear ) {
                if( startMonth == endMonth ) {
                    if( startDay == endDay ) {
                        format = "";
                        return String.format(format, startDay, monthStart, startYear);
                    } else {
                        format = "";
                        return String.format(format, startDay, endDay, monthStart,
                                startYear);
                    }
                } else {
                    format = "";
                    return String.format(format, startDay, monthStart, endDay, monthEnd, startYear);
                }
            } else {
                format = "";
                return String.format(format, startDay, monthStart, startYear, endDay, monthEnd, endYear);
            }
        } catch (ParseException ignored) {

        }

        return null;
    }

	/**
	 * A token such as $dateduration$start$end loses its leading dollar sign and splits into
	 * dateduration, start and end. The first part picks the function and the rest become map keys.
	 * An unknown function name returns null; tokens without a leading dollar sign are looked up
	 * directly as map keys.
	 */
	private String resolveToken( String token ) {
		if (token.startsWith("$")) {
			String[] parts = token.substring(1).split("\\$");

			List<String> placeholderNames = new LinkedList<>();
			// For a token with no keys, such as $dateduration alone, this list is empty, so
			// formatDateRange returns null.
			placeholderNames.addAll( Arrays.asList(parts).subList(1,parts.length) );

			switch (parts[0]) {
				case "dateduration":
					return this.formatDateRange(placeholderNames);
			}

			return null;
		}

		return this.values.get(token);
	}

    /**
     * Null input returns null. Text is copied from the end of the previous match up to the start
     * of the current one, so the output equals the input with each resolved match swapped for its
     * value. A null replacement keeps the whole match text.
     */
    public String replacePlaceholders(String input) {
    	if( input == null ) {
			return null;
		}

        String pattern = "";
        Pattern regex = Pattern.compile(pattern);
        Matcher matcher = regex.matcher(input);

        StringBuilder outputBuilder = new StringBuilder();
		int lastPlaceholderEnd = 0;

        while (matcher.find()) {
            String group = matcher.group(2);
            String replacement = resolveToken(group);

            outputBuilder.append(input.substring(lastPlaceholderEnd, matcher.start()));
			if (replacement == null) {
                outputBuilder.append(matcher.group(0));
            } else {
                outputBuilder.append(replacement);
            }

			lastPlaceholderEnd = matcher.end();
        }
		outputBuilder.append(input.substring(lastPlaceholderEnd, input.length()));

        return outputBuilder.toString();
    }

    /**
     * The map is held by reference, not copied, so later changes to it affect later resolutions.
     */
    public static PlaceholderResolver of(Map<String, String> values) {
        return new PlaceholderResolver(values);
    }
}
