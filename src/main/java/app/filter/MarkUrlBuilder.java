/*
 * Builds a map URL query from a base URL, a target and an optional markedstands list of JSON mark
 * objects. buildMarks resets the shared query and mark fields, then appendAllMarks gathers
 * selected, where-am-I, favorite, scheduled, visited, entry, exit and category-group marks, each
 * wrapped by toMarkJson, and joins them with commas inside square brackets. Favorite, scheduled
 * and visited stands come from cached id lists resolved through one ExhibitorStore that is closed
 * once those parts are built. Because query and marks are instance fields, each buildMarks call
 * overwrites the state of the previous one.
 */
package app.filter;

import app.content.ContentType;
import app.content.RealmUtils;
import app.data.Node;
import app.model2.Exhibitor;
import app.model2.ExhibitorItem;
import app.storage.PersistedEntry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import matchdata.ExhibitorStore;
import matchdata.MatchEntity;

public class MarkUrlBuilder {
    /**
     * Tells appendPart whether a comma is needed before the next mark.
     */
    private boolean hasMarks;
    private String marks;
    private String query;

    /**
     * Adds a comma only before the second and later parts and skips null parts; e.g. marks
     * "&markedstands=[" plus parts A and B gives "&markedstands=[A,B".
     */
    private void appendPart(String part) {
        if (part != null) {
            if (hasMarks) marks += ",";
            marks += part;
            hasMarks = true;
        }
    }

    /**
     * The order of the calls below fixes the order of marks in the URL: selected, where-am-I,
     * favorite, scheduled, visited, entries, exits, group; the scheduled lookup uses the
     * where-am-I date, or null when whereAmi is null.
     */
    private void appendAllMarks(String target, String selectedStands, String whereAmiStands, Set<String> selectedCategories, PersistedEntry whereAmi) {
        List<String> customMarks = new ArrayList<>();
        // collect all marks
        String selectedPart = buildSelectedPart(target, selectedStands);
        if (selectedPart != null) customMarks.add(selectedPart);
        String whereAmiPart = buildWhereAmIPart(target, whereAmiStands);
        if (whereAmiPart != null) customMarks.add(whereAmiPart);
        // try-with-resources closes the store after the store-backed parts, also when one of the
        // queries throws.
        try (ExhibitorStore exhibitorStore = ExhibitorStore.builder().build()) {
            String favoritePart = favoritePart(exhibitorStore);
            if (favoritePart != null) customMarks.add(favoritePart);
            String scheduledPart = scheduledPart(exhibitorStore, whereAmi == null ? null : whereAmi.date);
            if (scheduledPart != null) customMarks.add(scheduledPart);
            String visitedPart = visitedPart(exhibitorStore);
            if (visitedPart != null) customMarks.add(visitedPart);
            String entriesPart = entriesPart(whereAmi);
            if (entriesPart != null) customMarks.add(entriesPart);
            String exitsPart = exitsPart(whereAmi);
            if (exitsPart != null) customMarks.add(exitsPart);
            String groupPart = buildGroupPart(exhibitorStore, selectedCategories);
            if (groupPart != null) customMarks.add(groupPart);
        }
        // only add marks if needed, "&markedstands=[" is the start of the command
        if (!customMarks.isEmpty()) {
            // Assigns rather than appends, so the null left by reset never reaches the output;
            // with no parts at all the query gets no markedstands parameter.
            marks = "&markedstands=[";
            for (String mark : customMarks) {
                appendPart(mark);
            }
            marks += "]";
            query += marks;
        }
    }

    private String buildGroupPart(ExhibitorStore exhibitorStore, Set<String> selectedCategories) {
        // marks the stands belonging to the selected categories as group
        String categoryStandsLists = categoryBindings(exhibitorStore, selectedCategories);
        return (AppUtils.isEmpty(categoryStandsLists) ? null : toMarkJson(categoryStandsLists, "group"));
    }

    private String exhibitorNames(String[] ids, ExhibitorStore exhibitorStore) {
        // An empty id array skips the Realm query entirely and yields an empty list.
        List<MatchEntity> matchEntities = ids.length > 0 ? exhibitorStore.getRealm().where(MatchEntity.class).in("realmId", ids).findAll() : Collections.emptyList();

        List<String> parts = new ArrayList<>();
        for (MatchEntity matchEntity : matchEntities) {
            // A match entity may have several stand bindings, and each one contributes one
            // hall,stand pair.
            for (ExhibitorItem instances : matchEntity.getStandBindings()) {
                Exhibitor exhibitor = instances.getStand();
                String standbindingName = exhibitor.getHall().getName();
                if (standbindingName == null) standbindingName = "_";
                // Every character outside A-Z, a-z and 0-9 becomes an underscore, e.g. hall "Hall
                // 3.1" gives "Hall_3_1"; a null name has already become "_".
                standbindingName = standbindingName.replaceAll("[^A-Za-z0-9]", "_");
                parts.add(standbindingName + "," + exhibitor.getId());
            }
        }
        // Returns null rather than an empty string when no stands were found.
        return parts.isEmpty() ? null : AppUtils.joinStrings(",", parts);
    }

    private String buildSelectedPart(String target, String stands) {
        // Example: target "T" and stands "H1,5" give {"stands":"T,H1,5","markType":"selected"}.
        return (stands != null ? toMarkJson(target + "," + stands, "selected") : null);
    }

    private String buildWhereAmIPart(String target, String whereAmIStands) {
        if (whereAmIStands != null) {
            String whereAmiPart = target + "," + whereAmIStands;
            // Produces two mark objects for the same stands, whereami and selected, joined by a
            // comma; they are one entry in customMarks but two objects in the final list.
            return toMarkJson(whereAmiPart, "whereami") + "," + toMarkJson(whereAmiPart, "selected");
        }
        return null;
    }

    /**
     * Clears the state left by an earlier buildMarks call.
     */
    private void reset() {
        hasMarks = false;
        query = "";
        marks = null;
    }

    private String markIfNotEmpty(String part, String markType) {
        return (!AppUtils.isEmpty(part) ? toMarkJson(part, markType) : null);
    }

    /**
     * An explicit selected entry id wins; otherwise the inbound topic for the entry's date is
     * looked up, and "" is returned when there is no entry or no such topic.
     */
    public String entriesOverview(@Nullable PersistedEntry cur) {
        if (cur == null) return "";
        if (cur.selectedEntryId != null) {
            return "overview,overview__" + cur.selectedEntryId;
        } else {
            Node node = AppGlobals.getDatabase().topicRepository().getInboundResolver().findTopicByDate(cur.date);
            if (node == null) return "";
            return "overview,overview__" + node.getId();
        }
    }

    public String categoryBindings(ExhibitorStore exhibitorStore, Set<String> selectedCategories) {
        // An empty category set skips the query and returns null.
        if (selectedCategories.isEmpty()) return null;
        // Matches exhibitors whose stand bindings lead through exhibitor category bindings to any
        // of the selected category ids.
        List<Exhibitor> list = exhibitorStore.getRealm().where(Exhibitor.class).in(RealmUtils.joinPath("standBindings", "exhibitor", "categoryBindings", "category", "categoryId"), selectedCategories.toArray(new String[0])).findAll();
        String markString = "";
        for (Exhibitor exhibitor : list) {
            String standbindingName = exhibitor.getHall().getName();
            if (standbindingName == null) standbindingName = "_";
            // Each exhibitor adds a leading comma, e.g. ",Hall_1,42,Hall_2,7", and the first comma
            // is stripped below to give "Hall_1,42,Hall_2,7".
            markString += "," + standbindingName.replaceAll("[^A-Za-z0-9]", "_") + "," + exhibitor.getId();
        }
        if (!"".equals(markString)) {
            markString = markString.substring(1);
        }
        return (!AppUtils.isEmpty(markString) ? markString : null);
    }

    /**
     * Works like entriesOverview for exits, using the selected exit id or else the outbound topic
     * for the entry's date.
     */
    public String exitsOverview(@Nullable PersistedEntry cur) {
        if (cur == null) return "";
        if (cur.selectedExitId != null) {
            return "overview,overview__" + cur.selectedExitId;
        } else {
            Node node = AppGlobals.getDatabase().topicRepository().getOutboundResolver().findTopicByDate(cur.date);
            if (node == null) return "";
            return "overview,overview__" + node.getId();
        }
    }

    /**
     * Favorite exhibitor ids come from the cache realm; stands are resolved only when there is at
     * least one id, otherwise the result is null.
     */
    public String favoriteExhibitors(@NonNull ExhibitorStore exhibitorStore) {
        String stands = null;
        String[] favoriteIds = RealmUtils.getFavoriteIdArray(exhibitorStore.getCacheRealm(), ContentType.EXHIBITOR);
        if (favoriteIds.length > 0) stands = exhibitorNames(favoriteIds, exhibitorStore);
        return stands;
    }

    /**
     * Looks up the exhibitor ids scheduled for the given date, passing a null date on to
     * RealmUtils unchanged, and resolves stands only when at least one id is found.
     */
    public String scheduledExhibitors(@NonNull ExhibitorStore exhibitorStore, @Nullable Date date) {
        String stands = null;
        String[] scheduledIds = RealmUtils.getScheduledIdArray(exhibitorStore.getCacheRealm(), ContentType.EXHIBITOR, date);
        if (scheduledIds.length > 0) stands = exhibitorNames(scheduledIds, exhibitorStore);
        return stands;
    }

    /**
     * Uses the viewed exhibitor ids from the cache realm and returns null when there are none.
     */
    public String visitedExhibitors(@NonNull ExhibitorStore exhibitorStore) {
        String stands = null;
        String[] viewedIds = RealmUtils.getViewedIdArray(exhibitorStore.getCacheRealm(), ContentType.EXHIBITOR);
        if (viewedIds.length > 0) stands = exhibitorNames(viewedIds, exhibitorStore);
        return stands;
    }

    /**
     * Example: url "u", target "T" and selected stands "H1,5" give
     * "u&target=T&markedstands=[{"stands":"T,H1,5","markType":"selected"}]" when no other part
     * yields a mark.
     */
    public String buildMarks(String url, String target, String selectedStands, String currentStands, Set<String> selectedCategories, PersistedEntry hintItem) {
        reset();
        query = url + "&target=" + target;
        appendAllMarks(target, selectedStands, currentStands, selectedCategories, hintItem);
        return query;
    }

    private String entriesPart(PersistedEntry cur) { return markIfNotEmpty(entriesOverview(cur), "entries"); }

    private String exitsPart(PersistedEntry cur) { return markIfNotEmpty(exitsOverview(cur), "exits"); }

    private String favoritePart(ExhibitorStore exhibitorStore) { return markIfNotEmpty(favoriteExhibitors(exhibitorStore), "favorite"); }

    private String scheduledPart(ExhibitorStore exhibitorStore, Date date) { return markIfNotEmpty(scheduledExhibitors(exhibitorStore, date), "scheduled"); }

    private String visitedPart(ExhibitorStore exhibitorStore) { return markIfNotEmpty(visitedExhibitors(exhibitorStore), "visited"); }

    /**
     * Builds the mark object by plain string concatenation; a null stands value yields null, which
     * appendAllMarks then drops.
     */
    private String toMarkJson(String stands, String markType) { return (stands != null ? "{\"stands\":\"" + stands + "\",\"markType\":\"" + markType + "\"}" : null); }

    /**
     * Same as scheduledExhibitors, using the where-am-I date or a null date when there is no
     * entry.
     */
    public String scheduledExhibitorsNow(@NonNull ExhibitorStore exhibitorStore, @Nullable PersistedEntry whereAmi) {
        return scheduledExhibitors(exhibitorStore, whereAmi == null ? null : whereAmi.date);
    }
}
