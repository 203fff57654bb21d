// Stand-in backend: app-wide calls (the version check at start).
package stubserver;

import static stubserver.StubServer.envelope;

final class AppApi {

    static void register(StubServer server) {
        server.route("GET", "rest/getAppVersion", AppApi::getAppVersion);
    }

    /** Query appType, appVersion (version code), OSType; bStatus false with a message when the version is too old. */
    static Object getAppVersion(StubServer.Request request) {
        int versionCode;
        try {
            versionCode = Integer.parseInt(request.param("appVersion", "").trim());
        } catch (NumberFormatException e) {
            return envelope(false, "Unknown app version. Please update the app.", null);
        }
        if (versionCode < request.store.minAppVersion) {
            return envelope(false, "A new version of the app is available. Please update to continue.", null);
        }
        return envelope(true, "The app is up to date.", null);
    }
}
