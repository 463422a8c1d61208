package app.list

import app.customentity2.CustomEntity
import app.di3.Branded
import com.google.common.base.Optional
import de.elmenex.messeapp.core.list.cellmanager.CellManager
import javax.inject.Inject
import javax.inject.Provider

/**
 * Makes the cell manager of custom entities for the lists that mix them with other items: the
 * brand's one (each call a new one), or null when the brand binds none.
 */
class CustomEntityCellManagerFactory @Inject constructor(
    @Branded private val brandedCellManager: Optional<Provider<CellManager<CustomEntity>>>
) {
    fun create(): CellManager<CustomEntity>? = brandedCellManager.orNull()?.get()
}
