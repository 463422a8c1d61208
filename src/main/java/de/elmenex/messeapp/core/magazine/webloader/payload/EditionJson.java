package de.elmenex.messeapp.core.magazine.webloader.payload;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * One magazine edition: its titles, images, the files to download and, in the edition's own JSON
 * file, its articles.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EditionJson {
    public String id;
    public String titlelong;
    public String titleshort;
    public String subtitle;
    public String maintopic;
    public String previewimage;
    public String image;
    /** Path of the edition's JSON file (with the articles). */
    public String packagejson;
    /** Path of the zip package with the article pages. */
    public String zipPackage;
    /** Size of the zip package in bytes. */
    public Long size;
    public String pdf;
    public List<ArticleJson> articles;
}
