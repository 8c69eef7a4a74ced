/*
 * Retrofit converter factory that encodes every request body as JSON through Gson and decodes
 * responses as protobuf messages. Request conversion works for any type. Response conversion is
 * offered only for concrete classes implementing MessageLite, whose parser is found by reflection
 * and handed to ProtoResponseBodyConverter.
 */
package app.diary;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ProtoConverterFactory extends Converter.Factory {

    /**
     * Create an instance that encodes request bodies as JSON with the supplied {@link Gson}
     * and decodes protobuf response bodies.
     */
    public static ProtoConverterFactory create(Gson gson) {
        return new ProtoConverterFactory(gson);
    }

    private final Gson gson;

    private ProtoConverterFactory(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null declines the type, so Retrofit tries its next converter factory. Generic
        // or parameterized types and non-protobuf classes are all declined.
        if (!(type instanceof Class)) {
            return null;
        }
        Class<?> c = (Class<?>) type;
        if (!(MessageLite.class.isAssignableFrom(c))) {
            return null;
        }
        Parser parser;
        try {
            // First tries the static parser() method. If that method is missing or not accessible,
            // it falls back to a static PARSER field. An exception thrown inside parser() itself
            // is unwrapped and rethrown unchecked.
            Method method = c.getDeclaredMethod("parser");
            parser = (Parser) method.invoke(null);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (NoSuchMethodException|IllegalAccessException ignored) {
            // fall back to the static PARSER field
            try {
                Field field = c.getDeclaredField("PARSER");
                parser = (Parser) field.get(null);
            } catch (NoSuchFieldException | IllegalAccessException ex) {
                throw new IllegalArgumentException("Found a protobuf message but " + c.getName()
                        + " had no parser() method or PARSER field.", ex);
            }
        }

        // No extension registry is passed, so messages are parsed without extensions.
        return new ProtoResponseBodyConverter<>(parser, null);
    }
}
