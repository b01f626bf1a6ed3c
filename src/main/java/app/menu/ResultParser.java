package app.menu;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns one iFlytek dictation result (JSON: words in "ws", each with its candidates in "cw") into
 * its text, taking the first candidate of each word.
 */
public final class ResultParser {

    private ResultParser() {
    }

    public static String parseResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                text.append(candidates.getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            // an unreadable result adds no text
        }
        return text.toString();
    }
}
