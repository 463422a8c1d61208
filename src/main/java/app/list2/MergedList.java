/*
 * List that shows a base list plus elements inserted later at any position, without copying the
 * base list. indexMap has one slot per visible position: a value k > 0 points to baseList index
 * k-1, a value -k points to appendedList index k-1, and 0 marks an unused slot. add(int, E) and
 * get(int) keep this map consistent. Other changes fall back to AbstractList, which rejects them
 * with UnsupportedOperationException.
 */
package app.list2;

import io.realm.RealmModel;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * List implementation that implicitly combines a base list with
 * elements that were added at runtime
 */
public class MergedList<E extends RealmModel> extends AbstractList<E> {

    private int[] indexMap;
    private ArrayList<E> appendedList;
    private List<E> baseList;

    public MergedList(List<E> baseList) {
        this.baseList = baseList;
        appendedList = new ArrayList<>();
        initIndexes();
    }

    private void ensureCapacity(int minCapacity) {
        // Grows by half, so 30 slots become 45, or to minCapacity if that is larger.
        int oldCapacity = indexMap.length;
        int newCapacity = oldCapacity + (oldCapacity >> 1);
        if (newCapacity - minCapacity < 0)
            newCapacity = minCapacity;
        final int MAX_ARRAY_SIZE = Integer.MAX_VALUE - 8;
        if (newCapacity - MAX_ARRAY_SIZE > 0) {
            throw new OutOfMemoryError();
        }
        indexMap = Arrays.copyOf(indexMap, newCapacity);
    }

    private void initIndexes() {
        // Leaves 20 spare slots so early insertions need no resizing.
        indexMap = new int[baseList.size() + 20];
        for (int i = 0; i < baseList.size(); i++) {
            // Positions are stored plus one so that 0 can stay free as the empty marker.
            indexMap[i] = i + 1;
        }
    }

    @Override
    public void add(int index, E element) {
        final int size = size();
        if (index > size || index < 0)
            throw new IndexOutOfBoundsException(
                    "Index: " + index + ", Size: " + size);
        int newCapacity = size() + 1;
        if (indexMap.length < newCapacity) {
            ensureCapacity(newCapacity);
        }
        appendedList.add(element);
        // The first appended element is stored as -1, which get() decodes as appendedList index 0.
        int encodedIndex = -appendedList.size();


        // Shifts every later position one slot to the right before the new entry takes the freed
        // slot.
        System.arraycopy(indexMap, index, indexMap, index + 1, size - index);
        indexMap[index] = encodedIndex;
    }

    @Override
    public E get(int index) {
        if (index >= size()) {
            throw new IndexOutOfBoundsException(
                    "Index: " + index + ", Size: " + size());
        }
        int encodedIndex = indexMap[index];
        if (encodedIndex < 0) {
            return appendedList.get(-encodedIndex - 1);
        }
        if (encodedIndex > 0) {
            return baseList.get(encodedIndex - 1);
        }
        return null;
    }

    @Override
    public int size() {
        return baseList.size() + appendedList.size();
    }

}
