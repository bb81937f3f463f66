/*
 * StubServer: a stand-in for the app's backend, for tests and local runs only (not part of the app).
 *
 * A small HTTP server (the JDK's com.sun.net.httpserver, with Gson) on 127.0.0.1. It serves every
 * path the app calls, whatever host the app's code names:
 *   POST /oauth/token                        a fresh token on each call
 *   POST /dw-api/ZLH_DATA/<TABLE>/<all|page>  vessels, ports, terminals, schedules, cargo tracking
 *   GET|POST /api/...                        banners, news, navigation, about us, outlets, guides,
 *                                            SI/VGM guides, usage statistics
 *   GET /files/<name>                        the images, guide files and web page the answers link to
 * Each answer is computed from the request over the small data set in stubs/server/data (or the
 * directory named by the system property "stub.data"). Dates there are day offsets from the day the
 * server starts ("-3 08:00" = three days before that day, at 08:00) and are answered as
 * "yyyy-MM-dd HH:mm:ss". Data values "/files/..." are answered as URLs on this server.
 *
 * Start it alone:  java -cp <gson-2.10.1.jar> stubs/server/java/stubserver/StubServer.java [port]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    private static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String DW = "/dw-api/ZLH_DATA/";
    /** How many news items /api/news/lastedNews answers. */
    private static final int LATEST = 3;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final LocalDate day0 = LocalDate.now();
    private final String startedAt = LocalDateTime.now().format(FMT);
    private final Path dir;
    private final Map<String, Integer> counts = new TreeMap<>();
    private HttpServer http;
    private ExecutorService pool;

    private final Map<String, JsonObject> vessels = new LinkedHashMap<>();   // by vsl_cd
    private final Map<String, JsonObject> ports = new LinkedHashMap<>();     // by loc_cd
    private final Map<String, JsonObject> terminals = new HashMap<>();       // by fcl_cd
    private final Map<String, JsonObject> services = new LinkedHashMap<>();  // by svc_cd
    private final List<Voyage> voyages = new ArrayList<>();                  // by first departure
    private final JsonArray cargo, news, outlets;
    private final JsonObject home, more;

    private StubServer(Path dir) throws IOException {
        this.dir = dir;
        for (JsonElement e : read("vessels.json").getAsJsonArray()) {
            JsonObject v = e.getAsJsonObject();
            resolve(v, "vsl_lch_dt");
            vessels.put(str(v, "vsl_cd"), v);
        }
        for (JsonElement e : read("ports.json").getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            ports.put(str(p, "loc_cd"), p);
            for (JsonElement t : p.getAsJsonArray("terminals")) {
                terminals.put(str(t.getAsJsonObject(), "fcl_cd"), t.getAsJsonObject());
            }
        }
        for (JsonElement e : read("services.json").getAsJsonArray()) {
            services.put(str(e.getAsJsonObject(), "svc_cd"), e.getAsJsonObject());
        }
        for (JsonElement e : read("voyages.json").getAsJsonArray()) {
            voyages.add(new Voyage(e.getAsJsonObject()));
        }
        voyages.sort(Comparator.comparing(Voyage::start));
        cargo = read("cargo.json").getAsJsonArray();
        news = read("news.json").getAsJsonArray();
        for (JsonElement e : news) {
            resolve(e.getAsJsonObject(), "createTime");
        }
        outlets = read("outlets.json").getAsJsonArray();
        home = read("home.json").getAsJsonObject();
        more = read("more.json").getAsJsonObject();
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) over the data directory. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(Paths.get(System.getProperty("stub.data", "stubs/server/data")));
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            s.http.setExecutor(s.pool);
            s.http.createContext("/", s::handle);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** args[0] = port (default 8080). Prints the base URL and serves until the process is ended. */
    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                q.putAll(form(body));
            }
            if (path.startsWith("/files/")) {
                file(ex, path.substring("/files/".length()));
                return;
            }
            JsonObject answer = path.startsWith(DW)
                    ? dw(path.substring(DW.length()), body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject())
                    : api(path, q);
            if (answer == null) {
                send(ex, 404, "application/json;charset=utf-8", gson.toJson(error(404, "no such path: " + path)).getBytes(UTF_8));
            } else {
                String host = ex.getRequestHeaders().getFirst("Host");
                String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
                send(ex, 200, "application/json;charset=utf-8", gson.toJson(withBase(answer, base)).getBytes(UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "application/json;charset=utf-8", gson.toJson(error(500, e.toString())).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private void file(HttpExchange ex, String name) throws IOException {
        Path files = dir.resolve("files").normalize();
        Path f = files.resolve(name).normalize();
        if (!f.startsWith(files) || !Files.isRegularFile(f)) {
            send(ex, 404, "application/json;charset=utf-8", gson.toJson(error(404, "no such file: " + name)).getBytes(UTF_8));
            return;
        }
        String n = f.getFileName().toString();
        String type = n.endsWith(".png") ? "image/png" : n.endsWith(".pdf") ? "application/pdf"
                : n.endsWith(".html") ? "text/html;charset=utf-8" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Decodes "a=1&b=x%20y" (a query or a form body). */
    private static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
        }
        return m;
    }

    /** Copies the tree, turning every string "/files/..." into a URL on this server. */
    private static JsonElement withBase(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                o.add(m.getKey(), withBase(m.getValue(), base));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(withBase(x, base));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    // ---------------------------------------------------------------- /oauth/token and /api/*

    private JsonObject api(String path, Map<String, String> q) {
        switch (path) {
            case "/oauth/token": {
                JsonObject t = new JsonObject();
                t.addProperty("access_token", UUID.randomUUID().toString());
                t.addProperty("token_type", "bearer");
                t.addProperty("expires_in", 10799);
                // the app sends "scope =ram", which arrives as the parameter "scope "
                String scope = q.containsKey("scope") ? q.get("scope") : q.get("scope ");
                t.addProperty("scope", scope != null ? scope : "ram");
                t.addProperty("jti", UUID.randomUUID().toString());
                return t;
            }
            case "/api/banner/list":
                return ok("data", sorted(home.getAsJsonArray("banners"), "sort", false));
            case "/api/navigation/list":
                return ok("data", sorted(home.getAsJsonArray("navigation"), "sort", false));
            case "/api/news/lastedNews": {
                List<JsonObject> latest = new ArrayList<>();
                for (JsonObject n : sorted(news, "createTime", true)) {
                    if (latest.size() < LATEST && (blank(q.get("type")) || q.get("type").trim().equals(str(n, "newsType")))) {
                        latest.add(n);
                    }
                }
                return ok("data", latest);
            }
            case "/api/news/list": {
                List<JsonObject> rows = sorted(news, "createTime", true);
                rows.sort(Comparator.comparing((JsonObject n) -> n.has("isTop") ? n.get("isTop").getAsInt() : 0).reversed());
                return rows(rows, q);
            }
            case "/api/news/detail":
                return byId(news, q.get("id"));
            case "/api/aboutus/list":
                return ok("data", more.getAsJsonArray("aboutus"));
            case "/api/outlets/list": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : outlets) {
                    JsonObject o = e.getAsJsonObject();
                    if ((blank(q.get("country")) || q.get("country").trim().equalsIgnoreCase(str(o, "country")))
                            && (blank(q.get("city")) || q.get("city").trim().equalsIgnoreCase(str(o, "city")))) {
                        rows.add(o);
                    }
                }
                return rows(rows, q);
            }
            case "/api/outlets/countryList":
                return ok("data", outletsBy(null));
            case "/api/guide/list": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject g : sorted(more.getAsJsonArray("guides"), "sort", false)) {
                    JsonObject r = g.deepCopy();
                    r.remove("guideContent");
                    rows.add(r);
                }
                return rows(rows, q);
            }
            case "/api/guide/details":
                return byId(more.getAsJsonArray("guides"), q.get("id"));
            case "/api/statistics/record":
                synchronized (counts) {
                    if (!blank(q.get("type"))) {
                        counts.merge(q.get("type"), 1, Integer::sum);
                    }
                    JsonObject c = new JsonObject();
                    counts.forEach(c::addProperty);
                    return ok("data", c);
                }
            default:
        }
        if (path.startsWith("/api/outlets/cityList/")) {
            return ok("data", outletsBy(path.substring("/api/outlets/cityList/".length())));
        }
        if (path.startsWith("/api/simple/getFileUrl/")) {
            for (JsonElement e : more.getAsJsonArray("simple")) {
                if (path.substring("/api/simple/getFileUrl/".length()).equals(str(e.getAsJsonObject(), "type"))) {
                    return ok("data", e);
                }
            }
            return error(404, "no such guide");
        }
        return null;
    }

    /** The countries of the outlets (country == null), or the cities of one country, each once. */
    private List<JsonObject> outletsBy(String country) {
        Set<String> seen = new LinkedHashSet<>();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : outlets) {
            JsonObject o = e.getAsJsonObject();
            if (country == null && seen.add(str(o, "country"))) {
                JsonObject r = new JsonObject();
                r.addProperty("country", str(o, "country"));
                out.add(r);
            } else if (country != null && country.trim().equalsIgnoreCase(str(o, "country")) && seen.add(str(o, "city"))) {
                JsonObject r = new JsonObject();
                r.addProperty("country", str(o, "country"));
                r.addProperty("city", str(o, "city"));
                out.add(r);
            }
        }
        return out;
    }

    private JsonObject byId(JsonArray items, String id) {
        for (JsonElement e : items) {
            if (id != null && id.trim().equals(str(e.getAsJsonObject(), "id"))) {
                return ok("data", e);
            }
        }
        return error(404, "no item with id " + id);
    }

    /** One page of rows: pageNum from 1, pageSize (absent: all), with the total. */
    private JsonObject rows(List<JsonObject> all, Map<String, String> q) {
        int size = num(q.get("pageSize"), all.size());
        int from = (int) Math.min((long) (num(q.get("pageNum"), 1) - 1) * size, all.size());
        JsonObject out = ok("rows", all.subList(from, Math.min(from + size, all.size())));
        out.addProperty("total", all.size());
        return out;
    }

    private JsonObject ok(String key, Object value) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", "success");
        o.add(key, value instanceof JsonElement ? (JsonElement) value : gson.toJsonTree(value));
        return o;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static List<JsonObject> sorted(JsonArray items, String key, boolean descending) {
        List<JsonObject> list = new ArrayList<>();
        items.forEach(e -> list.add(e.getAsJsonObject()));
        Comparator<JsonObject> c = (x, y) -> {
            JsonPrimitive a = x.getAsJsonPrimitive(key), b = y.getAsJsonPrimitive(key);
            return a.isNumber() ? Double.compare(a.getAsDouble(), b.getAsDouble()) : a.getAsString().compareTo(b.getAsString());
        };
        list.sort(descending ? c.reversed() : c);
        return list;
    }

    // ---------------------------------------------------------------- /dw-api/ZLH_DATA/*

    /**
     * Answers one dw-api table. A row is answered when it matches any of the sqlParameter objects;
     * a parameter that is absent or empty does not filter. "/page" tables are paged by pageNo and
     * pageSize (absent: one page of everything); "/all" tables ignore paging.
     */
    private JsonObject dw(String table, JsonObject req) {
        List<JsonObject> qs = new ArrayList<>();
        JsonElement sp = req.get("sqlParameter");
        if (sp != null && sp.isJsonArray()) {
            sp.getAsJsonArray().forEach(e -> {
                if (e.isJsonObject()) {
                    qs.add(e.getAsJsonObject());
                }
            });
        }
        if (qs.isEmpty()) {
            qs.add(new JsonObject());
        }
        List<JsonObject> rows = new ArrayList<>();
        switch (table) {
            case "VSL/all":
                for (JsonObject v : vessels.values()) {
                    if (any(qs, q -> like(p(q, "vsl_en_nm"), str(v, "vsl_en_nm")) && eq(p(q, "vsl_cd"), str(v, "vsl_cd")))) {
                        rows.add(v);
                    }
                }
                rows.sort(Comparator.comparing(v -> str(v, "vsl_en_nm")));
                break;
            case "PORT/page":
            case "FCIL_PORT/all":
                for (JsonObject port : ports.values()) {
                    if (any(qs, q -> like(p(q, "loc_nm"), str(port, "loc_en_nm")) && eq(p(q, "loc_cd"), str(port, "loc_cd")))) {
                        if (table.startsWith("PORT")) {
                            JsonObject r = port.deepCopy();
                            r.remove("terminals");
                            rows.add(r);
                        } else {
                            for (JsonElement t : port.getAsJsonArray("terminals")) {
                                JsonObject r = t.getAsJsonObject().deepCopy();
                                r.addProperty("loc_cd", str(port, "loc_cd"));
                                r.addProperty("loc_en_nm", str(port, "loc_en_nm"));
                                rows.add(r);
                            }
                        }
                    }
                }
                rows.sort(Comparator.comparing(r -> str(r, "loc_en_nm")));
                break;
            case "SVVD_VOY/all":
                for (Voyage v : voyages) {
                    if (any(qs, q -> like(p(q, "vsl_nm"), v.vesselName()) && eq(p(q, "vsl_cd"), v.vsl))) {
                        JsonObject r = new JsonObject();
                        r.addProperty("vsl_cd", v.vsl);
                        r.addProperty("vsl_nm", v.vesselName());
                        r.addProperty("sch_voy_nr", v.voy);
                        r.addProperty("sch_dir_cd", v.dir);
                        r.addProperty("svc_cd", v.svc);
                        r.addProperty("curt_etd_dt", v.start().format(FMT));
                        rows.add(r);
                    }
                }
                break;
            case "SVVD_VSL/page":
                for (Voyage v : voyages) {
                    if (any(qs, q -> eq(p(q, "vsl_cd"), v.vsl) && eq(p(q, "voy_no"), v.voy) && eq(p(q, "svc_cd"), v.svc))) {
                        v.calls.forEach(c -> rows.add(c.row()));
                    }
                }
                break;
            case "SVVD_PORT/page": {
                List<Call> calls = new ArrayList<>();
                for (Voyage v : voyages) {
                    for (Call c : v.calls) {
                        if (!c.skip && any(qs, q -> like(p(q, "loc_nm"), c.portName()) && eq(p(q, "loc_cd"), c.port)
                                && (!"Y".equalsIgnoreCase(p(q, "only_ocean_ind")) || !"N".equals(str(services.get(v.svc), "ocean_ind")))
                                && within(c.eta, c.etd, p(q, "date_fm"), p(q, "date_to")))) {
                            calls.add(c);
                        }
                    }
                }
                calls.sort(Comparator.comparing(c -> c.eta));
                calls.forEach(c -> rows.add(c.row()));
                break;
            }
            case "SVVD_P2P2/page": {
                List<Call[]> legs = new ArrayList<>();
                for (Voyage v : voyages) {
                    for (int i = 0; i < v.calls.size(); i++) {
                        for (int j = i + 1; j < v.calls.size(); j++) {
                            Call a = v.calls.get(i), b = v.calls.get(j);
                            if (!a.skip && !b.skip && any(qs, q -> pointToPoint(q, a, b))) {
                                legs.add(new Call[]{a, b});
                            }
                        }
                    }
                }
                legs.sort(Comparator.comparing(l -> l[0].etd));
                legs.forEach(l -> rows.add(sailing(l[0], l[1])));
                break;
            }
            case "SVC_C2C/all":
                for (JsonObject s : services.values()) {
                    String svc = str(s, "svc_cd");
                    if (any(qs, q -> eq(p(q, "svc_cd"), svc) && voyages.stream().anyMatch(v -> v.svc.equals(svc)
                            && v.spans(p(q, "cnti_fm"), p(q, "cnti_to"))))) {
                        JsonObject r = new JsonObject();
                        r.addProperty("svc_cd", svc);
                        r.addProperty("svc_en_nm", str(s, "svc_en_nm"));
                        rows.add(r);
                    }
                }
                break;
            case "SVVD_C2C/page":
                for (Voyage v : voyages) {
                    if (any(qs, q -> eq(p(q, "svc_cd"), v.svc) && v.spans(p(q, "cnti_fm"), p(q, "cnti_to")))) {
                        JsonObject r = v.row();
                        r.addProperty("curt_etd_dt", v.start().format(FMT));
                        put(r, "remark", str(services.get(v.svc), "remark"));
                        rows.add(r);
                    }
                }
                break;
            case "CARGO_TRACKING/page":
            case "CARGO_TRACKING_SI/all":
            case "CARGO_TRACKING_ROUTING/all":
                for (JsonElement be : cargo) {
                    JsonObject bl = be.getAsJsonObject();
                    String blNr = str(bl, "bl_nr");
                    boolean legsAdded = false;
                    for (JsonElement ce : bl.getAsJsonArray("containers")) {
                        JsonObject cont = ce.getAsJsonObject();
                        if (!any(qs, q -> eq(p(q, "bl_nr"), blNr) && eq(p(q, "cont_nr"), str(cont, "cont_nr")))) {
                            continue;
                        }
                        if (table.startsWith("CARGO_TRACKING/")) {
                            rows.add(container(bl, cont));
                        } else if (table.startsWith("CARGO_TRACKING_SI") && !legsAdded) {
                            legsAdded = true;
                            bl.getAsJsonArray("legs").forEach(l -> rows.add(leg(blNr, l.getAsJsonObject())));
                        } else if (table.startsWith("CARGO_TRACKING_ROUTING")) {
                            cont.getAsJsonArray("events").forEach(e -> rows.add(event(blNr, str(cont, "cont_nr"), e.getAsJsonObject())));
                        }
                    }
                }
                break;
            default:
                return null;
        }
        return envelope(table.endsWith("/page"), req, rows);
    }

    private boolean pointToPoint(JsonObject q, Call a, Call b) {
        String fcilFm = p(q, "fcil_fm"), fcilTo = p(q, "fcil_to"), days = p(q, "trans_days");
        LocalDateTime t = "A".equalsIgnoreCase(p(q, "ad_ind")) ? b.eta : a.etd;
        return anyLike(p(q, "port_fm"), a.portName()) && anyLike(p(q, "port_to"), b.portName())
                && ("nvl".equals(fcilFm) || like(fcilFm, a.fclName())) && ("nvl".equals(fcilTo) || like(fcilTo, b.fclName()))
                && within(t, t, p(q, "date_fm"), p(q, "date_to"))
                && (days == null || !days.matches("\\d+(\\.\\d+)?") || transitDays(a, b) <= Double.parseDouble(days))
                && eq(p(q, "vsl_cd"), a.v.vsl) && eq(p(q, "svc_cd"), a.v.svc);
    }

    private JsonObject sailing(Call a, Call b) {
        JsonObject r = a.v.row();
        for (String side : new String[]{"fm", "to"}) {
            Call c = side.equals("fm") ? a : b;
            r.addProperty("port_" + side, c.port);
            r.addProperty("port_" + side + "_en_nm", c.portName());
            r.addProperty("port_" + side + "_seq", c.seq);
            r.addProperty("port_" + side + "_curt_eta", c.eta.format(FMT));
            r.addProperty("port_" + side + "_curt_etb", c.etb.format(FMT));
            r.addProperty("port_" + side + "_curt_etd", c.etd.format(FMT));
            r.addProperty("fcl_" + side, c.fcl);
            r.addProperty("fcl_" + side + "_en_nm", c.fclName());
        }
        r.addProperty("trans_days1", transitDays(a, b));
        Duration d = Duration.between(a.etd, b.eta);
        JsonObject i = new JsonObject();   // a PostgreSQL interval, as the service sends it
        i.addProperty("type", "interval");
        i.addProperty("years", 0);
        i.addProperty("months", 0);
        i.addProperty("days", d.toDays());
        i.addProperty("hours", d.toHoursPart());
        i.addProperty("minutes", d.toMinutesPart());
        i.addProperty("wholeSeconds", 0);
        i.addProperty("microSeconds", 0);
        i.addProperty("seconds", 0.0);
        i.addProperty("value", String.format("0 years 0 mons %d days %d hours %d mins 0.0 secs", d.toDays(), d.toHoursPart(), d.toMinutesPart()));
        r.add("trans_days2", i);
        return r;
    }

    private static double transitDays(Call a, Call b) {
        return Math.round(Duration.between(a.etd, b.eta).toMinutes() / 14.4) / 100.0;
    }

    /** A container of a BL, with its latest event that has happened. */
    private JsonObject container(JsonObject bl, JsonObject cont) {
        JsonObject r = cont.deepCopy();
        r.remove("events");
        r.addProperty("bl_nr", str(bl, "bl_nr"));
        r.addProperty("sys_bl_nr", str(bl, "bl_nr"));
        JsonArray legs = bl.getAsJsonArray("legs");
        String pol = str(legs.get(0).getAsJsonObject(), "pol"), pod = str(legs.get(legs.size() - 1).getAsJsonObject(), "pod");
        r.addProperty("pol_cd", pol);
        r.addProperty("pol_nm", str(ports.get(pol), "loc_en_nm"));
        r.addProperty("pod_cd", pod);
        r.addProperty("pod_nm", str(ports.get(pod), "loc_en_nm"));
        JsonObject latest = null;
        for (JsonElement e : cont.getAsJsonArray("events")) {
            if (!time(str(e.getAsJsonObject(), "at")).isAfter(LocalDateTime.now())) {
                latest = e.getAsJsonObject();
            }
        }
        if (latest != null) {
            r.addProperty("cont_mvt_evnt_st_dt", time(str(latest, "at")).format(FMT));
            r.addProperty("mvt_sts_nm", str(latest, "status"));
            r.addProperty("place", str(latest, "node") + ", " + str(ports.get(str(latest, "port")), "loc_en_nm"));
        }
        return r;
    }

    /** A sailing leg of a BL, dated from its voyage's calls. */
    private JsonObject leg(String blNr, JsonObject l) {
        Voyage v = voyage(str(l, "vsl_cd"), str(l, "sch_voy_nr"));
        Call pol = v.call(str(l, "pol")), pod = v.call(str(l, "pod"));
        JsonObject r = v.row();
        r.addProperty("bl_nr", blNr);
        r.addProperty("pol_cd", pol.port);
        r.addProperty("pol_en_nm", pol.portName());
        r.addProperty("pol_etd_dt", pol.etd.format(FMT));
        r.addProperty("pod_cd", pod.port);
        r.addProperty("pod_en_nm", pod.portName());
        r.addProperty("pod_eta_dt", pod.eta.format(FMT));
        return r;
    }

    /** A container event; one on board names the vessel voyage. */
    private JsonObject event(String blNr, String contNr, JsonObject e) {
        JsonObject r = new JsonObject();
        if (e.has("vsl_cd")) {
            Voyage v = voyage(str(e, "vsl_cd"), str(e, "sch_voy_nr"));
            r = v.row();
            r.addProperty("vessel_voyage", v.vesselName() + " " + v.voy + v.dir);
        }
        r.addProperty("bl_nr", blNr);
        r.addProperty("cont_nr", contNr);
        r.addProperty("status", str(e, "status"));
        r.addProperty("actv_nm", str(e, "status"));
        r.addProperty("loc_cd", str(e, "port"));
        r.addProperty("port_en_nm", str(ports.get(str(e, "port")), "loc_en_nm"));
        r.addProperty("nde_en_nm", str(e, "node"));
        r.addProperty("actl_dt", time(str(e, "at")).format(FMT));
        return r;
    }

    private Voyage voyage(String vsl, String voy) {
        return voyages.stream().filter(v -> v.vsl.equals(vsl) && v.voy.equals(voy)).findFirst()
                .orElseThrow(() -> new IllegalStateException("data: no voyage " + vsl + " " + voy));
    }

    /** The dw-api envelope around the rows (one page of them for a "/page" table). */
    private JsonObject envelope(boolean paged, JsonObject req, List<JsonObject> rows) {
        JsonObject data = new JsonObject();
        List<JsonObject> shown = rows;
        if (paged) {
            int total = rows.size();
            int size = req.has("pageSize") && !req.get("pageSize").isJsonNull() && req.get("pageSize").getAsInt() > 0
                    ? req.get("pageSize").getAsInt() : Math.max(total, 1);
            int no = req.has("pageNo") && !req.get("pageNo").isJsonNull() ? Math.max(req.get("pageNo").getAsInt(), 1) : 1;
            int from = (int) Math.min((long) (no - 1) * size, total);
            shown = rows.subList(from, Math.min(from + size, total));
            data.addProperty("pageNo", no);
            data.addProperty("pageSize", size);
            data.addProperty("total", total);
            data.addProperty("totalPage", Math.max(1, (total + size - 1) / size));
        }
        data.addProperty("lastDataUploadTime", startedAt);
        Set<String> names = new LinkedHashSet<>();
        shown.forEach(r -> names.addAll(r.keySet()));
        JsonArray columns = new JsonArray();
        for (String n : names) {
            JsonObject c = new JsonObject();
            c.addProperty("columnName", n);
            c.addProperty("columnLabel", n);
            columns.add(c);
        }
        data.add("columns", columns);
        JsonArray content = new JsonArray();
        shown.forEach(content::add);
        data.add("content", content);
        JsonObject out = new JsonObject();
        out.addProperty("code", "200");
        out.add("data", data);
        out.addProperty("status", 200);
        out.addProperty("detailMessage", "");
        out.addProperty("success", true);
        out.addProperty("message", "success");
        return out;
    }

    // ---------------------------------------------------------------- schedule data

    /** One voyage of a vessel: its port calls in order. */
    private class Voyage {
        final JsonObject d;
        final String vsl, voy, dir, svc;
        final List<Call> calls = new ArrayList<>();

        Voyage(JsonObject d) {
            this.d = d;
            vsl = str(d, "vsl_cd");
            voy = str(d, "sch_voy_nr");
            dir = str(d, "sch_dir_cd");
            svc = str(d, "svc_cd");
            for (JsonElement e : d.getAsJsonArray("calls")) {
                calls.add(new Call(this, calls.size() + 1, e.getAsJsonObject()));
            }
        }

        /** The departure from the first port called. */
        LocalDateTime start() {
            return calls.stream().filter(c -> !c.skip).findFirst().orElse(calls.get(0)).etd;
        }

        String vesselName() {
            return str(vessels.get(vsl), "vsl_en_nm");
        }

        Call call(String port) {
            return calls.stream().filter(c -> c.port.equals(port)).findFirst()
                    .orElseThrow(() -> new IllegalStateException("data: " + vsl + " " + voy + " does not call " + port));
        }

        /** Calls a port of continent fm and, later, one of continent to (absent = any). */
        boolean spans(String fm, String to) {
            for (int i = 0; i < calls.size(); i++) {
                for (int j = i + 1; j < calls.size(); j++) {
                    if (!calls.get(i).skip && !calls.get(j).skip && eq(fm, calls.get(i).continent()) && eq(to, calls.get(j).continent())) {
                        return true;
                    }
                }
            }
            return false;
        }

        JsonObject row() {
            JsonObject r = new JsonObject();
            r.addProperty("vsl_cd", vsl);
            r.addProperty("vsl_en_nm", vesselName());
            r.addProperty("sch_voy_nr", voy);
            r.addProperty("sch_dir_cd", dir);
            r.addProperty("svc_cd", svc);
            r.addProperty("vvd", vsl + voy + dir);
            put(r, "consortium_voyage", str(d, "consortium_voyage"));
            return r;
        }
    }

    /** One port call; "skip" marks a call the voyage leaves out (answered with status "S"). */
    private class Call {
        final Voyage v;
        final int seq;
        final String port, fcl;
        final LocalDateTime eta, etb, etd;
        final boolean skip;

        Call(Voyage v, int seq, JsonObject d) {
            this.v = v;
            this.seq = seq;
            port = str(d, "port");
            fcl = str(d, "fcl");
            eta = time(str(d, "eta"));
            etb = time(str(d, "etb"));
            etd = time(str(d, "etd"));
            skip = d.has("skip") && d.get("skip").getAsBoolean();
        }

        String portName() {
            return str(ports.get(port), "loc_en_nm");
        }

        String fclName() {
            return str(terminals.get(fcl), "fcl_en_nm");
        }

        String continent() {
            return str(ports.get(port), "cnti_cd");
        }

        JsonObject row() {
            JsonObject r = v.row();
            r.addProperty("port_sch_seq", seq);
            r.addProperty("port_cd", port);
            r.addProperty("port_en_nm", portName());
            r.addProperty("fcl_cd", fcl);
            r.addProperty("fcl_en_nm", fclName());
            r.addProperty("curt_eta_dt", eta.format(FMT));
            r.addProperty("curt_etb_dt", etb.format(FMT));
            r.addProperty("curt_etd_dt", etd.format(FMT));
            if (skip) {
                r.addProperty("sch_chng_sts_cd", "S");
            }
            return r;
        }
    }

    // ---------------------------------------------------------------- helpers

    private JsonElement read(String name) throws IOException {
        return JsonParser.parseString(Files.readString(dir.resolve(name), UTF_8));
    }

    /** "D HH:mm": D days after (before, if negative) the start day, at HH:mm. */
    private LocalDateTime time(String offset) {
        String[] p = offset.trim().split("\\s+");
        return day0.plusDays(Long.parseLong(p[0])).atTime(p.length > 1 ? LocalTime.parse(p[1]) : LocalTime.MIDNIGHT);
    }

    private void resolve(JsonObject o, String key) {
        if (o.has(key)) {
            o.addProperty(key, time(o.get(key).getAsString()).format(FMT));
        }
    }

    /** A request date, "yyyy-MM-dd" or "yyyy/M/d"; null when absent or not a date. */
    private static LocalDate day(String s) {
        if (s == null) {
            return null;
        }
        String[] p = s.trim().split("[-/ ]");
        try {
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Whether the span a..b meets the whole days from..to (an absent end is open). */
    private static boolean within(LocalDateTime a, LocalDateTime b, String from, String to) {
        LocalDate f = day(from), t = day(to);
        return (f == null || !b.isBefore(f.atStartOfDay())) && (t == null || a.isBefore(t.plusDays(1).atStartOfDay()));
    }

    private static boolean any(List<JsonObject> qs, Predicate<JsonObject> test) {
        return qs.stream().anyMatch(test);
    }

    /** A request parameter; null when absent, null or empty. */
    private static String p(JsonObject q, String key) {
        String s = str(q, key);
        return blank(s) ? null : s.trim();
    }

    /** SQL LIKE, ignoring case: % is any run of characters, _ one character. No pattern: all. */
    private static boolean like(String pattern, String value) {
        if (pattern == null) {
            return true;
        }
        if (value == null) {
            return false;
        }
        StringBuilder re = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            re.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
        }
        return Pattern.compile(re.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(value).matches();
    }

    /** LIKE against a ";"-separated list of patterns ("A;B"): any one matches. */
    private static boolean anyLike(String patterns, String value) {
        if (patterns == null) {
            return true;
        }
        for (String s : patterns.split(";")) {
            if (!s.isBlank() && like(s.trim(), value)) {
                return true;
            }
        }
        return false;
    }

    private static boolean eq(String want, String value) {
        return want == null || want.equalsIgnoreCase(value);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static void put(JsonObject o, String key, String value) {
        if (value != null) {
            o.addProperty(key, value);
        }
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    private static int num(String s, int otherwise) {
        try {
            int n = Integer.parseInt(s.trim());
            return n > 0 ? n : otherwise;
        } catch (RuntimeException e) {
            return otherwise;
        }
    }
}
