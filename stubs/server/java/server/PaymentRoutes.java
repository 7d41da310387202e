// Stands for the app's backend (see BackendServer): the routes for top-up and bill payment (the payment base URL,
// and the prepare step on the live base URL). Data from payment.json; payment tokens, mobile balances, payments,
// unpaid bills, TV expiry dates, used vouchers and payment history are kept in memory. A payment is made only in
// the order the app drives it: check (creates it) -> prepare (live token and payment token) -> execute (charges the
// mobile balance).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.BackendServer.Reply;
import server.BackendServer.Req;

final class PaymentRoutes {
    private final BackendServer server;
    private final JsonObject data;
    private final String code;

    private final Map<String, PayToken> tokens = new HashMap<>();          // payment token -> holder
    private final Map<String, BigDecimal> balances = new HashMap<>();     // msisdn -> mobile balance (QAR)
    private final Map<Integer, Payment> payments = new HashMap<>();       // payment id -> payment
    private final Map<String, List<JsonObject>> history = new HashMap<>(); // msisdn -> paid payments
    private final Map<String, JsonArray> unpaidBills = new HashMap<>();   // branch/sc/customer -> bills
    private final Map<String, LocalDate> tvExpiry = new HashMap<>();      // company/account -> paid until
    private final Set<String> usedVouchers = new HashSet<>();             // msisdn/code
    private int nextPaymentId = 5001;
    private int nextExecutionId = 9001;

    PaymentRoutes(BackendServer server, Path dataDir) {
        this.server = server;
        data = BackendServer.read(dataDir, "payment.json").getAsJsonObject();
        code = data.get("balance_code").getAsString();
        LocalDate today = LocalDate.now();
        for (JsonElement e : data.getAsJsonArray("electricity_customers")) {
            JsonObject c = e.getAsJsonObject();
            JsonArray bills = new JsonArray();
            for (JsonElement b : c.getAsJsonArray("bills")) {
                JsonObject bill = new JsonObject();
                String amount = b.getAsJsonObject().get("amount").getAsString();
                bill.addProperty("_billDate", today.withDayOfMonth(1).minusMonths(b.getAsJsonObject().get("months_back").getAsInt()).toString());
                bill.addProperty("_status", "Unpaid");
                bill.addProperty("_billAmount", amount);
                bill.addProperty("_amount", amount);
                bills.add(bill);
            }
            unpaidBills.put(billKey(c.get("branch_code").getAsString(), c.get("sc_number").getAsString(), c.get("customer_id").getAsString()), bills);
        }
        for (JsonElement e : data.getAsJsonArray("tv_subscribers")) {
            JsonObject s = e.getAsJsonObject();
            tvExpiry.put(s.get("company_code").getAsString() + "/" + s.get("account").getAsString(), today.plusDays(s.get("days_left").getAsInt()));
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("history").entrySet()) {
            for (JsonElement h : e.getValue().getAsJsonArray()) {
                JsonObject p = h.getAsJsonObject();
                JsonObject company = company(p.get("company_code").getAsInt());
                JsonObject country = country(company.get("country_id").getAsInt());
                int amount = p.get("amount").getAsInt();
                String at = today.minusDays(p.get("days_back").getAsInt()) + " " + p.get("time").getAsString();
                record(e.getKey(), company, p.get("category").getAsString(), p.get("account").getAsString(), country, amount, charge(amount, country), at);
            }
        }

        server.route("payment/api/payment_login/{msisdn}/{token}", this::login);
        server.route("payment/api/refresh_payment_login_token", this::refresh);
        server.route("payment/api/payment_country_list", this::countries);
        server.route("payment/api/payment_menu", this::menu);
        server.route("payment/api/payment_offer_image/{countryId}", this::offers);
        server.route("POST", "payment/api/payment_country_wise_paypoint", this::companies);
        server.route("POST", "payment/api/payment_country_wise_paypoint_balance", this::amounts);
        server.route("payment/api/electricity_branch", this::branches);
        server.route("POST", "payment/api/check_paypoint_electricity_payment", this::checkElectricity);
        server.route("POST", "payment/api/check_paypoint_payment", r -> checkTopUp(r, false));
        server.route("POST", "payment/api/check_paypoint_payment_international", r -> checkTopUp(r, true));
        server.route("live/api/payment_paypoint_prepare/{refPaymentId}/{paymentToken}", this::prepare);
        server.route("POST", "payment/api/execute_payment", r -> execute(r, "national"));
        server.route("POST", "payment/api/execute_payment_electricity", r -> execute(r, "electricity"));
        server.route("POST", "payment/api/execute_payment_international", r -> execute(r, "international"));
        server.route("POST", "payment/api/execute_payment_national_voucher/{voucher_code}", r -> execute(r, "national"));
        server.route("POST", "payment/api/execute_payment_international_voucher/{voucher_code}", r -> execute(r, "international"));
        server.route("payment/api/payment_voucher_details_url/{voucherCode}/{countryId}", this::voucher);
        server.route("payment/api/payment_history", this::history);
    }

    // ---------------------------------------------------------------------------------------------- payment token

    Reply login(Req r) {
        BackendServer.Session session = server.sessions.get(r.path.get("token"));
        if (session == null || session.expired()) {
            return server.error(422, "Your sign-in could not be verified. Please try again.");
        }
        if (!session.msisdn.equals(r.path.get("msisdn"))) {
            return server.error(403, "Payments can only be made for the number you signed in with.");
        }
        JsonObject o = new JsonObject();
        o.addProperty("token", issue(session.msisdn));
        o.addProperty("message", "Payment service ready.");
        return server.ok(o);
    }

    Reply refresh(Req r) {
        for (String token : r.all("token")) {
            PayToken old = tokens.get(token);
            if (old != null) {
                old.expires = LocalDateTime.now();
                JsonObject o = new JsonObject();
                o.addProperty("token", issue(old.msisdn));
                o.addProperty("message", "Payment session renewed.");
                return server.ok(o);
            }
        }
        return server.error(498, "Your payment session has ended. Please open payments again.");
    }

    // ---------------------------------------------------------------------------------------------- catalogue

    Reply countries(Req r) {
        if (payer(r) == null) {
            return server.unauthorized();
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("countries")) {
            JsonObject c = e.getAsJsonObject(), o = new JsonObject();
            for (String key : new String[]{"id", "country", "calling_code", "two_letter_ISO_code"}) {
                o.add(key, c.get(key));
            }
            o.addProperty("image", server.imageUrl(c.get("image").getAsString(), "96x64"));
            out.add(o);
        }
        return server.ok(out);
    }

    Reply menu(Req r) {
        if (payer(r) == null) {
            return server.unauthorized();
        }
        JsonObject country = country(number(r.q("country_id")));
        if (country == null) {
            return server.error(404, "Payments to this country are not offered.");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("menus")) {
            JsonObject m = e.getAsJsonObject();
            if (m.getAsJsonArray("countries").contains(country.get("id"))) {
                JsonObject o = new JsonObject();
                o.add("category", m.get("category"));
                o.add("title", m.get("title"));
                o.add("description", m.get("description"));
                o.addProperty("icon", server.imageUrl(m.get("icon").getAsString(), "96x96"));
                out.add(o);
            }
        }
        return server.ok(out);
    }

    Reply offers(Req r) {
        if (payer(r) == null) {
            return server.unauthorized();
        }
        JsonArray out = new JsonArray();
        JsonElement names = data.getAsJsonObject("offers").get(r.path.get("countryId"));
        if (names != null) {
            for (JsonElement name : names.getAsJsonArray()) {
                JsonObject o = new JsonObject();
                o.addProperty("image", server.imageUrl(name.getAsString(), "640x240"));
                out.add(o);
            }
        }
        return server.ok(out);
    }

    Reply companies(Req r) {
        if (payer(r) == null) {
            return server.unauthorized();
        }
        int countryId = number(r.q("country_id"));
        String category = r.q("category");
        if (country(countryId) == null || category == null) {
            return server.error(400, "Please choose a country and a service.");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("companies")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("country_id").getAsInt() == countryId && offers(c, category)) {
                out.add(companyInfo(c, true));
            }
        }
        return server.ok(out);
    }

    Reply amounts(Req r) {
        if (payer(r) == null) {
            return server.unauthorized();
        }
        JsonObject country = country(number(r.q("country_id")));
        JsonObject company = company(number(r.q("company_code")));
        String category = r.q("category");
        if (country == null || company == null || company.get("country_id").getAsInt() != country.get("id").getAsInt()
                || !offers(company, category)) {
            return server.error(404, "This operator does not offer this service.");
        }
        JsonArray out = new JsonArray();
        for (JsonElement amount : amountsFor(country, category)) {
            JsonObject o = new JsonObject();
            o.add("company_code", company.get("company_code"));
            o.add("country_id", country.get("id"));
            o.addProperty("country_balance", amount.getAsString());
            o.add("country_balance_code", country.get("currency"));
            o.add("from_country", data.get("from_country"));
            o.addProperty("operator_balance", charge(amount.getAsInt(), country).toPlainString());
            o.addProperty("operator_balance_code", code);
            out.add(o);
        }
        return server.ok(out);
    }

    Reply branches(Req r) {
        return payer(r) == null ? server.unauthorized() : server.ok(data.getAsJsonArray("branches"));
    }

    // ---------------------------------------------------------------------------------------------- check

    Reply checkElectricity(Req r) {
        String who = payer(r);
        if (who == null) {
            return server.unauthorized();
        }
        JsonObject country = country(number(r.q("country_id")));
        JsonObject company = company(number(r.q("company_code")));
        if (country == null || company == null || !offers(company, "electricity")
                || company.get("country_id").getAsInt() != country.get("id").getAsInt()) {
            return server.error(404, "Electricity bills of this company can't be paid here.");
        }
        String key = billKey(r.q("officeCode"), r.q("account"), r.q("customerId"));
        JsonObject customer = null;
        for (JsonElement e : data.getAsJsonArray("electricity_customers")) {
            JsonObject c = e.getAsJsonObject();
            if (billKey(c.get("branch_code").getAsString(), c.get("sc_number").getAsString(), c.get("customer_id").getAsString()).equals(key)) {
                customer = c;
            }
        }
        if (customer == null) {
            return server.error(404, "No customer was found with this SC number and customer id at this branch.");
        }
        JsonArray bills = unpaidBills.get(key);
        int total = 0;
        for (JsonElement b : bills) {
            total += b.getAsJsonObject().get("_amount").getAsInt();
        }
        Payment p = newPayment(who, "electricity", country, company, r.q("account"), total);
        p.billKey = key;
        JsonObject info = new JsonObject(), billParam = new JsonObject();
        info.addProperty("customer_id", r.q("customerId"));
        info.add("reserve_info", customer.get("name"));
        if (bills.size() > 0) {
            JsonObject list = new JsonObject();
            list.add("payment", bills.deepCopy());
            billParam.add("payments", list);
        }
        info.add("bill_param", billParam);
        return server.ok(checked(p, info));
    }

    Reply checkTopUp(Req r, boolean international) {
        String who = payer(r);
        if (who == null) {
            return server.unauthorized();
        }
        JsonObject country = country(number(r.q("country_id")));
        JsonObject company = company(number(r.q("company_code")));
        String category = r.q("category"), account = r.q("account") == null ? "" : r.q("account");
        if (country == null || company == null || company.get("country_id").getAsInt() != country.get("id").getAsInt()
                || !offers(company, category)) {
            return server.error(404, "This operator does not offer this service.");
        }
        if (national(country) == international) {
            return server.error(400, "Payments to " + country.get("country").getAsString() + " can't be made here.");
        }
        boolean tv = category.equals("tv");
        if (!account.matches(company.get("account").getAsString())) {
            return server.error(400, "Please enter a valid " + company.get("name").getAsString() + (tv ? " CAS id." : " number."));
        }
        String amount = r.q("country_balance");
        if (amount == null || !amountsFor(country, category).contains(new com.google.gson.JsonPrimitive(number(amount)))) {
            return server.error(400, "This amount is not offered. Please choose another one.");
        }
        BigDecimal price = charge(number(amount), country);
        if (r.q("operator_balance") == null || new BigDecimal(r.q("operator_balance")).compareTo(price) != 0) {
            return server.error(409, "The price has changed. Please choose the amount again.");
        }
        JsonObject info = new JsonObject();
        info.addProperty("customer_id", account);
        if (tv) {
            JsonObject subscriber = null;
            for (JsonElement e : data.getAsJsonArray("tv_subscribers")) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("company_code").getAsInt() == company.get("company_code").getAsInt() && s.get("account").getAsString().equals(account)) {
                    subscriber = s;
                }
            }
            if (subscriber == null) {
                return server.error(404, "No " + company.get("name").getAsString() + " subscriber has this CAS id.");
            }
            info.add("customer_id", subscriber.get("customer_id"));
            info.add("package_info", subscriber.get("package"));
            info.addProperty("expiry_date", tvExpiry.get(company.get("company_code").getAsString() + "/" + account).toString());
        }
        return server.ok(checked(newPayment(who, category, country, company, account, number(amount)), info));
    }

    // ---------------------------------------------------------------------------------------------- prepare, execute

    Reply prepare(Req r) {
        String who = server.viewer(r);
        PayToken token = tokens.get(r.path.get("paymentToken"));
        if (who == null || who.isEmpty() || token == null || token.expired() || !token.msisdn.equals(who)) {
            return server.unauthorized();
        }
        Payment p = payments.get(number(r.path.get("refPaymentId")));
        if (p == null || !p.msisdn.equals(who)) {
            return server.error(404, "This payment is unknown.");
        }
        if (!p.status.equals("checked")) {
            return server.error(409, "This payment was already prepared.");
        }
        p.status = "prepared";
        p.execution = nextExecutionId++;
        String now = LocalDateTime.now().format(BackendServer.STAMP);
        JsonObject o = new JsonObject();
        o.addProperty("id", p.execution);
        o.addProperty("payment_token", r.path.get("paymentToken"));
        o.addProperty("ref_payment_id", String.valueOf(p.id));
        o.addProperty("ref_user_id", userId(who));
        o.addProperty("user_id", userId(who));
        o.addProperty("type", p.category);
        o.addProperty("created_at", now);
        o.addProperty("updated_at", now);
        return server.ok(o);
    }

    Reply execute(Req r, String kind) {
        String who = payer(r);
        if (who == null) {
            return server.unauthorized();
        }
        Payment p = payments.get(number(r.q("payment_id")));
        if (p == null || !p.msisdn.equals(who)) {
            return server.error(404, "This payment is unknown.");
        }
        boolean national = national(p.country), electricity = p.category.equals("electricity");
        boolean fits = kind.equals("electricity") ? electricity && national
                : kind.equals("national") ? national && !electricity : !national;
        if (!fits || (r.q("country_id") != null && number(r.q("country_id")) != p.country.get("id").getAsInt())) {
            return server.error(400, "This payment can't be made here.");
        }
        if (p.status.equals("paid")) {
            return server.error(409, "This payment was already made.");
        }
        if (!p.status.equals("prepared") || number(r.q("ref_payment_id")) != p.execution) {
            return server.error(409, "This payment was not prepared. Please start again.");
        }
        if (p.amount == 0) {
            return server.error(409, "There is nothing to pay.");
        }
        BigDecimal charge = p.charge;
        String voucherCode = r.path.get("voucher_code");
        if (voucherCode != null) {
            String refused = voucherRefusal(who, voucherCode, p.country.get("id").getAsString());
            if (refused != null) {
                return server.error(400, refused);
            }
            BigDecimal percent = new BigDecimal(voucher(voucherCode).get("discount_percentage").getAsString());
            charge = charge.multiply(BigDecimal.valueOf(100).subtract(percent)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        }
        BigDecimal balance = balance(who);
        JsonObject o = new JsonObject();
        o.addProperty("payment_id", p.id);
        o.addProperty("operator_is_refunded", 0);
        o.add("operator_refund_message", JsonNull.INSTANCE);
        if (balance.compareTo(charge) < 0) {
            p.status = "failed";
            o.addProperty("success", false);
            o.addProperty("payment_status", "Failed");
            o.addProperty("is_executepayment_success", false);
            o.addProperty("is_operatorpayment_success", false);
            o.addProperty("message", "Your mobile balance (" + code + " " + balance.toPlainString() + ") is too low for this payment ("
                    + code + " " + charge.toPlainString() + ").");
            return server.ok(o);
        }
        balances.put(who, balance.subtract(charge));
        p.status = "paid";
        if (voucherCode != null) {
            usedVouchers.add(who + "/" + voucherCode);
        }
        if (electricity) {
            unpaidBills.put(p.billKey, new JsonArray());
        } else if (p.category.equals("tv")) {
            String key = p.company.get("company_code").getAsString() + "/" + p.account;
            LocalDate from = tvExpiry.get(key).isBefore(LocalDate.now()) ? LocalDate.now() : tvExpiry.get(key);
            tvExpiry.put(key, from.plusDays(30L * p.amount / data.get("tv_month_price").getAsInt()));
        }
        record(who, p.company, p.category, p.account, p.country, p.amount, charge, LocalDateTime.now().format(BackendServer.STAMP));
        String done = p.country.get("currency").getAsString() + " " + p.amount + " paid to " + p.company.get("name").getAsString() + " for " + p.account + ".";
        o.addProperty("success", true);
        o.addProperty("payment_status", "Success");
        o.addProperty("is_executepayment_success", true);
        o.addProperty("is_operatorpayment_success", true);
        o.addProperty("operator_ref_id", 100000 + BackendServer.RANDOM.nextInt(900000));
        o.addProperty("operator_response", done);
        o.addProperty("executepayment_message", code + " " + charge.toPlainString() + " was charged to your mobile balance.");
        o.addProperty("executepayment_result", "OK");
        o.addProperty("result", "success");
        o.addProperty("message", done);
        return server.ok(o);
    }

    // ---------------------------------------------------------------------------------------------- voucher, history

    Reply voucher(Req r) {
        String who = payer(r);
        if (who == null) {
            return server.unauthorized();
        }
        String refused = voucherRefusal(who, r.path.get("voucherCode"), r.path.get("countryId"));
        if (refused != null) {
            JsonObject o = new JsonObject();
            o.addProperty("status", false);
            o.addProperty("error", refused);
            return new Reply(400, "application/json; charset=utf-8", server.gson.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
        JsonObject v = voucher(r.path.get("voucherCode")), o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("country_id", v.get("country_id").getAsString());
        o.add("discount_percentage", v.get("discount_percentage"));
        o.addProperty("is_free", false);
        o.add("target_operator_balance", v.get("target_operator_balance"));
        return server.ok(o);
    }

    Reply history(Req r) {
        String who = payer(r);
        if (who == null) {
            return server.unauthorized();
        }
        List<JsonObject> entries = new ArrayList<>(history.getOrDefault(who, new ArrayList<>()));
        entries.sort((a, b) -> b.get("updated_at").getAsString().compareTo(a.get("updated_at").getAsString()));
        JsonArray out = new JsonArray();
        entries.forEach(out::add);
        return server.ok(out);
    }

    // ---------------------------------------------------------------------------------------------- helpers

    String issue(String msisdn) {
        String token = BackendServer.hex(20);
        tokens.put(token, new PayToken(msisdn, LocalDateTime.now().plusSeconds(data.get("token_ttl_seconds").getAsLong())));
        return token;
    }

    /** The number whose valid payment token the request carries, or null. */
    String payer(Req r) {
        for (String token : r.all("token")) {
            PayToken t = tokens.get(token);
            if (t != null && !t.expired()) {
                return t.msisdn;
            }
        }
        return null;
    }

    BigDecimal balance(String msisdn) {
        return balances.computeIfAbsent(msisdn, m -> new BigDecimal((data.getAsJsonObject("balances").has(m)
                ? data.getAsJsonObject("balances").get(m) : data.getAsJsonObject("balances").get("default")).getAsString()));
    }

    /** The price in QAR of an amount in the country's currency, rounded up to the cent. */
    BigDecimal charge(int amount, JsonObject country) {
        return new BigDecimal(country.get("rate").getAsString()).multiply(BigDecimal.valueOf(amount)).setScale(2, RoundingMode.UP);
    }

    Payment newPayment(String who, String category, JsonObject country, JsonObject company, String account, int amount) {
        Payment p = new Payment(nextPaymentId++, who, category, country, company, account, amount, charge(amount, country));
        payments.put(p.id, p);
        return p;
    }

    JsonObject checked(Payment p, JsonObject info) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", "Please confirm the payment.");
        o.addProperty("payment_id", p.id);
        o.addProperty("account", p.account);
        o.addProperty("code", p.company.get("company_code").getAsString());
        o.addProperty("amount", String.valueOf(p.amount));
        o.add("payment_balance_code", p.country.get("currency"));
        o.addProperty("operator_balance", p.amount == 0 ? "0" : p.charge.toPlainString());
        o.addProperty("operator_balance_code", code);
        o.add("info", info);
        return o;
    }

    void record(String msisdn, JsonObject company, String category, String account, JsonObject country, int amount, BigDecimal charge, String at) {
        JsonObject o = new JsonObject();
        o.addProperty("account", account);
        o.addProperty("amount", String.valueOf(amount));
        o.addProperty("company_code", company.get("company_code").getAsString());
        JsonObject info = companyInfo(company, false);
        info.addProperty("category", category);
        o.add("company_info", info);
        o.addProperty("operator_balance", charge.toPlainString());
        o.addProperty("operator_balance_code", code);
        o.add("payment_balance_code", country.get("currency"));
        o.addProperty("updated_at", at);
        history.computeIfAbsent(msisdn, m -> new ArrayList<>()).add(o);
    }

    String voucherRefusal(String who, String voucherCode, String countryId) {
        JsonObject v = voucher(voucherCode);
        if (v == null) {
            return "This voucher code is not valid.";
        }
        if (!v.get("country_id").getAsString().equals(countryId)) {
            return "This voucher is only valid for payments to " + country(v.get("country_id").getAsInt()).get("country").getAsString() + ".";
        }
        return usedVouchers.contains(who + "/" + v.get("code").getAsString()) ? "You have already used this voucher." : null;
    }

    JsonObject voucher(String voucherCode) {
        for (JsonElement e : data.getAsJsonArray("vouchers")) {
            if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(voucherCode == null ? "" : voucherCode.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonArray amountsFor(JsonObject country, String category) {
        JsonObject byCategory = data.getAsJsonObject("amounts").getAsJsonObject(country.get("id").getAsString());
        return byCategory == null || !byCategory.has(category) ? new JsonArray() : byCategory.getAsJsonArray(category);
    }

    JsonObject companyInfo(JsonObject c, boolean withImage) {
        JsonObject o = new JsonObject();
        o.add("company_code", c.get("company_code"));
        o.add("country_id", c.get("country_id"));
        o.add("name", c.get("name"));
        if (withImage) {
            o.addProperty("image", server.imageUrl(c.get("image").getAsString(), "96x96"));
        }
        return o;
    }

    static boolean offers(JsonObject company, String category) {
        for (JsonElement c : company.getAsJsonArray("categories")) {
            if (c.getAsString().equals(category)) {
                return true;
            }
        }
        return false;
    }

    /** Countries paid through the national paypoint (as the app tells them apart). */
    static boolean national(JsonObject country) {
        int id = country.get("id").getAsInt();
        return id == 1 || id == 524;
    }

    JsonObject country(int id) {
        return BackendServer.byId(data.getAsJsonArray("countries"), "id", String.valueOf(id));
    }

    JsonObject company(int code) {
        return BackendServer.byId(data.getAsJsonArray("companies"), "company_code", String.valueOf(code));
    }

    static String billKey(String branch, String sc, String customer) {
        return (branch == null ? "" : branch.trim()) + "/" + (sc == null ? "" : sc.trim()) + "/" + (customer == null ? "" : customer.trim());
    }

    static int userId(String msisdn) {
        return Integer.parseInt(msisdn.substring(Math.max(0, msisdn.length() - 6)));
    }

    static int number(String s) {
        return s != null && s.trim().matches("-?\\d{1,9}") ? Integer.parseInt(s.trim()) : -1;
    }

    static final class PayToken {
        final String msisdn;
        LocalDateTime expires;

        PayToken(String msisdn, LocalDateTime expires) {
            this.msisdn = msisdn;
            this.expires = expires;
        }

        boolean expired() {
            return !LocalDateTime.now().isBefore(expires);
        }
    }

    static final class Payment {
        final int id;
        final String msisdn, category, account;
        final JsonObject country, company;
        final int amount;
        final BigDecimal charge;
        String status = "checked";
        String billKey;
        int execution = -1;

        Payment(int id, String msisdn, String category, JsonObject country, JsonObject company, String account, int amount, BigDecimal charge) {
            this.id = id;
            this.msisdn = msisdn;
            this.category = category;
            this.country = country;
            this.company = company;
            this.account = account;
            this.amount = amount;
            this.charge = charge;
        }
    }
}
