/*
 * Enumerates platform media codecs and reports only the "video/avc" MIME type as supported,
 * regardless of codec capabilities.
 */
package ads;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public final class CodecLister implements CodecListSource {
    @Override
    public final boolean isExtended() {
        return false;
    }

    @Override
    public final MediaCodecInfo getCodecInfoAt(int i) {
        return MediaCodecList.getCodecInfoAt(i);
    }

    @Override
    public final int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public final boolean isSupported(String str, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        // The capabilities argument is ignored, so any codec handling this MIME type counts as
        // supported.
        return "video/avc".equals(str);
    }
}
