/*
 * Parses a response body into a protobuf message with the parser supplied by
 * ProtoConverterFactory. The extension registry is used only when it is non-null.
 */
package app.diary;

import com.google.protobuf.MessageLite;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class ProtoResponseBodyConverter<T extends MessageLite> implements Converter<ResponseBody, T> {

    private final Parser<T> parser;
    private final ExtensionRegistryLite extensionRegistry;

    ProtoResponseBodyConverter(Parser<T> parser, ExtensionRegistryLite extensionRegistry) {
        this.parser = parser;
        this.extensionRegistry = extensionRegistry;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            T proto;
            if (extensionRegistry == null) {
                proto = parser.parseFrom(value.byteStream());
            } else {
                proto = parser.parseFrom(value.byteStream(), extensionRegistry);
            }
            return proto;
        } catch (InvalidProtocolBufferException e) {
            // Malformed protobuf data surfaces as an unchecked RuntimeException. Other I/O errors
            // still propagate as IOException.
            throw new RuntimeException(e);
        } finally {
            // The body is closed on every path, including parse failures.
            value.close();
        }
    }
}
