/*
 * Plays keypress sounds through a SoundPool and triggers vibration and view haptics for the
 * keyboard, through one shared instance. Setup, settings changes and sound loading run on one
 * serialized IO coroutine scope, so the pool, sample ids and flags change in a fixed order.
 * Playback and haptics launch on fresh IO scopes and read that state through atomics. init loads
 * three samples: the selected key sound plus fixed space and backspace sounds. Settings or
 * selection changes reload only when the saved position differs, and onDestroy releases everything
 * so init can run again.
 */
package com.privetia.keyboardforphone13promax.keyboard.latin

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.SoundPool
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.HapticFeedbackConstants
import android.view.View
import com.privetia.keyboardforphone13promax.KeyboardThemeUtils
import com.privetia.keyboardforphone13promax.SharedPref
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.SettingsValues
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

class AudioAndHapticFeedbackManager private constructor() {

    /**
     * Swallows uncaught failures in launched jobs so they do not crash the process; SupervisorJob
     * keeps sibling jobs running after one fails.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }
    /**
     * limitedParallelism(1) runs one job at a time, so init, reloads and releases never interleave
     * on the pool state.
     */
    private val scope = CoroutineScope(
        Dispatchers.IO.limitedParallelism(1) + SupervisorJob() + exceptionHandler
    )
    private val contextRef = AtomicReference<Context?>(null)
    private val soundPoolRef = AtomicReference<SoundPool?>(null)
    private val sharedPrefRef = AtomicReference<SharedPref?>(null)
    private val settingsValuesRef = AtomicReference<SettingsValues?>(null)
    private val audioManagerRef = AtomicReference<AudioManager?>(null)
    private val vibratorRef = AtomicReference<Vibrator?>(null)

    /**
     * Throughout the class, -1 means no sample is loaded or no sound is selected.
     */
    private val currentSoundId = AtomicInteger(-1)
    private val currentLoadedPosition = AtomicInteger(-1)
    /**
     * Despite its name, this field holds the SoundPool sample id of the space sound, not a
     * position; the backspace field below works the same way.
     */
    private val currentSpacePressSoundPosition =  AtomicInteger(-1)
    private val currentBackPressSoundPosition =  AtomicInteger(-1)
    /**
     * Holds the sample ids whose load callback reported success, which can happen before load()
     * has returned that id.
     */
    private val completedSampleIds: MutableSet<Int> = ConcurrentHashMap.newKeySet()

    private val isSoundLoaded = AtomicBoolean(false)
    private val isSoundOn = AtomicBoolean(false)
    private val isInitialized = AtomicBoolean(false)
    private val isLoading = AtomicBoolean(false)
    @Volatile private var volume: Float =  MyUtils.defaultSoundVolume

    companion object {
        @JvmStatic
        val instance: AudioAndHapticFeedbackManager = AudioAndHapticFeedbackManager()

        @JvmStatic
        fun init(context: Context) = instance.initInternal(context)

        /** A finished key-sound player (MediaCompletionListener) gives its resources back. */
        @JvmStatic
        fun onPlaybackCompletion(mediaPlayer: MediaPlayer) = mediaPlayer.release()
    }

    private fun initInternal(context: Context) {
        // getAndSet turns repeat calls into no-ops. The flag is cleared again if setup throws, so
        // a later call can retry.
        if (isInitialized.getAndSet(true)) return
        scope.launch {
            try {
                val appContext = context.applicationContext
                contextRef.set(appContext)
                audioManagerRef.set(appContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)
                vibratorRef.set(appContext.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)
                sharedPrefRef.set(SharedPref(appContext))
                // The volume is read here and again on every settings change; playback uses
                // whatever value was stored last.
                volume = sharedPrefRef.get()?.volumeSound ?: MyUtils.defaultSoundVolume
                initSoundPool()
                loadCurrentSoundIfNeeded()
            } catch (e: Exception) {
                isInitialized.set(false)
            }
        }
    }
    fun releaseSoundPoolNew(){
        scope.launch { releaseSoundPoolInternal() }
    }
    private fun initSoundPool() {
        try {
            releaseSoundPoolInternal()
            val attrs = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
                .build()
            // At most two samples can sound at once.
            val pool = SoundPool.Builder()
                .setMaxStreams(2)
                .setAudioAttributes(attrs)
                .build()
            // Only the main key sample is tracked: isSoundLoaded is set only when that sample
            // loads with status 0, not the space or backspace samples.
            pool.setOnLoadCompleteListener { _, sampleId, status ->
                if (status == 0) completedSampleIds.add(sampleId)
                if (status == 0 && sampleId == currentSoundId.get()) {
                    isSoundLoaded.set(true)
                }
            }
            soundPoolRef.getAndSet(pool)?.run {
                setOnLoadCompleteListener(null)
                release()
            }
        } catch (_: Exception) { }
    }

    private fun loadCurrentSoundIfNeeded() {
        // Prevents re-entry. Every exit path below clears isLoading again, including the catch.
        if (isLoading.getAndSet(true)) return
        try {
            val context = contextRef.get() ?: run {
                isLoading.set(false)
                return
            }
            val prefs = sharedPrefRef.get() ?: run {
                isLoading.set(false)
                return
            }
            var pos = prefs.soundPosition
            // A position of -1 means no sound is selected: the samples are unloaded, isSoundLoaded
            // stays false and playback stays silent.
            if (pos == -1) {
                unloadCurrentSound()
                isLoading.set(false)
                return
            }
            // Skips reloading when the same position is already fully loaded, e.g. a settings
            // change that keeps position 3 selected loads nothing.
            if (pos == currentLoadedPosition.get() && currentSoundId.get() != -1 && isSoundLoaded.get()) {
                isLoading.set(false)
                return
            }
            unloadCurrentSound()
            if (soundPoolRef.get() == null) initSoundPool()
            val sp = soundPoolRef.get() ?: run {
                isLoading.set(false)
                return
            }
            var resId = KeyboardThemeUtils.getSound(pos)
            isSoundLoaded.set(false)

            // The space and backspace samples are reloaded on every change even though their
            // positions are fixed, because unloadCurrentSound dropped them too.
            val sampleId = sp.load(context, resId , 1)
            val spaceSampleId = sp.load(context, KeyboardThemeUtils.getSound(
                KeyboardThemeUtils.SPACE_KEY_SOUND_POSITION),
                1)
            val backSampleId = sp.load(context, KeyboardThemeUtils.getSound(
                KeyboardThemeUtils.BACKSPACE_KEY_SOUND_POSITION),
                1)

            currentSoundId.set(sampleId)
            // The load listener may have fired before currentSoundId was set, so its id comparison
            // missed; this check covers that ordering.
            if (completedSampleIds.contains(sampleId)) isSoundLoaded.set(true)
            currentLoadedPosition.set(pos)
            currentSpacePressSoundPosition.set(spaceSampleId)
            currentBackPressSoundPosition.set(backSampleId)
            isLoading.set(false)
        } catch (e: Exception) {
            isLoading.set(false)
        }
    }

    /**
     * Resets every id and flag so that the next loadCurrentSoundIfNeeded starts from nothing and
     * rebuilds the pool.
     */
    private fun releaseSoundPoolInternal() {
        try {
            soundPoolRef.getAndSet(null)?.run {
                autoPause()
                setOnLoadCompleteListener(null)
                release()
            }
            currentSoundId.set(-1)
            currentLoadedPosition.set(-1)
            currentSpacePressSoundPosition.set(-1)
            currentBackPressSoundPosition.set(-1)
            completedSampleIds.clear()
            isSoundLoaded.set(false)
            isLoading.set(false)
        } catch (_: Exception) { }
    }

    private fun unloadCurrentSound() {
        try {
            val prevId = currentSoundId.getAndSet(-1)
            if (prevId != -1) soundPoolRef.get()?.unload(prevId)
            val prevSpaceId = currentSpacePressSoundPosition.getAndSet(-1)
            if (prevSpaceId != -1) soundPoolRef.get()?.unload(prevSpaceId)
            val prevBackId = currentBackPressSoundPosition.getAndSet(-1)
            if (prevBackId != -1) soundPoolRef.get()?.unload(prevBackId)
            completedSampleIds.clear()
            currentLoadedPosition.set(-1)
            isSoundLoaded.set(false)
        } catch (_: Exception) { }
    }

    /**
     * The settings are stored at once so that haptics see them immediately; the volume, sound-on
     * flag and sample reload follow on the serialized scope.
     */
    fun onSettingsChanged(settingsValues: SettingsValues?) {
        settingsValuesRef.set(settingsValues)
        scope.launch {
            try {
                volume = sharedPrefRef.get()?.volumeSound ?: MyUtils.defaultSoundVolume
                updateSoundOnState()
                loadCurrentSoundIfNeeded()
            } catch (_: Exception) { }
        }
    }

    fun onSoundSelectionChanged() {
        scope.launch {
            try { loadCurrentSoundIfNeeded() } catch (_: Exception) { }
        }
    }

    private fun updateSoundOnState() {
        try {
            val am = audioManagerRef.get()
            val settings = settingsValuesRef.get()
            // Sound is on only in normal ringer mode with the setting enabled; a missing
            // AudioManager or missing settings count as off.
            val isNormalMode = am?.ringerMode == AudioManager.RINGER_MODE_NORMAL
            val isSoundOnSetting = settings?.mSoundOn ?: false
            isSoundOn.set(isNormalMode && isSoundOnSetting)
        } catch (_: Exception) { }
    }

    /**
     * Runs on the caller's thread, unlike onSettingsChanged, and relies on the settings stored
     * last.
     */
    fun onRingerModeChanged() {
        updateSoundOnState()
    }

    /**
     * Each call launches on a new IO scope rather than the serialized one, so a press does not
     * wait behind a reload.
     */
    fun performAudioFeedback(code: Int) {
        try {
            CoroutineScope(Dispatchers.IO).launch {
                if (isSoundOn.get() && isSoundLoaded.get()) {
                    val pool = soundPoolRef.get() ?: return@launch
                    val id = currentSoundId.get()
                    val spaceId = currentSpacePressSoundPosition.get()
                    val backId = currentBackPressSoundPosition.get()

                    // Nothing plays until the main sample has loaded. Code -7 plays the backspace
                    // sample and code 32 plays the space sample; any other code, e.g. 97, plays
                    // the selected sound.
                    if (id == -1) return@launch

                    // backspace key
                    if (code == -7) {
                        pool.play(backId, volume, volume, 1, 0, 1.0f)
                        return@launch
                    }
                    if (code == 32) {
                        pool.play(spaceId, volume, volume, 1, 0, 1.0f)
                        return@launch
                    }
                    try {
                        pool.play(id, volume, volume, 1, 0, 1.0f)
                    } catch (_: Exception) { }
                }
            }
        } catch (_: Exception) { }
    }

    /**
     * The duration is clamped to 1..30 ms, so 50 becomes 30. DEFAULT_AMPLITUDE (-1, also the
     * default here) passes through, while other amplitudes are clamped to 1..255, so 0 becomes 1
     * and 300 becomes 255.
     */
    fun vibrate(durationMs: Long, amplitude: Int = -1) {
        try {
            vibratorRef.get()?.vibrate(
                VibrationEffect.createOneShot(
                    durationMs.coerceIn(1L, 30L),
                    if (amplitude == VibrationEffect.DEFAULT_AMPLITUDE) amplitude
                    else amplitude.coerceIn(1, 255)
                )
            )
        } catch (_: Exception) { }
    }

    fun hasVibrator(): Boolean = vibratorRef.get()?.hasVibrator() == true

    /**
     * Fires only when mVibrateOn is true, and FLAG_IGNORE_GLOBAL_SETTING bypasses the system
     * haptic setting. The first attempt runs off the main thread; if it throws, the call is
     * retried on Main with the setting checked again.
     */
    fun performHapticFeedback(viewToPerformHapticFeedbackOn: View?) {
        try {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    if (settingsValuesRef.get()?.mVibrateOn == true) {
                        viewToPerformHapticFeedbackOn?.performHapticFeedback(
                            HapticFeedbackConstants.KEYBOARD_TAP,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                        )
                    }
                } catch (e:Exception){
                    // retry on the main thread
                    try {
                        withContext(Dispatchers.Main) {
                            try {
                                if (settingsValuesRef.get()?.mVibrateOn != true) return@withContext
                                viewToPerformHapticFeedbackOn?.performHapticFeedback(
                                    HapticFeedbackConstants.KEYBOARD_TAP,
                                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                                )
                            } catch (_: Exception) { }
                        }
                    } catch (_: Exception) { }
                }
            }
        } catch (_: Exception) { }
    }
    /**
     * Cancels pending jobs but keeps the scope usable, and clearing isInitialized lets a later
     * init start over.
     */
    fun onDestroy() {
        try {
            releaseSoundPoolInternal()
            contextRef.set(null)
            sharedPrefRef.set(null)
            settingsValuesRef.set(null)
            audioManagerRef.set(null)
            vibratorRef.set(null)
            isInitialized.set(false)
            scope.coroutineContext.cancelChildren()
        } catch (_: Exception) { }
    }
}
