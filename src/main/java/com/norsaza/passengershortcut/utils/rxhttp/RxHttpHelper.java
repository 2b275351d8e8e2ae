/*
 * Builds RxHttp requests that all go through the Base envelope parser, except the Void post.
 * initRxHttp must run once before any request so that the bearer-token header is added. Each
 * helper takes an assemblyEnabled flag that decides whether that header is applied. The single and
 * list variants differ only in whether data is parsed as T or List<T>.
 */
package com.norsaza.passengershortcut.utils.rxhttp;

import com.blankj.utilcode.util.GsonUtils;
import com.norsaza.passengershortcut.utils.MMKVUtil;
import com.norsaza.passengershortcut.utils.Tags;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;
import rxhttp.RxHttpJsonParam;
import rxhttp.RxHttpNoBodyParam;

public class RxHttpHelper {

    /**
     * 初始化 RxHttp
     */
    public static void initRxHttp() {
        // Debug logging stays off, so request and response bodies are not written to the log.
        RxHttp.setDebug(false);
        //设置公共参数，添加 Token
        RxHttp.setOnParamAssembly(param -> {
            String token = MMKVUtil.getInstance(Tags.MMKVTags.ACCOUNT).getString(Tags.MMKVTags.ACCOUNT_TOKEN);
            return param.addHeader("SimpleHeader", "Bearer " + token);
        });
    }

    /**
     * GET 请求
     */
    public static <T> Observable<T> get(String path, boolean assemblyEnabled, Class<T> clazz, Object... formatArgs) {
        // formatArgs are substituted into placeholders in path. Passing assemblyEnabled as false
        // sends the request without the token header.
        return RxHttp.get(path, formatArgs).setAssemblyEnabled(assemblyEnabled).asBaseResponse(clazz);
    }

    public static <T> Observable<T> get(String path, boolean assemblyEnabled, Class<T> clazz) {
        return RxHttp.get(path).setAssemblyEnabled(assemblyEnabled).asBaseResponse(clazz);
    }

    public static <T> Observable<List<T>> getList(String path, boolean assemblyEnabled, Class<T> clazz) {
        return RxHttp.get(path).setAssemblyEnabled(assemblyEnabled).asBaseResponseList(clazz);
    }

    /**
     * POST 请求
     */
    public static <T> Observable<T> post(String path, boolean assemblyEnabled, Class<T> aClass, Object... formatArgs) {
        return RxHttp.postJson(path, formatArgs).setAssemblyEnabled(assemblyEnabled).asBaseResponse(aClass);
    }

    public static <T> Observable<T> post(String path, Object param, boolean assemblyEnabled, Class<T> aClass, Object... formatArgs) {
        // param is serialized to a JSON string with Gson, and its fields are added to the JSON
        // body.
        return RxHttp.postJson(path, formatArgs).addAll(GsonUtils.toJson(param)).setAssemblyEnabled(assemblyEnabled).asBaseResponse(aClass);
    }

    public static <T> Observable<T> post(String path, Object param, boolean assemblyEnabled, Class<T> aClass) {
        return RxHttp.postJson(path).addAll(GsonUtils.toJson(param)).setAssemblyEnabled(assemblyEnabled).asBaseResponse(aClass);
    }

    /**
     * The entries in maps are added as extra headers on top of the assembled token header.
     */
    public static <T> Observable<T> post(String path, Map<String, String> maps, Object param, boolean assemblyEnabled, Class<T> aClass) {
        return RxHttp.postJson(path)
                .addAllHeader(maps)
                .addAll(GsonUtils.toJson(param))
                .setAssemblyEnabled(assemblyEnabled)
                .asBaseResponse(aClass);
    }

    public static Observable<Void> post(String path, Object param, boolean assemblyEnabled) {
        // Uses asClass instead of the envelope parser, so the response code is not checked here.
        return RxHttp.postJson(path).addAll(GsonUtils.toJson(param)).setAssemblyEnabled(assemblyEnabled).asClass(Void.class);
    }

    public static <T> Observable<List<T>> postList(String path, Object param, boolean assemblyEnabled, Class<T> clazz) {
        return RxHttp.postJson(path).addAll(GsonUtils.toJson(param)).setAssemblyEnabled(assemblyEnabled).asBaseResponseList(clazz);
    }

    /**
     * DELETE 请求
     */
    public static <T> Observable<T> delete(String path, boolean assemblyEnabled, Class<T> aClass, Object... formatArgs) {
        return RxHttp.deleteJson(path, formatArgs).setAssemblyEnabled(assemblyEnabled).asBaseResponse(aClass);
    }
}
