/* Stand-in for RxHttp's AbstractParser (not served): turns an OkHttp response into a T, reading
   JSON bodies with Gson. */
package rxhttp.wrapper.parse;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class AbstractParser<T> {

    private static final Gson GSON = new Gson();

    /** The type the body is read as. */
    protected Type mType;

    /**
     * Takes T from the subclass's generic superclass, e.g. T = Foo for
     * {@code new MyParser<Foo>() { }}.
     */
    public AbstractParser() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException(getClass().getName() + " does not give its type argument");
        }
        mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public AbstractParser(Type type) {
        mType = type;
    }

    public abstract T onParse(Response response) throws IOException;

    /**
     * Reads the response body as JSON of the given type; an empty body is an IOException.
     */
    public <R> R convert(Response response, Type type) throws IOException {
        ResponseBody body = response.body();
        R result = body == null ? null : GSON.<R>fromJson(body.string(), type);
        if (result == null) {
            throw new IOException("empty response body from " + response.request().url());
        }
        return result;
    }
}
