/*
 * Stand-in for the Google Geocoding API's JSON service, which the app reaches through
 * AppConfig.GEOCODE_URL: reverse geocoding of latlng=<lat>,<lng> to the nearest address of the
 * gazetteer gazetteer.json, in the service's response shape. It answers GET and, as Android sends
 * the app's requests (setDoOutput), POST with an empty body alike.
 */
package server;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

class Geocoder implements HttpHandler {
    final File gazetteer;

    Geocoder(File data) {
        gazetteer = new File(data, "gazetteer.json");
    }

    static void register(WebService ws) {
        ws.pages.put("/maps/api/geocode/json", new Geocoder(ws.data));
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        ex.getRequestBody().readAllBytes();
        String latlng = null;
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&"))
            if (pair.startsWith("latlng=")) latlng = URLDecoder.decode(pair.substring(7), StandardCharsets.UTF_8);
        byte[] body = reverse(latlng).toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The nearest gazetteer address to "lat,lng"; INVALID_REQUEST for anything else. */
    JsonObject reverse(String latlng) throws IOException {
        JsonObject answer = new JsonObject();
        JsonArray results = new JsonArray();
        answer.add("results", results);
        double lat, lng;
        try {
            String[] point = latlng.split(",");
            lat = Double.parseDouble(point[0]);
            lng = Double.parseDouble(point[1]);
        } catch (RuntimeException e) {
            answer.addProperty("status", "INVALID_REQUEST");
            return answer;
        }
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement e : new JsonParser().parse(Files.readString(gazetteer.toPath())).getAsJsonArray()) {
            JsonObject entry = e.getAsJsonObject();
            // equirectangular distance: plenty for picking the closest of a town's addresses
            double dy = entry.get("lat").getAsDouble() - lat;
            double dx = (entry.get("lng").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
            if (dx * dx + dy * dy < best) {
                best = dx * dx + dy * dy;
                nearest = entry;
            }
        }
        if (nearest != null) results.add(result(nearest));
        answer.addProperty("status", nearest == null ? "ZERO_RESULTS" : "OK");
        return answer;
    }

    /** A gazetteer entry as the service gives a result: components by type, the point as ROOFTOP. */
    static JsonObject result(JsonObject entry) {
        JsonArray components = new JsonArray();
        for (Map.Entry<String, JsonElement> c : entry.getAsJsonObject("components").entrySet()) {
            JsonObject component = new JsonObject();
            component.add("long_name", c.getValue());
            component.add("short_name", c.getValue());
            JsonArray types = new JsonArray();
            types.add(c.getKey());
            component.add("types", types);
            components.add(component);
        }
        JsonObject location = new JsonObject();
        location.add("lat", entry.get("lat"));
        location.add("lng", entry.get("lng"));
        JsonObject geometry = new JsonObject();
        geometry.add("location", location);
        geometry.addProperty("location_type", "ROOFTOP");
        JsonObject result = new JsonObject();
        result.add("address_components", components);
        result.add("formatted_address", entry.get("address"));
        result.add("geometry", geometry);
        result.add("types", entry.get("types"));
        return result;
    }
}
