/*
 * Receives the outcome of an asynchronous analytics upload. When the collection singleton's debug
 * flag is set, it logs the event's readable name and whether it was recorded or failed, with the
 * exception or the HTTP status.
 */
package com.nf.datacollectlibrary;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class AnalyticsCallback implements Callback {

    final String eventCode;
    final String eventValue;
    final AnalyticsRecorder recorder;

    AnalyticsCallback(AnalyticsRecorder recorder, String eventCode, String eventValue) {
        this.recorder = recorder;
        this.eventCode = eventCode;
        this.eventValue = eventValue;
    }

    /**
     * Network-level failures such as a timeout or a refused connection arrive here with no
     * response; this method only logs them.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        if (ZMYDataCollection.getInstance().isDebugEnable) {
            Log.d(ZMYDataCollection.DATA_COLLECTION_TAG, "__" + AnalyticsRecorder.getEventName(eventCode, eventValue) + "埋点统计失败：" + e.toString());
        }
    }

    @Override
    public void onResponse(Call call, Response response)  {
        if (response.isSuccessful()) {
            if (ZMYDataCollection.getInstance().isDebugEnable) {
                Log.d(ZMYDataCollection.DATA_COLLECTION_TAG, "__" + AnalyticsRecorder.getEventName(eventCode, eventValue) + "埋点统计成功");
            }
        } else {
            if (ZMYDataCollection.getInstance().isDebugEnable) {
                Log.d(ZMYDataCollection.DATA_COLLECTION_TAG, "__" + AnalyticsRecorder.getEventName(eventCode, eventValue) + "埋点统计失败：" + response.code());
            }
        }
        // Closing the response releases the connection back to the pool, and it runs for both
        // success and error statuses.
        response.close();
    }
}
