/*
 * Stand-in for the council web service's My Reports operations (part of the WebService stand-in):
 * the sync of a citizen's own reports, iSyncIncidents (framing D: the user's reports that changed
 * since the app's sync id, as the iMyReports zip of MRReport.json, MREvidence.json, MRNote.json and
 * MRQueAns.json), the withdrawal of a report, iDeleteReport (only where the report allows it), and
 * the evidence files uploaded with a report (GET /evidence/<id>). It reads the reports that Reports
 * keeps per user (those submitted through the report form); each user's reports in myreports.json
 * join them at that user's first request.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class MyReports {

    final WebService ws;
    /** The seeded reports of each user id not yet asked for. */
    final JsonObject seeds;
    /** The bytes of each evidence file uploaded for a report, by its id. */
    final Map<String, byte[]> files = new HashMap<>();
    /** Each report as a sync last saw it, and the change count at which it last changed (the sync id). */
    final Map<Integer, String> seen = new HashMap<>();
    final Map<Integer, Integer> changedAt = new HashMap<>();
    int changes = 0;

    MyReports(WebService ws, JsonObject seeds) {
        this.ws = ws;
        this.seeds = seeds;
    }

    /** Registered after Reports, whose report uploads it watches to keep their files. */
    static MyReports register(WebService ws) {
        MyReports my;
        try {
            my = new MyReports(ws, ws.read("myreports.json").getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        WebService.Operation upload = ws.operations.get("iUploadFile");
        ws.operations.put("iUploadFile", r -> my.keep(r, upload.answer(r)));
        ws.operations.put("iSyncIncidents", my::sync);
        ws.operations.put("iDeleteReport", my::delete);
        ws.pages.put("/evidence/", ex -> Information.answer(ex, my.files.get(ex.getRequestURI().getPath().substring(10)), "application/octet-stream"));
        return my;
    }

    /** Keeps the file of the upload Reports has just stored (its newest id, not yet kept). */
    byte[] keep(WebService.Request r, byte[] answer) {
        String newest = null;
        synchronized (ws.reports.uploads) {
            for (String id : ws.reports.uploads.keySet()) newest = id;
        }
        if (newest != null && !files.containsKey(newest)) files.put(newest, r.file());
        return answer;
    }

    /** The user's reports; the seeded ones are added at the first call. */
    List<JsonObject> mine(int user) {
        JsonElement seeded = seeds.remove(String.valueOf(user));
        if (seeded != null) {
            List<JsonObject> reports = new ArrayList<>();
            for (JsonElement e : seeded.getAsJsonArray()) reports.add(e.getAsJsonObject());
            ws.reports.of(user).addAll(0, reports);
        }
        return ws.reports.of(user);
    }

    /** A report may be withdrawn where its DELETE_FLAG is 1; one without the flag while it is OPEN. */
    static boolean deletable(JsonObject report) {
        return report.has("DELETE_FLAG") ? report.get("DELETE_FLAG").getAsInt() == 1 : "OPEN".equals(report.get("STATUS").getAsString());
    }

    // ---- iSyncIncidents ----

    synchronized byte[] sync(WebService.Request r) throws Exception {
        int since = r.json().get("P_SYNC_ID").getAsInt();
        JsonArray reports = new JsonArray(), evidence = new JsonArray(), notes = new JsonArray(), answers = new JsonArray();
        for (JsonObject report : mine(r.json().get("P_USER_ID").getAsInt())) {
            int id = report.get("REPORT_ID").getAsInt();
            if (!report.toString().equals(seen.put(id, report.toString()))) changedAt.put(id, ++changes);
            if (changedAt.get(id) <= since) continue;
            List<JsonObject> files = files(report);
            reports.add(row(report, files));
            for (int i = 0; i < files.size(); i++) {
                JsonObject file = lower(files.get(i));
                file.addProperty("evidence_id", id * 100 + i + 1);
                file.addProperty("report_id", id);
                evidence.add(file);
            }
            for (JsonElement note : report.getAsJsonArray("NOTES")) {
                JsonObject row = lower(note.getAsJsonObject());
                row.addProperty("report_id", id);
                notes.add(row);
            }
            answers.addAll(answers(report));
        }
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            entry(out, "MRReport", reports);
            entry(out, "MREvidence", evidence);
            entry(out, "MRNote", notes);
            entry(out, "MRQueAns", answers);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("P_RET_SYNC_ID", String.valueOf(changes));
        return WebService.syncFrame(answer, zip.toByteArray());
    }

    /** One file of the zip: {"MRReport":[…]} as iMyReports/MRReport.json, and so on. */
    static void entry(ZipOutputStream out, String list, JsonArray items) throws IOException {
        JsonObject file = new JsonObject();
        file.add(list, items);
        out.putNextEntry(new ZipEntry("iMyReports/" + list + ".json"));
        out.write(file.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The object's plain fields under lower-case keys. */
    static JsonObject lower(JsonObject item) {
        JsonObject row = new JsonObject();
        for (Map.Entry<String, JsonElement> field : item.entrySet())
            if (field.getValue().isJsonPrimitive()) row.add(field.getKey().toLowerCase(Locale.ENGLISH), field.getValue());
        return row;
    }

    /** The report's row: its fields, the submission date as the app reads it, its flags, location and thumbnail. */
    static JsonObject row(JsonObject report, List<JsonObject> files) throws Exception {
        JsonObject row = lower(report);
        Date created = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH).parse(report.get("CREATED_ON").getAsString());
        row.addProperty("incident_submission_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(created));
        row.addProperty("delete_flag", deletable(report) ? 1 : 0);
        row.addProperty("allow_note_add", report.has("ALLOW_NOTE_ADD") ? report.get("ALLOW_NOTE_ADD").getAsInt() : 1);
        for (JsonElement e : report.getAsJsonArray("REPORT_DATA")) {
            JsonElement value = e.getAsJsonObject().getAsJsonObject("ANSWER").get("VALUE");
            if (value != null && value.isJsonObject() && value.getAsJsonObject().has("LOCATION_DATA")) {
                JsonObject place = value.getAsJsonObject().getAsJsonObject("LOCATION_DATA");
                row.add("incident_latitude", place.get("INCIDENT_LATITUDE"));
                row.add("incident_longitude", place.get("INCIDENT_LONGITUDE"));
                row.add("incident_location", place.get("LOCATION"));
            }
        }
        for (JsonObject file : files)
            if (file.get("MIME_TYPE").getAsString().startsWith("image/") && !row.has("evidence")) row.add("evidence", file.get("FILE_URL"));
        return row;
    }

    /** The report's files: those it came with, and the evidence uploaded with it (served from /evidence/). */
    List<JsonObject> files(JsonObject report) {
        List<JsonObject> files = new ArrayList<>();
        if (report.has("FILES"))
            for (JsonElement file : report.getAsJsonArray("FILES")) files.add(file.getAsJsonObject());
        for (JsonElement id : report.getAsJsonArray("EVIDENCE")) {
            JsonObject upload = ws.reports.uploads.get(id.getAsString());
            JsonObject file = new JsonObject();
            file.add("FILE_NAME", upload.get("P_FILE_NAME"));
            file.add("MIME_TYPE", upload.get("P_MIME_TYPE"));
            file.addProperty("FILE_URL", "http://localhost:" + ws.http.getAddress().getPort() + "/evidence/" + id.getAsString());
            files.add(file);
        }
        return files;
    }

    /** The questions and their answers as text: plain values and places; photos and orders are left out. */
    JsonArray answers(JsonObject report) throws Exception {
        JsonObject category = report.has("FORM_ID") ? ws.reports.category(report.get("FORM_ID").getAsInt(), report.get("CATEGORY_ID").getAsString()) : null;
        JsonArray rows = new JsonArray();
        JsonArray data = report.getAsJsonArray("REPORT_DATA");
        for (int i = 0; i < data.size(); i++) {
            JsonObject question = data.get(i).getAsJsonObject().getAsJsonObject("QUESTION");
            JsonElement value = data.get(i).getAsJsonObject().getAsJsonObject("ANSWER").get("VALUE");
            String text = value == null ? "" : value.isJsonPrimitive() ? value.getAsString()
                    : value.isJsonObject() && value.getAsJsonObject().has("LOCATION_DATA") ? value.getAsJsonObject().getAsJsonObject("LOCATION_DATA").get("LOCATION").getAsString() : "";
            if (text.isEmpty() || !question.has("ID") || "IMAGE_PICKER".equals(Reports.itemType(category, question.get("ID").getAsString()))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("qa_id", report.get("REPORT_ID").getAsInt() * 100 + i + 1);
            row.add("report_id", report.get("REPORT_ID"));
            row.add("question", question.get("VALUE"));
            row.addProperty("answer", text);
            rows.add(row);
        }
        return rows;
    }

    // ---- iDeleteReport ----

    /** Withdraws the user's report when it allows it; the answer's P_STATUS is its new status. */
    synchronized byte[] delete(WebService.Request r) throws Exception {
        int id = r.json().get("P_REPORT_ID").getAsInt();
        for (JsonObject report : mine(r.json().get("P_USER_ID").getAsInt())) {
            if (report.get("REPORT_ID").getAsInt() != id) continue;
            if (!deletable(report)) return WebService.frame(WebService.result(0, "Report " + id + " can no longer be withdrawn."));
            report.addProperty("STATUS", "WITHDRAWN");
            report.addProperty("DELETE_FLAG", 0);
            report.addProperty("ALLOW_NOTE_ADD", 0);
            JsonObject answer = WebService.result(1, "Your report has been withdrawn.");
            answer.addProperty("P_STATUS", "WITHDRAWN");
            return WebService.frame(answer);
        }
        return WebService.frame(WebService.result(0, "You have no report " + id + "."));
    }
}
