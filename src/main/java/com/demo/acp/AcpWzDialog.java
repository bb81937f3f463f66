/*
 * Shows a dialog whose three text views are filled from HTML string resources, choosing one of two
 * sets by trackMode. Its two buttons are forwarded to the clickMaker callback. Both trackMode and
 * clickMaker must be set before the dialog is shown and clicked.
 */
package com.demo.acp;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

public class AcpWzDialog extends AlertDialog {
    Context context;
    public onClickMaker clickMaker;
    TextView t1, t2, t3, yJname;
    int trackMode;
    public AcpWzDialog(Context context) {
        super(context);
        this.context=context;
    }
    /**
     * onCreate reads trackMode when it picks the texts, so call this before the dialog is first
     * shown.
     */
    public void AcpWzDialogs(int trackMode) {
        this.trackMode=trackMode;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wz);
        t1 = findViewById(R.id.t1);
        t2 = findViewById(R.id.t2);
        t3 = findViewById(R.id.t3);
        yJname = findViewById(R.id.yJname);
        // Mode 0 uses the sz strings and relabels yJname; any other value uses the t strings and
        // keeps yJname's layout text.
        if (trackMode == 0) {
            yJname.setText("生成轨迹可能不准");
            t1.setText(Html.fromHtml(context.getResources().getString(R.string.sz1_info)));
            t2.setText(Html.fromHtml(context.getResources().getString(R.string.sz2_info)));
            t3.setText(Html.fromHtml(context.getResources().getString(R.string.sz3_info)));
        } else {
            t1.setText(Html.fromHtml(context.getResources().getString(R.string.t1_info)));
            t2.setText(Html.fromHtml(context.getResources().getString(R.string.t2_info)));
            t3.setText(Html.fromHtml(context.getResources().getString(R.string.t3_info)));
        }
        // Neither button dismisses the dialog itself; the callback decides what happens.
        findViewById(R.id.wz_qx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickMaker.onDestroys();
            }
        });
        findViewById(R.id.wz_xz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickMaker.onClickMaker();
            }
        });
    }

    public interface onClickMaker{ public void onClickMaker();public void onDestroys();}
}
