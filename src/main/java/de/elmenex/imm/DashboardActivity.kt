/*
 * Shows the start page in the content frame and rebuilds it whenever the activity is created, a
 * launched activity returns a result, or an update finishes successfully. Every path first lets
 * the base class handle the event, then calls loadStartPage.
 */
package de.elmenex.imm

import android.os.Bundle
import androidx.activity.result.ActivityResult
import de.elmenex.messeapp.core.list.PageItemEmbedder
import events.ResultSummaryEvent
import org.androidannotations.annotations.EActivity

@EActivity(R.layout.activity_dashboard)
open class DashboardActivity : HiltActivityBase() {

    private fun loadStartPage() {
        val embedder = PageItemEmbedder(this, supportFragmentManager)
        val pageItem = PageItemFactory.newBuilder()
                .withPageId("startPage")
                .withTitle(null)
                .withIcon(R.drawable.ic_launcher)
                .build()

        embedder.replacePage(pageItem, R.id.content_frame)
    }

    override fun onLaunchResult(result: ActivityResult) {
        super.onLaunchResult(result)
        loadStartPage()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadStartPage()
    }

    override fun onUpdateFinishedEvent(event: ResultSummaryEvent) {
        super.onUpdateFinishedEvent(event)
        // A failed update leaves the current start page in place instead of reloading it.
        if (event.summary.isSuccessful) {
            loadStartPage()
        }
    }

}
