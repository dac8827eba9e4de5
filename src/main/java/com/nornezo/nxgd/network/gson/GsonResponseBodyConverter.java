/*
 * Reads the whole response as text and checks the integer code field of the JSON envelope. Only
 * for code 0 is the same text decoded into the target type. Other codes become an ApiException
 * carrying the server's msg, and text that is not a JSON object with those fields becomes an
 * IOException.
 */
package com.nornezo.nxgd.network.gson;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.nornezo.nxgd.request.exception.ApiException;

import java.io.IOException;
import java.io.StringReader;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String res = value.string().trim();
        // The body is already fully buffered into res, so closing it here does not affect the
        // later parse.
        value.close();
        try {
            JSONObject jsonObj = new JSONObject(res);

            int code = jsonObj.getInt("code");
            if (code != 0) {
                String msg = jsonObj.getString("msg");
                throw new ApiException(code, msg);
            } else {
                // The whole envelope, not just its data field, is decoded, which is why the
                // service methods declare ApiResponse as their result type.
                StringReader stringReader = new StringReader(res);
                JsonReader reader = gson.newJsonReader(stringReader);
                return adapter.read(reader);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("WasuDataHttpUtils", "json转换失败："+res);
            throw new IOException("返回格式错误");
        }

    }
}
