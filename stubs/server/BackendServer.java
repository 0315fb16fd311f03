/*
 * Stand-in for the app's backend server, which is not part of this program. It keeps its state in
 * memory (users with their profiles, skills and portfolios, pets, coin balances, videos, the
 * payment log) and seeds only reference data: the countries with their cities and the skill tree.
 * The calls are listed in stubs/README.md.
 *
 * Run: java -cp <gson jar> BackendServer.java <server.p12> [address]   (HTTPS on port 443 of 127.0.0.1 by default)
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Answers requests one at a time, since handle is static and synchronized, over the shared static
 * maps and lists. For a path under /renreno/, call takes the method name after the prefix and the
 * JSON body; sign-up and the two reference lists need no auth_token, and any other method first
 * looks the caller up in TOKENS, answering 401 for an unknown token. Refused carries the HTTP
 * status of a rejection, any other exception becomes 400, and both are sent back as an error
 * object. A single counter, sNextId, numbers users, pets, videos and new portfolio entries alike.
 */
public class BackendServer {
    static final String API = "/renreno/";
    static final List<String> QUESTIONNAIRE = Arrays.asList("hobbie", "interest", "sport", "pets", "religion",
            "game", "non_game", "extreme", "virtual", "how_i_look", "part_games");
    static final List<String> PET_CRITERIA = Arrays.asList("nickname", "kind", "birth_date", "gender", "vaccination",
            "ready_for_children");
    static final List<String> SKILL_CRITERIA = Arrays.asList("skill_subgroup", "skill", "specialization", "degree",
            "experience");

    static final JsonArray COUNTRIES = new JsonParser().parse("["
            + "{id:1,title:'Germany',cities:[{id:11,title:'Berlin'},{id:12,title:'Munich'}]},"
            + "{id:2,title:'France',cities:[{id:21,title:'Paris'},{id:22,title:'Lyon'}]},"
            + "{id:3,title:'Spain',cities:[{id:31,title:'Madrid'},{id:32,title:'Barcelona'}]}]").getAsJsonArray();
    static final JsonArray SKILL_GROUPS = new JsonParser().parse("["
            + "{id:1,title:'Animals',subgroups:["
            + "{id:11,title:'Dog training',competences:[{id:111,title:'Obedience'},{id:112,title:'Agility'}]},"
            + "{id:12,title:'Grooming',competences:[{id:121,title:'Trimming'},{id:122,title:'Bathing'}]}]},"
            + "{id:2,title:'Care',subgroups:["
            + "{id:21,title:'Veterinary',competences:[{id:211,title:'Surgery'},{id:212,title:'Therapy'}]},"
            + "{id:22,title:'Pet sitting',competences:[{id:221,title:'Walking'},{id:222,title:'Feeding'}]}]}]").getAsJsonArray();

    static final Map<Integer, JsonObject> USERS = new LinkedHashMap<>();
    static final Map<String, JsonObject> TOKENS = new HashMap<>();
    static final Map<Integer, JsonObject> PETS = new LinkedHashMap<>();
    static final List<JsonObject> VIDEOS = new ArrayList<>();
    static final List<JsonObject> PAYLOG = new ArrayList<>();
    static int sNextId = 1;

    public static void main(String[] args) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[0])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        String address = args.length > 1 ? args[1] : "127.0.0.1";
        HttpsServer server = HttpsServer.create(new InetSocketAddress(address, 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", BackendServer::handle);
        server.start();
        System.out.println("backend stand-in on https://" + address);
    }

    static class Refused extends Exception {
        final int mCode;

        Refused(int code, String message) {
            super(message);
            mCode = code;
        }
    }

    static synchronized void handle(HttpExchange exchange) {
        String type = "application/json";
        int code = 200;
        String body;
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (path.equals("/xsolla/token")) {
                JsonObject token = new JsonObject();
                token.addProperty("token", "xsolla-" + user(query.get("auth_token")).get("id") + "-" + UUID.randomUUID());
                body = token.toString();
            } else if (path.startsWith("/paysera")) {
                user(query.get("auth_token"));
                type = "text/html";
                body = payseraPage();
            } else if (path.startsWith(API)) {
                JsonObject args = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                body = call(path.substring(API.length()), args).toString();
            } else {
                throw new Refused(404, "no such call");
            }
        } catch (Refused e) {
            code = e.mCode;
            body = "{\"error\":\"" + e.getMessage() + "\"}";
        } catch (Exception e) {
            code = 400;
            body = "{\"error\":\"" + e + "\"}";
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + code);
        try {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", type + "; charset=utf-8");
            exchange.sendResponseHeaders(code, bytes.length);
            exchange.getResponseBody().write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        exchange.close();
    }

    static Map<String, String> query(String raw) throws Exception {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
        return query;
    }

    /**
     * The payment provider's page: no payment is made here, so it sends the page back to the app
     * with an error.
     */
    static String payseraPage() throws Exception {
        String status = URLEncoder.encode("{\"status\":\"error\",\"err\":\"The payment was not made\"}", "UTF-8");
        String back = "thehumanet://clickandgain?status=" + status;
        return "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + back + "\"></head>"
                + "<body><a href=\"" + back + "\">Back</a></body></html>";
    }

    static JsonObject user(String token) throws Refused {
        JsonObject user = token == null ? null : TOKENS.get(token);
        if (user == null) {
            throw new Refused(401, "unknown auth_token");
        }
        return user;
    }

    static JsonElement call(String method, JsonObject args) throws Exception {
        switch (method) {
            case "user.auth":
                return signUp(args);
            case "country.list":
                return COUNTRIES;
            case "skill.groups":
                return SKILL_GROUPS;
        }
        JsonObject user = user(args.has("auth_token") ? args.get("auth_token").getAsString() : null);
        switch (method) {
            case "user.get":
                JsonObject wanted = USERS.get(args.get("id").getAsInt());
                if (wanted == null) {
                    throw new Refused(404, "no such user");
                }
                JsonObject response = new JsonObject();
                response.add("user", profile(wanted));
                return response;
            case "user.edit":
                return edit(user, args);
            case "user.search":
                return search(args);
            case "user.coins":
                return coins(user, args);
            case "user.paylog":
                args.remove("auth_token");
                args.add("user_id", user.get("id"));
                PAYLOG.add(args);
                return new JsonObject();
            case "pet.edit":
                return editPet(user, args);
            case "rating.list":
                return rating(args.get("type").getAsString());
            case "video.upload":
                return upload(user, args);
            case "video.list":
                return videos(args);
            default:
                throw new Refused(404, "no such call");
        }
    }

    static JsonObject signUp(JsonObject args) {
        JsonObject user = new JsonObject();
        int id = sNextId++;
        String token = UUID.randomUUID().toString();
        user.addProperty("id", id);
        user.addProperty("token", token);
        user.addProperty("balance", 0);
        user.addProperty("rating", 0);
        user.add("push_token", args.get("push_token"));
        user.add("skills", new JsonArray());
        user.add("questionnaire", new JsonObject());
        USERS.put(id, user);
        TOKENS.put(token, user);
        JsonObject response = new JsonObject();
        response.addProperty("uid", id);
        response.addProperty("token", token);
        return response;
    }

    /**
     * What others may see of a user: the profile with the skills and the pets, no token.
     */
    static JsonObject profile(JsonObject user) {
        JsonObject profile = user.deepCopy();
        profile.remove("token");
        profile.remove("push_token");
        profile.remove("balance");
        JsonArray pets = new JsonArray();
        for (JsonObject pet : PETS.values()) {
            if (pet.get("id_user").equals(user.get("id"))) {
                pets.add(pet);
            }
        }
        profile.add("animals", pets);
        return profile;
    }

    static JsonObject edit(JsonObject user, JsonObject args) {
        for (Map.Entry<String, JsonElement> field : args.entrySet()) {
            String key = field.getKey();
            if (key.equals("skills")) {
                for (JsonElement skill : field.getValue().getAsJsonArray()) {
                    for (JsonElement portfolio : skill.getAsJsonObject().getAsJsonArray("portfolio")) {
                        if (portfolio.getAsJsonObject().get("id").getAsInt() <= 0) {
                            portfolio.getAsJsonObject().addProperty("id", sNextId++);
                        }
                    }
                }
            }
            if (!Arrays.asList("auth_token", "id", "token", "balance", "rating").contains(key)) {
                user.add(key, field.getValue());
            }
        }
        return profile(user);
    }

    static JsonObject coins(JsonObject user, JsonObject args) {
        if (args.has("amount")) {
            user.addProperty("balance", user.get("balance").getAsDouble() + args.get("amount").getAsDouble());
        }
        JsonObject response = new JsonObject();
        response.add("balance", user.get("balance"));
        return response;
    }

    static JsonObject editPet(JsonObject user, JsonObject args) throws Refused {
        int id = args.has("id") ? args.get("id").getAsInt() : -1;
        JsonObject pet = PETS.get(id);
        if (pet != null && !pet.get("id_user").equals(user.get("id"))) {
            throw new Refused(403, "not the user's pet");
        }
        if (pet == null) {
            pet = new JsonObject();
            pet.addProperty("rating", 0);
            id = sNextId++;
        }
        for (Map.Entry<String, JsonElement> field : args.entrySet()) {
            pet.add(field.getKey(), field.getValue());
        }
        pet.remove("auth_token");
        pet.addProperty("id", id);
        pet.add("id_user", user.get("id"));
        PETS.put(id, pet);
        return pet;
    }

    static JsonArray rating(String type) {
        List<JsonObject> rows = new ArrayList<>();
        if (type.equals("pets")) {
            rows.addAll(PETS.values());
        } else {
            for (JsonObject user : USERS.values()) {
                rows.add(profile(user));
            }
        }
        rows.sort((a, b) -> Double.compare(b.get("rating").getAsDouble(), a.get("rating").getAsDouble()));
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    static JsonObject upload(JsonObject user, JsonObject args) throws Refused {
        JsonObject video = new JsonObject();
        int id = sNextId++;
        int petId = args.has("pet_id") ? args.get("pet_id").getAsInt() : -1;
        video.addProperty("id", id);
        video.add("id_user", user.get("id"));
        video.addProperty("pet_id", petId);
        video.add("description", args.get("description"));
        video.add("video_type", args.get("video_type"));
        video.addProperty("size", Base64.getDecoder().decode(args.get("file").getAsString()).length);
        video.addProperty("url", "https://backend.example/files/" + id);
        if (args.has("avatar_type") && args.get("avatar_type").getAsInt() == 2) {
            JsonObject pet = PETS.get(petId);
            if (pet == null || !pet.get("id_user").equals(user.get("id"))) {
                throw new Refused(403, "not the user's pet");
            }
            pet.add("avatar", video.get("url"));
        } else {
            VIDEOS.add(video);
        }
        return video;
    }

    static JsonArray videos(JsonObject args) {
        JsonArray videos = new JsonArray();
        for (JsonObject video : VIDEOS) {
            if (matches(video.get("pet_id"), args.get("pet_id")) && matches(video.get("video_type"), args.get("video_type"))) {
                videos.add(video);
            }
        }
        return videos;
    }

    /**
     * The users that meet every criterion given; a criterion left unset filters nothing. Pet and
     * skill criteria are met by one pet, and one skill, of the user. Each user comes with the
     * "property~value" pairs that matched, in REQUIRED.
     */
    static JsonObject search(JsonObject args) {
        JsonArray users = new JsonArray();
        for (JsonObject user : USERS.values()) {
            JsonObject profile = profile(user);
            JsonArray required = new JsonArray();
            boolean found = true;
            JsonObject pet = null;
            JsonObject skill = null;
            for (Map.Entry<String, JsonElement> criterion : args.entrySet()) {
                String key = criterion.getKey();
                JsonElement wanted = criterion.getValue();
                if (key.equals("auth_token") || unset(args, key)) {
                    continue;
                }
                if (PET_CRITERIA.contains(key)) {
                    pet = pet != null ? pet : findPet(profile.getAsJsonArray("animals"), args);
                    found &= pet != null;
                    required.add(key + "~" + wanted.getAsString());
                } else if (SKILL_CRITERIA.contains(key)) {
                    skill = skill != null ? skill : findSkill(profile.getAsJsonArray("skills"), args);
                    found &= skill != null;
                    required.add(key + "~" + wanted.getAsString());
                } else {
                    JsonElement value = QUESTIONNAIRE.contains(key)
                            ? profile.getAsJsonObject("questionnaire").get(key) : profile.get(key);
                    found &= matches(value, wanted);
                    required.add(key + "~" + (value == null ? "" : value.getAsString()));
                }
            }
            if (found) {
                profile.add("REQUIRED", required);
                users.add(profile);
            }
        }
        JsonObject response = new JsonObject();
        response.add("users", users);
        return response;
    }

    /**
     * A sent value is a criterion, 0 included, but for "", -1, a birth date of 0 and a flag that
     * is off; gender is such a flag too: its off switch can't tell male from not chosen, so only
     * true (female) filters.
     */
    static boolean unset(JsonObject args, String key) {
        JsonElement value = args.get(key);
        if (value == null || !value.isJsonPrimitive()) {
            return value == null || value.isJsonNull();
        }
        JsonPrimitive primitive = value.getAsJsonPrimitive();
        return primitive.isBoolean() ? !primitive.getAsBoolean()
                : primitive.isNumber() ? primitive.getAsDouble() == -1 || key.equals("birth_date") && primitive.getAsDouble() == 0
                : primitive.getAsString().isEmpty();
    }

    /**
     * Numbers by value, text ignoring case; an absent wanted value matches anything.
     */
    static boolean matches(JsonElement value, JsonElement wanted) {
        if (wanted == null || wanted.isJsonNull()) {
            return true;
        }
        if (value == null || value.isJsonNull()) {
            return false;
        }
        try {
            return Double.parseDouble(value.getAsString()) == Double.parseDouble(wanted.getAsString());
        } catch (NumberFormatException e) {
            return value.getAsString().equalsIgnoreCase(wanted.getAsString());
        }
    }

    static JsonObject findPet(JsonArray pets, JsonObject args) {
        for (JsonElement element : pets) {
            JsonObject pet = element.getAsJsonObject();
            boolean found = (unset(args, "nickname") || matches(pet.get("name"), args.get("nickname")))
                    && (unset(args, "kind") || matches(pet.get("type"), args.get("kind")))
                    && (unset(args, "birth_date") || pet.has("birth_date") && Math.abs(pet.get("birth_date").getAsLong()
                    - args.get("birth_date").getAsLong()) < 86400)
                    && (unset(args, "gender") || matches(pet.get("gender"), new JsonPrimitive(args.get("gender").getAsBoolean() ? 1 : 0)))
                    && (unset(args, "vaccination") || matches(pet.get("vaccine"), new JsonPrimitive(1)))
                    && (unset(args, "ready_for_children") || matches(pet.get("reproduction"), new JsonPrimitive(1)));
            if (found) {
                return pet;
            }
        }
        return null;
    }

    static JsonObject findSkill(JsonArray skills, JsonObject args) {
        for (JsonElement element : skills) {
            JsonObject skill = element.getAsJsonObject();
            boolean found = (unset(args, "skill_subgroup") || matches(skill.get("skill_subgroup"), args.get("skill_subgroup")))
                    && (unset(args, "skill") || matches(skill.get("skill"), args.get("skill")))
                    && (unset(args, "specialization") || skill.has("tags") && skill.get("tags").getAsString()
                    .toLowerCase().contains(args.get("specialization").getAsString().toLowerCase()))
                    && (unset(args, "degree") || matches(skill.get("education"), args.get("degree")))
                    && (unset(args, "experience") || matches(skill.get("experience"), args.get("experience")));
            if (found) {
                return skill;
            }
        }
        return null;
    }
}
