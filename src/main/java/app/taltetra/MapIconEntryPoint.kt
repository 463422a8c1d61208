package app.taltetra

import app.imageview.IconProvider
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hands the hall-plan map's named icons the app's icon provider (MapIcon.NamedIcon looks it up from
 * the application).
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface MapIconEntryPoint {
    fun iconLoader(): IconProvider
}
