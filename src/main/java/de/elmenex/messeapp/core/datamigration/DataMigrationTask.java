/*
 * Base class for one migration step that runs as an AsyncTask. Subclasses supply the work, the
 * trigger mode and the target appcore version. On completion onPostExecute runs the optional
 * onTaskFinished hook and then reports the task to DataMigrationManager.
 */
package de.elmenex.messeapp.core.datamigration;

import android.os.AsyncTask;

import de.elmenex.messeapp.core.CoreApplication;

public abstract class DataMigrationTask extends AsyncTask<Void, Void, Void> {

    protected CoreApplication application;

    public enum DataMigrationMode {
        ON_START, AFTER_FULL_UPDATE, AFTER_YOUTUBE_UPDATE, AFTER_RSS_NEWS_UPDATE
    }

    public DataMigrationTask(CoreApplication application) {
        this.application = application;
    }

    @Override
    protected abstract Void doInBackground(Void... params);

    protected void onTaskFinished() {
    }

    public abstract DataMigrationMode getDataMigrationMode();

    public abstract String getTargetAppcoreVersion();

    @Override
    protected final void onPostExecute(Void result) {
        onTaskFinished();
        DataMigrationManager.peekInstance().markTaskFinished(this);
    }

}
