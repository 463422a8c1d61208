package de.elmenex.messeapp.core.magazine.webloader.payload;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * One edition: its texts and images, the json and zip package paths, the size of the zip and the
 * pdf; the edition's own json adds its articles.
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
    public String packagejson;
    public String zipPackage;
    public Long size;
    public String pdf;
    public List<ArticleJson> articles;
}
