/*
 * Each injection of StringGenerator gets the same stateless object, which returns a fresh random
 * UUID string per generate call.
 */
package app.di3

import dagger.Module
import dagger.Provides
import java.util.UUID

@Module
object IdGeneratorModule {
    
    @Provides
    fun provideIdGenerator(): StringGenerator {
        return UuidGenerator
    }
    
    private object UuidGenerator : StringGenerator {
        override fun generate(): String = UUID.randomUUID().toString()
    }
}
