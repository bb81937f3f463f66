/*
 * Adds immersive status-bar handling to BaseActivity through one lazily created ImmersionBar per
 * activity, set up in onCreate with dark status-bar text and keyboard adjustment. Later color or
 * font changes are posted 100 ms ahead and reapplied through that same instance. Resources are
 * also reset to a default Configuration on every lookup.
 */
package com.demo.baselibrary.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;

import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseBarActivity extends BaseActivity {


    ////////////////////////////////////////////////沉浸式代码//////////////////////////////////////////////////////

    protected void loadTopBarRes(int mResource) {
        // The Handler uses the calling thread's looper. statusBarColor takes a color resource id,
        // and fitsSystemWindows(true) pads the content below the bar.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getImmersionBar().statusBarColor(mResource).fitsSystemWindows(true).init();
            }
        }, 100);
    }

    protected void statusBarDarkFont(boolean isDarkFont) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getImmersionBar().statusBarDarkFont(isDarkFont).init();
            }
        }, 100);
    }

    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //ImmersionBar and KeyboardPatch
        getImmersionBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 每次获取资源时将配置重置为默认值
     */
    @Override
    public Resources getResources() {
        // Resets the configuration on every call; setToDefaults leaves fontScale at 1, so the
        // system font-size setting does not scale text read through these resources.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }


    protected ImmersionBar getImmersionBar() {
        // Created once; later calls reuse it, so settings from loadTopBarRes and statusBarDarkFont
        // build up on the same instance.
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.statusBarDarkFont(true).keyboardEnable(true).init();
        }
        return mImmersionBar;
    }
}
