/*
 * Asks for the microphone permission with request code 12 when the allow button is tapped, and
 * handles the answer in onRequestPermissionsResult. A grant sets the SharedPref outside-click flag
 * and closes the screen. A denial either sets that flag, or, once the system stops offering the
 * prompt and the flag is already set, shows a dialog that opens this app's details page in system
 * settings. Each resume reapplies the locale and logs a screen_view event to Firebase Analytics.
 */
package com.privetia.keyboardforphone13promax.keyboard.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.SharedPref;
import com.privetia.keyboardforphone13promax.utilClass.ShivaUtil;

public class AudioPermissionActivity extends AppCompatActivity {

    public SharedPref sharedPref;

    /**
     * Only RECORD_AUDIO is requested, so index 0 is the only result checked below.
     */
    public String[] requiredPermissions = {Manifest.permission.RECORD_AUDIO};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The locale is applied before super.onCreate and setContentView, so the layout inflated
        // below is created after the language change.
        ShivaUtil.setLocaleLanguage(AudioPermissionActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_permission);
        sharedPref = new SharedPref(AudioPermissionActivity.this);
        findViewById(R.id.allowBtn).setOnClickListener(view -> requestAudioPermission(view));
    }

    private void requestAudioPermission(View view) {
        ActivityCompat.requestPermissions(AudioPermissionActivity.this, requiredPermissions, 12);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with other request codes are ignored; 12 must match the code passed in
        // requestAudioPermission.
        if (requestCode == 12) {
            // An empty grantResults array counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                sharedPref.setOutsideClick(true);
                finish();
            } else {
                // After a denial, the rationale check is false once the user has chosen not to be
                // asked again, and true while the prompt may still be shown.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(AudioPermissionActivity.this, Manifest.permission.RECORD_AUDIO)) {
                    // Example: a first denial takes the else branch and sets the flag, and a later
                    // denial with the prompt blocked finds the flag true and shows this dialog. If
                    // the very first answer already blocks the prompt, the flag is false and
                    // nothing is shown.
                    if (sharedPref.isOutsideClick()) {
                        Dialog dialog = new Dialog(this);
                        dialog.setContentView(R.layout.voice_permission_dialog);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.findViewById(R.id.positive_btn).setOnClickListener(view -> {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The package URI points the settings screen at this app's own details
                            // page.
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                            dialog.dismiss();
                        });
                        dialog.findViewById(R.id.negative_btn).setOnClickListener(view -> dismissDialog(dialog, view));
                        dialog.show();
                    }
                } else {
                    // Records the denial so the next blocked request leads to the settings dialog.
                    sharedPref.setOutsideClick(true);
                }
            }
        }
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    // Static entry points used by the shared listener classes.
    public static void onAllowClick(AudioPermissionActivity activity, View view) {
        activity.requestAudioPermission(view);
    }

    public static void onDialogDismissClick(Dialog dialog, View view) {
        dismissDialog(dialog, view);
    }

    @Override
    public void onResume() {
        super.onResume();
        ShivaUtil.setLocaleLanguage(AudioPermissionActivity.this);
        try {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", AudioPermissionActivity.this.getClass().getSimpleName());
            bundle.putString("screen_name", "Audio Permission Activity");
            bundle.putString("screen_class", "Audio Permission Activity");
            FirebaseAnalytics.getInstance(AudioPermissionActivity.this).logEvent("screen_view", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
