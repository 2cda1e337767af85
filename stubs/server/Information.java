/*
 * Stand-in for the council's information services: the notification history (iNotificationHistory),
 * the web pages that web tabs open (GET /web/<page>, with the iWebView envelope that
 * AppUtils.buildTabUrl appends), the RSS feeds that the content's feed URLs name (GET /feeds/<file>)
 * and the images the app fetches by URL (GET /files/<file>). Data: information.json, feeds/, files/.
 */
package server;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

class Information {

    static void register(WebService ws) {
        ws.operations.put("iNotificationHistory", r -> notificationHistory(ws, r));
        ws.pages.put("/web/", ex -> answer(ex, page(ws, ex), "text/html; charset=utf-8"));
        ws.pages.put("/feeds/", ex -> answer(ex, file(ws, "feeds", ex), "application/rss+xml"));
        ws.pages.put("/files/", ex -> answer(ex, file(ws, "files", ex), "application/octet-stream"));
    }

    /** The newest P_NO_OF_MSG messages of the council sent to everyone or to this user, newest first. */
    static byte[] notificationHistory(WebService ws, WebService.Request r) throws Exception {
        JsonArray found = new JsonArray();
        for (JsonElement e : ws.read("information.json").getAsJsonObject().getAsJsonArray("MESSAGES")) {
            JsonObject m = e.getAsJsonObject();
            boolean toUser = !m.has("USER_ID") || m.get("USER_ID").getAsInt() == r.json().get("P_USER_ID").getAsInt();
            if (m.get("COUNCIL_ID").getAsInt() == r.json().get("P_COUNCIL_ID").getAsInt() && toUser
                    && found.size() < r.json().get("P_NO_OF_MSG").getAsInt()) {
                JsonObject row = new JsonObject();
                row.add("MESSAGE", m.get("MESSAGE"));
                row.add("SENT_ON", m.get("SENT_ON"));
                found.add(row);
            }
        }
        JsonObject messages = new JsonObject();
        messages.add("MESSAGES", found);
        JsonObject answer = WebService.result(1, "success");
        answer.addProperty("P_APN_MESSAGES", messages.toString());
        return WebService.frame(answer);
    }

    /** The page named by the path, its #NAME# fields filled from the iWebView envelope when one came. */
    static byte[] page(WebService ws, HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/web/".length());
        JsonElement page = ws.read("information.json").getAsJsonObject().getAsJsonObject("PAGES").get(name);
        if (page == null) return null;
        String html = page.getAsString();
        WebService.Request r;
        try {
            r = ws.openWebView(ex);
        } catch (Exception e) {
            r = null;
        }
        if (r != null)
            for (Map.Entry<String, JsonElement> field : r.json().entrySet())
                if (field.getValue().isJsonPrimitive()) html = html.replace("#" + field.getKey() + "#", field.getValue().getAsString());
        return html.getBytes(StandardCharsets.UTF_8);
    }

    static byte[] file(WebService ws, String folder, HttpExchange ex) throws IOException {
        File file = new File(new File(ws.data, folder), new File(ex.getRequestURI().getPath()).getName());
        return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
    }

    /** 200 with the body, or 404 when there is none. */
    static void answer(HttpExchange ex, byte[] body, String type) throws IOException {
        try (OutputStream out = ex.getResponseBody()) {
            if (body == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, body.length);
            out.write(body);
        }
    }
}
