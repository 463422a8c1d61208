/*
 * fetchNews downloads the feed to a per-source file, builds a parser and calls readFeed, which
 * opens the file, runs the pull loop and then closes both the stream and the repository.
 * onTagStart, onText and onTagEnd share currentItem and currentTag: the first opens an item or
 * notes the current child tag, the second copies cleaned text into the item, and the third clears
 * the tag or hands the item to saveNewsItem. saveNewsItem maps the inner NewsItem onto a
 * news.NewsItem and derives its name from the guid or title plus publication date. Because
 * readFeed closes the repository, each parser instance serves one run.
 */
package app.webservice;

import android.text.Html;
import android.util.Log;

import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.NetworkStreams;

import app.content.RealmUtils;
import app.download.FileDownloader;
import app.list2.ListUtils;

import okhttp3.Request;

import util.Hashing;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.data.DataSource;

import news.NewsItemRepository;
import news.NewsSource;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Reads one RSS feed into news.NewsItem objects for a news source. Existing articles of the source
 * are first set unconfirmed, each item is saved as its end tag arrives, and findAll runs at the
 * end.
 */
public class RssNewsParser {
    /**
     * Full RFC 822 form with day name and numeric zone offset; the English locale keeps day and
     * month names parseable whatever the device language, and saveNewsItem also formats dates with
     * it for the hashed name.
     */
    private static SimpleDateFormat rfc822Format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
    /**
     * Fallback without a day name and with a two-digit year, tried only when the full form fails.
     */
    private static SimpleDateFormat shortRfc822Format = new SimpleDateFormat("dd MMM yy HH:mm:ss Z", Locale.ENGLISH);
    /**
     * ISO 8601 form with a numeric offset such as +0100, used for the updated tag.
     */
    private static SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
    /**
     * Used only by getFormattedDate, which feeds toString.
     */
    private static SimpleDateFormat sqlDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    /**
     * 0 silences the failure logs in fetchNews and saveNewsItem, 1 keeps only those, and above 1
     * also logs every parse event.
     */
    public static int logLevel = 1;

    private Realm realm;
    private NewsSource newsSource;
    private NewsItemRepository newsItemRepository;

    /**
     * Item being filled between an item start and end tag; onText ignores text while it is null.
     */
    NewsItem currentItem = null;
    /**
     * Name of the child tag whose text is being read; any end tag other than item clears it, so
     * text after a closing tag is not copied.
     */
    String currentTag = null;

    public RssNewsParser(Realm realm, NewsSource newsSource) {
        this.realm = realm;
        this.newsSource = newsSource;
        // The repository is scoped to DataSource.NEWS and works on the Realm the caller passed in.
        newsItemRepository = NewsItemRepository.builder().setFilter(DataSource.NEWS).setRealm(realm).build();
    }

    private void parseFeed(XmlPullParser xpp) throws XmlPullParserException, IOException {
        int eventType = xpp.getEventType();
        // Each pass handles the current event and then advances with next(); END_DOCUMENT ends the
        // loop and START_DOCUMENT only logs.
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_DOCUMENT) {
                if (logLevel > 1) {
                    Log.d("RSS News Parser", "Start document");
                }
            } else if (eventType == XmlPullParser.START_TAG) {
                onTagStart(xpp);
            } else if (eventType == XmlPullParser.TEXT) {
                onText(xpp);
            } else if (eventType == XmlPullParser.END_TAG) {
                onTagEnd(xpp);
            }
            eventType = xpp.next();
        }
    }

    private XmlPullParser createParser(InputStream newsFeed) throws XmlPullParserException, UnsupportedEncodingException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        // In namespace-aware mode getName returns the local name, so a prefixed tag such as
        // atom:link is matched as "link".
        factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser();
        // A null encoding lets the parser detect it from the byte order mark or XML declaration.
        xpp.setInput(newsFeed, null);
        return xpp;
    }

    // the "user:password@" part of the feed URL, if any
    private String getCredentials() {
        String feedUrl = newsSource.getDetail();
        // Group 1 is everything between "://" and the first "@", including the "@", and may hold
        // no slash; without such a part the method returns null.
        Pattern pattern = Pattern.compile("\\w+://([^/@]+@).*");
        Matcher matcher = pattern.matcher(feedUrl);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    /**
     * Reads the feed straight from the network; any exception is logged and null is returned.
     */
    private InputStream openRssFeed() {
        try {
            String rssUrl = newsSource.getDetail();
            return NetworkStreams.openUrlStream(new Request.Builder().get().url(rssUrl).build());
        } catch (Exception e) {
            Log.e(AppUtils.appPackage, "openRssFeed: " + e);
        }
        return null;
    }

    // skips a UTF-8 byte order mark, otherwise reopens the file from the start
    private InputStream openLocalFeed(String localPath) {
        try {
            FileInputStream is = new FileInputStream(new File(localPath));
            int firstByte = is.read();
            int secondByte = is.read();
            int thirdByte = is.read();
            // A file shorter than three bytes yields -1 reads, fails this check and is reopened
            // from the start.
            if (firstByte != 0xef || secondByte != 0xbb || thirdByte != 0xbf) {
                is.close();
                is = new FileInputStream(new File(localPath));
            }
            return is;
        } catch (Exception e) {
            Log.e(AppUtils.appPackage, "openRssFeed: ", e);
        }
        return null;
    }

    // scheme and host[:port] of a URL in lower case, without any "user:password@" part
    private static String getOrigin(String url) {
        if (url == null) {
            return null;
        }
        // Group 2 stops at the first /, ? or #, so path, query and fragment are dropped; DOTALL
        // lets .* consume line breaks in the rest.
        Matcher matcher = Pattern.compile("(\\w+)://(?:[^/@]+@)?([^/?#]+).*", Pattern.DOTALL).matcher(url.trim());
        if (matcher.matches()) {
            return (matcher.group(1) + "://" + matcher.group(2)).toLowerCase(Locale.ENGLISH);
        }
        return null;
    }

    private String addCredentials(String link) {
        String credentials = getCredentials();
        String linkOrigin = getOrigin(link);
        // Credentials are added only when the link has the same scheme and host as the feed URL,
        // so they are not attached to links on other hosts.
        if (credentials != null && linkOrigin != null && linkOrigin.equals(getOrigin(newsSource.getDetail()))) {
            // A limit of 2 keeps any later "://" in the path intact; the credentials are inserted
            // right after the scheme separator.
            String[] parts = link.split("://", 2);
            link = String.format("%s://%s%s", parts[0], credentials, parts[1]);
        }
        return link;
    }

    private void readFeed(String localPath) throws XmlPullParserException, IOException {
        InputStream is;
        // A null path reads straight from the network instead of a file.
        if (localPath != null) {
            is = openLocalFeed(localPath);
        } else {
            is = openRssFeed();
        }
        try {
            XmlPullParser xpp = createParser(is);
            // Selects stored items whose newsSource has this source's key as realmId; if parsing
            // later throws, the finally block still closes resources but findAll is skipped.
            RealmQuery<news.NewsItem> newsItemQuery = realm.where(news.NewsItem.class).equalTo(RealmUtils.joinPath("newsSource", "realmId"), newsSource.getKey());
            newsItemRepository.setConfirmedByQuery(false, newsItemQuery);

            parseFeed(xpp);
            newsItemRepository.findAll();
        } finally {
            // Close failures are only logged, so they never replace an exception thrown by the
            // parse.
            try {
                if (is != null) {
                    is.close();
                }
                newsItemRepository.close();
            } catch (Exception e) {
                Log.e("RSS News Parser", "Cannot close RSS-Inputstream:" + e.getLocalizedMessage());
            }
        }
    }

    private void onTagEnd(XmlPullParser xpp) {
        String tag = xpp.getName();
        if (logLevel > 1) {
            Log.d("RSS News Parser", "Tag end:" + tag);
        }
        // Only the closing item tag saves and drops the item; any other end tag just clears
        // currentTag.
        if (tag.equalsIgnoreCase("item")) {
            saveNewsItem(currentItem);
            currentItem = null;
        } else {
            currentTag = null;
        }
    }

    private void onTagStart(XmlPullParser xpp) {
        String tag = xpp.getName();
        if (logLevel > 1) {
            Log.d("RSS News Parser", "Tag start:" + tag);
        }
        if (tag.equalsIgnoreCase("item")) {
            // A fresh item per item tag, so no field carries over from the previous entry.
            currentItem = new NewsItem();
        } else if (tag.equalsIgnoreCase("title")) {
            currentTag = "title";
        } else if (tag.equalsIgnoreCase("link")) {
            currentTag = "link";
        } else if (tag.equalsIgnoreCase("guid")) {
            currentTag = "guid";
        } else if (tag.equalsIgnoreCase("enclosure")) {
            String encType = null;
            String link = null;
            // Scans all attributes for url and type in any case; only an enclosure whose type
            // contains "image" sets imageUrl, and a later one overwrites an earlier one.
            for (int i = 0; i < xpp.getAttributeCount(); i++) {
                String attrName = xpp.getAttributeName(i);
                if (attrName.equalsIgnoreCase("url")) {
                    link = xpp.getAttributeValue(i);
                } else if (attrName.equalsIgnoreCase("type")) {
                    encType = xpp.getAttributeValue(i);
                }
            }
            if (link != null && encType != null && encType.toLowerCase().contains("image")) {
                currentItem.imageUrl = link;
            }
        } else if (tag.equalsIgnoreCase("description")) {
            currentTag = "description";
        } else if (tag.equalsIgnoreCase("pubDate")) {
            currentTag = "pubDate";
        } else if (tag.equalsIgnoreCase("updated")) {
            currentTag = "updated";
        }
    }

    private void onText(XmlPullParser xpp) {
        // Html.fromHtml decodes entities and drops markup in each text chunk before it is stored.
        String content = Html.fromHtml(xpp.getText()).toString();
        if (logLevel > 1) {
            Log.d("RSS News Parser", "Text between tags:" + content);
        }
        if (currentTag != null && currentItem != null) {
            if (currentTag.equalsIgnoreCase("title")) {
                // Keeps letters, digits, underscore, space, the escaped umlauts and sharp s, and
                // the characters @?!#:+\/.-; every other character is removed, e.g. Hello, "World"
                // (2) becomes Hello World 2.
                currentItem.title = content.replaceAll("[^@?!#:\\w\\d\u00c4\u00d6\u00dc\u00e4\u00f6\u00fc\u00df +\\\\/.-]", "");
            } else if (currentTag.equalsIgnoreCase("link")) {
                // Links pass through addCredentials so the feed URL's login part is reused for
                // links on the same origin.
                currentItem.link = addCredentials(content);
            } else if (currentTag.equalsIgnoreCase("guid")) {
                currentItem.guid = content;
            } else if (currentTag.equalsIgnoreCase("description")) {
                // Literal p tags are removed first, then the same character filter as the title;
                // after Html.fromHtml such tags remain only if they were escaped in the feed.
                currentItem.description = content.replaceAll("(<p>|</p>)", "").replaceAll("[^@?!#:\\w\\d\u00c4\u00d6\u00dc\u00e4\u00f6\u00fc\u00df +\\\\/.-]", "");
            } else if (currentTag.equalsIgnoreCase("pubDate")) {
                currentItem.parsePubDate(content);
            } else if (currentTag.equalsIgnoreCase("updated")) {
                currentItem.parseUpdateDate(content);
            }
        }
    }

    /**
     * Returns false after optional logging when the download, parse or a repository call throws;
     * true means readFeed finished.
     */
    public static boolean fetchNews(Realm realm, NewsSource newsSource) {
        try {
            FileDownloader<String> rssDownloader = new FileDownloader<>();
            rssDownloader.setRequestId(newsSource.getKey());
            rssDownloader.setUrl(newsSource.getDetail());
            // The file name is the source key plus _rss.xml under webservices/, giving each source
            // its own file.
            rssDownloader.setFilePath(AppUtils.getFilesPath() + "webservices/" + newsSource.getKey() + "_rss.xml");
            rssDownloader.setMode(FileDownloader.DownloadMode.TO_FILE);

            String filePath = rssDownloader.call().filePath;
            RssNewsParser newsParser = new RssNewsParser(realm, newsSource);
            newsParser.readFeed(filePath);
            return true;
        } catch (Exception e) {
            if (logLevel > 0) {
                Log.d("RSS News Parser", "RSS-News konnten nicht geparst werden", e);
            }
            return false;
        }
    }

    private void saveNewsItem(NewsItem item) {
        if (logLevel > 1) {
            Log.d("RSS News Parser", "writing News-Item:" + item);
        }
        try {
            // Fields are mapped by setter as written: title to color, description to title, link
            // or guid to url, pubDate to eventDate, the source to schedule, and imageUrl to both
            // location and note.
            news.NewsItem rssNewsItem = new news.NewsItem();

            rssNewsItem.setColor(item.title);
            rssNewsItem.setUrl(AppUtils.isEmpty(item.link) ? item.guid : item.link);
            rssNewsItem.setTitle(item.description);
            rssNewsItem.setEventDate(item.pubDate);
            rssNewsItem.setSchedule(newsSource);
            rssNewsItem.setLocation(item.imageUrl);
            rssNewsItem.setNote(item.imageUrl);
            rssNewsItem.setSummary(RealmUtils.toIndexKey(rssNewsItem.getNote()));
            // The id starts as the guid, or else as the color value with each non-alphanumeric
            // character replaced by _, e.g. Fair 2.0! gives Fair_2_0_.
            String id = item.guid;
            if (id == null) {
                id = rssNewsItem.getColor().replaceAll("[^a-zA-Z0-9]", "_");
            }
            // With a publication date, the id plus that date in RFC 822 form is hashed, so the
            // same guid with a new date yields a new name; without a date the plain id is kept.
            if (rssNewsItem.getEventDate() != null) {
                id = Hashing.hash(id + rfc822Format.format(rssNewsItem.getEventDate()));
            }
            rssNewsItem.setName(id);

            newsItemRepository.saveItem(rssNewsItem);
        } catch (Exception e) {
            if (logLevel > 0) {
                Log.e("RSS News Parser", "writeNewsItem(" + item.toString() + ") failed", e);
            }
        }
    }

    /**
     * Working copy of one feed entry, filled field by field during parsing until saveNewsItem
     * copies it into a stored news.NewsItem.
     */
    private class NewsItem {

        private String title;
        private String description;
        private String link;
        private Date pubDate;
        private String guid;
        private Date updateDate = null;
        private String imageUrl;

        /**
         * Returns an empty string when there is no publication date.
         */
        public String getFormattedDate() {
            if (pubDate == null) {
                return "";
            }
            return sqlDateFormat.format(pubDate);
        }

        public void parsePubDate(String dateStr) {
            // pads the zone offset with zeros so that it ends in "00"
            while (!dateStr.endsWith("00")) {
                dateStr += "0";
            }
            try {
                // An offset of +01 is padded to +0100 before parsing; when both the full and the
                // short form fail, pubDate keeps its previous value.
                pubDate = rfc822Format.parse(dateStr.trim());
            } catch (ParseException e) {
                Log.i("RSS News Parser", "Parse RSS publication date failed: " + dateStr + " try alternative...");
                try {
                    pubDate = shortRfc822Format.parse(dateStr.trim());
                } catch (ParseException e1) {
                    Log.w("RSS News Parser", "Alternative parse RSS publication date failed: " + dateStr);
                }
            }
        }

        public void parseUpdateDate(String dateStr) {
            // Null or empty input leaves updateDate unchanged; a string that still fails the ISO
            // pattern after padding sets it to null.
            if (!"".equals(dateStr) && dateStr != null) {
                while (!dateStr.endsWith("00")) {
                    dateStr += "0";
                }
                try {
                    updateDate = isoFormat.parse(dateStr.trim());
                } catch (ParseException e) {
                    Log.w("RSS News Parser", "Parse RSS update date failed: " + dateStr);
                    updateDate = null;
                }
            }
        }

        @Override
        public String toString() {
            return title + "\n" + getFormattedDate() + "\n" + link + "\n" + description;
        }
    }


}
