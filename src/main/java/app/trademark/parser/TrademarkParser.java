/*
 * Reads trademark records from an XML file into Realm through a pull parser, one trademark at a
 * time. Before parsing, the confirmed flags in the entity repositories are cleared. While
 * scanning, the child sections (description, images, links, cats, products, tags) fill
 * per-trademark fields, and the trademark end tag saves them all and resets the fields. After the
 * whole document has been read, commitAll runs the repositories' unconfirmed handling, and the
 * repositories are closed whether or not parsing succeeded. Each parse helper reads from the
 * shared parser field and expects it to sit on the element it handles.
 */
package app.trademark.parser;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.elmenex.messeapp.core.AppGlobals;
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

import app.category2.Category;
import app.category2.CategoryBinding;
import app.category2.CategoryBindingManager;
import app.category2.CategoryRepository;
import app.category2.EntityType2;

import matchdata.MatchEntity;

import app.content.RealmUtils;

import app.data.realm.Link;
import app.data.realm.LinkRepository;

import app.files.RemoteFile;
import app.files.RemoteFileManager;

import app.trademark.Trademark;
import app.trademark.TrademarkManager;

import data.product.ProductRealm;
import data.product.ProductRepository;

import app.data.DataSource;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import tag.Tag;
import tag.TagRepository;

public class TrademarkParser extends XmlParserHelper {
	/**
	 * These repositories are built in initRepositories for the TRADEMARK data source on the given
	 * Realm, and are closed in closeRepositories; they exist only from parse onward.
	 */
	private TrademarkManager trademarkRepository;
	private CategoryBindingManager categoryLinkRepository;

	private Realm realm;
	private ProductRepository productRepository;
	private CategoryRepository categoryRepository;
	private RemoteFileManager imageRepository;
	private TagRepository tagRepository;
	private LinkRepository linkRepository;

	/**
	 * Per-trademark state: set while the trademark's elements are read, consumed by saveTrademark
	 * and reset by clearCurrent at each trademark end tag.
	 */
	private Trademark trademark;
	private RealmList<RemoteFile> images;
	private RealmList<Link> links;
	private RealmList<Tag> tags;
	private RealmList<ProductRealm> products;
	private RealmList<CategoryBinding> categories;
	/**
	 * Static, so it is shared by all parsers; readFromFile resets it and each trademark end tag
	 * adds one.
	 */
	private static int parsedTrademarkCount = 0;

	private TrademarkParser(@NonNull Realm realm) {
		this.realm = realm;
	}

	@Nullable
	private CategoryBinding parseCategory() {
		final String localId = parser.getAttributeValue(null, "idref");
		if (localId == null) {
			Log.e("TrademarkParser", "null trademarkCategoryId on trademark " + trademark.getKey());
			return null;
		}

		// Only categories that pass isTrademarkCategory are found; an unknown or non-trademark
		// category returns null, and the caller leaves it out.
		final Category category = categoryRepository.findCategory(localId, TrademarkParser::isTrademarkCategory);

		if (category != null) {
			// Any direct value other than exactly "false", including a missing attribute, counts
			// as direct: direct="no" gives true, while direct="false" gives false.
			final String directAttribute = "false".equals(parser.getAttributeValue(null, "direct")) ? "false" : "true";
			final boolean direct = !"false".equals(directAttribute);
			final CategoryBinding binding = new CategoryBinding();
			binding.setCategory(category);
			binding.setEntityId(trademark.getKey());
			binding.setDirect(direct);
			return binding;
		} else {
			Log.w("TrademarkParser", "unknown category for trademark '" + trademark.getKey() + "', category: " + localId);
			return null;
		}
	}

	@NonNull
	private RealmList<CategoryBinding> parseCategories() throws IOException, XmlPullParserException {
		final RealmList<CategoryBinding> categories = new RealmList<>();
		// nextTag moves from the cats start tag to its first child; the loop stops at the first
		// event that is not a cat start tag.
		parser.nextTag();
		while (isStartTagNamed("cat")) {
			final CategoryBinding category = parseCategory();
			if (category != null) {
				categories.add(category);
			}
			// Called even when the binding was null, so a rejected entry does not stall the loop.
			skipToEndTag("cat");
		}
		return categories;
	}

	@NonNull
	private RealmList<RemoteFile> parseImages() throws IOException, XmlPullParserException {
		final RealmList<RemoteFile> images = new RealmList<>();
		parser.nextTag();
		while (isStartTagNamed("image")) {
			RemoteFile image = parseImage();
			if (image != null) {
				images.add(image);
			}
			skipToEndTag("image");
		}
		return images;
	}

	@Nullable
	private RemoteFile parseImage() {
		final String url = parser.getAttributeValue(null, "url");
		final String previewUrl = parser.getAttributeValue(null, "thumbnailUrl");
		final String label = parser.getAttributeValue(null, "contentType");
		if (url == null) return null;
		final RemoteFile image = new RemoteFile();
		image.setUrl(url);
		image.setEtag(previewUrl);
		if (label != null) {
			image.setLabel(label);
		} else {
			image.setLabel("image/*");
		}
		return image;
	}

	@NonNull
	private Link parseLink() {
		final int attributesCount = parser.getAttributeCount();
		final Link link = new Link();
		// Each attribute is matched by name, and unknown ones are logged and ignored, so a link
		// with no attributes still comes back as an empty Link.
		for (int i = 0; i < attributesCount; ++i) {
			switch (parser.getAttributeName(i)) {
				case "text":
					link.setText(parser.getAttributeValue(i));
					break;
				case "type":
					link.setType(parser.getAttributeValue(i));
					break;
				case "url":
					link.setUrl(parser.getAttributeValue(i));
					break;
				default:
					Log.w("TrademarkParser", "Unknown attribute name for Trademark link: " + parser.getAttributeName(i));
					break;
			}
		}
		return link;
	}

	@NonNull
	private RealmList<Link> parseLinks() throws IOException, XmlPullParserException {
		parser.nextTag();
	final RealmList<Link> links = new RealmList<>();
		while (isStartTagNamed("link")) {
			final Link link = parseLink();
			links.add(link);
			skipToEndTag("link");
		}
		return links;
	}

	@Nullable
	private ProductRealm parseProductRef() {
		final String localId = parser.getAttributeValue(null, "idref");
		if (localId == null) {
			Log.e("TrademarkParser", "null product on trademark " + trademark.getKey());
			return null;
		}

		// Products are only looked up here, never created; an unknown idref is logged and returns
		// null, so parseProducts leaves it out.
		final ProductRealm product = productRepository.findByRealmId(localId);
		if (product == null) {
			Log.w("TrademarkParser", "unknown product on trademark '" + trademark.getKey() + "', product: " + localId);
		}

		return product;
	}

	@Nullable
	private Tag parseTag() throws XmlPullParserException, IOException {
		final String tagName = parser.getAttributeValue(null, "name");
		// A tag without a name yields null, and parseTags skips it.
		if (tagName == null) return null;
		final Tag tag = new Tag();
		tag.setName(tagName);
		return tag;
	}

	@NonNull
	private RealmList<Tag> parseTags() throws XmlPullParserException, IOException {
		final RealmList<Tag> tags = new RealmList<>();
		parser.nextTag();
		while (isStartTagNamed("tag")) {
			final Tag tag = parseTag();
			if (tag != null) {
				tags.add(tag);
			}
			skipToEndTag("tag");
		}
		return tags;
	}

	@NonNull
	private RealmList<ProductRealm> parseProducts() throws IOException, XmlPullParserException {
		parser.nextTag();
		RealmList<ProductRealm> bindings = new RealmList<>();
		while (isStartTagNamed("product")) {
			final ProductRealm product = parseProductRef();
			if (product != null) {
				bindings.add(product);
			}
			skipToEndTag("product");
		}
		return bindings;
	}

	/**
	 * Returns null instead of throwing when parsing or validation fails, and parseDocument then
	 * skips the whole trademark element.
	 */
	private Trademark parseTrademark() {
		final Trademark trademark = new Trademark();
		try {
			parseAttributes(trademark);
			ensureOrderKey(trademark);
		} catch (Exception e) {
			Log.e("TrademarkParser", "Error parsing trademark", e);
			return null;
		}
		return trademark;
	}

	private void parseAttributes(Trademark trademark) throws Exception {
		// The id attribute is stored first, the loop then applies the known attributes, and
		// validate rejects the record when getKey or getLocale is still null.
		trademark.setName(parser.getAttributeValue(null, "id"));

		final int attributes = parser.getAttributeCount();
		for (int i = 0; i < attributes; ++i) {
			applyAttribute(trademark, parser.getAttributeName(i), parser.getAttributeValue(i));
		}
		validate(trademark);
	}

	/**
	 * Attributes without a case here, including id, are ignored; name is unescaped, and orderkey
	 * is turned into an index key.
	 */
	private void applyAttribute(final Trademark trademark, final String attributeName, final String attributeValue) {
		if ("name".equals(attributeName)) {
			trademark.setLocale(AppUtils.unescapeText(attributeValue));
		} else if ("orderkey".equals(attributeName)) {
			trademark.setTimezone(RealmUtils.toIndexKey(attributeValue));
		} else if ("logo".equals(attributeName)) {
			trademark.setSummaryText(attributeValue);
		} else if ("backgroundimage".equals(attributeName)) {
			trademark.setBody(attributeValue);
		}
	}

	private void validate(final Trademark trademark) throws Exception {
		final String name = trademark.getLocale();
		final String id = trademark.getKey();
		if (id == null || name == null) {
			final String message = String.format("Invalid trademark: [id: %s] [name: %s]", id, name);
			throw new Exception(message);
		}
	}

	private void saveTrademark() {
		try {
			// The children are saved through their repositories before being attached, then the
			// trademark itself is saved and the object returned by save is indexed. The finally
			// block clears the per-trademark fields even when a save throws.
			productRepository.saveAll(products);
			categoryLinkRepository.saveBindings(categories);
			imageRepository.registerFiles(images);
			linkRepository.insertAll(links);
			tagRepository.confirm(tags);

			trademark.setTags(products);
			trademark.setComments(categories);
			trademark.setReplies(images);
			trademark.setAttachments(links);
			trademark.setBookmarks(tags);
			trademark = trademarkRepository.save(trademark);

			buildSearchIndex(trademark);
		} finally {
			clearCurrent();
		}
	}

	/**
	 * Builds a lowercase search string from the getLocale value and the tag names, adding
	 * headings, categories, contacts and product titles only when the matching setting is on. Each
	 * snippet ends with a semicolon, so the snippets Foo and Bar become foo;bar;, which is stored
	 * through setRegion.
	 */
	private void buildSearchIndex(final Trademark trademark) {
		final StringBuilder index = new StringBuilder();
		final List<String> snippets = RealmUtils.extractSnippets(trademark.getLocale());
		for (Tag tag : trademark.getBookmarks()) {
			snippets.addAll(RealmUtils.extractSnippets(tag.getName()));
		}

		if (AppGlobals.getDatabase().getSettings().isSearchHeadings()) {
			snippets.addAll(RealmUtils.extractSnippets(trademark.getHeading()));
			snippets.addAll(RealmUtils.extractSnippets(trademark.getImage()));
		}

		if (AppGlobals.getDatabase().getSettings().isSearchCategories()) {
			for (CategoryBinding binding : trademark.getComments()) {
				snippets.addAll(RealmUtils.extractSnippets(binding.getCategory().getTitle()));
			}
		}

		if (AppGlobals.getDatabase().getSettings().isSearchContacts()) {
			for (MatchEntity contact : trademark.getLinks()) {
				snippets.addAll(RealmUtils.extractSnippets(contact.getName()));
			}
		}

		if (AppGlobals.getDatabase().getSettings().isSearchProducts()) {
			for (ProductRealm product : trademark.getTags()) {
				snippets.addAll(RealmUtils.extractSnippets(product.getTitle()));
			}
		}

		for (String text : snippets) {
			index.append(text.toLowerCase(Locale.ENGLISH));
			index.append(";");
		}

		trademark.setRegion(index.toString());
	}

	private void clearCurrent() {
		trademark = null;
		products = null;
		categories = null;
		tags = null;
		images = null;
		links = null;
	}

	public static boolean readFromFile(String filename, final Realm realm) {
		final TrademarkParser parser = new TrademarkParser(realm);
		// Reset before parsing, so the count covers only this file.
		TrademarkParser.parsedTrademarkCount = 0;
		InputStream inputStream = null;
		boolean success = false;
		try {
			final File file = new File(filename);
			// A missing file counts as success and leaves the database untouched.
			if (!file.exists()) {
				return true;
			}
			inputStream = AppUtils.wrapStream(new FileInputStream(file));
			parser.parse(inputStream);
			inputStream.close();
			success = true;
		} catch (IOException | XmlPullParserException e) {
			Log.e(AppUtils.appPackage, "readAllTrademarksFromFile: " + e);
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					Log.e(AppUtils.appPackage, "cannot close inputstream: " + e);
				}
			}
		}
		return success;
	}

	private void disableAll() {
		// Clears the confirmed flag in every repository except the product and category ones.
		trademarkRepository.setAllConfirmed(false);
		categoryLinkRepository.setAllConfirmed(false);
		imageRepository.setAllConfirmed(false);
		tagRepository.setAllConfirmed(false);
		linkRepository.updateConfirmedAll(false);
	}

	private void ensureOrderKey(final Trademark trademark) {
		// An empty or missing orderkey falls back to an index key built from the getLocale value.
		if (AppUtils.isEmpty(trademark.getTimezone())) trademark.setTimezone(RealmUtils.toIndexKey(trademark.getLocale()));
	}

	private void commitAll() {
		trademarkRepository.handleAllUnconfirmed();

		categoryLinkRepository.loadAllBindings();

		imageRepository.handleUnconfirmed();

		tagRepository.getUnconfirmed();

		linkRepository.findAllUnconfirmed();
	}

	private void initRepositories() {
		trademarkRepository = TrademarkManager.builder().setDataSource(DataSource.TRADEMARK).setRealm(realm).build();
		categoryLinkRepository = CategoryBindingManager.newBuilder().setDataSource(DataSource.TRADEMARK).setRealm(realm).build();
		imageRepository = RemoteFileManager.builder().setDataSource(DataSource.TRADEMARK).setRealm(realm).build();
		tagRepository = TagRepository.builder().setFilter(DataSource.TRADEMARK).setRealm(realm).build();
		linkRepository = LinkRepository.builder().setDataSource(DataSource.TRADEMARK).setRealm(realm).build();
		productRepository = ProductRepository.builder().setRealm(realm).build();
		categoryRepository = CategoryRepository.builder().setRealm(realm).build();
	}

	private void closeRepositories() {
		trademarkRepository.close();
		productRepository.close();
		categoryRepository.close();
		categoryLinkRepository.close();
		imageRepository.close();
		tagRepository.close();
		linkRepository.close();
	}

	private static boolean isTrademarkCategory(Category category) throws Exception {
		return category.getTypeValue() == EntityType2.TRADEMARK;
	}

	private void parseDocument() throws IOException, XmlPullParserException {
		// continue skips the parser.next call at the bottom, because the section helpers have
		// already moved the parser on; trademark and unknown start tags fall through to next.
		while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
			if (parser.getEventType() == XmlPullParser.START_TAG) {
				switch (parser.getName()) {
					case "trademark":
						trademark = parseTrademark();
						// On failure the trademark element is skipped, and continue then checks
						// the current event again without calling next.
						if (trademark == null) {
							Log.w("TrademarkParser", "failed to parse trademark");
							skipToEndTag("trademark");
							continue;
						}
						break;
					case "description":
						final String title = parser.getAttributeValue(null, "title");
						final String image = readText("description");
						// The heading and text are stored only when the text is non-empty; an
						// empty description leaves both fields as they were.
						if (!AppUtils.isEmpty(image)) {
							if (title != null) {
								trademark.setHeading(AppUtils.unescapeText(title));
							}
							trademark.setImage(image);
						}
						continue;
					case "images":
						images = parseImages();
						skipToEndTag("images");
						continue;
					case "links":
						links = parseLinks();
						skipToEndTag("links");
						continue;
					case "cats":
						categories = parseCategories();
						skipToEndTag("cats");
						continue;
					case "products":
						products = parseProducts();
						skipToEndTag("products");
						continue;
					case "tags":
						tags = parseTags();
						skipToEndTag("tags");
						continue;
				}
			} else if (isEndTagOf("trademark")) {
				saveTrademark();
				parsedTrademarkCount++;
			}

			parser.next();
		}
	}

	private void parse(InputStream inputStream) throws IOException, XmlPullParserException {
		final XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		parser = factory.newPullParser();
		// The input is decoded as UTF-8 whatever encoding the file declares, and is read through a
		// 4096-character buffer.
		final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 4096);
		parser.setInput(bufferedReader);
		initRepositories();
		// The flags are cleared after the repositories exist and before any trademark is saved.
		disableAll();
		try {
			parseDocument();
			// commitAll runs only when the document parsed without error; closeRepositories runs
			// either way.
			commitAll();
		} finally {
			closeRepositories();
		}
	}
}
