/*
 * Jackson target listing supported language codes as strings; other JSON fields are ignored.
 */
package de.elmenex.messeapp.core.magazine.webloader.payload;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SupportedLanguagesJson {
    public List<String> supportedLanguages;
}
