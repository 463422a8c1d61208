package de.elmenex.messeapp.core.magazine.webloader.payload;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One article of an edition.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ArticleJson {
    public String id;
    public String title;
    public String subtitle;
    public String maintopic;
    public String maintopiccolor;
    public String link;
    /** Path of the article's HTML page in the edition package. */
    public String html;
    /** The keywords (sub topics) of the article. */
    public String[] words;
}
