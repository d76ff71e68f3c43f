package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stands in for the server's retailer operations: online recharges and bill payments, DTH
 * recharge, DTH connection lists, plans and requests, offline bill payment, the transaction and
 * offline reports, transaction status, last recharges, complaints, the click-to-call counter and
 * the drawer's sync lists (patterns, groups, id-names, operators).
 */
public class RechargeOps {
    /** One recorded transaction of a member. */
    public static class Txn {
        public String no, memberId, date, customerNo, status, statusCode;
        /** The operator's answer (STATUSMSG): its reference for a recharge, a wait for an offline payment. */
        public String operatorMessage;
        public State.Service service;
        public double amount;
        public boolean offline;
    }

    /** One complaint of a member. */
    public static class Complaint {
        public String id, memberId, date, type, description, status;
    }

    public static final List<Txn> transactions = new ArrayList<>();
    public static final List<Complaint> complaints = new ArrayList<>();
    static int nextTrn, nextComplaint, clickToCallCount;

    /** Back to the seed: no transactions or complaints. */
    static void reset() {
        transactions.clear();
        complaints.clear();
        nextTrn = 5001;
        nextComplaint = 701;
        clickToCallCount = 0;
    }

    static void register(Backend b) {
        final State s = b.state;
        reset();

        Backend.Op recharge = r -> {
            State.Member m = s.auth(r);
            if (m == null) return State.fail("1", "Invalid User");
            return pay(s, m, service(s, r.get("SERVICEID")), r.get("CUSTNO"), r.get("AMOUNT"), r.get("PIN"), false, 1,
                    r.method.equals("BillPayment") ? "Bill payment successful" : "Recharge successful");
        };
        b.on("Recharge", recharge);
        b.on("BillPayment", recharge);
        b.on("DthRecharge", recharge);

        b.on("OfflineBillPay", r -> {
            State.Member m = s.auth(r);
            if (m == null) return State.fail("1", "Invalid User");
            // The app checks the PIN itself before an offline payment.
            return pay(s, m, service(s, r.get("SERVICEID")), r.get("CUSTNO"), r.get("AMOUNT"), m.smsPin, true, 1,
                    "Bill payment accepted");
        });

        b.on("GetTransactionReport", r -> {
            State.Member m = s.auth(r);
            if (m == null) return State.fail("1", "Invalid User");
            JSONArray list = new JSONArray();
            for (Txn t : find(m, false, r)) {
                list.put(State.obj("TRNNO", t.no, "TRNDATE", t.date, "CUSTOMERMOBILE", t.customerNo,
                        "AMOUNT", SessionOps.money(t.amount), "STATUSTEXT", t.status, "SERVICENAME", t.service.name,
                        "SERVICEID", t.service.id, "SERVICETYPE", t.service.type, "OPRID", t.service.operatorId,
                        "STATUSMSG", t.operatorMessage));
            }
            return list.length() == 0 ? State.fail("1", "No Record Found") : State.ok(list);
        });

        b.on("GetOfflineTransactionReport", r -> {
            State.Member m = s.auth(r);
            if (m == null) return State.fail("1", "Invalid User");
            JSONArray list = new JSONArray();
            for (Txn t : find(m, true, r)) list.put(item(t));
            return list.length() == 0 ? State.fail("1", "No Record Found") : State.ok(list);
        });

        b.on("GetLastRecharge", r -> {
            State.Member m = s.auth(r);
            if (m == null) return State.fail("1", "Invalid User");
            JSONArray list = new JSONArray();
            for (int i = transactions.size() - 1; i >= 0 && list.length() < 10; i--) {
                if (transactions.get(i).memberId.equals(m.id)) list.put(item(transactions.get(i)));
            }
            return list.length() == 0 ? State.fail("1", "No Record Found") : State.ok(list);
        });

        b.on("GetTransactionStatus", r -> {
            State.Member m = s.auth(r);
            if (m == null) return State.fail("1", "Invalid User");
            for (Txn t : transactions) {
                if (t.no.equals(r.get("ID")) && t.memberId.equals(m.id)) {
                    return State.ok("Trn No: " + t.no + ", " + t.service.name + " " + t.customerNo + ", Amount: "
                            + SessionOps.money(t.amount) + ", Date: " + t.date + ", Status: " + t.status);
                }
            }
            return State.fail("1", "Transaction not found");
        });

        b.on("ComplaintRegister", r -> {
            State.Member m = s.auth(r);
            if (m == null) return State.fail("1", "Invalid User");
            Complaint c = new Complaint();
            c.id = String.valueOf(nextComplaint++);
            c.memberId = m.id;
            c.date = today();
            c.type = r.get("ID");
            c.description = r.get("REMARK");
            c.status = "Open";
            complaints.add(c);
            return State.ok("Complaint registered. Complaint ID: " + c.id);
        });

        b.on("GetComplaintStatus", r -> {
            State.Member m = s.auth(r);
            if (m == null) return State.fail("1", "Invalid User");
            JSONArray list = new JSONArray();
            for (Complaint c : complaints) {
                if (!c.memberId.equals(m.id)) continue;
                if (!r.get("COMPLAINTID").isEmpty() && !r.get("COMPLAINTID").equals(c.id)) continue;
                if (!r.get("COMPLAINTDATE").isEmpty() && !r.get("COMPLAINTDATE").trim().equals(c.date)) continue;
                list.put(State.obj("COMPLAINTID", c.id, "COMPLAINTDATE", c.date, "COMPLAINTTYPE", c.type,
                        "DESCRIPTION", c.description, "STATUS", c.status));
            }
            return list.length() == 0 ? State.fail("1", "No Record Found") : State.ok(list);
        });

        b.on("GetClickToCallCounter", r -> {
            State.Member m = s.auth(r);
            if (m == null) return State.fail("1", "Invalid User");
            return State.ok("Click to call counter: " + (++clickToCallCount));
        });

        // The drawer's sync lists.
        b.on("GetPatternList", r -> s.auth(r) == null ? State.fail("1", "Invalid User")
                : State.ok(new JSONArray().put(State.obj("PATTERNID", "1", "PATTERNNAME", "Standard"))));
        b.on("GetGroupList", r -> s.auth(r) == null ? State.fail("1", "Invalid User")
                : State.ok(new JSONArray().put(State.obj("GROUPID", "1", "GROUPNAME", "Retailers"))
                .put(State.obj("GROUPID", "2", "GROUPNAME", "Distributors"))));
        b.on("GetIdNameList", r -> {
            State.Member m = s.auth(r);
            if (m == null) return State.fail("1", "Invalid User");
            return State.ok(new JSONArray().put(State.obj("ID", m.id, "NAME", m.mobile)));
        });
        b.on("GetOperatorList", r -> {
            if (s.auth(r) == null) return State.fail("1", "Invalid User");
            JSONArray list = new JSONArray();
            for (State.Service v : s.services) list.put(State.obj("OPERATORID", v.operatorId, "OPERATORNAME", v.name));
            return State.ok(list);
        });

        // New DTH connection: operators, their options and plans, then the request.
        b.on("GetDthOperatorList", r -> {
            if (s.auth(r) == null) return State.fail("1", "Invalid User");
            JSONArray list = new JSONArray();
            for (State.Service v : s.services) if (v.type.equals("3")) list.put(State.obj("ID", v.id, "NAME", v.name));
            return State.ok(list);
        });
        b.on("GetDthOptions", r -> {
            if (s.auth(r) == null) return State.fail("1", "Invalid User");
            return State.ok(State.obj(
                    "REGIONS", names("1", "North", "2", "South"),
                    "PACKAGES", names("1", "Basic", "2", "Family"),
                    "BOXES", names("1", "SD Box", "2", "HD Box"),
                    "LANGUAGES", names("1", "Hindi", "2", "Marathi")));
        });
        b.on("GetDthPlans", r -> {
            if (s.auth(r) == null) return State.fail("1", "Invalid User");
            JSONArray list = new JSONArray();
            for (String[] p : plans(r.get("OPERATORID"))) {
                list.put(State.obj("PLANID", p[0], "PLANNAME", p[1], "AMOUNT", p[2], "DETAILS", p[3]));
            }
            return State.ok(list);
        });
        b.on("DthActivation", r -> {
            State.Member m = s.auth(r);
            if (m == null) return State.fail("1", "Invalid User");
            for (String[] p : plans(r.get("OPERATORID"))) {
                if (p[0].equals(r.get("PLANID"))) {
                    int connections = r.get("CONNECTIONS").isEmpty() ? 1 : Integer.parseInt(r.get("CONNECTIONS"));
                    return pay(s, m, service(s, r.get("OPERATORID")), r.get("CUSTMOBILE"), p[2], r.get("PIN"), false, connections,
                            "DTH connection request accepted");
                }
            }
            return State.fail("1", "Please select a plan");
        });
    }

    /** Debits the amount (times count), records the transaction and answers its number and the balance. */
    public static JSONObject pay(State s, State.Member m, State.Service service, String customerNo, String amountText,
                                 String pin, boolean offline, int count, String done) {
        if (service == null) return State.fail("1", "Invalid Operator");
        double amount;
        try {
            amount = Double.parseDouble(amountText.trim()) * count;
        } catch (NumberFormatException e) {
            return State.fail("1", "Invalid Amount");
        }
        if (amount <= 0) return State.fail("1", "Invalid Amount");
        if (!m.smsPin.equals(pin)) return State.fail("1", "Invalid PIN");
        if (m.balance < amount) return State.fail("1", "Insufficient Balance");
        Txn t = new Txn();
        t.no = String.valueOf(nextTrn++);
        t.memberId = m.id;
        t.date = today();
        t.service = service;
        t.customerNo = customerNo;
        t.amount = amount;
        t.offline = offline;
        // Online recharges succeed at once; offline payments wait for the operator.
        t.status = offline ? "Pending" : "Success";
        t.statusCode = offline ? "0" : "1";
        t.operatorMessage = offline ? "Sent to " + service.name + ", awaiting confirmation"
                : service.name + " Ref " + service.smsCode + t.no;
        transactions.add(t);
        s.debit(m, amount, service.name + " " + customerNo + " Trn No " + t.no);
        String bal = SessionOps.money(m.balance);
        String message = done + ". Trn No: " + t.no
                + ", " + service.name + " " + customerNo + ", Amount: " + SessionOps.money(amount) + ", Balance: " + bal;
        return State.obj("STCODE", "0", "STMSG", message, "TRNNO", t.no, "BAL", bal);
    }

    /** A service by id or by its SMS code. */
    public static State.Service service(State s, String idOrCode) {
        for (State.Service v : s.services) if (v.id.equals(idOrCode) || v.smsCode.equals(idOrCode)) return v;
        return null;
    }

    /** The member's online or offline transactions between FROMDATE and TODATE, of SERVICEID and STATUS. */
    static List<Txn> find(State.Member m, boolean offline, Req r) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("d/M/yyyy");
        Date from = f.parse(r.get("FROMDATE").trim()), to = f.parse(r.get("TODATE").trim());
        String service = r.get("SERVICEID"), status = r.get("STATUS");
        List<Txn> found = new ArrayList<>();
        for (Txn t : transactions) {
            Date d = f.parse(t.date);
            if (t.memberId.equals(m.id) && t.offline == offline && !d.before(from) && !d.after(to)
                    && (service.isEmpty() || service.equals(t.service.id) || service.equals(t.service.smsCode))
                    && (status.isEmpty() || status.equals("-1") || status.equals(t.statusCode))) {
                found.add(t);
            }
        }
        return found;
    }

    /** A transaction as the last-recharge and offline-report item. */
    static JSONObject item(Txn t) {
        return State.obj("TRNNO", t.no, "SERNAME", t.service.name, "CUSTNO", t.customerNo, "AMT", SessionOps.money(t.amount),
                "STATUS", t.status, "TRNDATE", t.date, "OPRID", t.service.operatorId, "STATUSMSG", t.operatorMessage,
                "SERID", t.service.id, "SERTYPE", t.service.type);
    }

    static String[][] plans(String operatorId) {
        return new String[][]{
                {operatorId + "01", "Starter Pack", "500", "Box, installation and one month"},
                {operatorId + "02", "Annual Pack", "1800", "Box, installation and twelve months"}};
    }

    static JSONArray names(String... idName) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < idName.length; i += 2) list.put(State.obj("ID", idName[i], "NAME", idName[i + 1]));
        return list;
    }

    static String today() {
        return new SimpleDateFormat("d/M/yyyy").format(new Date());
    }
}
