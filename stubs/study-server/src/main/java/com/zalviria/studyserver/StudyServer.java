package com.zalviria.studyserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the usability-study SDK's servers (its CDN and its API), an HTTP server on
 * 127.0.0.1. It serves each study of its data files (studies/index.properties, and per study tag
 * study.properties, initial.json and resources.json, with "{api}" standing for this server's
 * address) and keeps everything the SDK posts: tracking events, touches, click streams, client
 * information, recording frames, camera uploads, participant status and logs. A study is open
 * ("e": 1 in its initial.json) while fewer participants than its quota have reported in (the
 * client-information post, whose "s" is the study's cookie setting and "u" the participant).
 *
 * Run alone: java -cp stubs/study-server/target/classes com.zalviria.studyserver.StudyServer [port]
 */
public final class StudyServer {
    /**
     * One request the server received.
     */
    public static final class Received {
        public final String method;
        public final String path;
        public final byte[] body;

        Received(String method, String path, byte[] body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /**
         * The value of a field of a form body ("a=1&b=2"), or null.
         */
        public String formField(String name) {
            for (String pair : text().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
            return null;
        }
    }

    private static final class Study {
        final String tag;
        final String startCode;
        final String cookieSetting;
        final int quota;

        Study(String tag, Properties properties) {
            this.tag = tag;
            this.startCode = properties.getProperty("start_code");
            this.cookieSetting = properties.getProperty("cs");
            this.quota = Integer.parseInt(properties.getProperty("quota", "1000"));
        }
    }

    private final Map<String, Study> studies = new HashMap<>();
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private final Map<String, Set<String>> participants = new HashMap<>();
    private HttpServer server;
    private String base;
    private volatile boolean available = true;

    public StudyServer() throws IOException {
        Properties index = load("index.properties");
        for (String tag : index.getProperty("tags").split(",")) {
            studies.put(tag.trim(), new Study(tag.trim(), load(tag.trim() + "/study.properties")));
        }
    }

    private static Properties load(String name) throws IOException {
        Properties properties = new Properties();
        try (InputStream in = StudyServer.class.getResourceAsStream("/studies/" + name)) {
            properties.load(in);
        }
        return properties;
    }

    private static String file(String name) throws IOException {
        try (InputStream in = StudyServer.class.getResourceAsStream("/studies/" + name)) {
            return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Starts listening on 127.0.0.1 at the port (0: any free one).
     */
    public StudyServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * This server's address, without a trailing slash.
     */
    public String base() {
        return base;
    }

    /**
     * What was received at a path (a path ending in "*" matches every path it starts with).
     */
    public List<Received> received(String path) {
        List<Received> found = new ArrayList<>();
        for (Received r : received) {
            if (path.endsWith("*") ? r.path.startsWith(path.substring(0, path.length() - 1)) : r.path.equals(path)) {
                found.add(r);
            }
        }
        return found;
    }

    /**
     * While unavailable (e.g. down for maintenance) the server refuses what is posted to it with
     * 503 and keeps none of it; reading the study files still works.
     */
    public void setAvailable(boolean available) {
        this.available = available;
    }

    public synchronized int participantCount(String tag) {
        Set<String> set = participants.get(studies.get(tag).cookieSetting);
        return set == null ? 0 : set.size();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        byte[] body = readBody(exchange);
        Received request = new Received(method, path, body);
        if (!method.equals("GET") && !available) {
            respond(exchange, 503, "text/plain", "Unavailable");
            return;
        }
        received.add(request);
        try {
            if (method.equals("GET")) {
                serve(exchange, path);
            } else {
                record(request);
                respond(exchange, 200, "text/plain", "OK");
            }
        } catch (RuntimeException e) {
            respond(exchange, 500, "text/plain", e.toString());
        }
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /**
     * Counts the participants of each study from the client-information posts.
     */
    private synchronized void record(Received request) {
        String study = request.formField("s");
        String user = request.formField("u");
        if (study != null && user != null && request.formField("sdkv") != null) {
            participants.computeIfAbsent(study, k -> new HashSet<>()).add(user);
        }
    }

    private void serve(HttpExchange exchange, String path) throws IOException {
        String[] parts = path.split("/");
        if (path.startsWith("/voc/app/") && path.endsWith("/initial.json")) {
            Study study = studies.get(parts[3]);
            if (study == null) {
                respond(exchange, 404, "text/plain", "No study " + parts[3]);
                return;
            }
            String enabled = participantCount(study.tag) < study.quota ? "1" : "0";
            respond(exchange, 200, "application/json",
                    fill(file(study.tag + "/initial.json")).replace("{enabled}", enabled));
        } else if (path.startsWith("/voc/app/") && path.endsWith("/resources.json")) {
            for (Study study : studies.values()) {
                if (study.startCode.equals(parts[3])) {
                    respond(exchange, 200, "application/json", fill(file(study.tag + "/resources.json")
                            .replace("\"{common}\": 0", file("common-resources.json").trim())));
                    return;
                }
            }
            respond(exchange, 404, "text/plain", "No study with start code " + parts[3]);
        } else if (path.equals("/trueintent/modules/getClientIP.js")) {
            String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
            respond(exchange, 200, "application/javascript", "var clientIP = \"" + ip + "\";");
        } else {
            respond(exchange, 404, "text/plain", "Not found: " + path);
        }
    }

    private String fill(String json) {
        return json.replace("{api}", base);
    }

    private static void respond(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        StudyServer server = new StudyServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Study server at " + server.base() + " (tags " + Collections.list(
                Collections.enumeration(server.studies.keySet())) + ")");
    }
}
