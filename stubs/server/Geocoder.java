/*
 * Stand-in for the Google Geocoding API's JSON service, which the app reaches through
 * AppConfig.GEOCODE_URL: reverse geocoding of latlng=<lat>,<lng> to the nearest address of the
 * gazetteer gazetteer.json, and forward geocoding of address=<text> to the addresses that hold
 * every word of the text, in the service's response shape. It answers GET and POST with an empty
 * body alike. Also the council web service's gazetteer (LLPG) operations over the same file:
 * iGetAddress (nearest to a point), iGetAddressList (the nearest P_TOTAL_REC), iGetAddressData
 * (matching a text) and iGetAddressDetails (by UPRN); and iGetNearByReports, the reports of
 * incidents.json near a point.
 */
package server;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

class Geocoder implements HttpHandler {
    /** Metres beyond which a point has no address, as the service answers out at sea. */
    static final double REACH = 1000;

    final File gazetteer;

    Geocoder(File data) {
        gazetteer = new File(data, "gazetteer.json");
    }

    static void register(WebService ws) {
        Geocoder g = new Geocoder(ws.data);
        ws.pages.put("/maps/api/geocode/json", g);
        ws.operations.put("iGetAddress", r -> g.llpg("ADDRESS_DETAILS", g.nearest(r.json(), 1, REACH)));
        ws.operations.put("iGetAddressList", r -> g.llpg("ADDRESS", g.nearest(r.json(), r.json().get("P_TOTAL_REC").getAsInt(), Double.MAX_VALUE)));
        ws.operations.put("iGetAddressData", r -> g.llpg("ADDRESS", g.matching(r.json().get("P_VALUE").getAsString(), r.json().get("P_TOTAL_REC").getAsInt())));
        ws.operations.put("iGetAddressDetails", r -> g.llpg("ADDRESS_DETAILS", g.byUprn(r.json().get("P_UPRN").getAsString())));
        ws.operations.put("iGetNearByReports", r -> g.nearbyReports(ws, r.json()));
    }

    /**
     * Reads only latlng and address and ignores key, language, region, result_type and components.
     * A request with no key is answered here, where the service refuses it with REQUEST_DENIED. A
     * request with only components, which the service accepts, reaches reverse(null) here and gets
     * INVALID_REQUEST.
     */
    @Override
    public void handle(HttpExchange ex) throws IOException {
        ex.getRequestBody().readAllBytes();
        String latlng = null, address = null;
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("latlng=")) latlng = URLDecoder.decode(pair.substring(7), StandardCharsets.UTF_8);
            if (pair.startsWith("address=")) address = URLDecoder.decode(pair.substring(8), StandardCharsets.UTF_8);
        }
        byte[] body = (address != null ? forward(address) : reverse(latlng)).toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The nearest gazetteer address to "lat,lng", none beyond REACH; INVALID_REQUEST for anything else. */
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
        if (nearest != null && distance(nearest.get("lat").getAsDouble(), nearest.get("lng").getAsDouble(), lat, lng) > REACH) nearest = null;
        // At most one result is added, where the service's reverse geocoding usually returns
        // several, from the street address up to the country.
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
            // short_name repeats long_name, where the service often abbreviates it, as with a
            // country's code.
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
        // Always ROOFTOP, where the service also gives RANGE_INTERPOLATED, GEOMETRIC_CENTER or
        // APPROXIMATE.
        geometry.addProperty("location_type", "ROOFTOP");
        // Unlike the service's results, this one carries no place_id and no viewport in its
        // geometry.
        JsonObject result = new JsonObject();
        result.add("address_components", components);
        result.add("formatted_address", entry.get("address"));
        result.add("geometry", geometry);
        result.add("types", entry.get("types"));
        return result;
    }

    /** The addresses holding every word of the text, in the service's shape; ZERO_RESULTS when none does. */
    JsonObject forward(String address) throws IOException {
        JsonObject answer = new JsonObject();
        JsonArray results = new JsonArray();
        // Only entries holding every word of the text, house numbers aside, are returned, in
        // gazetteer order. The service also returns looser matches and marks them partial_match.
        for (JsonObject entry : matching(address, Integer.MAX_VALUE)) results.add(result(entry));
        answer.add("results", results);
        answer.addProperty("status", results.size() == 0 ? "ZERO_RESULTS" : "OK");
        return answer;
    }

    List<JsonObject> entries() throws IOException {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement e : new JsonParser().parse(Files.readString(gazetteer.toPath())).getAsJsonArray()) entries.add(e.getAsJsonObject());
        return entries;
    }

    /** The words of a text, lower case; numbers alone are left out (the gazetteer holds streets, not every house). */
    static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String w : text.toLowerCase(Locale.UK).split("[^\\p{L}\\p{N}]+"))
            if (!w.isEmpty() && !w.matches("\\d+")) words.add(w);
        return words;
    }

    /** At most max entries whose address and components hold every word of the text. */
    List<JsonObject> matching(String text, int max) throws IOException {
        List<String> wanted = words(text);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject entry : entries()) {
            StringBuilder all = new StringBuilder(entry.get("address").getAsString());
            for (Map.Entry<String, JsonElement> c : entry.getAsJsonObject("components").entrySet()) all.append(' ').append(c.getValue().getAsString());
            if (!wanted.isEmpty() && words(all.toString()).containsAll(wanted) && found.size() < max) found.add(entry);
        }
        return found;
    }

    /** The count entries within reach metres of P_LATITUDE, P_LONGITUDE, nearest first; none for a point that isn't one. */
    List<JsonObject> nearest(JsonObject request, int count, double reach) throws IOException {
        double lat, lng;
        try {
            lat = Double.parseDouble(request.get("P_LATITUDE").getAsString());
            lng = Double.parseDouble(request.get("P_LONGITUDE").getAsString());
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
        List<JsonObject> entries = entries();
        entries.removeIf(e -> distance(e.get("lat").getAsDouble(), e.get("lng").getAsDouble(), lat, lng) > reach);
        entries.sort(Comparator.comparingDouble(e -> distance(e.get("lat").getAsDouble(), e.get("lng").getAsDouble(), lat, lng)));
        return entries.subList(0, Math.min(count, entries.size()));
    }

    List<JsonObject> byUprn(String uprn) throws IOException {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject entry : entries()) if (entry.get("uprn").getAsString().equals(uprn)) found.add(entry);
        return found;
    }

    /** Metres between two points (equirectangular). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dy = Math.toRadians(lat1 - lat2);
        double dx = Math.toRadians(lng1 - lng2) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        return 6371000 * Math.sqrt(dx * dx + dy * dy);
    }

    /** The entries as LLPG addresses under key (a list for ADDRESS, the first for ADDRESS_DETAILS), or P_MESSAGE when none. */
    byte[] llpg(String key, List<JsonObject> entries) throws Exception {
        if (entries.isEmpty()) return WebService.frame(WebService.result(0, "No address was found."));
        JsonArray addresses = new JsonArray();
        for (JsonObject entry : entries) addresses.add(address(entry));
        JsonObject answer = new JsonObject();
        answer.add(key, key.equals("ADDRESS") ? addresses : addresses.get(0));
        return WebService.frame(answer);
    }

    /** A gazetteer entry as an LLPG ADDRESS: all strings, GEO_TYPES a comma list. */
    static JsonObject address(JsonObject entry) {
        JsonObject c = entry.getAsJsonObject("components");
        JsonObject a = new JsonObject();
        a.add("UPRN", entry.get("uprn"));
        a.add("USRN", entry.get("usrn"));
        a.add("FULL_ADDRESS", entry.get("address"));
        a.addProperty("LATITUDE", entry.get("lat").getAsString());
        a.addProperty("LONGITUDE", entry.get("lng").getAsString());
        List<String> types = new ArrayList<>();
        for (JsonElement t : entry.getAsJsonArray("types")) types.add(t.getAsString());
        a.addProperty("GEO_TYPES", String.join(",", types));
        a.addProperty("GEO_LOCATION_TYPE", "ROOFTOP");
        String[][] fields = {{"ADDRESS_NUMBER", "street_number"}, {"BUILDING_NAME", "premise"}, {"THOROUGHFARE_NAME", "route"},
                {"TOWN_NAME", "locality"}, {"POST_TOWN", "postal_town"}, {"POSTCODE", "postal_code"}, {"COUNTRY", "country"}};
        for (String[] f : fields) if (c.has(f[1])) a.add(f[0], c.get(f[1]));
        return a;
    }

    /**
     * The reports of incidents.json within 500 m of P_LATITUDE, P_LONGITUDE, of the council and
     * category when the request names them; each with its info window's rows.
     */
    byte[] nearbyReports(WebService ws, JsonObject request) throws Exception {
        double lat = Double.parseDouble(request.get("P_LATITUDE").getAsString());
        double lng = Double.parseDouble(request.get("P_LONGITUDE").getAsString());
        JsonArray reports = new JsonArray();
        for (JsonElement e : ws.read("incidents.json").getAsJsonArray()) {
            JsonObject report = e.getAsJsonObject().deepCopy();
            String council = report.remove("COUNCIL_ID").getAsString(), category = report.remove("CATEGORY_ID").getAsString();
            if (distance(report.get("LATITUDE").getAsDouble(), report.get("LONGITUDE").getAsDouble(), lat, lng) <= 500
                    && (!request.has("P_COUNCIL_ID") || request.get("P_COUNCIL_ID").getAsString().equals(council))
                    && (!request.has("P_CATEGORY_ID") || request.get("P_CATEGORY_ID").getAsString().equals(category))) {
                report.addProperty("INFO_STRING", "<table><tr><td><b>" + report.get("CATEGORY").getAsString() + "</b></td></tr><tr><td>Reported "
                        + report.get("DATE_REPORTED").getAsString() + "</td></tr><tr><td>" + report.get("STATUS").getAsString() + "</td></tr></table>");
                reports.add(report);
            }
        }
        JsonObject answer = WebService.result(1, "success");
        answer.add("REPORTS", reports);
        return WebService.frame(answer);
    }
}
