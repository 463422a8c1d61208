package de.elmenex.messeapp.core.update

/**
 * What a data update would download: the summed size of the changed files and their sorted,
 * concatenated ETags (empty when nothing changed or the check failed).
 */
class UpdateInfo(val size: Long, val etags: String)
