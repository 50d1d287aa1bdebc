/*
 * Checks the splash adapter against the stub SplashAD on a Robolectric activity, through a
 * RecordingDelegate. The stub presents on the first idle after load, then posts a tick each second
 * from 5000 ms left and a dismiss at 5000 ms, so runFor advances the main looper's clock to reach
 * those steps.
 */
package com.telnodex.zyadaggregate.zyagtencent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZYAGTencentSplashAdapterTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingDelegate delegate = new RecordingDelegate();
    private final ZYAGTencentSplashAdapter adapter = new ZYAGTencentSplashAdapter();

    private void load(String appId, String zoneId) {
        delegate.attach(adapter, activity, appId, zoneId);
        adapter.loadAd();
        // A single idle runs only tasks already due: the present and the first tick, which is
        // posted with no delay, so the skip text shows 5 before any time passes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void runFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void loadShowsTheLayoutAndPresentHidesTheHolder() {
        load("1234567890", "9876543210");
        assertEquals(List.of("onReceiveAd"), delegate.calls);
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.splash_container)).getChildCount());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.splash_holder).getVisibility());
    }

    @Test
    public void eachTickShowsTheSecondsLeftRounded() {
        load("1234567890", "9876543210");
        TextView skipView = activity.findViewById(R.id.skip_view);
        assertEquals("点击跳过 5", skipView.getText().toString());
        // Rounds to the nearest second: 4600 ms shows 5 and 4400 ms shows 4.
        adapter.onADTick(4600);
        assertEquals("点击跳过 5", skipView.getText().toString());
        adapter.onADTick(4400);
        assertEquals("点击跳过 4", skipView.getText().toString());
    }

    @Test
    public void clickOnTheAdAndOnSkipReachTheDelegate() {
        load("1234567890", "9876543210");
        ((ViewGroup) activity.findViewById(R.id.splash_container)).getChildAt(0).performClick();
        // Clicking the skip view is expected to dismiss the ad, reported to the delegate as
        // onComplete.
        activity.findViewById(R.id.skip_view).performClick();
        assertEquals(List.of("onReceiveAd", "onClicked", "onComplete"), delegate.calls);
    }

    @Test
    public void missingIdsFailAndNoAdFailsAtOnceThenSkipsAfterTwoSeconds() {
        // An empty app id must be reported as AdZoneIdEmpty, not as the stub's invalid appId
        // error.
        load("", "9876543210");
        assertEquals(List.of("onFailToReceiveAd AdZoneIdEmpty"), delegate.calls);
        delegate.calls.clear();
        load("1234567890", "abc");
        assertEquals(List.of("onFailToReceiveAd PlatformAdFailed LoadSplashADFail, eCode=4002, errorMsg=invalid posId: abc"), delegate.calls);
        // The skip comes exactly 2000 ms after the failure: 1999 ms leave only the failure, and
        // one more millisecond adds onSkipped.
        runFor(1999);
        assertEquals(1, delegate.calls.size());
        runFor(1);
        assertEquals("onSkipped", delegate.calls.get(1));
    }

    @Test
    public void unloadCancelsThePendingSkip() {
        load("1234567890", "abc");
        // Unloading before those 2000 ms must cancel the skip, so after 3000 ms the failure is
        // still the only call.
        adapter.unload();
        runFor(3000);
        assertEquals(1, delegate.calls.size());
    }
}
