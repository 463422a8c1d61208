/*
 * Binds event records into list cells and opens the event detail page on tap. bindView fills the
 * title, hides the organizer line when there is no organizer, then hands off to bindDateText,
 * which gets its lines from formatDates, and to bindBadges, which rebuilds the badge row from
 * scratch each time. The dateFormat built once in the constructor formats every date and also
 * decides whether start and end fall on the same day. createStyle and getLayoutResId give the list
 * engine the cell's bottom bound and layout.
 */
package de.elmenex.messeapp.core.list.cellmanager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.ColorIds;
import de.elmenex.messeapp.core.DimenIds;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.PluralIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.DateUtils;
import de.elmenex.messeapp.core.view.BadgesLayout;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.pages.AppComponent;

import app.content.RealmUtils;

import app.realm.model.RealmEntity;

import app.category2.CategoryBinding;
import app.category2.TypedItem;

import app.list.scroll.ViewportHolder;

import app.util.DateRangeUtils;

import org.jetbrains.annotations.Nullable;

public class EventCellManager2 implements CellManager<RealmEntity> {

    private DateFormat dateFormat;
    private AppComponent navigator;

    public EventCellManager2(AppComponent navigator) {
        this.navigator = navigator;
        dateFormat = DateUtils.shortDateFormat(true);
    }

    @Override
    @Nullable
    public ViewportHolder createStyle() {
        ViewportHolder style = ViewportHolder.create();
        style.bounds.bottom = AppUtils.resDimensionPx(DimenIds.cellHeight);
        return style;
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.eventCell;
    }

    public void bindView(@NonNull View view, RealmEntity item) {

        TextView title = view.findViewById(ViewIds.title);
        TextView subtitle = view.findViewById(ViewIds.subtitle);
        TextView date = view.findViewById(ViewIds.dates);

        title.setText(item.name);

        // Both branches set visibility explicitly because a bound view can carry a hidden or
        // visible subtitle from the item it showed before.
        if(item.getOrganizer() == null) {
            subtitle.setVisibility(View.GONE);
        } else {
            subtitle.setText(item.getOrganizer().getName());
            subtitle.setVisibility(View.VISIBLE);
        }

        bindDateText(date, item);
        bindBadges(view, item);
    }

    public void onItemClick(@NonNull View view, @NonNull RealmEntity item){
        navigator.getEventDetailPageItemBuilder().setEventId(item.getId()).build().displayPage();
    }

    /**
     * Returns zero to three lines: nothing without a start date, the start alone, start and end,
     * or start, the separator and end. A one-day event formats start and end to the same text, so
     * the end is dropped and one line remains. A three-day event has one day between, giving three
     * lines.
     */
    private List<String> formatDates(RealmEntity item) {

        Date start = item.getStartDate();
        Date end = item.getEndDate();

        List<String> result = new ArrayList<>();

        if (start != null) {
            result.add(dateFormat.format(start));
            if (end != null) {
                // marks that further days lie between start and end
                if(DateRangeUtils.getDatesBetween(start,end).size()>0) result.add("···");
                if (!dateFormat.format(start).equals(dateFormat.format(end))) result.add(dateFormat.format(end));
            }
        }
        return result;
    }

    private void bindBadges(View parent, RealmEntity item) {
        BadgesLayout badgesLayout = (BadgesLayout) parent.findViewById(ViewIds.badges);
        // Cleared first because the layout may still hold badges from a previously bound item.
        badgesLayout.removeAllViews();

        // The count badge appears whenever the item list exists, even when it holds zero products;
        // the plural resource picks the wording from productCount.
        if(item.getItems() != null) {
            final int productCount = item.getItems().size();
            String productCountText = AppUtils.resQuantityString(PluralIds.products, productCount);
            int color = AppUtils.resColor(ColorIds.productCountBadge);
            badgesLayout.addBadge(productCountText, color, color, 0);
        }

        List<TypedItem> primary = new ArrayList<>();
        List<TypedItem> secondary = new ArrayList<>();

        // Sorted by the category's orderKey, so badges within each group follow that order.
        // Indirect bindings, categories without a related item, and types other than PRIMARY or
        // SECONDARY add nothing.
        for (CategoryBinding binding : item.getCategoryBindings().sort(RealmUtils.joinPath("category", "orderKey"))) {
            if (!binding.isFlagged()) continue;
            TypedItem typeItem = binding.getCategory().getBadge();
            if (typeItem == null) continue;

            switch (typeItem.getType()) {
                case PRIMARY:
                    primary.add(typeItem);
                    break;

                case SECONDARY:
                    secondary.add(typeItem);
                    break;
            }
        }

        // Primary badges always precede secondary ones, whatever their orderKey. A primary with an
        // image shows its caption as an image badge, otherwise a text badge.
        for (TypedItem itemType : primary) {
            if (itemType.getImage() == null) {
                badgesLayout.addBadge(itemType.getName(), itemType.getTextColor(), itemType.getBorderColor(), itemType.getFillColor());
            } else {
                badgesLayout.addImageBadge(itemType.getImage().getCaption(), itemType.getBorderColor(), itemType.getFillColor());
            }
        }

        for (TypedItem itemType : secondary) {
            badgesLayout.addBadge(itemType.getName(), itemType.getTextColor(), itemType.getBorderColor(), itemType.getFillColor());
        }

        // Hidden when nothing was added, so an empty row takes no space in the cell.
        if(badgesLayout.getChildCount() == 0) {
            badgesLayout.setVisibility(View.GONE);
        } else {
            badgesLayout.setVisibility(View.VISIBLE);
        }
    }

    private void bindDateText(TextView textView, RealmEntity item) {
        List<String> dates = formatDates(item);
        // Three lines means the separator row is present, so spacing drops to 75 percent. Other
        // counts reset it to normal, since the view may keep the tighter spacing from an earlier
        // item.
        if(dates.size() >= 3) {
            textView.setLineSpacing(0, 0.75f);
        } else {
            textView.setLineSpacing(0, 1.0f);
        }
        textView.setText(AppUtils.joinStrings("\n", dates));
    }
}
