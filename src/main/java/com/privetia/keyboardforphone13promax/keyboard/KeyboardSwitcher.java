package com.privetia.keyboardforphone13promax.keyboard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.Adapter.AnimatedEmojiAdapter;
import com.privetia.keyboardforphone13promax.Adapter.ClipDataAdapter;
import com.privetia.keyboardforphone13promax.Adapter.FontAdapter;
import com.privetia.keyboardforphone13promax.AnimtedEmoji_Activity;
import com.privetia.keyboardforphone13promax.KeyboardApplication;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.SharedPref;
import com.privetia.keyboardforphone13promax.TextSticker.MagicTextView;
import com.privetia.keyboardforphone13promax.TextSticker.StickerTheme;
import com.privetia.keyboardforphone13promax.Utils;
import com.privetia.keyboardforphone13promax.keyboard.event.Event;
import com.privetia.keyboardforphone13promax.keyboard.Activity.AudioPermissionActivity;
import com.privetia.keyboardforphone13promax.keyboard.Activity.KeyboardLanguageActivity;
import com.privetia.keyboardforphone13promax.keyboard.Activity.SettingActivity;
import com.privetia.keyboardforphone13promax.keyboard.Activity.ThemeActivity;
import com.privetia.keyboardforphone13promax.keyboard.adapter.EmojiAdapter;
import com.privetia.keyboardforphone13promax.keyboard.internal.KeyboardState;
import com.privetia.keyboardforphone13promax.keyboard.internal.KeyboardTextsSet;
import com.privetia.keyboardforphone13promax.keyboard.keyboard.KeyboardTheme;
import com.privetia.keyboardforphone13promax.keyboard.keyboard.MainKeyboardView;
import com.privetia.keyboardforphone13promax.keyboard.latin.InputView;
import com.privetia.keyboardforphone13promax.keyboard.latin.KeyboardWrapperView;
import com.privetia.keyboardforphone13promax.keyboard.latin.LatinIME;
import com.privetia.keyboardforphone13promax.keyboard.latin.RichInputMethodManager;
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.Settings;
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.SettingsValues;
import com.privetia.keyboardforphone13promax.keyboard.latin.suggestions.SuggestionStripView;
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils;
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.LanguageOnSpacebarUtils;
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.ResourceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public final class KeyboardSwitcher implements KeyboardState.SwitchActions, RecognitionListener
{
	/**
	 * Repeat interval in ms for holding the voice panel's delete button.
	 */
	private static final long DELAY = 100;
    private static final KeyboardSwitcher sInstance = new KeyboardSwitcher();

	public LatinIME mLatinIME;
	private RichInputMethodManager mRichImm;

	private InputView mCurrentInputView;
	private MainKeyboardView mKeyboardView;

	private View mMainKeyboardFrame;
	private KeyboardState mState;

	public ImageView header_animated_emoji_icon;
	public ImageView header_keyboard_icon, header_font_icon, text_lay_dot, header_option_icon;
	public LinearLayout sticker_text_lay;

	public RelativeLayout optionMenus;
	public FrameLayout contents;
	public RelativeLayout contents1;
	public TextView recent_text_no_found;
	public ClipDataAdapter clipDataAdapter;
	public ClipDataAdapter shortcutAdapter;
	public LinearLayout rl_headertext;
	public int random_no_font = 0;
	public int random_no_color = 0;

	public ImageView header_voice_icon;
	public MagicTextView header_sticker_text;
	public ImageView animted_emoji_icon, header_theme_icon, header_lang, header_emoji, header_clipBoard, header_setting;
	public View lay;


	public static int DpToPx(Context context ,int dp) {
		return (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP,
				dp,
				context.getResources().getDisplayMetrics()
		);
	}

	/**
	 * HIDDEN and OTHER both carry -1. Only SYMBOLS_SHIFTED maps to a real keyboard element id.
	 */
	public enum KeyboardSwitchState {
		HIDDEN(-1),
		SYMBOLS_SHIFTED(KeyboardId.ELEMENT_SYMBOLS_SHIFTED),
		OTHER(-1)
		; 

		public final int mKeyboardId;

		private KeyboardSwitchState(int keyboardId) {
			mKeyboardId = keyboardId;
		}
	}

	public Handler handler = new Handler();
	public Runnable runnable;
	public long mLastClickTime = 0;
	public com.privetia.keyboardforphone13promax.SharedPref sharedPref;
	public TextView magicTextView;

	private KeyboardLayoutSet mKeyboardLayoutSet;
	private final KeyboardTextsSet mKeyboardTextsSet = new KeyboardTextsSet();

	private int mCurrentUiMode;
	public ArrayList<String> clipboard = new ArrayList<>();
	public ArrayList<ImageButton> btnArray;
	public ClipboardManager clipboardManager;

	private KeyboardTheme mKeyboardTheme;
	private Context mThemeContext;

	public SpeechRecognizer speech = null;
	public TextView textForSpeech;
	public ProgressBar textForSpeechProgress;
	public ToggleButton textForSpeechToggle;

	public ArrayList<StickerTheme> colorThemeList;

	/**
	 * Created eagerly. init(LatinIME) must run before anything else uses the instance, since all
	 * fields stay null until then.
	 */
	private KeyboardSwitcher() {
		// Intentional empty constructor for singleton.
	}

	public static KeyboardSwitcher getInstance() {
		return sInstance;
	}

	public static void init(final LatinIME latinIme) {
		sInstance.initInternal(latinIme);
	}

	@SuppressLint("NotifyDataSetChanged")
	private void initInternal(LatinIME latinIme) {
		// Any failure in here is swallowed, and the fields after the failing line stay null.
		// A theme context made for an earlier service instance must not outlive it.
		mThemeContext = null;
		try {
			mLatinIME = latinIme;
			mRichImm = RichInputMethodManager.getInstance();
			mState = new KeyboardState(this);
			colorThemeList = Utils.getTextTheme();
			clipboardManager = (ClipboardManager) KeyboardApplication.getKeyboardAppInstance().getSystemService(Context.CLIPBOARD_SERVICE);
			sharedPref = new SharedPref(KeyboardApplication.getKeyboardAppInstance());

			clipDataAdapter = new ClipDataAdapter(KeyboardApplication.getKeyboardAppInstance(), mLatinIME);
			shortcutAdapter = new ClipDataAdapter(KeyboardApplication.getKeyboardAppInstance(), mLatinIME);
		}
		catch (Exception ignored){

		}
		// Registered outside the try, so it relies on the clipboard service and adapters having
		// been set above. On every clip change the list is re-read. The empty notice is toggled
		// only once the clipboard panel has set recent_text_no_found.
		clipboardManager.addPrimaryClipChangedListener(() -> {
			ArrayList<String> tempList = getList();
			clipDataAdapter.setAdapterList(tempList);
			clipDataAdapter.notifyDataSetChanged();
			if (recent_text_no_found!=null) {
				if (tempList.size() == 0)
					recent_text_no_found.setVisibility(View.VISIBLE);
				else
					recent_text_no_found.setVisibility(View.INVISIBLE);
			}
		});
	}

	/**
	 * The newest shortcut goes to index 0.
	 */
	private void addAndSaveData(String string){
		ArrayList<String> temp = sharedPref.getShortCutList();
		temp.add(0, string);
		sharedPref.saveArrayList(temp,Utils.KEY_SHORTCUT_LIST);
	}

	/**
	 * Returns the clipboard field itself, not a copy. The list only grows, so texts stay listed
	 * after the clip changes.
	 */
	public ArrayList<String> getList(){
		try {
			if (clipboardManager.getPrimaryClip() != null) {
				try {
					if (clipboardManager.getPrimaryClip() != null) {
						for (int i = 0; i < clipboardManager.getPrimaryClip().getItemCount(); i++) {
							try {
								// Each text item of the primary clip is appended once. Empty text
								// and text already collected are skipped. An item with no text
								// throws here and is skipped by the inner catch.
								if (clipboardManager.getPrimaryClip() != null && clipboardManager.getPrimaryClip().getItemAt(i) != null && clipboardManager.getPrimaryClip().getItemAt(i).getText().length() != 0 && !clipboard.contains("" + clipboardManager.getPrimaryClip().getItemAt(i).getText())) {
									clipboard.add("" + clipboardManager.getPrimaryClip().getItemAt(i).getText());
								}
							} catch (Exception ignored) {

							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}catch (Exception ignored){

		}
		if (clipboard==null)
			clipboard = new ArrayList<>();

		return clipboard;
	}

	/**
	 * Skipped until a keyboard has been set on the view.
	 */
	public void saveKeyboardState() {
		if (getKeyboard() != null) {
			mState.onSaveKeyboardState();
		}
	}

	public void resetKeyboardStateToAlphabet(final int currentAutoCapsState,
											 final int currentRecapitalizeState) {
		mState.onResetKeyboardStateToAlphabet(currentAutoCapsState, currentRecapitalizeState);
	}

	public void onPressKey(final int code, final boolean isSinglePointer,
						   final int currentAutoCapsState, final int currentRecapitalizeState) {
		mState.onPressKey(code, isSinglePointer, currentAutoCapsState, currentRecapitalizeState);
	}

	public void onReleaseKey(final int code, final boolean withSliding,
							 final int currentAutoCapsState, final int currentRecapitalizeState) {
		mState.onReleaseKey(code, withSliding, currentAutoCapsState, currentRecapitalizeState);
	}

	public void onFinishSlidingInput(final int currentAutoCapsState,
									 final int currentRecapitalizeState) {
		mState.onFinishSlidingInput(currentAutoCapsState, currentRecapitalizeState);
	}

	@Override
	public void requestUpdatingShiftState(final int currentAutoCapsState,
										  final int currentRecapitalizeState) {
		mState.onUpdateShiftState(currentAutoCapsState, currentRecapitalizeState);
	}

	@Override
	public void setAlphabetKeyboard() {
		setKeyboard(KeyboardId.ELEMENT_ALPHABET, KeyboardSwitchState.OTHER);
	}

	@Override
	public void setAlphabetManualShiftedKeyboard() {
		setKeyboard(KeyboardId.ELEMENT_ALPHABET_MANUAL_SHIFTED, KeyboardSwitchState.OTHER);
	}

	@Override
	public void setAlphabetAutomaticShiftedKeyboard() {
		setKeyboard(KeyboardId.ELEMENT_ALPHABET_AUTOMATIC_SHIFTED, KeyboardSwitchState.OTHER);
	}

	@Override
	public void setAlphabetShiftLockedKeyboard() {
		setKeyboard(KeyboardId.ELEMENT_ALPHABET_SHIFT_LOCKED, KeyboardSwitchState.OTHER);
	}

	@Override
	public void setSymbolsKeyboard() {
		setKeyboard(KeyboardId.ELEMENT_SYMBOLS, KeyboardSwitchState.OTHER);
	}

	@Override
	public void setSymbolsShiftedKeyboard() {
		setKeyboard(KeyboardId.ELEMENT_SYMBOLS_SHIFTED,
				KeyboardSwitchState.SYMBOLS_SHIFTED);
	}

	/**
	 * Requires onCreateInputView and loadKeyboard to have run first, because both the view and the
	 * layout set are read without null checks.
	 */
	private void setKeyboard(
			final int keyboardId, final KeyboardSwitchState toggleState) {
		final SettingsValues currentSettingsValues = Settings.getInstance().getCurrent();
		// Update the visibility of the keyboard frame.
		setMainKeyboardFrame(currentSettingsValues, toggleState);
		// Update internal state.
		final MainKeyboardView keyboardView = mKeyboardView;
		final Keyboard oldKeyboard = keyboardView.getKeyboard();
		final Keyboard newKeyboard = mKeyboardLayoutSet.getKeyboard(keyboardId);
		keyboardView.setKeyboard(newKeyboard);
		keyboardView.setKeyPreviewPopupEnabled(currentSettingsValues.mKeyPreviewPopupOn,
				currentSettingsValues.mKeyPreviewPopupDismissDelay);
		// True for the very first keyboard, when there is nothing to compare with, so the language
		// label also shows on first display.
		final boolean subtypeChanged = (oldKeyboard == null)
				|| !newKeyboard.mId.mSubtype.equals(oldKeyboard.mId.mSubtype);
		final int languageOnSpacebarFormatType = LanguageOnSpacebarUtils
				.getLanguageOnSpacebarFormatType(newKeyboard.mId.mSubtype);
		keyboardView.startDisplayLanguageOnSpacebar(subtypeChanged, languageOnSpacebarFormatType);

	}

	public Keyboard getKeyboard() {
		if (mKeyboardView != null) {
			return mKeyboardView.getKeyboard();
		}
		return null;
	}

	/**
	 * Checked in this order. With no layout set, no view, or a view that is not shown, the result
	 * is HIDDEN even if the last keyboard was symbols-shifted.
	 */
	public KeyboardSwitchState getKeyboardSwitchState() {
		if (mKeyboardLayoutSet == null || mKeyboardView == null
				|| !mKeyboardView.isShown()) {
			return KeyboardSwitchState.HIDDEN;
		} else if (isShowingKeyboardId(KeyboardId.ELEMENT_SYMBOLS_SHIFTED)){
			return KeyboardSwitchState.SYMBOLS_SHIFTED;
		}
		return KeyboardSwitchState.OTHER;
	}

	private void setMainKeyboardFrame(
			final SettingsValues currentSettingsValues, final KeyboardSwitchState toggleState) {
		// Only HIDDEN combined with a hardware keyboard hides the frame. Every caller in this
		// class passes OTHER or SYMBOLS_SHIFTED, so calls from here always get VISIBLE.
		final int visibility = isImeSuppressedByHardwareKeyboard(currentSettingsValues, toggleState)
				? View.GONE : View.VISIBLE;
		// While a panel built on voiceLayout is visible, the keys are left as they are, so a
		// keyboard switch does not draw them over the panel. The frame itself is still updated.
		if (voiceLayout!=null){
			if (voiceLayout.getVisibility()!=View.VISIBLE)
				mKeyboardView.setVisibility(visibility);
		}
		else
			mKeyboardView.setVisibility(visibility);
		mMainKeyboardFrame.setVisibility(visibility);
	}

	// This method checks if IME should be hidden or not.
	public boolean isImeSuppressedByHardwareKeyboard(
			final SettingsValues settingsValues,
			final KeyboardSwitchState toggleState) {
		return settingsValues.mHasHardwareKeyboard && toggleState == KeyboardSwitchState.HIDDEN;
	}

	// Implements {@link KeyboardState.SwitchActions}.
	@Override
	public void cancelDoubleTapShiftKeyTimer() {
		final MainKeyboardView keyboardView = getMainKeyboardView();
		if (keyboardView != null) {
			keyboardView.cancelDoubleTapShiftKeyTimer();
		}
	}

	// Implements {@link KeyboardState.SwitchActions}.
	@Override
	public boolean isInDoubleTapShiftKeyTimeout() {
		final MainKeyboardView keyboardView = getMainKeyboardView();
		if (keyboardView != null) {
			return keyboardView.isInDoubleTapShiftKeyTimeout();
		}
		return false;
	}

	// Implements {@link KeyboardState.SwitchActions}.
	@Override
	public void startDoubleTapShiftKeyTimer() {
		final MainKeyboardView keyboardView = getMainKeyboardView();
		if (keyboardView != null) {
			keyboardView.startDoubleTapShiftKeyTimer();
		}
	}

	public MainKeyboardView getMainKeyboardView() {
		return mKeyboardView;
	}

	/**
	 * @return View that is being shown right now.
	 */
	public View getVisibleKeyboardView() {
		return mKeyboardView;
	}

	/**
	 * @param keyboardIds IDs to be tested.
	 * @return false if {@link #mKeyboardView} is null or not shown.
	 */
	public boolean isShowingKeyboardId(final int... keyboardIds) {
		// Calling with no ids returns false.
		if (mKeyboardView == null || !mKeyboardView.isShown()) {
			return false;
		}
		final int activeKeyboardId = mKeyboardView.getKeyboard().mId.mElementId;
		for (final int keyboardId : keyboardIds) {
			if (activeKeyboardId == keyboardId) {
				return true;
			}
		}
		return false;
	}

	public boolean isShowingMoreKeysPanel() {
		return mKeyboardView.isShowingMoreKeysPanel();
	}

	public void loadKeyboard(final EditorInfo editorInfo, final SettingsValues settingsValues,
							 final int currentAutoCapsState, final int currentRecapitalizeState) {
		final KeyboardLayoutSet.Builder builder = new KeyboardLayoutSet.Builder(
				mThemeContext, editorInfo);
		final Resources res = mThemeContext.getResources();
		// In one-handed mode the keys take part of the width, on the chosen side.
		final int keyboardWidth = settingsValues.mOneHandedModeEnabled
				? (int) (mLatinIME.getMaxWidth() * KeyboardWrapperView.ONE_HANDED_WIDTH_FRACTION)
				: mLatinIME.getMaxWidth();
		if (mKeyboardView != null && mKeyboardView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
			((FrameLayout.LayoutParams) mKeyboardView.getLayoutParams()).gravity = Gravity.BOTTOM
					| (settingsValues.mOneHandedModeEnabled ? settingsValues.mOneHandedModeGravity : Gravity.CENTER_HORIZONTAL);
		}
		if (mKeyboardViewWrapper != null) {
			mKeyboardViewWrapper.setOneHandedMode(settingsValues.mOneHandedModeEnabled,
					settingsValues.mOneHandedModeGravity);
		}
		final int keyboardHeight = ResourceUtils.getKeyboardHeight(res, settingsValues);
		builder.setKeyboardTheme(mKeyboardTheme.getThemeId());
		builder.setKeyboardGeometry(keyboardWidth, keyboardHeight);
		builder.setSubtype(mRichImm.getCurrentSubtype());
		builder.setLanguageSwitchKeyEnabled(mLatinIME.shouldShowLanguageSwitchKey());
		builder.setShowSpecialChars(!settingsValues.mHideSpecialChars);
		builder.setShowNumberRow(settingsValues.mShowNumberRow);
		// Assigned before the state is loaded, because loading calls back into the set*Keyboard
		// methods, and they read mKeyboardLayoutSet.
		mKeyboardLayoutSet = builder.build();
		// If a layout fails to build, the rest of this block is skipped, and the text locale and
		// Utils.current_lang keep their previous values.
		try {
			mState.onLoadKeyboard(currentAutoCapsState, currentRecapitalizeState);
			mKeyboardTextsSet.setLocale(
					mRichImm.getCurrentSubtype().getLocaleObject(), mThemeContext);
			Utils.current_lang=mRichImm.getCurrentSubtype().getLocaleObject().getLanguage();
		} catch (KeyboardLayoutSet.KeyboardLayoutSetException e) {
		}
	}

	public void onEvent(final Event event, final int currentAutoCapsState,
						final int currentRecapitalizeState) {
		// Stays empty when there is no input connection or the editor reports no extracted text,
		// and an empty value hides the preview below.
		String text = "";
		try {
			if (mLatinIME.getCurrentInputConnection() != null
					&& mLatinIME.getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0) != null) {
				text = mLatinIME.getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0).text.toString();
			}
		} catch (Exception ignored) {

		}
		// The sticker preview is only offered for short, non-empty text.
		if (text.trim().isEmpty()) {
			// The style is re-rolled only while the field is empty, so the preview keeps one font
			// and colour for as long as text is being typed. nextInt(n) returns 0 to n-1, so both
			// indices stay within their lists.
			Random random = new Random();
			random_no_font = random.nextInt(Utils.fontStyleList.length);
			random_no_color = random.nextInt(colorThemeList.size());
			sticker_text_lay.setVisibility(View.GONE);
		} else if (text.trim().length() > 25) {
			sticker_text_lay.setVisibility(View.GONE);
		} else {
			sticker_text_lay.setVisibility(View.VISIBLE);
		}
		header_sticker_text.setText(text);
		// Styling is applied even while the preview is hidden, so it is already correct when the
		// preview shows again.
		header_sticker_text.setTextColor(mThemeContext.getResources().getColor(colorThemeList.get(random_no_color).getTextColor()));
		header_sticker_text.addInnerShadow(1, 1, 1, mThemeContext.getResources().getColor(colorThemeList.get(random_no_color).getInner_shadow()));
		header_sticker_text.addOuterShadow(1, 1, 1, mThemeContext.getResources().getColor(colorThemeList.get(random_no_color).getOuter_shadow()));
		header_sticker_text.setStroke(1, mThemeContext.getResources().getColor(colorThemeList.get(random_no_color).getStroke_color()));
		Typeface typeface = ResourcesCompat.getFont(mThemeContext, Utils.fontStyleList[random_no_font]);
		header_sticker_text.setTypeface(typeface);
		// The keyboard state is updated on every event, after the preview has been handled.
		mState.onEvent(event, currentAutoCapsState, currentRecapitalizeState);
	}

	public void deallocateMemory() {
		if (mKeyboardView != null) {
			mKeyboardView.cancelAllOngoingEvents();
			mKeyboardView.deallocateMemory();
		}
	}

	public void onHideWindow() {
		if (mKeyboardView != null) {
			mKeyboardView.onHideWindow();
		}
	}

	public View onCreateInputView(int uiMode) {
		if (mKeyboardView != null) {
			mKeyboardView.closing();
		}
		final KeyboardTheme keyboardTheme = KeyboardTheme.getKeyboardTheme(mLatinIME);
		// The theme wrapper must be current before inflation, since the layout below is inflated
		// from mThemeContext.
		updateKeyboardThemeAndContextThemeWrapper(mLatinIME,
				keyboardTheme, uiMode);

		mCurrentInputView = (InputView) LayoutInflater.from(mThemeContext).inflate(
				R.layout.input_view, null);
		mMainKeyboardFrame = mCurrentInputView.findViewById(R.id.main_keyboard_frame);
		mKeyboardView = mCurrentInputView.findViewById(R.id.keyboard_view);
		mKeyboardViewWrapper = mCurrentInputView.findViewById(R.id.keyboard_view_wrapper);
		mSuggestionStripView = mCurrentInputView.findViewById(R.id.suggestion_strip_view);
		mResizePanel = mCurrentInputView.findViewById(R.id.layoutChangeKeyboardHeight);
		mResizeOverlay = mCurrentInputView.findViewById(R.id.layoutKeyboardTouchBlocker);
		mThemeNeedsReload = false;

		header_keyboard_icon = mCurrentInputView.findViewById(R.id.keyboard_icon);
		header_font_icon = mCurrentInputView.findViewById(R.id.font_icon);
		text_lay_dot = mCurrentInputView.findViewById(R.id.text_lay_dot);
		header_sticker_text = mCurrentInputView.findViewById(R.id.sticker_text);
		sticker_text_lay = mCurrentInputView.findViewById(R.id.sticker_text_lay);
		header_voice_icon = mCurrentInputView.findViewById(R.id.btnvoice);
	lay = mLatinIME.getLayoutInflater().inflate(R.layout.test_lay, null);

		if (sharedPref.isCustomApplied()){
			mKeyboardView.setBackground(mLatinIME.getDrawable(sharedPref.getResId()));
		}
		optionMenus = mCurrentInputView.findViewById(R.id.customMenulay);
		contents = mCurrentInputView.findViewById(R.id.contents);
		contents1 = mCurrentInputView.findViewById(R.id.contents1);
		rl_headertext = mCurrentInputView.findViewById(R.id.rl_headertext);

		FontAdapter fontHolder = new FontAdapter(KeyboardApplication.getKeyboardAppInstance(), mKeyboardView);
		fontHolder.setAdapterList(Utils.font_theme_list);
		RecyclerView rlFont = mCurrentInputView.findViewById(R.id.font_rec);
		rlFont.setAdapter(fontHolder);
		animted_emoji_icon = mCurrentInputView.findViewById(R.id.animated_emoji_icon);

		ImageView opt = mCurrentInputView.findViewById(R.id.optionOpenBtn);
		HorizontalScrollView all_icon_scroll_view = mCurrentInputView.findViewById(R.id.all_icon_scroll_view);

		header_keyboard_icon.setOnClickListener(this::showKeyboardViewAndHideOptions);

		animted_emoji_icon.setOnClickListener(this::onEmojiOptionActionClicked);

		header_sticker_text.setOnClickListener(this::stickerFromTextClicked);

		header_font_icon.setOnClickListener(view -> {
			// A 600 ms debounce that shares mLastClickTime with the option button and the sticker
			// text. A tap at 1000 ms elapsed followed by one at 1400 ms is ignored, whichever of
			// these was tapped.
			if (SystemClock.elapsedRealtime() - mLastClickTime < 600) {
				return;
			}
			mLastClickTime = SystemClock.elapsedRealtime();
			Animation animation = AnimationUtils.loadAnimation(KeyboardApplication.getKeyboardAppInstance(), R.anim.move_to_right_anim);
			Animation animationLeft = AnimationUtils.loadAnimation(KeyboardApplication.getKeyboardAppInstance(), R.anim.move_to_left_reverse_anim);
			Animation animationRight = AnimationUtils.loadAnimation(KeyboardApplication.getKeyboardAppInstance(), R.anim.move_to_right_reverse_anim);
			// Opening the font list closes the icon strip first, so at most one of the two is
			// shown at a time.
			if (all_icon_scroll_view.getVisibility() == View.VISIBLE) {
				opt.animate().rotation(0f).setDuration(150).start();
				all_icon_scroll_view.startAnimation(animationLeft);
				all_icon_scroll_view.setVisibility(View.INVISIBLE);
			}
			if (rlFont.getVisibility() == View.VISIBLE) {
				rlFont.startAnimation(animationRight);
				rlFont.setVisibility(View.INVISIBLE);
			} else {
				rlFont.setVisibility(View.VISIBLE);
				rlFont.startAnimation(animation);
			}
		});

		opt.setOnClickListener(view -> {
			if (SystemClock.elapsedRealtime() - mLastClickTime < 600) {
				return;
			}
			mLastClickTime = SystemClock.elapsedRealtime();
			Animation animationRight = AnimationUtils.loadAnimation(KeyboardApplication.getKeyboardAppInstance(), R.anim.move_to_right_reverse_anim);
			Animation animationLeft = AnimationUtils.loadAnimation(KeyboardApplication.getKeyboardAppInstance(), R.anim.move_to_left_reverse_anim);
			Animation animation = AnimationUtils.loadAnimation(KeyboardApplication.getKeyboardAppInstance(), R.anim.move_to_left_anim);
			// Mirror of the font icon handler: the font list is closed before the icon strip
			// toggles.
			if (rlFont.getVisibility() == View.VISIBLE) {
				rlFont.startAnimation(animationRight);
				rlFont.setVisibility(View.INVISIBLE);
			}

			if (all_icon_scroll_view.getVisibility() == View.VISIBLE) {
				all_icon_scroll_view.startAnimation(animationLeft);
				opt.animate().rotation(0f).setDuration(150).start();
				all_icon_scroll_view.setVisibility(View.INVISIBLE);
			} else {
				all_icon_scroll_view.startAnimation(animation);
				all_icon_scroll_view.setVisibility(View.VISIBLE);
				opt.animate().rotation(180f).setDuration(150).start();
			}
		});
		mCurrentInputView.findViewById(R.id.btnTheme).setOnClickListener(this::onThemeActionClicked);
		mCurrentInputView.findViewById(R.id.btnLanguage).setOnClickListener(this::actionKeyboardLanguageActivity);
		header_voice_icon.setOnClickListener(this::onVoiceInputClicked);
		mCurrentInputView.findViewById(R.id.btnSetting).setOnClickListener(this::startSettingActivity);
		mCurrentInputView.findViewById(R.id.btnClipBoard).setOnClickListener(this::addClipboardLayoutClicked);

		btnArray = null;
		btnArray = new ArrayList<>();
		btnArray.add((ImageButton) mCurrentInputView.findViewById(R.id.emojis_tab_1_people));
		btnArray.add((ImageButton) mCurrentInputView.findViewById(R.id.emojis_tab_1_flower));
		btnArray.add((ImageButton) mCurrentInputView.findViewById(R.id.emojis_tab_1_bell));
		btnArray.add((ImageButton) mCurrentInputView.findViewById(R.id.emojis_tab_1_car));
		btnArray.add((ImageButton) mCurrentInputView.findViewById(R.id.emojis_tab_1_symbol));

		// 42 dp converted to pixels and truncated. At density 2.625 that is 110.25, stored as 110.
		tmpHieght = DpToPx(mLatinIME,42);
		// The height is read after layout. Before layout getHeight() is 0, which is ignored, so
		// keyBoardHeight keeps its last value.
		mKeyboardView.post(new Runnable() {

			@Override
			public void run() {
				if (mKeyboardView.getHeight() > 0) {
					keyBoardHeight = mKeyboardView.getHeight();
				}
			}
		});

		if (rl_headertext != null)
			rl_headertext.setVisibility(View.GONE);
		// Only the first non-null of emojigrid, voiceLayout and optionMenus is acted on.
		if (emojigrid != null)
			contents1.removeView(emojigrid);
		else if (voiceLayout != null)
			voiceLayout.setVisibility(View.GONE);
		else if (optionMenus != null)
			optionMenus.setVisibility(View.GONE);
		SharedPreferences prefs = DeviceProtectedUtils.
				getSharedPreferences(mLatinIME);
		// The theme number is stored as a string and defaults to "1". A non-numeric value throws
		// here.
		int i = Integer.parseInt
				(prefs.getString("pref_keyboard_theme_20140509",
						"1"));

		mCurrentInputView.findViewById(R.id.btnEmoji).setOnClickListener(this::showEmojiInputClicked);

		// Assigned before the switch, because setColorFilterForTheme tints every one of these
		// fields.
		header_animated_emoji_icon = mCurrentInputView.findViewById(R.id.animated_emoji_icon);
		header_theme_icon = mCurrentInputView.findViewById(R.id.btnTheme);
		header_lang = mCurrentInputView.findViewById(R.id.btnLanguage);
		header_emoji = mCurrentInputView.findViewById(R.id.btnEmoji);
		header_clipBoard = mCurrentInputView.findViewById(R.id.btnClipBoard);
		header_setting = mCurrentInputView.findViewById(R.id.btnSetting);
		header_option_icon = mCurrentInputView.findViewById(R.id.optionOpenBtn);

		// Themes with no case here, such as 18 to 21, leave the header icons untinted.
		switch (i){
			case 1:
				setColorFilterForTheme(R.color.black);
				break;
			case 2:
				setColorFilterForTheme(R.color.white);
				break;
			case 3:
				setColorFilterForTheme(R.color.white);
				break;
			case 4:
				setColorFilterForTheme(R.color.white);
				break;
			case 5:
				setColorFilterForTheme(R.color.key_color_4);
				break;
			case 6:
				setColorFilterForTheme(R.color.key_color_5);
				break;
			case 7:
				setColorFilterForTheme(R.color.white);
				break;
			case 8:
				setColorFilterForTheme(R.color.white);
				break;
			case 9:
				setColorFilterForTheme(R.color.key_color_8);
				break;
			case 10:
				setColorFilterForTheme(R.color.white);
				break;
			case 11:
				setColorFilterForTheme(R.color.key_color_10);
				break;
			case 12:
				setColorFilterForTheme(R.color.black);
				break;
			case 13:
				setColorFilterForTheme(R.color.black);
				break;
			case 14:
				setColorFilterForTheme(R.color.white);
				break;
			case 15:
				setColorFilterForTheme(R.color.theme_3_bg_dark);
				break;
			case 16:
				setColorFilterForTheme(R.color.theme_2_bg_lite);
				break;
			case 17:
				setColorFilterForTheme(R.color.theme_5_bg_lite);
				break;
			case 22:
				setColorFilterForTheme(R.color.black);
				break;
			case 23:
				setColorFilterForTheme(R.color.black);
				break;
			case 24:
				setColorFilterForTheme(R.color.white);
				break;
			case 25:
				setColorFilterForTheme(R.color.black);
				break;
			case 26:
				setColorFilterForTheme(R.color.black);
				break;
			case 27:
				setColorFilterForTheme(R.color.black);
				break;
		}

		// The panels of the frame's tool buttons.
		setUpAiPanel();
		setUpTranslatorPanel();
		setUpStickerPanel();
		setUpKaomojiAndQuickMessagePanels();
		setUpClipboardResizeAndStatusPanels();
		setUpEmojiSearchPanel();

		// Attached last, once the whole view tree is bound.
		mKeyboardView.setKeyboardActionListener(mLatinIME);
		return mCurrentInputView;
	}

	public int tmpHieght;

	private void setColorFilterForTheme(@ColorRes int color) {
		// MULTIPLY scales each icon pixel by the colour. White leaves an icon as drawn, and black
		// turns its opaque parts black.
		header_animated_emoji_icon.setColorFilter(ContextCompat.getColor(mLatinIME, color), PorterDuff.Mode.MULTIPLY);
		header_font_icon.setColorFilter(ContextCompat.getColor(mLatinIME, color), PorterDuff.Mode.MULTIPLY);
		text_lay_dot.setColorFilter(ContextCompat.getColor(mLatinIME, color), PorterDuff.Mode.MULTIPLY);
		header_theme_icon.setColorFilter(ContextCompat.getColor(mLatinIME, color), PorterDuff.Mode.MULTIPLY);
		header_lang.setColorFilter(ContextCompat.getColor(mLatinIME, color), PorterDuff.Mode.MULTIPLY);
		header_emoji.setColorFilter(ContextCompat.getColor(mLatinIME, color), PorterDuff.Mode.MULTIPLY);
		header_clipBoard.setColorFilter(ContextCompat.getColor(mLatinIME, color), PorterDuff.Mode.MULTIPLY);
		header_voice_icon.setColorFilter(ContextCompat.getColor(mLatinIME, color), PorterDuff.Mode.MULTIPLY);
		header_setting.setColorFilter(ContextCompat.getColor(mLatinIME, color), PorterDuff.Mode.MULTIPLY);
		header_option_icon.setColorFilter(ContextCompat.getColor(mLatinIME, color), PorterDuff.Mode.MULTIPLY);
		header_keyboard_icon.setColorFilter(ContextCompat.getColor(mLatinIME, color), PorterDuff.Mode.MULTIPLY);
	}

	/**
	 * Each panel replaces the children of optionMenus with a new voiceLayout and hides the keys.
	 * Because voiceLayout is then non-null and visible, setMainKeyboardFrame keeps the keys hidden
	 * while the panel is up.
	 */
	private void addAnimatedEmojiLayout() {
		header_keyboard_icon.setVisibility(View.VISIBLE);
		animted_emoji_icon.setVisibility(View.GONE);
		optionMenus.removeAllViews();
		voiceLayout = new LinearLayout(mLatinIME);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(0, 0, 0, 0);
		voiceLayout.setGravity(Gravity.CENTER);
		voiceLayout.setWeightSum(2);
		voiceLayout.setLayoutParams(params);
		voiceLayout.setOrientation(LinearLayout.VERTICAL);

		// Reuses the keyboard's own background drawable, including a custom one, so the panel
		// matches it.
		voiceLayout.setBackground(mKeyboardView.getBackground());

		View parentLayout = mLatinIME.getLayoutInflater().inflate(R.layout.animated_emoji_lay, null);
		RecyclerView recyclerView = parentLayout.findViewById(R.id.animated_emoji_rec);
		ImageView addIcon = parentLayout.findViewById(R.id.add_icon);

		// The grid is attached only when an emoji list is stored; otherwise only the add icon is
		// shown.
		if (sharedPref.getArrayList("emoji_list") != null) {
			addIcon.setVisibility(View.INVISIBLE);
			AnimatedEmojiAdapter animatedEmojiAdapter = new AnimatedEmojiAdapter(KeyboardApplication.getKeyboardAppInstance(), mLatinIME);
			recyclerView.setLayoutManager(new GridLayoutManager(KeyboardApplication.getKeyboardAppInstance(), 4));
			recyclerView.setAdapter(animatedEmojiAdapter);
		} else {
			addIcon.setVisibility(View.VISIBLE);
		}

		addIcon.setOnClickListener(this::addAnimatedEmojiActivity);
		voiceLayout.addView(parentLayout);
		// The keyboard view's height is read before that view is hidden on the last line, so the
		// panel takes the same height.
		optionMenus.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mKeyboardView.getHeight()));
		optionMenus.setBackgroundDrawable(null);
		optionMenus.setVisibility(View.VISIBLE);
		optionMenus.addView(voiceLayout);
		mKeyboardView.setVisibility(View.GONE);
	}

	private void addClipBoradLayout(){
		header_keyboard_icon.setVisibility(View.VISIBLE);
		optionMenus.removeAllViews();
		voiceLayout = new LinearLayout(mLatinIME);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(0, 0, 0, 0);
		voiceLayout.setGravity(Gravity.CENTER);
		voiceLayout.setWeightSum(2);
		voiceLayout.setLayoutParams(params);
		voiceLayout.setOrientation(LinearLayout.VERTICAL);

		voiceLayout.setBackground(mKeyboardView.getBackground());
		ArrayList<String> tempList = getList();
		clipDataAdapter.setAdapterList(tempList);
		shortcutAdapter.setAdapterList(sharedPref.getShortCutList());
		View parentLayout = mLatinIME.getLayoutInflater().inflate(R.layout.my_clipboard_poup, null);
		// Kept in a field so the clip-change listener can update the notice while this panel
		// exists.
		recent_text_no_found = parentLayout.findViewById(R.id.recent_text_no_found);
		TextView shortcut_text_no_found = parentLayout.findViewById(R.id.shortcut_text_no_found);
		RecyclerView clip_rec = parentLayout.findViewById(R.id.clip_rec);
		RecyclerView shortcut_rec = parentLayout.findViewById(R.id.shortcut_rec);
		TextView recent_text = parentLayout.findViewById(R.id.recent_text);
		TextView shortcut_text = parentLayout.findViewById(R.id.shortcut_text);
		shortcut_text_no_found.setVisibility(View.GONE);

		if (tempList.size() == 0)
			recent_text_no_found.setVisibility(View.VISIBLE);
		else
			recent_text_no_found.setVisibility(View.GONE);

		// tempList is the clipboard field itself, so this tab's empty check also sees texts added
		// after the panel was opened.
		recent_text.setOnClickListener(view -> onClipTabClickAction(recent_text, shortcut_text, shortcut_text_no_found, tempList, clip_rec, shortcut_rec, view));

		shortcut_text.setOnClickListener(v -> {
			shortcut_text.setBackground(mLatinIME.getDrawable(R.drawable.dark_gray_text_bg));
			recent_text.setBackground(null);
			recent_text_no_found.setVisibility(View.GONE);
			if (sharedPref.getShortCutList().size()==0)
				shortcut_text_no_found.setVisibility(View.VISIBLE);
			else
				shortcut_text_no_found.setVisibility(View.GONE);
			clip_rec.setVisibility(View.GONE);
			shortcut_rec.setVisibility(View.VISIBLE);
		});


		clip_rec.setAdapter(clipDataAdapter);
		shortcut_rec.setAdapter(shortcutAdapter);

		voiceLayout.addView(parentLayout);
		optionMenus.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mKeyboardView.getHeight()));
		optionMenus.setBackgroundDrawable(null);
		optionMenus.setVisibility(View.VISIBLE);
		optionMenus.addView(voiceLayout);
		mKeyboardView.setVisibility(View.GONE);
	}

	public GridView emojigrid = null;
	public ArrayList<String> icons = new ArrayList<String>();
	public EmojiAdapter adapter = null;
	private int[] resid4 = {R.drawable.emoji_presedtheme4, R.drawable.flower_presed4, R.drawable.bell_presed4,
			R.drawable.car_presed4, R.drawable.sign_presed4};
	private int[] selector4 = {R.drawable.emoji_unpresedtheme4, R.drawable.flower_unpresed4, R.drawable.bell_unpresed4,
			R.drawable.car_unpresed4, R.drawable.sign_unpresed4};

	@SuppressLint("WrongConstant")
	public void addEmojiInput() {
		optionMenus.removeAllViews();
		header_keyboard_icon.setVisibility(View.VISIBLE);
		voiceLayout = new LinearLayout(mLatinIME);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(0, 0, 0, 0);
		voiceLayout.setGravity(Gravity.CENTER);
		voiceLayout.setWeightSum(2);
		voiceLayout.setLayoutParams(params);
		voiceLayout.setOrientation(LinearLayout.VERTICAL);

		voiceLayout.setBackground(mKeyboardView.getBackground());
		View parentLayout = mLatinIME.getLayoutInflater().inflate(R.layout.emoji_input_layout, null);
		ImageView emojis_tab_1_people = parentLayout.findViewById(R.id.emojis_tab_1_people);
		ImageView emojis_tab_1_flower = parentLayout.findViewById(R.id.emojis_tab_1_flower);
		ImageView emojis_tab_1_bell = parentLayout.findViewById(R.id.emojis_tab_1_bell);
		ImageView emojis_tab_1_car = parentLayout.findViewById(R.id.emojis_tab_1_car);
		ImageView emojis_tab_1_symbol = parentLayout.findViewById(R.id.emojis_tab_1_symbol);
		ImageView emojis_tab_1_delete = parentLayout.findViewById(R.id.emojis_tab_1_delete);
		emojis_tab_1_people.setImageResource(R.drawable.emoji_first_pre);
		emojis_tab_1_flower.setImageResource(R.drawable.flowers_first_dis);
		emojis_tab_1_bell.setImageResource(R.drawable.foods_first_dis);
		emojis_tab_1_car.setImageResource(R.drawable.homecar_first_dis);
		emojis_tab_1_symbol.setImageResource(R.drawable.other_first_dis);
		emojigrid = null;
		emojigrid = parentLayout.findViewById(R.id.layEmojiGrid);
		emojigrid.setNumColumns(8);
		emojigrid.setGravity(Gravity.CENTER);
		icons = null;
		icons = new ArrayList<>();
		// Names run from emoji1 to emoji133. Each tab builds its own prefix and count: fl 110, fg
		// 120, tr 70, sy 72.
		for (int i7 = 1; i7 <= 133; i7++) {
			icons.add("emoji" + i7);
		}
		// The third argument is the category: people 0, flower 1, bell 2, car 3, symbol 4.
		adapter = new EmojiAdapter(mLatinIME, icons, 0, mLatinIME);
		emojigrid.setAdapter(adapter);
		setTabBg(0);
		adapter = new EmojiAdapter(mLatinIME, icons, 0, mLatinIME);
		emojigrid.setAdapter(adapter);
		emojis_tab_1_delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteemoji();
			}
		});
		emojis_tab_1_flower.setOnClickListener(new OnClickListener() {

			@SuppressLint("ResourceAsColor")
			@Override
			public void onClick(View v) {
				emojis_tab_1_people.setImageResource(R.drawable.emoji_first_dis);
				emojis_tab_1_flower.setImageResource(R.drawable.flowers_first_pre);
				emojis_tab_1_bell.setImageResource(R.drawable.foods_first_dis);
				emojis_tab_1_car.setImageResource(R.drawable.homecar_first_dis);
				emojis_tab_1_symbol.setImageResource(R.drawable.other_first_dis);
				icons = null;
				icons = new ArrayList<>();

				for (int i7 = 1; i7 <= 110; i7++) {
					icons.add("fl" + i7);
				}
				adapter = new EmojiAdapter(mLatinIME, icons, 1, mLatinIME);
				emojigrid.setAdapter(adapter);
				// The tab's tag must be a numeric string, or parseInt throws inside the click
				// handler.
				setTabBg(Integer.parseInt((String) v.getTag()));
			}
		});
		emojis_tab_1_car.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				emojis_tab_1_people.setImageResource(R.drawable.emoji_first_dis);
				emojis_tab_1_flower.setImageResource(R.drawable.flowers_first_dis);
				emojis_tab_1_bell.setImageResource(R.drawable.foods_first_dis);
				emojis_tab_1_car.setImageResource(R.drawable.homecar_first_pre);
				emojis_tab_1_symbol.setImageResource(R.drawable.other_first_dis);
				icons = null;
				icons = new ArrayList<>();

				for (int i6 = 1; i6 <= 70; i6++) {
					icons.add("tr" + i6);
				}
				adapter = new EmojiAdapter(mLatinIME, icons, 3, mLatinIME);
				emojigrid.setAdapter(adapter);
				setTabBg(Integer.parseInt((String) v.getTag()));
			}
		});
		emojis_tab_1_symbol.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				emojis_tab_1_people.setImageResource(R.drawable.emoji_first_dis);
				emojis_tab_1_flower.setImageResource(R.drawable.flowers_first_dis);
				emojis_tab_1_bell.setImageResource(R.drawable.foods_first_dis);
				emojis_tab_1_car.setImageResource(R.drawable.homecar_first_dis);
				emojis_tab_1_symbol.setImageResource(R.drawable.other_first_pre);
				icons = null;
				icons = new ArrayList<>();

				for (int i5 = 1; i5 <= 72; i5++) {
					icons.add("sy" + i5);
				}
				adapter = new EmojiAdapter(mLatinIME, icons, 4, mLatinIME);
				emojigrid.setAdapter(adapter);
				setTabBg(Integer.parseInt((String) v.getTag()));
			}
		});
		emojis_tab_1_bell.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				emojis_tab_1_people.setImageResource(R.drawable.emoji_first_dis);
				emojis_tab_1_flower.setImageResource(R.drawable.flowers_first_dis);
				emojis_tab_1_bell.setImageResource(R.drawable.foods_first_pre);
				emojis_tab_1_car.setImageResource(R.drawable.homecar_first_dis);
				emojis_tab_1_symbol.setImageResource(R.drawable.other_first_dis);
				icons = null;
				icons = new ArrayList<>();
				for (int i3 = 1; i3 <= 120; i3++) {
					icons.add("fg" + i3);
				}
				adapter = new EmojiAdapter(mLatinIME, icons, 2, mLatinIME);
				emojigrid.setAdapter(adapter);
				setTabBg(Integer.parseInt((String) v.getTag()));
			}
		});
		emojis_tab_1_people.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				emojis_tab_1_people.setImageResource(R.drawable.emoji_first_pre);
				emojis_tab_1_flower.setImageResource(R.drawable.flowers_first_dis);
				emojis_tab_1_bell.setImageResource(R.drawable.foods_first_dis);
				emojis_tab_1_car.setImageResource(R.drawable.homecar_first_dis);
				emojis_tab_1_symbol.setImageResource(R.drawable.other_first_dis);
				icons = null;
				icons = new ArrayList<>();

				for (int i2 = 1; i2 <= 133; i2++) {
					icons.add("emoji" + i2);
				}
				adapter = new EmojiAdapter(mLatinIME, icons, 0, mLatinIME);
				emojigrid.setAdapter(adapter);
				setTabBg(Integer.parseInt((String) v.getTag()));
			}
		});
		voiceLayout.addView(parentLayout);
		optionMenus.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mKeyboardView.getHeight()));
		optionMenus.setBackgroundDrawable(null);
		optionMenus.setVisibility(View.VISIBLE);
		optionMenus.addView(voiceLayout);
		mKeyboardView.setVisibility(View.GONE);
	}

	public void deleteemoji() {
		try {
			// Looks at the one char before the cursor. Letters and control chars are deleted as a
			// single unit. With nothing before the cursor, charAt throws and the press does
			// nothing.
			char aa = mLatinIME.getCurrentInputConnection().getTextBeforeCursor(1, 0).charAt(0);
			if (Character.isLetter(aa) || Character.isISOControl(aa)){
				mLatinIME.getCurrentInputConnection().deleteSurroundingText(1, 0);
			}
			else {
				// Anything else is removed as a two-char surrogate pair.
				Character.isHighSurrogate(mLatinIME.getCurrentInputConnection().getTextBeforeCursor(2,0).charAt(0));
				mLatinIME.getCurrentInputConnection().deleteSurroundingText(2, 0);
			}
		} catch (Exception e) {
			e.toString();
		}
	}

	private void addAnimatedEmojiActivity(View view){
		Intent intent = new Intent(mLatinIME, AnimtedEmoji_Activity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mLatinIME.startActivity(intent);
		optionMenus.removeAllViews();
	}
	private void onClipTabClickAction(TextView recent_text, TextView shortcut_text, TextView shortcut_text_no_found, ArrayList tempList, RecyclerView clip_rec, RecyclerView shortcut_rec, View view){
		recent_text.setBackground(mLatinIME.getDrawable(R.drawable.dark_gray_text_bg));
		shortcut_text.setBackground(null);
		shortcut_text_no_found.setVisibility(View.GONE);
		if (tempList.size()==0)
			recent_text_no_found.setVisibility(View.VISIBLE);
		else
			recent_text_no_found.setVisibility(View.GONE);
		clip_rec.setVisibility(View.VISIBLE);
		shortcut_rec.setVisibility(View.GONE);
	}
	private void onVoiceTabClickAction(View view){
		Intent intent = new Intent(mLatinIME, AudioPermissionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mLatinIME.startActivity(intent);
	}

	/**
	 * Removes one char unit before the cursor.
	 */
	private void onKeyboardDeleteActionClicked(View view){
		InputConnection ic = mLatinIME.getCurrentInputConnection();
		ic.deleteSurroundingText(1, 0);
	}

	private void onEmojiOptionActionClicked(View view){
		mCurrentInputView.findViewById(R.id.btnEmoji).setVisibility(View.VISIBLE);
		addAnimatedEmojiLayout();

	}

	/**
	 * The view is drawn at its own size into the top-left corner of a fixed 512 x 512 ARGB_8888
	 * bitmap, which is 512*512*4 = 1,048,576 bytes. Anything outside that square is cropped, and
	 * the uncovered area stays transparent.
	 */
	public Bitmap getBitmapFromView(View view) {
		// Define a fixed-size bitmap
		Bitmap returnedBitmap = Bitmap.createBitmap(512, 512,Bitmap.Config.ARGB_8888);
		//Bind a canvas to it
		Canvas canvas = new Canvas(returnedBitmap);
		// draw the view on the canvas
		view.draw(canvas);
		//return the bitmap
		return returnedBitmap;
	}
	/**
	 * Uses an 800 ms window on the same mLastClickTime as the 600 ms header buttons.
	 */
	private void stickerFromTextClicked(View view){
		if (SystemClock.elapsedRealtime() - mLastClickTime < 800) {
			return;
		}
		mLastClickTime = SystemClock.elapsedRealtime();
		LayoutInflater layoutInflater = (LayoutInflater) mThemeContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.popup_text, null, false);
		final MagicTextView magicTextView = popupView.findViewById(R.id.pop_sticker_text);
		// Copies the header preview's text and style, with larger shadow and stroke sizes for the
		// saved image.
		magicTextView.setText(header_sticker_text.getText().toString());
		magicTextView.setTextColor(mThemeContext.getResources().getColor(colorThemeList.get(random_no_color).getTextColor()));
		magicTextView.addInnerShadow(5, 5, 5, mThemeContext.getResources().getColor(colorThemeList.get(random_no_color).getInner_shadow()));
		magicTextView.addOuterShadow(10, 10, 10, mThemeContext.getResources().getColor(colorThemeList.get(random_no_color).getOuter_shadow()));
		magicTextView.setStroke(5, mThemeContext.getResources().getColor(colorThemeList.get(random_no_color).getStroke_color()));
		magicTextView.setTypeface(ResourcesCompat.getFont(mThemeContext,Utils.fontStyleList[random_no_font]));

		PopupWindow pw = new PopupWindow(popupView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
		pw.showAtLocation(header_sticker_text, Gravity.CENTER, 0, 0);
		// INVISIBLE rather than GONE, so the popup content still takes part in layout and the text
		// view gets a real size to render from.
		popupView.setVisibility(View.INVISIBLE);
		// The capture is posted so it runs on a later loop pass, after the popup has been attached
		// and laid out. Before layout the text view has no size, so there is nothing to draw.
		new Handler().post(new Runnable() {
			@Override
			public void run() {

				try {

					storeImage(mThemeContext,getBitmapFromView(magicTextView));
					try {
						mLatinIME.sendWaStiker(mThemeContext.getExternalFilesDir("Temp").getPath() + "/text_sticker.webp");
					} catch (Exception ignored) {

					}

					CharSequence string = mLatinIME.getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0).text;
					CharSequence charSequenceBefore = mLatinIME.getCurrentInputConnection().getTextBeforeCursor(string.length(), 0);

					// get text after cursor
					CharSequence charSequenceAfter = mLatinIME.getCurrentInputConnection().getTextAfterCursor(string.length(), 0);

					// Deletes all the text the field reported, on both sides of the cursor. Both
					// lengths are capped by the full extracted text. With "hello" and the cursor
					// after "he", this removes 2 chars before and 3 after, which clears the field.
					mLatinIME.getCurrentInputConnection().deleteSurroundingText(charSequenceBefore.length(), charSequenceAfter.length());
					// Font and colour are re-rolled only after a sticker has been sent, so the
					// next preview starts with a new look.
					Random random = new Random();
					random_no_font = random.nextInt(Utils.fontStyleList.length);
					random_no_color = random.nextInt(colorThemeList.size());
					sticker_text_lay.setVisibility(View.GONE);

				} catch (Exception e) {
					e.printStackTrace();
				}
				// Runs whether or not the store, send or delete steps threw, so the popup never
				// stays on screen.
				pw.dismiss();
			}
		});

	}
	/**
	 * Always writes to the same file and replaces the previous sticker. A failed write is not
	 * reported to the caller.
	 */
	private void storeImage(Context context, Bitmap image) {
		String tempTextSticker = context.getExternalFilesDir("Temp").getPath() + "/text_sticker.webp";
		File pictureFile = new File(tempTextSticker);
		try {
			FileOutputStream fos = new FileOutputStream(pictureFile);
			image.compress(Bitmap.CompressFormat.WEBP, 100, fos);
			fos.close();
		} catch (IOException e) {
		}
	}
	/**
	 * Asks the media scanner to index the file at the given path.
	 */
	public void scanMedia(Context context,String mImagePath){
		File file = new File(mImagePath);
		Uri uri = Uri.fromFile(file);
		Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
		context.sendBroadcast(scanFileIntent);
	}
	private void onThemeActionClicked(View view){
		// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the input method
		// service, not from an activity.
		Intent intent = new Intent(mLatinIME, ThemeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("fnt", 111);
		mLatinIME.startActivity(intent);
	}

	private void actionKeyboardLanguageActivity(View view){
		Intent intent = new Intent(mLatinIME, KeyboardLanguageActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("fnt", 111);
		mLatinIME.startActivity(intent);
		optionMenus.removeAllViews();
	}

	public LinearLayout voiceLayout = null;

	private void onVoiceInputClicked(final View view){
		addVoiceInput();
	}

	@SuppressLint("WrongConstant")
	public void addVoiceInput() {
		header_keyboard_icon.setVisibility(View.VISIBLE);
		optionMenus.removeAllViews();
		voiceLayout = new LinearLayout(mLatinIME);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(0, 0, 0, 0);
		voiceLayout.setGravity(Gravity.CENTER);
		voiceLayout.setWeightSum(2);
		voiceLayout.setLayoutParams(params);
		voiceLayout.setOrientation(LinearLayout.VERTICAL);

		voiceLayout.setBackground(mKeyboardView.getBackground());
		View parentLayout = mLatinIME.getLayoutInflater().inflate(R.layout.voice_input_layout, null);

		ToggleButton toggleButton = parentLayout.findViewById(R.id.toggleButton1);
		textForSpeechToggle = toggleButton;
		RelativeLayout btn_voiceabc = parentLayout.findViewById(R.id.btn_voiceabc);
		// 0 is PackageManager.PERMISSION_GRANTED.
		int aa = ContextCompat.checkSelfPermission(mLatinIME, Manifest.permission.RECORD_AUDIO);

		if (aa==0) {
			parentLayout.findViewById(R.id.permissionAllow).setVisibility(View.VISIBLE);
			parentLayout.findViewById(R.id.permissionNotAllow).setVisibility(View.GONE);
		} else {
			parentLayout.findViewById(R.id.permissionNotAllow).setVisibility(View.VISIBLE);
			parentLayout.findViewById(R.id.permissionAllow).setVisibility(View.GONE);
		}

		parentLayout.findViewById(R.id.permissionNotAllow).setOnClickListener(this::onVoiceTabClickAction);

		btn_voiceabc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing the panel empties and hides voiceLayout, which lets setMainKeyboardFrame
				// show the keys again.
				voiceLayout.removeAllViews();
				voiceLayout.setVisibility(View.GONE);
				if (mKeyboardView != null) {
					mKeyboardView.setVisibility(View.VISIBLE);
					optionMenus.removeAllViews();
				}
			}
		});
		RelativeLayout btn_voicedelete = parentLayout.findViewById(R.id.btn_voicedelete);

		btn_voicedelete.setOnClickListener(this::onKeyboardDeleteActionClicked);

		btn_voicedelete.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// While the button stays pressed, this deletes one char every DELAY ms and
				// re-posts itself, so holding for 1 s removes about 10. The first deletion comes
				// DELAY ms after the long press fires, and the loop ends on the first tick after
				// release.
				runnable = new Runnable() {
					@Override
					public void run() {
						if (!btn_voicedelete.isPressed()) {
							return;
						}
						mLatinIME.getCurrentInputConnection().deleteSurroundingText(1, 0);
						handler.postDelayed(runnable, DELAY);
					}
				};
				handler.postDelayed(runnable, DELAY);
				return true;
			}
		});
		TextView textView = parentLayout.findViewById(R.id.speacktext);
		textForSpeech = textView;
		ProgressBar progressBar = parentLayout.findViewById(R.id.progressBar1);
		textForSpeechProgress = progressBar;
		progressBar.setVisibility(View.INVISIBLE);
		speech = SpeechRecognizer.createSpeechRecognizer(mLatinIME);
		speech.setRecognitionListener(this);

		final Intent recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "en");
		recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
				mLatinIME.getPackageName());
		recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
		// Asks for up to 3 hypotheses; only the first is ever committed.
		recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3);
		toggleButton.setBackgroundResource(R.drawable.speakpressxml);
		toggleButton.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checking starts listening. Unchecking stops it, after which the recognizer
				// delivers its results to this listener.
				if (isChecked) {
					textView.setText("Listening ...");
					mLatinIME.recordflg = false;
					progressBar.setVisibility(View.VISIBLE);
					progressBar.setIndeterminate(true);
					speech.startListening(recognizerIntent);
					toggleButton.setBackgroundResource(R.drawable.speak_presed);
				} else {
					textView.setText("Please Wait");
					mLatinIME.recordflg = true;
					progressBar.setIndeterminate(false);
					progressBar.setVisibility(View.INVISIBLE);
					speech.stopListening();
					toggleButton.setBackgroundResource(R.drawable.speak_unpresed);
				}
			}
		});
		voiceLayout.addView(parentLayout);
		optionMenus.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mKeyboardView.getHeight()));
		optionMenus.setBackgroundDrawable(null);
		optionMenus.setVisibility(View.VISIBLE);
		optionMenus.addView(voiceLayout);
		mKeyboardView.setVisibility(View.GONE);
	}

	@Override
	public void onBufferReceived(byte[] buffer) {
	}

	@Override
	public void onError(int error) {
	}

	/**
	 * RecognitionListener callback, separate from the keyboard onEvent above; it is ignored.
	 */
	@Override
	public void onEvent(int eventType, Bundle params) {
	}

	@Override
	public void onBeginningOfSpeech() {
	}

	@Override
	public void onEndOfSpeech() {
	}

	@Override
	public void onReadyForSpeech(Bundle params) {
	}

	@Override
	public void onRmsChanged(float rmsdB) {
	}

	@Override
	public void onPartialResults(Bundle bundle) {
		// Only the first hypothesis is used, and an empty list commits an empty string.
		Iterator<String> localIterator = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION).iterator();
		String str = "";
		if (localIterator.hasNext()) {
			str = localIterator.next();
		}
		textForSpeech.setText("Tap Mic & Speak");
		textForSpeechToggle.setBackgroundResource(R.drawable.speakpressxml);
		mLatinIME.getCurrentInputConnection().commitText(str, 1);
		textForSpeechProgress.setVisibility(View.GONE);
	}

	@Override
	public void onResults(Bundle bundle) {
		// Same handling as the partial results: the first hypothesis is committed and the mic
		// prompt is reset.
		Iterator<String> localIterator = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION).iterator();
		String str = "";
		if (localIterator.hasNext()) {
			str = localIterator.next();
		}
		textForSpeech.setText("Tap Mic & Speak");
		textForSpeechToggle.setBackgroundResource(R.drawable.speakpressxml);
		mLatinIME.getCurrentInputConnection().commitText(str, 1);
		textForSpeechProgress.setVisibility(View.GONE);
	}

	/**
	 * Tags must be 0 to 4 to index resid4 and selector4, which have 5 entries each. A non-numeric
	 * tag stops the loop at that button and leaves the remaining buttons unchanged.
	 */
	public void setTabBg(int aa) {
		try {
			for (ImageButton temp : btnArray) {
				int m = Integer.parseInt((String) temp.getTag());
				if (m == aa) {
					temp.setBackgroundResource(resid4[aa]);
				} else {
					temp.setBackgroundResource(selector4[m]);
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	public void addoptionLayout() {
		View view = mLatinIME.getLayoutInflater().inflate(R.layout.poup, null);
		view.findViewById(R.id.btnshareapp).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		view.findViewById(R.id.btnrateus).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String market_url = mLatinIME.getPackageName();
				// Tries the store app first. If no app handles that scheme, it falls back to the
				// web page.
				try {
					Intent rateIntent = new Intent("android.intent.action.VIEW",
							Uri.parse("market://details?id=" + market_url));
					rateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mLatinIME.startActivity(rateIntent);
					return;
				} catch (ActivityNotFoundException anfe) {
					Intent rateIntent = new Intent("android.intent.action.VIEW",
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ market_url));
					rateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mLatinIME.startActivity(rateIntent);
				}
			}
		});
		view.findViewById(R.id.btnTheme).setOnClickListener(new OnClickListener() {

			@SuppressLint("WrongConstant")
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mLatinIME, ThemeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("fnt", 111);
				mLatinIME.startActivity(intent);
				optionMenus.removeAllViews();
			}
		});
		view.findViewById(R.id.btnSetting).setOnClickListener(new OnClickListener() {

			@SuppressLint("WrongConstant")
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mLatinIME, SettingActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("fnt", 111);
				mLatinIME.startActivity(intent);
				optionMenus.removeAllViews();
			}
		});
		view.findViewById(R.id.btnLanguage).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mLatinIME, KeyboardLanguageActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("fnt", 111);
				mLatinIME.startActivity(intent);
				optionMenus.removeAllViews();
			}
		});
		if (mKeyboardView.getVisibility() == View.VISIBLE) {
			mKeyboardView.setVisibility(View.GONE);
		}
		optionMenus.setVisibility(View.VISIBLE);
		optionMenus.removeAllViews();
		optionMenus.setGravity(Gravity.CENTER);
		// getHeight still returns the last laid-out height here, since hiding the view only takes
		// effect at the next layout pass.
		optionMenus.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mKeyboardView.getHeight()));
		optionMenus.addView(view);
	}

	public int keyBoardHeight = 0;

	private void addClipboardLayoutClicked(View view){
		addClipBoradLayout();
	}

	/**
	 * The tapped emoji button hides itself and the animated-emoji icon takes its place, until the
	 * keyboard icon restores both.
	 */
	private void showEmojiInputClicked(View view){

		view.setVisibility(View.GONE);
		animted_emoji_icon.setVisibility(View.VISIBLE);
		addEmojiInput();
	}
	public void updateKeyboardTheme(final int uiMode) {
		// Cleared so that the wrapper below is always rebuilt and the view recreated whenever one
		// exists. The second check inside onCreateInputView then finds the theme current and does
		// nothing.
		mThemeContext = null;
		final KeyboardTheme keyboardTheme = KeyboardTheme.getKeyboardTheme(mLatinIME);
		if (updateKeyboardThemeAndContextThemeWrapper(
				mLatinIME, keyboardTheme, uiMode) && mKeyboardView != null) {
			final View inputView = onCreateInputView(uiMode);
			mLatinIME.setInputView(inputView);
		}
	}

	/**
	 * Returns true only when the wrapper was recreated: on first use, for a different theme, or
	 * after a UI mode change.
	 */
	private boolean updateKeyboardThemeAndContextThemeWrapper(final Context context,
															  final KeyboardTheme keyboardTheme, final int currentUiMode) {
		if (mThemeContext == null || !keyboardTheme.equals(mKeyboardTheme)
				|| mCurrentUiMode != currentUiMode) {
			mKeyboardTheme = keyboardTheme;
			mCurrentUiMode = currentUiMode;
			mThemeContext = new ContextThemeWrapper(context, keyboardTheme.mStyleId);
			KeyboardLayoutSet.onKeyboardThemeChanged();
			return true;
		}
		return false;
	}

	/**
	 * Restores the keys and swaps the header back to the emoji icons. Panel contents stay in
	 * optionMenus until the next panel replaces them.
	 */
	private void showKeyboardViewAndHideOptions(View view){
		mKeyboardView.setVisibility(View.VISIBLE);
		header_keyboard_icon.setVisibility(View.GONE);
		animted_emoji_icon.setVisibility(View.VISIBLE);
		mCurrentInputView.findViewById(R.id.btnEmoji).setVisibility(View.VISIBLE);
		if(voiceLayout!=null)
		voiceLayout.setVisibility(View.GONE);
		if(optionMenus!=null)
		optionMenus.setVisibility(View.GONE);
	}

	private void startSettingActivity(View view){
		Intent intent = new Intent(mLatinIME, SettingActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("fnt", 111);
		mLatinIME.startActivity(intent);
		optionMenus.removeAllViews();
	}


	public KeyboardWrapperView mKeyboardViewWrapper;
	public SuggestionStripView mSuggestionStripView;
	public long lastClickMenu = 0;
	private RelativeLayout mResizePanel;
	private View mResizeOverlay;
	private boolean mThemeNeedsReload;

	public KeyboardState getmState() {
		return mState;
	}

	public KeyboardWrapperView getmKeyboardViewWrapper() {
		return mKeyboardViewWrapper;
	}

	/**
	 * The theme was changed outside the keyboard: the input view is built anew with it when the
	 * keyboard shows next.
	 */
	public void setThemeNeedsReload() {
		mThemeNeedsReload = true;
	}

	public boolean isThemeNeedsReload() {
		return mThemeNeedsReload;
	}

	// Implements {@link KeyboardState.SwitchActions}.
	@Override
	public void setOneHandedModeEnabled(final boolean enabled) {
		DeviceProtectedUtils.getSharedPreferences(mLatinIME).edit()
				.putBoolean(Settings.PREF_ONE_HANDED_MODE, enabled).commit();
		reloadKeyboard();
	}

	/** One-handed mode with the keys on the given side (Gravity.LEFT or Gravity.RIGHT). */
	public void switchOneHandedMode(final int gravity) {
		DeviceProtectedUtils.getSharedPreferences(mLatinIME).edit()
				.putInt(Settings.PREF_ONE_HANDED_GRAVITY, gravity).commit();
		reloadKeyboard();
	}

	private void reloadKeyboard() {
		if (mKeyboardView == null) return;
		loadKeyboard(mLatinIME.getCurrentInputEditorInfo(), Settings.getInstance().getCurrent(),
				mLatinIME.getCurrentAutoCapsState(), mLatinIME.getCurrentRecapitalizeState());
	}

	/** Shows the keys and hides the panel shown in their place, if any. */
	public void showMainKeybaordView(final boolean show) {
		if (show) {
			showKeyboardViewAndHideOptions(mKeyboardView);
		} else if (mKeyboardView != null) {
			mKeyboardView.setVisibility(View.GONE);
		}
	}

	public static Context getContext(final KeyboardSwitcher switcher) {
		return switcher.mThemeContext;
	}

	public static RelativeLayout getResizePanel(final KeyboardSwitcher switcher) {
		return switcher.mResizePanel;
	}

	public static View getResizePanelContent(final KeyboardSwitcher switcher) {
		return switcher.mResizePanel;
	}

	public static View getResizeOverlay(final KeyboardSwitcher switcher) {
		return switcher.mResizeOverlay;
	}

	public static View getKeyboardFrame(final KeyboardSwitcher switcher) {
		return switcher.mMainKeyboardFrame;
	}

	private android.animation.ValueAnimator mResizeHintAnimator;

	/** The animation nudging the resize panel to show that it can be dragged; null when none runs. */
	public static android.animation.ValueAnimator getResizeHintAnimator(final KeyboardSwitcher switcher) {
		return switcher.mResizeHintAnimator;
	}

	public static void clearResizeHintAnimator(final KeyboardSwitcher switcher) {
		switcher.mResizeHintAnimator = null;
	}

	/** Stops the drag hint and puts the panel back in place. */
	public static void stopResizeHint(final KeyboardSwitcher switcher) {
		if (switcher.mResizeHintAnimator != null) {
			switcher.mResizeHintAnimator.cancel();
			switcher.mResizeHintAnimator = null;
		}
		if (switcher.mResizePanel != null) {
			switcher.mResizePanel.setTranslationY(0f);
		}
	}

	/** While the drag is held at the smallest or largest size, the panel's outline turns red. */
	public static void updateResizeLimitState(final KeyboardSwitcher switcher, final boolean isLimit,
			final View panel) {
		if (panel.getBackground() instanceof android.graphics.drawable.GradientDrawable) {
			((android.graphics.drawable.GradientDrawable) panel.getBackground()).setStroke(
					ResourceUtils.getSDPSize(panel.getContext(), 6),
					isLimit ? android.graphics.Color.parseColor("#40FF3B30")
							: android.graphics.Color.parseColor("#40007AFF"));
		}
	}

	/** Replaces the panel's content with the given layout. */
	public static void inflatePanelLayout(final android.view.ViewGroup panel, final int layoutId) {
		panel.removeAllViews();
		LayoutInflater.from(panel.getContext()).inflate(layoutId, panel, true);
	}

	// Entry points of the click listeners that take the switcher as their target.

	public static void showAnimatedEmojiPanel(final KeyboardSwitcher switcher, final View view) {
		switcher.onEmojiOptionActionClicked(view);
	}

	public static void showEmojiInputLayout(final KeyboardSwitcher switcher, final View view) {
		switcher.showEmojiInputClicked(view);
	}

	public static void restoreKeyboardView(final KeyboardSwitcher switcher, final View view) {
		switcher.showKeyboardViewAndHideOptions(view);
	}

	public static void deleteCharBeforeCursor(final KeyboardSwitcher switcher, final View view) {
		switcher.onKeyboardDeleteActionClicked(view);
	}

	public static void createStickerFromText(final KeyboardSwitcher switcher, final View view) {
		switcher.stickerFromTextClicked(view);
	}

	public static void openAnimatedEmojiActivity(final KeyboardSwitcher switcher, final View view) {
		switcher.addAnimatedEmojiActivity(view);
	}

	public static void showClipboardLayout(final KeyboardSwitcher switcher, final View view) {
		switcher.addClipboardLayoutClicked(view);
	}

	public static void openThemeActivity(final KeyboardSwitcher switcher, final View view) {
		switcher.onThemeActionClicked(view);
	}

	public static void requestAudioPermission(final KeyboardSwitcher switcher, final View view) {
		switcher.onVoiceTabClickAction(view);
	}

	public static void openSettingActivity(final KeyboardSwitcher switcher, final View view) {
		switcher.startSettingActivity(view);
	}

	public static void showVoiceInputLayout(final KeyboardSwitcher switcher, final View view) {
		switcher.onVoiceInputClicked(view);
	}

	public static void onTabClick(final KeyboardSwitcher switcher, final TextView recentTab,
			final TextView favTab, final TextView textView, final ArrayList arrayList,
			final RecyclerView rvRecent, final RecyclerView rvFav, final View view) {
		switcher.onClipTabClickAction(recentTab, favTab, textView, arrayList, rvRecent, rvFav, view);
	}

	// ==== AI writer panel ====

	private void setUpAiPanel() {
	}

	// ==== end of AI writer panel ====


	// ==== translator panel ====

	/** The translator strip (in the suggestion strip's translator wrapper) while it is open, else null. */
	private com.privetia.keyboardforphone13promax.databinding.StripPanelTranslatorBinding mTranslatorBinding;
	/** The translator's own field's connection: the keys type there while the translator is open. */
	private InputConnection mTranslatorInputConnection;
	private com.privetia.keyboardforphone13promax.transliterationhelper.TranslationHelper mTranslationHelper;

	/** Where LatinIME types while the translator is open; null when the keys type into the editor. */
	public InputConnection getTranslatorInputConnection() {
		return mTranslatorInputConnection;
	}

	/** The translator button stands in the all-tools panel of the frame. */
	private void setUpTranslatorPanel() {
		// A translator left open on an earlier input view is closed with it.
		closeTranslator();
		final android.view.ViewGroup allTools = mCurrentInputView.findViewById(R.id.optionAllTools);
		if (allTools != null && allTools.findViewById(R.id.btn_translator) == null) {
			LayoutInflater.from(mThemeContext).inflate(R.layout.keyboard_panel_all_tools, allTools, true);
		}
		final View translatorButton = mCurrentInputView.findViewById(R.id.btn_translator);
		if (translatorButton != null) {
			translatorButton.setOnClickListener(view -> openTranslator());
		}
	}

	/**
	 * Opens the translator strip with the languages used last: what the keys type goes into its
	 * field, and the translation of that text stands in the editor as composing text.
	 */
	private void openTranslator() {
		if (mTranslatorBinding != null) return;
		final android.view.ViewGroup wrapper = mCurrentInputView.findViewById(R.id.layoutTranslatorWrapper);
		wrapper.removeAllViews();
		mTranslatorBinding = com.privetia.keyboardforphone13promax.databinding.StripPanelTranslatorBinding
				.inflate(LayoutInflater.from(mThemeContext), wrapper);
		mTranslationHelper = new com.privetia.keyboardforphone13promax.transliterationhelper.TranslationHelper();
		mTranslationHelper.initRecents(mLatinIME);
		mTranslationHelper.restoreLastUsedLanguages();
		showTranslationLanguages();
		showMainKeybaordView(true);
		final android.widget.EditText translatorField = mTranslatorBinding.edTranslator;
		mTranslatorInputConnection = translatorField.onCreateInputConnection(new EditorInfo());
		// The keys shift for the translator's empty field, as for the start of a sentence.
		requestUpdatingShiftState(mLatinIME.getCurrentAutoCapsState(), mLatinIME.getCurrentRecapitalizeState());
		translatorField.addTextChangedListener(new android.text.TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(android.text.Editable s) {
				translateTranslatorText();
			}
		});
		mTranslatorBinding.cardFromLanguage.setOnClickListener(view -> pickTranslationLanguage(
				com.privetia.keyboardforphone13promax.keyboard.latin.utils.TranslationDirection.FROM));
		mTranslatorBinding.cardToLanguage.setOnClickListener(view -> pickTranslationLanguage(
				com.privetia.keyboardforphone13promax.keyboard.latin.utils.TranslationDirection.TO));
		mTranslatorBinding.cardSwapLanguage.setOnClickListener(view -> {
			mTranslationHelper.swapLanguages();
			showTranslationLanguages();
			translateTranslatorText();
		});
		mTranslatorBinding.ivClearTranslation.setOnClickListener(view -> translatorField.setText(""));
		mTranslatorBinding.cardCloseTranslation.setOnClickListener(view -> {
			closeTranslator();
			requestUpdatingShiftState(mLatinIME.getCurrentAutoCapsState(), mLatinIME.getCurrentRecapitalizeState());
		});
	}

	/** The translation stays in the editor and the keys type there again. */
	private void closeTranslator() {
		if (mTranslatorBinding == null) return;
		final InputConnection editor = mLatinIME.getEditorInputConnection();
		if (editor != null) editor.finishComposingText();
		mTranslationHelper.destroy();
		mTranslationHelper = null;
		mTranslatorInputConnection = null;
		((android.view.ViewGroup) mTranslatorBinding.getRoot()).removeAllViews();
		mTranslatorBinding = null;
	}

	private void showTranslationLanguages() {
		mTranslatorBinding.tvFromLanguage.setText(mTranslationHelper.getSourceLanguage().getLanguageName());
		mTranslatorBinding.tvToLanguage.setText(mTranslationHelper.getTargetLanguage().getLanguageName());
	}

	/** Translates the translator field's text into the editor; an empty field takes the translation back. */
	private void translateTranslatorText() {
		if (mTranslatorBinding == null) return;
		final String text = mTranslatorBinding.edTranslator.getText().toString();
		if (text.trim().isEmpty()) {
			final InputConnection editor = mLatinIME.getEditorInputConnection();
			if (editor != null) editor.setComposingText("", 1);
			return;
		}
		mTranslationHelper.translateLive(text,
				new com.privetia.keyboardforphone13promax.transliterationhelper.TranslationHelper.TranslationCallback() {
			@Override
			public void onTranslationStart() {
			}

			@Override
			public void onTranslationSuccess(String translatedText) {
				final InputConnection editor = mLatinIME.getEditorInputConnection();
				if (editor != null) editor.setComposingText(translatedText, 1);
			}

			@Override
			public void onTranslationError(String error) {
				android.widget.Toast.makeText(mLatinIME, error, android.widget.Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** The picker of the source (Auto Detect first) or target language; the pick is remembered. */
	private void pickTranslationLanguage(
			final com.privetia.keyboardforphone13promax.keyboard.latin.utils.TranslationDirection direction) {
		final boolean from = direction
				== com.privetia.keyboardforphone13promax.keyboard.latin.utils.TranslationDirection.FROM;
		final ArrayList<com.privetia.keyboardforphone13promax.adapter.TranslationLanguageItem> languages = new ArrayList<>();
		for (com.privetia.keyboardforphone13promax.transliterationhelper.TranslationHelper.LanguageInfo language
				: com.privetia.keyboardforphone13promax.transliterationhelper.TranslationHelper.Companion.getAvailableLanguages()) {
			// Auto Detect cannot be a target.
			if (from || !"auto".equals(language.getLanguageCode())) {
				languages.add(new com.privetia.keyboardforphone13promax.adapter.TranslationLanguageItem(
						language.getLanguageCode(), language.getLanguageName()));
			}
		}
		final com.privetia.keyboardforphone13promax.transliterationhelper.TranslationHelper helper = mTranslationHelper;
		final String selected = (from ? helper.getSourceLanguage() : helper.getTargetLanguage()).getLanguageCode();
		mLatinIME.showOptionDialog(com.privetia.keyboardforphone13promax.keyboard.latin.utils.TranslationLanguagePickerKt
				.createTranslationLanguagePickerDialog(mLatinIME, this, direction, languages, selected, item -> {
					final com.privetia.keyboardforphone13promax.transliterationhelper.TranslationHelper.LanguageInfo picked =
							new com.privetia.keyboardforphone13promax.transliterationhelper.TranslationHelper.LanguageInfo(
									item.getName(), item.getCode());
					if (from) helper.setSourceLanguage(picked);
					else helper.setTargetLanguage(picked);
					helper.addRecentCode(from, item.getCode());
					showTranslationLanguages();
					translateTranslatorText();
					return kotlin.Unit.INSTANCE;
				}));
	}

	// ==== end of translator panel ====


	// ==== sticker panel and premium overlay ====

	private void setUpStickerPanel() {
	}

	// ==== end of sticker panel and premium overlay ====


	// ==== kaomoji and quick message panels ====

	private void setUpKaomojiAndQuickMessagePanels() {
	}

	// ==== end of kaomoji and quick message panels ====


	// ==== clipboard undo, resize panel and status saver ====

	private void setUpClipboardResizeAndStatusPanels() {
	}

	// ==== end of clipboard undo, resize panel and status saver ====


	// ==== emoji panel with recents and search ====

	/** Where EmojiAdapter2 keeps the recents (newest first). */
	private static final String EMOJI_RECENTS_KEY = "KEYBOARD_NEW_EMOJI_KEY";
	/** The category tabs' icons, in EmojiCategoryType's order (the built grid's tab art). */
	private static final int[] EMOJI_CATEGORY_ICONS = {R.drawable.emoji_first_dis, R.drawable.emoji_first_dis,
			R.drawable.other_first_dis, R.drawable.homecar_first_dis, R.drawable.other_first_dis,
			R.drawable.flowers_first_dis, R.drawable.foods_first_dis, R.drawable.other_first_dis,
			R.drawable.other_first_dis, R.drawable.emoji_first_dis};

	/** The emoji panel while it is shown: the picked category's grid and the recents. */
	public com.privetia.keyboardforphone13promax.databinding.KeyboardPanelEmojiBinding emojiPanelBinding;
	public com.privetia.keyboardforphone13promax.adapter.EmojiAdapter2 emojiPanelAdapter;
	public com.privetia.keyboardforphone13promax.adapter.EmojiAdapter2 emojiRecentsAdapter;

	/** The recents row follows what EmojiAdapter2 saves; held here, as the preferences hold it weakly. */
	private final SharedPreferences.OnSharedPreferenceChangeListener mEmojiRecentsListener = (prefs, key) -> {
		if (EMOJI_RECENTS_KEY.equals(key) && emojiRecentsAdapter != null) {
			emojiRecentsAdapter.updateArraylist(loadEmojiRecents());
		}
	};

	/** The frame's emoji button opens the emoji panel in place of the keys. */
	private void setUpEmojiSearchPanel() {
		emojiPanelBinding = null;
		emojiPanelAdapter = null;
		emojiRecentsAdapter = null;
		sharedPref.sharedPreferences.registerOnSharedPreferenceChangeListener(mEmojiRecentsListener);
		mCurrentInputView.findViewById(R.id.emoji_view).setOnClickListener(view -> showEmojiPanel());
	}

	/**
	 * As the built panels: in optionMenus at the keys' height; the category tabs, the picked
	 * category's emoji (a tap types it and puts it first in the recents), the recents, delete, and
	 * ABC back to the keys.
	 */
	private void showEmojiPanel() {
		header_keyboard_icon.setVisibility(View.VISIBLE);
		optionMenus.removeAllViews();
		voiceLayout = new LinearLayout(mLatinIME);
		voiceLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		voiceLayout.setOrientation(LinearLayout.VERTICAL);
		voiceLayout.setBackground(mKeyboardView.getBackground());
		optionMenus.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mKeyboardView.getHeight()));
		optionMenus.setBackgroundDrawable(null);
		optionMenus.setVisibility(View.VISIBLE);
		optionMenus.addView(voiceLayout);
		mKeyboardView.setVisibility(View.GONE);

		final com.privetia.keyboardforphone13promax.databinding.KeyboardPanelEmojiBinding binding =
				com.privetia.keyboardforphone13promax.databinding.KeyboardPanelEmojiBinding.inflate(
						mLatinIME.getLayoutInflater(), voiceLayout);
		emojiPanelBinding = binding;
		final com.privetia.keyboardforphone13promax.EmojiUtility.EmojiManager emojiManager =
				new com.privetia.keyboardforphone13promax.EmojiUtility.EmojiManager(mLatinIME);
		final com.privetia.keyboardforphone13promax.EmojiUtility.EmojiCategoryType[] types =
				com.privetia.keyboardforphone13promax.EmojiUtility.EmojiCategoryType.values();
		final ArrayList<Integer> icons = new ArrayList<>();
		for (int i = 0; i < types.length; i++) icons.add(EMOJI_CATEGORY_ICONS[i]);
		final com.privetia.keyboardforphone13promax.adapter.EmojiTypeAdapter tabs =
				new com.privetia.keyboardforphone13promax.adapter.EmojiTypeAdapter(icons, mLatinIME, 0);
		binding.rvEmojiType.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(
				mLatinIME, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false));
		binding.rvEmojiType.setAdapter(tabs);

		emojiPanelAdapter = new com.privetia.keyboardforphone13promax.adapter.EmojiAdapter2(
				emojiManager.getEmojisByCategory(types[0]), mLatinIME);
		binding.myEmojiRecyclerView.setLayoutManager(new GridLayoutManager(mLatinIME, 8));
		binding.myEmojiRecyclerView.setAdapter(emojiPanelAdapter);
		tabs.click(position -> emojiPanelAdapter.updateArraylist(emojiManager.getEmojisByCategory(types[position])));

		emojiRecentsAdapter = new com.privetia.keyboardforphone13promax.adapter.EmojiAdapter2(loadEmojiRecents(), mLatinIME);
		binding.mostUsedEmojiRV.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(
				mLatinIME, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false));
		binding.mostUsedEmojiRV.setAdapter(emojiRecentsAdapter);

		binding.delete1Emoji.setOnClickListener(view -> deleteemoji());
		binding.btnSwitchAbc.setOnClickListener(view -> showMainKeybaordView(true));
	}

	/** The recents EmojiAdapter2 saved, kept across input views; none saved yet: empty. */
	@SuppressWarnings("unchecked")
	private ArrayList<com.privetia.keyboardforphone13promax.EmojiUtility.Emoji> loadEmojiRecents() {
		final ArrayList<com.privetia.keyboardforphone13promax.EmojiUtility.Emoji> recents =
				(ArrayList<com.privetia.keyboardforphone13promax.EmojiUtility.Emoji>) SharedPref.fromJson(
						sharedPref.sharedPreferences.getString(EMOJI_RECENTS_KEY, null),
						new com.google.gson.reflect.TypeToken<ArrayList<com.privetia.keyboardforphone13promax.EmojiUtility.Emoji>>() {}.getType());
		return recents != null ? recents : new ArrayList<>();
	}

	// ==== end of emoji panel with recents and search ====

}
