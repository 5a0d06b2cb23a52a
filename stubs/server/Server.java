// Server stand-in (see README): the app's backend can't be had, so this small server answers its
// calls from a store loaded from data.json. It is the HTTP proxy that the app's JVM is pointed at:
// plain requests come with their full URL, https ones through CONNECT and TLS on the certificate
// that build/server.sh makes. Requests are routed by path; the host is ignored.
// Usage: java -cp target/server-classes Server <data.json> <keystore>; prints "PORT <n>".
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Server {

    interface Handler {
        Object handle(Request r);
    }

    static final int PAGE = 10;
    static final Map<String, Handler> ROUTES = new LinkedHashMap<>();
    static Store store;
    private static SSLContext tls;

    public static void main(String[] args) throws Exception {
        store = new Store(args[0]);
        Account.register();
        Portal.register();
        Office.register();
        Market.register();

        Crowd.register();

        Manpower.register();

        Approvals.register();

        Mall.register();

        Learning.register();

        Home.register();
        Tabs.register();
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(args[1])) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.out.println("PORT " + server.getLocalPort());
        System.out.flush();
        ExecutorService pool = Executors.newCachedThreadPool();
        while (true) {
            final Socket s = server.accept();
            pool.execute(() -> serve(s));
        }
    }

    private static void serve(Socket s) {
        try (Socket socket = s) {
            InputStream in = socket.getInputStream();
            String line = readLine(in);
            if (line == null) return;
            Map<String, String> headers = readHeaders(in);
            if (line.startsWith("CONNECT ")) {
                String host = line.split(" ")[1].split(":")[0];
                OutputStream out = socket.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(socket, host, socket.getPort(), true);
                ssl.setUseClientMode(false);
                InputStream sin = ssl.getInputStream();
                String inner = readLine(sin);
                if (inner != null) answer(inner, readHeaders(sin), sin, ssl.getOutputStream());
                ssl.close();
            } else {
                answer(line, headers, in, socket.getOutputStream());
            }
        } catch (Exception e) {
            System.err.println("server: " + e);
        }
    }

    private static void answer(String line, Map<String, String> headers, InputStream in, OutputStream out) throws IOException {
        String[] parts = line.split(" ");
        String target = parts[1];
        int scheme = target.indexOf("://");
        if (scheme >= 0) {
            int slash = target.indexOf('/', scheme + 3);
            target = slash < 0 ? "/" : target.substring(slash);
        }
        byte[] body = new byte[0];
        String length = headers.get("content-length");
        if (length != null) {
            body = new byte[Integer.parseInt(length.trim())];
            int read = 0;
            while (read < body.length) {
                int n = in.read(body, read, body.length - read);
                if (n < 0) break;
                read += n;
            }
        }
        Request r = new Request(parts[0], target, headers, new String(body, StandardCharsets.UTF_8));
        int status = 200;
        Object reply;
        Handler h = route(r);
        if (h == null) {
            status = 404;
            reply = map("errcode", 1, "code", 1, "msg", "no such path", "message", "no such path " + r.path);
        } else {
            try {
                reply = h.handle(r);
            } catch (RuntimeException e) {
                status = 500;
                reply = map("errcode", 1, "code", 1, "msg", e.toString(), "message", e.toString());
            }
        }
        byte[] text = Json.write(reply).getBytes(StandardCharsets.UTF_8);
        System.out.println(r.method + " " + r.path + " " + status);
        out.write(("HTTP/1.1 " + status + " OK\r\nContent-Type: application/json;charset=UTF-8\r\nContent-Length: "
                + text.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(text);
        out.flush();
    }

    /** exact paths, or paths ending in "/*" that take the rest as an id */
    private static Handler route(Request r) {
        Handler h = ROUTES.get(r.path);
        if (h != null) return h;
        for (Map.Entry<String, Handler> e : ROUTES.entrySet()) {
            String k = e.getKey();
            if (k.endsWith("/*") && r.path.startsWith(k.substring(0, k.length() - 1))) {
                r.rest = r.path.substring(k.length() - 1);
                return e.getValue();
            }
        }
        return null;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') {
            if (c != '\r') b.write(c);
        }
        if (c < 0 && b.size() == 0) return null;
        return b.toString("UTF-8");
    }

    private static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> h = new LinkedHashMap<>();
        String l;
        while ((l = readLine(in)) != null && !l.isEmpty()) {
            int colon = l.indexOf(':');
            if (colon > 0) h.put(l.substring(0, colon).trim().toLowerCase(), l.substring(colon + 1).trim());
        }
        return h;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** the older portal's envelope */
    static Map<String, Object> portal(int errcode, String msg, Object data) {
        return map("errcode", errcode, "msg", msg, "data", data);
    }

    /** a portal list page from offset last_count: errcode 6 when there is nothing, 5 past the end */
    static Map<String, Object> portalPage(Request r, List<Map<String, Object>> rows) {
        int offset = r.intParam("last_count", 0);
        if (rows.isEmpty()) return portal(6, "暂无数据", new ArrayList<>());
        List<Map<String, Object>> page = Store.page(rows, offset, PAGE);
        if (page.isEmpty()) return portal(5, "没有更多了", new ArrayList<>());
        return portal(0, "ok", page);
    }

    /** an office list page: pageNum from 0, pageSize rows, as {content, totalElements, ...} */
    static Map<String, Object> officePage(Request r, List<Map<String, Object>> rows) {
        int num = r.intParam("pageNum", 0);
        int size = r.intParam("pageSize", PAGE);
        List<Map<String, Object>> page = Store.page(rows, num * size, size);
        int pages = (rows.size() + size - 1) / size;
        return office(0, "success", map("content", page, "totalElements", rows.size(), "totalPages", pages,
                "size", size, "number", num, "numberOfElements", page.size(), "first", num == 0,
                "last", num >= pages - 1, "empty", page.isEmpty()));
    }

    /** the office part's envelope: code 0 is success, 1 an error */
    static Map<String, Object> office(int code, String message, Object data) {
        return map("code", code, "message", message, "data", data);
    }

    static final class Request {
        final String method;
        final String path;
        final Map<String, String> headers;
        final String body;
        final Map<String, String> params = new LinkedHashMap<>();
        Map<String, Object> json;
        String rest;

        @SuppressWarnings("unchecked")
        Request(String method, String target, Map<String, String> headers, String body) {
            this.method = method;
            this.headers = headers;
            this.body = body;
            int q = target.indexOf('?');
            String p = q < 0 ? target : target.substring(0, q);
            this.path = p.replaceAll("/+", "/").replaceAll("(.)/$", "$1");
            if (q >= 0) form(target.substring(q + 1));
            String type = headers.getOrDefault("content-type", "");
            if (type.contains("json") && !body.isEmpty()) {
                Object o = Json.parse(body);
                if (o instanceof Map) {
                    json = (Map<String, Object>) o;
                    for (Map.Entry<String, Object> e : json.entrySet()) {
                        if (e.getValue() != null && !(e.getValue() instanceof Map) && !(e.getValue() instanceof java.util.List)) {
                            params.put(e.getKey(), String.valueOf(e.getValue()));
                        }
                    }
                }
            } else if (!body.isEmpty() && !type.contains("multipart")) {
                form(body);
            }
        }

        private void form(String text) {
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                try {
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    params.put(k, v);
                } catch (IOException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }

        String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String header(String name) {
            return headers.getOrDefault(name.toLowerCase(), "");
        }

        /** the signed-in user that the request's token names, or null */
        Map<String, Object> user() {
            return store.userByToken(header("token"));
        }
    }
}
