/*
 * Supplies Retrofit converters for raw bodies and plain strings, and returns null for every other
 * type so later factories handle it. A response body is buffered, passed through unread under
 * @Streaming, read into a String, or closed for Void. A String request body becomes text/plain,
 * and a String parameter value passes through unchanged. The nested pass-through classes are
 * stateless singletons shared by every call.
 */
package com.galvovex.zhangshanglh.api;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Streaming;

public class RetrofitConverterFactory extends Converter.Factory {

    //转为String格式的转换器

    static final MediaType plainText = MediaType.parse("text/plain");

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The check compares exact classes, so a subtype or a parameterized type falls through to
        // the null at the end.
        if (type == ResponseBody.class) {
            // Required for streaming responses.
            if (ConverterUtils.hasAnnotation(annotations, Streaming.class)) {
                return PassThroughStreamConverter.instance;
            }
            return PassThroughResponseBodyConverter.instance;
        } else if (type == String.class) {
            return  new Converter<ResponseBody, String>() {
                //内部类 实现ResponseBody,String
                @Override
                public String convert(ResponseBody value) throws IOException {
                    // string() reads the whole body into memory and closes it. It decodes using
                    // the body's charset, or UTF-8 when none is given.
                    return value.string();
                }
            };
        } else if (type == MultipartBody.Part.class) {
            return PassThroughStreamConverter.instance;
        } else if (type == Void.class) {
            return VoidResponseConverter.instance;
        }
        // Returning null tells Retrofit to ask the next factory, which in these builders is the
        // Gson one.
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // getRawType strips generics, so any RequestBody subclass, such as MultipartBody, is
        // passed on as it is.
        if (RequestBody.class.isAssignableFrom(ConverterUtils.getRawType(type))) {
            return PassThroughRequestBodyConverter.instance;
        } else if (type == String.class) {
            return new Converter<String, RequestBody>() {
                //内部类 实现String,RequestBody
                @Override
                public RequestBody convert(String value) throws IOException {
                    // text/plain names no charset, so OkHttp encodes the text as UTF-8 and adds
                    // that charset to the content type.
                    return RequestBody.create(plainText, value);
                }
            };
        } else if (type == MultipartBody.Part.class) {
            return PassThroughRequestBodyConverter.instance;
        }
        return null;



    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // This serves values of @Header, @Url and similar parameters. Returning the String itself
        // skips any formatting, and returning null for other types lets Retrofit fall back to
        // toString.
        if (type == String.class) {
            return PassThroughStringConverter.instance;
        }
        return null;
    }

    static final class PassThroughResponseBodyConverter implements Converter<ResponseBody, ResponseBody> {
        static final PassThroughResponseBodyConverter instance = new PassThroughResponseBodyConverter();

        /**
         * The body is copied into memory and the original is then closed, so the caller can still
         * read it after the connection is released.
         */
        @Override
        public ResponseBody convert(ResponseBody value) throws IOException {
            try {
                return ConverterUtils.buffer(value);
            } finally {
                value.close();
            }
        }
    }

    static final class PassThroughStreamConverter
            implements Converter<ResponseBody, ResponseBody> {
        static final PassThroughStreamConverter instance = new PassThroughStreamConverter();

        @Override
        public ResponseBody convert(ResponseBody value) throws IOException {
            // The live body is handed back unread, so the caller must read it and close it.
            return passThrough(value);
        }

        public ResponseBody passThrough(ResponseBody value) throws IOException {
            return value;
        }
    }

    static final class PassThroughStringConverter implements Converter<String, String> {
        static final PassThroughStringConverter instance = new PassThroughStringConverter();

        @Override
        public String convert(String value) throws IOException {
            return passThrough(value);
        }

        public String passThrough(String value) throws IOException {
            return value;
        }
    }

    static final class PassThroughRequestBodyConverter
            implements Converter<RequestBody, RequestBody> {
        static final PassThroughRequestBodyConverter instance = new PassThroughRequestBodyConverter();

        @Override
        public RequestBody convert(RequestBody value) throws IOException {
            return passThrough(value);
        }

        public RequestBody passThrough(RequestBody value) throws IOException {
            return value;
        }
    }

    static final class VoidResponseConverter implements Converter<ResponseBody, Void> {
        static final VoidResponseConverter instance = new VoidResponseConverter();

        @Override
        public Void convert(ResponseBody value) throws IOException {
            // Closing the body without reading it releases the connection, and the Void result is
            // always null.
            value.close();
            return null;
        }
    }
}
