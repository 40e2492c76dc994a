// Stand-in for the theme API of userdatamanager/api/ThemeApiService (v2/themes, v2/themes/{name}, v2/theme-event,
// category-order) and the theme zips it points to. Each folder under <root>/ is one theme: its files (config.json
// with the theme's colours plus placeholder images) are zipped on request at theme-files/<name>.zip; config.json's
// optional isPremium, point, tags and category fill the catalog entry. Download and impression events are counted
// and order the lists.
package servers

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class ThemeApiStandIn(private val root: File, private val baseUrl: () -> String) {
    private val downloads = mutableMapOf<String, Int>()
    private val impressions = mutableMapOf<String, Int>()

    private fun themeDirs(): List<File> = root.listFiles { f -> f.isDirectory }.orEmpty().sortedBy { it.name }

    private fun config(dir: File): JsonObject = File(dir, "config.json").takeIf { it.isFile }
        ?.let { JsonParser.parseString(it.readText()).asJsonObject } ?: JsonObject()

    private fun zip(dir: File): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            dir.walkTopDown().filter { it.isFile }.sortedBy { it.path }.forEach { file ->
                zip.putNextEntry(ZipEntry(file.relativeTo(dir).invariantSeparatorsPath))
                zip.write(file.readBytes())
                zip.closeEntry()
            }
        }
        return out.toByteArray()
    }

    private fun entry(dir: File): Map<String, Any?> {
        val cfg = config(dir)
        val bytes = zip(dir)
        val files = "${baseUrl()}theme-files/${dir.name}"
        val image = dir.listFiles { f -> f.extension in setOf("png", "webp", "jpg") }.orEmpty().minByOrNull { it.name }
        return mapOf(
            "id" to dir.name, "name" to dir.name, "version" to 1,
            "previewUrl" to (image?.let { "$files/${it.name}" } ?: ""),
            "assetsUrl" to "$files.zip",
            "thumbnailUrl" to (image?.let { "$files/${it.name}" } ?: ""),
            "assetsSize" to bytes.size.toLong(),
            "checksum" to MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) },
            "isPremium" to (cfg.get("isPremium")?.asBoolean ?: false),
            "point" to (cfg.get("point")?.asInt ?: 0),
            "downloadCount" to (downloads[dir.name] ?: 0),
            "tags" to (cfg.getAsJsonArray("tags")?.map { it.asString } ?: emptyList<String>()),
            "themeColors" to cfg
        )
    }

    fun handle(call: Call): Reply? = synchronized(this) {
        call.after("theme-files")?.let { rest ->
            if (call.method != "GET" || rest.isEmpty()) return null
            val dir = File(root, rest[0].removeSuffix(".zip"))
            if (!dir.isDirectory || dir.parentFile?.canonicalPath != root.canonicalPath) return null
            if (rest.size == 1 && rest[0].endsWith(".zip")) return Reply(200, zip(dir), "application/zip")
            val file = File(dir, rest.drop(1).joinToString("/"))
            return if (rest.size > 1 && file.isFile && file.canonicalPath.startsWith(dir.canonicalPath + File.separator))
                Reply(200, file.readBytes(), "application/octet-stream") else null
        }
        call.after("category-order")?.let {
            if (call.method != "GET" || it.isNotEmpty()) return null
            val byCategory = themeDirs().groupBy { dir -> config(dir).get("category")?.asString ?: "all" }
            return Reply.json(200, mapOf(
                "orders" to byCategory.map { (category, dirs) ->
                    mapOf("category" to category, "theme_order" to dirs.sortedByDescending { downloads[it.name] ?: 0 }.map { it.name })
                },
                "version" to downloads.values.sum() + impressions.values.sum(),
                "themeOrderStrategy" to "follow_api",
                "shouldOverrideFirebaseOrder" to 0
            ))
        }
        val rest = call.after("v2") ?: return null
        when {
            call.method == "GET" && rest == listOf("themes") -> {
                val dirs = when (call.query["sort"] ?: "name") {
                    "downloadCount" -> themeDirs().sortedByDescending { downloads[it.name] ?: 0 }
                    "impressionCount" -> themeDirs().sortedByDescending { impressions[it.name] ?: 0 }
                    else -> themeDirs()
                }
                Reply.json(200, dirs.map { entry(it) })
            }
            call.method == "GET" && rest.size == 2 && rest[0] == "themes" ->
                themeDirs().firstOrNull { it.name == rest[1] }?.let { Reply.json(200, entry(it)) }
                    ?: Reply.json(404, mapOf("error" to "Theme not found"))
            call.method == "POST" && rest == listOf("theme-event") -> {
                val body = call.bodyJson()
                val name = body.get("name")?.asString
                if (name == null || themeDirs().none { it.name == name }) return Reply.json(404, mapOf("error" to "Theme not found"))
                when (body.get("action")?.asString) {
                    "download" -> downloads[name] = (downloads[name] ?: 0) + 1
                    "impression" -> impressions[name] = (impressions[name] ?: 0) + 1
                    else -> return Reply.json(400, mapOf("error" to "Unknown action"))
                }
                Reply.json(200, mapOf("success" to true))
            }
            else -> null
        }
    }
}
