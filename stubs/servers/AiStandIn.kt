// Stand-in for the AI service behind aihelper.AiFallbackApiManager (POST .../ai/chat {message, systemPrompt} -> {reply}):
// no served package can run a model, so each reply is computed from the prompt by plain text rules; more than
// MAX_PER_MINUTE prompts in a minute get HTTP 429, as the app handles a service at capacity.
package servers

import com.google.gson.Gson

class AiStandIn(private val clock: () -> Long = System::currentTimeMillis) {
    private val recent = ArrayDeque<Long>()
    private val gson = Gson()

    fun handle(call: Call): Reply? {
        val rest = call.after("ai") ?: return null
        if (call.method != "POST" || rest != listOf("chat")) return null
        synchronized(recent) {
            val now = clock()
            while (recent.isNotEmpty() && now - recent.first() >= 60_000L) recent.removeFirst()
            if (recent.size >= MAX_PER_MINUTE) return Reply.json(429, mapOf("error" to "rate limited"))
            recent.addLast(now)
        }
        val body = call.bodyJson()
        val message = body.get("message")?.asString?.trim().orEmpty()
        if (message.isEmpty()) return Reply.json(400, mapOf("error" to "message is required"))
        val system = body.get("systemPrompt")?.takeIf { !it.isJsonNull }?.asString.orEmpty()
        return Reply.json(200, mapOf("reply" to answer(system, message)))
    }

    /** Capital letter after each sentence end, single spaces, "i" as "I", and a closing full stop. */
    private fun fixGrammar(text: String): String {
        var s = text.replace(Regex("\\s+"), " ").trim().replace(Regex("(?<=^|\\s)i(?=\\s|$|')"), "I")
        s = Regex("(^|[.!?]\\s+)([a-z])").replace(s) { it.groupValues[1] + it.groupValues[2].uppercase() }
        return if (s.isNotEmpty() && s.last() !in ".!?") "$s." else s
    }

    private fun answer(system: String, message: String): String {
        val fixed = fixGrammar(message)
        val translate = Regex("Translate the following text into (\\w+)").find(system)
        return when {
            translate != null -> "[${translate.groupValues[1]}] $message"
            system.contains("JSON array of strings") -> gson.toJson(listOf(
                fixed, "In other words: $fixed", "Simply put, ${fixed.replaceFirstChar { it.lowercase() }}",
                fixed.removeSuffix(".") + "!", "To put it briefly: " + fixed.split(" ").take(8).joinToString(" ")
            ))
            system.contains("JSON object") -> gson.toJson(TONES.associateWith { "$fixed (${it.lowercase()})" })
            system.contains("fix the grammar", ignoreCase = true) || system.contains("grammar assistant") -> fixed
            system.contains("Expand") -> "$fixed ${message.split(Regex("\\s+")).size} words were given; this says the same at greater length."
            system.contains("reply", ignoreCase = true) -> "Thanks for your message about \"${message.take(40)}\"."
            else -> "You wrote ${message.split(Regex("\\s+")).size} words: $fixed"
        }
    }

    companion object {
        const val MAX_PER_MINUTE = 30
        private val TONES = listOf("Friendly", "Professional", "Happy", "Angry", "Romantic", "Funny", "Flirty", "Sad", "Positive", "Sarcastic")
    }
}
