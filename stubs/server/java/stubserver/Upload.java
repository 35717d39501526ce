/*
 * Part of the stand-in for the platform's API server (stubs/server): one file received by
 * files/upload, served back under /uploads/{name}.
 */
package stubserver;

/** An uploaded file kept in memory. */
public final class Upload {
    /** File name under /uploads/, e.g. "7.png". */
    public final String name;
    public final String contentType;
    public final byte[] bytes;

    Upload(String name, String contentType, byte[] bytes) {
        this.name = name;
        this.contentType = contentType;
        this.bytes = bytes;
    }
}
