/*
 * A readable name for a track in the track selection dialog: resolution, bitrate and language where known.
 */
package player;

import com.google.android.exoplayer2.Format;

final class TrackNames {

    private TrackNames() {
    }

    static CharSequence buildTrackName(Format format) {
        StringBuilder name = new StringBuilder();
        // Parts are added in a fixed order: size, then audio channels and sample rate, then
        // bitrate, then language. A part is skipped when its field is Format.NO_VALUE.
        if (format.width != Format.NO_VALUE && format.height != Format.NO_VALUE) {
            name.append(format.width).append('x').append(format.height);
        }
        if (format.channelCount != Format.NO_VALUE && format.sampleRate != Format.NO_VALUE) {
            append(name, format.channelCount + "ch, " + format.sampleRate + "Hz");
        }
        if (format.bitrate != Format.NO_VALUE) {
            // The bitrate is in bits per second, so 2500000 gives "2.50Mbit". String.format uses
            // the default locale, so the decimal separator may be a comma.
            append(name, String.format("%.2fMbit", format.bitrate / 1000000f));
        }
        // "und" is the undetermined language code, and it is left out like a missing language.
        if (format.language != null && !format.language.isEmpty() && !"und".equals(format.language)) {
            append(name, format.language);
        }
        // When no part is known, the format's id is returned instead.
        return name.length() == 0 ? format.id : name.toString();
    }

    /**
     * Puts ", " before every part except the first, so the name never starts or ends with a
     * separator.
     */
    private static void append(StringBuilder name, String part) {
        if (name.length() > 0) {
            name.append(", ");
        }
        name.append(part);
    }
}
