/*
 * Sends a fire-and-forget GET statistics request through OkHttpUtils with the given type as a
 * query parameter; failures are ignored and a success only writes an error-level log line.
 */
package com.solmelia.android_zoren.utils

import android.annotation.SuppressLint
import android.util.Log
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

object SetRecordUtils {
    @SuppressLint("CheckResult")
    fun recordGet(type: String) {
        OkHttpUtils.get()
            .url("https://records.example/api/statistics/record")
            .addParams("type", type)
            .build()
            .execute(object : StringCallback() {
                // Empty, so a failed request leaves no trace and is not retried.
                override fun onError(call: Call?, e: java.lang.Exception?, id: Int) {
                }

                override fun onResponse(response: String?, id: Int) {
                    Log.e("recordGet","成功")
                }

            })
    }


}
