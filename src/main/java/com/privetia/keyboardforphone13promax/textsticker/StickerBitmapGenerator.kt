package com.privetia.keyboardforphone13promax.textsticker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.icu.text.BreakIterator
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.ImageView
import com.privetia.keyboardforphone13promax.R
import com.privetia.keyboardforphone13promax.keyboard.latin.transliteration.FilePathManager
import androidx.core.content.res.ResourcesCompat
import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Renders text (with optional emoji) into square sticker bitmaps.
 */
class StickerBitmapGenerator private constructor(context: Context) {

    // ========================================================================
    // CALLBACK INTERFACE
    // ========================================================================

    interface OnBitmapGeneratedListener {
        /**
         * Listener methods are called on the sticker dispatcher's background thread, not the main
         * thread.
         */
        fun onBitmapGenerated(bitmap: Bitmap?)
        fun onGenerationStarted()
        fun onGenerationCancelled()
    }

    // ========================================================================
    // COMPANION OBJECT
    // ========================================================================

    companion object {
        // ===== PUBLIC CONSTANTS =====
        const val PREVIEW_TEXT: String = "Please\nType Anything..."

        // ===== LAYOUT CONSTANTS =====
        private const val CANVAS_SIZE = 512
        private const val HALF_CANVAS = CANVAS_SIZE / 2f
        private const val MAX_LINES = 4
        private const val MAX_FONT = 250f
        private const val MIN_FONT = 86f
        private const val FONT_STEP = 5f
        private const val FONT_REDUCTION_STEP = 15f
        private const val HEIGHT_BUFFER = 70
        private const val MAX_OPTIMIZE_ITERATIONS = 100

        // Color index recorded for preview bitmaps
        private const val PREVIEW_COLOR_INDEX = 1
        // ===== EMOJI RENDERING CONSTANTS =====
        private const val EMOJI_ASSETS_PATH = "emoji_images"

        /**
         * #AARRGGBB: alpha 0x33 draws the preview fill at about 20% opacity.
         */
        val PREVIEW_COLOR_COMBO_DARK = ColorComboModel(
            textColor = "#33FFFFFF",
            strokeColor = "#006400",
            shadowColor = "#333333"
        )
        val PREVIEW_COLOR_COMBO_LIGHT = ColorComboModel(
            textColor = "#338E5969",
            strokeColor = "#006400",
            shadowColor = "#333333"
        )

        // Marker stored in the path cache for emoji without a file
        private val NO_FILE = "__NO_FILE__"
        private const val MAX_EMOJI_CACHE_SIZE = 10 // Cache size for bitmaps

        // Timing constants
        private const val MIN_GENERATION_INTERVAL_MS = 50L
        /**
         * Parsed with Color.parseColor on every draw; an invalid string throws
         * IllegalArgumentException during rendering.
         */
        val COLOR_COMBINATIONS = listOf(
            // Color Index 0 (#5f8c6b - green theme)
            ColorComboModel(textColor = "#484848", strokeColor = "#5f8c6b", shadowColor = "#333333"),
            ColorComboModel(textColor = "#ffffff", strokeColor = "#8E5969", shadowColor = "#333333"),
            ColorComboModel(textColor = "#ffffff", strokeColor = "#326A8C", shadowColor = "#333333"),
            ColorComboModel(textColor = "#ffffff", strokeColor = "#AE655E", shadowColor = "#333333"),
            ColorComboModel(textColor = "#ffffff", strokeColor = "#343F55", shadowColor = "#333333"),
            ColorComboModel(textColor = "#FFD700", strokeColor = "#8B4513", shadowColor = "#333333"),
            ColorComboModel(textColor = "#FF69B4", strokeColor = "#4B0082", shadowColor = "#333333"),
            ColorComboModel(textColor = "#00CED1", strokeColor = "#006400", shadowColor = "#333333")
        )
        private const val DEBOUNCE_DELAY_MS = 50L

        // Static instance for singleton
        @SuppressLint("StaticFieldLeak") // App-scoped singleton using ApplicationContext - no leak risk
        @Volatile
        private var instance: StickerBitmapGenerator? = null

        @JvmStatic
        fun getInstance(context: Context): StickerBitmapGenerator {
            // Double-checked locking on the @Volatile instance; only the application context is
            // kept.
            return instance ?: synchronized(this) {
                instance ?: StickerBitmapGenerator(context.applicationContext).also { instance = it }
            }
        }
    }

    // ========================================================================
    // PRIVATE FIELDS
    // ========================================================================

    @Volatile private var isPreviewBitmap = false  // True while the last bitmap shows preview text

    /** Reference to current background job for cancellation. */
    private var currentJob: Job? = null
    private var debounceJob: Job? = null
    private val appContext = context.applicationContext
    /**
     * Any load failure or exception falls back to bold default so typeface is never null.
     */
    private val typeface: Typeface = try {
        val customFont = ResourcesCompat.getFont(appContext, R.font.chewy_regular)
        if (customFont != null) {
            Typeface.create(customFont, Typeface.BOLD)
        } else {
            // Fallback to system default if font loading fails
            Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
    } catch (e: Exception) {
        // Fallback to system default if font loading fails
        Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    // =========================================================================
    // CONFIGURABLE PARAMETERS - connected to integer resources
    // =========================================================================

    // 1. Max Text Width: Maximum text width in canvas pixels
    // Text exceeding this width will trigger space breaking/retry with smaller font
    private val maxTextWidth: Int = CANVAS_SIZE - appContext.resources.getInteger(R.integer.sticker_padding)

    // 2. Stroke Ratio: stroke width is fontSize divided by this value
    private val strokeRatio: Float = appContext.resources.getInteger(R.integer.stroke_ratio).toFloat()

    // 3. Line Padding (dp): Vertical spacing between lines of text in dp
    // Converted to pixels during initialization using display density
    private val linePadding: Int = dpToPx(appContext.resources.getInteger(R.integer.line_padding))

    /**
     * Custom single-threaded dispatcher for sticker generation.
     * Uses IO thread pool with parallelism limited to 1 thread,
     * guaranteeing strict sequential execution for bitmap generation.
     */
    private val stickerDispatcher = Dispatchers.IO.limitedParallelism(1)

    /**
     * Dedicated coroutine scope for sticker generation operations.
     * Uses SupervisorJob so one failing coroutine doesn't cancel siblings.
     * Bound to stickerDispatcher: performs SEQUENTIAL generation ONLY.
     */
    private val scope = CoroutineScope(SupervisorJob() + stickerDispatcher)

    /** Main thread handler for UI updates. */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Weak reference to target ImageView to prevent memory leaks. */
    private var imageViewRef: WeakReference<ImageView>? = null

    /** Atomic counter for request IDs to track and cancel stale operations. */
    private val requestId = AtomicInteger(0)

    @Volatile var effectsConfig: StickerEffectsConfig = StickerEffectsConfig.DEFAULT

    /** Volatile text for last generated bitmap, used for cache checking. */
    @Volatile private var lastGeneratedText: String? = null

    // Time of the last generation start, used to throttle requests
    private val lastRequestTime = AtomicLong(0)

    /** Volatile effects config for last generated bitmap. */
    @Volatile private var lastGeneratedEffectsConfig: StickerEffectsConfig? = null


    // Last generated state - protected by cacheLock for atomic access
    @Volatile private var lastGeneratedBitmap: Bitmap? = null
    /**
     * -1 together with a null lastGeneratedText marks an empty cache.
     */
    @Volatile private var lastGeneratedColorIndex = -1

    /** Volatile listener for bitmap callback. */
    @Volatile
    private var bitmapListener: OnBitmapGeneratedListener? = null

    // Pending debounced request
    @Volatile private var pendingText: String? = null
    @Volatile
    private var pendingEffectsConfig: StickerEffectsConfig = StickerEffectsConfig.DEFAULT
    @Volatile private var pendingColorIndex = 0

    // Lock guarding the last generated state
    private val cacheLock = Any()

    // Small LRU cache of scaled emoji bitmaps
    private val emojiCache = object : LinkedHashMap<String, Bitmap>(MAX_EMOJI_CACHE_SIZE, 0.75f, true) {
        // With access order on, reads move an entry to the end, so the eldest is the least
        // recently used.
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Bitmap>?): Boolean {
            return size > MAX_EMOJI_CACHE_SIZE
        }
    }
    private val emojiCacheLock = Any()

    // Emoji path cache for performance
    private val emojiPathCache = ConcurrentHashMap<String, String>()

    // Emoji directory - resolved from context (lazy initialization)
    private val emojiDir: File by lazy { FilePathManager.getOSEmojiParentDir(appContext) }

    /**
     * Generates a preview bitmap on the coroutine scope.
     * Uses PREVIEW_TEXT with fixed color combo for deterministic rendering.
     *
     * @param config The effects configuration for the preview
     */
    fun generatePreview(config: StickerEffectsConfig = effectsConfig, isDarkMode: Boolean) {
        // Public entry points hop onto scope so all generation state is touched from one thread at
        // a time.
        scope.launch {
            generatePreviewInternal(config, isDarkMode)
        }
    }

    /**
     * Generates a preview bitmap on the coroutine scope with custom text.
     * Uses the provided text with the preview color combo for deterministic rendering.
     *
     * @param text The custom preview text
     * @param config The effects configuration for the preview
     */
    fun generatePreview(text: String, config: StickerEffectsConfig = effectsConfig, isDarkMode: Boolean) {
        scope.launch {
            generatePreviewInternalWithText(text, config, isDarkMode)
        }
    }

    /**
     * Breaks a long word that doesn't fit on a line into smaller chunks.
     * Used when a single word is wider than maxTextWidth.
     */
    private fun breakWord(word: String, fontSize: Float, measureP: Paint): List<String> {
        // If word contains emoji, use emoji-aware parsing
        if (containsEmoji(word)) {
            return breakWordWithEmoji(word, fontSize, measureP)
        }

        val chunks = mutableListOf<String>()
        configurePaint(measureP, fontSize)
        var remaining = word

        while (remaining.isNotEmpty()) {
            val charsFit = measureP.breakText(remaining, true, maxTextWidth.toFloat(), null)
            // At least one char per chunk, so the loop always advances even when a single
            // character is wider than maxTextWidth.
            val chunkSize = minOf(remaining.length, maxOf(charsFit, 1))
            chunks.add(remaining.substring(0, chunkSize))
            remaining = remaining.substring(chunkSize)
        }
        // Only an empty word yields no chunks.
        return chunks.ifEmpty { listOf(word) }
    }

    /**
     * Breaks a long word containing emoji into smaller chunks.
     */
    private fun breakWordWithEmoji(word: String, fontSize: Float, measureP: Paint): List<String> {
        val chunks = mutableListOf<String>()
        val graphemes = getGraphemeClusters(word)

        var currentChunk = StringBuilder()
        var currentWidth = 0f

        val emojiFillP = createEmojiFillPaint()
        configurePaint(measureP, fontSize)

        for (grapheme in graphemes) {
            val charWidth = if (isEmoji(grapheme)) {
                if (findEmojiFilePath(grapheme) != null) {
                    // Bitmap emoji are drawn as fontSize-wide squares, matching
                    // measureSegmentWidth, so breaking and centring agree on their width.
                    fontSize // Bitmap emojis rendered at fontSize
                } else {
                    emojiFillP.textSize = fontSize
                    emojiFillP.measureText(grapheme)
                }
            } else {
                measureP.measureText(grapheme)
            }

            // The isNotEmpty check keeps an over-wide single grapheme as its own chunk instead of
            // emitting an empty one.
            if (currentWidth + charWidth > maxTextWidth && currentChunk.isNotEmpty()) {
                chunks.add(currentChunk.toString())
                currentChunk = StringBuilder()
                currentWidth = 0f
            }

            currentChunk.append(grapheme)
            currentWidth += charWidth
        }

        if (currentChunk.isNotEmpty()) {
            chunks.add(currentChunk.toString())
        }

        return chunks.ifEmpty { listOf(word) }
    }


    /**
     * Builds a test line by appending a word to the current line.
     */
    private fun buildTestLine(current: String, word: String): String {
        return if (current.isEmpty()) word else "$current $word"
    }

    /**
     * Calculates the height of a single line including stroke effects.
     */
    private fun calculateLineHeight(text: String, fontSize: Float, measureP: Paint): Int {
        val bounds = getTextBounds(text, fontSize, measureP)
        // Three stroke widths on top of the glyph bounds leave room for copies drawn up to two
        // stroke widths above lineY plus the outline itself.
        return bounds.height() + (getStrokeWidth(fontSize) * 3).toInt()
    }

    /**
     * Calculates text layout for PREVIEW text.
     *
     * DIFFERENCE FROM calculateTextLayout():
     * - Splits text by newlines (\n) into separate lines
     * - Word wrapping when line exceeds maxTextWidth at MIN_FONT
     * - Each resulting line gets optimal font size (at least MIN_FONT)
     *
     * @param text Input text with optional newlines
     * @return List of StickerTextModel for rendering
     */
    private fun calculatePreviewTextLayout(text: String): List<StickerTextModel> {
        val measureP = createMeasurePaint()
        val textModels = mutableListOf<StickerTextModel>()

        // Split by newlines
        val inputLines = text.split("\n")

        for (inputLine in inputLines) {
            val trimmedLine = inputLine.trim()
            if (trimmedLine.isEmpty()) continue

            // Check if entire line fits with minimum font
            if (measureTextWidth(trimmedLine, MIN_FONT, measureP) <= maxTextWidth) {
                // Each input line gets its own size, floored at MIN_FONT.
                val optimalFontSize = findOptimalFontSize(trimmedLine, measureP)
                textModels.add(StickerTextModel(trimmedLine, maxOf(optimalFontSize, MIN_FONT)))
                continue
            }

            // Line is too long - break by words
            val words = trimmedLine.split(" ").filter { it.isNotEmpty() }
            var currentLine = ""

            for (word in words) {
                val testLine = if (currentLine.isEmpty()) word else "$currentLine $word"

                if (measureTextWidth(testLine, MIN_FONT, measureP) <= maxTextWidth) {
                    currentLine = testLine
                } else {
                    // Save current line if not empty
                    if (currentLine.isNotEmpty()) {
                        val optimalFontSize = findOptimalFontSize(currentLine, measureP)
                        textModels.add(StickerTextModel(currentLine, maxOf(optimalFontSize, MIN_FONT)))
                    }
                    // Unlike calculateTextLayout, an over-wide single word is not broken here; it
                    // stays one line at MIN_FONT.
                    currentLine = word
                }
            }

            // Add remaining line
            if (currentLine.isNotEmpty()) {
                val optimalFontSize = findOptimalFontSize(currentLine, measureP)
                textModels.add(StickerTextModel(currentLine, maxOf(optimalFontSize, MIN_FONT)))
            }
        }

        return optimizeLayout(ArrayList(textModels), measureP)
    }

    /**
     * Calculates the optimal text layout for word wrapping.
     * Returns empty list if there is no text to lay out.
     */
    private fun calculateTextLayout(text: String): List<StickerTextModel> {
        val words = text.split(" ").filter { it.isNotEmpty() }

        if (words.isEmpty()) return emptyList()

        val measureP = createMeasurePaint()
        // Starting with one empty line means lines always has a last element to read and replace.
        val lines = mutableListOf("")

        for (word in words) {
            val currentLine = lines[lines.size - 1]
            val testLine = buildTestLine(currentLine, word)
            val optimalFontSize = findOptimalFontSize(testLine, measureP)

            when {
                // Even at MIN_FONT the joined line is too wide. Chunk 0 reuses the current line
                // only when that line is empty; otherwise every chunk starts a new line.
                measureTextWidth(testLine, MIN_FONT, measureP) > maxTextWidth -> {
                    // Word too long - break into chunks by character
                    val chunks = breakWord(word, MIN_FONT, measureP)
                    chunks.forEachIndexed { index, chunk ->
                        if (index == 0 && lines[lines.size - 1].isEmpty()) {
                            // First chunk can use current line if empty
                            lines[lines.size - 1] = chunk
                        } else {
                            // Subsequent chunks start new lines
                            lines.add(chunk)
                        }
                    }
                }
                // The line fits at MIN_FONT but not at any tried step (see findOptimalFontSize),
                // so the word moves to a new line; breakWord returns it as one chunk when it fits
                // whole.
                optimalFontSize < MIN_FONT -> {
                    val chunks = breakWord(word, MIN_FONT, measureP)
                    chunks.forEachIndexed { index, chunk ->
                        if (index == 0 && lines[lines.size - 1].isEmpty()) {
                            lines[lines.size - 1] = chunk
                        } else {
                            lines.add(chunk)
                        }
                    }
                }
                else -> lines[lines.size - 1] = testLine
            }
        }

        val validLines = lines.filter { it.isNotEmpty() }
        if (validLines.isEmpty()) return emptyList()

        val textModels = validLines.map { line ->
            val optimalFontSize = findOptimalFontSize(line, measureP)
            StickerTextModel(line, maxOf(optimalFontSize, MIN_FONT))
        }

        return optimizeLayout(ArrayList(textModels), measureP)
    }

    /**
     * Calculates total height with a new measurement paint.
     */
    private fun calculateTotalHeight(models: List<StickerTextModel>): Int {
        if (models.isEmpty()) return 0

        val measureP = createMeasurePaint()
        // Padding sits only between lines: heights 120 and 100 with padding 20 give 240.
        var totalHeight = models.sumOf { calculateLineHeight(it.text, it.fontSize, measureP) }
        totalHeight += (models.size - 1) * linePadding

        return totalHeight
    }

    /**
     * Calculates total height with shared paint (more efficient).
     */
    private fun calculateTotalHeightWith(models: List<StickerTextModel>, measureP: Paint): Int {
        if (models.isEmpty()) return 0

        var totalHeight = models.sumOf { calculateLineHeight(it.text, it.fontSize, measureP) }
        totalHeight += (models.size - 1) * linePadding

        return totalHeight
    }

    private fun configurePaint(paint: Paint, fontSize: Float) {
        paint.textSize = fontSize
        paint.strokeWidth = getStrokeWidth(fontSize)
    }

    /**
     * Checks if a string contains any emoji characters.
     */
    private fun containsEmoji(text: String): Boolean {
        val graphemes = getGraphemeClusters(text)
        return graphemes.any { isEmoji(it) }
    }

    /**
     * Creates a fill-only paint for emoji text rendering (no stroke/shadow).
     */
    private fun createEmojiFillPaint(): Paint {
        // No typeface is set, so emoji text uses the default typeface instead of the sticker font.
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            style = Paint.Style.FILL
        }
    }

    /**
     * Creates a paint for solid text fill rendering.
     */
    private fun createFillPaint(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.CENTER
            typeface = this@StickerBitmapGenerator.typeface
            style = Paint.Style.FILL
        }
    }

    /**
     * Creates a measurement paint for text bounds calculation.
     */
    private fun createMeasurePaint(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.CENTER
            style = Paint.Style.STROKE
            typeface = this@StickerBitmapGenerator.typeface
        }
    }

    /**
     * Creates a stroke paint for text border rendering.
     */
    private fun createStrokePaint(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.CENTER
            typeface = this@StickerBitmapGenerator.typeface
            style = Paint.Style.STROKE
        }
    }

    /**
     * Converts device-independent pixels (dp) to actual pixels.
     */
    private fun dpToPx(dp: Int): Int {
        val scale = appContext.resources.displayMetrics.density
        // Truncated: 8 dp at density 2.75 gives 22 px.
        return (dp * scale).toInt()
    }

    private fun drawEmojiTextSegment(canvas: Canvas, emoji: String, x: Float, lineY: Float,
                                     fontSize: Float, strokeWidth: Float, emojiP: Paint) {
        emojiP.textSize = fontSize
        canvas.drawText(emoji, x, lineY - strokeWidth, emojiP)
    }

    /**
     * Draws a plain-text segment with all effects (stroke, shadow, fill), left-aligned at x.
     */
    private fun drawPlainTextSegment(canvas: Canvas, text: String, x: Float, lineY: Float,
                                     fontSize: Float, strokeWidth: Float, colorCombo: ColorComboModel,
                                     config: StickerEffectsConfig, measureP: Paint,
                                     strokeP: Paint, shadowP: Paint, textP: Paint) {
        val textColor = Color.parseColor(colorCombo.textColor)
        val strokeColor = Color.parseColor(colorCombo.strokeColor)
        val shadowColor = Color.parseColor(colorCombo.shadowColor)

        // STROKE: Draw outline
        val drawStrokeFirst = config.enableStroke
        if (drawStrokeFirst) {
            configurePaint(strokeP, fontSize)
            strokeP.textAlign = Paint.Align.LEFT
            strokeP.color = strokeColor
            // Two offset passes thicken the outline downward by one stroke width.
            canvas.drawText(text, x, lineY - (strokeWidth * 2), strokeP)
            canvas.drawText(text, x, lineY - strokeWidth, strokeP)
        }

        // SHADOW: Draw as additional offset copy behind the fill
        if (config.enableShadow) {
            configurePaint(shadowP, fontSize)
            shadowP.textAlign = Paint.Align.LEFT
            shadowP.color = shadowColor
            canvas.drawText(text, x, lineY - strokeWidth, shadowP)
        }

        // FILL: Draw solid text on top
        configurePaint(textP, fontSize)
        textP.textAlign = Paint.Align.LEFT
        textP.color = textColor
        // With stroke on, fill sits on the upper stroke copy and the shadow one stroke width lower
        // shows beneath it. lineY 300, strokeWidth 10: stroke at 280 and 290, shadow at 290, fill
        // at 280.
        val fillY = if (config.enableStroke) lineY - (strokeWidth * 2) else if (config.enableShadow) lineY - strokeWidth else lineY
        canvas.drawText(text, x, fillY, textP)
    }

    /**
     * Draws a single line of text with all effects (stroke, shadow, fill).
     * Supports emoji rendering.
     */
    private fun drawTextLine(canvas: Canvas, text: String, lineY: Float, fontSize: Float,
                             colorCombo: ColorComboModel, config: StickerEffectsConfig,
                             measureP: Paint, strokeP: Paint, shadowP: Paint, textP: Paint, emojiP: Paint) {
        // Check if text contains emoji
        val hasEmoji = containsEmoji(text)

        if (hasEmoji) {
            // Use emoji-aware rendering
            drawTextLineWithEmoji(canvas, text, lineY, fontSize, colorCombo, config, measureP, strokeP, shadowP, textP, emojiP)
            return
        }

        // Text-only rendering
        val strokeWidth = getStrokeWidth(fontSize)
        configurePaint(measureP, fontSize)

        val bounds = Rect()
        measureP.getTextBounds(text, 0, text.length, bounds)
        // Centre-aligned drawing is shifted left by the glyph's left bearing from the canvas
        // middle.
        val centerX = HALF_CANVAS - bounds.left

        val textColor = Color.parseColor(colorCombo.textColor)
        val strokeColor = Color.parseColor(colorCombo.strokeColor)
        val shadowColor = Color.parseColor(colorCombo.shadowColor)

        // STROKE: Draw outline
        val drawStrokeFirst = config.enableStroke
        if (drawStrokeFirst) {
            configurePaint(strokeP, fontSize)
            strokeP.color = strokeColor
            strokeP.textAlign = Paint.Align.CENTER
            canvas.drawText(text, centerX, lineY - (strokeWidth * 2), strokeP)
            canvas.drawText(text, centerX, lineY - strokeWidth, strokeP)
        }

        // SHADOW: Draw as additional offset copy behind the fill
        if (config.enableShadow) {
            configurePaint(shadowP, fontSize)
            shadowP.color = shadowColor
            shadowP.textAlign = Paint.Align.CENTER
            canvas.drawText(text, centerX, lineY - strokeWidth, shadowP)
        }

        // FILL: Draw solid text on top
        configurePaint(textP, fontSize)
        textP.color = textColor
        textP.textAlign = Paint.Align.CENTER
        // Same y rule as drawPlainTextSegment; the two must stay in step so mixed and plain lines
        // line up.
        val fillY = if (config.enableStroke) lineY - (strokeWidth * 2) else if (config.enableShadow) lineY - strokeWidth else lineY
        canvas.drawText(text, centerX, fillY, textP)
    }

    /**
     * Draws a single line of text with all effects, supporting mixed text+emoji.
     * Emoji with a file are rendered as bitmaps.
     */
    private fun drawTextLineWithEmoji(canvas: Canvas, text: String, lineY: Float, fontSize: Float,
                                      colorCombo: ColorComboModel, config: StickerEffectsConfig,
                                      measureP: Paint, strokeP: Paint, shadowP: Paint,
                                      textP: Paint, emojiP: Paint) {
        // Parse text into segments (text blocks and emoji blocks)
        val segments = parseTextToSegments(text.trim())

        // Calculate total width for centering
        val totalWidth = measureSegmentsWidth(segments, fontSize, measureP)
        // Segments are drawn left-aligned from here. A width of 300 starts at 256 - 150 = 106.
        var currentX = HALF_CANVAS - (totalWidth / 2f)

        val strokeWidth = getStrokeWidth(fontSize)

        // Render each segment
        for (segment in segments) {
            when (segment) {
                is TextSegment.PlainText -> {
                    // Render text-only segment with all effects
                    drawPlainTextSegment(canvas, segment.content, currentX, lineY, fontSize, strokeWidth,
                        colorCombo, config, measureP, strokeP, shadowP, textP)
                    // The advance must come from the same paint settings measureSegmentWidth used,
                    // or the centring drifts.
                    configurePaint(measureP, fontSize)
                    currentX += measureP.measureText(segment.content)
                }

                is TextSegment.EmojiImage -> {
                    // Render emoji bitmap
                    val emojiSize = fontSize.toInt()
                    val bitmap = getEmojiBitmap(segment.filePath, emojiSize)
                    if (bitmap != null) {
                        val sizeF = emojiSize.toFloat()
                        // The bitmap's bottom sits 15% of its size below the stroke-lifted
                        // baseline. Size 100, lineY 300, strokeWidth 10: top = 15 + 190 = 205,
                        // bottom = 305.
                        val emojiY = sizeF * 0.15f + (lineY - strokeWidth - sizeF)
                        val drawn = synchronized(emojiCacheLock) {
                            if (!bitmap.isRecycled) {
                                canvas.drawBitmap(bitmap, currentX, emojiY, null)
                                true
                            } else {
                                false
                            }
                        }
                        if (!drawn) {
                            drawEmojiTextSegment(canvas, segment.emoji, currentX, lineY, fontSize, strokeWidth, emojiP)
                        }
                    } else {
                        // Fallback: render as text
                        drawEmojiTextSegment(canvas, segment.emoji, currentX, lineY, fontSize, strokeWidth, emojiP)
                    }
                    currentX += emojiSize.toFloat()
                }

                is TextSegment.EmojiText -> {
                    // Render emoji as text (fallback)
                    drawEmojiTextSegment(canvas, segment.emoji, currentX, lineY, fontSize, strokeWidth, emojiP)
                    emojiP.textSize = fontSize
                    currentX += emojiP.measureText(segment.emoji)
                }
            }
        }
    }

    /**
     * Converts an emoji to the code point part of its file name:
     * hexadecimal code points joined by '_', e.g. 1f600.
     */
    private fun emojiToFileName(emoji: String): String {
        val codepoints = mutableListOf<String>()
        var i = 0
        while (i < emoji.length) {
            val codePoint = emoji.codePointAt(i)

            // Skip variation selectors (FE0F) - they're not part of filenames
            if (codePoint != 0xFE0F) {
                // Lowercase hex without padding: U+23 becomes "23".
                codepoints.add(String.format("%x", codePoint))
            }

            i += Character.charCount(codePoint)
        }

        return codepoints.joinToString("_")
    }

    /**
     * Executes actual sticker generation on background thread.
     */
    private suspend fun executeGeneration(text: String, colorIndex: Int, config: StickerEffectsConfig) {
        // The id is bumped before anything else so a job already rendering sees itself as stale at
        // its next check. Starts are then spaced at least MIN_GENERATION_INTERVAL_MS apart: last
        // start at 1000 ms and now 1020 ms means a 30 ms wait.
        val currentId = requestId.incrementAndGet()
        currentJob?.cancel()
        val now = SystemClock.elapsedRealtime()
        val lastTime = lastRequestTime.get()
        val timeSinceLast = now - lastTime
        if (timeSinceLast < MIN_GENERATION_INTERVAL_MS) {
            val delayTime = MIN_GENERATION_INTERVAL_MS - timeSinceLast
            delay(delayTime)
        }
        lastRequestTime.set(SystemClock.elapsedRealtime())
        bitmapListener?.onGenerationStarted()
        // generateBitmap never suspends, so cancelling this job cannot stop it midway; the
        // requestId comparisons inside it and in renderSticker are what abandon stale work.
        // Because the scope runs one task at a time, a newer request only takes effect at those
        // checks.
        currentJob = scope.launch {
            try {
                val bitmap = generateBitmap(text, colorIndex, config, currentId)
                // When the bitmap is null but the id is still current, neither branch runs, so no
                // listener callback follows onGenerationStarted and the last bitmap stays in
                // place.
                if (bitmap != null && requestId.get() == currentId) {
                    // The cache fields are written as a group under cacheLock before the bitmap is
                    // posted, so getBitmap and the cache check in the generate paths never see
                    // text from one request paired with the bitmap of another.
                    synchronized(cacheLock) {
                        lastGeneratedText = text
                        lastGeneratedColorIndex = colorIndex
                        lastGeneratedEffectsConfig = config
                        lastGeneratedBitmap = bitmap
                        isPreviewBitmap = false
                    }
                    postBitmapToImageView(bitmap)
                    bitmapListener?.onBitmapGenerated(bitmap)
                } else if (requestId.get() != currentId) {
                    // A stale bitmap has no other holder, so it is recycled here.
                    bitmap?.recycle()
                    bitmapListener?.onGenerationCancelled()
                }
            } catch (e: CancellationException) {
                bitmapListener?.onGenerationCancelled()
            } catch (e: Exception) {
                postBitmapToImageView(null)
                bitmapListener?.onBitmapGenerated(null)
            }
        }
    }

    /**
     * Looks up the emoji's image file in the emoji directory.
     * Results (including misses) are cached per emoji.
     *
     * @return Absolute file path, or null if no file exists
     */
    private fun findEmojiFilePath(emoji: String): String? {
        // A missing directory returns null without caching, so a directory created later is still
        // found.
        if (!emojiDir.exists()) return null

        // ConcurrentHashMap cannot hold null, so misses are stored as NO_FILE. Misses stay cached
        // until clearCache, so an emoji file added later is not picked up before then.
        val path = emojiPathCache.getOrPut(emoji) {
            // File name example: U+1F600 gives "emoji_1f600.webp"; a ZWJ pair U+1F468 U+200D
            // U+1F469 gives "emoji_1f468_200d_1f469.webp".
            val relativePath = "$EMOJI_ASSETS_PATH/emoji_${emojiToFileName(emoji)}.webp"
            val file = File(emojiDir, relativePath)
            if (hasEmojiFile(file)) file.absolutePath else NO_FILE
        }

        return if (path == NO_FILE) null else path
    }

    /**
     * Finds dynamic font size for text that reduces gradually until it fits within maxTextWidth.
     * Returns a size below MIN_FONT if the text does not fit even at MIN_FONT.
     */
    private fun findOptimalFontSize(text: String, measureP: Paint): Float {
        // Sizes tried are 250, 245, … 90. If none fits, the loop ends at 85, which is below
        // MIN_FONT, and callers read that as "does not fit". 86 itself is never tried, so text
        // that fits only at 86 still returns 85.
        var currentFontSize = MAX_FONT

        while (currentFontSize >= MIN_FONT) {
            if (measureTextWidth(text, currentFontSize, measureP) <= maxTextWidth) {
                return minOf(currentFontSize, MAX_FONT)
            }
            currentFontSize -= FONT_STEP
        }

        return minOf(currentFontSize, MAX_FONT)
    }

    /**
     * Generates bitmap with given text and color combination.
     * Returns null if generation is cancelled or invalid.
     */
    private fun generateBitmap(text: String, colorIndex: Int, config: StickerEffectsConfig, rid: Int): Bitmap? {
        if (text.isBlank()) return null
        if (requestId.get() != rid) return null

        // Get color combination (index wrapped into range, also for negative values)
        val arraySize = COLOR_COMBINATIONS.size
        // Kotlin mod never returns a negative value for a positive divisor: -1 gives 7 and 9 gives
        // 1 with 8 combos.
        val safeIndex = colorIndex.mod(arraySize)
        val colorCombo = COLOR_COMBINATIONS[safeIndex]

        // Calculate text layout
        val textModels = calculateTextLayout(text)

        // Check for cancellation after expensive calculation
        if (requestId.get() != rid) return null
        if (textModels.isEmpty()) return null

        // Limit to max lines and reduce font size if needed
        val limitedTextModels = ArrayList(textModels.take(MAX_LINES))
        var totalHeight = calculateTotalHeight(limitedTextModels)

        // The largest-font line loses 15 px per pass until the height is under 512. If the largest
        // font is already MIN_FONT, every line is, and the layout is rendered even though it
        // overflows.
        while (totalHeight >= CANVAS_SIZE) {
            val longestLineIndex = limitedTextModels.indices.maxByOrNull { limitedTextModels[it].fontSize } ?: break
            val currentModel = limitedTextModels[longestLineIndex]
            val newFontSize = maxOf(currentModel.fontSize - FONT_REDUCTION_STEP, MIN_FONT)

            if (newFontSize == currentModel.fontSize) break
            limitedTextModels[longestLineIndex] = currentModel.copy(fontSize = newFontSize)
            totalHeight = calculateTotalHeight(limitedTextModels)
        }

        return renderSticker(limitedTextModels, colorCombo, config, rid)
    }

    /**
     * Internal debounced generation - runs on scope.
     */
    private fun generateDebouncedInternal(text: String, colorIndex: Int, config: StickerEffectsConfig, isDarkMode: Boolean) {
        val trimmedText = text.trim()

        // Blank or whitespace-only text switches to the preview instead of clearing the view.
        if (trimmedText.isBlank()) {
            scope.launch {
                generatePreviewInternal(config, isDarkMode)
            }
            return
        }

        // Check cache under lock
        synchronized(cacheLock) {
            // A hit reposts the cached bitmap with no listener callbacks. Text, colour index,
            // config and the non-preview flag must all match.
            if (trimmedText == lastGeneratedText && colorIndex == lastGeneratedColorIndex && config == lastGeneratedEffectsConfig && !isPreviewBitmap) {
                val cachedBitmap = lastGeneratedBitmap
                if (cachedBitmap != null && !cachedBitmap.isRecycled) {
                    postBitmapToImageView(cachedBitmap)
                    return
                }
            }
        }

        // Only the latest values survive; each call cancels the previous debounce job, so just the
        // last call within DEBOUNCE_DELAY_MS generates.
        pendingText = trimmedText
        pendingColorIndex = colorIndex
        pendingEffectsConfig = config

        debounceJob?.cancel()
        debounceJob = scope.launch {
            delay(DEBOUNCE_DELAY_MS)
            // pendingText is read after the delay, and preview and immediate paths null it to drop
            // the request.
            pendingText?.let { text ->
                executeGeneration(text, pendingColorIndex, pendingEffectsConfig)
            }
        }
    }


    /**
     * Internal immediate generation without debounce.
     */
    private suspend fun generateImmediateInternal(text: String, colorIndex: Int, config: StickerEffectsConfig, isDarkMode: Boolean) {
        val trimmedText = text.trim()

        if (trimmedText.isBlank()) {
            generatePreviewInternal(config, isDarkMode)
            return
        }

        // Cancels the debounced request so it cannot overwrite this result.
        debounceJob?.cancel()
        pendingText = null

        synchronized(cacheLock) {
            if (trimmedText == lastGeneratedText && colorIndex == lastGeneratedColorIndex && config == lastGeneratedEffectsConfig && !isPreviewBitmap) {
                val cachedBitmap = lastGeneratedBitmap
                if (cachedBitmap != null && !cachedBitmap.isRecycled) {
                    postBitmapToImageView(cachedBitmap)
                    return
                }
            }
        }

        executeGeneration(trimmedText, colorIndex, config)
    }

    /**
     * Generates a preview bitmap synchronously.
     * Uses the preview color combo for the current theme.
     *
     * @param text The text to display (either PREVIEW_TEXT or custom text)
     * @param config The effects configuration for the preview
     * @param rid Request ID for cancellation tracking
     * @return Generated bitmap, or null if cancelled or the text does not fit
     */
    private fun generatePreviewBitmap(text: String, config: StickerEffectsConfig, rid: Int, isDarkMode: Boolean): Bitmap? {
        // Early validation
        if (text.isBlank()) return null
        if (requestId.get() != rid) return null

        // Calculate text layout for provided text
        val textModels = calculatePreviewTextLayout(text)

        // Check for cancellation after calculation
        if (requestId.get() != rid) return null
        if (textModels.isEmpty()) return null
        // Preview text is never shrunk or truncated to fit; more than MAX_LINES lines or a height
        // of 512 or more gives no bitmap.
        if (textModels.size > MAX_LINES) return null

        // Reject if too tall
        val totalHeight = calculateTotalHeight(textModels)
        if (totalHeight >= CANVAS_SIZE) return null

        val previewColorCombo: ColorComboModel = if (isDarkMode) PREVIEW_COLOR_COMBO_DARK else PREVIEW_COLOR_COMBO_LIGHT

        return renderSticker(textModels, previewColorCombo, config, rid)
    }


    /**
     * Internal preview generation with PREVIEW_TEXT.
     */
    private suspend fun generatePreviewInternal(config: StickerEffectsConfig, isDarkMode: Boolean) {
        generatePreviewInternalWithText(PREVIEW_TEXT, config, isDarkMode)
    }

    /**
     * Internal preview generation with custom text.
     * Cancels pending work and launches rendering with the preview color combo.
     *
     * @param text The custom preview text to render
     * @param config The effects configuration to apply
     */
    private suspend fun generatePreviewInternalWithText(text: String, config: StickerEffectsConfig, isDarkMode: Boolean) {
        debounceJob?.cancel()
        currentJob?.cancel()
        pendingText = null

        // Bumping the id makes any in-flight generation stale before this preview starts.
        val currentId = requestId.incrementAndGet()
        bitmapListener?.onGenerationStarted()

        currentJob = scope.launch {
            try {
                val bitmap = generatePreviewBitmap(text, config, currentId, isDarkMode)

                if (bitmap != null && requestId.get() == currentId) {
                    synchronized(cacheLock) {
                        lastGeneratedText = text
                        // Preview results are flagged, so the cache check in the generate paths
                        // never reuses them for typed text, even when the text is the same.
                        lastGeneratedColorIndex = PREVIEW_COLOR_INDEX
                        lastGeneratedEffectsConfig = config
                        lastGeneratedBitmap = bitmap
                        isPreviewBitmap = true  // Mark as preview bitmap
                    }
                    postBitmapToImageView(bitmap)
                    bitmapListener?.onBitmapGenerated(bitmap)
                } else if (requestId.get() != currentId) {
                    bitmap?.recycle()
                    bitmapListener?.onGenerationCancelled()
                }
            } catch (e: CancellationException) {
                bitmapListener?.onGenerationCancelled()
            } catch (e: Exception) {
                postBitmapToImageView(null)
                bitmapListener?.onBitmapGenerated(null)
            }
        }
    }

    /**
     * Gets or loads an emoji bitmap from the emoji directory.
     * Uses an in-memory cache to avoid reloading emojis.
     *
     * @param filePath Absolute path to the emoji file
     * @param size Size to scale the emoji to (in pixels)
     * @return Bitmap or null if loading failed
     */
    private fun getEmojiBitmap(filePath: String, size: Int): Bitmap? {
        if (size <= 0) return null

        // Path plus pixel size, so every font size of the same emoji is a separate entry.
        val cacheKey = "$filePath-$size"

        // Check cache first
        synchronized(emojiCacheLock) {
            emojiCache[cacheKey]?.let {
                if (!it.isRecycled) {
                    return it
                }
            }
        }

        // Load from file
        val bitmap: Bitmap? = try {
            val file = File(filePath)
            if (!file.exists()) return null

            FileInputStream(file).use { fis ->
                val originalBitmap = BitmapFactory.decodeStream(fis) ?: return null

                // Scale to requested size
                val scaledBitmap = Bitmap.createScaledBitmap(
                    originalBitmap, size, size, true
                )

                // createScaledBitmap may return the source itself when it is already the right
                // size; only a distinct source is recycled.
                if (scaledBitmap != originalBitmap) {
                    originalBitmap.recycle()
                }

                scaledBitmap
            }
        } catch (e: Exception) {
            null
        }

        // Cache it
        if (bitmap != null) {
            synchronized(emojiCacheLock) {
                // Adding past 10 entries evicts the least recently used one; the evicted bitmap is
                // dropped, not recycled.
                emojiCache.put(cacheKey, bitmap)
            }
        }

        return bitmap
    }

    /**
     * Detects complete grapheme clusters from text.
     * Groups: emoji + variation selectors, skin tones, ZWJ sequences, flag pairs.
     * Falls back to manual detection if Android APIs fail.
     */
    private fun getGraphemeClusters(text: String): List<String> {
        val initialClusters = getGraphemeClustersInternal(text)
        return mergeZWJSequences(initialClusters) // Merge clusters joined by ZWJ or modifiers
    }

    /**
     * Internal grapheme cluster detection using Android API.
     */
    private fun getGraphemeClustersInternal(text: String): List<String> {
        // Try ICU grapheme cluster detection first
        try {
            val clusters = mutableListOf<String>()
            val charIterator = BreakIterator.getCharacterInstance()
            charIterator.setText(text)

            var start = charIterator.first()
            var end = charIterator.next()

            while (end != BreakIterator.DONE) {
                clusters.add(text.substring(start, end))
                start = end
                end = charIterator.next()
            }

            // Empty text yields no clusters here and falls through to the Java iterator and then
            // the manual scan, which return an empty list for it.
            if (clusters.isNotEmpty()) {
                return clusters
            }
        } catch (e: Exception) {
        }

        // Fallback to Java's BreakIterator
        try {
            val clusters = mutableListOf<String>()
            val charIterator = java.text.BreakIterator.getCharacterInstance()
            charIterator.setText(text)

            var start = charIterator.first()
            var end = charIterator.next()

            while (end != java.text.BreakIterator.DONE) {
                clusters.add(text.substring(start, end))
                start = end
                end = charIterator.next()
            }

            if (clusters.isNotEmpty()) {
                return clusters
            }
        } catch (e: Exception) {
        }

        // Last resort: manual grapheme cluster detection
        return getGraphemeClustersManual(text)
    }

    /**
     * Manual grapheme cluster detection as last resort fallback.
     * Groups emoji with their modifiers manually.
     */
    private fun getGraphemeClustersManual(text: String): List<String> {
        val clusters = mutableListOf<String>()
        var i = 0

        while (i < text.length) {
            val codePoint = text.codePointAt(i)
            var clusterEnd = i + Character.charCount(codePoint)

            // Look ahead for modifiers that should be grouped
            while (clusterEnd < text.length) {
                val nextCodePoint = text.codePointAt(clusterEnd)
                val nextLen = Character.charCount(nextCodePoint)

                // Check for ZWJ sequences
                if (nextCodePoint == 0x200D) {
                    clusterEnd += nextLen
                    if (clusterEnd < text.length) {
                        clusterEnd += Character.charCount(text.codePointAt(clusterEnd))
                    }
                    continue
                }

                // Variation selectors (emoji presentation)
                if (nextCodePoint == 0xFE0F || nextCodePoint == 0xFE0E) {
                    clusterEnd += nextLen
                    continue
                }

                // Skin tone modifiers (U+1F3FB to U+1F3FF)
                if (nextCodePoint in 0x1F3FB..0x1F3FF) {
                    clusterEnd += nextLen
                    continue
                }

                // Enclosing keycap
                if (nextCodePoint == 0x20E3) {
                    clusterEnd += nextLen
                    continue
                }

                // Regional indicators for flags
                if (isRegionalIndicator(codePoint) && isRegionalIndicator(nextCodePoint)) {
                    clusterEnd += nextLen
                    continue
                }

                // Tag characters for flag subdivisions
                if (nextCodePoint in 0xE0020..0xE007F) {
                    clusterEnd += nextLen
                    continue
                }

                // Combining characters
                val category = Character.getType(nextCodePoint)
                if (category == Character.NON_SPACING_MARK.toInt() ||
                    category == Character.COMBINING_SPACING_MARK.toInt() ||
                    category == Character.ENCLOSING_MARK.toInt()) {
                    clusterEnd += nextLen
                    continue
                }

                break
            }

            clusters.add(text.substring(i, clusterEnd))
            i = clusterEnd
        }

        return clusters
    }

    /**
     * Gets the width of a stroke based on font size.
     */
    private fun getStrokeWidth(fontSize: Float): Float {
        // strokeRatio must be non-zero; a fontSize of 100 with a ratio of 10 gives a 10 px stroke.
        return fontSize / strokeRatio
    }

    /**
     * Gets the bounding rectangle for text rendering.
     * Supports mixed text+emoji content.
     */
    private fun getTextBounds(text: String, fontSize: Float, measureP: Paint): Rect {
        // Check if text contains emoji
        val hasEmoji = containsEmoji(text)

        if (hasEmoji) {
            return getTextBoundsWithEmoji(text, fontSize, measureP)
        }

        // Text-only measurement
        configurePaint(measureP, fontSize)
        val bounds = Rect()
        measureP.getTextBounds(text, 0, text.length, bounds)
        return bounds
    }

    /**
     * Gets the bounding rectangle for mixed text+emoji content.
     */
    private fun getTextBoundsWithEmoji(text: String, fontSize: Float, measureP: Paint): Rect {
        val segments = parseTextToSegments(text)

        configurePaint(measureP, fontSize)
        val emojiP = createEmojiFillPaint()

        var maxHeight = 0

        // Calculate dimensions for each segment
        for (segment in segments) {
            when (segment) {
                is TextSegment.PlainText -> {
                    val textBounds = Rect()
                    measureP.getTextBounds(segment.content, 0, segment.content.length, textBounds)
                    maxHeight = maxOf(maxHeight, textBounds.height())
                }

                is TextSegment.EmojiImage -> {
                    // Bitmap emoji count as fontSize tall, matching their drawn size.
                    maxHeight = maxOf(maxHeight, fontSize.toInt())
                }

                is TextSegment.EmojiText -> {
                    emojiP.textSize = fontSize
                    val emojiBounds = Rect()
                    emojiP.getTextBounds(segment.emoji, 0, segment.emoji.length, emojiBounds)
                    maxHeight = maxOf(maxHeight, emojiBounds.height())
                }
            }
        }

        // Calculate total width
        val totalWidth = ceil(measureSegmentsWidth(segments, fontSize, measureP)).toInt()

        // Return rectangle starting at top-left origin (0,0)
        return Rect(0, 0, totalWidth, maxHeight)
    }

    /**
     * Checks if an emoji file exists and is valid.
     */
    private fun hasEmojiFile(file: File): Boolean {
        return file.exists() && file.isFile && file.canRead()
    }

    /**
     * Checks if a grapheme cluster is an emoji.
     *
     * @param grapheme The grapheme cluster to check
     * @return true if it contains ZWJ, U+FE0F or any emoji code point
     */
    private fun isEmoji(grapheme: String): Boolean {
        if (grapheme.isEmpty()) return false

        // Check for emoji modifiers which indicate complex emoji sequences
        if (grapheme.contains("\u200D") || grapheme.contains("\uFE0F")) {
            return true
        }

        // Check each code point in the grapheme
        var i = 0
        while (i < grapheme.length) {
            val codePoint = grapheme.codePointAt(i)
            if (isEmojiCodePoint(codePoint)) {
                return true
            }
            i += Character.charCount(codePoint)
        }

        return false
    }

    /**
     * Checks if a single Unicode code point is an emoji.
     * Supports BMP (Basic Multilingual Plane) and non-BMP Unicode ranges.
     */
    private fun isEmojiCodePoint(codePoint: Int): Boolean {
        // The arrow (2190–21FF) and geometric shape (25A0–25FF) blocks are included, so those
        // symbols take the emoji path too.
        return (codePoint in 0x1F600..0x1F64F) ||
                (codePoint in 0x1F300..0x1F5FF) ||
                (codePoint in 0x1F680..0x1F6FF) ||
                (codePoint in 0x1F900..0x1F9FF) ||
                (codePoint in 0x1FA00..0x1FAFF) ||
                (codePoint in 0x1F1E0..0x1F1FF) ||
                (codePoint in 0x2600..0x26FF) ||
                (codePoint in 0x2700..0x27BF) ||
                (codePoint in 0x2300..0x23FF) ||
                (codePoint in 0x1F3FB..0x1F3FF) ||
                (codePoint in 0x1F000..0x1F02F) ||
                (codePoint in 0x1F100..0x1F1FF) ||
                (codePoint in 0x1F200..0x1F2FF) ||
                (codePoint in 0x25A0..0x25FF) ||
                (codePoint in 0x2190..0x21FF) ||
                codePoint == 0x00A9 ||
                codePoint == 0x00AE ||
                codePoint == 0x203C ||
                codePoint == 0x2049 ||
                codePoint == 0x2122 ||
                codePoint == 0x2139
    }

    /**
     * Checks if a code point is a regional indicator (used for flag emojis).
     */
    private fun isRegionalIndicator(codePoint: Int): Boolean {
        return codePoint in 0x1F1E6..0x1F1FF
    }

    /**
     * Measures the width of a single text segment (plain text or emoji).
     */
    private fun measureSegmentWidth(segment: TextSegment, fontSize: Float, measureP: Paint): Float {
        return when (segment) {
            is TextSegment.PlainText -> {
                configurePaint(measureP, fontSize)
                measureP.measureText(segment.content)
            }
            is TextSegment.EmojiImage -> fontSize
            is TextSegment.EmojiText -> {
                val emojiP = createEmojiFillPaint()
                emojiP.textSize = fontSize
                emojiP.measureText(segment.emoji)
            }
        }
    }

    /**
     * Measures the total width of mixed text+emoji segments.
     */
    private fun measureSegmentsWidth(segments: List<TextSegment>, fontSize: Float, measureP: Paint): Float {
        var totalWidth = 0f
        for (segment in segments) {
            totalWidth += measureSegmentWidth(segment, fontSize, measureP)
        }
        return totalWidth
    }

    /**
     * Measures text width with emoji support.
     * If text contains emoji, splits into segments and calculates combined width.
     */
    private fun measureTextWidth(text: String, fontSize: Float, measureP: Paint): Int {
        val hasEmoji = containsEmoji(text)

        return if (hasEmoji) {
            val segments = parseTextToSegments(text)
            // Rounded up, so a width of 471.2 counts as 472 against maxTextWidth.
            ceil(measureSegmentsWidth(segments, fontSize, measureP)).toInt()
        } else {
            configurePaint(measureP, fontSize)
            ceil(measureP.measureText(text)).toInt()
        }
    }

    /**
     * Merges grapheme clusters that are connected by ZWJ (Zero Width Joiner)
     * or followed by variation selectors, skin tones, keycaps or combining marks.
     */
    private fun mergeZWJSequences(clusters: List<String>): List<String> {
        if (clusters.size <= 1) return clusters
        val merged = mutableListOf<String>()
        var i = 0
        while (i < clusters.size) {
            val builder = StringBuilder(clusters[i])
            var j = i + 1
            while (j < clusters.size) {
                val next = clusters[j]
                // 1. Check ZWJ chaining
                if (builder.toString().endsWith("\u200D") || next.startsWith("\u200D")) {
                    builder.append(next)
                    j++
                    continue
                }
                if (next.all { it == '\uFE0F' || it == '\uFE0E' }) {
                    builder.append(next)
                    j++
                    continue
                }
                val firstCodePoint = next.codePointAt(0)
                if (firstCodePoint in 0x1F3FB..0x1F3FF) {
                    builder.append(next)
                    j++
                    continue
                }
                if (next.codePointAt(0) == 0x20E3) {
                    builder.append(next)
                    j++
                    continue
                }
                // At most two chars is a single code point, BMP or surrogate pair.
                if (next.length <= 2) {
                    val type = Character.getType(next.codePointAt(0))
                    if (type == Character.NON_SPACING_MARK.toInt() || type == Character.ENCLOSING_MARK.toInt()) {
                        builder.append(next)
                        j++
                        continue
                    }
                }
                break
            }
            merged.add(builder.toString())
            i = j
        }
        return merged
    }

    /**
     * Optimizes layout to fit within canvas height.
     */
    private fun optimizeLayout(models: ArrayList<StickerTextModel>, measureP: Paint): ArrayList<StickerTextModel> {
        if (models.isEmpty()) return models

        // return inside repeat exits optimizeLayout itself.
        repeat(MAX_OPTIMIZE_ITERATIONS) {
            // HEIGHT_BUFFER makes the target 442 px, not 512. At most MAX_OPTIMIZE_ITERATIONS
            // reductions of 15 px, e.g. 250 to 235.
            val totalHeight = calculateTotalHeightWith(models, measureP) + HEIGHT_BUFFER

            if (totalHeight <= CANVAS_SIZE) return models

            // Only lines still above MIN_FONT can shrink; when none are left, the layout is
            // returned as is.
            val longestLineIndex = models.indices
                .filter { models[it].fontSize > MIN_FONT }
                .maxByOrNull { models[it].fontSize }
                ?: return models

            val currentModel = models[longestLineIndex]
            val newFontSize = maxOf(currentModel.fontSize - FONT_REDUCTION_STEP, MIN_FONT)

            if (newFontSize == currentModel.fontSize) return models

            models[longestLineIndex] = currentModel.copy(fontSize = newFontSize)
        }

        return models
    }

    /**
     * Parses text into segments of plain text and individual emoji.
     * Emoji with an image file become EmojiImage, others EmojiText.
     */
    private fun parseTextToSegments(text: String): List<TextSegment> {
        val segments = mutableListOf<TextSegment>()
        val graphemes = getGraphemeClusters(text)
        val currentTextBuffer = StringBuilder()

        for (grapheme in graphemes) {
            if (isEmoji(grapheme)) {
                // Flush accumulated text
                if (currentTextBuffer.isNotEmpty()) {
                    segments.add(TextSegment.PlainText(currentTextBuffer.toString()))
                    currentTextBuffer.setLength(0)
                }

                // Try image file first
                val filePath = findEmojiFilePath(grapheme)
                if (filePath != null) {
                    segments.add(TextSegment.EmojiImage(grapheme, filePath))
                } else {
                    // Fallback to text
                    segments.add(TextSegment.EmojiText(grapheme))
                }
            } else {
                currentTextBuffer.append(grapheme)
            }
        }

        // Flush remaining text
        if (currentTextBuffer.isNotEmpty()) {
            segments.add(TextSegment.PlainText(currentTextBuffer.toString()))
        }

        // Keeps non-empty text drawable when no cluster was produced.
        if (segments.isEmpty() && text.isNotEmpty()) {
            segments.add(TextSegment.PlainText(text))
        }

        return segments
    }

    /**
     * Posts bitmap update to ImageView on main thread.
     */
    private fun postBitmapToImageView(bitmap: Bitmap?) {
        val ref = imageViewRef
        if (ref != null) {
            val view = ref.get()
            if (view != null) {
                // The view is held strongly by the posted runnable until it runs; release removes
                // pending posts.
                mainHandler.post {
                    view.setImageBitmap(bitmap)
                }
            }
        }
    }

    /**
     * Renders a complete sticker bitmap, lines vertically centered on the canvas.
     * Returns null if the request became stale.
     */
    private fun renderSticker(models: List<StickerTextModel>, colorCombo: ColorComboModel,
                              config: StickerEffectsConfig, rid: Int): Bitmap? {
        if (requestId.get() != rid) return null

        val bitmap = Bitmap.createBitmap(CANVAS_SIZE, CANVAS_SIZE, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Integer division. A total height of 300 gives startY = 256 - 150 = 106.
        val startY = CANVAS_SIZE / 2 - calculateTotalHeight(models) / 2

        val measureP = createMeasurePaint()
        val strokeP = createStrokePaint()
        val shadowP = createFillPaint()
        val textP = createFillPaint()
        val emojiP = createEmojiFillPaint()

        var offsetY = 0f
        models.forEachIndexed { index, model ->
            // Abort if a newer request arrived
            if (requestId.get() != rid) {
                bitmap.recycle()
                return null
            }
            var lineHeight = calculateLineHeight(model.text, model.fontSize, measureP)
            if (index != 0) {
                lineHeight += linePadding
            }
            // offsetY grows before drawing, so each line's y is the bottom of its own slot;
            // padding is added only in front of lines after the first.
            offsetY += lineHeight.toFloat()
            drawTextLine(canvas, model.text.trim(), startY + offsetY, model.fontSize, colorCombo, config,
                measureP, strokeP, shadowP, textP, emojiP)
        }

        return bitmap
    }

    /**
     * Cancels ongoing generation and clears pending text.
     */
    fun cancelGeneration() {
        debounceJob?.cancel()
        currentJob?.cancel()
        pendingText = null
        requestId.incrementAndGet()
        // Posted through scope, so the callback arrives on the sticker thread after earlier queued
        // work.
        scope.launch {
            bitmapListener?.onGenerationCancelled()
        }
    }

    /**
     * Clears all caches and recycles bitmaps.
     */
    fun clearCache() {
        synchronized(emojiCacheLock) {
            // Emoji cache bitmaps are only drawn into sticker canvases and never handed out, so
            // they are recycled here.
            emojiCache.values.forEach { bitmap ->
                if (!bitmap.isRecycled) bitmap.recycle()
            }
            emojiCache.clear()
        }

        emojiPathCache.clear()

        synchronized(cacheLock) {
            lastGeneratedBitmap = null
            lastGeneratedText = null
            lastGeneratedColorIndex = -1
            lastGeneratedEffectsConfig = null
            isPreviewBitmap = false  // Clear preview flag on cache clear
        }
    }

    /**
     * Generates bitmap with debounce delay.
     * Call this for continuous updates (like typing).
     *
     * @param text The text to render
     * @param colorIndex The color combination index to use
     * @param config The effects configuration to apply
     */
    fun generateDebounced(
        text: String,
        colorIndex: Int = 0,
        config: StickerEffectsConfig = effectsConfig,
        isDarkMode: Boolean,
    ) {
        scope.launch {
            generateDebouncedInternal(text, colorIndex, config, isDarkMode)
        }
    }

    /**
     * Gets the last generated bitmap, or null if none available.
     * Returns null if the current bitmap is a preview.
     *
     * @return Last generated bitmap from custom text, or null
     */
    fun getBitmap(): Bitmap? {
        return synchronized(cacheLock) {
            // Only return bitmap if it was NOT generated as a preview
            if (!isPreviewBitmap) {
                // Returns the cached instance itself; callers must not recycle it while it may
                // still be reused by the cache check.
                lastGeneratedBitmap?.takeIf { !it.isRecycled }
            } else {
                null
            }
        }
    }

    /**
     * Gets the last generated bitmap for immediate display, even if it's a preview.
     *
     * @return Last generated bitmap (including previews), or null if none available.
     */
    fun getDisplayBitmap(): Bitmap? {
        return synchronized(cacheLock) {
            lastGeneratedBitmap?.takeIf { !it.isRecycled }
        }
    }

    /**
     * Checks if a valid, non-recycled, non-preview bitmap exists.
     */
    fun hasValidBitmap(): Boolean {
        return synchronized(cacheLock) {
            lastGeneratedBitmap?.takeIf { !it.isRecycled } != null && !isPreviewBitmap
        }
    }

    /**
     * Checks if bitmap generation is currently in progress.
     */
    fun isGenerating(): Boolean {
        // Read without a lock; the answer can be out of date by the time the caller uses it.
        return currentJob?.isActive == true || debounceJob?.isActive == true
    }

    /**
     * Checks if the current bitmap is a preview.
     */
    fun isPreview(): Boolean {
        // Read without cacheLock, so it can change between this call and getBitmap.
        return isPreviewBitmap
    }

    /**
     * Releases all resources and cleans up memory.
     */
    fun release() {
        cancelGeneration()
        // A cancelled scope accepts no new work, so the singleton is cleared below and getInstance
        // builds a fresh instance.
        scope.cancel()
        mainHandler.removeCallbacksAndMessages(null)
        imageViewRef?.clear()
        imageViewRef = null
        bitmapListener = null
        // clearCache drops lastGeneratedBitmap without recycling it, since the view or callers of
        // getBitmap may still hold it.
        clearCache()

        // Clear the singleton instance so a new one is created next time
        synchronized(Companion) {
            if (instance === this) {
                instance = null
            }
        }
    }

    /**
     * Sets the listener for bitmap generation events.
     */
    fun setBitmapListener(listener: OnBitmapGeneratedListener?) {
        bitmapListener = listener
    }

    /**
     * Sets the target ImageView for displaying generated bitmaps.
     * Stored as WeakReference to prevent memory leaks.
     */
    fun setImageView(imageView: ImageView?) {
        imageViewRef = imageView?.let { WeakReference(it) }
    }

    /**
     * Sets shadow effect enabled or disabled.
     */
    fun setShadowEnabled(enabled: Boolean) {
        // Only calls that read effectsConfig afterward use the new value; work already in flight
        // keeps its config.
        effectsConfig = effectsConfig.copy(enableShadow = enabled)
    }

    /**
     * Sets stroke effect enabled or disabled.
     * Updates the instance-level effectsConfig used for rendering.
     */
    fun setStrokeEnabled(enabled: Boolean) {
        effectsConfig = effectsConfig.copy(enableStroke = enabled)
    }
}
