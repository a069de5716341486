// Stand-in for the closed vecore engine's JSON object: reads a resource config.json as plain JSON.
package com.vecore.base.net;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectEx extends JSONObject {
    public JSONObjectEx(String json) throws JSONException {
        super(json);
    }
}
