/*
 * Each method builds an explicit Intent from the given activity to cls. The Bundle variants first
 * add the bundle's entries as extras. The ForResult variants use startActivityForResult, so the
 * calling activity's onActivityResult later receives requestCode.
 */
package com.demo.baselibrary.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities, optionally with extras (a Bundle, put in with Intent.putExtras) or for a result.
 */
public class JumperUtils {
    public static void JumpTo(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void JumpTo(Activity activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        // putExtras adds every entry of the bundle to the intent's extras.
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void JumpToForResult(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    public static void JumpToForResult(Activity activity, Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }
}
