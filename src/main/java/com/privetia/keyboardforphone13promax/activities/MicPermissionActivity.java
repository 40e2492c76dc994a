/*
 * Asks the user for RECORD_AUDIO permission and closes its task once the permission is held. The
 * settings button runs the runtime request, and a denial opens this app's system settings page.
 * onResume checks again on every return, so a grant made in settings also closes the screen. The
 * isLaunchedExternally extra decides whether back removes the task or uses the base activity's
 * handling.
 */
package com.privetia.keyboardforphone13promax.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils;

public class MicPermissionActivity extends BaseActivity {

    /**
     * Request code that onRequestPermissionsResult uses to recognize this request.
     */
    private static final int REQUEST_MIC_PERMISSION = 100;

    Boolean isLaunchedExternally = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_mic_permission);
        MyUtils.INSTANCE.changeStatusAndNavigation(this, null);

        // Pad the root view by the system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // Read once in onCreate; the value is false when the extra is missing.
        isLaunchedExternally = getIntent().getBooleanExtra("isLaunchedExternally", false);

        // Attach click listeners to buttons
        ((LinearLayout) findViewById(R.id.btn_setting)).setOnClickListener(view -> onSettingButtonClicked(view));
        ((LinearLayout) findViewById(R.id.cancel_btn)).setOnClickListener(view -> onCancelButtonClicked(view));
    }

    @Override
    public void onBackPressCustom() {
        if (isLaunchedExternally) {
            finishAndRemoveTask();
        } else {
            super.onBackPressCustom();
        }
    }

    // Button click handler for "Setting"
    private void onSettingButtonClicked(View view) {
        requestMicPermission();
    }

    // Button click handler for "Cancel"
    private void onCancelButtonClicked(View view) {
        // Cancel removes the task however the activity was launched.
        finishAndRemoveTask();
    }

    private void requestMicPermission() {
        // No dialog is shown when the permission is already held; the screen just closes.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_MIC_PERMISSION);
        } else {
            finishAndRemoveTask();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every return to the foreground, including from the settings page. A grant
        // made there ends the screen without another tap.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            finishAndRemoveTask();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_MIC_PERMISSION) {
            // An empty result array counts as a denial, so the settings page opens.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                finishAndRemoveTask();
            } else {
                openAppSettings();
            }
        }
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        // Starts the settings screen with the new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
