/*
 * Stand-in for the council web service's mobile-worker operations (part of the WebService
 * stand-in): each worker's service requests, cases, tasks and assets with their details
 * (questions, history, risks, addresses, notes, outcomes, task forms; stubs/server/worker.json,
 * held in memory and changed by the operations), the worker sync iMWSync (framing D: the changes
 * the app sends are applied, then the worker's data changed since the app's sync id is returned as
 * the iMWIncident zip, with the items the app holds that the worker no longer has in Deleted.json),
 * get next work (iMWSync with the MW_GET_WORK form's answers), iCompleteItem, iGetRoute and the
 * uploads iUploadFile / iUploadFl. The detail screens' operations are in WorkerDetails.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class MobileWorker {

    /** The lists of a worker (or of the unassigned pool), by the name of their sync file. */
    static final String[] LISTS = {"Report", "Task", "Asset", "Note", "Evidence", "Files", "QueAns", "History", "Risk", "Address", "Comment", "Outcome", "TaskForm"};
    /** The id field of the items of each list. */
    static final Map<String, String> KEYS = Map.ofEntries(Map.entry("Report", "report_id"), Map.entry("Task", "task_id"),
            Map.entry("Asset", "asset_id"), Map.entry("Note", "note_id"), Map.entry("Evidence", "evidence_id"), Map.entry("Files", "file_id"),
            Map.entry("QueAns", "qa_id"), Map.entry("History", "audit_id"), Map.entry("Risk", "score_id"), Map.entry("Address", "location_id"),
            Map.entry("Comment", "note_id"), Map.entry("Outcome", "outcome_id"), Map.entry("TaskForm", "task_form_id"));

    final Map<String, Map<String, List<JsonObject>>> stores = new HashMap<>();
    /** The change count at which each item ("201/Task/6001") last changed; the count is the sync id. */
    final Map<String, Integer> changedAt = new HashMap<>();
    int changes = 1;
    int nextId = 9001;

    public static MobileWorker register(WebService ws) {
        MobileWorker worker = new MobileWorker();
        JsonObject data;
        try {
            data = ws.read("worker.json").getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String user : data.keySet())
            for (String list : data.getAsJsonObject(user).keySet())
                for (JsonElement item : data.getAsJsonObject(user).getAsJsonArray(list))
                    worker.add(user, list, item.getAsJsonObject());
        ws.operations.put("iMWSync", worker::sync);
        ws.operations.put("iCompleteItem", worker::complete);
        ws.operations.put("iGetRoute", worker::route);
        ws.operations.put("iUploadFile", worker::upload);
        ws.operations.put("iUploadFl", worker::upload);
        WorkerDetails.register(ws, worker);
        return worker;
    }

    List<JsonObject> list(String user, String name) {
        return stores.computeIfAbsent(user, u -> new HashMap<>()).computeIfAbsent(name, n -> new ArrayList<>());
    }

    static String key(String list) {
        return KEYS.get(list);
    }

    static String id(String list, JsonObject item) {
        return item.has(key(list)) ? item.get(key(list)).getAsString() : null;
    }

    void add(String user, String list, JsonObject item) {
        list(user, list).add(item);
        changedAt.put(user + "/" + list + "/" + id(list, item), changes);
    }

    public JsonObject find(String user, String list, String id) {
        for (JsonObject item : list(user, list))
            if (id.equals(id(list, item))) return item;
        return null;
    }

    /** Moves an item to another store (the pool when a worker gives it up), marking it changed. */
    public boolean move(String from, String to, String list, String id) {
        JsonObject item = find(from, list, id);
        if (item == null) return false;
        list(from, list).remove(item);
        changes++;
        add(to, list, item);
        return true;
    }

    static Set<String> ids(JsonObject data, String key) {
        Set<String> ids = new HashSet<>();
        if (data != null && data.has(key))
            for (JsonElement id : data.getAsJsonArray(key)) ids.add(id.getAsString());
        return ids;
    }

    // ---- iMWSync ----

    byte[] sync(WebService.Request r) throws Exception {
        String user = r.json().get("P_USER_ID").getAsString();
        int since = r.json().get("P_SYNC_ID").getAsInt();
        JsonObject data = r.json().has("P_SYNC_DATA") ? r.json().getAsJsonObject("P_SYNC_DATA") : new JsonObject();
        if (r.json().has("P_DATA") && r.json().getAsJsonObject("P_DATA").has("REPORT_DATA"))
            getWork(user, r.json().getAsJsonObject("P_DATA").getAsJsonArray("REPORT_DATA"));

        // What the worker rejected, or dropped from the device after receiving it, goes back to the
        // pool; the device is then told to delete what it holds or rejected that is no longer the worker's.
        JsonObject deleted = new JsonObject();
        for (String list : new String[] {"Report", "Task"}) {
            Set<String> held = ids(data, "LOCAL_" + list.toUpperCase() + "_IDS"), rejected = ids(data, "REJECT_" + list.toUpperCase() + "_IDS");
            for (String id : rejected) move(user, "POOL", list, id);
            if (since > 0)
                for (JsonObject item : new ArrayList<>(list(user, list)))
                    if (changedAt.get(user + "/" + list + "/" + id(list, item)) <= since && !held.contains(id(list, item)))
                        move(user, "POOL", list, id(list, item));
            held.addAll(rejected);
            JsonArray gone = new JsonArray();
            for (String id : held)
                if (find(user, list, id) == null) {
                    JsonObject row = new JsonObject();
                    row.addProperty(key(list), id);
                    gone.add(row);
                }
            deleted.add(list, gone);
        }
        // Changed tasks and assets are merged into the worker's copies; new notes, outcomes, task
        // forms and tasks (id 0 or none) are added under a new id.
        for (String list : new String[] {"Task", "Asset", "Note", "Comment", "Outcome", "TaskForm"})
            if (data.has(list))
                for (JsonElement e : data.getAsJsonArray(list)) {
                    JsonObject sent = e.getAsJsonObject(), item = id(list, sent) == null ? null : find(user, list, id(list, sent));
                    changes++;
                    if (item == null && !list.equals("Asset") && (!list.equals("Task") || "0".equals(id(list, sent)))) {
                        sent.addProperty(key(list), String.valueOf(nextId++));
                        sent.addProperty("sync_status", "0");
                        add(user, list, sent);
                    } else if (item != null) {
                        for (String key : sent.keySet())
                            if (!key.equals("sync_status")) item.add(key, sent.get(key));
                        changedAt.put(user + "/" + list + "/" + id(list, item), changes);
                    }
                }

        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (String list : LISTS) {
                JsonArray items = new JsonArray();
                for (JsonObject item : list(user, list))
                    if (since == 0 || changedAt.get(user + "/" + list + "/" + id(list, item)) > since) items.add(item);
                entry(out, list, items);
            }
            entry(out, "Deleted", deleted);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("P_RET_SYNC_ID", String.valueOf(changes));
        return WebService.syncFrame(answer, zip.toByteArray());
    }

    /** One file of the zip: {"Report":[…]} as iMWIncident/Report.json, and so on. */
    static void entry(ZipOutputStream out, String list, JsonElement items) throws Exception {
        JsonObject file = new JsonObject();
        file.add(list, items);
        out.putNextEntry(new ZipEntry("iMWIncident/" + list + ".json"));
        out.write(file.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** MW_GET_WORK: the number asked for (1 by default) of pool requests, with their tasks, in pool order. */
    void getWork(String user, JsonArray answers) {
        int count = 1;
        for (JsonElement a : answers) {
            JsonObject answer = a.getAsJsonObject().getAsJsonObject("ANSWER");
            if (answer != null && answer.has("VALUE") && answer.get("VALUE").getAsString().matches("\\d+"))
                count = Integer.parseInt(answer.get("VALUE").getAsString());
        }
        for (JsonObject report : new ArrayList<>(list("POOL", "Report"))) {
            if (count-- <= 0) break;
            move("POOL", user, "Report", id("Report", report));
            for (JsonObject task : new ArrayList<>(list("POOL", "Task")))
                if (task.has("report_id") && task.get("report_id").getAsString().equals(id("Report", report)))
                    move("POOL", user, "Task", id("Task", task));
        }
    }

    // ---- iCompleteItem: the request (101) or task (105) is closed and leaves the worker's lists ----

    byte[] complete(WebService.Request r) throws Exception {
        String user = r.json().get("P_USER_ID").getAsString();
        String list = r.json().get("P_TYPE").getAsInt() == 105 ? "Task" : "Report";
        JsonObject item = find(user, list, r.json().get("P_TYPE_PK").getAsString());
        if (item == null) return WebService.frame(WebService.result(0, "This item is not in your work list."));
        list(user, list).remove(item);
        changes++;
        add("CLOSED", list, item);
        return WebService.frame(WebService.result(1, "Closed."));
    }

    // ---- iGetRoute: the chosen points in nearest-neighbour order from the worker's position ----

    byte[] route(WebService.Request r) throws Exception {
        List<JsonObject> left = new ArrayList<>();
        for (JsonElement e : r.json().getAsJsonObject("P_LOC_DATA").getAsJsonArray("AUTOROUTELIST")) left.add(e.getAsJsonObject());
        if (left.isEmpty()) return WebService.frame(WebService.result(0, "No places chosen."));
        double lat, lng;
        if (r.json().has("P_CUR_LAT") && !r.json().get("P_CUR_LAT").getAsString().isEmpty()) {
            lat = r.json().get("P_CUR_LAT").getAsDouble();
            lng = r.json().get("P_CUR_LNG").getAsDouble();
        } else {
            lat = left.get(0).get("LATITUDE").getAsDouble();
            lng = left.get(0).get("LONGITUDE").getAsDouble();
        }
        JsonArray route = new JsonArray();
        while (!left.isEmpty()) {
            JsonObject next = left.get(0);
            for (JsonObject p : left)
                if (distance(lat, lng, p) < distance(lat, lng, next)) next = p;
            left.remove(next);
            lat = next.get("LATITUDE").getAsDouble();
            lng = next.get("LONGITUDE").getAsDouble();
            next.addProperty("SR", String.valueOf(route.size() + 1));
            route.add(next);
        }
        JsonObject answer = new JsonObject();
        answer.add("AUTOROUTELIST", route);
        return WebService.frame(answer);
    }

    /** Squared distance on a flat projection, enough to compare places within a city. */
    static double distance(double lat, double lng, JsonObject p) {
        double dy = p.get("LATITUDE").getAsDouble() - lat;
        double dx = (p.get("LONGITUDE").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
        return dx * dx + dy * dy;
    }

    // ---- iUploadFile (evidence of a request, P_ID) and iUploadFl (a file of any item, P_TYPE_PK) ----

    byte[] upload(WebService.Request r) throws Exception {
        if (r.file() == null || r.file().length == 0) return WebService.frame(WebService.result(0, "No file received."));
        String id = String.valueOf(nextId++);
        String url = "http://localhost:8085/files/" + id + "_" + r.json().get("P_FILE_NAME").getAsString();
        JsonObject row = new JsonObject();
        String owner = null;
        if (r.json().has("P_TYPE_PK")) {
            row.addProperty("file_id", id);
            row.addProperty("type", r.json().get("P_TYPE").getAsString());
            row.addProperty("type_pk", r.json().get("P_TYPE_PK").getAsString());
            row.addProperty("file_name", r.json().get("P_FILE_NAME").getAsString());
            owner = ownerOf(r.json().get("P_TYPE").getAsInt() == 105 ? "Task" : "Report", r.json().get("P_TYPE_PK").getAsString());
        } else if (r.json().get("P_ID").getAsInt() > 0 && r.json().get("P_TYPE").getAsString().equals("TASK_SIGN")) {
            // A signature is kept as a file of the task it signed off.
            row.addProperty("file_id", id);
            row.addProperty("type", "105");
            row.addProperty("type_pk", r.json().get("P_ID").getAsString());
            row.addProperty("file_name", r.json().get("P_FILE_NAME").getAsString());
            owner = ownerOf("Task", r.json().get("P_ID").getAsString());
        } else if (r.json().get("P_ID").getAsInt() > 0) {
            row.addProperty("evidence_id", id);
            row.addProperty("report_id", r.json().get("P_ID").getAsString());
            row.addProperty("evidence_type", r.json().get("P_TYPE").getAsString());
            row.addProperty("sync_status", "0");
            owner = ownerOf("Report", r.json().get("P_ID").getAsString());
        }
        row.addProperty("file_url", url);
        row.addProperty("mime_type", r.json().get("P_MIME_TYPE").getAsString());
        if (owner != null) {
            changes++;
            add(owner, row.has("file_id") ? "Files" : "Evidence", row);
        }
        JsonObject answer = WebService.result(1, "Uploaded.");
        answer.addProperty("P_RET_ID", id);
        answer.addProperty("P_FILE_URL", url);
        return WebService.frame(answer);
    }

    String ownerOf(String list, String id) {
        for (String user : stores.keySet())
            if (!user.equals("POOL") && !user.equals("CLOSED") && find(user, list, id) != null) return user;
        return null;
    }
}
