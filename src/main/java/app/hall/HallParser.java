/*
 * importHalls opens the file and drives parse, which walks the document with the inherited pull
 * parser and hands each hall start tag to parseHall. parseHall builds a Hall, replaces it with
 * what the hall repository returns, and collects the valid stands from parseStand into one batch.
 * Visibility of all halls and stands of the HALL source is switched off before the walk. The
 * repository follow-up calls and the closing of both repositories come after it. Missing optional
 * attributes fall back to the name, and coordinates that are absent or not numbers become null.
 */
package app.hall;

import android.util.Log;

import app.content.RealmUtils;
import app.data.DataSource;
import app.model2.Exhibitor;
import app.model2.Hall;
import app.model2.HallManager;
import app.model2.StandRepository;

import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.XmlParserHelper;

import io.realm.Realm;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Pull parser for the halls XML file: halls with their stands.
 * <pre>
 * &lt;halls&gt;
 *   &lt;hall id="..." name="..." shortName="..." displayName="..." orderkey="..." solrarixId="..."&gt;
 *     &lt;stand id="..." name="..." shortName="..." displayName="..." orderkey="..." latitude="..." longitude="..." logo="..."/&gt;
 *   &lt;/hall&gt;
 * &lt;/halls&gt;
 * </pre>
 * Hall fields: title = name, subtitle = display name, description = short name, location = order
 * key, email = hall-plan (SolraRix) id. Stand fields: the same, with email = logo URL.
 */
public class HallParser extends XmlParserHelper {
    private static final String TAG = "HallParser";

    private final Realm realm;
    private HallManager hallRepository;
    private StandRepository standRepository;

    private HallParser(Realm realm) {
        this.realm = realm;
    }

    /**
     * A missing file counts as success; read or parse errors give false.
     */
    public static boolean importHalls(String path, Realm realm) {
        final HallParser parser = new HallParser(realm);
        // try-with-resources closes the reader on every exit, including the early return and the
        // error returns below.
        try (Reader reader = openReader(path)) {
            if (reader == null) {
                return true;
            }
            parser.initParser(reader);
            parser.parse();
            return true;
        } catch (IOException | XmlPullParserException e) {
            Log.e(TAG, "importHalls: " + e);
            return false;
        }
    }

    private void parse() throws IOException, XmlPullParserException {
        // Both repositories are limited to the HALL data source and bound to the caller's realm,
        // which this parser uses but never closes.
        hallRepository = HallManager.builder().filter(DataSource.HALL).setRealm(realm).build();
        standRepository = StandRepository.builder().typeFilter(DataSource.HALL).setRealm(realm).build();
        // Visibility for the whole HALL source is switched off before any hall is read, so this
        // runs ahead of every lookup and save below.
        hallRepository.setVisibilityAll(false);
        standRepository.setVisibility(false);

        while (!isAtEnd()) {
            if (isStartTagNamed("hall")) {
                parseHall();
                // The loop re-checks the current event after parseHall without advancing; any
                // other event is stepped over one at a time.
                continue;
            }
            parser.next();
        }

        // These run only after the whole file has been read, so they see every hall and stand that
        // was saved.
        hallRepository.handleAllUnconfirmed();
        standRepository.handleAll();
        standRepository.deleteInvalid();
        hallRepository.close();
        standRepository.close();
    }

    private void parseHall() throws IOException, XmlPullParserException {
        final String id = parser.getAttributeValue(null, "id");
        final String name = parser.getAttributeValue(null, "name");
        // A hall missing its id or name is skipped together with all of its stands.
        if (id == null || name == null) {
            Log.w(TAG, "invalid hall: [id: " + id + "] [name: " + name + "]");
            skipToEndTag("hall");
            return;
        }
        Hall hall = new Hall();
        hall.setRealmId(id);
        hall.setName(AppUtils.unescapeText(name));
        hall.setShortName(valueOr(parser.getAttributeValue(null, "shortName"), hall.getName()));
        hall.setDisplayName(valueOr(parser.getAttributeValue(null, "displayName"), hall.getName()));
        // For example, a hall named "Hall 3" with no shortName, displayName or orderkey gets "Hall
        // 3" twice and an index key derived from that name.
        hall.setOrderKey(valueOr(parser.getAttributeValue(null, "orderkey"), RealmUtils.toIndexKey(hall.getName())));
        hall.setSolrarixId(parser.getAttributeValue(null, "solrarixId"));
        // The stands below refer to the instance the repository returns, not to the one just
        // built.
        hall = hallRepository.findFirst(hall);

        final List<Exhibitor> stands = new ArrayList<>();
        // This moves to the first child tag; if the hall has no stand children, the loop below
        // does not run.
        parser.nextTag();
        while (isStartTagNamed("stand")) {
            final Exhibitor stand = parseStand(hall);
            if (stand != null) {
                stands.add(stand);
            }
            // Runs for valid and rejected stands alike; the loop ends at the first tag that is not
            // a stand start tag.
            skipToEndTag("stand");
        }
        // Each hall's valid stands are saved in a single batch call, which also runs when the list
        // is empty.
        standRepository.saveStandsBatch(stands);
        skipToEndTag("hall");
    }

    private Exhibitor parseStand(Hall hall) {
        final String id = parser.getAttributeValue(null, "id");
        final String name = parser.getAttributeValue(null, "name");
        if (id == null || name == null) {
            Log.w(TAG, "invalid stand in hall " + hall.getRealmId() + ": [id: " + id + "] [name: " + name + "]");
            // A rejected stand is only logged; the caller still skips past its tag.
            return null;
        }
        final Exhibitor stand = new Exhibitor();
        stand.setRealmId(id);
        stand.setHall(hall);
        stand.setName(AppUtils.unescapeText(name));
        stand.setShortName(valueOr(parser.getAttributeValue(null, "shortName"), stand.getName()));
        stand.setDisplayName(valueOr(parser.getAttributeValue(null, "displayName"), stand.getName()));
        stand.setOrderKey(valueOr(parser.getAttributeValue(null, "orderkey"), RealmUtils.toIndexKey(stand.getName())));
        stand.setLogo(parser.getAttributeValue(null, "logo"));
        // The two coordinates are parsed separately, so a stand can end up with a latitude and a
        // null longitude.
        stand.setLatitude(parseCoordinate(parser.getAttributeValue(null, "latitude")));
        stand.setLongitude(parseCoordinate(parser.getAttributeValue(null, "longitude")));
        return stand;
    }

    private static String valueOr(String value, String fallback) {
        // An empty attribute counts as missing; the fallback is used as it is, while a present
        // value is unescaped.
        return AppUtils.isEmpty(value) ? fallback : AppUtils.unescapeText(value);
    }

    private static Double parseCoordinate(String value) {
        if (AppUtils.isEmpty(value)) {
            return null;
        }
        try {
            // For example "52.5" gives 52.5, while "north" logs a warning and gives null.
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            Log.w(TAG, "invalid coordinate: " + value);
            return null;
        }
    }
}
