package de.elmenex.messeapp.core.magazine.webloader.payload;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One article of an edition; words are the ids of its tags.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ArticleJson {
    public String id;
    public String title;
    public String subtitle;
    public String maintopic;
    public String maintopiccolor;
    public String link;
    public String html;
    public String[] words;
}
