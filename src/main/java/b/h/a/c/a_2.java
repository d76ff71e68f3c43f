package b.h.a.c;

import java.util.ArrayList;

/**
 * Both callbacks take a status code and a list of result strings.
 */
public interface a_2 {
    void a(int status, ArrayList<String> results);
    void b(int status, ArrayList<String> results);
}
