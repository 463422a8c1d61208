/*
 * Serves geofence data from a local item source. The list call maps each stored item to a
 * Conversion through RemoteModelFactory. The detail call forwards the id unchanged.
 */
package app.conversion

import app.data2.ItemSource
import app.model.Conversion
import app.model.Either
import app.model.mapRight
import app.notifications.GeoFenceSource
import geofencing2.DomainToLocalConversionMapper
import geofencing2.RemoteModelFactory
import javax.inject.Inject

class ConversionRepositoryImpl @Inject constructor(
    private val localService: ItemSource,
    private val localToDomainConversionMapper: RemoteModelFactory,
    private val domainToLocalConversionMapper: DomainToLocalConversionMapper,
) : GeoFenceSource {
    /**
     * mapRight transforms only the right side, so a left result passes through as is and an empty
     * list stays empty.
     */
    override suspend fun getGeoFences(): Either<Any, List<Conversion>> =
        localService.fetchItems().mapRight { items ->
            items.map { localToDomainConversionMapper.mapOrigin(it) }
        }

    override suspend fun getGeoFenceNotificationConfig(id: String) =
        localService.fetchDetail(id)
}
