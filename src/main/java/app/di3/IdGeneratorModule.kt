package app.di3

import java.util.UUID

object IdGeneratorModule {
    
    fun provideIdGenerator(): StringGenerator {
        return UuidGenerator
    }
    
    private object UuidGenerator : StringGenerator {
        /**
         * Each call returns a new random UUID string, 36 characters long.
         */
        override fun generate(): String = UUID.randomUUID().toString()
    }
}
