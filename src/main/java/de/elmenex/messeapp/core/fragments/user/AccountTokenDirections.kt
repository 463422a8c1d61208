/*
 * Builds the action from the token screen back to email activation. The email is optional; even a
 * null value is written under accountEmail, and AccountEmailActivationFragmentArgs reads it back
 * as null.
 */
package de.elmenex.messeapp.core.fragments.user

import android.os.Bundle
import androidx.navigation.NavDirections
import de.elmenex.messeapp.core.ViewIds

class AccountTokenDirections {

  private data class ActionAccountTokenFragmentToAccountEmailActivationFragment(private val accountEmail: String? = null) : NavDirections {

    override val actionId: Int = ViewIds.actionAccountTokenFragmentToAccountEmailActivationFragment

    override val arguments: Bundle
      get() = Bundle().also { args ->
        args.putString("accountEmail", accountEmail)
      }
  }

  companion object {
    fun actionToAccountEmailActivation(accountEmail: String? = null): NavDirections = ActionAccountTokenFragmentToAccountEmailActivationFragment(accountEmail)
  }
}
