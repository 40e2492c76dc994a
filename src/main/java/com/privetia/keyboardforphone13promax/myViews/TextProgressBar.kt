/*
 * Draws a horizontal progress bar: a rounded background, a fill that grows from either side in a
 * solid color or a gradient, an optional border, and a centered row of left icon, text and right
 * icon whose colors change where the fill covers them. Attributes read in init seed the private
 * state. Public properties and setters change that state, set needsGeometryUpdate or
 * needsGradientUpdate, and call invalidate and sometimes requestLayout. onDraw rebuilds what is
 * stale, recomputes the fill rect and outer clip on every frame, then paints background, fill,
 * border and content in that order. Drawing reads only _displayedProgress, which a ValueAnimator
 * moves toward the target _progress.
 */
package com.privetia.keyboardforphone13promax.myViews

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import com.privetia.keyboardforphone13promax.R
import androidx.core.content.res.ResourcesCompat
import kotlin.math.max

class TextProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Each entry carries the integer that the tpb_progressDirection attribute stores, so init can
     * map the attribute back to an entry.
     */
    enum class ProgressDirection(val value: Int) {
        LEFT_TO_RIGHT(0),
        RIGHT_TO_LEFT(1);

        companion object {
            /**
             * An integer that matches no entry falls back to LEFT_TO_RIGHT; for example, 5 yields
             * LEFT_TO_RIGHT.
             */
            fun fromValue(value: Int): ProgressDirection =
                entries.firstOrNull { it.value == value } ?: LEFT_TO_RIGHT
        }
    }

    // region State

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    /**
     * onDraw gives this paint either the gradient shader or _progressColor, depending on
     * useGradient.
     */
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    /**
     * A stroke straddles the edge of the path, half inside and half outside, which is why
     * computeDrawingRects insets backgroundRect by half the border width.
     */
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    /**
     * Center alignment makes textX the horizontal middle of the string rather than its left edge.
     */
    private val textPaintProgressed = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    /**
     * This paint also measures the text for layout and sizing, so both text paints must keep the
     * same size, spacing and typeface; syncTextPaints updates them together.
     */
    private val textPaintUnprogressed = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    /**
     * backgroundRect and borderRect come from computeDrawingRects; onDraw reuses them instead of
     * allocating on each frame.
     */
    private val backgroundRect = RectF()
    /**
     * Recomputed on every draw from backgroundRect and the displayed progress; it is empty when
     * there is nothing to fill.
     */
    private val progressRect = RectF()
    private val borderRect = RectF()
    /**
     * Rounded outline of backgroundRect, rebuilt on each draw; both the fill and the progressed
     * content are clipped to it.
     */
    private val outerClipPath = Path()
    /**
     * The shape of the fill, used to clip the content drawn in the progressed colors.
     */
    private val progressClipPath = Path()
    /**
     * The view's area minus the fill, used to clip the content drawn in the unprogressed colors.
     */
    private val unprogressClipPath = Path()

    /**
     * animateToProgress cancels this animator before replacing it, so at most one progress
     * animation runs at a time.
     */
    private var progressAnimator: ValueAnimator? = null
    /**
     * Built by rebuildGradientShader only while useGradient is on and needsGradientUpdate is set.
     */
    private var gradientShader: LinearGradient? = null

    /**
     * Set by size, color, direction and gradient changes; cleared by rebuildGradientShader.
     */
    private var needsGradientUpdate = true
    /**
     * Set by size, padding, text, icon and font changes; cleared by ensureGeometry once
     * computeDrawingRects has run.
     */
    private var needsGeometryUpdate = true

    /**
     * The target value, kept inside [_minProgress, _maxProgress] by every setter that assigns it.
     */
    private var _progress = 0f
    private var _maxProgress = 100f
    private var _minProgress: Float = 0f

    /**
     * ARGB color integers; toInt() turns the hex literals, which are Long in Kotlin, into signed
     * Int colors.
     */
    private var _progressColor = 0xFF4CAF50.toInt()
    private var _bgColor = 0xFFE0E0E0.toInt()
    private var _unprogressColor = 0xFFF5F5F5.toInt()
    private var _borderColor = 0xFFBDBDBD.toInt()
    /**
     * At 0 no border is drawn and backgroundRect gets no inset.
     */
    private var _borderWidth: Float = 0f
    /**
     * Property initializers run after the View constructor, so resources are already available to
     * dpToPx here.
     */
    private var _cornerRadius = dpToPx(8f)
    /**
     * Inset of the fill from every side of backgroundRect.
     */
    private var _progressPadding: Float = 0f

    // Progress Corner Radius

    private var _progressCornerRadius = -1f

    // Text state

    private var _text = ""
    /**
     * In pixels, since dpToPx converts the default.
     */
    private var _textSize = dpToPx(14f)
    /**
     * Passed to Paint.letterSpacing, which measures in ems.
     */
    private var _letterSpacing = 0f
    private var _textColorProgressed = Color.WHITE
    private var _textColorUnprogressed = 0xFF333333.toInt()
    /**
     * A Typeface style constant, combined with the loaded or default typeface in syncTextPaints.
     */
    private var _textStyle = Typeface.NORMAL
    /**
     * Null means Typeface.DEFAULT is used as the base.
     */
    private var _loadedTypeface: Typeface? = null

    // Text centering coords

    private var textX = 0f
    private var textY = 0f

    // Animation

    private var _animationDuration = 300L
    /**
     * Read only by the progress property setter; setCurrentProgress takes its own flag instead.
     */
    private var _animateProgress = true
    private var _animationInterpolator: Interpolator = AccelerateDecelerateInterpolator()

    // Icons

    private var _leftIcon: Drawable? = null
    private var _rightIcon: Drawable? = null

    /**
     * A value of 0 or less means the drawable's intrinsic size is used; see getIconDrawWidth and
     * getIconDrawHeight.
     */
    private var _iconWidth = -1
    private var _iconHeight = -1

    /**
     * Set by computeDrawingRects; they are emptied when the matching icon is absent.
     */
    private val leftIconRect = RectF()
    private val rightIconRect = RectF()

    /**
     * Gap between two neighbouring items of the content row.
     */
    private var _contentSpacing = dpToPx(4f)

    /**
     * Margins on both sides of each icon; they count toward the content width used for centering
     * and measuring.
     */
    private var _leftIconMarginStart = dpToPx(8f)
    private var _leftIconMarginEnd = dpToPx(4f)
    private var _rightIconMarginStart = dpToPx(4f)
    private var _rightIconMarginEnd = dpToPx(8f)

    /**
     * Every tint has a has-flag because 0 is itself a valid (transparent) color, so the value
     * alone cannot show whether a tint was set.
     */
    private var _iconTint = 0
    private var _hasIconTint = false
    private var _iconTintProgressed = 0
    private var _hasIconTintProgressed = false
    private var _iconTintUnprogressed = 0
    private var _hasIconTintUnprogressed = false

    // Content padding

    private var _contentPaddingStart = 0f
    private var _contentPaddingEnd = 0f
    private var _contentPaddingTop = 0f
    private var _contentPaddingBottom = 0f

    // Gradient

    private var _useGradient = false
    private var _gradientStartColor = 0xFF4CAF50.toInt()
    private var _gradientEndColor = 0xFF8BC34A.toInt()
    private var _gradientCenterColor = 0
    /**
     * When false, the gradient uses only the start and end colors.
     */
    private var _hasGradientCenter = false
    private var _progressDirection = ProgressDirection.LEFT_TO_RIGHT
    /**
     * When false, the fill is a plain rectangle, still clipped to the rounded outer outline.
     */
    private var _roundedProgressEdges = true

    /**
     * The value that drawing uses; it lags _progress while an animation runs and equals it
     * otherwise.
     */
    private var _displayedProgress = 0f

    // endregion

    // region Inner Classes

    class SavedState : BaseSavedState {
        /**
         * Only the progress range, the value and the text survive save and restore; colors, icons
         * and other settings come from attributes again.
         */
        var progress = 0f
        var maxProgress = 100f
        var minProgress = 0f
        var text = ""

        constructor(superState: Parcelable?) : super(superState)

        /**
         * Reads the fields in the same order writeToParcel writes them; changing one order without
         * the other would mix up the values.
         */
        constructor(parcel: Parcel) : super(parcel) {
            progress = parcel.readFloat()
            maxProgress = parcel.readFloat()
            minProgress = parcel.readFloat()
            // A null string read from the parcel becomes an empty string.
            text = parcel.readString().orEmpty()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeFloat(progress)
            parcel.writeFloat(maxProgress)
            parcel.writeFloat(minProgress)
            parcel.writeString(text)
        }

        /**
         * A companion object named CREATOR becomes the static CREATOR field that Parcelable
         * restoration looks up.
         */
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState = SavedState(parcel)
            override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
        }
    }

    // endregion

    // region Initialization

    init {
        // Without attributes, every field keeps the default from its initializer.
        if (attrs != null) {
            // Resolves attributes from the XML, then the default style attribute, into one
            // TypedArray that must be recycled.
            val array = context.obtainStyledAttributes(attrs, R.styleable.TextProgressBar, defStyleAttr, 0)
            try {
                _progress = array.getFloat(R.styleable.TextProgressBar_tpb_progress, _progress)
                _maxProgress = array.getFloat(R.styleable.TextProgressBar_tpb_maxProgress, _maxProgress)
                _minProgress = array.getFloat(R.styleable.TextProgressBar_tpb_minProgress, _minProgress)
                _progressColor = array.getColor(R.styleable.TextProgressBar_tpb_progressColor, _progressColor)
                _bgColor = array.getColor(R.styleable.TextProgressBar_tpb_backgroundColor, _bgColor)
                _unprogressColor = array.getColor(R.styleable.TextProgressBar_tpb_unprogressColor, _unprogressColor)
                _borderColor = array.getColor(R.styleable.TextProgressBar_tpb_borderColor, _borderColor)
                _cornerRadius = array.getDimension(R.styleable.TextProgressBar_tpb_cornerRadius, _cornerRadius)
                _borderWidth = array.getDimension(R.styleable.TextProgressBar_tpb_borderWidth, _borderWidth)
                _progressPadding = array.getDimension(R.styleable.TextProgressBar_tpb_progressPadding, _progressPadding)
                // The default of -1 survives when the attribute is missing, keeping the
                // derived-radius mode.
                _progressCornerRadius =
                    array.getDimension(R.styleable.TextProgressBar_tpb_progressCornerRadius, _progressCornerRadius)
                // A missing attribute returns null, which keeps the empty default.
                _text = array.getString(R.styleable.TextProgressBar_tpb_text) ?: _text
                _textSize = array.getDimension(R.styleable.TextProgressBar_tpb_textSize, _textSize)
                _letterSpacing = array.getFloat(R.styleable.TextProgressBar_tpb_letterSpacing, _letterSpacing)
                _textColorProgressed =
                    array.getColor(R.styleable.TextProgressBar_tpb_textColorProgressed, _textColorProgressed)
                _textColorUnprogressed =
                    array.getColor(R.styleable.TextProgressBar_tpb_textColorUnprogressed, _textColorUnprogressed)
                _textStyle = array.getInt(R.styleable.TextProgressBar_tpb_textStyle, _textStyle)
                // Read as Int because TypedArray has no getLong, then widened to Long.
                _animationDuration = array.getInt(
                    R.styleable.TextProgressBar_tpb_animationDuration,
                    _animationDuration.toInt()
                ).toLong()
                _animateProgress = array.getBoolean(R.styleable.TextProgressBar_tpb_animateProgress, _animateProgress)
                _useGradient = array.getBoolean(R.styleable.TextProgressBar_tpb_useGradient, _useGradient)
                _gradientStartColor =
                    array.getColor(R.styleable.TextProgressBar_tpb_gradientStartColor, _gradientStartColor)
                _gradientEndColor = array.getColor(R.styleable.TextProgressBar_tpb_gradientEndColor, _gradientEndColor)

                // mutate gives the view its own drawable state, so the color filter, alpha and
                // bounds set in drawIcon do not reach other users of the same resource.
                if (array.hasValue(R.styleable.TextProgressBar_tpb_leftIcon)) {
                    val resourceId = array.getResourceId(R.styleable.TextProgressBar_tpb_leftIcon, 0)
                    if (resourceId != 0) {
                        _leftIcon = context.getDrawable(resourceId)?.mutate()
                    }
                }
                if (array.hasValue(R.styleable.TextProgressBar_tpb_rightIcon)) {
                    val resourceId = array.getResourceId(R.styleable.TextProgressBar_tpb_rightIcon, 0)
                    if (resourceId != 0) {
                        _rightIcon = context.getDrawable(resourceId)?.mutate()
                    }
                }

                _contentSpacing = array.getDimension(R.styleable.TextProgressBar_tpb_contentSpacing, _contentSpacing)

                // -1 marks "not given", since a real dimension read here is never negative in
                // normal use.
                val contentPadding = array.getDimension(R.styleable.TextProgressBar_tpb_contentPadding, -1f)
                val contentPaddingHorizontal =
                    array.getDimension(R.styleable.TextProgressBar_tpb_contentPaddingHorizontal, -1f)
                val contentPaddingVertical =
                    array.getDimension(R.styleable.TextProgressBar_tpb_contentPaddingVertical, -1f)
                // Order sets the precedence: the general padding first, then horizontal or
                // vertical, then each side. For example, contentPadding 8 and
                // contentPaddingHorizontal 12 give start and end 12, top and bottom 8; an explicit
                // contentPaddingStart then overrides start alone.
                if (contentPadding >= 0f) {
                    _contentPaddingStart = contentPadding
                    _contentPaddingEnd = contentPadding
                    _contentPaddingTop = contentPadding
                    _contentPaddingBottom = contentPadding
                }
                if (contentPaddingHorizontal >= 0f) {
                    _contentPaddingStart = contentPaddingHorizontal
                    _contentPaddingEnd = contentPaddingHorizontal
                }
                if (contentPaddingVertical >= 0f) {
                    _contentPaddingTop = contentPaddingVertical
                    _contentPaddingBottom = contentPaddingVertical
                }
                if (array.hasValue(R.styleable.TextProgressBar_tpb_contentPaddingStart)) {
                    _contentPaddingStart =
                        array.getDimension(R.styleable.TextProgressBar_tpb_contentPaddingStart, _contentPaddingStart)
                }
                if (array.hasValue(R.styleable.TextProgressBar_tpb_contentPaddingEnd)) {
                    _contentPaddingEnd =
                        array.getDimension(R.styleable.TextProgressBar_tpb_contentPaddingEnd, _contentPaddingEnd)
                }
                if (array.hasValue(R.styleable.TextProgressBar_tpb_contentPaddingTop)) {
                    _contentPaddingTop =
                        array.getDimension(R.styleable.TextProgressBar_tpb_contentPaddingTop, _contentPaddingTop)
                }
                if (array.hasValue(R.styleable.TextProgressBar_tpb_contentPaddingBottom)) {
                    _contentPaddingBottom =
                        array.getDimension(R.styleable.TextProgressBar_tpb_contentPaddingBottom, _contentPaddingBottom)
                }

                // Keeps -1 when the attribute is missing, so the intrinsic icon size is used.
                _iconWidth = array.getDimensionPixelSize(R.styleable.TextProgressBar_tpb_iconWidth, _iconWidth)
                _iconHeight = array.getDimensionPixelSize(R.styleable.TextProgressBar_tpb_iconHeight, _iconHeight)
                _leftIconMarginStart =
                    array.getDimension(R.styleable.TextProgressBar_tpb_leftIconMarginStart, _leftIconMarginStart)
                _leftIconMarginEnd =
                    array.getDimension(R.styleable.TextProgressBar_tpb_leftIconMarginEnd, _leftIconMarginEnd)
                _rightIconMarginStart =
                    array.getDimension(R.styleable.TextProgressBar_tpb_rightIconMarginStart, _rightIconMarginStart)
                _rightIconMarginEnd =
                    array.getDimension(R.styleable.TextProgressBar_tpb_rightIconMarginEnd, _rightIconMarginEnd)

                // Setting a has-flag alongside each tint lets the tint getters choose between the
                // specific tint, the general one and none.
                if (array.hasValue(R.styleable.TextProgressBar_tpb_iconTint)) {
                    _iconTint = array.getColor(R.styleable.TextProgressBar_tpb_iconTint, _iconTint)
                    _hasIconTint = true
                }
                if (array.hasValue(R.styleable.TextProgressBar_tpb_iconTintProgressed)) {
                    _iconTintProgressed =
                        array.getColor(R.styleable.TextProgressBar_tpb_iconTintProgressed, _iconTintProgressed)
                    _hasIconTintProgressed = true
                }
                if (array.hasValue(R.styleable.TextProgressBar_tpb_iconTintUnprogressed)) {
                    _iconTintUnprogressed =
                        array.getColor(R.styleable.TextProgressBar_tpb_iconTintUnprogressed, _iconTintUnprogressed)
                    _hasIconTintUnprogressed = true
                }

                // 0 means no font was given; if loading fails, _loadedTypeface stays null and the
                // default typeface is used.
                val fontResId = array.getResourceId(R.styleable.TextProgressBar_tpb_textFontFamily, 0)
                if (fontResId != 0) {
                    try {
                        _loadedTypeface = ResourcesCompat.getFont(context, fontResId)
                    } catch (e: Exception) {
                    }
                }

                if (array.hasValue(R.styleable.TextProgressBar_tpb_gradientCenterColor)) {
                    _gradientCenterColor =
                        array.getColor(R.styleable.TextProgressBar_tpb_gradientCenterColor, _gradientCenterColor)
                    _hasGradientCenter = true
                }

                // An unknown stored value becomes LEFT_TO_RIGHT through fromValue.
                _progressDirection = ProgressDirection.fromValue(
                    array.getInt(R.styleable.TextProgressBar_tpb_progressDirection, _progressDirection.value)
                )
                _roundedProgressEdges =
                    array.getBoolean(R.styleable.TextProgressBar_tpb_roundedProgressEdges, _roundedProgressEdges)
            } finally {
                // In finally, so the array is recycled even if an attribute read throws.
                array.recycle()
            }
        }
        // Clamping only after all attributes are read uses the final min and max; for example,
        // progress 150 with max 100 becomes 100.
        _progress = _progress.coerceIn(_minProgress, _maxProgress)
        // The displayed value starts at the target, so the first frame shows it with no animation.
        _displayedProgress = _progress
        // The paints must carry colors, size and typeface before onMeasure measures the text.
        syncPaints()
        syncTextPaints()
    }

    // endregion

    // region Core Logic

    private fun animateToProgress(target: Float) {
        // The new animation starts from the current displayed value, so a change of target halfway
        // through continues from where the bar is. For example, displayed 40 heading to 80 with a
        // new target of 20 animates from 40 down to 20.
        progressAnimator?.cancel()
        progressAnimator = ValueAnimator.ofFloat(_displayedProgress, target).apply {
            duration = _animationDuration
            interpolator = _animationInterpolator
            addUpdateListener { valueAnimator ->
                _displayedProgress = valueAnimator.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    /**
     * Lays out the background and border rects inside the view's padding, then centers the content
     * row of left icon, text and right icon horizontally and vertically inside the content
     * padding.
     */
    private fun computeDrawingRects() {
        val contentStart = paddingLeft.toFloat()
        val contentTop = paddingTop.toFloat()
        val contentEnd = (width - paddingRight).toFloat()
        val contentBottom = (height - paddingBottom).toFloat()
        // When padding leaves no room, the background and border are emptied; computeProgressRect
        // and rebuildOuterClipPath then produce nothing to fill or clip.
        if (contentEnd <= contentStart || contentBottom <= contentTop) {
            backgroundRect.setEmpty()
            borderRect.setEmpty()
            return
        }
        // Insetting by half the stroke keeps the whole border inside the content box; for example,
        // a 4px border moves each edge in by 2px.
        val halfStrokeWidth = _borderWidth / 2f
        backgroundRect.set(
            contentStart + halfStrokeWidth,
            contentTop + halfStrokeWidth,
            contentEnd - halfStrokeWidth,
            contentBottom - halfStrokeWidth
        )
        // The border is stroked on exactly the background outline.
        borderRect.set(backgroundRect)

        // These locals shadow View's paddingLeft and related properties for the rest of this
        // method; here they are content edges shifted by the content padding.
        val paddingLeft = contentStart + _contentPaddingStart
        val paddingRight = contentEnd - _contentPaddingEnd
        val paddingTop = contentTop + _contentPaddingTop
        val paddingBottom = contentBottom - _contentPaddingBottom
        val contentCenterX = (paddingLeft + paddingRight) / 2f
        val contentCenterY = (paddingTop + paddingBottom) / 2f

        // getTotalContentWidth includes the content padding, which the center already accounts
        // for, so it is subtracted before halving. For example, a center of 150 and a row width of
        // 100 give a starting x of 100.
        var currentX = contentCenterX - (getTotalContentWidth() -
                (_contentPaddingStart + _contentPaddingEnd)) / 2f
        var itemCount = 0

        // Each icon is vertically centered on the content center, and currentX moves past its
        // start margin, width and end margin.
        _leftIcon?.let { icon ->
            currentX += _leftIconMarginStart
            val iconWidth = getIconDrawWidth(icon).toFloat()
            val iconHeight = getIconDrawHeight(icon).toFloat()
            val top = contentCenterY - iconHeight / 2f
            leftIconRect.set(currentX, top, currentX + iconWidth, top + iconHeight)
            currentX += iconWidth + _leftIconMarginEnd
            itemCount++
        } ?: leftIconRect.setEmpty()

        // A spacing follows the left icon only when something comes after it, which matches the
        // (itemCount - 1) spacings that getTotalContentWidth counts.
        if (itemCount > 0 && (_text.isNotEmpty() || _rightIcon != null)) {
            currentX += _contentSpacing
        }

        if (_text.isNotEmpty()) {
            val textWidth = textPaintUnprogressed.measureText(_text)
            // Since the paint aligns text to the center, textX is the middle of the measured text.
            textX = currentX + textWidth / 2f
            val fontMetrics = textPaintUnprogressed.fontMetrics
            // Shifts the baseline so the ascent-to-descent box sits on the center; for example,
            // ascent -30 and descent 8 put textY at centerY + 11.
            textY = contentCenterY - (fontMetrics.ascent + fontMetrics.descent) / 2f
            currentX += textWidth
            itemCount++
        }

        // Spacing between text and right icon; with no text, the spacing between two icons was
        // already added after the left icon.
        if (itemCount > 0 && _text.isNotEmpty() && _rightIcon != null) {
            currentX += _contentSpacing
        }

        // The right icon is last, so currentX does not need to move past it.
        _rightIcon?.let { icon ->
            currentX += _rightIconMarginStart
            val iconWidth = getIconDrawWidth(icon).toFloat()
            val iconHeight = getIconDrawHeight(icon).toFloat()
            val top = contentCenterY - iconHeight / 2f
            rightIconRect.set(currentX, top, currentX + iconWidth, top + iconHeight)
        } ?: rightIconRect.setEmpty()
    }

    /**
     * Sizes the fill from the displayed progress: the width is the inner width times
     * normalizedProgress, anchored to the side named by _progressDirection.
     */
    private fun computeProgressRect() {
        if (backgroundRect.isEmpty) {
            progressRect.setEmpty()
            return
        }

        // The fill sits inside backgroundRect, inset by _progressPadding on every side.
        val innerLeft = backgroundRect.left + _progressPadding
        val innerTop = backgroundRect.top + _progressPadding
        val innerRight = backgroundRect.right - _progressPadding
        val innerBottom = backgroundRect.bottom - _progressPadding

        // A padding that consumes the whole background leaves nothing to fill.
        if (innerRight <= innerLeft || innerBottom <= innerTop) {
            progressRect.setEmpty()
            return
        }

        // Reads _displayedProgress through normalizedProgress, so the fill follows the animation
        // rather than jumping to the target.
        val progressRatio = normalizedProgress
        if (progressRatio <= 0f) {
            progressRect.setEmpty()
            return
        }

        val innerWidth = innerRight - innerLeft
        // For example, an inner width of 300 and a ratio of 0.25 give 75; left-to-right spans
        // innerLeft to innerLeft + 75, right-to-left spans innerRight - 75 to innerRight.
        val progressWidth = (innerWidth * progressRatio).coerceIn(0f, innerWidth)
        if (progressWidth <= 0f) {
            progressRect.setEmpty()
            return
        }

        when (_progressDirection) {
            ProgressDirection.LEFT_TO_RIGHT ->
                progressRect.set(innerLeft, innerTop, innerLeft + progressWidth, innerBottom)

            ProgressDirection.RIGHT_TO_LEFT ->
                progressRect.set(innerRight - progressWidth, innerTop, innerRight, innerBottom)
        }
    }

    /**
     * Scales by the display density; for example, 8dp at density 2.75 becomes 22px.
     */
    private fun dpToPx(dp: Float): Float = dp * resources.displayMetrics.density

    /**
     * Draws the icon into the given bounds, truncated to whole pixels; it is called twice per
     * frame for the same drawable with different tints.
     */
    private fun drawIcon(
        canvas: Canvas,
        icon: Drawable,
        bounds: RectF,
        tint: Int?,
        alpha: Int = 255
    ) {
        if (bounds.isEmpty) return
        icon.setBounds(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt())
        // SRC_IN keeps the icon's shape and alpha but paints it in the tint color; a null tint
        // clears any filter left from the other pass.
        if (tint != null) {
            icon.colorFilter = PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN)
        } else {
            icon.colorFilter = null
        }
        // Alpha is set on each call so a value from an earlier call does not carry over.
        icon.alpha = alpha
        icon.draw(canvas)
    }

    /**
     * Draws the content twice with complementary clips: once outside the fill in the unprogressed
     * colors and once inside the fill in the progressed colors, so a glyph that the fill edge
     * crosses shows both colors.
     */
    private fun drawSplitContent(canvas: Canvas) {
        val hasLeftIcon = _leftIcon != null && !leftIconRect.isEmpty
        val hasRightIcon = _rightIcon != null && !rightIconRect.isEmpty
        val hasText = _text.isNotEmpty()
        // Nothing to draw when there are no items, or when both icons were given empty rects.
        if (!hasText && !hasLeftIcon && !hasRightIcon) return

        // With no fill there is nothing to split, so one pass in the unprogressed colors is
        // enough.
        if (!hasValidProgressArea()) {
            if (hasText) canvas.drawText(_text, textX, textY, textPaintUnprogressed)
            _leftIcon?.let { drawIcon(canvas, it, leftIconRect, unprogressedIconTint) }
            _rightIcon?.let { drawIcon(canvas, it, rightIconRect, unprogressedIconTint) }
            return
        }

        // Uses the same radius rule as the fill in onDraw, so the color change lines up with the
        // fill's visible edge.
        progressClipPath.apply {
            reset()
            val radius = safeProgressRadius()
            if (_roundedProgressEdges && radius > 0f) {
                addRoundRect(progressRect, radius, radius, Path.Direction.CW)
            } else {
                addRect(progressRect, Path.Direction.CW)
            }
        }

        // The view's padded area minus the fill, covering everything the fill does not.
        unprogressClipPath.apply {
            reset()
            addRect(
                paddingLeft.toFloat(),
                paddingTop.toFloat(),
                (width - paddingRight).toFloat(),
                (height - paddingBottom).toFloat(),
                Path.Direction.CW
            )
            // Path.op with DIFFERENCE removes the fill shape from the rectangle.
            op(progressClipPath, Path.Op.DIFFERENCE)
        }

        val evenOddSave = canvas.save()

        canvas.clipPath(unprogressClipPath)
        try {
            if (hasText) canvas.drawText(_text, textX, textY, textPaintUnprogressed)
            _leftIcon?.let { drawIcon(canvas, it, leftIconRect, unprogressedIconTint) }
            _rightIcon?.let { drawIcon(canvas, it, rightIconRect, unprogressedIconTint) }
        } finally {
            // Restoring here drops the first clip before the second pass; otherwise both clips
            // would intersect and nothing would be drawn.
            canvas.restoreToCount(evenOddSave)
        }

        val progressSave = canvas.save()

        // Intersecting the outer rounded outline with the fill clip keeps progressed content
        // inside the rounded background.
        canvas.clipPath(outerClipPath)
        try {
            canvas.clipPath(progressClipPath)
            if (hasText) canvas.drawText(_text, textX, textY, textPaintProgressed)
            _leftIcon?.let { drawIcon(canvas, it, leftIconRect, progressedIconTint) }
            _rightIcon?.let { drawIcon(canvas, it, rightIconRect, progressedIconTint) }
        } finally {
            canvas.restoreToCount(progressSave)
        }
    }

    /**
     * Layout runs only when flagged; onDraw calls this before computeProgressRect, which depends
     * on backgroundRect.
     */
    private fun ensureGeometry() {
        if (needsGeometryUpdate) {
            computeDrawingRects()
            needsGeometryUpdate = false
        }
    }

    /**
     * A positive explicit size wins; otherwise the intrinsic height is used, and a negative
     * intrinsic height (as some drawables report -1) becomes 0.
     */
    private fun getIconDrawHeight(icon: Drawable): Int {
        return if (_iconHeight > 0) _iconHeight else icon.intrinsicHeight.coerceAtLeast(0)
    }

    /**
     * Same rule as getIconDrawHeight, for width.
     */
    private fun getIconDrawWidth(icon: Drawable): Int {
        return if (_iconWidth > 0) _iconWidth else icon.intrinsicWidth.coerceAtLeast(0)
    }

    /**
     * Height of the tallest item, with the text line measured from top to bottom plus leading,
     * plus the vertical content padding; onMeasure uses it as the desired content height.
     */
    private fun getMaxContentHeight(): Float {
        var maxHeight = 0f
        _leftIcon?.let { maxHeight = max(maxHeight, getIconDrawHeight(it).toFloat()) }
        _rightIcon?.let { maxHeight = max(maxHeight, getIconDrawHeight(it).toFloat()) }
        if (_text.isNotEmpty()) {
            val fontMetrics = textPaintUnprogressed.fontMetrics
            maxHeight = max(maxHeight, fontMetrics.bottom - fontMetrics.top + fontMetrics.leading)
        }
        return maxHeight + _contentPaddingTop + _contentPaddingBottom
    }

    /**
     * The progressed tint wins over the general one; null means drawIcon clears any filter.
     */
    private val progressedIconTint: Int?
        get() = when {
            _hasIconTintProgressed -> _iconTintProgressed
            _hasIconTint -> _iconTint
            else -> null
        }

    /**
     * Adds the horizontal content padding, each icon with its margins, the text width, and one
     * spacing between each pair of items. For example, a 24px left icon with margins 8 and 4, text
     * 60px wide, spacing 4 and no padding give 8 + 24 + 4 + 4 + 60 = 100.
     */
    private fun getTotalContentWidth(): Float {
        var totalWidth = _contentPaddingStart + _contentPaddingEnd
        var itemCount = 0

        _leftIcon?.let { icon ->
            totalWidth += _leftIconMarginStart + getIconDrawWidth(icon) + _leftIconMarginEnd
            itemCount++
        }

        if (_text.isNotEmpty()) {
            totalWidth += textPaintUnprogressed.measureText(_text)
            itemCount++
        }

        _rightIcon?.let { icon ->
            totalWidth += _rightIconMarginStart + getIconDrawWidth(icon) + _rightIconMarginEnd
            itemCount++
        }

        if (itemCount > 1) {
            totalWidth += _contentSpacing * (itemCount - 1)
        }

        return totalWidth
    }

    /**
     * The unprogressed tint wins over the general one; null leaves the icon untinted.
     */
    private val unprogressedIconTint: Int?
        get() = when {
            _hasIconTintUnprogressed -> _iconTintUnprogressed
            _hasIconTint -> _iconTint
            else -> null
        }

    /**
     * The fill exists only with a positive width and height.
     */
    private fun hasValidProgressArea(): Boolean =
        !progressRect.isEmpty && progressRect.width() > 0f && progressRect.height() > 0f

    /**
     * The gradient spans the whole background rather than the fill, so the color at a given point
     * stays fixed while the fill grows.
     */
    private fun rebuildGradientShader() {
        // With no background there is nothing to span; the flag is still cleared so the next draw
        // does not retry.
        if (backgroundRect.isEmpty) {
            gradientShader = null
            needsGradientUpdate = false
            return
        }

        val startX: Float
        val endX: Float

        when (_progressDirection) {
            ProgressDirection.LEFT_TO_RIGHT -> {
                startX = backgroundRect.left
                endX = backgroundRect.right
            }

            // Reversing the ends puts the start color on the side where a right-to-left fill
            // begins.
            ProgressDirection.RIGHT_TO_LEFT -> {
                startX = backgroundRect.right
                endX = backgroundRect.left
            }
        }

        // The y coordinates are both 0, so the gradient varies only horizontally; CLAMP extends
        // the end colors beyond the span.
        gradientShader = if (_hasGradientCenter) {
            // Stops at 0, 0.5 and 1 place the center color halfway across the background.
            LinearGradient(
                startX,
                0f,
                endX,
                0f,
                intArrayOf(_gradientStartColor, _gradientCenterColor, _gradientEndColor),
                floatArrayOf(0f, 0.5f, 1f),
                Shader.TileMode.CLAMP
            )
        } else {
            LinearGradient(
                startX,
                0f,
                endX,
                0f,
                _gradientStartColor,
                _gradientEndColor,
                Shader.TileMode.CLAMP
            )
        }

        needsGradientUpdate = false
    }

    /**
     * Rebuilt on every draw from backgroundRect and _cornerRadius; it stays empty when there is no
     * background.
     */
    private fun rebuildOuterClipPath() {
        outerClipPath.reset()
        if (!backgroundRect.isEmpty) {
            outerClipPath.addRoundRect(
                backgroundRect,
                _cornerRadius,
                _cornerRadius,
                Path.Direction.CW
            )
        }
    }

    /**
     * The radius is never more than half the fill's width or height. For example, a corner radius
     * of 24 and padding of 4 derive 20; a fill 30 wide and 36 tall gives min(20, 15, 18) = 15.
     */
    private fun safeProgressRadius(): Float {
        if (!hasValidProgressArea()) return 0f
        val resolvedRadius = if (_progressCornerRadius >= 0f) {
            _progressCornerRadius
        } else {
            (_cornerRadius - _progressPadding).coerceAtLeast(0f)
        }
        return minOf(
            resolvedRadius,
            progressRect.width() / 2f,
            progressRect.height() / 2f
        )
    }

    /**
     * Copies the color and width fields into the paints; called from init.
     */
    private fun syncPaints() {
        backgroundPaint.color = _bgColor
        progressPaint.color = _progressColor
        borderPaint.color = _borderColor
        borderPaint.strokeWidth = _borderWidth
    }

    /**
     * Applies _textStyle on top of the loaded typeface, or on top of Typeface.DEFAULT when none is
     * loaded, then gives both text paints the same size, spacing and typeface.
     */
    private fun syncTextPaints() {
        val typeface = _loadedTypeface?.let { Typeface.create(it, _textStyle) }
            ?: Typeface.create(Typeface.DEFAULT, _textStyle)

        textPaintProgressed.apply {
            color = _textColorProgressed
            textSize = _textSize
            letterSpacing = _letterSpacing
            this.typeface = typeface
        }

        textPaintUnprogressed.apply {
            color = _textColorUnprogressed
            textSize = _textSize
            letterSpacing = _letterSpacing
            this.typeface = typeface
        }
    }

    // endregion

    // region Public API

    val normalizedProgress: Float
        get() {
            // An empty or inverted range yields 0; otherwise the result is clamped to [0, 1]. For
            // example, min 0, max 200 and a displayed value of 50 give 0.25.
            val range = _maxProgress - _minProgress
            return if (range <= 0f) 0f else ((_displayedProgress - _minProgress) / range).coerceIn(0f, 1f)
        }

    /**
     * Turning the gradient on or off flags a shader rebuild; onDraw switches the fill paint
     * between shader and color.
     */
    var useGradient: Boolean
        get() = _useGradient
        set(value) {
            if (_useGradient == value) return
            _useGradient = value
            needsGradientUpdate = true
            invalidate()
        }

    // endregion

    // region Lifecycle

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling the animator and snapping to the target means a reattached view draws the
        // final value rather than a value from partway through.
        progressAnimator?.cancel()
        progressAnimator = null
        _displayedProgress = _progress
    }

    /**
     * Steps run in order: geometry first, since the fill rect and outer clip read backgroundRect;
     * then background, fill, border and content, each drawn on top of the last.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        ensureGeometry()
        computeProgressRect()
        rebuildOuterClipPath()

        // The background is filled with _unprogressColor.
        backgroundPaint.color = _unprogressColor
        canvas.drawRoundRect(backgroundRect, _cornerRadius, _cornerRadius, backgroundPaint)

        if (hasValidProgressArea()) {
            // The shader is rebuilt only when something it depends on has changed.
            if (_useGradient && needsGradientUpdate) {
                rebuildGradientShader()
            }

            if (_useGradient) {
                // A shader set on the paint takes the place of its color; the solid branch clears
                // the shader so a gradient from an earlier frame does not stay.
                progressPaint.shader = gradientShader
            } else {
                progressPaint.shader = null
                progressPaint.color = _progressColor
            }

            val saveCount = canvas.save()
            // Clipping to the rounded outline keeps square fill corners from showing outside the
            // rounded background.
            canvas.clipPath(outerClipPath)
            try {
                val progressRadius = safeProgressRadius()
                if (_roundedProgressEdges && progressRadius > 0f) {
                    canvas.drawRoundRect(progressRect, progressRadius, progressRadius, progressPaint)
                } else {
                    canvas.drawRect(progressRect, progressPaint)
                }
            } finally {
                canvas.restoreToCount(saveCount)
            }
        }

        // The border is drawn after the fill, so it lies on top of the fill's edge.
        if (_borderWidth > 0f) {
            borderPaint.color = _borderColor
            borderPaint.strokeWidth = _borderWidth
            canvas.drawRoundRect(borderRect, _cornerRadius, _cornerRadius, borderPaint)
        }

        // Content comes last so the text and icons appear above the fill and border.
        if (_text.isNotEmpty() || _leftIcon != null || _rightIcon != null) {
            drawSplitContent(canvas)
        }
    }

    /**
     * The desired size is the content size plus the view's padding, but never below the suggested
     * minimum.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredContentWidth = getTotalContentWidth().toInt()
        val desiredContentHeight = getMaxContentHeight().toInt()

        var desiredWidth =
            maxOf(suggestedMinimumWidth, paddingLeft + desiredContentWidth + paddingRight)
        var desiredHeight =
            maxOf(suggestedMinimumHeight, paddingTop + desiredContentHeight + paddingBottom)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // EXACTLY takes the parent's size, AT_MOST caps the desired size (a desired 250 under
        // AT_MOST 200 gives 200), and UNSPECIFIED keeps the desired size.
        when (widthMode) {
            MeasureSpec.EXACTLY -> desiredWidth = MeasureSpec.getSize(widthMeasureSpec)
            MeasureSpec.AT_MOST -> desiredWidth = minOf(desiredWidth, MeasureSpec.getSize(widthMeasureSpec))
        }

        when (heightMode) {
            MeasureSpec.EXACTLY -> desiredHeight = MeasureSpec.getSize(heightMeasureSpec)
            MeasureSpec.AT_MOST -> desiredHeight = minOf(desiredHeight, MeasureSpec.getSize(heightMeasureSpec))
        }

        setMeasuredDimension(desiredWidth, desiredHeight)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            // The superState goes to View first, so the base class restores its own state.
            super.onRestoreInstanceState(state.superState)
            _progress = state.progress
            _displayedProgress = _progress
            _maxProgress = state.maxProgress
            _minProgress = state.minProgress
            _text = state.text
            // The text may have changed, so the content row is laid out again on the next draw.
            needsGeometryUpdate = true
            invalidate()
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        // Wraps View's own state so onRestoreInstanceState can hand it back.
        return SavedState(super.onSaveInstanceState()).apply {
            progress = _progress
            maxProgress = _maxProgress
            minProgress = _minProgress
            text = _text
        }
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // Both the content layout and the gradient span depend on the view's size.
        needsGradientUpdate = true
        needsGeometryUpdate = true
    }

    // endregion

    // region Progress

    interface OnProgressChangedListener {
        /**
         * Receives the clamped new value and the value before the change; it fires at once, even
         * while the bar is still animating toward the new value.
         */
        fun onProgressChanged(view: TextProgressBar, newProgress: Float, oldProgress: Float)
    }

    private var onProgressChangedListener: OnProgressChangedListener? = null

    /**
     * Affects only the progress property setter, not setCurrentProgress or setProgressImmediate.
     */
    var animateProgress: Boolean
        get() = _animateProgress
        set(value) {
            _animateProgress = value
        }

    var animationDuration: Long
        get() = _animationDuration
        set(value) {
            // A negative duration becomes 0.
            _animationDuration = value.coerceAtLeast(0L)
        }

    var animationInterpolator: Interpolator
        get() = _animationInterpolator
        set(value) {
            _animationInterpolator = value
        }

    var barBackgroundColor: Int
        get() = _bgColor
        set(value) {
            if (_bgColor != value) {
                _bgColor = value
                backgroundPaint.color = value
                invalidate()
            }
        }

    var borderColor: Int
        get() = _borderColor
        set(value) {
            if (_borderColor != value) {
                _borderColor = value
                borderPaint.color = value
                invalidate()
            }
        }

    /**
     * Flags geometry because the background inset depends on the border width; the measured size
     * does not include the border, so no relayout is requested.
     */
    var borderWidth: Float
        get() = _borderWidth
        set(value) {
            val width = value.coerceAtLeast(0f)
            if (_borderWidth == width) return
            _borderWidth = width
            borderPaint.strokeWidth = width
            needsGeometryUpdate = true
            invalidate()
        }

    /**
     * The content padding setters request layout because onMeasure adds this padding to the
     * desired size.
     */
    var contentPaddingBottom: Float
        get() = _contentPaddingBottom
        set(value) {
            if (_contentPaddingBottom == value) return
            _contentPaddingBottom = value.coerceAtLeast(0f)
            needsGeometryUpdate = true
            requestLayout()
            invalidate()
        }

    var contentPaddingEnd: Float
        get() = _contentPaddingEnd
        set(value) {
            if (_contentPaddingEnd == value) return
            _contentPaddingEnd = value.coerceAtLeast(0f)
            needsGeometryUpdate = true
            requestLayout()
            invalidate()
        }

    var contentPaddingStart: Float
        get() = _contentPaddingStart
        set(value) {
            if (_contentPaddingStart == value) return
            _contentPaddingStart = value.coerceAtLeast(0f)
            needsGeometryUpdate = true
            requestLayout()
            invalidate()
        }

    var contentPaddingTop: Float
        get() = _contentPaddingTop
        set(value) {
            if (_contentPaddingTop == value) return
            _contentPaddingTop = value.coerceAtLeast(0f)
            needsGeometryUpdate = true
            requestLayout()
            invalidate()
        }

    /**
     * Renaming the JVM setter avoids a clash with the explicit setText(String) method below, which
     * would otherwise have the same JVM signature.
     */
    @set:JvmName("assignText")
    var text: String
        get() = _text
        set(value) {
            if (_text != value) {
                _text = value
                needsGeometryUpdate = true
                requestLayout()
                invalidate()
            }
        }

    var contentSpacing: Float
        get() = _contentSpacing
        set(value) {
            if (_contentSpacing == value) return
            _contentSpacing = value.coerceAtLeast(0f)
            needsGeometryUpdate = true
            requestLayout()
            invalidate()
        }

    /**
     * Negative values become 0; onDraw reads the radius directly for the background, border and
     * outer clip.
     */
    var cornerRadius: Float
        get() = _cornerRadius
        set(value) {
            val radius = value.coerceAtLeast(0f)
            if (_cornerRadius == radius) return
            _cornerRadius = radius
            needsGeometryUpdate = true
            invalidate()
        }

    /**
     * Values of 0 or less fall back to the intrinsic height.
     */
    var iconHeight: Int
        get() = _iconHeight
        set(value) {
            if (_iconHeight != value) {
                _iconHeight = value
                needsGeometryUpdate = true
                requestLayout()
                invalidate()
            }
        }

    var iconWidth: Int
        get() = _iconWidth
        set(value) {
            if (_iconWidth != value) {
                _iconWidth = value
                needsGeometryUpdate = true
                requestLayout()
                invalidate()
            }
        }

    /**
     * Every assignment triggers layout and redraw, since there is no equality check; a null icon
     * removes the left slot from the content row.
     */
    var leftIcon: Drawable?
        get() = _leftIcon
        set(value) {
            _leftIcon = value?.mutate()
            needsGeometryUpdate = true
            requestLayout()
            invalidate()
        }

    /**
     * The margin setters flag geometry, so the content row is laid out again on the next draw.
     */
    var leftIconMarginEnd: Float
        get() = _leftIconMarginEnd
        set(value) {
            if (_leftIconMarginEnd == value) return
            _leftIconMarginEnd = value
            needsGeometryUpdate = true
            invalidate()
        }

    var leftIconMarginStart: Float
        get() = _leftIconMarginStart
        set(value) {
            if (_leftIconMarginStart == value) return
            _leftIconMarginStart = value
            needsGeometryUpdate = true
            invalidate()
        }

    /**
     * The paints must be updated before layout, since measureText depends on letter spacing.
     */
    var letterSpacing: Float
        get() = _letterSpacing
        set(value) {
            _letterSpacing = value
            syncTextPaints()
            needsGeometryUpdate = true
            requestLayout()
            invalidate()
        }

    /**
     * A value not above _minProgress is ignored. The target and the displayed value are clamped
     * into the new range; for example, min 0, progress 80 and a new max of 50 make progress 50.
     * The listener is not notified.
     */
    var maxProgress: Float
        get() = _maxProgress
        set(value) {
            if (_maxProgress == value) return
            if (value > _minProgress) {
                _maxProgress = value
                _progress = _progress.coerceIn(_minProgress, value)
                _displayedProgress = _displayedProgress.coerceIn(_minProgress, _maxProgress)
                invalidate()
            }
        }

    /**
     * A value not below _maxProgress is ignored; otherwise both progress values are clamped into
     * the new range, with no listener call.
     */
    var minProgress: Float
        get() = _minProgress
        set(value) {
            if (_minProgress == value) return
            if (value < _maxProgress) {
                _minProgress = value
                _progress = _progress.coerceIn(value, _maxProgress)
                _displayedProgress = _displayedProgress.coerceIn(_minProgress, _maxProgress)
                invalidate()
            }
        }

    /**
     * Clamps the value, returns if the target is unchanged, then animates or snaps depending on
     * animateProgress, and notifies the listener with the clamped and old values.
     */
    var progress: Float
        get() = _progress
        set(value) {
            val clamped = value.coerceIn(_minProgress, _maxProgress)
            val oldProgress = _progress
            if (oldProgress == clamped) return
            _progress = clamped
            if (_animateProgress) {
                animateToProgress(clamped)
            } else {
                // Cancelling first keeps a running animation from overwriting the snapped value on
                // its next frame.
                progressAnimator?.cancel()
                _displayedProgress = clamped
                invalidate()
            }
            onProgressChangedListener?.onProgressChanged(this, clamped, oldProgress)
        }

    /**
     * The JVM setter name is changed because setProgressColor(Int) below has the same signature;
     * needsGradientUpdate is set even though the gradient uses its own colors.
     */
    @set:JvmName("assignProgressColor")
    var progressColor: Int
        get() = _progressColor
        set(value) {
            if (_progressColor != value) {
                _progressColor = value
                progressPaint.color = value
                needsGradientUpdate = true
                invalidate()
            }
        }

    /**
     * The getter resolves the negative sentinel; for example, a corner radius of 24 and padding of
     * 4 return 20. Assigning a negative value restores the derived mode.
     */
    var progressCornerRadius: Float
        get() {
            val radius = _progressCornerRadius
            return if (radius < 0f) (_cornerRadius - _progressPadding).coerceAtLeast(0f) else radius
        }
        set(value) {
            if (_progressCornerRadius == value) return
            _progressCornerRadius = value
            invalidate()
        }

    /**
     * Only the gradient needs rebuilding, since its stops reverse; the fill rect is recomputed on
     * every draw anyway.
     */
    var progressDirection: ProgressDirection
        get() = _progressDirection
        set(value) {
            if (_progressDirection != value) {
                _progressDirection = value
                needsGradientUpdate = true
                invalidate()
            }
        }

    /**
     * Negative values become 0; the fill rect picks up the new inset on the next draw.
     */
    var progressPadding: Float
        get() = _progressPadding
        set(value) {
            val padding = value.coerceAtLeast(0f)
            if (_progressPadding == padding) return
            _progressPadding = padding
            needsGeometryUpdate = true
            invalidate()
        }

    @set:JvmName("assignRightIcon")
    var rightIcon: Drawable?
        get() = _rightIcon
        set(value) {
            _rightIcon = value?.mutate()
            needsGeometryUpdate = true
            requestLayout()
            invalidate()
        }

    var rightIconMarginEnd: Float
        get() = _rightIconMarginEnd
        set(value) {
            if (_rightIconMarginEnd == value) return
            _rightIconMarginEnd = value
            needsGeometryUpdate = true
            invalidate()
        }

    var rightIconMarginStart: Float
        get() = _rightIconMarginStart
        set(value) {
            if (_rightIconMarginStart == value) return
            _rightIconMarginStart = value
            needsGeometryUpdate = true
            invalidate()
        }

    /**
     * Affects both the fill shape in onDraw and the progressed clip in drawSplitContent.
     */
    var roundedProgressEdges: Boolean
        get() = _roundedProgressEdges
        set(value) {
            if (_roundedProgressEdges != value) {
                _roundedProgressEdges = value
                invalidate()
            }
        }

    @set:JvmName("assignTextColorProgressed")
    var textColorProgressed: Int
        get() = _textColorProgressed
        set(value) {
            if (_textColorProgressed != value) {
                _textColorProgressed = value
                textPaintProgressed.color = value
                invalidate()
            }
        }

    @set:JvmName("assignTextColorUnprogressed")
    var textColorUnprogressed: Int
        get() = _textColorUnprogressed
        set(value) {
            if (_textColorUnprogressed != value) {
                _textColorUnprogressed = value
                textPaintUnprogressed.color = value
                invalidate()
            }
        }

    /**
     * Sizes below 1px become 1.
     */
    var textSize: Float
        get() = _textSize
        set(value) {
            val size = value.coerceAtLeast(1f)
            if (_textSize == size) return
            _textSize = size
            syncTextPaints()
            needsGeometryUpdate = true
            requestLayout()
            invalidate()
        }

    /**
     * Rebuilds the typeface with the new style, which can change the text width, so geometry is
     * flagged.
     */
    var textStyle: Int
        get() = _textStyle
        set(value) {
            if (_textStyle != value) {
                _textStyle = value
                syncTextPaints()
                needsGeometryUpdate = true
                invalidate()
            }
        }

    /**
     * Only a redraw is needed, since onDraw reads this color each time it fills the background.
     */
    var unprogressColor: Int
        get() = _unprogressColor
        set(value) {
            if (_unprogressColor != value) {
                _unprogressColor = value
                invalidate()
            }
        }

    /**
     * Runs the block with this view as receiver and then invalidates once more; setters called
     * inside the block still flag and invalidate on their own.
     */
    fun applyChanges(block: TextProgressBar.() -> Unit) {
        block(this)
        invalidate()
    }

    /**
     * Only the flags are cleared, so the tint getters return null and the next draw removes the
     * color filters.
     */
    fun clearIconTint() {
        _hasIconTint = false
        _hasIconTintProgressed = false
        _hasIconTintUnprogressed = false
        invalidate()
    }

    /**
     * Negative values become 0; the same value is applied to all four sides.
     */
    fun setContentPadding(all: Float) {
        val padding = all.coerceAtLeast(0f)
        _contentPaddingStart = padding
        _contentPaddingEnd = padding
        _contentPaddingTop = padding
        _contentPaddingBottom = padding
        needsGeometryUpdate = true
        requestLayout()
        invalidate()
    }

    /**
     * Horizontal sets start and end and vertical sets top and bottom; each is floored at 0.
     */
    fun setContentPadding(horizontal: Float, vertical: Float) {
        _contentPaddingStart = horizontal.coerceAtLeast(0f)
        _contentPaddingEnd = horizontal.coerceAtLeast(0f)
        _contentPaddingTop = vertical.coerceAtLeast(0f)
        _contentPaddingBottom = vertical.coerceAtLeast(0f)
        needsGeometryUpdate = true
        requestLayout()
        invalidate()
    }

    /**
     * Note the parameter order: start, top, end, bottom.
     */
    fun setContentPadding(start: Float, top: Float, end: Float, bottom: Float) {
        _contentPaddingStart = start.coerceAtLeast(0f)
        _contentPaddingTop = top.coerceAtLeast(0f)
        _contentPaddingEnd = end.coerceAtLeast(0f)
        _contentPaddingBottom = bottom.coerceAtLeast(0f)
        needsGeometryUpdate = true
        requestLayout()
        invalidate()
    }

    // Callers also set these through setter calls.
    fun setText(value: String) { text = value }

    /**
     * Goes through the renamed property setter, so the same change check and paint update apply.
     */
    fun setProgressColor(color: Int) { progressColor = color }

    fun setRightIcon(icon: Drawable?) { rightIcon = icon }

    fun setTextColorProgressed(color: Int) { textColorProgressed = color }

    fun setTextColorUnprogressed(color: Int) { textColorUnprogressed = color }

    /**
     * Like the progress setter, except that animation is chosen by haveToAnimate rather than
     * animateProgress, and silent skips the listener. For example, setCurrentProgress(30f, silent
     * = true) moves the bar without notifying anyone.
     */
    fun setCurrentProgress(currentProgress: Float, haveToAnimate: Boolean = false, silent: Boolean = false) {
        val clamped = currentProgress.coerceIn(_minProgress, _maxProgress)
        val oldProgress = _progress
        if (oldProgress == clamped) return
        _progress = clamped
        if (haveToAnimate) {
            animateToProgress(clamped)
        } else {
            progressAnimator?.cancel()
            _displayedProgress = clamped
            invalidate()
        }
        if (!silent) {
            onProgressChangedListener?.onProgressChanged(this, clamped, oldProgress)
        }
    }

    /**
     * A null center color switches to a two-color gradient; the stored center value stays but is
     * not used.
     */
    fun setGradientColors(startColor: Int, endColor: Int, centerColor: Int? = null) {
        _gradientStartColor = startColor
        _gradientEndColor = endColor
        _hasGradientCenter = centerColor != null
        if (centerColor != null) {
            _gradientCenterColor = centerColor
        }
        needsGradientUpdate = true
        invalidate()
    }

    /**
     * The general tint applies to both passes unless a progressed or unprogressed tint overrides
     * it.
     */
    fun setIconTint(color: Int) {
        _iconTint = color
        _hasIconTint = true
        invalidate()
    }

    fun setIconTintProgressed(color: Int) {
        _iconTintProgressed = color
        _hasIconTintProgressed = true
        invalidate()
    }

    fun setIconTintUnprogressed(color: Int) {
        _iconTintUnprogressed = color
        _hasIconTintUnprogressed = true
        invalidate()
    }

    /**
     * A resource id of 0 removes the left icon.
     */
    fun setLeftIconRes(resId: Int) {
        _leftIcon = if (resId != 0) context.getDrawable(resId)?.mutate() else null
        needsGeometryUpdate = true
        requestLayout()
        invalidate()
    }

    /**
     * A resource id of 0 removes the right icon.
     */
    fun setRightIconRes(resId: Int) {
        _rightIcon = if (resId != 0) context.getDrawable(resId)?.mutate() else null
        needsGeometryUpdate = true
        requestLayout()
        invalidate()
    }

    /**
     * Only one listener is kept; passing null removes it.
     */
    fun setOnProgressChangedListener(listener: OnProgressChangedListener?) {
        onProgressChangedListener = listener
    }

    /**
     * Wraps the lambda in an OnProgressChangedListener and replaces any earlier listener.
     */
    fun setOnProgressChangedListener(listener: (view: TextProgressBar, new: Float, old: Float) -> Unit) {
        setOnProgressChangedListener(object : OnProgressChangedListener {
            override fun onProgressChanged(view: TextProgressBar, newProgress: Float, oldProgress: Float) {
                listener(view, newProgress, oldProgress)
            }
        })
    }

    /**
     * Cancels any animation and snaps both values, invalidating even when the target is unchanged,
     * so a bar still animating toward the current target jumps straight to it; the listener fires
     * only for a real change.
     */
    fun setProgressImmediate(value: Float) {
        progressAnimator?.cancel()
        val clamped = value.coerceIn(_minProgress, _maxProgress)
        val oldProgress = _progress
        _progress = clamped
        _displayedProgress = clamped
        invalidate()
        if (oldProgress == clamped) return
        onProgressChangedListener?.onProgressChanged(this, clamped, oldProgress)
    }

    /**
     * If the font cannot be loaded, the previous typeface stays and the paints are synced again.
     */
    fun setTextFontFamilyRes(fontResId: Int) {
        try {
            setTextTypeface(ResourcesCompat.getFont(context, fontResId))
        } catch (e: Exception) {
            syncTextPaints()
        }
    }

    /**
     * The typeface is stored so that later style, size or spacing changes, which call
     * syncTextPaints, keep it; null returns to Typeface.DEFAULT.
     */
    fun setTextTypeface(typeface: Typeface?) {
        _loadedTypeface = typeface
        val styledTypeface = Typeface.create(typeface ?: Typeface.DEFAULT, _textStyle)
        textPaintProgressed.typeface = styledTypeface
        textPaintUnprogressed.typeface = styledTypeface
        needsGeometryUpdate = true
        requestLayout()
        invalidate()
    }

    // endregion
}
