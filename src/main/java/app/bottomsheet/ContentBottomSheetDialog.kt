/*
 * Bottom sheet dialog that builds its view only when shown. It inflates a toolbar layout, lets the
 * caller fill its body, and then shows the sheet over a transparent background.
 */
package app.bottomsheet

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import app.binding.ToolbarBinding
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class ContentBottomSheetDialog(
    context: Context,
    @StyleRes theme: Int = 0
) : BottomSheetDialog(context, theme) {

    /**
     * Must be assigned before show(), because reading an unset lateinit throws. It receives the
     * bodyLayout container to add views into.
     */
    lateinit var contentProvider: (ViewGroup) -> Unit

    private fun onCloseClicked(v: View) {
        dismiss()
    }

    override fun show() {
        val contentBinding =
            ToolbarBinding.inflate(
                    /* inflater = */ layoutInflater,
                )
                .apply {
                    // A tap anywhere on frameView closes the sheet.
                    frameView.setOnClickListener {
                        onCloseClicked(v = it)
                    }
                }

        val content =
            contentBinding.bodyLayout
        // Content is filled into bodyLayout before setContentView, so the sheet is shown
        // fully built.
        contentProvider(content)

        setContentView(contentBinding.root)
        super.show()

        // Runs after super.show(), so the sheet container is looked up once the dialog is shown. A
        // null window or a missing view skips this step.
        window?.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(
            android.R.color.transparent,
        )
    }
}
