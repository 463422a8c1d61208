/*
 * Loads the logged-in user's tickets from the backend through a Retrofit callback and replaces the
 * stored tickets, their guards and their files in Realm. load sends the request and keeps the
 * caller's handlers. onResponse then marks all stored records unconfirmed, saves the fresh list,
 * starts the file downloads and clears what stayed unconfirmed. The three stores share the Realm
 * given to the constructor and are closed once. onError runs on any failure; onSuccess runs only
 * when the file downloads succeed, and both are cleared after use.
 */
package app.ticket

import android.util.Log
import app.data.DataSource
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.update.json.TicketJson
import de.elmenex.messeapp.core.update.json.TicketWebserviceResponse
import app.download.MultiFileDownloadTask
import app.error.MessageException
import app.files.LocalFile
import app.files.LocalFileManager
import io.realm.Realm
import io.realm.kotlin.where
import java.io.File
import java.net.HttpURLConnection
import keystore.KeystoreHelper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.match.BackendHelper
import app.realm.event.EventItem as Ticket
import app.realm.event.SyviRiaRepository
import app.realm.event.TicketRepository
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.di4.CoroutineScopes

class TicketParser(
    realm: Realm? = null
) : Callback<TicketWebserviceResponse>, CoroutineScope {

    companion object {}

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Scope behind coroutineContext, used by launch in the 403 branch.
     */
    private val scope = CoroutineScopes.createScope("TicketParser")

    private var onSuccess: (() -> Unit)? = null
    private var onError: ((Throwable) -> Unit)? = null

    /**
     * closeStores can be reached several times in one load, for example on 403 and again from the
     * onFailure that follows, so this flag makes it close each store only once.
     */
    private var storesClosed = false

    private val tickets = TicketRepository.builder()
        .setDataSource(DataSource.MATCH)
        .setRealm(realm)
        .build()

    private val guards = SyviRiaRepository.builder()
        .setDataSource(DataSource.MATCH)
        .setRealm(realm)
        .build()

    private val files = LocalFileManager.builder()
        .setDataSource(DataSource.MATCH)
        .setRealm(realm)
        .build()

    private fun closeStores() {
        if (storesClosed) return
        storesClosed = true
        tickets.close()
        guards.close()
        files.close()
    }

    /**
     * Runs after saveTickets, so it only touches records the new save did not confirm again. Each
     * unconfirmed file's disk copy is deleted by its caption in the files path; files without a
     * caption are skipped.
     */
    private fun deleteOldFiles() {
        tickets.takeAllUnconfirmed()
        guards.takeAllUnconfirmed()

        files.handleUnconfirmed()
            .forEach {
                it.caption?.let { name ->
                    File(AppUtils.getFilesPath(), name).delete()
                }
            }
    }

    /**
     * The download task gets a query lambda and runs it with a Realm of its choice; the lambda
     * collects the file of each ticket that has one.
     */
    private fun downloadFiles(call: Call<TicketWebserviceResponse>) {

        // Files of all tickets that have one
        val ticketFiles = { realm: Realm ->

            realm.where<Ticket>()
                .isNotNull("relatedItem")
                .findAll()

                .mapNotNull { it.relatedItem }
                .toList()
        }

        val callback = object : MultiFileDownloadTask.MultiTaskCallback {

            override fun onStart() = Unit

            override fun onTaskCancelled() {

                val exception = IllegalStateException("Downloading ticket file canceled")

                // The two-argument call resolves to TicketParser.onFailure, not this callback's
                // own onFailure, so it closes the stores and reports through onError.
                onFailure(call, exception)
            }

            override fun onFailure(wasCancelled: Boolean) {

                val exception = IllegalStateException("Downloading ticket file failed")

                onFailure(call, exception)
            }

            override fun onSuccess() {

                // Only here does onSuccess run; clearing both handlers afterwards stops a later
                // failure from also firing onError.
                onSuccess?.invoke()

                onSuccess = null
                onError = null
            }
        }

        AppGlobals.database.getMultiFileDownloadTask().start(ticketFiles, callback)
    }

    private fun saveTickets(list: ArrayList<TicketJson>) {

        for (i in list.indices) {

            val json = list[i]

            val ticket = json.toTicket()
            // The id is the ticket's position in the response, so ids run 0 to n-1 on each load;
            // the third ticket gets "2".
            ticket.realmId = i.toString()

            (json.getUrl()
                ?: json.getPdfUrl())

                ?.let { url ->

                    ticket.relatedItem = when (ticket.type) {
                        // The URL comes from getUrl, else getPdfUrl. For a ticket with id 42 this
                        // gives key ticket_42_html and file ticket_42.html; formats other than
                        // HTML and PDF get no file.
                        Ticket.ExportFormat.HTML -> LocalFile().apply {
                            key = "ticket_${ticket.id}_html"
                            caption = "ticket_${ticket.id}.html"
                            subtitle = url
                            // HTML files get a fixed timestamp of -1, while PDF files use the
                            // URL's hash code, so a changed PDF URL gives a different timestamp.
                            timestamp = -1
                        }

                        Ticket.ExportFormat.PDF -> LocalFile().apply {
                            key = "ticket_${ticket.id}_pdf"
                            caption = "ticket_${ticket.id}.pdf"
                            subtitle = url
                            timestamp = url.hashCode().toLong()
                        }

                        else -> null
                    }

                    ticket.relatedItem?.let { files.registerOne(it) }
                }

            // Guards whose toSyviRia returns null are skipped; each saved guard is linked to its
            // ticket.
            json.getGuards()
                ?.forEach { jsonGuard ->

                    jsonGuard.toSyviRia()
                        ?.let { guard ->

                            guard.event = ticket
                            guards.saveSyviRia(guard)
                        }
                }

            tickets.saveTicket(ticket)
        }
    }

    /**
     * Marks every stored ticket and guard unconfirmed, then the file of each stored ticket, so
     * that after saveTickets anything still unconfirmed counts as old.
     */
    private fun clearTickets() {

        tickets.realm
            .where(Ticket::class.java)
            .findAll()

            .also {
                tickets.setConfirmedAll(false)
                guards.setConfirmedAll(false)
            }

            .mapNotNull { it.relatedItem }
            .toList()
            .let {
                files.setConfirmedList(false, it)
            }
    }

    /**
     * The handlers are stored before any early return. If no user is logged in, no request is
     * sent. Exceptions raised while preparing the request are passed to onError, not thrown.
     */
    fun load(
        onSuccess: (() -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null
    ) {
        this.onSuccess = onSuccess
        this.onError = onError

        try {
            if (!BackendHelper.isLoggedIn()) {
                closeStores()
                onError?.invoke(IllegalStateException("Response was empty"))
                return
            }

            val password = KeystoreHelper.instance.getValue("login_password")

            // With no stored password, the request body is null.
            val data = password?.let {
                JSONObject().apply {
                    put("password", it)
                }.toString()
            }

            BackendHelper.api.getTickets(this, data)
        } catch (ex: Exception) {
            closeStores()
            onError?.invoke(ex)
        }
    }

    override fun onFailure(call: Call<TicketWebserviceResponse>, t: Throwable) {

        Log.e("BackendWorker", "fail", t)

        closeStores()

        onError?.invoke(t)
        onError = null
        onSuccess = null
    }

    override fun onResponse(call: Call<TicketWebserviceResponse>, response: Response<TicketWebserviceResponse>) {

        val body = when (response.code()) {

            HttpURLConnection.HTTP_FORBIDDEN -> {
                // On 403 the user is logged out locally; onFailure runs only after clearUserData
                // finishes.
                closeStores()
                // Runs in this class's scope; the stores are already closed before the coroutine
                // starts.
                launch {
                    BackendHelper.clearUserData()
                    onFailure(call, MessageException("JWT invalid, new user login is required."))
                }
                return
            }

            else -> response.body()
                ?: run {
                    // A missing body on a non-403 response counts as a failure.
                    onFailure(call, IllegalStateException("Response was empty"))
                    return
                }
        }

        // The steps run in this order: clear, save, download, delete. closeStores then ends this
        // response's writes, and a later download failure relies on the closed flag when it closes
        // again.
        clearTickets()
        saveTickets(body.getTickets())
        downloadFiles(call)

        deleteOldFiles()
        closeStores()

        // Refreshes the current activity's Realm so it sees the writes made here.
        AppGlobals.database.activityTracker().currentActivity()?.realm?.refresh()
    }
}
