/*
 * Empty abstract base type; @Keep stops code shrinking from removing or renaming it.
 */
package de.elmenex.messeapp.core.solrarix.geofencing.domain.model;

import androidx.annotation.Keep;

@Keep
public abstract class CoreSelector {

}
