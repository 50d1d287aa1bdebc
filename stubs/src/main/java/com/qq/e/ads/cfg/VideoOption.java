// Stand-in for the Tencent ad SDK, whose ads come only from its remote service: how a video ad
// plays. The stand-in serves image ads only, so the options are taken and have nothing to act on.
package com.qq.e.ads.cfg;

public class VideoOption {

    public static class Builder {

        public Builder setAutoPlayPolicy(int autoPlayPolicy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean autoPlayMuted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
