// Stand-in for the Tencent ad SDK, whose ads come only from its remote service, which no machine
// here reaches: it shows a splash ad made from the ids it is asked with, for five seconds.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class SplashAD {

    private static final long SHOW_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SplashADListener listener;
    private final View skipContainer;

    /**
     * Fetches at once. The stand-in answers without waiting, so fetchDelay, the most the SDK waits
     * for an ad, has nothing to bound.
     */
    public SplashAD(Activity activity, ViewGroup container, View skipContainer, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
        this.skipContainer = skipContainer;
        AdError error = AdError.checkIds(appId, posId);
        handler.post(() -> {
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            TextView adView = new TextView(activity);
            adView.setText("Splash ad for position " + posId);
            adView.setGravity(Gravity.CENTER);
            adView.setBackgroundColor(Color.parseColor("#FFFFF3C4"));
            adView.setTextColor(Color.BLACK);
            adView.setOnClickListener(v -> listener.onADClicked());
            container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            skipContainer.setOnClickListener(v -> dismiss());
            listener.onADPresent();
            listener.onADExposure();
            for (long left = SHOW_MILLIS; left > 0; left -= 1000) {
                long millisUntilFinished = left;
                handler.postDelayed(() -> listener.onADTick(millisUntilFinished), SHOW_MILLIS - left);
            }
            handler.postDelayed(this::dismiss, SHOW_MILLIS);
        });
    }

    private void dismiss() {
        handler.removeCallbacksAndMessages(null);
        skipContainer.setOnClickListener(null);
        listener.onADDismissed();
    }
}
