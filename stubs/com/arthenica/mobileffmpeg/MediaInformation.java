package com.arthenica.mobileffmpeg;

import org.json.JSONObject;

import java.util.List;

/** Stand-in for mobile-ffmpeg's MediaInformation (not served by any registry): ffprobe's report on a file. */
public class MediaInformation {
    private final JSONObject jsonObject;
    private final List<StreamInformation> streams;

    public MediaInformation(JSONObject jsonObject, List<StreamInformation> streams) {
        this.jsonObject = jsonObject;
        this.streams = streams;
    }

    /** The overall bitrate in bit/s as ffprobe writes it (format.bit_rate), or null when it gives none. */
    public String getBitrate() {
        JSONObject format = jsonObject.optJSONObject("format");
        return format == null || !format.has("bit_rate") ? null : format.optString("bit_rate");
    }

    public List<StreamInformation> getStreams() {
        return streams;
    }

    /** The whole report: "format" and "streams". */
    public JSONObject getAllProperties() {
        return jsonObject;
    }
}
