package shopserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's newest release (the catalogue's version) and its APK, served with its length (and as
 * unsized-..., without it). The APK is a plain placeholder of fixed bytes: installing it is the
 * host's business.
 */
class Releases {

    private static final int APK_SIZE = 64 * 1024;

    private final ShopServer server;

    Releases(ShopServer server) {
        this.server = server;
        byte[] apk = new byte[APK_SIZE];
        Arrays.fill(apk, (byte) 'U');
        server.serve(apkName(), apk);
        server.serveUnsized("unsized-" + apkName(), apk);
        server.route("/version/queryLastVersion", form -> latest());
    }

    private String apkName() {
        return "haiwaiu-" + server.catalogue.version.version + ".apk";
    }

    /** As the bean ApkUpdateList. */
    private Map<String, Object> latest() {
        Catalogue.Version version = server.catalogue.version;
        Map<String, Object> update = new LinkedHashMap<String, Object>();
        update.put("version", version.version);
        update.put("versionUrl", "http://img.shop.example/uploads/" + apkName());
        update.put("versionPro", version.versionPro);
        try {
            update.put("deployTime", new SimpleDateFormat("yyyy-MM-dd").parse(version.deployTime).getTime());
        } catch (ParseException e) {
            throw new IllegalStateException("catalogue.json: deployTime " + version.deployTime, e);
        }
        update.put("isMust", version.isMust);
        update.put("phoneType", version.phoneType);
        return ShopServer.ok("", update);
    }
}
