/*
 * Shows the user's privacy and terms entries, loaded from the Gigya account with the "preferences"
 * include filter. Each entry becomes a clickable row with its localized name, its in-effect date
 * and, for terms only, the last consent date. The coroutine fetch hides the progress view and
 * builds the rows only when the account has preferences. Otherwise the progress view stays
 * visible.
 */
package de.elmenex.imm.pageitem

import android.view.View
import android.view.ViewGroup
import app.di4.createScope
import app.extensions.hide
import databinding.TermsConditionsItemBinding
import de.elmenex.imm.R
import de.elmenex.imm.gigya.KoelnPreferences
import de.elmenex.imm.gigya.awaitGetAccount
import de.elmenex.imm.gigya.getKoelnGigyaInstance
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.DateUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.androidannotations.annotations.EActivity

@EActivity(resName = "activity_terms_and_conditions")
open class KoelnTermsAndConditionsActivity : HiltPageActivityBase(), CoroutineScope {

    /**
     * Coroutine context for launch in onViewsBound comes from this scope.
     */
    private val scope = createScope("TermsAndConditions")
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    companion object {

        private fun openUrl(url: String?, v: View) {
            AppUtils.openUrlOnUiThread(url)
        }
    }

    private fun showConditions(preferences: KoelnPreferences) {
        val container: ViewGroup = findViewById(R.id.container_preferences)
        // Privacy entries come first in toBeShown, so this count marks where terms begin.
        val privacyLength = preferences.privacy?.values?.size ?: 0
        val sections = arrayOf( preferences.privacy?.values, preferences.terms?.values )
        var index = 0
        val toBeShown = sections.filterNotNull().flatten()

        // For example, with 2 privacy and 3 terms entries, indices 0 and 1 hide the consent line,
        // while indices 2 to 4 show it. The index also advances for entries with no value, which
        // keeps that boundary aligned.
        for(term in toBeShown) {
            term.value?.let {
                val values = it.map { entry -> entry.key to entry.value }.toMap()
                val label = getLocalizedValue(values, "name")
                // Passing true attaches each row to the container straight away, in list order.
                val binding = TermsConditionsItemBinding.inflate(layoutInflater, container, true)

                binding.title.text = label
                binding.textInEffect.text = AppUtils.resFormat(R.string.fragment_match_profile_section_conditions_in_effect_template, DateUtils.formatMediumDateDefault(term.toDate))
                if(index < privacyLength) { // privacy: no accepted date needed
                    binding.textSub2.hide()
                } else {
                    binding.textSub2.text = AppUtils.resFormat(R.string.fragment_match_profile_section_conditions_consent_date_template, DateUtils.formatMediumDateDefault(term.lastConsentDate))
                }

                val url = getLocalizedValue(values, "url")
                binding.root.setOnClickListener { openUrl(url, it) }
            }
            index += 1
        }
    }

    private fun getLocalizedValue(values: Map<String, String>, base: String): String? {
        // Picks the language suffix, so "url" reads key "urlDe" under German and "urlEn" under any
        // other language. A missing key yields null.
        return values[base + if (AppUtils.getLocalizedString() == "de") "De" else "En"]
    }

    override fun onViewsBound() {
        super.onViewsBound()

        val filter = mapOf( "include" to "preferences" )

        launch {
            val gigyaInstance = getKoelnGigyaInstance()
            val account = gigyaInstance.awaitGetAccount(filter)

            account?.preferences?.let {
                val progress = findViewById<View>(R.id.progress)
                progress.hide()
                showConditions(it)
            }
        }
    }

    override fun supportsNavigationUp(): Boolean {
        return true
    }

    override val titleResId: Int
        get() = R.string.fragment_match_profile_section_conditions
}
