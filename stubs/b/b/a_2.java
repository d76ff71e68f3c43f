// Stand-in for Fast Android Networking's AndroidNetworking (com.androidnetworking), written as b.b.a_2:
// post(url) starts a POST request builder; the request is sent through Volley.
package b.b;

public class a_2 {
    /** post(url) */
    public static b.b.b.j.a_2 a(String url) {
        return new b.b.b.j.a_2(url);
    }
}
