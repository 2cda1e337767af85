/*
 * Stand-in for the council web service's supervision and lone-worker operations (part of the
 * WebService stand-in): a supervisor's team (stubs/server/supervision.json: each member's manager,
 * PIN and last position, the open lone-worker check-ins, risk scores of requests) over the work
 * the MobileWorker stand-in holds. iGetMWTeam, iGetUserLocationDetail, iRegisterTimeLog (SET, and
 * EXTEND or CHECK_IN with the worker's PIN), iDoCall, iFilterData (the filter form's search),
 * iAllocateOwner, iGetReportNote, iAddNote on a worker's request, iGetReportEvidence.
 */
package server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Supervision {

    final WebService ws;
    final MobileWorker work;
    final List<JsonObject> team = new ArrayList<>();
    final JsonObject risks;
    /** Open lone-worker check-ins by user id: type, type id and deadline. */
    public final Map<String, JsonObject> checkIns = new HashMap<>();
    /** The calls and alerts iDoCall relayed, in order. */
    public final List<JsonObject> calls = new ArrayList<>();

    Supervision(WebService ws, MobileWorker work) {
        this.ws = ws;
        this.work = work;
        try {
            JsonObject data = ws.read("supervision.json").getAsJsonObject();
            for (JsonElement member : data.getAsJsonArray("TEAM")) team.add(member.getAsJsonObject());
            for (JsonElement log : data.getAsJsonArray("TIME_LOG"))
                checkIns.put(log.getAsJsonObject().get("USER_ID").getAsString(), log.getAsJsonObject());
            risks = data.getAsJsonObject("RISKS");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Supervision register(WebService ws, MobileWorker work) {
        Supervision s = new Supervision(ws, work);
        WebService.Operation myReportsNote = ws.operations.get("iAddNote");
        ws.operations.put("iGetMWTeam", s::team);
        ws.operations.put("iGetUserLocationDetail", s::location);
        ws.operations.put("iRegisterTimeLog", s::timeLog);
        ws.operations.put("iDoCall", s::call);
        ws.operations.put("iFilterData", s::filter);
        ws.operations.put("iAllocateOwner", s::allocate);
        ws.operations.put("iGetReportNote", s::notes);
        ws.operations.put("iAddNote", r -> s.addNote(r, myReportsNote));
        ws.operations.put("iGetReportEvidence", s::evidence);
        return s;
    }

    static String text(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }

    JsonObject member(String id) {
        for (JsonObject m : team)
            if (text(m, "USER_ID").equals(id)) return m;
        return null;
    }

    /** The members a user supervises, or, for a member, the team they belong to. */
    List<JsonObject> teamOf(String user) {
        String manager = member(user) == null ? user : text(member(user), "MANAGER_ID");
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject m : team)
            if (text(m, "MANAGER_ID").equals(manager)) members.add(m);
        return members;
    }

    /** A team member's or user's name and e-mail, or null for nobody known. */
    String[] person(String id) throws IOException {
        if (member(id) != null) return new String[] {text(member(id), "NAME"), text(member(id), "EMAIL")};
        for (JsonElement e : ws.read("users.json").getAsJsonArray())
            if (text(e.getAsJsonObject(), "P_USER_ID").equals(id))
                return new String[] {text(e.getAsJsonObject(), "FIRST_NAME") + " " + text(e.getAsJsonObject(), "LAST_NAME"), text(e.getAsJsonObject(), "EMAIL")};
        return null;
    }

    /** Metres between the position in the request (lat/lng keys) and the member's, or -1 when either is unknown. */
    static long metres(JsonObject r, String latKey, String lngKey, JsonObject m) {
        if (text(r, latKey).isEmpty() || text(r, lngKey).isEmpty() || text(m, "LATITUDE").isEmpty()) return -1;
        double lat1 = Math.toRadians(r.get(latKey).getAsDouble()), lat2 = Math.toRadians(m.get("LATITUDE").getAsDouble());
        double dLat = lat2 - lat1, dLng = Math.toRadians(m.get("LONGITUDE").getAsDouble() - r.get(lngKey).getAsDouble());
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(6371000 * 2 * Math.asin(Math.sqrt(a)));
    }

    // ---- iGetMWTeam: the user's team with distance from the user and whether each is checked in ----

    byte[] team(WebService.Request r) throws Exception {
        JsonArray users = new JsonArray();
        for (JsonObject m : teamOf(text(r.json(), "P_USER_ID"))) {
            JsonObject user = new JsonObject();
            for (String key : new String[] {"USER_ID", "NAME", "EMAIL", "LATITUDE", "LONGITUDE", "LAST_UPDATED"}) user.add(key, m.get(key));
            long metres = metres(r.json(), "P_CUR_LAT", "P_CUR_LNG", m);
            if (metres >= 0) user.addProperty("DISTANCE", String.valueOf(metres));
            user.addProperty("CHECK_IN", checkIns.containsKey(text(m, "USER_ID")) ? "1" : "0");
            users.add(user);
        }
        JsonObject answer = new JsonObject();
        answer.add("USERS", users);
        return WebService.frame(answer);
    }

    // ---- iGetUserLocationDetail: one member's last position (P_USER_ID is the member asked about) ----

    byte[] location(WebService.Request r) throws Exception {
        JsonObject m = member(text(r.json(), "P_USER_ID"));
        if (m == null) return WebService.frame(WebService.result(0, "This worker is not in a team."));
        JsonObject user = new JsonObject();
        for (String key : new String[] {"NAME", "LATITUDE", "LONGITUDE"}) user.add(key, m.get(key));
        long metres = metres(r.json(), "P_LAT", "P_LNG", m);
        if (metres >= 0) user.addProperty("DISTANCE", String.format(Locale.ENGLISH, "%.1f km", metres / 1000.0));
        JsonObject answer = new JsonObject();
        answer.add("USER", user);
        return WebService.frame(answer);
    }

    // ---- iRegisterTimeLog: SET opens a check-in; EXTEND moves its deadline and CHECK_IN closes it, both with the PIN ----

    byte[] timeLog(WebService.Request r) throws Exception {
        String user = text(r.json(), "P_USER_ID"), action = text(r.json(), "P_ACTION");
        if (action.equals("SET")) {
            JsonObject log = new JsonObject();
            log.add("P_TYPE", r.json().get("P_TYPE"));
            log.add("P_TYPE_PK", r.json().get("P_TYPE_PK"));
            log.add("DEADLINE", r.json().get("P_TIME"));
            checkIns.put(user, log);
            return WebService.frame(WebService.result(1, "Stay safe. Please check in by " + text(r.json(), "P_TIME").substring(0, 16) + "."));
        }
        if (member(user) == null || !text(member(user), "PIN").equals(text(r.json(), "P_PIN")))
            return WebService.frame(WebService.result(0, "That PIN is not right."));
        if (!checkIns.containsKey(user)) return WebService.frame(WebService.result(0, "You have no open check-in."));
        if (action.equals("EXTEND")) {
            checkIns.get(user).add("DEADLINE", r.json().get("P_TIME"));
            return WebService.frame(WebService.result(1, "Please check in by " + text(r.json(), "P_TIME").substring(0, 16) + "."));
        }
        checkIns.remove(user);
        return WebService.frame(WebService.result(1, "You have checked in. Thank you."));
    }

    // ---- iDoCall: a call (MOBILE_MANAGER), a call-me request (LONE_WORKER) or an SOS alert relayed to a user ----

    byte[] call(WebService.Request r) throws Exception {
        String[] to = person(text(r.json(), "P_TO_USER_ID"));
        if (to == null) return WebService.frame(WebService.result(0, "There is nobody to call."));
        JsonObject call = new JsonObject();
        for (String key : new String[] {"P_GROUP", "P_FROM_USER_ID", "P_TO_USER_ID"}) call.addProperty(key, text(r.json(), key));
        calls.add(call);
        String group = text(r.json(), "P_GROUP");
        return WebService.frame(WebService.result(1, group.equals("SOS") ? "Your SOS alert has gone to " + to[0] + "."
                : group.equals("LONE_WORKER") ? to[0] + " has been asked to call you." : "Calling " + to[0] + "…"));
    }

    // ---- iFilterData: the team's (and the unassigned) requests, tasks or cases the filter form asks for ----

    byte[] filter(WebService.Request r) throws Exception {
        String kind = "ServiceRequest", worker = "";
        for (JsonElement e : r.json().getAsJsonObject("P_FILTER_DATA").getAsJsonArray("REPORT_DATA")) {
            String question = text(e.getAsJsonObject().getAsJsonObject("QUESTION"), "ID");
            JsonObject answer = e.getAsJsonObject().getAsJsonObject("ANSWER");
            if (question.equals("701")) kind = text(answer, "ID").equals("7012") ? "Task" : text(answer, "ID").equals("7013") ? "Case" : "ServiceRequest";
            if (question.equals("702")) worker = text(answer, "VALUE").toLowerCase(Locale.ENGLISH);
        }
        List<String> holders = new ArrayList<>();
        for (JsonObject m : teamOf(text(r.json(), "P_USER_ID")))
            if (text(m, "NAME").toLowerCase(Locale.ENGLISH).startsWith(worker)) holders.add(text(m, "USER_ID"));
        if (worker.isEmpty()) holders.add("POOL");
        String list = kind.equals("Task") ? "Task" : "Report";
        JsonArray rows = new JsonArray();
        for (String holder : holders)
            for (JsonObject item : work.list(holder, list))
                if (list.equals("Task") || text(item, "type").equals(kind.equals("Case") ? "102" : "101")) rows.add(row(holder, list, item));
        if (rows.size() == 0) return WebService.frame(WebService.result(0, "No work matches your search."));
        JsonObject answer = new JsonObject();
        answer.add(kind, rows);
        return WebService.frame(answer);
    }

    /** A result row: the item with its counts, owner, contributors and risks, cases also under the task keys. */
    JsonObject row(String holder, String list, JsonObject item) throws IOException {
        JsonObject row = item.deepCopy();
        String id = MobileWorker.id(list, item);
        int files = 0, notes = 0, tasks = 0;
        for (JsonObject e : work.list(holder, "Evidence")) if (text(e, "report_id").equals(id)) files++;
        for (JsonObject f : work.list(holder, "Files")) if (text(f, "type_pk").equals(id)) files++;
        for (JsonObject n : work.list(holder, "Note")) if (text(n, "report_id").equals(id)) notes++;
        if (list.equals("Report")) for (JsonObject t : work.list(holder, "Task")) if (text(t, "report_id").equals(id)) tasks++;
        row.addProperty("check_in", checkIns.containsKey(holder) ? "1" : "0");
        row.addProperty("tot_file", String.valueOf(files));
        row.addProperty("tot_note", String.valueOf(notes));
        row.addProperty("tot_task", String.valueOf(tasks));
        row.addProperty("evidence_thumb_url", "");
        row.add("Owners", people(holder.equals("POOL") ? new String[0] : new String[] {holder}));
        row.add("Contributors", people(text(item, "contributors").isEmpty() ? new String[0] : text(item, "contributors").split(":")));
        row.add("Contacts", new JsonArray());
        row.add("Risks", risks.has(id) ? risks.get(id) : new JsonArray());
        if (list.equals("Report") && text(item, "type").equals("102")) {
            row.addProperty("task_id", id);
            row.add("subject", item.get("category_name"));
            row.add("address", item.get("incident_location"));
            row.add("latitude", item.get("incident_latitude"));
            row.add("longitude", item.get("incident_longitude"));
        }
        return row;
    }

    JsonArray people(String[] ids) throws IOException {
        JsonArray people = new JsonArray();
        for (String id : ids) {
            JsonObject person = new JsonObject();
            person.addProperty("user_id", id);
            person.addProperty("name", person(id) == null ? id : person(id)[0]);
            people.add(person);
        }
        return people;
    }

    // ---- iAllocateOwner: the work moves to its new owner (several owners for a request, one for a task or case) ----

    byte[] allocate(WebService.Request r) throws Exception {
        String list = r.json().get("P_TYPE").getAsInt() == 105 ? "Task" : "Report", id = text(r.json(), "P_TYPE_PK");
        List<String> owners = Arrays.asList(text(r.json(), "P_OWNER").split(":"));
        String holder = null;
        for (String user : work.stores.keySet())
            if (!user.equals("CLOSED") && work.find(user, list, id) != null) holder = user;
        if (holder == null) return WebService.frame(WebService.result(0, "This work is closed or unknown."));
        JsonObject item = work.find(holder, list, id);
        if (owners.size() > 1 && (list.equals("Task") || text(item, "type").equals("102")))
            return WebService.frame(WebService.result(0, "Only one owner can be given this work."));
        List<String> names = new ArrayList<>();
        for (String owner : owners) {
            if (!teamOf(text(r.json(), "P_USER_ID")).contains(member(owner))) return WebService.frame(WebService.result(0, "Please choose owners from your team."));
            names.add(text(member(owner), "NAME"));
        }
        item.addProperty(list.equals("Task") ? "owner" : "owner_user_id", owners.get(0));
        if (list.equals("Task")) item.addProperty("contributors", text(r.json(), "P_CONTRIBUTOR"));
        work.move(holder, owners.get(0), list, id);
        for (String owner : owners.subList(1, owners.size())) {
            work.changes++;
            work.add(owner, list, item.deepCopy());
        }
        return WebService.frame(WebService.result(1, "Allocated to " + String.join(", ", names) + "."));
    }

    // ---- iGetReportNote, iAddNote, iGetReportEvidence: the notes and files of a worker's request ----

    byte[] notes(WebService.Request r) throws Exception {
        JsonArray notes = new JsonArray();
        for (String user : work.stores.keySet())
            for (JsonObject note : work.list(user, "Note"))
                if (text(note, "report_id").equals(text(r.json(), "P_REPORT_ID"))) notes.add(note);
        JsonObject answer = new JsonObject();
        answer.add("Note", notes);
        return WebService.frame(answer);
    }

    byte[] addNote(WebService.Request r, WebService.Operation otherwise) throws Exception {
        String holder = work.ownerOf("Report", text(r.json(), "P_REPORT_ID"));
        if (holder == null)
            return otherwise != null ? otherwise.answer(r) : WebService.frame(WebService.result(0, "This request is not in a worker's list."));
        JsonObject note = new JsonObject();
        String noteId = String.valueOf(work.nextId++);
        note.addProperty("note_id", noteId);
        note.addProperty("report_id", text(r.json(), "P_REPORT_ID"));
        note.addProperty("note_title", text(r.json(), "P_NOTE_TITLE"));
        note.addProperty("note_matter", text(r.json(), "P_NOTE_MATTER"));
        note.addProperty("note_visibility", text(r.json(), "P_NOTE_VISIBILITY"));
        note.addProperty("created_on", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss Z", Locale.ENGLISH).format(new Date()));
        String[] by = person(text(r.json(), "P_USER_ID"));
        note.addProperty("created_by", by == null ? "" : by[1]);
        note.addProperty("sync_status", "0");
        work.changes++;
        work.add(holder, "Note", note);
        JsonObject answer = WebService.result(1, "Note added.");
        answer.addProperty("P_NOTE_ID", noteId);
        return WebService.frame(answer);
    }

    byte[] evidence(WebService.Request r) throws Exception {
        JsonArray files = new JsonArray();
        for (String user : work.stores.keySet())
            for (JsonObject e : work.list(user, "Evidence"))
                if (text(e, "report_id").equals(text(r.json(), "P_REPORT_ID"))) {
                    JsonObject file = new JsonObject();
                    for (String key : new String[] {"evidence_id", "file_url", "mime_type"}) file.add(key, e.get(key));
                    file.addProperty("file_name", text(e, "file_url").substring(text(e, "file_url").lastIndexOf('/') + 1));
                    file.add("file_thumb_url", e.get("file_url"));
                    files.add(file);
                }
        JsonObject answer = new JsonObject();
        answer.add("Evidence", files);
        return WebService.frame(answer);
    }
}
