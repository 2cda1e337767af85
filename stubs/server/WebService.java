/*
 * Stand-in for the council's web service: a small HTTP server on localhost that speaks the protocol
 * the app's AppUtils and WebServiceClient speak (request envelope, key exchange, content package,
 * framed JSON, mobile-worker sync) and answers each operation from its own data files in
 * stubs/server/ and the content folder (default src/main/content).
 * Start it alone with: java -cp target/classes:<gson> server.WebService [port] [content folder]
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import council.belfast.app.config.AppConfig;
import council.belfast.app.config.AppConstants;

public class WebService {

    /** The session keys every device receives in the key exchange (K, I) and its access key (PUB). */
    public static final String K = "CFA9C1D85F686F635A9DF66D5FC7F5D63CCED749FC11660B4F6B0DC166196C4E";
    public static final String I = "6D831EB9E2D30E21D86387D05F087613";
    public static final String PUB = "97EE6BD26762C0A0352C32759BD185B632C49C9C07526B3DFFA977C55A235052";

    static final String ENDPOINT = "/l023b74j92hcdmsf21282e0533a390a3adc4ff63";
    static final String PART = "0a53877d062800a31d915e0553339ac03ad494d0";
    static final String UPLOAD_HEADER = "l0pg23b7492ce0d12y82e0536533v9";

    static final Pattern ENVELOPE = Pattern.compile("(.{19})C25A(.{7})D2F2FAED(\\d+)B1AF");
    static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    static final SecureRandom RANDOM = new SecureRandom();

    /** A decrypted request: its JSON, the uploaded file if any, and whether it came under CL_KEY. */
    record Request(JsonObject json, byte[] file, boolean bootstrap) {
    }

    interface Operation {
        byte[] answer(Request request) throws Exception;
    }

    final File content;
    final File data;
    final Map<String, Operation> operations = new HashMap<>();
    /** GET handlers by path prefix (pages, feeds, files), added to the server when it starts. */
    final Map<String, HttpHandler> pages = new HashMap<>();
    /** Rows received by iUsageStats. */
    public final List<JsonObject> usageRows = Collections.synchronizedList(new ArrayList<>());
    /** Tokens received by iRegisterToken, by token id. */
    public final Map<String, JsonObject> tokens = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Logins, registrations, profiles, password resets and tracked locations. */
    public final Accounts accounts;
    /** The citizen reports, their evidence and notes. */
    public final Reports reports;
    HttpServer http;

    public WebService(File content) {
        this.content = content;
        this.data = new File("stubs/server");
        operations.put("iGetClientZip", this::clientZip);
        operations.put("iGetUserDetails", this::userDetails);
        operations.put("iUsageStats", this::usageStats);
        operations.put("iRegisterToken", this::registerToken);
        Information.register(this);
        Geocoder.register(this);
        MobileWorker.register(this);
        accounts = Accounts.register(this);
        reports = Reports.register(this);
    }

    public WebService() {
        this(new File("src/main/content"));
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(ENDPOINT, this::handle);
        pages.forEach(http::createContext);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    // ---- operations ----

    /** Framing C: the content package, or nothing when the app has the current ZIP_VERSION. */
    byte[] clientZip(Request r) throws Exception {
        int current = client().get("ZIP_VERSION").getAsInt();
        return r.json.get("P_ZIP_VERSION").getAsInt() >= current ? new byte[0] : ContentPackage.pack(content);
    }

    byte[] userDetails(Request r) throws Exception {
        for (JsonElement e : read("users.json").getAsJsonArray()) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("P_USER_ID").getAsInt() == r.json.get("P_USER_ID").getAsInt()) {
                JsonObject details = user.deepCopy();
                details.remove("PASSWORD");
                if (!details.has("LOGOUT")) details.addProperty("LOGOUT", 0);
                JsonObject answer = new JsonObject();
                answer.add("USER_DETAILS", details);
                return frame(answer);
            }
        }
        // The client's shared guest account (CLIENT.DEF_GUEST_USER_ID) has no personal details.
        if (r.json.get("P_USER_ID").getAsString().equals(client().get("DEF_GUEST_USER_ID").getAsString()))
            return frame(new JsonParser().parse("{\"USER_DETAILS\":{\"LOGOUT\":0}}").getAsJsonObject());
        return frame(result(0, "Unknown user"));
    }

    byte[] usageStats(Request r) throws Exception {
        if (r.json.has("P_TAP_HISTORY"))
            for (JsonElement row : r.json.getAsJsonArray("P_TAP_HISTORY")) usageRows.add(row.getAsJsonObject());
        return frame(result(1, "success"));
    }

    byte[] registerToken(Request r) throws Exception {
        String token = r.json.get("P_TOKEN_ID").getAsString();
        JsonObject stored = tokens.get(token);
        if (stored == null) {
            stored = new JsonObject();
            stored.addProperty("P_ITV_TOKEN_ID", String.valueOf(tokens.size() + 1));
            stored.addProperty("P_TOKEN_TYPE", r.json.get("P_TOKEN_TYPE").getAsString());
            tokens.put(token, stored);
        }
        stored.add("P_USER_ID", r.json.get("P_USER_ID"));
        JsonObject answer = result(1, "success");
        answer.add("P_ITV_TOKEN_ID", stored.get("P_ITV_TOKEN_ID"));
        return frame(answer);
    }

    // ---- transport ----

    void handle(HttpExchange ex) throws IOException {
        byte[] body;
        int status = 200;
        try {
            Map<String, byte[]> parts = parts(ex);
            String header = ex.getRequestHeaders().getFirst(UPLOAD_HEADER);
            String envelope = header != null ? header : new String(parts.getOrDefault(PART, new byte[0]), StandardCharsets.ISO_8859_1);
            Request r = open(envelope, parts.get("file"));
            String name = r == null ? null : r.json.get("P_WS_NAME").getAsString();
            if (r == null) {
                status = 400;
                body = new byte[0];
            } else if (r.bootstrap) {
                // Under CL_KEY the app only asks for the key exchange.
                status = "iGetClientZip".equals(name) ? 200 : 403;
                body = status == 200 ? keyBlock() : new byte[0];
            } else if (operations.containsKey(name)) {
                body = operations.get(name).answer(r);
            } else {
                body = frame(result(0, "Unknown operation " + name));
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = new byte[0];
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The parts of a multipart/form-data body, by name, read raw (the envelope part's filename is empty). */
    static Map<String, byte[]> parts(HttpExchange ex) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] raw = ex.getRequestBody().readAllBytes();
        if (type == null || !type.contains("boundary=")) return parts;
        String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher m = PART_NAME.matcher(end < 0 ? "" : part.substring(0, end));
            if (m.find())
                parts.put(m.group(1), part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    /**
     * Undoes AppUtils.encryptRequest: ct[0:19] C25A key[0:7] D2F2 FAED len B1AF (timestamp and
     * sequence) C5D3 key[7:] E801 ct[19:]. The access key is CL_KEY (bootstrap keys) or PUB (session).
     */
    Request open(String envelope, byte[] file) throws Exception {
        Matcher m = ENVELOPE.matcher(envelope);
        if (!m.lookingAt()) return null;
        int at = m.end() + Integer.parseInt(m.group(3));
        if (!envelope.startsWith("C5D3", at)) return null;
        at += 4;
        String clKey = client().get("CL_KEY").getAsString();
        for (String key : new String[] {clKey, PUB}) {
            String tail = key.substring(7) + "E801";
            if (key.startsWith(m.group(2)) && envelope.startsWith(tail, at)) {
                boolean bootstrap = key.equals(clKey);
                byte[] ct = Crypto.hex(m.group(1) + envelope.substring(at + tail.length()));
                byte[] json = bootstrap ? Crypto.decrypt(ContentPackage.SK, bootstrapIv(clKey), ct) : Crypto.decrypt(K, I, ct);
                return new Request(new JsonParser().parse(new String(json, StandardCharsets.UTF_8)).getAsJsonObject(), file, bootstrap);
            }
        }
        return null;
    }

    /** iWebView: the app loads the tab URL with the envelope appended (AppUtils.buildTabUrl). */
    Request openWebView(HttpExchange ex) throws Exception {
        String uri = ex.getRequestURI().toString();
        return open(uri.substring(Math.max(uri.lastIndexOf('/'), uri.lastIndexOf('=')) + 1), null);
    }

    /** AppUtils.deriveIv: CL_KEY without its first 5 and last 3 characters, reversed. */
    static String bootstrapIv(String clKey) {
        return new StringBuilder(clKey.substring(5, clKey.length() - 3)).reverse().toString();
    }

    /**
     * Framing B, read by AppUtils.extractKeys from the hex of the decrypted block: PUB reversed at
     * h+1, a 200-digit IV field reversed at h+186 (I at its 61st digit) and a 200-digit key field
     * reversed at h+592 (K at its 57th digit), where h = headerOffset; random digits elsewhere.
     */
    byte[] keyBlock() throws Exception {
        int h = AppConfig.headerOffset;
        char[] hex = Crypto.hex(filler(h / 2 + 412)).toCharArray();
        place(hex, h + 1, 64, 0, PUB);
        place(hex, h + 186, 200, 61, I);
        place(hex, h + 592, 200, 57, K);
        return Crypto.encrypt(ContentPackage.SK, bootstrapIv(client().get("CL_KEY").getAsString()), Crypto.hex(new String(hex)));
    }

    /** Writes value so that the reversed field hex[start, start+length) holds it at position at. */
    static void place(char[] hex, int start, int length, int at, String value) {
        new StringBuilder(value).reverse().toString().getChars(0, value.length(), hex, start + length - at - value.length());
    }

    /** Framing A: prefixLength+1 filler bytes, the JSON under K and I, prefixLength+1 filler bytes. */
    static byte[] frame(JsonObject json) throws Exception {
        return frame(Crypto.encrypt(K, I, json.toString().getBytes(StandardCharsets.UTF_8)));
    }

    static byte[] frame(byte[] inner) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(filler(AppConfig.prefixLength + 1));
        out.write(inner);
        out.write(filler(AppConfig.prefixLength + 1));
        return out.toByteArray();
    }

    /**
     * Framing D (WebServiceClient.syncData): inside an A frame, F3C1, the byte length N of the
     * encrypted JSON as decimal digits read as hex, D9DE, the JSON, filler, the zip; both under K and I.
     */
    static byte[] syncFrame(JsonObject json, byte[] zip) throws Exception {
        byte[] encrypted = Crypto.encrypt(K, I, json.toString().getBytes(StandardCharsets.UTF_8));
        String n = String.valueOf(encrypted.length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(Crypto.hex("F3C1" + (n.length() % 2 == 1 ? "0" : "") + n + "D9DE"));
        out.write(encrypted);
        out.write(filler(AppConfig.prefixLength + 1));
        if (zip != null) out.write(Crypto.encrypt(K, I, zip));
        return frame(out.toByteArray());
    }

    static byte[] filler(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }

    static JsonObject result(int result, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("P_RESULT", result);
        json.addProperty("P_MESSAGE", message);
        return json;
    }

    // ---- data ----

    JsonObject client() throws IOException {
        return new JsonParser().parse(Files.readString(new File(content, AppConstants.hashKeyP + "/" + AppConstants.hashKeyI).toPath())).getAsJsonObject();
    }

    JsonElement read(String file) throws IOException {
        return new JsonParser().parse(Files.readString(new File(data, file).toPath()));
    }

    /** The port of CLIENT's primary server HOST. */
    int clientPort() throws IOException {
        for (JsonElement s : client().getAsJsonArray("V6_SERVERS"))
            if ("1".equals(s.getAsJsonObject().get("PRIMARY").getAsString()))
                return URI.create(s.getAsJsonObject().get("HOST").getAsString()).getPort();
        return 8085;
    }

    public static void main(String[] args) throws Exception {
        WebService service = new WebService(new File(args.length > 1 ? args[1] : "src/main/content"));
        int port = args.length > 0 ? Integer.parseInt(args[0]) : service.clientPort();
        service.start(port);
        System.out.println("Council web service stand-in on http://localhost:" + port + "/");
    }
}
