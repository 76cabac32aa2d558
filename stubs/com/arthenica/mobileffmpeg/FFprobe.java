package com.arthenica.mobileffmpeg;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for mobile-ffmpeg's FFprobe (not served by any registry): reads a file's format and streams with the
 * system's ffprobe (system property "ffprobe.path", default /usr/bin/ffprobe).
 */
public class FFprobe {
    private FFprobe() {
    }

    /** The file's format and streams as ffprobe reports them in JSON, or null when ffprobe cannot read it. */
    public static MediaInformation getMediaInformation(String path) {
        StringBuilder output = new StringBuilder();
        int returnCode = ProcessRunner.runFFprobe(new String[]{"-v", "error", "-hide_banner", "-print_format", "json",
                "-show_format", "-show_streams", "-i", path}, output);
        if (returnCode != Config.RETURN_CODE_SUCCESS) return null;
        try {
            JSONObject all = new JSONObject(output.toString());
            List<StreamInformation> streams = new ArrayList<>();
            JSONArray streamArray = all.optJSONArray("streams");
            if (streamArray != null) {
                for (int i = 0; i < streamArray.length(); i++) {
                    streams.add(new StreamInformation(streamArray.getJSONObject(i)));
                }
            }
            return new MediaInformation(all, streams);
        } catch (JSONException e) {
            Config.log(0, "Cannot parse ffprobe output: " + e.getMessage());
            return null;
        }
    }
}
