/*
 * Part of the stand-in for the platform's API server (stubs/server): a message in a user's message
 * centre (message_type "1" subscription, "2" auction, "3" system).
 */
package stubserver;

import java.util.Map;

/** One message of one user. */
public final class Message {
    public String message_id;
    public String user_id;
    public String message_type;
    public String title;
    public String contents;
    /** Seed only: how long ago it was sent. */
    public int minutes_ago;
    public String is_read = "0";
    public String auction_car_id = "";
    public transient long create_millis;

    /** The row of message/get_list (MessageListEntity). */
    Map<String, Object> row() {
        return Json.obj("message_id", message_id, "message_type", message_type, "title", title,
                "contents", contents, "create_time", State.time(create_millis), "is_read", is_read,
                "auction_car_id", auction_car_id);
    }
}
