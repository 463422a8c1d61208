/*
 * Imports a category XML file into the database through three repositories that it builds on one
 * Realm: categories, badges and image file entries. readFromFile first marks every existing entry
 * as unconfirmed and then walks each nested cat element below the cats root. For each one it saves
 * an optional badge, an optional large image and the category itself, linked to its parent. After
 * the walk, each repository handles the entries that were not confirmed again, and then all three
 * are closed. The whole import runs through the static parse entry point.
 */
package app.category;

import android.graphics.Color;
import android.util.Log;

import androidx.annotation.Nullable;

import de.elmenex.messeapp.core.ColorIds;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.XmlParserHelper;

import io.realm.Realm;

import java.io.IOException;
import java.io.Reader;
import java.util.Locale;

import app.data.DataSource;

import app.text.StringUtils;

import app.content.RealmUtils;

import org.xmlpull.v1.XmlPullParserException;

import app.category2.BadgeManager;
import app.category2.Category;
import app.category2.CategoryRepository;
import app.category2.EntityType2;
import app.category2.TypedItem;

import app.files.LocalFile;
import app.files.LocalFileManager;

public class CategoryParser extends XmlParserHelper
{
    /**
     * Set as the type of every category this parser saves; parent lookups also only match
     * categories with this type.
     */
    private EntityType2 source;
    private CategoryRepository categoryRepository;
    private BadgeManager badgeRepository;
    private LocalFileManager imageRepository;

    private CategoryParser(EntityType2 source, DataSource dataSource, Realm realm)
    {
        super();
        this.source = source;
        categoryRepository = CategoryRepository.builder().setDataSource(dataSource).setRealm(realm).build();
        badgeRepository = BadgeManager.newBuilder().setDataSource(dataSource).setRealm(realm).build();
        imageRepository = LocalFileManager.builder().setDataSource(dataSource).setRealm(realm).build();
    }

    /**
     * Each snippet of the category name is lowercased and ended with a semicolon, so the snippets
     * "Food" and "Drinks" give "food;drinks;". Locale.ENGLISH keeps the lowercasing the same on
     * every device locale.
     */
    private void storeLowercaseTags(Category cat) {
        final StringBuilder tags = new StringBuilder();
        for (String originalTag : RealmUtils.extractSnippets(cat.getName())) {
            tags.append(originalTag.toLowerCase(Locale.ENGLISH)).append(";");
        }
        cat.setLowercaseTags(tags.toString());
    }

    /**
     * Creates an entry for an image variant that belongs to a category.
     * @param catId the category's id
     * @param url the image URL
     * @param variant the variant
     * @return the entry
     */
    @Nullable
    private LocalFile createCategoryImage(String catId, String url, String variant)
    {
        // Stays null when the URL is empty, so callers get no image and nothing is registered.
        LocalFile categoryImage = null;

        if(!AppUtils.isEmpty(url)) {
            categoryImage = new LocalFile();
            // Takes the part after the last slash: ".../icons/pic.png" gives "pic.png". A URL with
            // no slash gives -1 + 1 = 0, so the whole string is used.
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            categoryImage.setCaption(AppUtils.joinStringsVarargs("_", "cat", variant, catId, fileName));
            categoryImage.setSubtitle(url);
            // Derived from the URL, so a changed URL gives a different value for the same caption.
            categoryImage.setTimestamp(url.hashCode());
            categoryImage.setSlug("image/*");

            imageRepository.registerOne(categoryImage);
        }

        return categoryImage;
    }

    @Nullable
    private TypedItem parseBadge(String catId) {
        String badgeName = parser.getAttributeValue(null, "badgeName");
        String type = parser.getAttributeValue(null, "type");
        String colorText = parser.getAttributeValue(null, "colorText");
        String colorFill = parser.getAttributeValue(null, "colorFill");
        String colorBorder = parser.getAttributeValue(null, "colorBorder");
        String colorBooth = parser.getAttributeValue(null, "colorBooth");
        String iconSmallUrl = parser.getAttributeValue(null, "iconSmallUrl");
        String iconMediumUrl = parser.getAttributeValue(null, "iconMediumUrl");
        String iconLargeUrl = parser.getAttributeValue(null, "iconLargeUrl");

        // A badge is dropped only when all seven values checked here are empty.
        if (StringUtils.filterNonEmpty(badgeName, type, colorText, colorFill, colorBorder, colorBooth, iconSmallUrl).isEmpty()) {
            // we do not have a badge name nor a single color...
            return null;
        }

        // The type is matched without regard to case, so "a" and "A" both give a primary badge.
        final boolean A = "A".equalsIgnoreCase(type);
        final boolean B = "B".equalsIgnoreCase(type);
        final boolean S = "S".equalsIgnoreCase(type);

        final TypedItem.ItemType itemType;
        if (A) {
            itemType = TypedItem.ItemType.PRIMARY;
        } else if (B) {
            itemType = TypedItem.ItemType.SECONDARY;
        } else if (S) {
            itemType = TypedItem.ItemType.S;
        } else {
            // either way, this is an invalid type and we do not want it...
            return null;
        }

        TypedItem badge = new TypedItem();
        badge.setName(badgeName);
        badge.setType(itemType);

        // Checked only after the type is known, because this rule applies only to type B.
        if (B && StringUtils.isEmpty(badge.getName())) {
            // a secondary badge has to have a badgeName, otherwise let's forget about it...
            return null;
        }

        // Called for every accepted type, so the small icon entry is registered even though only
        // type A attaches it below.
        LocalFile icon = createCategoryImage(catId, iconSmallUrl, "small");

        // Missing or unparsable colours fall back to the defaults given here: black text, white
        // fill, transparent border.
        badge.setTextColor(AppUtils.parseColorOr(colorText, Color.BLACK));
        if (B && badge.getTextColor() == Color.WHITE) {
            //we don't want white text on white background...
            badge.setTextColor(AppUtils.resColor(ColorIds.badgeSecondaryText));
        }
        badge.setFillColor(AppUtils.parseColorOr(colorFill, Color.WHITE));
        badge.setBorderColor(AppUtils.parseColorOr(colorBorder, Color.TRANSPARENT));
        // Only type A badges keep a booth colour and an icon; B and S get transparent and null.
        badge.setBoothColor(A ? AppUtils.parseColorOr(colorBooth, Color.WHITE) : Color.TRANSPARENT);
        badge.setImage(A ? icon : null);

        return badgeRepository.saveBadge(badge);
    }

    /**
     * Errors are logged and turned into false, so readFromFile still runs its unconfirmed handling
     * and closes the repositories after a failed parse.
     */
    private boolean parseCategoriesDocument()
    {
        try
        {
            skipUntilStartTag("cats");
            parseCategories();
            return true;
        }
        catch (IOException | XmlPullParserException ex) {
            Log.e("CategoryParser", "parseCategoriesDocument() failed", ex);
        }

        return false;
    }

    private void parseCategory(String parentCatId) throws IOException,
                                                XmlPullParserException
    {
        // The parser must be on a cat start tag; all attributes are read before nextTag moves it.
        String id = parser.getAttributeValue(null, "id");
        String name = parser.getAttributeValue(null, "name");
        String alias = parser.getAttributeValue(null, "alias");
        String orderKey = RealmUtils.toIndexKey(parser.getAttributeValue(null, "orderkey"));
        String code = parser.getAttributeValue(null, "code");
        String iconLargeUrl = parser.getAttributeValue(null, "iconLargeUrl");
        // Compared exactly and with case, so only "true" makes the category synthetic.
        boolean isSynthetic = "true".equals(parser.getAttributeValue(null, "synthetic"));

        // An empty order key falls back to the index key of the name, so unordered categories sort
        // by name.
        if (AppUtils.isEmpty(orderKey)) { orderKey = RealmUtils.toIndexKey(name); }
        orderKey = RealmUtils.toIndexKey(orderKey);

        // The badge is parsed before saving because saveCategory stores the saved badge on the
        // category.
        TypedItem badge = parseBadge(id);

        saveCategory(id,
                name,
                parentCatId,
                alias,
                orderKey,
                code,
                isSynthetic,
                createCategoryImage(id, iconLargeUrl, "large"),
                badge);

        // Moves to the first child tag. A nested cat there is parsed with this id as its parent,
        // so each parent is saved before its children look it up.
        parser.nextTag();
        if (isStartTagNamed("cat")) {
            parseSubCategories(id);
        }

        skipToEndTag("cat");
    }

    private void parseCategories() throws IOException,
            XmlPullParserException
    {
        parser.nextTag();
        // Stops at the first position that is not a cat start tag; each pass depends on
        // parseCategory moving the parser past the category it read.
        while(isStartTagNamed("cat"))
        {
            parseCategory(null);
        }

        skipToEndTag("cats");
    }

    private void parseSubCategories(String parentCatId) throws IOException,
            XmlPullParserException
    {
        while(isStartTagNamed("cat"))
        {
            parseCategory(parentCatId);
        }
    }

    public static boolean parse(String fileName, EntityType2 source, DataSource dataSource, Realm realm) {
        return new CategoryParser(source, dataSource, realm).readFromFile(fileName);
    }

    /**
     * Returns true when no reader is opened, which treats a missing file as an import with nothing
     * to do.
     */
    private boolean readFromFile(String fileName)
    {
        Reader input = null;
        try
        {
            Log.i("CategoryParser", "readCategorysFromFile fn=" + fileName);
            input = openReader(fileName);
            if (input != null)
            {
                initParser(input);
                // mark the entries to identify obsolete data afterwards
                categoryRepository.setConfirmedAll(false);
                badgeRepository.setAllConfirmed(false);
                imageRepository.setAllConfirmed(false);

                // === read xml ===
                boolean failed = !parseCategoriesDocument();

                // Runs even when parsing failed, so entries not seen before the failure are handed
                // to each repository's unconfirmed handling.
                categoryRepository.takeAllUnconfirmed();
                badgeRepository.loadAllUnconfirmed();
                imageRepository.handleUnconfirmed();

                categoryRepository.close();
                badgeRepository.close();
                imageRepository.close();

                return !failed;
            }

            // the file does apparently not exist...
            return true;
        }
        catch (IOException | XmlPullParserException ex)
        {
            Log.e("CategoryParser", "readCategorysFromFile failed: IOException: " + ex);
            return false;
        }
        finally
        {
            // The reader is closed on every path, and a failure to close is only logged.
            if (null != input)
            {
                try
                {
                    input.close();
                }
                catch (IOException ex)
                {
                    Log.e("CategoryParser", "readCategorysFromFile: cannot close input stream:" + ex);
                }
            }
        }
    }

    private void saveCategory(String id,
                              String name,
                              String parentId,
                              String alias,
                              String orderKey,
                              String code,
                              boolean isSynthetic,
                              LocalFile image,
                              TypedItem badge) {
        Category cat = new Category(source);
        cat.setId(id);
        cat.setName(name);
        cat.setAlias(alias);
        cat.setOrderKey(orderKey);
        cat.setCode(code);
        cat.setSynthetic(isSynthetic);
        cat.setImage(image);
        cat.setBadge(badge);

        // Top-level categories pass a null parent id and skip the lookup.
        if (null != parentId) {
            Category parent = categoryRepository.findCategory(parentId, category -> matchesSource(category));
            // When no category with this id and source exists, the category is still saved, with a
            // null parent.
            if (null == parent) {
                Log.w("CategoryParser", "unknown parent category on category '" + id + "', parent: " + parentId);
            }
            cat.setParentCategory(parent);
        }

        // The tags are written on the instance the repository returns, not on the one built above.
        cat = categoryRepository.saveCategory(cat);
        storeLowercaseTags(cat);
    }

    /**
     * Used as the filter for the parent lookup, so a parent with the same id but another source
     * type is not found.
     */
    private boolean matchesSource(Category candidate) throws Exception {
        return candidate.getTypeValue().equals(source);
    }
}
