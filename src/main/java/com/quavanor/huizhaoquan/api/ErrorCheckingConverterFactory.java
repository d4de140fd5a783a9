/*
 * Wraps another converter factory so that each response is first checked against ApiError before
 * being decoded into the requested type. The body is read into a String once and wrapped again for
 * each parse, because a ResponseBody stream can be consumed only once. Request bodies pass
 * straight through to the delegate.
 */
package com.quavanor.huizhaoquan.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 自定义retrofit转换器，主要用于处理错误信息
 */
public class ErrorCheckingConverterFactory extends Converter.Factory {
    private final Converter.Factory delegate;

    public ErrorCheckingConverterFactory(Converter.Factory delegate) {
        this.delegate = delegate;
    }

    public static ErrorCheckingConverterFactory create(Gson gson) {
        return new ErrorCheckingConverterFactory(GsonConverterFactory.create(gson));
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Both converters are looked up once per endpoint type, not once per response.
        final Converter<ResponseBody, ?> errorConverter = delegate.responseBodyConverter(ApiError.class, annotations, retrofit);
        final Converter<ResponseBody, ?> bodyConverter = delegate.responseBodyConverter(type, annotations, retrofit);

        return (body) -> {

            final MediaType contentType = body.contentType();
            final String content = body.string();
            try {
                final Object error = errorConverter.convert(ResponseBody.create(contentType, content));
                // Only a code greater than 1 counts as an error. For example, error_code 200001
                // (NO_DATA) is thrown, while 0, 1 or a missing code fall through to normal
                // decoding.
                if ((error instanceof ApiError) && ((ApiError) error).isError()) {
                    throw (ApiError) error;
                }

            } catch (JsonSyntaxException e) {
                // ignored
            }

            return bodyConverter.convert(ResponseBody.create(contentType, content));
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
