/*
 * Supplies the entity list with an ascending sort on the NAME key shared with the cells, and a
 * text filter that reduces each entity to the upper-cased first letter of its name.
 */
package de.elmenex.imm;

import app.customentity2.CustomEntity;
import app.list2.SortDescriptor;
import app.ralnezo.RalneZo;

import io.reactivex.functions.Function;
import io.realm.Sort;

import javax.inject.Inject;

/**
 * The brand's list of custom entities: sorted by their name property, in sections by its first
 * letter.
 */
public class CustomEntityList extends RalneZo {

    @Inject
    CustomEntityList() {
    }

    @Override
    protected Function<CustomEntity, String> createTextFilter() {
        return CustomEntityList::firstLetter;
    }

    @Override
    protected SortDescriptor createSorter() {
        return new SortDescriptor(new String[]{CustomEntityCellManager.NAME}, new Sort[]{Sort.ASCENDING});
    }

    /**
     * Returns "" when the answer map has no name or an empty one; otherwise the first character
     * upper-cased in the default locale, so "apple" gives "A".
     */
    private static String firstLetter(CustomEntity entity) {
        String name = entity.getAnswerMap().get(CustomEntityCellManager.NAME);
        if (name == null || name.isEmpty()) {
            return "";
        }
        return String.valueOf(name.charAt(0)).toUpperCase();
    }
}
