package app.di3

import com.google.common.base.Optional
import app.ralnezo.RalneZo

abstract class CustomEntitiesModule {

    companion object {
        /**
         * There is no core fallback: an absent branded list fails with NotImplementedError.
         */
        fun provideCustomEntitiesListPageItem(
            brandedInstance: Optional<RalneZo>
        ): RalneZo =
            brandedInstance.orNull() ?: throw NotImplementedError("CustomEntitiesListPageItem is not implemented")
    }
}
