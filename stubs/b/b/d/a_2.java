// Stand-in for Fast Android Networking's error.ANError, written as b.b.d.a_2:
// a() = getErrorBody(), b() = getErrorCode(), c() = getErrorDetail().
package b.b.d;

public class a_2 extends Exception {
    private final int errorCode;
    private final String errorBody;
    private final String errorDetail;

    public a_2(int errorCode, String errorBody, String errorDetail, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
        this.errorBody = errorBody;
        this.errorDetail = errorDetail;
    }

    public String a() {
        return errorBody;
    }

    public int b() {
        return errorCode;
    }

    public String c() {
        return errorDetail;
    }
}
