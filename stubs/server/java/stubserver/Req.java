/*
 * Part of the stand-in for the platform's API server (stubs/server): one API request, i.e. the
 * form fields of a POST /api/{module}/{method}.html and the state it runs against.
 */
package stubserver;

import java.util.Map;

/**
 * Read fields with {@link #str} ("" when absent; "" also means "no filter"), {@link #opt} (null
 * when absent: the app leaves out null fields), {@link #num}, and the paging fields with
 * {@link #pageNo()}/{@link #pageSize()}. The caller is {@link #user()} (by app_user_id).
 */
public final class Req {
    public final String module;
    public final String method;
    private final Map<String, String> form;
    private final State state;

    Req(String module, String method, Map<String, String> form, State state) {
        this.module = module;
        this.method = method;
        this.form = form;
        this.state = state;
    }

    public State state() {
        return state;
    }

    /** The field, trimmed, or "" when it was not sent. */
    public String str(String name) {
        String value = form.get(name);
        return value == null ? "" : value.trim();
    }

    /** The field as sent (untrimmed), or null when it was not sent. */
    public String opt(String name) {
        return form.get(name);
    }

    /** The field as a number, or null when it is empty or not a number ("5700.0" and "1.0E7" read fine). */
    public Double num(String name) {
        String value = str(name);
        if (value.isEmpty()) {
            return null;
        }
        try {
            double d = Double.parseDouble(value);
            return Double.isNaN(d) || Double.isInfinite(d) ? null : d;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** page_no, 1-based; 1 when absent or not a positive number. */
    public int pageNo() {
        Double d = num("page_no");
        return d == null || d < 1 ? 1 : (int) Math.min(d, Integer.MAX_VALUE);
    }

    /** page_size; 20 when absent or not a positive number. */
    public int pageSize() {
        Double d = num("page_size");
        return d == null || d < 1 ? 20 : (int) Math.min(d, Integer.MAX_VALUE);
    }

    /** The user named by app_user_id, or null (not sent, empty, or no such user). */
    public User user() {
        return state.userById(str("app_user_id"));
    }

    @Override
    public String toString() {
        return module + "/" + method + " " + form;
    }
}
