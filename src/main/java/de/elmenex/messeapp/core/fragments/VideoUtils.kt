@file:JvmName("VideoUtilsKt")

package de.elmenex.messeapp.core.fragments

import app.files.RemoteFile

/** A remote file is a video when its label (the mime type) contains "video". */
val RemoteFile.hasVideoType: Boolean
    get() = label?.contains("video") == true

fun RemoteFile.isVideo(): Boolean = hasVideoType
