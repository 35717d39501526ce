/*
 * Stand-in for the platform's API server (Api.HOST / Api.HOST_H5), run in-process by the tests and
 * the start launcher: POST /api/{module}/{method}.html?sign=… with a form body (sign is ignored),
 * pictures under /images/, uploads under /uploads/, files under /files/, H5 pages (*.html).
 *
 * How a module adds endpoints: write a class implementing Module (one per API module, e.g.
 * HomeModule), add it to modules() below, and in register() call
 *     server.post("home", "get_banner_list", this::bannerList);
 * A handler takes a Req and returns a Reply. Read form fields with req.str("banner_type") ("" when
 * absent, and "" means "no filter"), req.opt(..) (null when absent), req.num(..); the caller is
 * req.user() (by app_user_id, null if unknown → return Reply.notLoggedIn()). Reply.ok(data) /
 * Reply.fail("message"); lists: Reply.page(rows, req) slices by page_no/page_size into
 * data.datalist + data.page.tp, Reply.list(rows) for un-paged lists. Build rows with Json.obj(..)
 * using the entity classes' JSON names. Handlers run one at a time under the state's lock.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The server: {@link #start()} binds 127.0.0.1 on a free port and seeds the state from
 * seed.json; {@link #baseUrl()} is what the app's HOST_H5 is set to (HOST is baseUrl + "api/").
 */
public final class StubServer {

    private static List<Module> modules() {
        return List.of(new HomeModule(), new VersionModule(), new AuctionModule(), new BasicModule(),
                new LocationModule(), new MessageModule(), new ServicesModule(), new SmsModule(),
                new LoginModule(), new UserModule(), new FilesModule(),
                new ServiceQueryModule(), new AiPlateModule(), new BusinessModule(), new FollowModule(),
                new SubscribeModule(),
                new BidModule(), new BondModule(), new WalletModule(), new CouponModule(), new OrderModule(),
                new ArbitrateModule(), new VipModule());
    }

    private final HttpServer http;
    private final PathRelay relay;
    private final ExecutorService executor;
    private final String baseUrl;
    private final State state;
    private final Map<String, Module.Handler> handlers = new HashMap<>();

    private StubServer(HttpServer http, PathRelay relay, ExecutorService executor) {
        this.http = http;
        this.relay = relay;
        this.executor = executor;
        this.baseUrl = "http://127.0.0.1:" + relay.port() + "/";
        this.state = State.load(baseUrl);
    }

    /** Starts a server with a freshly seeded state on a free port of 127.0.0.1. */
    public static StubServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            // Clients talk to the relay, which hands "//page.html" on as "/page.html".
            PathRelay relay = new PathRelay(http.getAddress().getPort(), executor);
            StubServer server = new StubServer(http, relay, executor);
            for (Module module : modules()) {
                module.register(server);
            }
            http.createContext("/", server::exchange);
            http.setExecutor(executor);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:PORT/". */
    public String baseUrl() {
        return baseUrl;
    }

    /** The live state, for tests to look things up (users, SMS codes, cars …). */
    public State state() {
        return state;
    }

    public void stop() {
        relay.close();
        http.stop(0);
        executor.shutdownNow();
    }

    /** Registers the handler of POST /api/{module}/{method}.html. */
    public void post(String module, String method, Module.Handler handler) {
        if (handlers.put(module + "/" + method, handler) != null) {
            throw new IllegalStateException("two handlers for " + module + "/" + method);
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            // HOST_H5 ends in "/" and the app appends "/infomation.html…", hence the collapse.
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/api/")) {
                api(ex, path, query);
            } else {
                Static.serve(ex, path, query, state);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", "server error".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path, Map<String, String> query) throws IOException {
        String rest = path.substring("/api/".length());
        int slash = rest.indexOf('/');
        String module = slash < 0 ? "" : rest.substring(0, slash);
        String method = slash < 0 ? rest : rest.substring(slash + 1);
        if (method.endsWith(".html")) {
            method = method.substring(0, method.length() - ".html".length());
        }
        Map<String, String> form = new LinkedHashMap<>(query);
        form.remove("sign");
        form.putAll(parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
        Req req = new Req(module, method, form, state);
        Module.Handler handler = handlers.get(module + "/" + method);
        Reply reply;
        if (handler == null) {
            System.err.println("[stub-server] no handler for " + req);
            reply = Reply.fail(Reply.NO_SUCH_METHOD, "接口不存在: " + module + "/" + method);
        } else {
            try {
                synchronized (state) {
                    reply = handler.handle(req);
                }
            } catch (RuntimeException e) {
                System.err.println("[stub-server] " + req + " failed");
                e.printStackTrace();
                reply = Reply.fail(Reply.SERVER_ERROR, "服务器内部错误");
            }
        }
        send(ex, 200, "application/json; charset=utf-8", reply.toJson().getBytes(StandardCharsets.UTF_8));
    }

    /** Parses "a=1&b=%E4%B8%AD" (UTF-8; '+' is a space). The first of repeated names wins. */
    static Map<String, String> parseForm(String text) {
        Map<String, String> form = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return form;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            form.putIfAbsent(name, value);
        }
        return form;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
