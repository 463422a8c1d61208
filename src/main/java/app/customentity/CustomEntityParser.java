/*
 * Imports custom entities from an XML file into a Realm database through a set of per-type
 * repositories. importCustomEntities opens the file and calls parseStream, which builds every
 * repository, clears their confirmed flags, walks the document (optional share contexts, optional
 * calendar contexts, then items), calls resetRepositories and finally closes the repositories.
 * Share and calendar contexts are parsed first and kept in maps by id, because item attributes
 * refer to them. Each item is collected in the fields currentEntity, categories and properties by
 * several parse methods, then saved by finishItem, which clears that state again.
 */
package app.customentity;

import android.util.Log;

import app.category2.Category;
import app.category2.CategoryBinding;
import app.category2.CategoryBindingManager;
import app.category2.CategoryRepository;
import app.category2.EntityType2;

import app.content.RealmUtils;

import app.context.CalendarEntry2;
import app.context.CalendarManager;
import app.context.ShareEntry;
import app.context.ShareManager;

import app.customentity2.CustomEntity;
import app.customentity2.CustomEntityManager;

import app.data.DataSource;

import app.detail.data.DetailPage;
import app.detail.data.DetailPageManager;
import app.detail.data.DetailSection;
import app.detail.data.SectionPart;
import app.detail.data.SectionPartManager;
import app.detail.data.SectionStore;

import entity.EntityProperty;
import app.property.PropertyRepository;

import app.text.StringUtils;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.tools.LinkType;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.XmlParserHelper;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class CustomEntityParser extends XmlParserHelper {
    private static final String TAG = "CustomEntityParser";

    /**
     * Repository fields stay null until createRepositories runs inside parseStream, and
     * closeRepositories closes all of them at the end of each parseStream call.
     */
    private CategoryRepository categoryRepository;
    private CategoryBindingManager categoryBindingRepository;

    private DetailPageManager detailPageRepository;
    private SectionStore sectionRepository;
    private SectionPartManager sectionPartRepository;

    private PropertyRepository propertyRepository;
    private ShareManager shareContextStore;
    private CalendarManager calendarContextStore;

    /**
     * The one Realm passed to the constructor; every repository builder in createRepositories
     * receives it.
     */
    private Realm realm;

    /**
     * Per-item state: set by parseItem and its subtag parsers, read by finishItem, then reset to
     * null by clearCurrentState; categories and properties stay null for an item that has no cats
     * or properties subtag.
     */
    private CustomEntity currentEntity;
    private RealmList<CategoryBinding> categories;
    private RealmList<EntityProperty> properties;
    /**
     * Maps from context id to parsed entry, filled before any item is read so
     * createEntityFromAttributes can resolve references; a repeated id replaces the earlier entry,
     * and both maps are cleared after a successful parseStream.
     */
    private Map<String, ShareEntry> shareContexts;
    private Map<String, CalendarEntry2> calendarContexts;

    private CustomEntityManager entityRepository;

    public CustomEntityParser(Realm realm) {
        this.realm = realm;
        this.shareContexts = new HashMap<>();
        this.calendarContexts = new HashMap<>();
    }

    /**
     * Static, so it is shared by all instances; importCustomEntities sets it to zero and
     * parseItems adds one per item element, including items skipped for lacking an id.
     */
    private static int itemCount;

    /**
     * Called with the parser on a detailpage start tag; attributes are read first because
     * parser.nextTag moves off that tag and its attributes are then no longer available.
     */
    private void parseDetailPage() throws XmlPullParserException, IOException {
        DetailPage media = new DetailPage(currentEntity, DetailPage.EntityType.CUSTOM_ENTITY);
        parseDetailPageAttributes(media);

        parser.nextTag();

        // The page is saved once with no sections and saved again below after its section list is
        // attached.
        detailPageRepository.saveDetailPage(media);

        // Section positions count up from zero in document order, so the first section gets 0, the
        // next 1, and so on.
        int index = 0;

        RealmList<DetailSection> sections = new RealmList<>();
        while (!isAtEnd()) {
            if (isEndTagOf("detailpage")) {
                break;
            }

            DetailSection detailSection = parseSection(media, index++);
            sections.add(detailSection);
        }

        media.setSections(sections);
        detailPageRepository.saveDetailPage(media);

        currentEntity.setMedia(media);

        // Moves past the closing detailpage tag so parseItemSubtags resumes at the next sibling.
        skipToEndTag("detailpage");
    }

    /**
     * Expects the order sharecontexts, calendarcontexts, items; the first two are optional, so the
     * first lookup may already return "calendarcontexts" or "items".
     */
    private void parseContexts() throws IOException, XmlPullParserException {
        String event = nextStartTagOf("sharecontexts", "calendarcontexts", "items");

        if (event.equals("sharecontexts")) {
            parser.nextTag();
            parseShareContexts();
            // After share contexts only calendar contexts or items can follow, so sharecontexts is
            // no longer searched for.
            event = nextStartTagOf("calendarcontexts", "items");
        }

        if (event.equals("calendarcontexts")) {
            parser.nextTag();
            parseCalendarContexts();
            // Steps off the closing calendarcontexts tag before parseItems, which itself first
            // steps past the items start tag.
            parser.nextTag();
        }

        parseItems();
    }

    /**
     * Builds a namespace-aware pull parser over a UTF-8 reader with a 4096-char buffer and stores
     * it in the inherited parser field used by all helper methods.
     */
    private void parseStream(InputStream is) throws XmlPullParserException, IOException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        parser = factory.newPullParser();

        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 4096);
        parser.setInput(reader);

        // Repositories must exist before resetFlags, which calls every one of them except the
        // category and calendar repositories.
        createRepositories();

        try {
            resetFlags();

            parseContexts();

            resetRepositories();
        } finally {
            // Repositories are closed even when parsing throws; the context maps are only cleared
            // when no exception escapes.
            closeRepositories();
        }

        shareContexts.clear();
        calendarContexts.clear();
    }

    /**
     * Items without an id attribute get no subtag parsing: skipToEndTag jumps over their whole
     * content, yet parseItems still calls finishItem for them.
     */
    private void parseItem() throws XmlPullParserException, IOException {
        currentEntity = createEntityFromAttributes();

        if (currentEntity.getRealmId() != null) {
            parser.nextTag();
            parseItemSubtags();
        }

        skipToEndTag("item");
    }

    /**
     * Loops while the current event is an item start tag; each parseItem ends after its closing
     * tag, so the next check sees the following sibling.
     */
    private void parseItems() throws XmlPullParserException, IOException {
        parser.nextTag();

        while (isStartTagNamed("item")) {
            parseItem();
            finishItem();
            itemCount++;
        }

        skipToEndTag("items");
    }

    /**
     * Unknown subtags are logged and skipped as a whole, so their children are never misread as
     * properties, categories or detail pages.
     */
    private void parseItemSubtags() throws XmlPullParserException, IOException {
        while (!isAtEnd()) {
            if (isEndTagOf("item")) {
                break;
            } else if (isStartTagNamed("properties")) {
                parseProperties();
            } else if (isStartTagNamed("cats")) {
                parseCategories();
            } else if (isStartTagNamed("detailpage")) {
                parseDetailPage();
            } else {
                String tag = parser.getName();
                Log.w("SpecialFair-Parser", "parseItemSubtags: unknown event-subtag: " + tag);
                skipToEndTag(tag);
            }
        }
    }

    /**
     * Reads the section's title attribute before nextTag leaves the start tag, then stores the
     * section before its parts are parsed.
     */
    private DetailSection parseSection(DetailPage media, int index) throws IOException, XmlPullParserException {
        DetailSection section = new DetailSection(media);
        section.setPosition(index);

        section.setTitle(parser.getAttributeValue(null, "title"));

        parser.nextTag();

        sectionRepository.storeSection(section);

        // Positions increment even when a part is rejected, leaving gaps: button, unknown tag,
        // entity gives positions 0 and 2.
        int position = 0;

        RealmList<SectionPart> parts = new RealmList<>();
        while (!isAtEnd()) {
            if (isEndTagOf("section")) {
                break;
            }

            SectionPart part = parseSectionPart(section, position++);
            if (part != null) {
                parts.add(part);
            }
        }

        // All collected parts are saved in one call, then attached to the section.
        sectionPartRepository.saveSectionParts(parts);
        section.setParts(parts);

        skipToEndTag("section");

        return section;
    }

    /**
     * Only button, entity and option elements become parts; any other element is logged, skipped
     * to its end tag and reported to the caller as null.
     */
    private SectionPart parseSectionPart(DetailSection section, int position) throws XmlPullParserException, IOException {
        SectionPart.SectionPartType type = null;

        String tagName = null;
        if (isStartTagNamed("button")) {
            tagName = "button";
            type = SectionPart.SectionPartType.BUTTON;
        } else if (isStartTagNamed("entity")) {
            tagName = "entity";
            type = SectionPart.SectionPartType.ENTITY;
        } else if (isStartTagNamed("option")) {
            tagName = "option";
            type = SectionPart.SectionPartType.OPTION;
        }

        SectionPart part = null;

        if (type != null) {
            part = new SectionPart(section, type);
            part.setPosition(position);
            // Attributes are read while still on the start tag, before skipToEndTag moves past the
            // element.
            parseSectionPartAttributes(part);
            skipToEndTag(tagName);
        } else {
            Log.w("SpecialFair-Parser", "malformed xml, section part start tag expected, got " +
                    parser.getEventType() + " / " + parser.getName());
            skipToEndTag(parser.getName());
        }

        return part;
    }

    /**
     * Builds a share context from its id attribute and title, shorttext and text child elements.
     */
    private void parseShareContext() throws XmlPullParserException, IOException {
        ShareEntry context = createShareContextFromAttributes();

        parser.nextTag();

        while (!isAtEnd()) {
            if (isEndTagOf("sharecontext")) {
                break;
            }

            if (isStartTagNamed("title")) {
                // parser.next() moves onto the element's text event; the two-character sequence
                // backslash plus n in that text becomes a real newline, as in the two branches
                // below.
                parser.next();
                context.setLabel(parser.getText().replace("\\n", "\n"));
                skipToEndTag("title");
            } else if (isStartTagNamed("shorttext")) {
                parser.next();
                context.setDetail(parser.getText().replace("\\n", "\n"));
                skipToEndTag("shorttext");
            } else if (isStartTagNamed("text")) {
                parser.next();
                context.setComment(parser.getText().replace("\\n", "\n"));
                skipToEndTag("text");
            } else {
                String tag = parser.getName();
                Log.w("SpecialFair-Parser", "parseShareContext: unknown share context subtag: " + tag);
                skipToEndTag(tag);
            }
        }

        skipToEndTag("sharecontext");

        // Confirmed in the store and then remembered under its id so later item attributes can
        // look it up.
        shareContextStore.confirmEntry(context);
        shareContexts.put(context.getRealmId(), context);
    }

    /**
     * Only sharecontext start tags are handed on; the loop ends at the closing sharecontexts tag.
     */
    private void parseShareContexts() throws XmlPullParserException, IOException {
        while (!isAtEnd()) {
            if (isEndTagOf("sharecontexts")) {
                break;
            } else if (isStartTagNamed("sharecontext")) {
                parseShareContext();
            }
        }
    }

    /**
     * Returns true when the file is absent or parsed without error, and false after a logged
     * IOException or XmlPullParserException; other exceptions propagate to the caller.
     */
    public static boolean importCustomEntities(String inputFilePath, Realm context) {
        CustomEntityParser parser = new CustomEntityParser(context);
        itemCount = 0;

        InputStream is = null;

        try {
            File inputFile = new File(inputFilePath);

            // a missing file counts as a successful import
            if (!inputFile.exists()) {
                return true;
            }

            is = AppUtils.wrapStream(new FileInputStream(inputFile));
            // The file stream is wrapped by AppUtils.wrapStream before parsing.
            parser.parseStream(is);
            is.close();
            return true;
        } catch (IOException | XmlPullParserException e) {
            Log.e(AppUtils.appPackage, "readAllCustomEntitiesFromFile: " + e);
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                    Log.e(AppUtils.appPackage, "cannot close inputstream: " + ex);
                }
            }
        }

        return false;
    }
    
    /**
     * Clears the confirmed flag (for sections the enabled flag) in seven repositories; the
     * category and calendar repositories are not part of this reset.
     */
    private void resetFlags() {
        entityRepository.setAllConfirmed(false);
        categoryBindingRepository.setAllConfirmed(false);
        detailPageRepository.setConfirmedAll(false);
        sectionRepository.setAllEnabled(false);
        sectionPartRepository.setConfirmedAll(false);
        propertyRepository.setAllConfirmed(false);
        shareContextStore.setConfirmedForAll(false);
    }

    private void parseDetailPageAttributes(DetailPage media) {
        for (int i = 0, count = parser.getAttributeCount(); i < count; i++) {
            String attributeName = parser.getAttributeName(i);
            switch (attributeName) {
                case "title":
                    media.setTitle(parser.getAttributeValue(i));
                    break;

                case "logo":
                    // The logo attribute is stored as the page subtitle.
                    media.setSubtitle(parser.getAttributeValue(i));
                    break;

                default:
                    Log.d("SpecialFair-Parser", "Unknown detail page XML attribute name: " + attributeName);
                    break;
            }
        }
    }

    /**
     * Maps XML attribute names onto part fields: label to title, text to subtitle, actionKind to a
     * LinkType looked up by name, actionParam to extra1, type to extra2 and idref to extra3.
     */
    private void parseSectionPartAttributes(SectionPart part) {
        for (int i = 0, count = parser.getAttributeCount(); i < count; i++) {
            String attributeName = parser.getAttributeName(i);
            switch (attributeName) {
                case "label":
                    part.setTitle(parser.getAttributeValue(i));
                    break;
                case "text":
                    part.setSubtitle(parser.getAttributeValue(i));
                    break;
                case "actionKind":
                    part.setType(LinkType.Companion.findByTypeName(parser.getAttributeValue(i)));
                    break;
                case "actionParam":
                    part.setExtra1(parser.getAttributeValue(i));
                    break;
                case "idref":
                    part.setExtra3(parser.getAttributeValue(i));
                    break;
                case "type":
                    part.setExtra2(parser.getAttributeValue(i));
                    break;

                default:
                    Log.d("SpecialFair-Parser", "Unknown section part XML attribute name: " + attributeName);
                    break;
            }
        }
    }

    /**
     * Bindings and properties are saved before being attached to the entity, and the entity is
     * replaced with the object returned by save so search tags are written onto that returned
     * instance.
     */
    private void finishItem() {
        try {
            categoryBindingRepository.saveBindings(categories);

            propertyRepository.saveAll(properties);

            currentEntity.setItems(categories);
            currentEntity.setAnswers(properties);

            currentEntity = entityRepository.save(currentEntity);

            buildSearchTags(currentEntity);
        } finally {
            // Per-item state is cleared even when saving throws, so a failed item never leaks its
            // lists into the next one.
            clearCurrentState();
        }
    }

    /**
     * Collects text snippets from every property value and joins them lowercased, each followed by
     * a semicolon; snippets "Foo" and "Bar" give the label "foo;bar;".
     */
    private void buildSearchTags(CustomEntity customEntity) {
        StringBuilder stringBuilder = new StringBuilder();
        List<String> snippets = new ArrayList<>();

        for (EntityProperty property : customEntity.getAnswers()) {
            String value = property.getValue();
            snippets.addAll(RealmUtils.extractSnippets(value));
        }

        for (String snippet : snippets) {
            stringBuilder.append(snippet.toLowerCase(Locale.ENGLISH));
            stringBuilder.append(";");
        }

        customEntity.setLabel(stringBuilder.toString());
    }

    private void clearCurrentState() {
        currentEntity = null;
        categories = null;
        properties = null;
    }

    /**
     * Closes all nine repositories created in createRepositories.
     */
    private void closeRepositories() {
        entityRepository.close();
        categoryRepository.close();
        categoryBindingRepository.close();

        detailPageRepository.close();
        sectionRepository.close();
        sectionPartRepository.close();
        propertyRepository.close();
        shareContextStore.close();
        calendarContextStore.close();
    }

    /**
     * Each child element of properties becomes one property; the finished list replaces the
     * properties field only after the whole block is read.
     */
    private void parseProperties() throws XmlPullParserException, IOException {
        parser.nextTag();

        RealmList<EntityProperty> list = new RealmList<>();

        while (!isAtEnd()) {
            if (isEndTagOf("properties")) {
                break;
            }

            parseProperty(list);
        }

        properties = list;
        skipToEndTag("properties");
    }

    /**
     * The element's tag name becomes the property key and its normalized text the value.
     */
    private void parseProperty(RealmList<EntityProperty> properties) throws XmlPullParserException, IOException {
        String tag = parser.getName();
        String text = StringUtils.normalize(readText(tag));

        properties.add(new EntityProperty(tag, text));
    }

    /**
     * Only the id attribute is used; any other attribute is logged at debug level and ignored.
     */
    private CalendarEntry2 createCalendarContextFromAttributes() {
        CalendarEntry2 context = new CalendarEntry2();
        for (int i = 0, count = parser.getAttributeCount(); i < count; i++) {
            String attributeName = parser.getAttributeName(i);

            switch (attributeName) {
                case "id":
                    context.setRealmId(parser.getAttributeValue(i));
                    break;
                default:
                    Log.d("SpecialFair-Parser", "Unknown calendar context XML attribute name: " + attributeName);
                    break;
            }
        }

        return context;
    }

    /**
     * Maps domainObjectId to options and domainObjectKind to the data source key; context
     * references resolve against the maps filled earlier, and an unknown reference yields null
     * because HashMap.get returns null for missing keys.
     */
    private CustomEntity createEntityFromAttributes() {
        CustomEntity entity = new CustomEntity();

        for (int i = 0, count = parser.getAttributeCount(); i < count; i++) {
            String attributeName = parser.getAttributeName(i);

            switch (attributeName) {
                case "id":
                    entity.setRealmId(parser.getAttributeValue(i));
                    break;
                case "domainObjectId":
                    entity.setOptions(parser.getAttributeValue(i));
                    break;
                case "domainObjectKind":
                    entity.setDataSourceKey(parser.getAttributeValue(i));
                    break;
                case "sharecontextref":
                    String ref = parser.getAttributeValue(i);
                    entity.setTarget(shareContexts.get(ref));
                    break;
                case "calendarcontextref":
                    ref = parser.getAttributeValue(i);
                    entity.setConfig(calendarContexts.get(ref));
                    break;

                default:
                    Log.d("SpecialFair-Parser", "Unknown custom entity XML attribute name: " + attributeName);
                    break;
            }
        }

        return entity;
    }

    private ShareEntry createShareContextFromAttributes() {
        ShareEntry context = new ShareEntry();
        for (int i = 0, count = parser.getAttributeCount(); i < count; i++) {
            String attributeName = parser.getAttributeName(i);

            switch (attributeName) {
                case "id":
                    context.setRealmId(parser.getAttributeValue(i));
                    break;
                default:
                    Log.d("SpecialFair-Parser", "Unknown share context XML attribute name: " + attributeName);
                    break;
            }
        }

        return context;
    }

    /**
     * Runs only when parseContexts finished without an exception; the values returned by these
     * calls are not used here.
     */
    private void resetRepositories() {
        entityRepository.getUnconfirmed();
        categoryBindingRepository.loadAllBindings();
        detailPageRepository.getAllUnconfirmed();
        sectionRepository.getUnconfirmedSections();
        sectionPartRepository.getAllUnconfirmed();
        propertyRepository.clear();
        shareContextStore.getUnconfirmed();
        // no reset for calendarcontexts
    }

    /**
     * All repositories share DataSource.CUSTOM_ENTITY except the category repository, which is
     * built with the Realm alone.
     */
    private void createRepositories() {
        DataSource dataSource = DataSource.CUSTOM_ENTITY;

        entityRepository = CustomEntityManager.builder()
                .setDataSource(dataSource)
                .setRealm(realm)
                .build();

        categoryRepository = CategoryRepository.builder()
                .setRealm(realm)
                .build();

        categoryBindingRepository = CategoryBindingManager.newBuilder()
                .setDataSource(dataSource)
                .setRealm(realm)
                .build();

        detailPageRepository = DetailPageManager.builder()
                .setDataSource(dataSource)
                .setRealm(realm)
                .build();

        sectionRepository = SectionStore.builder()
                .setDataSource(dataSource)
                .setRealm(realm)
                .build();

        sectionPartRepository = SectionPartManager.builder()
                .setDataSource(dataSource)
                .setRealm(realm)
                .build();

        propertyRepository = PropertyRepository.builder()
                .setDataSource(dataSource)
                .setRealm(realm)
                .build();

        shareContextStore = ShareManager.builder()
                .setDataSource(dataSource)
                .setRealm(realm)
                .build();

        calendarContextStore = CalendarManager.builder()
                .setDataSource(dataSource)
                .setRealm(realm)
                .build();
    }

    /**
     * Builds a calendar context from its id attribute and child elements; title and location text
     * is normalized, while startdate, enddate and allday text is stored as read.
     */
    private void parseCalendarContext() throws IOException, XmlPullParserException {
        CalendarEntry2 context = createCalendarContextFromAttributes();

        parser.nextTag();

        while (!isAtEnd()) {
            if (isEndTagOf("calendarcontext")) {
                break;
            }

            if (isStartTagNamed("title")) {
                parser.next();
                context.setLabel(StringUtils.normalize(parser.getText()));
                skipToEndTag("title");
            } else if (isStartTagNamed("location")) {
                parser.next();
                context.setLocation(StringUtils.normalize(parser.getText()));
                skipToEndTag("location");
            } else if (isStartTagNamed("startdate")) {
                parser.next();
                context.setStartDate(parser.getText());
                skipToEndTag("startdate");
            } else if (isStartTagNamed("enddate")) {
                parser.next();
                context.setEndDate(parser.getText());
                skipToEndTag("enddate");
            } else if (isStartTagNamed("allday")) {
                parser.next();
                context.setAllDay(parser.getText());
                skipToEndTag("allday");
            } else {
                String tag = parser.getName();
                Log.w("SpecialFair-Parser", "parseCalendarContext: unknown calendar context subtag: " + tag);
                skipToEndTag(tag);
            }
        }

        skipToEndTag("calendarcontext");

        // Confirmed in the store and then remembered under its id for calendarcontextref lookups
        // on items.
        calendarContextStore.confirmEntry(context);
        calendarContexts.put(context.getRealmId(), context);
    }
    
    /**
     * Only calendarcontext start tags are handed on; the loop ends at the closing calendarcontexts
     * tag.
     */
    private void parseCalendarContexts() throws XmlPullParserException, IOException {
        while (!isAtEnd()) {
            if (isEndTagOf("calendarcontexts")) {
                break;
            } else if (isStartTagNamed("calendarcontext")) {
                parseCalendarContext();
            }
        }
    }

    /**
     * Only cat elements are parsed; bindings whose category cannot be resolved come back as null
     * and are left out of the list.
     */
    private void parseCategories() throws XmlPullParserException, IOException {
        parser.nextTag();
        RealmList<CategoryBinding> list = new RealmList<>();
        while (!isAtEnd()) {
            if (isEndTagOf("cats")) {
                break;
            }

            if (isStartTagNamed("cat")) {
                CategoryBinding binding = parseCategory();
                if (binding != null) {
                    list.add(binding);
                }
            }
        }
        categories = list;
        skipToEndTag("cats");
    }

    /**
     * Looks up the category named by idref, restricted to categories whose type is CUSTOM_ENTITY,
     * and binds it to the current entity's id.
     */
    private CategoryBinding parseCategory() throws XmlPullParserException, IOException {
        String categoryAlias = parser.getAttributeValue(null, "idref");
        Category category = categoryRepository.findCategory(categoryAlias, CustomEntityParser::isCustomEntityCategory);
        if (category == null) {
            Log.w(TAG, "unknown category for trademark '" + currentEntity.getRealmId() + "', category: " + categoryAlias);
            skipToEndTag("cat");
            return null;
        } else {
            String directAttribute = parser.getAttributeValue(null, "direct");
            // The link is direct unless the attribute is exactly "false": absent gives true and,
            // since equals is case-sensitive, "FALSE" also gives true.
            boolean isDirectLink = !"false".equals(directAttribute);
            CategoryBinding binding = new CategoryBinding();
            binding.setCategory(category);
            binding.setEntityId(currentEntity.getRealmId());
            binding.setDirect(isDirectLink);

            skipToEndTag("cat");
            return binding;
        }
    }

    /**
     * Filter passed to findCategory so an idref only matches categories of the custom entity type.
     */
    private static boolean isCustomEntityCategory(Category c) throws Exception {
        return c.getTypeValue() == EntityType2.CUSTOM_ENTITY;
    }
}
