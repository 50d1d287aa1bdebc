// Stand-in for the Tencent ad SDK, whose ads come only from its remote service: one native express
// ad, shown plainly as its title.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends TextView {

    private final AdData boundData;
    private final NativeExpressAD.NativeExpressADListener listener;
    private NativeExpressMediaListener mediaListener;

    NativeExpressADView(Context context, AdData boundData, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.boundData = boundData;
        this.listener = listener;
        setText(boundData.getTitle());
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#FFFFF3C4"));
        setTextColor(Color.BLACK);
        setOnClickListener(v -> listener.onADClicked(this));
    }

    public AdData getBoundData() {
        return boundData;
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /**
     * An ad renders once it is in a view tree.
     */
    public void render() {
        boolean attached = getParent() != null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (attached) {
                listener.onRenderSuccess(this);
            } else {
                listener.onRenderFail(this);
            }
        });
    }

    public void destroy() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
