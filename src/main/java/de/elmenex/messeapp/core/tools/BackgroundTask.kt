/*
 * Runs a function once on an AsyncTask worker thread, and constructing the task is enough to start
 * it: the init block posts execute() to the main looper, where AsyncTask expects execute() to be
 * called.
 */
package de.elmenex.messeapp.core.tools

import android.os.AsyncTask
import android.os.Handler
import android.os.Looper

class BackgroundTask(private val task: () -> Unit) : AsyncTask<Void, Void, Void>() {

    init {
        Handler(Looper.getMainLooper()).post { execute() }
    }

    override fun doInBackground(vararg args: Void): Void? {
        task()
        return null
    }
}
