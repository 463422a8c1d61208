/*
 * Builds the navigation action from the email activation screen to the token screen. It puts the
 * non-null account email into the Bundle under accountEmail, which is the key
 * AccountTokenFragmentArgs.fromBundle requires.
 */
package de.elmenex.messeapp.core.fragments.user

import android.os.Bundle
import androidx.navigation.NavDirections
import de.elmenex.messeapp.core.ViewIds

class AccountEmailActivationDirections {

  private data class ActionAccountEmailActivationFragmentToAccountTokenFragment(private val accountEmail: String) : NavDirections {

    override val actionId: Int = ViewIds.actionAccountEmailActivationFragmentToAccountTokenFragment

    /**
     * Each read builds a new Bundle from the stored email.
     */
    override val arguments: Bundle
      get() = Bundle().also { args ->
        args.putString("accountEmail", accountEmail)
      }

  }

  companion object {
    fun actionToAccountToken(accountEmail: String): NavDirections = ActionAccountEmailActivationFragmentToAccountTokenFragment(accountEmail)
  }
}
