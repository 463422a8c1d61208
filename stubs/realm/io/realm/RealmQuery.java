// Stand-in for Realm's native engine (which can't load on a desktop JVM): a query over the in-memory objects of a
// Realm, a RealmResults or a RealmList. Field names are the model's field names; a dotted path follows links and
// lists (a list matches when any of its elements does). Conditions join with AND; or() starts an alternative
// (AND binds tighter); not() negates the next condition or group. Sort, distinct and limit apply in call order.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;
import java.util.regex.Pattern;

public class RealmQuery<E> {

    private static final class Group {
        final List<List<Predicate<Object>>> alternatives = new ArrayList<>();
        boolean negateNext;

        Group() {
            alternatives.add(new ArrayList<>());
        }

        Predicate<Object> predicate() {
            return object -> {
                for (List<Predicate<Object>> all : alternatives) {
                    boolean match = true;
                    for (Predicate<Object> p : all)
                        match = match && p.test(object);
                    if (match)
                        return true;
                }
                return false;
            };
        }
    }

    final Realm realm;
    private final Supplier<List<E>> source;
    private final Deque<Group> groups = new ArrayDeque<>();
    private final List<UnaryOperator<List<E>>> steps = new ArrayList<>();

    RealmQuery(Realm realm, Supplier<List<E>> source) {
        this.realm = realm;
        this.source = source;
        groups.push(new Group());
    }

    // ---- evaluation

    List<E> evaluate() {
        if (groups.size() != 1)
            throw new IllegalStateException("beginGroup() has no matching endGroup().");
        Predicate<Object> predicate = groups.peek().predicate();
        List<E> rows = new ArrayList<>();
        for (E row : source.get())
            if (predicate.test(row))
                rows.add(row);
        for (UnaryOperator<List<E>> step : steps)
            rows = step.apply(rows);
        return rows;
    }

    /** The values at the end of a dotted path; lists on the way fan out. */
    private static void collect(Object object, String[] path, int at, List<Object> out) {
        if (object == null) {
            out.add(null);
            return;
        }
        Object value = MemoryStore.read(object, path[at]);
        if (at == path.length - 1)
            out.add(value);
        else if (value instanceof List)
            for (Object item : (List<?>) value)
                collect(item, path, at + 1, out);
        else
            collect(value, path, at + 1, out);
    }

    private static List<Object> values(Object object, String path) {
        List<Object> out = new ArrayList<>();
        collect(object, path.split("\\."), 0, out);
        return out;
    }

    private static Object single(Object object, String path) {
        List<Object> values = values(object, path);
        return values.isEmpty() ? null : values.get(0);
    }

    private RealmQuery<E> add(Predicate<Object> p) {
        Group group = groups.peek();
        if (group.negateNext) {
            p = p.negate();
            group.negateNext = false;
        }
        group.alternatives.get(group.alternatives.size() - 1).add(p);
        return this;
    }

    /** A condition on each value at the path; a list value matches when one of its elements does. */
    private RealmQuery<E> where(String path, Predicate<Object> test) {
        return add(object -> {
            for (Object value : values(object, path)) {
                if (value instanceof List) {
                    for (Object item : (List<?>) value)
                        if (test.test(item))
                            return true;
                } else if (test.test(value)) {
                    return true;
                }
            }
            return false;
        });
    }

    static int compare(Object a, Object b) {
        if (a == b)
            return 0;
        if (a == null)
            return -1;
        if (b == null)
            return 1;
        if (a instanceof Number && b instanceof Number) {
            if ((a instanceof Double || a instanceof Float) || (b instanceof Double || b instanceof Float))
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        @SuppressWarnings("unchecked")
        Comparable<Object> comparable = (Comparable<Object>) a;
        return comparable.compareTo(b);
    }

    private static boolean same(Object a, Object b, Case casing) {
        if (a instanceof Number && b instanceof Number)
            return compare(a, b) == 0;
        if (casing == Case.INSENSITIVE && a instanceof String && b instanceof String)
            return ((String) a).equalsIgnoreCase((String) b);
        return Objects.equals(a, b);
    }

    /**
     * Case.INSENSITIVE lower-cases every character with Locale.ROOT here, whereas Realm folds case
     * only for Latin-1 characters, so other letters stay case-sensitive there.
     */
    private static String fold(Object value, Case casing) {
        return casing == Case.INSENSITIVE ? ((String) value).toLowerCase(Locale.ROOT) : (String) value;
    }

    // ---- groups

    public RealmQuery<E> beginGroup() {
        groups.push(new Group());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() == 1)
            throw new IllegalStateException("endGroup() has no matching beginGroup().");
        return add(groups.pop().predicate());
    }

    public RealmQuery<E> or() {
        groups.peek().alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> not() {
        groups.peek().negateNext = true;
        return this;
    }

    // ---- conditions

    public RealmQuery<E> alwaysFalse() {
        return add(object -> false);
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return equalTo(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String field, String value, Case casing) {
        return where(field, v -> same(v, value, casing));
    }

    public RealmQuery<E> notEqualTo(String field, String value) {
        return where(field, v -> !Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return where(field, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return where(field, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String field, Long value) {
        return where(field, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String field, Date value) {
        return where(field, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> in(String field, String[] values) {
        return in(field, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String field, String[] values, Case casing) {
        return where(field, v -> {
            for (String value : values)
                if (same(v, value, casing))
                    return true;
            return false;
        });
    }

    public RealmQuery<E> in(String field, Date[] values) {
        Set<Date> set = new HashSet<>(Arrays.asList(values));
        return where(field, set::contains);
    }

    public RealmQuery<E> isNull(String field) {
        return add(object -> single(object, field) == null);
    }

    public RealmQuery<E> isNotNull(String field) {
        return add(object -> single(object, field) != null);
    }

    public RealmQuery<E> isEmpty(String field) {
        return add(object -> {
            Object value = single(object, field);
            return value instanceof Collection ? ((Collection<?>) value).isEmpty() : "".equals(value);
        });
    }

    public RealmQuery<E> isNotEmpty(String field) {
        return add(object -> {
            Object value = single(object, field);
            return value instanceof Collection ? !((Collection<?>) value).isEmpty() : value != null && !"".equals(value);
        });
    }

    private RealmQuery<E> range(String field, Object bound, int sign, boolean orEqual) {
        return where(field, v -> {
            if (v == null)
                return false;
            int c = Integer.signum(compare(v, bound));
            return c == sign || (orEqual && c == 0);
        });
    }

    public RealmQuery<E> greaterThan(String field, int value) {
        return range(field, value, 1, false);
    }

    public RealmQuery<E> greaterThan(String field, long value) {
        return range(field, value, 1, false);
    }

    public RealmQuery<E> greaterThan(String field, Date value) {
        return range(field, value, 1, false);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String field, int value) {
        return range(field, value, 1, true);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String field, long value) {
        return range(field, value, 1, true);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String field, Date value) {
        return range(field, value, 1, true);
    }

    public RealmQuery<E> lessThan(String field, int value) {
        return range(field, value, -1, false);
    }

    public RealmQuery<E> lessThan(String field, long value) {
        return range(field, value, -1, false);
    }

    public RealmQuery<E> lessThan(String field, Date value) {
        return range(field, value, -1, false);
    }

    public RealmQuery<E> lessThanOrEqualTo(String field, int value) {
        return range(field, value, -1, true);
    }

    public RealmQuery<E> lessThanOrEqualTo(String field, long value) {
        return range(field, value, -1, true);
    }

    public RealmQuery<E> lessThanOrEqualTo(String field, Date value) {
        return range(field, value, -1, true);
    }

    /** like: '*' matches any run of characters, '?' one character. */
    public RealmQuery<E> like(String field, String pattern, Case casing) {
        StringBuilder regex = new StringBuilder();
        for (char c : fold(pattern, casing).toCharArray())
            regex.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
        Pattern compiled = Pattern.compile(regex.toString(), Pattern.DOTALL);
        return where(field, v -> v instanceof String && compiled.matcher(fold(v, casing)).matches());
    }

    public RealmQuery<E> contains(String field, String value) {
        return contains(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String field, String value, Case casing) {
        return where(field, v -> v instanceof String && fold(v, casing).contains(fold(value, casing)));
    }

    public RealmQuery<E> beginsWith(String field, String value) {
        return beginsWith(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> beginsWith(String field, String value, Case casing) {
        return where(field, v -> v instanceof String && fold(v, casing).startsWith(fold(value, casing)));
    }

    // ---- ordering

    public RealmQuery<E> sort(String field) {
        return sort(new String[]{field}, new Sort[]{Sort.ASCENDING});
    }

    public RealmQuery<E> sort(String field, Sort order) {
        return sort(new String[]{field}, new Sort[]{order});
    }

    /**
     * Array lengths are not checked here: a shorter orders array throws
     * ArrayIndexOutOfBoundsException and extra orders are ignored, whereas Realm rejects a
     * mismatch with IllegalArgumentException.
     */
    public RealmQuery<E> sort(String[] fields, Sort[] orders) {
        Comparator<E> comparator = (a, b) -> 0;
        for (int i = 0; i < fields.length; i++) {
            String field = fields[i];
            Comparator<E> next = (a, b) -> compare(single(a, field), single(b, field));
            comparator = comparator.thenComparing(orders[i] == Sort.DESCENDING ? next.reversed() : next);
        }
        Comparator<E> order = comparator;
        steps.add(rows -> {
            rows.sort(order);
            return rows;
        });
        return this;
    }

    public RealmQuery<E> distinct(String field, String... more) {
        steps.add(rows -> {
            Set<List<Object>> seen = new HashSet<>();
            List<E> kept = new ArrayList<>();
            for (E row : rows) {
                List<Object> key = new ArrayList<>();
                key.add(single(row, field));
                for (String other : more)
                    key.add(single(row, other));
                if (seen.add(key))
                    kept.add(row);
            }
            return kept;
        });
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        // A limit below 1 is accepted here: 0 gives no rows and a negative limit throws
        // IndexOutOfBoundsException only when the query runs, whereas Realm rejects any limit
        // below 1 with IllegalArgumentException.
        steps.add(rows -> rows.size() > limit ? new ArrayList<>(rows.subList(0, (int) limit)) : rows);
        return this;
    }

    // ---- results

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, true);
    }

    /** Loads on the calling thread's next Looper turn, then tells the results' change listeners. */
    public RealmResults<E> findAllAsync() {
        RealmResults<E> results = new RealmResults<>(this, false);
        Looper looper = Looper.myLooper();
        // Without a Looper the rows load at once, before the results are returned, whereas Realm
        // throws IllegalStateException for an asynchronous query on a thread without a Looper.
        if (looper == null)
            results.load();
        else
            new Handler(looper).post(results::load);
        return results;
    }

    public E findFirst() {
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return evaluate().size();
    }

    public Realm getRealm() {
        return realm;
    }
}
