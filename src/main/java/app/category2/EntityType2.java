/*
 * Pairs each constant with a lowercase string and resolves such a string back to its constant,
 * ignoring case.
 */
package app.category2;

/**
 * Represents the content types a category element can relate to, each with its string representation.
 */
public enum EntityType2 {
    EXHIBITOR("organization"),
    STAND_BINDING("standregistration"),
    EVENT("event"),
    EVENTDATE("eventdate"),
    NEWS("news"),
    PRODUCT("product"),
    TRADEMARK("trademark"),
    CUSTOM_ENTITY("customentity"),
    PERSON("person"),
    SOTUSER("sotuser"),
    MATCH("match"),
    JOBOFFER("joboffer");

    private String stringRep;

    EntityType2(String stringRep) {
        this.stringRep = stringRep;
    }

    /**
     * Scans values() in declaration order, so "Organization" yields EXHIBITOR; a null or unmatched
     * string never equals any rep and ends in IllegalArgumentException.
     */
    public static EntityType2 forStringRep(String stringRep) {
        for (EntityType2 categoryType : values()) {
            if (categoryType.stringRep.equalsIgnoreCase(stringRep)) {
                return categoryType;
            }
        }
        throw new IllegalArgumentException("no category type for string rep " + stringRep);
    }

    public String stringRep() {
        return stringRep;
    }
}
