/*
 * Part of the stand-in for the platform's API server (stubs/server): the "version" module — the
 * latest app release the update check compares against.
 */
package stubserver;

/** version/get_data. */
final class VersionModule implements Module {

    @Override
    public void register(StubServer server) {
        server.post("version", "get_data", this::data);
    }

    /** The release of a platform (type "1" Android, "2" iOS; "" the first listed). */
    private Reply data(Req req) {
        State st = req.state();
        String type = req.str("type");
        for (Catalog.AppVersion v : st.versions) {
            if (type.isEmpty() || v.type.equals(type)) {
                return Reply.ok(Json.obj("ver_code", v.ver_code, "app_name", v.app_name, "link_url", st.url(v.link_url),
                        "notice", v.notice, "is_must", v.is_must));
            }
        }
        return Reply.fail("暂无版本信息");
    }
}
