/*
 * Turns a JSON response body into a T by streaming its characters through a Gson JsonReader into
 * the given TypeAdapter.
 */
package com.galvovex.zhangshanglh.api.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;
    //读取服务器数据的时候new一个流去读取，即：Gson中的JsonReader，
    // 然后将该对象传入到adapter的read()方法中即可。
    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override public T convert(ResponseBody value) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        try {
            return adapter.read(jsonReader);
        } finally {
            // This runs even when read throws, so a malformed body still releases the connection.
            value.close();
        }
    }
}
