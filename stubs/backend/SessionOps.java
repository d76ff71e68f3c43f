package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Stands in for the server's session operations: Login (also the session/token update), ValidateOTP,
 * Logout, UpdateLog, GetBalance, GetServiceList, GetMemberList.
 */
public class SessionOps {
    /** The OTP last sent to each member id, until validated. */
    public static final Map<String, String> pendingOtp = new HashMap<>();
    /** Ids of members with an open session. */
    public static final Set<String> loggedIn = new HashSet<>();
    /** FCM tokens by member id, from the session update. */
    public static final Map<String, String> tokens = new HashMap<>();
    /** UpdateLog entries: member id, LAT, LONG, IMEI. */
    public static final List<String[]> logs = new ArrayList<>();
    private static final Random random = new Random();

    /** Back to the seed: no sessions, OTPs, tokens or logs. */
    static void reset() {
        pendingOtp.clear();
        loggedIn.clear();
        tokens.clear();
        logs.clear();
    }

    static void register(Backend b) {
        State s = b.state;
        b.on("Login", r -> {
            State.Member m = s.byLogin(r.get("USERNAME"));
            if (m == null || !m.password.equals(r.get("PASSWORD")))
                return State.fail("1", "Invalid User ID or Password");
            if (!r.get("TOKEN").isEmpty()) tokens.put(m.id, r.get("TOKEN"));
            loggedIn.add(m.id);
            JSONObject o = profile(s, m);
            if (m.loginOtp) {
                pendingOtp.put(m.id, String.valueOf(100000 + random.nextInt(900000)));
                o.put("OTP", 1);
            }
            return o;
        });
        b.on("ValidateOTP", r -> {
            State.Member m = s.auth(r);
            if (m == null) return State.fail("1", "Invalid User");
            String otp = pendingOtp.get(m.id);
            if (otp == null || !otp.equals(r.get("OTP"))) return State.fail("1", "Invalid OTP");
            pendingOtp.remove(m.id);
            return State.ok("OTP verified successfully");
        });
        b.on("Logout", r -> {
            State.Member m = s.auth(r);
            if (m == null) return State.fail("1", "Invalid User");
            loggedIn.remove(m.id);
            return State.ok("Logged out successfully");
        });
        b.on("UpdateLog", r -> {
            State.Member m = s.auth(r);
            if (m == null) return State.fail("1", "Invalid User");
            logs.add(new String[]{m.id, r.get("LAT"), r.get("LONG"), r.get("IMEI")});
            return State.ok("Log updated");
        });
        b.on("GetBalance", r -> {
            State.Member m = s.auth(r);
            if (m == null) return State.fail("1", "Invalid User");
            return State.ok(State.obj("BALANCE", money(m.balance), "DISCOUNT", money(m.discount)));
        });
        b.on("GetServiceList", r -> {
            if (s.auth(r) == null) return State.fail("1", "Invalid User");
            JSONArray list = new JSONArray();
            for (State.Service v : s.services)
                list.put(State.obj("SERVICEID", v.id, "SERVICENAME", v.name, "SMSCODE", v.smsCode,
                        "SERVICETYPE", v.type, "SERVICEMODE", v.mode, "OPERATORID", v.operatorId));
            return State.ok(list);
        });
        b.on("GetMemberList", r -> {
            State.Member m = s.auth(r);
            if (m == null) return State.fail("1", "Invalid User");
            JSONArray list = new JSONArray();
            for (State.Member d : s.downline(m))
                list.put(State.obj("FIRMNAME", d.firm, "MEMBERNAME", d.firstName + " " + d.lastName,
                        "MOBILENO", d.mobile, "COMMISSION", "2.00", "BALANCE", money(d.balance),
                        "MEMBERID", d.id, "MEMBERCODE", d.code, "DMRBAL", "0.00"));
            if (list.length() == 0) return State.fail("1", "No members found");
            return State.ok(list);
        });
    }

    static String money(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }

    /** The flat login MRRESP: every field the app's login handler reads. */
    static JSONObject profile(State s, State.Member m) {
        State.Member parent = s.byId(m.parentId);
        return State.obj("STCODE", "0", "STMSG", "Login Successful", "MRIGHTS", "",
                "BAL", money(m.balance), "MEMBERCODE", m.code, "FNAME", m.firstName, "LNAME", m.lastName,
                "BDATE", "1/1/1990", "COMM", "2.00", "CITY", m.city, "EMAIL", m.email, "PATTERN", "0",
                "FIRM", m.firm, "ADD", "12 Market Road", "MOBNO", m.mobile, "SMSPWD", m.smsPwd,
                "SMSTO", "9000000099", "MEMBERTYPE", m.type, "MEMBERID", m.id,
                "LOGINLOGID", String.valueOf(1000 + random.nextInt(9000)), "SMSPINREQ", true,
                "CUNO", "1800000000", "CUEMAIL", "care@example.com", "CUSITE", "www.example.com",
                "CUADD1", "1 Main Street", "CUADD2", "Camp", "CUADD3", "", "CUCITY", "Pune", "CUSTATE", "Maharashtra",
                "PARENTID", m.parentId, "PARENTFIRM", parent == null ? "" : parent.firm, "RTLEVEL", State.RETAILER,
                "CWT", "0", "CTI", "0", "VER", "1.0", "MVER", "1.0", "PATH", "", "PGS", String.valueOf(m.pgs), "OS", "0.00",
                "AN", "", "PCN", "", "STID", 1, "PC", "411001", "WT", 0, "CHN", 0, "CTCS", m.ctcs, "DEVID", "");
    }
}
