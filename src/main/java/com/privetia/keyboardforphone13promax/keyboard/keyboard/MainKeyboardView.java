package com.privetia.keyboardforphone13promax.keyboard.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.privetia.keyboardforphone13promax.FontsUtils;
import com.privetia.keyboardforphone13promax.SharedPref;
import com.privetia.keyboardforphone13promax.keyboard.Keyboard;
import com.privetia.keyboardforphone13promax.keyboard.KeyboardActionListener;
import com.privetia.keyboardforphone13promax.keyboard.latin.common.Colors;
import com.privetia.keyboardforphone13promax.keyboard.latin.common.Constants;
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.Settings;
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.SettingsValues;

/**
 * The keys of the keyboard: draws them with the theme's colours and turns touches into key codes
 * for the {@link KeyboardActionListener} (the input method). Holding delete repeats it.
 */
public class MainKeyboardView extends View {
    private static final int DOUBLE_TAP_SHIFT_TIMEOUT = 300;
    private static final int KEY_REPEAT_START_DELAY = 400;
    private static final int KEY_REPEAT_INTERVAL = 50;

    private Keyboard mKeyboard;
    private KeyboardActionListener mListener;
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mKeyRect = new Rect();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private boolean mKeyPreviewPopupEnabled;
    private int mKeyPreviewDismissDelay;
    private boolean mShowLanguageOnSpacebar;
    private int mLanguageOnSpacebarFormatType;

    private Key mCurrentKey;
    private boolean mWithSliding;
    private boolean mKeyRepeated;
    /** The letters of the keys a finger passed since it came down on a letter (gesture typing). */
    private final StringBuilder mGesturePath = new StringBuilder();
    private long mDoubleTapShiftStartTime = -1;
    /** The font style letters are typed in (a FontsUtils font name). */
    private String mFaceTypeName = "Default";

    private final Runnable mKeyRepeat = new Runnable() {
        @Override
        public void run() {
            if (mCurrentKey == null || mListener == null) return;
            mKeyRepeated = true;
            mListener.onCodeInput(mCurrentKey.getCode(), mCurrentKey.getX(), mCurrentKey.getY(), true);
            mHandler.postDelayed(this, KEY_REPEAT_INTERVAL);
        }
    };

    public MainKeyboardView(final Context context) {
        this(context, null);
    }

    public MainKeyboardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setKeyboardActionListener(final KeyboardActionListener listener) {
        mListener = listener;
    }

    public void setKeyboard(final Keyboard keyboard) {
        cancelKeyRepeat();
        mCurrentKey = null;
        mKeyboard = keyboard;
        requestLayout();
        invalidateAllKeys();
    }

    public Keyboard getKeyboard() {
        return mKeyboard;
    }

    public void setKeyPreviewPopupEnabled(final boolean previewEnabled, final int delay) {
        mKeyPreviewPopupEnabled = previewEnabled;
        mKeyPreviewDismissDelay = delay;
    }

    public boolean isKeyPreviewPopupEnabled() {
        return mKeyPreviewPopupEnabled;
    }

    /** Shows the subtype's language on the space bar after a subtype change. */
    public void startDisplayLanguageOnSpacebar(final boolean subtypeChanged,
            final int languageOnSpacebarFormatType) {
        if (subtypeChanged) mShowLanguageOnSpacebar = true;
        mLanguageOnSpacebarFormatType = languageOnSpacebarFormatType;
        invalidateAllKeys();
    }

    public void invalidateAllKeys() {
        invalidate();
    }

    /** Reads the font style chosen for typing; the keys show their letters in it. */
    public void updateFaceTypeName() {
        mFaceTypeName = new SharedPref(getContext()).getFaceTypeName();
        FontsUtils.setCurrentActiveFont(mFaceTypeName);
        invalidateAllKeys();
    }

    public String getFaceTypeName() {
        return mFaceTypeName;
    }

    public void startDoubleTapShiftKeyTimer() {
        mDoubleTapShiftStartTime = SystemClock.uptimeMillis();
    }

    public boolean isInDoubleTapShiftKeyTimeout() {
        return mDoubleTapShiftStartTime >= 0
                && SystemClock.uptimeMillis() - mDoubleTapShiftStartTime < DOUBLE_TAP_SHIFT_TIMEOUT;
    }

    public void cancelDoubleTapShiftKeyTimer() {
        mDoubleTapShiftStartTime = -1;
    }

    public boolean isShowingMoreKeysPanel() {
        return false;
    }

    public void cancelAllOngoingEvents() {
        cancelKeyRepeat();
        if (mCurrentKey != null) mCurrentKey.onReleased();
        mCurrentKey = null;
    }

    public void deallocateMemory() {
        cancelAllOngoingEvents();
    }

    public void onHideWindow() {
        cancelAllOngoingEvents();
    }

    public void closing() {
        cancelAllOngoingEvents();
        cancelDoubleTapShiftKeyTimer();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (mKeyboard == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(mKeyboard.mOccupiedWidth + getPaddingLeft() + getPaddingRight(),
                mKeyboard.mOccupiedHeight + getPaddingTop() + getPaddingBottom());
    }

    private Colors currentColors() {
        final SettingsValues values = Settings.getInstance().getCurrent();
        return values != null ? values.mColors : null;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (mKeyboard == null) return;
        final Colors colors = currentColors();
        if (colors != null && getBackground() == null) {
            canvas.drawColor(colors.getBackgroundColor());
        }
        final float gap = getResources().getDisplayMetrics().density * 2f;
        for (final Key key : mKeyboard.getSortedKeys()) {
            mKeyRect.set(Math.round(key.getX() + gap), Math.round(key.getY() + gap),
                    Math.round(key.getX() + key.getWidth() - gap),
                    Math.round(key.getY() + key.getHeight() - gap));
            mKeyRect.offset(getPaddingLeft(), getPaddingTop());
            final Drawable background = colors == null ? null : keyBackground(colors, key);
            if (background != null) {
                background.setState(key.isPressed() ? new int[] {android.R.attr.state_pressed} : new int[0]);
                background.setBounds(mKeyRect);
                background.draw(canvas);
            }
            drawLabel(canvas, key, colors);
        }
    }

    private static Drawable keyBackground(final Colors colors, final Key key) {
        switch (key.getBackgroundType()) {
            case Key.BACKGROUND_TYPE_FUNCTIONAL: return colors.getFuncKeyBackground();
            case Key.BACKGROUND_TYPE_ACTION: return colors.getActionKeyBackground();
            case Key.BACKGROUND_TYPE_SPACEBAR: return colors.getSpaceBar();
            default: return colors.getKeyBackground();
        }
    }

    private void drawLabel(final Canvas canvas, final Key key, final Colors colors) {
        String label = key.getLabel();
        int textColor = colors == null ? Color.BLACK
                : key.isFunctional() ? colors.getFunKeyIconColor() : colors.getKeyTextColor();
        if (key.isSpacebar()) {
            if (!mShowLanguageOnSpacebar || mKeyboard.mId.mSubtype == null) return;
            label = mKeyboard.mId.mSubtype.getLocaleObject().getDisplayLanguage(
                    mKeyboard.mId.mSubtype.getLocaleObject());
            if (colors != null) textColor = colors.getKeyHintTextColor();
        }
        if (label == null || label.isEmpty()) return;
        if (!key.isFunctional() && !key.isSpacebar()) {
            label = FontsUtils.transformText(label, mFaceTypeName);
        }
        final float textSize = key.getHeight() * (label.length() > 1 ? 0.3f : 0.42f);
        mLabelPaint.setTextSize(textSize);
        mLabelPaint.setColor(textColor);
        if (colors != null && colors.getTypeface() != null) mLabelPaint.setTypeface(colors.getTypeface());
        final float baseline = mKeyRect.centerY() - (mLabelPaint.descent() + mLabelPaint.ascent()) / 2f;
        canvas.drawText(label, mKeyRect.centerX(), baseline, mLabelPaint);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (mKeyboard == null || mListener == null) return false;
        final int x = (int) event.getX() - getPaddingLeft();
        final int y = (int) event.getY() - getPaddingTop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(mKeyboard.getNearestKey(x, y));
                return true;
            case MotionEvent.ACTION_MOVE: {
                final Key key = mKeyboard.getNearestKey(x, y);
                if (key != null && mGesturePath.length() > 0 && Character.isLetter(key.getCode())
                        && key.getCode() != mGesturePath.codePointBefore(mGesturePath.length())) {
                    mGesturePath.appendCodePoint(key.getCode());
                }
                if (key != null && key != mCurrentKey && mCurrentKey != null && !key.isOnKey(
                        mCurrentKey.getX() + mCurrentKey.getWidth() / 2, mCurrentKey.getY() + mCurrentKey.getHeight() / 2)) {
                    // The finger slid onto another key: that key is typed on release instead.
                    cancelKeyRepeat();
                    mCurrentKey.onReleased();
                    mCurrentKey = key;
                    key.onPressed();
                    mWithSliding = true;
                    invalidate();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                onUp(x, y);
                return true;
            case MotionEvent.ACTION_CANCEL:
                cancelAllOngoingEvents();
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void onDown(final Key key) {
        cancelKeyRepeat();
        mCurrentKey = key;
        mWithSliding = false;
        mKeyRepeated = false;
        mGesturePath.setLength(0);
        if (key == null) return;
        if (Character.isLetter(key.getCode())) mGesturePath.appendCodePoint(key.getCode());
        key.onPressed();
        mListener.onPressKey(key.getCode(), 0, true);
        if (key.getCode() == Constants.CODE_DELETE) {
            mHandler.postDelayed(mKeyRepeat, KEY_REPEAT_START_DELAY);
        }
        invalidate();
    }

    private void onUp(final int x, final int y) {
        cancelKeyRepeat();
        final Key key = mCurrentKey;
        mCurrentKey = null;
        if (key == null) return;
        key.onReleased();
        final boolean gesture = mWithSliding && mGesturePath.length() > 1
                && mListener.onGestureInput(mGesturePath.toString());
        if (!mKeyRepeated && !gesture) {
            final String outputText = key.getOutputText();
            if (outputText != null) {
                mListener.onTextInput(outputText);
            } else {
                mListener.onCodeInput(key.getCode(), x, y, false);
            }
        }
        mListener.onReleaseKey(key.getCode(), mWithSliding);
        invalidate();
    }

    private void cancelKeyRepeat() {
        mHandler.removeCallbacks(mKeyRepeat);
    }
}
