package app.parser;

import android.util.Log;

import app.persons.PersonFunction;
import app.persons.PersonFunctionRepository;

import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.XmlParserHelper;

import io.realm.Realm;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.data.DataSource;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Parser for the person functions XML file.
 */
public class PersonFunctionParser extends XmlParserHelper {

    private static int parsedCount;

    private Realm realm;
    private PersonFunction personFunction;
    private PersonFunctionRepository personFunctionWriter;

    public PersonFunctionParser(Realm realm) {
        this.realm = realm;
    }

    /**
     * Parses the person function part of the XML.
     *
     * @throws IOException            if an error with the inputstream occurres.
     * @throws XmlPullParserException if an error with the pull parser occurres.
     */
    private void parsePersonFunctions() throws IOException, XmlPullParserException {
        while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                switch (parser.getName()) {
                    case "personfunction": {
                        personFunction = readPersonFunction();
                        // If there was an error parsing the section, skip to the end.
                        if (personFunction == null) {
                            Log.w("PersonFunctionParser", "failed to parse person function");
                            skipToEndTag("personfunction");
                            continue;
                        }
                    }
                    break;
                }
            } else if (isEndTagOf("personfunction")) {
                savePersonFunction();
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
        openWriter();
        disableAutoCommit();
        parsePersonFunctions();
        commitWriter();
        closeWriter();
    }

    private void closeWriter() {
        personFunctionWriter.close();
    }

    /**
     * Parses the person function attribute data of the current tag.
     *
     * @return the finished person function object.
     */
    private PersonFunction readPersonFunction() {
        PersonFunction personFunction = new PersonFunction();
        try {
            readAttributes(personFunction);
        } catch (Exception exception) {
            Log.e("PersonFunctionParser", "Error parsing personFunction", exception);
            personFunction = null;
        }
        return personFunction;
    }

    /**
     * Parses the attributes of the current tag.
     *
     * @param personFunction the person function object to fill.
     * @throws Exception if an error with the attr values occurres.
     */
    private void readAttributes(PersonFunction personFunction) throws Exception {
        personFunction.setRealmId(parser.getAttributeValue(null, "id"));
        int attributeCount = parser.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            applyAttribute(personFunction, parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        validatePersonFunction(personFunction);
    }

    /**
     * Parses the content of the given file and persists all parsed data into a {@link Realm}.
     * All accompanying reader resources are internally managed.
     *
     * @param stringFromReq path to the person function XML file within the device filesystem.
     * @param urealm       the {@link Realm} to use for persisting all parsed data.
     * @return {@code false} if reading or parsing the file failed, {@code true} otherwise.
     */
    public static boolean readAllPersonFunctionsFromFile(String stringFromReq, Realm urealm) {
        PersonFunctionParser personFunctionParser = new PersonFunctionParser(urealm);
        PersonFunctionParser.parsedCount = 0;
        String appPackage = AppUtils.appPackage;
        InputStream allPersonFunctionsStream = null;

        try {
            File file = new File(stringFromReq);
            if (!file.exists()) return true;
            allPersonFunctionsStream = AppUtils.wrapStream(new FileInputStream(file));

            personFunctionParser.parse(allPersonFunctionsStream);
            allPersonFunctionsStream.close();
        } catch (IOException | XmlPullParserException e) {
            Log.e(appPackage, "readAllPersonFunctionsFromFile: " + e);
            e.printStackTrace();
            return false;
        } finally {
            if (allPersonFunctionsStream != null) {
                try {
                    allPersonFunctionsStream.close();
                } catch (IOException e) {
                    Log.e(appPackage, "cannot close inputstream: " + e);
                }
            }
        }
        return true;
    }

    /**
     * Applies the attributes to the corresponding person function member, based on their key.
     *
     * @param personFunction the person function to fill.
     * @param attributeKey   the key of the attribute.
     * @param attributeValue the value of the attribute.
     */
    private void applyAttribute(PersonFunction personFunction, String attributeKey,
                                String attributeValue) {
        if ("name".equals(attributeKey)) {
            personFunction.setName(attributeValue);
        } else if ("targetName".equals(attributeKey)) {
            personFunction.setDescription(attributeValue);
        }
    }

    /**
     * Performs simple null checks to ensure the integrity of the given person function.
     *
     * @param personFunction the person function to verify.
     * @throws Exception if the validation failed
     */
    private void validatePersonFunction(PersonFunction personFunction) throws Exception {
        String id = personFunction.getRealmId();
        String name = personFunction.getName();
        String targetName = personFunction.getDescription();
        if (id == null || name == null || targetName == null) {
            String error = String.format("Invalid personFunction: " +
                    "[id: %s] [name: %s] [targetName: %s]", id, name, targetName);
            throw new Exception(error);
        }
    }

    /**
     * Persists the current person function.
     */
    private void savePersonFunction() {
        try {
            personFunctionWriter.save(personFunction);
        } finally {
            clearPersonFunction();
        }
    }

    /**
     * Clears the data of this person function, so a new one may be processed.
     */
    private void clearPersonFunction() {
        personFunction = null;
    }

    private void commitWriter() {
        personFunctionWriter.getAll();
    }

    private void openWriter() {
        personFunctionWriter =
                PersonFunctionRepository.newBuilder()
                        .withRole(DataSource.PERSON_FUNCTION)
                        .withRealm(realm)
                        .build();
    }

    private void disableAutoCommit() {
        personFunctionWriter.setConfirmedForAll(false);
    }
}
