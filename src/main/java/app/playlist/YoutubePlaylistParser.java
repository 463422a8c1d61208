/*
 * Imports a YouTube playlist API response into news items for one NewsSource.
 * importYoutubePlaylist downloads the detail URL to a file, and importFile reads that file as JSON
 * and marks the source's stored items unconfirmed. It then saves one NewsItem per entry of
 * "items", calls writer.findAll() and closes the writer. An entry that lacks a field or has an
 * unparsable date is logged and skipped, so it does not abort the import.
 */
package app.playlist;

import android.util.Log;

import app.content.RealmUtils;
import app.data.DataSource;
import app.download.FileDownloader;
import app.list2.ListUtils;

import de.elmenex.messeapp.core.tools.AppUtils;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import news.NewsItem;
import news.NewsItemRepository;
import news.NewsSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class YoutubePlaylistParser {

    /**
     * The 'Z' is a literal and the zone is set to UTC, so "2020-01-02T03:04:05Z" parses as that
     * UTC instant; a timestamp with fractional seconds does not match, and its item is skipped.
     */
    private static final SimpleDateFormat ISO_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);

    static {
        ISO_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    private Realm realm;
    private NewsItemRepository writer;
    private NewsSource playlist;

    public YoutubePlaylistParser(Realm realm, NewsSource playlist) {
        this.realm = realm;
        this.playlist = playlist;
        this.writer = NewsItemRepository.builder().setFilter( DataSource.NEWS ).setRealm(realm).build();
    }

    private void saveItems( JSONArray playlistItems ) throws IOException, JSONException, ParseException {
        for ( int i = 0; i < playlistItems.length(); i++ ) {
            JSONObject jsonPlaylistItem = playlistItems.getJSONObject( i );
            NewsItem newsItem = parseItem( jsonPlaylistItem );
            // A null from parseItem means the entry was malformed, so it is not saved.
            if ( newsItem != null ) {
                writer.saveItem(newsItem);
            }
        }
    }

    /**
     * Reads the entry's snippet: publishedAt, title, description, the "high" thumbnail URL and
     * resourceId.videoId. The video id becomes the item's name and the v parameter of the watch
     * URL.
     */
    private NewsItem parseItem( JSONObject youtubePlaylistItem ) {
        try {
            NewsItem newsItem = new NewsItem();
            JSONObject snippet = youtubePlaylistItem.getJSONObject("snippet");

            newsItem.setSchedule( playlist );
            newsItem.setEventDate( ISO_FORMAT.parse(snippet.getString("publishedAt")) );
            newsItem.setColor(snippet.getString("title"));
            newsItem.setTitle(snippet.getString("description"));
            newsItem.setCategory(snippet.getString("description"));
            newsItem.setLocation(snippet.getJSONObject("thumbnails").getJSONObject("high").getString("url"));
            newsItem.setNote(newsItem.getDetails());
            newsItem.setSummary( RealmUtils.toIndexKey(newsItem.getNote()) );

            String videoId = snippet.getJSONObject("resourceId").getString("videoId");
            newsItem.setName( videoId );
            newsItem.setUrl("https://www.youtube.com/watch?v=#id".replace("#id", videoId));

            return newsItem;
        } catch (JSONException | ParseException e) {
            Log.w("YoutubeParser", "failed to parse youtube item " + youtubePlaylistItem.toString(), e);
            return null;
        }
    }

    private void importFile( String filepath ) throws IOException, ParseException, JSONException {
        FileInputStream is = new FileInputStream(new File(filepath));

        try {
            JSONTokener tokener = AppUtils.readJson(is);
            JSONObject jsPlaylist = new JSONObject(tokener);
            JSONArray playlistItems = jsPlaylist.getJSONArray("items");
            // Marks stored items whose newsSource realmId equals this playlist's key as
            // unconfirmed before the new entries are saved.
            RealmQuery<NewsItem> query = realm.where(NewsItem.class).equalTo(ListUtils.joinPath("newsSource", "realmId"), playlist.getKey());
            writer.setConfirmedByQuery(false, query);
            saveItems(playlistItems);
            writer.findAll();
        }
        finally {
            try {
                is.close();
            } catch (Exception e) {
                Log.e("YoutubeParser", "Cannot close Youtube-Inputstream ", e);
            }

            // Runs after the attempt to close the stream, whose failure is only logged.
            writer.close();
        }
    }

    /**
     * The target file is named "_youtube.xml" but is read as JSON; any download, parse or save
     * error is logged and returned as false.
     */
    public static boolean importYoutubePlaylist( Realm session, NewsSource playlist ) {

        YoutubePlaylistParser youtubeParser = new YoutubePlaylistParser(session, playlist);

        try {
            FileDownloader downloader = new FileDownloader();
            downloader.setRequestId( playlist.getKey() );
            downloader.setUrl( playlist.getDetail() );
            downloader.setFilePath(AppUtils.getFilesPath() + "webservices/" + playlist.getKey() + "_youtube.xml" );
            downloader.setMode( FileDownloader.DownloadMode.TO_FILE );

            youtubeParser.importFile( downloader.call().filePath );

            return true;
        } catch (Exception e) {
            Log.d("YoutubeParser", "Youtube Playlist konnte nicht gelesen werden", e );
            return false;
        }
    }
}
