package backend;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stands in for the server's view of one request: the web-method name and the MRREQ text. */
public class Req {
    public String method;
    /** The MRREQ text, unescaped from the envelope. */
    public String raw = "";

    /** The text of the MRREQ child with this tag name, "" if absent. */
    public String get(String tag) {
        Matcher m = Pattern.compile("<" + Pattern.quote(tag) + ">(.*?)</" + Pattern.quote(tag) + ">", Pattern.DOTALL).matcher(raw);
        return m.find() ? unescape(m.group(1)) : "";
    }

    static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&#39;", "'").replace("&amp;", "&");
    }
}
