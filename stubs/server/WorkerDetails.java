/*
 * Stand-in for the council web service's operations behind the mobile worker's detail screens
 * (part of the WebService stand-in, over the MobileWorker data): a request's status change along
 * its lifecycle (iUpdateSRStatus), a request read online (iGetReportDetail), an asset's master data
 * (iGetDynamicData), a document template filled for a task (iGetTemplateContent) and the document
 * made from it (iCreateDocument). Templates are in stubs/server/templates.json.
 */
package server;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import council.belfast.app.config.AppConstants;

class WorkerDetails {

    final WebService ws;
    final MobileWorker worker;

    WorkerDetails(WebService ws, MobileWorker worker) {
        this.ws = ws;
        this.worker = worker;
    }

    static void register(WebService ws, MobileWorker worker) {
        WorkerDetails details = new WorkerDetails(ws, worker);
        ws.operations.put("iUpdateSRStatus", details::updateStatus);
        ws.operations.put("iGetReportDetail", details::reportDetail);
        ws.operations.put("iGetDynamicData", details::masterData);
        ws.operations.put("iGetTemplateContent", details::template);
        ws.operations.put("iCreateDocument", details::createDocument);
    }

    /** The client's lookup lists (LOV_VALUES) from the content package. */
    JsonObject lookups() throws Exception {
        File file = new File(ws.content, AppConstants.hashKeyP + "/en/" + AppConstants.lookupFileName);
        return new JsonParser().parse(Files.readString(file.toPath())).getAsJsonObject().getAsJsonObject("LOV_VALUES");
    }

    static JsonObject byCode(JsonArray list, String field, String value) {
        for (JsonElement e : list)
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) return e.getAsJsonObject();
        return null;
    }

    // ---- iUpdateSRStatus: only a step the request's lifecycle allows from its current status ----

    byte[] updateStatus(WebService.Request r) throws Exception {
        String user = r.json().get("P_USER_ID").getAsString(), id = r.json().get("P_REPORT_ID").getAsString();
        String from = r.json().get("P_OLD_STATUS").getAsString(), to = r.json().get("P_NEW_STATUS").getAsString();
        JsonObject report = worker.find(user, "Report", id);
        if (report == null) return WebService.frame(WebService.result(0, "This request is not in your work list."));
        if (!report.get("status").getAsString().equals(from))
            return WebService.frame(WebService.result(0, "The request's status has changed; please sync first."));
        boolean allowed = false;
        for (JsonElement l : ws.client().getAsJsonArray("STATUS_LIFECYCLES")) {
            JsonObject lifecycle = l.getAsJsonObject();
            if (lifecycle.get("TYPE").getAsString().equals("1") && lifecycle.get("LIFECYCLE_ID").getAsString().equals(report.get("lifecycle_id").getAsString()))
                for (JsonElement step : lifecycle.getAsJsonArray("LIFECYCLES"))
                    if (step.getAsJsonObject().get("FROM_STATUS").getAsString().equals(from))
                        for (JsonElement next : step.getAsJsonObject().getAsJsonArray("TO_STATUS")) allowed |= next.getAsString().equals(to);
        }
        JsonObject status = byCode(lookups().getAsJsonArray("STATUS"), "CODE", to);
        if (!allowed || status == null) return WebService.frame(WebService.result(0, "This status change is not allowed."));
        report.addProperty("status", to);
        report.addProperty("status_name", status.get("VALUE").getAsString());
        worker.changes++;
        if (status.get("IS_FINAL").getAsString().equals("1")) {
            worker.list(user, "Report").remove(report);
            worker.add("CLOSED", "Report", report);
        } else {
            worker.changedAt.put(user + "/Report/" + id, worker.changes);
        }
        JsonObject history = new JsonObject();
        history.addProperty("audit_id", String.valueOf(worker.nextId++));
        history.addProperty("type", "101");
        history.addProperty("type_pk", id);
        history.addProperty("audit_group", "STATUS");
        history.addProperty("content", "Status changed to " + status.get("VALUE").getAsString());
        history.addProperty("created_by", r.json().get("P_UPDATED_BY").getAsString());
        history.addProperty("created_on", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        history.addProperty("colour_code", status.get("COLOR_CODE").getAsString());
        worker.add(user, "History", history);
        return WebService.frame(WebService.result(1, "The status is now " + status.get("VALUE").getAsString() + "."));
    }

    // ---- iGetReportDetail: any worker's request with its questions, evidence, tasks and notes ----

    byte[] reportDetail(WebService.Request r) throws Exception {
        String id = r.json().get("P_REPORT_ID").getAsString();
        String owner = worker.ownerOf("Report", id);
        if (owner == null) return WebService.frame(WebService.result(0, "No such request."));
        JsonObject report = worker.find(owner, "Report", id).deepCopy();
        report.add("priority", report.get("priority_name"));
        report.add("QueAns", children(owner, "QueAns", id, "question", "answer"));
        report.add("Evidence", children(owner, "Evidence", id, "file_thumb_url", "file_url", "mime_type"));
        report.add("Task", children(owner, "Task", id, "task_id", "task_type_name", "address", "status", "action"));
        report.add("Note", children(owner, "Note", id, "note_title", "note_matter", "created_on", "note_visibility", "photo"));
        JsonArray reports = new JsonArray();
        reports.add(report);
        JsonObject answer = new JsonObject();
        answer.add("Reports", reports);
        return WebService.frame(answer);
    }

    /** The items of a list that belong to the request, with the fields asked for ("" when missing). */
    JsonArray children(String owner, String list, String reportId, String... fields) {
        JsonArray rows = new JsonArray();
        for (JsonObject item : worker.list(owner, list))
            if (item.has("report_id") && item.get("report_id").getAsString().equals(reportId)) {
                JsonObject row = new JsonObject();
                for (String field : fields) row.addProperty(field, item.has(field) ? item.get(field).getAsString() : "");
                rows.add(row);
            }
        return rows;
    }

    // ---- iGetDynamicData: the asset's own record as one tab of question/answer regions ----

    byte[] masterData(WebService.Request r) throws Exception {
        JsonObject asset = worker.find(r.json().get("P_USER_ID").getAsString(), "Asset", r.json().get("P_TYPE_PK").getAsString());
        if (asset == null) return WebService.frame(WebService.result(0, "No master data for this asset."));
        JsonArray regions = new JsonArray();
        regions.add(region("Identity", asset, "asset_name", "Name", "category", "Category", "sub_category", "Sub-category", "status_name", "Status"));
        regions.add(region("Location", asset, "location", "Location", "latitude", "Latitude", "longitude", "Longitude"));
        JsonObject page = new JsonObject();
        page.addProperty("PAGE_NAME", "Details");
        page.add("REGIONS", regions);
        JsonArray pages = new JsonArray();
        pages.add(page);
        JsonObject tab = new JsonObject();
        tab.addProperty("TAB_NAME", asset.get("asset_name").getAsString());
        tab.add("PAGES", pages);
        JsonArray tabs = new JsonArray();
        tabs.add(tab);
        JsonObject answer = new JsonObject();
        answer.add("TABS", tabs);
        return WebService.frame(answer);
    }

    static JsonObject region(String name, JsonObject item, String... fieldsAndQuestions) {
        JsonArray informations = new JsonArray();
        for (int i = 0; i < fieldsAndQuestions.length; i += 2) {
            JsonObject qa = new JsonObject();
            qa.addProperty("QUESTION", fieldsAndQuestions[i + 1]);
            qa.addProperty("ANSWER", item.has(fieldsAndQuestions[i]) ? item.get(fieldsAndQuestions[i]).getAsString() : "");
            informations.add(qa);
        }
        JsonObject region = new JsonObject();
        region.addProperty("REGION_NAME", name);
        region.add("INFORMATIONS", informations);
        return region;
    }

    // ---- iGetTemplateContent: the template's HTML with the task's {field} places filled ----

    byte[] template(WebService.Request r) throws Exception {
        JsonObject templates = ws.read("templates.json").getAsJsonObject();
        String templateId = r.json().get("P_TEMPLATE_ID").getAsString();
        JsonObject task = worker.find(r.json().get("P_USER_ID").getAsString(), "Task", r.json().get("P_REPORT_ID").getAsString());
        if (!templates.has(templateId) || task == null) return new byte[0];
        String html = templates.get(templateId).getAsString();
        for (String field : task.keySet()) html = html.replace("{" + field + "}", task.get(field).getAsString());
        return WebService.frame(Crypto.encrypt(WebService.K, WebService.I, html.getBytes(StandardCharsets.UTF_8)));
    }

    // ---- iCreateDocument: the document becomes a file of the task, sent with the next sync ----

    byte[] createDocument(WebService.Request r) throws Exception {
        String user = r.json().get("P_USER_ID").getAsString(), taskId = r.json().get("P_TYPE_PK").getAsString();
        String content = r.json().get("P_CONTENT").getAsString(), name = r.json().get("P_FILENAME").getAsString();
        if (worker.find(user, "Task", taskId) == null) return WebService.frame(WebService.result(0, "This task is not in your work list."));
        if (name.isEmpty() || content.isEmpty()) return WebService.frame(WebService.result(0, "The document needs a name and some content."));
        JsonObject type = byCode(lookups().getAsJsonArray("MIME_TYPE"), "MIME_TYPE_ID", r.json().get("P_FILEMIMETYPE").getAsString());
        String id = String.valueOf(worker.nextId++), file = name + "." + (type == null ? "html" : type.get("FILE_EXTENSION").getAsString());
        JsonObject row = new JsonObject();
        row.addProperty("file_id", id);
        row.addProperty("type", "105");
        row.addProperty("type_pk", taskId);
        row.addProperty("file_name", file);
        row.addProperty("file_url", "http://localhost:8085/files/" + id + "_" + file);
        row.addProperty("mime_type", type == null ? "text/html" : "application/" + type.get("FILE_EXTENSION").getAsString());
        row.addProperty("created_by", r.json().get("P_CREATED_BY").getAsString());
        worker.changes++;
        worker.add(user, "Files", row);
        return WebService.frame(WebService.result(1, "Document " + file + " created."));
    }
}
