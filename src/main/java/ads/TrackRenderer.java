/*
 * Declares a renderer that takes track formats and selectors, renders by position and speed, and
 * exposes start, stop, flush and release.
 */
package ads;

public interface TrackRenderer {
    void flush();

    long getPosition();

    RenderClock getClock();

    void release();

    boolean render(long positionUs, float speed, boolean rebuffering, long targetOffsetUs);

    void start();

    void stop();

    boolean shouldRender(long bufferedUs, float speed);

    void setTracks(TrackFormat[] trackFormatArr, TrackSelector[] trackSelectorArr);
}
