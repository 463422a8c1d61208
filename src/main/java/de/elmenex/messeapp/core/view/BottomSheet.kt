/*
 * Hosts an embedded page below a title header, inside a sheet driven by AnchorSheetBehavior. The
 * constructor inflates the layout and wires the header and close clicks. init must run before
 * anything that touches behavior, lifecycleOwner or the embedder, because those are lateinit and
 * throw when read unset. init sizes the sheet to the screen minus its top margin, posts a
 * peek-height update, hides the sheet and registers the state callback. Assigning pageItem then
 * embeds the page and fills the header texts, and header clicks cycle between the collapsed,
 * half-expanded and expanded states.
 */
package de.elmenex.messeapp.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.extensions.setTextOrHide
import app.pages.PageItem
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.Styleable
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.list.PageItemEmbedder
import de.elmenex.messeapp.core.tools.AppUtils

/**
 * BottomSheet view which can be controlled by AnchorSheetBehavior
 */
open class BottomSheet : FrameLayout, LifecycleObserver {

    // Title properties
    protected val titleTv: TextView
    protected val subtitleTv: TextView
    protected val closeButton: View

    protected val headerView: View
    protected val spacerView: View

    // Content container
    protected val pageItemContainer: FrameLayout

    // AnchorSheetBehavior
    protected lateinit var behavior: AnchorSheetBehavior<FrameLayout>
    protected lateinit var lifecycleOwner: LifecycleOwner

    /**
     * Values last pushed to the header; subclasses reapply them when a list reports that it has
     * loaded.
     */
    var title: String? = null
    var subtitle: String? = null

    var pageItem: PageItem? = null
        set(value) {
            field = value
            // A non-null value needs init to have created pageItemEmbedder. The returned tag is
            // what subclasses match incoming events against, and a null value clears the tag and
            // empties both texts.
            fragmentTag = value?.let { pageItemEmbedder.embedPage(value, containerId).tag }
            title = value?.defaultTitle.orEmpty()
            subtitle = value?.organizationId.orEmpty()

            // Initial data
            titleTv.setTextOrHide(title)
            subtitleTv.setTextOrHide(subtitle)
        }

    private lateinit var pageItemEmbedder: PageItemEmbedder
    protected var fragmentTag: String? = null

    /**
     * Screen height minus the sheet's original top margin; set in init and 0 until then.
     */
    private var availableHeight: Int = 0
    private var containerId: Int

    /**
     * Init typed attributes and android resources
     */
    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0)
        : super(context, attributeSet, defStyleAttr) {
        containerId = ViewIds.bottomsheet_pageitem_container
        val id = containerId
        // Title, subtitle and close-button visibility come from XML attributes, and the close
        // button counts as hidden when its attribute is absent.
        val styledAttributes = context.theme.obtainStyledAttributes(attributeSet, Styleable.bs_BottomSheet, 0, 0)
        val title = styledAttributes.getString(Styleable.bs_BottomSheet_title)
        val subtitle = styledAttributes.getString(Styleable.bs_BottomSheet_subtitle)
        val closeVisible = styledAttributes.getBoolean(Styleable.bs_BottomSheet_closeButtonVisible, false)

        isClickable = false
        isFocusable = false

        inflate(context, LayoutIds.view_bottom_sheet, this)

        // Text properties
        titleTv = findViewById(ViewIds.text_title)
        subtitleTv = findViewById(ViewIds.text_subtitle)

        // Click handler
        closeButton = findViewById(ViewIds.button_close)

        // Click support on header
        headerView = findViewById(ViewIds.sheet_header)

        // Spacer
        spacerView = findViewById(ViewIds.spacer)

        // Container
        pageItemContainer = findViewById(id)
        titleTv.text = title
        subtitleTv.text = subtitle
        // A visible close button hides the sheet; otherwise it is taken out of layout with GONE.
        if (closeVisible) {
            closeButton.setOnClickListener { onCloseClick(it) }
        } else if (!closeVisible) {
            closeButton.visibility = View.GONE
        }
        headerView.setOnClickListener { onHeaderClick(it) }
    }

    private fun onCloseClick(view: View) {
        hide()
    }

    private fun onHeaderClick(view: View) {
        toggleState()
    }

    /**
     * Collapsed height reaches down to the top of the page container, so only the header shows.
     * The anchor is half the available height, so 1800 px available gives 900.
     */
    private fun updatePeekHeight() {
        behavior.peekHeight = pageItemContainer.y.toInt()
        behavior.anchor = availableHeight / 2
    }

    /**
     * Adapts a plain Runnable to the state callback so that it runs only when the sheet becomes
     * hidden.
     */
    open fun initWithHideAction(lifecycleOwner: LifecycleOwner, fragmentManager: FragmentManager,
                                containerId: Int, action: Runnable?) {
        init(lifecycleOwner, fragmentManager, containerId, HiddenAction(action))
    }

    open fun init(lifecycleOwner: LifecycleOwner, fragmentManager: FragmentManager,
                  containerId: Int = ViewIds.bottomsheet_pageitem_container, callback: ((View, Int) -> Unit)? = null) {
        this.lifecycleOwner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(this)
        this.containerId = containerId
        // The container takes the caller's id, so the id later passed to embedPage points at this
        // view.
        pageItemContainer.id = containerId
        pageItemEmbedder = PageItemEmbedder(lifecycleOwner, fragmentManager)

        behavior = AnchorSheetBehavior.from(this)

        // Handle initial peek height
        schedulePeekHeight()

        // Set available height for this sheet
        val layoutParams = this.layoutParams as CoordinatorLayout.LayoutParams
        availableHeight = AppUtils.getScreenHeight() - (layoutParams.topMargin)
        this.layoutParams.height = availableHeight
        layoutParams.topMargin = 0
        hide()
        behavior.addCallback(StateCallback(callback))
    }

    /**
     * Any other state, such as hidden or anchor, makes a header click do nothing.
     */
    protected open fun toggleState() {
        when (behavior.state) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                halfExpand()
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                collapse()
            }
            BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                expand()
            }
        }
    }

    protected open fun schedulePeekHeight() {
        post { updatePeekHeight() }
    }

    fun halfExpand() {
        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
    }

    fun expand() {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun anchor() {
        behavior.state = AnchorSheetBehavior.STATE_ANCHOR
    }

    fun hide() {
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun collapse() {
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    val state: Int
        get() = behavior.state
}
