/*
 * Part of the stand-in for the platform's API server (stubs/server): the front door. It passes
 * each connection through to the com.sun.net.httpserver server, rewriting a request target that
 * starts with "//" (the app asks for HOST_H5 + "/infomation.html", i.e. "//infomation.html",
 * which the JDK server would read as an authority with an empty path and refuse) to a single "/".
 */
package stubserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

/** Listens on 127.0.0.1 (a free port) and relays to the server's own port. */
final class PathRelay {
    private static final int MAX_HEAD = 64 * 1024;

    private final ServerSocket listener;
    private final int upstreamPort;
    private final ExecutorService executor;
    private final Set<Socket> sockets = ConcurrentHashMap.newKeySet();
    private volatile boolean closed;

    PathRelay(int upstreamPort, ExecutorService executor) throws IOException {
        this.listener = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        this.upstreamPort = upstreamPort;
        this.executor = executor;
        executor.execute(this::acceptLoop);
    }

    int port() {
        return listener.getLocalPort();
    }

    void close() {
        closed = true;
        closeQuietly(listener);
        sockets.forEach(PathRelay::closeQuietly);
    }

    private void acceptLoop() {
        while (!closed) {
            try {
                Socket client = listener.accept();
                executor.execute(() -> relay(client));
            } catch (IOException e) {
                if (!closed) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** Requests go up one by one (their targets rewritten); responses come back as they are. */
    private void relay(Socket client) {
        Socket upstream = null;
        try {
            upstream = new Socket(InetAddress.getByName("127.0.0.1"), upstreamPort);
            sockets.add(client);
            sockets.add(upstream);
            Socket up = upstream;
            executor.execute(() -> pipeResponses(up, client));
            InputStream in = new BufferedInputStream(client.getInputStream());
            OutputStream out = upstream.getOutputStream();
            while (forwardRequest(in, out)) {
                out.flush();
            }
        } catch (IOException e) {
            // The client or the server closed the connection.
        } finally {
            closeQuietly(client);
            closeQuietly(upstream);
            sockets.remove(client);
            sockets.remove(upstream);
        }
    }

    private void pipeResponses(Socket upstream, Socket client) {
        try {
            upstream.getInputStream().transferTo(client.getOutputStream());
        } catch (IOException e) {
            // Closed from the other side.
        } finally {
            closeQuietly(client);
            closeQuietly(upstream);
        }
    }

    /** Copies one request (head and body); false at the end of the connection. */
    private static boolean forwardRequest(InputStream in, OutputStream out) throws IOException {
        String head = readHead(in);
        if (head == null) {
            return false;
        }
        int eol = head.indexOf("\r\n");
        String[] line = head.substring(0, eol).split(" ", 3);
        if (line.length == 3 && line[1].startsWith("//")) {
            line[1] = line[1].replaceFirst("^/+", "/");
        }
        out.write((String.join(" ", line) + head.substring(eol)).getBytes(StandardCharsets.ISO_8859_1));
        long length = 0;
        boolean chunked = false;
        for (String header : head.substring(eol + 2).split("\r\n")) {
            int colon = header.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String name = header.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            String value = header.substring(colon + 1).trim();
            if (name.equals("content-length")) {
                length = Long.parseLong(value);
            } else if (name.equals("transfer-encoding") && value.toLowerCase(Locale.ROOT).contains("chunked")) {
                chunked = true;
            }
        }
        if (chunked) {
            copyChunks(in, out);
        } else {
            copy(in, out, length);
        }
        return true;
    }

    /** The request head up to and including the blank line, or null at a clean end of stream. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        while (matched < 4) {
            int b = in.read();
            if (b < 0) {
                if (head.size() == 0) {
                    return null;
                }
                throw new IOException("connection closed inside a request head");
            }
            if (head.size() == 0 && (b == '\r' || b == '\n')) {
                continue;
            }
            head.write(b);
            if (head.size() > MAX_HEAD) {
                throw new IOException("request head too large");
            }
            matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
        }
        return head.toString(StandardCharsets.ISO_8859_1);
    }

    private static void copyChunks(InputStream in, OutputStream out) throws IOException {
        while (true) {
            String sizeLine = readLine(in);
            out.write((sizeLine + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            int semi = sizeLine.indexOf(';');
            long size = Long.parseLong((semi < 0 ? sizeLine : sizeLine.substring(0, semi)).trim(), 16);
            if (size == 0) {
                String trailer;
                do {
                    trailer = readLine(in);
                    out.write((trailer + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                } while (!trailer.isEmpty());
                return;
            }
            copy(in, out, size + 2);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != '\n') {
            if (b < 0) {
                throw new IOException("connection closed inside a chunk");
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    private static void copy(InputStream in, OutputStream out, long length) throws IOException {
        byte[] buffer = new byte[8192];
        while (length > 0) {
            int n = in.read(buffer, 0, (int) Math.min(buffer.length, length));
            if (n < 0) {
                throw new IOException("connection closed inside a request body");
            }
            out.write(buffer, 0, n);
            length -= n;
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
