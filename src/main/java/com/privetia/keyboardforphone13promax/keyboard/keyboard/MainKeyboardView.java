/*
 * Draws a Keyboard's keys and turns touches into KeyboardActionListener calls. onTouchEvent sends
 * each touch from down to up along one of four paths: a tap or slide that is typed on release, a
 * swipe on the space bar or delete, a long press that opens the popup row and then picks from it,
 * or a cancel. mCurrentKey, the swipe fields and mShowingPopupKeys are the state these paths
 * share, and onDown resets them at the start of each touch. Delete repeat, long press and preview
 * hiding run as Runnables posted on a main-looper Handler. The popup row and the key preview are
 * views in the parent FrameLayout, placed with margins taken from this view's position and
 * padding.
 */
package com.privetia.keyboardforphone13promax.keyboard.keyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privetia.keyboardforphone13promax.FontsUtils;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.SharedPref;
import com.privetia.keyboardforphone13promax.databinding.PopupKeysKeyboardBinding;
import com.privetia.keyboardforphone13promax.keyboard.Keyboard;
import com.privetia.keyboardforphone13promax.keyboard.KeyboardActionListener;
import com.privetia.keyboardforphone13promax.keyboard.latin.common.ColorType;
import com.privetia.keyboardforphone13promax.keyboard.latin.common.Colors;
import com.privetia.keyboardforphone13promax.keyboard.latin.common.Constants;
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.Settings;
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.SettingsValues;

import java.util.ArrayList;
import java.util.List;

/**
 * The keys of the keyboard: draws them with the theme's colours and turns touches into key codes
 * for the {@link KeyboardActionListener} (the input method). Holding delete repeats it; holding a
 * key with popup keys opens them in a {@link PopupKeysKeyboardView}, where sliding picks one; a
 * pressed key shows its preview; swipes on the space bar and from delete act as the settings say.
 */
public class MainKeyboardView extends View {
    /**
     * Milliseconds in which a second shift tap counts as a double tap, measured from the uptime
     * stored by startDoubleTapShiftKeyTimer.
     */
    private static final int DOUBLE_TAP_SHIFT_TIMEOUT = 300;
    /**
     * A delete held for 1000 ms repeats at 400, 450, …, 1000 ms, which is 13 deletes. Nothing more
     * is typed on release because mKeyRepeated is set. A hold shorter than 400 ms types one delete
     * on release.
     */
    private static final int KEY_REPEAT_START_DELAY = 400;
    private static final int KEY_REPEAT_INTERVAL = 50;

    private Keyboard mKeyboard;
    private KeyboardActionListener mListener;
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mKeyRect = new Rect();
    /**
     * The repeat, long-press and preview-hiding Runnables run on the main looper, the same thread
     * that handles touches, so they read and write the touch fields in turn.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private boolean mKeyPreviewPopupEnabled;
    /**
     * Milliseconds that onUp waits before hiding the preview.
     */
    private int mKeyPreviewDismissDelay;
    /**
     * Set to true only by startDisplayLanguageOnSpacebar. While it is false the space bar draws no
     * label.
     */
    private boolean mShowLanguageOnSpacebar;
    private int mLanguageOnSpacebarFormatType;

    /**
     * The key under the finger. It is set on down, swapped when the finger slides, and cleared on
     * up, on cancel or when the keyboard changes.
     */
    private Key mCurrentKey;
    /**
     * True once the finger has slid to another key during this touch. It gates gesture input and
     * is passed to onReleaseKey.
     */
    private boolean mWithSliding;
    /**
     * True once delete has repeated during this hold, so the release does not type one more
     * delete.
     */
    private boolean mKeyRepeated;
    /** The letters of the keys a finger passed since it came down on a letter (gesture typing). */
    private final StringBuilder mGesturePath = new StringBuilder();
    /**
     * Uptime in ms of the last shift tap, or -1 when no double-tap window is open.
     */
    private long mDoubleTapShiftStartTime = -1;
    /**
     * Where the touch came down, in keyboard coordinates with the padding removed. Swipes measure
     * from here, and the popup row makes its first pick at this x.
     */
    private int mDownX;
    private int mDownY;
    /** 0, or the axis of the space bar swipe under way: 1 horizontal, 2 vertical. */
    private int mSpaceSwipeAxis;
    /**
     * True from the first delete swipe step until release. While it is set, moves are consumed and
     * the up types nothing.
     */
    private boolean mDeleteSwiping;
    /**
     * What this swipe has reported so far: cursor steps for the space bar, a step count of 0 or
     * less for delete, or 1 once a language switch has fired.
     */
    private int mSwipeSteps;
    /** The long press on the space bar opened the language picker: no space is typed. */
    private boolean mLongPressHandled;
    /**
     * Inflated into the parent frame on the first popup row shown, then only shown and hidden.
     */
    private PopupKeysKeyboardBinding mPopupKeysBinding;
    private boolean mShowingPopupKeys;
    /**
     * Top-left of the popup row in keyboard coordinates. selectPopupKey subtracts it to hit-test
     * the row's own keys.
     */
    private int mPopupKeysOriginX;
    private int mPopupKeysOriginY;
    /**
     * The popup key under the finger, drawn pressed. onUpInPopupKeys types it.
     */
    private Key mSelectedPopupKey;
    /**
     * Built on first use and then reused for every popup key this view draws.
     */
    private Drawable mPopupKeyBackground;
    /**
     * Created by the first preview shown and added to the parent frame, then reused for every
     * later key.
     */
    private TextView mKeyPreview;
    /** The font style letters are typed in (a FontsUtils font name). */
    private String mFaceTypeName = "Default";
    /** The letter keys' background and letter colour from the keys' theme style (the other
     *  version's themes); without one, null, and the keys draw the theme's colours. */
    private final Drawable mStyleKeyBackground;
    /**
     * Black when the style gives no key text colour. drawLabel uses it only for normal keys, and
     * only when mStyleKeyBackground is set.
     */
    private final int mStyleKeyTextColor;

    private final Runnable mKeyRepeat = new Runnable() {
        @Override
        public void run() {
            // Stops if the touch ended between posts. Otherwise it marks the hold as repeated and
            // types the key's code with the repeat flag set.
            if (mCurrentKey == null || mListener == null) return;
            mKeyRepeated = true;
            mListener.onCodeInput(mCurrentKey.getCode(), mCurrentKey.getX(), mCurrentKey.getY(), true);
            // Rescheduling itself keeps the repeat going until cancelKeyRepeat removes this
            // callback.
            mHandler.postDelayed(this, KEY_REPEAT_INTERVAL);
        }
    };

    private final Runnable mLongPress = new Runnable() {
        @Override
        public void run() {
            onLongPress();
        }
    };

    private final Runnable mHideKeyPreview = new Runnable() {
        @Override
        public void run() {
            // The preview is null until the first one is created, so hiding before then does
            // nothing.
            if (mKeyPreview != null) mKeyPreview.setVisibility(View.GONE);
        }
    };

    public MainKeyboardView(final Context context) {
        this(context, null);
    }

    public MainKeyboardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Centre alignment lets drawLabel pass the key rectangle's centre x straight to drawText.
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        // Reads the key style from the XML attributes. Without a keyBackground attribute the
        // drawable is null, and the theme's colours are used instead.
        final TypedArray style = context.obtainStyledAttributes(attrs, R.styleable.MainKeyboardView);
        mStyleKeyBackground = style.getDrawable(R.styleable.MainKeyboardView_keyBackground);
        mStyleKeyTextColor = style.getColor(R.styleable.MainKeyboardView_keyTextColor, Color.BLACK);
        // Both values are read into fields before the TypedArray is recycled.
        style.recycle();
    }

    public void setKeyboardActionListener(final KeyboardActionListener listener) {
        mListener = listener;
    }

    public void setKeyboard(final Keyboard keyboard) {
        // A pending repeat or long press and the pressed key belong to the old keyboard, so they
        // are dropped first. requestLayout lets onMeasure take the new keyboard's size.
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
        // Only a subtype change turns the label on. The format type is stored on every call.
        if (subtypeChanged) mShowLanguageOnSpacebar = true;
        mLanguageOnSpacebarFormatType = languageOnSpacebarFormatType;
        invalidateAllKeys();
    }

    public void invalidateAllKeys() {
        invalidate();
    }

    /** Reads the font style chosen for typing; the keys show their letters in it. */
    public void updateFaceTypeName() {
        // Reads the preference on each call and makes it the active font for FontsUtils. The
        // redraw then shows the labels in it.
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
        // The window is open only while a start time is stored and is under 300 ms old. For
        // example, started at 1000 it is open when checked at 1250 and closed at 1300.
        return mDoubleTapShiftStartTime >= 0
                && SystemClock.uptimeMillis() - mDoubleTapShiftStartTime < DOUBLE_TAP_SHIFT_TIMEOUT;
    }

    public void cancelDoubleTapShiftKeyTimer() {
        mDoubleTapShiftStartTime = -1;
    }

    public boolean isShowingMoreKeysPanel() {
        return mShowingPopupKeys;
    }

    public void cancelAllOngoingEvents() {
        // Resets a touch in progress: nothing pending, the popup row closed, the preview hidden at
        // once and the key unpressed. No listener call is made here, so nothing is typed or
        // released.
        cancelKeyRepeat();
        dismissPopupKeys();
        mHideKeyPreview.run();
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
        // Closing also ends any open double-tap window.
        cancelDoubleTapShiftKeyTimer();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (mKeyboard == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The size is the keyboard's occupied area plus padding, whatever the parent's measure
        // specs say.
        setMeasuredDimension(mKeyboard.mOccupiedWidth + getPaddingLeft() + getPaddingRight(),
                mKeyboard.mOccupiedHeight + getPaddingTop() + getPaddingBottom());
    }

    private Colors currentColors() {
        // Settings may have no current values yet. With null colours, onDraw draws no background
        // or key backgrounds, and labels are black.
        final SettingsValues values = Settings.getInstance().getCurrent();
        return values != null ? values.mColors : null;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (mKeyboard == null) return;
        final Colors colors = currentColors();
        // Fills only when the view has no background of its own.
        if (colors != null && getBackground() == null) {
            canvas.drawColor(colors.getBackgroundColor());
        }
        // Each key is inset by 2 dp on every side. For example, at density 3 a 100 px key at x 0
        // is drawn from 6 to 94.
        final float gap = getResources().getDisplayMetrics().density * 2f;
        for (final Key key : mKeyboard.getSortedKeys()) {
            mKeyRect.set(Math.round(key.getX() + gap), Math.round(key.getY() + gap),
                    Math.round(key.getX() + key.getWidth() - gap),
                    Math.round(key.getY() + key.getHeight() - gap));
            // Key positions are in keyboard coordinates, and the padding shifts them into view
            // coordinates.
            mKeyRect.offset(getPaddingLeft(), getPaddingTop());
            final Drawable background = colors == null ? null
                    : key.getBackgroundType() == Key.BACKGROUND_TYPE_POPUP ? popupKeyBackground(colors)
                    : keyBackground(colors, key);
            if (background != null) {
                // The pressed state lets state-list drawables show their pressed look. An empty
                // state array gives the default look.
                background.setState(key.isPressed() ? new int[] {android.R.attr.state_pressed} : new int[0]);
                background.setBounds(mKeyRect);
                background.draw(canvas);
            }
            // drawLabel centres the label on mKeyRect, so it must run after this key's rectangle
            // is set.
            drawLabel(canvas, key, colors);
        }
    }

    private Drawable keyBackground(final Colors colors, final Key key) {
        // Normal keys prefer the XML style background over the theme's key background. The other
        // types always use the theme's.
        switch (key.getBackgroundType()) {
            case Key.BACKGROUND_TYPE_FUNCTIONAL: return colors.getFuncKeyBackground();
            case Key.BACKGROUND_TYPE_ACTION: return colors.getActionKeyBackground();
            case Key.BACKGROUND_TYPE_SPACEBAR: return colors.getSpaceBar();
            default: return mStyleKeyBackground != null ? mStyleKeyBackground : colors.getKeyBackground();
        }
    }

    /** A popup key is drawn in the theme's popup key colour when pressed, else not at all. */
    private Drawable popupKeyBackground(final Colors colors) {
        if (mPopupKeyBackground == null) {
            // mutate() lets the colour be set on this drawable without changing the theme's shared
            // one. With no theme drawable, a plain GradientDrawable is made and given a white base
            // first.
            mPopupKeyBackground = colors.getPopupsKeyBackground() != null
                    ? colors.getPopupsKeyBackground().mutate() : new GradientDrawable();
            if (mPopupKeyBackground instanceof GradientDrawable) {
                ((GradientDrawable) mPopupKeyBackground).setColor(Color.WHITE);
            }
            colors.setColor(mPopupKeyBackground, ColorType.POPUP_KEY_BACKGROUND);
        }
        return mPopupKeyBackground;
    }

    private void drawLabel(final Canvas canvas, final Key key, final Colors colors) {
        String label = key.getLabel();
        // Functional keys take the icon colour and the other keys the text colour, or black when
        // there is no theme.
        int textColor = colors == null ? Color.BLACK
                : key.isFunctional() ? colors.getFunKeyIconColor() : colors.getKeyTextColor();
        // A style background overrides the text colour only on normal keys, matching
        // keyBackground.
        if (mStyleKeyBackground != null && key.getBackgroundType() == Key.BACKGROUND_TYPE_NORMAL) {
            textColor = mStyleKeyTextColor;
        }
        if (key.isSpacebar()) {
            // The space bar draws nothing unless the language display is on and the keyboard has a
            // subtype.
            if (!mShowLanguageOnSpacebar || mKeyboard.mId.mSubtype == null) return;
            // The language is named in its own language; for example, a German locale gives
            // "Deutsch".
            label = mKeyboard.mId.mSubtype.getLocaleObject().getDisplayLanguage(
                    mKeyboard.mId.mSubtype.getLocaleObject());
            if (colors != null) textColor = colors.getKeyHintTextColor();
        } else if (key.getBackgroundType() == Key.BACKGROUND_TYPE_POPUP && colors != null) {
            textColor = key.isPressed() ? colors.getPopupKeyPressedTextColor() : colors.getPopupKeyTextColor();
        }
        if (label == null || label.isEmpty()) return;
        // Only character keys get the chosen font style. Functional keys and the space bar keep
        // their labels as they are.
        if (!key.isFunctional() && !key.isSpacebar()) {
            label = FontsUtils.transformText(label, mFaceTypeName);
        }
        // Longer labels are drawn smaller. On a 150 px tall key one letter is 63 px, and "ABC" is
        // 45 px. Length counts UTF-16 units, so a surrogate pair counts as two.
        final float textSize = key.getHeight() * (label.length() > 1 ? 0.3f : 0.42f);
        mLabelPaint.setTextSize(textSize);
        mLabelPaint.setColor(textColor);
        if (colors != null && colors.getTypeface() != null) mLabelPaint.setTypeface(colors.getTypeface());
        // Ascent is negative, so subtracting half of descent plus ascent lowers the baseline until
        // the glyphs sit centred on the rectangle.
        final float baseline = mKeyRect.centerY() - (mLabelPaint.descent() + mLabelPaint.ascent()) / 2f;
        canvas.drawText(label, mKeyRect.centerX(), baseline, mLabelPaint);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Touches are ignored until both a keyboard and a listener are set. Returning false lets
        // the event pass on.
        if (mKeyboard == null || mListener == null) return false;
        final int x = (int) event.getX() - getPaddingLeft();
        final int y = (int) event.getY() - getPaddingTop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                // The nearest key may be null. onDown then resets state and arms nothing.
                onDown(mKeyboard.getNearestKey(x, y));
                return true;
            case MotionEvent.ACTION_MOVE: {
                // While the popup row is open, moves only change which popup key is picked.
                if (mShowingPopupKeys) {
                    selectPopupKey(x, y);
                    return true;
                }
                // onSwipe gets the first say. Once a space or delete swipe has started, every
                // later move is consumed, so the finger never slides to another key.
                if ((mCurrentKey != null && onSwipe(mCurrentKey, x, y)) || mSpaceSwipeAxis != 0
                        || mDeleteSwiping) {
                    return true;
                }
                final Key key = mKeyboard.getNearestKey(x, y);
                // Adds each new letter the finger passes, skipping an immediate repeat of the last
                // letter. This happens only when the touch began on a letter, which leaves the
                // path non-empty. For example, down on h, then passing e, e and l, gives "hel".
                if (key != null && mGesturePath.length() > 0 && Character.isLetter(key.getCode())
                        && key.getCode() != mGesturePath.codePointBefore(mGesturePath.length())) {
                    mGesturePath.appendCodePoint(key.getCode());
                }
                // Switches only when the new nearest key does not contain the current key's
                // centre.
                if (key != null && key != mCurrentKey && mCurrentKey != null && !key.isOnKey(
                        mCurrentKey.getX() + mCurrentKey.getWidth() / 2, mCurrentKey.getY() + mCurrentKey.getHeight() / 2)) {
                    // The finger slid onto another key: that key is typed on release instead.
                    cancelKeyRepeat();
                    mCurrentKey.onReleased();
                    mCurrentKey = key;
                    key.onPressed();
                    mWithSliding = true;
                    showKeyPreview(key);
                    invalidate();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                // Each touch ends along the path it took: the popup row, a swipe, or a plain
                // release.
                if (mShowingPopupKeys) {
                    onUpInPopupKeys();
                } else if (mSpaceSwipeAxis != 0 || mDeleteSwiping) {
                    onUpAfterSwipe();
                } else {
                    onUp(x, y);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled touch types nothing and sends no release to the listener.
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
        mSpaceSwipeAxis = 0;
        mDeleteSwiping = false;
        mSwipeSteps = 0;
        mLongPressHandled = false;
        // A down away from every key keeps the reset state, so the matching up types nothing.
        if (key == null) return;
        // A gesture path starts only on a letter. Negative functional codes are never letters, so
        // they never start one.
        if (Character.isLetter(key.getCode())) mGesturePath.appendCodePoint(key.getCode());
        key.onPressed();
        // Press feedback goes out at once; the key itself is typed on release.
        mListener.onPressKey(key.getCode(), 0, true);
        // Delete is the only key that repeats while held.
        if (key.getCode() == Constants.CODE_DELETE) {
            mHandler.postDelayed(mKeyRepeat, KEY_REPEAT_START_DELAY);
        }
        final SettingsValues values = Settings.getInstance().getCurrent();
        // A long press is armed for keys with popup keys, and for the space bar when the setting
        // makes a long press change the language.
        if (key.getPopupKeys() != null || (key.isSpacebar() && values.mSpaceLongPressChangesLanguage)) {
            mHandler.postDelayed(mLongPress, values.mKeyLongpressTimeout);
        }
        showKeyPreview(key);
        invalidate();
    }

    private void onUp(final int x, final int y) {
        cancelKeyRepeat();
        final Key key = mCurrentKey;
        mCurrentKey = null;
        if (key == null) return;
        key.onReleased();
        // Hiding after the delay keeps the letter visible for a moment after release.
        mHandler.postDelayed(mHideKeyPreview, mKeyPreviewDismissDelay);
        // A slide across two or more letters is first offered as a gesture. If the listener
        // returns true it has taken the path, and the key is not typed. The listener is asked only
        // when the earlier conditions hold.
        final boolean gesture = !mLongPressHandled && mWithSliding && mGesturePath.length() > 1
                && mListener.onGestureInput(mGesturePath.toString());
        // The key is typed only if delete has not repeated, no long press acted and no gesture was
        // taken. Output text takes precedence over the code.
        if (!mKeyRepeated && !mLongPressHandled && !gesture) {
            final String outputText = key.getOutputText();
            if (outputText != null) {
                mListener.onTextInput(outputText);
            } else {
                mListener.onCodeInput(key.getCode(), x, y, false);
            }
        }
        // The release is always sent, even when nothing was typed.
        mListener.onReleaseKey(key.getCode(), mWithSliding);
        invalidate();
    }

    private void cancelKeyRepeat() {
        mHandler.removeCallbacks(mKeyRepeat);
        // A pending long press is removed as well. A pending preview hide is left in place.
        mHandler.removeCallbacks(mLongPress);
    }

    /**
     * The finger moved while on the space bar or delete: a swipe as the gesture settings say.
     * False while it is no swipe (yet), so the finger slides onto other keys as usual.
     */
    private boolean onSwipe(final Key key, final int x, final int y) {
        final SettingsValues values = Settings.getInstance().getCurrent();
        final int dx = x - mDownX;
        final int dy = y - mDownY;
        // A step is half a letter key.
        final int step = Math.max(1, mKeyboard.mOccupiedWidth / 20);
        if (key.getCode() == Constants.CODE_DELETE && values.mDeleteSwipeEnabled) {
            // A delete swipe starts only after a move of a full step either way. Until then the
            // finger can still slide to other keys.
            if (!mDeleteSwiping && Math.abs(dx) < step) return false;
            // Starting the swipe stops the repeat, so holding does not also delete.
            if (!mDeleteSwiping) cancelKeyRepeat();
            mDeleteSwiping = true;
            // Only leftward movement counts. For example, dx = -130 with a step of 54 gives -2,
            // and moving right clamps to 0.
            final int steps = Math.min(0, dx / step);
            if (steps != mSwipeSteps) {
                mSwipeSteps = steps;
                // The listener gets the total step count, and only when it changes.
                mListener.onMoveDeletePointer(steps);
            }
            return true;
        }
        if (!key.isSpacebar()) return false;
        if (mSpaceSwipeAxis == 0) {
            // The axis is chosen once per touch. Horizontal needs a full step and at least as much
            // x movement as y. Vertical needs half the key height and more y movement than x. An
            // axis whose setting is none never starts.
            if (Math.abs(dx) >= step && Math.abs(dx) >= Math.abs(dy)
                    && values.mSpaceSwipeHorizontal != Settings.SPACE_SWIPE_NONE) {
                mSpaceSwipeAxis = 1;
            } else if (Math.abs(dy) >= key.getHeight() / 2 && Math.abs(dy) > Math.abs(dx)
                    && values.mSpaceSwipeVertical != Settings.SPACE_SWIPE_NONE) {
                mSpaceSwipeAxis = 2;
            } else {
                return false;
            }
            // Starting a swipe stops the pending long press and hides the preview.
            cancelKeyRepeat();
            mHideKeyPreview.run();
        }
        final int mode = mSpaceSwipeAxis == 1 ? values.mSpaceSwipeHorizontal : values.mSpaceSwipeVertical;
        final int distance = mSpaceSwipeAxis == 1 ? dx : dy;
        if (mode == Settings.SPACE_SWIPE_MOVE_CURSOR) {
            // The cursor moves by the change in steps since the last report. With a 54 px step,
            // going from 60 px (1 step) to 170 px (3 steps) sends +2.
            final int steps = distance / step;
            if (steps != mSwipeSteps) {
                mListener.onMovePointer(steps - mSwipeSteps);
                mSwipeSteps = steps;
            }
        } else if (mode == Settings.SPACE_SWIPE_SWITCH_LANGUAGE && mSwipeSteps == 0) {
            // One language a swipe; the new language's keys come in its place.
            mSwipeSteps = 1;
            // The sign picks the direction: +1 for a right or downward swipe, -1 for left or up.
            mListener.onSwitchLanguage(distance > 0 ? 1 : -1);
        }
        return true;
    }

    private void onUpAfterSwipe() {
        final Key key = mCurrentKey;
        mCurrentKey = null;
        // A delete swipe is reported as finished before the flags are reset. The key is released
        // without being typed.
        if (mDeleteSwiping) mListener.onUpWithDeletePointerActive();
        mSpaceSwipeAxis = 0;
        mDeleteSwiping = false;
        if (key != null) {
            key.onReleased();
            mListener.onReleaseKey(key.getCode(), false);
        }
        invalidate();
    }

    /** Held for key_longpress_timeout: the key's popup keys open, or the space bar opens the language picker. */
    private void onLongPress() {
        final Key key = mCurrentKey;
        if (key == null || mListener == null) return;
        mHideKeyPreview.run();
        if (key.isSpacebar()) {
            // The flag stops onUp from also typing a space.
            mLongPressHandled = true;
            mListener.onCodeInput(Constants.CODE_LANGUAGE_SWITCH, key.getX(), key.getY(), false);
            return;
        }
        // The key stays mCurrentKey, so the popup path handles the release.
        showPopupKeys(key);
    }

    /** The views over the keys (popup keys, key preview) go into the frame that holds the keys. */
    private FrameLayout overlayParent() {
        // Popup rows and previews need a FrameLayout parent; under any other parent neither is
        // shown.
        return getParent() instanceof FrameLayout ? (FrameLayout) getParent() : null;
    }

    /** Opens the key's popup keys in a row above it, the one under the finger picked. */
    private void showPopupKeys(final Key key) {
        final FrameLayout parent = overlayParent();
        // Without a frame nothing opens and mShowingPopupKeys stays false, so the release goes
        // through onUp as usual.
        if (parent == null) return;
        if (mPopupKeysBinding == null) {
            mPopupKeysBinding = PopupKeysKeyboardBinding.inflate(LayoutInflater.from(getContext()), parent, true);
        }
        final String[] labels = key.getPopupKeys();
        final int width = key.getWidth();
        final int height = key.getHeight();
        final List<Key> keys = new ArrayList<>();
        // Each label becomes a key the size of the held key, in a single row. One code point types
        // that code; longer labels type their text through CODE_OUTPUT_TEXT.
        for (int i = 0; i < labels.length; i++) {
            final boolean oneCodePoint = labels[i].codePointCount(0, labels[i].length()) == 1;
            keys.add(new Key(labels[i], oneCodePoint ? labels[i].codePointAt(0) : Constants.CODE_OUTPUT_TEXT,
                    oneCodePoint ? null : labels[i], i * width, 0, width, height, Key.BACKGROUND_TYPE_POPUP));
        }
        final int panelWidth = labels.length * width;
        // The row is centred over the key, then kept inside the keyboard. For example, three 100
        // px popups over a key at x 950 on a 1080 px keyboard give 950 + 50 - 150 = 850, clamped
        // to 1080 - 300 = 780.
        mPopupKeysOriginX = Math.max(0, Math.min(key.getX() + width / 2 - panelWidth / 2,
                mKeyboard.mOccupiedWidth - panelWidth));
        // The row sits one key height above the key, or at the top when that would go above 0.
        mPopupKeysOriginY = Math.max(0, key.getY() - height);
        final PopupKeysKeyboardView panel = mPopupKeysBinding.popupKeysKeyboardView;
        panel.setKeyboard(new Keyboard(mKeyboard.mId, keys, panelWidth, height));
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
        // The margins turn keyboard coordinates into the parent frame's: this view's position plus
        // its padding.
        params.leftMargin = getLeft() + getPaddingLeft() + mPopupKeysOriginX;
        params.topMargin = getTop() + getPaddingTop() + mPopupKeysOriginY;
        mPopupKeysBinding.getRoot().setLayoutParams(params);
        final Colors colors = currentColors();
        if (colors != null) mPopupKeysBinding.cardPopupKeyboardViewContainer.setCardBackgroundColor(colors.getPopupMainBackgroundColor());
        mPopupKeysBinding.getRoot().setVisibility(View.VISIBLE);
        mPopupKeysBinding.getRoot().bringToFront();
        // From here on, moves and the release go to the popup path.
        mShowingPopupKeys = true;
        // The held key is drawn unpressed while the row is open.
        key.onReleased();
        // The first pick uses the down x and the row's middle, so the popup key above where the
        // finger landed is picked without moving.
        selectPopupKey(mDownX, mPopupKeysOriginY + height / 2);
        invalidate();
    }

    private void selectPopupKey(final int x, final int y) {
        final PopupKeysKeyboardView panel = mPopupKeysBinding.popupKeysKeyboardView;
        // The finger is converted to the row's coordinates. The nearest-key lookup means a finger
        // above or below the row still picks the closest key.
        final Key key = panel.getKeyboard().getNearestKey(x - mPopupKeysOriginX, y - mPopupKeysOriginY);
        // An unchanged pick skips the redraw.
        if (key == mSelectedPopupKey) return;
        if (mSelectedPopupKey != null) mSelectedPopupKey.onReleased();
        mSelectedPopupKey = key;
        if (key != null) key.onPressed();
        panel.invalidate();
    }

    /** Lifting on the popup keys types the one picked. */
    private void onUpInPopupKeys() {
        // Read before dismissPopupKeys clears the pick.
        final Key picked = mSelectedPopupKey;
        final Key key = mCurrentKey;
        mCurrentKey = null;
        dismissPopupKeys();
        if (picked != null) {
            if (picked.getOutputText() != null) {
                mListener.onTextInput(picked.getOutputText());
            } else {
                // The position passed is the popup key's position within the row.
                mListener.onCodeInput(picked.getCode(), picked.getX(), picked.getY(), false);
            }
        }
        // The held key's release is still reported, with sliding off.
        if (key != null) mListener.onReleaseKey(key.getCode(), false);
        invalidate();
    }

    private void dismissPopupKeys() {
        // Returns early when no row is showing.
        if (!mShowingPopupKeys) return;
        mShowingPopupKeys = false;
        if (mSelectedPopupKey != null) mSelectedPopupKey.onReleased();
        mSelectedPopupKey = null;
        mPopupKeysBinding.getRoot().setVisibility(View.GONE);
    }

    /** With key preview on (popup_on), a pressed letter shows enlarged above its key. */
    private void showKeyPreview(final Key key) {
        // Each new preview first cancels a pending hide and hides the previous one.
        mHandler.removeCallbacks(mHideKeyPreview);
        mHideKeyPreview.run();
        final FrameLayout parent = overlayParent();
        // Functional keys, the space bar and keys without a label get no preview.
        if (!mKeyPreviewPopupEnabled || parent == null || key.isFunctional() || key.isSpacebar()
                || key.getLabel() == null) {
            return;
        }
        if (mKeyPreview == null) {
            mKeyPreview = new TextView(getContext());
            mKeyPreview.setGravity(Gravity.CENTER);
            // Added at zero size. The width, height and margins are set below for each key.
            parent.addView(mKeyPreview, new FrameLayout.LayoutParams(0, 0, Gravity.TOP | Gravity.LEFT));
        }
        final Colors colors = currentColors();
        if (colors != null) {
            mKeyPreview.setBackgroundColor(colors.getKeyPreviewBackground());
            mKeyPreview.setTextColor(colors.getKeyPreviewTextColor());
        }
        mKeyPreview.setText(FontsUtils.transformText(key.getLabel(), mFaceTypeName));
        mKeyPreview.setTextSize(TypedValue.COMPLEX_UNIT_PX, key.getHeight() * 0.5f);
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mKeyPreview.getLayoutParams();
        params.width = key.getWidth();
        params.height = key.getHeight();
        params.leftMargin = getLeft() + getPaddingLeft() + key.getX();
        // The preview sits one key height above the key, kept at or below the frame's top.
        params.topMargin = Math.max(0, getTop() + getPaddingTop() + key.getY() - key.getHeight());
        mKeyPreview.setLayoutParams(params);
        mKeyPreview.setVisibility(View.VISIBLE);
        mKeyPreview.bringToFront();
    }
}
