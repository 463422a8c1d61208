/*
 * Lists magazine editions from Realm in a grid, with the newest one shown in a separate header
 * above it. setupGrid runs once the views are bound; it builds the adapter, which reads editions
 * when it is constructed, plus the preview binder and an edition manager that onDestroyView
 * releases. onResume fetches the list again through MagazineLoader when the saved update time is
 * more than two hours old, and otherwise only refreshes. onSuccess reloads from Realm, and onError
 * clears the saved time. An adapter observer refreshes the header on every data-set change.
 */
package app.magazine;

import app.di3.StaticCdnUrl;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.elmenex.messeapp.core.ColorIds;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.magazine.list.edition.EditionsGridView;
import de.elmenex.messeapp.core.tools.AppUtils;

import app.edition.Edition;
import app.edition.EditionManager;
import util.DateFormatter;
import app.magazine2.MagazineLoader;
import app.pages.AppComponent;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import pdfpreview.PdfPreviewBinder;
import pdfpreview.PreviewTouchListener;

@EFragment(resName = "fragment_editions_grid")
public class EditionsGridFragment extends HiltFragmentBaseAlt implements MagazineLoader.EditionListListener {

    private static final String TAG = "h";
    @ViewById(resName = "editionsGridView")
    EditionsGridView editionsGrid;
    @Inject
    public MagazineLoader editionsLoader;
    @ViewById(resName = "most_recent_edition")
    RelativeLayout mostRecentEdition;
    @ViewById(resName = "subtitle")
    TextView subtitleView;
    @ViewById(resName = "maintopic")
    TextView mainTopicView;
    @ViewById(resName = "downloadSize")
    TextView downloadSizeView;
    @ViewById(resName = "preview_icon")
    ImageView previewIcon;
    @ViewById(resName = "progress_bar_layout")
    RelativeLayout progressLayout;
    @Inject
    public AppComponent editionStore;
    @Inject @StaticCdnUrl
    public String magazineKey;
    private EditionsAdapter adapter;
    private EditionsAdapterObserver adapterObserver;
    private PdfPreviewBinder editionPresenter;
    private EditionManager editionComponent;

    /**
     * Returns early when there is no latest edition, leaving the header as it was. The view named
     * downloadSizeView receives the edition's formatted timestamp.
     */
    private void updateMostRecent() {
        Edition mostRecent = adapter.getLatestEdition();
        if (mostRecent == null) {
            return;
        }
        editionPresenter.bindView(mostRecentEdition, mostRecent);
        mainTopicView.setText(mostRecent.getName());
        subtitleView.setTextColor(getResources().getColor(ColorIds.subtitle_text));
        String sizeString = DateFormatter.format(mostRecent.getTimestamp(), true);
        downloadSizeView.setText(sizeString);
    }

    @Override
    public void onError(Throwable t) {
        Log.e(TAG, "failed loading edition list", t);
        // Resetting the saved time to zero makes the next onResume fetch again, because the
        // elapsed time then equals the current clock.
        AppUtils.getPreferences().edit().putLong("magazine_lastEditionsDescriptionsUpdate", 0L).apply();
        commitSuicide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter.unregisterAdapterDataObserver(adapterObserver);
        editionComponent.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        long lastUpdate = AppUtils.getPreferences().getLong("magazine_lastEditionsDescriptionsUpdate", 0L);

        // reload the edition list at most every two hours
        if (7200000L < System.currentTimeMillis() - lastUpdate) {
            progressLayout.setVisibility(View.VISIBLE);
            editionsLoader.fetchEditions(this);
            AppUtils.getPreferences().edit().putLong("magazine_lastEditionsDescriptionsUpdate", System.currentTimeMillis()).apply();
        } else {
            this.updateMostRecent();
            // Notifying also triggers EditionsAdapterObserver, which calls updateMostRecent again.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess() {
        // Queries Realm again and takes the latest edition afresh before the header and grid are
        // refreshed.
        adapter.loadEditions();
        progressLayout.setVisibility(View.GONE);
        this.updateMostRecent();
        adapter.notifyDataSetChanged();
    }

    @AfterViews
    void setupGrid() {
        // The adapter constructor already queries Realm through the activity, so it must run after
        // the activity is attached.
        adapter = new EditionsAdapter();
        adapterObserver = new EditionsAdapterObserver();
        this.editionComponent = EditionManager.builder().realm(activity.getRealm()).userRealm(activity.getUcRealm()).build();
        this.editionPresenter = new PdfPreviewBinder(editionStore, this.editionComponent, this.magazineKey);
        // The observer is registered before the grid receives the adapter, so every later notify
        // refreshes the header.
        adapter.registerAdapterDataObserver(adapterObserver);
        editionsGrid.setAdapter(adapter);
        editionsGrid.addOnItemTouchListener(new PreviewTouchListener(activity, editionPresenter, adapter));
    }

    private class EditionsAdapterObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public void onChanged() {
            EditionsGridFragment.this.updateMostRecent();
        }
    }

    public class EditionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<Edition> editions;
        private Edition latestEdition;

        /**
         * If the query fails, the list is empty and there is no latest edition, so the grid shows
         * nothing and the header is not bound.
         */
        public EditionsAdapter() {
            try {
                this.loadEditions();
            } catch (Exception e) {
                Log.e(TAG, "failed to get editions", e);
                this.editions = new ArrayList<>();
            }
        }

        private void loadEditions() {
            Realm realm = EditionsGridFragment.this.activity.getRealm();
            // Copies the Realm results into an ArrayList, highest orderKey first, so removing the
            // first element changes only this list. Example: orderKeys 5, 3 and 1 put 5 in the
            // header and leave 3 and 1 for the grid, so getItemCount returns 2.
            this.editions = new ArrayList<>(realm.where(Edition.class).sort("orderKey", Sort.DESCENDING).findAll());
            this.takeLatestEdition();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(EditionsGridFragment.this.activity).inflate(LayoutIds.item_edition, parent, false);

            RecyclerView.ViewHolder viewHolder = new EditionViewHolder(inflate);
            return viewHolder;
        }

        // the newest edition is shown separately, so it is taken out of the grid list
        private void takeLatestEdition() {
            this.latestEdition = this.editions.size() > 0 ? this.editions.remove(0) : null;
        }

        public Edition getEdition(int position) {
            return this.editions.get(position);
        }

        @Override
        public int getItemCount() {
            return this.editions.size();

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((EditionViewHolder) holder).bindEdition(this.editions.get(position));
        }

        /**
         * Tries again to take the first list element while no edition is held; after a load that
         * found editions, this returns the edition already taken.
         */
        Edition getLatestEdition() {
            if (this.latestEdition == null) {
                this.takeLatestEdition();
            }
            return this.latestEdition;
        }

    }

    private class EditionViewHolder extends RecyclerView.ViewHolder {

        public EditionViewHolder(View itemView) {
            super(itemView);
        }

        public void bindEdition(Edition edition) {
            // Grid cells and the header are bound by the same PdfPreviewBinder.
            editionPresenter.bindView(itemView, edition);
        }
    }

    @Click(resName = "most_recent_edition")
    void onMostRecentClick(View view) {
        editionPresenter.onItemClick(view, adapter.getLatestEdition());
    }
}
