/*
 * Wires up the edition detail screen in a fixed order. Before super.onCreate it makes its notifier
 * current, registers for view changes and reads editionId. It then restores the previous notifier
 * and sets the layout. Setting the content fires onViewChanged, which stores the cover, text views
 * and detail container and runs onViewsBound, where the edition is loaded by that id.
 */
package app.reader;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Reads editionId from the intent extras, binds the header views by id, then runs onViewsBound.
 */
public final class EditionActivity
    extends EditionInjectedActivity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so initialize registers the activity with it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after super.onCreate, where EditionDetailActivity builds the repositories that
        // onViewsBound then uses.
        setContentView(LayoutIds.EDITION);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        coverImage = ((ImageView) hasViews.internalFindViewById(ViewIds.PDF_IMAGE));
        titleView = ((TextView) hasViews.internalFindViewById(ViewIds.TITLE));
        subtitleView = ((TextView) hasViews.internalFindViewById(ViewIds.SUBTITLE));
        mainTopicView = ((TextView) hasViews.internalFindViewById(ViewIds.MAIN_TOPIC));
        // The detail container is the view that the search open and close events in
        // EditionDetailActivity hide and show.
        detailContainer = ((RelativeLayout) hasViews.internalFindViewById(ViewIds.DETAIL_CONTENT));
        onViewsBound();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // editionId is read before super.onCreate, ahead of the onViewsBound lookup that needs it.
        readEditionIdFromIntent();
    }

    private void readEditionIdFromIntent() {
        Bundle intent_ = this.getIntent().getExtras();
        // Leaves editionId unchanged when there are no extras or no editionId key, so an intent
        // without it keeps the old id.
        if (intent_ != null) if (intent_.containsKey("editionId")) {
            this.editionId = intent_.getString("editionId");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reads editionId again from the new intent; the views and the loaded edition are not
        // refreshed here.
        super.setIntent(newIntent);
        readEditionIdFromIntent();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
