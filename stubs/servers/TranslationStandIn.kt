// Stand-in for the two translation APIs of transliterationhelper/TranslationHelper (primary: POST .../primary/translate
// {from,to,text}; fallback: POST .../fallback/translate?from&to [{Text}]): no served package translates, so the
// "translation" is computed from the input: the text with its words in reverse order, tagged with the target code.
// An empty text is refused, so the app's fallback and error paths can be reached.
package servers

class TranslationStandIn {

    private fun translate(text: String, to: String): String =
        "[${to.lowercase()}] " + text.trim().split(Regex("\\s+")).reversed().joinToString(" ")

    fun handle(call: Call): Reply? {
        if (call.method != "POST") return null
        call.after("primary")?.takeIf { it == listOf("translate") }?.let {
            val body = call.bodyJson()
            val text = body.get("text")?.asString.orEmpty()
            if (text.isBlank()) return Reply.json(200, mapOf("success" to false, "message" to "Empty text", "data" to null))
            return Reply.json(200, mapOf("success" to true, "message" to null,
                "data" to mapOf("translated" to translate(text, body.get("to")?.asString ?: "en"))))
        }
        call.after("fallback")?.takeIf { it == listOf("translate") }?.let {
            val to = call.query["to"] ?: return Reply.json(400, mapOf("error" to "to is required"))
            val items = com.google.gson.JsonParser.parseString(call.bodyText).asJsonArray
            return Reply.json(200, items.map { item ->
                val text = item.asJsonObject.get("Text")?.asString.orEmpty()
                mapOf("translations" to if (text.isBlank()) emptyList() else listOf(mapOf("text" to translate(text, to), "to" to to)))
            })
        }
        return null
    }
}
