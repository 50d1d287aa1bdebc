// Stand-in for the Tencent ad SDK, whose ads come only from its remote service: what an ad shows.
package com.qq.e.comm.pi;

public class AdData {

    public interface VideoPlayer {
        int getVideoState();

        int getDuration();

        int getCurrentPosition();
    }

    private final String title;
    private final String desc;
    private final int adPatternType;

    public AdData(String title, String desc, int adPatternType) {
        this.title = title;
        this.desc = desc;
        this.adPatternType = adPatternType;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public int getAdPatternType() {
        return adPatternType;
    }

    /**
     * The stand-in serves image ads only, which carry no video player nor any other property.
     */
    public <T> T getProperty(Class<T> type) {
        return null;
    }
}
