package app.download;

import app.di3.NetworkModule;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.Topic;
import de.elmenex.messeapp.core.tools.AppUtils;

/**
 * One feed of an update run: where it comes from, the file it is stored in, and what the download
 * reported.
 */
public class WebserviceDescriptor {
    /** The feed's file name, e.g. "halls.xml". */
    public final String name;
    public final String url;
    /** Target of the download below the files directory's "webservices" folder. */
    public final String filePath;
    /** True when the server sent an ETag other than the stored one. */
    public boolean modified;
    public DownloadResult<WebserviceId> downloadResult;

    /**
     * The URL is the string resource urlRes ({@string/...} references resolved), see resolveUrl.
     */
    public WebserviceDescriptor(int urlRes, String fileName) {
        this.name = fileName;
        this.url = resolveUrl(AppUtils.resStringWithReferences(urlRes));
        this.filePath = AppUtils.getFilesPath() + "webservices/" + fileName;
    }

    /**
     * An absolute URL is kept; a relative one is taken relative to the selected topic's content
     * folder in the device language.
     */
    public static String resolveUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        final Topic topic = AppGlobals.getDatabase().getTopicManager().ensureSelectedTopic();
        final String topicUrl = NetworkModule.INSTANCE.topicBaseUrl(topic, NetworkModule.INSTANCE.staticCdnUrl());
        return NetworkModule.INSTANCE.localizedBaseUrl(topicUrl, AppGlobals.getDatabase().getConfig()) + url;
    }
}
