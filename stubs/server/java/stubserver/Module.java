/*
 * Part of the stand-in for the platform's API server (stubs/server): one API module (the part of
 * the path before the method, e.g. "home" in /api/home/get_banner_list.html).
 */
package stubserver;

/**
 * A module registers one handler per method with {@link StubServer#post}. Handlers run one at a
 * time (the server holds the state's lock around each call), so they read and change the state
 * freely.
 */
public interface Module {

    /** Registers this module's handlers, e.g. {@code server.post("home", "get_banner_list", this::bannerList)}. */
    void register(StubServer server);

    /** Answers one request; never returns null. */
    @FunctionalInterface
    interface Handler {
        Reply handle(Req req);
    }
}
