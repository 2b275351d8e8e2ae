/* Stand-in for RxHttp (not served): builds one request, runs it with OkHttp on Schedulers.io()
   when subscribed, and parses the response; the assembly function set with setOnParamAssembly
   runs first for every request whose assembly is enabled. */
package rxhttp;

import com.norsaza.passengershortcut.utils.rxhttp.BaseResponseParser;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.parse.AbstractParser;

/**
 * One request; R is the concrete request class, so the setters chain.
 */
public abstract class RxHttp<R extends RxHttp<R>> implements Param {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static volatile boolean debug;
    private static volatile Function<Param, Param> onParamAssembly;

    private final String method;
    private final String url;
    private final Headers.Builder headers = new Headers.Builder();
    private boolean assemblyEnabled = true;
    private boolean assembled;

    protected RxHttp(String method, String url) {
        this.method = method;
        this.url = url;
    }

    /** Kept for the app's call; the stand-in logs nothing. */
    public static void setDebug(boolean debug) {
        RxHttp.debug = debug;
    }

    public static void setOnParamAssembly(Function<Param, Param> onParamAssembly) {
        RxHttp.onParamAssembly = onParamAssembly;
    }

    /** GET url, or String.format(url, formatArgs) when arguments are given. */
    public static RxHttpNoBodyParam get(String url, Object... formatArgs) {
        return new RxHttpNoBodyParam("GET", format(url, formatArgs));
    }

    /** POST with a JSON object body. */
    public static RxHttpJsonParam postJson(String url, Object... formatArgs) {
        return new RxHttpJsonParam("POST", format(url, formatArgs));
    }

    /** DELETE with a JSON object body. */
    public static RxHttpJsonParam deleteJson(String url, Object... formatArgs) {
        return new RxHttpJsonParam("DELETE", format(url, formatArgs));
    }

    private static String format(String url, Object... formatArgs) {
        return formatArgs == null || formatArgs.length == 0 ? url : String.format(url, formatArgs);
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    /** Whether the assembly function runs for this request (default true). */
    public R setAssemblyEnabled(boolean enabled) {
        assemblyEnabled = enabled;
        return self();
    }

    @Override
    public R addHeader(String key, String value) {
        headers.add(key, value);
        return self();
    }

    public R addAllHeader(Map<String, String> map) {
        for (Map.Entry<String, String> header : map.entrySet()) {
            headers.add(header.getKey(), header.getValue());
        }
        return self();
    }

    /** The request body, or null for a request without one. */
    protected abstract RequestBody body();

    /**
     * The envelope's data, read as type; a nonzero code or missing data is an error
     * (see BaseResponseParser).
     */
    public <T> Observable<T> asBaseResponse(Class<T> type) {
        return asParser(new BaseResponseParser<T>(type));
    }

    /** The envelope's data, read as a JSON array of type. */
    public <T> Observable<List<T>> asBaseResponseList(Class<T> type) {
        return asParser(new BaseResponseParser<List<T>>(ParameterizedTypeImpl.get(List.class, type)));
    }

    /** The whole body read as type; Void.class reads nothing and completes without an item. */
    public <T> Observable<T> asClass(Class<T> type) {
        return asParser(new AbstractParser<T>(type) {
            @Override
            public T onParse(Response response) throws IOException {
                return type == Void.class ? null : convert(response, type);
            }
        });
    }

    /**
     * Sends the request when subscribed, on an io thread; a status outside 2xx is an IOException,
     * any other response goes to the parser. A null result completes without an item.
     */
    private <T> Observable<T> asParser(AbstractParser<T> parser) {
        return Observable.<T>create(emitter -> {
            Call call = CLIENT.newCall(buildRequest());
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " from " + method + " " + url);
                }
                T result = parser.onParse(response);
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    private synchronized Request buildRequest() throws Exception {
        RxHttp<?> param = this;
        Function<Param, Param> assembly = onParamAssembly;
        if (assemblyEnabled && assembly != null && !assembled) {
            assembled = true;
            param = (RxHttp<?>) assembly.apply(this);
        }
        return new Request.Builder()
                .url(param.url)
                .headers(param.headers.build())
                .method(param.method, param.body())
                .build();
    }
}
