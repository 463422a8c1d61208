package app.search;

import io.realm.RealmQuery;
import io.realm.RealmObject;

import java.util.Comparator;
import java.util.Set;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import app.data.Identifiable;

import app.list2.SortDescriptor;

/**
 * Container class that encapsulates all options and parameters
 * used to perform a Realm query.
 * <p>
 * This class is typically passed into a base query method to fetch data with
 * customizable sorting, searching, field matching, and post-processing.
 *
 * <p><b>Fields Overview:</b></p>
 * <ul>
 *   <li><code>searchString</code> – Text string to match against fields (optional).</li>
 *   <li><code>fields</code> – Set of fields used for text search.</li>
 *   <li><code>sectionizer</code> – Filters results in memory (optional).</li>
 *   <li><code>comparator</code> – Sorts results in-memory (optional).</li>
 *   <li><code>queryFunction</code> – Adds custom filtering/sorting on the Realm query (optional).</li>
 * </ul>
 *
 * @param <T> The Realm-managed model type being queried.
 */
public class QueryOptions<T extends RealmObject & Identifiable> {

    /**
     * A substring to match (case-insensitive) during search.
     * Will be wrapped in `*` for the Realm pattern match.
     * Leave {@code null} to skip search.
     */
    public String searchString;

    /**
     * Fields to apply the search string against.
     * Only relevant if {@code searchString} is not null.
     */
    public Set<String> fields;

    /**
     * Optional in-memory filter.
     * Runs on the results after the query was executed.
     */
    public Predicate<T> sectionizer;

    /**
     * Optional in-memory comparator.
     * Sorts results in memory after materialization.
     */
    public Comparator<T> comparator;

    /**
     * Optional sort descriptor to sort results in the database via Realm.
     */
    public SortDescriptor sortDescriptor;

    /**
     * Optional query function that receives a {@link RealmQuery}
     * and allows you to add custom filters or sort clauses.
     */
    public Function<RealmQuery<T>, RealmQuery<T>> queryFunction;
}
