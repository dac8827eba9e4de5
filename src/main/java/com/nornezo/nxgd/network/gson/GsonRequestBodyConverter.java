/*
 * Serialises a request body object to JSON with Gson and sends that text under a form-urlencoded
 * UTF-8 media type.
 */
package com.nornezo.nxgd.network.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8");
    private final Gson gson;
    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> typeAdapter) {
        this.gson = gson;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        // A null value serialises to the text null rather than an empty body.
        String json = gson.toJson(value);
        return RequestBody.create(
                MEDIA_TYPE,
                json
        );
    }
}
