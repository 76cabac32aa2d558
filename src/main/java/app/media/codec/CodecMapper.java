/*
 * Maps container formats to the audio and video codecs they accept and to a default video codec,
 * and parses container names given as text into ContainerFormat values. Formats that
 * parseContainer can return but the switches do not list, such as MOVIE, MOD, DAT and DAV, fall to
 * each switch's default. For those, the list methods return null and the default lookup returns
 * Codec.RECOMMENDED.
 */
package app.media.codec;

public class CodecMapper{
    /**
     * Builds a new array on each call, so callers may change it freely; null means no list is
     * known, both for a null format and for unlisted ones.
     */
    public String[] getSupportedAudioCodecs(ContainerFormat format){
        if(format == null) return null;
        return switch(format){
            case GP3 -> new String[]{Codec.aac.name()};
            case AVI, FLV, F4V -> new String[]{Codec.aac.name(), Codec.mp3.name()};
            case WEBM -> new String[]{Codec.libvorbis.name(), Codec.libopus.name()};
            case MP4 -> new String[]{Codec.aac.name(), Codec.mp3.name(), Codec.mp2.name()};
            case MPG, MPEG -> new String[]{Codec.mp3.name(), Codec.mp2.name()};
            case MOV, TS -> new String[]{Codec.aac.name(), Codec.mp3.name(), Codec.ac3.name(), Codec.mp2.name()};
            case MTS, M4V -> new String[]{Codec.aac.name(), Codec.ac3.name()};
            case MKV -> new String[]{Codec.aac.name(), Codec.mp3.name(), Codec.ac3.name(), Codec.mp2.name(), Codec.libopus.name(), Codec.libvorbis.name(), Codec.flac.name(), Codec.alac.name()};
            case WMV -> new String[]{Codec.wmav1.name(), Codec.wmav2.name(), Codec.wma.name()};
            case VOB -> new String[]{Codec.ac3.name(), Codec.mp2.name()};
            default -> null;
        };
    }

    /**
     * Never returns null, unlike the list methods. For every listed format the chosen codec also
     * appears in getSupportedVideoCodecs, so keep the two switches in step when editing either;
     * for example, WEBM gives vp9, which is in its list of vp9 and vp8.
     */
    public Codec getDefaultVideoCodec(ContainerFormat format){
        if(format == null) return Codec.RECOMMENDED;
        return switch(format){
            case GP3, AVI, F4V, MP4, MOV, MTS, TS, MKV, M4V -> Codec.h264;
            case FLV -> Codec.flv1;
            case WEBM -> Codec.vp9;
            case MPG, MPEG, VOB -> Codec.mpeg2video;
            case WMV -> Codec.wmv2;
            default -> Codec.RECOMMENDED;
        };
    }

    public String[] getSupportedVideoCodecs(ContainerFormat format){
        if(format == null) return null;
        return switch(format){
            case GP3, F4V -> new String[]{Codec.h264.name(), Codec.mpeg4.name()};
            case AVI, MKV -> new String[]{Codec.h264.name(), Codec.mpeg4.name(), Codec.mpeg2video.name(), Codec.vp9.name(), Codec.vp8.name()};
            case FLV -> new String[]{Codec.h264.name(), Codec.flv1.name()};
            case WEBM -> new String[]{Codec.vp9.name(), Codec.vp8.name()};
            case MP4, MTS, TS -> new String[]{Codec.h264.name(), Codec.mpeg4.name(), Codec.mpeg2video.name()};
            case MPG, MPEG, VOB -> new String[]{Codec.mpeg2video.name()};
            case MOV -> new String[]{Codec.h264.name(), Codec.mpeg4.name(), Codec.mpeg2video.name(), Codec.flv1.name()};
            // The third entry is a literal string rather than a Codec constant's name.
            case WMV -> new String[]{Codec.wmv2.name(), Codec.wmv1.name(), "wmv"};
            case M4V -> new String[]{Codec.h264.name()};
            default -> null;
        };
    }

    /**
     * Matching goes through toUpperCase, so "3gpp" maps to GP3 and "m2ts" to MTS. Input with a
     * leading dot or surrounding whitespace, such as ".mp4", matches no case and yields null.
     */
    public ContainerFormat parseContainer(String container){
        if(container == null) return null;
        return switch(container.toUpperCase()){
            case "MOVIE" -> ContainerFormat.MOVIE;
            case "MP4" -> ContainerFormat.MP4;
            case "3GP", "3GPP" -> ContainerFormat.GP3;
            case "MKV" -> ContainerFormat.MKV;
            case "TS" -> ContainerFormat.TS;
            case "VOB" -> ContainerFormat.VOB;
            case "M4V" -> ContainerFormat.M4V;
            case "AVI" -> ContainerFormat.AVI;
            case "FLV" -> ContainerFormat.FLV;
            case "F4V" -> ContainerFormat.F4V;
            case "WEBM" -> ContainerFormat.WEBM;
            case "MPG" -> ContainerFormat.MPG;
            case "MOD" -> ContainerFormat.MOD;
            case "DAT" -> ContainerFormat.DAT;
            case "DAV" -> ContainerFormat.DAV;
            case "MOV" -> ContainerFormat.MOV;
            case "MTS", "M2TS" -> ContainerFormat.MTS;
            case "MPEG" -> ContainerFormat.MPEG;
            case "WMV" -> ContainerFormat.WMV;
            default -> null;
        };
    }
}
