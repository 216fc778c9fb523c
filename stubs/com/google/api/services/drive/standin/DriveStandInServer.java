// Stand-in for the Google Drive v3 REST service (www.googleapis.com/drive/v3), which cannot be
// reached here. The app talks to it with the real Drive client (google-api-services-drive), whose
// root URL comes from the system property "drive.rootUrl" (see app.ads.DriveHelper); a run or a
// test starts this server on localhost and sets that property to rootUrl().
//
// It keeps files in a temporary directory (content) and in memory (name, MIME type, parents) and
// answers the requests the client sends for:
// - files.list    GET  drive/v3/files?q=...   (terms joined by "and": name = '..', mimeType = '..',
//                                              trashed = false|true, '<id>' in parents)
// - files.create  POST drive/v3/files          (metadata only, e.g. a folder)
//                 POST upload/drive/v3/files?uploadType=resumable, then PUT the content in chunks
// - files.get     GET  drive/v3/files/<id>, or download/drive/v3/files/<id>?alt=media
// - files.delete  DELETE drive/v3/files/<id>
// Every request must carry a bearer token (401 otherwise). A query it cannot read is answered 400,
// as Drive does.
package com.google.api.services.drive.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class DriveStandInServer {
    static final String FOLDER = "application/vnd.google-apps.folder";
    static final Pattern RANGE = Pattern.compile("bytes (?:(\\d+)-(\\d+)|\\*)/(\\d+|\\*)");

    static final class DriveFile {
        String id;
        String name;
        String mimeType;
        List<String> parents = new ArrayList<>();
        boolean trashed;
    }

    static final class Upload {
        JsonObject metadata;
        String contentType;
        ByteArrayOutputStream content = new ByteArrayOutputStream();
    }

    private final HttpServer server;
    private final Path dir;
    private final Gson gson = new Gson();
    private final Map<String, DriveFile> files = new LinkedHashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();

    private DriveStandInServer(HttpServer server, Path dir) {
        this.server = server;
        this.dir = dir;
    }

    /** Starts the server on this machine (localhost) at port (0: any free port). */
    public static DriveStandInServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        DriveStandInServer drive = new DriveStandInServer(http, Files.createTempDirectory("drive-standin"));
        http.createContext("/", drive::handle);
        http.start();
        return drive;
    }

    /** The root URL to give the Drive client, e.g. "http://localhost:41234/". */
    public String rootUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            // Any non-empty token passes unchecked, so any account name works; Drive validates the
            // OAuth token and answers 401 for an invalid or expired one.
            if (auth == null || !auth.startsWith("Bearer ") || auth.length() == 7) {
                error(exchange, 401, "Request is missing required authentication credential.");
                return;
            }
            // files.get with alt=media is sent to download/drive/v3/files/<id>.
            String path = exchange.getRequestURI().getPath().replaceFirst("^/download/", "/");
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestMethod();
            if (path.equals("/drive/v3/files") && method.equals("GET")) {
                list(exchange, query);
            } else if (path.equals("/drive/v3/files") && method.equals("POST")) {
                JsonObject metadata = gson.fromJson(text(body(exchange)), JsonObject.class);
                sendFile(exchange, 200, create(metadata, null, new byte[0]), query.get("fields"));
            } else if (path.equals("/upload/drive/v3/files") && method.equals("POST") && "resumable".equals(query.get("uploadType"))) {
                startUpload(exchange);
            } else if (path.equals("/upload/drive/v3/files") && method.equals("PUT") && uploads.containsKey(query.get("upload_id"))) {
                putChunk(exchange, query);
            } else if (path.startsWith("/drive/v3/files/")) {
                DriveFile file = files.get(path.substring("/drive/v3/files/".length()));
                if (file == null) {
                    error(exchange, 404, "File not found: " + path.substring("/drive/v3/files/".length()) + ".");
                } else if (method.equals("DELETE")) {
                    // Only this file goes; children that name it as a parent stay and still match
                    // its id in queries, whereas Drive deletes the descendants a user owns along
                    // with a folder.
                    files.remove(file.id);
                    Files.deleteIfExists(dir.resolve(file.id));
                    exchange.sendResponseHeaders(204, -1);
                } else if (method.equals("GET") && "media".equals(query.get("alt"))) {
                    byte[] content = Files.readAllBytes(dir.resolve(file.id));
                    exchange.getResponseHeaders().set("Content-Type", file.mimeType);
                    send(exchange, 200, content);
                } else if (method.equals("GET")) {
                    sendFile(exchange, 200, file, query.get("fields"));
                } else {
                    // PATCH, which Drive uses for files.update, ends here, so no file can be
                    // renamed, moved or trashed, and trashed is never true.
                    error(exchange, 405, "Method not allowed");
                }
            } else {
                error(exchange, 404, "Not Found");
            }
        } catch (RuntimeException e) {
            error(exchange, 400, "Bad Request: " + e.getMessage());
        } finally {
            exchange.close();
        }
    }

    private void list(HttpExchange exchange, Map<String, String> query) throws IOException {
        List<String[]> terms;
        try {
            // Only the four term forms joined by "and" are read; Drive's query language also has
            // or, not, contains, comparison operators and parentheses, which get 400 here.
            terms = parseQuery(query.getOrDefault("q", ""));
        } catch (IllegalArgumentException e) {
            error(exchange, 400, "Invalid Value");
            return;
        }
        // Every match comes back in one page, in creation order, and pageSize, pageToken, orderBy
        // and fields are ignored; Drive pages results with nextPageToken and trims them to the
        // requested fields.
        JsonArray found = new JsonArray();
        for (DriveFile file : files.values()) {
            if (matches(file, terms)) {
                found.add(fileJson(file, null));
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("kind", "drive#fileList");
        result.addProperty("incompleteSearch", false);
        result.add("files", found);
        sendJson(exchange, 200, result);
    }

    private void startUpload(HttpExchange exchange) throws IOException {
        Upload upload = new Upload();
        upload.metadata = gson.fromJson(text(body(exchange)), JsonObject.class);
        upload.contentType = exchange.getRequestHeaders().getFirst("X-Upload-Content-Type");
        String id = UUID.randomUUID().toString().replace("-", "");
        uploads.put(id, upload);
        String host = exchange.getRequestHeaders().getFirst("Host");
        exchange.getResponseHeaders().set("Location", "http://" + host + "/upload/drive/v3/files?uploadType=resumable&upload_id=" + id);
        send(exchange, 200, new byte[0]);
    }

    private void putChunk(HttpExchange exchange, Map<String, String> query) throws IOException {
        Upload upload = uploads.get(query.get("upload_id"));
        byte[] chunk = body(exchange);
        String range = exchange.getRequestHeaders().getFirst("Content-Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m == null || !m.matches()) {
            error(exchange, 400, "Invalid Content-Range");
            return;
        }
        if (m.group(1) != null) {
            if (Long.parseLong(m.group(1)) != upload.content.size()) {
                error(exchange, 400, "Chunk does not start at byte " + upload.content.size());
                return;
            }
            // Chunk size is not checked; Drive requires every chunk but the last to be a multiple
            // of 256 KiB.
            upload.content.write(chunk);
        }
        String total = m.group(3);
        if (!total.equals("*") && Long.parseLong(total) == upload.content.size()) {
            uploads.remove(query.get("upload_id"));
            sendFile(exchange, 200, create(upload.metadata, upload.contentType, upload.content.toByteArray()), query.get("fields"));
        } else {
            if (upload.content.size() > 0) {
                exchange.getResponseHeaders().set("Range", "bytes=0-" + (upload.content.size() - 1));
            }
            send(exchange, 308, new byte[0]);
        }
    }

    private DriveFile create(JsonObject metadata, String contentType, byte[] content) throws IOException {
        DriveFile file = new DriveFile();
        file.id = UUID.randomUUID().toString().replace("-", "");
        file.name = metadata.has("name") ? metadata.get("name").getAsString() : "Untitled";
        String type = metadata.has("mimeType") ? metadata.get("mimeType").getAsString() : "";
        if (type.isEmpty()) {
            type = contentType == null || contentType.isEmpty() ? "application/octet-stream" : contentType;
        }
        file.mimeType = type;
        if (metadata.has("parents")) {
            for (JsonElement parent : metadata.getAsJsonArray("parents")) {
                file.parents.add(parent.getAsString());
            }
        } else {
            file.parents.add("root");
        }
        Files.write(dir.resolve(file.id), content);
        files.put(file.id, file);
        return file;
    }

    /** Terms of a Drive query joined by "and", each {field, value} or {"in parents", id}. */
    static List<String[]> parseQuery(String q) {
        List<String> tokens = new ArrayList<>();
        int i = 0;
        while (i < q.length()) {
            char c = q.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (c == '\'') {
                StringBuilder value = new StringBuilder("'");
                i++;
                while (i < q.length() && q.charAt(i) != '\'') {
                    if (q.charAt(i) == '\\' && i + 1 < q.length()) {
                        i++;
                    }
                    value.append(q.charAt(i++));
                }
                if (i >= q.length()) {
                    throw new IllegalArgumentException("unterminated string");
                }
                i++;
                tokens.add(value.toString());
            } else if (c == '=') {
                tokens.add("=");
                i++;
            } else {
                int start = i;
                while (i < q.length() && !Character.isWhitespace(q.charAt(i)) && q.charAt(i) != '=' && q.charAt(i) != '\'') {
                    i++;
                }
                tokens.add(q.substring(start, i));
            }
        }
        List<String[]> terms = new ArrayList<>();
        for (int t = 0; t < tokens.size(); t += 4) {
            if (t + 2 >= tokens.size() || (t + 3 < tokens.size() && !tokens.get(t + 3).equals("and"))) {
                throw new IllegalArgumentException("bad term");
            }
            String left = tokens.get(t), op = tokens.get(t + 1), right = tokens.get(t + 2);
            if (left.startsWith("'") && op.equals("in") && right.equals("parents")) {
                terms.add(new String[]{"in parents", left.substring(1)});
            } else if ((left.equals("name") || left.equals("mimeType")) && op.equals("=") && right.startsWith("'")) {
                terms.add(new String[]{left, right.substring(1)});
            } else if (left.equals("trashed") && op.equals("=") && (right.equals("true") || right.equals("false"))) {
                terms.add(new String[]{left, right});
            } else {
                throw new IllegalArgumentException("bad term");
            }
        }
        if (!tokens.isEmpty() && tokens.size() % 4 != 3) {
            throw new IllegalArgumentException("bad query");
        }
        return terms;
    }

    static boolean matches(DriveFile file, List<String[]> terms) {
        for (String[] term : terms) {
            switch (term[0]) {
                case "name": if (!file.name.equals(term[1])) return false; break;
                case "mimeType": if (!file.mimeType.equals(term[1])) return false; break;
                case "trashed": if (file.trashed != Boolean.parseBoolean(term[1])) return false; break;
                default: if (!file.parents.contains(term[1])) return false; break;
            }
        }
        return true;
    }

    private static JsonObject fileJson(DriveFile file, String fields) {
        JsonObject json = new JsonObject();
        json.addProperty("kind", "drive#file");
        json.addProperty("id", file.id);
        json.addProperty("name", file.name);
        json.addProperty("mimeType", file.mimeType);
        if (fields == null || fields.isEmpty()) {
            return json;
        }
        JsonObject selected = new JsonObject();
        // Fields outside these four, such as parents or trashed, are silently dropped; Drive
        // returns them when asked and answers 400 for a field name it does not know.
        for (String field : fields.split(",")) {
            if (json.has(field.trim())) {
                selected.add(field.trim(), json.get(field.trim()));
            }
        }
        return selected;
    }

    private void sendFile(HttpExchange exchange, int code, DriveFile file, String fields) throws IOException {
        sendJson(exchange, code, fileJson(file, fields));
    }

    private void error(HttpExchange exchange, int code, String message) throws IOException {
        // Only code and message are sent; Drive's error body also holds an errors array with a
        // domain and reason for each error.
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        sendJson(exchange, code, body);
    }

    private void sendJson(HttpExchange exchange, int code, JsonObject json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        send(exchange, code, gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** The request body, un-gzipped when the client compressed it. */
    private static byte[] body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        try (InputStream input = in) {
            return input.readAllBytes();
        }
    }

    private static String text(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
