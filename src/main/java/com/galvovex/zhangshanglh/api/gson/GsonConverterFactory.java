/*
 * Retrofit converter factory that handles every type. For each type it asks one shared Gson for an
 * adapter, which either reads response bodies or serialises request objects into a JSON
 * RequestBody. responseBodyConverter never returns null, so later factories never see a type that
 * reaches this one; add it after the more specific factories.
 */
package com.galvovex.zhangshanglh.api.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converters for the types RetrofitConverterFactory leaves alone: responses are read through
 * GsonResponseBodyConverter, request bodies (such as BaoliaoPostBean) are written as JSON.
 */
public final class GsonConverterFactory extends Converter.Factory {
    /**
     * Content type for every request body. The JSON String is encoded using the charset named
     * here.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private final Gson gson;

    public static GsonConverterFactory create() {
        return new GsonConverterFactory(new Gson());
    }

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
            Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
            Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The unchecked cast lets the adapter accept a plain Object; Retrofit passes values of the
        // declared parameter type.
        final TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) throws IOException {
                // The whole value is serialised to a String in memory before the body is built.
                return RequestBody.create(MEDIA_TYPE, adapter.toJson(value));
            }
        };
    }
}
