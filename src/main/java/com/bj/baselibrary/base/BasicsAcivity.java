package com.bj.baselibrary.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every activity: onCreate shows the layout of {@link #initLayoutid()}, then calls
 * {@link #initUI()} and then {@link #initData()}.
 */
public abstract class BasicsAcivity extends AppCompatActivity {
    protected Activity mActivity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initLayoutid());
        initUI();
        initData();
    }

    /** The layout resource of this screen. */
    protected abstract int initLayoutid();

    /** Sets up the views; runs right after the layout is shown. */
    protected abstract void initUI();

    /** Loads the data; runs after {@link #initUI()}. */
    protected abstract void initData();
}
