/*
 * Part of the stand-in for the platform's API server (stubs/server): a user's AI plate template
 * (自定义车牌) — the board that covers the licence plate in car photos.
 */
package stubserver;

/** One template: the text and its colours (values "#RRGGBB" with their names), and its picture. */
public final class PlateTemplate {
    public String template_id;
    public String user_id;
    public String title = "";
    public String bg_color = "";
    public String bg_text = "";
    public String font_color = "";
    public String font_text = "";
    /** The rendered board, a path of this server ("uploads/7.png"). */
    public String pic = "";
    public long create_millis;
}
