package com.privetia.keyboardforphone13promax.myViews

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.OvershootInterpolator

import com.privetia.keyboardforphone13promax.R

import kotlin.math.roundToInt

/**
 * Custom seek bar view for adjusting an alpha value (0-255)
 * Features:
 * - Gradient track from transparent to solid color over a checkered background
 * - Customizable thumb drawable or default styled thumb
 * - Touch feedback on track
 */
class AlphaSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    
    // Paints
    private val checkeredPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val alphaPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val trackBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val trackShadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { 
        style = Paint.Style.FILL
        color = Color.argb(40, 0, 0, 0)  // Soft shadow
    }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val thumbBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val thumbShadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val thumbAlphaPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val thumbCheckerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { isFilterBitmap = true }
    
    // Drawables
    private var checkeredBitmap: Bitmap? = null
    private var alphaGradient: LinearGradient? = null
    
    // Track sizing
    private val trackRect = RectF()
    var trackHeight: Float = dpToPx(12f)
        set(value) { field = value; updateTrackRect(); invalidate() }
    
    var trackCornerRadius: Float = dpToPx(6f)
        set(value) { field = value; invalidate() }
    
    // Track border
    var trackBorderColor: Int = Color.WHITE
        set(value) { field = value; trackBorderPaint.color = value; invalidate() }
    
    var trackBorderWidth: Float = dpToPx(2f)
        set(value) { field = value; trackBorderPaint.strokeWidth = value; invalidate() }
    
    var showTrackBorder: Boolean = true
        set(value) { field = value; invalidate() }
    
    // Checkered background (for alpha transparency visibility)
    var checkerColorLight: Int = Color.parseColor("#EEEEEE")
        set(value) { field = value; createCheckeredPattern(); invalidate() }
    
    var checkerColorDark: Int = Color.parseColor("#CCCCCC")
        set(value) { field = value; createCheckeredPattern(); invalidate() }
    
    var checkerSize: Float = dpToPx(6f)
        set(value) { field = value; createCheckeredPattern(); invalidate() }
    
    // Thumb sizing
    var thumbWidth: Float = dpToPx(28f)
        set(value) { field = value; updateThumbBitmap(); updateTrackRect(); updateAlphaGradient(); requestLayout(); invalidate() }
    
    var thumbHeight: Float = dpToPx(28f)
        set(value) { field = value; updateThumbBitmap(); requestLayout(); invalidate() }
    
    var thumbBorderColor: Int = Color.WHITE
        set(value) { field = value; thumbBorderPaint.color = value; invalidate() }
    
    var thumbBorderWidth: Float = dpToPx(3f)
        set(value) { field = value; thumbBorderPaint.strokeWidth = value; invalidate() }
    
    // Thumb elevation and shadow
    var thumbElevation: Float = dpToPx(4f)
        set(value) { field = value; updateThumbShadow(); invalidate() }
    
    var thumbShadowColor: Int = Color.argb(80, 0, 0, 0)
        set(value) { field = value; updateThumbShadow(); invalidate() }
    
    var thumbShadowRadius: Float = dpToPx(6f)
        set(value) { field = value; updateThumbShadow(); invalidate() }
    
    // Alpha indicator inside thumb - shows actual alpha value
    var showThumbAlphaIndicator: Boolean = true
        set(value) { field = value; invalidate() }

    // Thumb animation settings
    var animateThumb: Boolean = true
    var thumbPressedScale: Float = 1.15f
    private var currentThumbScale: Float = 1.0f
    
    // Base color (RGB only, alpha comes from currentAlpha)
    private var baseColor: Int = Color.RED
    
    // State
    var currentAlpha: Int = 255
        private set  // Read-only externally, use setAlphaValue()
    
    private var isDragging: Boolean = false
    
    /**
     * Touch enabled state. When false, the view will not respond to touch events
     * and will ignore all user interactions.
     */
    var touchEnabled: Boolean = true
    
    private var isFromUser: Boolean = false
    
    /**
     * Callback interface for alpha changes
     */
    interface OnAlphaChangeListener {
        fun onAlphaChanged(seekBar: AlphaSeekBar, alpha: Int, colorWithAlpha: Int, fromUser: Boolean)
        fun onStartTrackingTouch(seekBar: AlphaSeekBar)
        fun onStopTrackingTouch(seekBar: AlphaSeekBar)
    }
    
    /**
     * Simple callback interface receiving only alpha and color with alpha
     */
    fun interface SimpleAlphaChangeListener {
        fun onAlphaChanged(alpha: Int, colorWithAlpha: Int)
    }
    
    private var onAlphaChangeListener: OnAlphaChangeListener? = null
    
    // ═══════════════════════════════════════════════════════════════════════
    // THUMB DRAWABLE - Support for custom drawable and default styled thumb
    // ═══════════════════════════════════════════════════════════════════════
    
    private val thumbSrcRect = Rect()
    private val thumbDstRect = RectF()
    private var thumbBitmap: Bitmap? = null
    private var _thumbDrawable: Drawable? = null
    private var useCustomThumb = false  // Flag to use custom drawable vs default circle
    
    /**
     * Set a custom drawable for the thumb
     * @param value The drawable to use as thumb, or null for the default thumb
     */
    fun setThumbDrawable(value: Drawable?) {
        _thumbDrawable = value
        useCustomThumb = value != null
        updateThumbBitmap()
        invalidate()
    }
    
    /**
     * Get the current custom thumb drawable
     */
    fun getThumbDrawable(): Drawable? = _thumbDrawable
    
    /**
     * Set thumb drawable from resource ID
     */
    @Suppress("DEPRECATION")
    fun setThumbResource(resourceId: Int) {
        setThumbDrawable(context.getDrawable(resourceId))
    }
    
    /**
     * Convert dp to pixels
     */
    private fun dpToPx(dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }
    
    /**
     * Update thumb shadow paint settings
     */
    private fun updateThumbShadow() {
        if (thumbShadowRadius > 0 && thumbElevation > 0) {
            // Shadow falls straight down by half the elevation. A zero radius or elevation removes
            // it.
            thumbShadowPaint.setShadowLayer(
                thumbShadowRadius,
                0f,
                thumbElevation / 2,
                thumbShadowColor
            )
        } else {
            thumbShadowPaint.clearShadowLayer()
        }
    }
    
    /**
     * Draw the thumb from the custom drawable bitmap
     */
    private fun drawCustomThumb(canvas: Canvas, cx: Float, cy: Float) {
        val bmp = thumbBitmap ?: return
        
        // Draw shadow if elevated
        if (thumbElevation > 0) {
            // Fixed shadow colour for custom thumbs. thumbShadowPaint is shared with the default
            // thumb, so each path sets its colour before drawing.
            thumbShadowPaint.color = Color.argb(60, 0, 0, 0)
            canvas.drawCircle(cx, cy + thumbElevation / 2, thumbWidth / 2, thumbShadowPaint)
        }
        
        // Use reusable RectF to avoid allocation
        val halfW = thumbWidth / 2f
        val halfH = thumbHeight / 2f
        thumbDstRect.set(cx - halfW, cy - halfH, cx + halfW, cy + halfH)
        canvas.drawBitmap(bmp, thumbSrcRect, thumbDstRect, bitmapPaint)
    }
    
    /**
     * Draw default styled thumb
     */
    private fun drawDefaultThumb(canvas: Canvas, cx: Float, cy: Float) {
        val radius = thumbWidth / 2f
        // Inner disc sits inside the ring with a 3dp gap. Example: thumbWidth 56 px, border 6 px,
        // density 2 gives radius 28 and inner radius 16.
        val innerRadius = radius - thumbBorderWidth - dpToPx(3f)
        
        // Draw shadow if elevated
        if (thumbElevation > 0) {
            // Restores the configured colour because the custom-thumb path overwrites it.
            thumbShadowPaint.color = thumbShadowColor
            canvas.drawCircle(cx, cy + thumbElevation / 2, radius - thumbBorderWidth / 2, thumbShadowPaint)
        }
        
        // Outer circle (white ring)
        thumbPaint.color = Color.WHITE
        // Drawn at radius minus half the border so the centred stroke stays within thumbWidth.
        canvas.drawCircle(cx, cy, radius - thumbBorderWidth / 2, thumbPaint)
        
        // Alpha indicator inside
        if (showThumbAlphaIndicator) {
            // Save canvas state for clipping
            canvas.save()
            
            // Draw checkered pattern background first
            val clipPath = Path()
            clipPath.addCircle(cx, cy, innerRadius, Path.Direction.CW)
            canvas.clipPath(clipPath)
            
            // Draw checkered pattern
            canvas.drawCircle(cx, cy, innerRadius, thumbCheckerPaint)
            
            // The clip is released before the alpha overlay and border, so only the checker fill
            // is clipped.
            canvas.restore()
            
            // Draw semi-transparent overlay based on alpha
            thumbAlphaPaint.color = colorWithCurrentAlpha
            canvas.drawCircle(cx, cy, innerRadius, thumbAlphaPaint)
            
            // Add a subtle shine on top, stronger with higher alpha
            if (currentAlpha > 50) {
                val shinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    // Shine alpha scales from about 10 at alpha 51 up to 50 at alpha 255.
                    color = Color.argb((currentAlpha * 50 / 255), 255, 255, 255)
                    style = Paint.Style.FILL
                }
                canvas.drawCircle(cx - radius * 0.25f, cy - radius * 0.25f, radius * 0.15f, shinePaint)
            }
        }
        
        // Border outline
        if (thumbBorderWidth > 0) {
            canvas.drawCircle(cx, cy, radius - thumbBorderWidth / 2, thumbBorderPaint)
        }
    }
    
    init {
        // Draw this view in a software layer
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        
        // Load attributes
        context.theme.obtainStyledAttributes(attrs, R.styleable.AlphaSeekBar, defStyleAttr, 0).apply {
            try {
                trackHeight = getDimension(R.styleable.AlphaSeekBar_asb_trackHeight, dpToPx(12f))
                trackCornerRadius = getDimension(R.styleable.AlphaSeekBar_asb_trackCornerRadius, dpToPx(6f))
                trackBorderColor = getColor(R.styleable.AlphaSeekBar_asb_trackBorderColor, Color.WHITE)
                trackBorderWidth = getDimension(R.styleable.AlphaSeekBar_asb_trackBorderWidth, dpToPx(2f))
                showTrackBorder = getBoolean(R.styleable.AlphaSeekBar_asb_showTrackBorder, true)
                checkerColorLight = getColor(R.styleable.AlphaSeekBar_asb_checkerColorLight, Color.parseColor("#EEEEEE"))
                checkerColorDark = getColor(R.styleable.AlphaSeekBar_asb_checkerColorDark, Color.parseColor("#CCCCCC"))
                checkerSize = getDimension(R.styleable.AlphaSeekBar_asb_checkerSize, dpToPx(6f))
                thumbWidth = getDimension(R.styleable.AlphaSeekBar_asb_thumbWidth, dpToPx(28f))
                thumbHeight = getDimension(R.styleable.AlphaSeekBar_asb_thumbHeight, dpToPx(28f))
                thumbBorderColor = getColor(R.styleable.AlphaSeekBar_asb_thumbBorderColor, Color.WHITE)
                thumbBorderWidth = getDimension(R.styleable.AlphaSeekBar_asb_thumbBorderWidth, dpToPx(3f))
                thumbElevation = getDimension(R.styleable.AlphaSeekBar_asb_thumbElevation, dpToPx(4f))
                thumbShadowColor = getColor(R.styleable.AlphaSeekBar_asb_thumbShadowColor, Color.argb(80, 0, 0, 0))
                thumbShadowRadius = getDimension(R.styleable.AlphaSeekBar_asb_thumbShadowRadius, dpToPx(6f))
                showThumbAlphaIndicator = getBoolean(R.styleable.AlphaSeekBar_asb_showThumbAlphaIndicator, true)
                // Assigned directly rather than through setThumbDrawable, because the thumb size
                // is settled only after this block; the bitmap is rendered by the
                // updateThumbBitmap call after the attributes are read.
                _thumbDrawable = getDrawable(R.styleable.AlphaSeekBar_asb_thumbDrawable)
                useCustomThumb = _thumbDrawable != null
                animateThumb = getBoolean(R.styleable.AlphaSeekBar_asb_animateThumb, true)
                thumbPressedScale = getFloat(R.styleable.AlphaSeekBar_asb_thumbPressedScale, 1.15f)
                touchEnabled = getBoolean(R.styleable.AlphaSeekBar_asb_touchEnabled, true)
                baseColor = getColor(R.styleable.AlphaSeekBar_asb_baseColor, Color.RED)
                // The attribute value is clamped, so any integer in XML ends up in 0..255.
                currentAlpha = getInt(R.styleable.AlphaSeekBar_asb_initialAlpha, 255).coerceIn(0, 255)
            } finally {
                recycle()
            }
        }
        
        initPaints()
        createCheckeredPattern()
        updateThumbBitmap()
    }
    
    /**
     * Render the custom thumb drawable into a bitmap of the thumb size
     */
    private fun updateThumbBitmap() {
        // With no drawable the bitmap is dropped and drawThumb falls back to the default thumb.
        val drawable = _thumbDrawable ?: run {
            thumbBitmap = null
            return
        }
        
        // Create bitmap with current dimensions
        val w = thumbWidth.toInt().coerceAtLeast(1)
        // createBitmap rejects zero or negative sizes, so each side is at least 1 px.
        val h = thumbHeight.toInt().coerceAtLeast(1)
        thumbBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        
        // Draw drawable to bitmap using Canvas
        val canvas = Canvas(thumbBitmap!!)
        drawable.setBounds(0, 0, w, h)
        drawable.draw(canvas)
        
        // Update src rect (full bitmap)
        thumbSrcRect.set(0, 0, w, h)
    }
    
    private fun initPaints() {
        trackBorderPaint.apply {
            color = trackBorderColor
            strokeWidth = trackBorderWidth
        }
        
        thumbBorderPaint.apply {
            color = thumbBorderColor
            strokeWidth = thumbBorderWidth
        }
        
        updateThumbShadow()
    }
    
    /**
     * Create checkered pattern bitmap for transparency visibility
     */
    private fun createCheckeredPattern() {
        // Cells are at least 4 px. The tile is 2×2 cells (light, dark / dark, light), and REPEAT
        // tiles it into a checkerboard. Example: 6dp at density 2 gives 12 px cells in a 24 px
        // tile.
        val size = checkerSize.toInt().coerceAtLeast(4)
        val bitmapSize = size * 2
        checkeredBitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888)
        
        val canvas = Canvas(checkeredBitmap!!)
        val lightPaint = Paint().apply { color = checkerColorLight }
        val darkPaint = Paint().apply { color = checkerColorDark }
        
        canvas.drawRect(0f, 0f, size.toFloat(), size.toFloat(), lightPaint)
        canvas.drawRect(size.toFloat(), 0f, (size * 2).toFloat(), size.toFloat(), darkPaint)
        canvas.drawRect(0f, size.toFloat(), size.toFloat(), (size * 2).toFloat(), darkPaint)
        canvas.drawRect(size.toFloat(), size.toFloat(), (size * 2).toFloat(), (size * 2).toFloat(), lightPaint)
        
        // Create shader for tiling
        val shader = BitmapShader(checkeredBitmap!!, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        checkeredPaint.shader = shader
        // Also update the thumb checker paint to use the same BitmapShader
        thumbCheckerPaint.shader = shader
    }
    
    /**
     * Update track rect based on current view dimensions
     * The track is inset by half the thumb width on each side so the thumb stays inside
     */
    private fun updateTrackRect() {
        // Inset by half the thumb so the thumb centre at alpha 0 and 255 keeps the whole thumb
        // inside the view. Example: width 400, no padding, thumbWidth 56 gives a track from 28 to
        // 372.
        val left = paddingLeft.toFloat() + thumbWidth / 2
        // Reduce right padding to keep thumb inside
        val right = width - paddingRight - thumbWidth / 2
        val centerY = height / 2f
        
        trackRect.set(
            left,
            centerY - trackHeight / 2,
            right,
            centerY + trackHeight / 2
        )
    }
    
    /**
     * Update the alpha gradient shader
     */
    private fun updateAlphaGradient() {
        // Before the first layout trackRect is empty, so this returns early; onSizeChanged builds
        // the gradient once sizes are known.
        if (trackRect.width() <= 0) return
        
        val startColor = Color.argb(0, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor))
        val endColor = Color.argb(255, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor))
        
        // The gradient is horizontal only and set in view coordinates, so it must be rebuilt
        // whenever trackRect or baseColor changes.
        alphaGradient = LinearGradient(
            trackRect.left, 0f,
            trackRect.right, 0f,
            startColor,
            endColor,
            Shader.TileMode.CLAMP
        )
        alphaPaint.shader = alphaGradient
    }
    
    /**
     * Update alpha value based on touch position
     */
    private fun updateAlphaFromTouch(x: Float) {
        // Touches past either end pin to 0 or 255. Example: track 28..372 and x = 200 gives ratio
        // 0.5, and 127.5 rounds to 128.
        val clampedX = x.coerceIn(trackRect.left, trackRect.right)
        val ratio = (clampedX - trackRect.left) / trackRect.width()
        currentAlpha = (ratio * 255).roundToInt().coerceIn(0, 255)
        
        notifyAlphaChanged()
        invalidate()
    }
    
    /**
     * Notify alpha change callback
     */
    private fun notifyAlphaChanged() {
        onAlphaChangeListener?.onAlphaChanged(this, currentAlpha, colorWithCurrentAlpha, isFromUser)
    }
    
    /**
     * Get current color with alpha applied
     */
    val colorWithCurrentAlpha: Int
        get() = Color.argb(currentAlpha, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor))
    
    /**
     * Alpha as percentage (0-100)
     */
    var alphaPercent: Int
        get() = (currentAlpha * 100) / 255
        set(percent) {
            setAlphaValue(percent.coerceIn(0, 100) * 255 / 100)
        }
    
    /**
     * Get alpha as float (0.0-1.0)
     */
    var alphaFloat: Float
        get() = currentAlpha / 255f
        set(value) { 
            // Rounds to the nearest step. 0.5f gives 127.5, which becomes 128.
            val newAlpha = (value.coerceIn(0f, 1f) * 255).roundToInt()
            setAlphaValue(newAlpha)
        }
    
    /**
     * Set alpha value without animation
     */
    fun setAlphaValue(alpha: Int) {
        // Reports isFromUser as it stands. This is false outside a drag and true if called while a
        // drag is in progress.
        currentAlpha = alpha.coerceIn(0, 255)
        notifyAlphaChanged()
        invalidate()
    }
    
    /**
     * Animate to a new alpha value; listeners are told the change is not from the user
     */
    fun animateToAlpha(targetAlpha: Int, duration: Long = 300L) {
        val animator = ValueAnimator.ofInt(currentAlpha, targetAlpha.coerceIn(0, 255))
        animator.duration = duration
        animator.addUpdateListener {
            // Forced false on every frame so animated changes are never reported as user input.
            isFromUser = false
            currentAlpha = it.animatedValue as Int
            notifyAlphaChanged()
            invalidate()
        }
        animator.start()
    }

    /**
     * Animate thumb scale for bounce effect on drag interactions
     */
    private fun animateThumbScale(targetScale: Float) {
        // Without animation the scale jumps straight to the target.
        if (!animateThumb) {
            currentThumbScale = targetScale
            invalidate()
            return
        }
        val animator = ValueAnimator.ofFloat(currentThumbScale, targetScale).apply {
            duration = 150
            // Overshoot briefly passes the target scale before settling, which gives the bounce.
            interpolator = OvershootInterpolator()
            addUpdateListener {
                currentThumbScale = it.animatedValue as Float
                invalidate()
            }
        }
        animator.start()
    }
    
    /**
     * Set color with alpha (sets RGB from color, alpha from color)
     */
    fun setColorWithAlpha(color: Int) {
        // The alpha byte is stripped from baseColor. Alpha lives only in currentAlpha.
        baseColor = Color.rgb(Color.red(color), Color.green(color), Color.blue(color))
        currentAlpha = Color.alpha(color)
        updateAlphaGradient()
        notifyAlphaChanged()
        invalidate()
    }
    
    /**
     * Get base color (RGB)
     */
    fun getBaseColor(): Int = baseColor
    
    /**
     * Set base color without changing alpha
     */
    fun setBaseColor(color: Int) {
        baseColor = Color.rgb(Color.red(color), Color.green(color), Color.blue(color))
        updateAlphaGradient()
        notifyAlphaChanged()
        invalidate()
    }
    
    /**
     * Set listener for alpha changes
     */
    fun setOnAlphaChangeListener(listener: OnAlphaChangeListener) {
        this.onAlphaChangeListener = listener
    }
    
    /**
     * Set simple listener for alpha changes
     */
    fun setOnAlphaChangedListener(listener: SimpleAlphaChangeListener) {
        // Wraps the simple listener in the full interface. There is one listener slot, so this
        // replaces any listener set earlier.
        this.onAlphaChangeListener = object : OnAlphaChangeListener {
            override fun onAlphaChanged(seekBar: AlphaSeekBar, alpha: Int, colorWithAlpha: Int, fromUser: Boolean) {
                listener.onAlphaChanged(alpha, colorWithAlpha)
            }
            override fun onStartTrackingTouch(seekBar: AlphaSeekBar) {}
            override fun onStopTrackingTouch(seekBar: AlphaSeekBar) {}
        }
    }
    
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateTrackRect()
        updateAlphaGradient()
    }
    
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = dpToPx(200f).toInt()
        // Height fits the thumb plus its elevation, or the track if taller, plus 8dp. Example at
        // density 2: 56 + 8 + 16 = 80 px before padding.
        val desiredHeight = (maxOf(
            thumbHeight + if (thumbElevation > 0) thumbElevation else 0f,
            trackHeight
        )).toInt() + paddingTop + paddingBottom + dpToPx(8f).toInt()
        
        // resolveSize honours an exact or at-most size from the parent and otherwise uses the
        // desired size.
        val width = View.resolveSize(desiredWidth, widthMeasureSpec)
        val height = View.resolveSize(desiredHeight, heightMeasureSpec)
        
        setMeasuredDimension(width, height)
    }
    
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        
        // Draw track
        drawTrack(canvas)
        
        // Draw thumb
        drawThumb(canvas)
    }
    
    /**
     * Draw the alpha track with gradient and checkered background
     */
    private fun drawTrack(canvas: Canvas) {
        // Draw track shadow first for depth
        canvas.save()
        // Shadow is offset 2dp down and blurred 4dp, then the translate is undone by restore.
        canvas.translate(0f, dpToPx(2f))
        trackShadowPaint.maskFilter = BlurMaskFilter(dpToPx(4f), BlurMaskFilter.Blur.NORMAL)
        canvas.drawRoundRect(trackRect, trackCornerRadius, trackCornerRadius, trackShadowPaint)
        canvas.restore()
        
        // Draw checkered background using clip path for rounded corners
        canvas.save()
        val checkerPath = Path().apply {
            addRoundRect(trackRect, trackCornerRadius, trackCornerRadius, Path.Direction.CW)
        }
        // The checker is clipped to the rounded track so its square corners don't show.
        canvas.clipPath(checkerPath)
        canvas.drawRect(trackRect, checkeredPaint)
        canvas.restore()
        
        // Draw alpha gradient overlay
        canvas.drawRoundRect(trackRect, trackCornerRadius, trackCornerRadius, alphaPaint)
        
        // Draw border (optional)
        if (showTrackBorder) {
            canvas.drawRoundRect(trackRect, trackCornerRadius, trackCornerRadius, trackBorderPaint)
        }
    }
    
    /**
     * Draw the thumb (indicator) - with alpha indicator for live preview
     */
    private fun drawThumb(canvas: Canvas) {
        // Calculate thumb position based on current alpha percentage
        val alphaPercent = currentAlpha.toFloat() / 255f
        val startX = trackRect.left
        // Alpha 0 puts the thumb centre at the track's left end and 255 at its right end.
        val thumbX = startX + (trackRect.width() * alphaPercent)
        val centerY = height / 2f
        
        // Apply scale animation
        canvas.save()
        // Scales about the thumb centre so the pressed thumb grows in place.
        canvas.scale(currentThumbScale, currentThumbScale, thumbX, centerY)
        
        // Draw custom thumb drawable if available, otherwise draw default circle
        if (useCustomThumb && thumbBitmap != null) {
            drawCustomThumb(canvas, thumbX, centerY)
        } else {
            drawDefaultThumb(canvas, thumbX, centerY)
        }

        canvas.restore()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Ignore touch whenever touch is disabled or the view is not enabled
        if (!touchEnabled || !isEnabled) return false
        
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isDragging = true
                isFromUser = true
                onAlphaChangeListener?.onStartTrackingTouch(this)
                
                // Animate thumb scale for visual feedback
                animateThumbScale(thumbPressedScale)
                
                updateAlphaFromTouch(event.x)
                // Stops a scrolling parent from taking over the drag once it starts. It is
                // released on UP or CANCEL.
                parent?.requestDisallowInterceptTouchEvent(true)
                // Returning true on DOWN is what makes the view receive the following MOVE and UP
                // events.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (isDragging) {
                    updateAlphaFromTouch(event.x)
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    isDragging = false
                    isFromUser = false
                    onAlphaChangeListener?.onStopTrackingTouch(this)
                    
                    // Reset thumb scale with bounce effect
                    animateThumbScale(1.0f)
                    
                    parent?.requestDisallowInterceptTouchEvent(false)
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }
    
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // Super state is wrapped in a Bundle. These keys must match the ones read in
        // onRestoreInstanceState.
        return Bundle().apply {
            putParcelable("superState", superState)
            putInt("alpha", currentAlpha)
            putInt("baseColor", baseColor)
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            currentAlpha = state.getInt("alpha", 255)
            baseColor = state.getInt("baseColor", Color.RED)
            super.onRestoreInstanceState(state.getParcelable("superState"))
            // Ensure gradient is recalculated after restore
            post {
                updateAlphaGradient()
                invalidate()
            }
        } else {
            super.onRestoreInstanceState(state)
        }
    }
}
