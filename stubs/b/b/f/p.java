// Stand-in for Fast Android Networking's interfaces.StringRequestListener, written as b.b.f.p:
// a(String) = onResponse, a(b.b.d.a_2) = onError.
package b.b.f;

public interface p {
    void a(String response);

    void a(b.b.d.a_2 error);
}
