/*
 * Stand-in for the council web service's citizen-report operations: evidence uploads
 * (iUploadFile), report submission (iSubmitReport), the bin-day finder (iFindBinDay) and notes
 * on a report (iAddNote). Reports are kept per user id in memory while the server runs
 * (WebService.reports); bin days come from bindays.json.
 */
package server;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import council.belfast.app.config.AppConstants;

public class Reports {

    /** An uploaded evidence file: its P_TYPE, P_FILE_NAME, P_MIME_TYPE and size, by P_RET_ID. */
    public final Map<String, JsonObject> uploads = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The reports of each user id, oldest first; each holds its answers, evidence ids and notes. */
    public final Map<Integer, List<JsonObject>> byUser = Collections.synchronizedMap(new HashMap<>());
    final WebService ws;
    int nextId = 1001;

    Reports(WebService ws) {
        this.ws = ws;
    }

    /**
     * Takes iUploadFile for a report's evidence, sent with no item id (P_ID -1); an upload for a
     * worker's item stays with the operation registered before (MobileWorker).
     */
    static Reports register(WebService ws) {
        Reports r = new Reports(ws);
        WebService.Operation itemUpload = ws.operations.get("iUploadFile");
        ws.operations.put("iUploadFile", request -> itemUpload != null && request.json().get("P_ID").getAsInt() > 0
                ? itemUpload.answer(request) : r.upload(request));
        ws.operations.put("iSubmitReport", r::submit);
        ws.operations.put("iFindBinDay", r::findBinDay);
        ws.operations.put("iAddNote", r::addNote);
        return r;
    }

    /** The reports stored for a user id. */
    public List<JsonObject> of(int userId) {
        return byUser.computeIfAbsent(userId, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** A file of an accepted type with some content gets an id; the answer carries only P_RET_ID. */
    byte[] upload(WebService.Request r) throws Exception {
        String mime = r.json().get("P_MIME_TYPE").getAsString();
        if (r.file() == null || r.file().length == 0 || !(mime.startsWith("image/") || mime.startsWith("video/"))) {
            return WebService.frame(WebService.result(0, "The file could not be stored."));
        }
        JsonObject file = new JsonObject();
        for (String key : new String[] {"P_TYPE", "P_FILE_NAME", "P_MIME_TYPE"}) {
            file.add(key, r.json().get(key));
        }
        file.addProperty("SIZE", r.file().length);
        String id;
        synchronized (this) {
            id = "EVI" + (uploads.size() + 1);
            uploads.put(id, file);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("P_RET_ID", id);
        return WebService.frame(answer);
    }

    /**
     * Stores the report under its user when its form has the category and every evidence id in
     * its answers was uploaded; the answer's message gives the new reference.
     */
    byte[] submit(WebService.Request r) throws Exception {
        JsonObject json = r.json();
        JsonObject category = category(json.get("P_FORM_ID").getAsInt(), json.get("P_CATEGORY_ID").getAsString());
        if (category == null) {
            return WebService.frame(WebService.result(0, "This category does not take reports."));
        }
        JsonArray answers = json.getAsJsonObject("P_REPORT_DATA").getAsJsonArray("REPORT_DATA");
        JsonArray evidence = new JsonArray();
        for (JsonElement e : answers) {
            JsonObject question = e.getAsJsonObject().getAsJsonObject("QUESTION");
            JsonObject answer = e.getAsJsonObject().getAsJsonObject("ANSWER");
            // A form without an image field still sends its (empty) image answer, with no ID.
            if (question.has("ID") && "IMAGE_PICKER".equals(itemType(category, question.get("ID").getAsString()))
                    && answer.has("VALUE") && !answer.get("VALUE").getAsString().isEmpty()) {
                for (String id : answer.get("VALUE").getAsString().split(":")) {
                    if (!uploads.containsKey(id)) {
                        return WebService.frame(WebService.result(0, "Evidence " + id + " was not received."));
                    }
                    evidence.add(id);
                }
            }
        }
        JsonObject report = new JsonObject();
        synchronized (this) {
            report.addProperty("REPORT_ID", nextId++);
        }
        for (String key : new String[] {"P_USER_ID", "P_COUNCIL_ID", "P_FORM_ID", "P_CATEGORY_ID"}) {
            report.add(key.substring(2), json.get(key));
        }
        report.addProperty("CATEGORY_NAME", category.get("C_NAME").getAsString());
        report.addProperty("STATUS", "OPEN");
        report.addProperty("CREATED_ON", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH).format(new java.util.Date()));
        report.add("REPORT_DATA", answers);
        report.add("EVIDENCE", evidence);
        report.add("NOTES", new JsonArray());
        of(json.get("P_USER_ID").getAsInt()).add(report);
        JsonObject answer = WebService.result(1, "Thank you. Your report has been received; its reference is "
                + report.get("REPORT_ID").getAsInt() + ".");
        answer.add("P_REPORT_ID", report.get("REPORT_ID"));
        return WebService.frame(answer);
    }

    /**
     * The next collection of each bin at the postcode answered in the form (the item coded
     * POSTCODE), from bindays.json: weekdays counted on from today.
     */
    byte[] findBinDay(WebService.Request r) throws Exception {
        JsonObject json = r.json();
        JsonObject category = category(json.get("P_FORM_ID").getAsInt(), json.get("P_CATEGORY_ID").getAsString());
        Map<String, String> values = new HashMap<>();
        for (JsonElement e : json.getAsJsonObject("P_JSON_DATA").getAsJsonArray("REPORT_DATA")) {
            String id = e.getAsJsonObject().getAsJsonObject("QUESTION").get("ID").getAsString();
            JsonElement value = e.getAsJsonObject().getAsJsonObject("ANSWER").get("VALUE");
            values.put(itemCode(category, id), value == null ? "" : value.getAsString());
        }
        String postcode = values.getOrDefault("POSTCODE", "").toUpperCase(Locale.ENGLISH).replace(" ", "");
        JsonElement bins = ws.read("bindays.json").getAsJsonObject().get(postcode);
        if (bins == null) {
            return WebService.frame(WebService.result(0, "We have no collections for " + values.get("POSTCODE") + "."));
        }
        JsonArray days = new JsonArray();
        List<String> weekdays = List.of("SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY");
        for (JsonElement e : bins.getAsJsonArray()) {
            JsonObject bin = e.getAsJsonObject();
            Calendar day = Calendar.getInstance();
            while (day.get(Calendar.DAY_OF_WEEK) - 1 != weekdays.indexOf(bin.get("Day").getAsString())) {
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            JsonObject entry = new JsonObject();
            entry.add("Title", bin.get("Title"));
            entry.addProperty("DateTime", new SimpleDateFormat("EEEE d MMMM yyyy", Locale.ENGLISH).format(day.getTime()));
            entry.add("Message", bin.get("Message"));
            entry.add("IconURL", bin.get("IconURL"));
            days.add(entry);
        }
        JsonObject answer = WebService.result(1, "success");
        answer.addProperty("P_NOTE", "Collections for " + values.get("HOUSE") + ", " + values.get("POSTCODE"));
        answer.add("P_DATA", days);
        return WebService.frame(answer);
    }

    /** Adds the note to the report of that id, if there is one, and answers the note's id. */
    byte[] addNote(WebService.Request r) throws Exception {
        JsonObject json = r.json();
        int reportId = json.get("P_REPORT_ID").getAsInt();
        for (List<JsonObject> reports : byUser.values()) {
            for (JsonObject report : reports) {
                if (report.get("REPORT_ID").getAsInt() == reportId) {
                    JsonArray notes = report.getAsJsonArray("NOTES");
                    JsonObject note = new JsonObject();
                    note.addProperty("NOTE_ID", reportId * 100 + notes.size() + 1);
                    for (String key : new String[] {"P_NOTE_TITLE", "P_NOTE_MATTER", "P_NOTE_VISIBILITY", "P_USER_ID"}) {
                        note.add(key.substring(2), json.get(key));
                    }
                    notes.add(note);
                    JsonObject answer = WebService.result(1, "Your note has been added.");
                    answer.addProperty("P_NOTE_ID", note.get("NOTE_ID").getAsString());
                    return WebService.frame(answer);
                }
            }
        }
        return WebService.frame(WebService.result(0, "There is no report " + reportId + "."));
    }

    /** The category of that id in the content's form file, or null. */
    JsonObject category(int formId, String categoryId) throws Exception {
        File form = new File(ws.content, AppConstants.hashKeyP + "/en/" + AppConstants.rootFileName + "_" + formId);
        if (!form.exists()) {
            return null;
        }
        JsonObject forms = new JsonParser().parse(Files.readString(form.toPath())).getAsJsonObject().getAsJsonObject("FORMS");
        for (JsonElement c : forms.getAsJsonArray("CATEGORIES")) {
            if (c.getAsJsonObject().get("C_ID").getAsString().equals(categoryId)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject item(JsonObject category, String itemId) {
        for (JsonElement page : category.getAsJsonArray("PAGES")) {
            for (JsonElement region : page.getAsJsonObject().getAsJsonArray("REGIONS")) {
                for (JsonElement item : region.getAsJsonObject().getAsJsonArray("ITEMS")) {
                    if (item.getAsJsonObject().get("I_ID").getAsString().equals(itemId)) {
                        return item.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    static String itemType(JsonObject category, String itemId) {
        JsonObject item = category == null || itemId == null ? null : item(category, itemId);
        return item == null ? null : item.get("I_TYPE").getAsString();
    }

    static String itemCode(JsonObject category, String itemId) {
        JsonObject item = category == null || itemId == null ? null : item(category, itemId);
        return item == null ? itemId : item.get("I_CODE").getAsString();
    }
}
