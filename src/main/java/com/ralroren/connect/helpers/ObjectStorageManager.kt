package com.ralroren.connect.helpers

import android.content.Context
import org.json.JSONObject
import java.io.File

/**
 * Keeps JSON objects as files in the app's private storage, one file per key. A stored object
 * comes back as a JSONObject, whose toString() is its JSON text.
 */
object ObjectStorageManager {

    private fun file(context: Context?, key: String) = File(context!!.filesDir, "$key.json")

    fun saveObject(context: Context?, obj: JSONObject, key: String) {
        file(context, key).writeText(obj.toString())
    }

    // Returns null when nothing is stored under the key.
    fun retrieveObject(context: Context?, key: String): JSONObject? {
        val file = file(context, key)
        return if (file.exists()) JSONObject(file.readText()) else null
    }

    fun deleteObject(context: Context?, key: String) {
        file(context, key).delete()
    }
}
