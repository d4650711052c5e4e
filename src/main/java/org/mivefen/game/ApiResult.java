package org.mivefen.game;

import org.json.JSONObject;

/**
 * Result tokens and prebuilt JSON replies passed back to the script side under the "result" key.
 */
public class ApiResult {
    public static String successed = "successed";
    public static String cancel = "cancel";
    public static String failure = "failure";

    public static String kResult = "result";
    
    public static String json_successed = "{\"result\" : \"successed\"}";
    public static String json_cancel = "{\"result\" : \"cancel\"}";
    public static String json_failure = "{\"result\" : \"failure\"}";

    /**
     * msg is quoted as a JSON string, so a quote, backslash or newline in it stays valid JSON; a
     * null msg becomes the text "null".
     */
    public static String failure(String msg) {
        return String.format("{\"result\" : \"failure\", \"msg\" : %s}", JSONObject.quote(String.valueOf(msg)));
    }

    public static String failure() {
        return json_failure;
    }
}
