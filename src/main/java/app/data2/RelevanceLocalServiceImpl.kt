package app.data2

import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import app.model.Either
import app.model.ItemPage
import app.model.StabilityMarker
import app.model.left
import app.model.right

/**
 * Local implementation of [DetailSource]. Keeps configs per entity ID in memory
 * in [MutableStateFlow]s.
 *
 * @property mostRelevantConfigs queued configs by entity ID.
 * @property droppedConfigs last config taken from the queue by entity ID.
 */
class RelevanceLocalServiceImpl @Inject constructor() : DetailSource {

    /**
     * Maps are mutated in place, so update keeps the same instance and the StateFlow never emits a
     * new value.
     */
    private val mostRelevantConfigs = MutableStateFlow<ConcurrentHashMap<String, List<ItemPage>>>(ConcurrentHashMap())
    /**
     * Holds only the last config taken per ID; each load overwrites it.
     */
    private val droppedConfigs = MutableStateFlow<ConcurrentHashMap<String, List<ItemPage>>>(ConcurrentHashMap())

    /**
     * Function that returns the first config queued for the given ID, drops it from
     * [mostRelevantConfigs] and stores it in [droppedConfigs].
     *
     * @param id Unique ID of associated entity.
     * @return The config, or [StabilityMarker] as left side when none is queued.
     */
    override suspend fun loadDetail(id: String): Either<Any, ItemPage> =
        mostRelevantConfigs.first()?.get(id)?.firstOrNull()?.let { config ->
            droppedConfigs.update { map -> map.apply { put(id, listOf(config)) } }
            // Example: queue [a, b, c] returns a, leaves [b, c] and stores [a] as dropped. An
            // emptied queue stays under its key as an empty list.
            mostRelevantConfigs.update { map -> map.apply { put(id, map[id]?.drop(1) ?: emptyList()) } }
            config.right()
        } ?: StabilityMarker.INSTANCE.left()
}
