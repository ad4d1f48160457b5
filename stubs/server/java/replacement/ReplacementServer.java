// Part of the replacement for the school's servers (not to be had here) that the start and the
// tests run: the HTTP server with the organisations list, the sign-in and the attachment files.
package replacement;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Replacement for the school's servers on 127.0.0.1: the organisations list, a sign-in server
 * that signs in at once, the REST API and the attachment files. Its data comes from a seed file
 * and what the app writes; it lives as long as the server runs.
 */
public final class ReplacementServer {

    private static final long CODE_LIFETIME_MILLIS = 10 * 60 * 1000L;
    private static final long TOKEN_LIFETIME_SECONDS = 3600;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final SecureRandom random = new SecureRandom();
    private final byte[] fileSecret = new byte[32];
    private final JsonObject data;
    private final Map<Long, JsonObject> files = new HashMap<Long, JsonObject>();
    private final Map<String, Code> codes = new HashMap<String, Code>();
    private final Map<String, Grant> accessTokens = new HashMap<String, Grant>();
    private final Map<String, Grant> refreshTokens = new HashMap<String, Grant>();
    private final Rest rest;
    private final HttpServer server;
    private final ExecutorService executor;
    private final String url;

    private ReplacementServer(JsonObject data) throws IOException {
        this.data = data;
        random.nextBytes(fileSecret);
        collectFiles(data);
        rest = new Rest(this, data);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Connections of a paged read stay open until its last page, so each request gets a thread.
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "replacement-server");
                thread.setDaemon(true);
                return thread;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Loads the seed, with its relative dates made real around today, and starts serving.
     */
    public static ReplacementServer start(Path seed) throws IOException {
        ReplacementServer replacement = new ReplacementServer(Seed.load(seed, LocalDate.now()));
        replacement.server.start();
        return replacement;
    }

    /**
     * The address, e.g. "http://127.0.0.1:41234"; it is also the sign-in server, the organisations
     * list host and (with /rest/v1) the API address the tokens name.
     */
    public String getUrl() {
        return url;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * Starts from stubs/server/seed.json (or the file given) and prints the address.
     */
    public static void main(String[] args) throws IOException {
        Path seed = Paths.get(args.length > 0 ? args[0] : "stubs/server/seed.json");
        System.out.println(start(seed).getUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Call call = new Call(exchange);
        try {
            synchronized (this) {
                route(call);
            }
        } catch (Status status) {
            call.send(status.code, error(status.error, status.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            call.send(500, error("server_error", String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private void route(Call call) throws IOException {
        List<String> path = call.path;
        String first = path.isEmpty() ? "" : path.get(0);
        if (path.size() == 1 && first.equals("organisaties.json")) {
            call.require("GET");
            organisaties(call);
        } else if (path.size() == 2 && first.equals("oauth2") && path.get(1).equals("authorize")) {
            call.require("GET");
            authorize(call);
        } else if (path.size() == 2 && first.equals("oauth2") && path.get(1).equals("token")) {
            call.require("POST");
            token(call);
        } else if (path.size() == 3 && first.equals("bijlagen")) {
            call.require("GET");
            file(call, path.get(1), path.get(2));
        } else if (path.size() > 2 && first.equals("rest") && path.get(1).equals("v1")) {
            rest.handle(call, path.subList(2, path.size()), grant(call));
        } else {
            throw new Status(404, "not_found", "Onbekend adres " + call.exchange.getRequestURI().getPath());
        }
    }

    // Organisations list

    private void organisaties(Call call) throws IOException {
        List<Object> scholen = new ArrayList<Object>();
        for (JsonObject school : Seed.objects(data, "scholen")) {
            List<Object> oidcUrls = new ArrayList<Object>();
            for (JsonObject oidc : Seed.objects(school, "oidcurls")) {
                oidcUrls.add(new J().set("omschrijving", Seed.str(oidc, "omschrijving")).set("url", Seed.str(oidc, "url"))
                        .set("domain_hint", Seed.str(oidc, "domain_hint")));
            }
            scholen.add(new J().set("uuid", Seed.str(school, "uuid")).set("naam", Seed.str(school, "naam"))
                    .set("plaats", Seed.str(school, "plaats")).set("oidcurls", oidcUrls));
        }
        call.send(200, Collections.singletonList(new J().set("instellingen", scholen)));
    }

    // Sign-in

    /**
     * Signs in at once: the account is the one named by login_hint, or else the first account of
     * the school (tenant_uuid) whose person suits the client (leerling or verzorger).
     */
    private void authorize(Call call) throws IOException {
        String redirectUri = call.param("redirect_uri");
        JsonObject client = client(call.param("client_id"));
        if (client == null || redirectUri == null || !redirectUri.equals(Seed.str(client, "redirect_uri"))) {
            throw new Status(400, "invalid_request", "Onbekende client_id of redirect_uri");
        }
        String state = call.param("state");
        if (!"code".equals(call.param("response_type"))) {
            call.redirect(redirectError(redirectUri, state, "unsupported_response_type", "Alleen response_type=code"));
            return;
        }
        JsonObject school = null;
        for (JsonObject candidate : Seed.objects(data, "scholen")) {
            if (candidate.get("uuid").getAsString().equals(call.param("tenant_uuid"))) {
                school = candidate;
            }
        }
        if (school == null) {
            call.redirect(redirectError(redirectUri, state, "invalid_request", "Onbekende school"));
            return;
        }
        String issuer = call.param("oidc_iss");
        if (issuer != null && !hasIssuer(school, issuer)) {
            call.redirect(redirectError(redirectUri, state, "invalid_request", "Onbekende identity provider"));
            return;
        }
        String method = call.param("code_challenge_method");
        if (call.param("code_challenge") != null && method != null && !method.equals("S256") && !method.equals("plain")) {
            call.redirect(redirectError(redirectUri, state, "invalid_request", "Onbekende code_challenge_method"));
            return;
        }
        JsonObject account = signInAccount(school, Seed.str(client, "persoon"), call.param("login_hint"));
        if (account == null) {
            call.redirect(redirectError(redirectUri, state, "access_denied", "Geen account op deze school"));
            return;
        }
        String code = newSecret();
        codes.put(code, new Code(account, Seed.str(client, "client_id"), redirectUri, call.param("code_challenge"),
                method != null ? method : "plain", System.currentTimeMillis() + CODE_LIFETIME_MILLIS));
        StringBuilder location = new StringBuilder(redirectUri).append(redirectUri.contains("?") ? '&' : '?')
                .append("code=").append(encode(code));
        if (state != null) {
            location.append("&state=").append(encode(state));
        }
        call.redirect(location.toString());
    }

    private JsonObject client(String clientId) {
        for (JsonObject client : Seed.objects(data, "clients")) {
            if (client.get("client_id").getAsString().equals(clientId)) {
                return client;
            }
        }
        return null;
    }

    private static boolean hasIssuer(JsonObject school, String issuer) {
        for (JsonObject oidc : Seed.objects(school, "oidcurls")) {
            if (issuer.equals(Seed.str(oidc, "url"))) {
                return true;
            }
        }
        return false;
    }

    private JsonObject signInAccount(JsonObject school, String persoon, String loginHint) {
        for (JsonObject account : Seed.objects(data, "accounts")) {
            if (!school.get("uuid").getAsString().equals(Seed.str(account, "school"))) {
                continue;
            }
            if (loginHint != null ? loginHint.equals(Seed.str(account, "gebruikersnaam")) : account.has(persoon)) {
                return account;
            }
        }
        return null;
    }

    private static String redirectError(String redirectUri, String state, String error, String description) {
        return redirectUri + (redirectUri.contains("?") ? "&" : "?") + "error=" + encode(error)
                + "&error_description=" + encode(description) + (state != null ? "&state=" + encode(state) : "");
    }

    private void token(Call call) throws IOException {
        Map<String, List<String>> form = Call.parseQuery(call.body());
        String grantType = Call.first(form, "grant_type");
        String clientId = Call.first(form, "client_id");
        if ("authorization_code".equals(grantType)) {
            Code code = codes.remove(String.valueOf(Call.first(form, "code")));
            // A request without client_id is accepted here, whereas OAuth 2.0 requires client_id
            // at the token endpoint from a client that does not authenticate, and no client here
            // authenticates.
            if (code == null || code.expiresAt < System.currentTimeMillis()
                    || (clientId != null && !clientId.equals(code.clientId))
                    || !code.redirectUri.equals(Call.first(form, "redirect_uri"))
                    || !code.verifies(Call.first(form, "code_verifier"))) {
                throw new Status(400, "invalid_grant", "Ongeldige of verlopen code");
            }
            issue(call, code.account, code.clientId, newSecret());
        } else if ("refresh_token".equals(grantType)) {
            Grant grant = refreshTokens.get(String.valueOf(Call.first(form, "refresh_token")));
            if (grant == null || (clientId != null && !clientId.equals(grant.clientId))) {
                throw new Status(400, "invalid_grant", "Onbekende refresh_token");
            }
            issue(call, grant.account, grant.clientId, grant.session);
        } else {
            throw new Status(400, "unsupported_grant_type", "Onbekend grant_type " + grantType);
        }
    }

    /**
     * New tokens for a session; refreshing keeps the session (the devices registered in it).
     */
    private void issue(Call call, JsonObject account, String clientId, String session) throws IOException {
        String name = Seed.str(account, "gebruikersnaam");
        String accessToken = name + "." + newSecret();
        String refreshToken = name + ".refresh." + newSecret();
        Grant grant = new Grant(account, clientId, session,
                System.currentTimeMillis() + TOKEN_LIFETIME_SECONDS * 1000);
        accessTokens.put(accessToken, grant);
        refreshTokens.put(refreshToken, grant);
        call.send(200, new J().set("access_token", accessToken).set("token_type", "Bearer")
                .set("expires_in", TOKEN_LIFETIME_SECONDS).set("refresh_token", refreshToken).set("scope", "openid")
                .set("somtoday_api_url", url));
    }

    private Grant grant(Call call) {
        String authorization = call.exchange.getRequestHeaders().getFirst("Authorization");
        Grant grant = null;
        if (authorization != null && authorization.regionMatches(true, 0, "Bearer ", 0, 7)) {
            grant = accessTokens.get(authorization.substring(7).trim());
        }
        if (grant == null || grant.expiresAt < System.currentTimeMillis()) {
            call.exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer error=\"invalid_token\"");
            throw new Status(401, "invalid_token", "Geen geldig toegangstoken");
        }
        return grant;
    }

    private String newSecret() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    static J error(String error, String description) {
        return new J().set("error", error).set("error_description", description);
    }

    static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
    }

    // Attachments

    private void collectFiles(JsonObject object) {
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            if (entry.getKey().equals("bestand") && value.isJsonObject() && object.has("id")) {
                files.put(Seed.id(object), value.getAsJsonObject());
            } else if (value.isJsonObject()) {
                collectFiles(value.getAsJsonObject());
            } else if (value.isJsonArray()) {
                for (JsonElement item : value.getAsJsonArray()) {
                    if (item.isJsonObject()) {
                        collectFiles(item.getAsJsonObject());
                    }
                }
            }
        }
    }

    /**
     * The assembly result of an attachment: its file, under a signed URL that needs no token.
     */
    J assembly(long bijlageId) {
        JsonObject bestand = files.get(bijlageId);
        String name = Seed.str(bestand, "naam");
        return new J().set("assemblyFileType", Seed.str(bestand, "type")).set("fileName", name)
                .set("fileExtension", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : null)
                .set("fileSize", (long) Seed.str(bestand, "inhoud").getBytes(StandardCharsets.UTF_8).length)
                .set("fileUrl", url + "/bijlagen/" + bijlageId + "/" + encode(name) + "?sig=" + sign(bijlageId + "/" + name));
    }

    private void file(Call call, String id, String name) throws IOException {
        JsonObject bestand = null;
        try {
            bestand = files.get(Long.parseLong(id));
        } catch (NumberFormatException e) {
            // Not an attachment id: answered as unknown below.
        }
        if (bestand == null || !name.equals(Seed.str(bestand, "naam"))) {
            throw new Status(404, "not_found", "Onbekende bijlage");
        }
        if (!sign(id + "/" + name).equals(call.param("sig"))) {
            throw new Status(403, "forbidden", "Ongeldige handtekening");
        }
        String type = URLConnection.guessContentTypeFromName(name);
        call.exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + name + "\"");
        call.sendBytes(200, type != null ? type : "application/octet-stream",
                Seed.str(bestand, "inhoud").getBytes(StandardCharsets.UTF_8));
    }

    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(fileSecret, "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A JSON object under construction; null values are left out.
     */
    static final class J extends LinkedHashMap<String, Object> {

        J set(String key, Object value) {
            if (value != null) {
                put(key, value);
            }
            return this;
        }
    }

    /**
     * An answer other than 200, thrown from anywhere in a request.
     */
    static final class Status extends RuntimeException {

        final int code;
        final String error;

        Status(int code, String error, String message) {
            super(message);
            this.code = code;
            this.error = error;
        }
    }

    /**
     * What an access or refresh token stands for: an account, signed in through a client, in one
     * session (from code exchange to the last refresh).
     */
    static final class Grant {

        final JsonObject account;
        final String clientId;
        final String session;
        final long expiresAt;

        Grant(JsonObject account, String clientId, String session, long expiresAt) {
            this.account = account;
            this.clientId = clientId;
            this.session = session;
            this.expiresAt = expiresAt;
        }
    }

    private static final class Code {

        final JsonObject account;
        final String clientId;
        final String redirectUri;
        final String challenge;
        final String method;
        final long expiresAt;

        Code(JsonObject account, String clientId, String redirectUri, String challenge, String method, long expiresAt) {
            this.account = account;
            this.clientId = clientId;
            this.redirectUri = redirectUri;
            this.challenge = challenge;
            this.method = method;
            this.expiresAt = expiresAt;
        }

        /**
         * PKCE: the verifier must match the challenge given at authorize, if one was given.
         */
        boolean verifies(String verifier) {
            if (challenge == null) {
                return true;
            }
            if (verifier == null) {
                return false;
            }
            if (method.equals("plain")) {
                return challenge.equals(verifier);
            }
            try {
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
                return challenge.equals(Base64.getUrlEncoder().withoutPadding().encodeToString(digest));
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * One request: its path segments (a trailing slash, double slashes and %2F are all just
     * separators), its query and its answer.
     */
    static final class Call {

        final HttpExchange exchange;
        final List<String> path = new ArrayList<String>();
        final Map<String, List<String>> query;

        Call(HttpExchange exchange) {
            this.exchange = exchange;
            String rawPath = exchange.getRequestURI().getRawPath().replace("%2F", "/").replace("%2f", "/");
            for (String segment : rawPath.split("/")) {
                if (!segment.isEmpty()) {
                    path.add(URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8));
                }
            }
            query = parseQuery(exchange.getRequestURI().getRawQuery());
        }

        static Map<String, List<String>> parseQuery(String raw) {
            Map<String, List<String>> result = new HashMap<String, List<String>>();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) {
                        continue;
                    }
                    int equals = pair.indexOf('=');
                    String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8);
                    String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
                    result.computeIfAbsent(name, k -> new ArrayList<String>()).add(value);
                }
            }
            return result;
        }

        static String first(Map<String, List<String>> values, String name) {
            List<String> list = values.get(name);
            return list == null || list.isEmpty() ? null : list.get(0);
        }

        String param(String name) {
            return first(query, name);
        }

        List<String> params(String name) {
            List<String> list = query.get(name);
            return list != null ? list : Collections.<String>emptyList();
        }

        String method() {
            return exchange.getRequestMethod();
        }

        void require(String method) {
            if (!method().equalsIgnoreCase(method)) {
                throw new Status(405, "method_not_allowed", method() + " is hier niet toegestaan");
            }
        }

        String body() throws IOException {
            return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        }

        JsonObject jsonBody() throws IOException {
            try {
                return JsonParser.parseString(body()).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Status(400, "invalid_request", "Geen JSON-object");
            }
        }

        void send(int status, Object json) throws IOException {
            send(status, json, "application/json;charset=UTF-8");
        }

        void send(int status, Object json, String contentType) throws IOException {
            sendBytes(status, contentType, GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }

        void sendBytes(int status, String contentType, byte[] body) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        }

        void sendEmpty(int status) throws IOException {
            exchange.sendResponseHeaders(status, -1);
        }

        void redirect(String location) throws IOException {
            exchange.getResponseHeaders().set("Location", location);
            exchange.sendResponseHeaders(302, -1);
        }
    }
}
