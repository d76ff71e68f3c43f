// Stand-in for Fast Android Networking's common.Priority, written as b.b.b.o (only HIGH is used).
package b.b.b;

import com.android.volley.Request;

public enum o {
    HIGH(Request.Priority.HIGH);

    final Request.Priority volleyPriority;

    o(Request.Priority volleyPriority) {
        this.volleyPriority = volleyPriority;
    }
}
