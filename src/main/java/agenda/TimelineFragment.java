/*
 * Draws one event day as a scrollable grid: a header row of time labels, a left column of location
 * names, and a content layer in which session cards sit at a left edge set by start minute and a
 * top edge set by row. buildLayout wipes all three layers and lays out only the fixed parts:
 * section markers, labels and an invisible size filler. Session cards are created lazily. Two
 * scroll listeners turn scroll offsets into a visible minute range and row range, drop cards
 * outside that range and add the model's slots inside it, while viewToEvent links each live card
 * to its slot. Scroll positions are saved in onPause, onClick and onOptionsItemSelected, restored
 * by a posted task after the rebuild in onResume, and then reset to -1.
 */
package agenda;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import agenda.DaySchedule.LocationColumn;
import agenda.DaySchedule.SessionSlot;

import de.elmenex.messeapp.core.ApplicationIds;
import de.elmenex.messeapp.core.ColorIds;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.fragments.ActionModeListener;
import de.elmenex.messeapp.core.tools.DateUtils;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Timeline of one event day: one row per location, time flows left to right.
 */
public class TimelineFragment extends HiltBaseFragment implements View.OnClickListener {

    private Button toggleButton;
    private ScrollView leftScroll;
    private HorizontalScrollView headerScroll;
    private ScrollView verticalScroll;
    private HorizontalScrollView horizontalScroll;

    private View topMarker;
    private View middleMarker;
    private View bottomMarker;

    /**
     * Captured in onCreateView; every card, label and marker is inflated with it, so buildLayout
     * cannot run before onCreateView.
     */
    private LayoutInflater inflater;
    private final boolean sticky = true;
    private ActionModeListener optionsHandler;

    private int slotWidth;
    private int columnWidth;
    private int rowHeight;
    private int altRowHeight;
    private int gap;
    private int itemHeight;
    private int itemWidth;
    private int labelWidth;
    /**
     * Recomputed by each buildLayout from the current mode; every horizontal position and width in
     * the content layer is a minute count times this value.
     */
    private double pixelsPerMinute;
    private DaySchedule model;

    private int minutesPerSlot = 15;
    private boolean compactMode = true;

    /**
     * Minutes of padding added to both ends of the visible time window, so cards just past the
     * viewport edge already exist when they scroll in.
     */
    private int marginMinutes = 15;
    /**
     * Rows of padding added above and below the visible row range for the same reason.
     */
    private int slotSpan = 1;
    /**
     * The horizontal listener sets the minute range and the vertical listener sets the row range.
     * The step size depends on the mode.
     */
    private int visibleStartMinute = 0;
    private int visibleEndMinute = 0;
    private int visibleStartSlot = 0;
    private int visibleEndSlot = 0;

    /**
     * Holds each card currently in the content layer with its slot; the slot also points back via
     * setView, and both links are cleared together in buildLayout and removeEventView.
     */
    private Map<View, SessionSlot> viewToEvent = new HashMap<>();
    private VerticalScrollListener verticalListener = new VerticalScrollListener();
    private HorizontalScrollListener horizontalListener = new HorizontalScrollListener();

    /**
     * Slot of the card tapped last; set in onClick and consumed by the next onResume, which then
     * calls toggleFavorite with its id instead of reloading the model.
     */
    private SessionSlot pendingEvent;
    /**
     * Number of section markers added since the last rebuild; each one adds one section margin to
     * the content height and to the now line's height.
     */
    private int blockCount = 0;
    /**
     * -1 means no saved position; restoreScroll also ignores 0, and addNowLine only centers the
     * current time when X is -1.
     */
    private int savedScrollX = -1;
    private int savedScrollY = -1;

    private void buildLayout(View view) {
        RelativeLayout header = view.findViewById(ViewIds.timeline_header);
        RelativeLayout column = view.findViewById(ViewIds.timeline_locations);
        RelativeLayout content = view.findViewById(ViewIds.timeline_content);

        header.removeAllViews();
        column.removeAllViews();
        content.removeAllViews();

        // Detaches slots from the cards that are about to be discarded, so a slot never points at
        // a view that is no longer in the layer.
        for (SessionSlot slot : viewToEvent.values()) {
            slot.setView(null);
        }
        viewToEvent.clear();
        blockCount = 0;

        // one slot step (including the gap) covers minutesPerSlot minutes
        int step = (compactMode ? slotWidth : altRowHeight) + gap;
        // Example: slotWidth 60 and gap 4 give a step of 64 px, and 64 / 15 is about 4.27 px per
        // minute, so one hour spans 256 px.
        pixelsPerMinute = (double) step / minutesPerSlot;

        int margin = (int) getResources().getDimension(ApplicationIds.timeline_section_height);
        if (model.hasFavorites()) {
            // The favorites header sits at the very top, and the others header sits below the
            // favorite rows plus the one margin taken by the first header.
            topMarker = addMarker(column, content, 0, StringIds.timeline_section_favorites);
            int favoriteCount = model.countFavorites();
            middleMarker = addMarker(column, content, favoriteCount * (rowHeight + gap) + margin, StringIds.timeline_section_others);
        }
        if (model.hasNoLocation()) {
            int extraOffset = model.hasFavorites() ? 2 * margin : 0;
            // The top equals that of the last row without its own extra margin, so the header
            // fills the margin reserved above the no-location row when that row comes last.
            bottomMarker = addMarker(column, content, extraOffset + (model.getColumnCount() - 1) * (rowHeight + gap), StringIds.timeline_section_no_location);
        }

        // An empty label fills the header's corner above the location column, so the time labels
        // start to the right of it.
        TextView cornerLabel = (TextView) inflater.inflate(LayoutIds.timeline_time_label, null);
        cornerLabel.setText("");
        RelativeLayout.LayoutParams cornerParams = new RelativeLayout.LayoutParams(itemWidth - gap, itemHeight);
        header.addView(cornerLabel, cornerParams);

        int horizontalMargin = (int) getResources().getDimension(ApplicationIds.timeline_item_width);
        int timeColumn = 0;
        for (int minute = model.getGridStart(); minute < model.getGridEnd(); minute += minutesPerSlot) {
            TextView timeLabel = (TextView) inflater.inflate(LayoutIds.timeline_time_label, null);
            // Example: with a grid start of 480 and a 15-minute step, the labels read 08:00,
            // 08:15, 08:30 and so on up to, but not including, the grid end.
            timeLabel.setText(formatMinutes(minute));
            int left = timeColumn * (slotWidth + gap) + horizontalMargin;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(slotWidth, itemHeight);
            params.leftMargin = left;
            params.topMargin = 0;
            header.addView(timeLabel, params);
            timeColumn++;
        }

        int row = 0;
        for (LocationColumn locationColumn : model.getColumns()) {
            View locationView = inflater.inflate(LayoutIds.timeline_location, null);
            TextView title = locationView.findViewById(ViewIds.timeline_location_name).findViewById(ViewIds.timeline_location_name);
            title.setText(locationColumn.getLocationName());
            // Rows flagged as favorites sit below one section header, and the other rows sit below
            // two when favorites exist. Example: margin 40, rowHeight 80, gap 4, non-favorite row
            // 3 gives a top of 80 + 3 * 84 = 332.
            int offset = locationColumn.hasFavorites() ? margin : (model.hasFavorites() ? 2 * margin : 0);
            if (locationColumn.isNoLocation()) {
                offset += margin;
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, rowHeight + gap);
            params.leftMargin = 0;
            params.topMargin = offset + row * (rowHeight + gap);
            column.addView(locationView, params);
            row++;
        }

        // invisible filler that stretches the content layer to its full size
        int totalWidth = (int) (model.getGridSpan() * pixelsPerMinute);
        // One margin per marker added above; blockCount is final here because every addMarker call
        // happens before this line.
        int totalHeight = model.getColumnCount() * (rowHeight + gap) + margin * blockCount;
        RelativeLayout.LayoutParams backgroundParams = new RelativeLayout.LayoutParams(50, 50);
        backgroundParams.leftMargin = totalWidth - 50;
        backgroundParams.topMargin = totalHeight - 50;
        // The filler is needed because cards exist only for the visible range; without it the
        // content layer would only be as large as the cards shown, and the scroll views could not
        // reach the rest of the grid.
        LinearLayout filler = (LinearLayout) inflater.inflate(LayoutIds.timeline_event, null);
        filler.setVisibility(View.INVISIBLE);
        content.addView(filler, backgroundParams);

        // Posted tasks run in order: the scroll restore first, then refreshScroll, so the visible
        // ranges are computed from the restored position, and the now line comes last.
        postRestoreScroll(view);
        view.post(() -> refreshScroll(view));
        scheduleNowMarker(view, content);
    }

    private void addEventView(RelativeLayout layer, SessionSlot slot, int row, int topOffset) {
        LinearLayout card = (LinearLayout) inflater.inflate(LayoutIds.timeline_event, null);
        View accent = card.findViewById(ViewIds.timeline_event_accent);
        TextView title = card.findViewById(ViewIds.timeline_event_title);
        TextView subtitle = card.findViewById(ViewIds.timeline_event_subtitle);
        ImageView favorite = card.findViewById(ViewIds.timeline_event_favorite);

        title.setText(slot.getDescription());
        // An empty or missing title hides the subtitle line, so the card shows only the
        // description.
        if (slot.getTitle() != null && !slot.getTitle().isEmpty()) {
            subtitle.setText(slot.getTitle());
        } else {
            subtitle.setVisibility(View.GONE);
        }

        if (slot.isFavorite()) {
            favorite.setVisibility(View.VISIBLE);
            // Only favorites get the accent color; other cards keep whatever color the layout
            // sets.
            accent.setBackgroundColor(getResources().getColor(ColorIds.timeline_favorite_accent));
        } else {
            favorite.setVisibility(View.GONE);
        }

        int blockWidth = (int) (slot.getDuration() * pixelsPerMinute);
        int blockHeight = rowHeight;
        // Example: start 570 with grid start 480 and about 4.27 px per minute gives left 384, and
        // a 45-minute duration gives a width of 192.
        int left = (int) ((slot.getStart() - model.getGridStart()) * pixelsPerMinute);
        int top = topOffset + row * (rowHeight + gap);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(blockWidth, blockHeight);
        params.leftMargin = left;
        params.topMargin = top;
        card.setOnClickListener(this);
        viewToEvent.put(card, slot);
        slot.setView(card);
        // Index 0 puts the card behind everything already in the layer, such as section spacers,
        // the filler and the now line.
        layer.addView(card, 0, params);
    }

    private void updateVisibleEvents(View view) {
        // The row bounds are widened by slotSpan and the minute bounds by marginMinutes, matching
        // the bounds removeOffscreenViews uses to decide what to keep.
        Map<Integer, List<SessionSlot>> rows = model.getSlotsInRange(
                visibleStartSlot - slotSpan,
                visibleEndSlot + slotSpan,
                visibleStartMinute - marginMinutes,
                visibleEndMinute + marginMinutes
        );
        RelativeLayout layer = view.findViewById(ViewIds.timeline_content);
        int margin = (int) getResources().getDimension(ApplicationIds.timeline_section_height);
        for (Map.Entry<Integer, List<SessionSlot>> row : rows.entrySet()) {
            int rowIndex = row.getKey();
            for (SessionSlot slot : row.getValue()) {
                int topOffset = 0;
                if (model.hasFavorites()) {
                    // Uses the same offsets as the location rows in buildLayout: one margin for
                    // favorite rows and two for later rows when favorites exist, plus one more for
                    // slots without a location.
                    topOffset = (rowIndex < model.countFavorites() ? 1 : 2) * margin;
                }
                if (slot.isWithoutLocation()) {
                    topOffset += margin;
                }
                addEventView(layer, slot, rowIndex, topOffset);
            }
        }
    }

    private View addMarker(RelativeLayout column, RelativeLayout content, int top, int labelId) {
        int margin = (int) getResources().getDimension(ApplicationIds.timeline_section_height);
        TextView label = (TextView) inflater.inflate(LayoutIds.timeline_section_header, null);
        label.setText(getResources().getText(labelId));
        // The label is margin minus gap high, so a gap is left before the next row.
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(itemWidth, margin - gap);
        labelParams.topMargin = top;
        column.addView(label, labelParams);

        TextView spacer = (TextView) inflater.inflate(LayoutIds.timeline_section_header, null);
        spacer.setText("");
        int width = (int) (model.getGridSpan() * pixelsPerMinute);
        RelativeLayout.LayoutParams spacerParams = new RelativeLayout.LayoutParams(width, margin - gap);
        spacerParams.topMargin = top;
        content.addView(spacer, spacerParams);
        // Each marker increases the content height that buildLayout and addNowLine compute.
        blockCount++;
        // The content-layer spacer is returned, not the label, because addNowLine raises these
        // spacers above the now line.
        return spacer;
    }

    /**
     * Draws the marker only when the year and day of year match the event day and the current time lies
     * strictly inside the grid. savedScrollX is captured now because onResume resets it to -1
     * before the posted task runs.
     */
    private void scheduleNowMarker(View view, RelativeLayout content) {
        final Calendar currentTime = Calendar.getInstance();
        Calendar eventDay = Calendar.getInstance();
        eventDay.setTime(model.getDate());
        // Minutes since midnight, for example 14:05 gives 845; the check below compares this value
        // with the model's grid bounds.
        int minutes = currentTime.get(Calendar.HOUR_OF_DAY) * 60 + currentTime.get(Calendar.MINUTE);
        if (currentTime.get(Calendar.YEAR) == eventDay.get(Calendar.YEAR)
                && currentTime.get(Calendar.DAY_OF_YEAR) == eventDay.get(Calendar.DAY_OF_YEAR)
                && minutes > model.getGridStart()
                && minutes < model.getGridEnd()) {
            int margin = (int) getResources().getDimension(ApplicationIds.timeline_section_height);
            int scrollOffset = savedScrollX;
            view.post(() -> addNowLine(currentTime, margin, scrollOffset, content));
        }
    }

    private String formatMinutes(int minutes) {
        int hour = minutes / 60;
        int minute = minutes % 60;
        // Example: 545 gives "09:05"; values of 1440 or more give hours past 24, such as 1500
        // giving "25:00".
        return (hour < 10 ? "0" : "") + hour + ":" + (minute < 10 ? "0" : "") + minute;
    }

    private void refreshScroll(View view) {
        // The vertical listener runs first to set the row range, then the horizontal listener sets
        // the minute range; each also drops off-range cards and adds cards for its new ranges.
        verticalListener.onScrollChanged();
        horizontalListener.onScrollChanged();
        updateVisibleEvents(view);
    }

    private void addNowLine(Calendar currentTime, int margin, int scrollOffset, RelativeLayout content) {
        int minutes = currentTime.get(Calendar.HOUR_OF_DAY) * 60 + currentTime.get(Calendar.MINUTE);
        int lineWidth = (int) getResources().getDimension(ApplicationIds.timeline_now_line_width);
        // The larger of the content height and the viewport height, so the line reaches the bottom
        // even when there are only a few rows.
        int lineHeight = Math.max(model.getColumnCount() * (gap + rowHeight) + margin * blockCount, verticalScroll.getHeight());
        // Half the line width is subtracted so the line is centered on the current minute.
        int left = (int) ((minutes - model.getGridStart()) * pixelsPerMinute) - lineWidth / 2;
        // no saved position: center the current time
        if (scrollOffset == -1) {
            int center = horizontalScroll.getWidth() / 2;
            // The header is scrolled by the same amount so the time labels stay lined up with the
            // content.
            horizontalScroll.smoothScrollTo(left - center, 0);
            headerScroll.smoothScrollTo(left - center, 0);
        }
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(lineWidth, lineHeight);
        lineParams.leftMargin = left;
        lineParams.topMargin = 0;
        RelativeLayout line = (RelativeLayout) inflater.inflate(LayoutIds.timeline_now_line, null);
        content.addView(line, lineParams);

        // The line was added after the markers and would draw over them; bringing them to the
        // front keeps the section headers on top.
        if (topMarker != null) {
            topMarker.bringToFront();
        }
        if (middleMarker != null) {
            middleMarker.bringToFront();
        }
        if (bottomMarker != null) {
            bottomMarker.bringToFront();
        }
    }

    private void restoreScroll(int x, int y) {
        // Values of 0 or -1 leave the position unchanged.
        if (x > 0) {
            horizontalScroll.setScrollX(x);
        }
        if (y > 0) {
            verticalScroll.setScrollY(y);
        }
    }

    /**
     * Unlinks the slot, removes the card from its parent layout and forgets it, undoing everything
     * addEventView set up.
     */
    private void removeEventView(View view) {
        SessionSlot slot = viewToEvent.get(view);
        if (slot != null) {
            slot.setView(null);
        }
        ((ViewManager) view.getParent()).removeView(view);
        viewToEvent.remove(view);
    }

    // removes event views that lie outside the visible range
    private void removeOffscreenViews() {
        // Cards are collected first because removeEventView changes viewToEvent, and removing
        // entries while iterating over it would throw a ConcurrentModificationException.
        Set<View> toRemove = new HashSet<>();
        Set<String> locationIds = model.getLocationIdsInRange(visibleStartSlot - slotSpan, visibleEndSlot + slotSpan);
        for (Map.Entry<View, SessionSlot> entry : viewToEvent.entrySet()) {
            View view = entry.getKey();
            SessionSlot slot = entry.getValue();
            // A card is kept if it overlaps the padded minute window and its location is among the
            // rows in the padded row range.
            if (slot.getEnd() < visibleStartMinute - marginMinutes
                    || slot.getStart() > visibleEndMinute + marginMinutes
                    || !locationIds.contains(slot.getLocationId())) {
                toRemove.add(view);
            }
        }
        for (View view : toRemove) {
            removeEventView(view);
        }
    }

    private void postRestoreScroll(View view) {
        // Copied now because onResume resets the fields to -1 right after buildLayout returns,
        // before the posted task runs.
        final int x = savedScrollX;
        final int y = savedScrollY;
        if (x > 0 || y > 0) {
            view.post(() -> restoreScroll(x, y));
        }
    }

    private void registerScrollViews(View view) {
        // All four scroll views (header, content vertical, content horizontal and location column)
        // are handed to one ScrollSynchronizer instance.
        ScrollSynchronizer scrollSync = new ScrollSynchronizer();
        scrollSync.add(view.findViewById(ViewIds.timeline_header_scroll));
        scrollSync.add(view.findViewById(ViewIds.timeline_vertical_scroll));
        scrollSync.add(view.findViewById(ViewIds.timeline_horizontal_scroll));
        scrollSync.add(view.findViewById(ViewIds.timeline_locations_scroll));
    }

    @Override
    public void onClick(View view) {
        if (view == toggleButton) {
            // Switches the time step (slotWidth or altRowHeight per slot); time stays on the x
            // axis. The posted refreshScroll recomputes the visible ranges for the new mode.
            compactMode = !compactMode;
            buildLayout(getView());
        } else {
            pendingEvent = viewToEvent.get(view);
            // The scroll position is saved before leaving for the detail page, so the rebuild in
            // onResume can put the view back where it was.
            savedScrollX = horizontalScroll.getScrollX();
            savedScrollY = verticalScroll.getScrollY();
            // The detail page is chosen by the slot's category id; the same id is passed to
            // toggleFavorite when this fragment resumes.
            pageManager.getEventDateDetailPageItemBuilder().setEventDateId(pendingEvent.getCategoryId()).build().displayPageDefault();
            removeEventView(view);
        }
    }

    @Override
    public void onCreate(Bundle savedState) {
        setHasOptionsMenu(true);
        Bundle arguments = getArguments();
        // The keys match those set by TimelinePage.createFragment, which sets at most one of the
        // three ids; Bundle.getString returns null for the others.
        Date eventDay = new Date(arguments.getLong("DATE"));
        String categoryId = arguments.getString("EVENT_CAT_ID");
        String eventId = arguments.getString("EVENT_ID");
        String locationId = arguments.getString("CAT_ID");
        try {
            model = new DaySchedule(eventDay, categoryId, locationId, eventId);
        } catch (SQLException exception) {
            exception.printStackTrace();
        }
        super.onCreate(savedState);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup dashContainer, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, dashContainer, savedInstanceState);
        this.inflater = inflater;
        // Inflated without attaching, because the fragment framework adds the returned view to the
        // container.
        View view = inflater.inflate(LayoutIds.fragment_timeline, dashContainer, false);

        toggleButton = view.findViewById(ViewIds.timeline_toggle);
        leftScroll = view.findViewById(ViewIds.timeline_locations_scroll);
        headerScroll = view.findViewById(ViewIds.timeline_header_scroll);
        verticalScroll = view.findViewById(ViewIds.timeline_vertical_scroll);
        horizontalScroll = view.findViewById(ViewIds.timeline_horizontal_scroll);

        // All sizes are read once per view creation and used by buildLayout and both listeners.
        slotWidth = (int) getResources().getDimension(ApplicationIds.timeline_slot_width);
        columnWidth = (int) getResources().getDimension(ApplicationIds.timeline_column_width);
        rowHeight = (int) getResources().getDimension(ApplicationIds.timeline_row_height);
        altRowHeight = (int) getResources().getDimension(ApplicationIds.timeline_alt_row_height);
        gap = (int) getResources().getDimension(ApplicationIds.timeline_gap);
        itemHeight = (int) getResources().getDimension(ApplicationIds.timeline_item_height);
        itemWidth = (int) getResources().getDimension(ApplicationIds.timeline_item_width);
        labelWidth = (int) getResources().getDimension(ApplicationIds.timeline_label_width);

        toggleButton.setOnClickListener(this);
        // The listeners go on each scroll view's ViewTreeObserver; they read both scroll views
        // anyway, so which one fires does not matter.
        verticalScroll.getViewTreeObserver().addOnScrollChangedListener(verticalListener);
        horizontalScroll.getViewTreeObserver().addOnScrollChangedListener(horizontalListener);

        registerScrollViews(view);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (optionsHandler != null) {
            // The scroll position is saved before the handler runs, since it may open another
            // page, and the rebuild on return restores it.
            savedScrollX = horizontalScroll.getScrollX();
            savedScrollY = verticalScroll.getScrollY();
            if (optionsHandler.onMenuItemSelected(menuItem)) {
                return true;
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
        savedScrollX = horizontalScroll.getScrollX();
        savedScrollY = verticalScroll.getScrollY();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A plain return reloads the whole model; a return from a tapped card only calls
        // toggleFavorite for that card's id.
        if (pendingEvent == null) {
            model.reload();
        } else {
            model.toggleFavorite(pendingEvent.getCategoryId());
            pendingEvent = null;
        }
        buildLayout(getView());
        // Resetting here is safe only because buildLayout has already copied the saved values into
        // its posted tasks.
        savedScrollX = -1;
        savedScrollY = -1;
    }

    @Override
    protected CharSequence getToolbarTitle() {
        return DateUtils.formatDateLineBreak(model.getDate(), false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
    }

    /**
     * In compact mode x is time. Example: scrollX 640 with a 64 px step and 15 minutes gives 150
     * minutes after grid start. Otherwise x is time, measured in altRowHeight steps.
     */
    private class HorizontalScrollListener implements ViewTreeObserver.OnScrollChangedListener {
        @Override
        public void onScrollChanged() {
            int viewStart = horizontalScroll.getScrollX();
            int viewEnd = horizontalScroll.getScrollX() + horizontalScroll.getWidth();
            if (compactMode) {
                // Multiplying before dividing keeps precision under integer division: scrollX 100
                // with a 64 px step gives 15 * 100 / 64 = 23 minutes, not 15 * (100 / 64) = 15.
                visibleStartMinute = minutesPerSlot * viewStart / (slotWidth + gap) + model.getGridStart();
                visibleEndMinute = minutesPerSlot * viewEnd / (slotWidth + gap) + model.getGridStart();
            } else {
                visibleStartMinute = minutesPerSlot * viewStart / (altRowHeight + gap) + model.getGridStart();
                visibleEndMinute = minutesPerSlot * viewEnd / (altRowHeight + gap) + model.getGridStart();
            }
            removeOffscreenViews();
            if (getView() != null) {
                updateVisibleEvents(getView());
            }
        }
    }

    /**
     * In both modes y maps to rows.
     */
    private class VerticalScrollListener implements ViewTreeObserver.OnScrollChangedListener {
        @Override
        public void onScrollChanged() {
            int viewTop = verticalScroll.getScrollY();
            int viewBottom = verticalScroll.getScrollY() + verticalScroll.getHeight();
            if (compactMode) {
                // Example: scrollY 500 with rowHeight 80 and gap 4 gives row 5. Section margins
                // are not subtracted here, and the slotSpan padding widens the range by one row on
                // each side.
                visibleStartSlot = viewTop / (rowHeight + gap);
                visibleEndSlot = viewBottom / (rowHeight + gap);
            } else {
                visibleStartSlot = viewTop / (rowHeight + gap);
                visibleEndSlot = viewBottom / (rowHeight + gap);
            }
            removeOffscreenViews();
            if (getView() != null) {
                updateVisibleEvents(getView());
            }
        }
    }
}
