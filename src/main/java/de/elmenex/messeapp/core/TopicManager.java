/*
 * Keeps the currently selected Topic among the settings' plugin topics, keyed by topic id.
 * ensureSelectedTopic restores the id stored under selectedTopic in preferences, or falls back to
 * the date-based findCurrentTopic. switchTopic changes the selection, calls the topic's save
 * method, refreshes the files path and can post a TopicSwitchedEvent.
 */
package de.elmenex.messeapp.core;

import android.content.SharedPreferences;
import android.util.Log;

import de.elmenex.messeapp.core.tools.AppUtils;
import events.TopicSwitchedEvent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

@Singleton
public class TopicManager {

    private static final String LOG_TAG = "c0";

    /**
     * Filled once in the constructor; a later topic with a duplicate id replaces the earlier one.
     */
    private Map<String, Topic> topicsById = new HashMap<>();
    private Topic selectedTopic;
    private SharedPreferences preferences = AppUtils.getPreferences();

    @Inject
    public TopicManager() {
        // Load all topics
        for (Topic topic : AppGlobals.getDatabase().getSettings().getPlugins()) {
            topicsById.put(topic.getTopicId(), topic);
        }
    }

    /*
     * if none is selected, try to load and select the persisted one.
     * if it was not persisted yet, select the current one.
     */
    @NotNull
    public Topic ensureSelectedTopic() {
        if (selectedTopic == null) {

            String persistedTopicId = preferences.getString("selectedTopic", null);
            // A stored id that no longer matches a loaded topic is ignored, and the date-based
            // choice is used instead.
            if (persistedTopicId != null && topicsById.containsKey(persistedTopicId)) {
                switchTopic(topicsById.get(persistedTopicId), false);
            }
            else {
                switchTopic(findCurrentTopic(), false);
            }
        }

        return selectedTopic;
    }

    /*
     * iterate over all topics starting with one with latest start date,
     * return first topic that is currently running or upcoming.
     *
     * if none is found, return the one that ran most recent.
     */
    @NotNull
    public Topic findCurrentTopic() {
        Topic[] topics = AppGlobals.getDatabase().getSettings().getPlugins();
        // Sorts ascending by first date, in place on the array getPlugins returned. An empty array
        // makes the next line throw.
        Arrays.sort(topics, (t1, t2) -> compareTopicDates(t1, t2));

        Topic currentTopic = topics[topics.length - 1];
        // Walks backwards from the latest start. An ended topic stops the loop; an already started
        // one is taken and also stops it. For example, with A ended, B running and C upcoming, C
        // is taken, then B is taken and the loop breaks, so B is returned. If the latest-starting
        // topic has ended, that topic is returned.
        for (int i = topics.length - 1; i >= 0; --i) {
            Topic topic = topics[i];
            long now = System.currentTimeMillis();
            long startDate = topic.getFirstDate().getTime();
            long endDate = topic.getLastDate().getTime();

            if (endDate < now) {
                break;
            }

            currentTopic = topic;
            if (startDate < now) {
                break;
            }
        }

        return currentTopic;
    }

    public Topic getTopic(String topicId, boolean findCurrent) {
        Topic retval = topicsById.get(topicId);
        // An unknown id gives null, or the date-based current topic when findCurrent is true.
        return retval != null ? retval : (findCurrent ? findCurrentTopic() : null);
    }

    /*
     * set selectedTopic and persist it.
     */
    public boolean switchTopic(Topic topic, boolean updateMainMenu) {
        // Passing null always clears the selection and returns true; an equal topic returns false
        // with no side effects.
        if (topic == null || !topic.equals(selectedTopic)) {

            selectedTopic = topic;

            String topicId = "null";
            if (selectedTopic != null) {
                selectedTopic.saveSelectedTopic();
                topicId = selectedTopic.getTopicId();
            }

            AppUtils.updateFilesPath();
            Log.i(LOG_TAG, "topic switched to " + topicId);

            if (updateMainMenu) {
                // Posted only on request; ensureSelectedTopic passes false, so restoring a
                // selection posts no event.
                EventBus.getDefault().post(new TopicSwitchedEvent());
            }

            return true;
        }

        return false;
    }

    private static int compareTopicDates(Topic t1, Topic t2) {
        return t1.getFirstDate().compareTo(t2.getFirstDate());
    }

    public Topic getSelectedTopic() {
        return selectedTopic;
    }

    public Map<String, Topic> getTopics() {
        return topicsById;
    }

    public boolean hasSingleTopic() {
        return topicsById.size() == 1;
    }
}
