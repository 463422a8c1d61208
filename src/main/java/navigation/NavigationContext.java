/*
 * Fetches the navigation webservice synchronously through the injected JsonWebservice and, when
 * the response calls for it, writes its content into the given Realm. updateNavigation decides
 * from the status code and the etag whether to import, and it stores the etag only after a skip or
 * a finished import. importContent resets the confirmation flags of three managers for one data
 * source, then registers files, then items, then bindings built from the stored items, and ends
 * with the managers' cleanup calls. Files come before items because toItem looks up each item's
 * file in the Realm, and items come before bindings because findItem reads them back.
 */
package navigation;

import android.util.Log;

import app.data.DataSource;
import app.download.WebserviceDescriptor;
import app.extensions.NetworkUtilsKt;
import app.files.LocalFile;
import app.files.LocalFileManager;
import app.melnorio.MelnoRioItem;
import app.melnorio.MelnoRioItemBinding;
import app.melnorio.MelnoRioItemBindingManager;
import app.melnorio.MelnoRioItemManager;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.TopicManager;
import de.elmenex.messeapp.core.realm.melnorio.MelnoRioItemType;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.json.JsonWebservice;
import de.elmenex.messeapp.core.update.json.NavigationChildJson;
import de.elmenex.messeapp.core.update.json.NavigationContentJson;
import de.elmenex.messeapp.core.update.json.NavigationFileGroupJson;
import de.elmenex.messeapp.core.update.json.NavigationFileJson;
import de.elmenex.messeapp.core.update.json.NavigationItemJson;
import de.elmenex.messeapp.core.update.json.NavigationWebserviceResponse;

import io.realm.Realm;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Imports the navigation of the current topic: its versioned files (downloaded afterwards by the
 * versioned-file download), its items and the bindings of menu items to their children. What the
 * navigation no longer holds is removed.
 */
public class NavigationContext {
    private static final String TAG = "NavigationContext";

    /**
     * Both injected fields are null until the inject call in the constructor fills them.
     */
    @Inject
    JsonWebservice webservice;
    @Inject
    TopicManager coreConfig;

    private final Realm realm;

    /**
     * The managers of importContent and the lookups in findItem and toItem all run on this Realm;
     * injection happens here because updateNavigation needs webservice and coreConfig.
     */
    public NavigationContext(Realm realm) {
        this.realm = realm;
        AppGlobals.getDatabase().inject(this);
    }

    /**
     * Returns true when the navigation was imported, is unavailable (HTTP 403) or unchanged; an
     * unchanged navigation is imported anyway when force is set or when the topic gets its
     * emergency supply (the navigation being all it then has). False on a missing body or any failure.
     */
    public boolean updateNavigation(boolean force, boolean emergencySupply) {
        try {
            // execute runs the request on the calling thread, so this method blocks and cannot run
            // on Android's main thread.
            final Call<NavigationWebserviceResponse> call = webservice.navigation();
            final Response<NavigationWebserviceResponse> response = call.execute();
            final String url = call.request().url().toString();
            // A 403 returns true, so callers treat a topic without this webservice like an
            // unchanged one; nothing is imported and no etag is stored.
            if (AppUtils.getStatusCodeOf(response.raw()) == HttpURLConnection.HTTP_FORBIDDEN) {
                Log.w(TAG, "webservice not available: " + url);
                return true;
            }
            // Example: an unchanged etag with force false and emergencySupply false skips the
            // import, while the same response with force true goes on to import.
            if (!NetworkUtilsKt.hasModifiedEtag(response.raw()) && !force && !emergencySupply) {
                Log.i(TAG, "skip unmodified webservice: " + url);
                NetworkUtilsKt.storeEtag(response.raw());
                return true;
            }
            final NavigationWebserviceResponse body = response.body();
            // A missing body returns false before storeEtag, so the stored etag is left as it was.
            if (body == null) {
                return false;
            }
            importContent(body.getContent());
            // The etag is stored only after importContent returns; an exception there jumps to the
            // catch and leaves the etag as it was.
            NetworkUtilsKt.storeEtag(response.raw());
            Log.i(TAG, "navigation of topic " + coreConfig.getSelectedTopic() + " imported");
            return true;
        } catch (Exception e) {
            Log.e(TAG, "failed", e);
            return false;
        }
    }

    private void importContent(NavigationContentJson content) {
        // All three managers are scoped to DataSource.FLEX_NAVI and built on the same Realm.
        final LocalFileManager files = LocalFileManager.builder().setDataSource(DataSource.FLEX_NAVI).setRealm(realm).build();
        final MelnoRioItemManager items = MelnoRioItemManager.builder().dataSource(DataSource.FLEX_NAVI).setRealm(realm).build();
        final MelnoRioItemBindingManager bindings = MelnoRioItemBindingManager.builder().dataSource(DataSource.FLEX_NAVI).setRealm(realm).build();
        try {
            // Confirmation flags are reset before anything is registered, and the unconfirmed and
            // invalid handling runs only after files, items and bindings have all been registered
            // again.
            files.setAllConfirmed(false);
            items.setConfirmedAll(false);
            bindings.setConfirmedAll(false);

            // Files come first because toItem looks up an item's file by id in the same Realm.
            for (NavigationFileGroupJson group : content.getFileGroups()) {
                for (NavigationFileJson file : group.getFiles()) {
                    files.registerOne(toLocalFile(file));
                }
            }

            final List<MelnoRioItem> melnoRioItems = new ArrayList<>();
            // Items of an unknown type come back null from toItem and are left out of saveAll.
            for (NavigationItemJson itemJson : content.getItems()) {
                final MelnoRioItem item = toItem(itemJson);
                if (item != null) {
                    melnoRioItems.add(item);
                }
            }
            items.saveAll(melnoRioItems);

            final List<MelnoRioItemBinding> menuBindings = new ArrayList<>();
            // Bindings are built in a second pass after saveAll because findItem reads parents and
            // children from the Realm.
            for (NavigationItemJson itemJson : content.getItems()) {
                final MelnoRioItem parent = findItem(itemJson.getId());
                // A parent that findItem does not find adds none of its bindings.
                if (parent == null) {
                    continue;
                }
                // The sequence counts only the children that were found. For example, children A,
                // an unknown X and B give A sequence 0 and B sequence 1.
                int sequence = 0;
                for (NavigationChildJson childJson : itemJson.getChildren()) {
                    final MelnoRioItem child = findItem(childJson.getId());
                    if (child == null) {
                        Log.w(TAG, "unknown child '" + childJson.getId() + "' of item '" + itemJson.getId() + "'");
                        continue;
                    }
                    final MelnoRioItemBinding binding = new MelnoRioItemBinding();
                    binding.setParent(parent);
                    binding.setChild(child);
                    binding.setMenuGroupPosition(childJson.getGroup());
                    binding.setSequence(sequence++);
                    menuBindings.add(binding);
                }
            }
            bindings.bindAll(menuBindings);

            bindings.getUnconfirmed();
            items.getUnconfirmed();
            files.handleUnconfirmed();
            bindings.clearInvalid();
            items.clearInvalid();
        } finally {
            // The managers are closed even when a step throws, and the exception still reaches the
            // catch in updateNavigation.
            files.close();
            items.close();
            bindings.close();
        }
    }

    private MelnoRioItem findItem(String realmId) {
        // findFirst gives null when no row has this realmId.
        return realm.where(MelnoRioItem.class).equalTo("realmId", realmId).findFirst();
    }

    private static LocalFile toLocalFile(NavigationFileJson json) {
        final LocalFile file = new LocalFile();
        file.setKey(json.getId());
        file.setCaption(json.getFilename());
        // The subtitle holds the resolved address of the url, or of the filename when there is no
        // url. For example, no url and filename a.pdf gives resolveUrl("a.pdf").
        file.setSubtitle(WebserviceDescriptor.resolveUrl(json.getUrl() != null ? json.getUrl() : json.getFilename()));
        file.setSlug(json.getContentType());
        file.setTimestamp(json.getVersion());
        return file;
    }

    /**
     * Null for an item whose type is no MelnoRioItemType, which is then left out.
     */
    private MelnoRioItem toItem(NavigationItemJson json) {
        final MelnoRioItemType type;
        try {
            // valueOf throws IllegalArgumentException for a name outside the enum and
            // NullPointerException for a null type, and both land in the catch.
            type = MelnoRioItemType.valueOf(json.getType());
        } catch (IllegalArgumentException | NullPointerException e) {
            Log.w(TAG, "unknown type '" + json.getType() + "' of item '" + json.getId() + "'");
            return null;
        }
        final MelnoRioItem item = new MelnoRioItem();
        // The navigation id becomes the realmId, the key that findItem later searches by.
        item.setRealmId(json.getId());
        item.setMelnoRioItemType(type);
        item.setTitle(json.getTitle());
        item.setSubtitle(json.getSubtitle());
        item.setButtontitle(json.getButtontitle());
        item.setIconName(json.getIconName());
        item.setDescription(json.getDescription());
        item.setCategoryType(json.getCategoryType());
        item.setParentCatId(json.getParentCatId());
        item.setCatId(json.getCatId());
        item.setNewsSourceId(json.getNewsSourceId());
        item.setSortOrderName(json.getSortOrderName());
        item.setNavigationTarget(json.getNavigationTarget());
        item.setPersonFunctionId(json.getPersonFunctionId());
        item.setEntityType(json.getEntityType());
        item.setEntityId(json.getEntityId());
        item.setMode(json.getMode());
        item.setFilter(json.getFilter());
        item.setUrl(json.getUrl());
        item.setAutoRotate(json.getAutoRotate());
        item.setBgColorHex(json.getBgColorHex());
        // Without a file id the item gets no file; an id with no stored LocalFile sets the file to
        // null.
        if (json.getFile() != null) {
            item.setFile(realm.where(LocalFile.class).equalTo("realmId", json.getFile()).findFirst());
        }
        return item;
    }
}
