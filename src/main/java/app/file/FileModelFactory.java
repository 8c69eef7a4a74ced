/*
 * Glide decoder that passes a File straight through as a resource: it accepts every file and wraps
 * it in a FileModel, ignoring the width, height and options.
 */
package app.file;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.Options;

import java.io.File;

import com.bumptech.glide.load.engine.Resource;

public class FileModelFactory implements ResourceDecoder<File, File> {

    @Override
    public Resource<File> decode(File model, int width, int height, Options options) {
        return new FileModel(model);
    }

    @Override
    public boolean handles(File model, Options options) {
        return true;
    }
}
