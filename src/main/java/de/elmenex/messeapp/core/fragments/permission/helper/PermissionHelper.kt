/*
 * Groups several injected permission collaborators behind one object: most public methods pass
 * their arguments straight to one of them and return its answer. trackPermissions also keeps a
 * one-letter state for location, bluetooth and notification in preferences. It compares a
 * signature of those stored states taken before and after updating them, and notifies
 * AnalyticsTracker when the signature changed or the initialized flag is still unset. As a
 * DefaultLifecycleObserver it runs the assisted resumeAction on every resume and drops it on
 * destroy, so both only happen once the helper is added to a lifecycle.
 */
package de.elmenex.messeapp.core.fragments.permission.helper

import android.app.Activity
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.fragments.permission.model.PermissionCoordinatorItem
import de.elmenex.messeapp.core.fragments.permission.model.PermissionType
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.OptionalValue
import permission.PermissionCoordinator
import permission.PermissionStatusChecker
import app.permission3.PermissionItem2
import app.permission3.PermissionResult
import app.permission2.PermissionChecker
import app.permission2.PermissionRequester
import app.permission4.ForegroundLocationCheck
import app.permission4.PermissionGrantChecker
import app.permission4.RequiredPermissions
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class PermissionHelper @AssistedInject constructor(
    private val permissionsGrantedHelper: PermissionChecker,
    private val permissionResultMapper: PermissionStatusChecker,
    private val shouldShowPermission: PermissionGrantChecker,
    private val getPermissions: RequiredPermissions,
    private val permissionFragmentTypeDataListMapper: PermissionCoordinator,
    private val permissionHandler: PermissionRequester,
    private val isForegroundLocationPermissionRequired: ForegroundLocationCheck,
    @Assisted private var resumeAction: (() -> Unit)?
) : DefaultLifecycleObserver {

    /**
     * Each constant carries the string stored in preferences, and buildTrackingSignature joins
     * three of them, so ALLOWED, ALLOWED_WHEN_IN_USE and UNKNOWN give "AUN".
     */
    enum class TrackingState(val trackingValue: String) {
        DENIED("D"), ALLOWED("A"), ALLOWED_WHEN_IN_USE("U"), UNKNOWN("N")
    }

    fun isPermissionGranted(context: Context, permissionType: PermissionType): Boolean {
        return permissionsGrantedHelper.isGranted(context, permissionType)
    }

    fun mapPermissionResults(context: Context, permissionTypes: List<PermissionCoordinatorItem>): List<PermissionItem2> {
        return permissionFragmentTypeDataListMapper.createItems(context, permissionTypes)
    }

    fun getRequiredPermissions(context: Context, permissionType: PermissionType): List<String> {
        return getPermissions.getRequiredPermissions(context, permissionType)
    }

    fun requestCalendarPermission(onAcceptAction: (() -> Unit)) {
        permissionHandler.requestCalendarPermission(onAcceptAction)
    }

    fun requestContactPermission(onAcceptAction: (() -> Unit)) {
        permissionHandler.requestContactPermission(onAcceptAction)
    }

    /**
     * The nullable result of the checker is returned as is; this method is a separate query, not
     * the negation of isBluetoothEnabled.
     */
    fun isBluetoothDisabled(context: Context): Boolean? {
        return permissionsGrantedHelper.isBluetoothDisabled(context)
    }

    fun isBluetoothEnabled(context: Context): Boolean {
        return permissionsGrantedHelper.isBluetoothEnabled(context)
    }

    /**
     * True exactly when the foreground location check reports nothing missing.
     */
    fun isLocationAvailable(context: Context): Boolean {
        return !isForegroundLocationPermissionRequired.hasMissingLocationPermission(context)
    }

    /**
     * Only returns the status checker's PermissionResult for this activity, type and cancelable
     * flag.
     */
    fun createPermissionDialog(
        activity: Activity,
        permissionType: PermissionType,
        cancelable: Boolean
    ): PermissionResult {
        return permissionResultMapper.checkPermission(activity, permissionType, cancelable)
    }

    /**
     * True when the grant checker finds any listed item whose permission is missing.
     */
    fun shouldShowPermissionRationale(context: Context, requestPermissions: List<PermissionCoordinatorItem>): Boolean {
        return shouldShowPermission.hasAnyPermissionMissing(context, requestPermissions)
    }

    fun shouldShowRationale(activity: Activity, permissionType: PermissionType): Boolean {
        return permissionResultMapper.shouldShowRationale(activity, permissionType)
    }

    /**
     * Clearing the callback releases the lambda, so later onResume calls invoke nothing.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        resumeAction = null
    }

    /**
     * Types without a preference key are skipped. With resetDenied, each stored value is first set
     * to "D", so an ungranted permission is then kept as "D" rather than "N". For example,
     * notification never stored and not granted ends as "N" normally, but as "D" with resetDenied.
     */
    fun trackPermissions(
        permissionTypes: List<PermissionType>,
        context: Context,
        resetDenied: Boolean
    ) {
        // Captured before any write so the later comparison sees only changes made by this call.
        val currentSettings = buildTrackingSignature()

        permissionTypes.forEach { permissionType ->
            val key = getPermissionKey(permissionType) ?: return@forEach
            val isGranted = isPermissionGranted(context, permissionType)

            if (resetDenied) {
                saveTrackingValue(key, TrackingState.DENIED.trackingValue)
            }

            updatePermissionTracking(permissionType, context, key, isGranted)
        }

        val newSettings = buildTrackingSignature()
        // The flag is unset before the first report, so the first call reports even when the
        // signature did not change.
        val isInitialized = AppUtils.getPreferences().getBoolean("permissionTrackingInitializedey", false)

        // Report only when a tracked state changed or nothing was reported yet
        if (currentSettings != newSettings || !isInitialized) {
            // The flag is set before reporting, so later calls report only when a stored state
            // changes.
            AppUtils.getPreferences().edit().putBoolean("permissionTrackingInitializedey", true).apply()
            AnalyticsTracker.getInstance().trackPermissionSettings()
        }
    }


    /**
     * Only these three types are tracked, and the keys must match the ones read by
     * buildTrackingSignature.
     */
    private fun getPermissionKey(permissionType: PermissionType): String? {
        return when (permissionType) {
            PermissionType.LOCATION_INDOOR -> "locationKey"
            PermissionType.BLUETOOTH -> "bluetoothKey"
            PermissionType.NOTIFICATION -> "notificationKey"
            else -> null
        }
    }


    /**
     * For types other than indoor location: a granted permission becomes "A". An ungranted one
     * stays "N" when the previous value is absent or "N", and becomes "D" after any other value.
     * For example, a previous "A" followed by a revoked permission gives "D".
     */
    private fun updatePermissionTracking(
        permissionType: PermissionType,
        context: Context,
        key: String,
        isGranted: Boolean
    ) {
        // Indoor location ignores isGranted. It is "A" when background location is not needed and
        // foreground location is available, and "U" when only foreground location is available.
        val trackingValue = if (permissionType == PermissionType.LOCATION_INDOOR) {
            when {
                // isLocationAvailable is queried again on the next branch rather than reused.
                !permissionsGrantedHelper.needsBackgroundLocation(context) && isLocationAvailable(context) -> TrackingState.ALLOWED.trackingValue
                isLocationAvailable(context) -> TrackingState.ALLOWED_WHEN_IN_USE.trackingValue
                else -> {
                    // Same fallback as for other types: "N" stays "N" until some other state has
                    // been stored, after which loss of location gives "D".
                    val previousValue = AppUtils.getPreferences().getString(key, null)
                    if (previousValue == TrackingState.UNKNOWN.trackingValue || previousValue == null) {
                        TrackingState.UNKNOWN.trackingValue
                    } else {
                        TrackingState.DENIED.trackingValue
                    }
                }
            }
        } else {
            when {
                isGranted -> TrackingState.ALLOWED.trackingValue
                else -> {
                    val previousValue = AppUtils.getPreferences().getString(key, null)
                    if (previousValue == TrackingState.UNKNOWN.trackingValue || previousValue == null) {
                        TrackingState.UNKNOWN.trackingValue
                    } else {
                        TrackingState.DENIED.trackingValue
                    }
                }
            }
        }

        // Overwrites the key on every call, even when the value is unchanged.
        saveTrackingValue(key, trackingValue)
    }

    // Concatenated tracking values of location, bluetooth and notification
    private fun buildTrackingSignature(): String {
        // An absent key counts as "N", so a stored "N" and no entry give the same signature.
        return OptionalValue.ofNullable(AppUtils.getPreferences().getString("locationKey", null))
            .orElse(TrackingState.UNKNOWN.trackingValue) +
                OptionalValue.ofNullable(AppUtils.getPreferences().getString("bluetoothKey", null))
                    .orElse(TrackingState.UNKNOWN.trackingValue) +
                OptionalValue.ofNullable(AppUtils.getPreferences().getString("notificationKey", null))
                    .orElse(TrackingState.UNKNOWN.trackingValue)
    }

    private fun saveTrackingValue(key: String, value: String) {
        AppUtils.getPreferences().edit().putString(key, value).apply()
    }

    /**
     * Runs on every resume of the owner, not once, until onDestroy clears the callback.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        resumeAction?.invoke()
    }

    /**
     * The onAcceptAction passed to create becomes resumeAction, and the default null means
     * resuming runs nothing.
     */
    @AssistedFactory
    interface Factory {
        fun create(onAcceptAction: (() -> Unit)? = null): PermissionHelper
    }

    companion object
}
