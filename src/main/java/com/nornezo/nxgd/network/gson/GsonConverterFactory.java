/*
 * Supplies Retrofit with Gson-based converters. Every response type gets a
 * GsonResponseBodyConverter that checks the envelope code before decoding, and every request body
 * type gets a GsonRequestBodyConverter. Both share one Gson instance.
 */
package com.nornezo.nxgd.network.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    public static GsonConverterFactory create() {
        // serializeNulls makes null fields appear as JSON null in request bodies instead of being
        // omitted.
        return createFromGson(new GsonBuilder().serializeNulls().create());
    }

    public static GsonConverterFactory createFromGson(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    private GsonConverterFactory(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
            Retrofit retrofit) {
        // The adapter is looked up for the full declared type, e.g.
        // ApiResponse<List<ColumnDataItem>>, so the generic payload type is kept when decoding.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
            Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
