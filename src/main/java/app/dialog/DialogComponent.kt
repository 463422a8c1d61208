/*
 * Turns a Message into what the user sees: an AlertDialog, a Toast or an info log line. The
 * constructor is private, so callers start from Builder, may set a code, then switch to
 * ToastBuilder with asToast or DialogBuilder with asDialog, fill in the content and call build.
 * build wraps the Message and the code in a DialogComponent. show decides how to present it only
 * when it is called, by checking the Message subtype, so one component can be shown again with
 * another Context.
 */
package app.dialog

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.tools.AppUtils

/**
 * code is passed through from the builder unchanged and is not read by show.
 */
class DialogComponent private constructor(
    val code: String?,
    private val model: Message
) {
    fun show(context: Context) {
        // Each sealed Message subtype has its own branch, and each branch uses only that subtype's
        // fields.
        when (model) {
            is Message.Dialog -> {
                val builder = AlertDialog.Builder(context)
                builder.setTitle(model.title)
                    .setMessage(model.message)

                // A button is added only when its Action is non-null, and a click runs that
                // Action's onAction; the AlertDialog closes itself after any button click.
                model.positiveAction?.let {
                    builder.setPositiveButton(it.buttonText) { _, _ ->
                        it.onAction()
                    }
                }

                model.negativeAction?.let {
                    builder.setNegativeButton(it.buttonText) { _, _ ->
                        it.onAction()
                    }
                }

                model.neutralAction?.let {
                    builder.setNeutralButton(it.buttonText) { _, _ ->
                        it.onAction()
                    }
                }

                // The dismiss listener fires however the dialog closes, including after a button
                // press.
                model.onDismiss?.let {
                    builder.setOnDismissListener {
                        model.onDismiss.invoke()
                    }
                }

                // show both creates and displays the dialog, so context must be able to host a
                // window, such as an Activity.
                builder.show()
            }

            is Message.Toast -> {
                Toast.makeText(context, model.text, model.length).show()
            }

            is Message.Log -> {
                // Writes at info level with the model's tag, and nothing is shown on screen.
                Log.i(model.tag, model.text)
            }
        }
    }

    /**
     * Holds only the optional code. Its own build throws NotImplementedError, so callers must
     * convert with asToast or asDialog before building.
     */
    open class Builder(
        private var code: String? = null
    ) {
        fun setCode(code: String): Builder {
            this.code = code
            return this
        }

        protected fun getCode() = code

        open fun build(): DialogComponent {
            throw NotImplementedError("build() must be called on a concrete UIComponentType.Builder.")
        }

        /**
         * The new builder starts with the code set so far. setCode returns the base Builder type,
         * so call it before the subtype-specific setters when chaining.
         */
        fun asToast(): ToastBuilder {
            return ToastBuilder(code)
        }

        fun asDialog(): DialogBuilder {
            return DialogBuilder(code)
        }
    }

    class ToastBuilder(code: String?) : Builder(code) {
        private var text: String? = null
        /**
         * Defaults to the short toast duration.
         */
        private var length: Int = Toast.LENGTH_SHORT

        fun setText(text: String): ToastBuilder {
            this.text = text
            return this
        }

        /**
         * Resolves the resource through AppUtils.resString2 right away, so the text is fixed at
         * the moment this is called.
         */
        fun setTextResource(@StringRes resId: Int): ToastBuilder {
            return setText(AppUtils.resString2(resId))
        }

        /**
         * Throws IllegalStateException if neither setText nor setTextResource was called.
         */
        override fun build(): DialogComponent {
            return DialogComponent(
                code = getCode(),
                model = Message.Toast(
                    text = text
                        ?: throw IllegalStateException("text cannot be null."),
                    length = length
                )
            )
        }
    }

    class DialogBuilder(code: String?) : Builder(code) {
        private var title: String? = null
        private var message: String? = null
        private var onDismiss: (() -> Unit)? = null
        /**
         * Starts with a positive Action created from StringIds.dialogPositiveButton, so a built
         * dialog gets a positive button by default.
         */
        private var positiveAction: Action? = Action.create(StringIds.dialogPositiveButton)
        private var negativeAction: Action? = null
        private var neutralAction: Action? = null

        fun setTitle(title: String): DialogBuilder {
            this.title = title
            return this
        }

        fun setTitleResource(@StringRes resId: Int): DialogBuilder {
            return setTitle(AppUtils.resString2(resId))
        }

        fun setMessage(message: String): DialogBuilder {
            this.message = message
            return this
        }

        fun setMessageResource(@StringRes resId: Int): DialogBuilder {
            return setMessage(AppUtils.resString2(resId))
        }

        /**
         * title and message may stay null, and the dialog is then shown without them.
         */
        override fun build(): DialogComponent {
            return DialogComponent(
                code = getCode(),
                model = Message.Dialog(
                    title = title,
                    message = message,
                    onDismiss = onDismiss,
                    positiveAction = positiveAction,
                    negativeAction = negativeAction,
                    neutralAction = neutralAction
                )
            )
        }
    }
}
