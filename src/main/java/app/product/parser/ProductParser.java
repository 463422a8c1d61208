/*
 * Imports the products XML into Realm in one pass. parse first switches the repositories' enabled
 * and confirmed flags off for all rows. parseDocument then walks the pull events: a product start
 * tag opens a ProductRealm, child sections fill per-product lists held in fields, and the
 * product's end tag hands everything to saveProduct, which writes it and clears that state. After
 * the whole file, commitAll runs the repositories' finishing calls, and the repositories are
 * closed whether or not parsing fails.
 */
package app.product.parser;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.category2.Category;
import app.category2.CategoryBinding;
import app.category2.CategoryBindingManager;
import app.category2.CategoryRepository;
import app.category2.EntityType2;
import app.content.RealmUtils;
import app.data.DataSource;
import app.data.realm.Link;
import app.data.realm.LinkRepository;
import app.files.RemoteFile;
import app.files.RemoteFileManager;
import app.model2.Exhibitor;
import app.model2.StandRepository;

import data.product.ProductRealm;
import data.product.ProductRepository;

import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.XmlParserHelper;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.IOException;
import java.io.Reader;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import tag.Tag;
import tag.TagRepository;

/**
 * Pull parser for the products XML file. Like the trademark parser, the child lists of a product
 * are gathered while reading it and saved together at its closing tag.
 * <pre>
 * &lt;products&gt;
 *   &lt;product id="..." name="..." orderkey="..." logo="..." backgroundimage="..." customData="..."&gt;
 *     &lt;description title="..."&gt;text&lt;/description&gt;
 *     &lt;cats&gt;&lt;cat idref="..." direct="false"/&gt;&lt;/cats&gt;
 *     &lt;images&gt;&lt;image url="..." thumbnailUrl="..." contentType="..."/&gt;&lt;/images&gt;
 *     &lt;stands&gt;&lt;stand idref="..."/&gt;&lt;/stands&gt;
 *     &lt;links&gt;&lt;link text="..." type="..." url="..."/&gt;&lt;/links&gt;
 *     &lt;tags&gt;&lt;tag name="..."/&gt;&lt;/tags&gt;
 *   &lt;/product&gt;
 * &lt;/products&gt;
 * </pre>
 * Product fields: title = name, subtitle = description title, organizerName = order key,
 * contactEmail = logo URL, phone = background image URL, website = custom data, notes = search
 * index; exhibitorLinks = category bindings, documents = media, tags = links, images = tags,
 * categories = stands.
 */
public class ProductParser extends XmlParserHelper {
    private static final String TAG = "ProductParser";

    /**
     * Supplied by the caller and shared by every repository; closeRepositories closes the
     * repositories but not this Realm.
     */
    private final Realm realm;
    /**
     * The repositories exist only during parse: initRepositories builds them and the finally block
     * in parse closes them.
     */
    private ProductRepository productRepository;
    private CategoryBindingManager categoryLinkRepository;
    private CategoryRepository categoryRepository;
    private RemoteFileManager imageRepository;
    private LinkRepository linkRepository;
    private TagRepository tagRepository;
    private StandRepository standRepository;

    /**
     * State of the product being read: set at its start tag and filled by the child sections;
     * saveProduct resets all of it to null.
     */
    private ProductRealm product;
    /**
     * Each list stays null when its section is absent from the product; saveProduct then
     * substitutes an empty list.
     */
    private RealmList<CategoryBinding> categories;
    private RealmList<RemoteFile> images;
    private RealmList<Exhibitor> stands;
    private RealmList<Link> links;
    private RealmList<Tag> tags;

    /**
     * Private: instances are made only by importFromFile, one per import.
     */
    private ProductParser(@NonNull Realm realm) {
        this.realm = realm;
    }

    /**
     * A missing file counts as success; read or parse errors give false.
     */
    public static boolean importFromFile(String path, Realm realm) {
        final ProductParser parser = new ProductParser(realm);
        // openReader returning null counts as a missing file; try-with-resources closes the reader
        // on every path out of the block.
        try (Reader reader = openReader(path)) {
            if (reader == null) {
                return true;
            }
            parser.initParser(reader);
            parser.parse();
            return true;
        } catch (IOException | XmlPullParserException e) {
            Log.e(TAG, "importFromFile: " + e);
            return false;
        }
    }

    private void parse() throws IOException, XmlPullParserException {
        // disableAll must come before parseDocument so that each saved product follows the reset
        // instead of being reset by it; commitAll runs only if the whole document parsed without
        // an exception.
        initRepositories();
        try {
            disableAll();
            parseDocument();
            commitAll();
        } finally {
            // Closes every repository, including the category and stand repositories used only for
            // lookups, even when parsing throws.
            closeRepositories();
        }
    }

    private void parseDocument() throws IOException, XmlPullParserException {
        // Each pass handles one event; cases ending in continue skip the parser.next() at the
        // bottom, leaving the position to readText or skipToEndTag, while break and unmatched tags
        // advance by one event.
        while (!isAtEnd()) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                switch (parser.getName()) {
                    case "product":
                        // A product without id or name is skipped through its end tag, so its
                        // children are not parsed.
                        product = parseProduct();
                        if (product == null) {
                            skipToEndTag("product");
                            continue;
                        }
                        // break advances into the product's children, which later passes meet as
                        // start tags.
                        break;
                    case "description":
                        // The title is read before readText, since attributes are available only
                        // while the parser sits on the start tag.
                        final String title = parser.getAttributeValue(null, "title");
                        final String text = readText("description");
                        // An empty description text leaves both fields unchanged, so a title
                        // without text is dropped too.
                        if (!AppUtils.isEmpty(text)) {
                            if (title != null) {
                                product.descriptionTitle = AppUtils.unescapeText(title);
                            }
                            product.description = text;
                        }
                        continue;
                    case "cats":
                        categories = parseCategories();
                        skipToEndTag("cats");
                        continue;
                    case "images":
                        images = parseImages();
                        skipToEndTag("images");
                        continue;
                    case "stands":
                        stands = parseStands();
                        skipToEndTag("stands");
                        continue;
                    case "links":
                        links = parseLinks();
                        skipToEndTag("links");
                        continue;
                    case "tags":
                        tags = parseTags();
                        skipToEndTag("tags");
                        continue;
                }
            } else if (isEndTagOf("product")) {
                saveProduct();
            }
            parser.next();
        }
    }

    @Nullable
    private ProductRealm parseProduct() {
        final String id = parser.getAttributeValue(null, "id");
        final String name = parser.getAttributeValue(null, "name");
        // Both id and name are required; a missing one is logged and the whole product is skipped.
        if (id == null || name == null) {
            Log.w(TAG, String.format("Invalid product: [id: %s] [name: %s]", id, name));
            return null;
        }
        final ProductRealm product = new ProductRealm();
        product.realmId = id;
        product.name = AppUtils.unescapeText(name);
        final String orderKey = parser.getAttributeValue(null, "orderkey");
        // An empty or missing orderkey falls back to the name, and either way the value goes
        // through toIndexKey; with no orderkey, name "Pump" gives toIndexKey("Pump").
        product.orderKey = AppUtils.isEmpty(orderKey) ? RealmUtils.toIndexKey(product.name) : RealmUtils.toIndexKey(orderKey);
        product.logoUrl = parser.getAttributeValue(null, "logo");
        product.backgroundPictureUrl = parser.getAttributeValue(null, "backgroundimage");
        product.customData = parser.getAttributeValue(null, "customData");
        // The logo hash tells the list cells when a stored logo image is outdated.
        product.storedLogoHash = product.logoUrl == null ? 0 : product.logoUrl.hashCode();
        return product;
    }

    @NonNull
    private RealmList<CategoryBinding> parseCategories() throws IOException, XmlPullParserException {
        final RealmList<CategoryBinding> result = new RealmList<>();
        // nextTag moves from the section's start tag to its first child tag; an empty section
        // lands on its own end tag, so the loop body does not run.
        parser.nextTag();
        while (isStartTagNamed("cat")) {
            final String idRef = parser.getAttributeValue(null, "idref");
            // The lookup passes isProductCategory as its filter, so an idref of a category of
            // another entity type is logged like an unknown one.
            final Category category = idRef == null ? null
                    : categoryRepository.findCategory(idRef, ProductParser::isProductCategory);
            if (category != null) {
                final CategoryBinding binding = new CategoryBinding();
                binding.setCategory(category);
                binding.setEntityId(product.realmId);
                // Only the literal "false" makes a binding indirect; a missing attribute or any
                // other value gives direct = true.
                binding.setDirect(!"false".equals(parser.getAttributeValue(null, "direct")));
                result.add(binding);
            } else {
                Log.w(TAG, "unknown category for product '" + product.realmId + "', category: " + idRef);
            }
            skipToEndTag("cat");
        }
        return result;
    }

    @NonNull
    private RealmList<RemoteFile> parseImages() throws IOException, XmlPullParserException {
        final RealmList<RemoteFile> result = new RealmList<>();
        parser.nextTag();
        while (isStartTagNamed("image")) {
            final String url = parser.getAttributeValue(null, "url");
            // An image without url is dropped without a log entry, unlike unknown categories and
            // stands.
            if (url != null) {
                final RemoteFile image = new RemoteFile();
                image.setUrl(url);
                image.setEtag(parser.getAttributeValue(null, "thumbnailUrl"));
                final String contentType = parser.getAttributeValue(null, "contentType");
                image.setLabel(contentType != null ? contentType : "image/*");
                result.add(image);
            }
            skipToEndTag("image");
        }
        return result;
    }

    @NonNull
    private RealmList<Exhibitor> parseStands() throws IOException, XmlPullParserException {
        final RealmList<Exhibitor> result = new RealmList<>();
        parser.nextTag();
        while (isStartTagNamed("stand")) {
            final String idRef = parser.getAttributeValue(null, "idref");
            // Stands are looked up among Exhibitor rows already in the Realm, so a product can
            // only be linked to stands stored before this import runs.
            final Exhibitor stand = idRef == null ? null : standRepository.findByRealmId(idRef);
            if (stand != null) {
                result.add(stand);
            } else {
                Log.w(TAG, "unknown stand for product '" + product.realmId + "', stand: " + idRef);
            }
            skipToEndTag("stand");
        }
        return result;
    }

    @NonNull
    private RealmList<Link> parseLinks() throws IOException, XmlPullParserException {
        final RealmList<Link> result = new RealmList<>();
        parser.nextTag();
        while (isStartTagNamed("link")) {
            // Every link element is kept; missing attributes are passed on as null.
            final Link link = new Link();
            link.setText(parser.getAttributeValue(null, "text"));
            link.setType(parser.getAttributeValue(null, "type"));
            link.setUrl(parser.getAttributeValue(null, "url"));
            result.add(link);
            skipToEndTag("link");
        }
        return result;
    }

    @NonNull
    private RealmList<Tag> parseTags() throws IOException, XmlPullParserException {
        final RealmList<Tag> result = new RealmList<>();
        parser.nextTag();
        while (isStartTagNamed("tag")) {
            final String name = parser.getAttributeValue(null, "name");
            // A tag without a name is dropped.
            if (name != null) {
                final Tag tag = new Tag();
                tag.setName(name);
                result.add(tag);
            }
            skipToEndTag("tag");
        }
        return result;
    }

    private void saveProduct() {
        try {
            // The child lists go to their repositories before the product is saved; a list can
            // still be null here when its section was absent.
            categoryLinkRepository.saveBindings(categories);
            imageRepository.registerFiles(images);
            linkRepository.insertAll(links);
            tagRepository.confirm(tags);

            // Absent sections become empty lists, so the saved product holds no null list and
            // buildSearchIndex can loop over its tags.
            product.categoryBindings = categories != null ? categories : new RealmList<>();
            product.media = images != null ? images : new RealmList<>();
            product.stands = stands != null ? stands : new RealmList<>();
            product.links = links != null ? links : new RealmList<>();
            product.tags = tags != null ? tags : new RealmList<>();
            // Must come after the tags assignment, because the index reads product.tags.
            product.lowerCaseSearchString = buildSearchIndex(product);
            productRepository.saveOne(product);
        } finally {
            // Clearing in finally keeps one product's lists from carrying over into the next, even
            // when a save throws.
            product = null;
            categories = null;
            images = null;
            stands = null;
            links = null;
            tags = null;
        }
    }

    /**
     * The name, the description title and the tags, lowercased and each followed by ";".
     */
    private static String buildSearchIndex(ProductRealm product) {
        // Relies on extractSnippets returning a list that accepts addAll.
        final List<String> snippets = RealmUtils.extractSnippets(product.name);
        snippets.addAll(RealmUtils.extractSnippets(product.descriptionTitle));
        for (Tag tag : product.tags) {
            snippets.addAll(RealmUtils.extractSnippets(tag.getName()));
        }
        final StringBuilder index = new StringBuilder();
        for (String text : snippets) {
            // Locale.ENGLISH keeps lowercasing independent of the device locale, where a Turkish
            // setting would turn "I" into a dotless i.
            index.append(text.toLowerCase(Locale.ENGLISH)).append(';');
        }
        return index.toString();
    }

    private static boolean isProductCategory(Category category) {
        // Used as the category lookup filter in parseCategories.
        return category.getTypeValue() == EntityType2.PRODUCT;
    }

    private void initRepositories() {
        // The data repositories are all scoped to DataSource.PRODUCT; the category and stand
        // repositories carry no data source, as this class uses them only for lookups.
        productRepository = ProductRepository.builder().setDataSource(DataSource.PRODUCT).setProductRealm(realm).build();
        categoryLinkRepository = CategoryBindingManager.newBuilder().setDataSource(DataSource.PRODUCT).setRealm(realm).build();
        categoryRepository = CategoryRepository.builder().setRealm(realm).build();
        imageRepository = RemoteFileManager.builder().setDataSource(DataSource.PRODUCT).setRealm(realm).build();
        linkRepository = LinkRepository.builder().setDataSource(DataSource.PRODUCT).setRealm(realm).build();
        tagRepository = TagRepository.builder().setFilter(DataSource.PRODUCT).setRealm(realm).build();
        standRepository = StandRepository.builder().setRealm(realm).build();
    }

    /**
     * Runs once, before any product is read.
     */
    private void disableAll() {
        productRepository.setEnabledForAll(false);
        categoryLinkRepository.setAllConfirmed(false);
        imageRepository.setAllConfirmed(false);
        linkRepository.updateConfirmedAll(false);
        tagRepository.setAllConfirmed(false);
    }

    private void commitAll() {
        // Called for their side effects after the last product; none of the return values are used
        // here.
        productRepository.findAll();
        categoryLinkRepository.loadAllBindings();
        imageRepository.handleUnconfirmed();
        linkRepository.findAllUnconfirmed();
        tagRepository.getUnconfirmed();
    }

    private void closeRepositories() {
        productRepository.close();
        categoryLinkRepository.close();
        categoryRepository.close();
        imageRepository.close();
        linkRepository.close();
        tagRepository.close();
        standRepository.close();
    }
}
