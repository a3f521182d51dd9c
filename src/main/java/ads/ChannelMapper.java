/*
 * Reorders or selects the channels of sample data using an index map. configure validates the map
 * against the input format and decides whether the processor is active. flush promotes the
 * configured map to the active one. remapBuffer then copies, for each frame, the samples named by
 * the active map into the output buffer. reset clears both maps.
 */
package ads;

import com.google.android.gms.internal.ads.zzmx;

import java.nio.ByteBuffer;
import java.util.Objects;

public final class ChannelMapper extends AudioProcessorBase {
    public int[] activeChannelMap;

    public int[] channelMap;

    @Override
    public final void remapBuffer(ByteBuffer byteBuffer) {
        int[] channels = this.activeChannelMap;
        Objects.requireNonNull(channels);
        int position = byteBuffer.position();
        int limit = byteBuffer.limit();
        // The output size is the number of input frames times the output frame size; for example,
        // 400 input bytes at 4 bytes per frame with a one-channel map give 100 frames and 200
        // output bytes.
        ByteBuffer outputBuffer = replaceOutputBuffer(((limit - position) / inputFormat.bytesPerFrame) * outputFormat.bytesPerFrame);
        for (int i = position; i < limit; i += inputFormat.bytesPerFrame) {
            for (int channel : channels) {
                // Samples are two bytes, so channel index c sits at byte offset 2c within the
                // frame; index 1 reads bytes 2 to 3.
                int offset = channel + channel;
                outputBuffer.putShort(byteBuffer.getShort(i + offset));
            }
        }
        // The whole input is marked consumed, and flip readies the output for reading.
        byteBuffer.position(limit);
        outputBuffer.flip();
    }

    @Override
    public final PcmFormat configure(PcmFormat format) throws zzmx {
        int[] channels = this.channelMap;
        if (channels == null) {
            return PcmFormat.NOT_SET;
        }
        // Only input whose encoding value is 2 is accepted; any other encoding, or a map index at
        // or beyond the input channel count, throws zzmx.
        if (format.encoding == 2) {
            boolean z = format.channelCount != channels.length;
            int i = 0;
            while (true) {
                int length = channels.length;
                if (i >= length) {
                    // An identity map such as {0,1} on two channels leaves z false and returns
                    // NOT_SET, while {1,0} or {0} makes z true and yields a format with the map's
                    // length as channel count.
                    return z ? new PcmFormat(format.sampleRate, length, 2) : PcmFormat.NOT_SET;
                }
                int channel = channels[i];
                if (channel >= format.channelCount) {
                    throw new zzmx(format);
                }
                z |= channel != i;
                i++;
            }
        } else {
            throw new zzmx(format);
        }
    }

    @Override
    public final void flush() {
        // remapBuffer reads only this copy, so a new channelMap has no effect until the next
        // flush.
        this.activeChannelMap = this.channelMap;
    }

    @Override
    public final void reset() {
        this.activeChannelMap = null;
        this.channelMap = null;
    }
}
