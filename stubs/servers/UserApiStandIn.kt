// Stand-in for the user API of userdatamanager/api/ApiService (users, sync, transactions, check-in, welcome gift,
// theme and sticker unlocks, points, stats): keeps each device's points, unlocks and transactions in memory by the rules
// the app's request and response models imply. Routed on the path after its "users" segment.
package servers

import com.google.gson.JsonObject
import java.time.Instant

class UserApiStandIn(private val clock: () -> Long = System::currentTimeMillis) {

    private class UserRec(val deviceId: String, val createdAt: Long) {
        var pointCount = 0
        var totalEarned = 0
        var totalSpent = 0
        val unlockedThemes = linkedSetOf<String>()
        val unlockedStickers = linkedSetOf<String>()
        var lastCheckedIn: Long? = null
        var welcomeClaimed = false
        val transactions = mutableListOf<Map<String, Any?>>()
    }

    private val users = LinkedHashMap<String, UserRec>()
    private var nextTransactionId = 1L

    fun handle(call: Call): Reply? {
        val rest = call.after("users") ?: return null
        synchronized(this) {
            return when {
                call.method == "POST" && rest.isEmpty() -> create(call.bodyJson())
                call.method == "POST" && rest.size == 1 -> post(rest[0], call.bodyJson())
                call.method == "GET" && rest.size == 1 -> users[rest[0]]?.let { Reply.json(200, mapOf("user" to view(it))) } ?: missing()
                call.method == "GET" && rest.size == 2 -> get(rest[0], rest[1], call.query)
                else -> null
            }
        }
    }

    private fun missing() = Reply.json(404, mapOf("success" to false, "message" to "User not found"))

    private fun refused(message: String, extra: Map<String, Any?> = emptyMap()) =
        Reply.json(400, mapOf("success" to false, "message" to message) + extra)

    private fun view(u: UserRec) = mapOf(
        "deviceID" to u.deviceId, "pointCount" to u.pointCount, "totalEarned" to u.totalEarned,
        "totalSpent" to u.totalSpent, "unlockedThemes" to u.unlockedThemes.toList(),
        "unlockedStickers" to u.unlockedStickers.toList(), "createdAt" to u.createdAt,
        "lastCheckedIn" to u.lastCheckedIn, "welcomeClaimed" to u.welcomeClaimed
    )

    private fun JsonObject.str(name: String): String = get(name)?.takeIf { !it.isJsonNull }?.asString
        ?: throw IllegalArgumentException("$name is required")

    private fun JsonObject.int(name: String, default: Int): Int = get(name)?.takeIf { !it.isJsonNull }?.asInt ?: default

    private fun create(body: JsonObject): Reply {
        val id = body.str("deviceID")
        if (users.containsKey(id)) return Reply.json(409, mapOf("success" to false, "message" to "User already exists", "user" to view(users.getValue(id))))
        val u = UserRec(id, clock())
        users[id] = u
        return Reply.json(201, mapOf("success" to true, "message" to "User created", "user" to view(u)))
    }

    /** Adds [amount] (negative spends) and records the transaction. */
    private fun apply(u: UserRec, amount: Int, source: String, metadata: Map<String, Any?>? = null) {
        u.pointCount += amount
        if (amount >= 0) u.totalEarned += amount else u.totalSpent -= amount
        log(u, if (amount >= 0) "earn" else "spend", kotlin.math.abs(amount), source, metadata)
    }

    private fun log(u: UserRec, type: String, amount: Int, source: String, metadata: Map<String, Any?>?, balanceAfter: Int = u.pointCount) {
        u.transactions += mapOf(
            "id" to nextTransactionId++, "type" to type, "amount" to amount, "source" to source,
            "balanceAfter" to balanceAfter, "metadata" to metadata, "createdAt" to clock()
        )
    }

    private fun post(action: String, body: JsonObject): Reply {
        val u = users[body.str("deviceID")] ?: return missing()
        return when (action) {
            "sync" -> {
                // The device's snapshot is the newer state: points and totals are taken as sent, unlocks are merged.
                u.pointCount = body.int("points", u.pointCount)
                u.totalEarned = body.int("totalEarned", u.totalEarned)
                u.totalSpent = body.int("totalSpent", u.totalSpent)
                body.getAsJsonArray("unlockedThemes")?.forEach { u.unlockedThemes += it.asString }
                body.getAsJsonArray("unlockedStickers")?.forEach { u.unlockedStickers += it.asString }
                body.get("lastCheckedIn")?.takeIf { !it.isJsonNull }?.asLong?.let { sent ->
                    u.lastCheckedIn = maxOf(sent, u.lastCheckedIn ?: 0L)
                }
                u.welcomeClaimed = u.welcomeClaimed || body.get("welcomeClaimed")?.asBoolean == true
                Reply.json(200, mapOf("success" to true, "created" to false, "user" to view(u)))
            }
            "transactions" -> {
                // A replayed device log keeps the balance the device had after that transaction.
                log(u, body.str("type"), body.int("amount", 0), body.str("source"), null, body.int("balanceAfter", u.pointCount))
                Reply.json(201, mapOf("success" to true, "message" to "Transaction logged"))
            }
            "check-in" -> {
                val now = clock()
                val last = u.lastCheckedIn
                if (last != null && now - last < DAY_MS) {
                    refused("Already checked in", mapOf("pointsEarned" to 0, "user" to view(u)))
                } else {
                    val reward = body.int("rewardPoints", 10)
                    u.lastCheckedIn = now
                    apply(u, reward, "daily_checkin")
                    Reply.json(200, mapOf("success" to true, "message" to "Checked in", "pointsEarned" to reward, "user" to view(u)))
                }
            }
            "claim-welcome" -> {
                if (u.welcomeClaimed) return refused("Welcome gift already claimed", mapOf("user" to view(u)))
                u.welcomeClaimed = true
                apply(u, body.int("welcomeGiftAmount", 50), "welcome_gift")
                Reply.json(200, mapOf("success" to true, "message" to "Welcome gift claimed", "user" to view(u)))
            }
            "unlock-theme" -> unlock(u, body.str("themeName"), body.int("themePrice", 0), u.unlockedThemes, "theme")
            "unlock-sticker" -> unlock(u, body.str("stickerName"), body.int("stickerPrice", 0), u.unlockedStickers, "sticker")
            "update-points" -> {
                val points = body.int("points", 0)
                if (u.pointCount + points < 0) return refused("Insufficient points", mapOf("user" to view(u)))
                apply(u, points, body.get("source")?.asString ?: "points_update")
                Reply.json(200, mapOf("success" to true, "message" to "Points updated", "user" to view(u)))
            }
            else -> null
        } ?: Reply.json(404, mapOf("error" to "not found"))
    }

    private fun unlock(u: UserRec, name: String, price: Int, unlocked: MutableSet<String>, kind: String): Reply {
        val fields = if (kind == "theme") mapOf("themeName" to name, "themePrice" to price) else mapOf("stickerName" to name, "stickerPrice" to price)
        if (price < 0) return refused("Invalid price", fields + ("user" to view(u)))
        if (name in unlocked) return refused("${kind.replaceFirstChar { it.uppercase() }} already unlocked", fields + ("user" to view(u)))
        if (u.pointCount < price) return refused("Insufficient points", fields + ("user" to view(u)))
        unlocked += name
        apply(u, -price, "unlock_$kind:$name")
        return Reply.json(200, mapOf("success" to true, "message" to "${kind.replaceFirstChar { it.uppercase() }} unlocked") + fields + ("user" to view(u)))
    }

    private fun iso(ms: Long?): String? = ms?.let { Instant.ofEpochMilli(it).toString() }

    private fun get(deviceId: String, what: String, query: Map<String, String>): Reply? {
        val u = users[deviceId] ?: return missing()
        return when (what) {
            "check-in-status" -> {
                val next = u.lastCheckedIn?.plus(DAY_MS)
                val remaining = next?.minus(clock())?.takeIf { it > 0 }
                Reply.json(200, mapOf(
                    "deviceID" to deviceId, "canCheckIn" to (remaining == null), "lastCheckIn" to iso(u.lastCheckedIn),
                    "nextCheckInAvailable" to iso(next),
                    "timeRemaining" to remaining?.let { "%02d:%02d:%02d".format(it / 3_600_000, it / 60_000 % 60, it / 1000 % 60) },
                    "currentBalance" to u.pointCount
                ))
            }
            "themes" -> Reply.json(200, mapOf("deviceID" to deviceId, "unlockedThemes" to u.unlockedThemes.toList(),
                "totalUnlocked" to u.unlockedThemes.size, "currentBalance" to u.pointCount))
            "transactions" -> {
                val limit = query["limit"]?.toInt() ?: 50
                val offset = query["offset"]?.toInt() ?: 0
                val matching = u.transactions.asReversed().filter { query["type"] == null || it["type"] == query["type"] }
                Reply.json(200, mapOf("deviceID" to deviceId, "count" to matching.drop(offset).take(limit).size,
                    "total" to matching.size, "limit" to limit, "offset" to offset,
                    "transactions" to matching.drop(offset).take(limit)))
            }
            "stats" -> Reply.json(200, mapOf("deviceID" to deviceId, "pointCount" to u.pointCount, "totalEarned" to u.totalEarned,
                "totalSpent" to u.totalSpent, "unlockedThemes" to u.unlockedThemes.toList(),
                "totalThemesUnlocked" to u.unlockedThemes.size, "lastCheckIn" to iso(u.lastCheckedIn),
                "memberSince" to iso(u.createdAt)))
            else -> null
        }
    }

    companion object {
        private const val DAY_MS = 24 * 60 * 60 * 1000L
    }
}
