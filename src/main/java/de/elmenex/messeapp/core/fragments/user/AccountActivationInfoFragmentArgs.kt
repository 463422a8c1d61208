/*
 * Reads the activation info screen's navigation arguments out of a Bundle. If the
 * hideRegisterButton key is absent, the value falls back to false.
 */
package de.elmenex.messeapp.core.fragments.user

import android.os.Bundle
import androidx.navigation.NavArgs

data class AccountActivationInfoFragmentArgs(
  val hideRegisterButton: Boolean = false
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AccountActivationInfoFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any value is read from it.
      bundle.classLoader = AccountActivationInfoFragmentArgs::class.java.classLoader
      val __hideRegisterButton : Boolean
      if (bundle.containsKey("hideRegisterButton")) {
        __hideRegisterButton = bundle.getBoolean("hideRegisterButton")
      } else {
        __hideRegisterButton = false
      }
      return AccountActivationInfoFragmentArgs(__hideRegisterButton)
    }
  }
}
