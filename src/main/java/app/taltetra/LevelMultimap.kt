/*
 * Groups map objects by level, answering lookups for one or several levels and iterating over
 * every grouped object.
 */
package app.taltetra

class LevelMultimap<M : MapObject<*>>(
    private val map: Map<LevelFeature, Set<M>>,
) : Iterable<M> {
    fun getByLevels(key: Iterable<LevelFeature>): Set<M> {
        val res = LinkedHashSet<M>()
        for (item in key) {
            res.addAll(getByLevel(item))
        }

        return res
    }

    fun getByLevel(key: LevelFeature): Set<M> {
        return map[key].orEmpty()
    }

    /**
     * Built on first iteration; an object stored under two levels is listed twice here, but
     * appears only once in getByLevels.
     */
    private val lazyItems: List<M> by lazy {
        map.values.flatten().toList()
    }

    override fun iterator(): ListIterator<M> {
        return lazyItems.listIterator()
    }
}
