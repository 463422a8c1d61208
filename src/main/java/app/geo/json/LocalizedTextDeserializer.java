/*
 * Turns a JSON object holding both "de" and "en" entries into a LocalizedText, and returns null
 * instead of failing when the parser, the object or either key is absent.
 */
package app.geo.json;

import androidx.compose.runtime.internal.StabilityInferred;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;

/**
 * Custom deserializer for JSON objects to LocalizedText objects.
 */
@StabilityInferred(parameters = 0)
public final class LocalizedTextDeserializer extends StdDeserializer<LocalizedText> {

    public LocalizedTextDeserializer() {
        super(LocalizedText.class);
    }

    @Nullable
    @Override
    public LocalizedText deserialize(@Nullable JsonParser jsonParser, @Nullable DeserializationContext deserializationContext) throws IOException {
        JsonNode node = jsonParser != null ? jsonParser.readValueAsTree() : null;
        // asText also gives the text form of non-string values, so {"de": 1, "en": "x"} yields de
        // = "1".
        String de = node != null && node.get("de") != null ? node.get("de").asText() : null;
        String en = node != null && node.get("en") != null ? node.get("en").asText() : null;
        // An empty object {} or one with only "de" returns null rather than a partial text.
        if (node == null || node.isEmpty() || de == null || en == null) {
            return null;
        }
        return new LocalizedText(de, en);
    }

}
