/*
 * Part of the stand-in for the platform's API server (stubs/server): the GET side — seed pictures
 * (/images/…), uploaded files (/uploads/…), downloadable files (/files/…) and the H5 pages the
 * app's web views open (infomation.html?id=N, rules.html …).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Answers every request outside /api/. */
final class Static {
    private Static() {
    }

    static void serve(HttpExchange ex, String path, Map<String, String> query, State state) throws IOException {
        String method = ex.getRequestMethod();
        if (!"GET".equalsIgnoreCase(method) && !"HEAD".equalsIgnoreCase(method)) {
            StubServer.send(ex, 405, "text/plain; charset=utf-8", bytes("method not allowed"));
            return;
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.equals("/images/" + name) || path.equals("/files/" + name)) {
            byte[] body = resource(path.substring(1));
            if (body == null && path.startsWith("/files/")) {
                body = release(state, path.substring(1));
            }
            if (body != null) {
                StubServer.send(ex, 200, contentType(name), body);
                return;
            }
        } else if (path.equals("/uploads/" + name)) {
            Upload upload = state.upload(name);
            if (upload != null) {
                StubServer.send(ex, 200, upload.contentType, upload.bytes);
                return;
            }
        } else if (name.endsWith(".html") && path.equals("/" + name)) {
            Catalog.Page page = state.page(name, query);
            if (page != null) {
                StubServer.send(ex, 200, "text/html; charset=utf-8", bytes(page.html()));
                return;
            }
        }
        StubServer.send(ex, 404, "text/html; charset=utf-8",
                bytes("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>404</title></head>"
                        + "<body><p>页面不存在</p></body></html>"));
    }

    /** A file beside the seed (e.g. "images/car_red.png"), or null. Names are plain file names only. */
    static byte[] resource(String relative) throws IOException {
        String name = relative.substring(relative.lastIndexOf('/') + 1);
        if (!name.matches("[A-Za-z0-9_.-]+") || name.startsWith(".")) {
            return null;
        }
        try (InputStream in = StubServer.class.getResourceAsStream(relative)) {
            return in == null ? null : StubServer.readAll(in);
        }
    }

    /** The package of the app release whose link_url is this path: a small generated file naming the release. */
    private static byte[] release(State state, String relative) {
        synchronized (state) {
            for (Catalog.AppVersion v : state.versions) {
                if (relative.equals(v.link_url)) {
                    return bytes(v.app_name + " " + v.ver_code);
                }
            }
        }
        return null;
    }

    static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".gif")) {
            return "image/gif";
        } else if (lower.endsWith(".pdf")) {
            return "application/pdf";
        } else if (lower.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        } else if (lower.endsWith(".txt")) {
            return "text/plain; charset=utf-8";
        } else if (lower.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        return "application/octet-stream";
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
