/*
 * Maps a file name to a File under the app files path, or null if that file does not exist.
 */
package app.dialog

import de.elmenex.messeapp.core.tools.AppUtils
import java.io.File
import javax.inject.Inject

class LocalFileResolver @Inject constructor() {

    fun resolveFile(fileName: String): File? {
        val file = File(AppUtils.getFilesPath() + fileName)
        return if (!file.exists()) null else file
    }
}
