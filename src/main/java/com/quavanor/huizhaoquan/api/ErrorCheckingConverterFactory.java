package com.quavanor.huizhaoquan.api;

import com.google.gson.s;

import d.e_2;
import d.n;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 自定义retrofit转换器，主要用于处理错误信息
 */
public class ErrorCheckingConverterFactory extends e_2.a_2 {
    private final e_2.a_2 delegate;

    public ErrorCheckingConverterFactory(e_2.a_2 delegate) {
        this.delegate = delegate;
    }

    public static ErrorCheckingConverterFactory create(com.google.gson.e_2 gson) {
        return new ErrorCheckingConverterFactory(d.b.a.a_2.a(gson));
    }

    @Override
    public e_2<ResponseBody, ?> a(Type type, Annotation[] annotations, n retrofit) {
        final e_2<ResponseBody, ?> errorConverter = delegate.a(ApiError.class, annotations, retrofit);
        final e_2<ResponseBody, ?> bodyConverter = delegate.a(type, annotations, retrofit);

        return (body) -> {

            final MediaType contentType = body.contentType();
            final String content = body.string();
            try {
                final Object error = errorConverter.a(ResponseBody.create(contentType, content));
                if ((error instanceof ApiError) && ((ApiError) error).isError()) {
                    throw (ApiError) error;
                }

            } catch (s e) {
                // ignored
            }

            return bodyConverter.a(ResponseBody.create(contentType, content));
        };
    }

    @Override
    public e_2<?, RequestBody> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, n retrofit) {
        return delegate.a(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
