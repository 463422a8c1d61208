package app.di3

import com.google.common.base.Optional
import de.elmenex.messeapp.core.CoreExtension
import javax.inject.Singleton

abstract class CoreModule {

    companion object {
        /**
         * Yields null when no branded extension is bound, so callers must handle that.
         */
        @Singleton
        fun provideOptionalCore(brandedInstance: Optional<CoreExtension>): CoreExtension? = brandedInstance.orNull()
    }
}
