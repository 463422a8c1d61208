/*
 * Reads an XML export of organizations from a file and writes each one into the Realm database,
 * with its resolved references, through a set of repositories. readExhibitorsFromFile builds a
 * parser, and parseStream creates the repositories, resets their confirmed flags, walks the
 * document and closes the repositories in a finally block. During the walk, an organization start
 * tag builds a MatchEntity from its attributes. The child sections then fill per-organization
 * lists held in fields, and the matching end tag saves the entity with those lists before clearing
 * them. Categories, stands, products, trademarks, persons and person functions are looked up by id
 * in existing data; entries that cannot be resolved are logged and dropped, and the organization
 * is kept.
 */
package exhibitor;

import app.category2.Category;
import app.category2.CategoryBinding;
import app.category2.CategoryBindingManager;
import app.category2.CategoryRepository;
import app.category2.EntityType2;
import app.content.RealmUtils;
import app.data.DataSource;
import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.XmlParserHelper;
import events.ProgressEvent;
import app.files.RemoteFile;
import app.files.RemoteFileManager;
import io.realm.Realm;
import io.realm.RealmList;
import app.data.realm.Link;
import app.data.realm.LinkRepository;
import news.NewsItem;
import matchdata.ExhibitorStore;
import matchdata.MatchEntity;
import app.persons.Person;
import app.persons.PersonBinding;
import app.persons.PersonBindingRepository;
import app.persons.PersonFunction;
import app.persons.PersonFunctionRepository;
import app.persons.PersonRepository;
import data.product.ProductRealm;
import data.product.ProductRepository;
import app.model2.Exhibitor;
import app.model2.ExhibitorItem;
import app.model2.StandBindingRepository;
import app.model2.StandBindingType;
import app.model2.StandRepository;
import tag.Tag;
import tag.TagRepository;
import app.trademark.Trademark;
import app.trademark.TrademarkManager;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Inherits the parser field and the tag helpers that every parse method here uses. Each method
 * reads from the parser's current position, so it works only when called at the matching point of
 * the document.
 */
public class ExhibitorParser extends XmlParserHelper {

    /**
     * Only keeps the Realm. The repositories are created from it in initStores on each parseStream
     * call, so a new instance has null stores until parseStream runs.
     */
    public ExhibitorParser(Realm realm) {
        this.realm = realm;
    }

    /**
     * Repositories created by initStores and closed by closeStores; see initStores for which of
     * them are scoped to the exhibitor data source.
     */
    private ExhibitorStore exhibitorStore;
    private CategoryRepository categoryStore;
    private CategoryBindingManager categoryLinkStore;
    private RemoteFileManager imageStore;
    private TagRepository markerStore;
    private StandRepository standStore;
    private StandBindingRepository standCategoryStore;
    private ProductRepository productStore;
    private TrademarkManager trademarkStore;
    private PersonRepository personStore;
    private PersonFunctionRepository personFunctionStore;
    private PersonBindingRepository personLinkStore;
    private LinkRepository linkStore;
    private Realm realm;

    /**
     * Per-organization state, set between an organization's start and end tags. parseDocument
     * fills it section by section, saveExhibitor consumes it and clearState resets it to null. A
     * section that is absent from an organization leaves its list null.
     */
    private MatchEntity currentExhibitor;
    private RealmList<CategoryBinding> categories;
    private RealmList<Tag> tags;
    private RealmList<ExhibitorItem> stands;
    private RealmList<RemoteFile> images;
    private RealmList<ProductRealm> products;
    private RealmList<Trademark> trademarks;
    private RealmList<Link> links;
    private RealmList<PersonBinding> persons;
    /**
     * Static, so it is shared by every instance. It counts the organizations saved in the current
     * document for progress events and is reset to zero at the start of readExhibitorsFromFile and
     * again at the end of parseDocument.
     */
    private static int organizationCount;
    public boolean verbose = false;
    /**
     * Prefix taken from the organizations root element and put in front of each organization's
     * webrep slug; it stays empty when that attribute is missing.
     */
    private String webrepBaseUrl = "";
    /**
     * Maps raw country values to display names for this parser instance, so each distinct raw
     * value is normalized and localized once per import.
     */
    private Map<String, String> countryNameCache = new HashMap<>();

    /**
     * Builds one organization from the attributes of the current start tag: first the fields and
     * validation, then country and language, then the default order key. Any exception, including
     * a failed validation or a non-numeric totl, logoVersion or level value, is logged and turned
     * into null, which parseDocument handles by skipping the organization's element.
     */
    private MatchEntity parseExhibitor() {
        logDebug("parseExhibitor");
        MatchEntity exhibitor = new MatchEntity();
        try {
            applyExhibitorFields(exhibitor);
            applyCountry(exhibitor);
            fillDefaultOrderKey(exhibitor);
            return exhibitor;
        } catch (Exception e) {
            Log.e("Exhibitor Parser", "Error parsing exhibitor", e);
            return null;
        }
    }

    /**
     * The id attribute is read directly here; applyAttribute has no case for it, so the loop
     * ignores it.
     */
    private void applyExhibitorFields(MatchEntity exhibitor) throws Exception {
        exhibitor.setRealmId(parser.getAttributeValue(null, "id"));

        final int attrCount = parser.getAttributeCount();
        for (int i = 0; i < attrCount; i++) {
            applyAttribute(exhibitor, parser.getAttributeName(i), parser.getAttributeValue(i));
        }

        validateExhibitor(exhibitor);

        // The name is cleaned only after validation, so cleanText never receives a null name here.
        exhibitor.setName(cleanText(exhibitor.getName()));
        // The slug is appended to the base exactly as given, with no separator added: base "B/"
        // and slug "acme" give "B/acme". Without a webrep attribute the field stays null.
        final String exhibitorSlug = exhibitor.getWebRepresentationUrl();
        if (exhibitorSlug != null) {
            exhibitor.setWebRepresentationUrl(webrepBaseUrl + exhibitorSlug);
        }
    }

    /**
     * Reads the cat children of a cats section. nextTag moves from the cats start tag to the first
     * child, and the loop runs while the current event is a start tag named cat, so any other
     * element or the closing tag ends it. Entries that resolve to null are skipped, and each entry
     * goes through skipToEndTag before the next check.
     */
    private RealmList<CategoryBinding> parseCategories() throws IOException, XmlPullParserException {
        final RealmList<CategoryBinding> links = new RealmList<CategoryBinding>();

        parser.nextTag();
        while (isStartTagNamed("cat")) {
            final CategoryBinding link = parseCategory();
            if (link != null)
                links.add(link);
            skipToEndTag("cat");

        }
        return links;

    }

    /**
     * Resolves one category reference of an organization. The id attribute is preferred and idref
     * is the fallback, and the lookup accepts only categories whose type is EXHIBITOR. A missing
     * or unknown id yields null. The binding's entity id is the current organization's id, so this
     * must run after parseExhibitor has set currentExhibitor.
     */
    private CategoryBinding parseCategory() {
        String categoryRealmId = parser.getAttributeValue(null, "id");
        if (null == categoryRealmId) {
            categoryRealmId = parser.getAttributeValue(null, "idref");
        }

        if (null == categoryRealmId) {
            Log.e("Exhibitor Parser", "null categoryId on exhibitor " + currentExhibitor.getRealmId());
            return null;
        }

        Category category = categoryStore.findCategory(categoryRealmId, candidate -> isExhibitor(candidate));
        if (null == category) {
            Log.w("Exhibitor Parser", "unknown category for exhibitor '" + currentExhibitor.getRealmId() + "', category: " + categoryRealmId);
            return null;
        }

        // Only the exact value "false" makes the binding indirect; a missing direct attribute or
        // any other value counts as direct.
        final boolean isDirect = !"false".equals(parser.getAttributeValue(null, "direct"));
        final String totallyValue = parser.getAttributeValue(null, "totl");

        final CategoryBinding binding = new CategoryBinding();
        // The total is set only when totl is present, and it is parsed as a decimal integer.
        if (totallyValue != null)
            binding.setTotal(Integer.parseInt(totallyValue));
        binding.setCategory(category);
        binding.setEntityId(currentExhibitor.getRealmId());
        binding.setDirect(isDirect);
        return binding;
    }

    /**
     * Sets up a namespace-aware pull parser over the stream, decoded as UTF-8 through a
     * 4096-character buffer, and then runs the whole import on it.
     */
    private void parseStream(final InputStream in) throws IOException, XmlPullParserException {
        if (verbose)
            Log.i("Exhibitor Parser", "parseExhibitorInputStream");

        final XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
        pullParserFactory.setNamespaceAware(true);
        parser = pullParserFactory.newPullParser();
        final BufferedReader fileReader = new BufferedReader(new InputStreamReader(in, "UTF-8"), 4096);
        parser.setInput(fileReader);

        // initStores must come first because clearUpdateFlags calls into the stores it creates.
        // Both run before the first element of the document is read.
        initStores();
        clearUpdateFlags();

        try {
            parseDocument();

            // The flush runs before the stores are closed, and it runs only if the whole document
            // parsed; an exception from parseDocument skips the flush, but the stores are closed.
            flushStores();
        } finally {
            closeStores();
        }
    }

    /**
     * Same loop shape as parseCategories, over the image children of an images section.
     */
    private RealmList<RemoteFile> parseImages() throws IOException, XmlPullParserException {
        final RealmList<RemoteFile> images = new RealmList<RemoteFile>();

        parser.nextTag();
        while (isStartTagNamed("image")) {
            final RemoteFile image = parseImage();
            if (image != null) {
                images.add(image);
            }
            skipToEndTag("image");

        }
        return images;

    }

    private RemoteFile parseImage() {
        final String url = parser.getAttributeValue(null, "url");
        final String thumbnailUrl = parser.getAttributeValue(null, "thumbnailUrl");
        final String contentType = parser.getAttributeValue(null, "contentType");

        if (null == url)
            return null;

        final RemoteFile image = new RemoteFile();
        image.setUrl(url);
        image.setEtag(thumbnailUrl);
        if (contentType != null) {
            image.setLabel(contentType);
        } else {
            image.setLabel("image/*");
        }

        return image;
    }

    /**
     * Resolves a product reference by its idref. A missing idref, or an id unknown to the product
     * repository, yields null, which parseProducts drops.
     */
    private ProductRealm parseProduct() {
        final String productRealmId = parser.getAttributeValue(null, "idref");

        if (null == productRealmId) {
            Log.e("Exhibitor Parser", "null product on exhibitor " + currentExhibitor.getRealmId());
            return null;
        }

        ProductRealm product = productStore.findByRealmId(productRealmId);
        if (null == product) {
            Log.w("Exhibitor Parser", "unknown product on exhibitor '" + currentExhibitor.getRealmId() + "', product: " + productRealmId);
        }

        return product;
    }

    /**
     * Same loop shape as parseCategories, over the product children of a products section.
     */
    private RealmList<ProductRealm> parseProducts() throws IOException, XmlPullParserException {
        final RealmList<ProductRealm> products = new RealmList<ProductRealm>();

        parser.nextTag();
        while (isStartTagNamed("product")) {
            final ProductRealm product = parseProduct();
            if (product != null)
                products.add(product);
            skipToEndTag("product");

        }

        return products;
    }

    /**
     * Collects one binding per stand child that resolves. Entries without standrefid, or with a
     * stand unknown to standStore, are dropped.
     */
    private RealmList<ExhibitorItem> parseStands() throws IOException, XmlPullParserException {
        final RealmList<ExhibitorItem> links = new RealmList<ExhibitorItem>();

        parser.nextTag();
        while (isStartTagNamed("stand")) {
            final ExhibitorItem link = parseStand();
            if (link != null)
                links.add(link);
            skipToEndTag("stand");

        }
        return links;

    }

    /**
     * Resolves a trademark by idref through trademarkStore.confirm; a null result is logged as
     * unknown and the entry is dropped.
     */
    private Trademark parseTrademark() {
        final String realmTrademarkId = parser.getAttributeValue(null, "idref");

        if (null == realmTrademarkId) {
            Log.e("Exhibitor Parser", "null trademark on exhibitor " + currentExhibitor.getRealmId());
            return null;
        }

        Trademark trademark = trademarkStore.confirm(realmTrademarkId);
        if (null == trademark) {
            Log.w("Exhibitor Parser", "unknown trademark for exhibitor '" + currentExhibitor.getRealmId() + "', trademark: " + realmTrademarkId);
            return null;
        }

        return trademark;
    }

    private RealmList<Trademark> parseTrademarks() throws IOException, XmlPullParserException {
        final RealmList<Trademark> trademarks = new RealmList<Trademark>();

        parser.nextTag();
        while (isStartTagNamed("trademark")) {
            final Trademark trademark = parseTrademark();
            if (trademark != null)
                trademarks.add(trademark);
            skipToEndTag("trademark");

        }

        return trademarks;
    }

    /**
     * Collects the link children of a links section. A link is kept only when its type, text and
     * url are all present.
     */
    private RealmList<Link> parseLinks() throws IOException, XmlPullParserException {
        if (verbose)
            Log.i("Exhibitor Parser", "parseLinkGroup, exhibitor: " + currentExhibitor);
        parser.nextTag();

        final RealmList<Link> links = new RealmList<Link>();

        while (isStartTagNamed("link")) {
            final Link link = parseLink();

            // validate Link
            if (link.getUrl() != null && link.getType() != null && link.getText() != null) {
                links.add(link);
            }

            // goto next position
            skipToEndTag("link");

        }

        return links;
    }

    /**
     * The Tag carries only the name attribute; an element without a name yields null, which
     * parseMarkers drops.
     */
    private Tag parseMarker() throws XmlPullParserException, IOException {
        if (verbose)
            Log.i("Exhibitor Parser", "parseMarker, exhibitor:" + currentExhibitor.getRealmId());
        final String name = parser.getAttributeValue(null, "name");
        final Tag tag = new Tag();
        if (name == null)
            return null;

        tag.setName(name);
        return tag;
    }

    /**
     * Same loop shape as parseCategories, over the tag children of a tags section.
     */
    private RealmList<Tag> parseMarkers() throws XmlPullParserException, IOException {
        if (verbose)
            Log.i("Exhibitor Parser", "parseMarkerGroup, exhibitor:" + currentExhibitor.getRealmId());
        final RealmList<Tag> markers = new RealmList<Tag>();
        parser.nextTag();
        while (isStartTagNamed("tag")) {
            final Tag marker = parseMarker();
            if (marker != null)
                markers.add(marker);
            skipToEndTag("tag");

        }
        return markers;
    }

    /**
     * Builds a person binding from the idref and functionidref attributes, in attribute order. If
     * either id does not resolve, the whole binding is discarded at once, even when the other
     * attribute has already resolved. Unknown attribute names are logged and ignored.
     */
    private PersonBinding parsePersonLink() throws XmlPullParserException, IOException {
        final PersonBinding link = new PersonBinding();

        final int attrCount = parser.getAttributeCount();
        for (int i = 0; i < attrCount; i++) {
            final String attrName = parser.getAttributeName(i);
            switch (attrName) {
                case "idref": {
                    final String personRealmId = parser.getAttributeValue(i);
                    final Person person = personStore.findByRealmId(personRealmId);
                    if (null == person) {
                        Log.w("Exhibitor Parser", "unknown person for exhibitor '" + currentExhibitor.getRealmId() + "', person: " + personRealmId);
                        return null;
                    }
                    link.setPerson(person);
                    break;
                }
                case "functionidref": {
                    final String functionRealmId = parser.getAttributeValue(i);
                    final PersonFunction function = personFunctionStore.findByRealmId(functionRealmId);

                    if (null == function) {
                        Log.w("Exhibitor Parser", "unknown person function for exhibitor '" + currentExhibitor.getRealmId() + "', person function: "
                                + functionRealmId);
                        return null;
                    }
                    link.setFunction(function);
                    break;
                }
                default:
                    Log.w("Exhibitor Parser", "Unknown XML attribute name for person link: " + attrName);
                    break;

            }

        }

        return link;
    }

    /**
     * Collects person bindings from the person children of a persons section, using the same loop
     * shape as the other sections.
     */
    private RealmList<PersonBinding> parsePersonLinkGroup() throws XmlPullParserException, IOException {
        if (verbose)
            Log.i("Exhibitor Parser", "parsePersonLinkGroup, exhibitor: " + currentExhibitor);

        final RealmList<PersonBinding> personLinkList = new RealmList<PersonBinding>();
        parser.nextTag();

        while (isStartTagNamed("person")) {
            final PersonBinding personLink = parsePersonLink();
            // A person element that lacks one of the two attributes still returns a binding, so
            // this check drops bindings without a person or without a function.
            if (personLink != null && personLink.getPerson() != null && personLink.getFunction() != null)
                personLinkList.add(personLink);
            skipToEndTag("person");

        }

        return personLinkList;
    }

    /**
     * Same loop as parseCategories, but for the cats nested inside one stand element; each
     * category is bound to the given stand binding.
     */
    private RealmList<CategoryBinding> parseStandCategories(ExhibitorItem standLink) throws IOException, XmlPullParserException {
        final RealmList<CategoryBinding> links = new RealmList<CategoryBinding>();

        parser.nextTag();
        while (isStartTagNamed("cat")) {
            final CategoryBinding link = parseStandCategory(standLink);
            if (link != null)
                links.add(link);
            skipToEndTag("cat");
        }
        return links;
    }

    /**
     * Resolves a stand category the same way as parseCategory: id is preferred over idref, and
     * direct is true unless the value is "false". It accepts only categories of type STAND_BINDING
     * and binds them to the stand binding instead of the organization.
     */
    private CategoryBinding parseStandCategory(ExhibitorItem standLink) {
        String categoryRealmId = parser.getAttributeValue(null, "id");
        if (categoryRealmId == null) {
            categoryRealmId = parser.getAttributeValue(null, "idref");
        }

        if (null == categoryRealmId) {
            Log.e("Exhibitor Parser", "null categoryId on stand for exhibitor " + currentExhibitor.getRealmId());
            return null;
        }

        Category category = categoryStore.findCategory(categoryRealmId, candidate -> isStandBinding(candidate));
        if (null == category) {
            Log.w("Exhibitor Parser", "unknown stand category for exhibitor '" + currentExhibitor.getRealmId() + "', category: " + categoryRealmId);
            return null;
        }

        final boolean isDirect = !"false".equals(parser.getAttributeValue(null, "direct"));
        final String totallyValue = parser.getAttributeValue(null, "totl");

        final CategoryBinding binding = new CategoryBinding();
        if (totallyValue != null)
            binding.setTotal(Integer.parseInt(totallyValue));
        binding.setCategory(category);
        // assignId runs before getId so that the category binding takes the id assigned through
        // standCategoryStore. It is called again for every cat of the same stand.
        standCategoryStore.assignId(standLink);
        binding.setEntityId(standLink.getId());
        binding.setDirect(isDirect);

        return binding;
    }


    /**
     * Reads one stand element. standrefid must name a stand known to standStore, otherwise the
     * result is null. The result links the current organization to that stand, with a binding type
     * and optional nested categories.
     */
    private ExhibitorItem parseStand() throws IOException, XmlPullParserException {
        final String standRealmId = parser.getAttributeValue(null, "standrefid");

        if (null == standRealmId)
            return null;

        final Exhibitor stand = standStore.findByRealmId(standRealmId);
        if (null == stand) {
            Log.w("Exhibitor Parser", "unknown stand for exhibitor '" + currentExhibitor.getRealmId() + "', stand: " + standRealmId);
            return null;
        }

        final ExhibitorItem standLink = new ExhibitorItem();
        standLink.setExhibitor(currentExhibitor);
        standLink.setStand(stand);

        // A missing type defaults to SECONDARY; any other value is converted by
        // StandBindingType.forTypeName.
        final String type = parser.getAttributeValue(null, "type");
        if (type == null) {
            standLink.setType(StandBindingType.SECONDARY);
        } else {
            standLink.setType(StandBindingType.forTypeName(type));
        }
        // Moves to the first child so that a nested cats section can be detected. Without one, no
        // categories are set on the binding here.
        parser.nextTag();

        if (isStartTagNamed("cats")) {
            standLink.setCategories(parseStandCategories(standLink));
            skipToEndTag("cats");

        }

        return standLink;
    }

    /**
     * Appends the running count, with a leading space, to the progress message through the default
     * EventBus. With three organizations saved so far, the message is " 3".
     */
    private void postProgress() {
        final ProgressEvent progressEvent = new ProgressEvent();
        progressEvent.append = true;
        progressEvent.message = " " + organizationCount;
        EventBus.getDefault().post(progressEvent);
    }

    /**
     * Entry point. Returns true when the file was parsed or does not exist at all, and false when
     * reading or XML parsing fails. An opened stream is closed in the finally block. Runtime
     * exceptions other than these two types are not caught here.
     */
    public static boolean readExhibitorsFromFile(final String filePath, final Realm realm) {
        final ExhibitorParser parser = new ExhibitorParser(realm);

        // Resets the static counter before a new import, so progress starts again from one.
        organizationCount = 0;

        InputStream is = null;
        try {
            final File fileExhibitors = new File(filePath);
            // A missing file is not treated as an error; nothing is parsed and nothing is written.
            if (fileExhibitors.exists()) {
                is = AppUtils.wrapStream(new FileInputStream(fileExhibitors));

                parser.parseStream(is);

                is.close();
                return true;
            } else {
                return true;
            }
        } catch (final IOException | XmlPullParserException e) {
            Log.e(AppUtils.appPackage, "readAllExhibitorsFromFile: " + e);
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (final IOException e) {
                    Log.e(AppUtils.appPackage, "cannot close inputstream: " + e);
                }
            }
        }

        return false;
    }

    /**
     * Returns the display name for a raw country value and normalizes and localizes it only on a
     * cache miss. The cache key is the raw value, so "USA" and "US" are cached separately.
     */
    private String countryName(final String countryCode) {
        String name = countryNameCache.get(countryCode);
        if (null != name)
            return name;

        name = countryNameFromCode(normalizeCountryCode(countryCode));
        countryNameCache.put(countryCode, name);

        return name;
    }


    /**
     * Marks the records of the seven exhibitor-scoped stores as not confirmed before the document
     * is read; flushStores calls into the same seven stores after a complete parse.
     */
    private void clearUpdateFlags() {
        exhibitorStore.updateAllConfirmed(false);
        categoryLinkStore.setAllConfirmed(false);
        imageStore.setAllConfirmed(false);
        markerStore.setAllConfirmed(false);
        standCategoryStore.setVisibility(false);
        personLinkStore.setConfirmedForAll(false);
        linkStore.updateConfirmedAll(false);

    }

    /**
     * Copies one attribute into the entity. Names are matched case-sensitively, and unknown names
     * are ignored. totl and level are parsed with Integer.parseInt and the two version attributes
     * with Long.parseLong, so a non-numeric value throws and parseExhibitor discards the
     * organization.
     */
    private void applyAttribute(MatchEntity exhibitor, String attributeName, String value) {
        if ("name".equals(attributeName)) {
            exhibitor.setName(value);
        } else if ("subname".equals(attributeName)) {
            exhibitor.setSubname(value);
        } else if ("totl".equals(attributeName)) {
            exhibitor.setTopOfTheListRank(Integer.parseInt(value));
        } else if ("city".equals(attributeName)) {
            exhibitor.setCity(value);
        } else if ("country".equals(attributeName)) {
            exhibitor.setCountry(value);
        } else if ("region".equals(attributeName)) {
            exhibitor.setRegion(value);
        } else if ("mail".equals(attributeName)) {
            exhibitor.setEmail(value);
        } else if ("orderkey".equals(attributeName)) {
            // The converted key can still be replaced later by fillDefaultOrderKey.
            exhibitor.setOrderKey(RealmUtils.toIndexKey(value));
        } else if ("phone".equals(attributeName)) {
            exhibitor.setPhone(value);
        } else if ("fax".equals(attributeName)) {
            exhibitor.setFax(value);
        } else if ("postcode".equals(attributeName)) {
            exhibitor.setPostCode(value);
        } else if ("regiNr".equals(attributeName)) {
            exhibitor.setRegiNo(value);
        } else if ("street".equals(attributeName)) {
            exhibitor.setStreet(value);
        } else if ("web".equals(attributeName)) {
            exhibitor.setWebUrl(value);
        } else if ("pictureURL".equals(attributeName) || "logo".equals(attributeName)) {
            exhibitor.setPictureUrl(value);
        } else if ("logoVersion".equals(attributeName)) {
            exhibitor.setPictureVersion(Long.parseLong(value));
        } else if ("backgroundimage".equals(attributeName)) {
            exhibitor.setBackgroundPictureUrl(value);
        } else if ("backgroundimageVersion".equals(attributeName)) {
            exhibitor.setBackgroundPictureVersion(Long.parseLong(value));
        } else if ("linkedin".equals(attributeName)) {
            exhibitor.setLinkedInText(value);
        } else if ("facebook".equals(attributeName)) {
            exhibitor.setFacebookText(value);
        } else if ("twitter".equals(attributeName)) {
            exhibitor.setTwitterText(value);
        } else if ("xing".equals(attributeName)) {
            exhibitor.setXingText(value);
        } else if ("youtube".equals(attributeName)) {
            exhibitor.setYoutubeText(value);
        } else if ("pinterest".equals(attributeName)) {
            exhibitor.setPinterestText(value);
        } else if ("instagram".equals(attributeName)) {
            exhibitor.setInstagramText(value);
        } else if ("webrep".equals(attributeName)) {
            exhibitor.setWebRepresentationUrl(value);
        } else if ("alias".equals(attributeName)) {
            exhibitor.setIdAlias(value);
        } else if ("lang".equals(attributeName)) {
            exhibitor.setLanguage(value);
        } else if ("level".equals(attributeName)) {
            exhibitor.setLevel(Integer.parseInt(value));
        }
    }

    /**
     * is called after all attributes have been read.
     *
     * @param exhibitor the exhibitor to validate
     * @throws Exception throws exception if any validation fails
     */
    private void validateExhibitor(MatchEntity exhibitor) throws Exception {
        String name = exhibitor.getName();
        String id = exhibitor.getRealmId();

        // Only id and name are required; every other attribute may be absent.
        if (null == id || null == name) {
            String msg = String.format("Invalid exhibitor: [id: %s] [name: %s]", id, name);
            throw new Exception(msg);
        }
    }

    /**
     * Logs at info level, and only when verbose is on.
     */
    private void logDebug(String text) {
        if (verbose)
            Log.i("Exhibitor Parser", text);
    }

    /**
     * Saves the finished organization. Bindings and referenced records go through their stores
     * first; then the lists are attached to the entity and the entity is saved. clearState runs in
     * finally, so the next organization starts with empty state even if a store call throws.
     */
    private void saveExhibitor() {
        try {
            // Stand categories are saved through the category binding store before the stand
            // bindings that own them are saved.
            categoryLinkStore.saveBindings(categories);
            if (stands != null) {
                for (ExhibitorItem standLink : stands) {
                    categoryLinkStore.saveBindings(standLink.getCategories());
                }
            }
            standCategoryStore.saveBindings(stands);
            imageStore.registerFiles(images);
            linkStore.insertAll(links);
            personLinkStore.saveBindings(persons);
            markerStore.confirm(tags);
            currentExhibitor.setCategoryBindings(categories);
            currentExhibitor.setStandBindings(stands);
            currentExhibitor.setMedia(images);
            currentExhibitor.setLinks(links);
            currentExhibitor.setPersonBindings(persons);
            currentExhibitor.setTags(tags);
            currentExhibitor.setProducts(products);
            currentExhibitor.setTrademarks(trademarks);
            // The reassignment makes buildSearchText work on the object returned by the store
            // instead of the one built by the parser.
            currentExhibitor = exhibitorStore.save(currentExhibitor);
            buildSearchText(currentExhibitor);
        } finally {
            clearState();
        }
    }

    /**
     * Builds a lower-case search string from snippets of the name, street, display name and tag
     * names, plus the groups that the database config enables. Each token is followed by ";", so
     * the snippets "Acme" and "GmbH" give "acme;gmbh;". addAll is called on the list returned by
     * extractSnippets, so that list must be modifiable.
     */
    private void buildSearchText(MatchEntity exhibitor) {
        final StringBuilder stringBuilder = new StringBuilder();
        final List<String> tokens = RealmUtils.extractSnippets(exhibitor.getName());
        tokens.addAll(RealmUtils.extractSnippets(exhibitor.getStreet()));
        tokens.addAll(RealmUtils.extractSnippets(exhibitor.getDisplayName()));
        for (final Tag tag : exhibitor.getTags()) {
            tokens.addAll(RealmUtils.extractSnippets(tag.getName()));
        }
        // Each search config flag adds its own token group. With all flags off, only the name,
        // street, city and tag names are searchable.
        if (AppGlobals.getDatabase().getConfig().isExtendedSearchEnabled()) {
            tokens.addAll(RealmUtils.extractSnippets(exhibitor.getFirstName()));
            tokens.addAll(RealmUtils.extractSnippets(exhibitor.getDescription()));
        }
        if (AppGlobals.getDatabase().getConfig().isCategorySearchEnabled()) {
            for (CategoryBinding categoryBinding : exhibitor.getCategoryBindings()) {
                // Reads the category of every binding, so each binding attached here needs a
                // non-null category; parseCategory sets one on every binding it creates.
                tokens.addAll(RealmUtils.extractSnippets(categoryBinding.getCategory().getName()));
            }
        }
        if (AppGlobals.getDatabase().getConfig().isProductSearchEnabled()) {
            for (ProductRealm product : exhibitor.getProducts()) {
                tokens.addAll(RealmUtils.extractSnippets(product.getTitle()));
            }
        }
        if(AppGlobals.getDatabase().getConfig().isTrademarkSearchEnabled()) {
            for (Trademark trademark : exhibitor.getTrademarks()) {
                tokens.addAll(RealmUtils.extractSnippets(trademark.getLocale()));
            }
        }
        if (AppGlobals.getDatabase().getConfig().isNewsSearchEnabled()) {
            for (NewsItem newsitem : exhibitor.getNewsItems()) {
                tokens.addAll(RealmUtils.extractSnippets(newsitem.getNote()));
            }
        }
        for (String token : tokens) {
            // Locale.ENGLISH keeps lower-casing independent of the device locale, for example for
            // the letter I.
            stringBuilder.append(token.toLowerCase(Locale.ENGLISH));
            stringBuilder.append(";");
        }
        exhibitor.setLowerCaseSearchString(stringBuilder.toString());
    }

    /**
     * Resets all per-organization fields to null; webrepBaseUrl and the country cache are kept
     * across organizations.
     */
    private void clearState() {
        currentExhibitor = null;
        categories = null;
        tags = null;
        stands = null;
        images = null;
        products = null;
        trademarks = null;
        links = null;
        persons = null;
    }

    /**
     * Closes all thirteen stores. It runs from the finally block of parseStream, so the stores are
     * closed when parsing fails too.
     */
    private void closeStores() {
        exhibitorStore.close();
        categoryStore.close();
        categoryLinkStore.close();
        imageStore.close();
        markerStore.close();
        standStore.close();
        standCategoryStore.close();
        productStore.close();
        trademarkStore.close();
        personStore.close();
        personFunctionStore.close();
        personLinkStore.close();
        linkStore.close();
    }

    /**
     * Walks the document event by event until END_DOCUMENT. A start tag either sets root state,
     * opens a new organization or hands a child section to its parser. The end tag of an
     * organization saves it and posts progress. The counter is reset once the document ends.
     */
    private void parseDocument() throws IOException, XmlPullParserException {
        while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                // sections read by their own parsers continue without calling next() here
                switch (parser.getName()) {
                    case "organizations": {
                        // Read from the root element, so it applies to every organization in the
                        // document. A missing attribute sets the base to empty instead of keeping
                        // an earlier value.
                        webrepBaseUrl = parser.getAttributeValue(null, "webrepBaseUrl");
                        if (webrepBaseUrl == null) {
                            webrepBaseUrl = "";
                        }
                        break;
                    }
                    case "organization": {
                        // On failure, the organization's element is skipped, and the loop goes on
                        // from where skipToEndTag leaves the parser.
                        currentExhibitor = parseExhibitor();
                        if (currentExhibitor == null) {
                            Log.w("Exhibitor Parser", "failed to read exhibitor");
                            skipToEndTag("organization");
                            continue;
                        }
                        break;
                    }
                    case "description": {
                        // The title attribute, cleaned by cleanText, goes into the website field,
                        // and the element text becomes the description; both are set only when the
                        // text is non-empty. This case writes to currentExhibitor, so it needs an
                        // open organization.
                        final String website = parser.getAttributeValue(null, "title");
                        final String region = readText("description");
                        if (!AppUtils.isEmpty(region)) {
                            if (website != null) {
                                currentExhibitor.setWebsite(cleanText(website));
                            }
                            currentExhibitor.setDescription(region);
                        }
                        continue;
                    }
                    case "cats": {
                        categories = parseCategories();
                        skipToEndTag("cats");
                        continue;
                    }
                    case "tags": {
                        tags = parseMarkers();
                        skipToEndTag("tags");
                        continue;
                    }
                    case "images": {
                        images = parseImages();
                        skipToEndTag("images");
                        continue;
                    }
                    case "products": {
                        products = parseProducts();
                        skipToEndTag("products");
                        continue;
                    }
                    case "stands": {
                        stands = parseStands();
                        skipToEndTag("stands");
                        continue;
                    }
                    case "trademarks": {
                        trademarks = parseTrademarks();
                        skipToEndTag("trademarks");
                        continue;
                    }
                    case "links": {
                        links = parseLinks();
                        skipToEndTag("links");
                        continue;
                    }
                    case "persons": {
                        persons = parsePersonLinkGroup();
                        skipToEndTag("persons");
                        continue;
                    }
                }
            } else if (isEndTagOf("organization")) {
                // Saving, counting and posting happen in this order, so each event reports the
                // number of organizations saved so far.
                saveExhibitor();
                organizationCount++;
                postProgress();
            }
            parser.next();

        }

        // Reset so that the static counter does not carry into the next import.
        organizationCount = 0;
    }

    /**
     * Reads the type, text and url attributes of one link. Missing attributes stay unset, and
     * parseLinks drops such links.
     */
    private Link parseLink() {
        final Link link = new Link();

        final int attrCount = parser.getAttributeCount();
        for (int i = 0; i < attrCount; i++) {
            final String attrName = parser.getAttributeName(i);
            switch (attrName) {
                case "type":
                    link.setType(parser.getAttributeValue(i));
                    break;
                case "text":
                    link.setText(parser.getAttributeValue(i));
                    break;
                case "url":
                    link.setUrl(parser.getAttributeValue(i));
                    break;
                default:
                    Log.w("Exhibitor Parser", "Unknown event XML attribute name for Exhibitor link: " + attrName);
                    break;

            }

        }

        return link;
    }

    /**
     * When the entity's label is empty, the order key is derived from the cleaned name with
     * RealmUtils.toIndexKey, which replaces any value taken from the orderkey attribute.
     */
    private void fillDefaultOrderKey(MatchEntity exhibitor) {
        final String name = exhibitor.getName();
        if (AppUtils.isEmpty(exhibitor.getLabel()))
            exhibitor.setOrderKey(RealmUtils.toIndexKey(name));
    }

    /**
     * Expects non-null text; the callers pass the validated name or a title they have checked for
     * null.
     */
    private String cleanText(String text) {
        // Turns the two characters backslash and n into a real newline, unescapes "&amp;" once,
        // then trims. "A\\nB &amp; C " becomes "A", newline, "B & C".
        return text.replace("\\n", "\n").replace("&amp;", "&").trim();
    }

    /**
     * Accepts only two-letter codes and builds a Locale with the app's language resource string,
     * so the name comes out in that language: "AT" gives the display name of Austria in the
     * configured language. Any other length logs a warning and gives null.
     */
    private String countryNameFromCode(final String countryCode) {
        if (countryCode.length() != 2) {
            Log.w("Exhibitor Parser", "unknown countrycode:" + countryCode);
            return null;
        } else {
            return new Locale(AppUtils.resString2(StringIds.LANGUAGE), countryCode).getDisplayCountry();
        }
    }

    /**
     * Maps a post code to a region label by its first character, with each digit from 0 to 9
     * mapped to its own string resource. A null or empty post code, or one that starts with any
     * other character, gives "-". "80331" gives the ZIP_AREA_8 string.
     */
    private String getZipArea(final String postCode) {
        if (verbose)
            Log.i("Exhibitor Parser", "getZipArea :" + postCode);

        String zipArea = "-";
        if (AppUtils.isEmpty(postCode)) {
            return zipArea;
        }

        if (postCode.startsWith("0")) {
            zipArea = AppUtils.resString2(StringIds.ZIP_AREA_0);
        } else if (postCode.startsWith("1")) {
            zipArea = AppUtils.resString2(StringIds.ZIP_AREA_1);
        } else if (postCode.startsWith("2")) {
            zipArea = AppUtils.resString2(StringIds.ZIP_AREA_2);
        } else if (postCode.startsWith("3")) {
            zipArea = AppUtils.resString2(StringIds.ZIP_AREA_3);
        } else if (postCode.startsWith("4")) {
            zipArea = AppUtils.resString2(StringIds.ZIP_AREA_4);
        } else if (postCode.startsWith("5")) {
            zipArea = AppUtils.resString2(StringIds.ZIP_AREA_5);
        } else if (postCode.startsWith("6")) {
            zipArea = AppUtils.resString2(StringIds.ZIP_AREA_6);
        } else if (postCode.startsWith("7")) {
            zipArea = AppUtils.resString2(StringIds.ZIP_AREA_7);
        } else if (postCode.startsWith("8")) {
            zipArea = AppUtils.resString2(StringIds.ZIP_AREA_8);
        } else if (postCode.startsWith("9")) {
            zipArea = AppUtils.resString2(StringIds.ZIP_AREA_9);
        }

        return zipArea;
    }

    /**
     * Trims the value, then maps known non-ISO spellings to two-letter codes: some three-letter
     * and one-letter forms, plus FL and UK. Unlisted codes pass through unchanged, so "USA"
     * becomes "US", "D" becomes "DE", and "FRA" stays "FRA" and later gets no display name.
     */
    private String normalizeCountryCode(final String inCountryCode) {
        String countryCode = inCountryCode.trim();

        // Values longer than three characters are treated as names and returned trimmed, with no
        // mapping.
        if (countryCode.length() > 3)
            return countryCode;

        if (countryCode.length() == 3) {
            if ("AND".equals(countryCode)) {
                countryCode = "AD";
            } else if ("DE_".equals(countryCode)) {
                countryCode = "DE";
            } else if ("USA".equals(countryCode)) {
                countryCode = "US";
            } else if ("RUS".equals(countryCode)) {
                countryCode = "RU";
            } else if ("MNE".equals(countryCode)) {
                countryCode = "ME";
            } else if ("IRL".equals(countryCode)) {
                countryCode = "IE";
            } else if ("SCO".equals(countryCode)) {
                countryCode = "GB";
            } else if ("BIH".equals(countryCode)) {
                countryCode = "BA";
            }
        } else if (countryCode.length() == 1) {
            if ("D".equals(countryCode))
                countryCode = "DE";
            else if ("A".equals(countryCode))
                countryCode = "AT";
            else if ("I".equals(countryCode))
                countryCode = "IT";
            else if ("H".equals(countryCode))
                countryCode = "HU";
            else if ("F".equals(countryCode))
                countryCode = "FR";
            else if ("E".equals(countryCode))
                countryCode = "ES";
            else if ("S".equals(countryCode))
                countryCode = "SE";
            else if ("L".equals(countryCode))
                countryCode = "LU";
            else if ("P".equals(countryCode))
                countryCode = "PT";
            else if ("B".equals(countryCode))
                countryCode = "BE";
            else if ("N".equals(countryCode))
                countryCode = "NO";
        } else if ("FL".equals(countryCode))
            countryCode = "LI";
        else if ("UK".equals(countryCode))
            countryCode = "GB";
        // Input that is empty after trimming falls through every branch and comes back as "".
        return countryCode;
    }

    /**
     * Derives the country display name, zip area and language from the country attribute.
     */
    private void applyCountry(MatchEntity exhibitor) {
        // The country is taken from the country field. Values longer than three characters are names:
        // each is cached as its own display name, and only the six listed names are mapped to
        // codes.
        String countryCode = exhibitor.getCountry();
        // Without a country nothing is changed, so the language from the lang attribute is kept.
        if (countryCode == null)
            return;
        boolean isCountryName = countryCode.length() > 3;
        if (isCountryName) {
            countryNameCache.put(countryCode, countryCode);
            // country names to ISO codes by hand
            if ("Deutschland".equalsIgnoreCase(countryCode))
                countryCode = "DE";
            else if ("Österreich".equalsIgnoreCase(countryCode))
                countryCode = "AT";
            else if ("Schweiz".equalsIgnoreCase(countryCode))
                countryCode = "CH";
            else if ("Germany".equalsIgnoreCase(countryCode))
                countryCode = "DE";
            else if ("Austria".equalsIgnoreCase(countryCode))
                countryCode = "AT";
            else if ("Switzerland".equalsIgnoreCase(countryCode))
                countryCode = "CH";
        } else {
            // A short value is replaced in the entity by its localized name, while the local
            // variable keeps the raw value for the checks below.
            exhibitor.setCountry(countryName(countryCode));
        }

        // The zip area is taken from the post code and only when the country value is exactly "DE".
        if ("DE".equals(countryCode)) {
            exhibitor.setZipArea(getZipArea(exhibitor.getPostCode()));
        }

        // The language is set to "de" for DE, AT and CH and to "en" otherwise, replacing any lang
        // attribute. "Schweiz" maps to "CH" and gives "de"; "FR" gives "en".
        if ("DE".equals(countryCode) || "AT".equals(countryCode)
                || "CH".equals(countryCode)) {
            exhibitor.setLanguage("de");
        } else {
            exhibitor.setLanguage("en");
        }
    }

    /**
     * Runs only after a complete parse, on the same seven exhibitor-scoped stores that
     * clearUpdateFlags reset, in a fixed order.
     */
    private void flushStores() {
        exhibitorStore.findUnconfirmed();
        categoryLinkStore.loadAllBindings();
        imageStore.handleUnconfirmed();
        markerStore.getUnconfirmed();
        standCategoryStore.handleAll();
        personLinkStore.getUnconfirmed();
        linkStore.findAllUnconfirmed();
    }

    /**
     * Creates all stores on the shared Realm. The first seven are scoped to DataSource.EXHIBITOR
     * and receive the imported organizations and their bindings; the rest are unscoped.
     */
    private void initStores() {
        this.exhibitorStore = ExhibitorStore.builder().setDataSource(DataSource.EXHIBITOR).setRealm(realm).build();
        this.categoryLinkStore = CategoryBindingManager.newBuilder().setDataSource(DataSource.EXHIBITOR).setRealm(realm).build();
        this.imageStore = RemoteFileManager.builder().setDataSource(DataSource.EXHIBITOR).setRealm(realm).build();

        this.markerStore = TagRepository.builder().setFilter(DataSource.EXHIBITOR).setRealm(realm).build();
        this.standCategoryStore = StandBindingRepository.builder().typeFilter(DataSource.EXHIBITOR).setRealm(realm).build();
        this.personLinkStore = PersonBindingRepository.newBuilder().withRole(DataSource.EXHIBITOR).setRealm(realm).build();
        this.linkStore = LinkRepository.builder().setDataSource(DataSource.EXHIBITOR).setRealm(realm).build();

        // Stores used only to look up referenced entities by id during parsing.
        this.categoryStore = CategoryRepository.builder().setRealm(realm).build();
        this.standStore = StandRepository.builder().setRealm(realm).build();
        this.productStore = ProductRepository.builder().setRealm(realm).build();
        this.trademarkStore = TrademarkManager.builder().setRealm(realm).build();
        this.personStore = PersonRepository.newBuilder().setRealm(realm).build();
        this.personFunctionStore = PersonFunctionRepository.newBuilder().setRealm(realm).build();
    }
    /**
     * Type filters passed to findCategory, so that an id resolves only to a category of the kind
     * the caller expects.
     */
    private static boolean isStandBinding(Category category) throws Exception {
        return category.getTypeValue() == EntityType2.STAND_BINDING;
    }

    private static boolean isExhibitor(Category category) throws Exception {
        return category.getTypeValue() == EntityType2.EXHIBITOR;
    }
}
