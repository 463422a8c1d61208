/*
 * Models a topic with a string id, a label, an optional string-array resource of dated slot texts,
 * and a contiguous list of whole calendar days. Start and end text is parsed and passed to
 * setStartDate and setEndDate. Each of these rebuilds the day list through fillDates, keeping the
 * current last or first day. Loaded and emergency-supply flags and the selected topic are stored
 * by topic id in the app's default shared preferences.
 */
package de.elmenex.messeapp.core;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import de.elmenex.messeapp.core.tools.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class Topic {
    /**
     * Shared by all instances; the date-only format parses absolute slot dates, and the date-time
     * format parses start and end text.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    private String label;
    private int slotsResId;
    private String topicId;
    private List<Date> dates = new ArrayList<>();
    /**
     * Read at construction, so AppGlobals.instance must already hold a context whenever a Topic is
     * created.
     */
    private SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppGlobals.instance);

    public Topic(String topicId) {
        this(topicId, null, null, 0);
    }

    private String stripYearPrefix() {
        // Drops a leading four-digit prefix and its underscore: "1234_expo" gives "expo", while
        // "expo_1234" is returned unchanged.
        if (this.topicId.matches("^\\d{4}_.*")) {
            return this.topicId.substring(this.topicId.indexOf("_") + 1);
        }
        return this.topicId;
    }

    private void fillDates(Date start, Date end) {
        this.dates.clear();
        if (start == null && end == null) {
            return;
        }
        // When only one bound is given, the range collapses to that single day.
        if (start == null) {
            start = end;
        }
        if (end == null) {
            end = start;
        }
        Date firstDay = DateUtils.truncateToDay(start);
        Date lastDay = DateUtils.truncateToDay(end);
        // Steps one calendar day: start day 1 at 10:00 and end day 3 at 08:00 give three
        // entries. An end before the start leaves the list empty.
        for (Date current = firstDay; current.compareTo(lastDay) <= 0; current = DateUtils.addDays(current, 1)) {
            this.dates.add(current);
        }
    }

    public boolean isLoaded() {
        // A missing key behaves like an empty set, so the result is false.
        Set<String> loadedTopics = this.preferences.getStringSet("loadedTopics", Collections.emptySet());
        return loadedTopics.contains(this.topicId);
    }

    public boolean isEmergencySupply() {
        Set<String> emergencySupplyTopics = this.preferences.getStringSet("emergencySupplyTopics", Collections.emptySet());
        return emergencySupplyTopics.contains(this.topicId);
    }

    public Map<Date, String> parseSlots(Date baseDate) {
        if (this.slotsResId == 0) {
            return Collections.emptyMap();
        }
        String[] slotDefinitions = AppGlobals.instance.getResources().getStringArray(this.slotsResId);
        Map<Date, String> slots = new HashMap<>(slotDefinitions.length);
        for (String slotDefinition : slotDefinitions) {
            try {
                // Each entry is "date|text", split at the first bar only, so the text may hold
                // further bars; an entry with no bar fails on dateAndText[1] and is skipped.
                String[] dateAndText = slotDefinition.split("\\|", 2);
                Date date;
                String dateString = dateAndText[0];
                // "{n}" means n days after the base date, anything else is an absolute date
                if (dateString.matches("\\{.*\\}")) {
                    String cleanedDateString = dateString.replaceAll("[\\{\\}]", "");
                    // "{2}" yields baseDate plus two calendar days.
                    int dayOffset = Integer.parseInt(cleanedDateString);
                    date = DateUtils.addDays(baseDate, dayOffset);
                } else {
                    // Absolute dates must match yyyy-MM-dd; a mismatch throws ParseException and
                    // the entry is skipped.
                    date = dateFormat.parse(dateString);
                }
                // A later entry with the same date replaces an earlier one.
                slots.put(date, dateAndText[1]);
            } catch (Exception ignored) {
            }
        }
        return slots;
    }

    public void setLoaded(boolean loaded) {
        // Copied into a new HashSet because a set returned by SharedPreferences must not be
        // modified in place.
        Set<String> loadedTopics = new HashSet<>(this.preferences.getStringSet("loadedTopics", Collections.emptySet()));
        if (loaded) {
            loadedTopics.add(this.topicId);
        } else {
            loadedTopics.remove(this.topicId);
        }
        this.preferences.edit().putStringSet("loadedTopics", loadedTopics).apply();
    }

    public void setEmergencySupply(boolean emergencySupply) {
        Set<String> emergencySupplyTopics = new HashSet<>(this.preferences.getStringSet("emergencySupplyTopics", Collections.emptySet()));
        if (emergencySupply) {
            emergencySupplyTopics.add(this.topicId);
        } else {
            emergencySupplyTopics.remove(this.topicId);
        }
        this.preferences.edit().putStringSet("emergencySupplyTopics", emergencySupplyTopics).apply();
    }

    public void setEndDateText(String text) {
        try {
            // Null text shrinks the list to its current first day; unparseable text is logged and
            // leaves the dates unchanged.
            Date parsed = text == null ? null : dateTimeFormat.parse(text);
            setEndDate(parsed);
        } catch (ParseException e) {
            Log.e("Topic", "invalid end date", e);
        }
    }

    public void setStartDateText(String text) {
        try {
            Date parsed = text == null ? null : dateTimeFormat.parse(text);
            setStartDate(parsed);
        } catch (ParseException e) {
            Log.e("Topic", "invalid start date", e);
        }
    }

    public Topic(String topic, String start, String end) {
        this(topic, start, end, 0);
    }

    public Topic(String topic, String start, String end, int slotsResId) {
        this.topicId = topic;
        this.slotsResId = slotsResId;
        // Start is set before end: with an empty list, the start alone gives one day, and the end
        // then extends from it, e.g. day 1 10:00 and day 3 12:00 give three days.
        setStartDateText(start);
        setEndDateText(end);
        this.label = stripYearPrefix();
    }

    public Date getLastDate() {
        if (this.dates.isEmpty()) {
            return null;
        }
        return this.dates.get(this.dates.size() - 1);
    }

    public Date getFirstDate() {
        if (this.dates.isEmpty()) {
            return null;
        }
        return this.dates.get(0);
    }

    public List<Date> getDates() {
        // A read-only view of the live list, so it reflects later calls to setStartDate or
        // setEndDate.
        return Collections.unmodifiableList(this.dates);
    }

    public String getTopicId() {
        return this.topicId;
    }

    public void setEndDate(Date endDate) {
        // The new end is paired with the current first day; with no days yet, the end alone yields
        // one day.
        fillDates(getFirstDate(), endDate);
    }

    public void saveSelectedTopic() {
        this.preferences.edit().putString("selectedTopic", this.topicId).apply();
    }

    public void setStartDate(Date startDate) {
        // Uses the current last day as the end, so moving the start past it empties the list.
        fillDates(startDate, getLastDate());
    }
}
