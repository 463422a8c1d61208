/*
 * Keeps one schedule entry per calendar day of a topic and adds user contents to, or removes them
 * from, a given day. generateTopicDays rebuilds the day entries in a routing ScheduleStore over
 * the topic's first-to-last date range, reusing stored entries matched by date. addContents,
 * removeContents and toggleContent are the edit path. They check a limit of 100 when adding, ask
 * checkExhibitorChanges how the day's halls compare, and on today's date may ask the user to
 * confirm. They then run the realm transactions, post a ScheduledStatusChangedEvent and show a
 * snackbar. The outcome reaches callers through the listener, which fires only after the user
 * answers whenever a dialog is shown.
 */
package de.elmenex.messeapp.core.tools

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import app.content.RealmUtils
import app.data.DataSource
import app.data.Path
import app.data.PathRepository
import app.extensions.isToday
import de.elmenex.messeapp.core.IntRes
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.Topic
import de.elmenex.messeapp.core.AppGlobals.entryPoint
import events.ScheduledStatusChangedEvent
import io.realm.Realm
import io.realm.kotlin.where
import org.greenrobot.eventbus.EventBus
import app.content.ContentType
import app.storage.PersistedEntry
import app.storage.PersistedSession
import app.storage.ScheduleStore
import app.model2.Hall
import java.io.Closeable
import java.util.Date

object TopicDayUpdater {
    /**
     * The default topic is fetched at call time, and only when the caller passes none.
     */
    fun generateTopicDays(topic: Topic = entryPoint.topicManager().ensureSelectedTopic()) {
        val scheduleStore = ScheduleStore.builder()
                .filter(DataSource.ROUTING)
                .build()

        // use closes the store once the block ends, including when the block throws.
        scheduleStore.use { schedule ->
            val ucRealm = schedule.realm
            // copyFromRealm returns detached copies, so changes to them stay outside the realm
            // until saveOne writes them back.
            val existingTopicDays = ucRealm.copyFromRealm(ucRealm.where<PersistedEntry>().findAll())

            // If two stored entries share a date, the later one in the list wins and the earlier
            // one is not reused.
            val existingTopicDaysByDate = existingTopicDays.associateBy { it.date }

            // Both ids come from the first entry that has a non-null value, so new days inherit
            // them; with no such entry they stay null.
            val fallbackLabel = existingTopicDays.asSequence().mapNotNull { it.defaultEntryId }.firstOrNull()
            val tertiaryLabel = existingTopicDays.asSequence().mapNotNull { it.defaultExitId }.firstOrNull()

            // Flags are cleared before the loop, so they are cleared even when the date range is
            // empty.
            schedule.setAllFlagged(false)

            var currentDate = DateUtils.truncateToDay(topic.firstDate)
            val lastDate = DateUtils.truncateToDay(topic.lastDate)
            val slots = topic.parseSlots(currentDate)

            // If firstDate falls after lastDate, no day is saved. A stored day is reused only when
            // its date equals the truncated currentDate exactly.
            while (currentDate <= lastDate) {
                val existingDay = existingTopicDaysByDate[currentDate]
                // A new entry's realmId is its date in epoch milliseconds as text, so each
                // calendar day gets one id.
                val day = existingDay ?: PersistedEntry().apply {
                    realmId = currentDate.time.toString()
                    date = currentDate
                    this.defaultEntryId = fallbackLabel
                    this.defaultExitId = tertiaryLabel
                }

                // Days with no entry in the slots map get a null subtitle, which overwrites any
                // subtitle stored earlier.
                day.subtitle = slots[day.date]
                schedule.saveOne(day)

                // One calendar day per step, so each day stays at its midnight.
                currentDate = DateUtils.addDays(currentDate, 1)
            }

            schedule.findAllUnconfirmed()
        }
    }

    private fun showResultSnackbar(realm: Realm, day: PersistedEntry, view: View?) {
        // Counts the exhibitors scheduled on the day after the change, so the message reflects the
        // new total; with a null view the count is still computed but nothing is shown.
        val exhibitorCount = RealmUtils.countScheduledOn(realm, ContentType.EXHIBITOR, day.date).toInt()

        val infoText = if (exhibitorCount > 0) {
            resQuantityString(IntRes.scheduled_exhibitors, exhibitorCount)
        } else {
            resString(StringIds.no_scheduled_exhibitors)
        }

        view?.let {
            Snackbar.make(it, infoText, Snackbar.LENGTH_LONG).show()
        }
    }

    private fun addUserContents(
            scheduleRealm: Realm,
            userContentRealm: Realm,
            topicDay: PersistedEntry,
            userContents: Collection<PersistedSession>,
            view: View,
            exhibitorsChanged: Boolean
    ) {
        // The schedule realm is written only when the halls changed. The user-content write
        // follows, and the event and snackbar come after both.
        if (exhibitorsChanged) {
            scheduleRealm.executeTransaction {
                markDayVisible(topicDay, it)
            }
        }

        userContentRealm.executeTransaction {
            attachDayToContents(userContents, topicDay, it)
        }

        EventBus.getDefault().post(ScheduledStatusChangedEvent(topicDay.date))

        showResultSnackbar(userContentRealm, topicDay, view)
    }

    private fun markDayVisible(topicDay: PersistedEntry, realm: Realm) {
        entryPoint.topicRepository().getTopicDayStore()
                .findByTopicDay(topicDay, true)
                ?.marked = true
    }

    private fun attachDayToContents(userContents: Collection<PersistedSession>, topicDay: PersistedEntry, realm: Realm) {
        userContents.forEach {
            it.addEntry(topicDay)
        }
    }

    private fun removeUserContents(
            scheduleRealm: Realm,
            userContentRealm: Realm,
            topicDay: PersistedEntry,
            userContents: Collection<PersistedSession>,
            view: View,
            exhibitorsChanged: Boolean
    ) {
        if (exhibitorsChanged) {
            scheduleRealm.executeTransaction {
                unmarkDayVisible(topicDay, it)
            }
        }

        userContentRealm.executeTransaction {
            detachDayFromContents(userContents, topicDay, it)
        }

        EventBus.getDefault().post(ScheduledStatusChangedEvent(topicDay.date))

        showResultSnackbar(userContentRealm, topicDay, view)
    }

    private fun unmarkDayVisible(topicDay: PersistedEntry, realm: Realm) {
        entryPoint.topicRepository().getTopicDayStore()
                .findByTopicDay(topicDay, true)
                ?.marked = true
    }

    private fun detachDayFromContents(userContents: Collection<PersistedSession>, topicDay: PersistedEntry, realm: Realm) {
        userContents.forEach {
            it.removeEntry(topicDay)
        }
    }

    /**
     * Checks whether adding or removing the given exhibitor ids changes the set of halls for the day.
     */
    private fun checkExhibitorChanges(
            day: PersistedEntry,
            newIds: Collection<String>?,
            removedIds: Collection<String>?
    ): Boolean {
        // Opens fresh realm instances, and use closes both before the result is returned.
        return openRealms().use {
            val scheduleRealm = it.realm
            val userContentRealm = it.userContentRealm

            val userContentDatabase = entryPoint.topicRepository()
            val topicHalls = userContentDatabase.getTopicMapper().buildTopicMap(day)
            // With no hall map for the day, the result is always true.
            if (topicHalls.isNullOrEmpty()) {
                return@use true
            }

            // Example: with {a, b} already scheduled and newIds {c}, ids becomes {a, b, c};
            // removing {b} instead gives {a}.
            val ids = RealmUtils.getScheduledIds(userContentRealm, ContentType.EXHIBITOR, day.date)
                    .plus(newIds.orEmpty())
                    .minus(removedIds.orEmpty())
                    .toTypedArray()

            // Collects the halls whose stands bind any of those exhibitors and maps each one to
            // its node id; halls without a node are dropped.
            val sharpenIds = scheduleRealm
                    .where(Hall::class.java)
                    .`in`(RealmUtils.joinPath("stands", "standBindings", "exhibitor", "realmId"), ids)
                    .findAll()
                    .mapNotNull {
                        userContentDatabase.getNodeGraph().getNode(it.realmId)?.nodeId
                    }
                    .toSet()

            // The result is false when the resulting node ids equal the hall map's keys.
            if (topicHalls.keys == sharpenIds) {
                return@use false
            }

            val ignoredIds = topicHalls
                    .filterValues { it.hidden }
                    .keys

            // Otherwise the result is true unless the node ids equal exactly the keys whose halls
            // are hidden.
            return@use ignoredIds != sharpenIds
        }
    }

    private fun showLimitExceededDialog(context: Context) {
        AlertDialog.Builder(context)
                .setTitle(StringIds.schedule_limit_title)
                .setMessage(StringIds.schedule_limit_message)
                .setPositiveButton(StringIds.ok) { _, _ -> }
                .show()
    }

    /**
     * The callback gets true on cancel or on the negative button and false on continue, so true
     * means the change is abandoned.
     */
    private fun showConfirmDialog(context: Context, confirmCallback: ((Boolean) -> Unit)?) {
        AlertDialog.Builder(context)
                .setTitle(StringIds.schedule_change_title)
                .setMessage(StringIds.schedule_change_message)
                .setOnCancelListener { onCancelled(confirmCallback, it) }
                .setNegativeButton(StringIds.dialog_cancel) { d, i -> onNegativeClicked(confirmCallback, d, i) }
                .setPositiveButton(StringIds.dialog_continue) { d, i -> onPositiveClicked(confirmCallback, d, i) }
                .show()
    }

    private fun onCancelled(confirmCallback: ((Boolean) -> Unit)?, dialog: DialogInterface?) {
        confirmCallback?.invoke(true)
    }

    private fun onNegativeClicked(confirmCallback: ((Boolean) -> Unit)?, dialog: DialogInterface?, which: Int) {
        confirmCallback?.invoke(true)
    }

    private fun onPositiveClicked(confirmCallback: ((Boolean) -> Unit)?, dialog: DialogInterface?, which: Int) {
        confirmCallback?.invoke(false)
    }

    fun addContents(
            realm: Realm,
            ucRealm: Realm,
            topicDay: PersistedEntry,
            userContents: Collection<PersistedSession>,
            view: View,
            listener: ((Boolean) -> Unit)
    ) {
        // Only contents not yet on the day count toward the limit.
        val newContentsToAttach = userContents.filter { !it.scheduledTopicDays.contains(topicDay) }
        val newContentsToAttachCount = newContentsToAttach.size
        val currentCount = RealmUtils.countScheduledOn(ucRealm, ContentType.EXHIBITOR, topicDay.date).toInt()

        // Example: 98 already scheduled plus 3 new gives 101 > 100, so the limit dialog shows and
        // nothing is written.
        if (newContentsToAttachCount + currentCount > 100) {
            showLimitExceededDialog(view.context)
            listener.invoke(false)
            return
        }

        // Ids of every given content, already scheduled or not, feed the hall comparison.
        val newIds = userContents.map { it.remoteId }
        val exhibitorsChanged = checkExhibitorChanges(topicDay, newIds, null)

        // Confirmation is asked only for today's date, with a non-empty hall map and a hall
        // change. An empty map makes checkExhibitorChanges return true but skips the dialog here.
        if (topicDay.date.isToday()
                && !hasNoExhibitors(topicDay)
                && exhibitorsChanged) {
            // The method returns before the user answers; the listener is called from the dialog
            // callback.
            showConfirmDialog(view.context) {
                if (it) {
                    listener.invoke(false)
                } else {
                    addUserContents(realm, ucRealm, topicDay, userContents, view, exhibitorsChanged)
                    listener.invoke(true)
                }
            }
            return
        }

        addUserContents(realm, ucRealm, topicDay, userContents, view, exhibitorsChanged)

        listener.invoke(true)
    }

    private fun hasNoExhibitors(day: PersistedEntry): Boolean {
        val userContentDatabase = entryPoint.topicRepository()
        val topicHalls = userContentDatabase.getTopicMapper().buildTopicMap(day)
        return topicHalls.isNullOrEmpty()
    }

    fun removeContents(
            realm: Realm,
            ucRealm: Realm,
            topicDay: PersistedEntry,
            userContents: Collection<PersistedSession>,
            view: View,
            listener: ((Boolean) -> Unit)
    ) {
        // Unlike adding, no limit applies, and the dialog condition does not check for an empty
        // hall map.
        val removedIds = userContents.map { it.remoteId }
        val exhibitorsChanged = checkExhibitorChanges(topicDay, null, removedIds)

        if (topicDay.date.isToday() && exhibitorsChanged) {
            showConfirmDialog(view.context) {
                if (it) {
                    listener.invoke(false)
                } else {
                    removeUserContents(realm, ucRealm, topicDay, userContents, view, exhibitorsChanged)
                    listener.invoke(true)
                }
            }
            return
        }

        removeUserContents(realm, ucRealm, topicDay, userContents, view, exhibitorsChanged)

        listener.invoke(true)
    }

    fun toggleContent(
            realm: Realm,
            ucRealm: Realm,
            topicDate: Date,
            userContent: PersistedSession,
            view: View,
            listener: ((Boolean) -> Unit)
    ) {
        // If no entry matches the date exactly, the method returns without calling the listener.
        val topicDay = ucRealm
                .where<PersistedEntry>()
                .equalTo("date", topicDate)
                .findFirst()
                ?: return

        // Containment decides the direction, so repeated calls alternate between removing and
        // adding.
        if (userContent.scheduledTopicDays.contains(topicDay)) {
            removeContents(realm, ucRealm, topicDay, setOf(userContent), view, listener)
        } else {
            addContents(realm, ucRealm, topicDay, setOf(userContent), view, listener)
        }
    }

    /**
     * After a routing import no day's route is marked visible until a day's halls change again.
     */
    fun resetDayVisibility() {
        // Opens a routing PathRepository, clears marked on every Path in one transaction, and
        // closes it through use.
        PathRepository.builder().setDataSource(DataSource.ROUTING).build().use { paths ->
            paths.realm.executeTransaction { realm ->
                realm.where(Path::class.java).findAll().forEach { it.marked = false }
            }
        }
    }

    /**
     * The main and the user content realm, closed together.
     */
    private class OpenRealms(val realm: Realm, val userContentRealm: Realm) : Closeable {
        override fun close() {
            // Closes the main realm first, then the user-content realm.
            realm.close()
            userContentRealm.close()
        }
    }

    /**
     * Each call opens new instances that the caller must close, as checkExhibitorChanges does
     * through use.
     */
    private fun openRealms() = OpenRealms(
            Realm.getInstance(entryPoint.getRealmConfiguration()),
            Realm.getInstance(entryPoint.getUserConfiguration()))
}
