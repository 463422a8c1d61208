/*
 * Sets up view binding for the article screen. onCreate makes its own notifier current while it
 * registers itself and super.onCreate runs, then restores the previous notifier and sets the
 * layout. Each setContentView variant notifies the listener after the views exist. That triggers
 * onViewChanged, which then loads the articles and configures the pager through onViewsBound.
 */
package app.reader;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds frameContainer and pager by id through an OnViewChangedNotifier, then runs onViewsBound.
 */
public final class ArticleViewActivity
    extends ArticleInjectedActivity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in onViewChangedNotifier_ makes the registration below add this activity to
        // that notifier, not to whichever one was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        this.registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so later registrations elsewhere go to their own
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // setContentView fires onViewChanged, which binds the views and calls onViewsBound.
        setContentView(LayoutIds.ARTICLE_VIEW);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The layout must contain both ids, because onViewsBound calls methods on both fields.
        frameContainer = (FrameLayout) hasViews.internalFindViewById(ViewIds.FRAME_CONTAINER);
        pager = (ViewPager) hasViews.internalFindViewById(ViewIds.PAGER);
        onViewsBound();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the hierarchy is set, so the id lookups find the new views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        // Registers with the notifier that onCreate made current just before this call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type decides T, and a wrong type fails where the
        // result is assigned.
        return (T) findViewById(id);
    }
}
