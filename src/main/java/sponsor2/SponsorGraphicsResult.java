package sponsor2;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Reads a result XML root holding an optional list of sponsor graphics and ignores elements it
 * does not recognize.
 */
@Root(name = "result", strict = false)
public class SponsorGraphicsResult {

	/**
	 * The list may stay null when the sponsorGraphics element is absent.
	 */
	@ElementList(name = "sponsorGraphics", required = false)
	public List<SponsorGraphic> sponsorGraphics;

}
