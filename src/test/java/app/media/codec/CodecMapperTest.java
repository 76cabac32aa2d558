/*
 * Checks CodecMapper's lookups. Container names parse to ContainerFormat values, including aliases
 * such as "3gpp" and "m2ts" and a mixed-case "Mkv", while unknown or null names give null. Each
 * format then yields a default video codec and arrays of the audio and video codec names it
 * allows.
 */
package app.media.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CodecMapperTest {

    private final CodecMapper mapper = new CodecMapper();

    @Test
    public void mapsContainerNamesToFormats() {
        assertEquals(ContainerFormat.GP3, mapper.parseContainer("3gpp"));
        assertEquals(ContainerFormat.MTS, mapper.parseContainer("m2ts"));
        assertEquals(ContainerFormat.MKV, mapper.parseContainer("Mkv"));
        // ContainerFormat has an MP3 member, yet the name "mp3" still parses to null.
        assertNull(mapper.parseContainer("mp3"));
        assertNull(mapper.parseContainer(null));
    }

    @Test
    public void givesEachContainerItsCodecs() {
        assertEquals(Codec.vp9, mapper.getDefaultVideoCodec(ContainerFormat.WEBM));
        assertEquals(Codec.flv1, mapper.getDefaultVideoCodec(ContainerFormat.FLV));
        assertEquals(Codec.mpeg2video, mapper.getDefaultVideoCodec(ContainerFormat.VOB));
        assertEquals(Codec.h264, mapper.getDefaultVideoCodec(ContainerFormat.GP3));
        // A format with no default of its own, and a null format, both fall back to
        // Codec.RECOMMENDED rather than to null.
        assertEquals(Codec.RECOMMENDED, mapper.getDefaultVideoCodec(ContainerFormat.MOD));
        assertEquals(Codec.RECOMMENDED, mapper.getDefaultVideoCodec(null));
        assertArrayEquals(new String[]{"libvorbis", "libopus"}, mapper.getSupportedAudioCodecs(ContainerFormat.WEBM));
        assertArrayEquals(new String[]{"aac"}, mapper.getSupportedAudioCodecs(ContainerFormat.GP3));
        assertArrayEquals(new String[]{"wmv2", "wmv1", "wmv"}, mapper.getSupportedVideoCodecs(ContainerFormat.WMV));
        assertArrayEquals(new String[]{"h264", "flv1"}, mapper.getSupportedVideoCodecs(ContainerFormat.FLV));
        // A format with no video gives null here, not an empty array, so callers must check for
        // null before looping.
        assertNull(mapper.getSupportedVideoCodecs(ContainerFormat.MP3));
    }
}
