/*
 * Stands in for the app's backend, which can't be had here: the in-memory data and the rules
 * (accounts, tokens, mining sessions, team, contests, withdrawals, histories, profile, ranking).
 * Replies are maps in the exact Gson shapes of the app's response models.
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * One lock guards everything. Mining is credited to the balance as it accrues (each read settles
 * the time passed), so total_amount is always the spendable balance and the client's own
 * total_amount (setUserForMining, logOut) is ignored.
 */
public final class Store {

    private static final int PAGE_SIZE = 20;
    private static final int RANKING_PAGE_SIZE = 50;
    private static final long DAY = 24L * 3600 * 1000;
    /** Calls that run without a known user; every other call needs user_id (pingNoti: main_user_id). */
    private static final List<String> NO_USER = Arrays.asList("login", "signUp", "forgotPassword", "resendConfirm", "contactUs", "Top50UserList", "logOut");

    private final Backend backend;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Contest> contests = new ArrayList<>();
    private final List<Win> wins = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<Map<String, String>> messages = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    static final class User {
        String id, fname, lname, username, email, password, refBy, country, profile = "";
        String token = "", deviceType = "", deviceToken = "";
        boolean confirmed;
        double balance;
        long created, miningStart = -1, sessionMs;
        double sessionRate, sessionCredited;
        int declinedVersion;
        final List<Map<String, String>> mining = new ArrayList<>(), transactions = new ArrayList<>(), withdrawals = new ArrayList<>();
    }

    static final class Contest {
        String id, title, type, detail;
        double price, winAmount;
        long start, end;
        boolean drawn;
        final Map<String, Integer> tickets = new LinkedHashMap<>();
    }

    static final class Win {
        String id, userId;
        Contest contest;
        int tickets;
        long date;
        boolean claimed;
    }

    Store(Backend backend) {
        this.backend = backend;
        String[][] seeds = {{"Daily draw", "daily", "1", "20", "1"}, {"Weekly draw", "weekly", "5", "150", "7"}, {"Monthly draw", "monthly", "10", "500", "30"}};
        for (int i = 0; i < backend.seedContests(); i++) {
            String[] s = seeds[i % seeds.length];
            Contest c = new Contest();
            c.title = s[0];
            c.type = s[1];
            c.price = Double.parseDouble(s[2]);
            c.winAmount = Double.parseDouble(s[3]);
            c.detail = "Tickets cost " + amount(c.price) + " coins each. When the draw ends, one ticket wins <b>" + amount(c.winAmount) + " coins</b>.";
            c.start = backend.now();
            c.end = c.start + Long.parseLong(s[4]) * DAY;
            c.id = id();
            contests.add(c);
        }
    }

    /**
     * Runs one User/&lt;name&gt; call: header key, then the minimum version (code 7), then the
     * user and its token (code 8), then the endpoint's own rules.
     */
    public synchronized Map<String, Object> call(String name, String key, String version, String token, Map<String, String> f, byte[] profile) {
        if (!backend.headerKey().equals(key)) return reply(3, "This request is not allowed (bad key).");
        String uid = field(f, name.equals("pingNoti") ? "main_user_id" : "user_id");
        User u = users.get(uid);
        int v = toInt(version, Integer.MAX_VALUE);
        boolean exempt = name.equals("logOut") || name.equals("notUpdate");
        if (!exempt && v < backend.minVersion()) return updateReply();
        if (!NO_USER.contains(name)) {
            if (u == null) return reply(8, "Your session has ended. Please log in again.");
            if (token != null && !token.isEmpty() && !token.equals(u.token)) {
                return reply(8, u.token.isEmpty() ? "Your session has ended. Please log in again." : "You have been logged in on another device. Please log in again.");
            }
        }
        switch (name) {
            case "login": return login(f);
            case "signUp": return signUp(f, profile);
            case "resendConfirm": return resendConfirm(f);
            case "forgotPassword": return forgotPassword(f);
            case "logOut": return logOut(f);
            case "contactUs": return contactUs(f);
            case "Top50UserList": return ranking(f);
            case "notUpdate": u.declinedVersion = backend.latestVersion(); return reply(1, "You will not be asked again about this version.");
            case "changePassword": return changePassword(u, f);
            case "updateProfile": return updateProfile(u, f, profile);
            case "getHomeDetails": case "getTeamMembers": return homeDetails(u, "");
            case "turnOnMining": return turnOnMining(u);
            case "setUserForMining": settle(u); return reply(1, u.miningStart < 0 ? "Your mining balance is saved." : "Mining is still running.");
            case "pingNoti": return ping(u, field(f, "user_id"));
            case "historyList": return history(page(u.mining, field(f, "page")), u.mining.size());
            case "transectionHistory": return history(page(u.transactions, ""), u.transactions.size());
            case "withdrowHistory": return history(page(u.withdrawals, field(f, "page")), u.withdrawals.size());
            case "withdrawCoin": return withdraw(u, f);
            case "contestList": return contestList(u);
            case "joinContest": return joinContest(u, f);
            case "winnersHistory": return winnersHistory(field(f, "type"), field(f, "page"));
            case "winContestList": return winContestList(u);
            case "claimPrice": return claim(u, field(f, "win_id"));
            default: return reply(0, "Unknown request: " + name);
        }
    }

    /** The getHomeDetails payload for the socket event (code 8 for an unknown user). */
    public synchronized Map<String, Object> homeDetailsFor(String userId) {
        User u = users.get(userId);
        return u == null ? reply(8, "Your session has ended. Please log in again.") : homeDetails(u, "");
    }

    /** The contact messages accepted so far (name, email, subject, message), oldest first. */
    public synchronized List<Map<String, String>> messages() {
        return new ArrayList<>(messages);
    }

    /** Stored profile pictures by file name, for GET /uploads/&lt;file&gt;. */
    public synchronized byte[] upload(String file) {
        return uploads.get(file);
    }

    // ---- accounts ----

    private Map<String, Object> signUp(Map<String, String> f, byte[] profile) {
        String email = field(f, "email").trim().toLowerCase(Locale.US);
        String username = field(f, "username").trim();
        String refCode = field(f, "ref_email").trim();
        if (field(f, "fname").trim().isEmpty() || field(f, "lname").trim().isEmpty() || username.isEmpty() || email.isEmpty() || field(f, "password").isEmpty()) {
            return reply(0, "Please fill in all required fields.");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return reply(0, "Please enter a valid email address.");
        if (!username.matches("[0-9a-zA-Z ]{4,20}")) return reply(0, "The username must be 4 to 20 letters or digits.");
        if (byEmail(email) != null) return reply(0, "This email address is already registered.");
        if (byUsername(username) != null) return reply(0, "This username is already taken.");
        User referrer = refCode.isEmpty() ? null : byUsername(refCode);
        if (!refCode.isEmpty() && referrer == null) return reply(0, "This referral code does not exist.");
        User u = new User();
        u.id = id();
        u.fname = field(f, "fname").trim();
        u.lname = field(f, "lname").trim();
        u.username = username;
        u.email = email;
        u.password = field(f, "password");
        u.refBy = referrer == null ? "" : referrer.username;
        u.country = field(f, "country");
        u.created = backend.now();
        if (profile != null && profile.length > 0) u.profile = saveUpload(profile);
        users.put(u.id, u);
        return reply(1, "Your account has been created. Please confirm your email address, then log in.");
    }

    private Map<String, Object> login(Map<String, String> f) {
        User u = byEmail(field(f, "email"));
        if (u == null || !u.password.equalsIgnoreCase(field(f, "password"))) return reply(0, "Invalid email or password.");
        if (!u.confirmed) return reply(2, "Please confirm your email address before you log in.");
        u.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        u.deviceType = field(f, "device_type");
        u.deviceToken = field(f, "device_token");
        settle(u);
        Map<String, Object> r = reply(1, "Welcome back, " + u.fname + "!");
        r.put("data", userData(u));
        return r;
    }

    /** Stands in for the confirmation link of the mail: the account is confirmed at once. */
    private Map<String, Object> resendConfirm(Map<String, String> f) {
        User u = byEmail(field(f, "email"));
        if (u == null) return reply(0, "No account uses this email address.");
        if (u.confirmed) return reply(1, "Your email address is already confirmed. You can log in.");
        u.confirmed = true;
        return reply(1, "Your email address has been confirmed. You can log in now.");
    }

    /** Stands in for the reset mail; no data, so the client stays on its screen. */
    private Map<String, Object> forgotPassword(Map<String, String> f) {
        User u = byEmail(field(f, "email"));
        if (u == null) return reply(0, "No account uses this email address.");
        if (!u.confirmed) return reply(2, "Please confirm your email address first.");
        return reply(1, "We have sent password reset instructions to " + u.email + ".");
    }

    private Map<String, Object> logOut(Map<String, String> f) {
        User u = users.get(field(f, "user_id"));
        if (u != null) {
            settle(u);
            // A forced logout ("1") comes from a replaced session; the newer one stays.
            if (!"1".equals(field(f, "logout_type"))) u.token = "";
        }
        return reply(1, "You have been logged out.");
    }

    private Map<String, Object> changePassword(User u, Map<String, String> f) {
        if (!u.password.equalsIgnoreCase(field(f, "old_password"))) return reply(0, "Your old password is incorrect.");
        if (field(f, "new_password").isEmpty()) return reply(0, "Please enter a new password.");
        u.password = field(f, "new_password");
        return reply(1, "Your password has been changed.");
    }

    private Map<String, Object> updateProfile(User u, Map<String, String> f, byte[] profile) {
        String username = field(f, "username").trim();
        if (field(f, "fname").trim().isEmpty() || field(f, "lname").trim().isEmpty()) return reply(0, "Please enter your first and last name.");
        if (!username.isEmpty() && !username.equalsIgnoreCase(u.username)) {
            if (byUsername(username) != null) return reply(0, "This username is already taken.");
            for (User member : users.values()) {
                if (member.refBy.equalsIgnoreCase(u.username)) member.refBy = username;
            }
            u.username = username;
        }
        u.fname = field(f, "fname").trim();
        u.lname = field(f, "lname").trim();
        if (!field(f, "country").isEmpty()) u.country = field(f, "country");
        if (profile != null && profile.length > 0) u.profile = saveUpload(profile);
        Map<String, Object> r = reply(1, "Your profile has been updated.");
        r.put("data", userData(u));
        return r;
    }

    private Map<String, Object> contactUs(Map<String, String> f) {
        String email = field(f, "email").trim();
        if (field(f, "name").trim().isEmpty() || field(f, "subject").trim().isEmpty() || field(f, "message").trim().isEmpty()) {
            return reply(0, "Please fill in all fields.");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return reply(0, "Please enter a valid email address.");
        Map<String, String> m = new LinkedHashMap<>();
        for (String key : new String[] {"name", "email", "subject", "message"}) m.put(key, field(f, key).trim());
        messages.add(m);
        return reply(1, "Thank you for your message. We will answer at " + email + ".");
    }

    private Map<String, Object> ranking(Map<String, String> f) {
        List<User> ranked = new ArrayList<>(users.values());
        for (User u : ranked) settle(u);
        ranked.sort((a, b) -> Double.compare(b.balance, a.balance));
        int page = Math.max(1, toInt(field(f, "page"), 1));
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = (page - 1) * RANKING_PAGE_SIZE; i < Math.min(ranked.size(), page * RANKING_PAGE_SIZE); i++) {
            User u = ranked.get(i);
            Map<String, String> row = new LinkedHashMap<>();
            row.put("rank", String.valueOf(i + 1));
            row.put("user_id", u.id);
            row.put("username", u.username);
            row.put("fname", u.fname);
            row.put("lname", u.lname);
            row.put("profile", u.profile);
            row.put("total_coin", amount(u.balance));
            rows.add(row);
        }
        Map<String, Object> r = reply(1, "");
        r.put("data", rows);
        r.put("total_rank", String.valueOf(ranked.size()));
        return r;
    }

    // ---- mining and team ----

    /** Credits what the running session has earned so far and closes it after its length. */
    private void settle(User u) {
        if (u.miningStart < 0) return;
        long elapsed = Math.min(backend.now() - u.miningStart, u.sessionMs);
        double earned = u.sessionRate * elapsed / 3600000.0;
        u.balance += earned - u.sessionCredited;
        u.sessionCredited = earned;
        if (elapsed >= u.sessionMs) {
            Map<String, String> row = row(u.mining);
            row.put("earn_sat", amount(earned));
            row.put("start_time_sat", date(u.miningStart));
            row.put("end_time_sat", date(u.miningStart + u.sessionMs));
            row.put("mining_time", String.format(Locale.US, "%02d:%02d:%02d", u.sessionMs / 3600000, u.sessionMs / 60000 % 60, u.sessionMs / 1000 % 60));
            row.put("history_date", date(u.miningStart + u.sessionMs));
            row.put("created_date", row.get("history_date"));
            transaction(u, "Mining session", earned);
            u.miningStart = -1;
            u.sessionCredited = 0;
        }
    }

    private boolean mining(User u) {
        return u.miningStart >= 0 && backend.now() < u.miningStart + u.sessionMs;
    }

    private List<User> team(User u) {
        List<User> team = new ArrayList<>();
        for (User member : users.values()) {
            if (member.refBy.equalsIgnoreCase(u.username)) team.add(member);
        }
        return team;
    }

    /** Team members now mining. */
    private int active(User u) {
        int active = 0;
        for (User member : team(u)) {
            if (mining(member)) active++;
        }
        return active;
    }

    /** Base rate raised by referralBonus (a fraction of it) for each team member now mining. */
    private double rate(User u) {
        return backend.baseRate() * (1 + backend.referralBonus() * active(u));
    }

    private Map<String, Object> turnOnMining(User u) {
        settle(u);
        if (u.miningStart >= 0) return reply(0, "Mining is already running.");
        u.miningStart = backend.now();
        u.sessionMs = backend.sessionSeconds() * 1000;
        u.sessionRate = rate(u);
        u.sessionCredited = 0;
        return homeDetails(u, "Mining started.");
    }

    private Map<String, Object> homeDetails(User u, String message) {
        settle(u);
        boolean isMining = u.miningStart >= 0;
        long elapsed = isMining ? backend.now() - u.miningStart : 0;
        List<Map<String, String>> refData = new ArrayList<>();
        for (User member : team(u)) {
            settle(member);
            Map<String, String> m = new LinkedHashMap<>();
            m.put("user_id", member.id);
            m.put("fname", member.fname);
            m.put("lname", member.lname);
            m.put("username", member.username);
            m.put("ucode", member.username);
            m.put("gender", "");
            m.put("country", member.country);
            m.put("total_coin", amount(member.balance));
            m.put("start_date", member.miningStart < 0 ? "" : date(member.miningStart));
            m.put("device_type", member.deviceType);
            m.put("is_active", mining(member) ? "1" : "0");
            m.put("is_confirm", member.confirmed ? "1" : "0");
            m.put("created_date", date(member.created));
            m.put("updated_date", date(member.created));
            m.put("ref_email", member.refBy);
            m.put("profile", member.profile);
            refData.add(m);
        }
        Map<String, Object> r = reply(1, message);
        r.put("total_amount", amount(u.balance));
        r.put("per_hour_mining", amount(isMining ? u.sessionRate : rate(u)));
        r.put("total_sec", String.valueOf(elapsed / 1000));
        r.put("remaining_second", isMining ? u.miningStart + u.sessionMs - backend.now() : 0L);
        r.put("is_mining", isMining);
        r.put("ref_user_count", String.valueOf(active(u)));
        r.put("ref_total_user_count", String.valueOf(refData.size()));
        r.put("ref_data", refData);
        r.put("base_rate", amount(backend.baseRate()));
        r.put("referral_value", amount(backend.referralBonus() * 100));
        r.put("isButtonEnable", "1");
        r.put("withdraw_text", "The minimum withdrawal is " + amount(backend.minWithdraw()) + " coins.");
        r.put("withdraw_button_text", "Withdraw");
        r.put("minimum_withdraw_amount", amount(backend.minWithdraw()));
        r.put("telegram_link", "");
        r.put("is_withdraw_option_enable", backend.withdrawOption() ? "1" : "0");
        r.put("is_no_thanks", "1");
        r.put("is_update", u.declinedVersion >= backend.latestVersion() ? "1" : "0");
        return r;
    }

    private Map<String, Object> ping(User me, String memberId) {
        User member = users.get(memberId);
        if (member == null || !member.refBy.equalsIgnoreCase(me.username)) return reply(0, "This user is not in your team.");
        if (mining(member)) return reply(0, member.username + " is already mining.");
        return reply(1, "We reminded " + member.username + " to start mining.");
    }

    private Map<String, Object> withdraw(User u, Map<String, String> f) {
        String wallet = field(f, "wallet_address").trim();
        if (wallet.isEmpty()) return reply(0, "Please enter a wallet address.");
        double coin;
        try {
            coin = Double.parseDouble(field(f, "coin").trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return reply(0, "Please enter a valid amount.");
        }
        settle(u);
        if (coin <= 0 || coin < backend.minWithdraw()) return reply(0, "The minimum withdrawal is " + amount(backend.minWithdraw()) + " coins.");
        if (coin > u.balance) return reply(0, "Your balance is too low for this withdrawal.");
        Map<String, String> row = row(u.withdrawals);
        row.put("coin", amount(coin));
        row.put("wallet_address", wallet);
        row.put("is_active", "0");
        row.put("history_date", date(backend.now()));
        row.put("created_date", row.get("history_date"));
        move(u, "Withdrawal to " + wallet, -coin);
        return reply(1, "Your withdrawal of " + amount(coin) + " coins has been requested and is pending.");
    }

    // ---- contests ----

    /** Draws a winner (one ticket at random) for each ended contest and opens its next round. */
    private void drawEnded() {
        for (int i = 0; i < contests.size(); i++) {
            Contest c = contests.get(i);
            if (c.drawn || c.end > backend.now()) continue;
            c.drawn = true;
            int sold = sold(c);
            if (sold > 0) {
                int pick = random.nextInt(sold);
                for (Map.Entry<String, Integer> e : c.tickets.entrySet()) {
                    pick -= e.getValue();
                    if (pick < 0) {
                        Win w = new Win();
                        w.id = id();
                        w.userId = e.getKey();
                        w.contest = c;
                        w.tickets = e.getValue();
                        w.date = c.end;
                        wins.add(w);
                        break;
                    }
                }
            }
            Contest next = new Contest();
            next.id = id();
            next.title = c.title;
            next.type = c.type;
            next.detail = c.detail;
            next.price = c.price;
            next.winAmount = c.winAmount;
            next.start = c.end;
            next.end = c.end + (c.end - c.start);
            contests.add(next);
        }
    }

    private Map<String, Object> contestList(User u) {
        drawEnded();
        List<Map<String, String>> rows = new ArrayList<>();
        List<Map<String, String>> tabs = new ArrayList<>();
        List<String> types = new ArrayList<>();
        for (Contest c : contests) {
            if (!types.contains(c.type)) {
                types.add(c.type);
                Map<String, String> tab = new LinkedHashMap<>();
                tab.put("name", c.type.substring(0, 1).toUpperCase(Locale.US) + c.type.substring(1));
                tab.put("type", c.type);
                tabs.add(tab);
            }
            if (c.drawn) continue;
            Map<String, String> row = new LinkedHashMap<>();
            row.put("contest_id", c.id);
            row.put("title", c.title);
            row.put("type", c.type);
            row.put("image", "");
            row.put("detail_text", c.detail);
            row.put("price", amount(c.price));
            row.put("win_amount", amount(c.winAmount));
            row.put("total_tickets", String.valueOf(sold(c)));
            row.put("user_entry", String.valueOf(c.tickets.getOrDefault(u.id, 0)));
            row.put("user_joins", String.valueOf(c.tickets.size()));
            row.put("remaining_second", String.valueOf(c.end - backend.now()));
            row.put("over_time", date(c.end));
            row.put("created_date", date(c.start));
            row.put("is_progress", "1");
            rows.add(row);
        }
        Map<String, Object> r = history(rows, rows.size());
        r.put("tab", tabs);
        return r;
    }

    /** Tickets sold in the contest, all buyers together. */
    private static int sold(Contest c) {
        int sold = 0;
        for (int t : c.tickets.values()) sold += t;
        return sold;
    }

    private Map<String, Object> joinContest(User u, Map<String, String> f) {
        drawEnded();
        Contest c = null;
        for (Contest each : contests) {
            if (!each.drawn && each.id.equals(field(f, "contest_id"))) c = each;
        }
        if (c == null) return reply(0, "This contest has ended.");
        int qty = toInt(field(f, "total_ticket"), 0);
        if (qty < 1) return reply(0, "Please choose at least one ticket.");
        settle(u);
        double cost = qty * c.price;
        if (cost > u.balance) return reply(0, "Your balance is too low for " + qty + " ticket(s).");
        c.tickets.merge(u.id, qty, Integer::sum);
        move(u, "Tickets for " + c.title + " (" + qty + ")", -cost);
        return reply(1, "You joined " + c.title + " with " + qty + " ticket(s).");
    }

    private Map<String, Object> winnersHistory(String type, String page) {
        drawEnded();
        List<Map<String, String>> rows = new ArrayList<>();
        for (Win w : wins) {
            if (!type.isEmpty() && !type.equals(w.contest.type)) continue;
            User winner = users.get(w.userId);
            Map<String, String> row = winRow(w);
            row.put("user_id", winner.id);
            row.put("name", winner.fname + " " + winner.lname);
            row.put("username", winner.username);
            row.put("image", winner.profile);
            rows.add(0, row);
        }
        return history(page(rows, page), rows.size());
    }

    private Map<String, Object> winContestList(User u) {
        drawEnded();
        List<Map<String, String>> rows = new ArrayList<>();
        for (Win w : wins) {
            if (w.userId.equals(u.id)) rows.add(0, winRow(w));
        }
        return history(rows, rows.size());
    }

    private Map<String, Object> claim(User u, String winId) {
        drawEnded();
        for (Win w : wins) {
            if (w.id.equals(winId) && w.userId.equals(u.id)) {
                if (w.claimed) return reply(0, "This prize has already been claimed.");
                w.claimed = true;
                settle(u);
                move(u, "Prize of " + w.contest.title, w.contest.winAmount);
                return reply(1, amount(w.contest.winAmount) + " coins have been added to your balance.");
            }
        }
        return reply(0, "This prize was not found.");
    }

    private Map<String, String> winRow(Win w) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("win_id", w.id);
        row.put("contest_id", w.contest.id);
        row.put("title", w.contest.title);
        row.put("type", w.contest.type);
        row.put("win_amount", amount(w.contest.winAmount));
        row.put("total_ticket", String.valueOf(w.tickets));
        row.put("is_claim", w.claimed ? "1" : "0");
        row.put("history_date", date(w.date));
        row.put("created_date", date(w.date));
        return row;
    }

    // ---- helpers ----

    /** Moves the balance (negative = debit) and records the transaction. */
    private void move(User u, String title, double coin) {
        u.balance += coin;
        transaction(u, title, coin);
    }

    /** A transaction row for a movement already applied to the balance. */
    private void transaction(User u, String title, double coin) {
        Map<String, String> row = row(u.transactions);
        row.put("title", title);
        row.put("coin", amount(Math.abs(coin)));
        row.put("type", coin < 0 ? "debit" : "credit");
        row.put("total_amount", amount(u.balance));
        row.put("history_date", date(backend.now()));
        row.put("created_date", row.get("history_date"));
    }

    /** A new history row, newest first in its list. */
    private Map<String, String> row(List<Map<String, String>> list) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("history_id", id());
        list.add(0, row);
        return row;
    }

    /** Page n (1-based, PAGE_SIZE rows); an empty, "0" or unreadable page means all rows. */
    private static List<Map<String, String>> page(List<Map<String, String>> rows, String page) {
        int p = toInt(page, 0);
        if (p < 1) return new ArrayList<>(rows);
        int from = Math.min(rows.size(), (p - 1) * PAGE_SIZE);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), p * PAGE_SIZE)));
    }

    private Map<String, Object> history(List<Map<String, String>> rows, int count) {
        Map<String, Object> r = reply(1, "");
        r.put("data", rows);
        r.put("history_count", String.valueOf(count));
        return r;
    }

    private Map<String, String> userData(User u) {
        Map<String, String> d = new LinkedHashMap<>();
        d.put("user_id", u.id);
        d.put("fname", u.fname);
        d.put("lname", u.lname);
        d.put("username", u.username);
        d.put("email", u.email);
        d.put("ref_email", u.refBy);
        d.put("country", u.country);
        d.put("is_confirm", u.confirmed ? "1" : "0");
        d.put("ucode", u.username);
        d.put("total_coin", amount(u.balance));
        d.put("per_hour_mining", amount(u.miningStart >= 0 ? u.sessionRate : rate(u)));
        d.put("start_date", u.miningStart < 0 ? "" : date(u.miningStart));
        d.put("device_type", u.deviceType);
        d.put("device_token", u.deviceToken);
        d.put("token", u.token);
        d.put("gender", "");
        d.put("profile", u.profile);
        return d;
    }

    private Map<String, Object> updateReply() {
        Map<String, Object> r = reply(7, "A new version of the app is available. Please update to continue.");
        Map<String, String> update = new LinkedHashMap<>();
        update.put("id", "1");
        update.put("android_version", String.valueOf(backend.minVersion()));
        update.put("android_update", "");
        update.put("ios_versiom", "");
        update.put("ios_update", "");
        r.put("app_update", update);
        r.put("is_app_update_available", "1");
        r.put("is_no_thanks", "1");
        r.put("android_version", String.valueOf(backend.minVersion()));
        return r;
    }

    Map<String, Object> reply(int code, String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("ResponseCode", code);
        r.put("ResponseMsg", message);
        r.put("Result", code == 1 ? "success" : "failure");
        r.put("ServerTime", date(backend.now()));
        return r;
    }

    private String saveUpload(byte[] picture) {
        String file = "profile" + id() + (picture.length > 1 && picture[0] == (byte) 0xFF && picture[1] == (byte) 0xD8 ? ".jpg" : ".png");
        uploads.put(file, picture);
        return backend.baseUrl() + "uploads/" + file;
    }

    private User byEmail(String email) {
        for (User u : users.values()) {
            if (u.email.equalsIgnoreCase(email.trim())) return u;
        }
        return null;
    }

    private User byUsername(String username) {
        for (User u : users.values()) {
            if (u.username.equalsIgnoreCase(username.trim())) return u;
        }
        return null;
    }

    private String id() {
        return String.valueOf(nextId++);
    }

    private static String field(Map<String, String> f, String name) {
        String value = f.get(name);
        return value == null ? "" : value;
    }

    private static int toInt(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** Amounts go out as plain decimal strings ("24", "0.5"), never in exponent form. */
    static String amount(double value) {
        BigDecimal d = BigDecimal.valueOf(value).setScale(6, RoundingMode.HALF_UP).stripTrailingZeros();
        return d.signum() == 0 ? "0" : d.toPlainString();
    }

    /** Dates are UTC "yyyy-MM-dd HH:mm:ss", as the client parses them. */
    private static String date(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
