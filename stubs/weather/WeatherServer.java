/*
 * Serves fixed JSON weather answers from a local HTTP server and picks the reply by how the
 * request path ends.
 */
package weather;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the two weather lookups the diary editor makes (RecordActivity through
 * com.eldaza.day.data.remote.WeatherApiClient). It is not either service: it answers the AMap
 * "v3/weather/weatherInfo" call (key, city = ad code) and the OpenWeather "data/2.5/weather" call
 * (lat, lon, appid, lang) in the shape the client reads, with the one current weather it holds
 * (weather, temperature, description; settable). Keys are not checked.
 * Start: java weather.WeatherServer [port]  (listens on 127.0.0.1; port 0 picks a free one).
 */
public class WeatherServer implements HttpHandler {

    public volatile String weather = "晴";
    public volatile String temperature = "25";
    public volatile String description = "clear sky";

    private final HttpServer http;

    public static void main(String[] args) throws IOException {
        WeatherServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8766);
        System.out.println("weather stand-in listening on " + server.baseUrl());
    }

    public static WeatherServer start(int port) throws IOException {
        return new WeatherServer(port);
    }

    private WeatherServer(int port) throws IOException {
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

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject answer = new JsonObject();
        int code = 200;
        if (path.endsWith("/v3/weather/weatherInfo")) {
            JsonObject live = new JsonObject();
            // The city value is echoed back raw, without URL decoding.
            live.addProperty("adcode", query(exchange, "city"));
            live.addProperty("weather", weather);
            live.addProperty("temperature", temperature);
            JsonArray lives = new JsonArray();
            lives.add(live);
            answer.addProperty("status", "1");
            answer.addProperty("info", "OK");
            answer.add("lives", lives);
        } else if (path.endsWith("/data/2.5/weather")) {
            // The id, main and icon always say clear sky, whatever description holds, and the
            // answer has no main block with the temperature, which the real OpenWeather reply
            // carries.
            JsonObject entry = new JsonObject();
            entry.addProperty("id", 800);
            entry.addProperty("main", "Clear");
            entry.addProperty("description", description);
            entry.addProperty("icon", "01d");
            JsonArray list = new JsonArray();
            list.add(entry);
            answer.addProperty("cod", 200);
            answer.add("weather", list);
        } else {
            code = 404;
            answer.addProperty("message", "not found");
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        return "";
    }
}
