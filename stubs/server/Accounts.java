/*
 * Stand-in for the council's web service: the account operations (login, user details,
 * registration, profile update, forgotten password, tracked locations) over the users of
 * stubs/server/users.json, read when the server starts and then kept in memory, so that a
 * registration or an update holds until the server stops.
 */
package server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Accounts {

    /** The users, as registered and updated. */
    public final List<JsonObject> users = Collections.synchronizedList(new ArrayList<>());
    /** The e-mail addresses a link to set a new password was sent to. */
    public final List<String> resets = Collections.synchronizedList(new ArrayList<>());
    /** The fixes iRegisterLocation received, by user id. */
    public final Map<Integer, List<JsonObject>> fixes = Collections.synchronizedMap(new HashMap<>());

    static Accounts register(WebService ws) {
        Accounts accounts = new Accounts();
        try {
            for (JsonElement user : ws.read("users.json").getAsJsonArray()) accounts.users.add(user.getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ws.operations.put("iCheckLogin", accounts::checkLogin);
        ws.operations.put("iGetUserDetails", accounts::userDetails);
        ws.operations.put("iRegisterUser", accounts::registerUser);
        ws.operations.put("iUpdateUser", accounts::updateUser);
        ws.operations.put("iForgotPasswordRequest", accounts::forgotPassword);
        ws.operations.put("iRegisterLocation", accounts::registerLocation);
        return accounts;
    }

    /** The user id and role; a user the council has given no role yet gets its id and a message only. */
    byte[] checkLogin(WebService.Request r) throws Exception {
        JsonObject user = byEmail(r.json().get("P_EMAIL").getAsString());
        if (user == null || !user.get("PASSWORD").getAsString().equals(r.json().get("P_PASSWORD").getAsString()))
            return WebService.frame(WebService.result(0, "The e-mail address or password is not correct."));
        JsonObject answer = new JsonObject();
        answer.add("P_USER_ID", user.get("P_USER_ID"));
        if (user.has("P_ROLE")) {
            answer.add("P_ROLE", user.get("P_ROLE"));
            answer.add("P_ROLE_ID", user.get("P_ROLE_ID"));
        } else {
            answer.addProperty("P_MESSAGE", "Your account is waiting for the council's approval.");
        }
        if (user.has("ACCESS_ROLES")) answer.add("P_ACCESS_ROLES", user.get("ACCESS_ROLES"));
        return WebService.frame(answer);
    }

    /** The user's fields without the password; tracking hours become today's TRACKING_SCHEDULE. */
    byte[] userDetails(WebService.Request r) throws Exception {
        JsonObject user = byId(r.json().get("P_USER_ID").getAsInt());
        if (user == null) return WebService.frame(WebService.result(0, "Unknown user"));
        JsonObject details = user.deepCopy();
        details.remove("PASSWORD");
        if (!details.has("LOGOUT")) details.addProperty("LOGOUT", 0);
        if (details.has("TRACKING_HOURS")) details.add("TRACKING_SCHEDULE", schedule(details.remove("TRACKING_HOURS").getAsJsonArray()));
        JsonObject answer = new JsonObject();
        answer.add("USER_DETAILS", details);
        return WebService.frame(answer);
    }

    /** [{DATE: today, TIME: [{START, END}]}] in epoch ms, from windows of "HH:mm" (TO may be 24:00). */
    static JsonArray schedule(JsonArray hours) {
        LocalDate today = LocalDate.now();
        long midnight = today.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        JsonArray times = new JsonArray();
        for (JsonElement h : hours) {
            JsonObject window = new JsonObject();
            window.addProperty("START", midnight + minutes(h.getAsJsonObject().get("FROM").getAsString()) * 60000L);
            window.addProperty("END", midnight + minutes(h.getAsJsonObject().get("TO").getAsString()) * 60000L);
            times.add(window);
        }
        JsonObject day = new JsonObject();
        day.addProperty("DATE", today.toString());
        day.add("TIME", times);
        JsonArray schedule = new JsonArray();
        schedule.add(day);
        return schedule;
    }

    static long minutes(String hhmm) {
        String[] parts = hhmm.split(":");
        return Long.parseLong(parts[0]) * 60 + Long.parseLong(parts[1]);
    }

    /**
     * A new citizen from P_USER_DATA: P_IS_REGISTERED with the new P_USER_ID and role; for an e-mail
     * address already in use, P_IS_REGISTERED without one.
     */
    byte[] registerUser(WebService.Request r) throws Exception {
        JsonObject data = r.json().getAsJsonObject("P_USER_DATA");
        JsonObject answer = new JsonObject();
        answer.addProperty("P_IS_REGISTERED", 1);
        synchronized (users) {
            if (byEmail(data.get("EMAIL").getAsString()) != null) {
                answer.addProperty("P_MESSAGE", "This e-mail address is already registered.");
                return WebService.frame(answer);
            }
            int id = users.stream().mapToInt(u -> u.get("P_USER_ID").getAsInt()).max().orElse(100) + 1;
            JsonObject user = data.deepCopy();
            user.addProperty("P_USER_ID", id);
            user.addProperty("P_ROLE", "CITIZEN");
            user.addProperty("P_ROLE_ID", "2");
            user.addProperty("ROLE_ID", "2");
            users.add(user);
            answer.addProperty("P_USER_ID", id);
            answer.add("P_ROLE", user.get("P_ROLE"));
            answer.add("P_ROLE_ID", user.get("P_ROLE_ID"));
        }
        answer.addProperty("P_MESSAGE", "Thank you for registering.");
        return WebService.frame(answer);
    }

    /** Stores the form's fields (not ids, role or password); an e-mail address of another user is refused. */
    byte[] updateUser(WebService.Request r) throws Exception {
        JsonObject user = byId(r.json().get("P_USER_ID").getAsInt());
        JsonObject data = r.json().getAsJsonObject("P_USER_DATA");
        JsonObject other = data.has("EMAIL") ? byEmail(data.get("EMAIL").getAsString()) : null;
        JsonObject answer = new JsonObject();
        if (user == null || other != null && other != user) {
            answer.addProperty("P_IS_UPDATED", 0);
            answer.addProperty("P_MESSAGE", user == null ? "Unknown user" : "This e-mail address is used by another account.");
            return WebService.frame(answer);
        }
        for (String key : data.keySet())
            if (!key.startsWith("P_") && !key.equals("PASSWORD") && !key.equals("ROLE_ID")) user.add(key, data.get(key));
        answer.addProperty("P_IS_UPDATED", 1);
        answer.addProperty("P_MESSAGE", "Your details have been updated.");
        answer.add("P_USER_ROLE", user.get("P_ROLE"));
        if (user.has("ACCESS_ROLES")) answer.add("P_ACCESS_ROLES", user.get("ACCESS_ROLES"));
        return WebService.frame(answer);
    }

    byte[] forgotPassword(WebService.Request r) throws Exception {
        String email = r.json().get("P_EMAIL").getAsString();
        if (byEmail(email) == null)
            return WebService.frame(WebService.result(0, "No account uses the e-mail address " + email + "."));
        resets.add(email);
        return WebService.frame(WebService.result(1, "A link to set a new password has been sent to " + email + "."));
    }

    byte[] registerLocation(WebService.Request r) throws Exception {
        int id = r.json().get("P_USER_ID").getAsInt();
        if (byId(id) == null) return WebService.frame(WebService.result(0, "Unknown user"));
        List<JsonObject> received = fixes.computeIfAbsent(id, k -> Collections.synchronizedList(new ArrayList<>()));
        for (JsonElement fix : r.json().getAsJsonArray("P_LOC_DATA")) received.add(fix.getAsJsonObject());
        return WebService.frame(WebService.result(1, "success"));
    }

    JsonObject byEmail(String email) {
        synchronized (users) {
            return users.stream().filter(u -> u.has("EMAIL") && u.get("EMAIL").getAsString().equalsIgnoreCase(email)).findFirst().orElse(null);
        }
    }

    JsonObject byId(int id) {
        synchronized (users) {
            return users.stream().filter(u -> u.get("P_USER_ID").getAsInt() == id).findFirst().orElse(null);
        }
    }
}
