/*
 * Declares optional @Branded bindings for RalneZo and a CustomEntity cell manager. The cell
 * manager stays Optional, while RalneZo is unwrapped into a required dependency.
 */
package app.di3

import dagger.Module
import dagger.Provides
import dagger.BindsOptionalOf
import com.google.common.base.Optional
import app.ralnezo.RalneZo
import app.customentity2.CustomEntity
import de.elmenex.messeapp.core.list.cellmanager.CellManager

@Module
abstract class CustomEntitiesModule {

    @BindsOptionalOf
    @Branded
    abstract fun brandedRalneZo(): RalneZo

    // the brand's cell manager of custom entities (CustomEntityCellManagerFactory)
    @BindsOptionalOf
    @Branded
    abstract fun brandedCustomEntityCellManager(): CellManager<CustomEntity>

    companion object {
        // This is not scoped, so each injection checks the Optional again, and a missing brand
        // binding throws NotImplementedError at injection time rather than failing the graph
        // build.
        @Provides
        fun provideRalneZo(
            @Branded brandedInstance: Optional<RalneZo>
        ): RalneZo =
            brandedInstance.orNull() ?: throw NotImplementedError("CustomEntitiesListPageItem is not implemented")
    }
}
