/* Stand-in for RxHttp's RxHttpJsonParam (not served): a request whose body is one JSON object. */
package rxhttp;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RxHttpJsonParam extends RxHttp<RxHttpJsonParam> {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final JsonObject json = new JsonObject();

    RxHttpJsonParam(String method, String url) {
        super(method, url);
    }

    /**
     * Merges the fields of a JSON object into the body; anything that is not an object adds
     * nothing.
     */
    public RxHttpJsonParam addAll(String jsonObject) {
        JsonElement element = JsonParser.parseString(jsonObject);
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                json.add(field.getKey(), field.getValue());
            }
        }
        return this;
    }

    @Override
    protected RequestBody body() {
        return RequestBody.create(JSON, json.toString());
    }
}
