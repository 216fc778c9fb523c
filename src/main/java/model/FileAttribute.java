/*
 * An Attribute that carries a stored file's path and its pixel width and height, all set by the
 * constructor.
 */
package model;

/**
 * A file (an image) in app storage attached to an entry, with its size in pixels.
 */
public class FileAttribute extends Attribute {
    public String path;
    public int width;
    public int height;

    public FileAttribute(String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }
}
