package server;

import com.eldaza.day.data.remote.ResultProto;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.protobuf.ByteString;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's own API server (the host app.constants.MonthNames.baseUrl names). It is
 * not that service: a small replacement written from the calls com.eldaza.day.data.UserService
 * and StateService make, answering each with a ResultProto.Result the way UserRemoteClient reads
 * it (code 0 or an error code, JSON payload "m", account "us", session cookie "n").
 * It keeps accounts, sessions, synced data, feedback, score entries and state reports in memory,
 * and in [folder]/state.json when a folder is given. Verification codes it would send by SMS are
 * written to its log. Pay info always answers unpaid, and no payment can be made here. Remote
 * config (CC, with the version info) is read from [folder]/cc.json.
 * Start: java server.DayServer [port] [folder]  (listens on 127.0.0.1; port 0 picks a free one).
 */
public class DayServer implements HttpHandler {

    /** The key the client encrypts passwords with (LoginActivity, ResetPasswordActivity ...). */
    static final String PASSWORD_KEY = "YOUR_ENCRYPTION_KEY";
    /** The sync protocol this server speaks; a client below it is told to upgrade. */
    static final int SYNC_VERSION = 10;
    static final String[] SYNC_LISTS = {"udl", "ucl", "utl", "uml"};

    private final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    private final SecureRandom random = new SecureRandom();
    private final File folder;
    private final HttpServer http;
    private JsonObject state;
    private long lastTick;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        DayServer server = start(port, args.length > 1 ? new File(args[1]) : null);
        log("listening on " + server.baseUrl());
    }

    /** Starts a server on 127.0.0.1; folder may be null to keep everything in memory. */
    public static DayServer start(int port, File folder) throws IOException {
        return new DayServer(port, folder);
    }

    private DayServer(int port, File folder) throws IOException {
        this.folder = folder;
        File saved = folder == null ? null : new File(folder, "state.json");
        if (saved != null && saved.exists()) {
            state = JsonParser.parseString(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } else {
            state = new JsonObject();
            for (String key : new String[]{"accounts", "sessions", "codes", "states"}) {
                state.add(key, new JsonObject());
            }
            state.add("feedback", new JsonArray());
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** A failed call: the code goes back to the client as Result.code. */
    static class Refusal extends Exception {
        final int code;

        Refusal(int code, String why) {
            super(why);
            this.code = code;
        }
    }

    /** What a call answers besides its payload: the account for "us" and a new session. */
    private JsonObject replyAccount;
    private String newSession;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        byte[] in = exchange.getRequestBody().readAllBytes();
        JsonObject body = in.length == 0 ? new JsonObject() : JsonParser.parseString(new String(in, StandardCharsets.UTF_8)).getAsJsonObject();
        String session = exchange.getRequestHeaders().getFirst("n");
        replyAccount = null;
        newSession = null;
        ResultProto.Result.Builder result = ResultProto.Result.newBuilder();
        try {
            JsonElement payload = call(path, body, session);
            if (payload != null) {
                result.setM(ByteString.copyFromUtf8(payload.toString()));
            }
            save();
        } catch (Refusal refusal) {
            log(path + " refused " + refusal.code + ": " + refusal.getMessage());
            result.setCode(refusal.code);
        }
        if (replyAccount != null) {
            result.setUs(ByteString.copyFrom(Base64.getEncoder().encode(auOf(replyAccount).getBytes(StandardCharsets.UTF_8))));
        }
        if (newSession != null) {
            exchange.getResponseHeaders().add("Set-Cookie", "n=" + newSession + "; Path=/");
        }
        byte[] out = result.build().toByteArray();
        exchange.getResponseHeaders().add("Content-Type", "application/x-protobuf");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonElement call(String path, JsonObject p, String session) throws Refusal, IOException {
        switch (path) {
            case "u/c":
                return sendCode(str(p, "pm"));
            case "u/cb":
                if (findAccount(str(p, "pm")) != null) throw new Refusal(209, "mobile already bound");
                return sendCode(str(p, "pm"));
            case "u/r":
                return register(p);
            case "u/l":
                return login(p);
            case "u/p":
                return resetPassword(p);
            case "u/up":
                return updatePassword(account(session), p);
            case "u/bm":
                return bindMobile(account(session), p);
            case "u/uu":
                return updateUser(account(session), p);
            case "f/s":
                return feedback(session, p);
            case "y/i":
                return syncInfo(account(session), p.has("ps") ? p.get("ps").getAsLong() : 0);
            case "y/s":
                return new JsonPrimitive(storage(account(session)));
            case "y/u":
                return uploadSync(account(session), p);
            case "c/f":
            case "c/s":
                return credentials(account(session), p);
            case "p/f":
                return account(session).get("point");
            case "p/s":
                return submitPoint(account(session), p);
            case "pi/f":
            case "pi/u":
                return null; // no purchase is ever recorded here: unpaid
            case "pi/s":
                throw new Refusal(402, "no payment can be made on this server");
            case "k/a":
            case "k/w":
                throw new Refusal(403, "no payment keys on this server");
            case "cc":
                return config();
            case "s/u2":
                return reportState(session, p);
            default:
                throw new Refusal(404, "no such call");
        }
    }

    // ---- accounts

    private JsonElement sendCode(String pm) throws Refusal {
        if (!isMobile(pm)) throw new Refusal(301, "not a mobile number");
        String code = String.format("%06d", random.nextInt(1000000));
        state.getAsJsonObject("codes").addProperty(pm, code);
        log("SMS to " + pm + ": verification code " + code);
        return null;
    }

    private void useCode(String pm, String code) throws Refusal {
        JsonObject codes = state.getAsJsonObject("codes");
        if (code == null || !codes.has(pm) || !codes.get(pm).getAsString().equals(code)) {
            throw new Refusal(207, "wrong verification code");
        }
        codes.remove(pm);
    }

    private JsonElement register(JsonObject p) throws Refusal {
        String name = str(p, "pm");
        if (!isMobile(name) && !isEmail(name)) throw new Refusal(301, "account is neither mobile nor e-mail");
        if (findAccount(name) != null) throw new Refusal(isMobile(name) ? 202 : 203, "account exists");
        if (str(p, "ps") == null) throw new Refusal(101, "no password");
        // RegisterActivity asks a code only for a mobile number
        if (isMobile(name)) useCode(name, str(p, "pc"));
        JsonObject account = new JsonObject();
        String id = token(12);
        account.addProperty("u", id);
        account.addProperty(isMobile(name) ? "m" : "e", name);
        account.addProperty("r", System.currentTimeMillis());
        setPassword(account, str(p, "ps"));
        for (String list : SYNC_LISTS) {
            account.add(list, new JsonObject());
        }
        state.getAsJsonObject("accounts").add(id, account);
        log("registered " + name + " as " + id);
        return null;
    }

    private JsonElement login(JsonObject p) throws Refusal {
        JsonObject account = findAccount(str(p, "la"));
        if (account == null || !passwordMatches(account, plain(str(p, "ls")))) {
            throw new Refusal(101, "wrong account or password");
        }
        newSession = token(16);
        state.getAsJsonObject("sessions").addProperty(newSession, str(account, "u"));
        replyAccount = account;
        JsonObject lg = new JsonObject();
        lg.add("au", JsonParser.parseString(auOf(account)));
        return lg; // no "pi": nothing was ever paid here
    }

    private JsonElement resetPassword(JsonObject p) throws Refusal {
        JsonObject account = findAccount(str(p, "pm"));
        if (account == null) throw new Refusal(205, "no such user");
        useCode(str(p, "pm"), str(p, "pc"));
        setPassword(account, plain(str(p, "ps")));
        return null;
    }

    private JsonElement updatePassword(JsonObject account, JsonObject p) throws Refusal {
        if (!passwordMatches(account, plain(str(p, "pso")))) throw new Refusal(210, "old password wrong");
        setPassword(account, plain(str(p, "psn")));
        return null;
    }

    private JsonElement bindMobile(JsonObject account, JsonObject p) throws Refusal {
        String pm = str(p, "pm");
        if (!isMobile(pm)) throw new Refusal(301, "not a mobile number");
        JsonObject owner = findAccount(pm);
        if (owner != null && owner != account) throw new Refusal(209, "mobile already bound");
        useCode(pm, str(p, "pc"));
        account.addProperty("m", pm);
        if (str(p, "ps") != null) setPassword(account, plain(str(p, "ps")));
        replyAccount = account;
        return null;
    }

    private JsonElement updateUser(JsonObject account, JsonObject p) {
        if (str(p, "pn") != null) account.addProperty("nk", str(p, "pn"));
        if (str(p, "pd") != null) account.addProperty("ds", str(p, "pd"));
        replyAccount = account;
        return null;
    }

    /** Feedback is kept; feedback marked isRemove asks to delete the sender's account. */
    private JsonElement feedback(String session, JsonObject p) throws Refusal {
        JsonObject entry = p.deepCopy();
        entry.addProperty("time", System.currentTimeMillis());
        if (p.has("isRemove") && p.get("isRemove").getAsBoolean()) {
            JsonObject account = account(session);
            String id = str(account, "u");
            state.getAsJsonObject("accounts").remove(id);
            state.getAsJsonObject("sessions").entrySet().removeIf(e -> e.getValue().getAsString().equals(id));
            entry.addProperty("deleted", id);
            log("deleted account " + id);
        }
        state.getAsJsonArray("feedback").add(entry);
        log("feedback: " + entry);
        return null;
    }

    // ---- sync

    private JsonObject syncInfo(JsonObject account, long since) {
        JsonObject ds = changesSince(account, since, new HashSet<>());
        ds.addProperty("stp", SYNC_VERSION);
        return ds;
    }

    /** Stores every uploaded item that is not older than the stored one, then answers as syncInfo. */
    private JsonObject uploadSync(JsonObject account, JsonObject p) {
        String[] sent = {"tSDL", "tSCL", "tSTL", "tSML"};
        Set<String> uploaded = new HashSet<>();
        for (int i = 0; i < sent.length; i++) {
            if (!p.has(sent[i]) || !p.get(sent[i]).isJsonArray()) continue;
            JsonObject stored = account.getAsJsonObject(SYNC_LISTS[i]);
            for (JsonElement element : p.getAsJsonArray(sent[i])) {
                JsonObject item = element.getAsJsonObject();
                item.remove("id"); // the sender's local row id
                String uuid = str(item, "uuid");
                JsonObject old = stored.has(uuid) ? stored.getAsJsonObject(uuid).getAsJsonObject("v") : null;
                uploaded.add(uuid);
                if (old != null && updateTime(old) > updateTime(item)) continue;
                JsonObject entry = new JsonObject();
                entry.addProperty("st", tick());
                entry.add("v", item);
                stored.add(uuid, entry);
            }
        }
        JsonObject ds = changesSince(account, p.has("sT") ? p.get("sT").getAsLong() : 0, uploaded);
        ds.addProperty("stp", SYNC_VERSION);
        return ds;
    }

    private JsonObject changesSince(JsonObject account, long since, Set<String> skip) {
        JsonObject ds = new JsonObject();
        for (String list : SYNC_LISTS) {
            JsonArray items = new JsonArray();
            for (Map.Entry<String, JsonElement> e : account.getAsJsonObject(list).entrySet()) {
                JsonObject entry = e.getValue().getAsJsonObject();
                if (entry.get("st").getAsLong() > since && !skip.contains(e.getKey())) {
                    items.add(entry.get("v"));
                }
            }
            ds.add(list, items);
        }
        ds.addProperty("st", tick());
        ds.addProperty("sto", storage(account));
        return ds;
    }

    private long storage(JsonObject account) {
        long size = 0;
        for (String list : SYNC_LISTS) {
            size += account.get(list).toString().getBytes(StandardCharsets.UTF_8).length;
        }
        return size;
    }

    /** Temporary media-store credentials (seconds), fresh for every request. */
    private JsonObject credentials(JsonObject account, JsonObject p) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject cr = new JsonObject();
        cr.addProperty("i", "tmp" + token(8));
        cr.addProperty("k", token(16));
        cr.addProperty("t", token(24));
        cr.addProperty("sT", now);
        cr.addProperty("eT", now + 600);
        log("media credentials for " + str(account, "u") + ": " + (p.has("isU") && p.get("isU").getAsBoolean()
                ? "upload to " + str(p, "b") + " " + str(p, "r") : "download " + str(p, "url")));
        return cr;
    }

    /** A new score entry waits for review (status 0); nothing here grants it. */
    private JsonElement submitPoint(JsonObject account, JsonObject p) {
        JsonObject point = new JsonObject();
        point.addProperty("id", tick());
        point.addProperty("account", str(p, "account"));
        point.addProperty("image", str(p, "image"));
        point.addProperty("status", 0);
        account.add("point", point);
        return null;
    }

    // ---- config and state

    private JsonElement config() throws IOException {
        File cc = folder == null ? null : new File(folder, "cc.json");
        if (cc == null || !cc.exists()) return new JsonObject();
        return JsonParser.parseString(new String(Files.readAllBytes(cc.toPath()), StandardCharsets.UTF_8));
    }

    /** Keeps the last report per account (or "guest"); answers 0, "nothing to reset". */
    private JsonElement reportState(String session, JsonObject p) {
        String id = session != null && state.getAsJsonObject("sessions").has(session)
                ? state.getAsJsonObject("sessions").get(session).getAsString() : "guest";
        p.addProperty("time", System.currentTimeMillis());
        state.getAsJsonObject("states").add(id, p);
        return new JsonPrimitive(0);
    }

    // ---- helpers

    private JsonObject account(String session) throws Refusal {
        JsonObject sessions = state.getAsJsonObject("sessions");
        JsonObject accounts = state.getAsJsonObject("accounts");
        if (session == null || !sessions.has(session) || !accounts.has(sessions.get(session).getAsString())) {
            throw new Refusal(401, "not signed in");
        }
        return accounts.getAsJsonObject(sessions.get(session).getAsString());
    }

    private JsonObject findAccount(String name) {
        if (name == null) return null;
        for (Map.Entry<String, JsonElement> e : state.getAsJsonObject("accounts").entrySet()) {
            JsonObject account = e.getValue().getAsJsonObject();
            if (name.equals(str(account, "m")) || name.equals(str(account, "e"))) return account;
        }
        return null;
    }

    /** The AU the client stores: the account without its password and data. */
    private String auOf(JsonObject account) {
        JsonObject au = new JsonObject();
        for (String key : new String[]{"u", "m", "e", "r", "nk", "ds"}) {
            if (account.has(key)) au.add(key, account.get(key));
        }
        return au.toString();
    }

    private void setPassword(JsonObject account, String password) throws Refusal {
        if (password == null || password.isEmpty()) throw new Refusal(101, "no password");
        String salt = token(8);
        account.addProperty("salt", salt);
        account.addProperty("pw", hash(salt + password));
    }

    private boolean passwordMatches(JsonObject account, String password) {
        return password != null && hash(str(account, "salt") + password).equals(str(account, "pw"));
    }

    private static String hash(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(d);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The password the client encrypted with app.crypto.Crypto under PASSWORD_KEY (AES/CBC, key and
     * IV the halves of the key's SHA-256, Base64), or null when it doesn't decrypt.
     */
    static String plain(String encrypted) {
        if (encrypted == null) return null;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(PASSWORD_KEY.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOfRange(digest, 0, 16), "AES"),
                    new IvParameterSpec(Arrays.copyOfRange(digest, 16, 32)));
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static long updateTime(JsonObject item) {
        return item.has("updateTime") ? item.get("updateTime").getAsLong() : 0;
    }

    /** A server clock that never repeats, so "changed since" never misses an item. */
    private long tick() {
        lastTick = Math.max(System.currentTimeMillis(), lastTick + 1);
        return lastTick;
    }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static boolean isMobile(String s) {
        return s != null && s.matches("1[0-9]{10}");
    }

    private static boolean isEmail(String s) {
        return s != null && s.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private void save() throws IOException {
        if (folder == null) return;
        folder.mkdirs();
        Files.write(new File(folder, "state.json").toPath(), gson.toJson(state).getBytes(StandardCharsets.UTF_8));
    }

    static void log(String line) {
        System.out.println("[day-server] " + line);
    }
}
