/*
 * Builds and runs the keyboard's input view for the input method service, as one shared instance.
 * init binds it to a LatinIME and must come before onCreateInputView, which inflates the view
 * tree, wires every header and tool button and sets the theme context that loadKeyboard then needs
 * to build the KeyboardLayoutSet. KeyboardState drives layout changes through the SwitchActions
 * callbacks here, and those callbacks end in setKeyboard. Each tool panel (clipboard, emoji,
 * voice, stickers, kaomoji, quick messages) empties optionMenus, puts a fresh voiceLayout in it at
 * the keys' height and hides the keys view, and showKeyboardViewAndHideOptions undoes that. The AI
 * writer, translator, sticker, clipboard-undo and emoji sections keep state in fields here, and
 * static accessors expose that state to helper classes that are handed the switcher.
 */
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
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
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
import android.content.ClipData;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.view.inputmethod.ExtractedText;
import android.widget.EditText;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import com.privetia.keyboardforphone13promax.EmojiUtility.Emoji;
import com.privetia.keyboardforphone13promax.EmojiUtility.EmojiCategoryType;
import com.privetia.keyboardforphone13promax.EmojiUtility.EmojiManager;
import com.privetia.keyboardforphone13promax.EmojiUtility.EmojiUtilsNew;
import com.privetia.keyboardforphone13promax.Model.AISubOptionModel;
import com.privetia.keyboardforphone13promax.Model.KaomojiCategories;
import com.privetia.keyboardforphone13promax.Model.KaomojiModel;
import com.privetia.keyboardforphone13promax.Model.StickerCategoryModel;
import com.privetia.keyboardforphone13promax.activities.CustomKeyboardActivity;
import com.privetia.keyboardforphone13promax.activities.HowToUseActivity;
import com.privetia.keyboardforphone13promax.activities.KeySoundActivity;
import com.privetia.keyboardforphone13promax.activities.MainActivity;
import com.privetia.keyboardforphone13promax.activities.PremiumActivity;
import com.privetia.keyboardforphone13promax.activities.StickerPreviewActivity;
import com.privetia.keyboardforphone13promax.adapter.AIMultiResponseAdapter;
import com.privetia.keyboardforphone13promax.adapter.ChatOptionAdapter;
import com.privetia.keyboardforphone13promax.adapter.EmojiAdapter2;
import com.privetia.keyboardforphone13promax.adapter.EmojiTypeAdapter;
import com.privetia.keyboardforphone13promax.adapter.InputStickerAdapter;
import com.privetia.keyboardforphone13promax.adapter.KaomojiCategoriesAdapter;
import com.privetia.keyboardforphone13promax.adapter.QuickMessageKeyboardAdapter;
import com.privetia.keyboardforphone13promax.adapter.QuickMessageTypeKeyboardAdapter;
import com.privetia.keyboardforphone13promax.adapter.StickerTypeAdapter;
import com.privetia.keyboardforphone13promax.adapter.TextEmojiAdapter;
import com.privetia.keyboardforphone13promax.adapter.TranslationLanguageItem;
import com.privetia.keyboardforphone13promax.databinding.KeyboardPanelEmojiBinding;
import com.privetia.keyboardforphone13promax.databinding.KeyboardPanelKaomojiBinding;
import com.privetia.keyboardforphone13promax.databinding.KeyboardPanelPremiumOverlayBinding;
import com.privetia.keyboardforphone13promax.databinding.KeyboardPanelQuickMessageBinding;
import com.privetia.keyboardforphone13promax.databinding.KeyboardPanelStickersBinding;
import com.privetia.keyboardforphone13promax.databinding.LayoutChatWithAiBinding;
import com.privetia.keyboardforphone13promax.databinding.StripPanelTranslatorBinding;
import com.privetia.keyboardforphone13promax.helperClass.AIChatAnimator;
import com.privetia.keyboardforphone13promax.helperClass.AIChatHelper;
import com.privetia.keyboardforphone13promax.helperClass.statussaver.WAFieldDetector;
import com.privetia.keyboardforphone13promax.helperClass.statussaver.WAStatusBottomSheet;
import com.privetia.keyboardforphone13promax.helperClass.statussaver.WApermissionManager;
import com.privetia.keyboardforphone13promax.keyboard.keyboard.KeyboardSwitcher$14;
import com.privetia.keyboardforphone13promax.keyboard.keyboard.KeyboardSwitcher$4;
import com.privetia.keyboardforphone13promax.keyboard.keyboard.PremiumStickerClickListener;
import com.privetia.keyboardforphone13promax.keyboard.keyboard.ResizePanelMenuListener;
import com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider.ClipboardItem;
import com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider.WordEntry;
import com.privetia.keyboardforphone13promax.keyboard.latin.common.ColorType;
import com.privetia.keyboardforphone13promax.keyboard.latin.common.Colors;
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.TranslationDirection;
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.TranslationLanguagePickerKt;
import com.privetia.keyboardforphone13promax.mymobadall.OpenappViewManager;
import com.privetia.keyboardforphone13promax.transliterationhelper.TranslationHelper;
import com.privetia.keyboardforphone13promax.utlis.QuickMessageData;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * KeyboardState calls back into this class through SwitchActions for layouts and shift-key timers,
 * and the voice panel's SpeechRecognizer reports to it as its RecognitionListener.
 */
public final class KeyboardSwitcher implements KeyboardState.SwitchActions, RecognitionListener
{
	/**
	 * Milliseconds between repeated deletions while the voice panel's delete button is held; the
	 * first deletion also waits this long.
	 */
	private static final long DELAY = 100;
    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance,
     * and init re-points it at each new service.
     */
    private static final KeyboardSwitcher sInstance = new KeyboardSwitcher();

	/**
	 * The service every intent, inflater, resource and input connection goes through; set in
	 * initInternal.
	 */
	public LatinIME mLatinIME;
	private RichInputMethodManager mRichImm;

	/**
	 * Root of the view tree that onCreateInputView returns; it is replaced on every rebuild, as
	 * are the views found in it.
	 */
	private InputView mCurrentInputView;
	private MainKeyboardView mKeyboardView;

	private View mMainKeyboardFrame;
	private KeyboardState mState;

	/**
	 * Header views found in onCreateInputView; setColorFilterForTheme tints them, so they have to
	 * be found before it runs.
	 */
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
	/**
	 * Index into Utils.fontStyleList for the sticker preview's font; onEvent draws a new one only
	 * when the field is empty, so the style stays fixed while a text is typed.
	 */
	public int random_no_font = 0;
	/**
	 * Index into colorThemeList for the sticker preview's colours, drawn together with
	 * random_no_font.
	 */
	public int random_no_color = 0;

	public ImageView header_voice_icon;
	public MagicTextView header_sticker_text;
	public ImageView animted_emoji_icon, header_theme_icon, header_lang, header_emoji, header_clipBoard, header_setting;
	public View lay;


	/**
	 * Converts density-independent pixels to pixels and cuts off the fraction; at a density of 3,
	 * 42 dp gives 126 px, and at 2.75 it gives 115 px (115.5 truncated).
	 */
	public static int DpToPx(Context context ,int dp) {
		return (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP,
				dp,
				context.getResources().getDisplayMetrics()
		);
	}

	/**
	 * HIDDEN and OTHER carry -1 because no layout element stands for them; only SYMBOLS_SHIFTED
	 * carries a real element id.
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

	/**
	 * Created when the singleton is built, on that thread's looper; it runs the repeat-delete loop
	 * of the voice panel's delete button.
	 */
	public Handler handler = new Handler();
	/**
	 * The repeat-delete step; each run posts itself again while the button is pressed.
	 */
	public Runnable runnable;
	/**
	 * One debounce timestamp shared by the font button, the options arrow (600 ms) and the text
	 * sticker (800 ms), so a tap on any of them also blocks the others for that time.
	 */
	public long mLastClickTime = 0;
	public com.privetia.keyboardforphone13promax.SharedPref sharedPref;
	public TextView magicTextView;

	private KeyboardLayoutSet mKeyboardLayoutSet;
	private final KeyboardTextsSet mKeyboardTextsSet = new KeyboardTextsSet();

	/**
	 * UI mode the theme context was made for; a different mode forces a new context in
	 * updateKeyboardThemeAndContextThemeWrapper.
	 */
	private int mCurrentUiMode;
	/**
	 * Texts seen on the primary clip since the process started, in the order first seen; getList
	 * only appends to it, and clipDataAdapter shows this same list object.
	 */
	public ArrayList<String> clipboard = new ArrayList<>();
	public ArrayList<ImageButton> btnArray;
	public ClipboardManager clipboardManager;
	/**
	 * Kept so that a later init can unregister it before registering a new one, so one clip change
	 * never refreshes the list twice.
	 */
	private ClipboardManager.OnPrimaryClipChangedListener mClipChangedListener;

	private KeyboardTheme mKeyboardTheme;
	/**
	 * ContextThemeWrapper for the current keyboard theme; null until onCreateInputView or
	 * updateKeyboardTheme sets it, yet loadKeyboard, onEvent and the sticker code read resources
	 * through it.
	 */
	private Context mThemeContext;

	/**
	 * At most one live recognizer: addVoiceInput destroys the previous one before making a new
	 * one.
	 */
	public SpeechRecognizer speech = null;
	public TextView textForSpeech;
	public ProgressBar textForSpeechProgress;
	public ToggleButton textForSpeechToggle;

	/**
	 * Text styles for the sticker preview, indexed by random_no_color.
	 */
	public ArrayList<StickerTheme> colorThemeList;

	private KeyboardSwitcher() {
		// Intentional empty constructor for singleton.
	}

	/**
	 * Returns the one instance, whether or not init has run; fields stay null until it has.
	 */
	public static KeyboardSwitcher getInstance() {
		return sInstance;
	}

	/**
	 * Must run before the input view is built; calling it again for a new service replaces the
	 * service, state machine, adapters and clip listener.
	 */
	public static void init(final LatinIME latinIme) {
		sInstance.initInternal(latinIme);
	}

	/**
	 * Sets up the service-wide objects and the clipboard listener; the theme context is cleared so
	 * the next onCreateInputView makes one for this service.
	 */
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
		// Unregisters the listener of an earlier init first, so one clip change does not run two
		// refreshes.
		if (mClipChangedListener != null)
			clipboardManager.removePrimaryClipChangedListener(mClipChangedListener);
		// On each primary clip change, getList merges the new clip into the shared list and the
		// clipboard panel's list refreshes; the empty notice is toggled only after a clipboard
		// panel has set recent_text_no_found.
		mClipChangedListener = () -> {
			ArrayList<String> tempList = getList();
			clipDataAdapter.setAdapterList(tempList);
			clipDataAdapter.notifyDataSetChanged();
			if (recent_text_no_found!=null) {
				if (tempList.size() == 0)
					recent_text_no_found.setVisibility(View.VISIBLE);
				else
					recent_text_no_found.setVisibility(View.INVISIBLE);
			}
		};
		clipboardManager.addPrimaryClipChangedListener(mClipChangedListener);
	}

	/**
	 * Puts the new shortcut at the head of the saved shortcut list and writes the whole list back
	 * under Utils.KEY_SHORTCUT_LIST.
	 */
	private void addAndSaveData(String string){
		ArrayList<String> temp = sharedPref.getShortCutList();
		temp.add(0, string);
		sharedPref.saveArrayList(temp,Utils.KEY_SHORTCUT_LIST);
	}

	/**
	 * Adds each non-empty text item of the current primary clip that is not yet in the list, and
	 * returns the shared list itself, not a copy. A copy of "abc" made twice leaves one "abc"; an
	 * item whose text is null throws at length() and is skipped by the inner catch.
	 */
	public ArrayList<String> getList(){
		try {
			if (clipboardManager.getPrimaryClip() != null) {
				try {
					if (clipboardManager.getPrimaryClip() != null) {
						for (int i = 0; i < clipboardManager.getPrimaryClip().getItemCount(); i++) {
							try {
								// The primary clip is fetched again for each check, so every test
								// reads the clip as it is at that moment.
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
		// The list is created at declaration; this check keeps the return non-null in any case.
		if (clipboard==null)
			clipboard = new ArrayList<>();

		return clipboard;
	}

	/**
	 * KeyboardState saves the state of the layout shown, so nothing is saved before the first
	 * layout has been set.
	 */
	public void saveKeyboardState() {
		if (getKeyboard() != null) {
			mState.onSaveKeyboardState();
		}
	}

	/**
	 * Resets KeyboardState to the letters; it answers through the set*Keyboard callbacks below.
	 */
	public void resetKeyboardStateToAlphabet(final int currentAutoCapsState,
											 final int currentRecapitalizeState) {
		mState.onResetKeyboardStateToAlphabet(currentAutoCapsState, currentRecapitalizeState);
	}

	/**
	 * Key presses, releases and sliding input go to KeyboardState, which may call back
	 * setSymbolsKeyboard and the others to change layout.
	 */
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

	/**
	 * Called by KeyboardState when the shift state has to be recomputed; the translator also calls
	 * it when its field opens or closes.
	 */
	@Override
	public void requestUpdatingShiftState(final int currentAutoCapsState,
										  final int currentRecapitalizeState) {
		mState.onUpdateShiftState(currentAutoCapsState, currentRecapitalizeState);
	}

	/**
	 * The SwitchActions callbacks each name one layout element; only the shifted symbols pass a
	 * switch state other than OTHER.
	 */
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
	 * Needs a layout set from loadKeyboard and the keys view from onCreateInputView. The frame's
	 * visibility is set before the new layout is swapped in, and the old layout is read first to
	 * tell a language change from a shift change.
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
		// True on the first layout or after a language change, so the spacebar shows the language
		// name anew; a shift or symbols change in the same subtype gives false.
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
	 * HIDDEN when no layout set exists, no keys view exists or the keys are not on screen, for
	 * example while a tool panel has hidden them.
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

	/**
	 * While a tool panel (voiceLayout) is on screen the keys keep their hidden state, so a layout
	 * change does not draw the keys over the panel; the frame itself always follows the computed
	 * visibility.
	 */
	private void setMainKeyboardFrame(
			final SettingsValues currentSettingsValues, final KeyboardSwitchState toggleState) {
		final int visibility = isImeSuppressedByHardwareKeyboard(currentSettingsValues, toggleState)
				? View.GONE : View.VISIBLE;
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
		// True only with a hardware keyboard and a HIDDEN request; setKeyboard passes only OTHER
		// or SYMBOLS_SHIFTED, so on that path the result is false and the frame shows.
		return settingsValues.mHasHardwareKeyboard && toggleState == KeyboardSwitchState.HIDDEN;
	}

	// Implements {@link KeyboardState.SwitchActions}.
	@Override
	public void cancelDoubleTapShiftKeyTimer() {
		// Each shift-timer callback does nothing, or answers false, when no keys view exists yet.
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

	/**
	 * Both this getter and getVisibleKeyboardView return the keys view, even while a panel has
	 * hidden it.
	 */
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
		// isShown is false when the keys view or any of its parents is not visible, so while a
		// panel covers the keys this answers false. With no ids given, the loop does not run and
		// the answer is false.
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

	/**
	 * Reads the keys view directly, so it may only be called once onCreateInputView has run.
	 */
	public boolean isShowingMoreKeysPanel() {
		return mKeyboardView.isShowingMoreKeysPanel();
	}

	public void loadKeyboard(final EditorInfo editorInfo, final SettingsValues settingsValues,
							 final int currentAutoCapsState, final int currentRecapitalizeState) {
		// Needs mThemeContext, so onCreateInputView or updateKeyboardTheme must have run first.
		final KeyboardLayoutSet.Builder builder = new KeyboardLayoutSet.Builder(
				mThemeContext, editorInfo);
		final Resources res = mThemeContext.getResources();
		// In one-handed mode the keys take part of the width, on the chosen side.
		final int keyboardWidth = settingsValues.mOneHandedModeEnabled
				? (int) (mLatinIME.getMaxWidth() * KeyboardWrapperView.ONE_HANDED_WIDTH_FRACTION)
				: mLatinIME.getMaxWidth();
		// The keys stand at the bottom of their frame; in one-handed mode they also lean to the
		// chosen side (BOTTOM | LEFT, say), otherwise BOTTOM | CENTER_HORIZONTAL.
		if (mKeyboardView != null && mKeyboardView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
			((FrameLayout.LayoutParams) mKeyboardView.getLayoutParams()).gravity = Gravity.BOTTOM
					| (settingsValues.mOneHandedModeEnabled ? settingsValues.mOneHandedModeGravity : Gravity.CENTER_HORIZONTAL);
		}
		if (mKeyboardViewWrapper != null) {
			mKeyboardViewWrapper.setOneHandedMode(settingsValues.mOneHandedModeEnabled,
					settingsValues.mOneHandedModeGravity);
		}
		// The height comes from the settings and the theme's resources, and the width from the
		// one-handed choice above.
		final int keyboardHeight = ResourceUtils.getKeyboardHeight(res, settingsValues);
		builder.setKeyboardTheme(mKeyboardTheme.getThemeId());
		builder.setKeyboardGeometry(keyboardWidth, keyboardHeight);
		builder.setSubtype(mRichImm.getCurrentSubtype());
		builder.setLanguageSwitchKeyEnabled(mLatinIME.shouldShowLanguageSwitchKey());
		builder.setShowSpecialChars(!settingsValues.mHideSpecialChars);
		builder.setShowNumberRow(settingsValues.mShowNumberRow);
		builder.setLongPressSymbolsForNumpad(settingsValues.mLongPressSymbolsForNumpad);
		builder.setKeyboardStyle(settingsValues.mShowQuickActions, settingsValues.mShowVariationKey);
		// The layout set has to be assigned before onLoadKeyboard, since KeyboardState then calls
		// a set*Keyboard callback and setKeyboard reads mKeyboardLayoutSet.
		mKeyboardLayoutSet = builder.build();
		try {
			mState.onLoadKeyboard(currentAutoCapsState, currentRecapitalizeState);
			mKeyboardTextsSet.setLocale(
					mRichImm.getCurrentSubtype().getLocaleObject(), mThemeContext);
			// Records the subtype's language code for the rest of the app, "en" for an English
			// locale, for example.
			Utils.current_lang=mRichImm.getCurrentSubtype().getLocaleObject().getLanguage();
		} catch (KeyboardLayoutSet.KeyboardLayoutSetException e) {
		}
	}

	/**
	 * Before each event reaches KeyboardState, the header's sticker preview is updated from the
	 * field's whole text; if that text cannot be read, it counts as empty.
	 */
	public void onEvent(final Event event, final int currentAutoCapsState,
						final int currentRecapitalizeState) {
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
		// The preview is restyled on every event with the current indices, so a newly drawn style
		// takes effect at once.
		header_sticker_text.setTextColor(mThemeContext.getResources().getColor(colorThemeList.get(random_no_color).getTextColor()));
		header_sticker_text.addInnerShadow(1, 1, 1, mThemeContext.getResources().getColor(colorThemeList.get(random_no_color).getInner_shadow()));
		header_sticker_text.addOuterShadow(1, 1, 1, mThemeContext.getResources().getColor(colorThemeList.get(random_no_color).getOuter_shadow()));
		header_sticker_text.setStroke(1, mThemeContext.getResources().getColor(colorThemeList.get(random_no_color).getStroke_color()));
		Typeface typeface = ResourcesCompat.getFont(mThemeContext, Utils.fontStyleList[random_no_font]);
		header_sticker_text.setTypeface(typeface);
		// KeyboardState gets the event last, after the preview has been updated.
		mState.onEvent(event, currentAutoCapsState, currentRecapitalizeState);
	}

	/**
	 * Cancels pending touch handling before the keys view frees its memory.
	 */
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

	/**
	 * Builds a new input view: closes the old keys view, makes sure the theme context fits the
	 * current theme and UI mode, inflates input_view, finds and wires every view and sets up each
	 * panel. Needs init to have run, since sharedPref and mLatinIME are used throughout; LatinIME
	 * shows the returned root.
	 */
	public View onCreateInputView(int uiMode) {
		if (mKeyboardView != null) {
			mKeyboardView.closing();
		}
		final KeyboardTheme keyboardTheme = KeyboardTheme.getKeyboardTheme(mLatinIME);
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
		// This build uses the current theme, so a pending reload request is cleared.
		mThemeNeedsReload = false;

		header_keyboard_icon = mCurrentInputView.findViewById(R.id.keyboard_icon);
		header_font_icon = mCurrentInputView.findViewById(R.id.font_icon);
		text_lay_dot = mCurrentInputView.findViewById(R.id.text_lay_dot);
		header_sticker_text = mCurrentInputView.findViewById(R.id.sticker_text);
		sticker_text_lay = mCurrentInputView.findViewById(R.id.sticker_text_lay);
		header_voice_icon = mCurrentInputView.findViewById(R.id.btnvoice);
	lay = mLatinIME.getLayoutInflater().inflate(R.layout.test_lay, null);

		// The chosen theme's background (its picture, or its colour) behind the keys.
		Settings.getInstance().getCurrent().mColors.setBackground(mKeyboardView, ColorType.MAIN_BACKGROUND);
		// A custom picture chosen by the user (a drawable resource id in sharedPref) replaces the
		// theme's background behind the keys.
		if (sharedPref.isCustomApplied()){
			mKeyboardView.setBackground(mLatinIME.getDrawable(sharedPref.getResId()));
		}
		// The rows above the keys (header, tools, strip) stand on the keys' background.
		mCurrentInputView.setBackground(sharedPref.isCustomApplied() ? mLatinIME.getDrawable(sharedPref.getResId())
				: new ColorDrawable(Settings.getInstance().getCurrent().mColors.getBackgroundColor()));
		optionMenus = mCurrentInputView.findViewById(R.id.customMenulay);
		contents = mCurrentInputView.findViewById(R.id.contents);
		contents1 = mCurrentInputView.findViewById(R.id.contents1);
		rl_headertext = mCurrentInputView.findViewById(R.id.rl_headertext);

		// The font list is given the keys view; it is hidden until the font button opens it.
		FontAdapter fontHolder = new FontAdapter(KeyboardApplication.getKeyboardAppInstance(), mKeyboardView);
		fontHolder.setAdapterList(Utils.font_theme_list);
		RecyclerView rlFont = mCurrentInputView.findViewById(R.id.font_rec);
		rlFont.setAdapter(fontHolder);
		animted_emoji_icon = mCurrentInputView.findViewById(R.id.animated_emoji_icon);

		ImageView opt = mCurrentInputView.findViewById(R.id.optionOpenBtn);
		HorizontalScrollView all_icon_scroll_view = mCurrentInputView.findViewById(R.id.all_icon_scroll_view);

		// Every header button calls a method here; static wrappers lower in the class give other
		// classes the same entry points.
		header_keyboard_icon.setOnClickListener(this::showKeyboardViewAndHideOptions);

		animted_emoji_icon.setOnClickListener(this::onEmojiOptionActionClicked);

		header_sticker_text.setOnClickListener(this::stickerFromTextClicked);

		// The font button toggles the font list; if the icon row is open it closes first and the
		// options arrow turns back to 0 degrees, so only one of the two rows shows.
		header_font_icon.setOnClickListener(view -> {
			if (SystemClock.elapsedRealtime() - mLastClickTime < 600) {
				return;
			}
			mLastClickTime = SystemClock.elapsedRealtime();
			Animation animation = AnimationUtils.loadAnimation(KeyboardApplication.getKeyboardAppInstance(), R.anim.move_to_right_anim);
			Animation animationLeft = AnimationUtils.loadAnimation(KeyboardApplication.getKeyboardAppInstance(), R.anim.move_to_left_reverse_anim);
			Animation animationRight = AnimationUtils.loadAnimation(KeyboardApplication.getKeyboardAppInstance(), R.anim.move_to_right_reverse_anim);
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

		// The options arrow toggles the icon row and turns to 180 degrees while the row is open;
		// an open font list closes first.
		opt.setOnClickListener(view -> {
			if (SystemClock.elapsedRealtime() - mLastClickTime < 600) {
				return;
			}
			mLastClickTime = SystemClock.elapsedRealtime();
			Animation animationRight = AnimationUtils.loadAnimation(KeyboardApplication.getKeyboardAppInstance(), R.anim.move_to_right_reverse_anim);
			Animation animationLeft = AnimationUtils.loadAnimation(KeyboardApplication.getKeyboardAppInstance(), R.anim.move_to_left_reverse_anim);
			Animation animation = AnimationUtils.loadAnimation(KeyboardApplication.getKeyboardAppInstance(), R.anim.move_to_left_anim);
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

		// The five emoji tab buttons, in the order people, flower, bell, car, symbol; setTabBg
		// matches them by their numeric tags, not by this order.
		btnArray = null;
		btnArray = new ArrayList<>();
		btnArray.add((ImageButton) mCurrentInputView.findViewById(R.id.emojis_tab_1_people));
		btnArray.add((ImageButton) mCurrentInputView.findViewById(R.id.emojis_tab_1_flower));
		btnArray.add((ImageButton) mCurrentInputView.findViewById(R.id.emojis_tab_1_bell));
		btnArray.add((ImageButton) mCurrentInputView.findViewById(R.id.emojis_tab_1_car));
		btnArray.add((ImageButton) mCurrentInputView.findViewById(R.id.emojis_tab_1_symbol));

		// A fixed 42 dp in pixels, 126 px at a density of 3.
		tmpHieght = DpToPx(mLatinIME,42);
		// The keys' height is known only after layout, so it is read in a posted runnable; a
		// height of 0 leaves the last measured value.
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
		// Only the first non-null of the three is handled: when an emoji grid exists it is
		// detached from contents1, and the voice and option panels are left as they are.
		if (emojigrid != null)
			contents1.removeView(emojigrid);
		else if (voiceLayout != null)
			voiceLayout.setVisibility(View.GONE);
		else if (optionMenus != null)
			optionMenus.setVisibility(View.GONE);
		SharedPreferences prefs = DeviceProtectedUtils.
				getSharedPreferences(mLatinIME);
		// The theme number is stored as a string and defaults to "1"; it only selects the tint of
		// the header icons below.
		int i = Integer.parseInt
				(prefs.getString("pref_keyboard_theme_20140509",
						"1"));

		mCurrentInputView.findViewById(R.id.btnEmoji).setOnClickListener(this::showEmojiInputClicked);

		header_animated_emoji_icon = mCurrentInputView.findViewById(R.id.animated_emoji_icon);
		header_theme_icon = mCurrentInputView.findViewById(R.id.btnTheme);
		header_lang = mCurrentInputView.findViewById(R.id.btnLanguage);
		header_emoji = mCurrentInputView.findViewById(R.id.btnEmoji);
		header_clipBoard = mCurrentInputView.findViewById(R.id.btnClipBoard);
		header_setting = mCurrentInputView.findViewById(R.id.btnSetting);
		header_option_icon = mCurrentInputView.findViewById(R.id.optionOpenBtn);

		// MULTIPLY keeps a white tint's icons as drawn and turns a black tint's opaque pixels
		// black; numbers with no case here (18 to 21, or above 27) leave the icons untinted.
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

		// From here on key presses on the new keys view go to the service.
		mKeyboardView.setKeyboardActionListener(mLatinIME);
		return mCurrentInputView;
	}

	public int tmpHieght;

	/**
	 * Needs every header icon to have been found; the same colour is multiplied into each.
	 */
	private void setColorFilterForTheme(@ColorRes int color) {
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
	 * The keys' background for the panels shown in their place: the one set on the keys view (a
	 * custom one), else the theme's colour that MainKeyboardView paints under the keys.
	 */
	private Drawable keysBackground() {
		// Returns the keys view's own Drawable, not a copy, so a panel set with it shares that
		// drawable's state with the keys; setUpTranslatorPanel makes independent copies through
		// getConstantState.
		if (mKeyboardView.getBackground() != null) return mKeyboardView.getBackground();
		return new ColorDrawable(Settings.getInstance().getCurrent().mColors.getBackgroundColor());
	}

	/**
	 * Shows the saved animated emoji in a 4-column grid in place of the keys; with no saved list
	 * only the add icon shows, and it opens the screen where emoji are added.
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

		voiceLayout.setBackground(keysBackground());

		View parentLayout = mLatinIME.getLayoutInflater().inflate(R.layout.animated_emoji_lay, null);
		RecyclerView recyclerView = parentLayout.findViewById(R.id.animated_emoji_rec);
		ImageView addIcon = parentLayout.findViewById(R.id.add_icon);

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
		// optionMenus gets the keys' height before the keys are hidden, so the panel fills exactly
		// their space; the height is the last laid-out one.
		optionMenus.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mKeyboardView.getHeight()));
		optionMenus.setBackgroundDrawable(null);
		optionMenus.setVisibility(View.VISIBLE);
		optionMenus.addView(voiceLayout);
		mKeyboardView.setVisibility(View.GONE);
	}

	/**
	 * Shows the clipboard panel with two tabs: the texts copied this session (the recent tab,
	 * shown first) and the saved shortcuts.
	 */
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

		voiceLayout.setBackground(keysBackground());
		// The same shared list is handed to the adapter and to the tab listener, so both see clips
		// copied while the panel is open.
		ArrayList<String> tempList = getList();
		clipDataAdapter.setAdapterList(tempList);
		shortcutAdapter.setAdapterList(sharedPref.getShortCutList());
		View parentLayout = mLatinIME.getLayoutInflater().inflate(R.layout.my_clipboard_poup, null);
		recent_text_no_found = parentLayout.findViewById(R.id.recent_text_no_found);
		TextView shortcut_text_no_found = parentLayout.findViewById(R.id.shortcut_text_no_found);
		RecyclerView clip_rec = parentLayout.findViewById(R.id.clip_rec);
		RecyclerView shortcut_rec = parentLayout.findViewById(R.id.shortcut_rec);
		TextView recent_text = parentLayout.findViewById(R.id.recent_text);
		TextView shortcut_text = parentLayout.findViewById(R.id.shortcut_text);
		shortcut_text_no_found.setVisibility(View.GONE);

		// The empty notice shows when no text has been copied this session.
		if (tempList.size() == 0)
			recent_text_no_found.setVisibility(View.VISIBLE);
		else
			recent_text_no_found.setVisibility(View.GONE);

		// The recent tab highlights itself, hides the shortcut list and shows the copied texts.
		recent_text.setOnClickListener(view -> onClipTabClickAction(recent_text, shortcut_text, shortcut_text_no_found, tempList, clip_rec, shortcut_rec, view));

		// The shortcut tab does the reverse; its empty notice depends on the saved shortcut list
		// as read at the moment of the tap.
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

	/**
	 * The emoji grid of the drawable-based emoji panel; onCreateInputView detaches an earlier one
	 * from contents1.
	 */
	public GridView emojigrid = null;
	public ArrayList<String> icons = new ArrayList<String>();
	public EmojiAdapter adapter = null;
	/**
	 * Pressed tab backgrounds, indexed by tab number 0 to 4; selector4 holds the unpressed ones in
	 * the same order.
	 */
	private int[] resid4 = {R.drawable.emoji_presedtheme4, R.drawable.flower_presed4, R.drawable.bell_presed4,
			R.drawable.car_presed4, R.drawable.sign_presed4};
	private int[] selector4 = {R.drawable.emoji_unpresedtheme4, R.drawable.flower_unpresed4, R.drawable.bell_unpresed4,
			R.drawable.car_unpresed4, R.drawable.sign_unpresed4};

	/**
	 * Shows the drawable emoji grid in place of the keys, starting on the people tab. Each tab
	 * fills icons with names built from a prefix and a count and passes its category index:
	 * "emoji" 133 (0), "fl" 110 (1), "fg" 120 (2), "tr" 70 (3), "sy" 72 (4).
	 */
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

		voiceLayout.setBackground(keysBackground());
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
		// Builds "emoji1" to "emoji133"; the adapter gets these names and the category index 0.
		for (int i7 = 1; i7 <= 133; i7++) {
			icons.add("emoji" + i7);
		}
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
				// The tapped tab's tag, "1" for the flower tab, picks which tab setTabBg marks as
				// pressed.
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

	/**
	 * Deletes the character before the cursor, removing two chars where one emoji takes two.
	 * Example: after "a", one char goes; after "😀", a surrogate pair, two go; after "❤️", whose
	 * last char is U+FE0F, two go. An empty field throws at charAt(0), and the catch deletes
	 * nothing.
	 */
	public void deleteemoji() {
		try {
			char aa = mLatinIME.getCurrentInputConnection().getTextBeforeCursor(1, 0).charAt(0);
			if (Character.isLetter(aa) || Character.isISOControl(aa)){
				mLatinIME.getCurrentInputConnection().deleteSurroundingText(1, 0);
			}
			else {
				// Anything else is removed as two chars when it is a surrogate pair or a char with its
				// emoji variation selector, else as one char.
				if (aa == '\uFE0F' || Character.isHighSurrogate(mLatinIME.getCurrentInputConnection().getTextBeforeCursor(2,0).charAt(0)))
					mLatinIME.getCurrentInputConnection().deleteSurroundingText(2, 0);
				else
					mLatinIME.getCurrentInputConnection().deleteSurroundingText(1, 0);
			}
		} catch (Exception e) {
			e.toString();
		}
	}

	/**
	 * Opens the animated emoji screen in a new task, as the service has no activity task of its
	 * own, and empties the panel.
	 */
	private void addAnimatedEmojiActivity(View view){
		Intent intent = new Intent(mLatinIME, AnimtedEmoji_Activity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mLatinIME.startActivity(intent);
		optionMenus.removeAllViews();
	}
	/**
	 * The recent tab's action: highlights it, shows the copied texts and toggles the empty notice
	 * by the list's size.
	 */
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
	/**
	 * Opens the screen that asks for the microphone permission.
	 */
	private void onVoiceTabClickAction(View view){
		Intent intent = new Intent(mLatinIME, AudioPermissionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mLatinIME.startActivity(intent);
	}

	/**
	 * Deletes one char before the cursor through the current input connection.
	 */
	private void onKeyboardDeleteActionClicked(View view){
		InputConnection ic = mLatinIME.getCurrentInputConnection();
		ic.deleteSurroundingText(1, 0);
	}

	/**
	 * Shows the emoji button again, then puts the animated emoji panel in place of the keys.
	 */
	private void onEmojiOptionActionClicked(View view){
		mCurrentInputView.findViewById(R.id.btnEmoji).setVisibility(View.VISIBLE);
		addAnimatedEmojiLayout();

	}

	/**
	 * Draws the view from its top-left corner into a 512 by 512 bitmap that starts transparent;
	 * anything past 512 px is cut off.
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
	 * Turns the previewed text into a sticker and replaces the field's text with it. The popup is
	 * shown invisible so the large styled text gets laid out; the drawing, saving and sending run
	 * in a later message on this thread. The popup is dismissed whether or not that step fails.
	 */
	private void stickerFromTextClicked(View view){
		if (SystemClock.elapsedRealtime() - mLastClickTime < 800) {
			return;
		}
		mLastClickTime = SystemClock.elapsedRealtime();
		LayoutInflater layoutInflater = (LayoutInflater) mThemeContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.popup_text, null, false);
		final MagicTextView magicTextView = popupView.findViewById(R.id.pop_sticker_text);
		magicTextView.setText(header_sticker_text.getText().toString());
		magicTextView.setTextColor(mThemeContext.getResources().getColor(colorThemeList.get(random_no_color).getTextColor()));
		// The popup uses larger shadows and stroke than the header preview (5 and 10 against 1),
		// with the same style indices.
		magicTextView.addInnerShadow(5, 5, 5, mThemeContext.getResources().getColor(colorThemeList.get(random_no_color).getInner_shadow()));
		magicTextView.addOuterShadow(10, 10, 10, mThemeContext.getResources().getColor(colorThemeList.get(random_no_color).getOuter_shadow()));
		magicTextView.setStroke(5, mThemeContext.getResources().getColor(colorThemeList.get(random_no_color).getStroke_color()));
		magicTextView.setTypeface(ResourcesCompat.getFont(mThemeContext,Utils.fontStyleList[random_no_font]));

		PopupWindow pw = new PopupWindow(popupView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
		pw.showAtLocation(header_sticker_text, Gravity.CENTER, 0, 0);
		popupView.setVisibility(View.INVISIBLE);
		new Handler().post(new Runnable() {
			@Override
			public void run() {

				try {

					storeImage(mThemeContext,getBitmapFromView(magicTextView));
					try {
						mLatinIME.sendWaStiker(mThemeContext.getExternalFilesDir("Temp").getPath() + "/text_sticker.webp");
					} catch (Exception ignored) {

					}

					// Example: field "hello", cursor at the end: 5 chars before, 0 after, so
					// deleteSurroundingText(5, 0) empties the field once the sticker has been
					// sent.
					CharSequence string = mLatinIME.getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0).text;
					CharSequence charSequenceBefore = mLatinIME.getCurrentInputConnection().getTextBeforeCursor(string.length(), 0);

					// get text after cursor
					CharSequence charSequenceAfter = mLatinIME.getCurrentInputConnection().getTextAfterCursor(string.length(), 0);

					mLatinIME.getCurrentInputConnection().deleteSurroundingText(charSequenceBefore.length(), charSequenceAfter.length());
					// A new style is drawn for the next text, and the preview hides until the user
					// types again.
					Random random = new Random();
					random_no_font = random.nextInt(Utils.fontStyleList.length);
					random_no_color = random.nextInt(colorThemeList.size());
					sticker_text_lay.setVisibility(View.GONE);

				} catch (Exception e) {
					e.printStackTrace();
				}
				pw.dismiss();
			}
		});

	}
	/**
	 * Writes the bitmap as WebP at quality 100 to the fixed path Temp/text_sticker.webp, replacing
	 * the previous file; an IOException leaves whatever file was there.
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
	 * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE so the media scanner indexes the file at that
	 * path.
	 */
	public void scanMedia(Context context,String mImagePath){
		File file = new File(mImagePath);
		Uri uri = Uri.fromFile(file);
		Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
		context.sendBroadcast(scanFileIntent);
	}
	/**
	 * Opens the theme screen in a new task.
	 */
	private void onThemeActionClicked(View view){
		Intent intent = new Intent(mLatinIME, ThemeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("fnt", 111);
		mLatinIME.startActivity(intent);
	}

	/**
	 * Opens the language screen in a new task and empties the option panel.
	 */
	private void actionKeyboardLanguageActivity(View view){
		Intent intent = new Intent(mLatinIME, KeyboardLanguageActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("fnt", 111);
		mLatinIME.startActivity(intent);
		optionMenus.removeAllViews();
	}

	/**
	 * The container of the tool panel now in optionMenus; every panel makes a new one, and
	 * setMainKeyboardFrame and showKeyboardViewAndHideOptions check its visibility.
	 */
	public LinearLayout voiceLayout = null;

	private void onVoiceInputClicked(final View view){
		addVoiceInput();
	}

	/**
	 * Shows the voice panel in place of the keys: the mic toggle starts and stops a new
	 * SpeechRecognizer whose results this class commits, ABC returns to the keys, and delete
	 * removes text. Without the microphone permission, the part that asks for it shows instead of
	 * the mic.
	 */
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

		voiceLayout.setBackground(keysBackground());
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
				// Empties and hides the voice panel, then shows the keys again.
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

		// A long press starts a loop that deletes one char every DELAY ms while the button stays
		// pressed; held for one second that is about 10 chars. Returning true keeps the short
		// click from firing as well.
		btn_voicedelete.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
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
		// Destroys the earlier recognizer so only one stays bound to this listener.
		if (speech != null)
			speech.destroy();
		speech = SpeechRecognizer.createSpeechRecognizer(mLatinIME);
		speech.setRecognitionListener(this);

		// English is the preferred language, the web-search model is used and at most 3 candidates
		// are asked for.
		final Intent recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "en");
		recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
				mLatinIME.getPackageName());
		recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
		recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3);
		toggleButton.setBackgroundResource(R.drawable.speakpressxml);
		// Checking starts listening and unchecking stops it; LatinIME.recordflg is false while
		// listening and true after.
		toggleButton.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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

	/**
	 * The recognizer callbacks below that take no action leave the panel unchanged, errors
	 * included.
	 */
	@Override
	public void onBufferReceived(byte[] buffer) {
	}

	@Override
	public void onError(int error) {
	}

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

	/**
	 * Commits the first candidate at the cursor and resets the label, the mic's background and the
	 * progress bar; with no candidate an empty string is committed.
	 */
	@Override
	public void onPartialResults(Bundle bundle) {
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
	 * Same handling as the partial results: the first candidate is committed and the panel returns
	 * to its idle look.
	 */
	@Override
	public void onResults(Bundle bundle) {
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
	 * Marks the tab whose tag equals aa as pressed and gives the others their unpressed art.
	 * Example: aa = 2 gives the button tagged "2" resid4[2], and the button tagged "4" gets
	 * selector4[4]. Tags must be "0" to "4"; a non-numeric tag is caught.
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

	/**
	 * Shows the menu popup in place of the keys; its rate button opens the store app for this
	 * package, and if no app handles that intent it opens the store's web page instead.
	 */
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
		// Hides the keys only when they are visible, then fills optionMenus with the menu at the
		// keys' height.
		if (mKeyboardView.getVisibility() == View.VISIBLE) {
			mKeyboardView.setVisibility(View.GONE);
		}
		optionMenus.setVisibility(View.VISIBLE);
		optionMenus.removeAllViews();
		optionMenus.setGravity(Gravity.CENTER);
		optionMenus.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mKeyboardView.getHeight()));
		optionMenus.addView(view);
	}

	/**
	 * The keys view's last measured height, set in onCreateInputView's posted runnable; 0 until
	 * the first layout.
	 */
	public int keyBoardHeight = 0;

	/**
	 * The clipboard panel has to be built first, because addClipboardHistory looks for its lists
	 * in voiceLayout.
	 */
	private void addClipboardLayoutClicked(View view){
		addClipBoradLayout();
		addClipboardHistory();
	}

	/**
	 * Hides the tapped emoji button itself and shows the animated emoji icon, then shows the emoji
	 * grid.
	 */
	private void showEmojiInputClicked(View view){

		view.setVisibility(View.GONE);
		animted_emoji_icon.setVisibility(View.VISIBLE);
		addEmojiInput();
	}
	/**
	 * Clearing the context first makes the update below always return true, so once a keys view
	 * exists the whole input view is rebuilt and handed to the service; before that only the
	 * context is renewed.
	 */
	public void updateKeyboardTheme(final int uiMode) {
		mThemeContext = null;
		final KeyboardTheme keyboardTheme = KeyboardTheme.getKeyboardTheme(mLatinIME);
		if (updateKeyboardThemeAndContextThemeWrapper(
				mLatinIME, keyboardTheme, uiMode) && mKeyboardView != null) {
			final View inputView = onCreateInputView(uiMode);
			mLatinIME.setInputView(inputView);
		}
	}

	/**
	 * Makes a new theme context when none exists, the theme differs or the UI mode differs, tells
	 * KeyboardLayoutSet the theme changed, and returns true; otherwise returns false and keeps the
	 * current context.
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
	 * Brings the keys back and hides any panel; the emoji and animated emoji buttons show again
	 * and the keyboard icon hides.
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

	/**
	 * Opens the settings screen in a new task and empties the option panel.
	 */
	private void startSettingActivity(View view){
		Intent intent = new Intent(mLatinIME, SettingActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("fnt", 111);
		mLatinIME.startActivity(intent);
		optionMenus.removeAllViews();
	}


	public KeyboardWrapperView mKeyboardViewWrapper;
	public SuggestionStripView mSuggestionStripView;
	/**
	 * Last time the menu was used, kept for other classes; nothing here reads it.
	 */
	public long lastClickMenu = 0;
	private RelativeLayout mResizePanel;
	private View mResizeOverlay;
	/**
	 * Set by setThemeNeedsReload and cleared by onCreateInputView.
	 */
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
		// Also when a theme screen saved another theme number meanwhile.
		return mThemeNeedsReload || (mKeyboardTheme != null
				&& !KeyboardTheme.getKeyboardTheme(mLatinIME).equals(mKeyboardTheme));
	}

	// Implements {@link KeyboardState.SwitchActions}.
	@Override
	public void setOneHandedModeEnabled(final boolean enabled) {
		// commit writes the preference before returning, and the layout is then rebuilt for the
		// current field.
		DeviceProtectedUtils.getSharedPreferences(mLatinIME).edit()
				.putBoolean(Settings.PREF_ONE_HANDED_MODE, enabled).commit();
		reloadKeyboard();
	}

	/** One-handed mode with the keys on the given side (Gravity.LEFT or Gravity.RIGHT). */
	public void switchOneHandedMode(final int gravity) {
		// Stores the side and rebuilds the layout the same way as setOneHandedModeEnabled.
		DeviceProtectedUtils.getSharedPreferences(mLatinIME).edit()
				.putInt(Settings.PREF_ONE_HANDED_GRAVITY, gravity).commit();
		reloadKeyboard();
	}

	/**
	 * Without a keys view there is nothing to rebuild; the layout is built at the next
	 * onCreateInputView and loadKeyboard.
	 */
	private void reloadKeyboard() {
		if (mKeyboardView == null) return;
		loadKeyboard(mLatinIME.getCurrentInputEditorInfo(), Settings.getInstance().getCurrent(),
				mLatinIME.getCurrentAutoCapsState(), mLatinIME.getCurrentRecapitalizeState());
	}

	/** Shows the keys and hides the panel shown in their place, if any. */
	public void showMainKeybaordView(final boolean show) {
		// With false, only the keys hide; an open panel stays as it is.
		if (show) {
			showKeyboardViewAndHideOptions(mKeyboardView);
		} else if (mKeyboardView != null) {
			mKeyboardView.setVisibility(View.GONE);
		}
	}

	/**
	 * These static accessors give classes that are handed a switcher its private views and state.
	 */
	public static Context getContext(final KeyboardSwitcher switcher) {
		return switcher.mThemeContext;
	}

	public static RelativeLayout getResizePanel(final KeyboardSwitcher switcher) {
		return switcher.mResizePanel;
	}

	/**
	 * Returns the resize panel itself, the same view as getResizePanel.
	 */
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

	/**
	 * Drops the reference without cancelling; stopResizeHint also cancels and resets the panel.
	 */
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
		// Changes only a GradientDrawable background's stroke, 6 sdp wide; any other background is
		// left as it is.
		if (panel.getBackground() instanceof android.graphics.drawable.GradientDrawable) {
			((android.graphics.drawable.GradientDrawable) panel.getBackground()).setStroke(
					ResourceUtils.getSDPSize(panel.getContext(), 6),
					isLimit ? android.graphics.Color.parseColor("#40FF3B30")
							: android.graphics.Color.parseColor("#40007AFF"));
		}
	}

	/** Replaces the panel's content with the given layout. */
	public static void inflatePanelLayout(final android.view.ViewGroup panel, final int layoutId) {
		// The old content is removed, and the new layout is attached to the panel as its child.
		panel.removeAllViews();
		LayoutInflater.from(panel.getContext()).inflate(layoutId, panel, true);
	}

	// Entry points of the click listeners that take the switcher as their target.

	public static void showAnimatedEmojiPanel(final KeyboardSwitcher switcher, final View view) {
		// Static entry points that run the private click actions for a given switcher.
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

	/**
	 * Runs the recent tab's action with the views and list a clipboard panel handed over.
	 */
	public static void onTabClick(final KeyboardSwitcher switcher, final TextView recentTab,
			final TextView favTab, final TextView textView, final ArrayList arrayList,
			final RecyclerView rvRecent, final RecyclerView rvFav, final View view) {
		switcher.onClipTabClickAction(recentTab, favTab, textView, arrayList, rvRecent, rvFav, view);
	}

	// ==== AI writer panel ====

	/** The option whose answer the panel shows (KeyboardSwitcher$4 renders its cards); null before the first. */
	public AIChatHelper.CHAT_OPTIONS currentOption;
	/** The field's text sent with currentOption; FixGrammar's card marks the words changed from it. */
	public String currentPrompt;
	/**
	 * The frame's container for the AI panel, found again on each input view.
	 */
	private ViewGroup aiContainer;
	private LayoutChatWithAiBinding aiBinding;
	/**
	 * The helper of the latest request; startAiRequest closes it and makes a new one for each
	 * request.
	 */
	private AIChatHelper aiChatHelper;
	/**
	 * Makes a new KeyboardSwitcher$4 callback bound to the panel's views, one for each helper.
	 */
	private Supplier<AIChatHelper.AIChatCallback> aiNewCallback;
	private AIChatAnimator.GeneratingLoop aiGeneratingLoop;
	/**
	 * Shared with the callbacks, so the usage counter and the helpers see the same daily-limit
	 * flag.
	 */
	private final AtomicBoolean aiLimitReached = new AtomicBoolean(false);
	/** The error on show is the no-internet one, whose action opens the network settings (else it asks again). */
	private boolean aiErrorOpensSettings;

	/** The frame's AI button opens (and closes) the AI writer panel in ai_chat_layout, in place of the keys. */
	private void setUpAiPanel() {
		// Closes the helper of the previous input view; the binding is dropped so the panel is
		// inflated into the new container the first time it opens.
		if (aiChatHelper != null) {
			aiChatHelper.close();
		}
		aiChatHelper = null;
		aiBinding = null;
		aiContainer = mCurrentInputView.findViewById(R.id.ai_chat_layout);
		aiContainer.setVisibility(View.GONE);
		// The AI button toggles the panel; each opening starts from the main option chips, even
		// when an answer was shown before.
		mCurrentInputView.findViewById(R.id.imgTopAI).setOnClickListener(view -> {
			mLatinIME.playHapticAndSound(view);
			if (aiContainer.getVisibility() == View.VISIBLE) {
				closeAiPanel();
				return;
			}
			if (aiBinding == null) {
				inflateAiPanel();
			}
			showAiOptions(aiMainOptions());
			// As the other panels: at least the keys' height, on their background.
			aiContainer.setMinimumHeight(mKeyboardView.getHeight());
			aiContainer.setBackground(keysBackground());
			aiContainer.setVisibility(View.VISIBLE);
			mKeyboardView.setVisibility(View.GONE);
		});
	}

	/**
	 * Cancels the message being generated, stops the waiting animation and shows the keys again;
	 * the panel keeps its content for the next opening.
	 */
	private void closeAiPanel() {
		if (aiChatHelper != null) {
			aiChatHelper.cancelCurrentMessage();
		}
		if (aiGeneratingLoop != null) {
			aiGeneratingLoop.stop();
		}
		aiContainer.setVisibility(View.GONE);
		mKeyboardView.setVisibility(View.VISIBLE);
	}

	/** Builds the panel once per input view; KeyboardSwitcher$4 callbacks render the answers into it. */
	private void inflateAiPanel() {
		// Inflates the panel into aiContainer, builds the lambdas the callbacks use to switch the
		// panel's states, makes the first helper to read the remaining daily count, and wires the
		// error, premium and back buttons.
		final LayoutChatWithAiBinding b =
				LayoutChatWithAiBinding.inflate(
						LayoutInflater.from(mThemeContext), aiContainer, true);
		aiBinding = b;
		aiGeneratingLoop = new AIChatAnimator.GeneratingLoop(
				b.lottieGeneratingStars, b.lottieSkeleton).withBackground(b.lottieGeneratingTextBG);
		b.subOptionRecyclerView.setLayoutManager(new LinearLayoutManager(
				mLatinIME, LinearLayoutManager.HORIZONTAL, false));

		// The answer's cards replace the waiting state; only Rephrase's cards are paged.
		final Consumer<Boolean> showResultList = paged -> {
			showAiState(b.layoutMultiResponse);
			b.layoutPagination.setVisibility(paged ? View.VISIBLE : View.GONE);
			b.layoutBottomBar.setVisibility(View.GONE);
		};
		// ChangeTone's tone chips, or a translation's way back to the languages.
		final Consumer<Boolean> showBottomBar = translation -> {
			b.layoutBottomBar.setVisibility(View.VISIBLE);
			b.btnBackToLanguages.setVisibility(translation ? View.VISIBLE : View.GONE);
			b.subOptionBottomRecyclerView.setVisibility(translation ? View.GONE : View.VISIBLE);
		};
		// Reads the count at call time: with 3 messages left it gives "3/" followed by the daily
		// limit.
		final Supplier<String> usageText = () -> aiChatHelper.getRemainingMessages() + "/"
				+ AIChatHelper.DAILY_MESSAGE_LIMIT;
		final Consumer<Integer> renderUsage = remaining -> {
			b.tvGeneratingCurrentUsage.setText(String.valueOf(remaining));
			b.tvGeneratingDailyLimit.setText("/" + AIChatHelper.DAILY_MESSAGE_LIMIT);
			// The count turns to one colour once the limit is reached and shows another before
			// that.
			b.tvGeneratingCurrentUsage.setTextColor(aiLimitReached.get() ? 0xFFFF3B30 : 0xFF202020);
		};
		final Runnable handleLimitReached = () -> showAiState(b.layoutErrorLimit);
		final Runnable showError = () -> {
			// The callback writes the error's action text before running this; when that text is
			// the go-to-settings string the action button opens network settings, and otherwise it
			// repeats the request.
			aiErrorOpensSettings = getString(R.string.go_to_setting).contentEquals(b.tvErrorAction.getText());
			b.lottieError.setVisibility(aiErrorOpensSettings ? View.VISIBLE : View.GONE);
			b.lottieErrorFailed.setVisibility(aiErrorOpensSettings ? View.GONE : View.VISIBLE);
			showAiState(b.layoutErrorResponse);
		};
		final AIMultiResponseAdapter.OnAIMultiResponseActionListener multiListener =
				new AIMultiResponseAdapter.OnAIMultiResponseActionListener() {
			@Override
			public void onCopyClicked(String text) {
				final ClipboardManager clipboard = (ClipboardManager) mLatinIME.getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setPrimaryClip(ClipData.newPlainText("AI", text));
			}

			@Override
			public void onApplyClicked(String text) {
				applyAiText(text);
			}

			@Override
			public void onRegenerateClicked() {
				startAiRequest(currentOption);
			}
		};
		// Each request gets its own helper and callback (startAiRequest).
		aiNewCallback = () -> new KeyboardSwitcher$4(this, showResultList,
				b.recyclerviewAIMultiResponse, usageText, multiListener, b.subOptionBottomRecyclerView, showBottomBar,
				b.tvPaginationCount, b.layoutPageIndicator, b.btnNextCard, handleLimitReached, b.lottieError,
				b.tvErrorTitle, b.tvErrorDescription, b.tvErrorAction, b.lottieErrorFailed, showError,
				aiLimitReached, renderUsage);
		// Example: 0 remaining sets the limit flag, and 1 or more clears it.
		aiChatHelper = new AIChatHelper(mLatinIME, aiNewCallback.get());
		final int remaining = aiChatHelper.getRemainingMessages();
		aiLimitReached.set(remaining <= 0);
		renderUsage.accept(remaining);

		// The action button either opens the wireless settings or sends the last option again;
		// with no request made yet, startAiRequest ignores the null option.
		b.btnErrorAction.setOnClickListener(view -> {
			if (aiErrorOpensSettings) {
				mLatinIME.startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			} else {
				startAiRequest(currentOption);
			}
		});
		b.btnGetPremium.setOnClickListener(view -> mLatinIME.startActivity(new Intent(mLatinIME,
				PremiumActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
		// From a translation's cards, back to the language chips without a state on show.
		b.btnBackToLanguages.setOnClickListener(view -> {
			showAiState(null);
			showAiOptions(aiLanguageOptions());
		});
		showAiState(null);
	}

	/** Shows one of the panel's states (waiting, cards, error, daily limit), or none (just the chips). */
	private void showAiState(View state) {
		// Makes exactly the given state visible and the other three gone; null hides all four and
		// leaves just the chips. The waiting animation runs only while the waiting state shows.
		final LayoutChatWithAiBinding b = aiBinding;
		AIChatAnimator.beginCrossfade(b.layoutContent, state);
		for (View view : new View[] {b.layoutGeneratingText, b.layoutMultiResponse, b.layoutErrorResponse, b.layoutErrorLimit}) {
			view.setVisibility(view == state ? View.VISIBLE : View.GONE);
		}
		if (state == b.layoutGeneratingText) {
			aiGeneratingLoop.start();
		} else {
			aiGeneratingLoop.stop();
		}
	}

	/**
	 * A chip either sends its option or, for TranslateText, replaces the chips with the languages;
	 * a language chip then sends its own option.
	 */
	private void showAiOptions(ArrayList<AISubOptionModel> options) {
		aiBinding.subOptionRecyclerView.setAdapter(new ChatOptionAdapter(
				options, option -> {
					if (option == AIChatHelper.CHAT_OPTIONS.TranslateText) {
						showAiOptions(aiLanguageOptions());
					} else {
						startAiRequest(option);
					}
				}));
	}

	/**
	 * The seven main chips in a fixed order, each with its label and icon.
	 */
	private ArrayList<AISubOptionModel> aiMainOptions() {
		final ArrayList<AISubOptionModel> options = new ArrayList<>();
		for (AIChatHelper.CHAT_OPTIONS option : new AIChatHelper.CHAT_OPTIONS[] {
				AIChatHelper.CHAT_OPTIONS.AskAI,
				AIChatHelper.CHAT_OPTIONS.FixGrammar,
				AIChatHelper.CHAT_OPTIONS.Rephrase,
				AIChatHelper.CHAT_OPTIONS.ChangeTone,
				AIChatHelper.CHAT_OPTIONS.WriteReply,
				AIChatHelper.CHAT_OPTIONS.ExpandMessage,
				AIChatHelper.CHAT_OPTIONS.TranslateText}) {
			options.add(new AISubOptionModel(aiOptionName(option), getOptionIcon(this, option), option));
		}
		return options;
	}

	/**
	 * One chip for each enum value between English and Korean, labelled with the constant's name.
	 */
	private ArrayList<AISubOptionModel> aiLanguageOptions() {
		final ArrayList<AISubOptionModel> options = new ArrayList<>();
		for (AIChatHelper.CHAT_OPTIONS option : AIChatHelper.CHAT_OPTIONS.values()) {
			if (isTranslateOption(option)) {
				options.add(new AISubOptionModel(option.name(), R.drawable.option_translate, option));
			}
		}
		return options;
	}

	/**
	 * 0 marks an option without a label string; getOptionTitle then uses the constant's name.
	 */
	private static int aiOptionName(AIChatHelper.CHAT_OPTIONS option) {
		switch (option) {
			case AskAI: return R.string.ask_ai;
			case FixGrammar: return R.string.ai_option_fix_grammar;
			case Rephrase: return R.string.ai_option_rephrase;
			case ChangeTone: return R.string.ai_option_change_tone;
			case WriteReply: return R.string.ai_option_write_reply;
			case ExpandMessage: return R.string.ai_option_expand;
			case TranslateText: return R.string.ai_option_translate;
			default: return 0;
		}
	}

	/** Sends the field's text with the option; the panel waits for KeyboardSwitcher$4's answer. */
	private void startAiRequest(AIChatHelper.CHAT_OPTIONS option) {
		// A null option, as before the first request, is ignored. Otherwise it records the option
		// and the field's text for the callbacks, clears the old cards, shows the waiting state,
		// and only then replaces the helper, so an answer still coming for the last request is
		// dropped with the old helper.
		if (option == null) {
			return;
		}
		currentOption = option;
		currentPrompt = aiFieldText();
		final LayoutChatWithAiBinding b = aiBinding;
		// A streamed answer starts its own card instead of growing the last answer's.
		b.recyclerviewAIMultiResponse.setAdapter(null);
		b.tvGeneratingHeaderTitle.setText(getOptionTitle(this, option));
		b.ivGeneratingHeaderIcon.setImageResource(getOptionIcon(this, option));
		showAiState(b.layoutGeneratingText);
		// The last request's answer, if still coming, is dropped with its helper.
		aiChatHelper.close();
		aiChatHelper = new AIChatHelper(mLatinIME, aiNewCallback.get());
		aiChatHelper.sendMessage(currentPrompt, option);
	}

	/**
	 * The field's whole text, or "" when there is no connection or no extracted text.
	 */
	private String aiFieldText() {
		final InputConnection ic = mLatinIME.getCurrentInputConnection();
		final ExtractedText extracted = ic == null ? null : ic.getExtractedText(new ExtractedTextRequest(), 0);
		return extracted == null || extracted.text == null ? "" : extracted.text.toString();
	}

	/** An answer applied takes the place of the field's text (the prompt it was written from). */
	private void applyAiText(String text) {
		// Selecting the whole field makes onTextInput replace it; when the text cannot be read,
		// the answer goes in at the cursor instead. The panel then closes.
		final InputConnection ic = mLatinIME.getCurrentInputConnection();
		if (ic == null) {
			return;
		}
		final ExtractedText extracted = ic.getExtractedText(new ExtractedTextRequest(), 0);
		if (extracted != null && extracted.text != null) {
			ic.setSelection(0, extracted.text.length());
		}
		mLatinIME.onTextInput(text);
		closeAiPanel();
	}

	public String getString(int resId) {
		return mLatinIME.getString(resId);
	}

	/** Answers parsed as a whole (JSON lists, tone sets, translations) are shown only once complete. */
	public static boolean isNonStreamingOption(KeyboardSwitcher switcher,
			AIChatHelper.CHAT_OPTIONS option) {
		// Rephrase, ChangeTone and every language are parsed whole, so their cards wait for the
		// complete answer.
		return option == AIChatHelper.CHAT_OPTIONS.Rephrase
				|| option == AIChatHelper.CHAT_OPTIONS.ChangeTone
				|| isTranslateOption(option);
	}

	/** The answer cards page sideways, one card snapped at a time; listeners of earlier answers are dropped. */
	public static LinearLayoutManager attachLayoutManager(KeyboardSwitcher switcher, RecyclerView recyclerView) {
		// Clears earlier listeners first, because PagerSnapHelper throws IllegalStateException
		// when an OnFlingListener is already set on the list.
		final LinearLayoutManager layoutManager = new LinearLayoutManager(
				switcher.mLatinIME, LinearLayoutManager.HORIZONTAL, false);
		recyclerView.clearOnScrollListeners();
		recyclerView.setOnFlingListener(null);
		recyclerView.setLayoutManager(layoutManager);
		new PagerSnapHelper().attachToRecyclerView(recyclerView);
		return layoutManager;
	}

	/** A card's heading: "TONE: Happy", "TRANSLATE: German", else the option's name ("FIX GRAMMAR"). */
	public static CharSequence getOptionTitle(KeyboardSwitcher switcher,
			AIChatHelper.CHAT_OPTIONS option) {
		// Tones and languages show their constant's name; other options show their label in upper
		// case, using Locale.ROOT so the device language does not change the letters.
		if (isToneOption(switcher, option)) {
			return "TONE: " + option.name();
		}
		if (isTranslateOption(option)) {
			return "TRANSLATE: " + option.name();
		}
		final int name = aiOptionName(option);
		return name == 0 ? option.name() : switcher.getString(name).toUpperCase(Locale.ROOT);
	}

	/**
	 * Checked in order: FixGrammar, Rephrase, any tone, any language, then the ask-AI icon for the
	 * rest.
	 */
	public static int getOptionIcon(KeyboardSwitcher switcher,
			AIChatHelper.CHAT_OPTIONS option) {
		if (option == AIChatHelper.CHAT_OPTIONS.FixGrammar) {
			return R.drawable.option_fix_grammer;
		}
		if (option == AIChatHelper.CHAT_OPTIONS.Rephrase) {
			return R.drawable.option_rephrase;
		}
		if (option == AIChatHelper.CHAT_OPTIONS.ChangeTone || isToneOption(switcher, option)) {
			return getToneIcon(option);
		}
		if (option == AIChatHelper.CHAT_OPTIONS.TranslateText || isTranslateOption(option)) {
			return R.drawable.option_translate;
		}
		return R.drawable.i_ask_ai;
	}

	/**
	 * Every tone shares one icon; the parameter does not change the result.
	 */
	public static int getToneIcon(AIChatHelper.CHAT_OPTIONS tone) {
		return R.drawable.option_tone_changer;
	}

	/** ChangeTone's answer: a JSON object from tone name to text (keys in the answer's order); empty if none. */
	public static LinkedHashMap<String, String> parseToneResponses(KeyboardSwitcher switcher, String response) {
		// Takes the text from the first '{' to the last '}', so prose or a code fence around the
		// object is ignored. Example: "Here:\n{\"Happy\":\"Hi!\"}" gives {Happy=Hi!}. Null values
		// are skipped, a non-string value is turned into its string form, and malformed JSON gives
		// an empty map.
		final LinkedHashMap<String, String> tones = new LinkedHashMap<>();
		final int start = response == null ? -1 : response.indexOf('{');
		final int end = response == null ? -1 : response.lastIndexOf('}');
		if (start < 0 || end <= start) {
			return tones;
		}
		try {
			final org.json.JSONObject json = new org.json.JSONObject(response.substring(start, end + 1));
			for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
				final String key = keys.next();
				final Object value = json.opt(key);
				if (value != null && value != org.json.JSONObject.NULL) {
					tones.put(key, String.valueOf(value));
				}
			}
		} catch (org.json.JSONException e) {
			tones.clear();
		}
		return tones;
	}

	/** The tone option a key of ChangeTone's answer names ("happy" is Happy); null for any other key. */
	public static AIChatHelper.CHAT_OPTIONS toneFromKey(String key) {
		// Trims the key and ignores case, and only tone constants can match: " HAPPY " gives
		// Happy, while a language's name gives null.
		for (AIChatHelper.CHAT_OPTIONS option : AIChatHelper.CHAT_OPTIONS.values()) {
			if (key != null && isToneOption(null, option) && option.name().equalsIgnoreCase(key.trim())) {
				return option;
			}
		}
		return null;
	}

	/** The languages, English to Korean, each a translation option of its own. */
	public static boolean isTranslateOption(AIChatHelper.CHAT_OPTIONS option) {
		// Relies on the enum's declaration order: the languages must stay together between English
		// and Korean, or they will be counted wrongly.
		return option != null
				&& option.ordinal() >= AIChatHelper.CHAT_OPTIONS.English.ordinal()
				&& option.ordinal() <= AIChatHelper.CHAT_OPTIONS.Korean.ordinal();
	}

	/** The translated text of an answer: without a code fence, a "Translation:" label or surrounding quotes. */
	public static String extractTranslation(KeyboardSwitcher switcher, String response) {
		// Example: "```\nHola\n```" gives "Hola", and "Translation: \"Hola\"" also gives "Hola". A
		// fence is removed only when a line break follows the opening and a closing fence comes
		// after it; the label match ignores case and also takes "Translated text:".
		if (response == null) {
			return "";
		}
		String text = response.trim();
		if (text.startsWith("```") && text.indexOf('\n') > 0 && text.lastIndexOf("```") > text.indexOf('\n')) {
			text = text.substring(text.indexOf('\n') + 1, text.lastIndexOf("```")).trim();
		}
		text = text.replaceFirst("(?i)^translat(ion|ed text)\\s*:\\s*", "");
		if (text.length() > 1 && text.startsWith("\"") && text.endsWith("\"")) {
			text = text.substring(1, text.length() - 1);
		}
		return text.trim();
	}

	/** The single tones, Friendly to Sarcastic. */
	public static boolean isToneOption(KeyboardSwitcher switcher,
			AIChatHelper.CHAT_OPTIONS option) {
		// Like the languages, the tones must stay together between Friendly and Sarcastic in the
		// enum.
		return option != null
				&& option.ordinal() >= AIChatHelper.CHAT_OPTIONS.Friendly.ordinal()
				&& option.ordinal() <= AIChatHelper.CHAT_OPTIONS.Sarcastic.ordinal();
	}

	/** The adapter position of the card whose middle is nearest the list's middle; NO_POSITION if none shows. */
	public static int findCenteredPosition(KeyboardSwitcher switcher, LinearLayoutManager layoutManager) {
		// Example: a list 1000 px wide has its middle at 500; a card from 0 to 800 (middle 400,
		// distance 100) wins over one from 800 to 1600 (distance 700). On a tie the earlier child
		// stays, since the test is strictly less.
		final boolean horizontal = layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL;
		final int middle = (horizontal ? layoutManager.getWidth() : layoutManager.getHeight()) / 2;
		int best = RecyclerView.NO_POSITION;
		int bestDistance = Integer.MAX_VALUE;
		for (int i = 0; i < layoutManager.getChildCount(); i++) {
			final View child = layoutManager.getChildAt(i);
			final int childMiddle = horizontal
					? (layoutManager.getDecoratedLeft(child) + layoutManager.getDecoratedRight(child)) / 2
					: (layoutManager.getDecoratedTop(child) + layoutManager.getDecoratedBottom(child)) / 2;
			if (Math.abs(childMiddle - middle) < bestDistance) {
				bestDistance = Math.abs(childMiddle - middle);
				best = layoutManager.getPosition(child);
			}
		}
		return best;
	}

	// ==== end of AI writer panel ====


	// ==== translator panel ====

	/** The translator strip (in the suggestion strip's translator wrapper) while it is open, else null. */
	private StripPanelTranslatorBinding mTranslatorBinding;
	/** The translator's own field's connection: the keys type there while the translator is open. */
	private InputConnection mTranslatorInputConnection;
	/**
	 * Created when the translator opens and destroyed when it closes; null in between.
	 */
	private TranslationHelper mTranslationHelper;

	/** Where LatinIME types while the translator is open; null when the keys type into the editor. */
	public InputConnection getTranslatorInputConnection() {
		// LatinIME reads this to send typing to the translator's field instead of the editor.
		return mTranslatorInputConnection;
	}

	/** The translator button stands in the all-tools panel of the frame, which the strip's allTool opens. */
	private void setUpTranslatorPanel() {
		// A translator left open on an earlier input view is closed with it.
		closeTranslator();
		// A translator left open from an earlier input view is closed first. The all-tools panel
		// is then inflated into optionAllTools, hidden, and toggled by the strip's allTool button.
		final ViewGroup allTools = mCurrentInputView.findViewById(R.id.optionAllTools);
		LayoutInflater.from(mThemeContext).inflate(R.layout.keyboard_panel_all_tools, allTools, true);
		// Over the keys, on copies of the rows' and the keys' backgrounds (as the keys stand on them).
		allTools.setBackground(new LayerDrawable(new Drawable[] {
				mCurrentInputView.getBackground().getConstantState().newDrawable(),
				keysBackground().getConstantState().newDrawable()}));
		allTools.setVisibility(View.GONE);
		// The allTool button only toggles the tools; each tool closes them itself, through
		// onAllToolsClick.
		mCurrentInputView.findViewById(R.id.allTool).setOnClickListener(view -> allTools.setVisibility(
				allTools.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
		// The strip's top menu opens what the header's and the tools' buttons of those names open.
		mCurrentInputView.findViewById(R.id.btnTopTheme).setOnClickListener(this::onThemeActionClicked);
		mCurrentInputView.findViewById(R.id.btnTopClipboard).setOnClickListener(this::addClipboardLayoutClicked);
		mCurrentInputView.findViewById(R.id.btnTopSticker).setOnClickListener(this::addStickerLayout);
		mCurrentInputView.findViewById(R.id.btnTopSetting).setOnClickListener(this::startSettingActivity);
		// Each tool opens its panel or screen as its own button does, and the tools close.
		onAllToolsClick(allTools, R.id.btn_translator, view -> openTranslator());
		onAllToolsClick(allTools, R.id.btn_fonts, view -> header_font_icon.performClick());
		onAllToolsClick(allTools, R.id.btn_kaomoji, view -> showKaomojiPanel());
		onAllToolsClick(allTools, R.id.btn_quick_message, view -> showQuickMessagePanel());
		onAllToolsClick(allTools, R.id.btn_stickers, this::addStickerLayout);
		onAllToolsClick(allTools, R.id.btn_clipboard, this::addClipboardLayoutClicked);
		onAllToolsClick(allTools, R.id.btn_ai_tools, view -> mCurrentInputView.findViewById(R.id.imgTopAI).performClick());
		onAllToolsClick(allTools, R.id.btn_theme, this::onThemeActionClicked);
		onAllToolsClick(allTools, R.id.btn_settings, this::startSettingActivity);
		onAllToolsClick(allTools, R.id.btn_languages, this::actionKeyboardLanguageActivity);
		onAllToolsClick(allTools, R.id.btn_key_resize, new ResizePanelMenuListener(this));
		onAllToolsClick(allTools, R.id.btn_text_stickers, this::stickerFromTextClicked);
		onAllToolsClick(allTools, R.id.btn_one_handed, view -> setOneHandedModeEnabled(
				!Settings.getInstance().getCurrent().mOneHandedModeEnabled));
		// The tools with no keyboard method open the launcher's screen of that name.
		onAllToolsClick(allTools, R.id.btn_diy, view -> startLauncherScreen(CustomKeyboardActivity.class));
		onAllToolsClick(allTools, R.id.btn_key_sound, view -> startLauncherScreen(KeySoundActivity.class));
		onAllToolsClick(allTools, R.id.btn_how_to_use, view -> startLauncherScreen(HowToUseActivity.class));
	}

	/**
	 * Opens an app screen in a new task, as the service has no activity task of its own.
	 */
	private void startLauncherScreen(final Class<?> screen) {
		mLatinIME.startActivity(new Intent(mLatinIME, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/**
	 * Hides the tools before running the action, so the panel or screen it opens is not covered by
	 * them.
	 */
	private static void onAllToolsClick(final View allTools, final int id, final OnClickListener action) {
		allTools.findViewById(id).setOnClickListener(view -> {
			allTools.setVisibility(View.GONE);
			action.onClick(view);
		});
	}

	/**
	 * Opens the translator strip with the languages used last: what the keys type goes into its
	 * field, and the translation of that text stands in the editor as composing text.
	 */
	private void openTranslator() {
		// Only one translator at a time: a second open is ignored. The old strip is removed from
		// its wrapper, the helper loads the recent and last-used languages, and the keys are shown
		// again.
		if (mTranslatorBinding != null) return;
		final ViewGroup wrapper = mCurrentInputView.findViewById(R.id.layoutTranslatorWrapper);
		wrapper.removeAllViews();
		mTranslatorBinding = StripPanelTranslatorBinding
				.inflate(LayoutInflater.from(mThemeContext), wrapper);
		mTranslationHelper = new TranslationHelper();
		mTranslationHelper.initRecents(mLatinIME);
		mTranslationHelper.restoreLastUsedLanguages();
		showTranslationLanguages();
		showMainKeybaordView(true);
		final EditText translatorField = mTranslatorBinding.edTranslator;
		// A connection to the translator's own EditText, made with a blank EditorInfo; while it is
		// set, the keys type into that field.
		mTranslatorInputConnection = translatorField.onCreateInputConnection(new EditorInfo());
		// The keys shift for the translator's empty field, as for the start of a sentence.
		requestUpdatingShiftState(mLatinIME.getCurrentAutoCapsState(), mLatinIME.getCurrentRecapitalizeState());
		// Each change to the field sends the whole text for translation again.
		translatorField.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				translateTranslatorText();
			}
		});
		mTranslatorBinding.cardFromLanguage.setOnClickListener(view -> pickTranslationLanguage(
				TranslationDirection.FROM));
		mTranslatorBinding.cardToLanguage.setOnClickListener(view -> pickTranslationLanguage(
				TranslationDirection.TO));
		mTranslatorBinding.cardSwapLanguage.setOnClickListener(view -> {
			mTranslationHelper.swapLanguages();
			showTranslationLanguages();
			translateTranslatorText();
		});
		// Clearing the field fires afterTextChanged, and the empty text then removes the
		// translation from the editor.
		mTranslatorBinding.ivClearTranslation.setOnClickListener(view -> translatorField.setText(""));
		// After closing, the shift state is computed again for the editor's field.
		mTranslatorBinding.cardCloseTranslation.setOnClickListener(view -> {
			closeTranslator();
			requestUpdatingShiftState(mLatinIME.getCurrentAutoCapsState(), mLatinIME.getCurrentRecapitalizeState());
		});
	}

	/** The translation stays in the editor and the keys type there again. */
	private void closeTranslator() {
		// Does nothing when no translator is open. finishComposingText leaves the last translation
		// in the editor as committed text before the helper is destroyed and typing goes back to
		// the editor.
		if (mTranslatorBinding == null) return;
		final InputConnection editor = mLatinIME.getEditorInputConnection();
		if (editor != null) editor.finishComposingText();
		mTranslationHelper.destroy();
		mTranslationHelper = null;
		mTranslatorInputConnection = null;
		((ViewGroup) mTranslatorBinding.getRoot()).removeAllViews();
		mTranslatorBinding = null;
	}

	private void showTranslationLanguages() {
		mTranslatorBinding.tvFromLanguage.setText(mTranslationHelper.getSourceLanguage().getLanguageName());
		mTranslatorBinding.tvToLanguage.setText(mTranslationHelper.getTargetLanguage().getLanguageName());
	}

	/** Translates the translator field's text into the editor; an empty field takes the translation back. */
	private void translateTranslatorText() {
		// Text that is blank after trimming ("  ", say) replaces the composing translation with
		// "", removing it. Each successful translation replaces the composing text, so the editor
		// holds only the newest one.
		if (mTranslatorBinding == null) return;
		final String text = mTranslatorBinding.edTranslator.getText().toString();
		if (text.trim().isEmpty()) {
			final InputConnection editor = mLatinIME.getEditorInputConnection();
			if (editor != null) editor.setComposingText("", 1);
			return;
		}
		mTranslationHelper.translateLive(text,
				new TranslationHelper.TranslationCallback() {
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
				Toast.makeText(mLatinIME, error, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** The picker of the source (Auto Detect first) or target language; the pick is remembered. */
	private void pickTranslationLanguage(
			final TranslationDirection direction) {
		// Lists every available language for the source and all but "auto" for the target, and
		// marks the one in use. The pick is stored in the helper and among the recents, then the
		// names are shown and the text is translated again; returning Unit satisfies the Kotlin
		// function type.
		final boolean from = direction
				== TranslationDirection.FROM;
		final ArrayList<TranslationLanguageItem> languages = new ArrayList<>();
		for (TranslationHelper.LanguageInfo language
				: TranslationHelper.Companion.getAvailableLanguages()) {
			// Auto Detect cannot be a target.
			if (from || !"auto".equals(language.getLanguageCode())) {
				languages.add(new TranslationLanguageItem(
						language.getLanguageCode(), language.getLanguageName()));
			}
		}
		final TranslationHelper helper = mTranslationHelper;
		final String selected = (from ? helper.getSourceLanguage() : helper.getTargetLanguage()).getLanguageCode();
		mLatinIME.showOptionDialog(TranslationLanguagePickerKt
				.createTranslationLanguagePickerDialog(mLatinIME, this, direction, languages, selected, item -> {
					final TranslationHelper.LanguageInfo picked =
							new TranslationHelper.LanguageInfo(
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

	/** The packs the sticker store keeps (its saved list), else the built-in packs. */
	private List<StickerCategoryModel> mStickerCategories = new ArrayList<>();

	/**
	 * The strip's sticker button opens the sticker panel; the top menu and the tools open the same
	 * panel.
	 */
	private void setUpStickerPanel() {
		mCurrentInputView.findViewById(R.id.optionStickers).setOnClickListener(this::addStickerLayout);
	}

	/** The sticker panel takes the keys' place, as the other panels do. */
	private void addStickerLayout(View view) {
		// Shows the sticker grid in place of the keys, with one tab for each pack shown. The packs
		// are read again on each opening, and PremiumStickerClickListener shows the unlock dialog
		// for locked ones.
		header_keyboard_icon.setVisibility(View.VISIBLE);
		optionMenus.removeAllViews();
		voiceLayout = new LinearLayout(mLatinIME);
		voiceLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		voiceLayout.setOrientation(LinearLayout.VERTICAL);
		voiceLayout.setBackground(keysBackground());
		final FrameLayout panel = new FrameLayout(mLatinIME);
		voiceLayout.addView(panel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		final KeyboardPanelStickersBinding stickers =
				KeyboardPanelStickersBinding.inflate(mLatinIME.getLayoutInflater(), panel);
		mStickerCategories = loadStickerCategories();

		// The dialog stands over a click blocker; a tap on the blocker closes both.
		final Runnable showUnlockDialog = () -> {
			stickers.viewClickBlocker.setVisibility(View.VISIBLE);
			stickers.layoutUnlockDialog.setVisibility(View.VISIBLE);
		};
		final Runnable hideUnlockDialog = () -> {
			stickers.viewClickBlocker.setVisibility(View.GONE);
			stickers.layoutUnlockDialog.setVisibility(View.GONE);
		};
		stickers.viewClickBlocker.setOnClickListener(v -> hideUnlockDialog.run());
		// "Unlock all" is premium's: it offers premium over the keyboard.
		stickers.layoutUnlockAll.setOnClickListener(v -> {
			hideUnlockDialog.run();
			showPremiumOverlay();
		});
		final InputStickerAdapter stickerAdapter =
				new InputStickerAdapter(mLatinIME, mStickerCategories,
						new PremiumStickerClickListener(this,
								stickers.tvThemeName, stickers.imgThemeThumbnail, stickers.tvWatchAd, stickers.iconUnlockFree,
								showUnlockDialog, stickers.layoutWatchAd, hideUnlockDialog));
		// Six spans: the adapter gives iOS-pack stickers 2 (three a row), the others 3 (two a row).
		final GridLayoutManager grid = new GridLayoutManager(mLatinIME, 6);
		grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				return stickerAdapter.getSpanSize(position);
			}
		});
		stickers.emojiRV.setLayoutManager(grid);
		stickers.emojiRV.setAdapter(stickerAdapter);

		// One tab a pack the grid shows (the adapter shows active and paid packs); a tab scrolls to its pack.
		final ArrayList<String> tabIcons = new ArrayList<>();
		final ArrayList<Integer> tabStarts = new ArrayList<>();
		int start = 0;
		for (StickerCategoryModel category : mStickerCategories) {
			if (!(category.isActive() || category.getCoinCost() > 0) || category.getStickerModel().isEmpty()) continue;
			tabIcons.add(category.getThumbnail() == null || category.getThumbnail().isEmpty()
					? category.getStickerModel().get(0) : category.getThumbnail());
			tabStarts.add(start);
			start += category.getStickerModel().size();
		}
		final StickerTypeAdapter tabs =
				new StickerTypeAdapter(tabIcons, mLatinIME, 0);
		// A tab scrolls the grid so that its pack's first sticker is at the top.
		tabs.click(position -> grid.scrollToPositionWithOffset(tabStarts.get(position), 0));
		stickers.stickerType.setLayoutManager(new LinearLayoutManager(mLatinIME, RecyclerView.HORIZONTAL, false));
		stickers.stickerType.setAdapter(tabs);

		optionMenus.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mKeyboardView.getHeight()));
		optionMenus.setBackgroundDrawable(null);
		optionMenus.setVisibility(View.VISIBLE);
		optionMenus.addView(voiceLayout);
		mKeyboardView.setVisibility(View.GONE);
	}

	/** As the sticker store reads them: the saved list in position order, else the built-in packs. */
	private List<StickerCategoryModel> loadStickerCategories() {
		// The saved JSON list sorted by position ascending; an empty or missing list, or JSON that
		// fails to parse, falls back to the built-in packs.
		final String json = DeviceProtectedUtils.getSharedPreferences(mLatinIME).getString("sticker_category_list", null);
		if (json != null && !json.isEmpty()) {
			try {
				final List<StickerCategoryModel> list = new com.google.gson.Gson().fromJson(json,
						new com.google.gson.reflect.TypeToken<ArrayList<StickerCategoryModel>>() {}.getType());
				list.sort((a, b) -> Integer.compare(a.getPosition(), b.getPosition()));
				return list;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return EmojiUtilsNew.getDefaultStickersList();
	}

	/** A free (or unlocked) sticker tapped: its image goes to the editor (LatinIME.sendWaStiker). */
	public static void onStickerSelected(final KeyboardSwitcher switcher, final String stickerPath) {
		// Sends the chosen sticker's asset through sendImageSticker.
		switcher.sendImageSticker(stickerPath);
	}

	/**
	 * Decodes the asset and writes it as WebP at quality 100 to the fixed file
	 * Temp/image_sticker.webp, replacing the last one; if reading or writing fails nothing is
	 * sent, and a missing receiving app is ignored.
	 */
	private void sendImageSticker(final String stickerPath) {
		// The pack's image (an asset) is written as the WebP file the editor is given.
		final File file = new File(mLatinIME.getExternalFilesDir("Temp"), "image_sticker.webp");
		try (InputStream in = mLatinIME.getAssets().open(stickerPath);
			 FileOutputStream out = new FileOutputStream(file)) {
			BitmapFactory.decodeStream(in).compress(Bitmap.CompressFormat.WEBP, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		try {
			mLatinIME.sendWaStiker(file.getPath());
		} catch (ActivityNotFoundException ignored) {
		}
	}

	/** The sticker store's screen of one pack, where a pack is unlocked with points or premium. */
	public static Intent createStickerStoreIntent(final KeyboardSwitcher switcher) {
		// Opens the sticker preview screen in a new task.
		return new Intent(switcher.mLatinIME, StickerPreviewActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	/** The shown pack of that name, or null. */
	public static StickerCategoryModel findStickerCategory(
			final KeyboardSwitcher switcher, final String categoryName) {
		// Searches the packs as addStickerLayout last loaded them, by exact name; before any
		// sticker panel has opened, the list is empty and the result is null.
		for (StickerCategoryModel category : switcher.mStickerCategories) {
			if (category.getCategoryName().equals(categoryName)) return category;
		}
		return null;
	}

	/** The premium overlay over the keyboard: "get premium" opens the premium screen, "later" and close hide it. */
	private void showPremiumOverlay() {
		// Replaces the container's content with a new overlay each time it is shown; the
		// get-premium button hides it, sets OpenappViewManager.dontCallApopien and opens the
		// premium screen.
		final FrameLayout container = mCurrentInputView.findViewById(R.id.framePremOptionContainer);
		container.removeAllViews();
		final KeyboardPanelPremiumOverlayBinding overlay =
				KeyboardPanelPremiumOverlayBinding.inflate(mLatinIME.getLayoutInflater(), container);
		overlay.btnInBoardGetPrem.setOnClickListener(v -> {
			hidePremiumOverlay();
			OpenappViewManager.dontCallApopien = true;
			mLatinIME.startActivity(new Intent(mLatinIME, PremiumActivity.class)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		});
		overlay.btnInBoardPremLater.setOnClickListener(v -> hidePremiumOverlay());
		overlay.inBoardPremClose.setOnClickListener(v -> hidePremiumOverlay());
		container.setVisibility(View.VISIBLE);
	}

	/**
	 * Only hides the container; its content is replaced the next time the overlay shows.
	 */
	private void hidePremiumOverlay() {
		final View container = mCurrentInputView.findViewById(R.id.framePremOptionContainer);
		container.setVisibility(View.GONE);
	}

	// ==== end of sticker panel and premium overlay ====


	// ==== kaomoji and quick message panels ====

	/** The kaomoji panel's lists while it is shown: the categories (tabs) and the picked category's kaomoji. */
	public KaomojiCategoriesAdapter kaomojiCategoriesAdapter;
	/**
	 * Replaced each time a category is shown.
	 */
	public TextEmojiAdapter kaomojiAdapter;
	/** The quick-message panel's messages of the picked category. */
	public QuickMessageKeyboardAdapter quickMessageAdapter;

	/** The store page the launcher opens on for kaomoji (HomeFragment's STORE_KAOMOJI). */
	private static final int STORE_KAOMOJI = 6;

	/**
	 * The strip's kaomoji and quick-message buttons; the tools open the same panels.
	 */
	private void setUpKaomojiAndQuickMessagePanels() {
		mCurrentInputView.findViewById(R.id.option_kaomoji).setOnClickListener(view -> showKaomojiPanel());
		mCurrentInputView.findViewById(R.id.option_quick_message).setOnClickListener(view -> showQuickMessagePanel());
	}

	/**
	 * As the built panels: a new voiceLayout in optionMenus, at the keys' height, in place of the
	 * keys; the keyboard icon brings the keys back.
	 */
	private LinearLayout openToolPanel() {
		// Returns the new voiceLayout, for the caller to inflate its panel into.
		header_keyboard_icon.setVisibility(View.VISIBLE);
		optionMenus.removeAllViews();
		voiceLayout = new LinearLayout(mLatinIME);
		voiceLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		voiceLayout.setOrientation(LinearLayout.VERTICAL);
		voiceLayout.setBackground(keysBackground());
		optionMenus.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mKeyboardView.getHeight()));
		optionMenus.setBackgroundDrawable(null);
		optionMenus.setVisibility(View.VISIBLE);
		optionMenus.addView(voiceLayout);
		mKeyboardView.setVisibility(View.GONE);
		return voiceLayout;
	}

	/**
	 * Every kaomoji category as a tab; the first added one is picked. The kaomoji of a category
	 * added in the launcher's kaomoji store are offered; over one not added stands the blocker.
	 */
	private void showKaomojiPanel() {
		// The first category marked as added is selected, or 0 when none is; the models' indices
		// serve as positions. Example: [A not added, B added] selects 1 and shows B's kaomoji.
		final KeyboardPanelKaomojiBinding binding =
				KeyboardPanelKaomojiBinding.inflate(
						mLatinIME.getLayoutInflater(), openToolPanel());
		final ArrayList<KaomojiModel> models = sharedPref.getAllKaomojiList(false);
		final ArrayList<KaomojiCategories> categories = new ArrayList<>();
		final ArrayList<Integer> positions = new ArrayList<>();
		int first = -1;
		for (int i = 0; i < models.size(); i++) {
			categories.add(new KaomojiCategories(
					models.get(i).getCategoryName(), models.get(i).getThumbnail()));
			positions.add(i);
			if (first < 0 && models.get(i).isAdded()) first = i;
		}
		kaomojiCategoriesAdapter = new KaomojiCategoriesAdapter(categories, positions);
		kaomojiCategoriesAdapter.selectedPosition = Math.max(first, 0);
		kaomojiCategoriesAdapter.setOnCategoryClickListener(position -> showKaomojiCategory(binding, models.get(position)));
		binding.rvKaomojiCategories.setLayoutManager(new LinearLayoutManager(
				mLatinIME, LinearLayoutManager.HORIZONTAL, false));
		binding.rvKaomojiCategories.setAdapter(kaomojiCategoriesAdapter);
		binding.textEmotionRV.setLayoutManager(new GridLayoutManager(mLatinIME, 3));
		binding.layoutGetNow.setOnClickListener(view -> openKaomojiStore());
		if (!models.isEmpty()) showKaomojiCategory(binding, models.get(kaomojiCategoriesAdapter.selectedPosition));
	}

	/**
	 * A category not yet added gets an empty list and the blocker over it; an added one gets a
	 * copy of its kaomoji, coloured with the theme's key text and key background colours.
	 */
	private void showKaomojiCategory(final KeyboardPanelKaomojiBinding binding,
			final KaomojiModel model) {
		final boolean locked = !model.isAdded();
		binding.layoutBlocker.setVisibility(locked ? View.VISIBLE : View.GONE);
		binding.textEmotionRV.setVisibility(locked ? View.GONE : View.VISIBLE);
		kaomojiAdapter = new TextEmojiAdapter(
				locked ? new ArrayList<>() : new ArrayList<>(model.getKaomojiList()), mLatinIME);
		final Colors colors = Settings.getInstance().getCurrent().mColors;
		kaomojiAdapter.setCustomColors(colors.get(ColorType.KEY_TEXT),
				colors.get(ColorType.KEY_BACKGROUND));
		binding.textEmotionRV.setAdapter(kaomojiAdapter);
	}

	/** The launcher's store on its kaomoji page, where a category is added. */
	private void openKaomojiStore() {
		// FLAG_ACTIVITY_CLEAR_TOP brings a running MainActivity to the front and closes screens
		// above it, so it opens on the store tab and its kaomoji page.
		mLatinIME.playHapticAndSound();
		final Intent intent = new Intent(mLatinIME, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra(MainActivity.HOME_ITEM_INDEX,
				MainActivity.TAB_STORE);
		intent.putExtra(MainActivity.HOME_SUB_ITEM_INDEX, STORE_KAOMOJI);
		mLatinIME.startActivity(intent);
	}

	/** The quick messages' categories in a strip; a tap on a message of the picked one types it. */
	private void showQuickMessagePanel() {
		// The messages start on category 0; a tap on a category sets the position and redraws the
		// message list.
		final LinearLayout panel = openToolPanel();
		final KeyboardPanelQuickMessageBinding binding =
				KeyboardPanelQuickMessageBinding.inflate(
						mLatinIME.getLayoutInflater(), panel);
		final QuickMessageData data =
				new QuickMessageData(mLatinIME);
		quickMessageAdapter = new QuickMessageKeyboardAdapter(mLatinIME, data, 0);
		binding.quickMessageRV.setLayoutManager(new LinearLayoutManager(mLatinIME));
		binding.quickMessageRV.setAdapter(quickMessageAdapter);
		final RecyclerView types = panel.findViewById(R.id.quick_message_typeRV);
		types.setLayoutManager(new LinearLayoutManager(
				mLatinIME, LinearLayoutManager.HORIZONTAL, false));
		types.setAdapter(new QuickMessageTypeKeyboardAdapter(data, mLatinIME,
				position -> {
					quickMessageAdapter.setCurrentPosition(position);
					quickMessageAdapter.notifyDataSetChanged();
				}));
	}

	// ==== end of kaomoji and quick message panels ====


	// ==== clipboard undo, resize panel and status saver ====

	/** The store's saved clips, listed in the clipboard panel under this session's copied texts. */
	private com.privetia.keyboardforphone13promax.adapter.ClipDataAdapter mClipHistoryAdapter;
	/** The user's shortcuts (saved on the shortcuts screen), listed in the panel's shortcuts tab. */
	private com.privetia.keyboardforphone13promax.adapter.ClipDataAdapter mUserShortcutAdapter;
	/**
	 * Joins this session's copied texts and the saved clips in the clip list; kept so the next
	 * panel can detach clipDataAdapter from it.
	 */
	private ConcatAdapter mClipConcatAdapter;
	private CardView mUndoCardView;
	/**
	 * Runs on the main looper the job that deletes a swiped item for good once its undo time is
	 * over.
	 */
	private final Handler mUndoHandler = new Handler(Looper.getMainLooper());
	private Runnable mUndoRunnable;
	/**
	 * True between a swipe and either the undo or the final delete; at most one item waits at a
	 * time.
	 */
	private boolean mUndoPending;
	private ClipboardItem mDeletedClipboardItem;
	private WordEntry mDeletedWordEntry;
	/**
	 * Where the swiped item stood in its adapter; -1 when none waits.
	 */
	private int mDeletedPosition = -1;
	private WAFieldDetector mWAFieldDetector;

	private void setUpClipboardResizeAndStatusPanels() {
		// The resize panel and its touch blocker show only while the keys are being resized.
		mResizePanel.setVisibility(View.GONE);
		// The resize buttons open ResizePanelMenuListener, which shows these views.
		mResizeOverlay.setVisibility(View.GONE);
		mCurrentInputView.findViewById(R.id.btn_resize_one_handed_mode).setOnClickListener(
				new ResizePanelMenuListener(this));
		// Shown only in a status field (onStartStatusSaverField).
		final View statusCard = mCurrentInputView.findViewById(R.id.cardWAStatusDownloader);
		statusCard.setVisibility(View.GONE);
		statusCard.setOnClickListener(this::openStatusSaver);
	}

	/**
	 * The clipboard panel just built gets the store's saved clips after its copied texts; a saved
	 * clip swiped away can be put back from the undo card for 3 s before it leaves the store.
	 */
	private void addClipboardHistory() {
		// Must run right after addClipBoradLayout, whose voiceLayout holds the lists. With no clip
		// store nothing is added, and the shortcut section is skipped too. One undo card serves
		// both lists, and KeyboardSwitcher$14 handles the swipes in either direction.
		final RecyclerView clipRec = voiceLayout.findViewById(R.id.clip_rec);
		if (clipRec == null || mLatinIME.mClipboardManager == null) return;
		mClipHistoryAdapter = new com.privetia.keyboardforphone13promax.adapter.ClipDataAdapter(mLatinIME);
		mClipHistoryAdapter.setHeaderConfig(true, mLatinIME.getString(R.string.clipres_saved_history), 0);
		mClipHistoryAdapter.setClipDataList(mLatinIME.mClipboardManager.history().getAll());
		// The copied texts' adapter lives as long as the switcher: the last panel's list lets it go.
		if (mClipConcatAdapter != null) mClipConcatAdapter.removeAdapter(clipDataAdapter);
		mClipConcatAdapter = new ConcatAdapter(clipDataAdapter, mClipHistoryAdapter);
		clipRec.setAdapter(mClipConcatAdapter);
		// Saved clips also count: with any of them present, the empty notice hides even when
		// nothing was copied this session.
		if (mClipHistoryAdapter.hasData()) recent_text_no_found.setVisibility(View.GONE);
		mUndoCardView = (CardView) LayoutInflater.from(mLatinIME)
				.inflate(R.layout.clipres_undo_card, voiceLayout, false);
		mUndoCardView.findViewById(R.id.undo_btn_cardview).setOnClickListener(this::undoClipboardDelete);
		voiceLayout.addView(mUndoCardView);
		new ItemTouchHelper(
				new KeyboardSwitcher$14(this, 0,
						ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,
						mClipConcatAdapter, mUndoCardView)).attachToRecyclerView(clipRec);
		// The shortcuts tab lists the user's shortcuts before the preset phrases; one swiped away
		// leaves the store when its undo time is over.
		final RecyclerView shortcutRec = voiceLayout.findViewById(R.id.shortcut_rec);
		// Without the user dictionary, the shortcuts tab keeps only the preset phrases set in
		// addClipBoradLayout.
		if (shortcutRec == null || mLatinIME.mUserDictionaryManager == null) return;
		mUserShortcutAdapter = new com.privetia.keyboardforphone13promax.adapter.ClipDataAdapter(mLatinIME);
		mUserShortcutAdapter.setShortCutList(mLatinIME.mUserDictionaryManager.getShortcuts().getValue());
		final ConcatAdapter shortcuts = new ConcatAdapter(mUserShortcutAdapter, shortcutAdapter);
		shortcutRec.setAdapter(shortcuts);
		new ItemTouchHelper(new KeyboardSwitcher$14(this, 0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,
				shortcuts, mUndoCardView)).attachToRecyclerView(shortcutRec);
	}

	/** Puts the swiped clip back where it stood; the store never lost it. */
	private void undoClipboardDelete(final View view) {
		// Does nothing unless an item waits. The final delete is cancelled first, then the clip or
		// shortcut goes back where it stood, and the state is cleared.
		if (!mUndoPending) return;
		mUndoHandler.removeCallbacks(mUndoRunnable);
		if (mDeletedClipboardItem != null) {
			mClipHistoryAdapter.insertClipItemAt(mDeletedPosition, mDeletedClipboardItem);
			recent_text_no_found.setVisibility(View.GONE);
		} else if (mDeletedWordEntry != null) {
			mUserShortcutAdapter.insertShortcutItemAt(mDeletedPosition, mDeletedWordEntry);
		}
		resetUndoState(this);
		mUndoCardView.setVisibility(View.GONE);
	}

	/** This session's copied texts are not the store's: they cannot be swiped away. */
	public static RecyclerView.Adapter<?> getUnswipeableAdapter(final KeyboardSwitcher switcher) {
		// The swipe handler checks items against this adapter to refuse swipes on copied texts.
		return switcher.clipDataAdapter;
	}

	public static boolean isUndoPending(final KeyboardSwitcher switcher) {
		return switcher.mUndoPending;
	}

	public static void markUndoPending(final KeyboardSwitcher switcher) {
		switcher.mUndoPending = true;
	}

	/** The swiped item leaves its store for good. */
	public static void commitPendingDelete(final KeyboardSwitcher switcher) {
		// Deletes whichever of the two is set; it leaves the undo state in place, which
		// resetUndoState then clears.
		if (switcher.mDeletedClipboardItem != null && switcher.mLatinIME.mClipboardManager != null) {
			switcher.mLatinIME.mClipboardManager.deleteClip(switcher.mDeletedClipboardItem);
		}
		if (switcher.mDeletedWordEntry != null && switcher.mLatinIME.mUserDictionaryManager != null) {
			switcher.mLatinIME.mUserDictionaryManager.deleteWord(switcher.mDeletedWordEntry);
		}
	}

	/**
	 * Clears all undo fields; -1 marks no pending position.
	 */
	public static void resetUndoState(final KeyboardSwitcher switcher) {
		switcher.mUndoPending = false;
		switcher.mDeletedClipboardItem = null;
		switcher.mDeletedWordEntry = null;
		switcher.mDeletedPosition = -1;
		switcher.mUndoRunnable = null;
	}

	/**
	 * The helper classes post and cancel the delayed final delete through these accessors.
	 */
	public static Handler getUndoHandler(final KeyboardSwitcher switcher) {
		return switcher.mUndoHandler;
	}

	public static Runnable getUndoRunnable(final KeyboardSwitcher switcher) {
		return switcher.mUndoRunnable;
	}

	public static void setUndoRunnable(final KeyboardSwitcher switcher, final Runnable runnable) {
		switcher.mUndoRunnable = runnable;
	}

	public static void setDeletedWordEntry(final KeyboardSwitcher switcher,
			final WordEntry entry) {
		switcher.mDeletedWordEntry = entry;
	}

	public static void setDeletedClipboardItem(final KeyboardSwitcher switcher,
			final ClipboardItem item) {
		switcher.mDeletedClipboardItem = item;
	}

	public static void setDeletedPosition(final KeyboardSwitcher switcher, final int position) {
		switcher.mDeletedPosition = position;
	}

	/** The undo card tells what was deleted. */
	public static void updateUndoViews(final KeyboardSwitcher switcher) {
		// Names a deleted shortcut when a word entry is set and a clip otherwise.
		if (switcher.mUndoCardView == null) return;
		((TextView) switcher.mUndoCardView.findViewById(R.id.undo_main_text)).setText(
				switcher.mDeletedWordEntry != null ? R.string.clipres_shortcut_deleted : R.string.clipres_clip_deleted);
	}

	/** With the last item gone, the panel's empty notice shows. */
	public static void refreshConcatAdapter(final KeyboardSwitcher switcher,
			final ConcatAdapter concatAdapter) {
		// Only ever shows the notice; an undo hides it again in undoClipboardDelete.
		if (concatAdapter.getItemCount() == 0 && switcher.recent_text_no_found != null) {
			switcher.recent_text_no_found.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Stops a running fade and sets full opacity, so a card that was fading out shows fully again.
	 */
	public static void showUndoCard(final KeyboardSwitcher switcher, final CardView card) {
		card.animate().cancel();
		card.setAlpha(1f);
		card.setVisibility(View.VISIBLE);
	}

	/**
	 * The field now shown: in a status field of the chat app the strip offers the status
	 * downloader, and the sheet opens at once when the permission screen granted the folder
	 * meanwhile.
	 */
	public void onStartStatusSaverField(final EditorInfo editorInfo) {
		// Does nothing before an input view and strip exist. The detector is created once, the
		// status card shows only in a status field, and the strip's one-time request is cleared
		// before the sheet opens, so it opens only once.
		if (mCurrentInputView == null || mSuggestionStripView == null) return;
		if (mWAFieldDetector == null) {
			mWAFieldDetector = new WAFieldDetector(mLatinIME);
		}
		final boolean statusField = mWAFieldDetector.isWAStatusField(editorInfo, mLatinIME.getCurrentInputConnection());
		final View statusCard = mCurrentInputView.findViewById(R.id.cardWAStatusDownloader);
		statusCard.setVisibility(statusField ? View.VISIBLE : View.GONE);
		if (statusField && mSuggestionStripView.haveToOpenBottomSheet()) {
			mSuggestionStripView.setHaveToOpenBottomSheet(false);
			openStatusSaver(statusCard);
		}
	}

	/** Opens the status sheet of the field's app, once its status folder may be read. */
	private void openStatusSaver(final View view) {
		// Uses the business package when the field belongs to it and the standard one in any other
		// case, including when there is no editor info. The sheet opens only from the permission
		// check's callback.
		final EditorInfo editorInfo = mLatinIME.getCurrentInputEditorInfo();
		final String waType = editorInfo != null
				&& WApermissionManager.WA_BUSINESS_PACKAGE.equals(editorInfo.packageName)
				? WApermissionManager.WA_BUSINESS_PACKAGE
				: WApermissionManager.WA_PACKAGE;
		mLatinIME.playHapticAndSound();
		WApermissionManager.INSTANCE
				.checkAndRequestPermission(mLatinIME, waType, () -> {
					new WAStatusBottomSheet(mLatinIME, waType).show();
					return kotlin.Unit.INSTANCE;
				});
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
	public KeyboardPanelEmojiBinding emojiPanelBinding;
	/**
	 * The grid of the chosen category, replaced each time the panel opens.
	 */
	public EmojiAdapter2 emojiPanelAdapter;
	public EmojiAdapter2 emojiRecentsAdapter;

	/** The recents row follows what EmojiAdapter2 saves; held here, as the preferences hold it weakly. */
	private final SharedPreferences.OnSharedPreferenceChangeListener mEmojiRecentsListener = (prefs, key) -> {
		// Reloads the recents row when the recents preference changes, but only while a recents
		// adapter exists.
		if (EMOJI_RECENTS_KEY.equals(key) && emojiRecentsAdapter != null) {
			emojiRecentsAdapter.updateArraylist(loadEmojiRecents());
		}
	};

	/** The frame's emoji button opens the emoji panel in place of the keys. */
	private void setUpEmojiSearchPanel() {
		// Drops the last view's panel, registers the same listener object again, and wires the
		// strip's emoji button.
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
		// Opens on the first category; a tab's position indexes EmojiCategoryType.values(), and
		// EMOJI_CATEGORY_ICONS must have at least that many entries (it has 10).
		openToolPanel();
		final KeyboardPanelEmojiBinding binding =
				KeyboardPanelEmojiBinding.inflate(
						mLatinIME.getLayoutInflater(), voiceLayout);
		emojiPanelBinding = binding;
		final EmojiManager emojiManager =
				new EmojiManager(mLatinIME);
		final EmojiCategoryType[] types =
				EmojiCategoryType.values();
		final ArrayList<Integer> icons = new ArrayList<>();
		for (int i = 0; i < types.length; i++) icons.add(EMOJI_CATEGORY_ICONS[i]);
		final EmojiTypeAdapter tabs =
				new EmojiTypeAdapter(icons, mLatinIME, 0);
		binding.rvEmojiType.setLayoutManager(new LinearLayoutManager(
				mLatinIME, LinearLayoutManager.HORIZONTAL, false));
		binding.rvEmojiType.setAdapter(tabs);

		emojiPanelAdapter = new EmojiAdapter2(
				emojiManager.getEmojisByCategory(types[0]), mLatinIME);
		binding.myEmojiRecyclerView.setLayoutManager(new GridLayoutManager(mLatinIME, 8));
		binding.myEmojiRecyclerView.setAdapter(emojiPanelAdapter);
		tabs.click(position -> emojiPanelAdapter.updateArraylist(emojiManager.getEmojisByCategory(types[position])));

		emojiRecentsAdapter = new EmojiAdapter2(loadEmojiRecents(), mLatinIME);
		binding.mostUsedEmojiRV.setLayoutManager(new LinearLayoutManager(
				mLatinIME, LinearLayoutManager.HORIZONTAL, false));
		binding.mostUsedEmojiRV.setAdapter(emojiRecentsAdapter);

		binding.delete1Emoji.setOnClickListener(view -> deleteemoji());
		// ABC shows the keys and hides this panel.
		binding.btnSwitchAbc.setOnClickListener(view -> showMainKeybaordView(true));
	}

	/** The search row's colour once its bar is hidden (KeyboardSwitcher$6): the panels' background, the theme's colour. */
	public static int getSearchBackgroundColor(KeyboardSwitcher switcher) {
		// The theme's background colour; the switcher argument does not affect it.
		return Settings.getInstance().getCurrent().mColors.getBackgroundColor();
	}

	/** The recents EmojiAdapter2 saved, kept across input views; none saved yet: empty. */
	@SuppressWarnings("unchecked")
	private ArrayList<Emoji> loadEmojiRecents() {
		// Parses the saved JSON list; nothing saved, or anything fromJson returns as null, gives
		// an empty list.
		final ArrayList<Emoji> recents =
				(ArrayList<Emoji>) SharedPref.fromJson(
						sharedPref.sharedPreferences.getString(EMOJI_RECENTS_KEY, null),
						new com.google.gson.reflect.TypeToken<ArrayList<Emoji>>() {}.getType());
		return recents != null ? recents : new ArrayList<>();
	}

	// ==== end of emoji panel with recents and search ====

}
