/*
 * Part of the stand-in for the platform's API server (stubs/server): the "message" module — the
 * user's message centre: categories with unread counts, message lists, marking as read.
 */
package stubserver;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** message/* endpoints; all need the caller's app_user_id. */
final class MessageModule implements Module {

    @Override
    public void register(StubServer server) {
        server.post("message", "get_index", this::index);
        server.post("message", "get_list", this::list);
        server.post("message", "update_data", this::readAll);
        server.post("message", "update_is_read", this::readOne);
    }

    /** One row per category (MessageCenterEntity): its latest message and unread count. */
    private Reply index(Req req) {
        State st = req.state();
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        List<Message> mine = st.messagesOf(u.user_id);
        List<Map<String, Object>> rows = st.messageTypes.stream().map(t -> {
            Message latest = mine.stream().filter(m -> m.message_type.equals(t.message_type)).findFirst().orElse(null);
            return Json.obj("message_type", t.message_type, "title", t.title,
                    "contents", latest == null ? "暂无消息" : latest.title,
                    "pic_url", st.url(t.pic_url),
                    "num", st.unreadMessages(u.user_id, t.message_type),
                    "create_time", latest == null ? "" : State.time(latest.create_millis));
        }).collect(Collectors.toList());
        return Reply.list(rows);
    }

    /** The caller's messages of one category ("" or "0": all), newest first. */
    private Reply list(Req req) {
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        String type = req.str("message_type");
        List<Map<String, Object>> rows = req.state().messagesOf(u.user_id).stream()
                .filter(m -> type.isEmpty() || "0".equals(type) || m.message_type.equals(type))
                .map(Message::row).collect(Collectors.toList());
        return Reply.page(rows, req);
    }

    /** Marks every message of a category read (message_type "0": all categories). */
    private Reply readAll(Req req) {
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        String type = req.str("message_type");
        req.state().messagesOf(u.user_id).stream()
                .filter(m -> type.isEmpty() || "0".equals(type) || m.message_type.equals(type))
                .forEach(m -> m.is_read = "1");
        return Reply.ok("已全部设为已读", null);
    }

    private Reply readOne(Req req) {
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        Message m = req.state().messages.get(req.str("message_id"));
        if (m == null || !m.user_id.equals(u.user_id)) {
            return Reply.fail("消息不存在");
        }
        m.is_read = "1";
        return Reply.ok(m.row());
    }
}
