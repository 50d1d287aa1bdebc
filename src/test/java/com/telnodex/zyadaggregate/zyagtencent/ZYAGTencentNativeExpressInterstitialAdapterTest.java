/*
 * Checks the native express interstitial adapter against the stub SDK on a Robolectric activity,
 * through a RecordingDelegate. Each test loads, then reads the views the adapter placed in the
 * activity's content view: the overlay is its last child, and the ad container is the overlay's
 * second child, holding the ad view and then the close button. Events the stub never sends, such
 * as onADClosed and a render failure, are invoked on the adapter directly.
 */
package com.telnodex.zyadaggregate.zyagtencent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZYAGTencentNativeExpressInterstitialAdapterTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ViewGroup content = activity.findViewById(android.R.id.content);
    private final RecordingDelegate delegate = new RecordingDelegate();
    private final ZYAGTencentNativeExpressInterstitialAdapter adapter = new ZYAGTencentNativeExpressInterstitialAdapter();

    private void load(String zoneId) {
        delegate.attach(adapter, activity, "1234567890", zoneId);
        adapter.loadAd();
        // The stub's loadAD posts its result to the main looper, so no delegate call arrives until
        // the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The last child is the view added most recently, which the tests take as the adapter's
     * overlay.
     */
    private ViewGroup overlay() {
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    private ViewGroup adContainer() {
        return (ViewGroup) overlay().getChildAt(1);
    }

    @Test
    public void loadRendersTheAdWithItsCloseButtonAndShowRevealsIt() {
        load("9876543210");
        assertEquals(List.of("onReceiveAd"), delegate.calls);
        assertTrue(adapter.isAdAvailable());
        assertTrue(adContainer().getChildAt(0) instanceof NativeExpressADView);
        Button close = (Button) adContainer().getChildAt(1);
        assertEquals(R.drawable.close_button, shadowOf(close.getBackground()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, overlay().getVisibility());
        adapter.showAd();
        assertEquals(View.VISIBLE, overlay().getVisibility());
    }

    @Test
    public void clickOnTheAdReachesTheDelegate() {
        load("9876543210");
        adContainer().getChildAt(0).performClick();
        assertEquals(List.of("onReceiveAd", "onClicked"), delegate.calls);
    }

    @Test
    public void closeButtonAndTheSdkCloseBothCompleteAndHideTheOverlay() {
        load("9876543210");
        adapter.showAd();
        ViewGroup overlay = overlay();
        // Stands in for the SDK closing the ad; the stub never calls onADClosed itself.
        adapter.onADClosed((NativeExpressADView) adContainer().getChildAt(0));
        assertEquals(List.of("onReceiveAd", "onComplete"), delegate.calls);
        assertEquals(View.GONE, overlay.getVisibility());
        // The close button is still found at index 1 after the SDK close, so that close left the
        // views in place; clicking the button must then empty the container.
        adapter.showAd();
        adContainer().getChildAt(1).performClick();
        assertEquals(List.of("onReceiveAd", "onComplete", "onComplete"), delegate.calls);
        assertEquals(0, adContainer().getChildCount());
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void aFailedRenderIsReportedAndHidesTheOverlay() {
        load("9876543210");
        adapter.showAd();
        adapter.onRenderFail((NativeExpressADView) adContainer().getChildAt(0));
        assertEquals(List.of("onReceiveAd", "onFailToReceiveAd PlatformAdFailed"), delegate.calls);
        assertFalse(adapter.isAdAvailable());
        assertEquals(View.GONE, overlay().getVisibility());
    }

    @Test
    public void missingIdsBuildNothingAndNoAdIsReportedAsTimeOut() {
        // An empty zone id must be reported without building any view, so the content stays empty.
        load("");
        assertEquals(List.of("onFailToReceiveAd AdZoneIdEmpty"), delegate.calls);
        assertEquals(0, content.getChildCount());
        delegate.calls.clear();
        // "abc" fails the stub's digits-only check, so it answers onNoAD with code 4002; the
        // adapter is expected to pass that on as TimeOut with the SDK's message.
        load("abc");
        assertEquals(List.of("onFailToReceiveAd TimeOut invalid posId: abc"), delegate.calls);
        assertFalse(adapter.isAdAvailable());
    }

    @Test
    public void unloadMakesItUnavailableAndTakesTheAdOutAndALaterLoadGetsAnother() {
        load("9876543210");
        // Kept so its detachment can still be checked after unload takes the ad out.
        View adView = adContainer().getChildAt(0);
        adapter.unload();
        assertFalse(adapter.isAdAvailable());
        assertNull(adView.getParent());
        load("9876543210");
        assertEquals(List.of("onReceiveAd", "onReceiveAd"), delegate.calls);
        assertTrue(adapter.isAdAvailable());
    }
}
