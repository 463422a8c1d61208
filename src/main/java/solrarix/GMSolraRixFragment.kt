/*
 * Shows an interactive venue map with halls, stands, units and points of interest spread over
 * several levels, plus the user's position. Once the map is ready, a coroutine loads the venue
 * data, picks the starting level, measures the zoom at which halls fit on screen and builds the
 * tabs, level switcher and bottom sheets. Camera idle events and level switches go through one
 * debounced visibility job. That job works out which halls overlap the viewport and starts an
 * update job, which adds or removes polygons, text markers, logos and POI markers for those halls.
 * POI markers also follow the tab and filter choices held in the view model. The user's position
 * comes from the geofencing controller state in survey mode, and from the fused location client
 * otherwise.
 */
package solrarix

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.maps.android.ui.IconGenerator
import app.binding.FragmentGmSolrarixBinding
import de.elmenex.messeapp.core.AbstractAppSettings
import de.elmenex.messeapp.core.CoreApplication
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.TopicManager
import de.elmenex.messeapp.core.fragments.permission.helper.PermissionHelper
import de.elmenex.messeapp.core.fragments.permission.model.PermissionCoordinatorItem
import de.elmenex.messeapp.core.fragments.permission.model.PermissionType
import de.elmenex.messeapp.core.tools.LinkType
import de.elmenex.messeapp.core.tools.SettingsStore
import de.elmenex.messeapp.core.tools.dpToPx
import de.elmenex.messeapp.core.tools.joinNonNull
import de.elmenex.messeapp.core.tools.preferences
import de.elmenex.messeapp.core.tools.resQuantityString
import de.elmenex.messeapp.core.tools.resString
import de.elmenex.messeapp.core.view.BottomSheet
import de.elmenex.messeapp.core.view.SolraRixBottomSheet
import app.customentity2.CustomEntity
import app.realm.model.RealmContent
import events.FavoriteChangedEvent
import app.geofence.NotificationSettings as GeoFenceFeatureEnabled
import app.model.GeoLocationData as UserLocation
import app.geo.json.GeoPointJson as GeoPosition
import app.geo.json.GeoPoiCategoryJson as PoiCategoryJson
import app.data.realm.Link
import de.elmenex.messeapp.core.update.json.LinkJson
import app.taltetra.HallFeature as HallData
import app.taltetra.SolraRix
import app.taltetra.VenueInfo
import app.taltetra.LevelFeature
import app.taltetra.MapOverlay
import app.taltetra.MarkerId
import app.taltetra.Poi
import app.taltetra.StandFeature
import app.taltetra.VenueType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EFragment
import org.androidannotations.annotations.FragmentArg
import org.androidannotations.annotations.FragmentById
import org.androidannotations.annotations.ViewById
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.permission.PermissionCoordinatorFragment
import poifilter.FilterEvent
import poifilter.FindMeViewModel
import poifilter.PoiFilterSheet
import app.content.RealmUtils
import app.di4.createScope
import app.model2.ExhibitorItem
import app.extensions.setTextOrHide
import ui.stability.GeoFenceEventData
import app.compose.AppTheme
import app.extensions.makeGone
import app.extensions.makeInvisible
import app.extensions.makeVisible
import java.util.Date
import javax.inject.Inject
import kotlin.math.min

/**
 * The fragment is its own listener for camera, click, polygon, marker, tab, stand-list and
 * permission-result callbacks. It is also its own coroutine scope: the plain launch calls below
 * run in that scope, and onDestroy cancels it.
 */
@EFragment(resName = "fragment_gm_solrarix")
open class GMSolraRixFragment :
    HiltFragment(),
    OnMapReadyCallback,
    GoogleMap.OnCameraIdleListener,
    GoogleMap.OnCameraMoveListener,
    GoogleMap.OnMapClickListener,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnPolygonClickListener,
    SolraRixBottomSheet.OnStandListLoadedListener,
    TabLayout.OnTabSelectedListener,
    PermissionCoordinatorFragment.ResultCallback,
    CoroutineScope by createScope("GMSolraRix") {

    /**
     * Read by resolveInitialLevel and focusOnInitialItem, but only when standId is null or, for
     * the level, when the stand has no hall id.
     */
    @FragmentArg
    @JvmField
    protected var hallId: String? = null

    /**
     * Focused on only when neither standId nor hallId is set.
     */
    @FragmentArg
    @JvmField
    internal var poiId: String? = null

    /**
     * Also serves as the current selection. onPolygonClick overwrites it with the polygon tag, and
     * removeStandSelection(true) clears it. The polygon-added listener, onStandListLoaded and the
     * sheet callbacks read it to reselect or refocus the stand.
     */
    @FragmentArg
    @JvmField
    protected var standId: String? = null

    @Inject
    lateinit var viewModelFactory: FindMeViewModel.Factory

    @Inject
    lateinit var isGeoFenceFeatureEnabled: GeoFenceFeatureEnabled

    @Inject
    lateinit var application: CoreApplication

    @Inject
    lateinit var permissionHelperFactory: PermissionHelper.Factory

    @Inject
    lateinit var solraRixDataManagerFactory: GMSolraRixDataManager.Factory

    @Inject
    lateinit var mapMarkerManagerFactory: MarkerManager.Factory

    @Inject
    lateinit var polygonManagerFactory: PolygonManager.Factory

    @Inject
    lateinit var standLogoManagerFactory: StandLogoManager.Factory

    @Inject
    lateinit var settings: AbstractAppSettings

    @Inject
    lateinit var topicManager: TopicManager

    @Inject
    lateinit var keyValueStorage: SettingsStore

    @FragmentById(childFragment = true, resName = "map")
    internal lateinit var mapFragment: SupportMapFragment

    @ViewById(resName = "bottom_sheet")
    protected lateinit var bottomSheet: SolraRixBottomSheet

    @ViewById(resName = "level_switcher_layout")
    protected lateinit var levelSwitcherLayout: LinearLayout

    @ViewById(resName = "poi_category_tab_layout")
    protected lateinit var poiCategoryTabLayout: TabLayout

    @ViewById(resName = "filter_layout")
    protected lateinit var filterLayout: ViewGroup

    @ViewById(resName = "filter_button")
    protected lateinit var filterButton: LinearLayout

    @ViewById(resName = "filter_bubble")
    @JvmField
    protected var filterBubble: TextView? = null

    /**
     * The factory is built lazily from collectCategories and collectRootCategories, which both
     * read solraRixData. The first access must therefore come after the venue data is loaded; in
     * the load path that is updateTabsVisibility inside initViews.
     */
    internal val viewModel: FindMeViewModel by viewModels {
        FindMeViewModel.provideFactory(viewModelFactory, collectCategories(), collectRootCategories())
    }

    /**
     * Null means nothing is pending, and false means the user declined. True is set when the user
     * accepts a location permission. showUserLocation (indoor) or updateLocationLayer (GPS)
     * consumes it, moves the camera to the user once, and resets it to null.
     */
    private var pendingLocationPermission: Boolean? = null

    internal lateinit var permissionHelper: PermissionHelper
    /**
     * Filled in onViewCreated. hasLocationPermissions needs every entry granted.
     */
    private lateinit var permissionList: List<PermissionCoordinatorItem>

    internal lateinit var viewBinding: FragmentGmSolrarixBinding
    private lateinit var googleMap: GoogleMap
    internal lateinit var solraRixData: SolraRix
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    internal lateinit var selectedLevel: LevelFeature

    /**
     * Keyed by level id in level order. It stays empty when there is only one level, and then
     * updateLevelButtons returns at once.
     */
    private val levelButtons: MutableMap<String, RadioButton> = LinkedHashMap()

    // below this zoom level only the hall overview is shown
    private var iconZoomThreshold = 19f

    /**
     * The pending visibility pass, which may still be in its debounce delay.
     * runVisibilityJobScheduler hands it back to non-forced callers, and its completion handler
     * resets it to null.
     */
    private var visibilityJob: Job? = null
    /**
     * Set only when a pass is scheduled with a positive delay. The delay loop in
     * scheduleVisibilityJob clears it before each wait, so a delay of 0 skips the wait completely.
     */
    private var isDebouncing = false
    /**
     * The job that applies polygon, marker and logo changes. It is cancelled and joined before a
     * new one starts, and before layers of other levels are removed.
     */
    private var visibilityUpdateJob: Job? = null
    /**
     * Cancelled on every level selection, so quick clicks on the switcher apply only the last
     * level.
     */
    private var setLevelJob: Job? = null

    // toggled by the "toggle markers" menu item
    private var debugModeFlag = false

    internal lateinit var solraRixDataManager: GMSolraRixDataManager
    internal lateinit var mapMarkerManager: MarkerManager
    internal lateinit var polygonManager: PolygonManager
    internal lateinit var standLogoManager: StandLogoManager

    /**
     * The red highlight polygon drawn over a clicked stand, together with that stand.
     * setSelectedPolygon removes the old highlight from the map before it replaces or clears this
     * pair.
     */
    private var selectedPolygon: Pair<Polygon, StandFeature>? = null

    /**
     * visibleHalls, lastZoom and lastBearing are the snapshot from the last applied pass.
     * onCameraIdle compares against them to skip passes that would change nothing.
     */
    private var visibleHalls: List<HallData> = emptyList()
    private var lastZoom: Float? = null
    private var lastBearing = 0f

    /**
     * Null stands for the "all" tab. Otherwise it holds the id of the selected root category.
     */
    private var selectedPoiCategory: String? = null
    /**
     * Maps a root category id to the ids the user chose in the filter sheet, as delivered by the
     * view model.
     */
    private var categoryFilters: Map<String, Set<String>> = emptyMap()

    /**
     * These three overlays stay null until the first drawUserLocation call and after
     * removeUserLocationMarkers. A null circle makes the next draw create all of them again.
     */
    private var userLocationCircle: Circle? = null
    private var userLocationMarker: Marker? = null
    private var userLocationDebugMarker: Marker? = null

    /**
     * Set in onMapReady. It limits the camera target outside debug mode and is the area isInVenue
     * tests against.
     */
    private lateinit var venueBounds: LatLngBounds

    /**
     * Read from the settings store on first use, falling back to the app's debug default. Later
     * changes to the stored value are not seen by this instance.
     */
    private val isDebugModeActive: Boolean by lazy {
        keyValueStorage[SettingsStore.SettingKey.DEBUG_MODE_ACTIVE, settings.debugModeDefault]
    }

    private val isDebugMode: Boolean by lazy { isDebugModeActive }

    /**
     * Hooks this fragment in as the callback of any PermissionCoordinatorFragment attached to the
     * activity's fragment manager, so onResult gets the user's choices. It is added in
     * onViewCreated and removed in onDestroyView.
     */
    private val fragmentAttachListener = FragmentOnAttachListener { _, fragment ->
        if (fragment is PermissionCoordinatorFragment) {
            fragment.setCallback(this)
        }
    }

    companion object {
        /**
         * Screen padding in pixels for every bounds-based camera update, including the hall fits
         * measured in computeIconZoomThreshold.
         */
        private const val CAMERA_ZOOM_PADDING_PX = 100
    }

    // ----- lifecycle -----

    @AfterViews
    protected fun initAfterViews() {
        // When isCreated is true, the map loads from scratch: a progress overlay covers the hidden
        // map until the coroutine in onMapReady finishes. Otherwise the views are rebuilt straight
        // away from the data already held.
        if (isCreated) {
            viewBinding.progressOverlay.root.makeVisible()
            mapFragment.view?.makeInvisible()
            mapFragment.getMapAsync(this)
        } else {
            initViews()
        }
        // These run in both branches. The two geofencing observers return at once unless survey
        // mode is on.
        setupPermissionButtonClick()
        setupBottomSheet()
        observeGeoFencing()
        observeViewEffects()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Every later view access through viewBinding, including initAfterViews, depends on this
        // binding.
        viewBinding = FragmentGmSolrarixBinding.bind(view)

        permissionHelper = permissionHelperFactory.create(null)

        // Survey mode needs indoor location plus Bluetooth; otherwise GPS location is the only
        // entry. The list also decides which dialog is shown and what counts as "granted".
        permissionList = if (settings.isShowSurvey) {
            listOf(
                PermissionCoordinatorItem(PermissionType.LOCATION_INDOOR, true),
                PermissionCoordinatorItem(PermissionType.BLUETOOTH, true)
            )
        } else {
            listOf(PermissionCoordinatorItem(PermissionType.LOCATION_GPS, true))
        }

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())

        setupCurrentLocationButton()

        // Registered on the activity's fragment manager, because showPermissionDialog shows the
        // coordinator there.
        activity?.supportFragmentManager?.addFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onResume() {
        super.onResume()
        // EventBus events arrive only while the fragment is resumed. In the non-isCreated branch,
        // markers, the location layer and the permission button are refreshed directly here
        // instead.
        EventBus.getDefault().register(this)
        if (!isCreated) {
            updateIconMarkers()
            updateLocationLayer()
            setUpPermissionButton()
        }
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unhooked so the bottom sheet no longer calls back into a fragment whose view is gone.
        bottomSheet.onStandListLoadedListener = null
        // The data manager exists only if onMapReady has run, hence the check before closing it.
        if (this::solraRixDataManager.isInitialized) {
            solraRixDataManager.close()
        }
        activity?.supportFragmentManager?.removeFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the fragment's own scope, which stops the level, visibility, filter and icon
        // jobs started with the plain launch.
        cancel()
    }

    /**
     * Returning false consumes the back press after collapsing an expanded sheet. True leaves back
     * handling to the caller, also when the fragment is no longer added.
     */
    override fun popOnBackPressed(): Boolean {
        if (!isAdded) return true
        if (bottomSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.collapse()
            return false
        }
        return true
    }

    @Subscribe
    fun onFavoriteStatusChangedEvent(event: FavoriteChangedEvent) {
        // A favorite change reloads hall and stand icons and refreshes the markers through
        // updateIconMarkers.
        updateIconMarkers()
    }

    // ----- map -----

    @SuppressLint("PotentialBehaviorOverride")
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        map.uiSettings.isZoomControlsEnabled = false
        map.isIndoorEnabled = false
        map.isBuildingsEnabled = true
        // The added listener reselects the stand whose id is in standId when its polygon first
        // appears. The removed listener clears the selection when the selected stand's polygon
        // goes away.
        polygonManager = polygonManagerFactory.create(map).apply {
            polygonListener = createPolygonAddedListener()
            removeListener = createPolygonRemovedListener()
        }
        mapMarkerManager = mapMarkerManagerFactory.create(map)
        standLogoManager = standLogoManagerFactory.create(map)
        solraRixDataManager = solraRixDataManagerFactory.create(map)
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(contextProvider.context, R.raw.map_style))
        map.setOnCameraMoveListener(this)
        // Click, polygon and marker listeners are not set here. setMapListeners attaches them when
        // a visibility job completes, so taps before the first pass are not handled.
        map.setOnCameraIdleListener(this)

        // The venue bounds come from the data manager before the data itself is loaded, so the
        // camera limits and the initial camera update can be set up first.
        venueBounds = solraRixDataManager.getVenueBounds()
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(venueBounds, CAMERA_ZOOM_PADDING_PX)
        // In debug mode the camera target may leave the venue bounds.
        if (!isDebugMode) {
            map.setLatLngBoundsForCameraTarget(venueBounds)
        }
        // The order matters. Data must be loaded before a level can be chosen. The camera must sit
        // on the venue before the threshold is measured, because computeIconZoomThreshold returns
        // to the current position. initViews needs both the data and selectedLevel. The map is
        // revealed only after everything else has run.
        launch {
            solraRixData = solraRixDataManager.loadSolraRixData()
            selectedLevel = resolveInitialLevel()
            map.moveCamera(cameraUpdate)
            iconZoomThreshold = computeIconZoomThreshold(map, solraRixData.hallsByLevel.getByLevel(selectedLevel))
            initViews()
            updateLocationLayer()
            focusOnInitialItem()
            requestLocationPermissionIfNeeded()
            viewBinding.progressOverlay.root.makeGone()
            mapFragment.view?.makeVisible()
        }
    }

    /**
     * The check runs after the debounce delay. It skips the pass when the hall set, zoom and
     * bearing all match the last snapshot. For example, panning inside one hall at a fixed zoom is
     * skipped, while rotating the map is not. If a pass is already pending, that job is reused and
     * this condition is dropped.
     */
    override fun onCameraIdle() {
        runVisibilityJobScheduler(selectedLevel, condition = { halls ->
            // skip the update if neither the visible halls nor the camera changed
            val unchanged = halls.size == visibleHalls.size &&
                halls.intersect(visibleHalls.toSet()).size == visibleHalls.size &&
                googleMap.cameraPosition.zoom == lastZoom &&
                googleMap.cameraPosition.bearing == lastBearing
            !unchanged
        })
        // The scale bar is updated on every idle, whether or not the visibility pass is skipped.
        val position = googleMap.cameraPosition
        viewBinding.scaleBar.update(position.zoom, position.target.latitude)
    }

    override fun onCameraMove() {
        val position = googleMap.cameraPosition
        Log.i("GMSolraRix", "actual zoom: ${position.zoom}")
        viewBinding.scaleBar.update(position.zoom, position.target.latitude)
    }

    override fun onMapClick(latlng: LatLng) {
        // Clears the highlight and hides the sheet. standId is reset only if a stand was selected.
        removeStandSelection(selectedPolygon != null)
    }

    /**
     * Called for map taps, stand-marker taps and the polygon-added listener. standId takes the
     * polygon tag before the lookup, so it changes even when no stand matches the tag.
     */
    override fun onPolygonClick(polygon: Polygon) {
        val points: List<LatLng> = polygon.points
        standId = polygon.tag as? String
        val stand = solraRixData.standsById[standId] ?: return
        // The highlight is a separate polygon with the same points, a 10px red outline and z-index
        // 100, so it is drawn above the stand polygons.
        val highlightPolygon = PolygonOptions().run {
            addAll(points)
            strokeColor(Color.parseColor("#ff0000"))
            strokeWidth(10f)
            zIndex(100f)
            googleMap.addPolygon(this)
        }
        // Stores the highlight with the stand and removes any earlier highlight.
        setSelectedPolygon(highlightPolygon to stand)
        showStandPreview(stand)
    }

    /**
     * Always returns true, which tells Google Maps to skip its default marker behavior. Untagged
     * markers are ignored.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val markerId = marker.tag as? MarkerId ?: return true
        when (markerId.type) {
            VenueType.STAND -> {
                val stand = solraRixData.standsById[markerId.id]
                if (stand != null) {
                    // A stand marker acts like a tap on its polygon, but only if polygonManager
                    // currently holds that polygon.
                    polygonManager.findPolygon(stand.id)?.let { onPolygonClick(it) }
                }
            }

            VenueType.POI -> {
                solraRixData.poisById[markerId.id]?.let { showPoiSheet(it) }
            }

            else -> {
                // no action
            }
        }
        return true
    }

    /**
     * Once the sheet's stand list has loaded, the camera refocuses on the selected stand. The
     * visible rectangle stops at the top of the sheet.
     */
    override fun onStandListLoaded() {
        val stand = solraRixData.standsById[standId] ?: return
        polygonManager.focusOnItem(stand, computeVisibleRect(googleMap))
    }

    override fun onResult(
        permissionAction: PermissionCoordinatorFragment.PermissionResultType,
        permissionType: PermissionType
    ) {
        // Only the two location types update the pending flag. A Bluetooth result is ignored, and
        // a decline sets the flag to false.
        if (listOf(PermissionType.LOCATION_INDOOR, PermissionType.LOCATION_GPS).contains(permissionType)) {
            pendingLocationPermission = permissionAction == PermissionCoordinatorFragment.PermissionResultType.ACCEPT
        }
    }

    // ----- menu -----

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_solrarix, menu)
        val toggleMarkersItem = menu.findItem(R.id.action_toggle_markers)
        // Restores the checkbox state from debugModeFlag each time the menu is created.
        setToggleMarkersState(toggleMarkersItem, debugModeFlag)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_toggle_markers) {
            // Flips the check, stores it as the mode flag, and then forces an immediate pass
            // without debounce so markers switch at once. The pass runs only if a level has been
            // chosen.
            toggleMarkers(item)
            debugModeFlag = item.isChecked
            if (this::selectedLevel.isInitialized) {
                runVisibilityJobScheduler(selectedLevel, 0L, true)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun toggleMarkers(item: MenuItem) {
        setToggleMarkersState(item, !item.isChecked)
    }

    private fun setToggleMarkersState(item: MenuItem, checked: Boolean) {
        // Checked shows the "hide" icon and title, unchecked shows the "show" ones.
        item.isChecked = checked
        if (item.isChecked) {
            item.setIcon(R.drawable.ic_markers_hide)
            item.setTitle(R.string.solrarix_markers_hide)
        } else {
            item.setIcon(R.drawable.ic_markers_show)
            item.setTitle(R.string.solrarix_markers_show)
        }
    }

    // ----- tabs -----

    override fun onTabSelected(tab: TabLayout.Tab) {
        // The "all" tab hides the filter row. The tab's string tag goes to the view model, and any
        // non-string tag is sent as null.
        filterLayout.visibility = if (tab.tag == "all") View.GONE else View.VISIBLE
        viewModel.onEvent(FilterEvent.CategorySelected(tab.tag as? String))
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    // ----- views -----

    private fun initViews() {
        // updateTabsVisibility is the first read of viewModel, which builds it from the loaded
        // data. buildLevelButtons selects the initial level, which starts the level job.
        updateTabsVisibility()
        setupPoiTabs()
        initPoiCatSheet()
        buildLevelButtons(selectedLevel)
        observeFilters()
        viewBinding.currentLocationButton.makeVisible()
    }

    private fun setupCurrentLocationButton() {
        // With location available, survey mode jumps to the indoor position and other modes use
        // the GPS fix. Without it, the permission dialog opens.
        viewBinding.currentLocationButton.setOnClickListener {
            if (permissionHelper.isLocationAvailable(activity)) {
                if (settings.isShowSurvey) {
                    showIndoorLocation()
                } else {
                    showGpsLocation()
                }
            } else {
                showPermissionDialog()
            }
        }
    }

    private fun setupPermissionButtonClick() {
        viewBinding.btnPermissions.setOnClickListener { showPermissionDialog() }
    }

    private fun initPoiCatSheet() {
        with(viewBinding) {
            filterButton.setOnClickListener { showPoiCategorySheet() }
            // Ties the Compose content to the view tree lifecycle, so it is disposed together with
            // this fragment's view.
            composeHost.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            val poiSheetBehavior = BottomSheetBehavior.from(composeHost)
            // The filter sheet starts hidden with a 230dp peek height. The filter button collapses
            // it into view, and onClose hides it again.
            poiSheetBehavior.peekHeight = dpToPx(230f)
            poiSheetBehavior.isHideable = true
            poiSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            composeHost.setContent {
                AppTheme {
                    PoiFilterSheet(
                        viewModel = viewModel,
                        onClose = { poiSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN }
                    )
                }
            }
        }
    }

    /**
     * Only one of the two sheets is visible at a time: this hides the stand/POI sheet before
     * showing the filter sheet, and the stand and POI previews hide the filter sheet in turn.
     */
    private fun showPoiCategorySheet() {
        bottomSheet.hide()
        BottomSheetBehavior.from(viewBinding.composeHost).state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun setupBottomSheet() {
        // On the states matched by the first check the highlight is removed, but standId is reset
        // only on STATE_HIDDEN. Half-expanded and collapsed states move the camera so the selected
        // stand stays in the area above the sheet.
        bottomSheet.init(viewLifecycleOwner, childFragmentManager) { _, newState ->
            if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == 7) {
                removeStandSelection(newState == BottomSheetBehavior.STATE_HIDDEN)
            }
            if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                val stand = solraRixData.standsById[standId]
                if (stand != null) {
                    polygonManager.focusOnItem(stand, computeVisibleRect(googleMap))
                }
            }
        }
        bottomSheet.onStandListLoadedListener = this
        // Only when isCreated is false, where solraRixData is already loaded. In the load path the
        // preview comes instead from the polygon-added listener calling onPolygonClick.
        if (!isCreated) {
            val standId = standId
            if (standId != null) {
                showStandPreview(solraRixData.standsById[standId])
            }
        }
    }

    private fun updateTabsVisibility() {
        // With no POI categories at all, both the tab bar and the filter button are hidden.
        if (viewModel.rootCategories.isEmpty()) {
            poiCategoryTabLayout.makeGone()
            filterButton.makeGone()
        } else {
            poiCategoryTabLayout.makeVisible()
            filterButton.makeVisible()
        }
    }

    private fun setupPoiTabs() {
        val tabLayout = poiCategoryTabLayout
        tabLayout.addOnTabSelectedListener(this)
        tabLayout.setTabTextColors(Color.WHITE, Color.WHITE)
        val rootCategories = viewModel.rootCategories
        if (rootCategories.isNotEmpty()) {
            // The "all" tab goes first, and only when there are category tabs after it. Each
            // category tab's tag is the category id, which onTabSelected passes on.
            tabLayout.addTab(tabLayout.newTab().setText(R.string.solrarix_tab_all).setTag("all"))
        }
        for (category in rootCategories) {
            val tab = tabLayout.newTab()
                .setText(category.name.text)
                .setTag(category.id)
            tabLayout.addTab(tab)
        }
        // The filter row's initial visibility follows whichever tab is selected after the tabs are
        // added.
        filterLayout.visibility = if (getSelectedTab()?.tag == "all") View.GONE else View.VISIBLE
    }

    private fun getSelectedTab(): TabLayout.Tab? {
        // Scans every tab index and returns the first selected tab, or null when there are no
        // tabs.
        return (0 until poiCategoryTabLayout.tabCount)
            .mapNotNull { index -> poiCategoryTabLayout.getTabAt(index)?.takeIf { it.isSelected } }
            .firstOrNull()
    }

    private fun observeFilters() {
        viewModel.selectedCategoryId.observe(viewLifecycleOwner) { categoryId: String? ->
            selectedPoiCategory = if (categoryId == null || categoryId == "all") null else categoryId
            filterBubble?.setTextOrHide(filterCountLabel())
            launch { handlePoiMarkerVisibilities(selectedLevel) }
        }
        viewModel.categoryFilters.observe(viewLifecycleOwner) { filters: Map<String, Set<String>>? ->
            if (filters != null) {
                categoryFilters = filters
            }
            filterBubble?.setTextOrHide(filterCountLabel())
            launch { handlePoiMarkerVisibilities(selectedLevel) }
        }
    }

    /** The number of categories chosen in the selected tab; none gives no label, ten or more "9+". */
    private fun filterCountLabel(): String? {
        // Example: category "a" with three chosen ids gives "3", and twelve chosen ids give "9+".
        // With no category selected the count is 0, so null is handed to setTextOrHide.
        val count = selectedPoiCategory?.let { categoryFilters[it]?.size } ?: 0
        return when {
            count <= 0 -> null
            count >= 10 -> "9+"
            else -> count.toString()
        }
    }

    private fun buildLevelButtons(initialLevel: LevelFeature) {
        levelButtons.clear()
        // With one level the method returns before selectLevel, so no level job starts here and
        // selectedLevel keeps the value from resolveInitialLevel.
        if (solraRixData.levels.size == 1) {
            // no switcher for a single level
            return
        }
        for ((index, level) in solraRixData.levels.withIndex()) {
            // The first button gets the top layout, the last one the bottom layout, and the rest
            // the middle layout. For example, three levels give top, middle, bottom, and two
            // levels give top, bottom.
            val layoutResource = if (index == 0) {
                R.layout.level_button_top
            } else if (index == solraRixData.levels.size - 1) {
                R.layout.level_button_bottom
            } else {
                R.layout.level_button_middle
            }
            val button = layoutInflater.inflate(layoutResource, levelSwitcherLayout, false) as RadioButton
            button.tag = level.id
            button.text = level.feature.properties.shortName
            button.setOnClickListener { selectLevel(level.id) }
            button.isChecked = button.tag == level.id
            levelButtons[level.id] = button
            levelSwitcherLayout.addView(button)
        }
        // Selecting the initial level also checks its button and starts the layer swap.
        selectLevel(initialLevel.id)
    }

    private fun selectLevel(levelId: String) {
        // An unknown level id is ignored. A floor number from location data with no matching level
        // therefore changes nothing.
        val level = solraRixData.levels.firstOrNull { it.id == levelId } ?: return
        selectedLevel = level
        // In survey mode the user's marker is redrawn against the new level, which may remove it
        // or recolor it.
        if (settings.isShowSurvey && hasLocationPermissions()) {
            updateUserLocationMarker()
        }
        updateLevelButtons(levelId)
        runSetLevelJob()
    }

    private fun updateLevelButtons(levelId: String) {
        // Does nothing when the switcher was not built or the id has no button.
        if (levelButtons[levelId] == null) return
        for (button in levelButtons.values) {
            button.isChecked = button.tag == levelId
        }
    }

    private fun setUpPermissionButton() {
        val btnPermissions = viewBinding.btnPermissions
        // The button is shown only while location permissions are missing and planning is enabled.
        // In survey mode, location that is already available leads to the Bluetooth prompt and
        // missing location to the location prompt; other modes use the GPS prompt.
        if (!hasLocationPermissions() && settings.isPlanningEnabled) {
            btnPermissions.makeVisible()
            val textRes = if (settings.isShowSurvey) {
                if (permissionHelper.isLocationAvailable(activity)) {
                    R.string.solrarix_permissions_bluetooth
                } else {
                    R.string.solrarix_permissions_location
                }
            } else {
                R.string.solrarix_permissions_gps
            }
            btnPermissions.text = resString(textRes)
        } else {
            btnPermissions.makeGone()
        }
    }

    // ----- geo fencing -----

    private fun observeGeoFencing() {
        // Survey mode only. Every state with a user location is drawn until the view lifecycle
        // scope ends.
        if (!settings.isShowSurvey) return
        viewLifecycleOwner.lifecycleScope.launch {
            application.geoFencingController.get().state.collect { state ->
                state.userLocation?.let { showUserLocation(it) }
            }
        }
    }

    private fun observeViewEffects() {
        if (!settings.isShowSurvey) return
        viewLifecycleOwner.lifecycleScope.launch {
            application.geoFencingController.get().geoFenceEventsFlow.collect { event ->
                if (event is GeoFenceEventData.FocusLocation && this@GMSolraRixFragment::googleMap.isInitialized) {
                    val target = LatLng(event.location.latitude, event.location.longitude)
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(target, 17.5f))
                }
            }
        }
    }

    private fun updateUserLocationMarker() {
        // Reads the controller's current state value once instead of collecting the flow.
        val userLocation = application.geoFencingController.get().state.value.userLocation
        if (userLocation != null) {
            showUserLocation(userLocation)
        }
    }

    private fun showUserLocation(userLocation: UserLocation) {
        // Location updates are ignored until both the map and a level exist. After that, each one
        // refreshes the permission button and, right after the user accepts, moves the camera to
        // the user once.
        if (this::googleMap.isInitialized && this::selectedLevel.isInitialized) {
            setUpPermissionButton()
            if (pendingLocationPermission == true) {
                showIndoorLocation()
                pendingLocationPermission = null
            }
            drawUserLocation(
                LatLng(userLocation.latitude, userLocation.longitude),
                userLocation.accuracy,
                userLocation.bearing,
                userLocation.floorLevel,
                userLocation.source
            )
        }
    }

    private fun drawUserLocation(position: LatLng, radius: Double, bearing: Double, level: Int?, source: String?) {
        // A position on another level is removed and not drawn, unless debug mode is on. In debug
        // mode it is drawn with the other-level colors and icon.
        val onOtherLevel = isOnOtherLevel(level)
        if (onOtherLevel && !isDebugModeActive) return

        val fillColorRes = if (onOtherLevel) R.color.user_location_fill_other_level else R.color.user_location_fill
        val strokeColorRes = if (onOtherLevel) R.color.user_location_stroke_other_level else R.color.user_location_stroke
        val iconRes = if (onOtherLevel) R.drawable.ic_user_location_other_level else R.drawable.ic_user_location

        val circle = userLocationCircle
        if (circle == null) {
            // The accuracy value becomes the circle radius, which Google Maps takes in meters. The
            // circle sits at z-index 100, like the stand highlight.
            userLocationCircle = googleMap.addCircle(
                CircleOptions()
                    .center(position)
                    .radius(radius)
                    .fillColor(ContextCompat.getColor(activity, fillColorRes))
                    .strokeColor(ContextCompat.getColor(activity, strokeColorRes))
                    .zIndex(100f)
                    .visible(true)
                    .strokeWidth(2.5f)
            )
            // A flat marker centered on the position. Its rotation follows the bearing, so it
            // turns with the map.
            userLocationMarker = googleMap.addMarker(
                MarkerOptions()
                    .position(position)
                    .icon(bitmapDescriptorFromDrawable(iconRes))
                    .anchor(0.5f, 0.5f)
                    .rotation(bearing.toFloat())
                    .flat(true)
            )
            if (isDebugModeActive) {
                val iconGenerator = IconGenerator(context)
                iconGenerator.setColor(Color.WHITE)
                iconGenerator.setContentPadding(4, 2, 4, 2)
                iconGenerator.setTextAppearance(R.style.DebugLocationText)
                val bitmap = iconGenerator.makeIcon("Level: ${level ?: "?"} | Source: $source")
                // The debug label's anchor lies below the image (1.75 heights), so the label is
                // drawn above the location icon.
                userLocationDebugMarker = googleMap.addMarker(
                    MarkerOptions()
                        .position(position)
                        .anchor(0.5f, 1.75f)
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                )
            }
        } else {
            // Later calls move the existing overlays instead of creating new ones. Outside debug
            // mode only same-level positions reach this point, so colors and icon only need
            // resetting in debug mode.
            userLocationCircle?.center = position
            userLocationCircle?.radius = radius
            userLocationMarker?.position = position
            userLocationMarker?.rotation = bearing.toFloat()
            userLocationDebugMarker?.position = position
            if (isDebugModeActive) {
                userLocationCircle?.fillColor = ContextCompat.getColor(activity, fillColorRes)
                userLocationCircle?.strokeColor = ContextCompat.getColor(activity, strokeColorRes)
                userLocationMarker?.setIcon(bitmapDescriptorFromDrawable(iconRes))
            }
        }
    }

    /** Removes the location markers when the user is on another level than the selected one. */
    private fun isOnOtherLevel(level: Int?): Boolean {
        // The floor number is compared as text with the level id. A null floor counts as the
        // selected level. For example, floor 1 against level id "0" removes the markers and
        // returns true.
        if (level != null && level.toString() != selectedLevel.id) {
            removeUserLocationMarkers()
            return true
        }
        return false
    }

    private fun removeUserLocationMarkers() {
        // Resetting the references to null makes the next drawUserLocation build fresh overlays.
        userLocationCircle?.remove()
        userLocationMarker?.remove()
        userLocationDebugMarker?.remove()
        userLocationCircle = null
        userLocationMarker = null
        userLocationDebugMarker = null
    }

    private fun bitmapDescriptorFromDrawable(resId: Int): BitmapDescriptor? {
        // Draws the drawable at its intrinsic size into an ARGB bitmap. A missing resource gives
        // null, and the marker then has no custom icon.
        val drawable = ContextCompat.getDrawable(activity, resId) ?: return null
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        drawable.draw(Canvas(bitmap))
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    // ----- location permissions -----

    private fun hasLocationPermissions(): Boolean {
        // True only if every entry of permissionList is granted.
        return permissionList
            .map { item -> permissionHelper.isPermissionGranted(activity, item.permissionType) }
            .all { it }
    }

    @SuppressLint("MissingPermission")
    private fun updateLocationLayer() {
        val locationPermissionGranted = hasLocationPermissions()
        // With geofencing, the built-in location dot is switched off and the fragment's own marker
        // is drawn, unless permission and location availability are both missing. Without
        // geofencing, the built-in dot follows the permission state, and a just-accepted
        // permission triggers a single GPS jump.
        if (isGeoFenceFeatureEnabled.isEnabled) {
            googleMap.isMyLocationEnabled = false
            if (!locationPermissionGranted && !permissionHelper.isLocationAvailable(activity)) {
                return
            }
            updateUserLocationMarker()
        } else {
            googleMap.isMyLocationEnabled = locationPermissionGranted
            if (pendingLocationPermission == true && locationPermissionGranted) {
                showGpsLocation()
                pendingLocationPermission = null
            }
        }
    }

    private fun requestLocationPermissionIfNeeded() {
        // Prompts automatically at most once, tracked by a stored flag that is set before the
        // dialog shows. The prompt needs the feature enabled, the current time inside the current
        // topic's date range (both ends included) and missing permissions.
        if (!settings.isLocationPermissionRequestEnabled) return
        val now = Date()
        val topic = topicManager.findCurrentTopic()
        if (!(topic.firstDate <= now && now <= topic.lastDate)) return
        if (hasLocationPermissions()) return
        if (preferences().getBoolean("locationPermissionAlreadyRequested", false)) return
        preferences().edit().putBoolean("locationPermissionAlreadyRequested", true).apply()
        showPermissionDialog()
    }

    private fun showPermissionDialog() {
        // The coordinator is shown on the activity's fragment manager, where
        // fragmentAttachListener hooks in this fragment's callback.
        val supportFragmentManager = contextProvider.activity!!.supportFragmentManager
        PermissionCoordinatorFragment.show(supportFragmentManager, permissionList)
    }

    private fun showIndoorLocation() {
        // Without a known indoor position nothing happens. Outside the venue a toast is shown,
        // except in debug mode. Otherwise the camera moves to the user and the level switches to
        // the user's floor, if a floor is known.
        val userLocation = application.geoFencingController.get().state.value.userLocation ?: return
        if (!isDebugMode && !isInVenue(userLocation.latitude, userLocation.longitude)) {
            showOutOfVenueToast()
        } else {
            moveCameraTo(userLocation.latitude, userLocation.longitude)
            val level = userLocation.floorLevel
            if (level != null) {
                selectLevel(level.toString())
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun showGpsLocation() {
        // The fused client's last location can be null, for example when no fix is cached. That
        // case is only logged.
        fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
            if (location == null) {
                Log.e("GMSolraRix", "showGpsLocation() location is null")
                return@addOnSuccessListener
            }
            if (!isDebugMode && !isInVenue(location.latitude, location.longitude)) {
                showOutOfVenueToast()
            } else {
                moveCameraTo(location.latitude, location.longitude)
            }
        }
    }

    private fun isInVenue(latitude: Double, longitude: Double): Boolean {
        // Tests the rectangular venue bounds from onMapReady, not the exact shape of the venue.
        return venueBounds.contains(LatLng(latitude, longitude))
    }

    private fun showOutOfVenueToast() {
        Toast.makeText(context, R.string.solrarix_outside_venue, Toast.LENGTH_LONG).show()
    }

    // ----- camera -----

    private fun moveCameraTo(latitude: Double, longitude: Double) {
        // zoom in to at least level 18
        val zoom = if (googleMap.cameraPosition.zoom < 18f) 18f else googleMap.cameraPosition.zoom
        // Examples: zoom 16 becomes 18, and zoom 19.5 stays 19.5.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), zoom))
    }

    private fun zoomToPolygon(polygon: Polygon) {
        val map = googleMap
        // Scrolling is blocked during the 800 ms animation. The callback turns it back on whether
        // the animation finishes or is cancelled.
        map.uiSettings.isScrollGesturesEnabled = false
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsOf(polygon), CAMERA_ZOOM_PADDING_PX), 800, createAnimationCallback(map))
    }

    private fun zoomToLocation(location: LatLng) {
        val map = googleMap
        map.uiSettings.isScrollGesturesEnabled = false
        // Zooms to three levels below the map's maximum zoom.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(location, map.maxZoomLevel - 3), 800, createAnimationCallback(map))
    }

    private fun zoomToPosition(position: GeoPosition) {
        zoomToLocation(LatLng(position.latitude, position.longitude))
    }

    private fun createAnimationCallback(map: GoogleMap): GoogleMap.CancelableCallback =
        object : GoogleMap.CancelableCallback {
            override fun onFinish() {
                map.uiSettings.isScrollGesturesEnabled = true
            }

            override fun onCancel() {
                map.uiSettings.isScrollGesturesEnabled = true
            }
        }

    /**
     * The rectangle spans from the top-left corner to the screen x of the visible region's
     * near-right corner and down to the top of the bottom sheet, which is the map area the sheet
     * does not cover.
     */
    private fun computeVisibleRect(map: GoogleMap): Rect {
        val projection = map.projection
        val point = projection.toScreenLocation(projection.visibleRegion.nearRight)
        return Rect(0, 0, point.x, bottomSheet.top)
    }

    private fun boundsOf(polygon: Polygon): LatLngBounds {
        // LatLngBounds.Builder.build fails when nothing was included, so a polygon needs at least
        // one point.
        return LatLngBounds.builder().run {
            polygon.points.forEach { include(it) }
            build()
        }
    }

    private fun boundsOf(polygons: List<PolygonOptions>): LatLngBounds {
        return LatLngBounds.builder().run {
            polygons.forEach { polygon ->
                polygon.points.forEach { include(it) }
            }
            build()
        }
    }

    /** Lowest zoom level at which every given hall fits on screen. */
    private fun computeIconZoomThreshold(map: GoogleMap, halls: Set<HallData>): Float {
        // An empty hall set returns the minimum zoom, so isBelowIconZoom never holds and the
        // detail layers always show.
        if (halls.isEmpty()) return map.minZoomLevel
        val cameraPosition = map.cameraPosition
        var zoom = map.maxZoomLevel
        // Each hall is fitted with an instant camera move and the smallest resulting zoom is kept.
        // For example, fits at 18.2 and 17.6 give 17.6. The saved position is then restored.
        for (hall in halls) {
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsOf(hall.getPolygons()), CAMERA_ZOOM_PADDING_PX))
            zoom = min(zoom, map.cameraPosition.zoom)
        }
        map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
        return zoom
    }

    private fun isBelowIconZoom(): Boolean {
        return googleMap.cameraPosition.zoom < iconZoomThreshold
    }

    private fun findVisibleHalls(map: GoogleMap, level: LevelFeature): List<HallData> {
        val visibleBounds = map.projection.visibleRegion.latLngBounds
        // A hall counts as visible when its polygons' bounding box overlaps the viewport bounds.
        // The test uses boxes, not exact shapes.
        return solraRixData.hallsByLevel.getByLevel(level).filter { intersects(boundsOf(it.getPolygons()), visibleBounds) }
    }

    /**
     * Compares closed intervals on both axes, so touching edges count. For example, latitudes 1..2
     * and 2..3 overlap.
     */
    private fun intersects(a: LatLngBounds, b: LatLngBounds): Boolean =
        a.southwest.latitude <= b.northeast.latitude && b.southwest.latitude <= a.northeast.latitude &&
            a.southwest.longitude <= b.northeast.longitude && b.southwest.longitude <= a.northeast.longitude

    private fun findHallAtCameraTarget(map: GoogleMap, level: LevelFeature): HallData? {
        val target = map.cameraPosition.target
        // Returns the first hall whose bounding box contains the camera center, in the level's
        // order, or null when none does.
        return solraRixData.hallsByLevel.getByLevel(level).firstOrNull { boundsOf(it.getPolygons()).contains(target) }
    }

    private fun setMapListeners(map: GoogleMap) {
        // Called every time a visibility job completes, so the map's click, polygon and marker
        // listeners always point to this fragment.
        map.setOnMapClickListener(this)
        map.setOnPolygonClickListener(this)
        map.setOnMarkerClickListener(this)
    }

    // ----- selection -----

    private fun focusOnInitialItem() {
        val standId = standId
        val hallId = hallId
        val poiId = poiId
        // Priority is stand, then hall, then POI. Ids with no matching item are ignored without a
        // message.
        if (standId != null) {
            solraRixData.standsById[standId]?.let { focusOnMapItem(it) }
        } else if (hallId != null) {
            solraRixData.hallsById[hallId]?.let { focusOnMapItem(it) }
        } else if (poiId != null) {
            solraRixData.poisById[poiId]?.let { focusOnMapItem(it) }
        }
    }

    /**
     * A stand zooms to its display point. A hall zooms to its polygon only if that polygon is
     * currently held by polygonManager. Any other item type does nothing.
     */
    private fun focusOnMapItem(item: VenueInfo): Unit? = when (item) {
        is StandFeature -> zoomToPosition(item.feature.properties.displayPoint)
        is HallData -> polygonManager.findPolygon(item.id)?.let { zoomToPolygon(it) }
        is Poi -> zoomToLocation(item.feature.position)
        else -> null
    }

    /**
     * The default keeps standId. The polygon-removed listener relies on this: when the stand's
     * polygon is added again, the added listener reselects it.
     */
    private fun removeStandSelection(resetStandId: Boolean = false) {
        setSelectedPolygon(null)
        if (resetStandId) {
            standId = null
        }
    }

    private fun setSelectedPolygon(value: Pair<Polygon, StandFeature>?) {
        // The old highlight always leaves the map. The sheet is hidden only when the selection is
        // cleared, not when it is replaced.
        selectedPolygon?.first?.remove()
        if (value == null) {
            bottomSheet.hide()
        }
        selectedPolygon = value
    }

    private fun createPolygonAddedListener(): (MapOverlay<*>, Polygon, Boolean) -> Unit = { mapItem, polygon, isUpdate ->
        if (!isUpdate && mapItem.id == standId && mapItem is StandFeature) {
            onPolygonClick(polygon)
        }
    }

    private fun createPolygonRemovedListener(): (MapOverlay<*>) -> Unit = { mapItem ->
        if (selectedPolygon?.second == mapItem) {
            removeStandSelection()
        }
    }

    private fun showStandPreview(stand: StandFeature?) {
        // A null stand is ignored. Otherwise the sheet shows a titled entity page for the stand
        // with a count subtitle, and the filter sheet is hidden.
        if (stand == null) return
        val template = resString(R.string.hall_preview_title_template)
        val title = String.format(template, stand.feature.properties.name)
        bottomSheet.pageItem = (
            pageManager.entityListPageItemBuilder
                .setIds(stand.id)
                .withTitle(title)
                .withDescription(buildStandSubtitle(stand.id))
                .build()
        )
        BottomSheetBehavior.from(viewBinding.composeHost).state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun buildStandSubtitle(standId: String): String {
        // Runs three Realm queries on the calling thread. They find exhibitor items on this stand,
        // content whose location links to the stand, and custom entities whose detail page section
        // parts link to it.
        val realm = activity.realm
        val standBindings = realm.where(ExhibitorItem::class.java)
            .equalTo(RealmUtils.joinPath("stand", "realmId"), standId)
            .findAll()
        val actionType = LinkType.STAND_LINK
        val eventDates = realm.where(RealmContent::class.java)
            .equalTo(RealmUtils.joinPath("location", "actionTypeName"), actionType.name)
            .equalTo(RealmUtils.joinPath("location", "actionParams"), standId)
            .findAll()
        val customEntities = realm.where(CustomEntity::class.java)
            .equalTo(RealmUtils.joinPath("detailPage", "sections", "sectionParts", "actionTypeName"), actionType.name)
            .equalTo(RealmUtils.joinPath("detailPage", "sections", "sectionParts", "actionParam"), standId)
            .findAll()
        // Empty counts are left out and the rest are joined with ", ". For example, two
        // exhibitors, no events and one entry give the two plural strings for 2 and 1.
        return joinNonNull(
            ", ",
            if (standBindings.isEmpty()) null else resQuantityString(R.plurals.exhibitor_count, standBindings.size),
            if (eventDates.isEmpty()) null else resQuantityString(R.plurals.event_count, eventDates.size),
            if (!customEntities.isEmpty()) resQuantityString(R.plurals.entry_count, customEntities.size) else null
        )
    }

    private fun showPoiSheet(poi: Poi) {
        val json = poi.feature.properties
        val name = json.name.text
        // The sheet title and subtitle come from the POI name and group name.
        bottomSheet.title = name
        bottomSheet.subtitle = json.group.name.text
        val sheet: BottomSheet = bottomSheet
        // The POI's organization, event and event-date id lists are handed to the builder methods
        // as written. Links become the page's items.
        val pageBuilder = pageManager.poiDetailPageItemBuilder
            .setName(name)
            .setGroupName(json.group.name.text)
            .setSubtitle(json.text?.text)
            .setTitles(json.organizationIds)
            .setIds(json.eventIds)
            .setCategories(json.eventDateIds)
        val links = json.links
        sheet.pageItem = pageBuilder.setItems(if (links != null) toLinkItems(links) else null).build()
        // The sheet is collapsed to show the POI, and the filter sheet is hidden.
        bottomSheet.collapse()
        BottomSheetBehavior.from(viewBinding.composeHost).state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun toLinkItems(links: List<LinkJson>): List<Link> {
        // Links missing a target or a title are dropped. A missing type defaults to "url".
        return links.filter { it.target != null && it.title != null }.map { link ->
            Link().apply {
                type = link.type ?: "url"
                text = link.title
                url = link.target
            }
        }
    }

    // ----- levels -----

    private fun resolveInitialLevel(): LevelFeature {
        val standId = standId
        // The stand's hall wins over the hallId argument. findLevelForHall never returns null, so
        // any known hall id ends the search here, falling back to the first level if needed.
        val hallId = if (standId != null) {
            solraRixData.standsById[standId]?.feature?.properties?.hallId ?: this.hallId
        } else {
            this.hallId
        }
        val level = if (hallId != null) findLevelForHall(hallId) else null
        if (level != null) return level

        // Only without a hall id: with geofencing, the user's current floor is used when it
        // matches a level id. Otherwise the first level is used. levels must not be empty.
        if (isGeoFenceFeatureEnabled.isEnabled) {
            val userLocation = application.geoFencingController.get().state.value.userLocation
            val levelId = userLocation?.floorLevel?.toString()
            val userLevel = solraRixData.levels.firstOrNull { it.id == levelId }
            if (userLevel != null) return userLevel
        }
        return solraRixData.levels.first()
    }

    private fun findLevelForHall(hallId: String): LevelFeature {
        val data = solraRixData
        // A hall without a level id, or with a level id that matches no level, falls back to the
        // first level with a warning.
        val levelId = data.hallsById[hallId]?.feature?.properties?.levelId
        if (levelId != null) {
            data.levelsById[levelId]?.let { return it }
        }
        val level = data.levels.first()
        Log.w("GMSolraRix", "no valid level for hall id '$hallId' found, returning ground floor")
        return level
    }

    private fun runSetLevelJob() {
        setLevelJob?.cancel()
        // The level to show is read when the job starts, so the job uses the level that was
        // current at launch.
        setLevelJob = launch { setMapItemsForLevel(selectedLevel) }
    }

    private suspend fun setMapItemsForLevel(level: LevelFeature): Unit? = coroutineScope {
        // First the layers of every other level are removed. Then an immediate forced pass runs
        // for the new level. The method waits for the scheduling job and also for the update job,
        // which runs in the fragment scope and is not a child of it.
        val otherLevels = solraRixData.levels.filter { it != level }
        coroutineScope { removeLayersOfLevels(otherLevels) }
        runVisibilityJobScheduler(level, 0L, true).join()
        visibilityUpdateJob?.join()
    }

    private suspend fun removeLayersOfLevels(levels: List<LevelFeature>) {
        coroutineScope {
            // The running update is stopped first, so it cannot re-add items of an old level. The
            // five removals then run in parallel, and the function returns only when all have
            // finished.
            visibilityUpdateJob?.cancelAndJoin()
            launch { levels.forEach { polygonManager.removePolygons(solraRixData.stands.getByLevel(it)) } }
            launch { levels.forEach { polygonManager.removePolygons(solraRixData.units.getByLevel(it)) } }
            launch { levels.forEach { mapMarkerManager.hideMarkers(solraRixData.stands.getByLevel(it)) } }
            launch { levels.forEach { mapMarkerManager.hideMarkers(solraRixData.pois.getByLevel(it)) } }
            launch { levels.forEach { standLogoManager.hideLogos(solraRixData.stands.getByLevel(it)) } }
        }
    }

    // ----- visibilities -----

    private fun CoroutineScope.runVisibilityJobScheduler(
        level: LevelFeature,
        delayMillis: Long = 100L,
        force: Boolean = false,
        condition: ((List<HallData>) -> Boolean)? = null
    ): Job {
        // A non-forced call while a pass is pending gets that pass back, so a burst of camera
        // idles becomes one pass. A forced call cancels it and schedules a new one.
        val currentJob = visibilityJob
        if (currentJob != null && !force) return currentJob
        isDebouncing = delayMillis > 0L
        currentJob?.cancel()
        val job = scheduleVisibilityJob(level, delayMillis, condition)
        visibilityJob = job
        // On completion or cancellation the job reference is cleared and the map listeners are
        // attached again.
        job.invokeOnCompletion {
            visibilityJob = null
            setMapListeners(googleMap)
        }
        return job
    }

    private fun CoroutineScope.scheduleVisibilityJob(
        level: LevelFeature,
        delayMillis: Long,
        condition: ((List<HallData>) -> Boolean)?
    ): Job = launch {
        // The loop waits the delay while the flag is set. The flag is cleared before each wait, so
        // one scheduling gives one delay.
        while (isDebouncing) {
            isDebouncing = false
            delay(delayMillis)
        }
        val visible = findVisibleHalls(googleMap, level)
        // A rejecting condition ends the pass before any snapshot or layer changes.
        if (condition != null && !condition(visible)) return@launch
        visibilityUpdateJob?.cancelAndJoin()
        visibleHalls = visible
        lastZoom = googleMap.cameraPosition.zoom
        lastBearing = googleMap.cameraPosition.bearing
        // Hidden halls are the level's halls outside the viewport. Their stands, units and logos
        // are removed, and their hall label markers are shown.
        val hiddenHalls = solraRixData.hallsByLevel.getByLevel(level).filter { !visible.contains(it) }.toSet()
        // Launched in the fragment scope, so the scheduling job can finish and free the scheduler
        // while the update runs. The next pass cancels and joins this job before starting its own.
        visibilityUpdateJob = this@GMSolraRixFragment.launch {
            handlePolygonVisibilities(level, visible, hiddenHalls)
            handleTextMarkerVisibilities(level, visible, hiddenHalls)
            handleLogoVisibilities(level, visible, hiddenHalls)
            handlePoiMarkerVisibilities(level)
        }
    }

    internal suspend fun handlePolygonVisibilities(level: LevelFeature, visible: List<HallData>, hidden: Set<HallData>) {
        // Below the threshold only the hall overview remains: every stand and unit polygon of the
        // level goes. Above it, hidden halls lose their polygons and visible halls gain them.
        if (isBelowIconZoom()) {
            polygonManager.removePolygons(solraRixData.stands.getByLevel(level))
            polygonManager.removePolygons(solraRixData.units.getByLevel(level))
            return
        }
        polygonManager.removePolygons(solraRixData.stands.getByHalls(hidden))
        polygonManager.removePolygons(solraRixData.units.getByHalls(hidden))
        for (hall in visible) {
            polygonManager.addPolygons(solraRixData.stands.getByHall(hall))
            polygonManager.addPolygons(solraRixData.units.getByHall(hall))
        }
    }

    private suspend fun handleTextMarkerVisibilities(level: LevelFeature, visible: List<HallData>, hidden: Set<HallData>) {
        // Below the threshold, stand markers are hidden and every hall label of the level is shown
        // fully opaque.
        if (isBelowIconZoom()) {
            mapMarkerManager.hideMarkers(solraRixData.stands.getByLevel(level))
            mapMarkerManager.showMarkers(solraRixData.hallsByLevel.getByLevel(level)) { marker -> marker.alpha = 1f }
            return
        }
        mapMarkerManager.hideMarkers(solraRixData.stands.getByHalls(hidden))
        // Above the threshold, hidden halls show their label markers. Visible halls hide their
        // label and show their stand markers instead.
        mapMarkerManager.showMarkers(hidden) { marker -> marker.alpha = 1f }
        for (hall in visible) {
            mapMarkerManager.hideMarker(hall)
            handleStandMarkerVisibilities(hall)
        }
    }

    private suspend fun handleStandMarkerVisibilities(hall: HallData) {
        // In normal mode, at maximum zoom every stand marker just shown is set fully opaque and no
        // refresh follows. Below maximum zoom the markers are refreshed. When the flag is set,
        // show and refresh run on the Main dispatcher.
        if (!debugModeFlag) {
            val markers = ArrayList<Marker>()
            mapMarkerManager.showMarkers(solraRixData.stands.getByHall(hall)) { marker -> markers.add(marker) }
            if (googleMap.cameraPosition.zoom == googleMap.maxZoomLevel) {
                for (marker in markers) {
                    marker.alpha = 1f
                }
                return
            }
            mapMarkerManager.refreshMarkers(solraRixData.stands.getByHall(hall))
            return
        }
        val stands = solraRixData.stands.getByHall(hall)
        withContext(Dispatchers.Main) { mapMarkerManager.showMarkers(stands) { } }
        val standsInHall = solraRixData.stands.getByHall(hall)
        withContext(Dispatchers.Main) { mapMarkerManager.refreshMarkers(standsInHall) }
    }

    private suspend fun handlePoiMarkerVisibilities(level: LevelFeature) {
        // When the flag is set, every POI marker of the level is hidden.
        if (debugModeFlag) {
            mapMarkerManager.hideMarkers(solraRixData.pois.getByLevel(level))
            return
        }
        // The filter is the set of ids chosen for the selected category, or the category itself if
        // none were chosen. With no category it is empty. Examples: "a" with {b, c} gives {b, c},
        // and "a" with no choices gives {a}.
        val filter: Set<String> = selectedPoiCategory?.let { category ->
            categoryFilters[category]?.takeIf { it.isNotEmpty() } ?: setOf(category)
        } ?: emptySet()
        applyCategoryFilter(solraRixData.pois.getByLevel(level), filter)
        for (poi in solraRixData.pois.getByLevel(level)) {
            // With an empty filter every POI is shown, so highlight flags left over from an
            // earlier filter have no effect.
            if (!poi.isHighlighted && filter.isNotEmpty()) {
                mapMarkerManager.hideMarker(poi)
            } else {
                // The two show calls set the marker visible and fully opaque.
                withContext(Dispatchers.Main) {
                    mapMarkerManager.showMarkers(setOf(poi)) { marker -> marker.isVisible = true }
                }
                withContext(Dispatchers.Main) {
                    mapMarkerManager.showMarkers(setOf(poi)) { marker -> marker.alpha = 1f }
                }
            }
        }
        mapMarkerManager.refreshMarkers(solraRixData.pois.getByLevel(level))
    }

    private suspend fun handleLogoVisibilities(level: LevelFeature, visible: List<HallData>, hidden: Set<HallData>) {
        // Below the threshold every stand logo of the level is hidden. Above it, logos of hidden
        // halls go and logos of visible halls are shown.
        if (isBelowIconZoom()) {
            standLogoManager.hideLogos(solraRixData.stands.getByLevel(level))
            return
        }
        standLogoManager.hideLogos(solraRixData.stands.getByHalls(hidden))
        for (hall in visible) {
            standLogoManager.showLogos(solraRixData.stands.getByHall(hall))
        }
    }

    /** Marks every POI that belongs to one of the given categories (or their sub categories). */
    private fun applyCategoryFilter(pois: Set<Poi>, filterIds: Set<String>) {
        // An empty filter leaves every highlight flag unchanged.
        if (filterIds.isEmpty()) return
        for (poi in pois) {
            val categories = poi.feature.properties.group.categories
            // A POI matches if any of its categories, or any ancestor of one, is in the filter.
            // For example, a POI in "c" with parent "b" and grandparent "a" matches the filter
            // {a}. A POI without categories never matches.
            poi.isHighlighted = categories != null &&
                categories.flatMap { flattenCategory(it) }.any { filterIds.contains(it.id) }
        }
    }

    private fun updateIconMarkers() {
        // Reloads icons for halls and stands. Then it refreshes either the level's hall markers
        // (overview zoom) or the stands of the hall under the camera center. Other markers keep
        // their icons until a later refresh.
        launch {
            solraRixDataManager.loadIcons(solraRixData.hallsByLevel + solraRixData.stands)
            if (isBelowIconZoom()) {
                val halls = solraRixData.hallsByLevel.getByLevel(selectedLevel)
                withContext(Dispatchers.Main) { mapMarkerManager.refreshMarkers(halls) }
            } else {
                val hall = findHallAtCameraTarget(googleMap, selectedLevel)
                if (hall != null) {
                    val stands = solraRixData.stands.getByHall(hall)
                    withContext(Dispatchers.Main) { mapMarkerManager.refreshMarkers(stands) }
                }
            }
        }
    }

    // ----- categories -----

    private fun flattenCategory(category: PoiCategoryJson): List<PoiCategoryJson> {
        // Returns the category followed by its ancestors up to the root, for example [c, b, a].
        val all = ArrayList<PoiCategoryJson>()
        all.add(category)
        val parent = category.parent
        if (parent != null) {
            all.addAll(flattenCategory(parent))
        }
        return all
    }

    private fun rootCategory(category: PoiCategoryJson): PoiCategoryJson {
        // Follows parent links up to the topmost ancestor. A category without a parent is its own
        // root.
        val parent = category.parent ?: return category
        return rootCategory(parent)
    }

    private fun collectCategories(): List<PoiCategoryJson> {
        // Collects only categories attached directly to POIs, without duplicates and sorted by
        // display name. Parents appear only if a POI uses them directly.
        return solraRixData.pois
            .mapNotNull { it.feature.properties.group.categories }
            .flatten()
            .distinct()
            .sortedWith(compareBy { it.name.text })
    }

    private fun collectRootCategories(): List<PoiCategoryJson> {
        // The LinkedHashSet merges POIs that share a root. The result is sorted by display name,
        // which sets the tab order.
        val rootCategories = LinkedHashSet<PoiCategoryJson>()
        for (poi in solraRixData.pois) {
            val categories = poi.feature.properties.group.categories
            if (categories != null) {
                for (category in categories) {
                    rootCategories.add(rootCategory(category))
                }
            }
        }
        return rootCategories.sortedWith(compareBy { it.name.text })
    }
}
