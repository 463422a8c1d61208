/*
 * Presents several Realm result lists as one read-only list. The constructor drops null sources
 * and starts change observation on each one; every callback replaces that source with the
 * delivered list. Once callbacks have arrived for as many sources as exist and a listener is set,
 * the total size is recomputed, the merge order is rebuilt and the listener is told. Without a
 * comparator, indexes run through the sources one after another; with one, a precomputed table
 * maps each index to a source and a position. size() stays zero until that first recomputation.
 */
package app.list2;

import android.annotation.SuppressLint;
import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseIntArray;

import de.elmenex.messeapp.core.tools.AppUtils;

import io.realm.RealmResults;
import io.realm.RealmObject;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import app.content.RealmUtils;

import io.reactivex.Observable;

/**
 * merge several realm lists into one list, sorted by the comparator if one is given
 */
public class MergedRealmList extends AbstractList<RealmObject> {

    /**
     * Called each time the merged view has been recomputed, and also at once from setListener when
     * there are no sources.
     */
    public interface LoadedListener {
        void onLoaded(MergedRealmList mergedList);
    }

    private ArrayList<List<? extends RealmObject>> sources;
    /**
     * Maps each merged index to a (source number, position in that source) pair; it is only built
     * when a comparator is set.
     */
    private SparseArray<Pair<Integer,Integer>> mergeOrder;

    private Comparator<RealmObject> comparator;
    private int totalSize;
    private LoadedListener listener;
    /**
     * Counts callbacks, not distinct sources, and is never reset, so after the first full round
     * every further callback triggers another recomputation.
     */
    private int loadedSources;

    @SafeVarargs
    public MergedRealmList(RealmResults<? extends RealmObject>... list) {
        this(Arrays.asList(flattenResults(list)));
    }

    private <T> RealmResults<T> asRealmResults(List<T> list) {
        // Only RealmResults can be observed; loadSource calls this while each source still holds
        // the list passed to the constructor.
        if (!(list instanceof RealmResults)) {
            throw new IllegalArgumentException("list is not instance of realm results");
        }
        return (RealmResults<T>)list;
    }

    /**
     * Builds the merged order by repeatedly taking the smallest current head among all sources, a
     * k-way merge with a linear scan costing about totalSize times the number of sources
     * comparisons. Example: sources A=[1,4] and B=[2,3] give (0,0), (1,0), (1,1), (0,1).
     */
    private void buildMergeOrder() {
        if (comparator == null) {
            return;
        }

        mergeOrder = new SparseArray<>(totalSize);
        int i, sourceNo, nextSourceNo, nextElementIdx;

        // fill indices with zero, so every source list will start at index 0 of the list
        SparseIntArray idx = new SparseIntArray();
        for (i = 0; i < sources.size(); i++) {
            idx.append(i, 0);
        }

        for (i = 0; i < totalSize; i++) {
            // determine element for next index in merged list
            nextSourceNo = 0;
            nextElementIdx = 0;
            RealmObject next = null;

            sourceNo = 0;
            for (List<? extends RealmObject> source : sources) {
                int propIdx = idx.get(sourceNo);
                if (propIdx < source.size()) {
                    RealmObject o = source.get(propIdx);
                    // Only a strictly smaller element replaces the candidate, so on a tie the
                    // lower-numbered source wins and equal elements keep their source order.
                    if (next == null || comparator.compare(o, next) < 0) {
                        next = o;
                        nextSourceNo = sourceNo;
                        nextElementIdx = propIdx;
                    }
                }
                sourceNo++;
            }

            // update index for source "nextSource"
            idx.put(nextSourceNo, nextElementIdx + 1);

            Pair<Integer,Integer> nextIdx = new Pair<>(nextSourceNo, nextElementIdx);
            mergeOrder.append(i, nextIdx);
        }
    }

    public MergedRealmList(List<RealmResults<? extends RealmObject>> lists) {
        this(lists, null);
    }

    private static int addSize(Integer accumulator, List list) {
        return accumulator + list.size();
    }

    @SuppressLint("CheckResult")
    public MergedRealmList(List<RealmResults<? extends RealmObject>> lists, Comparator<RealmObject> comparator) {

        // Observable.range emits synchronously on subscribe, so loadSource runs for every source
        // index before dispose is called.
        sources = toSourceLists(lists);

        // listen to realm results to change
        Observable.range(0, sources.size()).subscribe(this::loadSource).dispose();

        // Assigned after observation starts; no merge order can be built before this, because the
        // listener is still null during construction.
        this.comparator = comparator;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static ArrayList<List<? extends RealmObject>> toSourceLists(List<RealmResults<? extends  RealmObject>> lists) {

        List cleanList = AppUtils.removeNulls(lists);
        // A null result from removeNulls is treated as no sources.
        if (cleanList == null) {
            return new ArrayList<>();
        }

        return new ArrayList<>(cleanList);
    }

    private static RealmResults<? extends RealmObject>[] flattenResults(@SuppressWarnings("unchecked") RealmResults<? extends RealmObject>... realmResults) {
        List<? extends RealmResults<?>> l = AppUtils.removeNulls(Arrays.asList(realmResults));
        return l.toArray(new RealmResults[0]);
    }

    private void loadSource(Integer source) throws Exception {
        //noinspection rawtypes
        RealmUtils.observeChanges((RealmResults)asRealmResults(sources.get(source)), String.valueOf(source), this::onSourceLoaded);
    }

    private void onSourceLoaded(List<? extends RealmObject> realmObjects, String source) {
        loadedSources++;
        // The id handed to observeChanges is the source index as text, so parsing it back gives
        // the slot to replace.
        int sourceNo = Integer.parseInt(source);
        sources.set(sourceNo, realmObjects);

        if(loadedSources >= sources.size() && listener != null) {
            // Sums the sizes of all current source lists; lists of 2 and 3 items give 5.
            totalSize = (int)Observable.fromIterable(sources).reduce(0, MergedRealmList::addSize).blockingGet();
            buildMergeOrder();
            listener.onLoaded(MergedRealmList.this);
        }
    }

    @Override
    public RealmObject get(int index) {
        if(index >= totalSize) {
            throw new IndexOutOfBoundsException("Index: " + index+ ", Size: " + totalSize);
        }

        // Sequential lookup subtracts each source's size until the index falls inside one. Example
        // with sizes 2 and 3 and index 3: 3 is not below 2, so the index becomes 1 in source 1.
        if (comparator == null) {

            int i = 0;

            while (sources.get(i).size() <= index) {
                index -= sources.get(i).size();
                i++;
            }

            return sources.get(i).get(index);
        }

        Pair<Integer, Integer> pair = mergeOrder.get(index);
        return sources.get(pair.first).get(pair.second);
    }

    public <T extends RealmObject> List<T> filterByType(Class<T> clazz) {

        // Filter mixed realm lists by the given type
        List<T> filteredList = new ArrayList<>();

        for (List<? extends RealmObject> source : sources) {
            // Each source is judged by its first element only, so a source counts wholly as the
            // given type or not at all; empty sources are skipped.
            if (!source.isEmpty() && clazz.isInstance(source.get(0))) {
                Collection observable = Observable.fromIterable(source)
                    .map(clazz::cast)
                    .toList()
                    .blockingGet();

                filteredList.addAll(observable);
            }
        }

        return filteredList;
    }

    @Override
    public int size() {
        return totalSize;
    }

    public void setListener(LoadedListener loadedListener) {
        listener = loadedListener;

        // With no sources no callback will ever arrive, so the listener is notified straight away.
        if(sources.size() == 0) {
            listener.onLoaded(MergedRealmList.this);
        }
    }

}
