/*
 * Shows one native express ad as an interstitial overlay on the host activity and reports its
 * lifecycle to the aggregate's delegate. loadAd checks appId and zoneId, then builds a full-screen
 * layout that holds a translucent, click-blocking mask and a 352x198 dp ad container. It attaches
 * that layout to the activity, hidden, and asks the SDK for one ad. onADLoaded puts the first ad
 * view into the container and renders it, onRenderSuccess adds a close button, and showAd makes
 * the layout visible. isAdAvailable reports _ready, which is set on load and cleared on failure or
 * unload.
 */
package com.telnodex.zyadaggregate.zyagtencent;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.telnodex.zyadaggregate.ZYAGAdPlatformInterstitialAdapter;
import com.telnodex.zyadaggregate.ZYAdAggregate;

import java.util.List;

/**
 * Acts as its own SDK load and render listener and as the close button's click listener, so every
 * callback works on the same fields below.
 */
public class ZYAGTencentNativeExpressInterstitialAdapter extends ZYAGAdPlatformInterstitialAdapter implements View.OnClickListener, NativeExpressAD.NativeExpressADListener {

    /**
     * True after onADLoaded; false after onNoAD, onRenderFail or unload. isAdAvailable returns it
     * as is.
     */
    private boolean _ready;
    private String TAG = "ExpressInterstitial_GDT";
    /**
     * Full-screen root added to the activity by loadAd, with a new one created on each call;
     * showAd, onRenderFail, onADClosed and onClick change its visibility.
     */
    private RelativeLayout interstitialLayout;
    /**
     * Created on the first loadAd only and reused for every later request.
     */
    private NativeExpressAD nativeInterExpressAD;
    /**
     * The ad view currently in the container; it is destroyed before a newer one replaces it, and
     * again on unload.
     */
    private NativeExpressADView nativeInterExpressADView;
    /**
     * Box centered in the overlay that holds the ad view and, once rendering succeeds, the close
     * button.
     */
    private ViewGroup interstitial_container;


    @Override
    public void onNoAD(AdError adError) {
        _ready = false;
        // Every load failure is reported with the TimeOut error type, whatever the SDK's code, and
        // only the SDK's message is passed along.
        this.getDelegate().onFailToReceiveAd(this, ZYAdAggregate.ErrorType.TimeOut, adError.getErrorMsg());
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        _ready = true;
        // Readiness and onReceiveAd are reported before the view is rendered, so rendering can
        // still fail afterwards in onRenderFail.
        this.getDelegate().onReceiveAd(this);
        // 释放之前的 ExpressADView
        Log.i(TAG, "onADLoaded: " + adList.size());
        if (nativeInterExpressADView != null) {
            nativeInterExpressADView.destroy();
        }
        if (interstitial_container.getVisibility() != View.VISIBLE) {
            interstitial_container.setVisibility(View.VISIBLE);
        }
        // Clearing the container drops the previous ad view and its close button before the new ad
        // goes in.
        if (interstitial_container.getChildCount() > 0) {
            interstitial_container.removeAllViews();
        }
        // 广告数据加载成功，在回调中拿到的 NativeExpressADView 对象第一次使用时需要调用 render() 方法进行渲染
        nativeInterExpressADView = adList.get(0);
        Log.i(TAG, "onADLoaded, video info: " + getAdInfo(nativeInterExpressADView));

        // 2: 视频广告
        if (nativeInterExpressADView.getBoundData().getAdPatternType() == 2) {
            // Only video ads get the media listener, and its callbacks only write to the log.
            nativeInterExpressADView.setMediaListener(mediaListener);
        }
        if (interstitial_container != null) {
            interstitial_container.addView(nativeInterExpressADView);
            // The result of render() comes back through onRenderSuccess or onRenderFail.
            nativeInterExpressADView.render();
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onRenderFail");
        // The ad can't be shown: it is no longer available, the overlay is hidden and the
        // delegate is told.
        _ready = false;
        interstitialLayout.setVisibility(View.GONE);
        // Reported as PlatformAdFailed with no message, unlike onNoAD.
        this.getDelegate().onFailToReceiveAd(this, ZYAdAggregate.ErrorType.PlatformAdFailed);
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onRenderSuccess");
        // After rendering, a close button is laid on top of the ad, and its clicks go to onClick.
        Button _interstitialCloseBtn = new Button(getContainerActivity());
        // The button is 24x24 dp. At density 2.0, dip2px gives (int)(24 * 2.0 + 0.5) = 48 px.
        FrameLayout.LayoutParams FL_LayoutParams = new FrameLayout.LayoutParams(dip2px(getContainerActivity(), 24), dip2px(getContainerActivity(), 24));
        // A 327 dp left margin plus the 24 dp width reaches 351 dp, 1 dp short of the 352 dp
        // container width set in loadAd, and the button sits 1 dp from the top.
        FL_LayoutParams.setMargins(dip2px(getContainerActivity(), 327), dip2px(getContainerActivity(), 1), 0, 0);
        // The drawable is looked up by name in the host package at runtime. If it is absent,
        // getIdentifier returns 0 and the button is left without a background image.
        int closeButtonResId = getContainerActivity().getResources().getIdentifier("close_button", "drawable", getContainerActivity().getPackageName());
        _interstitialCloseBtn.setBackgroundResource(closeButtonResId);
        FL_LayoutParams.gravity = Gravity.TOP | Gravity.END;// 设置图片位置。默认是左上角，这里设置为右上角
        interstitial_container.addView(_interstitialCloseBtn, FL_LayoutParams);
        _interstitialCloseBtn.setOnClickListener(this);
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADExposure");
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADClicked");
        this.getDelegate().onClicked(this);
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADClosed");
        // A close coming from the SDK reports completion and hides the whole overlay, mask
        // included.
        this.getDelegate().onComplete(this);
        interstitialLayout.setVisibility(View.GONE);

    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADCloseOverlay");
    }

    /**
     * Attached to video ads only, by onADLoaded. Several callbacks add the player state from
     * getVideoInfo to the log.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoInit: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoLoading");
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
            Log.i(TAG, "onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoStart: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPause: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoComplete: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            Log.i(TAG, "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageClose");
        }
    };

    @Override
    public void loadAd() {
        // A missing config or an empty appId or zoneId fails at once with AdZoneIdEmpty, and
        // nothing is added to the activity.
        if (this.getConfig() == null || this.getConfig().appId == null || this.getConfig().appId.isEmpty() || this.getConfig().zoneId == null || this.getConfig().zoneId.isEmpty()) {
            this.getDelegate().onFailToReceiveAd(this, ZYAdAggregate.ErrorType.AdZoneIdEmpty);
            return;
        }
        //蒙层
        RelativeLayout.LayoutParams mengLayoutParams = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mengLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mengLayoutParams.addRule(RelativeLayout.END_OF);
        ViewGroup meng_container = new RelativeLayout(getContainerActivity());
        meng_container.setBackgroundColor(Color.parseColor("#80ffffff"));//半透明颜色
        meng_container.setClickable(true);//拦截点击，禁止原界面响应
        meng_container.setFocusable(true);//拦截焦点
        meng_container.setLayoutParams(mengLayoutParams);
        //广告容器参数
        RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(dip2px(getContainerActivity(), 352), dip2px(getContainerActivity(), 198));
        containerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        containerLayoutParams.addRule(RelativeLayout.END_OF);
        // The field is set before the request starts, so onADLoaded finds this new container.
        interstitial_container = new RelativeLayout(getContainerActivity());
        interstitial_container.setBackgroundColor(Color.parseColor("#00000000"));//透明颜色
        interstitial_container.setLayoutParams(containerLayoutParams);
        // 创建 NativeExpressAD 对象并请求广告
        if (this.nativeInterExpressAD == null) {
            // The SDK object is created only on the first call; later calls reuse it for a new
            // request. onADLoaded uses whichever container the field holds when the callback
            // arrives.
            try {
                // This adapter is the listener, so results arrive in onNoAD, onADLoaded and the
                // render callbacks.
                nativeInterExpressAD = new NativeExpressAD(getContainerActivity(), getMyADSize(), this.getConfig().appId, this.getConfig().zoneId, this);
                // Video ads are set to start muted.
                nativeInterExpressAD.setVideoOption(new VideoOption.Builder()
                        .setAutoPlayPolicy(0)
                        .setAutoPlayMuted(true).build());
                nativeInterExpressAD.loadAD(1);
            } catch (NumberFormatException e) {
                Log.w("GDT_ExpressBanner", "ad size invalid.");
            }
        } else {
            nativeInterExpressAD.loadAD(1);
        }
        //广告布局
        interstitialLayout = new RelativeLayout(getContainerActivity());
        RelativeLayout.LayoutParams InterLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        interstitialLayout.setLayoutParams(InterLayoutParams);
        interstitialLayout.setBackgroundColor(Color.parseColor("#00000000"));//透明颜色
        RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getContainerActivity().addContentView(interstitialLayout, relLayoutParams);
        // The mask is added before the container, so the ad container is drawn above it.
        interstitialLayout.addView(meng_container);
        interstitialLayout.addView(interstitial_container);
        // INVISIBLE keeps the overlay in the layout but hidden until showAd.
        interstitialLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showAd() {
        // Before any loadAd has got past the config check the field is null, and showAd does
        // nothing.
        if (this.interstitialLayout != null)
            interstitialLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isAdAvailable() {
        return _ready;
    }

    @Override
    public void unload() {
        // Only the ad view is destroyed; the overlay stays attached to the activity.
        this._ready = false;
        // 释放广告 ExpressADView
        if (nativeInterExpressADView != null) {
            nativeInterExpressADView.destroy();
        }
    }

    /**
     * Full width with automatic height, handed to the SDK when the ad object is created.
     */
    private ADSize getMyADSize() {
        return new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
    }

    /**
     * Builds a one-line log summary of title, description and pattern type, adding player details
     * for pattern type 2. It returns null when the view has no bound data.
     */
    private String getAdInfo(NativeExpressADView nativeExpressADView) {
        AdData adData = nativeExpressADView.getBoundData();
        if (adData != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("title:").append(adData.getTitle()).append(",")
                    .append("desc:").append(adData.getDesc()).append(",")
                    .append("patternType:").append(adData.getAdPatternType());
            if (adData.getAdPatternType() == 2) {
                infoBuilder.append(", video info: ").append(getVideoInfo(adData.getProperty(AdData.VideoPlayer.class)));
            }
            return infoBuilder.toString();
        }
        return null;
    }


    // 获取视频详情
    private String getVideoInfo(AdData.VideoPlayer videoPlayer) {
        // Returns null when the ad has no video player, and the log lines then print "null".
        if (videoPlayer != null) {
            StringBuilder videoBuilder = new StringBuilder();
            videoBuilder.append("{state:").append(videoPlayer.getVideoState()).append(",")
                    .append("duration:").append(videoPlayer.getDuration()).append(",")
                    .append("position:").append(videoPlayer.getCurrentPosition()).append("}");
            return videoBuilder.toString();
        }
        return null;
    }

    @Override
    public void onClick(View v) {//关闭按钮事件
        try {
            // Completion is reported before the check, so it is sent even if the container is
            // already empty, and in that case the overlay's visibility is left as it is.
            this.getDelegate().onComplete(this);
            if (interstitial_container != null && interstitial_container.getChildCount() > 0) {//判断是否有广告
                // Removing the views drops both the ad and the close button itself.
                interstitial_container.removeAllViews();
                interstitialLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //根据手机的分辨率从 dp 的单位 转成为 px(像素)
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 327 dp at density 1.5 is 490.5 + 0.5 = 491 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
