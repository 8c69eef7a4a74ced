package app.file;

import loading.Decoder;
import loading.Options;

import java.io.File;

import resource.Resource;

/**
 * Passes every File straight through as a FileModel. Width, height and options are ignored, and
 * every model is accepted.
 */
public class FileModelFactory implements Decoder<File, File> {

    @Override
    public Resource<File> decode(File model, int width, int height, Options options) {
        return new FileModel(model);
    }

    @Override
    public boolean handles(File model, Options options) {
        return true;
    }
}
