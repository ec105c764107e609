package version_3.breakalert

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

object Utility {

    /** The file path of a content or file Uri (a plain path parses to a Uri without scheme). */
    fun getPathFromUri(context: Context?, uri: Uri): String {
        // Only content Uris are queried, and only with a context; otherwise, or when no row comes
        // back, the Uri path or "" is returned.
        if (uri.scheme == "content" && context != null) {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
                ?.use { if (it.moveToFirst()) return it.getString(0) }
        }
        return uri.path ?: ""
    }
}
