package com.demo.acp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions. When they are all granted already, the listener hears
 * onGranted at once. Otherwise {@link AcpActivity}, a transparent activity, asks the user and
 * reports back; a refusal first shows {@link AcpWzDialog}, which leads to the app's system
 * settings page.
 */
public class Acp {
    /** The request AcpActivity is serving: one at a time. */
    static AcpOptions sOptions;
    static AcpListener sListener;

    private final Context mContext;

    private Acp(Context context) {
        mContext = context;
    }

    /** An Acp that starts its requests from {@code context}. */
    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    public void request(AcpOptions options, AcpListener listener) {
        if (deniedPermissions(mContext, options.getPermissions()).isEmpty()) {
            listener.onGranted();
            return;
        }
        sOptions = options;
        sListener = listener;
        Intent intent = new Intent(mContext, AcpActivity.class);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    /** Those of {@code permissions} that are not granted. */
    static List<String> deniedPermissions(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
