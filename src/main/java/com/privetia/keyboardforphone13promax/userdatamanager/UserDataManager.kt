/*
 * Keeps a per-device points wallet in shared preferences: the balance, lifetime earned and spent
 * totals, check-in time and streak, daily ad count, welcome flag and unlocked theme and sticker
 * sets. Each mutation commits locally first, posts the new balance to LiveData and fires its
 * callback. It then goes through pushMutation, which logs an unsynced row to a JSON transaction
 * history and sends the matching API call on a background IO scope. Sync runs are serialised by
 * syncMutex. Each sends a full snapshot, creates the server user on a not-found reply, replays
 * unsynced rows and merges server state by maxima and unions.
 */
package com.privetia.keyboardforphone13promax.userdatamanager

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.SharedPref
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils
import com.privetia.keyboardforphone13promax.mymobadall.RewardedAdManager
import com.privetia.keyboardforphone13promax.userdatamanager.api.ApiService
import com.privetia.keyboardforphone13promax.userdatamanager.api.CheckInRequest
import com.privetia.keyboardforphone13promax.userdatamanager.api.ClaimWelcomeRequest
import com.privetia.keyboardforphone13promax.userdatamanager.api.CreateUserRequest
import com.privetia.keyboardforphone13promax.userdatamanager.api.RetrofitClient
import com.privetia.keyboardforphone13promax.userdatamanager.api.SyncUserDataRequest
import com.privetia.keyboardforphone13promax.userdatamanager.api.TransactionLogRequest
import com.privetia.keyboardforphone13promax.userdatamanager.api.TransactionsResponse
import com.privetia.keyboardforphone13promax.userdatamanager.api.UnlockStickerRequest
import com.privetia.keyboardforphone13promax.userdatamanager.api.UnlockThemeRequest
import com.privetia.keyboardforphone13promax.userdatamanager.api.UpdatePointsRequest
import com.privetia.keyboardforphone13promax.userdatamanager.api.User
import com.privetia.keyboardforphone13promax.userdatamanager.api.UserStatsResponse
import com.privetia.keyboardforphone13promax.utlis.DefaultValues
import com.privetia.keyboardforphone13promax.utlis.DialogUtils
import com.privetia.keyboardforphone13promax.utlisCommon.PreferenceAdvance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.text.SimpleDateFormat
import kotlin.jvm.internal.Ref
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.max

/**
 * The private constructor forces access through getInstance. The Context held here is always the
 * application context, so the singleton never holds on to an Activity.
 */
class UserDataManager private constructor(private val context: Context) {

    // ── MARK: Constants ───────────────────────────────────────────────────
    companion object {
        /**
         * Preference keys. Every piece of wallet state lives under one of these in the same
         * SharedPreferences, so renaming a key leaves values already stored under the old name
         * unread.
         */
        private const val KEY_POINTS                = "total_points"
        private const val KEY_TOTAL_EARNED          = "total_earned"
        private const val KEY_TOTAL_SPENT           = "total_spent"
        private const val KEY_LAST_CHECKIN_MS       = "last_checkin_ms"
        private const val KEY_CHECKIN_STREAK        = "checkin_streak"
        private const val KEY_UNLOCKED_THEMES       = "unlocked_themes"
        private const val KEY_UNLOCKED_STICKERS     = "unlocked_stickers"
        private const val KEY_WELCOME_CLAIMED       = "welcome_claimed"
        private const val KEY_USER_INITIALLY_SYNCED = "user_initially_synced"
        private const val KEY_ADS_WATCHED_TODAY     = "ads_watched_today"
        private const val KEY_ADS_DATE              = "ads_date"
        private const val KEY_LAST_SYNC_TIME        = "last_sync_time"
        private const val KEY_LAST_AD_WATCH_TIME    = "last_ad_watch_time"
        private const val KEY_PENDING_SYNC          = "has_pending_sync"
        private const val KEY_TRANSACTION_HISTORY   = "transaction_history"

        /**
         * Trim threshold for the stored log. saveStoredTransactions lets unsynced rows push the
         * log past it.
         */
        private const val MAX_STORED_TRANSACTIONS   = 200
        private const val PENDING_RETRY_INTERVAL_MS = 5 * 60 * 1000L

        /**
         * Public reward amounts. A check-in credits 5 points and each watched ad credits 7, and
         * both are logged as earn transactions.
         */
        const val DAILY_CHECKIN_REWARD              = 5
        const val AD_REWARD_POINTS                  = 7
        /**
         * Reaching this daily count switches adCooldownTotalDuration from 15 000 to 30 000 ms.
         * getRemainingAdsToday counts down to 0 against it.
         */
        private const val MAX_ADS_PER_DAY           = 7

        /**
         * The cooldown is measured from the last check-in instant, not from midnight. A check-in
         * at 21:00 makes the next one available at 21:00 the following day.
         */
        private const val CHECKIN_COOLDOWN_MS       = 24 * 60 * 60 * 1000L
        /**
         * A gap of 48 whole hours or more since the last check-in resets the streak. hoursSince
         * truncates, so 47 h 59 m still counts as a continuing streak.
         */
        private const val STREAK_BREAK_HOURS        = 48

        /**
         * Volatile so that the unlocked first read in getInstance sees a fully published instance.
         */
        @Volatile
        private var instance: UserDataManager? = null

        /**
         * Double-checked locking. The fast path returns an existing instance without locking. Only
         * first-time callers contend on the companion monitor, and the second null check stops two
         * threads from both constructing an instance.
         */
        fun getInstance(context: Context): UserDataManager {
            return instance ?: synchronized(this) {
                instance ?: UserDataManager(context.applicationContext).also { instance = it }
            }
        }
    }

    /**
     * Lazy, but the LiveData initialisers below call getPoints during construction, so the
     * preferences are opened as soon as the instance is built.
     */
    private val prefs: SharedPreferences by lazy { DeviceProtectedUtils.getSharedPreferences(context) }

    /**
     * SupervisorJob keeps one failed launch from cancelling its siblings. No code here cancels
     * this scope, so launched pushes and syncs run for the life of the process.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // ── MARK: API client ──────────────────────────────────────────────────
    internal val apiService = RetrofitClient.instance

    // ── MARK: Sync state ──────────────────────────────────────────────────
    // Serialises sync runs so two sync requests never run in parallel.
    private val syncMutex = Mutex()

    // Time of the last sync attempt.
    @Volatile
    private var lastSyncAttemptMs = 0L

    // Lock used to serialise transaction log mutations (add + mark-synced)
    // so they behave atomically from any caller.
    private val txLock = Any()

    // Each transaction gets a unique id so we can mark it synced precisely
    // even if the user makes more transactions while we are pushing over the
    // network. Falling back to timestamp/type/etc. is a comparison trap.
    private val txIdGenerator = AtomicLong(System.currentTimeMillis())

    // ── MARK: Device identity ─────────────────────────────────────────────
    @SuppressLint("HardwareIds")
    val deviceId: String = Settings.Secure.getString(
        context.contentResolver,
        Settings.Secure.ANDROID_ID
    ) ?: "unknown_device"

    // ── MARK: LiveData ────────────────────────────────────────────────────
    private val _pointsLiveData  = MutableLiveData(getPoints())
    /**
     * Seeded through getCheckinStreak. That call may zero a stale stored streak in preferences
     * while the constructor runs.
     */
    private val _streakLiveData  = MutableLiveData(getCheckinStreak())

    /**
     * A read-only view for observers. Updates arrive through postValue, so observers see them on
     * the main thread a little later, and rapid updates may collapse to the latest one.
     */
    val pointsLiveData:   LiveData<Int> get() = _pointsLiveData

    // ── MARK: Callbacks ───────────────────────────────────────────────────
    interface RewardCallback {
        /**
         * Called synchronously on the caller's thread after the preferences edit, with the balance
         * after the change.
         */
        fun onSuccess(newBalance: Int)
        /**
         * Receives a user-facing message. In the methods here it fires before any preference
         * write, so no state has changed when it arrives.
         */
        fun onFailure(reason: String)
    }

    // ─────────────────────────────────────────────────────────────────────
    // SECTION 1 — POINTS MANAGEMENT
    // ─────────────────────────────────────────────────────────────────────

    fun getPoints(): Int          = prefs.getInt(KEY_POINTS, 0)
    /**
     * The lifetime totals are Long while the balance is Int. Mutators only add to the totals, and
     * mergeCloudData may raise them to the server values.
     */
    fun getTotalEarned(): Long    = prefs.getLong(KEY_TOTAL_EARNED, 0)
    fun getTotalSpent(): Long     = prefs.getLong(KEY_TOTAL_SPENT, 0)

    /**
     * Synchronized on the instance, so the read-modify-write of the balance and totals cannot
     * interleave with another mutator. For example, a balance of 10 and an amount of 7 writes 17
     * and adds 7 to the total earned.
     */
    @Synchronized
    fun addPoints(amount: Int, source: String, callback: RewardCallback? = null, shouldScheduleSync: Boolean = true): Boolean {
        // Zero or negative amounts are rejected before any write. The callback sees a failure and
        // nothing is logged.
        if (amount <= 0) {
            callback?.onFailure("Amount must be greater than 0")
            return false
        }
        // Local mutations skip the server-snapshot mutex — they always succeed.
        val newBalance = getPoints() + amount
        // The KTX edit helper applies asynchronously. Later getPoints calls still read the new
        // value, because SharedPreferences updates its in-memory map at once.
        prefs.edit {
            putInt(KEY_POINTS,        newBalance)
            putLong(KEY_TOTAL_EARNED, getTotalEarned() + amount)
        }
        // Uses postValue because callers may be on any thread. The callback then fires
        // synchronously on the caller's thread.
        _pointsLiveData.postValue(newBalance)
        callback?.onSuccess(newBalance)

        // Push to server. We log locally first (synced=false until the call
        // confirms) and only mark as synced on success. On failure, we set
        // the pending-sync flag so a later sync can retry it.
        if (shouldScheduleSync) {
            // pushMutation logs an unsynced earn row, then sends the positive delta to
            // updatePoints in the background and follows with a forced full sync.
            pushMutation("earn", amount, source, newBalance) {
                apiService.updatePoints(UpdatePointsRequest(deviceId, amount, source))
            }
        } else {
            // When no push is scheduled, the row is still logged as unsynced and the pending flag
            // is set. The next sync run's flush then replays the row.
            logTransaction("earn", amount, source, newBalance)
            setHasPendingSync(true)
        }
        return true
    }

    /**
     * Uses the same monitor as addPoints. The balance check and the write happen under one lock,
     * so two spends cannot both pass against the same balance.
     */
    @Synchronized
    fun spendPoints(amount: Int, purpose: String, callback: RewardCallback? = null): Boolean {
        if (amount <= 0) {
            callback?.onFailure("Amount must be greater than 0")
            return false
        }
        val current = getPoints()
        // An exact balance is allowed. A balance of 10 can pay a cost of 10, leaving 0.
        if (current < amount) {
            callback?.onFailure("Not enough points! Need $amount, have $current")
            return false
        }
        val newBalance = current - amount
        prefs.edit {
            putInt(KEY_POINTS,       newBalance)
            putLong(KEY_TOTAL_SPENT, getTotalSpent() + amount)
        }
        _pointsLiveData.postValue(newBalance)
        callback?.onSuccess(newBalance)
        pushMutation("spend", amount, purpose, newBalance) {
            // The server receives a negative delta for a spend, while the local log stores the
            // positive amount with type spend.
            apiService.updatePoints(UpdatePointsRequest(deviceId, -amount, purpose))
        }
        return true
    }

    // ── MARK: Transaction history ─────────────────────────────────────────

    private fun getStoredTransactions(): MutableList<LocalTransaction> {
        // A missing key reads as an empty array. Unparsable JSON is caught and turned into an
        // empty list instead of failing the caller.
        val raw = prefs.getString(KEY_TRANSACTION_HISTORY, "[]") ?: "[]"
        val array = try { JSONArray(raw) } catch (e: Throwable) { JSONArray() }

        val result = mutableListOf<LocalTransaction>()
        for (i in 0 until array.length()) {
            // Non-object elements are skipped and missing fields take defaults. A row with no id
            // field gets id 0, which transactionKey matches by its other fields.
            val obj = array.optJSONObject(i) ?: continue
            result.add(
                LocalTransaction(
                    type          = obj.optString("type", "earn"),
                    amount        = obj.optInt("amount", 0),
                    source        = obj.optString("source", ""),
                    balanceAfter  = obj.optInt("balanceAfter", 0),
                    timestamp     = obj.optLong("timestamp", 0L),
                    synced        = obj.optBoolean("synced", false),
                    id            = obj.optLong("id", 0L),
                )
            )
        }
        return result
    }

    /**
     * Rewrites the whole log in one go. The callers here hold txLock, so no other
     * read-modify-write can slip in between their read and this save.
     */
    private fun saveStoredTransactions(transactions: List<LocalTransaction>) {
        // Example: 210 rows with 30 unsynced keep all 30 plus the newest 170 synced, 200 in total.
        // With 250 unsynced the synced budget is 0 and all 250 stay, so the stored count can
        // exceed the cap.
        val trimmed = if (transactions.size > MAX_STORED_TRANSACTIONS) {
            // Keep ALL unsynced entries no matter how old — losing them means
            // losing computed audit trail forever. Cap synced entries instead.
            val unsynced = transactions.filter { !it.synced }
            val syncedBudget = (MAX_STORED_TRANSACTIONS - unsynced.size).coerceAtLeast(0)
            // takeLast keeps the newest synced rows because the list is stored oldest first. The
            // merged list is then re-sorted by timestamp to restore that order.
            val synced = transactions.filter { it.synced }
            (unsynced + synced.takeLast(syncedBudget)).sortedBy { it.timestamp }
        } else transactions

        // Uses the same field names that getStoredTransactions reads. Renaming one side without
        // the other loses that field on the next read.
        val array = JSONArray()
        trimmed.forEach { tx ->
            array.put(JSONObject().apply {
                put("type", tx.type)
                put("amount", tx.amount)
                put("source", tx.source)
                put("balanceAfter", tx.balanceAfter)
                put("timestamp", tx.timestamp)
                put("synced", tx.synced)
                put("id", tx.id)
            })
        }
        prefs.edit { putString(KEY_TRANSACTION_HISTORY, array.toString()) }
    }

    /**
     * Append a transaction to the local log and return its unique id.
     * The id is also the key used by [markTransactionsSynced] — it lets
     * concurrent callers safely identify the row that just committed to
     * the server.
     */
    @Synchronized
    fun logTransaction(type: String, amount: Int, source: String, balanceAfter: Int): Long {
        // Ids come from a counter seeded with the clock at construction, so they increase within a
        // process and each run starts from the current time. The id is drawn before txLock is
        // taken, but the row is appended under it.
        val id = txIdGenerator.incrementAndGet()
        // The read, append and save all run under txLock, so markTransactionsSynced cannot rewrite
        // the log between this read and this save.
        synchronized(txLock) {
            val history = getStoredTransactions()
            history.add(
                LocalTransaction(
                    type         = type,
                    amount       = amount,
                    source       = source,
                    balanceAfter = balanceAfter,
                    timestamp    = System.currentTimeMillis(),
                    synced       = false,
                    id           = id,
                )
            )
            saveStoredTransactions(history)
        }
        // pushMutation builds the key id:<id> from this value to mark exactly this row once its
        // own call succeeds.
        return id
    }

    /**
     * Mark the given transaction ids as synced, atomically. Safe against
     * transactions logged after the push started.
     */
    private fun markTransactionsSynced(keys: Collection<String>) {
        if (keys.isEmpty()) return
        // Re-reads the log under txLock. Rows appended after the keys were gathered are kept, and
        // since they match no key they stay unsynced.
        synchronized(txLock) {
            val history = getStoredTransactions()
            var changed = false
            for (i in history.indices) {
                val tx = history[i]
                // Rows that are already synced are left alone, and a key that matches no row is
                // simply ignored.
                if (!tx.synced && keys.contains(transactionKey(tx))) {
                    history[i] = tx.copy(synced = true)
                    changed = true
                }
            }
            // Saves only when at least one row flipped, which avoids a full JSON rewrite for a
            // no-op.
            if (changed) saveStoredTransactions(history)
        }
    }

    /**
     * String keys let id-based rows and id-less rows share one lookup. An id-less row is matched
     * on timestamp, type, amount, source and balance, so two identical such rows would both match
     * one key.
     */
    private fun transactionKey(tx: LocalTransaction): String {
        // Prefer the unique id. Fall back to the legacy composite only when
        // an old entry has no id and hasn't been touched since upgrade.
        return if (tx.id != 0L) "id:${tx.id}" else
            "legacy:${tx.timestamp}:${tx.type}:${tx.amount}:${tx.source}:${tx.balanceAfter}"
    }

    // Newest transactions first.
    fun getLocalTransactions(limit: Int = 50): List<LocalTransaction> = synchronized(txLock) {
        // asReversed gives a reversed view of the oldest-first list, so take(limit) returns the
        // newest rows. take copies them into a new list before txLock is released.
        getStoredTransactions().asReversed().take(limit)
    }

    /**
     * Runs the request on the IO scope and delivers exactly one of the two callbacks on the main
     * thread. Nothing is stored locally.
     */
    fun getTransactionsFromServer(
        limit: Int = 50,
        offset: Int = 0,
        type: String? = null,
        onSuccess: (TransactionsResponse) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        scope.launch {
            // safeApiCall turns non-2xx replies and null bodies into failures, so onSuccess always
            // receives a body.
            val result = safeApiCall {
                apiService.getTransactions(deviceId, limit, offset, type)
            }
            result.fold(
                onSuccess = { response -> withContext(Dispatchers.Main) { onSuccess(response) } },
                onFailure = { throwable -> withContext(Dispatchers.Main) { onFailure(throwable) } }
            )
        }
    }

    // ─────────────────────────────────────────────────────────────────────
    // SECTION 2 — USER INITIALIZATION (ONE-TIME SYNC)
    // ─────────────────────────────────────────────────────────────────────

    private fun isUserInitiallySynced(): Boolean = prefs.getBoolean(KEY_USER_INITIALLY_SYNCED, false)

    /**
     * In the shown code only syncOnAppOpen calls this, when the initial flag is unset. A caller
     * that waited on the mutex while another run set the flag is sent on to the forced push
     * instead.
     */
    private suspend fun performInitialSync(): Boolean {
        return syncMutex.withLock {
            // The early return inside withLock still releases the mutex. The internal variant is
            // called because Mutex is not reentrant, and pushLocalStateToServer would suspend
            // forever waiting on the lock held here.
            if (isUserInitiallySynced()) return pushLocalStateToServerInternal(force = true)

            lastSyncAttemptMs = System.currentTimeMillis()

            // Sync first; create the user only when the server reports it missing.
            var response = runCatching {
                // runCatching turns network exceptions into a null response. A null response leads
                // to the pending-flag path below.
                apiService.syncUserData(buildSyncRequest())
            }.getOrNull()

            // Only a non-2xx reply that isUserMissing accepts triggers creation; a thrown error,
            // which gives a null response, does not. The result of createUser is ignored, and the
            // resync decides success.
            if (response != null && !response.isSuccessful && isUserMissing(response)) {
                runCatching { apiService.createUser(CreateUserRequest(deviceId = deviceId)) }
                // Retry sync once createUser has landed.
                response = runCatching {
                    apiService.syncUserData(buildSyncRequest())
                }.getOrNull()
            }

            // Success needs a 2xx reply whose body carries a user. Anything else leaves the device
            // unmarked, so the next app open tries the initial path again.
            val userOrNull = response?.takeIf { it.isSuccessful }?.body()?.user

            if (userOrNull == null) {
                setHasPendingSync(true)
                return false
            }

            // applyServerUser runs the max-and-union merge, which already writes the
            // initially-synced key. The explicit setter repeats that write.
            applyServerUser(userOrNull)
            setUserInitiallySynced(true)

            // Replays the unsynced log rows after the merge. The last-sync time advances only if
            // every row was delivered, so the backup timeout keeps counting as reached until the
            // log is clear.
            val transferredAll = flushPendingTransactions()
            if (transferredAll) {
                prefs.edit { putLong(KEY_LAST_SYNC_TIME, System.currentTimeMillis()) }
                setHasPendingSync(false)
            } else {
                setHasPendingSync(true)
            }
            transferredAll
        }
    }

    // ─────────────────────────────────────────────────────────────────────
    // SECTION 3 — CLOUD SYNC (BACKUP TRIGGERS & RECONCILIATION)
    // ─────────────────────────────────────────────────────────────────────

    /**
     * Syncs local state with the server when the app opens.
     * [onSynced] runs on the main thread afterwards, whether or not the sync worked.
     */
    fun syncOnAppOpen(onSynced: (() -> Unit)? = null) {
        // Takes the initial path until the device is marked synced, then always forces a full
        // push. Both paths take syncMutex, so this run never overlaps another sync.
        scope.launch {
            try {
                if (!isUserInitiallySynced()) {
                    performInitialSync()
                } else {
                    // Forced so the push is always attempted on app open.
                    pushLocalStateToServer(force = true)
                }
            } catch (e: Exception) {
                // Sync failures are ignored here; the next sync retries.
            } finally {
                // Runs in finally so the main-thread callback fires after success, after a false
                // result or after a caught exception alike.
                withContext(Dispatchers.Main) { onSynced?.invoke() }
            }
        }
    }

    /** Internal: snapshot local state and push to server. Guarded by [syncMutex]. */
    private suspend fun pushLocalStateToServer(force: Boolean): Boolean = syncMutex.withLock {
        // Every caller in this class goes through this wrapper, so building the snapshot, sending
        // the request and flushing the log form one serialised run.
        pushLocalStateToServerInternal(force)
    }

    /**
     * Push local state to the server. Skips unless forced, the backup
     * timeout is reached, or an unsynced transaction is pending. Returns
     * true on server 200 AND full transaction flush.
     */
    private suspend fun pushLocalStateToServerInternal(force: Boolean): Boolean {
        // Quick exit when there is nothing to do and the caller didn't force.
        if (!force && !isBackupTimeoutReached(getBackupTimeoutSetting()) && !hasUnsyncedTransactions()) return false

        // The guard above only applies when force is false. Every call in this class passes true,
        // so each run reaches the request.
        lastSyncAttemptMs = System.currentTimeMillis()

        var response = runCatching {
            // The snapshot is built when the request is sent, from current preferences, so it
            // includes mutations made while this run waited for the mutex.
            apiService.syncUserData(buildSyncRequest())
        }.getOrNull()

        // Follows the same lazy-registration path as the initial sync. This run does not merge the
        // reply body into local state.
        if (response != null && !response.isSuccessful && isUserMissing(response)) {
            // Lazy registration path — get the row in place, then resync.
            runCatching { apiService.createUser(CreateUserRequest(deviceId)) }
            response = runCatching {
                apiService.syncUserData(buildSyncRequest())
            }.getOrNull()
        }

        val serverSynced = response != null && response.isSuccessful
        // The flush runs even when the snapshot request failed, so log rows can still be delivered
        // if only that endpoint is failing.
        val flushed = flushPendingTransactions()

        // Both the snapshot and the flush must succeed to clear the pending flag and stamp the
        // last-sync time. If either fails, the flag stays set for the next run.
        if (serverSynced && flushed) {
            prefs.edit { putLong(KEY_LAST_SYNC_TIME, System.currentTimeMillis()) }
            setHasPendingSync(false)
        } else {
            setHasPendingSync(true)
        }
        return serverSynced && flushed
    }

    /**
     * Push unsynced local transactions to the server in order, stopping at
     * the first failure. Returns true when every pending row was delivered
     * (or there were none).
     */
    private suspend fun flushPendingTransactions(): Boolean {
        // Copies the unsynced rows under txLock and releases it before any network call, so
        // mutators appending rows are not blocked by the slow loop.
        val pending = synchronized(txLock) {
            getStoredTransactions().filter { !it.synced }
        }
        if (pending.isEmpty()) return true

        var allSynced = true
        val succeeded = mutableListOf<String>()
        // Rows are sent oldest first. Stopping at the first failure means no later row is
        // delivered ahead of an earlier undelivered one.
        for (tx in pending) {
            val ok = runCatching {
                // A thrown exception counts the same as a non-2xx reply: both give false and end
                // the loop.
                apiService.logTransaction(
                    TransactionLogRequest(
                        deviceId = deviceId,
                        type = tx.type,
                        amount = tx.amount,
                        source = tx.source,
                        balanceAfter = tx.balanceAfter,
                    )
                ).isSuccessful
            }.getOrDefault(false)

            if (!ok) {
                allSynced = false
                break
            }
            succeeded.add(transactionKey(tx))
        }

        // Rows delivered before a failure are still marked as synced, so the next flush resumes
        // from the first undelivered row.
        markTransactionsSynced(succeeded)
        return allSynced
    }

    /**
     * Local mutations always commit immediately. Server push is best-effort.
     * If the push fails (offline, network error or an error response) we
     * flag pending-sync AND retain the unsynced transaction log entry so the
     * next flush can re-push it.
     */
    private fun pushMutation(
        type: String,
        amount: Int,
        source: String,
        balanceAfter: Int,
        remoteCall: suspend () -> retrofit2.Response<*>,
    ) {
        // 1) Lock in the local log immediately. synced=false until the server
        //    confirms — this way the pending entry is durable across app kills.
        val txId = logTransaction(type, amount, source, balanceAfter)

        // 2) Best-effort server push in a background coroutine. If it succeeds,
        //    mark that specific entry synced. If it fails, leave it pending —
        //    pushLocalStateToServerInternal's flushPendingTransactions will
        //    pick it up on a later push.
        scope.launch {
            // Exceptions from remoteCall and non-2xx replies both count as failure. This block
            // runs later on the IO scope, after the caller's synchronized method has returned and
            // released its monitor.
            val ok = runCatching { remoteCall().isSuccessful }.getOrDefault(false)
            if (ok) {
                // Keyed by the id that logTransaction just returned, in transactionKey's id:<n>
                // form. Only this row is marked, even if other rows were appended in the meantime.
                markTransactionsSynced(listOf("id:$txId"))
            } else {
                // The row stays unsynced, so the forced push below attempts it again through
                // flushPendingTransactions.
                setHasPendingSync(true)
            }
            // Then push the full local state so the server stays current.
            pushLocalStateToServer(force = true)
        }
    }

    /**
     * Queues a forced full push on the IO scope and returns at once. The run waits its turn on
     * syncMutex.
     */
    private fun schedulePush() {
        scope.launch { pushLocalStateToServer(force = true) }
    }

    // ── MARK: Sync helpers ────────────────────────────────────────────────

    private fun buildSyncRequest(): SyncUserDataRequest = SyncUserDataRequest(
        deviceId = deviceId,
        points = getPoints(),
        totalEarned = getTotalEarned(),
        totalSpent = getTotalSpent(),
        unlockedThemes = getUnlockedThemes().toList(),
        unlockedStickers = getUnlockedStickers().toList(),
        lastCheckInDate = lastCheckInMs,
        welcomeClaimed = prefs.getBoolean(KEY_WELCOME_CLAIMED, false),
    )

    /**
     * Maps the server User onto mergeCloudData and widens the totals to Long. A null theme list,
     * sticker list or check-in time is treated as empty or zero by the merge.
     */
    private fun applyServerUser(user: User) {
        mergeCloudData(
            cloudPoints = user.pointCount,
            cloudTotalEarned = user.totalEarned.toLong(),
            cloudTotalSpent = user.totalSpent.toLong(),
            cloudThemes = user.unlockedThemes,
            cloudStickers = user.unlockedStickers,
            cloudLastCheckInMs = user.lastCheckedIn,
            cloudWelcomeClaimed = user.welcomeClaimed,
        )
    }

    // A missing user shows as HTTP 404 or an error body containing "not found".
    private fun isUserMissing(response: retrofit2.Response<*>): Boolean {
        // raw().code is the HTTP status of the underlying response.
        val code = response.raw().code
        if (code == 404) return true
        // Reads the error body once. A read failure or a missing body means the user is not
        // reported missing.
        val errorBody = runCatching { response.errorBody()?.string() }.getOrNull() ?: return false
        // A case-insensitive substring match, so any error text containing not found counts, for
        // example a 400 reply saying User Not Found.
        return errorBody.contains("not found", ignoreCase = true)
    }

    /**
     * Parses the whole log under txLock just to answer whether any row is unsynced.
     */
    private fun hasUnsyncedTransactions(): Boolean = synchronized(txLock) {
        getStoredTransactions().any { !it.synced }
    }

    /**
     * Uses the remote-configured timeout string when the app instance and its model are available,
     * and the default value otherwise.
     */
    private fun getBackupTimeoutSetting(): String {
        return KeyboardApplication.getKeyboardAppInstance()?.keyModelApp?.userbackuptimeout ?: DefaultValues.userBackupTimeout
    }

    private fun getHasPendingSync(): Boolean = prefs.getBoolean(KEY_PENDING_SYNC, false)

    /**
     * Written after every sync run and after every failed push.
     */
    private fun setHasPendingSync(value: Boolean) {
        prefs.edit { putBoolean(KEY_PENDING_SYNC, value) }
    }

    /**
     * Compares calendar days or weeks, not elapsed time.
     */
    private fun isBackupTimeoutReached(backupTimeout: String): Boolean {
        val lastSyncMs = prefs.getLong(KEY_LAST_SYNC_TIME, 0)
        // If no successful sync has been recorded, the timeout counts as reached for every
        // setting, including never.
        if (lastSyncMs == 0L) return true

        // Calendar.getInstance uses the device time zone and locale, so day and week boundaries
        // follow the device settings.
        val now = Calendar.getInstance()
        val last = Calendar.getInstance().apply { timeInMillis = lastSyncMs }

        return when (backupTimeout.lowercase(Locale.US)) {
            "everytime" -> true
            "appopen" -> true
            "weekly" -> {
                now.get(Calendar.YEAR) != last.get(Calendar.YEAR) ||
                        now.get(Calendar.WEEK_OF_YEAR) != last.get(Calendar.WEEK_OF_YEAR)
            }
            "never" -> false
            else -> { // "daily" and unknown values
                // Unknown strings fall back to daily behaviour. A sync at 23:59 followed by a
                // check at 00:01 the next day counts as reached.
                now.get(Calendar.YEAR) != last.get(Calendar.YEAR) ||
                        now.get(Calendar.DAY_OF_YEAR) != last.get(Calendar.DAY_OF_YEAR)
            }
        }
    }

    private fun setUserInitiallySynced(value: Boolean) {
        prefs.edit { putBoolean(KEY_USER_INITIALLY_SYNCED, value) }
    }

    // ── MARK: Persist server data locally (resilient) ─────────────────────

    @Synchronized
    fun mergeCloudData(
        cloudPoints: Int,
        cloudTotalEarned: Long,
        cloudTotalSpent: Long,
        cloudThemes: List<String>?,
        cloudStickers: List<String>?,
        cloudLastCheckInMs: Long?,
        cloudWelcomeClaimed: Boolean = false
    ) {
        // CRITICAL: never let stale cloud data roll back local progress;
        // keep the larger of the local and cloud values.
        val mergedPoints       = maxOf(getPoints(), cloudPoints)
        // Each maximum is taken on its own, so the merged balance need not equal earned minus
        // spent. For example, local 50/60/10 and cloud 40/80/40 give 50/80/40.
        val mergedTotalEarned  = maxOf(getTotalEarned(), cloudTotalEarned)
        val mergedTotalSpent   = maxOf(getTotalSpent(), cloudTotalSpent)

        // Union the unlock sets so a purchase on another device is preserved
        // and local purchases aren't dropped when cloud is behind.
        val mergedThemes   = (getUnlockedThemes() + (cloudThemes ?: emptyList())).toMutableSet()
        // With a union, unlocks only accumulate. Nothing here removes an entry from either set.
        val mergedStickers = (getUnlockedStickers() + (cloudStickers ?: emptyList())).toMutableSet()

        // Take the newer last-checkin time and recompute streak from it.
        val mergedLastCheckInMs = maxOf(lastCheckInMs, cloudLastCheckInMs ?: 0L)
        // The streak is not taken from the server. It is recomputed from the merged time and the
        // locally stored streak, so it becomes 0 after 48 h and is at least 1 otherwise.
        val mergedStreak        = recalculateStreakFrom(mergedLastCheckInMs)

        // Once the welcome reward is claimed on either side, the flag stays true.
        val welcomeClaimedFinal = prefs.getBoolean(KEY_WELCOME_CLAIMED, false) || cloudWelcomeClaimed

        prefs.edit {
            putInt(KEY_POINTS,              mergedPoints)
            putLong(KEY_TOTAL_EARNED,       mergedTotalEarned)
            putLong(KEY_TOTAL_SPENT,        mergedTotalSpent)
            putStringSet(KEY_UNLOCKED_THEMES,   mergedThemes)
            putStringSet(KEY_UNLOCKED_STICKERS, mergedStickers)
            // Writing this key here means any merge also marks the device as initially synced.
            putBoolean(KEY_USER_INITIALLY_SYNCED, true)
            putLong(KEY_LAST_CHECKIN_MS,    mergedLastCheckInMs)
            putInt(KEY_CHECKIN_STREAK,      mergedStreak)
            putBoolean(KEY_WELCOME_CLAIMED, welcomeClaimedFinal)
        }
        // Posts the merged values even when they have not changed.
        _pointsLiveData.postValue(mergedPoints)
        _streakLiveData.postValue(mergedStreak)
    }

    // ─────────────────────────────────────────────────────────────────────
    // SECTION 4 — DAILY CHECK-IN REWARDS
    // ─────────────────────────────────────────────────────────────────────

    val lastCheckInMs: Long get() = prefs.getLong(KEY_LAST_CHECKIN_MS, 0L)

    /**
     * Zero means the user has never checked in. Otherwise the full 24 h must have passed: a
     * check-in at 08:00 Monday allows the next at 08:00 Tuesday.
     */
    fun canCheckinToday(): Boolean {
        val last = lastCheckInMs
        if (last == 0L) return true
        return System.currentTimeMillis() - last >= CHECKIN_COOLDOWN_MS
    }

    /**
     * Clamped to 0, so a deadline that has already passed reads as available now.
     */
    fun timeUntilNextCheckInMs(): Long {
        val last = lastCheckInMs
        if (last == 0L) return 0
        val next = last + CHECKIN_COOLDOWN_MS
        return max(0, next - System.currentTimeMillis())
    }

    /**
     * Example: 3 723 000 ms left gives 1h 2m 3s.
     */
    fun timeUntilNextCheckInFormatted(): String {
        val ms = timeUntilNextCheckInMs()
        if (ms <= 0) return "Available now"
        val hours = ms / (1000 * 60 * 60)
        val minutes = (ms % (1000 * 60 * 60)) / (1000 * 60)
        val seconds = (ms % (1000 * 60)) / 1000
        return "${hours}h ${minutes}m ${seconds}s"
    }

    /**
     * A fixed reward; the streak does not change the amount.
     */
    val currentDayReward: Int get() = DAILY_CHECKIN_REWARD

    /**
     * Wraps performDailyCheckin with lambda callbacks. The cooldown is checked here and again
     * inside the synchronized method, so a second call that races past this check still ends in
     * onError.
     */
    fun performCheckIn(
        onSuccess: (Int, Int) -> Unit,
        onAlreadyCheckedIn: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        if (!canCheckinToday()) {
            onAlreadyCheckedIn("You've already checked in today!")
            return
        }
        // Captured before the call so that onSuccess can report the reward amount alongside the
        // new balance.
        val reward = currentDayReward
        performDailyCheckin(object : RewardCallback {
            override fun onSuccess(newBalance: Int) {
                onSuccess.invoke(reward, newBalance)
            }

            override fun onFailure(reason: String) {
                onError.invoke(reason)
            }
        })
    }

    /**
     * Returns the reward on success, or -1 while the cooldown is still running.
     */
    @Synchronized
    fun performDailyCheckin(callback: RewardCallback?): Int {
        if (!canCheckinToday()) {
            callback?.onFailure("Already checked in! Next in: ${timeUntilNextCheckInFormatted()}")
            return -1
        }
        val reward = DAILY_CHECKIN_REWARD
        val now = System.currentTimeMillis()

        var streak = prefs.getInt(KEY_CHECKIN_STREAK, 0)
        val last = lastCheckInMs
        // Example: a streak of 3 with the last check-in 30 h ago becomes 4. A gap of 50 h restarts
        // at 1, and a first check-in gives 0 + 1 = 1. A streak already zeroed by
        // resetStreakIfNeeded also yields 1.
        streak = if (last > 0 && hoursSince(last) >= STREAK_BREAK_HOURS) 1 else streak + 1

        val newBalance = getPoints() + reward
        // The time, streak, balance and total are written in one edit so they commit together.
        prefs.edit {
            putLong(KEY_LAST_CHECKIN_MS, now)
            putInt(KEY_CHECKIN_STREAK, streak)
            putInt(KEY_POINTS, newBalance)
            putLong(KEY_TOTAL_EARNED, getTotalEarned() + reward)
        }
        _pointsLiveData.postValue(newBalance)
        _streakLiveData.postValue(streak)
        callback?.onSuccess(newBalance)
        // Logged locally as an earn with source daily_checkin, while the server gets its own
        // checkIn call.
        pushMutation("earn", reward, "daily_checkin", newBalance) {
            apiService.checkIn(CheckInRequest(deviceId, reward))
        }
        return reward
    }

    /**
     * Reading the streak can write to preferences: a stale streak is zeroed first, so callers
     * never see a broken streak as still running.
     */
    fun getCheckinStreak(): Int {
        resetStreakIfNeeded()
        return prefs.getInt(KEY_CHECKIN_STREAK, 0)
    }

    private fun resetStreakIfNeeded() {
        val last = lastCheckInMs
        if (last == 0L) return
        // The last check-in time is kept when the streak is zeroed, so performDailyCheckin still
        // sees the long gap and restarts the streak at 1.
        if (hoursSince(last) >= STREAK_BREAK_HOURS &&
            prefs.getInt(KEY_CHECKIN_STREAK, 0) != 0) {
            prefs.edit { putInt(KEY_CHECKIN_STREAK, 0) }
        }
    }

    /**
     * Used by the merge. Returns 0 when there is no check-in time or it is stale, and otherwise
     * the stored streak raised to at least 1. A cloud check-in 10 h ago with a local streak of 0
     * gives 1.
     */
    private fun recalculateStreakFrom(lastCheckInMs: Long): Int {
        if (lastCheckInMs == 0L) return 0
        val storedStreak = prefs.getInt(KEY_CHECKIN_STREAK, 0)
        return if (hoursSince(lastCheckInMs) >= STREAK_BREAK_HOURS) {
            0
        } else {
            // Keep the stored streak, but never less than 1.
            maxOf(storedStreak, 1)
        }
    }

    /**
     * Counts whole hours, truncated toward zero. A future timestamp gives a negative count, which
     * never reaches the break limit.
     */
    private fun hoursSince(timeMs: Long): Long {
        return (System.currentTimeMillis() - timeMs) / (1000 * 60 * 60)
    }

    // ─────────────────────────────────────────────────────────────────────
    // SECTION 5 — AD REWARDS
    // ─────────────────────────────────────────────────────────────────────

    private fun getTodayString(): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    /**
     * Only the cooldown decides eligibility. The daily count sets the cooldown length and the
     * remaining count.
     */
    fun canWatchAd(): Boolean = adCooldownRemaining == 0L

    /**
     * Measured from the last watch with the current duration. Once the daily count reaches 7, the
     * wait is 30 s: 10 s after a watch, 20 000 ms remain.
     */
    val adCooldownRemaining: Long get() {
        val lastWatch = prefs.getLong(KEY_LAST_AD_WATCH_TIME, 0L)
        if (lastWatch == 0L) return 0L
        val totalDuration = adCooldownTotalDuration
        val elapsed = System.currentTimeMillis() - lastWatch
        return max(0L, totalDuration - elapsed)
    }

    val adCooldownTotalDuration: Long get() =
        if (getAdsWatchedToday() >= MAX_ADS_PER_DAY) 30_000L else 15_000L

    fun getAdRewardPoints(): Int = AD_REWARD_POINTS

    /**
     * The count belongs to the stored yyyy-MM-dd date. On a new local day it reads as 0 without
     * the stored value being cleared.
     */
    fun getAdsWatchedToday(): Int {
        val today = getTodayString()
        val storedDate = prefs.getString(KEY_ADS_DATE, "") ?: ""
        if (today != storedDate) return 0
        return prefs.getInt(KEY_ADS_WATCHED_TODAY, 0)
    }

    fun getMaxAdsPerDay(): Int = MAX_ADS_PER_DAY

    /**
     * Clamped at 0 once the daily count reaches or passes the limit.
     */
    fun getRemainingAdsToday(): Int = max(0, getMaxAdsPerDay() - getAdsWatchedToday())

    /**
     * Returns the next local midnight while any ad is counted today, and 0 otherwise.
     * getMillisUntilAdReset then clamps 0 minus now to 0.
     */
    val adResetTimeMs: Long get() {
        if (getAdsWatchedToday() == 0) return 0L
        // Adding a day before zeroing the time fields lands on the start of tomorrow in the
        // default time zone.
        val cal = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return cal.timeInMillis
    }

    fun getMillisUntilAdReset(): Long = max(0L, adResetTimeMs - System.currentTimeMillis())

    /**
     * Checks the cooldown, then connectivity, before handing the activity to RewardedAdManager. No
     * points are credited in this method.
     */
    @Synchronized
    fun onAdWatched(activity: Activity, callback: RewardCallback?) {
        if (!canWatchAd()) {
            // Integer division floors the value, so 1 500 ms remaining shows as 1s.
            val remainingSec = adCooldownRemaining / 1000
            callback?.onFailure("Please wait ${remainingSec}s before watching another ad.")
            return
        }
        if (!SharedPref.isConnectedToInternet(activity)) {
            DialogUtils.showConnectionDialog(activity)
            callback?.onFailure("No internet connection")
            return
        }
        // Called while this instance's monitor is held. It passes a fresh BooleanRef, this manager
        // and the caller's callback.
        RewardedAdManager.showRewardedAd(activity, AdWatchCallback(Ref.BooleanRef(), this, callback))
    }

    /**
     * Synchronized so that the daily count, the cooldown stamp and the balance commit as one unit.
     */
    @Synchronized
    internal fun onAdWatchedSuccessfully(callback: RewardCallback?) {
        val today = getTodayString()
        val storedDate = prefs.getString(KEY_ADS_DATE, "") ?: ""
        // A count stored under an earlier date is ignored, so the first ad on a new day writes 1.
        val watchedToday = if (today == storedDate) prefs.getInt(KEY_ADS_WATCHED_TODAY, 0) else 0

        // Reserve a new balance computed from the current committed value so
        // the optimistic UI/callback both use the post-credit total.
        val newBalance = getPoints() + AD_REWARD_POINTS
        prefs.edit {
            putInt(KEY_ADS_WATCHED_TODAY, watchedToday + 1)
            putString(KEY_ADS_DATE, today)
            // Stamping the watch time starts the cooldown that adCooldownRemaining reads.
            putLong(KEY_LAST_AD_WATCH_TIME, System.currentTimeMillis())
            putInt(KEY_POINTS, newBalance)
            putLong(KEY_TOTAL_EARNED, getTotalEarned() + AD_REWARD_POINTS)
        }
        _pointsLiveData.postValue(newBalance)
        callback?.onSuccess(newBalance)
        pushMutation("earn", AD_REWARD_POINTS, "ad_reward", newBalance) {
            apiService.updatePoints(UpdatePointsRequest(deviceId, AD_REWARD_POINTS, "ad_reward"))
        }
    }

    // ─────────────────────────────────────────────────────────────────────
    // SECTION 6 — WELCOME / NEW USER REWARDS
    // ─────────────────────────────────────────────────────────────────────

    fun isPendingRewardClaim(): Boolean = !prefs.getBoolean(KEY_WELCOME_CLAIMED, false)

    /**
     * A second claim or a non-positive amount is ignored without notice. There is no callback, so
     * callers learn of a change only through pointsLiveData.
     */
    @Synchronized
    fun performWelcomeClaim(amount: Int) {
        if (!isPendingRewardClaim() || amount <= 0) return
        val newBalance = getPoints() + amount
        prefs.edit {
            putInt(KEY_POINTS, newBalance)
            putLong(KEY_TOTAL_EARNED, getTotalEarned() + amount)
            // The flag is set in the same edit as the credit, so any later call sees it and
            // returns early.
            putBoolean(KEY_WELCOME_CLAIMED, true)
        }
        _pointsLiveData.postValue(newBalance)
        pushMutation("earn", amount, "welcome_gift", newBalance) {
            apiService.claimWelcome(ClaimWelcomeRequest(deviceId, amount))
        }
    }

    // ─────────────────────────────────────────────────────────────────────
    // SECTION 7 — THEME / STICKER UNLOCKING SYSTEM
    // ─────────────────────────────────────────────────────────────────────

    fun getUnlockedThemes(): Set<String> =
        prefs.getStringSet(KEY_UNLOCKED_THEMES, emptySet()) ?: emptySet()

    /**
     * An empty name is never reported as unlocked.
     */
    fun isThemeUnlocked(themeName: String): Boolean =
        themeName.isNotEmpty() && getUnlockedThemes().contains(themeName)

    fun isThemeAccessible(themeName: String): Boolean {
        if (themeName.isEmpty()) return false
        // Premium status from PreferenceAdvance grants access to every non-empty theme, with no
        // unlock entry needed.
        return isThemeUnlocked(themeName) || PreferenceAdvance.isHaveAnyPremium(context)
    }

    /**
     * Checks run in order: empty name, already unlocked, then balance. The first one that fails
     * ends the call with that message.
     */
    @Synchronized
    fun unlockThemeWithPoints(themeName: String, cost: Int, callback: RewardCallback?): Boolean {
        if (themeName.isEmpty()) {
            callback?.onFailure("Invalid theme")
            return false
        }
        if (isThemeUnlocked(themeName)) {
            callback?.onFailure("Theme already unlocked!")
            return false
        }
        val available = getPoints()
        if (available < cost) {
            callback?.onFailure("Not enough points! Need $cost, have $available")
            return false
        }
        val newPoints = available - cost
        // Copies the stored set before adding to it, because the set returned by getStringSet must
        // not be modified in place.
        val newUnlockedThemes = getUnlockedThemes().toMutableSet().apply { add(themeName) }
        prefs.edit {
            putInt(KEY_POINTS, newPoints)
            putLong(KEY_TOTAL_SPENT, getTotalSpent() + cost)
            putStringSet(KEY_UNLOCKED_THEMES, newUnlockedThemes)
        }
        _pointsLiveData.postValue(newPoints)
        callback?.onSuccess(newPoints)
        // The log row carries the theme name inside the source string, for example
        // unlock_theme:Ocean.
        pushMutation("spend", cost, "unlock_theme:$themeName", newPoints) {
            apiService.unlockTheme(UnlockThemeRequest(deviceId, themeName, cost))
        }
        return true
    }

    fun getUnlockedStickers(): Set<String> =
        prefs.getStringSet(KEY_UNLOCKED_STICKERS, emptySet()) ?: emptySet()

    fun isStickerUnlocked(stickerName: String): Boolean =
        stickerName.isNotEmpty() && getUnlockedStickers().contains(stickerName)

    /**
     * Works the same way as unlockThemeWithPoints, but uses the sticker set and the unlockSticker
     * call.
     */
    @Synchronized
    fun unlockStickerWithPoints(stickerName: String, cost: Int, callback: RewardCallback?): Boolean {
        if (stickerName.isEmpty()) {
            callback?.onFailure("Invalid sticker")
            return false
        }
        if (isStickerUnlocked(stickerName)) {
            callback?.onFailure("Sticker already unlocked!")
            return false
        }
        val available = getPoints()
        if (available < cost) {
            callback?.onFailure("Not enough points! Need $cost, have $available")
            return false
        }
        val newPoints = available - cost
        // Copies the stored set for the same reason as in the theme unlock.
        val newUnlockedStickers = getUnlockedStickers().toMutableSet().apply { add(stickerName) }
        prefs.edit {
            putInt(KEY_POINTS, newPoints)
            putLong(KEY_TOTAL_SPENT, getTotalSpent() + cost)
            putStringSet(KEY_UNLOCKED_STICKERS, newUnlockedStickers)
        }
        _pointsLiveData.postValue(newPoints)
        callback?.onSuccess(newPoints)
        pushMutation("spend", cost, "unlock_sticker:$stickerName", newPoints) {
            apiService.unlockSticker(UnlockStickerRequest(deviceId, stickerName, cost))
        }
        return true
    }

    // ─────────────────────────────────────────────────────────────────────
    // SECTION 8 — USER PROFILE / STATS  (suspend-friendly remote APIs)
    // ─────────────────────────────────────────────────────────────────────

    fun getUserStats(onSuccess: (UserStatsResponse) -> Unit, onFailure: (Throwable) -> Unit) {
        // Same pattern as getTransactionsFromServer: the request runs on IO and exactly one
        // callback fires on the main thread.
        scope.launch {
            val result = safeApiCall { apiService.getUserStats(deviceId) }
            result.fold(
                onSuccess = { response -> withContext(Dispatchers.Main) { onSuccess(response) } },
                onFailure = { throwable -> withContext(Dispatchers.Main) { onFailure(throwable) } }
            )
        }
    }

    /**
     * Formats the time with the device locale and time zone in 12-hour form, and returns Never for
     * a zero time.
     */
    fun lastCheckInLocalTime(): String {
        val ms = lastCheckInMs
        if (ms == 0L) return "Never"
        val sdf = SimpleDateFormat("MMM dd, yyyy  hh:mm:ss a", Locale.getDefault())
        return sdf.format(Date(ms))
    }

    // Runs the call on the IO dispatcher and wraps the response body (or the error) in a Result.
    private suspend fun <T> safeApiCall(apiCall: suspend () -> Response<T>): Result<T> =
        withContext(Dispatchers.IO) {
            // Exceptions from the call, HttpException for a non-2xx reply and
            // IllegalStateException for a null body all become Result failures.
            runCatching {
                val response = apiCall()
                if (!response.isSuccessful) throw HttpException(response)
                checkNotNull(response.body())
            }
        }
}
