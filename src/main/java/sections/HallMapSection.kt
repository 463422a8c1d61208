package sections

import app.sections.CategorySection

/**
 * The person page's interests block under the name the brand's person tabs give it: the person's
 * interest categories, rendered as the category block renders them (the page's CategorySection branch).
 */
class HallMapSection : CategorySection()
