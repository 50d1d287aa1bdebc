// Stand-in for the Tencent ad SDK, whose ads come only from its remote service, which no machine
// here reaches: it serves image ads made from the ids it is asked with.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {

    /** The pattern type of an ad with an image and text. */
    private static final int IMAGE_AD_PATTERN_TYPE = 1;

    public interface NativeExpressADListener {
        void onNoAD(AdError adError);

        void onADLoaded(List<NativeExpressADView> adList);

        void onRenderFail(NativeExpressADView nativeExpressADView);

        void onRenderSuccess(NativeExpressADView nativeExpressADView);

        void onADExposure(NativeExpressADView nativeExpressADView);

        void onADClicked(NativeExpressADView nativeExpressADView);

        void onADClosed(NativeExpressADView nativeExpressADView);

        void onADLeftApplication(NativeExpressADView nativeExpressADView);

        void onADOpenOverlay(NativeExpressADView nativeExpressADView);

        void onADCloseOverlay(NativeExpressADView nativeExpressADView);
    }

    private final Context context;
    private final ADSize adSize;
    private final String appId;
    private final String posId;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize adSize, String appId, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.adSize = adSize;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    /** Image ads have no video for the option to act on. */
    public void setVideoOption(VideoOption videoOption) {
    }

    public void loadAD(int count) {
        AdError error = AdError.checkIds(appId, posId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            List<NativeExpressADView> adList = new ArrayList<>();
            for (int i = 1; i <= count; i++) {
                AdData data = new AdData("Ad " + i + " for position " + posId, "Served to app " + appId, IMAGE_AD_PATTERN_TYPE);
                NativeExpressADView view = new NativeExpressADView(context, data, listener);
                view.setLayoutParams(new ViewGroup.LayoutParams(adSize.width, adSize.height));
                adList.add(view);
            }
            listener.onADLoaded(adList);
        });
    }
}
