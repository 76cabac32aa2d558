package com.arthenica.mobileffmpeg;

import org.json.JSONObject;

/** Stand-in for mobile-ffmpeg's StreamInformation (not served by any registry): ffprobe's report on one stream. */
public class StreamInformation {
    private final JSONObject jsonObject;

    public StreamInformation(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JSONObject getAllProperties() {
        return jsonObject;
    }
}
