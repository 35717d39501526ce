/*
 * Part of the stand-in for the platform's API server (stubs/server): an auction session (拍卖场次)
 * of one institution, with the cars it sells between its start and end time.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * One session. In the seed its time is relative to the server's start: start_offset_minutes from
 * now, or day_offset days from today at start_clock ("10:00"); it lasts duration_minutes.
 */
public final class AuctionSession {
    public String auction_session_id;
    public String institution_id;
    public String session_name;
    public String session_pic_url = "images/session.png";
    /** "1" an ordinary session (普通拍卖专场). */
    public String auction_type = "1";
    public String auction_type_text = "";
    public List<String> tags = new ArrayList<>();
    public Integer start_offset_minutes;
    public int day_offset;
    public String start_clock = "10:00";
    public int duration_minutes = 120;
    public transient long start_millis;
    public transient long end_millis;

    public boolean ended(long now) {
        return now >= end_millis;
    }

    public boolean running(long now) {
        return now >= start_millis && now < end_millis;
    }
}
