/*
 * Reads the required accountEmail argument. It throws IllegalArgumentException when the key is
 * missing or holds null, so AccountTokenFragment always gets a non-null String.
 */
package de.elmenex.messeapp.core.fragments.user

import android.os.Bundle
import androidx.navigation.NavArgs

data class AccountTokenFragmentArgs(
  val accountEmail: String
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AccountTokenFragmentArgs {
      bundle.classLoader = AccountTokenFragmentArgs::class.java.classLoader
      val __accountEmail : String?
      if (bundle.containsKey("accountEmail")) {
        __accountEmail = bundle.getString("accountEmail")
        // A key that is present may still map to null, and that case is rejected like a missing
        // key.
        if (__accountEmail == null) {
          throw IllegalArgumentException("Argument \"accountEmail\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"accountEmail\" is missing and does not have an android:defaultValue")
      }
      return AccountTokenFragmentArgs(__accountEmail)
    }
  }
}
