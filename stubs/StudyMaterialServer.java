// Stand-in for the school's study-material web API (JDK only), on the materials of stubs/study_materials.txt
// (id|folder id|name|file|type|thumbnail|created date|attempts|remaining), held in memory: GET study_material?folder_id=F
// lists a folder (none: the top level); view_study_material, delete_study_material and edit_study_material change one.
// Runs alone on port 8080: java stubs/StudyMaterialServer.java
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

public class StudyMaterialServer {
    static final String[] KEYS = {"study_material_id", "folder_id", "study_material_name", "study_material_file",
            "study_material_file_type", "study_material_file_thumbnail", "study_material_created_date",
            "study_material_attempts", "remaining_attempts"};
    public final List<String[]> materials = new ArrayList<>();
    private final HttpServer server;

    public StudyMaterialServer(int port) throws IOException {
        for (String line : Files.readAllLines(Path.of("stubs/study_materials.txt"))) {
            if (!line.isBlank()) materials.add(line.split("\\|", -1));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new StudyMaterialServer(8080);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized String[] find(String id) {
        for (String[] material : materials) {
            if (material[0].equals(id)) return material;
        }
        return null;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.equals("study_material")) {
            StringJoiner json = new StringJoiner(",", "[", "]");
            for (String[] material : materials) {
                if (material[1].equals(params.getOrDefault("folder_id", ""))) json.add(toJson(material));
            }
            reply(exchange, 200, json.toString());
            return;
        }
        String[] material = find(params.get("study_material_id"));
        if (material == null) {
            reply(exchange, 404, "No study material with id " + params.get("study_material_id"));
            return;
        }
        switch (path) {
            case "delete_study_material":
                materials.remove(material);
                break;
            case "edit_study_material":
                material[2] = params.get("study_material_name");
                break;
            case "view_study_material":
                if (material[7].equals("0")) break;
                if (material[8].equals("0")) {
                    reply(exchange, 403, "No attempts are left for study material " + material[0]);
                    return;
                }
                material[8] = String.valueOf(Integer.parseInt(material[8]) - 1);
                break;
            default:
                reply(exchange, 404, "No such call: " + path);
                return;
        }
        reply(exchange, 200, "{\"status\":\"success\"}");
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) return params;
        for (String pair : form.split("&")) {
            String[] keyValue = pair.split("=", 2);
            params.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                    keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    private static String toJson(String[] material) {
        StringJoiner json = new StringJoiner(",", "{", "}");
        for (int i = 0; i < KEYS.length; i++) {
            json.add("\"" + KEYS[i] + "\":\"" + material[i].replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
        }
        return json.toString();
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
