/*
 * Binds one custom entity to a cell inflated from cell_custom_entity: the value under the name key
 * fills the name text view, and the place value goes through AppUtils.setTextOrHide into the place
 * view. NAME is package-visible because CustomEntityList sorts and sections by the same key.
 */
package de.elmenex.imm;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.customentity2.CustomEntity;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.list.cellmanager.BaseCellManager;
import de.elmenex.messeapp.core.tools.AppUtils;

import javax.inject.Inject;

/**
 * The brand's cells of custom entities: the entity's name property, with its place property below
 * it when it has one.
 */
public class CustomEntityCellManager extends BaseCellManager {

    static final String NAME = "name";
    private static final String PLACE = "place";

    @Inject
    CustomEntityCellManager() {
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.cell_custom_entity;
    }

    @Override
    public void bindView(@NonNull View view, @NonNull CustomEntity item) {
        ((TextView) view.findViewById(ViewIds.custom_entity_name)).setText(findValueByKey(item, NAME));
        AppUtils.setTextOrHide(findValueByKey(item, PLACE), view.findViewById(ViewIds.custom_entity_place));
    }
}
