// Stand-in for the file server the dictionary downloader (dictdownloader) fetches dictionaries, transliteration
// models and emoji archives from: serves the files under a root folder by their URL path, with HTTP Range
// (206 + Content-Range) for partial reads; a missing file is 404, which the downloader reports as FILE_NOT_FOUND.
package servers

import java.io.File

class FileServerStandIn(private val root: File) {

    fun handle(call: Call): Reply? {
        if (call.method != "GET" && call.method != "HEAD") return null
        val file = File(root, call.segments.joinToString("/")).canonicalFile
        if (!file.path.startsWith(root.canonicalPath + File.separator) || !file.isFile) return null
        val bytes = file.readBytes()
        val range = call.header("Range")?.let { Regex("bytes=(\\d*)-(\\d*)").matchEntire(it.trim()) }
            ?: return Reply(200, bytes, "application/octet-stream", mapOf("Accept-Ranges" to "bytes"))
        val (from, to) = range.destructured
        val start = if (from.isEmpty()) (bytes.size - to.toLong()).coerceAtLeast(0) else from.toLong()
        val end = if (from.isEmpty() || to.isEmpty()) bytes.size - 1L else minOf(to.toLong(), bytes.size - 1L)
        if (start > end || start >= bytes.size) {
            return Reply(416, ByteArray(0), "application/octet-stream", mapOf("Content-Range" to "bytes */${bytes.size}"))
        }
        return Reply(206, bytes.copyOfRange(start.toInt(), end.toInt() + 1), "application/octet-stream",
            mapOf("Content-Range" to "bytes $start-$end/${bytes.size}", "Accept-Ranges" to "bytes"))
    }
}
