package com.norsaza.passengershortcut.utils.rxhttp;

import java.io.EOFException;

/**
 * 解析异常：无默认响应体数据
 */
public class NobodyException extends EOFException { }
