package sponsor2;

import org.simpleframework.xml.Attribute;

/**
 * Maps one sponsor graphic XML element; its id attribute is required and the other attributes are
 * optional.
 */
public class SponsorGraphic {

	@Attribute(name = "id")
	public String graphicId;

	@Attribute(name = "image", required = false)
	public String imageUrl;

	@Attribute(name = "size", required = false, empty = "0")
	public long sizeBytes;

	/**
	 * If the version attribute is missing, the field keeps the Java default of 0.
	 */
	@Attribute(name = "version", required = false)
	public long versionNumber;
}
