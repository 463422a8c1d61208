package de.elmenex.imm;

import java.util.HashSet;
import java.util.Set;

public final class SupportedLanguages {
    /**
     * A mutable HashSet, and BrandingApplication hands out this same instance as its supported languages.
     */
    public static final Set<String> supportedLanguages = new HashSet<String>() {
        {
            add("de");
            add("en");
        }
    };
}
