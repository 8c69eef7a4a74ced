package app.diary;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import xa.d0_2;
import xa.y_2;

/**
 * Writes request values as UTF-8 JSON through the given Gson adapter.
 */
final class GsonRequestBodyConverter<T> implements yc.e_2<T, d0_2> {

    /**
     * The declared charset matches CHARSET, which encodes the bytes.
     */
    private static final y_2 MEDIA_TYPE = y_2.d("application/json; charset=UTF-8");
    private static final Charset CHARSET = StandardCharsets.UTF_8;

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public d0_2 ا(T value) throws IOException {
        lb.d_2 buffer = new lb.d_2();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), CHARSET);
        b7.b_2 jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing the JSON writer flushes the stream writer into buffer; reading buffer before
        // this could miss characters still held by the writer.
        jsonWriter.close();
        return d0_2.create(MEDIA_TYPE, buffer.p());
    }
}
