/*
 * Part of the stand-in for the platform's API server (stubs/server): the reply envelope
 * {"code":0,"message":"…","data":…} every endpoint answers with (always HTTP 200).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * code is a JSON number (0 success, another number on a refusal), message is always present and
 * data is always present (an object or null). Lists travel as data.datalist with data.page.tp.
 */
public final class Reply {
    /** A refused request (bad input, wrong state). */
    public static final int REFUSED = 1;
    /** The request needs a known app_user_id. */
    public static final int NOT_LOGGED_IN = 401;
    /** No handler for module/method. */
    public static final int NO_SUCH_METHOD = 404;
    /** A handler threw. */
    public static final int SERVER_ERROR = 500;

    public final int code;
    public final String message;
    public final Object data;

    private Reply(int code, String message, Object data) {
        this.code = code;
        this.message = message == null ? "" : message;
        this.data = data;
    }

    public static Reply ok(Object data) {
        return new Reply(0, "success", data);
    }

    public static Reply ok(String message, Object data) {
        return new Reply(0, message, data);
    }

    public static Reply fail(String message) {
        return new Reply(REFUSED, message, null);
    }

    public static Reply fail(int code, String message) {
        return new Reply(code, message, null);
    }

    public static Reply notLoggedIn() {
        return new Reply(NOT_LOGGED_IN, "请先登录", null);
    }

    /**
     * One page of rows by the request's page_no/page_size: data.datalist (an empty list past the
     * end) and data.page.tp, the total page count (at least 1).
     */
    public static Reply page(List<?> rows, Req req) {
        int size = req.pageSize();
        int no = req.pageNo();
        int from = (int) Math.min((long) (no - 1) * size, rows.size());
        int to = (int) Math.min((long) no * size, rows.size());
        int tp = Math.max(1, (rows.size() + size - 1) / size);
        return ok(Json.obj("datalist", rows.subList(from, to), "page", Json.obj("tp", tp)));
    }

    /** An un-paged list: every row in data.datalist, data.page.tp = 1. */
    public static Reply list(List<?> rows) {
        return ok(Json.obj("datalist", rows, "page", Json.obj("tp", 1)));
    }

    /** The envelope as JSON text. */
    public String toJson() {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("message", message);
        envelope.add("data", Json.GSON.toJsonTree(data));
        return Json.GSON.toJson(envelope);
    }
}
