/*
 * Reads the optional accountEmail argument for the email activation screen from a Bundle. A
 * missing key and a stored null both give null, so callers must handle having no address.
 */
package de.elmenex.messeapp.core.fragments.user

import android.os.Bundle
import androidx.navigation.NavArgs

data class AccountEmailActivationFragmentArgs(
  val accountEmail: String? = null
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AccountEmailActivationFragmentArgs {
      bundle.classLoader = AccountEmailActivationFragmentArgs::class.java.classLoader
      val __accountEmail : String?
      if (bundle.containsKey("accountEmail")) {
        __accountEmail = bundle.getString("accountEmail")
      } else {
        __accountEmail = null
      }
      return AccountEmailActivationFragmentArgs(__accountEmail)
    }
  }
}
