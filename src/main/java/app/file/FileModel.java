/*
 * Wraps a File as a SimpleResource so it can be handed back as a decoded resource.
 */
package app.file;

import app.image.SimpleResource;

import java.io.File;

public class FileModel extends SimpleResource<File> {

    public FileModel(File data) {
        super(data);
    }

}
