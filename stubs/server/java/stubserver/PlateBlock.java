/*
 * Part of the stand-in for the platform's API server (stubs/server): a car photo whose licence
 * plate was covered with one of the user's AI plate templates (生成记录).
 */
package stubserver;

/** One generated picture: the photo sent, the template used and the result. */
public final class PlateBlock {
    public String block_id;
    public String user_id;
    public String template_id;
    public String old_pic_url;
    /** The result, a path of this server ("uploads/8.png"). */
    public String new_pic;
    public long create_millis;
}
