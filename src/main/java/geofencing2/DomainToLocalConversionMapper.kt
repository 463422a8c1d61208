package geofencing2

import javax.inject.Inject

/**
 * Counterpart of [RemoteModelFactory] for the way back to the local conversion model; the
 * conversion repository holds it but maps nothing that way.
 */
class DomainToLocalConversionMapper @Inject constructor()
