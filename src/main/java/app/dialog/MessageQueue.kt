/*
 * Queues dialog and toast components and drains them when flush is called. Both add paths skip an
 * element whose code matches one already queued, so each code is queued at most once until
 * flushed. DataState messages are built through a configurator and keyed by the message's own
 * code. The generic helpers key their elements by fixed codes.
 */
package app.dialog

import android.content.Context
import de.elmenex.messeapp.core.StringIds
import java.util.Queue

interface MessageQueue {

    val stateMessageQueue: Queue<DialogComponent>

    fun handleDataStateMessage(
        message: DataState.Message?,
        configurator: (DialogComponent.Builder, message: DataState.Message) -> DialogComponent.Builder
    ) {
        // A null message adds nothing.
        message?.let {
            if (stateMessageQueue.none { qMsg -> qMsg.code == it.code }) {
                // The code is set after the configurator runs, so it replaces any code the
                // configurator chose.
                stateMessageQueue.add(
                    configurator.invoke(DialogComponent.Builder(), it)
                        .setCode(it.code)
                        .build()
                )
            }
        }
    }

    fun appendStateMessage(configurator: (DialogComponent.Builder) -> DialogComponent.Builder) {
        // The element is built before the check, so the configurator runs even when the element is
        // then dropped.
        val element = configurator.invoke(DialogComponent.Builder()).build()
        if (stateMessageQueue.none { it.code == element.code }) {
            stateMessageQueue.add(element)
        }
    }

    fun appendGenericDialog() {
        // Repeated calls queue only one generic dialog, since it always carries the same code.
        appendStateMessage { genericDialogStyle(it) }
    }

    fun appendGenericToast() {
        appendStateMessage { genericToastStyle(it) }
    }

    /**
     * setCode comes last and overrides any earlier code, so a dialog from appendGenericDialog is
     * queued under "genericDialog".
     */
    private fun genericDialogStyle(builder: DialogComponent.Builder): DialogComponent.Builder {
        return builder
            .asDialog()
            .setTitleResource(StringIds.generic_dialog_headline)
            .setMessageResource(StringIds.generic_dialog_message)
            .setCode("genericDialog")
    }

    private fun genericToastStyle(builder: DialogComponent.Builder): DialogComponent.Builder {
        return builder
            .asToast()
            .setTextResource(StringIds.generic_toast_message)
            .setCode("genericToast")
    }

    /**
     * The queued element carries message.code, which the dedup check uses.
     */
    fun handleDataStateDialog(message: DataState.Message?) {
        handleDataStateMessage(message) { builder, _ -> genericDialogStyle(builder) }
    }

    fun handleDataStateToast(message: DataState.Message?) {
        handleDataStateMessage(message) { builder, _ -> genericToastStyle(builder) }
    }

    /**
     * Each shown element is removed from the queue, so its code can be queued again afterwards.
     */
    fun flush(context: Context) {
        while (true) {
            // The loop stops when poll() returns null on an empty queue.
            stateMessageQueue.poll()?.show(context) ?: break
        }
    }
}
