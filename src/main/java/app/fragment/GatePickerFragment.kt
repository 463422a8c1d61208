/*
 * Lets the user pick the entrance or exit gate for the stored day whose date matches the fragment
 * argument, and saves the choice into that day's record. After views are bound, populateGates
 * loads the day from the activity's ucRealm and resolves the currently chosen gate through the
 * inbound or outbound resolver. It then adds one row per matching gate from the activity's realm,
 * open gates before closed ones. Tapping an eligible row moves the single checked radio button,
 * and onGateClicked then writes the gate's nodeId to the day record inside a write transaction.
 */
package app.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ColorIds
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.view.BadgesLayout
import app.data.Node
import app.gatepass.GatePickerRouter
import app.storage.PersistedEntry
import app.text.StringUtils
import io.realm.Realm
import routing.TopicRepository
import java.util.Date
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EFragment
import org.androidannotations.annotations.FragmentArg
import org.androidannotations.annotations.ViewById

@EFragment(resName = "fragment_routing_gate_picker")
open class GatePickerFragment : HiltGatePickerFragment() {

    @FragmentArg
    protected lateinit var gateType: GatePickerRouter.GateType
    @FragmentArg
    protected lateinit var date: Date
    @ViewById(resName = "content_layout")
    protected lateinit var contentLayout: ViewGroup
    /**
     * Managed record from ucRealm, assigned in populateGates before any row exists, so the click
     * paths that write to it never see it unassigned.
     */
    private lateinit var topicDay: PersistedEntry
    private lateinit var routingModel: TopicRepository
    /**
     * The radio buttons sit in separately inflated rows rather than in one group, so the checked
     * one is remembered here to be unchecked by hand on the next tap.
     */
    private var selectedButton: RadioButton? = null

    private fun onGateClicked(gate: Node) {
        // The result is set before the type check, so it is RESULT_OK even for gate types that the
        // when leaves unhandled.
        activity.setResult(Activity.RESULT_OK)
        when (gateType) {
            GatePickerRouter.GateType.ENTRANCE -> {
                // topicDay is a managed Realm object, and Realm only allows changes to managed
                // objects inside a write transaction on their own Realm, hence executeTransaction
                // on ucRealm rather than on realm.
                activity.ucRealm.executeTransaction { handleEntrance(gate, it) }
            }

            GatePickerRouter.GateType.EXIT -> {
                activity.ucRealm.executeTransaction { handleExit(gate, it) }
            }

            else -> {}
        }
    }

    private fun handleEntrance(gate: Node, realm: Realm) {
        topicDay.selectedEntryId = gate.nodeId
    }

    private fun handleExit(gate: Node, realm: Realm) {
        topicDay.selectedExitId = gate.nodeId
    }

    @SuppressLint("RestrictedApi")
    private fun addGateRow(gate: Node, selection: Node) {
        val view: View = layoutInflater.inflate(LayoutIds.routing_gate_item, contentLayout, false)
        val gateName = view.findViewById<TextView>(ViewIds.gate_name)
        val gateCode = view.findViewById<TextView>(ViewIds.gate_code)
        val gateDescription = view.findViewById<TextView>(ViewIds.gate_description)
        val radioButton = view.findViewById<AppCompatRadioButton>(ViewIds.gate_radio_button)
        val connectionItems = view.findViewById<ViewGroup>(ViewIds.gate_connections)
        val badgesLayout = view.findViewById<BadgesLayout>(ViewIds.gate_badges)
        gateName.text = gate.label

        AppUtils.setTextOrHide(gate.code, gateCode)
        AppUtils.setTextOrHide(gate.description, gateDescription)
        // The row whose id equals the resolved selection starts checked and becomes the remembered
        // button, so the first tap on another row unchecks it.
        if (gate.id == selection.id) {
            radioButton.isChecked = true
            selectedButton = radioButton
        }
        if (gate.accessible) {
            val accessibleColor = AppUtils.resColor(ColorIds.gate_accessible)
            gateName.setTextColor(accessibleColor)
            gateCode.setTextColor(accessibleColor)
            badgesLayout.addBadge(StringIds.gate_accessible_badge, accessibleColor, accessibleColor, 0)
            radioButton.supportButtonTintList = ContextCompat.getColorStateList(activity, ColorIds.gate_accessible_tint)
        } else {
            // The tap handler is attached only in this branch, so only rows whose gate is not
            // flagged accessible react to taps.
            view.setOnClickListener {
                onGateRowClicked(radioButton, gate, it)
            }
        }
        // Set connections
        gate.connections?.let { connections ->
            for (dest in connections) {
                val itemView = layoutInflater.inflate(LayoutIds.routing_connection_item, connectionItems, false)
                val image = itemView.findViewById<ImageView>(ViewIds.connection_icon)
                val subtitleLabels = listOf<TextView>(
                    itemView.findViewById(ViewIds.connection_subtitle_first),
                    itemView.findViewById(ViewIds.connection_subtitle_second)
                )
                // Location goes to the first subtitle and code to the second; an empty location
                // lets the code move up into the first label.
                fillSubTexts(subtitleLabels, listOf(dest.location, dest.code))
                val iconProvider = AppGlobals.getDatabase().getIconProvider()
                image.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                image.setImageDrawable(iconProvider.getIcon(dest.name, null))
                connectionItems.addView(itemView)
            }
        }
        contentLayout.addView(view)
    }

    private fun onGateRowClicked(radioButton: AppCompatRadioButton, gate: Node, view: View) {
        // Unchecking the previous button first keeps at most one row checked across all rows.
        selectedButton?.isChecked = false
        radioButton.isChecked = true
        selectedButton = radioButton
        onGateClicked(gate)
    }

    // Fills the labels with the non-empty contents in order and hides the labels left over
    private fun fillSubTexts(labels: List<TextView>, contents: List<String?>) {
        var labelIdx = 0
        var contentIdx = 0
        // Each pass advances labelIdx or contentIdx, so the loop ends, and empty contents are
        // skipped without using up a label. Example: location empty and code "B2" puts "B2" in the
        // first label, then the contents run out and the second label is set to GONE.
        while (labelIdx < labels.size) {
            val lbl = labels[labelIdx]
            if (contentIdx < contents.size) {
                val text = contents[contentIdx]
                if (!StringUtils.isEmpty(text)) {
                    lbl.text = text
                    lbl.visibility = View.VISIBLE
                    labelIdx++
                }
                contentIdx++
            } else {
                lbl.visibility = View.GONE
                labelIdx++
            }
        }
    }

    @AfterViews
    protected fun populateGates() {
        // 1. See which routing model applies and what we have to show based on the gate type
        val ucRealm = activity.ucRealm
        // If no day record matches the date, the method returns before building anything and the
        // list stays empty.
        val entryResult = ucRealm.where(PersistedEntry::class.java).equalTo("date", date).findFirst()
        topicDay = entryResult ?: return
        routingModel = TopicRepository()
        val selection: Node
        val types: Array<String>
        if (gateType === GatePickerRouter.GateType.ENTRANCE) {
            // A null resolved selection also ends setup with no rows shown.
            selection = routingModel.getInboundResolver().resolveTopicNode(topicDay) ?: return
            // Gates usable both ways (INOUT) appear in both pickers, alongside IN gates for
            // entrances or OUT gates for exits.
            types = arrayOf(Node.NodeType.INOUT.name, Node.NodeType.IN.name)
        } else {
            selection = routingModel.getOutboundResolver().resolveTopicNode(topicDay) ?: return
            types = arrayOf(Node.NodeType.INOUT.name, Node.NodeType.OUT.name)
        }
        // 2. Show all entry or exit gates / inout gates as clickable and highlight the one that is set in the model
        val realm = activity.realm

        // open gates first
        val openNodes = realm.where(Node::class.java)
            .`in`("typeString", types)
            .equalTo("closed", false)
            .sort("name")
            .findAll()
        // closed gates below
        val nodes = realm.where(Node::class.java)
            .`in`("typeString", types)
            .equalTo("closed", true)
            .sort("name")
            .findAll()
        for (n in openNodes) addGateRow(n, selection)
        for (n in nodes) addGateRow(n, selection)
    }
}
