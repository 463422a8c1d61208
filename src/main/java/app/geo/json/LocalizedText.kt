package app.geo.json

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

/**
 * A text of the hall plan data in German and English; LocalizedTextDeserializer reads it from an
 * object {"de": ..., "en": ...}.
 */
@JsonDeserialize(using = LocalizedTextDeserializer::class)
data class LocalizedText(
    val de: String,
    val en: String
)
