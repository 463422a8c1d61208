/*
 * Turns a content Uri into a scaled temporary image file as a flow that emits loading, then either
 * an error message or the file.
 */
package app.profile

import android.net.Uri
import android.provider.MediaStore
import app.dialog.DataState
import app.navigation.ToolbarContext
import de.elmenex.messeapp.core.tools.AppUtils
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ResizeProfileImageInteractor @Inject constructor(val contextProvider: ToolbarContext) {

    fun execute(imageUri: Uri, width: Int, height: Int): Flow<DataState<File>> = flow {
        emit(DataState.loading())
        // Resolve the image's file system path from the content resolver
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        // A null cursor skips this block, so the flow then completes after the loading state
        // alone.
        contextProvider.context.contentResolver.query(imageUri, projection, null, null, null)?.use {
            val index = it.getColumnIndex(projection[0])
            // The path stays null when the cursor has no row or lacks the data column, which leads
            // to the error message.
            val path = if (it.moveToFirst() && index >= 0) it.getString(index) else null
            delay(200)
            if (path == null) {
                emit(DataState.message(DataState.Message("ResizeProfileImage.Error")))
            } else {
                val file = AppUtils.createScaledTempFile(path, width, height)
                emit(DataState.data(file))
            }
        }
    }

}
