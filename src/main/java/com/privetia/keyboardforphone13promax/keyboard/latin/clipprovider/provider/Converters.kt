package com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider

import android.net.Uri

/** Column conversions of the clipboard tables: MIME type lists are kept as one comma-joined TEXT. */
class Converters {
    fun mimeTypesToString(mimeTypes: Array<String>): String = mimeTypes.joinToString(",")

    fun stringToMimeTypes(text: String): Array<String> =
        if (text.isEmpty()) emptyArray() else text.split(",").toTypedArray()

    fun uriToString(uri: Uri?): String? = uri?.toString()

    fun stringToUri(text: String?): Uri? = text?.let { Uri.parse(it) }
}
