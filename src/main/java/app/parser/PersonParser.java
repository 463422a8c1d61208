package app.parser;

import android.util.Log;

import app.category2.Category;
import app.category2.CategoryBinding;
import app.category2.CategoryBindingManager;
import app.category2.CategoryRepository;
import app.category2.EntityType2;
import app.content.RealmUtils;
import app.persons.Person;
import app.persons.PersonRepository;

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
import java.util.List;
import java.util.Locale;

import app.data.DataSource;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Parser for the persons XML file.
 */
public class PersonParser extends XmlParserHelper {

    public static final String PERSON_TAG = "person";
    private static final String PARSER_TAG = "PersonParser";
    private static int parsedCount;

    private Realm realm;
    private Person person;
    private PersonRepository personWriter;
    private CategoryBindingManager relationWriter;
    private CategoryRepository categoryWriter;
    private RealmList<CategoryBinding> personCategories;

    public PersonParser(Realm realm) {
        this.realm = realm;
    }

    /**
     * Parses the person part of the XML. If an error occurres while parsing the
     * individual sections, the error is logged as a warning and parsing resumes.
     *
     * @throws IOException            if an error with the inputstream occurres.
     * @throws XmlPullParserException if an error with the pull parser occurres.
     */
    private void parsePersons() throws IOException, XmlPullParserException {
        while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                switch (parser.getName()) {
                    case "person": {
                        person = readPerson();
                        // If there was an error parsing the section, skip to the end.
                        if (person == null) {
                            Log.w(PARSER_TAG, "failed to parse person");
                            skipToEndTag(PERSON_TAG);
                            continue;
                        }
                    }
                    break;
                    case "cats": {
                        personCategories = readCategories();
                        skipToEndTag("cats");
                        continue;
                    }
                    case "infotext": {
                        final String infotext = readText("infotext");
                        if (!AppUtils.isEmpty(infotext)) {
                            person.setInfoText(AppUtils.unescapeText(infotext));
                        }
                    } continue;
                }
            } else if (isEndTagOf(PERSON_TAG)) {
                savePerson();
                parsedCount++;
            }
            parser.next();
        }
    }

    /**
     * Initializes the parser and delegates parsing the XML document to a private method.
     *
     * @param inputStream the inputstream for this XML document.
     * @throws IOException            if an error with the inputstream occurres.
     * @throws XmlPullParserException if an error with the pull parser occurres.
     */
    private void parse(InputStream inputStream) throws IOException, XmlPullParserException {
        XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
        parserFactory.setNamespaceAware(true);
        parser = parserFactory.newPullParser();
        // Wrap the inputstream in a reader to use a proper 4K buffer.
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 4096);
        parser.setInput(reader);
        openWriters();
        disableWriters();
        parsePersons();
        commitWriters();
        closeWriters();
    }

    private void closeWriters() {
        personWriter.close();
        categoryWriter.close();
        relationWriter.close();
    }

    private void commitWriters() {
        personWriter.getUnconfirmed();
        relationWriter.loadAllBindings();
    }

    private void openWriters() {
        personWriter =
                PersonRepository.newBuilder()
                        .withRole(DataSource.PERSON)
                        .withRealm(realm)
                        .build();
        categoryWriter =
                CategoryRepository.builder()
                        .setRealm(realm)
                        .build();
        relationWriter =
                CategoryBindingManager.newBuilder()
                        .setDataSource(DataSource.PERSON)
                        .setRealm(realm)
                        .build();
    }

    private void disableWriters() {
        personWriter.setConfirmedForAll(false);
        relationWriter.setAllConfirmed(false);
    }

    /**
     * Parses the person attribute data of the current tag.
     *
     * @return the finished person object.
     */
    private Person readPerson() {
        Person person = new Person();
        try {
            readPersonAttributes(person);
        } catch (Exception exception) {
            Log.e(PARSER_TAG, "Error parsing person", exception);
            person = null;
        }
        return person;
    }

    /**
     * Parses the attributes of the current tag.
     *
     * @param person the person object to fill.
     * @throws Exception if an error with the attr values occurres.
     */
    private void readPersonAttributes(Person person) throws Exception {
        person.setRealmId(parser.getAttributeValue(null, "id"));
        int attributeCount = parser.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            applyAttribute(person, parser.getAttributeName(i), parser.getAttributeValue(i));
        }

        validatePerson(person);
    }

    /**
     * Parses the category part of the person section.
     *
     * @return the parsed category bindings.
     * @throws IOException            if an error with the inputstream occures.
     * @throws XmlPullParserException if an error with the pull parser occures.
     */
    private RealmList<CategoryBinding> readCategories() throws IOException, XmlPullParserException {
        RealmList<CategoryBinding> categories = new RealmList<>();
        // Move on to the first nested tag.
        parser.nextTag();
        while (isStartTagNamed("cat")) {
            CategoryBinding categoryBinding = readCategory();
            if (categoryBinding != null) {
                categories.add(categoryBinding);
            }
            // Skip until the end tag.
            skipToEndTag("cat");
        }
        return categories;
    }

    /**
     * Parses the content of the given file and persists all parsed data into a {@link Realm}.
     * All accompanying reader resources are internally managed.
     *
     * @param stringFromReq path to the persons XML file within the device filesystem.
     * @param realm          the {@link Realm} to use for persisting all parsed data.
     * @return {@code false} if reading or parsing the file failed, {@code true} otherwise.
     */
    public static boolean readAllPersonsFromFile(String stringFromReq, Realm realm) {
        PersonParser eventParser = new PersonParser(realm);
        PersonParser.parsedCount = 0;
        String appPackage = AppUtils.appPackage;
        InputStream allPersonsStream = null;

        try {
            File file = new File(stringFromReq);
            if (!file.exists()) return true;
            allPersonsStream = AppUtils.wrapStream(new FileInputStream(file));

            eventParser.parse(allPersonsStream);
            allPersonsStream.close();
        } catch (IOException | XmlPullParserException e) {
            Log.e(appPackage, "readAllPersonsFromFile: " + e);
            e.printStackTrace();
            return false;
        } finally {
            if (allPersonsStream != null) {
                try {
                    allPersonsStream.close();
                } catch (IOException e) {
                    Log.e(appPackage, "cannot close inputstream: " + e);
                }
            }
        }
        return true;
    }

    /**
     * Applies the attributes to the corresponding person member, based on their key.
     *
     * @param person         the person to fill.
     * @param attributeKey   the key of the attribute.
     * @param attributeValue the value of the attribute.
     */
    private void applyAttribute(Person person, String attributeKey, String attributeValue) {
        if ("firstname".equals(attributeKey)) {
            person.setFirstName(attributeValue);
        } else if ("lastname".equals(attributeKey)) {
            person.setLastName(attributeValue);
        } else if ("salutation".equals(attributeKey)) {
            person.setSalutation(attributeValue);
        } else if ("title".equals(attributeKey)) {
            person.setTitle(attributeValue);
        } else if ("phone".equals(attributeKey)) {
            person.setPhone(attributeValue);
        } else if ("displayname".equals(attributeKey)) {
            person.setDisplayName(attributeValue);
        } else if ("mail".equals(attributeKey)) {
            person.setMail(attributeValue);
        } else if ("web".equals(attributeKey)) {
            person.setWeb(attributeValue);
        } else if ("function".equals(attributeKey)) {
            person.setPosition(attributeValue);
        } else if ("company".equals(attributeKey)) {
            person.setCompany(attributeValue);
        } else if ("department".equals(attributeKey)) {
            person.setDepartment(attributeValue);
        } else if ("logo".equals(attributeKey)) {
            person.setPictureUrl(attributeValue);
        } else if ("logoVersion".equals(attributeKey)) {
            person.setPictureVersion(Long.parseLong(attributeValue));
        } else if ("backgroundimage".equals(attributeKey)) {
            person.setBackgroundPictureUrl(attributeValue);
        }
    }

    /**
     * Performs simple null checks to ensure the integrity of the given person.
     *
     * @param person the person to verify.
     * @throws Exception if the validation failed.
     */
    private void validatePerson(Person person) throws Exception {
        String id = person.getRealmId();
        String displayName = person.getDisplayName();
        if (id == null || displayName == null) {
            String error = String.format("Invalid person: " +
                    "[id: %s] [displayName: %s]", id, displayName);
            throw new Exception(error);
        }
    }

    /**
     * Persists the current person together with its category bindings and updates its search tokens.
     */
    private void savePerson() {
        try {
            relationWriter.saveBindings(personCategories);
            person.setCategoryBindings(personCategories);
            person = personWriter.save(person);
            setSearchTokens(person);
        } finally {
            clearPerson();
        }
    }

    /**
     * Builds the lower-case, semicolon-separated search tokens from the display name.
     */
    private void setSearchTokens(Person root) {
        final StringBuilder tokens = new StringBuilder();
        final List<String> snippets = RealmUtils.extractSnippets(root.getDisplayName());
        for (String snippet : snippets) {
            tokens.append(snippet.toLowerCase(Locale.ENGLISH)).append(";");
        }
        root.setLowerCaseSearchString(tokens.toString());
    }

    /**
     * Clears the data of this person, so a new one may be processed.
     */
    private void clearPerson() {
        person = null;
        personCategories = null;
    }

    /**
     * Takes the value of the "idref" attribute and tries to find a corresponding
     * person category in the repository. If a match was found, a binding to it is
     * returned; otherwise {@code null} is returned.
     *
     * @return a category binding that links the current person to the referenced category;
     * {@code null} otherwise
     */
    private CategoryBinding readCategory() {
        String idref;
        if ((idref = parser.getAttributeValue(null, "idref")) == null) {
            Log.e(PARSER_TAG, "null personCategoryId on person " + person.getRealmId());
            return null;
        }
        Category categoryEntity =
                categoryWriter.findCategory(idref, PersonParser::isPersonCategory);
        if (categoryEntity == null) {
            Log.w(PARSER_TAG,
                    "unknown category for person '" + person.getRealmId() + "', category: " + idref);
            return null;
        }
        final boolean direct = !"false".equals(parser.getAttributeValue(null, "direct"));
        CategoryBinding binding = new CategoryBinding();
        binding.setCategory(categoryEntity);
        binding.setEntityId(person.getRealmId());
        binding.setDirect(direct);
        return binding;
    }

    private static boolean isPersonCategory(Category categoryEntity) throws Exception {
        return categoryEntity.getTypeValue() == EntityType2.PERSON;
    }
}
