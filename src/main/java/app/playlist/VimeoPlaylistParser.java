/*
 * Imports a Vimeo playlist feed into news items for one NewsSource. importVimeoPlaylist downloads
 * the source's detail URL to a file, and parseFeed pulls XML events from that file and dispatches
 * them to onStartTag, onText and onEndTag. These share currentItem and currentTag: an item start
 * tag creates a VimeoItem, child tags set currentTag, and text fills the matching field. The item
 * end tag hands the item to writeNewsItem, which maps it to a NewsItem and saves it through the
 * repository. Before parsing, the stored items of this source are marked unconfirmed; after
 * parsing, writer.findAll() runs and the writer is closed.
 */
package app.playlist;

import android.text.Html;
import android.util.Log;

import app.list2.ListUtils;
import app.content.RealmUtils;
import util.Hashing;
import app.data.DataSource;
import app.download.FileDownloader;

import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.NetworkStreams;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import news.NewsItem;
import news.NewsItemRepository;
import news.NewsSource;

import okhttp3.Request;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class VimeoPlaylistParser {

	// DEBUGGING: 0=none, 1=info, 2=all
	public static int DEBUG_LEVEL = 1;

	/**
	 * The four formats are static, so all parser instances share them; rfc822Format also formats
	 * the date that goes into the hashed item name.
	 */
	static SimpleDateFormat rfc822Format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
	static SimpleDateFormat shortRfc822Format = new SimpleDateFormat("dd MMM yy HH:mm:ss Z", Locale.ENGLISH);
	static SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
	static SimpleDateFormat plainFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

	/**
	 * Item being built between an item start tag and its end tag; it is null outside items, so
	 * text from channel-level tags is ignored.
	 */
	VimeoItem currentItem = null;

	/**
	 * Name of the last recognised child tag; any non-item end tag resets it to null, so later text
	 * is not assigned to that tag.
	 */
	String currentTag = null;

	private Realm realm;
	private NewsItemRepository writer;

	private NewsSource playlist;

	/**
	 * Per-item holder filled by onStartTag and onText and turned into a NewsItem by writeNewsItem.
	 */
	private class VimeoItem {

		private String title = "";
		private String guid;
		private String link;
		private Date publishedDate;
		private Date updatedDate = null;

		private String thumbnailUrl;

		public VimeoItem() {
		}

		public void parsePublishedDate(String dateString) {
			// Pads the trailing zone offset to four digits for the "Z" pattern, e.g. "+01" gets
			// "0" appended twice and becomes "+0100"; a string already ending in "00" is left as
			// is.
			while (!dateString.endsWith("00")) {
				dateString += "0"; // append Zero
			}
			try {
				publishedDate = rfc822Format.parse(dateString.trim());
			} catch (ParseException e) {
				Log.i("Vimeo Playlist Parser", "Parse RSS publication date failed: " + dateString + " try alternative...");

				// Fallback for dates without a weekday and with a two-digit year; if this also
				// fails, the item gets the current time.
				try {
					publishedDate = shortRfc822Format.parse(dateString.trim());
				} catch (ParseException e1) {
					Log.w("Vimeo Playlist Parser", "Alternative parse RSS publication date failed: " + dateString);
					publishedDate = new Date();
				}
			}
		}

		public String formatPublishedDate() {
			return publishedDate == null ? "" : plainFormat.format(publishedDate);
		}

		public void parseUpdatedDate(String dateStr) {
			// Empty or null input leaves updatedDate unchanged; otherwise the same zero padding as
			// for the published date is applied before ISO parsing, and a failure sets it to null.
			if (!"".equals(dateStr) && dateStr != null) {
				while (!dateStr.endsWith("00")) {
					dateStr += "0"; // append Zero
				}
				try {
					updatedDate = isoFormat.parse(dateStr.trim());
				} catch (ParseException e) {
					Log.w("Vimeo Playlist Parser", "Parse RSS update date failed: " + dateStr);
					updatedDate = null;
				}
			}
		}

		@Override
		public String toString() {
			return "" + title + "\n" + formatPublishedDate() + "\n" + link ;
		}

	}

	public VimeoPlaylistParser(Realm realm, NewsSource playlist) {
		this.realm = realm;
		this.playlist = playlist;
		this.writer = NewsItemRepository.builder().setFilter( DataSource.NEWS ).setRealm(realm).build();
	}


	private String toVimeoUrl(String vimeoLink) {
		if(vimeoLink == null) return null;

		if(vimeoLink.endsWith("/")) {
			vimeoLink = vimeoLink.substring(0, vimeoLink.length() - 1);
		}

		String[] splitted = vimeoLink.split("/");
		return "http://player.vimeo.com/video/" + splitted[splitted.length-1];
	}


	/**
	 * Routes each event by type and advances with parser.next() until END_DOCUMENT; START_DOCUMENT
	 * only logs.
	 */
	@SuppressWarnings("unused")
	private void parseDocument(XmlPullParser parser) throws XmlPullParserException, IOException {

		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {

			if (eventType == XmlPullParser.START_DOCUMENT) {
				if (DEBUG_LEVEL > 1) Log.d("Vimeo Playlist Parser", "Start document");

			} else if (eventType == XmlPullParser.START_TAG) {
				onStartTag(parser);
			} else if (eventType == XmlPullParser.TEXT) {
				onText(parser);
			} else if (eventType == XmlPullParser.END_TAG) {
				onEndTag(parser);
			}

			eventType = parser.next();
		}
	}

	private XmlPullParser createParser(InputStream is) throws XmlPullParserException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		// With namespaces on, getName() returns the local name, so a prefixed tag such as
		// media:thumbnail matches "thumbnail" in onStartTag.
		factory.setNamespaceAware(true);
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(new BufferedReader(new InputStreamReader(is), 4096));
		return parser;
	}

	/**
	 * Returns the "user:password@"-style part between the scheme and host of the detail URL,
	 * including the trailing "@", or null when the URL has none.
	 */
	private String extractUserInfo() {
		String detailLink = playlist.getDetail();

		// Check if there is a user info
		Pattern p = Pattern.compile("\\w+://([^/\\@]+\\@).*");
		Matcher m = p.matcher(detailLink);
		if (m.find()) {
			return m.group(1);
		} else {
			return null;
		}
	}

	/**
	 * Both open methods log the error and return null instead of throwing when the stream cannot
	 * be opened.
	 */
	private InputStream openRemoteFeed() {
		try {
			String urlStr = playlist.getDetail();

			Request req = new Request.Builder().get().url(urlStr).build();
			return NetworkStreams.openUrlStream(req);

		} catch (Exception e) {
			Log.e(AppUtils.appPackage, "openRssFeed: " + e);
			return null;
		}

	}

	private InputStream openLocalFeed(String path) {
		try {
			return new FileInputStream(new File(path));
		} catch (Exception e) {
			Log.e(AppUtils.appPackage, "openRssFeed: " + e);
			return null;
		}

	}

	private void parseFeed( String filepath ) throws XmlPullParserException, IOException {
		XmlPullParser parser;
		InputStream is;

		// A non-null path reads the downloaded file; a null path fetches the detail URL directly.
		if ( filepath != null ) {
			is = openLocalFeed(filepath);
		}
		else {
			is = openRemoteFeed();
		}

		parser = createParser(is);

		try {
			// Marks every stored item of this playlist (newsSource realmId equal to its key) as
			// unconfirmed before any item from the feed is saved.
			RealmQuery<NewsItem> query = realm.where(NewsItem.class).equalTo(ListUtils.joinPath("newsSource", "realmId"), playlist.getKey());
			writer.setConfirmedByQuery(false, query);

			parseDocument(parser);

			writer.findAll();

		} finally {
			// Runs even when parsing throws; close failures are logged, not rethrown.
			try {
				if (is != null) {
					is.close();
				}
				writer.close();
			} catch (Exception e) {
				Log.e("Vimeo Playlist Parser", "Cannot close RSS-Inputstream:" + e.getLocalizedMessage());
			}
		}
	}

	private void onEndTag(XmlPullParser parser) {
		String localName = parser.getName();
		if (DEBUG_LEVEL > 1)
			Log.d("Vimeo Playlist Parser", "Tag end:" + localName);

		// Ending an item saves it and clears currentItem; any other end tag only clears
		// currentTag.
		if (localName.equalsIgnoreCase("item")) {
            writeNewsItem(currentItem);
			currentItem = null;
		} else {
			currentTag = null;
		}
	}

	private void onStartTag(XmlPullParser parser) throws IOException, XmlPullParserException {
		String localName = parser.getName();
		if (DEBUG_LEVEL > 1)
			Log.d("Vimeo Playlist Parser", "Tag start:" + localName);

		if (localName.equalsIgnoreCase("item")) {
			currentItem = new VimeoItem();
		} else if (localName.equalsIgnoreCase("title")) {
			currentTag = "title";
		} else if (localName.equalsIgnoreCase("link")) {
			currentTag = "link";
		} else if (localName.equalsIgnoreCase("description")) {
			currentTag = "description";
		} else if (localName.equalsIgnoreCase("pubDate")) {
			currentTag = "pubDate";
		} else if (localName.equalsIgnoreCase("updated")) {
			currentTag = "updated";
		} else if (localName.equalsIgnoreCase("guid")) {
			currentTag = "guid";
		} else if ( localName.equalsIgnoreCase("thumbnail") ) {
			currentItem.thumbnailUrl = parser.getAttributeValue(null, "url");
		}
	}

	private void onText(XmlPullParser parser) throws IOException, XmlPullParserException {
		String restoredText = parser.getText();
		// Html.fromHtml decodes entities and drops markup, so the fields receive plain text.
		String text = Html.fromHtml(restoredText).toString();
		if (DEBUG_LEVEL > 1)
			Log.d("Vimeo Playlist Parser", "Text between tags:" + text);

		// Text is kept only inside an item and under a recognised tag; whitespace after a child's
		// end tag is dropped because that end tag cleared currentTag.
		if (currentTag == null || currentItem == null)
			return;

		if (currentTag.equalsIgnoreCase("title")) {
			// reduce special chars in title
			currentItem.title = text.replaceAll("[^\\?\\!#\\wÄÖÜäöüß \\+\\\\/\\.-]", "");
		} else if (currentTag.equalsIgnoreCase("link")) {

			String userInfo = extractUserInfo();
			if (userInfo != null) {
				String[] linkInfo = text.split("://");
				text = String.format("%s://%s%s", linkInfo[0], userInfo, linkInfo[1]);
			}

			currentItem.link = toVimeoUrl(text);
		}
		else if (currentTag.equalsIgnoreCase("guid")) {
			currentItem.guid = text;
		} else if (currentTag.equalsIgnoreCase("pubDate")) {
			currentItem.parsePublishedDate(text);
		} else if (currentTag.equalsIgnoreCase("updated")) {
			currentItem.parseUpdatedDate(text);
		}
	}

	/**
	 * Downloads the detail URL to "webservices/<key>_vimeo.xml" under the files path and parses
	 * the returned file; any exception is logged when DEBUG_LEVEL is 1 or more and reported as
	 * false.
	 */
	public static boolean importVimeoPlaylist(Realm session, NewsSource playlist) {
		VimeoPlaylistParser vimeoParser = new VimeoPlaylistParser(session, playlist);

		try {
			FileDownloader downloader = new FileDownloader();
			downloader.setRequestId(playlist.getKey());
			downloader.setUrl(playlist.getDetail());
			downloader.setFilePath(AppUtils.getFilesPath() + "webservices/" + playlist.getKey() + "_vimeo.xml");

			vimeoParser.parseFeed(downloader.call().filePath);
			return true;
		} catch (Exception e) {
			if (DEBUG_LEVEL > 0)
				Log.d("Vimeo Playlist Parser", "Vimeo Playlist konnte nicht geparst werden: " + e.getLocalizedMessage());
			return false;
		}
	}


    /**
     * Maps a VimeoItem to a NewsItem: the title goes to setColor, the link to setUrl, the
     * published date to setEventDate, the thumbnail to setLocation and the playlist to
     * setSchedule. A failure is logged and swallowed, so the rest of the feed still imports.
     */
    private void writeNewsItem( VimeoItem vimeoItem ) {
        if (DEBUG_LEVEL > 1)
            Log.d("Vimeo Playlist Parser", "writing News-Item:" + vimeoItem);
        try {
			NewsItem newsItem = new NewsItem();
			newsItem.setColor( vimeoItem.title );
			newsItem.setSummary( RealmUtils.toIndexKey(newsItem.getNote()) );
			newsItem.setUrl( vimeoItem.link );
			newsItem.setEventDate( vimeoItem.publishedDate );
			newsItem.setSchedule( playlist );
			newsItem.setLocation( vimeoItem.thumbnailUrl );

			// Name key: the guid, or, when it is missing, getColor() with every non-alphanumeric
			// character turned into "_", e.g. "My Talk!" becomes "My_Talk_". With a date, the key
			// is hashed together with the RFC 822 date, so the same guid at another date gives
			// another name.
			String guid = vimeoItem.guid;
			if (guid == null) {
                guid = newsItem.getColor().replaceAll("[^a-zA-Z0-9]", "_");
			}

			if ( newsItem.getEventDate() != null ) {
				guid = Hashing.hash(guid + rfc822Format.format(newsItem.getEventDate()));
			}

            newsItem.setName(guid);
            writer.saveItem( newsItem );

        } catch (Exception e) {
            if (DEBUG_LEVEL > 0)
                Log.e("Vimeo Playlist Parser", "writeNewsItem(" + vimeoItem.toString() + ") failed", e);
        }
    }
}
