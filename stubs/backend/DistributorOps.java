package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the server's distributor operations: ledgers, member outstanding (refill on credit
 * less vouchers received), vouchers, balance transfers, member registration with its state and
 * scheme lists (patterns and groups come from RechargeOps), discount redeem and top-up requests.
 */
public class DistributorOps {
    /** Per member id: amount refilled on credit and amount received by vouchers. */
    public static final Map<String, double[]> outstanding = new HashMap<>();
    /** Vouchers: no, member id, date, ref no, amount, remarks. */
    public static final List<String[]> vouchers = new ArrayList<>();
    /** Top-up requests: member id, date, bank name, amount, status. */
    public static final List<String[]> topupRequests = new ArrayList<>();

    /** Back to the seed: the retailer refilled 5000 on credit, no vouchers or requests. */
    static void reset() {
        outstanding.clear();
        vouchers.clear();
        topupRequests.clear();
        outstanding.put("102", new double[]{5000, 0});
    }

    static void register(Backend b) {
        final State s = b.state;
        reset();

        b.on("GetMemberLedger", r -> {
            State.Member me = s.auth(r);
            if (me == null) return State.fail("1", "Invalid User");
            State.Member m = r.get("MEMBERID").isEmpty() ? me : s.byId(r.get("MEMBERID"));
            if (m == null || (m != me && !me.id.equals(m.parentId))) return State.fail("1", "Member not found");
            JSONArray list = new JSONArray();
            for (State.Ledger l : m.ledger)
                if (between(l.date, r.get("FDATE"), r.get("TDATE")))
                    list.put(State.obj("TRNDATE", l.date, "PARTICULARS", l.particulars, "CRAMT", SessionOps.money(l.cr),
                            "DRAMT", SessionOps.money(l.dr), "BALANCE", SessionOps.money(l.balance)));
            return list.length() == 0 ? State.fail("1", "No Record Found") : State.ok(list);
        });
        b.on("GetMemberOutstanding", r -> {
            State.Member me = s.auth(r);
            if (me == null) return State.fail("1", "Invalid User");
            JSONArray list = new JSONArray();
            for (State.Member m : s.downline(me)) {
                if (!r.get("MEMBERID").isEmpty() && !r.get("MEMBERID").equals(m.id)) continue;
                double[] o = outstanding.computeIfAbsent(m.id, k -> new double[2]);
                list.put(State.obj("MEMBERID", m.id, "MEMBERCODE", m.code, "FIRMNAME", m.firm,
                        "REFILL", SessionOps.money(o[0]), "RECEIVED", SessionOps.money(o[1]), "DEBIT", "0.00",
                        "OUTSTANDING", SessionOps.money(o[0] - o[1])));
            }
            return list.length() == 0 ? State.fail("1", "No Record Found") : State.ok(list);
        });
        b.on("MemberVoucherEntry", r -> {
            State.Member me = s.auth(r);
            State.Member m = s.byId(r.get("MEMBERID"));
            if (me == null || m == null || !me.id.equals(m.parentId)) return State.fail("1", "Member not found");
            double amount = Double.parseDouble(r.get("AMOUNT"));
            outstanding.computeIfAbsent(m.id, k -> new double[2])[1] += amount;
            String no = String.valueOf(5001 + vouchers.size());
            vouchers.add(new String[]{no, m.id, r.get("VDATE").trim(), r.get("REFNO"), SessionOps.money(amount), r.get("REMARKS")});
            return State.ok("Voucher saved. Voucher No: " + no);
        });
        b.on("GetVoucherReport", r -> {
            State.Member me = s.auth(r);
            if (me == null) return State.fail("1", "Invalid User");
            JSONArray list = new JSONArray();
            for (String[] v : vouchers) {
                State.Member m = s.byId(v[1]);
                if (!me.id.equals(m.parentId) || !between(v[2], r.get("FDATE"), r.get("TDATE"))
                        || (!r.get("MEMBERID").isEmpty() && !r.get("MEMBERID").equals(m.id))) continue;
                list.put(State.obj("VOUCHERNO", v[0], "MEMBERCODE", m.code, "FIRMNAME", m.firm, "VOUCHERDATE", v[2],
                        "REFNO", v[3], "AMOUNT", v[4], "REMARKS", v[5]));
            }
            return list.length() == 0 ? State.fail("1", "No Record Found") : State.ok(list);
        });
        b.on("TopupTransfer", r -> {
            State.Member me = s.auth(r);
            State.Member m = s.byId(r.get("MEMBERID"));
            if (me == null || m == null || !me.id.equals(m.parentId)) return State.fail("1", "Member not found");
            if (!r.get("PIN").isEmpty() && !r.get("PIN").equals(me.smsPin)) return State.fail("1", "Invalid PIN");
            double amount = Double.parseDouble(r.get("AMT"));
            if (amount > me.balance) return State.fail("1", "Insufficient Balance");
            s.debit(me, amount, "Transfer to " + m.code);
            s.credit(m, amount, "Transfer from " + me.code);
            if (r.get("CREDIT").equals("1")) outstanding.computeIfAbsent(m.id, k -> new double[2])[0] += amount;
            return State.ok(State.obj("MEMBERNAME", m.firstName + " " + m.lastName, "BALANCE", SessionOps.money(m.balance)));
        });
        b.on("RedeemDiscount", r -> {
            State.Member me = s.auth(r);
            if (me == null) return State.fail("1", "Invalid User");
            double amount = Double.parseDouble(r.get("AMT"));
            if (amount <= 0 || amount > me.discount) return State.fail("1", "Amount is more than your discount");
            me.discount -= amount;
            s.credit(me, amount, "Discount redeemed");
            return State.ok(State.obj("BALANCE", SessionOps.money(me.balance), "DISCOUNT", SessionOps.money(me.discount)));
        });
        b.on("GetStateList", r -> list(s, r, "STATEID", "STATENAME", "1", "Maharashtra", "2", "Gujarat"));
        b.on("GetSchemeList", r -> list(s, r, "SCHEMEID", "SCHEMENAME", "1", "Standard Scheme"));
        b.on("MemberRegistration", r -> {
            State.Member me = s.auth(r);
            if (me == null) return State.fail("1", "Invalid User");
            if (s.byMobile(r.get("MOBNO")) != null) return State.fail("1", "Mobile No already registered");
            String id = String.valueOf(101 + s.members.size());
            s.members.add(new State.Member(id, "R" + id, r.get("MOBNO"), "pass" + id, "1234", "pwd" + id,
                    r.get("FNAME"), r.get("LNAME"), r.get("FIRM"), r.get("MOBNO"), r.get("EMAIL"), r.get("CITY"),
                    State.RETAILER, me.id, 0));
            return State.ok("Member registered successfully. Member Code: R" + id);
        });
        b.on("GetTopupBankList", r -> {
            if (s.auth(r) == null) return State.fail("1", "Invalid User");
            return State.ok(new JSONArray().put(State.obj("BANKID", "1", "BANKNAME", "State Bank", "ACNO", "30012345678"))
                    .put(State.obj("BANKID", "2", "BANKNAME", "City Bank", "ACNO", "50098765432")));
        });
        b.on("TopupRequest", r -> {
            State.Member me = s.auth(r);
            if (me == null) return State.fail("1", "Invalid User");
            String bank = r.get("BANKID").equals("1") ? "State Bank" : "City Bank";
            topupRequests.add(new String[]{me.id, new SimpleDateFormat("d/M/yyyy").format(new Date()), bank,
                    SessionOps.money(Double.parseDouble(r.get("AMOUNT"))), "Pending"});
            return State.ok("Top-up request submitted");
        });
        b.on("GetTopupRequestList", r -> {
            State.Member me = s.auth(r);
            if (me == null) return State.fail("1", "Invalid User");
            JSONArray list = new JSONArray();
            for (String[] t : topupRequests)
                if (t[0].equals(me.id))
                    list.put(State.obj("REQDATE", t[1], "BANKNAME", t[2], "AMOUNT", t[3], "STATUS", t[4]));
            return list.length() == 0 ? State.fail("1", "No Request Found") : State.ok(list);
        });
    }

    /** A fixed id/name list for a signed-in member. */
    static JSONObject list(State s, Req r, String idKey, String nameKey, String... pairs) {
        if (s.auth(r) == null) return State.fail("1", "Invalid User");
        JSONArray list = new JSONArray();
        for (int i = 0; i < pairs.length; i += 2) list.put(State.obj(idKey, pairs[i], nameKey, pairs[i + 1]));
        return State.ok(list);
    }

    /** Whether a d/M/yyyy date lies between two d/M/yyyy dates (a trailing space allowed). */
    static boolean between(String date, String from, String to) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("d/M/yyyy");
            Date d = f.parse(date.trim());
            return !d.before(f.parse(from.trim())) && !d.after(f.parse(to.trim()));
        } catch (Exception e) {
            return false;
        }
    }
}
