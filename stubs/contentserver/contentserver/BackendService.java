// Stand-in for the fair's backend (see ContentServer): the REST services under /rest/ that the app
// calls (app devices, visitor profiles and matchmaking, QR codes, tickets and their guards, user
// questions, private event access, channels, geofence notification templates, favourites sync). It keeps its state
// in memory, seeded from data/backend/backend.json (the accounts' notification inboxes go to the AppSync stand-in),
// and answers with the payloads the app's
// Retrofit resources read. Every call but the app device's creation needs the device token the
// backend issued (header beConnectionToken); profile calls need a token of that profile.
package contentserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.amplifyframework.kotlin.core.LocalAppSync;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class BackendService {
    private static final String TOPIC = "topic/[^/]+/";

    private final ObjectMapper json = new ObjectMapper();
    private final Tokens tokens = new Tokens();
    private final JsonNode seed;
    private final Supplier<String> baseUrl;
    private final AtomicInteger deviceNumbers = new AtomicInteger(1000);
    /** app device id -> logged-in profile id ("" when none) */
    private final Map<String, String> devices = new LinkedHashMap<>();
    /** profile id -> account (profile, sso token, email, password, tickets) */
    private final Map<String, ObjectNode> accounts = new LinkedHashMap<>();
    /** profile id -> target profile id -> connection status as the first one sees it */
    private final Map<String, Map<String, String>> connections = new LinkedHashMap<>();
    /** profile id -> target profile ids whose connection state the first one has seen */
    private final Map<String, List<String>> viewed = new LinkedHashMap<>();
    /** profile id -> organization id -> request (status, message) */
    private final Map<String, Map<String, ObjectNode>> orgaRequests = new LinkedHashMap<>();
    /** login token sent by mail -> profile id */
    private final Map<String, String> mailTokens = new LinkedHashMap<>();
    /** event date id + "/" + user id -> access status */
    private final Map<String, String> eventDateAccess = new LinkedHashMap<>();
    private final Map<String, byte[]> logos = new LinkedHashMap<>();
    private final Map<String, Integer> templateUse = new LinkedHashMap<>();

    BackendService(File dir, Supplier<String> baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        final File file = new File(dir, "backend.json");
        seed = file.isFile() ? json.readTree(file) : json.createObjectNode();
        for (JsonNode account : seed.path("accounts")) {
            accounts.put(account.path("profile").path("id").asText(), (ObjectNode) account.deepCopy());
            LocalAppSync.INSTANCE.addUser(account.path("profile").path("id").asText(), account.path("profile").path("displayName").asText(null));
            // The user's notification inbox lives in AppSync (its stand-in); its content is AWSJSON, a JSON text.
            for (JsonNode notification : account.path("notifications")) {
                final ObjectNode record = notification.deepCopy();
                record.put("content", notification.path("content").toString());
                LocalAppSync.INSTANCE.addNotification(account.path("profile").path("id").asText(), record.toString());
            }
        }
        for (JsonNode account : seed.path("accounts")) {
            account.path("connections").forEach(t -> setStatus(account.path("profile").path("id").asText(), t.asText(), "CONNECTED", "CONNECTED"));
        }
    }

    synchronized Reply handle(HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath().substring("/rest/".length());
        final String method = exchange.getRequestMethod();
        final JsonNode body = readBody(exchange);
        final Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        Matcher m;
        if ((m = match("appdevice/sot/[^/]+/?", path)).matches() && "POST".equals(method)) {
            return createDevice();
        }
        if ((m = match("profilelogo/([^/]+)", path)).matches()) {
            final byte[] logo = logos.get(m.group(1));
            return logo == null ? Reply.status(404) : new Reply(200, "image/png", logo);
        }
        // The favourites sync sends the device token as its Authorization header.
        final String token = exchange.getRequestHeaders().getFirst("beConnectionToken");
        final ObjectNode claims = tokens.verify(token != null ? token : exchange.getRequestHeaders().getFirst("Authorization"));
        final boolean geofence = path.startsWith("localnotificationtemplate/");
        if (!geofence && (claims == null || !devices.containsKey(claims.path("sub").asText()))) {
            return error(403, "invalidToken");
        }
        final String device = claims == null ? null : claims.path("sub").asText();
        final String user = device == null ? "" : devices.get(device);

        if ((m = match("appdevice/sot/[^/]+/appdevice/([^/]+)", path)).matches() && "PUT".equals(method)) {
            return object("token", deviceToken(device));
        }
        if ((m = match("localnotificationtemplate/" + TOPIC + "?", path)).matches()) {
            return templates(query);
        }
        if ((m = match("localnotificationtemplate/" + TOPIC + "template/([^/]+)/(conversion|instance)", path)).matches()) {
            templateUse.merge(m.group(1) + "/" + m.group(2), 1, Integer::sum);
            return Reply.status(204);
        }
        if (match("feuserquestion/" + TOPIC + "feuserquestion", path).matches()) {
            return reply(json.createObjectNode().set("userQuestions", seed.path("userQuestions")));
        }
        if (match("qrcode/" + TOPIC + "action", path).matches()) {
            for (JsonNode code : seed.path("qrCodes")) {
                if (code.path("code").asText().equals(body.path("code").asText())) {
                    final ObjectNode action = json.createObjectNode();
                    action.put("actionType", code.path("actionType").asText());
                    action.put("actionParam", code.path("actionParam").asText());
                    return reply(action);
                }
            }
            return error(404, "unknownCode");
        }
        if ((m = match("eventDates/" + TOPIC + "channel/([^/]+)", path)).matches()) {
            return channelEventDate(m.group(1));
        }
        if ((m = match("meeting/" + TOPIC + "channel/([^/]+)", path)).matches()) {
            final JsonNode channel = channel(m.group(1));
            return channel == null ? Reply.status(404)
                    : reply(json.createObjectNode().put("id", channel.path("id").asText())
                        .put("name", channel.path("name").asText()).put("url", channel.path("url").asText()));
        }
        if ((m = match("usereventdateaccess/" + TOPIC + "privateevent/([^/]+)/access/user/([^/]+)", path)).matches()) {
            return eventDateAccess(m.group(1), m.group(2), method);
        }
        if (match("ticket/" + TOPIC + "list", path).matches()) {
            if (user.isEmpty()) return error(403, "notLoggedIn");
            return reply(json.createObjectNode().set("tickets", accounts.get(user).withArray("tickets")));
        }
        if ((m = match("ticket/" + TOPIC + "ticket/([0-9]+)/guard/([^/]+)", path)).matches()) {
            if (user.isEmpty()) return error(403, "notLoggedIn");
            return unlockGuard(accounts.get(user), Integer.parseInt(m.group(1)), m.group(2), body.path("guardCode").asText());
        }
        if ((m = match("sync/" + TOPIC + "favorites/([^/]+)", path)).matches() && "POST".equals(method)) {
            if (!m.group(1).equals(user)) return error(403, "notOwnProfile");
            final String since = body.path("lastSyncTime").asText("");
            final ObjectNode answer = json.createObjectNode()
                    .put("currentTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            answer.set("favorites", sync(accounts.get(user).withArray("favorites"), device, body.path("changedFavorites"), since));
            answer.set("notes", sync(accounts.get(user).withArray("notes"), device, body.path("changedNotes"), since));
            return reply(answer);
        }
        if ((m = match("seriesoftopicsuser/userpool/[^/]+/user/([^/]+)/initdeletion", path)).matches()) {
            if (!m.group(1).equals(user)) return error(403, "notOwnProfile");
            accounts.remove(user);
            connections.values().forEach(map -> map.remove(user));
            devices.replaceAll((id, profile) -> profile.equals(user) ? "" : profile);
            return reply(json.createObjectNode());
        }
        if (match("seriesoftopicsuser/" + TOPIC + "dataprivacy", path).matches()) {
            return reply(json.createObjectNode().set("dataPrivacyDocs", withServer(seed.path("dataPrivacyDocs"))));
        }
        if (match("seriesoftopicsuser/" + TOPIC + "profile", path).matches() && "POST".equals(method)) {
            return register(device, body);
        }
        if ((m = match("seriesoftopicsuser/" + TOPIC + "profile/([^/]+)(/.*)?", path)).matches()) {
            if (!m.group(1).equals(user) && !(m.group(2) != null && m.group(2).equals("/connection"))) {
                return error(403, "notOwnProfile");
            }
            return profile(device, m.group(1), m.group(2) == null ? "" : m.group(2), method, body, query, exchange);
        }
        return Reply.status(404);
    }

    /**
     * One list of a favourites sync: answers the entries that other devices of the user changed
     * after [since] (both in the app's "yyyy-MM-dd HH:mm:ss" form), then keeps the device's own
     * changes, the later change of an entry winning.
     */
    private ArrayNode sync(ArrayNode stored, String device, JsonNode changed, String since) {
        final ArrayNode answer = json.createArrayNode();
        for (JsonNode entry : stored) {
            if (!device.equals(entry.path("device").asText()) && entry.path("lastModified").asText().compareTo(since) > 0) {
                answer.add(((ObjectNode) entry.deepCopy()).without("device"));
            }
        }
        for (JsonNode change : changed) {
            int i = 0;
            while (i < stored.size() && !(stored.get(i).path("kind").asText().equals(change.path("kind").asText())
                    && stored.get(i).path("id").asText().equals(change.path("id").asText()))) i++;
            if (i < stored.size() && stored.get(i).path("lastModified").asText().compareTo(change.path("lastModified").asText()) > 0) continue;
            if (i < stored.size()) stored.remove(i);
            stored.add(((ObjectNode) change.deepCopy()).put("device", device));
        }
        return answer;
    }

    private Reply createDevice() {
        final String device = String.valueOf(deviceNumbers.incrementAndGet());
        devices.put(device, "");
        return object("token", deviceToken(device));
    }

    private String deviceToken(String device) {
        final ObjectNode claims = json.createObjectNode().put("sub", device);
        final String user = devices.get(device);
        if (user != null && !user.isEmpty()) claims.put("sotUserId", user);
        return tokens.sign(claims);
    }

    /** Registration and login in one: by single sign-on token, by e-mail and password, or by e-mail alone. */
    private Reply register(String device, JsonNode body) {
        final List<String> sent = new ArrayList<>();
        body.path("dataPrivacyDocs").forEach(doc -> sent.add(doc.path("id").asText()));
        for (JsonNode doc : seed.path("dataPrivacyDocs")) {
            if (!sent.contains(doc.path("id").asText())) return error(400, "privacyPolicyDocsOutdated");
        }
        final String email = body.path("email").asText(null);
        ObjectNode account = null;
        for (ObjectNode candidate : accounts.values()) {
            if (body.has("ssoToken") && body.get("ssoToken").asText().equals(candidate.path("ssoToken").asText())
                    || email != null && email.equalsIgnoreCase(candidate.path("email").asText())) {
                account = candidate;
            }
        }
        if (account == null) {
            account = json.createObjectNode();
            account.put("ssoToken", body.path("ssoToken").asText(null)).put("email", email)
                    .put("password", body.path("password").asText(null));
            final ObjectNode profile = account.putObject("profile").put("id", "u-" + UUID.randomUUID().toString().substring(0, 8))
                    .put("email", email).put("matchActive", false);
            account.putArray("tickets");
            accounts.put(profile.get("id").asText(), account);
        } else if (body.has("password") && !body.get("password").asText().equals(account.path("password").asText())) {
            return error(401, "wrongPassword");
        }
        final String profileId = account.path("profile").path("id").asText();
        if (!body.has("ssoToken") && !body.has("password")) {
            final String mailToken = UUID.randomUUID().toString();
            mailTokens.put(mailToken, profileId);
            // No mail is sent: the login token is only printed to standard output. A run must copy
            // it from there into the profile's /connection call to finish the login.
            System.out.println("[backend] mail to " + email + ": your login token is " + mailToken);
            return object("profileId", profileId);
        }
        devices.put(device, profileId);
        return reply(json.createObjectNode().put("token", deviceToken(device)).put("profileId", profileId)
                .set("profile", account.get("profile")));
    }

    private Reply profile(String device, String id, String rest, String method, JsonNode body,
                          Map<String, String> query, HttpExchange exchange) throws IOException {
        final ObjectNode own = accounts.get(id) == null ? null : (ObjectNode) accounts.get(id).get("profile");
        Matcher m;
        if (rest.equals("/connection")) {
            final String profileId = mailTokens.remove(body.path("userToken").asText());
            if (profileId == null || !profileId.equals(id)) return error(401, "invalidUserToken");
            devices.put(device, profileId);
            return reply(json.createObjectNode().put("token", deviceToken(device)).put("profileId", profileId)
                    .set("profile", accounts.get(profileId).get("profile")));
        }
        if (own == null) return error(404, "unknownProfile");
        if (rest.isEmpty() && "PUT".equals(method)) {
            body.fields().forEachRemaining(field -> {
                if (!field.getKey().equals("id") && !field.getKey().equals("logoUrl")) own.set(field.getKey(), field.getValue());
            });
            own.put("displayName", (own.path("firstName").asText("") + " " + own.path("lastName").asText("")).trim());
            LocalAppSync.INSTANCE.addUser(id, own.path("displayName").asText());
            return reply(own);
        }
        if (rest.equals("/logo")) {
            if ("DELETE".equals(method)) {
                logos.remove(id);
                own.remove("logoUrl");
                return Reply.status(204);
            }
            logos.put(id, filePart(exchange));
            own.put("logoUrl", baseUrl.get() + "rest/profilelogo/" + id + "?v=" + System.currentTimeMillis());
            return object("logoUrl", own.get("logoUrl").asText());
        }
        if (rest.equals("/logout")) {
            devices.put(device, "");
            return reply(json.createObjectNode());
        }
        if (rest.equals("/instantconnectqrcode")) {
            final ObjectNode claims = json.createObjectNode().put("sub", id).put("purpose", "instantconnect")
                    .put("exp", System.currentTimeMillis() / 1000 + 3600);
            return object("qrCodeContent", tokens.sign(claims));
        }
        if ((m = match("/targetProfile/([^/]+)(/connection|/personconnectionviewed)?", rest)).matches()) {
            final String target = m.group(1);
            if (!accounts.containsKey(target)) return error(404, "unknownProfile");
            if ("/connection".equals(m.group(2))) {
                final Reply refused = connect(id, target, body);
                if (refused != null) return refused;
            } else if ("/personconnectionviewed".equals(m.group(2))) {
                markViewed(id, target);
                return Reply.status(204);
            }
            return reply(json.createObjectNode().<ObjectNode>set("profile", view(id, target)).set("extraItems", json.createArrayNode()));
        }
        if (rest.equals("/personconnectionsviewed")) {
            body.path("connectionIds").forEach(target -> markViewed(id, target.asText()));
            return Reply.status(204);
        }
        if (rest.equals("/personconnectionsunviewed")) {
            int connected = 0, requested = 0;
            for (Map.Entry<String, String> entry : statuses(id).entrySet()) {
                if (viewed.getOrDefault(id, List.of()).contains(entry.getKey())) continue;
                if (entry.getValue().equals("CONNECTED")) connected++;
                if (entry.getValue().equals("OPENREQUEST")) requested++;
            }
            return reply(json.createObjectNode().put("unviewedConnected", connected).put("unviewedRequested", requested));
        }
        if ((m = match("/profiles/(relevant|contacts|conversations)|/requests", rest)).matches()) {
            final String list = m.group(1) == null ? "requests" : m.group(1);
            final List<ObjectNode> items = new ArrayList<>();
            for (String target : accounts.keySet()) {
                final String status = statuses(id).getOrDefault(target, "UNRELATED");
                final boolean listed;
                switch (list) {
                    case "relevant": listed = !target.equals(id) && status.equals("UNRELATED")
                            && accounts.get(target).path("profile").path("matchActive").asBoolean(); break;
                    case "requests": listed = status.equals("OPENREQUEST") || status.equals("REQUESTED"); break;
                    default: listed = status.equals("CONNECTED");
                }
                final String search = query.getOrDefault("searchString", "").toLowerCase(Locale.ROOT);
                if (listed && accounts.get(target).path("profile").path("displayName").asText().toLowerCase(Locale.ROOT).contains(search)) {
                    items.add(view(id, target));
                }
            }
            final int size = Math.max(1, parseInt(query.get("itemsPerPage"), 20));
            final int from = Math.min(items.size(), parseInt(query.get("page"), 0) * size);
            final ObjectNode page = json.createObjectNode();
            page.putArray("items").addAll(items.subList(from, Math.min(items.size(), from + size)));
            page.putArray("extraItems");
            return reply(page.put("totalCount", items.size()));
        }
        if (rest.equals("/profiles/publicpersons")) {
            final ArrayNode persons = json.createArrayNode();
            for (String target : accounts.keySet()) {
                if (accounts.get(target).path("public").asBoolean() && !target.equals(id)) persons.add(view(id, target));
            }
            return reply(json.createObjectNode().<ObjectNode>set("publicPersonProfiles", persons).set("extraItems", json.createArrayNode()));
        }
        if (rest.equals("/profiles/contacts/csv")) {
            final StringBuilder csv = new StringBuilder("firstName;lastName;company;position;email;phone\n");
            for (Map.Entry<String, String> entry : statuses(id).entrySet()) {
                if (!entry.getValue().equals("CONNECTED")) continue;
                final JsonNode p = accounts.get(entry.getKey()).path("profile");
                for (String field : new String[]{"firstName", "lastName", "company", "position", "email", "phone"}) {
                    csv.append(p.path(field).asText("").replace(";", ",")).append(field.equals("phone") ? "\n" : ";");
                }
            }
            return new Reply(200, "text/csv; charset=utf-8", csv.toString().getBytes(StandardCharsets.UTF_8));
        }
        if ((m = match("/organizationconnectionrequest/([^/]+)", rest)).matches()) {
            final Map<String, ObjectNode> requests = orgaRequests.computeIfAbsent(id, k -> new LinkedHashMap<>());
            if ("PUT".equals(method)) {
                requests.put(m.group(1), json.createObjectNode().put("status", body.path("status").asText("OPEN"))
                        .put("message", body.path("message").asText(null)));
            }
            // DELETE answers with the request it withdrew; where the user has none, 404
            final ObjectNode request = "DELETE".equals(method) ? requests.remove(m.group(1)) : requests.get(m.group(1));
            return request != null ? reply(request) : Reply.status(404);
        }
        return Reply.status(404);
    }

    /** Moves the connection between two profiles on by the action; a reply when it is refused. */
    private Reply connect(String id, String target, JsonNode body) {
        if (!accounts.get(target).path("profile").path("matchActive").asBoolean()) return error(400, "matchDeactivated");
        final String mine = statuses(id).getOrDefault(target, "UNRELATED");
        switch (body.path("action").asText()) {
            case "request":
                if (mine.equals("OPENREQUEST")) {
                    setStatus(id, target, "CONNECTED", "CONNECTED");
                } else if (!mine.equals("CONNECTED")) {
                    setStatus(id, target, "REQUESTED", "OPENREQUEST");
                }
                break;
            case "accept":
                if (!mine.equals("OPENREQUEST") && !mine.equals("IGNORED")) return error(409, "noOpenRequest");
                setStatus(id, target, "CONNECTED", "CONNECTED");
                break;
            case "ignore":
                if (!mine.equals("OPENREQUEST")) return error(409, "noOpenRequest");
                setStatus(id, target, "IGNORED", "HOLLYWOOD");
                break;
            case "cancel":
                setStatus(id, target, "UNRELATED", "UNRELATED");
                break;
            case "instantconnect":
                final ObjectNode permission = tokens.verify(body.path("permissionToken").asText(null));
                if (permission == null || !target.equals(permission.path("sub").asText())) return error(403, "invalidPermissionToken");
                setStatus(id, target, "CONNECTED", "CONNECTED");
                break;
            default:
                return error(400, "unknownAction");
        }
        return null;
    }

    private void setStatus(String id, String target, String mine, String theirs) {
        statuses(id).put(target, mine);
        statuses(target).put(id, theirs);
        viewed.computeIfAbsent(target, k -> new ArrayList<>()).remove(id);
    }

    private Map<String, String> statuses(String id) {
        return connections.computeIfAbsent(id, k -> new LinkedHashMap<>());
    }

    private void markViewed(String id, String target) {
        final List<String> seen = viewed.computeIfAbsent(id, k -> new ArrayList<>());
        if (!seen.contains(target)) seen.add(target);
    }

    /** A profile as another one sees it: contact details only once they are connected. */
    private ObjectNode view(String viewer, String target) {
        final ObjectNode profile = accounts.get(target).get("profile").deepCopy();
        final String status = target.equals(viewer) ? "UNDEFINED" : statuses(viewer).getOrDefault(target, "UNRELATED");
        if (!status.equals("CONNECTED") && !target.equals(viewer)) {
            profile.remove(List.of("email", "phone", "mobile", "adress1"));
        }
        profile.put("myConnectionStatus", status);
        profile.put("myConnectionViewed", viewed.getOrDefault(viewer, List.of()).contains(target));
        return profile;
    }

    private Reply unlockGuard(ObjectNode account, int ticketIndex, String guardType, String code) {
        final JsonNode ticket = account.withArray("tickets").get(ticketIndex);
        if (ticket == null) return error(404, "unknownTicket");
        for (JsonNode guard : ticket.path("guards")) {
            if (guard.path("type").asText().equals(guardType) && code.equals(guardCode(account, ticketIndex, guardType))) {
                ((ObjectNode) guard).put("unlockDateTime", isoDate(new Date()));
                ((ObjectNode) guard).put("localizedStatusText", "Checked");
                final ObjectNode reply = json.createObjectNode();
                reply.putArray("unlockedTickets").add(ticket);
                return reply(reply);
            }
        }
        final ObjectNode refused = json.createObjectNode().put("errorCode", "invalidGuardCode")
                .put("errorMessage", "code does not unlock " + guardType)
                .put("localizedTitle", "Not accepted").put("localizedMessage", "This code does not unlock the ticket.");
        return reply(400, refused);
    }

    private static String guardCode(ObjectNode account, int ticketIndex, String guardType) {
        for (JsonNode guard : account.path("guardCodes")) {
            if (guard.path("ticket").asInt() == ticketIndex && guard.path("type").asText().equals(guardType)) {
                return guard.path("code").asText();
            }
        }
        return null;
    }

    private Reply templates(Map<String, String> query) {
        final String since = query.get("lastUpdateDateTime");
        final List<JsonNode> changed = new ArrayList<>();
        for (JsonNode template : seed.path("localNotificationTemplates")) {
            if (since == null || template.path("updatedAt").asText().compareTo(since) > 0) changed.add(template);
        }
        final int size = Math.max(1, parseInt(query.get("itemsPerPage"), 50));
        final int page = parseInt(query.get("page"), 0);
        final int from = Math.min(changed.size(), page * size);
        final ObjectNode reply = json.createObjectNode();
        reply.putArray("localNotificationTemplates").addAll(changed.subList(from, Math.min(changed.size(), from + size)));
        return reply(reply.put("hasNext", from + size < changed.size()).put("page", String.valueOf(page))
                .put("pageUpdatedAt", isoDate(new Date())));
    }

    private JsonNode channel(String id) {
        for (JsonNode channel : seed.path("channels")) {
            if (channel.path("id").asText().equals(id)) return withServer(channel);
        }
        return null;
    }

    /** The channel's event date that runs now, else the next one, else the last one. */
    private Reply channelEventDate(String id) {
        final JsonNode channel = channel(id);
        if (channel == null) return Reply.status(404);
        final String now = isoDate(new Date());
        JsonNode current = null;
        for (JsonNode date : channel.path("eventDates")) {
            current = date;
            if (date.path("end").asText().compareTo(now) > 0) break;
        }
        final ObjectNode reply = json.createObjectNode();
        if (current != null) {
            final ObjectNode date = reply.putObject("currentEventDate");
            date.put("id", current.path("id").asText()).put("name", current.path("name").asText())
                    .put("accessProvider", current.path("accessProvider").asText("PUBLIC"));
            if (current.has("ticketUrls")) date.set("ticketUrls", current.get("ticketUrls"));
            date.putObject("channel").put("name", channel.path("name").asText()).put("url", channel.path("url").asText());
        }
        return reply(reply);
    }

    private Reply eventDateAccess(String eventDate, String userId, String method) {
        final String key = eventDate + "/" + userId;
        if ("PUT".equals(method)) {
            boolean open = false;
            for (JsonNode event : seed.path("privateEvents")) {
                open |= event.path("eventDateId").asText().equals(eventDate) && event.path("grantOnRequest").asBoolean();
            }
            eventDateAccess.put(key, open ? "GRANTED" : "REQUESTED");
        }
        // an event date that is no private event is open to everyone
        boolean isPrivate = false;
        for (JsonNode event : seed.path("privateEvents")) {
            isPrivate |= event.path("eventDateId").asText().equals(eventDate);
        }
        return object("status", eventDateAccess.getOrDefault(key, isPrivate ? "UNAUTHORIZED" : "GRANTED"));
    }

    private JsonNode withServer(JsonNode node) {
        try {
            return json.readTree(node.toString().replace(ContentServer.SERVER_TOKEN, baseUrl.get().substring(0, baseUrl.get().length() - 1)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonNode readBody(HttpExchange exchange) throws IOException {
        final String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("application/json")) return json.createObjectNode();
        final byte[] bytes = exchange.getRequestBody().readAllBytes();
        return bytes.length == 0 ? json.createObjectNode() : json.readTree(bytes);
    }

    /** The content of the first part of a multipart/form-data body. */
    private static byte[] filePart(HttpExchange exchange) throws IOException {
        final String type = exchange.getRequestHeaders().getFirst("Content-Type");
        final byte[] body = exchange.getRequestBody().readAllBytes();
        if (type == null || !type.contains("boundary=")) return body;
        final byte[] end = ("\r\n--" + type.substring(type.indexOf("boundary=") + 9).trim()).getBytes(StandardCharsets.ISO_8859_1);
        final int start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0) + 4;
        final int stop = indexOf(body, end, start);
        return start < 4 || stop < 0 ? body : java.util.Arrays.copyOfRange(body, start, stop);
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static Map<String, String> query(String raw) {
        final Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            final int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static Matcher match(String regex, String path) {
        return Pattern.compile(regex).matcher(path);
    }

    private static int parseInt(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String isoDate(Date date) {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private Reply object(String field, String value) {
        return reply(json.createObjectNode().put(field, value));
    }

    private Reply error(int status, String code) {
        return reply(status, json.createObjectNode().put("errorCode", code));
    }

    private Reply reply(JsonNode body) {
        return reply(200, body);
    }

    private static Reply reply(int status, JsonNode body) {
        return new Reply(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }
}
