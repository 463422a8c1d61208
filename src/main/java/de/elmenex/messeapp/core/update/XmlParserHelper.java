/*
 * Holds an XmlPullParser and offers cursor helpers to subclasses that read XML files. A caller
 * opens a reader with openReader, passes it to initParser, then walks the document with these
 * methods, which all work on the parser's current event. The "is" methods only inspect that event,
 * while the skip, next and read methods advance it and treat the end of the document as a stop
 * rather than an error.
 */
package de.elmenex.messeapp.core.update;

import de.elmenex.messeapp.core.tools.AppUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import app.text.StringUtils;

public class XmlParserHelper {

    protected XmlPullParser parser;

    /**
     * Returns null instead of throwing when the file does not exist. Otherwise the file is read as
     * UTF-8 through a 4096-character buffer, and the caller must close the returned reader.
     */
    public static Reader openReader(String path) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }

        InputStream stream = AppUtils.wrapStream(new FileInputStream(file));
        return new BufferedReader(new InputStreamReader(stream, "UTF-8"), 0x00001000);
    }

    /**
     * Must run before any other helper, since they all use the parser field. Namespace awareness
     * is on, so getName returns local names without a prefix.
     */
    protected void initParser(Reader reader) throws IOException, XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        this.parser = factory.newPullParser();

        this.parser.setInput(reader);
    }

    /**
     * Inspects only the current event; with no names given, it returns false.
     */
    protected boolean isStartTagOf(String... starts) throws XmlPullParserException {
        if (this.parser.getEventType() == XmlPullParser.START_TAG) {
            for (String s : starts) {
                if (s.equals(this.parser.getName())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Call this with the parser on an element's start tag. It steps one event, returns the
     * normalized text or an empty string when no text follows directly, and leaves the parser on
     * the tag after the element's end tag.
     */
    protected String readText(String endTag) throws XmlPullParserException, IOException {
        int event = this.parser.next();
        String result;
        if (!isAtEnd() && event == XmlPullParser.TEXT) {
            result = StringUtils.normalize(this.parser.getText());
        } else {
            result = "";
        }
        skipToEndTag(endTag);
        return result;
    }

    /**
     * Matching is by name only, so a nested element with the same name ends the skip at the inner
     * end tag. Once the end tag is found, nextTag moves to the following tag and throws if
     * non-whitespace text comes first.
     */
    protected void skipToEndTag(String name) throws XmlPullParserException, IOException {
        if (isAtEnd()) {
            return;
        }

        if (isEndTagOf(name)) {
            this.parser.nextTag();
            return;
        }

        this.parser.next();
        while (!isEndTagOf(name)) {
            if (isAtEnd()) {
                return;
            }
            this.parser.next();
        }
        this.parser.nextTag();
    }

    /**
     * Leaves the parser on the found start tag rather than past it, so the caller can still read
     * its attributes; returns null at the end of the document.
     */
    protected String nextStartTagOf(String... posibleTagNames) throws XmlPullParserException, IOException {
        while (!isAtEnd() && !isStartTagOf(posibleTagNames)) {
            this.parser.next();
        }

        if (!isAtEnd()) {
            return this.parser.getName();
        } else {
            return null;
        }
    }

    protected void skipUntilStartTag(String name) throws XmlPullParserException, IOException {
        while (!isAtEnd() && !isStartTagNamed(name)) {
            this.parser.next();
        }
    }

    protected boolean isAtEnd() throws XmlPullParserException {
        return this.parser.getEventType() == XmlPullParser.END_DOCUMENT;
    }

    protected boolean isEndTagOf(String name) throws XmlPullParserException {
        return this.parser.getEventType() == XmlPullParser.END_TAG
                && name.equals(this.parser.getName());
    }

    protected boolean isStartTagNamed(String name) throws XmlPullParserException {
        return this.parser.getEventType() == XmlPullParser.START_TAG
                && name.equals(this.parser.getName());
    }
}
