/*
 * Parses every response body as the server's Base envelope and returns only its data field. A
 * non-zero code is turned into an RxHttp ParseException that carries the code and message.
 */
package com.norsaza.passengershortcut.utils.rxhttp;

import com.norsaza.passengershortcut.model.Base;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.parse.AbstractParser;

/**
 * 通用返回数据类解析，之后直接返回的是响应参数，T data
 *
 * @param <T> data 的类型
 */
public class BaseResponseParser<T> extends AbstractParser<T> {

    protected BaseResponseParser() {
        super();
    }

    public BaseResponseParser(Type type) {
        super(type);
    }

    @Override
    public T onParse(Response response) throws IOException {
        // mType is T, so the body is read as Base<T>; for example, T = User parses Base<User>.
        // Because a null data field throws NobodyException, subscribers never receive null.
        Base<T> base = convert(response, ParameterizedTypeImpl.get(Base.class, mType));
        T data = base.getData();
        int errorCode = base.getCode();
        if (errorCode != 0) {
            //请求成功，但是code不等于0，说明数据不正确，这里抛异常交给onError去处理
            String errorMsg = base.getMsg();
            throw new ParseException(String.valueOf(errorCode), errorMsg, response);
        } else if (data == null) {
            //code等于0，说明数据正确，但是没有data，抛NobodyException异常
            throw new NobodyException();
        }
        return data;
    }
}
