package app.geo.json

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import java.util.Locale

/**
 * A text of the hall plan data in German and English; LocalizedTextDeserializer reads it from an
 * object {"de": ..., "en": ...}.
 */
@JsonDeserialize(using = LocalizedTextDeserializer::class)
data class LocalizedText(
    val de: String,
    val en: String
) {
    /** The text in the device's language: German on German devices, English elsewhere. */
    val text: String
        get() = if (Locale.getDefault().language == Locale.GERMAN.language) de else en
}
