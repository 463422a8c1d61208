package de.elmenex.messeapp.core.magazine.webloader.payload;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * supportedLanguages.json: the language codes of the magazine's language folders.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SupportedLanguagesJson {
    public List<String> supportedLanguages;
}
