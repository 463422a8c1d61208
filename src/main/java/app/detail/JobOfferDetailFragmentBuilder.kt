/*
 * Builds a JobOfferDetailFragment through the generic PageItemBuilder and hands it the job offer
 * id, which must be set first.
 */
package app.detail

import app.pages.PageItemBuilder
import javax.inject.Inject
import javax.inject.Provider

class JobOfferDetailFragmentBuilder @Inject constructor(provider : Provider<JobOfferDetailFragment>?)
  : PageItemBuilder<JobOfferDetailFragmentBuilder, JobOfferDetailFragment>(provider) {
  private var jobOfferId : String? = null

  override fun build() : JobOfferDetailFragment {
    // Checked before super.build(), so a missing id throws IllegalArgumentException without
    // creating a fragment.
    val jobOfferId = this.jobOfferId ?: throw IllegalArgumentException("jobOfferId must be set")
    return super.build().apply {
      setJobOfferId(jobOfferId)
    }
  }

  fun setJobOfferId(jobOfferId : String) : JobOfferDetailFragmentBuilder {
    this.jobOfferId = jobOfferId
    return this
  }
}
