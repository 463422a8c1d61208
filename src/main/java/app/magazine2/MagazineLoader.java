package app.magazine2;

import app.di3.StaticCdnUrl;
import android.util.Log;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.databind.ObjectMapper;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.activities.BaseActivity2;
import de.elmenex.messeapp.core.magazine.webloader.EditionDescriptionsResource;
import de.elmenex.messeapp.core.magazine.webloader.SupportedLanguagesResource;
import de.elmenex.messeapp.core.magazine.webloader.payload.ArticleJson;
import de.elmenex.messeapp.core.magazine.webloader.payload.EditionDescriptionsJson;
import de.elmenex.messeapp.core.magazine.webloader.payload.EditionJson;
import de.elmenex.messeapp.core.magazine.webloader.payload.SupportedLanguagesJson;
import de.elmenex.messeapp.core.tools.AppUtils;

import app.download.DownloadResult;
import app.download.FileDownloader;
import app.edition.Article;
import app.edition.ArticleRepository;
import app.edition.Edition;
import app.edition.EditionManager;
import app.content.RealmUtils;
import app.data.DataSource;
import app.list2.ListUtils;
import app.navigation.ToolbarContext;
import app.util.FileUtils;
import app.text.StringUtils;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import io.realm.Realm;
import io.realm.RealmList;

import net.landevex.ProgressListener;

import tag.Tag;
import tag.TagRepository;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * One instance is shared, so supportedLanguages is cached here and overwritten by each
 * fetchEditions call.
 */
@Singleton
public class MagazineLoader {

    private static final String TAG = "d";

    private Retrofit.Builder retrofitBuilder;
    private OkHttpClient cacheStore;
    private Provider<String> baseUrlProvider;
    private ToolbarContext appProvider;


    @Inject
    MagazineLoader(Retrofit.Builder retrofitBuilder,
                   OkHttpClient cacheStore, @StaticCdnUrl Provider<String> baseUrlProvider,
                   ToolbarContext appProvider) {

        this.retrofitBuilder = retrofitBuilder;
        this.cacheStore = cacheStore;
        this.baseUrlProvider = baseUrlProvider;
        this.appProvider = appProvider;
    }

    /**
     * Stays null until loadSupportedLanguages gets a response. createRetrofit reads it and must
     * run only after that.
     */
    private List<String> supportedLanguages;

    /**
     * A null subtopic keeps the article's current entries. Otherwise each id is confirmed through
     * a TagRepository on the activity's realm, which is closed when the try block ends.
     */
    private RealmList<Tag> searchArticles(final Article article, final String[] subtopic) {
        if (subtopic == null) {
            return article.getEntries();
        }

        final RealmList<Tag> tags = new RealmList<>();

        Realm realm = appProvider.getActivity().getRealm();

        try (TagRepository repos = TagRepository.builder()
                .realm(realm)
                .setFilter(DataSource.MAGAZINE)
                .build()) {

            // Confirmed flags are reset by the caller before the first article, so ids from
            // every article of the edition stay confirmed.
            for (String tagId : subtopic) {
                Tag tag = new Tag();
                tag.setId(tagId);
                tags.add(repos.confirmTag(tag));
            }

            return tags;
        }
    }

    private void loadEditionFile(Realm realm, final Edition dataSource, File jsonFile) throws IOException {
        // FileNotFoundException is an IOException, so processDownloadedEdition's catch block
        // handles a missing file like a malformed one.
        if (!jsonFile.exists()) {
            throw new FileNotFoundException("no json file for edition " + dataSource + " found");
        }

        // Parsing happens before realm.executeTransaction, so a file that cannot be parsed throws before anything
        // is written.
        final EditionJson edition = new ObjectMapper().readValue(jsonFile, EditionJson.class);
        realm.executeTransaction((realmTx) -> saveEditionArticles(dataSource, edition, realm, realmTx));
    }

    /**
     * Keywords are the lower-cased snippets of the title and of each tag id, each followed by ';',
     * for example "alpha;beta;". Locale.ENGLISH keeps the lower-casing independent of the device
     * locale. The list from extractSnippets must accept addAll.
     */
    private void buildKeywords(Article article) {
        // build keywords from the title and the tags of the article
        StringBuilder keywords = new StringBuilder();
        List<String> snippets = RealmUtils.extractSnippets(article.getTitle());
        for (Tag t : article.getEntries()) {
            snippets.addAll(RealmUtils.extractSnippets(t.getId()));
        }

        for (String snippet : snippets) {
            keywords.append(snippet.toLowerCase(Locale.ENGLISH));
            keywords.append(";");
        }

        article.setName(keywords.toString());
    }

    /**
     * Fetch a list of editions from the web and return it via the given callback. The callback will
     * be called when the editions have been added / updated in the realm instance.
     *
     * @param listener will be informed about the result
     */
    private void fetchEditionDescriptions(final EditionListListener listener) {

        Retrofit retrofit = createRetrofit();
        EditionDescriptionsResource service = retrofit.create(EditionDescriptionsResource.class);
        Call<EditionDescriptionsJson> call = service.getEditionDescriptionsJson();
        // The listener may be null. Non-2xx responses reach the listener as an Exception carrying
        // the URL, code and message.
        call.enqueue(new Callback<EditionDescriptionsJson>() {

            @Override
            public void onResponse(@NonNull Call<EditionDescriptionsJson> call,
                                   @NonNull Response<EditionDescriptionsJson> response) {

                if (response.isSuccessful()) {
                    saveEditionDescriptions(response.body());
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    HttpUrl url = response.raw().request().url();
                    if (listener != null) {
                        int resultCode = response.code();
                        String message = response.message();
                        Exception e = new Exception("failed to fetch editions from url " + url + ": HTTP " + resultCode + " - " + message);
                        listener.onError(e);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<EditionDescriptionsJson> call, @NonNull Throwable t) {
                if (listener != null) {
                    listener.onError(t);
                }
            }
        });
    }

    /**
     * An id already on the article is kept; the JSON id is used only when none is set. Null JSON
     * fields fall back to a getter on the article instead of writing null.
     */
    private void applyArticleJson(Article article, ArticleJson articleJson) {
        // ensure that an id is set before setting any attribute
        if (article.getId2() == null) {
            article.setId2(articleJson.id);
        }
        // setCode copies getId2(), so it has to come after the id check above.
        article.setCode(article.getId2());
        article.setTitle(articleJson.title == null ? article.getTitle() : articleJson.title);
        article.setRegion(articleJson.subtitle == null ? article.getRegion() : articleJson.subtitle);
        article.setIdentifier(articleJson.maintopic == null ? article.getIdentifier() : articleJson.maintopic);
        article.setKind(articleJson.maintopiccolor == null ? article.getKind() : articleJson.maintopiccolor);
        article.setTheme(articleJson.link == null ? article.getTheme() : articleJson.link);
        article.setSlug(articleJson.html == null ? article.getSlug() : articleJson.html);
        // With a null words array, searchArticles returns the current entries.
        article.setEntries(searchArticles(article, articleJson.words));
    }

    /**
     * An id already on the edition is kept. Null JSON fields fall back to a getter on the edition
     * instead of writing null.
     */
    private void applyEditionJson(Edition edition, EditionJson editionJson) {
        // ensure that an id is set before setting any attribute
        if (edition.getId3() == null) {
            edition.setId(editionJson.id);
        }
        edition.setBio(edition.getId3());
        edition.setCountry(editionJson.titlelong == null ? edition.getCountry() : editionJson.titlelong);
        edition.setAvatarUrl(editionJson.titleshort == null ? edition.getAvatarUrl() : editionJson.titleshort);
        edition.setAvatar(editionJson.subtitle == null ? edition.getAvatar() : editionJson.subtitle);
        edition.setName(editionJson.maintopic == null ? edition.getName() : editionJson.maintopic);
        edition.setEmail(editionJson.previewimage == null ? edition.getEmail() : editionJson.previewimage);
        edition.setCity(editionJson.image == null ? edition.getCity() : editionJson.image);
        edition.setZip(editionJson.packagejson == null ? edition.getZip() : editionJson.packagejson);
        edition.setNickname(editionJson.zipPackage == null ? edition.getNickname() : editionJson.zipPackage);
        // A null size keeps the current timestamp; otherwise the size is converted with
        // longValue().
        edition.setTimestamp(editionJson.size == null ? edition.getTimestamp() : editionJson.size.longValue());
        edition.setAddress(editionJson.pdf == null ? edition.getAddress() : editionJson.pdf);
    }

    /**
     * supportedLanguages must be non-empty when no "en" entry exists, because get(0) is read.
     */
    @NonNull
    private Retrofit createRetrofit() {

        String deviceLanguage = Locale.getDefault().getLanguage();
        // if english is supported, then use this as default language otherwise use the first element of supportedLanguages
        String defaultLanguage = supportedLanguages.contains("en") ? "en" : supportedLanguages.get(0);
        // Example: device "de" with ["fr","en"] gives "en"; with ["fr","it"] it gives "fr"; with
        // ["de","en"] it gives "de".
        String language = supportedLanguages.contains(deviceLanguage) ? deviceLanguage : defaultLanguage;

        // get the basic url and include the language subfolder
        String baseUrl = StringUtils.format("%spdfs/%s/", baseUrlProvider.get(), language);

        return retrofitBuilder.baseUrl(baseUrl).build();
    }

    /**
     * Edition fields are applied even when the JSON has no articles; only the article part is
     * skipped.
     */
    private void saveEditionArticles(Edition dataSource, EditionJson edition, Realm realm, Realm transactionRealm) {
        applyEditionJson(dataSource, edition);

        if (edition.articles == null) {
            Log.w(TAG, "no articles found for edition " + dataSource);
            return;
        }

        final Realm unusedSecondaryRealm = appProvider.getActivity().getUcRealm();

        try (ArticleRepository articleRepository = ArticleRepository.builder()
                .realm(realm)
                .secondaryRealm(unusedSecondaryRealm)
                .flags(DataSource.MAGAZINE)
                .build()) {

            // clear articles of this edition
            articleRepository.updateConfirmed(false, realm.where(Article.class)
                    .equalTo(
                            ListUtils.joinPath("edition", "realmId"), dataSource.getId3()
                    )
            );

            try (TagRepository tagRepository = TagRepository.builder()
                    .realm(realm)
                    .setFilter(DataSource.MAGAZINE)
                    .build()) {
                tagRepository.setAllConfirmed(false);
            }

            // add articles from edition json
            for (ArticleJson articleJson : edition.articles) {
                Article article = new Article();
                article.setParent(dataSource);
                applyArticleJson(article, articleJson);

                Article stored = articleRepository.storeArticle(article);
                // Keywords are built on the instance returned by storeArticle, not on the new
                // object.
                buildKeywords(stored);
            }

            try (TagRepository tagRepository = TagRepository.builder()
                    .realm(realm)
                    .setFilter(DataSource.MAGAZINE)
                    .build()) {
                tagRepository.getUnconfirmed();
            }

            articleRepository.getAllArticles();
        }
    }

    // <editor-fold defaultstate="collapsed" desc="### Loading / Downloading Stuff ###">

    /**
     * Load a list of all supported languages and cache them. This list is needed to decide which lang prefix to use for
     * fetching editions. The edition descriptions are fetched afterwards.
     */
    private void loadSupportedLanguages(final EditionListListener listener) {
        // The language is not known yet, so this request uses the pdfs folder without a language
        // subfolder.
        String baseUrl = StringUtils.format("%spdfs/", baseUrlProvider.get());

        Retrofit retrofit = retrofitBuilder
                .baseUrl(baseUrl)
                .build();

        SupportedLanguagesResource resource = retrofit.create(SupportedLanguagesResource.class);
        resource.getSupportedLanguages().enqueue(new Callback<SupportedLanguagesJson>() {
            @Override
            public void onResponse(@NonNull Call<SupportedLanguagesJson> call,
                                   @NonNull Response<SupportedLanguagesJson> response) {

                SupportedLanguagesJson responseBody = response.body();
                if (response.isSuccessful() && responseBody != null) {
                    supportedLanguages = responseBody.supportedLanguages;
                } else {
                    Log.e(TAG, "could not load supportedLanguages.json: HTTP " +
                            response.code() + " - " + response.message());

                    // default to English
                    supportedLanguages = new ArrayList<>();
                    supportedLanguages.add("en");
                }

                // Editions are fetched only after supportedLanguages has been set in one of the
                // branches above.
                fetchEditionDescriptions(listener);
            }

            @Override
            public void onFailure(@NonNull Call<SupportedLanguagesJson> call, @NonNull Throwable tr) {
                Log.e(TAG, "could not load supportedLanguages.json", tr);
                if (listener != null) {
                    listener.onError(tr);
                }
            }
        });
    }

    private void saveEditionDescriptions(EditionDescriptionsJson editionDescriptionsJson) {

        BaseActivity2 activity = appProvider.getActivity();
        Realm realm = activity.getRealm();
        // With a closed realm, nothing is stored.
        if (realm.isClosed()) {
            return;
        }

        try (EditionManager editionRepository = EditionManager.builder()
                .realm(realm)
                .secondaryRealm(activity.getUcRealm())
                .setEdition(DataSource.MAGAZINE)
                .build()) {

            // disable(hide) all editions
            editionRepository.setAllEnabled(false);

            for (EditionJson editionJson : editionDescriptionsJson.pdfDescriptions) {
                Edition edition = new Edition();
                applyEditionJson(edition, editionJson);

                // show or add this edition
                editionRepository.enableOne(edition);
            }

            // clean up disabled editions
            editionRepository.getUnconfirmedData();
        }
    }

    private void processDownloadedEdition(final Edition dataSource, final File downloadedFile, final EditionDownloadListener listener) {
        // Invalid editions return before unzipping, and the listener gets no callback.
        if (!dataSource.isValidEdition()) {
            return;
        }

        File unzipPath = AppGlobals.instance.getCacheDir();
        // unzip given file to the given unzip path
        FileUtils.unzip(downloadedFile, unzipPath);

        // the nickname holds the path of the zip package
        String nickname = dataSource.getNickname();
        // Example: cache dir "/c" and nickname "de/issue3.zip" give "/c/issue3". The nickname must
        // contain a '/', and its first '.' must come after the last '/'.
        String path = unzipPath.getPath() + nickname.substring(nickname.lastIndexOf("/"), nickname.indexOf("."));
        Realm realm = appProvider.getActivity().getRealm();
        realm.executeTransaction((realmTx) -> setLocalPath(dataSource, path, realmTx));

        // The zip is deleted after extraction and before the JSON is read, so a failed read cannot
        // reuse it.
        downloadedFile.delete();

        // copy JS file in every download
        try {
            // A failed copy is only logged; loading the edition continues.
            FileUtils.copyAsset("hyphenator.js", new File(path, "hyphenator.js"), appProvider.getActivity().getAssets());
        } catch (IOException e) {
            Log.e(TAG, "copy of hyphenator.js failed", e);
        }

        // read and store the info of the edition in JSON inside the *.zip file
        File jsonFile = new File(dataSource.getPhone(), dataSource.getZip());
        try {
            loadEditionFile(realm, dataSource, jsonFile);

            if (listener != null) {
                listener.onLoaded(dataSource);
            }


        } catch (IOException e) {
            Log.e(TAG, "failed reading json file for edition " + dataSource, e);

            // delete the extracted folder
            try {
                FileUtils.deleteDirectory(jsonFile.getParentFile());
            } catch (IOException deleteException) {
                Log.e(TAG, "cannot delete directory", deleteException);
            }
            realm.executeTransaction((realmTx) -> clearLocalPath(dataSource, realmTx));
            if (listener != null) {
                listener.onFailed(dataSource, e);
            }
        }
    }

    /**
     * check whether specified edition has already been downloaded and extracted
     *
     * @param dataSource the edition to check
     * @return true if edition has been downloaded already, false otherwise
     */
    public boolean isDownloaded(@NonNull Edition dataSource) {
        // A null path counts as not downloaded.
        String path = dataSource.getPhone();

        // check for existence of specified file/dir
        return path != null && new File(path).exists();
    }

    /**
     * Start the downloader with the listener unless the edition has already been downloaded
     *
     * @param dataSource
     * @param listener
     */
    public void downloadEdition(Edition dataSource, EditionDownloadListener listener) {
        // do not download same file twice
        if (isDownloaded(dataSource)) {
            Log.i(TAG, "Edition '" + dataSource + "' has already been loaded");
            return;
        }

        // Example: base "host/" and nickname "de/issue3.zip" give "host/pdfs/de/issue3.zip", saved
        // in the cache dir as "/issue3.zip".
        String url = baseUrlProvider.get() + "pdfs/" + dataSource.getNickname();
        FileDownloader.DownloadListener<String> callback = createDownloadCallback(dataSource, url, listener);

        FileDownloader downloader = new FileDownloader<>(callback, listener);
        downloader.setRequestId(dataSource.getId3());
        downloader.setClient(cacheStore);
        downloader.setUrl(url);
        downloader.setFilePath(AppGlobals.instance.getCacheDir() + url.substring(url.lastIndexOf("/")));

        // DownloadTask moves each callback onto the UI thread with runOnUiThread before touching
        // the listener or the realm.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(downloader);
    }

    private FileDownloader.DownloadListener<String> createDownloadCallback(Edition dataSource, String url, EditionDownloadListener listener) {


        class DownloadTask implements FileDownloader.DownloadListener<String> {

            /**
             * A completed download is always processed, even without a listener. Cancel and error
             * callbacks are skipped when the listener is null.
             */
            @Override
            public void onDownloaded(final DownloadResult<String> result) {
                appProvider.getActivity().runOnUiThread(() -> processDownload(dataSource, result, listener));
            }

            @Override
            public void onDownloadCancelled(DownloadResult<String> result) {
                Log.i(TAG, "download of " + url + " cancelled.");

                if (listener != null) {
                    appProvider.getActivity().runOnUiThread(() -> cancelled(listener, dataSource));
                }
            }

            @Override
            public void onDownloadError(DownloadResult<String> result, Exception resultingError) {

                if (listener != null) {
                    appProvider.getActivity().runOnUiThread(() -> failed(listener, dataSource, resultingError));
                }
            }

            private void processDownload(final Edition dataSource, final DownloadResult<String> result, final EditionDownloadListener listener) {

                File downloadedFile = new File(result.filePath);
                processDownloadedEdition(dataSource, downloadedFile, listener);
            }

            private void cancelled(EditionDownloadListener listener, Edition edition) {
                listener.onCancelled(edition);
            }

            private void failed(EditionDownloadListener listener, Edition edition, Exception e) {
                listener.onFailed(edition, e);
            }
        }

        return new DownloadTask();
    }

    private static void setLocalPath(Edition dataSource, String path, Realm realm) {
        // The extracted folder path is stored as the package's local path.
        dataSource.setPhone(path);
    }

    private static void clearLocalPath(Edition dataSource, Realm realm) {
        dataSource.setPhone(null);
    }

    /**
     * cancels pending network operations belonging to given tag
     *
     * @param tag matching tag
     */
    public void showMessage(String tag) {
        AppUtils.cancelMatchingCalls(cacheStore, tag);
    }

    /**
     * Fetch a list of editions from the web and return it via the given callback. The callback will
     * be called when the editions have been added / updated in the realm instance.
     *
     * @param listener will be informed about the result
     */
    public void fetchEditions(final EditionListListener listener) {
        // Languages are loaded first; the edition descriptions follow from their callback.
        loadSupportedLanguages(listener);
    }

    /**
     * A callback for list update operations.
     */
    public interface EditionListListener {
        /**
         * The update of editions list has been completed without any error.
         */
        void onError(Throwable e);

        /**
         * The edition list cannot be loaded.
         */
        void onSuccess();
    }

    /**
     * The listener also receives download progress, because it is passed to FileDownloader as a
     * ProgressListener.
     */
    public interface EditionDownloadListener extends ProgressListener<String> {
        void onLoaded(Edition dataSource);

        void onFailed(Edition dataSource, Exception error);

        void onCancelled(Edition dataSource);
    }
    // </editor-fold>
}
