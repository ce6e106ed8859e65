/*
 * A stand-in for Firebase's legacy push service (POST /fcm/send), so that syrax can send its pushes
 * on one machine. It delivers nothing to any device: it takes each message, logs its "to" and "data"
 * on standard output, and answers {"success":1,"failure":0} when the JSON body has a non-empty "to",
 * {"success":0,"failure":1} otherwise. The Authorization key is logged, not checked.
 *
 * Start (Java 11 or later, nothing to build):  java stubs/fcm/FcmStandIn.java 9099
 * then start syrax with --syrax.fcm.url=http://127.0.0.1:9099
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class FcmStandIn {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9099;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/fcm/send", FcmStandIn::send);
        server.start();
        System.out.println("FCM stand-in: POST http://127.0.0.1:" + port + "/fcm/send");
    }

    private static void send(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        // A body that is not one JSON object still gets 200 here with failure 1, whereas FCM
        // answers 400 to a body it cannot parse.
        Map<String, String> fields = new Json(body).fields();
        String to = fields == null ? null : Json.text(fields.get("to"));
        // Any non-empty to counts as delivered here, while FCM reports an error for an unknown or
        // malformed token. registration_ids is ignored, so a multicast body counts as a failure.
        boolean success = to != null && !to.isEmpty();
        // Legacy FCM also answers with multicast_id, canonical_ids and a results array holding a
        // message_id or an error per token; this answers only the two counts.
        String answer = success ? "{\"success\":1,\"failure\":0}" : "{\"success\":0,\"failure\":1}";
        System.out.println("message content-type=" + exchange.getRequestHeaders().getFirst("Content-Type")
                + " authorization=" + exchange.getRequestHeaders().getFirst("Authorization")
                + " answer=" + answer + " to=" + to + " data=" + (fields == null ? null : fields.get("data")));
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Just enough JSON reading for one object: the raw text of each of its fields. */
    private static class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        /** The raw JSON of each top-level field, or null when the text is no JSON object. */
        Map<String, String> fields() {
            try {
                Map<String, String> fields = new LinkedHashMap<>();
                expect('{');
                while (peek() != '}') {
                    if (!fields.isEmpty()) expect(',');
                    int start = skipSpace();
                    skipValue();
                    String key = text(s.substring(start, i));
                    expect(':');
                    int valueStart = skipSpace();
                    skipValue();
                    fields.put(key, s.substring(valueStart, i));
                }
                expect('}');
                return skipSpace() == s.length() ? fields : null;
            } catch (RuntimeException ex) {
                return null;
            }
        }

        /** The value of a raw JSON string, or null when it is absent or not a string. */
        static String text(String raw) {
            if (raw == null || !raw.startsWith("\"")) return null;
            StringBuilder out = new StringBuilder();
            for (int k = 1; k < raw.length() - 1; k++) {
                char c = raw.charAt(k);
                if (c != '\\') {
                    out.append(c);
                    continue;
                }
                char e = raw.charAt(++k);
                switch (e) {
                    case 'n': out.append('\n'); break;
                    case 't': out.append('\t'); break;
                    case 'r': out.append('\r'); break;
                    case 'b': out.append('\b'); break;
                    case 'f': out.append('\f'); break;
                    case 'u': out.append((char) Integer.parseInt(raw.substring(k + 1, k + 5), 16)); k += 4; break;
                    default: out.append(e);
                }
            }
            return out.toString();
        }

        private int skipSpace() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
            return i;
        }

        private char peek() {
            skipSpace();
            return s.charAt(i);
        }

        private void expect(char c) {
            if (peek() != c) throw new IllegalArgumentException("expected " + c + " at " + i);
            i++;
        }

        private void skipValue() {
            char c = peek();
            if (c == '"') {
                i++;
                while (s.charAt(i) != '"') i += s.charAt(i) == '\\' ? 2 : 1;
                i++;
            } else if (c == '{' || c == '[') {
                char close = c == '{' ? '}' : ']';
                i++;
                boolean first = true;
                while (peek() != close) {
                    if (!first) expect(',');
                    first = false;
                    skipValue();
                    if (c == '{') {
                        expect(':');
                        skipValue();
                    }
                }
                i++;
            } else {
                int start = i;
                while (i < s.length() && "{}[],: \t\r\n\"".indexOf(s.charAt(i)) < 0) i++;
                if (start == i) throw new IllegalArgumentException("no value at " + i);
            }
        }
    }
}
