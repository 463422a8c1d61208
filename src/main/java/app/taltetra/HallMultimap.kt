/*
 * Read-only grouping of map objects under hall or level keys. Lookups return an empty set for an
 * unknown key, and iteration runs over every grouped object.
 */
package app.taltetra

class HallMultimap<M : MapObject<*>>(
    private val map: Map<out MapObject<*>, Set<M>>,
) : Iterable<M> {
    /**
     * Union in the order the keys are given; an object stored under several halls appears only
     * once.
     */
    fun getByHalls(key: Iterable<HallFeature>): Set<M> {
        val res = LinkedHashSet<M>()
        for (item in key) {
            res.addAll(getByHall(item))
        }

        return res
    }

    fun getByHall(key: HallFeature): Set<M> {
        return map[key].orEmpty()
    }

    fun getByLevel(key: LevelFeature): Set<M> {
        return map[key].orEmpty()
    }

    private val lazyItems: List<M> by lazy {
        map.values.flatten().toList()
    }

    override fun iterator(): ListIterator<M> {
        return lazyItems.listIterator()
    }
}
