/*
 * Body of jobOffers.json; getJobOffer returns the stored list itself, not a copy.
 */
package de.elmenex.messeapp.core.update.json

class JobOffersWebserviceResponse {
    private var jobOffers: ArrayList<JobOfferJson> = ArrayList()

    fun getJobOffer(): List<JobOfferJson> = jobOffers

    fun setJobOffers(jobOffers: ArrayList<JobOfferJson>) {
        this.jobOffers = jobOffers
    }
}
