package events

/**
 * Posted when the sponsors of a data update are stored; the banner managers load their banners
 * again.
 */
class SponsorUpdateFinishedEvent
