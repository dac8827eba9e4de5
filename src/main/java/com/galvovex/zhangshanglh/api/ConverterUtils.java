/*
 * Static helpers for the converter factory. They match annotations by class, reduce a generic Type
 * to its erased Class, and read a response body fully into memory.
 */
package com.galvovex.zhangshanglh.api;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * Helpers for RetrofitConverterFactory.
 */
final class ConverterUtils {

    private ConverterUtils() {
    }

    static boolean hasAnnotation(Annotation[] annotations, Class<? extends Annotation> cls) {
        for (Annotation annotation : annotations) {
            // isInstance also matches subclasses; an empty array returns false.
            if (cls.isInstance(annotation)) {
                return true;
            }
        }
        return false;
    }

    static Class<?> getRawType(Type type) {
        if (type instanceof Class<?>) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            Type componentType = ((GenericArrayType) type).getGenericComponentType();
            // An empty array instance is made only to get the array Class, e.g. List<String>[]
            // resolves to List[].class.
            return Array.newInstance(getRawType(componentType), 0).getClass();
        }
        if (type instanceof TypeVariable) {
            // Type variables erase to Object whatever their bounds.
            return Object.class;
        }
        if (type instanceof WildcardType) {
            // Only the first upper bound is used; "? super X" has Object as its upper bound.
            return getRawType(((WildcardType) type).getUpperBounds()[0]);
        }
        throw new IllegalArgumentException("Unexpected type: " + type);
    }

    /** A copy of the body held in memory, readable after the original is closed. */
    static ResponseBody buffer(ResponseBody body) throws IOException {
        Buffer buffer = new Buffer();
        // Consumes the whole source, so the original body cannot be read again. The copy keeps the
        // original content type and declared length, which may be -1.
        body.source().readAll(buffer);
        return ResponseBody.create(body.contentType(), body.contentLength(), buffer);
    }
}
