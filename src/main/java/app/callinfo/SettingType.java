/*
 * Wraps a single type string that converts to and from a JSON object with the key "type".
 */
package app.callinfo;

import androidx.annotation.NonNull;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingType implements Serializable {
	public final String type;

	public SettingType(String type) {
		this.type = type;
	}

	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("type", type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	public String getType() {
		return type;
	}

	@Override
	@NotNull
	public String toString() {
		return "SettingType{" +
				"type='" + type + '\'' +
				'}';
	}

	/**
	 * Returns null instead of throwing when the key is missing, so callers must check the result.
	 */
	public static SettingType fromJson(@NonNull JSONObject jsonObject) {
		String type = null;
		try {
			type = jsonObject.getString("type");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return (type != null) ? new SettingType(type) : null;
	}
}
