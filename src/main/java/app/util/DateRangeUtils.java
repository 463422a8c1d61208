package app.util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Calendar days that lie between two dates.
 */
public final class DateRangeUtils {

    private DateRangeUtils() {
    }

    /**
     * The dates one, two, ... calendar days after start that still lie before end; start and end
     * themselves are not included. Start 1 May, end 4 May gives 2 May and 3 May; start and end on
     * neighbouring days give an empty list.
     */
    public static List<Date> getDatesBetween(Date start, Date end) {
        List<Date> dates = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        while (calendar.getTime().before(end)) {
            dates.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }
}
