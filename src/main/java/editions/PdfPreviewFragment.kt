package editions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import de.elmenex.messeapp.core.notification.viewmodel.NotificationListViewModel
import notification.components.NotificationListContent

/**
 * The notification inbox page (created by app.paging.PdfPreviewPage): the notification list over its view model.
 */
class PdfPreviewFragment : HiltPdfPreviewFragment() {

    private val viewModel: NotificationListViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { NotificationListContent(viewModel) }
        }
}
