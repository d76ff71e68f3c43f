// Stand-in for the server's KYC upload, profile update and support chat operations.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmsProfileOps {
    /** The last KYC upload per member id: the MRREQ fields as sent (PANNO, AADHAARNO, ..., IMAGE). */
    public static final Map<String, Map<String, String>> kyc = new HashMap<>();
    /** Chat messages received, per member id. */
    public static final Map<String, List<String>> chats = new HashMap<>();

    static final String[] KYC_FIELDS = {"PANNO", "AADHAARNO", "ECARDNO", "GSTNO", "DLNO", "IMAGE", "IMAGETYPE",
            "ECARDIMAGE", "ECARDIMAGETYPE"};

    /** Back to the seed: no KYC uploads or chats. */
    static void reset() {
        kyc.clear();
        chats.clear();
    }

    static void register(Backend b) {
        b.on("UploadKYC", req -> {
            State.Member m = b.state.auth(req);
            if (m == null) return State.fail("1", "Invalid login");
            if (req.get("PANNO").isEmpty()) return State.fail("1", "PAN number is required");
            Map<String, String> doc = new HashMap<>();
            for (String f : KYC_FIELDS) doc.put(f, req.get(f));
            kyc.put(m.id, doc);
            return State.ok("KYC documents uploaded successfully");
        });
        b.on("UpdateProfile", req -> {
            State.Member m = b.state.auth(req);
            if (m == null) return State.fail("1", "Invalid login");
            m.firstName = req.get("FNAME");
            m.lastName = req.get("LNAME");
            m.email = req.get("EMAIL");
            m.city = req.get("CITY");
            return State.ok("Profile updated successfully");
        });
        b.on("ChatMessage", req -> {
            State.Member m = b.state.auth(req);
            if (m == null) return State.fail("1", "Invalid login");
            List<String> list = chats.computeIfAbsent(m.id, k -> new ArrayList<>());
            list.add(req.get("MESSAGE"));
            return State.ok("Support: we received your message no. " + list.size() + " (" + req.get("MESSAGE") + ")");
        });
    }
}
