/*
 * Gives a text box for trying out the keyboard. It focuses the field, forces the soft keyboard
 * open and mirrors the trimmed input into a MagicTextView preview. A TextWatcher keeps the clear
 * icon and the preview in step with the field. The clear icon empties the field, which in turn
 * fires the watcher. The keyboard is opened in onCreate and hidden in onPause, and leaving by back
 * can set MainActivity.isappliedThemeRate when the caller asked for it.
 */
package com.privetia.keyboardforphone13promax;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.privetia.keyboardforphone13promax.TextSticker.MagicTextView;
import com.privetia.keyboardforphone13promax.keyboard.Activity.MainActivity;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;
import com.privetia.keyboardforphone13promax.utilClass.ShivaUtil;
import com.privetia.keyboardforphone13promax.mymobadall.AllBannerAd;
import com.privetia.keyboardforphone13promax.myyandex.BannerSize;

public class Check_Keyboard_Preview_activity extends AppCompatActivity {


    public EditText et_test_text;
    public ImageView close_icon;
    public MagicTextView sticker_text;
    public InputMethodManager imm;
    public CustomTextView title;
    /**
     * Taken from the launching intent's wanttoshowrate extra; false when the extra is absent.
     */
    public boolean wanttoshowrate=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ShivaUtil.setLocaleLanguage(Check_Keyboard_Preview_activity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_keyboard_preview);

        et_test_text = findViewById(R.id.et_test_text);
        close_icon = findViewById(R.id.close_icon);
        sticker_text = findViewById(R.id.sticker_text);
        title=findViewById(R.id.headerTitle);
        wanttoshowrate = getIntent().getBooleanExtra("wanttoshowrate", false);

        // The field is made focusable and focused before the keyboard is forced open, so typing
        // goes straight into it.
        et_test_text.setFocusableInTouchMode(true);
        et_test_text.setFocusable(true);
        et_test_text.requestFocus();

        findViewById(R.id.backBtn).setOnClickListener(view -> onBackPressed());

        title.setResId(R.string.check_preview);
        RelativeLayout cardlayout=findViewById(R.id.cardBAnner);

        // Fills the small banner slot inside cardBAnner at automatic size.
        AllBannerAd.getAllBannerAds().visibleSmallKeyBanner(this,findViewById(R.id.admobBanner),cardlayout, BannerSize.AUTO, false, false);

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Forces the keyboard open on entry. onPause hides it again.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        et_test_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty: "  " hides the clear icon, while " hi "
                // shows it and puts "hi" in the preview.
                if (s.toString().trim().isEmpty())
                    close_icon.setVisibility(View.INVISIBLE);
                else
                    close_icon.setVisibility(View.VISIBLE);
                sticker_text.setText(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Clearing the text fires onTextChanged with empty text, which hides the icon and blanks
        // the preview.
        close_icon.setOnClickListener(view -> clearTestText(view));

    }


    @Override
    public void onResume() {
        super.onResume();
        ShivaUtil.setLocaleLanguage(Check_Keyboard_Preview_activity.this);

        SharedPref sharedPref = new SharedPref(this);

        try {
            // The hint is set on every resume, after the locale call; any exception while
            // resolving it is ignored and the old hint stays.
            et_test_text.setHint(getResources().getString(R.string.enter_your_text_here));
        } catch (Exception ignored) {
        }
    }

    public void backClicked(View view) {
        onBackPressed();

    }

    private void clearTestText(View view) {
        et_test_text.getText().clear();

    }

    @Override
    public void onBackPressed() {
        // Raises the static flag on MainActivity only when this screen was opened with
        // wanttoshowrate; nothing here resets it.
        if (wanttoshowrate)
            MainActivity.isappliedThemeRate=true;

        finish();

    }


    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard using the field's window token; this runs on every pause, including
        // when another activity opens on top.
        imm.hideSoftInputFromWindow(et_test_text.getWindowToken(), 0);
    }


}
