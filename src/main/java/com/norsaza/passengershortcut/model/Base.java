package com.norsaza.passengershortcut.model;

/**
 * The envelope of every backend answer: code 0 means success and data holds the result.
 *
 * @param <T> data 的类型
 */
public class Base<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
