/*
 * Imports the sponsors XML into Realm in a single pull-parsing pass. Places are saved as soon as
 * they are read, each graphic is registered as a LocalFile and kept in an id map, and sponsors are
 * collected and saved after the loop. importSponsors drives the sequence: open the repositories,
 * mark every record unconfirmed, parse, commit. The repositories are closed even when parsing
 * fails. All five repositories share the caller's realm and the SPONSOR data source.
 */
package app.sponsor;

import android.util.Log;

import app.data.DataSource;
import app.download.WebserviceDescriptor;
import app.files.LocalFile;
import app.files.LocalFileManager;
import app.property.PropertyRepository;

import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.XmlParserHelper;

import entity.EntityProperty;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Pull parser for the sponsors XML file:
 * <pre>
 * &lt;result&gt;
 *   &lt;sponsorPlaces&gt;&lt;sponsorPlace id="..." kind="..." page="..."&gt;&lt;property key="..." value="..."/&gt;&lt;/sponsorPlace&gt;&lt;/sponsorPlaces&gt;
 *   &lt;sponsorGraphics&gt;&lt;sponsorGraphic id="..." image="..." size="..." version="..."/&gt;&lt;/sponsorGraphics&gt;
 *   &lt;sponsors&gt;&lt;sponsor id="..." place="..." graphic="..." target="..." targetParam="..."&gt;
 *     &lt;include pattern="..." kind="..."/&gt;&lt;exclude pattern="..." kind="..."/&gt;&lt;/sponsor&gt;&lt;/sponsors&gt;
 * &lt;/result&gt;
 * </pre>
 * A sponsor with a place is bound to that place only; one without is bound to every place whose id
 * matches an include pattern (and no exclude pattern) of the same kind. Each graphic becomes a local
 * file that the versioned-file download fetches.
 */
public class SponsorParser extends XmlParserHelper {
    private static final String TAG = "SponsorParser";

    private final Realm realm;
    private SponsorManager sponsorRepository;
    private SponsorPlaceRepository placeRepository;
    private SponsorMultiBindingContentManager contentRepository;
    private LocalFileManager fileRepository;
    private PropertyRepository propertyRepository;

    /**
     * Maps a graphic id to its registered LocalFile. parseGraphic fills it and parseSponsor reads
     * it, so a sponsor finds only graphics that appear earlier in the document.
     */
    private final Map<String, LocalFile> graphics = new HashMap<>();

    private SponsorParser(Realm realm) {
        this.realm = realm;
    }

    /**
     * A missing file counts as success (the feed was not delivered); read or parse errors give false.
     */
    public static boolean importSponsors(String path, Realm realm) {
        final SponsorParser parser = new SponsorParser(realm);
        // try-with-resources closes the reader on every path, including the early return for a
        // null reader.
        try (Reader reader = openReader(path)) {
            if (reader == null) {
                return true;
            }
            parser.initParser(reader);
            parser.parse();
            return true;
        } catch (IOException | XmlPullParserException e) {
            Log.e(TAG, "importSponsors: " + e);
            return false;
        }
    }

    /**
     * The steps run in this order: disableAll before parseDocument, and commitAll only after the
     * whole document is read. If parseDocument throws, commitAll is skipped, but the finally block
     * still closes every repository.
     */
    private void parse() throws IOException, XmlPullParserException {
        openRepositories();
        try {
            disableAll();
            parseDocument();
            commitAll();
        } finally {
            closeRepositories();
        }
    }

    private void parseDocument() throws IOException, XmlPullParserException {
        final List<Sponsor> sponsors = new ArrayList<>();
        // Unrecognised tags, text and end tags fall through to parser.next(); each of the three
        // known elements is handed to its own parse method.
        while (!isAtEnd()) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                switch (parser.getName()) {
                    case "sponsorPlace":
                        final SponsorPlace place = parsePlace();
                        if (place != null) {
                            placeRepository.saveOne(place);
                        }
                        // continue skips parser.next(), so the loop re-examines whatever position
                        // the handler left the parser at.
                        continue;
                    case "sponsorGraphic":
                        // parseGraphic reads only attributes and does not move the parser, so
                        // skipToEndTag consumes the element afterwards.
                        parseGraphic();
                        skipToEndTag("sponsorGraphic");
                        continue;
                    case "sponsor":
                        final Sponsor sponsor = parseSponsor();
                        if (sponsor != null) {
                            sponsors.add(sponsor);
                        }
                        continue;
                }
            }
            parser.next();
        }
        // Sponsors are saved only after the whole document has been read, in document order.
        for (Sponsor sponsor : sponsors) {
            saveSponsor(sponsor);
        }
    }

    private SponsorPlace parsePlace() throws IOException, XmlPullParserException {
        final String id = parser.getAttributeValue(null, "id");
        // A place without an id is logged and its whole element is skipped; nothing is saved for
        // it.
        if (id == null) {
            Log.w(TAG, "sponsor place without id");
            skipToEndTag("sponsorPlace");
            return null;
        }
        final SponsorPlace place = new SponsorPlace(id);
        final String kind = parser.getAttributeValue(null, "kind");
        // A missing kind becomes an empty label rather than null.
        place.setLabel(kind != null ? kind : "");
        place.setSubtitle(parser.getAttributeValue(null, "page"));
        final RealmList<EntityProperty> properties = new RealmList<>();
        parser.nextTag();
        // Only consecutive property children are read. A property without a key or value is
        // skipped but still consumed; for example, key="a" with no value adds nothing.
        while (isStartTagNamed("property")) {
            final String key = parser.getAttributeValue(null, "key");
            final String value = parser.getAttributeValue(null, "value");
            if (key != null && value != null) {
                properties.add(new EntityProperty(key, value));
            }
            skipToEndTag("property");
        }
        // The properties are stored in their repository before they are set as the place's data
        // sources.
        propertyRepository.saveAll(properties);
        place.setDataSources(properties);
        skipToEndTag("sponsorPlace");
        return place;
    }

    private void parseGraphic() {
        final String id = parser.getAttributeValue(null, "id");
        final String image = parser.getAttributeValue(null, "image");
        // A graphic without an id or image is logged and not registered, so sponsors that
        // reference it get null from the map.
        if (id == null || image == null) {
            Log.w(TAG, "sponsor graphic without id or image: " + id);
            return;
        }
        final LocalFile file = new LocalFile();
        // The key prefixes the feed id; for example, id "7" gives "sponsorGraphic_7". The raw
        // image path is kept as the caption and its resolved URL as the subtitle.
        file.setKey("sponsorGraphic_" + id);
        file.setCaption(image);
        file.setSubtitle(WebserviceDescriptor.resolveUrl(image));
        file.setSlug("image/*");
        // The version attribute becomes the file's timestamp; parseLong turns a missing or bad
        // value into 0.
        file.setTimestamp(parseLong(parser.getAttributeValue(null, "version")));
        fileRepository.registerOne(file);
        graphics.put(id, file);
    }

    private Sponsor parseSponsor() throws IOException, XmlPullParserException {
        final String id = parser.getAttributeValue(null, "id");
        if (id == null) {
            Log.w(TAG, "sponsor without id");
            skipToEndTag("sponsor");
            return null;
        }
        final Sponsor sponsor = new Sponsor();
        sponsor.f(id);
        sponsor.f5(parser.getAttributeValue(null, "target"));
        sponsor.L8(parser.getAttributeValue(null, "targetParam"));
        final String graphicId = parser.getAttributeValue(null, "graphic");
        // No graphic attribute, or an id that is not in graphics, gives null.
        sponsor.R0(graphicId != null ? graphics.get(graphicId) : null);
        final String placeId = parser.getAttributeValue(null, "place");
        // An unknown place id is logged and null is still passed to z2; without a place attribute,
        // z2 is not called.
        if (placeId != null) {
            final SponsorPlace place = placeRepository.findByRealmId(placeId);
            if (place == null) {
                Log.w(TAG, "unknown place for sponsor '" + id + "': " + placeId);
            }
            sponsor.z2(place);
        }
        final RealmList<SponsorMultiBindingContent> includes = new RealmList<>();
        final RealmList<SponsorMultiBindingContent> excludes = new RealmList<>();
        parser.nextTag();
        // include and exclude children may be mixed in any order. Each one gets an id from
        // contentRepository and goes into the list that matches its tag name; pattern and kind may
        // be null.
        while (isStartTagOf("include", "exclude")) {
            final String tag = parser.getName();
            final SponsorMultiBindingContent content = new SponsorMultiBindingContent();
            content.T9(parser.getAttributeValue(null, "pattern"));
            content.u0(parser.getAttributeValue(null, "kind"));
            contentRepository.assignId(content);
            if ("include".equals(tag)) {
                includes.add(content);
            } else {
                excludes.add(content);
            }
            skipToEndTag(tag);
        }
        sponsor.v9(includes);
        sponsor.C7(excludes);
        skipToEndTag("sponsor");
        return sponsor;
    }

    private void saveSponsor(Sponsor sponsor) {
        // Both content lists read back from the sponsor go into one list and are saved before the
        // sponsor itself.
        final List<SponsorMultiBindingContent> contents = new ArrayList<>(sponsor.B2());
        contents.addAll(sponsor.n8());
        contentRepository.save(contents);
        final List<Sponsor> one = new ArrayList<>();
        one.add(sponsor);
        sponsorRepository.save(one);
    }

    /**
     * Empty or non-numeric text gives 0; for example, "12" gives 12 and "v2" gives 0.
     */
    private static long parseLong(String value) {
        if (AppUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void openRepositories() {
        // Each repository is built on the same realm with the SPONSOR data source; parse calls
        // this before any other step.
        sponsorRepository = SponsorManager.builder().setDataSource(DataSource.SPONSOR).setRealm(realm).build();
        placeRepository = SponsorPlaceRepository.builder().setSourceType(DataSource.SPONSOR).setRealm(realm).build();
        contentRepository = SponsorMultiBindingContentManager.builder().setDataSource(DataSource.SPONSOR).setRealm(realm).build();
        fileRepository = LocalFileManager.builder().setDataSource(DataSource.SPONSOR).setRealm(realm).build();
        propertyRepository = PropertyRepository.builder().setDataSource(DataSource.SPONSOR).setRealm(realm).build();
    }

    private void disableAll() {
        // Every stored sponsor-source record of all five kinds is marked unconfirmed before
        // anything from the document is saved.
        sponsorRepository.setAllConfirmed(false);
        placeRepository.updateAllConfirmedFlag(false);
        contentRepository.setAllConfirmed(false);
        fileRepository.setAllConfirmed(false);
        propertyRepository.setAllConfirmed(false);
    }

    /**
     * Removes what the feed no longer delivers, then sponsors left without a graphic.
     */
    private void commitAll() {
        sponsorRepository.getUnconfirmed();
        contentRepository.getUnconfirmed();
        placeRepository.findAllUnconfirmed();
        fileRepository.handleUnconfirmed();
        propertyRepository.clear();
        sponsorRepository.cleanUp();
    }

    private void closeRepositories() {
        sponsorRepository.close();
        placeRepository.close();
        contentRepository.close();
        fileRepository.close();
        propertyRepository.close();
    }
}
