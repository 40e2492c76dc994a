/*
 * Mutable holder for one status file's name, path, Uri and type string.
 */
package com.privetia.keyboardforphone13promax.Model

import android.net.Uri

class ModelMyStatus(var fileName: String?, var filePath: String?, var fileUri: Uri, var statusType: String)
