package com.demo.acp;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Transparent activity (theme R.style.Theme_Transparent) that asks the user for the permissions
 * of the pending {@link Acp} request and reports the answer to its listener. On a refusal it
 * shows {@link AcpWzDialog}: "cancel" reports the refused permissions, the other button opens
 * the app's system settings page and the permissions are checked again on return.
 */
public class AcpActivity extends AppCompatActivity {
    private static final int REQUEST_PERMISSIONS = 1;
    private static final int REQUEST_SETTINGS = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, Acp.sOptions.getPermissions(), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            report(denied);
        } else {
            showSettingsDialog(denied);
        }
    }

    private void showSettingsDialog(final List<String> denied) {
        final AcpWzDialog dialog = new AcpWzDialog(this);
        // mode 1: the layout's own title with the t*_info texts
        dialog.AcpWzDialogs(1);
        dialog.setCancelable(false);
        dialog.clickMaker = new AcpWzDialog.onClickMaker() {
            @Override
            public void onClickMaker() {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(intent, REQUEST_SETTINGS);
            }

            @Override
            public void onDestroys() {
                dialog.dismiss();
                report(denied);
            }
        };
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SETTINGS) {
            report(Acp.deniedPermissions(this, Acp.sOptions.getPermissions()));
        }
    }

    /** Ends the request: onGranted when nothing is denied, else onDenied. */
    private void report(List<String> denied) {
        AcpListener listener = Acp.sListener;
        Acp.sOptions = null;
        Acp.sListener = null;
        finish();
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }
}
