package com.privetia.keyboardforphone13promax.keyboard.latin;

import android.app.Dialog;
import android.content.ClipDescription;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.inputmethodservice.InputMethodService;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodSubtype;

import androidx.core.content.FileProvider;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.EmojiUtility.Emoji;
import com.privetia.keyboardforphone13promax.EmojiUtility.EmojiCategoryType;
import com.privetia.keyboardforphone13promax.EmojiUtility.EmojiManager;
import com.privetia.keyboardforphone13promax.FontsUtils;
import com.privetia.keyboardforphone13promax.SharedPref;
import com.privetia.keyboardforphone13promax.Utils;
import com.privetia.keyboardforphone13promax.helperClass.statussaver.CommitContentHelper;
import com.privetia.keyboardforphone13promax.keyboard.KeyboardActionListener;
import com.privetia.keyboardforphone13promax.keyboard.KeyboardSwitcher;
import com.privetia.keyboardforphone13promax.keyboard.event.Combiner;
import com.privetia.keyboardforphone13promax.keyboard.event.Event;
import com.privetia.keyboardforphone13promax.keyboard.event.VietnameseTelexCombiner;
import com.privetia.keyboardforphone13promax.keyboard.keyboard.MainKeyboardView;
import com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider.ClipboardItem;
import com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider.ClipboardManager;
import com.privetia.keyboardforphone13promax.keyboard.latin.clipprovider.provider.UserDictionaryManager;
import com.privetia.keyboardforphone13promax.keyboard.latin.common.Constants;
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.Settings;
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.SettingsValues;
import com.privetia.keyboardforphone13promax.keyboard.latin.SuggestedWords.SuggestedWordInfo;
import com.privetia.keyboardforphone13promax.keyboard.latin.suggestions.SuggestionStripView;
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.DeviceProtectedUtils;
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.InputMethodPickerKt;
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.InputTypeUtils;
import com.privetia.keyboardforphone13promax.keyboard.latin.utils.SubtypeSettingsKt;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The input method service. It creates the keyboard's view through {@link KeyboardSwitcher},
 * types what the keys report into the editor's input connection and keeps the shift state in
 * step with the editor's auto-caps mode.
 */
public class LatinIME extends InputMethodService implements KeyboardActionListener,
        SuggestionStripView.Listener {
    private static final String FILE_PROVIDER_AUTHORITY = "com.privetia.keyboardforphone13promax.provider";
    private static final String STICKER_MIME_TYPE = "image/webp";

    private static WeakReference<LatinIME> sInstance = new WeakReference<>(null);

    public final Settings mSettings = Settings.getInstance();
    public final UIHandler mHandler = new UIHandler(this);
    private KeyboardSwitcher mKeyboardSwitcher;
    private RichInputMethodManager mRichImm;
    private Dialog mOptionDialog;
    /** Composes the typed letters for languages typed through a combiner (Vietnamese Telex). */
    private Combiner mCombiner;
    /** The clipboard history and its suggestion chip. */
    public ClipboardManager mClipboardManager;
    /** The user's words and shortcuts. */
    public UserDictionaryManager mUserDictionaryManager;
    /** The strip's words from the language's dictionary and the user's words. */
    private final Suggest mSuggest = new Suggest();

    /** The key typed last, for the double-space full stop. */
    private int mLastCodeInput = Constants.NOT_A_CODE;
    /** Where a swipe from the delete key started selecting, -1 when none is under way. */
    private int mDeleteSwipeAnchor = -1;

    /** Set while the voice panel waits for the recogniser's results. */
    public boolean recordflg = true;

    /** Messages to the service's main thread. */
    public static final class UIHandler extends Handler {
        private static final int MSG_RESUME_SUGGESTIONS = 1;
        private final WeakReference<LatinIME> mOwner;

        UIHandler(final LatinIME owner) {
            super(Looper.getMainLooper());
            mOwner = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(final Message msg) {
            final LatinIME owner = mOwner.get();
            if (owner == null) return;
            if (msg.what == MSG_RESUME_SUGGESTIONS) {
                owner.setNeutralSuggestionStrip();
            }
        }

        /** Shows the suggestions for the text at the cursor again, after the strip showed other things. */
        public void postResumeSuggestions(final boolean shouldDelay) {
            removeMessages(MSG_RESUME_SUGGESTIONS);
            if (shouldDelay) {
                sendMessageDelayed(obtainMessage(MSG_RESUME_SUGGESTIONS), 500);
            } else {
                sendMessage(obtainMessage(MSG_RESUME_SUGGESTIONS));
            }
        }
    }

    public static LatinIME getInstance() {
        return sInstance.get();
    }

    @Override
    public void onCreate() {
        Settings.init(this);
        RichInputMethodManager.init(this);
        mRichImm = RichInputMethodManager.getInstance();
        KeyboardSwitcher.init(this);
        mKeyboardSwitcher = KeyboardSwitcher.getInstance();
        AudioAndHapticFeedbackManager.init(this);
        super.onCreate();
        sInstance = new WeakReference<>(this);
        loadSettings();
        mClipboardManager = new ClipboardManager(this);
        mClipboardManager.onCreate();
        mUserDictionaryManager = new UserDictionaryManager(this);
        mUserDictionaryManager.onCreate();
    }

    @Override
    public void onDestroy() {
        hideOptionDialog();
        mClipboardManager.onDestroy();
        mUserDictionaryManager.onDestroy();
        if (sInstance.get() == this) sInstance.clear();
        super.onDestroy();
    }

    private void loadSettings() {
        final EditorInfo editorInfo = getCurrentInputEditorInfo();
        final boolean hasHardwareKeyboard = getResources().getConfiguration().keyboard
                == Configuration.KEYBOARD_QWERTY;
        mSettings.loadSettings(this, mRichImm.getCurrentSubtypeLocale(), hasHardwareKeyboard);
        AudioAndHapticFeedbackManager.getInstance().onSettingsChanged(mSettings.getCurrent());
    }

    @Override
    public View onCreateInputView() {
        return mKeyboardSwitcher.onCreateInputView(getResources().getConfiguration().uiMode);
    }

    @Override
    public void onStartInputView(final EditorInfo editorInfo, final boolean restarting) {
        super.onStartInputView(editorInfo, restarting);
        mRichImm.refreshSubtypeCaches();
        loadSettings();
        if (mKeyboardSwitcher.getMainKeyboardView() == null) {
            setInputView(onCreateInputView());
        } else if (mKeyboardSwitcher.isThemeNeedsReload()) {
            // The theme was changed in the app (or by the day/night schedule) meanwhile.
            mKeyboardSwitcher.updateKeyboardTheme(getResources().getConfiguration().uiMode);
        }
        mKeyboardSwitcher.loadKeyboard(editorInfo, mSettings.getCurrent(),
                getCurrentAutoCapsState(), getCurrentRecapitalizeState());
        mKeyboardSwitcher.getMainKeyboardView().updateFaceTypeName();
        mCombiner = "vi".equals(mRichImm.getCurrentSubtypeLocale().getLanguage())
                ? new VietnameseTelexCombiner() : null;
        mUserDictionaryManager.setCurrentLocale(mRichImm.getCurrentSubtypeLocale());
        tryShowClipboardSuggestion();
        updateSuggestionStrip();
        mKeyboardSwitcher.onStartStatusSaverField(editorInfo);
    }

    @Override
    public void onFinishInputView(final boolean finishingInput) {
        mKeyboardSwitcher.saveKeyboardState();
        mKeyboardSwitcher.deallocateMemory();
        super.onFinishInputView(finishingInput);
    }

    @Override
    public void onWindowHidden() {
        super.onWindowHidden();
        mKeyboardSwitcher.onHideWindow();
        hideOptionDialog();
    }

    @Override
    public void onConfigurationChanged(final Configuration conf) {
        super.onConfigurationChanged(conf);
        loadSettings();
        mKeyboardSwitcher.updateKeyboardTheme(conf.uiMode);
    }

    @Override
    public void onUpdateSelection(final int oldSelStart, final int oldSelEnd, final int newSelStart,
            final int newSelEnd, final int candidatesStart, final int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart,
                candidatesEnd);
        if (mCombiner != null && (newSelStart != newSelEnd || newSelEnd != candidatesEnd)) {
            // The cursor left the word being composed: it stays as it is and composing starts anew.
            mCombiner.reset();
            final InputConnection ic = getCurrentInputConnection();
            if (ic != null) ic.finishComposingText();
        }
        mKeyboardSwitcher.requestUpdatingShiftState(getCurrentAutoCapsState(),
                getCurrentRecapitalizeState());
    }

    /**
     * The editor's caps mode at the cursor (TextUtils.CAP_MODE_* flags), 0 when the setting or the
     * field turns auto-capitalisation off.
     */
    public int getCurrentAutoCapsState() {
        final SettingsValues settingsValues = mSettings.getCurrent();
        final EditorInfo editorInfo = getCurrentInputEditorInfo();
        final InputConnection ic = getCurrentInputConnection();
        if (settingsValues == null || !settingsValues.mAutoCap || editorInfo == null || ic == null) {
            return 0;
        }
        final int inputType = editorInfo.inputType;
        if ((inputType & InputType.TYPE_MASK_CLASS) != InputType.TYPE_CLASS_TEXT
                || (inputType & (InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)) == 0) {
            return 0;
        }
        return ic.getCursorCapsMode(inputType);
    }

    /** There is no recapitalisation in progress. */
    public int getCurrentRecapitalizeState() {
        return 0;
    }

    /** The keyboard takes the whole width of the screen. */
    public int getMaxWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /** The language key shows when more than one language is enabled. */
    public boolean shouldShowLanguageSwitchKey() {
        return SubtypeSettingsKt.getEnabledSubtypes(
                DeviceProtectedUtils.getSharedPreferences(this), false).size() > 1;
    }

    // KeyboardActionListener

    @Override
    public void onPressKey(final int primaryCode, final int repeatCount, final boolean isSinglePointer) {
        mKeyboardSwitcher.onPressKey(primaryCode, isSinglePointer, getCurrentAutoCapsState(),
                getCurrentRecapitalizeState());
        playHapticAndSound(primaryCode);
    }

    @Override
    public void onReleaseKey(final int primaryCode, final boolean withSliding) {
        mKeyboardSwitcher.onReleaseKey(primaryCode, withSliding, getCurrentAutoCapsState(),
                getCurrentRecapitalizeState());
    }

    @Override
    public void onCodeInput(final int primaryCode, final int x, final int y, final boolean isKeyRepeat) {
        final Event event = Event.createSoftwareKeypressEvent(primaryCode, x, y, isKeyRepeat);
        final InputConnection ic = getCurrentInputConnection();
        final int lastCodeInput = mLastCodeInput;
        mLastCodeInput = primaryCode;
        if (ic != null && mCombiner != null) {
            final Event processed = mCombiner.processEvent(null, event);
            if (processed.isConsumed()) {
                // The letter (or a delete inside the word) changed the word being composed.
                ic.setComposingText(mCombiner.getCombiningStateFeedback(), 1);
                mKeyboardSwitcher.onEvent(event, getCurrentAutoCapsState(), getCurrentRecapitalizeState());
                return;
            }
            if (processed.mEventType == Event.EVENT_TYPE_TEXT) {
                // Another key ends the word: the composed word stays, then the key acts.
                ic.setComposingText(processed.getText(), 1);
                ic.finishComposingText();
            }
        }
        final SettingsValues settingsValues = mSettings.getCurrent();
        if (ic != null && primaryCode == Constants.CODE_SPACE && lastCodeInput == Constants.CODE_SPACE
                && settingsValues.mDoubleSpacePeriod && typeDoubleSpacePeriod(ic)) {
            mLastCodeInput = Constants.NOT_A_CODE;
            mKeyboardSwitcher.onEvent(event, getCurrentAutoCapsState(), getCurrentRecapitalizeState());
            return;
        }
        if (ic != null && Character.isLetter(primaryCode) && settingsValues.mAutospaceAfterPunctuation) {
            typeSpaceAfterPunctuation(ic);
        }
        if (ic != null && isWordSeparator(primaryCode)) onWordEnd(ic);
        if (ic != null) {
            switch (primaryCode) {
                case Constants.CODE_DELETE:
                    deleteBeforeCursor(ic);
                    break;
                case Constants.CODE_ENTER:
                    onEnter(ic);
                    break;
                case Constants.CODE_LANGUAGE_SWITCH:
                    // The language key opens the picker of languages and one-handed mode.
                    showOptionDialog(InputMethodPickerKt.createInputMethodPickerDialog(
                            this, mRichImm, mKeyboardSwitcher));
                    break;
                case Constants.CODE_SHIFT:
                case Constants.CODE_SWITCH_ALPHA_SYMBOL:
                    // The keyboard switches on release, through the switcher's state.
                    break;
                default:
                    if (primaryCode > 0) {
                        // Letters come out in the font style chosen for typing.
                        final MainKeyboardView keys = mKeyboardSwitcher.getMainKeyboardView();
                        final String text = styledByFontList(event.getTextToCommit().toString());
                        ic.commitText(keys != null
                                ? FontsUtils.transformText(text, keys.getFaceTypeName()) : text, 1);
                    }
                    break;
            }
        }
        mKeyboardSwitcher.onEvent(event, getCurrentAutoCapsState(), getCurrentRecapitalizeState());
        updateSuggestionStrip();
    }

    /** The style picked on the toolbar's font list (Utils.font_theme_list, by position) writes the letter. */
    private String styledByFontList(final String text) {
        switch (new SharedPref(this).getFontPosition()) {
            case 1: return Utils.getFontText1(text);
            case 2: return Utils.getFontText2(text);
            case 3: return Utils.getFontText3(text);
            case 4: return Utils.getFontText4(text);
            case 5: return Utils.getFontText5(text);
            case 6: return Utils.getFontText6(text);
            case 7: return Utils.getFontText7(text);
            default: return text;
        }
    }

    /** A second space after a word turns the first into a full stop: "word  " becomes "word. ". */
    private static boolean typeDoubleSpacePeriod(final InputConnection ic) {
        final CharSequence before = ic.getTextBeforeCursor(2, 0);
        if (before == null || before.length() < 2 || before.charAt(1) != ' '
                || !Character.isLetterOrDigit(before.charAt(0))) {
            return false;
        }
        ic.deleteSurroundingText(1, 0);
        ic.commitText(". ", 1);
        return true;
    }

    /** A new word typed right after a word's punctuation mark gets a space first. */
    private static void typeSpaceAfterPunctuation(final InputConnection ic) {
        final CharSequence before = ic.getTextBeforeCursor(2, 0);
        if (before != null && before.length() == 2 && ".,!?;:".indexOf(before.charAt(1)) >= 0
                && Character.isLetter(before.charAt(0))) {
            ic.commitText(" ", 1);
        }
    }

    /** The cursor's place in the editor, or -1 if the editor does not tell. */
    private static int cursorPosition(final InputConnection ic) {
        final ExtractedText text = ic.getExtractedText(new ExtractedTextRequest(), 0);
        return text == null ? -1 : text.startOffset + text.selectionEnd;
    }

    @Override
    public void onMovePointer(final int steps) {
        final InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;
        final ExtractedText text = ic.getExtractedText(new ExtractedTextRequest(), 0);
        if (text == null || text.text == null) return;
        final int position = Math.max(text.startOffset, Math.min(text.startOffset + text.text.length(),
                text.startOffset + text.selectionEnd + steps));
        ic.setSelection(position, position);
        mLastCodeInput = Constants.NOT_A_CODE;
    }

    @Override
    public void onMoveDeletePointer(final int steps) {
        final InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;
        if (mDeleteSwipeAnchor < 0) mDeleteSwipeAnchor = cursorPosition(ic);
        if (mDeleteSwipeAnchor < 0) return;
        ic.setSelection(Math.max(0, mDeleteSwipeAnchor + steps), mDeleteSwipeAnchor);
    }

    @Override
    public void onUpWithDeletePointerActive() {
        final InputConnection ic = getCurrentInputConnection();
        mDeleteSwipeAnchor = -1;
        if (ic == null || TextUtils.isEmpty(ic.getSelectedText(0))) return;
        ic.commitText("", 1);
        mLastCodeInput = Constants.NOT_A_CODE;
        mKeyboardSwitcher.requestUpdatingShiftState(getCurrentAutoCapsState(), getCurrentRecapitalizeState());
    }

    @Override
    public void onSwitchLanguage(final int direction) {
        final List<InputMethodSubtype> enabled = SubtypeSettingsKt.getEnabledSubtypes(
                DeviceProtectedUtils.getSharedPreferences(this), false);
        if (enabled.size() < 2) return;
        final int index = enabled.indexOf(mRichImm.getCurrentSubtype().getRawSubtype());
        switchToSubtype(enabled.get(((index + direction) % enabled.size() + enabled.size()) % enabled.size()));
    }

    @Override
    public void onTextInput(final String rawText) {
        mLastCodeInput = Constants.NOT_A_CODE;
        final InputConnection ic = getCurrentInputConnection();
        if (ic == null || TextUtils.isEmpty(rawText)) return;
        ic.commitText(rawText, 1);
        mKeyboardSwitcher.onEvent(Event.createSoftwareTextEvent(rawText, Constants.CODE_OUTPUT_TEXT),
                getCurrentAutoCapsState(), getCurrentRecapitalizeState());
    }

    /** Deletes the selection, or else the character (whole code point) before the cursor. */
    private void deleteBeforeCursor(final InputConnection ic) {
        final CharSequence selected = ic.getSelectedText(0);
        if (!TextUtils.isEmpty(selected)) {
            ic.commitText("", 1);
            return;
        }
        final CharSequence before = ic.getTextBeforeCursor(2, 0);
        if (TextUtils.isEmpty(before)) return;
        final int length = before.length() == 2 && Character.isSurrogatePair(before.charAt(0),
                before.charAt(1)) ? 2 : 1;
        ic.deleteSurroundingText(length, 0);
    }

    /** Performs the editor's action (search, send ...) if it has one, else types a new line. */
    private void onEnter(final InputConnection ic) {
        if (pickCenterSuggestionOnEnter(ic)) return;
        final EditorInfo editorInfo = getCurrentInputEditorInfo();
        if (editorInfo != null && (editorInfo.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0) {
            final int action = editorInfo.imeOptions & EditorInfo.IME_MASK_ACTION;
            if (action != EditorInfo.IME_ACTION_NONE && action != EditorInfo.IME_ACTION_UNSPECIFIED) {
                ic.performEditorAction(action);
                return;
            }
        }
        ic.commitText("\n", 1);
    }

    /** Types an emoji (or any text picked on a panel) at the cursor. */
    public void commitEmojiText(final String text) {
        onTextInput(text);
    }

    /**
     * Taps on the image emoji grid's tabs (people, flowers, foods, cars, symbols): the emoji at that
     * position in the tab's category of the emoji tables.
     */
    public void clickevent(final int position) {
        commitEmojiAt(EmojiCategoryType.SMILEYS_AND_EMOTION, position);
    }

    public void clickeventfl(final int position) {
        commitEmojiAt(EmojiCategoryType.ANIMALS_AND_NATURE, position);
    }

    public void clickeventfg(final int position) {
        commitEmojiAt(EmojiCategoryType.FOOD_AND_DRINK, position);
    }

    public void clickeventcar(final int position) {
        commitEmojiAt(EmojiCategoryType.TRAVEL_AND_PLACES, position);
    }

    public void clickeventsymbol(final int position) {
        commitEmojiAt(EmojiCategoryType.SYMBOLS, position);
    }

    private void commitEmojiAt(final EmojiCategoryType category, final int position) {
        final List<Emoji> emojis = new EmojiManager(this).getEmojisByCategory(category);
        if (position >= 0 && position < emojis.size()) commitEmojiText(emojis.get(position).getEmojiVariants()[0]);
    }

    /** Types the text of a clipboard entry at the cursor. */
    public void addCopyText(final String text) {
        onTextInput(text);
    }

    /**
     * Sends the sticker image at the path: committed into the editor if it takes images, else
     * shared to the editor's app.
     */
    public void sendWaStiker(final String path) {
        final File file = new File(path);
        final Uri uri = FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITY, file);
        final InputConnection ic = getCurrentInputConnection();
        final EditorInfo editorInfo = getCurrentInputEditorInfo();
        if (CommitContentHelper.INSTANCE.supportsImageCommit(ic, editorInfo)) {
            final InputContentInfoCompat content = new InputContentInfoCompat(uri,
                    new ClipDescription(file.getName(), new String[] {STICKER_MIME_TYPE}), null);
            if (InputConnectionCompat.commitContent(ic, editorInfo, content,
                    InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, null)) {
                return;
            }
        }
        final Intent share = new Intent(Intent.ACTION_SEND)
                .setType(STICKER_MIME_TYPE)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (editorInfo != null && editorInfo.packageName != null) {
            share.setPackage(editorInfo.packageName);
        }
        startActivity(share);
    }

    public void playHapticAndSound() {
        playHapticAndSound(Constants.NOT_A_CODE);
    }

    /** The same feedback for a tap on a panel view: the haptic comes from that view. */
    public void playHapticAndSound(final View view) {
        final AudioAndHapticFeedbackManager feedback = AudioAndHapticFeedbackManager.getInstance();
        feedback.performHapticFeedback(view);
        feedback.performAudioFeedback(Constants.NOT_A_CODE);
    }

    private void playHapticAndSound(final int code) {
        final AudioAndHapticFeedbackManager feedback = AudioAndHapticFeedbackManager.getInstance();
        feedback.performHapticFeedback(mKeyboardSwitcher.getMainKeyboardView());
        feedback.performAudioFeedback(code);
    }

    /**
     * Shows a dialog (language picker ...) over the keyboard, attached to the keyboard's window;
     * one at a time.
     */
    public void showOptionDialog(final Dialog dialog) {
        hideOptionDialog();
        final View keys = mKeyboardSwitcher.getMainKeyboardView();
        final Window window = dialog.getWindow();
        if (window != null && keys != null && keys.getWindowToken() != null) {
            final WindowManager.LayoutParams lp = window.getAttributes();
            lp.token = keys.getWindowToken();
            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
            window.setAttributes(lp);
        }
        mOptionDialog = dialog;
        dialog.show();
    }

    /** While the keyboard's translator is open, the keys type into its field, not the editor's. */
    @Override
    public InputConnection getCurrentInputConnection() {
        final InputConnection translator = mKeyboardSwitcher != null
                ? mKeyboardSwitcher.getTranslatorInputConnection() : null;
        return translator != null ? translator : super.getCurrentInputConnection();
    }

    /** The editor's own connection, also while the translator takes the keys. */
    public InputConnection getEditorInputConnection() {
        return super.getCurrentInputConnection();
    }

    public void hideOptionDialog() {
        if (mOptionDialog != null && mOptionDialog.isShowing()) {
            mOptionDialog.dismiss();
        }
        mOptionDialog = null;
    }

    /** Makes the subtype the keyboard's language and reloads the keys. */
    public void switchToSubtype(final InputMethodSubtype subtype) {
        final SharedPreferences prefs = DeviceProtectedUtils.getSharedPreferences(this);
        SubtypeSettingsKt.addEnabledSubtypeTo(prefs, subtype, true);
        mRichImm.refreshSubtypeCaches();
        loadSettings();
        mKeyboardSwitcher.loadKeyboard(getCurrentInputEditorInfo(), mSettings.getCurrent(),
                getCurrentAutoCapsState(), getCurrentRecapitalizeState());
        final InputConnection ic = getCurrentInputConnection();
        if (ic != null) ic.finishComposingText();
        mCombiner = "vi".equals(mRichImm.getCurrentSubtypeLocale().getLanguage())
                ? new VietnameseTelexCombiner() : null;
        mUserDictionaryManager.setCurrentLocale(mRichImm.getCurrentSubtypeLocale());
    }

    /** Switches to another input method with the given subtype. */
    public void switchInputMethodAndSubtype(final android.view.inputmethod.InputMethodInfo imi,
            final InputMethodSubtype subtype) {
        switchInputMethod(imi.getId(), subtype);
    }

    /** Clears the suggestion strip back to its toolbar. */
    public void setNeutralSuggestionStrip() {
        final SuggestionStripView strip = mKeyboardSwitcher.mSuggestionStripView;
        if (strip != null) strip.removeClipboardSuggestion();
    }

    /** Shows the chip of a recently copied item in the strip, if the clipboard offers one. */
    public void tryShowClipboardSuggestion() {
        final SuggestionStripView strip = mKeyboardSwitcher.mSuggestionStripView;
        if (strip == null || mClipboardManager == null) return;
        final View suggestion = mClipboardManager.getClipboardSuggestionView(
                getCurrentInputEditorInfo(), strip);
        if (suggestion != null) strip.showClipboardSuggestion(suggestion);
    }

    /**
     * Types a clipboard entry: its text, or for an image or video its content, committed into
     * the editor (with the text or link typed when the editor refuses it).
     */
    public void commitClipboardItem(final ClipboardItem item) {
        final InputConnection ic = getCurrentInputConnection();
        final EditorInfo editorInfo = getCurrentInputEditorInfo();
        if (item.getUri() == null || ic == null || editorInfo == null) {
            if (item.getText() != null) onTextInput(item.getText());
            return;
        }
        final InputContentInfoCompat content = new InputContentInfoCompat(item.getUri(),
                new ClipDescription("clipboard_content", item.getMimeTypes()), null);
        if (!InputConnectionCompat.commitContent(ic, editorInfo, content,
                InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, null)) {
            onTextInput(item.getText() != null ? item.getText() : item.getUri().toString());
        }
    }

    /**
     * The dictionaries or text style changed (e.g. a download finished): settings and keys are
     * read again.
     */
    public void updateTextModification() {
        loadSettings();
        if (mKeyboardSwitcher.getMainKeyboardView() != null) {
            mKeyboardSwitcher.loadKeyboard(getCurrentInputEditorInfo(), mSettings.getCurrent(),
                    getCurrentAutoCapsState(), getCurrentRecapitalizeState());
        }
    }

    // Suggestions

    /** Space and punctuation end the word being typed. */
    private static boolean isWordSeparator(final int code) {
        return code == Constants.CODE_SPACE || (code > 0 && code != '\'' && code != '-'
                && code != Constants.CODE_ENTER && !Character.isLetterOrDigit(code));
    }

    /** The letters just before the cursor (the word being typed), or "". */
    private String getWordBeforeCursor(final InputConnection ic) {
        final CharSequence before = ic.getTextBeforeCursor(48, 0);
        if (before == null) return "";
        int start = before.length();
        while (start > 0) {
            final int cp = Character.codePointBefore(before, start);
            if (!Character.isLetter(cp) && cp != '\'') break;
            start -= Character.charCount(cp);
        }
        return before.subSequence(start, before.length()).toString();
    }

    /**
     * Words are suggested when the setting is on, in fields that ask for them (or in every field
     * with "always show suggestions"); never in a password field.
     */
    private boolean shouldShowSuggestions() {
        final SettingsValues settings = mSettings.getCurrent();
        final EditorInfo editorInfo = getCurrentInputEditorInfo();
        if (settings == null || !settings.mSuggestionsEnabled) return false;
        if (editorInfo == null) return true;
        final int inputType = editorInfo.inputType;
        if (InputTypeUtils.isPasswordInputType(inputType)) return false;
        return settings.mAlwaysShowSuggestions
                || ((inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_TEXT
                && (inputType & InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS) == 0);
    }

    /**
     * Shows the words for the word being typed; after a space, the next words when next-word
     * prediction is on; else none.
     */
    private void updateSuggestionStrip() {
        final SuggestionStripView strip = mKeyboardSwitcher.mSuggestionStripView;
        final InputConnection ic = getCurrentInputConnection();
        if (strip == null) return;
        if (ic == null || !shouldShowSuggestions()) {
            strip.clearSuggestions();
            return;
        }
        final SettingsValues settings = mSettings.getCurrent();
        final String word = getWordBeforeCursor(ic);
        final CharSequence last = ic.getTextBeforeCursor(1, 0);
        if (!word.isEmpty()) {
            strip.setSuggestions(mSuggest.getSuggestedWords(this, word, settings, mUserDictionaryManager), this);
        } else if (settings.mBigramPredictionEnabled && last != null && " ".contentEquals(last)) {
            strip.setSuggestions(mSuggest.getNextWordSuggestions(this, settings, mUserDictionaryManager), this);
        } else {
            strip.clearSuggestions();
        }
    }

    /**
     * At a space or punctuation: a user shortcut expands to its phrase; else, with auto-correction
     * on, the first suggestion replaces the word when it is sure enough. The word is learnt.
     */
    private void onWordEnd(final InputConnection ic) {
        final String typed = getWordBeforeCursor(ic);
        if (typed.isEmpty()) return;
        final String expansion = mUserDictionaryManager.getShortcutExpansion(typed);
        String word = typed;
        if (expansion != null) {
            word = expansion;
        } else if (shouldShowSuggestions()) {
            final SettingsValues settings = mSettings.getCurrent();
            final SuggestedWords suggestions = mSuggest.getSuggestedWords(this, typed, settings,
                    mUserDictionaryManager);
            final String correction = mSuggest.getAutoCorrection(this,
                    suggestions.mSuggestedWordInfoList, typed, settings, mUserDictionaryManager);
            if (correction != null) word = correction;
        }
        if (!word.equals(typed)) {
            ic.deleteSurroundingText(typed.length(), 0);
            ic.commitText(word, 1);
        }
        learnWord(word);
    }

    /** Typed and picked words go to the user's words when personalised suggestions are on. */
    private void learnWord(final String word) {
        final SettingsValues settings = mSettings.getCurrent();
        if (settings != null && settings.mUsePersonalizedDicts && !settings.mIncognitoModeEnabled
                && shouldShowSuggestions() && word.indexOf(' ') < 0) {
            mUserDictionaryManager.autoAddWord(word, mRichImm.getCurrentSubtypeLocale().toString());
        }
    }

    /** A word tapped in the strip replaces the word being typed (or follows the space), then a space. */
    @Override
    public void pickSuggestionManually(final SuggestedWordInfo wordInfo) {
        final InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;
        final String typed = getWordBeforeCursor(ic);
        ic.deleteSurroundingText(typed.length(), 0);
        ic.commitText(wordInfo.mWord + " ", 1);
        learnWord(wordInfo.mWord);
        updateSuggestionStrip();
    }

    /** With "center suggestion text to enter", enter types the strip's centre word over the typed one. */
    private boolean pickCenterSuggestionOnEnter(final InputConnection ic) {
        final SuggestionStripView strip = mKeyboardSwitcher.mSuggestionStripView;
        final SettingsValues settings = mSettings.getCurrent();
        if (strip == null || settings == null || !settings.mCenterSuggestionTextToEnter
                || getWordBeforeCursor(ic).isEmpty() || strip.getCenterSuggestion() == null) {
            return false;
        }
        pickSuggestionManually(strip.getCenterSuggestion());
        return true;
    }

    /**
     * A path drawn across the letter keys (gesture typing): the dictionary's word it spells is
     * typed, after a space if a word stands before the cursor. False if no word fits.
     */
    @Override
    public boolean onGestureInput(final String pathLetters) {
        final InputConnection ic = getCurrentInputConnection();
        final SettingsValues settings = mSettings.getCurrent();
        if (ic == null || settings == null || !settings.mGestureInputEnabled) return false;
        String word = mSuggest.getGestureWord(this, pathLetters, settings, mUserDictionaryManager);
        if (word == null) return false;
        if (getCurrentAutoCapsState() != 0) word = word.substring(0, 1).toUpperCase(settings.mLocale) + word.substring(1);
        ic.commitText((getWordBeforeCursor(ic).isEmpty() ? "" : " ") + word, 1);
        mKeyboardSwitcher.onEvent(Event.createSoftwareTextEvent(word, Constants.CODE_OUTPUT_TEXT),
                getCurrentAutoCapsState(), getCurrentRecapitalizeState());
        updateSuggestionStrip();
        return true;
    }
}
