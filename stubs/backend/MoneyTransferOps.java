package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Stands in for the server's money-transfer (EKO_*) operations: senders with their KYC, limits and
 * recipients, banks and the accounts behind them, OTPs, charges, transfers, report, enquiry and refund.
 * Seed data: a verified sender 9876543210 with two recipients (one on an account the bank has closed,
 * whose transfers fail), four banks, three accounts. reset() restores it.
 */
public class MoneyTransferOps {

    public static class Sender {
        public String mobile, name, address, city, district, area, state, pincode, dob, customerNo;
        public boolean verified, kyc;
        public double limit = 25000, used;
        public String otp = "", ref = "", logId = "";
        public Map<String, String> kycDocs = new LinkedHashMap<>();
        public final List<Recipient> recipients = new ArrayList<>();

        public double remaining() {
            return limit - used;
        }
    }

    public static class Recipient {
        public String rno, rid, name, mobile, bankId, accountNo, ifsc;
        /** OVS: 0 = not enrolled for high-value transfers, 2 = waiting for its OTP, 1 = enrolled. */
        public int ovs;
        public String otp = "", deleteOtp = "";
    }

    public static class Bank {
        public String id, code, name, masterIfsc;
        /** IFSCSTATUS 4: an IFSC is required. */
        public int ifscStatus, channels, verification;

        Bank(String id, String code, String name, int ifscStatus, int channels, int verification, String masterIfsc) {
            this.id = id; this.code = code; this.name = name; this.ifscStatus = ifscStatus; this.channels = channels;
            this.verification = verification; this.masterIfsc = masterIfsc;
        }
    }

    public static class Account {
        public String bankId, accountNo, holder, ifsc;
        public boolean closed;

        Account(String bankId, String accountNo, String holder, String ifsc, boolean closed) {
            this.bankId = bankId; this.accountNo = accountNo; this.holder = holder; this.ifsc = ifsc; this.closed = closed;
        }
    }

    public static class Transfer {
        public String tid, memberId, senderMobile, senderName, rno, recipientName, recipientMobile, bankName,
                accountNo, mode, status, remark, otp = "", refundOtp = "";
        public double amount, fee;
        /** STC: 0 pending, 1 success, 2 failed, 3 refunded. */
        public int stc;
        public Date date = new Date();
    }

    public static final Map<String, Sender> senders = new LinkedHashMap<>();
    public static final List<Bank> banks = new ArrayList<>();
    public static final List<Account> accounts = new ArrayList<>();
    /** Transfers waiting for their OTP, by MID. */
    public static final Map<String, Transfer> pending = new LinkedHashMap<>();
    /** Transfers done (success, failed or refunded). */
    public static final List<Transfer> transfers = new ArrayList<>();
    /** The account-verify charge (RVC). */
    public static final double VERIFY_CHARGE = 3;
    private static final Random random = new Random();
    private static int counter;

    /** Restores the seed data. */
    public static synchronized void reset() {
        senders.clear(); banks.clear(); accounts.clear(); pending.clear(); transfers.clear();
        counter = 1000;
        banks.add(new Bank("1", "SBIN", "State Bank of India", 4, 2, 1, "SBIN0000001"));
        banks.add(new Bank("2", "HDFC", "HDFC Bank", 1, 2, 1, "HDFC0000001"));
        banks.add(new Bank("3", "ICIC", "ICICI Bank", 1, 2, 1, "ICIC0000001"));
        banks.add(new Bank("4", "PUNB", "Punjab National Bank", 4, 1, 0, "PUNB0000001"));
        accounts.add(new Account("2", "50100012345678", "Anita Rao", "HDFC0001234", false));
        accounts.add(new Account("1", "30012345678", "Mohan Lal", "SBIN0004567", true));
        accounts.add(new Account("3", "000401234567", "Kavita Menon", "ICIC0000004", false));
        Sender s = new Sender();
        s.mobile = "9876543210"; s.name = "Suresh Patil"; s.address = "12 MG Road"; s.city = "Pune";
        s.district = "Pune"; s.area = "Camp"; s.state = "21"; s.pincode = "411001"; s.dob = "1985/04/12";
        s.customerNo = "C" + (++counter); s.verified = true; s.kyc = true;
        senders.put(s.mobile, s);
        recipient(s, accounts.get(0), "9811111111", 0);
        recipient(s, accounts.get(1), "9822222222", 0);
    }

    static {
        reset();
    }

    private static Recipient recipient(Sender s, Account a, String mobile, int ovs) {
        Recipient r = new Recipient();
        r.rid = String.valueOf(++counter);
        r.rno = "R" + r.rid;
        r.name = a.holder; r.mobile = mobile; r.bankId = a.bankId; r.accountNo = a.accountNo; r.ifsc = a.ifsc;
        r.ovs = ovs;
        s.recipients.add(r);
        return r;
    }

    private static String otp() {
        return String.valueOf(100000 + random.nextInt(900000));
    }

    public static Bank bank(String id) {
        for (Bank b : banks) if (b.id.equals(id)) return b;
        return null;
    }

    public static Account account(String bankId, String accountNo) {
        for (Account a : accounts) if (a.bankId.equals(bankId) && a.accountNo.equals(accountNo)) return a;
        return null;
    }

    public static Recipient recipient(Sender s, String rno) {
        for (Recipient r : s.recipients) if (r.rno.equals(rno)) return r;
        return null;
    }

    public static Transfer transfer(String tid) {
        for (Transfer t : transfers) if (t.tid.equals(tid)) return t;
        return null;
    }

    /** Charge for an amount: IMPS (MODE 2 or "IMPS") 1 %, at least Rs 10; NEFT 0.5 %, at least Rs 5. */
    public static double charge(double amount, String mode) {
        boolean imps = mode.equals("2") || mode.equalsIgnoreCase("IMPS");
        double c = imps ? Math.max(10, amount / 100) : Math.max(5, amount / 200);
        return Math.round(c * 100) / 100.0;
    }

    private static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    /** The recipients as an array; a list of one goes as that single object, which the app also reads. */
    private static Object list(Sender s) throws Exception {
        JSONArray a = new JSONArray();
        for (Recipient r : s.recipients) {
            Bank b = bank(r.bankId);
            JSONObject o = new JSONObject();
            o.put("RNO", r.rno); o.put("RID", r.rid); o.put("RNM", r.name); o.put("RMNO", r.mobile);
            o.put("RBID", r.bankId); o.put("RBNM", b.name); o.put("RIFSC", r.ifsc);
            o.put("RACNO", r.accountNo); o.put("OVS", r.ovs); o.put("IIS", b.channels > 1 ? 1 : 0);
            a.put(o);
        }
        return a.length() == 1 ? a.get(0) : a;
    }

    private static JSONObject balances(State.Member m, Sender s, JSONObject o) throws Exception {
        o.put("REMAINING", money(s.remaining()));
        o.put("USED", money(s.used));
        o.put("BALANCE", money(m.balance));
        o.put("DISCOUNT", money(m.discount));
        o.put("OS", "0.00");
        return o;
    }

    private static Date day(String dMy, boolean end) throws Exception {
        Date d = new SimpleDateFormat("d/M/yyyy").parse(dMy.trim());
        return end ? new Date(d.getTime() + 24L * 3600 * 1000 - 1) : d;
    }

    static void register(Backend b) {
        State st = b.state;
        reset();

        b.on("EKO_CustomerLogin", r -> {
            if (st.auth(r) == null) return State.fail("1", "Invalid User");
            Sender s = senders.get(r.get("CM"));
            if (s == null) return State.fail("2", "Sender " + r.get("CM") + " is not registered. Please enrol the sender.");
            s.logId = "L" + (++counter);
            JSONObject m = State.obj("LOGID", s.logId, "CNO", s.customerNo, "CMNO", s.mobile, "CNM", s.name,
                    "CST", s.verified ? "0" : "1", "CSTD", s.verified ? (s.kyc ? "KYC Verified" : "Verified") : "OTP Pending",
                    "REMAINING", money(s.remaining()), "CURR", "INR", "RVC", money(VERIFY_CHARGE), "USED", money(s.used));
            m.put("RECP", list(s));
            return State.ok(m);
        });

        b.on("EKO_CustomerEnroll", r -> {
            if (st.auth(r) == null) return State.fail("1", "Invalid User");
            String cm = r.get("CM");
            Sender s = senders.get(cm);
            if (s != null && s.verified) return State.fail("1", "Sender " + cm + " is already registered");
            if (cm.length() != 10) return State.fail("1", "Invalid sender mobile number");
            s = new Sender();
            s.mobile = cm; s.name = r.get("CN"); s.address = r.get("ADR"); s.city = r.get("CI"); s.state = r.get("STN");
            s.district = r.get("DS"); s.area = r.get("AR"); s.dob = r.get("DOB"); s.pincode = r.get("PC");
            s.customerNo = "C" + (++counter);
            s.kyc = !r.get("CPF").isEmpty();
            if (s.kyc) {
                s.kycDocs.put("IPID", r.get("IPID")); s.kycDocs.put("IPVAL", r.get("IPVAL"));
                s.kycDocs.put("CPN", r.get("CPN"));
            }
            s.otp = otp();
            s.ref = "REF" + (++counter);
            senders.put(cm, s);
            JSONObject o = State.ok("Sender " + s.name + " enrolled. OTP sent to " + cm);
            o.put("REF", s.ref);
            return o;
        });

        b.on("EKO_SubmitCOTP", r -> {
            if (st.auth(r) == null) return State.fail("1", "Invalid User");
            Sender s = senders.get(r.get("CM"));
            if (s == null) return State.fail("1", "Sender not found");
            if (s.otp.isEmpty() || !s.otp.equals(r.get("OTP"))) return State.fail("1", "Invalid OTP");
            s.verified = true;
            s.otp = "";
            return State.ok("Sender " + s.mobile + " verified successfully");
        });

        b.on("EKO_ResendCOTP", r -> {
            if (st.auth(r) == null) return State.fail("1", "Invalid User");
            Sender s = senders.get(r.get("CM"));
            if (s == null) return State.fail("1", "Sender not found");
            if (s.verified) return State.fail("1", "Sender " + s.mobile + " is already verified");
            s.otp = otp();
            s.ref = "REF" + (++counter);
            JSONObject o = State.ok("OTP resent to " + s.mobile);
            o.put("REF", s.ref);
            return o;
        });

        b.on("EKO_GetIDTypeList", r -> {
            if (st.auth(r) == null) return State.fail("1", "Invalid User");
            JSONArray a = new JSONArray();
            String[] names = {"Aadhaar Card", "PAN Card", "Voter ID", "Driving Licence"};
            for (int i = 0; i < names.length; i++) a.put(State.obj("IDC", i + 1, "IDN", names[i]));
            return State.ok(a);
        });

        b.on("EKO_KYCUpload", r -> {
            if (st.auth(r) == null) return State.fail("1", "Invalid User");
            Sender s = senders.get(r.get("CM"));
            if (s == null) return State.fail("1", "Sender " + r.get("CM") + " is not registered");
            if (r.get("CPF").isEmpty()) return State.fail("1", "Customer photo is required");
            for (String tag : new String[]{"IPID", "IPVAL", "PF1", "PFN1", "PF2", "PFN2", "CPF", "CPN", "UCN"})
                s.kycDocs.put(tag, r.get(tag));
            s.kyc = true;
            return State.ok("KYC documents of " + s.mobile + " uploaded successfully");
        });

        b.on("EKO_GetBankList", r -> {
            if (st.auth(r) == null) return State.fail("1", "Invalid User");
            JSONArray a = new JSONArray();
            for (Bank k : banks)
                if (r.get("BKID").equals("0") || r.get("BKID").equals(k.id))
                    a.put(State.obj("BKID", k.id, "BKCODE", k.code, "BKNM", k.name, "IFSCSTATUS", String.valueOf(k.ifscStatus),
                            "CHANNELS", String.valueOf(k.channels), "VERIFICATION", k.verification, "MIFSC", k.masterIfsc));
            return State.ok(a);
        });

        b.on("EKO_VerifyRecipient", r -> {
            State.Member m = st.auth(r);
            if (m == null) return State.fail("1", "Invalid User");
            if (senders.get(r.get("CM")) == null) return State.fail("1", "Sender not found");
            Bank k = bank(r.get("BKID"));
            if (k == null) return State.fail("1", "Invalid bank");
            if (k.verification != 1) return State.fail("1", k.name + " accounts cannot be verified");
            Account a = account(k.id, r.get("ACNO"));
            if (a == null) return State.fail("1", "Account " + r.get("ACNO") + " not found at " + k.name);
            if (m.balance < VERIFY_CHARGE) return State.fail("1", "Insufficient balance");
            st.debit(m, VERIFY_CHARGE, "A/c verification " + a.accountNo);
            JSONObject o = State.ok("Account verified");
            o.put("RNM", a.holder);
            o.put("IFSC", a.ifsc);
            return o;
        });

        b.on("EKO_AddRecipient", r -> {
            if (st.auth(r) == null) return State.fail("1", "Invalid User");
            Sender s = senders.get(r.get("CM"));
            if (s == null || !s.verified) return State.fail("1", "Sender not found");
            Bank k = bank(r.get("BKID"));
            if (k == null) return State.fail("1", "Invalid bank");
            if (r.get("ACNO").isEmpty()) return State.fail("1", "Account number is required");
            if (k.ifscStatus == 4 && r.get("IFSC").isEmpty()) return State.fail("1", "IFSC code is required for " + k.name);
            if (r.get("RNM").isEmpty()) return State.fail("1", "Recipient name is required");
            for (Recipient x : s.recipients)
                if (x.bankId.equals(k.id) && x.accountNo.equals(r.get("ACNO")))
                    return State.fail("1", "Recipient already added");
            Recipient x = new Recipient();
            x.rid = String.valueOf(++counter);
            x.rno = "R" + x.rid;
            x.name = r.get("RNM"); x.mobile = r.get("RMNO"); x.bankId = k.id; x.accountNo = r.get("ACNO");
            x.ifsc = r.get("IFSC").isEmpty() ? k.masterIfsc : r.get("IFSC");
            if (r.get("HVT").equals("1")) {
                x.ovs = 2;
                x.otp = otp();
            }
            s.recipients.add(0, x);
            return State.ok(list(s));
        });

        b.on("EKO_RecipientHVTEnroll", r -> {
            if (st.auth(r) == null) return State.fail("1", "Invalid User");
            Sender s = senders.get(r.get("CM"));
            Recipient x = s == null ? null : recipient(s, r.get("RNO"));
            if (x == null) return State.fail("1", "Recipient not found");
            if (x.ovs == 1) return State.fail("1", "Recipient is already enrolled");
            x.ovs = 2;
            x.otp = otp();
            return State.ok("OTP sent to " + s.mobile + " to enrol " + x.name);
        });

        b.on("EKO_SubmitAROTP", r -> {
            if (st.auth(r) == null) return State.fail("1", "Invalid User");
            Sender s = senders.get(r.get("CM"));
            Recipient x = s == null ? null : recipient(s, r.get("RNO"));
            if (x == null) return State.fail("1", "Recipient not found");
            if (x.ovs != 2 || !x.otp.equals(r.get("OTP"))) return State.fail("1", "Invalid OTP");
            x.ovs = 1;
            x.otp = "";
            return State.ok(list(s));
        });

        b.on("EKO_ResendAROTP", r -> {
            if (st.auth(r) == null) return State.fail("1", "Invalid User");
            Sender s = senders.get(r.get("CM"));
            Recipient x = s == null ? null : recipient(s, r.get("RNO"));
            if (x == null || x.ovs != 2) return State.fail("1", "No OTP pending for this recipient");
            x.otp = otp();
            return State.ok("OTP resent to " + s.mobile);
        });

        b.on("EKO_DeleteRecipient", r -> {
            if (st.auth(r) == null) return State.fail("1", "Invalid User");
            Sender s = senders.get(r.get("CM"));
            Recipient x = s == null ? null : recipient(s, r.get("RNO"));
            if (x == null) return State.fail("1", "Recipient not found");
            x.deleteOtp = otp();
            JSONObject o = State.ok("OTP sent to " + s.mobile + " to delete " + x.name);
            o.put("ISOTP", 1);
            return o;
        });

        b.on("EKO_SubmitDROTP", r -> {
            if (st.auth(r) == null) return State.fail("1", "Invalid User");
            Sender s = senders.get(r.get("CM"));
            Recipient x = s == null ? null : recipient(s, r.get("RNO"));
            if (x == null) return State.fail("1", "Recipient not found");
            if (x.deleteOtp.isEmpty() || !x.deleteOtp.equals(r.get("OTP"))) return State.fail("1", "Invalid OTP");
            s.recipients.remove(x);
            return State.ok(list(s));
        });

        b.on("EKO_ResendDROTP", r -> {
            if (st.auth(r) == null) return State.fail("1", "Invalid User");
            Sender s = senders.get(r.get("CM"));
            Recipient x = s == null ? null : recipient(s, r.get("RNO"));
            if (x == null || x.deleteOtp.isEmpty()) return State.fail("1", "No delete request for this recipient");
            x.deleteOtp = otp();
            return State.ok("OTP resent to " + s.mobile);
        });

        b.on("EKO_GetTransactionCharge", r -> {
            if (st.auth(r) == null) return State.fail("1", "Invalid User");
            Sender s = senders.get(r.get("CM"));
            if (s == null || recipient(s, r.get("RNO")) == null) return State.fail("1", "Recipient not found");
            double amount = Double.parseDouble(r.get("AMT"));
            double c = charge(amount, r.get("MODE"));
            return State.ok("Charges Rs. " + money(c) + ", Total Rs. " + money(amount + c));
        });

        b.on("EKO_TransactionRequest", r -> {
            State.Member m = st.auth(r);
            if (m == null) return State.fail("1", "Invalid User");
            Sender s = senders.get(r.get("CM"));
            Recipient x = s == null ? null : recipient(s, r.get("RNO"));
            if (x == null) return State.fail("1", "Recipient not found");
            double amount = Double.parseDouble(r.get("AMT"));
            if (amount > s.remaining())
                return State.fail("1", "Amount exceeds the sender's remaining monthly limit of Rs. " + money(s.remaining()));
            double c = charge(amount, r.get("MODE"));
            if (m.balance < amount + c) return State.fail("1", "Insufficient balance");
            Transfer t = new Transfer();
            t.tid = "MT" + (++counter);
            t.memberId = m.id; t.senderMobile = s.mobile; t.senderName = s.name; t.rno = x.rno;
            t.recipientName = x.name; t.recipientMobile = x.mobile; t.bankName = bank(x.bankId).name;
            t.accountNo = x.accountNo;
            t.mode = r.get("MODE").equals("2") || r.get("MODE").equalsIgnoreCase("IMPS") ? "IMPS" : "NEFT";
            t.amount = amount; t.fee = c; t.status = "Pending"; t.stc = 0; t.remark = "Waiting for OTP";
            t.otp = otp();
            pending.put(t.tid, t);
            return State.fail("5", "OTP sent to sender's mobile " + s.mobile + "$" + money(amount) + "$" + t.tid);
        });

        b.on("EKO_TrnOTPSubmit", r -> {
            State.Member m = st.auth(r);
            if (m == null) return State.fail("1", "Invalid User");
            Transfer t = pending.get(r.get("MID"));
            if (t == null || !t.senderMobile.equals(r.get("CM"))) return State.fail("1", "Transaction not found");
            if (!t.otp.equals(r.get("OTP"))) return State.fail("1", "Invalid OTP");
            Sender s = senders.get(t.senderMobile);
            if (m.balance < t.amount + t.fee) return State.fail("1", "Insufficient balance");
            pending.remove(t.tid);
            st.debit(m, t.amount + t.fee, "Money transfer " + t.tid + " to " + t.recipientName);
            s.used += t.amount;
            Account a = null;
            for (Recipient x : s.recipients) if (x.rno.equals(t.rno)) a = account(x.bankId, x.accountNo);
            String msg;
            if (a != null && a.closed) {
                t.status = "Failed"; t.stc = 2; t.remark = "Beneficiary account closed";
                t.refundOtp = otp();
                msg = "Transaction " + t.tid + " failed at the bank: beneficiary account closed";
            } else {
                t.status = "Success"; t.stc = 1; t.remark = "Transferred";
                msg = "Rs. " + money(t.amount) + " sent to " + t.recipientName + ". Ref No " + t.tid;
            }
            t.otp = "";
            t.date = new Date();
            transfers.add(t);
            return balances(m, s, State.ok(msg));
        });

        b.on("EKO_TrnOTPResend", r -> {
            if (st.auth(r) == null) return State.fail("1", "Invalid User");
            Transfer t = pending.get(r.get("MID"));
            if (t == null || !t.senderMobile.equals(r.get("CM"))) return State.fail("1", "Transaction not found");
            t.otp = otp();
            return State.ok("OTP resent to " + t.senderMobile);
        });

        b.on("EKO_TrnCancel", r -> {
            if (st.auth(r) == null) return State.fail("1", "Invalid User");
            Transfer t = pending.get(r.get("MID"));
            if (t == null || !t.senderMobile.equals(r.get("CM"))) return State.fail("1", "Transaction not found");
            pending.remove(t.tid);
            return State.ok("Transaction " + t.tid + " cancelled");
        });

        b.on("EKO_TransactionReport", r -> {
            State.Member m = st.auth(r);
            if (m == null) return State.fail("1", "Invalid User");
            Date from = day(r.get("FROMDATE"), false), to = day(r.get("TODATE"), true);
            int status = Integer.parseInt(r.get("STATUS").isEmpty() ? "-1" : r.get("STATUS").trim());
            JSONArray a = new JSONArray();
            SimpleDateFormat f = new SimpleDateFormat("d/M/yyyy HH:mm");
            for (Transfer t : transfers) {
                if (!t.memberId.equals(m.id) || t.date.before(from) || t.date.after(to)) continue;
                if (status >= 0 && t.stc != status) continue;
                if (!r.get("CM").isEmpty() && !r.get("CM").equals(t.senderMobile)) continue;
                if (!r.get("RM").isEmpty() && !r.get("RM").equals(t.recipientMobile)) continue;
                if (!r.get("TID").isEmpty() && !r.get("TID").equals(t.tid)) continue;
                JSONObject o = new JSONObject();
                o.put("TID", t.tid); o.put("TD", f.format(t.date)); o.put("CN", t.senderName); o.put("CM", t.senderMobile);
                o.put("RN", t.recipientName); o.put("RM", t.recipientMobile); o.put("BN", t.bankName);
                o.put("AC", t.accountNo); o.put("AMT", money(t.amount)); o.put("FEE", money(t.fee)); o.put("CH", t.mode);
                o.put("ST", t.status); o.put("REM", t.remark); o.put("STC", t.stc);
                a.put(o);
            }
            if (a.length() == 0) return State.fail("1", "No Record Found");
            return State.ok(a);
        });

        b.on("EKO_TransactionInquiry", r -> {
            State.Member m = st.auth(r);
            if (m == null) return State.fail("1", "Invalid User");
            Transfer t = transfer(r.get("TID"));
            if (t == null || !t.memberId.equals(m.id)) return State.fail("1", "Transaction not found");
            return State.ok("Transaction " + t.tid + " of Rs. " + money(t.amount) + " to " + t.recipientName + ": " + t.status
                    + " (" + t.remark + ")");
        });

        b.on("EKO_ResendRefundOTP", r -> {
            State.Member m = st.auth(r);
            if (m == null) return State.fail("1", "Invalid User");
            Transfer t = transfer(r.get("TID"));
            if (t == null || !t.memberId.equals(m.id)) return State.fail("1", "Transaction not found");
            if (t.stc != 2) return State.fail("1", "Transaction " + t.tid + " is not eligible for refund");
            t.refundOtp = otp();
            return State.ok("Refund OTP sent to " + t.senderMobile);
        });

        b.on("EKO_TransactionRefund", r -> {
            State.Member m = st.auth(r);
            if (m == null) return State.fail("1", "Invalid User");
            Transfer t = transfer(r.get("TID"));
            if (t == null || !t.memberId.equals(m.id)) return State.fail("1", "Transaction not found");
            if (t.stc != 2) return State.fail("1", "Transaction " + t.tid + " is not eligible for refund");
            if (t.refundOtp.isEmpty() || !t.refundOtp.equals(r.get("OTP"))) return State.fail("1", "Invalid OTP");
            st.credit(m, t.amount + t.fee, "Refund of money transfer " + t.tid);
            senders.get(t.senderMobile).used -= t.amount;
            t.status = "Refunded"; t.stc = 3; t.remark = "Refunded to retailer"; t.refundOtp = "";
            return State.ok("Rs. " + money(t.amount + t.fee) + " refunded for " + t.tid);
        });
    }
}
