/*
 * Holds a server reply's ret and version strings and its data as a flat list of alternating keys
 * and values, and converts it to and from a JSONObject. fromJson splits a semicolon-separated data
 * string into pairs. toJson joins the pairs back the same way, so simple data such as "a=1;b=2"
 * survives a round trip.
 */
package app.callinfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerResponse implements Serializable {
    public static final long serialVersionUID = 8740479946760875643L;
    // Alternating key and value entries.
    public List<String> dataPairs = new ArrayList<>();
    public String ret = null;
    public String version = null;

    public String getRet() {
        return this.ret;
    }

    public List<String> getDataPairs() {
        return this.dataPairs;
    }

    public String getVersion() {
        return this.version;
    }

    /**
     * Missing keys leave ret and version null and dataPairs empty. A "data" value of "a=1;b=2"
     * becomes [a, 1, b, 2]. For "a=b=c", only a and b are kept; a piece without "=" is skipped.
     */
    public static ServerResponse fromJson(JSONObject jsonObject) {
        ServerResponse serverResponse = new ServerResponse();
        try {
            serverResponse.ret = jsonObject.getString("ret");
        } catch (JSONException ignored) {
        }
        try {
            serverResponse.version = jsonObject.getString("version");
        } catch (JSONException ignored) {
        }
        try {
            for (String piece : jsonObject.getString("data").split(";")) {
                String[] pair = piece.split("=");
                if (pair.length < 2) continue;
                serverResponse.dataPairs.add(pair[0]);
                serverResponse.dataPairs.add(pair[1]);
            }
        } catch (JSONException ignored) {
        }
        return serverResponse;
    }

    /**
     * Expects an even number of data entries, as fromJson produces: [a, 1, b, 2] becomes
     * "a=1;b=2", and an empty list becomes "". The data key is always written.
     */
    public static JSONObject toJson(ServerResponse serverResponse) {
        if (serverResponse == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put removes the key when the value is null, so a null ret or version is
            // absent from the output.
            jsonObject.put("ret", serverResponse.getRet());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("version", serverResponse.getVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<String> dataPairs = serverResponse.getDataPairs();
        String data = "";
        for (int i = 0; i <= dataPairs.size() - 1; i += 2) {
            if (i != 0) {
                data = data + ";";
            }
            data = data + dataPairs.get(i) + "=" + dataPairs.get(i + 1);
        }
        try {
            jsonObject.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
