// Stand-in for the Tencent ad SDK, whose ads come only from its remote service: the size an ad
// view asks for, in the layout's own terms (match the parent's width, wrap the content's height).
package com.qq.e.ads.nativ;

public class ADSize {

    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
