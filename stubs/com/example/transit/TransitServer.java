// Stand-in for the app's servers: computes every answer from its input and the small files in stubs/data.
package com.example.transit;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;

import static java.nio.charset.StandardCharsets.UTF_8;

/** One local HTTP server answering every endpoint on every port. */
public class TransitServer {
    static final String HOST = "api.transit.example";
    static final int[] PORTS = {18015, 18999, 18515, 80};
    static final double RADIUS = 3000;                // metres: "near"
    static final long CODE_TTL_MS = 5 * 60_000;       // SMS code lifetime
    static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.systemDefault());

    record Place(String name, double lat, double lon) {}
    record Taxi(String plate, String driver, String phone, String type, double lat, double lon) {}
    record Code(String code, long expires) {}
    record Reply(int status, String type, byte[] body) {}

    static final class Order {
        final String id, phone, type, from, direction;
        final double lat, lon;
        final long created = System.currentTimeMillis();
        int status, polls, countDown;
        boolean confirmed;
        Taxi taxi;

        Order(String id, String phone, double lat, double lon, String type, String from, String direction) {
            this.id = id; this.phone = phone; this.lat = lat; this.lon = lon;
            this.type = type; this.from = from; this.direction = direction;
        }
    }

    private final File dataDir;
    private final PrintStream console;
    private final List<Place> places = new ArrayList<>();
    private final List<String[]> streets, ads;
    private final List<Taxi> taxis = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Code> codes = new ConcurrentHashMap<>();       // phone -> pending code
    private final Set<String> loggedIn = ConcurrentHashMap.newKeySet();
    private final List<Place> userPlaces = new CopyOnWriteArrayList<>();
    private final List<String[]> reports = new CopyOnWriteArrayList<>();     // type, contact, content
    private final Map<String, Order> orders = new LinkedHashMap<>();        // guarded by itself
    private final Map<String, String> busy = new HashMap<>();               // plate -> order id, guarded by orders
    private int nextId = 1001;                                              // guarded by orders
    private final List<HttpServer> servers = new ArrayList<>();
    private ExecutorService pool;

    public TransitServer(File dataDir, PrintStream console) {
        this.dataDir = dataDir;
        this.console = console;
        for (String[] p : load("places.txt", 3)) places.add(new Place(p[0], num(p[1]), num(p[2])));
        for (String[] p : load("taxis.txt", 6))
            taxis.add(new Taxi(p[0].trim(), p[1].trim(), p[2].trim(), p[3].trim(), num(p[4]), num(p[5])));
        streets = load("streets.txt", 5);
        ads = load("ads.txt", 5);
    }

    public void start() throws IOException {
        synchronized (servers) {
            InetAddress addr = InetAddress.getByName(HOST);
            pool = Executors.newFixedThreadPool(8);
            try {
                for (int port : PORTS) {
                    HttpServer s = HttpServer.create(new InetSocketAddress(addr, port), 0);
                    s.createContext("/", this::handle);
                    s.setExecutor(pool);
                    s.start();
                    servers.add(s);
                }
            } catch (IOException e) {
                stop();
                throw e;
            }
        }
    }

    public void stop() {
        synchronized (servers) {
            for (HttpServer s : servers) s.stop(0);
            servers.clear();
            if (pool != null) pool.shutdownNow();
            pool = null;
        }
    }

    public static void main(String[] args) throws IOException {
        File dir = new File(args.length > 0 ? args[0] : "stubs/data");
        PrintStream out = new PrintStream(System.out, true, UTF_8);   // UTF-8 whatever the locale
        TransitServer server = new TransitServer(dir, out);
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        out.println("TransitServer on " + HOST + " ports " + Arrays.toString(PORTS) + ", data " + dir);
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            r = route(ex);
        } catch (IllegalArgumentException e) {          // missing or malformed parameter
            r = new Reply(400, null, new byte[0]);
        } catch (Exception e) {
            r = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF_8));
        }
        try (ex) {
            if (r.type != null) ex.getResponseHeaders().set("Content-Type", r.type);
            boolean none = r.body.length == 0 || ex.getRequestMethod().equals("HEAD");
            ex.sendResponseHeaders(r.status, none ? -1 : r.body.length);
            if (!none) ex.getResponseBody().write(r.body);
        }
    }

    private Reply route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
        if (path.startsWith("/ad/") || path.startsWith("/page/") || path.startsWith("/about/")) return file(path);
        if (path.equals("/geocoder/v2/") || path.equals("/geocoder/v2")) return geocode(q);
        return switch (path.substring(1)) {
            case "fjSendUserVerificationCode" -> sendCode(q);
            case "fjUserLogin" -> login(q);
            case "fjCheckUserInfo" -> result(q.get("customerTel") != null && loggedIn.contains(q.get("customerTel")) ? 0 : 99);
            case "getNearbyPOIList" -> nearbyPois(q);
            case "submitUserGeneratedPOI" -> submitPoi(q);
            case "fjGetNearbyAvailableTaxiInfo" -> nearbyTaxis(q);
            case "fjSubmitNewTaxiOrder" -> submitOrder(q);
            case "fjGetTaxiOrderStatus" -> orderStatus(q);
            case "fjCancelTaxiOrder" -> endOrder(q, -1);
            case "fjConfirmTaxiOrder" -> endOrder(q, 1);
            case "fjConfirmTaxiOrderOutTime" -> endOrder(q, -2);
            case "fjGetTaxiOrdersHistory" -> history(q);
            case "fjGetTaxiInfo" -> taxiInfo(findTaxi(q.get("taxiCard")));
            case "fjGetOrderTaxi" -> orderTaxi(q);
            case "fjSubmitReport" -> {
                if (!ex.getRequestMethod().equals("POST")) yield status(405);
                q.putAll(parse(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
                yield report(q);
            }
            case "getAdInfo" -> adInfo(q);
            default -> status(404);
        };
    }

    // ---- users ----

    private Reply sendCode(Map<String, String> q) {
        String tel = q.get("customerTel");
        if (!phoneOk(tel)) return result(99);
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(tel, new Code(code, System.currentTimeMillis() + CODE_TTL_MS));
        console.println("SMS to " + tel + ": 您的验证码是 " + code);
        console.flush();
        return result(0);
    }

    private Reply login(Map<String, String> q) {
        String tel = q.get("customerTel");
        if (!phoneOk(tel)) return result(99);
        Code c = codes.get(tel);
        if (c == null) return result(2);
        if (c.expires < System.currentTimeMillis()) {
            codes.remove(tel, c);
            return result(2);
        }
        if (!c.code.equals(trim(q.get("code")))) return result(3);
        if (!codes.remove(tel, c)) return result(2);    // used up by a concurrent login
        loggedIn.add(tel);
        return result(0);
    }

    // ---- places ----

    private Reply nearbyPois(Map<String, String> q) {
        double lat = e6(q, "latitude"), lon = e6(q, "longitude");
        StringBuilder sb = new StringBuilder();
        List<Place> all = new ArrayList<>(places);
        all.addAll(userPlaces);
        for (Place p : all) {
            if (dist(lat, lon, p.lat, p.lon) > RADIUS) continue;
            sb.append("<POI>").append(el("Position", p.name)).append("<Type>1</Type>")
              .append(el("Latitude", Math.round(p.lat * 1e6))).append(el("Longitude", Math.round(p.lon * 1e6)))
              .append("</POI>");
        }
        return xml(wrap("POIList", sb));
    }

    private Reply submitPoi(Map<String, String> q) {
        String content = trim(q.get("content"));
        if (content.isEmpty()) return status(400);
        userPlaces.add(new Place(content, e6(q, "latitude"), e6(q, "longitude")));
        return result(0);
    }

    // ---- taxis and orders ----

    private Reply nearbyTaxis(Map<String, String> q) {
        double lat = num(q.get("latitude")), lon = num(q.get("longitude"));
        StringBuilder sb = new StringBuilder();
        synchronized (orders) {
            for (Taxi t : taxis) {
                if (busy.containsKey(t.plate) || dist(lat, lon, t.lat, t.lon) > RADIUS) continue;
                sb.append("<Taxi>").append(el("TaxiCard", t.plate)).append(el("TaxiLon", t.lon))
                  .append(el("TaxiLat", t.lat)).append(el("TaxiType", t.type)).append("</Taxi>");
            }
        }
        return xml(wrap("Taxis", sb));
    }

    private Reply submitOrder(Map<String, String> q) {
        String tel = q.get("customerTel"), from = q.get("addressFrom");
        if (!phoneOk(tel) || trim(from).isEmpty()) return result(99);
        double lat = num(q.get("latitude")), lon = num(q.get("longitude"));
        synchronized (orders) {
            Order o = new Order(String.valueOf(nextId++), tel, lat, lon, q.get("type"), from, q.get("direction"));
            orders.put(o.id, o);
            return xml("<Order>" + el("ID", o.id) + "</Order>");
        }
    }

    private Reply orderStatus(Map<String, String> q) {
        synchronized (orders) {
            Order o = orders.get(trim(q.get("orderID")));
            if (o == null) return status(404);
            if (++o.polls >= 3 && o.status == 0) {
                Taxi best = null;
                for (Taxi t : taxis)
                    if (!busy.containsKey(t.plate) && dist(o.lat, o.lon, t.lat, t.lon) <= RADIUS
                            && (best == null || dist(o.lat, o.lon, t.lat, t.lon) < dist(o.lat, o.lon, best.lat, best.lon)))
                        best = t;
                if (best != null) {
                    o.taxi = best;
                    o.status = 1;
                    o.countDown = (int) Math.max(60, dist(o.lat, o.lon, best.lat, best.lon) / 8);
                    busy.put(best.plate, o.id);
                }
            }
            StringBuilder sb = new StringBuilder("<Order>").append(el("ID", o.id)).append(el("Status", o.status));
            if (o.taxi != null)
                sb.append(el("TaxiCard", o.taxi.plate)).append(el("TaxiPhone", o.taxi.phone))
                  .append(el("TaxiDriver", o.taxi.driver)).append(el("Type", o.taxi.type))
                  .append(el("CountDown", o.countDown));
            return xml(sb.append("</Order>").toString());
        }
    }

    /** newStatus -1 cancel, -2 given up (both free the taxi), 1 confirm (status unchanged). */
    private Reply endOrder(Map<String, String> q, int newStatus) {
        synchronized (orders) {
            Order o = orders.get(trim(q.get("orderID")));
            if (o == null) return status(404);
            if (newStatus == 1) {
                o.confirmed = true;
            } else {
                o.status = newStatus;
                if (o.taxi != null) busy.remove(o.taxi.plate, o.id);
            }
            return result(0);
        }
    }

    private Reply history(Map<String, String> q) {
        String tel = q.get("customerTel");
        int skip = Math.max(0, intOr(q.get("lessThan"), 0)), max = Math.max(0, intOr(q.get("number"), Integer.MAX_VALUE));
        StringBuilder sb = new StringBuilder();
        synchronized (orders) {
            List<Order> mine = new ArrayList<>();
            for (Order o : orders.values()) if (o.phone.equals(tel)) mine.add(0, o);   // newest first
            for (Order o : mine.subList(Math.min(skip, mine.size()), mine.size())) {
                if (max-- <= 0) break;
                sb.append("<Orders>").append(el("ID", o.id)).append(el("Position", o.from))
                  .append(el("Status", o.status)).append(el("Lat", o.lat)).append(el("Lon", o.lon))
                  .append(el("Time", TIME.format(Instant.ofEpochMilli(o.created))));
                if (o.taxi != null) sb.append(el("TaxiPhone", o.taxi.phone)).append(el("TaxiCard", o.taxi.plate));
                sb.append(el("TaxiType", o.taxi == null ? "0" : o.taxi.type)).append("</Orders>");
            }
        }
        return xml(wrap("History", sb));
    }

    private Taxi findTaxi(String plate) {
        for (Taxi t : taxis) if (t.plate.equals(trim(plate))) return t;
        return null;
    }

    private Reply orderTaxi(Map<String, String> q) {
        synchronized (orders) {
            Order o = orders.get(trim(q.get("orderID")));
            return taxiInfo(o == null ? null : o.taxi);
        }
    }

    private static Reply taxiInfo(Taxi t) {
        if (t == null) return status(200);
        return xml("<TaxiInfo>" + el("TaxiCard", t.plate) + el("Longitude", t.lon) + el("Latitude", t.lat) + "</TaxiInfo>");
    }

    // ---- reports, ads, files, geocoder ----

    private Reply report(Map<String, String> q) {
        if (trim(q.get("content")).isEmpty())
            return new Reply(400, "text/plain; charset=utf-8", "content required".getBytes(UTF_8));
        reports.add(new String[] {q.get("type"), q.get("contact"), q.get("content")});
        return result(0);
    }

    private Reply adInfo(Map<String, String> q) {
        StringBuilder sb = new StringBuilder();
        for (String[] a : ads) {
            if (!a[0].trim().equals(trim(q.get("id")))) continue;
            sb.append("<Ad>").append(el("AdID", a[0].trim())).append(el("Banner", a[4].trim()))
              .append(el("Detail", a[3].trim())).append(el("JumpType", a[1].trim()))
              .append(el("DetailType", a[2].trim())).append("</Ad>");
        }
        if (sb.length() == 0) return status(200);
        return xml("<AdInfo><RefreshInterval>3</RefreshInterval><RefreshType>Fade</RefreshType>"
                + "<DisplayType>loop</DisplayType><Ads>" + sb + "</Ads></AdInfo>");
    }

    private Reply file(String path) throws IOException {
        File root = dataDir.getCanonicalFile();
        File folder = new File(root, path.substring(1, path.indexOf('/', 1))).getCanonicalFile();
        File f = new File(root, path.substring(1)).getCanonicalFile();
        if (!f.toPath().startsWith(folder.toPath()) || !f.isFile()) return status(404);
        String name = f.getName().toLowerCase(Locale.ROOT), ext = name.substring(name.lastIndexOf('.') + 1);
        String type = switch (ext) {
            case "png" -> "image/png";
            case "jpg", "jpeg" -> "image/jpeg";
            case "gif" -> "image/gif";
            case "html", "htm" -> "text/html; charset=utf-8";
            case "css" -> "text/css; charset=utf-8";
            case "js" -> "text/javascript; charset=utf-8";
            case "txt" -> "text/plain; charset=utf-8";
            default -> "application/octet-stream";
        };
        return new Reply(200, type, Files.readAllBytes(f.toPath()));
    }

    private Reply geocode(Map<String, String> q) {
        String cb = q.getOrDefault("callback", "");
        if (!cb.matches("[A-Za-z_$][\\w$.]*")) cb = "renderReverse";
        String json = "{\"status\":1}";
        String[] loc = q.getOrDefault("location", "").split(",");
        try {
            double lat = num(loc[0]), lon = num(loc[1]);
            String[] best = null;
            for (String[] s : streets)
                if (best == null || dist(lat, lon, num(s[3]), num(s[4])) < dist(lat, lon, num(best[3]), num(best[4])))
                    best = s;
            if (best != null) {
                String d = best[0].trim(), st = best[1].trim(), no = best[2].trim();
                json = "{\"status\":0,\"result\":{\"formatted_address\":\"" + js("广东省佛山市" + d + st + no)
                        + "\",\"addressComponent\":{\"city\":\"佛山市\",\"district\":\"" + js(d)
                        + "\",\"province\":\"广东省\",\"street\":\"" + js(st)
                        + "\",\"street_number\":\"" + js(no) + "\"}}}";
            }
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            // bad location: keep status 1
        }
        return new Reply(200, "text/javascript; charset=utf-8", (cb + "&&" + cb + "(" + json + ")").getBytes(UTF_8));
    }

    // ---- helpers ----

    private List<String[]> load(String name, int fields) {
        List<String[]> out = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(new File(dataDir, name).toPath(), UTF_8)) {
                if (line.isBlank() || line.strip().startsWith("#")) continue;
                String[] p = line.split("\\|", -1);
                if (p.length < fields) throw new IOException(name + ": expected " + fields + " fields: " + line);
                out.add(p);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out;
    }

    static Map<String, String> parse(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null) return m;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            m.putIfAbsent(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return m;
    }

    /** Parses a finite number; throws IllegalArgumentException (answered with 400) otherwise. */
    static double num(String s) {
        if (s == null) throw new IllegalArgumentException("missing number");
        double d = Double.parseDouble(s.trim());
        if (!Double.isFinite(d)) throw new IllegalArgumentException("bad number " + s);
        return d;
    }

    static double e6(Map<String, String> q, String key) { return num(q.get(key)) / 1e6; }

    static int intOr(String s, int dflt) { return trim(s).isEmpty() ? dflt : Integer.parseInt(s.trim()); }

    static String trim(String s) { return s == null ? "" : s.trim(); }

    static boolean phoneOk(String tel) { return tel != null && tel.matches("[0-9]{11}"); }

    /** Haversine distance in metres. */
    static double dist(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    static String el(String tag, Object value) { return "<" + tag + ">" + esc(String.valueOf(value)) + "</" + tag + ">"; }

    static String wrap(String tag, CharSequence inner) {
        return inner.length() == 0 ? "<" + tag + "/>" : "<" + tag + ">" + inner + "</" + tag + ">";
    }

    static String esc(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
                case '&' -> sb.append("&amp;");
                case '<' -> sb.append("&lt;");
                case '>' -> sb.append("&gt;");
                case '"' -> sb.append("&quot;");
                case '\'' -> sb.append("&apos;");
                default -> { if (c >= 0x20 || c == '\t' || c == '\n' || c == '\r') sb.append(c); }   // drop other controls
            }
        }
        return sb.toString();
    }

    static String js(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.toString();
    }

    static Reply xml(String body) {
        return new Reply(200, "text/xml; charset=utf-8",
                ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + body).getBytes(UTF_8));
    }

    static Reply result(int code) { return xml("<Result>" + el("ErrorCode", code) + "</Result>"); }

    static Reply status(int code) { return new Reply(code, null, new byte[0]); }
}
