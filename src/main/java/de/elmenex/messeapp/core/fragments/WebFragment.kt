/*
 * Displays a PDF from a local file: onCreateView inflates the webpage layout, and onViewCreated
 * loads the DocumentPageItem's path into its PDFView; with no page item or no path the view stays
 * empty.
 */
package de.elmenex.messeapp.core.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.github.barteksc.pdfviewer.PDFView
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.ViewIds
import app.pageitems.DocumentPageItem
import java.io.File

class WebFragment : WebFragmentHiltBase() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view returned by the super call is discarded; only the layout inflated below is
        // used.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(LayoutIds.webpage, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val webView = view.findViewById<PDFView>(ViewIds.pdfView)
        getPageItem<DocumentPageItem>()?.path?.let { path ->
            webView.fromFile(File(path)).load()
        }
    }
}
