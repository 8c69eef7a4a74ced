package app.diary;

import com.google.protobuf.e1_2;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

import xa.f0_2;

/**
 * Parses a response body into a protobuf message with the given parser.
 */
final class ProtoResponseBodyConverter<T extends e1_2> implements yc.e_2<f0_2, T> {

    private final Parser<T> parser;
    private final ExtensionRegistryLite extensionRegistry;

    ProtoResponseBodyConverter(Parser<T> parser, ExtensionRegistryLite extensionRegistry) {
        this.parser = parser;
        this.extensionRegistry = extensionRegistry;
    }

    @Override
    public T ا(f0_2 value) throws IOException {
        try {
            T proto;
            // A null registry parses without extensions; ProtoConverterFactory always passes null.
            if (extensionRegistry == null) {
                proto = parser.parseFrom(value.ا());
            } else {
                proto = parser.parseFrom(value.ا(), extensionRegistry);
            }
            return proto;
        } catch (InvalidProtocolBufferException e) {
            // Malformed protobuf surfaces as an unchecked exception, not as an IOException.
            throw new RuntimeException(e);
        } finally {
            // The body is closed whether parsing succeeds or throws.
            value.close();
        }
    }
}
