/*
 * Answers the Equalizer's device queries in tests, registered by @Implements. getDefaultParameter
 * returns the level range, band centre frequencies, preset count and preset names from the static
 * tables, and leaves other parameters to ShadowEqualizer. native_setParameter stores each write as
 * the parent does; for a preset choice it also writes that preset's band levels, so bands read
 * afterwards match the preset.
 */
package photo.video.volumebooster;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

/**
 * The device's part of the equalizer: its band level range, centre frequencies and presets, and
 * a preset setting the band levels, as a device's effect engine does.
 */
@Implements(Equalizer.class)
public class DeviceEqualizer extends ShadowEqualizer {
    static final short MIN_LEVEL = -1500, MAX_LEVEL = 1500;
    /**
     * In milliHertz, as Equalizer reports them: 60000 is 60 Hz and 14000000 is 14 kHz.
     */
    static final int[] CENTER_FREQS = {60000, 230000, 910000, 3600000, 14000000};
    static final String[] PRESETS = {"Normal", "Classical", "Dance"};
    /**
     * One row per preset number, one column per band.
     */
    static final short[][] PRESET_LEVELS = {{300, 0, 0, 0, 300}, {500, 300, -200, 400, 400}, {600, 0, 200, 400, -1500}};

    private static ByteBuffer buffer(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.nativeOrder());
    }

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer key) {
        // Keys come in native byte order; the duplicate decodes them without changing the caller's
        // buffer.
        ByteBuffer param = key.duplicate().order(ByteOrder.nativeOrder());
        switch (param.getInt(0)) {
            case Equalizer.PARAM_LEVEL_RANGE:
                return Optional.of(buffer(4).putShort(0, MIN_LEVEL).putShort(2, MAX_LEVEL));
            case Equalizer.PARAM_CENTER_FREQ:
                return Optional.of(buffer(4).putInt(0, CENTER_FREQS[param.getInt(4)]));
            case Equalizer.PARAM_GET_NUM_OF_PRESETS:
                return Optional.of(buffer(2).putShort(0, (short) PRESETS.length));
            case Equalizer.PARAM_GET_PRESET_NAME:
                // The zero byte ends the name where Equalizer stops reading it.
                return Optional.of(ByteBuffer.wrap((PRESETS[param.getInt(4)] + "\0").getBytes()));
            default:
                return super.getDefaultParameter(key);
        }
    }

    @Implementation
    @Override
    protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
        int status = super.native_setParameter(psize, param, vsize, value);
        if (ByteBuffer.wrap(param).order(ByteOrder.nativeOrder()).getInt(0) == Equalizer.PARAM_CURRENT_PRESET) {
            // The value's first short is the preset number, used as a row index; a value of 3 or
            // more would throw.
            short[] levels = PRESET_LEVELS[ByteBuffer.wrap(value).order(ByteOrder.nativeOrder()).getShort(0)];
            for (int band = 0; band < levels.length; band++) {
                byte[] bandParam = buffer(8).putInt(0, Equalizer.PARAM_BAND_LEVEL).putInt(4, band).array();
                super.native_setParameter(8, bandParam, 2, AudioEffect.shortToByteArray(levels[band]));
            }
        }
        return status;
    }

    /** The seekbar position, 0..100, of a band level, as the equalizer screen maps it. */
    static int progressOf(int level) {
        // Example: -1500 maps to 0, 0 maps to (0 + 1500) * 100 / 3000 = 50, and 600 maps to 70.
        return (level - MIN_LEVEL) * 100 / (MAX_LEVEL - MIN_LEVEL);
    }
}
