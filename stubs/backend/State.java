package backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Stands in for the server's database: members with balances and ledgers, and the services (operators). */
public class State {
    public static class Ledger {
        public String date, particulars;
        public double cr, dr, balance;
    }

    public static class Member {
        public String id, code, loginId, password, smsPin, smsPwd, firstName, lastName, firm, mobile, email, city;
        /** MEMBERTYPE: a distributor has a lower level than a retailer. */
        public String type;
        public String parentId;
        public double balance, discount;
        /** Member settings sent at login: click-to-call (CTCS), pattern/group sync (PGS), and whether login asks for an OTP. */
        public int ctcs, pgs;
        public boolean loginOtp;
        public List<Ledger> ledger = new ArrayList<>();

        Member(String id, String code, String loginId, String password, String smsPin, String smsPwd, String firstName,
               String lastName, String firm, String mobile, String email, String city, String type, String parentId,
               double balance) {
            this.id = id; this.code = code; this.loginId = loginId; this.password = password; this.smsPin = smsPin;
            this.smsPwd = smsPwd; this.firstName = firstName; this.lastName = lastName; this.firm = firm;
            this.mobile = mobile; this.email = email; this.city = city; this.type = type; this.parentId = parentId;
            this.balance = balance;
        }
    }

    /** A service (operator) row: SERVICEID, SERVICENAME, SMSCODE, SERVICETYPE, SERVICEMODE, OPERATORID. */
    public static class Service {
        public String id, name, smsCode, type, mode, operatorId;

        Service(String id, String name, String smsCode, String type, String mode, String operatorId) {
            this.id = id; this.name = name; this.smsCode = smsCode; this.type = type; this.mode = mode;
            this.operatorId = operatorId;
        }
    }

    /** MEMBERTYPE of a distributor and of a retailer (RTLEVEL). */
    public static final String DISTRIBUTOR = "3", RETAILER = "4";

    public final List<Member> members = new ArrayList<>();
    public final List<Service> services = new ArrayList<>();

    public State() {
        members.add(new Member("101", "D101", "dist1", "dist123", "1111", "1111", "Dinesh", "Kumar", "Kumar Distributors",
                "9000000001", "dist1@example.com", "Pune", DISTRIBUTOR, "1", 25000.00));
        members.add(new Member("102", "R102", "retail1", "retail123", "1234", "1234", "Ravi", "Shah", "Shah Mobile Shop",
                "9000000002", "retail1@example.com", "Pune", RETAILER, "101", 1500.50));
        members.add(new Member("103", "R103", "retail2", "retail234", "2345", "2345", "Asha", "Patil", "Patil Telecom",
                "9000000003", "retail2@example.com", "Pune", RETAILER, "1", 800.00));
        byId("101").discount = 250;
        byId("101").pgs = 1;
        byId("102").discount = 120;
        byId("102").ctcs = 1;
        byId("103").loginOtp = true;
        // SERVICETYPE = the app's service ids: prepaid 1, postpaid 2, DTH 3, gas 4, electricity 5, internet 6
        services.add(new Service("1", "Airtel", "A", "1", "1", "1"));
        services.add(new Service("2", "Vodafone", "V", "1", "1", "2"));
        services.add(new Service("3", "BSNL", "B", "1", "1", "3"));
        services.add(new Service("4", "Idea", "I", "1", "1", "4"));
        services.add(new Service("11", "Airtel Postpaid", "AB", "2", "1", "11"));
        services.add(new Service("12", "Vodafone Postpaid", "VB", "2", "1", "12"));
        services.add(new Service("21", "Tata Sky", "TS", "3", "1", "21"));
        services.add(new Service("22", "Dish TV", "DT", "3", "1", "22"));
        services.add(new Service("31", "City Gas", "CG", "4", "2", "31"));
        services.add(new Service("32", "State Electricity", "SE", "5", "2", "32"));
        services.add(new Service("33", "City Broadband", "CB", "6", "2", "33"));
    }

    /** Back to the seed: members added later go, the seeded ones (same objects, as tests hold them) get their seed values. */
    public synchronized void reset() {
        State seed = new State();
        members.removeIf(m -> seed.byId(m.id) == null);
        try {
            for (Member m : members)
                for (java.lang.reflect.Field f : Member.class.getFields()) f.set(m, f.get(seed.byId(m.id)));
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        services.clear();
        services.addAll(seed.services);
    }

    /** The member whose MOBILENO and SMSPWD match, null if wrong. */
    public Member auth(Req r) {
        Member m = byMobile(r.get("MOBILENO"));
        return m != null && m.smsPwd.equals(r.get("SMSPWD")) ? m : null;
    }

    public Member byId(String id) {
        for (Member m : members) if (m.id.equals(id)) return m;
        return null;
    }

    public Member byMobile(String mobile) {
        for (Member m : members) if (m.mobile.equals(mobile)) return m;
        return null;
    }

    public Member byLogin(String loginId) {
        for (Member m : members) if (m.loginId.equalsIgnoreCase(loginId) || m.mobile.equals(loginId)) return m;
        return null;
    }

    public List<Member> downline(Member parent) {
        List<Member> list = new ArrayList<>();
        for (Member m : members) if (parent.id.equals(m.parentId)) list.add(m);
        return list;
    }

    public void debit(Member m, double amount, String particulars) {
        m.balance -= amount;
        entry(m, particulars, 0, amount);
    }

    public void credit(Member m, double amount, String particulars) {
        m.balance += amount;
        entry(m, particulars, amount, 0);
    }

    private static void entry(Member m, String particulars, double cr, double dr) {
        Ledger l = new Ledger();
        l.date = new SimpleDateFormat("d/M/yyyy").format(new Date());
        l.particulars = particulars;
        l.cr = cr;
        l.dr = dr;
        l.balance = m.balance;
        m.ledger.add(l);
    }

    public static JSONObject ok(Object stmsg) {
        return obj("STCODE", "0", "STMSG", stmsg);
    }

    public static JSONObject fail(String code, String msg) {
        return obj("STCODE", code, "STMSG", msg);
    }

    /** A JSON object of key, value pairs. */
    public static JSONObject obj(Object... kv) {
        try {
            JSONObject o = new JSONObject();
            for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
            return o;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
