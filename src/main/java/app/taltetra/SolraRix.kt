/*
 * Holds one map's features, both grouped (halls and points of interest by level; stands, units and
 * openings by overlay) and by id. It can only be made through Builder: each setter stores a map
 * and returns the builder for chaining. build() wraps the grouped maps in LevelMultimap or
 * HallMultimap and turns the levels into a list sorted by descending ordinal. setLevelIdMap must
 * be called before build(); every other map defaults to empty.
 */
package app.taltetra

class SolraRix private constructor(
    val levels: List<LevelFeature>,
    val levelsById: Map<String, LevelFeature>,
    val hallsByLevel: LevelMultimap<HallFeature>,
    val hallsById: Map<String, HallFeature>,
    val stands: HallMultimap<StandFeature>,
    val standsById: Map<String, StandFeature>,
    val units: HallMultimap<UnitFeature>,
    private val unitsById: Map<String, UnitFeature>,
    val openings: HallMultimap<Opening>,
    private val openingsById: Map<String, Opening>,
    val pois: LevelMultimap<Poi>,
    val poisById: Map<String, Poi>,
) {
    class Builder {
        /**
         * Because this is lateinit, build() throws UninitializedPropertyAccessException if
         * setLevelIdMap was never called.
         */
        private lateinit var level: Map<String, LevelFeature>
        private var hallsByLevelBuilder: Map<LevelFeature, Set<HallFeature>> =
            emptyMap()
        private var hallIdMap = emptyMap<String, HallFeature>()
        /**
         * Keyed by MapOverlay so stands can sit under any overlay type; lookups through
         * HallMultimap use hall or level features as keys.
         */
        private var standsBuilder: Map<MapOverlay<*>, Set<StandFeature>> = emptyMap()
        private var standIdMap = emptyMap<String, StandFeature>()
        private var unitsBuilder: Map<MapOverlay<*>, Set<UnitFeature>> =
            emptyMap()
        private var unitIdMap = emptyMap<String, UnitFeature>()
        private var openingsBuilder: Map<MapOverlay<*>, Set<Opening>> =
            emptyMap()
        private var openingIdMap: Map<String, Opening> = emptyMap()
        private var poisBuilder: Map<LevelFeature, Set<Poi>> = emptyMap()
        private var poiIdMap: Map<String, Poi> = emptyMap()

        /**
         * Calling a setter twice keeps only the last map; each call to build() creates a new
         * SolraRix with a freshly sorted level list.
         */
        fun build(): SolraRix {
            val levelList = arrayListOf<LevelFeature>()
            levelList.addAll(level.values)
            if (levelList.size > 1) {
                // Example: ordinals 0, 2 and -1 give the order 2, 0, -1; sortWith is stable, so
                // equal ordinals keep the order of the map's values.
                levelList.sortWith(LevelComparator())
            }
            return SolraRix(
                levels = levelList,
                levelsById = level,
                hallsByLevel = LevelMultimap(hallsByLevelBuilder),
                hallsById = hallIdMap,
                stands = HallMultimap(standsBuilder),
                standsById = standIdMap,
                units = HallMultimap(unitsBuilder),
                unitsById = unitIdMap,
                openings = HallMultimap(openingsBuilder),
                openingsById = openingIdMap,
                pois = LevelMultimap(poisBuilder),
                poisById = poiIdMap,
            )
        }

        fun setHallIdMap(hallIdMap: Map<String, HallFeature>): Builder = apply {
            this.hallIdMap = hallIdMap
        }

        fun setHallsByLevel(halls: Map<LevelFeature, Set<HallFeature>>): Builder =
            apply {
                hallsByLevelBuilder = halls
            }

        fun setLevelIdMap(levelIdMap: Map<String, LevelFeature>): Builder = apply {
            this.level = levelIdMap
        }

        fun setOpeningIdMap(openingIdMap: Map<String, Opening>): Builder = apply {
            this.openingIdMap = openingIdMap
        }

        fun setOpenings(openings: Map<MapOverlay<*>, Set<Opening>>): Builder = apply {
            openingsBuilder = openings
        }

        fun setPoiIdMap(poiIdMap: Map<String, Poi>): Builder = apply {
            this.poiIdMap = poiIdMap
        }

        fun setPois(pois: Map<LevelFeature, Set<Poi>>): Builder = apply {
            poisBuilder = pois
        }

        fun setStandIdMap(standIdMap: Map<String, StandFeature>): Builder = apply {
            this.standIdMap = standIdMap
        }

        fun setStands(stands: Map<MapOverlay<*>, Set<StandFeature>>): Builder =
            apply {
                standsBuilder = stands
            }

        fun setUnitIdMap(unitIdMap: Map<String, UnitFeature>): Builder = apply {
            this.unitIdMap = unitIdMap
        }

        fun setUnits(units: Map<MapOverlay<*>, Set<UnitFeature>>): Builder =
            apply {
                unitsBuilder = units
            }

        // sorts levels by descending ordinal
        private class LevelComparator : Comparator<LevelFeature> {
            /**
             * The arguments to compareValues are swapped to reverse the order. For ordinals 0 and
             * 2, compareValues(2, 0) is positive, so the level with ordinal 2 sorts first.
             */
            override fun compare(thisObj: LevelFeature, otherObj: LevelFeature): Int {
                val x = thisObj.feature.properties.ordinal
                val y = otherObj.feature.properties.ordinal
                return compareValues(y, x)
            }
        }
    }
}
