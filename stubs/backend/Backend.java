/*
 * start registers each area's operations through on(), then opens the loopback server and sets
 * service.url. serve takes the method name from the path after ".asmx/" or from the first element
 * inside the SOAP Body, cuts out the MRREQ element, and runs the matching Op under the state lock,
 * which reset also holds. The Op's object goes back as MRRESP JSON in a SOAP 1.2 envelope with
 * status 200. An unknown method or a thrown exception gives State.fail with code "1", and a method
 * in emptyReplies gets an empty body.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's server (the mRechargeWSA web services): a JDK HTTP server on a free
 * loopback port that answers SOAP 1.2 posts to service.asmx (any case) and OtherService.asmx and
 * form posts to service.asmx/Method, from the in-memory {@link State}. Used by the tests and the
 * start command.
 */
public class Backend {
    public interface Op {
        /** Returns the MRRESP object. */
        JSONObject handle(Req req) throws Exception;
    }

    public final State state = new State();
    private final Map<String, Op> ops = new HashMap<>();
    /** Methods (lower case) answered with an empty body, for tests of the app's empty-reply paths; reset clears it. */
    public final Set<String> emptyReplies = new HashSet<>();
    private HttpServer server;

    public static Backend start() {
        Backend b = new Backend();
        SessionOps.register(b);
        RechargeOps.register(b);
        DistributorOps.register(b);
        MoneyTransferOps.register(b);
        SmsProfileOps.register(b);
        try {
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        b.server.createContext("/", b::serve);
        b.server.start();
        System.setProperty("service.url", b.url());
        return b;
    }

    /** Puts the stand-in back to its seed: members, services and each area's data. */
    public void reset() {
        synchronized (state) {
            state.reset();
            emptyReplies.clear();
            SessionOps.reset();
            RechargeOps.reset();
            DistributorOps.reset();
            MoneyTransferOps.reset();
            SmsProfileOps.reset();
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/mRechargeWSA/";
    }

    public void stop() {
        server.stop(0);
    }

    public void on(String method, Op op) {
        ops.put(method.toLowerCase(), op);
    }

    private static final Pattern BODY = Pattern.compile("<(?:\\w+:)?Body[^>]*>\\s*<(?:\\w+:)?(\\w+)", Pattern.DOTALL);

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = read(ex.getRequestBody());
        Req req = new Req();
        String method;
        int asmx = path.toLowerCase().indexOf(".asmx/");
        if (asmx >= 0) {
            // form post: service.asmx/<Method>, field sRequest (or requestData)
            method = path.substring(asmx + 6);
            Map<String, String> form = new HashMap<>();
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            String text = form.containsKey("sRequest") ? form.get("sRequest") : form.getOrDefault("requestData", "");
            req.raw = mrreq(text);
        } else {
            Matcher m = BODY.matcher(body);
            method = m.find() ? m.group(1) : "";
            String inner = body.contains("<MRREQ") ? body : Req.unescape(body);
            req.raw = mrreq(inner);
        }
        req.method = method;
        JSONObject resp;
        Op op = ops.get(method.toLowerCase());
        try {
            if (op == null) {
                System.err.println("backend: no operation " + method + " for " + path);
                resp = State.fail("1", "Unknown method " + method);
            } else {
                synchronized (state) {
                    resp = op.handle(req);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            resp = State.fail("1", "Server error " + e);
        }
        String json = State.obj("MRRESP", resp).toString();
        String reply = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\"><soap:Body><"
                + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>" + json + "</" + method + "Result></"
                + method + "Response></soap:Body></soap:Envelope>";
        if (emptyReplies.contains(method.toLowerCase())) reply = "";
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/soap+xml; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String mrreq(String text) {
        int s = text.indexOf("<MRREQ");
        int e = text.lastIndexOf("</MRREQ>");
        return s >= 0 && e > s ? text.substring(s, e + 8) : text;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        return buf.toString(StandardCharsets.UTF_8);
    }
}
