/*
 * Manages the user's list of text shortcuts, which is kept in SharedPref under
 * Utils.KEY_SHORTCUT_LIST. The add button opens a dialog where the entered text is trimmed,
 * checked for being empty or a duplicate, then inserted at the front of the stored list. After a
 * save, the adapter is reloaded and updateUI toggles between the list and an empty-state view. The
 * dialog is kept in a field so the add handler can dismiss it after saving.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.privetia.keyboardforphone13promax.Adapter.ShortCutDataActivityAdapter;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.SharedPref;
import com.privetia.keyboardforphone13promax.ShortcutSettingClickListener;
import com.privetia.keyboardforphone13promax.ShortcutSwitcherClickListener;
import com.privetia.keyboardforphone13promax.Utils;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;
import com.privetia.keyboardforphone13promax.utilClass.ShivaUtil;
import com.privetia.keyboardforphone13promax.mymobadall.LayoutKeyActionNative;

import java.util.ArrayList;

public class Keyboard_Add_Shortcut_Activity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public CustomTextView title, no_found;
    public ImageView add_shortcut_icon;
    public ShortCutDataActivityAdapter shortcutAdapter;
    public SharedPref sharedPref;
    /**
     * The most recently opened add dialog; handleAddTextClick dismisses it after a successful
     * save.
     */
    public Dialog dialog;

    /**
     * Inserts at index 0 so the newest shortcut is first, saves the whole list, then updates the
     * empty-state view from the stored data.
     */
    private void addAndSaveData(String shortcut) {
        ArrayList<String> shortcutList = sharedPref.getShortCutList();

        shortcutList.add(0, shortcut); // Add a new item

        // Save the updated list
        sharedPref.saveArrayList(shortcutList, Utils.KEY_SHORTCUT_LIST);

        updateUI();
    }

    /**
     * Uses List.contains, which is an exact, case-sensitive match: "Hi" and "hi" both count as
     * new.
     */
    private boolean isAlreadyAdded(String shortcut) {
        ArrayList<String> shortcutList = sharedPref.getShortCutList();
        return shortcutList.contains(shortcut);
    }

    private void handleBackClick(View view) {
        onBackPressed();
    }

    /**
     * Runs three checks in order: empty text shows "Enter Text", a duplicate shows "Already
     * exists!", and anything else is saved. The save happens before the adapter reload and the
     * dialog dismissal. Text is trimmed, so "  hi  " is stored as "hi" and is then a duplicate of
     * an existing "hi".
     */
    private void handleAddTextClick(EditText etText, View view) {
        String text = etText.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, "Enter Text", Toast.LENGTH_SHORT).show();
        } else if (isAlreadyAdded(etText.getText().toString().trim())) {
            Toast.makeText(this, "Already exists!", Toast.LENGTH_SHORT).show();
        } else {
            addAndSaveData(etText.getText().toString().trim());
            shortcutAdapter.setAdapterList();
            shortcutAdapter.notifyDataSetChanged();
            dialog.dismiss();
        }
    }

    private void handleAddTextButtonClick(View view) {
        // A new dialog is created on each click and replaces the one in the field.
        dialog = new Dialog(this);
        View v = LayoutInflater.from(this).inflate(R.layout.custom_add_text_dialog, null);
        dialog.setContentView(v);
        // The window background is made transparent so only the inflated layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        EditText etText = v.findViewById(R.id.et_text);
        // The EditText is captured here so the click handler reads whatever text is in it at the
        // moment of the click.
        v.findViewById(R.id.add_text_btn).setOnClickListener(v1 -> handleAddTextClick(etText, v1));
        dialog.show();
    }

    public void backClicked(@NonNull View view) {
        handleBackClick(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ShivaUtil.setLocaleLanguage(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyboard_add_shortcut);
        sharedPref = new SharedPref(this);
        recyclerView = findViewById(R.id.recyclerAddShortcut);
        no_found = findViewById(R.id.no_found);
        title = findViewById(R.id.headerTitle);
        add_shortcut_icon = findViewById(R.id.add_shortcut_icon);
        shortcutAdapter = new ShortCutDataActivityAdapter(this);
        recyclerView.setAdapter(shortcutAdapter);
        title.setResId(R.string.os_keyboard);
        FrameLayout frameLayout = findViewById(R.id.framSmall);
        RelativeLayout rlBanner = findViewById(R.id.rlBanner);
        LayoutKeyActionNative.showSmallUnified(this, frameLayout, rlBanner);
        findViewById(R.id.backBtn).setOnClickListener(new ShortcutSettingClickListener(this, 1));

        // Sets the initial empty or list state before the first frame; the adapter is already
        // attached.
        updateUI();

        add_shortcut_icon.setOnClickListener(new ShortcutSwitcherClickListener(this, 1));
    }

    @Override
    public void onResume() {
        super.onResume();
        ShivaUtil.setLocaleLanguage(this);
        try {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, getClass().getSimpleName());
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Keyboard add shortcut Activity");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "Keyboard add shortcut Activity");
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the stored list on every call, so the view always reflects what was last saved. An
     * empty list shows no_found and hides the RecyclerView; otherwise the reverse.
     */
    public void updateUI() {
        if (sharedPref.getShortCutList().size() == 0) {
            no_found.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            no_found.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    // Event -------------------------
    public static void onAddTextButtonClicked(Keyboard_Add_Shortcut_Activity activity, View view) {
        activity.handleAddTextButtonClick(view);
    }

    public static void onBackButtonClicked(Keyboard_Add_Shortcut_Activity activity, View view) {
        activity.handleBackClick(view);
    }
}
