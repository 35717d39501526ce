/*
 * Part of the stand-in for the platform's API server (stubs/server): the "services" module (the
 * service tab) — its home page: cover, service tiles, sample reports and questions.
 */
package stubserver;

import java.util.stream.Collectors;

/** services/* endpoints. */
final class ServicesModule implements Module {

    @Override
    public void register(StubServer server) {
        server.post("services", "get_service_info", this::serviceInfo);
    }

    /** ServiceInfoEntity: tiles carry the service in link_type (e.g. "service_maintenance"). */
    private Reply serviceInfo(Req req) {
        State st = req.state();
        Catalog.ServiceInfo s = st.serviceInfo;
        return Reply.ok(Json.obj(
                "cover", st.url(s.cover),
                "sample_url1", st.url(s.sample_url1),
                "sample_url2", st.url(s.sample_url2),
                "sample_url3", st.url(s.sample_url3),
                "item_list", s.item_list.stream().map(t -> Json.obj("link_type", t.link_type, "title", t.title,
                        "pic_url", st.url(t.pic_url))).collect(Collectors.toList()),
                "list", s.list.stream().map(q -> Json.obj("question_no", q.question_no, "question", q.question,
                        "answer_no", q.answer_no, "answer", q.answer)).collect(Collectors.toList())));
    }
}
