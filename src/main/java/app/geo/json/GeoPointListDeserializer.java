/*
 * Reads a JSON array of exactly two numbers, such as [8.5, 47.3], into a two-element list of
 * doubles in the given order, and throws an IOException for any other input.
 */
package app.geo.json;

import androidx.compose.runtime.internal.StabilityInferred;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Custom deserializer for JSON arrays to GeoPoint lists.
 */
@StabilityInferred(parameters = 0)
public final class GeoPointListDeserializer extends StdDeserializer<ArrayList<Double>> {

    public GeoPointListDeserializer() {
        // The raw ArrayList.class is passed because a class literal cannot carry the Double type
        // argument.
        super(ArrayList.class);
    }

    @NotNull
    @Override
    public ArrayList<Double> deserialize(@Nullable JsonParser jsonParser, @Nullable DeserializationContext deserializationContext) throws IOException {
        // A null parser gives a null node, which skips both checks and ends in the exception
        // below.
        ArrayNode node = jsonParser != null ? jsonParser.readValueAsTree() : null;
        if (node != null) {
            // Only a two-entry array with both entries numeric passes; inputs such as [], [1, 2,
            // 3] or ["1", 2] clear the node and the method throws.
            if (((node.size() == 2)
                    && (node.get(0).isNumber())
                    && (node.get(1).isNumber()))
                    == false) {
                node = null;
            }
        }
        if (node != null) {
            // asDouble widens integer entries, so [8, 47] becomes [8.0, 47.0].
            return CollectionsKt.arrayListOf(
                    node.get(0).asDouble(),
                    node.get(1).asDouble()
            );
        }
        throw new IOException("geo points must have exactly 1 coordinate consisting of 2 double values (longitude, latitude)");
    }

}
