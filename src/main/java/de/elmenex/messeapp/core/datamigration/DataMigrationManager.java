/*
 * Schedules and runs one-off data migration tasks, and records which ones have finished. loadTasks
 * reads task class names from a raw resource and creates each pending task by reflection. It
 * groups the tasks by the mode that triggers them. runTasksForMode starts the tasks for a mode in
 * the background. Each task reports back through markTaskFinished when it completes. That call
 * persists the task's class name in preferences and removes the task from the map. When the map
 * becomes empty, the application's appcore version is updated. Finished names are persisted, so a
 * completed task is never scheduled again on later starts.
 */
package de.elmenex.messeapp.core.datamigration;

import android.os.AsyncTask;
import android.util.Log;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.CoreApplication;
import de.elmenex.messeapp.core.ResourceIdsTriple;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class DataMigrationManager {

    /**
     * Process-wide singleton. Tasks reach it through peekInstance, so getInstance must run before
     * any task finishes.
     */
    private static DataMigrationManager instance;

    private CoreApplication application;

    // tasks keyed by their DataMigrationMode
    private Map<DataMigrationTask.DataMigrationMode, Set<DataMigrationTask>> tasksByMode;

    // task class names of finished DataMigrationTasks
    private Set<String> finishedTaskNames;


    private DataMigrationManager(CoreApplication application) {
        this.application = application;
        this.tasksByMode = new HashMap<>();
        // Starts from the names stored under "finishedMigrationTasks" and copies them into a new
        // synchronized set, so adding names never changes the set that preferences returned.
        this.finishedTaskNames = Collections.synchronizedSet(new HashSet<>(AppUtils.getPreferences().getStringSet("finishedMigrationTasks", new HashSet<>())));
    }

    /**
     * Only markTaskFinished calls this, after removing a task. A mode whose set has become empty
     * is dropped from the map. The version bump below therefore happens only once the last pending
     * task of the last mode finishes, whatever order the tasks complete in.
     */
    private void pruneEmptyModes() {
        // sanitize modes with no tasks
        for (Iterator<Map.Entry<DataMigrationTask.DataMigrationMode, Set<DataMigrationTask>>> iterator = tasksByMode.entrySet().iterator(); iterator.hasNext(); ) {
            if (iterator.next().getValue().isEmpty()) {
                iterator.remove();
            }
        }

        if (tasksByMode.isEmpty()) {
            // all tasks processed successfully
            application.updateAppcoreVersion();
        }
    }

    /**
     * Not synchronized. The application argument is used only on the first call; later calls
     * return the existing instance and ignore it.
     */
    public static DataMigrationManager getInstance(CoreApplication application) {
        if (instance == null) {
            instance = new DataMigrationManager(application);
        }
        return instance;
    }

    /**
     * The resource holds one fully qualified class name per line. Each named class must extend
     * DataMigrationTask and have a public constructor that takes a CoreApplication. Any exception,
     * such as an unknown class, a missing constructor or a failed cast, ends the whole loop. Tasks
     * grouped before the failure stay scheduled, and the appcore version is then not updated.
     */
    public void loadTasks() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(application.getResources().openRawResource(ResourceIdsTriple.dataMigrationTasks)))) {

            String taskClassName = reader.readLine();
            while (taskClassName != null) {
                Log.i(DataMigrationManager.class.getSimpleName(), "data migration task found " + taskClassName);

                // A name that was recorded as finished is skipped without loading its class.
                if (finishedTaskNames.contains(taskClassName)) {
                    Log.i(DataMigrationManager.class.getSimpleName(), "data migration task " + taskClassName + " already finished");
                    taskClassName = reader.readLine();
                    continue;
                }

                Constructor<?> constructor = Class.forName(taskClassName).getConstructor(CoreApplication.class);
                Object businessObject = constructor.newInstance(application);

                final DataMigrationTask task = (DataMigrationTask) businessObject;

                // The task's target version string is converted to a numeric code and compared
                // with the current appcore version. If the code is equal to or lower than the
                // current version, the migration is treated as already covered and is not
                // scheduled.
                if(AppGlobals.getDatabase().getVersionComparator().toVersionCode(task.getTargetAppcoreVersion()) <= application.getAppcoreVersion()) {
                    Log.i(DataMigrationManager.class.getSimpleName(), "skip data migration task " + taskClassName + ", target version: " + task.getTargetAppcoreVersion() + ", current version: " + application.getAppcoreVersion());
                    taskClassName = reader.readLine();
                    continue;
                }

                // Creates the mode's set on first use. Tasks that share a mode collect in the same
                // HashSet.
                if (!tasksByMode.containsKey(task.getDataMigrationMode())) {
                    tasksByMode.put(task.getDataMigrationMode(), new HashSet<>());
                }

                tasksByMode.get(task.getDataMigrationMode()).add(task);
                Log.i(DataMigrationManager.class.getSimpleName(), "data migration task " + taskClassName + " scheduled, target version: " + task.getTargetAppcoreVersion() + ", current version: " + application.getAppcoreVersion());

                taskClassName = reader.readLine();
            }

            // Nothing is pending, so no task will ever call markTaskFinished. The version is
            // therefore updated here instead.
            if (tasksByMode.isEmpty()) {
                Log.i(DataMigrationManager.class.getSimpleName(), "no data migration tasks to schedule");
                application.updateAppcoreVersion();
            }

        } catch (Exception e) {
            Log.e(DataMigrationManager.class.getSimpleName(), "initialization of data migration tasks failed!", e);
        }
    }

    /**
     * Called on the main thread from DataMigrationTask.onPostExecute. The name is added to the set
     * and the whole set is written back, so a crash after this point does not run the task again.
     */
    void markTaskFinished(DataMigrationTask task) {
        String taskClassName = task.getClass().getName();
        finishedTaskNames.add(taskClassName);
        AppUtils.getPreferences().edit().putStringSet("finishedMigrationTasks", finishedTaskNames).apply();
        Log.i(DataMigrationManager.class.getSimpleName(), "data migration task " + taskClassName + " finished");

        // cleanup tasks map
        tasksByMode.get(task.getDataMigrationMode()).remove(task);
        // Can trigger the appcore version update if this was the last pending task.
        pruneEmptyModes();
    }


    /**
     * Starts every pending task of the mode on AsyncTask's thread pool, so they run concurrently
     * and finish in any order. An AsyncTask instance can execute only once. Running a mode again
     * while its tasks are still registered would execute the same instances a second time.
     */
    public void runTasksForMode(DataMigrationTask.DataMigrationMode mode) {
        Set<DataMigrationTask> tasks = tasksByMode.get(mode);
        // also run the RSS news and YouTube tasks after a full update
        if (mode == DataMigrationTask.DataMigrationMode.AFTER_FULL_UPDATE) {
            // For a full update, tasks waiting for the RSS news and YouTube updates are also
            // started.
            Set<DataMigrationTask> tasksRssNews = tasksByMode.get(DataMigrationTask.DataMigrationMode.AFTER_RSS_NEWS_UPDATE);
            Set<DataMigrationTask> tasksYoutube = tasksByMode.get(DataMigrationTask.DataMigrationMode.AFTER_YOUTUBE_UPDATE);

            if (tasks == null) {
                tasks = new HashSet<DataMigrationTask>();
            } else {
                // Works on a copy so that addAll does not merge the other modes' tasks into the
                // set stored in the map. Finished tasks are still removed from their own mode's
                // set by markTaskFinished.
                tasks = new HashSet<DataMigrationTask>(tasks);
            }

            if (tasksRssNews != null)
                tasks.addAll(tasksRssNews);

            if (tasksYoutube != null)
                tasks.addAll(tasksYoutube);
        }


        // A mode can be missing from the map, and so return null, if it had no tasks or all of its
        // tasks have finished.
        if (tasks == null || tasks.isEmpty()) {
            Log.i(DataMigrationManager.class.getSimpleName(), "no data migration tasks found for mode " + mode);
        } else {
            for (DataMigrationTask task : tasks) {
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                Log.i(DataMigrationManager.class.getSimpleName(), "data migration task " + task.getClass().getName() + " started");
            }
        }
    }

    /**
     * Returns null until getInstance has been called once.
     */
    public static DataMigrationManager peekInstance() {
        return instance;
    }
}
