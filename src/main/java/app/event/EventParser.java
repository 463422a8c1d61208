/*
 * Imports the events XML into Realm in a single pass. importEvents opens the file, and parse
 * resets the confirmed flags of the EVENT-scoped repositories, walks the document for event
 * elements and ends with the event-date cleanup. parseEvent and parseEventDate fill a RealmEntity
 * or RealmContent from attributes and child elements, and hand locations, channels, categories,
 * persons and links to helpers that save their records as they go. An event's dates are collected
 * first and saved only after the event, so each date can point at the saved event. The
 * repositories are fields, opened at the start of parse and closed in its finally block.
 */
package app.event;

import android.util.Log;

import app.category2.Category;
import app.category2.CategoryBinding;
import app.category2.CategoryBindingManager;
import app.category2.CategoryRepository;
import app.category2.EntityType2;
import app.content.RealmUtils;
import app.data.DataSource;
import app.data.realm.Link;
import app.data.realm.LinkRepository;
import app.persons.Person;
import app.persons.PersonBinding;
import app.persons.PersonBindingRepository;
import app.persons.PersonFunction;
import app.persons.PersonFunctionRepository;
import app.persons.PersonRepository;
import app.realm.model.EventDateManager;
import app.realm.model.EventManager;
import app.realm.model.Location2;
import app.realm.model.LocationManager;
import app.realm.model.RealmContent;
import app.realm.model.RealmEntity;

import channel.ChannelDataHandler;
import channel.RealmRecord;

import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.XmlParserHelper;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.IOException;
import java.io.Reader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import matchdata.ExhibitorStore;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Pull parser for the events XML file: events (the programme's events) with their dates.
 * <pre>
 * &lt;events&gt;
 *   &lt;event id="..." alias="..." name="..." orderkey="..." startDate="..." endDate="..." logo="..."
 *          backgroundimage="..." webRepresentationUrl="..."&gt;
 *     &lt;description&gt;...&lt;/description&gt;&lt;teaser&gt;...&lt;/teaser&gt;
 *     &lt;location name="..." actionType="..." actionParams="..."/&gt;
 *     &lt;cats&gt;&lt;cat idref="..." direct="false"/&gt;&lt;/cats&gt;
 *     &lt;persons&gt;&lt;person idref="..." functionidref="..."/&gt;&lt;/persons&gt;
 *     &lt;links&gt;&lt;link text="..." type="..." url="..."/&gt;&lt;/links&gt;
 *     &lt;eventDates&gt;
 *       &lt;eventDate id="..." alias="..." name="..." orderkey="..." date="..." startTime="..." endTime="..."
 *                  startDateTime="..." endDateTime="..."
 *                  fulltime="..." serial="..." company="..." logo="..." backgroundimage="..."
 *                  webRepresentationUrl="..." accessProvider="..." videoOnDemandUrl="..."
 *                  topOfTheListRank="..." lang="..." exhibitoridref="..."&gt;
 *         (description, teaser, location, cats, persons, links as above)
 *         &lt;channel id="..." name="..."/&gt;
 *       &lt;/eventDate&gt;
 *     &lt;/eventDates&gt;
 *   &lt;/event&gt;
 * &lt;/events&gt;
 * </pre>
 * Dates are "yyyy-MM-dd" or "yyyy-MM-dd'T'HH:mm:ssZ". The models' fields carry their table columns' names
 * (Event, EventDate): an attribute fills the column it names (orderkey = orderKey, logo = logoUrl,
 * backgroundimage = backgroundPictureUrl, fulltime = isFulltime, serial = isSerial, date = date, ...);
 * description = infoText, teaser = teaserText, location = location, cats/persons/links = the binding lists,
 * an event date's event = its Event, exhibitoridref = exhibitor, channel = channel (its live channel).
 */
public class EventParser extends XmlParserHelper {
    private static final String TAG = "EventParser";

    /**
     * Supplied by the caller and handed to every repository; nothing in this class closes it.
     */
    private final Realm realm;
    /**
     * Null until openRepositories runs at the start of parse. As fields, they let all the parse
     * helpers share one set of repositories for the whole import without passing them along.
     */
    private EventManager eventRepository;
    private EventDateManager eventDateRepository;
    private LocationManager locationRepository;
    private CategoryBindingManager categoryLinkRepository;
    private CategoryRepository categoryRepository;
    private PersonBindingRepository personLinkRepository;
    private PersonRepository personRepository;
    private PersonFunctionRepository functionRepository;
    private LinkRepository linkRepository;
    private ExhibitorStore exhibitorRepository;
    private ChannelDataHandler channelRepository;

    /**
     * Private, so importEvents is the only way in and each parser handles exactly one file.
     */
    private EventParser(Realm realm) {
        this.realm = realm;
    }

    /**
     * A missing file counts as success; read or parse errors give false.
     */
    public static boolean importEvents(String path, Realm realm) {
        final EventParser parser = new EventParser(realm);
        // try-with-resources closes the reader on every exit and skips closing a null resource, so
        // the early return for a missing file needs no extra handling.
        try (Reader reader = openReader(path)) {
            if (reader == null) {
                return true;
            }
            // parse reads the inherited parser field from its first token on, so this setup must
            // come first.
            parser.initParser(reader);
            parser.parse();
            return true;
        } catch (IOException | XmlPullParserException e) {
            Log.e(TAG, "importEvents: " + e);
            return false;
        }
    }

    private void parse() throws IOException, XmlPullParserException {
        // Runs before the try, so the finally block runs only after every repository field has
        // been set.
        openRepositories();
        try {
        // All seven flag resets happen before the first event is read, so every save made during
        // parsing comes after them.
        eventRepository.setAllConfirmed(false);
        eventDateRepository.setAllConfirmed(false);
        locationRepository.setAllConfirmed(false);
        categoryLinkRepository.setAllConfirmed(false);
        personLinkRepository.setConfirmedForAll(false);
        linkRepository.updateConfirmedAll(false);
        channelRepository.setAllConfirmed(false);

        // Scans token by token, so event elements are found at any depth, and everything else,
        // including the root element, is passed over.
        while (!isAtEnd()) {
            if (isStartTagNamed("event")) {
                parseEvent();
                // continue re-tests the current token instead of calling parser.next(), because
                // parseEvent has already moved the cursor on by itself.
                continue;
            }
            parser.next();
        }

        eventDateRepository.getUnconfirmed();
        eventRepository.getUnconfirmed();
        locationRepository.getAll();
        categoryLinkRepository.loadAllBindings();
        personLinkRepository.getUnconfirmed();
        linkRepository.findAllUnconfirmed();
        channelRepository.getUnconfirmed();
        // Runs after the loop, once every event and its dates have been saved.
        eventDateRepository.deleteInvalidEntries();
        } finally {
            // In finally, so the repositories are closed when parsing throws; the exception still
            // reaches importEvents.
            closeRepositories();
        }
    }

    private void parseEvent() throws IOException, XmlPullParserException {
        final String id = parser.getAttributeValue(null, "id");
        final String name = parser.getAttributeValue(null, "name");
        // An event without an id or a name is skipped whole, including its event dates, and
        // nothing is saved for it.
        if (id == null || name == null) {
            Log.w(TAG, "invalid event: [id: " + id + "] [name: " + name + "]");
            skipToEndTag("event");
            return;
        }
        final RealmEntity event = new RealmEntity();
        event.realmId = id;
        event.alias = parser.getAttributeValue(null, "alias");
        // The unescaped name also feeds the order-key fallback and the search index below.
        event.name = AppUtils.unescapeText(name);
        event.orderKey = orderKey(parser.getAttributeValue(null, "orderkey"), event.name);
        event.startDate = parseDate(parser.getAttributeValue(null, "startDate"));
        event.endDate = parseDate(parser.getAttributeValue(null, "endDate"));
        event.logoUrl = parser.getAttributeValue(null, "logo");
        event.backgroundPictureUrl = parser.getAttributeValue(null, "backgroundimage");
        event.webRepresentationUrl = parser.getAttributeValue(null, "webRepresentationUrl");
        // Creating empty lists up front keeps each list non-null for an event with no cats,
        // persons or links element. A present element replaces the list.
        event.categoryBindings = new RealmList<>();
        event.personBindings = new RealmList<>();
        event.links = new RealmList<>();
        event.eventDates = new RealmList<>();

        // Dates are held back because each needs the saved event as its parent, and that exists
        // only after the save below.
        final RealmList<RealmContent> dates = new RealmList<>();
        // nextTag skips whitespace to reach the first child or the end tag, and throws
        // XmlPullParserException if the event holds other text directly.
        parser.nextTag();
        while (!isAtEnd() && !isEndTagOf("event")) {
            if (isStartTagNamed("description")) {
                event.infoText = readText("description");
            } else if (isStartTagNamed("teaser")) {
                event.teaserText = readText("teaser");
            } else if (isStartTagNamed("location")) {
                event.location = parseLocation();
            } else if (isStartTagNamed("cats")) {
                event.categoryBindings = parseCategories(id, EntityType2.EVENT);
            } else if (isStartTagNamed("persons")) {
                event.personBindings = parsePersons(id);
            } else if (isStartTagNamed("links")) {
                event.links = parseLinks();
            } else if (isStartTagNamed("eventDates")) {
                parser.nextTag();
                // Only consecutive eventDate children are read. The loop stops at the first other
                // tag, and skipToEndTag then passes over the rest of eventDates.
                while (isStartTagNamed("eventDate")) {
                    final RealmContent date = parseEventDate();
                    // An invalid date comes back as null and is dropped, but the event itself is
                    // still saved.
                    if (date != null) {
                        dates.add(date);
                    }
                }
                skipToEndTag("eventDates");
            } else {
                // Unknown children are passed over by name, so unfamiliar elements in the feed do
                // not stop the import.
                skipToEndTag(parser.getName());
            }
        }
        // Built after the loop because the teaser is known only once its child element has been
        // read.
        event.lowerCaseSearchString = searchIndex(event.name, event.teaserText);
        // Each date's parent is the instance returned by save, not the local event, and that
        // instance also receives the saved dates.
        final RealmEntity saved = eventRepository.save(event);
        for (RealmContent date : dates) {
            date.event = saved;
        }
        saved.eventDates.addAll(eventDateRepository.saveAll(dates));
        skipToEndTag("event");
    }

    private RealmContent parseEventDate() throws IOException, XmlPullParserException {
        final String id = parser.getAttributeValue(null, "id");
        final String name = parser.getAttributeValue(null, "name");
        if (id == null || name == null) {
            Log.w(TAG, "invalid event date: [id: " + id + "] [name: " + name + "]");
            skipToEndTag("eventDate");
            return null;
        }
        final RealmContent date = new RealmContent();
        date.realmId = id;
        date.alias = parser.getAttributeValue(null, "alias");
        date.name = AppUtils.unescapeText(name);
        date.orderKey = orderKey(parser.getAttributeValue(null, "orderkey"), date.name);
        // All five time attributes go through parseDate, so each one may be date-only or a full
        // date-time.
        date.date = parseDate(parser.getAttributeValue(null, "date"));
        date.startTime = parseDate(parser.getAttributeValue(null, "startTime"));
        date.endTime = parseDate(parser.getAttributeValue(null, "endTime"));
        date.startDateTime = parseDate(parser.getAttributeValue(null, "startDateTime"));
        date.endDateTime = parseDate(parser.getAttributeValue(null, "endDateTime"));
        // Only the exact lower-case string "true" sets the flag. A missing attribute, "TRUE" or
        // "1" all give false.
        date.isFulltime = "true".equals(parser.getAttributeValue(null, "fulltime"));
        date.isSerial = "true".equals(parser.getAttributeValue(null, "serial"));
        date.company = parser.getAttributeValue(null, "company");
        date.logoUrl = parser.getAttributeValue(null, "logo");
        date.backgroundPictureUrl = parser.getAttributeValue(null, "backgroundimage");
        date.webRepresentationUrl = parser.getAttributeValue(null, "webRepresentationUrl");
        final String accessProvider = parser.getAttributeValue(null, "accessProvider");
        // Assigned only when present, so a missing attribute leaves the model's default in place.
        if (accessProvider != null) {
            date.accessProviderTypeName = accessProvider;
        }
        date.videoOnDemandUrl = parser.getAttributeValue(null, "videoOnDemandUrl");
        // A missing or non-numeric rank is stored as null instead of failing the date.
        date.topOfTheListRank = parseInteger(parser.getAttributeValue(null, "topOfTheListRank"));
        date.lang = parser.getAttributeValue(null, "lang");
        final String exhibitorId = parser.getAttributeValue(null, "exhibitoridref");
        // An unknown exhibitor id is logged, and the date is still imported without an exhibitor.
        if (exhibitorId != null) {
            date.exhibitor = exhibitorRepository.findByRealmId(exhibitorId);
            if (date.exhibitor == null) {
                Log.w(TAG, "unknown exhibitor for event date '" + id + "': " + exhibitorId);
            }
        }
        date.categoryBindings = new RealmList<>();
        date.personBindings = new RealmList<>();
        date.links = new RealmList<>();

        // Same child loop as parseEvent, with channel added. A nested eventDates element here is
        // skipped like any unknown child.
        parser.nextTag();
        while (!isAtEnd() && !isEndTagOf("eventDate")) {
            if (isStartTagNamed("description")) {
                date.infoText = readText("description");
            } else if (isStartTagNamed("teaser")) {
                date.teaserText = readText("teaser");
            } else if (isStartTagNamed("location")) {
                date.location = parseLocation();
            } else if (isStartTagNamed("cats")) {
                // Passes the date's own id and the EVENTDATE type, so its categories are matched
                // against event-date categories.
                date.categoryBindings = parseCategories(id, EntityType2.EVENTDATE);
            } else if (isStartTagNamed("persons")) {
                date.personBindings = parsePersons(id);
            } else if (isStartTagNamed("links")) {
                date.links = parseLinks();
            } else if (isStartTagNamed("channel")) {
                date.channel = parseChannel();
            } else {
                skipToEndTag(parser.getName());
            }
        }
        date.lowerCaseSearchString = searchIndex(date.name, date.teaserText);
        skipToEndTag("eventDate");
        return date;
    }

    private Location2 parseLocation() throws IOException, XmlPullParserException {
        final Location2 location = new Location2();
        // XmlPullParser serves attributes only while the start tag is current, so all three are
        // read before skipToEndTag moves on.
        location.setName(parser.getAttributeValue(null, "name"));
        location.setActionTypeName(parser.getAttributeValue(null, "actionType"));
        location.setActionParams(parser.getAttributeValue(null, "actionParams"));
        skipToEndTag("location");
        // A location without a name gets no id, is not saved, and the element yields null.
        if (location.getName() == null) {
            return null;
        }
        // The id is computed on the filled-in location before the save.
        locationRepository.computeId(location);
        locationRepository.save(location);
        return location;
    }

    private RealmRecord parseChannel() throws IOException, XmlPullParserException {
        // Both attributes are read before skipping, while the start tag is still current.
        final String id = parser.getAttributeValue(null, "id");
        final String name = parser.getAttributeValue(null, "name");
        skipToEndTag("channel");
        // A channel needs an id; a missing name is stored as null.
        if (id == null) {
            return null;
        }
        final RealmRecord channel = new RealmRecord();
        channel.setRealmId(id);
        channel.name = name;
        channelRepository.saveOne(channel);
        return channel;
    }

    private RealmList<CategoryBinding> parseCategories(String entityId, EntityType2 type) throws IOException, XmlPullParserException {
        final RealmList<CategoryBinding> bindings = new RealmList<>();
        parser.nextTag();
        while (isStartTagNamed("cat")) {
            final String idRef = parser.getAttributeValue(null, "idref");
            // The predicate passes only categories whose type value equals the given type, EVENT
            // or EVENTDATE.
            final Category category = idRef == null ? null
                    : categoryRepository.findCategory(idRef, c -> c.getTypeValue() == type);
            if (category != null) {
                final CategoryBinding binding = new CategoryBinding();
                binding.setCategory(category);
                binding.setEntityId(entityId);
                // direct defaults to true: only the literal "false" clears it, so a missing
                // attribute gives a direct binding.
                binding.setDirect(!"false".equals(parser.getAttributeValue(null, "direct")));
                bindings.add(binding);
            } else {
                // An unknown or missing idref drops only that cat; the other cats in the list are
                // still bound.
                Log.w(TAG, "unknown category for '" + entityId + "': " + idRef);
            }
            skipToEndTag("cat");
        }
        skipToEndTag("cats");
        // The bindings are saved here and also returned, so the caller stores the same list on its
        // event or date.
        categoryLinkRepository.saveBindings(bindings);
        return bindings;
    }

    private RealmList<PersonBinding> parsePersons(String entityId) throws IOException, XmlPullParserException {
        final RealmList<PersonBinding> bindings = new RealmList<>();
        parser.nextTag();
        while (isStartTagNamed("person")) {
            final String idRef = parser.getAttributeValue(null, "idref");
            final Person person = idRef == null ? null : personRepository.findByRealmId(idRef);
            final String functionId = parser.getAttributeValue(null, "functionidref");
            final PersonFunction function = functionId == null ? null : functionRepository.findByRealmId(functionId);
            // a binding's id is made of its person and its function, so both must be known
            if (person != null && function != null) {
                final PersonBinding binding = new PersonBinding();
                binding.person = person;
                binding.personFunction = function;
                bindings.add(binding);
            } else {
                Log.w(TAG, "unknown person or function for '" + entityId + "': " + idRef + ", " + functionId);
            }
            skipToEndTag("person");
        }
        skipToEndTag("persons");
        personLinkRepository.saveBindings(bindings);
        return bindings;
    }

    private RealmList<Link> parseLinks() throws IOException, XmlPullParserException {
        final RealmList<Link> links = new RealmList<>();
        parser.nextTag();
        // Every link element is kept as it is; missing text, type or url attributes stay null.
        while (isStartTagNamed("link")) {
            final Link link = new Link();
            link.setText(parser.getAttributeValue(null, "text"));
            link.setType(parser.getAttributeValue(null, "type"));
            link.setUrl(parser.getAttributeValue(null, "url"));
            links.add(link);
            skipToEndTag("link");
        }
        skipToEndTag("links");
        linkRepository.insertAll(links);
        return links;
    }

    private static String orderKey(String orderKey, String name) {
        // Falls back to the name when AppUtils.isEmpty reports the orderkey empty. For example, no
        // orderkey and the name "Keynote" give the index key of "Keynote".
        return RealmUtils.toIndexKey(AppUtils.isEmpty(orderKey) ? name : orderKey);
    }

    /**
     * Name and teaser, lowercased and each followed by ";".
     */
    private static String searchIndex(String name, String teaser) {
        // If the name yields the snippets "Opening" and "Day" and the teaser yields none, the
        // index is "opening;day;". Locale.ENGLISH keeps lower-casing the same on every device
        // locale, so "I" still becomes "i" on a Turkish device.
        final StringBuilder index = new StringBuilder();
        for (String text : RealmUtils.extractSnippets(name)) {
            index.append(text.toLowerCase(Locale.ENGLISH)).append(';');
        }
        for (String text : RealmUtils.extractSnippets(teaser)) {
            index.append(text.toLowerCase(Locale.ENGLISH)).append(';');
        }
        return index.toString();
    }

    private static Date parseDate(String value) {
        if (AppUtils.isEmpty(value)) {
            return null;
        }
        // Chosen by length: a ten-character yyyy-MM-dd value takes the date pattern, and anything
        // longer takes the pattern with time and zone offset.
        final String pattern = value.length() > 10 ? "yyyy-MM-dd'T'HH:mm:ssZ" : "yyyy-MM-dd";
        try {
            // A new SimpleDateFormat is created on each call because the class is not thread-safe.
            // With no zone in the text, the date-only pattern reads midnight in the device's
            // default time zone. Text that cannot be read is logged and becomes null.
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(value);
        } catch (ParseException e) {
            Log.w(TAG, "unreadable date: " + value);
            return null;
        }
    }

    private static Integer parseInteger(String value) {
        if (AppUtils.isEmpty(value)) {
            return null;
        }
        try {
            // Non-numeric or out-of-range text, such as "12a" or "3000000000", throws
            // NumberFormatException and yields null.
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void openRepositories() {
        // Every repository shares the caller's realm. The ones whose records this import resets
        // and cleans up are scoped to DataSource.EVENT, while the lookups for categories, persons,
        // functions and exhibitors are not.
        eventRepository = EventManager.builder().setDataSource(DataSource.EVENT).setRealm(realm).build();
        eventDateRepository = EventDateManager.builder().setDataSource(DataSource.EVENT).setRealm(realm).build();
        locationRepository = LocationManager.builder().setDataSource(DataSource.EVENT).setRealm(realm).build();
        categoryLinkRepository = CategoryBindingManager.newBuilder().setDataSource(DataSource.EVENT).setRealm(realm).build();
        categoryRepository = CategoryRepository.builder().setRealm(realm).build();
        personLinkRepository = PersonBindingRepository.newBuilder().withRole(DataSource.EVENT).withRealm(realm).build();
        personRepository = PersonRepository.newBuilder().withRealm(realm).build();
        functionRepository = PersonFunctionRepository.newBuilder().withRealm(realm).build();
        linkRepository = LinkRepository.builder().setDataSource(DataSource.EVENT).setRealm(realm).build();
        exhibitorRepository = ExhibitorStore.builder().setRealm(realm).build();
        channelRepository = ChannelDataHandler.builder().setDataSource(DataSource.EVENT).setRealm(realm).build();
    }

    private void closeRepositories() {
        // Closes all eleven repositories, lookup-only ones included, in the order openRepositories
        // built them.
        eventRepository.close();
        eventDateRepository.close();
        locationRepository.close();
        categoryLinkRepository.close();
        categoryRepository.close();
        personLinkRepository.close();
        personRepository.close();
        functionRepository.close();
        linkRepository.close();
        exhibitorRepository.close();
        channelRepository.close();
    }
}
