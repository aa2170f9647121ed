/*
 * The stand-in backend's endpoints (see Backend), written from the app's Retrofit interfaces and
 * their models. Each area of the app adds the endpoints its jobs call.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class Routes {
    private Routes() {}

    static void register(Backend b) {
        // The remote config server's fetch (the FirebaseRemoteConfig stand-in's fetchAndActivate):
        // the project's entries, each key with its value, from the "remote_config" collection.
        b.route("POST", "firebaseremoteconfig.googleapis.com", "/v1/projects/{project}/namespaces/firebase:fetch", call -> {
            JsonObject entries = new JsonObject();
            b.collection("remote_config").forEach(e -> entries.addProperty(str(e.getAsJsonObject(), "key"), str(e.getAsJsonObject(), "value")));
            JsonObject answer = new JsonObject();
            answer.add("entries", entries);
            answer.addProperty("state", "UPDATE");
            return Backend.Answer.ok(answer);
        });

        // patron/country/locate (app.api3.ApiService.getCountryInfo): the country whose address
        // prefixes hold the caller's address; the first country when none does.
        // The news tab's service-area check asks api.example the same (NewsApiService.getCountryLocation).
        for (String host : new String[] {"service.example", "api.example"}) b.route("GET", host, "/api/patron/country/locate", call -> {
            JsonObject first = null;
            for (JsonElement e : b.collection("countries")) {
                JsonObject c = e.getAsJsonObject();
                if (first == null) first = c;
                if (c.has("addressPrefixes")) {
                    for (JsonElement prefix : c.getAsJsonArray("addressPrefixes")) {
                        if (call.clientAddress.startsWith(prefix.getAsString())) return Backend.Answer.ok(c);
                    }
                }
            }
            return first == null ? Backend.Answer.error(404, 404, "no countries") : Backend.Answer.ok(first);
        });

        // news/favorite/teams and news/favorite/leagues (app.api.NewsService.getFavoriteTeams,
        // getFavoriteLeagues): the signed-in user's favourite teams or leagues of one sport, in
        // their sort order, from the "favorite_teams" and "favorite_sports_leagues" collections (a
        // league's id is its tournament id, which the league's detail asks its teams by).
        b.route("GET", "news-api.example", "/api/news/favorite/teams", call -> favourites(b, call, "favorite_teams"));
        b.route("GET", "news-api.example", "/api/news/favorite/leagues", call -> favourites(b, call, "favorite_sports_leagues"));

        // news/facts/team/{teamID}/events/forward and /backward (app.api.NewsService
        // getTeamEventsForward, getTeamEventsBackward): a team's fixtures from now on (earliest
        // first) or before now (latest first), of one tournament when tournamentId is given, a page
        // of size at a time; flag is the position where the next page starts.
        b.route("GET", "news-api.example", "/api/news/facts/team/{teamID}/events/forward", call -> fixtures(b, call, true));
        b.route("GET", "news-api.example", "/api/news/facts/team/{teamID}/events/backward", call -> fixtures(b, call, false));
        // news/facts/tournament/{leagueID}/events/forward and /backward (NewsService): a league's
        // fixtures, paged the same way.
        b.route("GET", "news-api.example", "/api/news/facts/tournament/{leagueID}/events/forward", call -> fixtures(b, call, true));
        b.route("GET", "news-api.example", "/api/news/facts/tournament/{leagueID}/events/backward", call -> fixtures(b, call, false));

        // news/facts/event/{Id} (app.api.NewsService.getFactsEvent): one event of the "events"
        // collection by its eventId, marked myFavorite when the caller follows it.
        b.route("GET", "news-api.example", "/api/news/facts/event/{Id}", call -> {
            for (JsonElement e : b.collection("events")) {
                if (!call.pathParams.get("Id").equals(str(e.getAsJsonObject(), "eventId"))) continue;
                return Backend.Answer.ok(asSeenBy(b, call, e.getAsJsonObject()));
            }
            return Backend.Answer.error(404, 404, "no such event");
        });

        // news/facts/events (NewsService.getFactsEvents): the matches of one sport on the day of
        // timestamp (this machine's time zone), as the sport's list of leagues, each with its
        // matches in start order and its score the number of users who follow it; and
        // news/facts/events/scores (postFactsEventScores): the listed matches as they stand now.
        b.route("GET", "news-api.example", "/api/news/facts/events", call -> {
            String sport = call.query.getOrDefault("sportId", "");
            JsonObject answer = dayOfMatches(b, call, ev -> sport.equals(str(ev, "fixtureSportId")));
            if (!answer.has(sport)) answer.add(sport, new JsonArray());
            return Backend.Answer.ok(answer);
        });
        // news/facts/events/mixed-sport/{theme} (NewsService.getFactsMixedSportEvents, the Olympics
        // page): the same, of every sport's matches, each sport under its own key.
        b.route("GET", "news-api.example", "/api/news/facts/events/mixed-sport/{theme}", call -> Backend.Answer.ok(dayOfMatches(b, call, ev -> true)));
        // news/favorite/matches (NewsService.getFavoriteMatches): the same, of the matches the
        // caller follows ("favorite_matches").
        b.route("GET", "news-api.example", "/api/news/favorite/matches", call -> {
            String sport = call.query.getOrDefault("sportId", "");
            String user = userId(call);
            JsonObject answer = dayOfMatches(b, call, ev -> sport.equals(str(ev, "fixtureSportId")) && followed(b, user, str(ev, "eventId")) != null);
            if (!answer.has(sport)) answer.add(sport, new JsonArray());
            return Backend.Answer.ok(answer);
        });
        b.route("POST", "news-api.example", "/api/news/facts/events/scores", call -> {
            java.util.Set<String> ids = new java.util.HashSet<>();
            JsonParser.parseString(call.body).getAsJsonArray().forEach(id -> ids.add(id.getAsString()));
            JsonArray answer = new JsonArray();
            b.collection("events").forEach(e -> {
                if (ids.contains(str(e.getAsJsonObject(), "eventId"))) answer.add(asSeenBy(b, call, e.getAsJsonObject()));
            });
            return Backend.Answer.ok(answer);
        });

        // middle/live-stream/data (NewsService.getLiveStreamData): the caller's access to a match's
        // live video, for a match whose liveStreamProvider offers one: a one-time auth for the
        // match at the video provider, kept in "stream_grants"; and the provider's
        // api/v2/streaming/events/{id}/stream (api.livestreaming.imgarena.com, LivestreamService):
        // the match's HLS stream for a granted auth, 401 otherwise. middle/live-stream/data/audio
        // (getLiveStreamAudio): the radio commentary stream of a match whose audio provider offers one.
        b.route("GET", "news-api.example", "/api/middle/live-stream/data", call -> {
            JsonObject event = offered(b, call.query.getOrDefault("eventId", ""), "liveStreamProvider");
            if (event == null) return Backend.Answer.error(404, 404, "no live video for this match");
            JsonObject grant = new JsonObject();
            grant.addProperty("auth", java.util.UUID.randomUUID().toString());
            grant.addProperty("matchedEventId", str(event, "eventId"));
            grant.addProperty("operatorId", 1);
            grant.addProperty("timestamp", System.currentTimeMillis());
            b.collection("stream_grants").add(grant);
            JsonObject answer = new JsonObject();
            answer.addProperty("platform", "android");
            answer.addProperty("data", grant.toString());
            answer.addProperty("liveStreamProvider", str(event, "liveStreamProvider"));
            return Backend.Answer.ok(answer);
        });
        b.route("GET", "api.livestreaming.imgarena.com", "/api/v2/streaming/events/{id}/stream", call -> {
            for (JsonElement g : b.collection("stream_grants")) {
                JsonObject grant = g.getAsJsonObject();
                if (!str(grant, "auth").equals(call.query.get("auth")) || !str(grant, "matchedEventId").equals(call.pathParams.get("id"))) continue;
                JsonObject answer = new JsonObject();
                answer.addProperty("eventId", call.pathParams.get("id"));
                answer.addProperty("hlsUrl", "https://stream.example/live/" + call.pathParams.get("id") + "/index.m3u8");
                return Backend.Answer.ok(answer);
            }
            return Backend.Answer.error(401, 401, "no grant for this stream");
        });
        b.route("GET", "news-api.example", "/api/middle/live-stream/data/audio", call -> {
            JsonObject event = offered(b, call.query.getOrDefault("eventId", ""), "audioLiveProviderEnum");
            if (event == null) return Backend.Answer.error(404, 404, "no radio for this match");
            JsonObject answer = new JsonObject();
            answer.addProperty("platform", str(event, "audioLiveProviderEnum"));
            answer.addProperty("data", "https://radio.example/live/" + str(event, "eventId") + ".mp3");
            return Backend.Answer.ok(answer);
        });

        // news/favorite/match, POST and DELETE (NewsService.postFavoriteMatch, deleteFavoriteMatch):
        // the caller follows or stops following a match, kept in "favorite_matches"; an empty answer.
        b.route("POST", "news-api.example", "/api/news/favorite/match", call -> {
            String user = userId(call);
            if (user == null) return Backend.Answer.error(401, 401, "not signed in");
            JsonObject follow = call.json();
            follow.addProperty("userId", user);
            if (followed(b, user, str(follow, "eventId")) == null) b.collection("favorite_matches").add(follow);
            return new Backend.Answer(200, null);
        });
        b.route("DELETE", "news-api.example", "/api/news/favorite/match", call -> {
            String user = userId(call);
            if (user == null) return Backend.Answer.error(401, 401, "not signed in");
            b.collection("favorite_matches").remove(followed(b, user, call.query.getOrDefault("eventId", "")));
            return new Backend.Answer(200, null);
        });

        // news/favorite/league/list (app.api.NewsService.getFavoriteLeagueList): the leagues a team
        // (betRadarId) plays in, as named by its fixtures in the "events" collection, once each.
        b.route("GET", "news-api.example", "/api/news/favorite/league/list", call -> {
            String team = call.query.getOrDefault("betRadarId", "");
            java.util.Map<String, JsonObject> leagues = new java.util.LinkedHashMap<>();
            b.collection("events").forEach(e -> {
                JsonObject ev = e.getAsJsonObject();
                String id = str(ev, "fixtureTournamentId");
                if ((team.equals(str(ev, "fixtureHomeTeamId")) || team.equals(str(ev, "fixtureAwayTeamId"))) && !leagues.containsKey(id)) {
                    JsonObject league = new JsonObject();
                    league.addProperty("id", id);
                    league.addProperty("type", 1);
                    league.addProperty("name", str(ev, "fixtureTournamentName"));
                    league.addProperty("betRadarId", id);
                    league.addProperty("sort", leagues.size());
                    leagues.put(id, league);
                }
            });
            JsonArray answer = new JsonArray();
            leagues.values().forEach(answer::add);
            return Backend.Answer.ok(answer);
        });
        // news/favorite/competitor/list (app.api.NewsService.getFavoriteCompetitorList): the teams of
        // a league (relatedId), as its fixtures in the "events" collection name them, once each.
        b.route("GET", "news-api.example", "/api/news/favorite/competitor/list", call -> {
            String league = call.query.getOrDefault("relatedId", "");
            java.util.Map<String, JsonObject> teams = new java.util.LinkedHashMap<>();
            b.collection("events").forEach(e -> {
                JsonObject ev = e.getAsJsonObject();
                if (!league.equals(str(ev, "fixtureTournamentId"))) return;
                for (String side : new String[] {"Home", "Away"}) {
                    String id = str(ev, "fixture" + side + "TeamId");
                    if (teams.containsKey(id)) continue;
                    JsonObject team = new JsonObject();
                    team.addProperty("id", id);
                    team.addProperty("type", 2);
                    team.addProperty("name", str(ev, "fixture" + side + "TeamName"));
                    team.addProperty("shortName", str(ev, side.toLowerCase(java.util.Locale.ROOT) + "ShortName"));
                    team.addProperty("logoUri", "");
                    team.addProperty("performUrn", "urn:perform:team:" + id.substring(id.lastIndexOf(':') + 1));
                    team.addProperty("sort", teams.size());
                    team.addProperty("betRadarId", id);
                    team.addProperty("betRadarTournamentId", league);
                    team.addProperty("relatedId", league);
                    teams.put(id, team);
                }
            });
            JsonArray answer = new JsonArray();
            teams.values().forEach(answer::add);
            return Backend.Answer.ok(answer);
        });

        // news/search/matches, /teams and /leagues (app.api.NewsService.searchMatches, searchTeams,
        // searchLeagues): the teams and leagues of one sport whose names hold the keyword (any case),
        // as the "events" collection names them, once each; the top search (matches) gives at most 5
        // of each, the other two all.
        b.route("GET", "news-api.example", "/api/news/search/matches", call -> {
            JsonObject answer = new JsonObject();
            answer.add("teams", search(b, call, "team", 5));
            answer.add("leagues", search(b, call, "league", 5));
            return Backend.Answer.ok(answer);
        });
        b.route("GET", "news-api.example", "/api/news/search/teams", call -> Backend.Answer.ok(search(b, call, "team", Integer.MAX_VALUE)));
        b.route("GET", "news-api.example", "/api/news/search/leagues", call -> Backend.Answer.ok(search(b, call, "league", Integer.MAX_VALUE)));

        // chat/push/sendReloadFullClientCacheMsg (app.network.api.ChatService): asks the chat socket
        // to tell the caller to reload its whole chat cache; the command goes to /topic/user.<id>.
        b.route("GET", "backend.example", "/api/chat/push/sendReloadFullClientCacheMsg", call -> {
            String user = userId(call);
            if (user == null) return Backend.Answer.error(401, 401, "not signed in");
            return Backend.Answer.ok(command(b, user, 900, null));
        });

        // chat/chat/message (ChatService.sendChatMessage): the caller's text to a room (chatRoomId)
        // or to the one-to-one room with targetUserId (pairRoom), kept in "chat_messages" as the room's next
        // message; each member's socket gets it as a text command, and the caller's command answers.
        b.route("POST", "backend.example", "/api/chat/chat/message", call -> {
            String user = userId(call);
            if (user == null) return Backend.Answer.error(401, 401, "not signed in");
            JsonObject request = call.json();
            JsonObject room = room(b, str(request, "chatRoomId"));
            if (room == null || !isMember(room, user)) {
                String target = str(request, "targetUserId");
                room = target.isEmpty() || target.equals(user) ? null : pairRoom(b, user, target);
            }
            if (room == null) return Backend.Answer.error(404, 404, "no such room");
            JsonObject body = new JsonObject();
            body.addProperty("text", str(request, "text"));
            if (request.has("image")) body.addProperty("image", str(request, "image"));
            JsonObject message = storeMessage(b, room, user, body);
            JsonObject mine = null;
            for (JsonElement member : room.getAsJsonArray("members")) {
                JsonObject command = command(b, member.getAsString(), 1, message.toString());
                if (member.getAsString().equals(user)) mine = command;
            }
            return Backend.Answer.ok(mine);
        });

        // chat/messaging/forward (ChatService.forwardMessage): the caller's commands from messageNo
        // on, in order.
        b.route("GET", "backend.example", "/api/chat/messaging/forward", call -> {
            String user = String.valueOf(userId(call));
            long from = Long.parseLong(call.query.getOrDefault("messageNo", "0"));
            JsonArray found = new JsonArray();
            b.collection("commands").forEach(e -> {
                JsonObject c = e.getAsJsonObject();
                if (user.equals(str(c, "userId")) && c.get("messageNo").getAsLong() >= from) found.add(c);
            });
            return Backend.Answer.ok(found);
        });

        // chat/chatroom/rooms (app.network.api.ChatRoomApi.getRooms): the caller's rooms of the
        // "chat_rooms" collection (by "members"), with the other member as the target of a
        // one-to-one room and the room's last message number from "chat_messages".
        b.route("GET", "backend.example", "/api/chat/chatroom/rooms", call -> {
            String user = userId(call);
            JsonArray rooms = new JsonArray();
            b.collection("chat_rooms").forEach(e -> {
                if (isMember(e.getAsJsonObject(), user)) rooms.add(roomFor(b, e.getAsJsonObject(), user));
            });
            return Backend.Answer.ok(rooms);
        });

        // chat/chatroom/p2p (ChatService.createP2pChat): the caller's one-to-one room with
        // targetUserId (pairRoom); the caller's command (101, the room) answers.
        b.route("POST", "backend.example", "/api/chat/chatroom/p2p", call -> {
            String user = userId(call);
            String target = call.query.get("targetUserId");
            if (user == null) return Backend.Answer.error(401, 401, "not signed in");
            if (target == null || target.equals(user)) return Backend.Answer.error(400, 400, "no target user");
            return Backend.Answer.ok(command(b, user, 101, roomFor(b, pairRoom(b, user, target), user).toString()));
        });

        // chat/chatroom/groups (ChatRoomApi.createGroup): a group room (type 10) of the caller and
        // the named users, with its name and avatar; answered as the caller's app reads it.
        b.route("POST", "backend.example", "/api/chat/chatroom/groups", call -> {
            String user = userId(call);
            JsonObject request = call.json();
            if (user == null) return Backend.Answer.error(401, 401, "not signed in");
            JsonArray members = new JsonArray();
            members.add(user);
            if (request.has("userIds")) request.getAsJsonArray("userIds").forEach(id -> { if (!members.contains(id)) members.add(id); });
            if (members.size() > MAX_GROUP_USERS) return Backend.Answer.error(400, 400, "too many members");
            JsonObject room = new JsonObject();
            room.addProperty("chatRoomId", "group-" + (b.collection("chat_rooms").size() + 1));
            room.addProperty("chatRoomType", 10);
            room.addProperty("creatorUserId", user);
            room.addProperty("name", str(request, "name"));
            room.addProperty("avatarUrl", str(request, "avatar"));
            room.add("members", members);
            room.addProperty("timestamp", System.currentTimeMillis());
            b.collection("chat_rooms").add(room);
            JsonObject answer = new JsonObject();
            answer.add("data", roomFor(b, room, user));
            return Backend.Answer.ok(answer);
        });

        // chat/chatroom/rooms/maxUsers (ChatRoomApi.getMaxUsers): how many members a group may have.
        b.route("GET", "backend.example", "/api/chat/chatroom/rooms/maxUsers", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("maxUserSize", MAX_GROUP_USERS);
            return Backend.Answer.ok(answer);
        });

        // chat/images/avatars/defaults (ChatService.getDefaultAvatars): the preset group photos of
        // "group_avatars".
        b.route("GET", "backend.example", "/api/chat/images/avatars/defaults", call -> {
            JsonArray urls = new JsonArray();
            b.collection("group_avatars").forEach(e -> urls.add(str(e.getAsJsonObject(), "url")));
            JsonObject answer = new JsonObject();
            answer.add("urls", urls);
            return Backend.Answer.ok(answer);
        });

        // The changes to a group (ChatRoomApi): members added (105) or removed (106), the caller
        // leaving (107), a new name (103) or photo (104). Each is a message of the room whose body
        // names its type and the group details (groupInfoJson), sent to every member as a command
        // that also carries the room as that member's app reads it.
        b.route("POST", "backend.example", "/api/chat/chatroom/groups/members", call ->
            groupChange(b, call, 105, call.json().getAsJsonArray("userIds"), null, null));
        b.route("DELETE", "backend.example", "/api/chat/chatroom/groups/members", call ->
            groupChange(b, call, 106, call.json().getAsJsonArray("userIds"), null, null));
        b.route("POST", "backend.example", "/api/chat/chatroom/groups/leave", call ->
            groupChange(b, call, 107, null, null, null));
        b.route("POST", "backend.example", "/api/chat/chatroom/groups/name", call ->
            groupChange(b, call, 103, null, str(call.json(), "name"), null));
        b.route("POST", "backend.example", "/api/chat/chatroom/groups/avatar", call ->
            groupChange(b, call, 104, null, null, str(call.json(), "avatar")));

        // A web page that a chat message links to (club.example stands for any site), from
        // "pages": its title and Open Graph tags, which the chat's link preview reads.
        b.route("GET", "club.example", "/{page}", call -> {
            for (JsonElement e : b.collection("pages")) {
                JsonObject page = e.getAsJsonObject();
                if (!str(page, "path").equals(call.pathParams.get("page"))) continue;
                String html = "<html><head><title>" + str(page, "title") + "</title>"
                    + "<meta property=\"og:title\" content=\"" + str(page, "title") + "\">"
                    + "<meta property=\"og:description\" content=\"" + str(page, "description") + "\">"
                    + "</head><body>" + str(page, "description") + "</body></html>";
                return Backend.Answer.file(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
            }
            return Backend.Answer.error(404, 404, "no such page");
        });

        // chat/images (ChatRoomApi.uploadImage, multipart; its "file" part): the image is kept in
        // "images" and answered with the URL that serves it back (GET chat/images/{id}).
        b.route("POST", "backend.example", "/api/chat/images", call -> {
            byte[] file = call.file("file");
            if (userId(call) == null) return Backend.Answer.error(401, 401, "not signed in");
            if (file == null || file.length == 0) return Backend.Answer.error(400, 400, "no file");
            JsonObject answer = new JsonObject();
            answer.addProperty("url", storeImage(b, file));
            return Backend.Answer.ok(answer);
        });
        b.route("GET", "backend.example", "/api/chat/images/{id}", call -> {
            for (JsonElement e : b.collection("images")) {
                if (str(e.getAsJsonObject(), "id").equals(call.pathParams.get("id"))) {
                    return Backend.Answer.file(Base64.getDecoder().decode(str(e.getAsJsonObject(), "data")), "image/jpeg");
                }
            }
            return Backend.Answer.error(404, 404, "no such image");
        });

        // chat/user/accepted (ChatService.acceptUserRequest): the caller takes the chat that
        // targetUserId started (a pending room, type 2) as a plain one-to-one room; each member gets
        // a command 3 naming the room.
        b.route("POST", "backend.example", "/api/chat/user/accepted", call -> {
            String user = userId(call);
            String target = call.query.get("targetUserId");
            JsonObject room = null;
            for (JsonElement e : b.collection("chat_rooms")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("chatRoomType").getAsInt() == 2 && isMember(r, user) && str(r, "creatorUserId").equals(target)) room = r;
            }
            if (room == null) return Backend.Answer.error(404, 404, "no chat to accept");
            room.addProperty("chatRoomType", 1);
            JsonObject accepted = new JsonObject();
            accepted.addProperty("chatRoomId", str(room, "chatRoomId"));
            accepted.addProperty("sourceUserId", user);
            accepted.addProperty("targetUserId", target);
            JsonObject mine = null;
            for (JsonElement member : room.getAsJsonArray("members")) {
                JsonObject command = command(b, member.getAsString(), 3, accepted.toString());
                if (member.getAsString().equals(user)) mine = command;
            }
            return Backend.Answer.ok(mine);
        });

        // chat/chat/recycle (ChatService.recycleChat, unsend): the caller's own message is marked
        // recycled (status 1) for everyone: each member gets a command 5 naming it. chat/chat/remove
        // (removeChat, delete): the message goes for the caller only, by a command 6 to the caller.
        b.route("POST", "backend.example", "/api/chat/chat/recycle", call -> {
            String user = userId(call);
            JsonObject key = call.json();
            JsonObject message = null;
            for (JsonObject m : messages(b, str(key, "chatRoomId"))) {
                if (m.get("messageNo").getAsLong() == key.get("messageNo").getAsLong()) message = m;
            }
            if (message == null || !str(message, "postUserId").equals(user)) return Backend.Answer.error(403, 403, "not the sender");
            message.addProperty("status", 1);
            JsonObject mine = null;
            for (JsonElement member : room(b, str(key, "chatRoomId")).getAsJsonArray("members")) {
                JsonObject command = command(b, member.getAsString(), 5, key.toString());
                if (member.getAsString().equals(user)) mine = command;
            }
            return Backend.Answer.ok(mine);
        });
        b.route("POST", "backend.example", "/api/chat/chat/remove", call -> {
            String user = userId(call);
            if (user == null) return Backend.Answer.error(401, 401, "not signed in");
            return Backend.Answer.ok(command(b, user, 6, call.json().toString()));
        });

        // chat/chat/message/read (ChatService.markMessageRead): the caller has read the room up to
        // lastReadMessageNo; each member gets a command 4 (room, reader, number).
        b.route("POST", "backend.example", "/api/chat/chat/message/read", call -> {
            String user = userId(call);
            JsonObject state = call.json();
            JsonObject room = room(b, str(state, "chatRoomId"));
            if (user == null || room == null || !isMember(room, user)) return Backend.Answer.error(404, 404, "no such room");
            if (!room.has("lastReadMessageMap")) room.add("lastReadMessageMap", new JsonObject());
            room.getAsJsonObject("lastReadMessageMap").addProperty(user, state.get("lastReadMessageNo").getAsLong());
            JsonObject read = new JsonObject();
            read.addProperty("chatRoomId", str(room, "chatRoomId"));
            read.addProperty("readUserId", user);
            read.add("lastReadMessageNo", state.get("lastReadMessageNo"));
            JsonObject mine = null;
            for (JsonElement member : room.getAsJsonArray("members")) {
                JsonObject command = command(b, member.getAsString(), 4, read.toString());
                if (member.getAsString().equals(user)) mine = command;
            }
            return Backend.Answer.ok(mine);
        });

        // chat/chat/backward (ChatService.getBackwardChats): a room's messages from messageNo back,
        // newest first, 20 at a time.
        b.route("GET", "backend.example", "/api/chat/chat/backward", call -> {
            long from = Long.parseLong(call.query.getOrDefault("messageNo", "0"));
            JsonArray page = new JsonArray();
            messages(b, call.query.getOrDefault("chatroomId", "")).stream()
                .filter(m -> m.get("messageNo").getAsLong() <= from)
                .sorted(java.util.Comparator.comparingLong((JsonObject m) -> m.get("messageNo").getAsLong()).reversed())
                .limit(20).forEach(page::add);
            return Backend.Answer.ok(page);
        });

        // middle/patronSearch/relations (app.network.api.DeviceService): the named users of the
        // "users" collection, each with its relation to the caller (friend when "friends" pairs
        // them).
        b.route("POST", "backend.example", "/api/middle/patronSearch/relations", call -> {
            String user = userId(call);
            JsonArray wanted = call.json().has("targetUserIds") ? call.json().getAsJsonArray("targetUserIds") : new JsonArray();
            JsonArray found = new JsonArray();
            b.collection("users").forEach(e -> {
                JsonObject u = e.getAsJsonObject().deepCopy();
                if (!wanted.contains(u.get("userId"))) return;
                u.addProperty("relation", friends(b, user, "friend").contains(str(u, "userId")) ? 1 : 0);
                found.add(u);
            });
            return Backend.Answer.ok(found);
        });

        // middle/patronSearch/patronUserProfile (app.api2.UserApi.getProfile): the user of "users"
        // as the caller sees them: their friend count and their relation to the caller from
        // "friends" (1 friends, 2 the caller asked, 3 they asked the caller, 0 strangers).
        // middle/profile (app.network.UserApi.getProfile): the caller's own, in the same form.
        b.route("GET", "api.example", "/api/middle/profile", call -> profile(b, call, userId(call)));
        b.route("GET", "newsfeed.example", "/api/middle/patronSearch/patronUserProfile",
            call -> profile(b, call, call.query.get("userId")));

        // patron/friend/request, accept, reject, cancel, breakOff, block and unblock (FriendService):
        // the caller's pairing with targetUserId in "friends" becomes a request, a friendship, a
        // block by the caller, or goes.
        for (String action : new String[] {"request", "accept", "reject", "cancel", "breakOff", "block", "unblock"}) {
            b.route("POST", "backend.example", "/api/patron/friend/" + action, call -> {
                String user = userId(call);
                if (user == null) return Backend.Answer.error(401, 401, "not signed in");
                pair(b, user, str(call.json(), "targetUserId"), action);
                return Backend.Answer.ok(new JsonObject());
            });
        }
        // patron/friend/batchRequest (FriendService.batchRequestFriends): a request to each of targetUserIds.
        b.route("POST", "backend.example", "/api/patron/friend/batchRequest", call -> {
            String user = userId(call);
            if (user == null) return Backend.Answer.error(401, 401, "not signed in");
            call.json().getAsJsonArray("targetUserIds").forEach(target -> pair(b, user, target.getAsString(), "request"));
            return Backend.Answer.ok(new JsonObject());
        });
        // patron/patronSearch/syncContacts (FriendService.syncContacts): the users of "users", other
        // than the caller, whose phone number one of the contacts' numbers ends with (digits only).
        b.route("POST", "backend.example", "/api/patron/patronSearch/syncContacts", call -> {
            String user = userId(call);
            JsonArray found = new JsonArray();
            java.util.List<String> numbers = new java.util.ArrayList<>();
            call.json().getAsJsonArray("contacts").forEach(c -> numbers.add(c.getAsString().replaceAll("\\D", "")));
            b.collection("users").forEach(e -> {
                JsonObject u = e.getAsJsonObject();
                String phone = str(u, "phone");
                if (phone.isEmpty() || str(u, "userId").equals(user) || numbers.stream().noneMatch(n -> n.endsWith(phone))) return;
                JsonObject contact = new JsonObject();
                contact.addProperty("userId", str(u, "userId"));
                contact.addProperty("name", str(u, "username"));
                contact.addProperty("avatar", str(u, "avatar"));
                found.add(contact);
            });
            return Backend.Answer.ok(found);
        });

        // patron/friend/blocklist (app.api2.SettingsApi.getBlocklist): the users the caller blocked,
        // as "friends" pairs them, with their name and avatar from "users".
        b.route("GET", "newsfeed.example", "/api/patron/friend/blocklist", call -> {
            String user = userId(call);
            if (user == null) return Backend.Answer.error(401, 401, "not signed in");
            JsonArray answer = new JsonArray();
            b.collection("friends").forEach(e -> {
                JsonObject pair = e.getAsJsonObject();
                if (!user.equals(str(pair, "userId")) || !"blocked".equals(str(pair, "status"))) return;
                b.collection("users").forEach(u -> {
                    if (!str(u.getAsJsonObject(), "userId").equals(str(pair, "friendId"))) return;
                    JsonObject blocked = new JsonObject();
                    blocked.addProperty("userId", str(u.getAsJsonObject(), "userId"));
                    blocked.addProperty("nickname", str(u.getAsJsonObject(), "username"));
                    blocked.addProperty("avatar", str(u.getAsJsonObject(), "avatar"));
                    JsonObject info = new JsonObject();
                    info.addProperty("blockerId", user);
                    info.add("blockedUser", blocked);
                    answer.add(info);
                });
            });
            return Backend.Answer.ok(answer);
        });

        // patron/userPreference/settings, privateAccount and discoverableViaPhone (SettingsApi): the
        // caller's two privacy flags, kept on their entry of "users" (off until set), and their change.
        b.route("GET", "newsfeed.example", "/api/patron/userPreference/settings", call -> {
            JsonObject user = user(b, userId(call));
            if (user == null) return Backend.Answer.error(401, 401, "not signed in");
            JsonObject answer = new JsonObject();
            for (String flag : new String[] {"privateAccount", "discoverableViaPhone"}) answer.addProperty(flag, user.has(flag) && user.get(flag).getAsBoolean());
            return Backend.Answer.ok(answer);
        });
        for (String flag : new String[] {"privateAccount", "discoverableViaPhone"}) {
            b.route("POST", "newsfeed.example", "/api/patron/userPreference/" + flag, call -> {
                JsonObject user = user(b, userId(call));
                if (user == null) return Backend.Answer.error(401, 401, "not signed in");
                user.addProperty(flag, call.json().get("value").getAsBoolean());
                return new Backend.Answer(200, null);
            });
        }

        // chat/chat/privacy (ChatApi): who may start a chat with the caller (FRIENDS until set),
        // kept as chatPrivacy on their entry of "users"; the GET names the user by id or, as the
        // settings screen asks, by session token.
        b.route("GET", "newsfeed.example", "/api/chat/chat/privacy/{targetUserId}", call -> {
            String target = call.pathParams.get("targetUserId");
            JsonObject user = user(b, user(b, target) != null ? target : userIdOf(target));
            if (user == null) return Backend.Answer.error(404, 19001, "no such user");
            JsonObject answer = new JsonObject();
            answer.addProperty("privacy", chatPrivacy(user));
            return Backend.Answer.ok(answer);
        });
        b.route("POST", "newsfeed.example", "/api/chat/chat/privacy", call -> {
            JsonObject user = user(b, userId(call));
            if (user == null) return Backend.Answer.error(401, 401, "not signed in");
            user.addProperty("chatPrivacy", call.json().get("privacy").getAsString());
            return new Backend.Answer(200, null);
        });

        // booking/{shareCode}, bookmakers and convert (com.dorrimex.bookingcode.data.BookingService
        // on www.booking.example): the shared bet of "bookings" with that code in that country
        // (404, errorCode 404001, for none); the bookmakers that some booking converts from; and a
        // bookmaker's code converted, the booking whose bookmaker and sourceCode match.
        b.route("GET", "www.booking.example", "/api/booking/bookmakers", call -> {
            java.util.Set<String> names = new java.util.TreeSet<>();
            b.collection("bookings").forEach(e -> { if (e.getAsJsonObject().has("bookmaker")) names.add(str(e.getAsJsonObject(), "bookmaker")); });
            JsonArray answer = new JsonArray();
            names.forEach(answer::add);
            return Backend.Answer.ok(answer);
        });
        b.route("GET", "www.booking.example", "/api/booking/convert", call -> booking(b, "bookmaker", call.query.get("bookmaker"),
            "sourceCode", call.query.get("code"), call.query.get("country")));
        b.route("GET", "www.booking.example", "/api/booking/{shareCode}", call -> booking(b, "shareCode", call.pathParams.get("shareCode"),
            "shareCode", call.pathParams.get("shareCode"), call.query.get("country")));

        // patron/patronSearch/listSimplePatronUserByName and findSimplePatronUserByPhone
        // (FriendService): the users of "users" whose name holds username, or the one whose country
        // and phone match and who lets others find them by phone (discoverableViaPhone; an empty
        // object for none).
        b.route("GET", "backend.example", "/api/patron/patronSearch/listSimplePatronUserByName", call -> {
            String name = call.query.getOrDefault("username", "").toLowerCase(java.util.Locale.ROOT);
            JsonArray found = new JsonArray();
            b.collection("users").forEach(e -> {
                JsonObject u = e.getAsJsonObject();
                if (!name.isEmpty() && str(u, "username").toLowerCase(java.util.Locale.ROOT).contains(name)) found.add(summary(b, call, u));
            });
            return Backend.Answer.ok(found);
        });
        b.route("GET", "backend.example", "/api/patron/patronSearch/findSimplePatronUserByPhone", call -> {
            for (JsonElement e : b.collection("users")) {
                JsonObject u = e.getAsJsonObject();
                boolean discoverable = u.has("discoverableViaPhone") && u.get("discoverableViaPhone").getAsBoolean();
                if (discoverable && str(u, "countryCode").equals(call.query.get("countryCodeName")) && str(u, "phone").equals(call.query.get("phone"))) {
                    return Backend.Answer.ok(summary(b, call, u));
                }
            }
            return Backend.Answer.ok(new JsonObject());
        });

        // news/favorite/list, competitor/group, add and remove (app.api2.FavoriteApi): the caller's
        // favourite teams of "favorite_teams" (and the sports and leagues they follow); the teams to choose from (every team there, once,
        // grouped by sport); adding or removing the teams named in the request's favorites.
        // The news tab asks api.example for the same list (app.news.api.NewsApiService).
        // The news service numbers the kinds in tens (a league 20, a team 30), as the news tab reads them.
        for (String host : new String[] {"newsfeed.example", "api.example"}) b.route("GET", host, "/api/news/favorite/list", call -> {
            String user = userId(call);
            JsonArray answer = new JsonArray();
            for (JsonElement e : b.collection("favorite_teams")) {
                JsonObject t = e.getAsJsonObject();
                if (!str(t, "userId").equals(user)) continue;
                JsonObject f = team(t);
                f.addProperty("favoriteItemId", str(t, "id"));
                f.addProperty("sort", t.get("sort").getAsInt());
                f.addProperty("radarId", str(t, "betRadarId"));
                f.addProperty("fixtureSportId", str(t, "sportId"));
                answer.add(f);
            }
            for (JsonElement e : b.collection("favorite_sports_leagues")) {
                JsonObject f = e.getAsJsonObject();
                if (!str(f, "userId").equals(user)) continue;
                JsonObject item = f.deepCopy();
                item.addProperty("favoriteItemId", str(f, "id"));
                answer.add(item);
            }
            if (call.host.equals("api.example")) answer.forEach(f -> f.getAsJsonObject().addProperty("type", 10 * f.getAsJsonObject().get("type").getAsInt()));
            return Backend.Answer.ok(answer);
        });
        // The same three also on service.example, where the first-run favourite screens call them
        // (app.api3.ApiService); leagues and sports of the "sports_leagues" catalog are followed in
        // "favorite_sports_leagues".
        for (String host : new String[] {"newsfeed.example", "service.example"}) {
        b.route("GET", host, "/api/news/favorite/competitor/group", call -> {
            java.util.Map<String, JsonArray> bySport = new java.util.LinkedHashMap<>();
            java.util.Set<String> seen = new java.util.HashSet<>();
            for (JsonElement e : b.collection("favorite_teams")) {
                JsonObject t = e.getAsJsonObject();
                if (!seen.add(str(t, "id"))) continue;
                JsonObject item = team(t);
                item.addProperty("id", str(t, "id"));
                bySport.computeIfAbsent(str(t, "sportId"), k -> new JsonArray()).add(item);
            }
            JsonArray answer = new JsonArray();
            bySport.forEach((sport, items) -> {
                JsonObject group = new JsonObject();
                // Named by the sport's name in the "sports_leagues" catalog, as the app shows it.
                String name = sport;
                for (JsonElement e : b.collection("sports_leagues")) {
                    if (sport.equals(str(e.getAsJsonObject(), "id"))) name = str(e.getAsJsonObject(), "name");
                }
                group.addProperty("name", name);
                group.add("items", items);
                answer.add(group);
            });
            return Backend.Answer.ok(answer);
        });
        for (String action : new String[] {"add", "remove"}) {
            b.route("POST", host, "/api/news/favorite/" + action, call -> {
                String user = userId(call);
                if (user == null) return Backend.Answer.error(401, 401, "not signed in");
                JsonArray teams = b.collection("favorite_teams");
                for (JsonElement wanted : call.json().getAsJsonArray("favorites")) {
                    String id = str(wanted.getAsJsonObject(), "id");
                    JsonObject known = null, mine = null;
                    for (JsonElement e : teams) {
                        JsonObject t = e.getAsJsonObject();
                        if (!str(t, "id").equals(id)) continue;
                        known = t;
                        if (str(t, "userId").equals(user)) mine = t;
                    }
                    if (action.equals("remove") && mine != null) teams.remove(mine);
                    if (action.equals("add") && mine == null && known != null) {
                        JsonObject copy = known.deepCopy();
                        copy.addProperty("userId", user);
                        teams.add(copy);
                    }
                    if (known == null) followSportOrLeague(b, user, id, action.equals("add"));
                }
                return Backend.Answer.ok(new JsonObject());
            });
        }
        }

        // news/favorite/update (FavoriteApi.updateFavorites): the caller's favourites take the sort
        // that the request gives each of them (by favoriteItemId); an empty answer.
        b.route("POST", "newsfeed.example", "/api/news/favorite/update", call -> {
            String user = userId(call);
            if (user == null) return Backend.Answer.error(401, 401, "not signed in");
            for (JsonElement wanted : call.json().getAsJsonArray("favorites")) {
                JsonObject w = wanted.getAsJsonObject();
                for (String c : new String[] {"favorite_teams", "favorite_sports_leagues"}) {
                    for (JsonElement e : b.collection(c)) {
                        JsonObject f = e.getAsJsonObject();
                        if (str(f, "userId").equals(user) && str(f, "id").equals(str(w, "favoriteItemId"))) f.add("sort", w.get("sort"));
                    }
                }
            }
            return Backend.Answer.ok(new JsonObject());
        });

        // news/favorite/sportLeague/search (ApiService and FavoriteApi searchSportLeagues): the sports and leagues
        // of the "sports_leagues" catalog whose name holds the keyword, a page of size at a time.
        for (String host : new String[] {"newsfeed.example", "service.example"})
        b.route("GET", host, "/api/news/favorite/sportLeague/search", call -> {
            String keyword = call.query.getOrDefault("keyword", "").toLowerCase(java.util.Locale.ROOT);
            int page = Integer.parseInt(call.query.getOrDefault("page", "1"));
            int size = Integer.parseInt(call.query.getOrDefault("size", "20"));
            java.util.List<JsonObject> found = new java.util.ArrayList<>();
            for (JsonElement e : b.collection("sports_leagues")) {
                if (str(e.getAsJsonObject(), "name").toLowerCase(java.util.Locale.ROOT).contains(keyword)) found.add(e.getAsJsonObject());
            }
            return Backend.Answer.ok(page(found, page, size));
        });
        // news/favorite/competitor/search (FavoriteApi.searchCompetitors): the teams of
        // "favorite_teams" (each once) whose name or short name holds the keyword.
        b.route("GET", "newsfeed.example", "/api/news/favorite/competitor/search", call -> {
            String keyword = call.query.getOrDefault("keyword", "").toLowerCase(java.util.Locale.ROOT);
            java.util.Map<String, JsonObject> found = new java.util.LinkedHashMap<>();
            for (JsonElement e : b.collection("favorite_teams")) {
                JsonObject t = e.getAsJsonObject();
                if ((str(t, "name") + " " + str(t, "shortName")).toLowerCase(java.util.Locale.ROOT).contains(keyword)) {
                    JsonObject item = team(t);
                    item.addProperty("id", str(t, "id"));
                    found.putIfAbsent(str(t, "id"), item);
                }
            }
            return Backend.Answer.ok(page(new java.util.ArrayList<>(found.values()), 1, 20));
        });

        // chat/report/report (app.api2.ChatApi): the caller's report on reportedUserId in "reports"
        // (caseStatus NOT_FOUND when there is none); a posted report replaces it, under review.
        b.route("GET", "newsfeed.example", "/api/chat/report/report", call -> {
            String user = userId(call);
            String reported = call.query.getOrDefault("reportedUserId", "");
            for (JsonElement e : b.collection("reports")) {
                JsonObject r = e.getAsJsonObject();
                if (str(r, "userId").equals(user) && str(r, "reportedUserId").equals(reported)) return Backend.Answer.ok(r);
            }
            JsonObject none = new JsonObject();
            none.addProperty("caseStatus", "NOT_FOUND");
            none.addProperty("createTime", "");
            none.addProperty("reportedUserId", reported);
            none.addProperty("type", "");
            none.addProperty("userComment", "");
            return Backend.Answer.ok(none);
        });
        b.route("POST", "newsfeed.example", "/api/chat/report/report", call -> {
            String user = userId(call);
            if (user == null) return Backend.Answer.error(401, 401, "not signed in");
            JsonObject report = call.json();
            JsonArray reports = b.collection("reports");
            for (int i = reports.size() - 1; i >= 0; i--) {
                JsonObject r = reports.get(i).getAsJsonObject();
                if (str(r, "userId").equals(user) && str(r, "reportedUserId").equals(str(report, "reportedUserId"))) reports.remove(i);
            }
            report.addProperty("userId", user);
            report.addProperty("caseStatus", "REVIEWING");
            report.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            reports.add(report);
            return Backend.Answer.ok(new JsonObject());
        });

        // patron/friend/recommend (FriendService.recommendFriends): up to size users of "users" who
        // are neither the caller nor the caller's friends, with their relation to the caller.
        b.route("POST", "backend.example", "/api/patron/friend/recommend", call -> {
            String user = userId(call);
            int size = Integer.parseInt(call.query.getOrDefault("size", "10"));
            JsonArray answer = new JsonArray();
            for (JsonElement e : b.collection("users")) {
                JsonObject u = e.getAsJsonObject();
                String id = str(u, "userId");
                if (answer.size() >= size || id.equals(user) || friends(b, user, "friend").contains(id)) continue;
                JsonObject friend = new JsonObject();
                friend.addProperty("userId", id);
                friend.addProperty("nickname", str(u, "username"));
                friend.addProperty("avatar", str(u, "avatar"));
                friend.addProperty("statusMessage", str(u, "statusMessage"));
                friend.addProperty("relation", friends(b, id, "request").contains(user) ? 2
                    : friends(b, user, "request").contains(id) ? 3 : 0);
                answer.add(friend);
            }
            return Backend.Answer.ok(answer);
        });

        // sms-center/captcha/config/info (CaptchaService, RecaptchaApiManager): a new captcha
        // session for the action. The "captcha" collection's first entry, when there is one, says
        // whether a captcha is asked and of which provider (providerId, siteKey); without one no
        // captcha is asked, and the app's calls go on with the session's uuid and no token.
        b.route("GET", "service.example", "/api/sms-center/captcha/config/info", call -> {
            JsonObject config = b.collection("captcha").size() > 0
                ? b.collection("captcha").get(0).getAsJsonObject().deepCopy() : new JsonObject();
            if (!config.has("enable")) config.addProperty("enable", false);
            if (!config.has("providerId")) config.addProperty("providerId", 0);
            config.addProperty("uuid", java.util.UUID.randomUUID().toString());
            return Backend.Answer.ok(config);
        });

        // sms-center/captcha/quiz and quiz/verification (app.network.CaptchaService): the in-house
        // captcha. A quiz is a PNG of four random digits (kept with its answer in
        // "captcha_quizzes"); the right digits give a token ("captcha_tokens") that the guarded
        // request then carries as Captcha-Token; a wrong answer is refused.
        b.route("POST", "service.example", "/api/sms-center/captcha/quiz", call -> {
            String answer = String.format("%04d", new java.util.Random().nextInt(10_000));
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(120, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(java.awt.Color.WHITE);
            g.fillRect(0, 0, 120, 40);
            g.setColor(java.awt.Color.BLACK);
            // Seven-segment digits drawn as bars, so no font is needed on a headless machine.
            int[] segments = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
            int[][] bars = {{3, 0, 14, 3}, {17, 3, 3, 14}, {17, 20, 3, 14}, {3, 34, 14, 3}, {0, 20, 3, 14}, {0, 3, 3, 14}, {3, 17, 14, 3}};
            for (int d = 0; d < answer.length(); d++) {
                int mask = segments[answer.charAt(d) - '0'];
                for (int bar = 0; bar < 7; bar++) {
                    if ((mask >> bar & 1) == 1) g.fillRect(10 + d * 26 + bars[bar][0], 2 + bars[bar][1], bars[bar][2], bars[bar][3]);
                }
            }
            g.dispose();
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(image, "png", png);
            } catch (java.io.IOException e) {
                return Backend.Answer.error(500, 500, e.getMessage());
            }
            JsonObject quiz = new JsonObject();
            quiz.addProperty("key", java.util.UUID.randomUUID().toString());
            quiz.addProperty("answer", answer);
            b.collection("captcha_quizzes").add(quiz);
            JsonObject answerJson = new JsonObject();
            answerJson.addProperty("key", str(quiz, "key"));
            answerJson.addProperty("dataUrl", "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray()));
            return Backend.Answer.ok(answerJson);
        });
        b.route("POST", "service.example", "/api/sms-center/captcha/quiz/verification", call -> {
            JsonObject verify = call.json();
            for (JsonElement e : b.collection("captcha_quizzes")) {
                JsonObject quiz = e.getAsJsonObject();
                if (!str(verify, "imageKey").equals(str(quiz, "key"))) continue;
                if (!str(verify, "answer").equals(str(quiz, "answer"))) break;
                String token = java.util.UUID.randomUUID().toString();
                b.collection("captcha_tokens").add(token);
                JsonObject answer = new JsonObject();
                answer.addProperty("token", token);
                return Backend.Answer.ok(answer);
            }
            return Backend.Answer.error(400, 12022, "the answer is not right");
        });

        // middle/account/resolve (ApiService.resolveAccount): what a phone number may do. A country
        // not in "countries" is unavailable (30001), a blocked user is refused (30010); a user with
        // a password logs in (type 81), one without links a betting account (82), an unknown number
        // registers (83).
        b.route("POST", "service.example", "/api/middle/account/resolve", call -> {
            JsonObject phone = call.json();
            boolean served = false;
            for (JsonElement e : b.collection("countries")) {
                served |= str(phone, "countryCode").equals(str(e.getAsJsonObject(), "countryCode"));
            }
            if (!served) return Backend.Answer.error(400, 30001, "country unavailable");
            JsonObject user = userByPhone(b, phone);
            if (user != null && user.has("blocked") && user.get("blocked").getAsBoolean()) {
                return Backend.Answer.error(400, 30010, "account blocked");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("type", user == null ? 83 : user.has("password") ? 81 : 82);
            if (user != null) answer.addProperty("nickname", str(user, "username"));
            for (String field : new String[] {"phoneCountryCode", "phone", "countryCode"}) {
                answer.addProperty(field, str(phone, field));
            }
            return Backend.Answer.ok(answer);
        });

        // middle/account/signin (ApiService.signIn): a session token for the user with that phone
        // number and password.
        b.route("POST", "service.example", "/api/middle/account/signin", call -> {
            JsonObject login = call.json();
            JsonObject user = userByPhone(b, login);
            if (user == null || !str(login, "password").equals(str(user, "password"))) {
                return Backend.Answer.error(400, 11810, "wrong phone number or password");
            }
            return accessToken(user);
        });

        // middle/account/sportybet/sync (ApiService.syncSportyBet): links the betting account of
        // that phone number (its nickname and password, "betPassword" in "users"); the account's
        // password becomes the user's, and the answer is a session token.
        b.route("POST", "service.example", "/api/middle/account/sportybet/sync", call -> {
            JsonObject account = call.json();
            JsonObject user = userByPhone(b, account);
            if (user == null || !user.has("betPassword") || !str(account, "password").equals(str(user, "betPassword"))) {
                return Backend.Answer.error(400, 11811, "wrong betting account or password");
            }
            user.addProperty("password", str(user, "betPassword"));
            return accessToken(user);
        });

        // patron/phone/otp/session, acquire and verify (ApiService.createOtpSession, acquireOtp,
        // verifyOtp): a session for a phone number and business type (kept in "otp_sessions"); each
        // acquire sends a new six-digit code to the phone ("sms_outbox", the stand-in's SMS
        // gateway), at most five a session; the right code gives a token that registration or a
        // password reset then names.
        b.route("POST", "service.example", "/api/patron/phone/otp/session", call -> {
            JsonObject session = call.json();
            session.addProperty("sessionId", java.util.UUID.randomUUID().toString());
            session.addProperty("sent", 0);
            b.collection("otp_sessions").add(session);
            JsonObject answer = new JsonObject();
            answer.addProperty("sessionId", str(session, "sessionId"));
            return Backend.Answer.ok(answer);
        });
        b.route("POST", "service.example", "/api/patron/phone/otp/acquire", call -> {
            JsonObject request = call.json();
            JsonObject session = otpSession(b, request);
            if (session == null || call.header("Captcha-Uuid") == null) return Backend.Answer.error(400, 12001, "no such verification session");
            boolean captchaOn = b.collection("captcha").size() > 0
                && b.collection("captcha").get(0).getAsJsonObject().get("enable").getAsBoolean();
            if (captchaOn && !b.collection("captcha_tokens").remove(new com.google.gson.JsonPrimitive(String.valueOf(call.header("Captcha-Token"))))) {
                return Backend.Answer.error(400, 12021, "pass the captcha first");
            }
            int sent = session.get("sent").getAsInt();
            if (sent >= 5) return Backend.Answer.error(400, 12002, "too many codes asked for");
            if ("SPORTY_RESET_PASSWORD".equals(str(session, "bizType")) && userByPhone(b, session) == null) {
                return Backend.Answer.error(400, 12006, "no account has this phone number");
            }
            String code = String.format("%06d", new java.util.Random().nextInt(1_000_000));
            session.addProperty("code", code);
            session.addProperty("sent", sent + 1);
            JsonObject sms = new JsonObject();
            sms.addProperty("phoneCountryCode", str(session, "phoneCountryCode"));
            sms.addProperty("phone", str(session, "phone"));
            sms.addProperty("code", code);
            b.collection("sms_outbox").add(sms);
            JsonObject answer = new JsonObject();
            answer.addProperty("remainTimes", 5 - sent - 1);
            answer.addProperty("maxSendTimes", 5);
            return Backend.Answer.ok(answer);
        });
        b.route("POST", "service.example", "/api/patron/phone/otp/verify", call -> {
            JsonObject request = call.json();
            JsonObject session = otpSession(b, request);
            if (session == null || !session.has("code") || !str(request, "code").equals(str(session, "code"))) {
                return Backend.Answer.error(400, 12003, "the code is not right");
            }
            return issueToken(session, "verifiedToken");
        });

        // middle/account/register (ApiService.register): a new user for the phone number whose
        // code was verified (the token), with the nickname and password; a session token.
        b.route("POST", "service.example", "/api/middle/account/register", call -> {
            JsonObject account = call.json();
            JsonObject session = null;
            for (JsonElement e : b.collection("otp_sessions")) {
                if (str(account, "token").equals(str(e.getAsJsonObject(), "verifiedToken"))) session = e.getAsJsonObject();
            }
            if (session == null || userByPhone(b, session) != null) return Backend.Answer.error(400, 12004, "the phone number is not verified");
            if (!account.has("ageVerified") || !account.get("ageVerified").getAsBoolean()) return Backend.Answer.error(400, 12005, "users must be 18 or older");
            session.remove("verifiedToken");
            JsonObject user = new JsonObject();
            user.addProperty("userId", "u" + (b.collection("users").size() + 1));
            user.addProperty("username", str(account, "nickname"));
            user.addProperty("avatar", "");
            user.addProperty("updateTime", System.currentTimeMillis());
            for (String field : new String[] {"phoneCountryCode", "phone", "countryCode"}) user.addProperty(field, str(session, field));
            user.addProperty("password", str(account, "password"));
            b.collection("users").add(user);
            return accessToken(user);
        });

        // middle/account/password/reset (ApiService.resetPassword): the new password of the user
        // whose phone number was verified for a reset (the token); an empty answer.
        b.route("POST", "service.example", "/api/middle/account/password/reset", call -> {
            JsonObject reset = call.json();
            for (JsonElement e : b.collection("otp_sessions")) {
                JsonObject session = e.getAsJsonObject();
                if (!str(reset, "token").equals(str(session, "verifiedToken"))
                    || !"SPORTY_RESET_PASSWORD".equals(str(session, "bizType"))) continue;
                JsonObject user = userByPhone(b, session);
                if (user == null) break;
                session.remove("verifiedToken");
                user.addProperty("password", str(reset, "password"));
                return new Backend.Answer(200, null);
            }
            return Backend.Answer.error(400, 12004, "the phone number is not verified");
        });

        // device/removeToken (DeviceService.removeDeviceToken) and middle/account/signout
        // (UserApi.signOut): the signed-in caller's device token is dropped and its session ends
        // ("signed_out" keeps the session token).
        b.route("POST", "backend.example", "/api/middle/device/removeToken", call -> {
            String user = userId(call);
            if (user == null) return Backend.Answer.error(401, 401, "not signed in");
            return new Backend.Answer(200, null);
        });
        // device/updateToken (DeviceService.updateDeviceToken): the device's new session token
        // (and the one it replaces), kept in "device_tokens" under the user it names.
        b.route("POST", "backend.example", "/api/middle/device/updateToken", call -> {
            JsonObject tokens = call.json();
            String user = userIdOf(str(tokens, "newToken"));
            if (user == null) return Backend.Answer.error(400, 400, "no user in the token");
            tokens.addProperty("userId", user);
            b.collection("device_tokens").add(tokens);
            return new Backend.Answer(200, null);
        });
        b.route("GET", "newsfeed.example", "/api/middle/account/signout", call -> {
            if (userId(call) == null) return Backend.Answer.error(401, 401, "not signed in");
            b.collection("signed_out").add(call.header("Sporty-Token"));
            return new Backend.Answer(200, null);
        });

        // patron/patronUser/confirmPassword (SettingsApi.confirmPassword) and, on newsfeed.example,
        // middle/account/password/reset (UserApi.resetPassword): the signed-in user's current
        // password gives a token ("changeToken" in "users"), which then sets the new password.
        b.route("POST", "newsfeed.example", "/api/patron/patronUser/confirmPassword", call -> {
            JsonObject user = user(b, userId(call));
            if (user == null) return Backend.Answer.error(401, 401, "not signed in");
            if (!str(call.json(), "password").equals(str(user, "password"))) return Backend.Answer.error(400, 11812, "the password is not correct");
            return issueToken(user, "changeToken");
        });
        b.route("POST", "newsfeed.example", "/api/middle/account/password/reset", call -> {
            JsonObject change = call.json();
            JsonObject user = user(b, userId(call));
            if (user == null || !user.has("changeToken") || !str(change, "token").equals(str(user, "changeToken"))) {
                return Backend.Answer.error(400, 11813, "confirm the current password first");
            }
            user.remove("changeToken");
            user.addProperty("password", str(change, "password"));
            return new Backend.Answer(200, null);
        });

        // patron/patronUser/updateStatusMessage (SettingsApi.updateStatusMessage): the signed-in
        // user's bio, which the profile then shows.
        b.route("POST", "newsfeed.example", "/api/patron/patronUser/updateStatusMessage", call -> {
            JsonObject user = user(b, userId(call));
            if (user == null) return Backend.Answer.error(401, 401, "not signed in");
            user.addProperty("statusMessage", str(call.json(), "statusMessage"));
            return new Backend.Answer(200, null);
        });
        // updateUsername: the user's new name. updateAvatar (multipart, its "file" part): the
        // photo is kept in "images" like a chat image, and its address becomes the user's avatar.
        b.route("POST", "newsfeed.example", "/api/patron/patronUser/updateUsername", call -> {
            JsonObject user = user(b, userId(call));
            if (user == null) return Backend.Answer.error(401, 401, "not signed in");
            user.addProperty("username", str(call.json(), "username"));
            return new Backend.Answer(200, null);
        });
        b.route("POST", "newsfeed.example", "/api/patron/patronUser/updateAvatar", call -> {
            JsonObject user = user(b, userId(call));
            byte[] file = call.file("file");
            if (user == null) return Backend.Answer.error(401, 401, "not signed in");
            if (file == null || file.length == 0) return Backend.Answer.error(400, 400, "no file");
            user.addProperty("avatar", storeImage(b, file));
            return new Backend.Answer(200, null);
        });

        // middle/account/renew (UserApi.renewAccountRx): a fresh session token for the caller.
        b.route("GET", "api.example", "/api/middle/account/renew", call -> {
            JsonObject user = user(b, userId(call));
            return user == null ? Backend.Answer.error(401, 401, "not signed in") : accessToken(user);
        });

        // middle/account/age-verification (app.network.UserApi.submitAgeVerification): the user's
        // answer to the age check; a session token whose claims carry it (wellaZoStatus 1 when
        // 18 or older, 2 when not).
        b.route("POST", "api.example", "/api/middle/account/age-verification", call -> {
            JsonObject user = user(b, userId(call));
            if (user == null) return Backend.Answer.error(401, 401, "not signed in");
            boolean verified = call.json().has("ageVerified") && call.json().get("ageVerified").getAsBoolean();
            user.addProperty("wellaZoStatus", verified ? 1 : 2);
            return accessToken(user);
        });

        // spray/notification/list, GET and PUT, and spray/notification/unchecked (NotificationApi):
        // the signed-in user's notifications from "notifications", newest first, a page of size
        // at a time (flag: where the next page starts); PUT marks the listed ids read; both
        // answers with "data" give the count still unread.
        b.route("GET", "newsfeed.example", "/api/spray/notification/list", call -> {
            String user = userId(call);
            if (user == null) return Backend.Answer.error(401, 401, "not signed in");
            java.util.List<JsonObject> mine = notifications(b, user);
            int from = call.query.getOrDefault("flag", "").isEmpty() ? 0 : Integer.parseInt(call.query.get("flag"));
            int size = Integer.parseInt(call.query.getOrDefault("size", "20"));
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(mine.size(), from + size); i++) page.add(mine.get(i));
            JsonObject answer = new JsonObject();
            answer.addProperty("hasNextPage", from + size < mine.size());
            answer.addProperty("flag", String.valueOf(from + size));
            answer.addProperty("count", mine.size());
            answer.add("data", page);
            return Backend.Answer.ok(answer);
        });
        b.route("PUT", "newsfeed.example", "/api/spray/notification/list", call -> {
            String user = userId(call);
            if (user == null) return Backend.Answer.error(401, 401, "not signed in");
            java.util.Set<String> ids = new java.util.HashSet<>();
            for (JsonElement id : JsonParser.parseString(call.body).getAsJsonArray()) ids.add(id.getAsString());
            for (JsonObject n : notifications(b, user)) if (ids.contains(str(n, "id"))) n.addProperty("read", true);
            return Backend.Answer.ok(unread(b, user));
        });
        b.route("GET", "newsfeed.example", "/api/spray/notification/unchecked", call -> {
            String user = userId(call);
            if (user == null) return Backend.Answer.error(401, 401, "not signed in");
            return Backend.Answer.ok(unread(b, user));
        });

        // patron/friend/list and friend/approval (app.network.api.FriendService): the caller's
        // friends, and the users who asked to be the caller's friend, from "friends", as one page.
        // The share sheet asks api.example for the same list (api.InteractApiService.listFriends).
        for (String host : new String[] {"backend.example", "api.example"}) b.route("GET", host, "/api/patron/friend/list", call -> friendPage(b, call, "friend"));
        b.route("GET", "backend.example", "/api/patron/friend/approval", call -> friendPage(b, call, "request"));

        // middle/feed/team/{teamId}/video/backward (app.api.NewsService.getTeamVideoBackward): the
        // videos of the "news" collection tagged with the team, newest first, a page of size at a
        // time from the position that flag names.
        b.route("GET", "news-api.example", "/api/middle/feed/team/{teamId}/video/backward",
            call -> feed(b, call, call.pathParams.get("teamId"), true));

        // middle/feed/teamed (NewsService.getTeamFeed): the news of the "news" collection tagged
        // with a team or a league (betRadarId), newest first, paged the same way.
        b.route("GET", "news-api.example", "/api/middle/feed/teamed",
            call -> feed(b, call, call.query.getOrDefault("betRadarId", ""), false));

        // The news tab's feeds (app.news.api.NewsApiService), from the "news" collection and paged
        // like the team feed: latest, newest first (only a favourite's news when favoriteId names
        // one); classified, a favourite's news; videos, the videos; trends, the most liked first;
        // forYou, the news of the caller's favourites first, then the rest, with the count of favourites. The news picker of a new spray asks service.example for forYou.
        for (String kind : new String[] {"latest", "classified", "videos", "trends", "forYou"}) {
            for (String host : kind.equals("forYou") ? new String[] {"api.example", "service.example"} : new String[] {"api.example"}) b.route("GET", host, "/api/middle/feed/" + kind, call -> {
                String favourite = call.query.getOrDefault("favoriteId", "");
                java.util.Set<String> mine = new java.util.HashSet<>(), chosen = new java.util.HashSet<>();
                int[] favourites = {0};
                for (String c : new String[] {"favorite_teams", "favorite_sports_leagues"}) {
                    b.collection(c).forEach(e -> {
                        JsonObject f = e.getAsJsonObject();
                        if (!str(f, "userId").equals(userId(call))) return;
                        favourites[0]++;
                        java.util.List<String> ids = java.util.Arrays.asList(str(f, "id"), str(f, "betRadarId"));
                        mine.addAll(ids);
                        if (str(f, "id").equals(favourite)) chosen.addAll(ids);
                    });
                }
                java.util.List<JsonObject> found = new java.util.ArrayList<>();
                b.collection("news").forEach(e -> {
                    JsonObject n = e.getAsJsonObject();
                    boolean video = n.has("videos") && n.getAsJsonArray("videos").size() > 0;
                    if (kind.equals("videos") && !video) return;
                    if (!favourite.isEmpty() && java.util.Collections.disjoint(tags(n), chosen)) return;
                    found.add(liked(n, userId(call)));
                });
                java.util.Comparator<JsonObject> order = java.util.Comparator.comparingLong((JsonObject n) -> n.get("publishedTime").getAsLong()).reversed();
                if (kind.equals("trends")) order = java.util.Comparator.comparingInt((JsonObject n) -> count(n, "interact")).reversed().thenComparing(order);
                if (kind.equals("forYou")) order = java.util.Comparator.comparing((JsonObject n) -> java.util.Collections.disjoint(tags(n), mine)).thenComparing(order);
                found.sort(order);
                Backend.Answer answer = page(call, found);
                // For you tells how many favourites the caller has (FeedDataSource2 reads none as the empty state).
                if (kind.equals("forYou")) ((JsonObject) answer.body).addProperty("favoriteCount", favourites[0]);
                return answer;
            });
        }

        // news/search/news (search.SearchDataSource, the new spray's news search): the news of
        // "news" whose title holds keyword, newest first, twenty a page from page 0.
        b.route("GET", "service.example", "/api/news/search/news", call -> {
            String keyword = call.query.getOrDefault("keyword", "").trim().toLowerCase(java.util.Locale.ROOT);
            int from = 20 * Integer.parseInt(call.query.getOrDefault("page", "0"));
            java.util.List<JsonObject> found = new java.util.ArrayList<>();
            b.collection("news").forEach(e -> {
                JsonObject n = e.getAsJsonObject();
                if (str(n, "title").toLowerCase(java.util.Locale.ROOT).contains(keyword)) found.add(liked(n, userId(call)));
            });
            found.sort(java.util.Comparator.comparingLong((JsonObject n) -> n.get("publishedTime").getAsLong()).reversed());
            JsonArray answer = new JsonArray();
            found.stream().skip(from).limit(20).forEach(answer::add);
            return Backend.Answer.ok(answer);
        });

        // middle/feed/article (NewsApiService.getArticleDetail): the article of "news" that refId
        // names, with the other articles sharing a team or league with it as related ones.
        b.route("GET", "api.example", "/api/middle/feed/article", call -> {
            JsonObject article = null;
            for (JsonElement e : b.collection("news")) {
                if (str(e.getAsJsonObject(), "id").equals(call.query.get("refId"))) article = e.getAsJsonObject();
            }
            if (article == null || !str(article, "source").equals("article")) return Backend.Answer.error(404, 404, "no such article");
            JsonObject answer = liked(article, userId(call));
            JsonArray related = new JsonArray();
            for (JsonElement e : b.collection("news")) {
                JsonObject n = e.getAsJsonObject();
                if (n != article && str(n, "source").equals("article") && !java.util.Collections.disjoint(tags(n), tags(article))) related.add(n);
            }
            answer.add("related", related);
            return Backend.Answer.ok(answer);
        });

        // middle/feed/video and video/recommends (NewsApiService.getVideoDetail,
        // getVideoRecommends): the video of "news" that refId names; the other videos, those
        // sharing a team or league with it first, then the newest.
        b.route("GET", "api.example", "/api/middle/feed/video", call -> {
            JsonObject video = post(b, call.query.getOrDefault("refId", ""));
            return video == null || !str(video, "source").equals("video") ? Backend.Answer.error(404, 404, "no such video") : Backend.Answer.ok(liked(video, userId(call)));
        });
        b.route("GET", "api.example", "/api/middle/feed/video/recommends", call -> {
            JsonObject video = post(b, call.query.getOrDefault("refId", ""));
            java.util.List<JsonObject> found = new java.util.ArrayList<>();
            b.collection("news").forEach(e -> {
                JsonObject n = e.getAsJsonObject();
                if (n != video && str(n, "source").equals("video")) found.add(liked(n, userId(call)));
            });
            found.sort(java.util.Comparator.comparing((JsonObject n) -> video == null || java.util.Collections.disjoint(tags(n), tags(video)))
                .thenComparing(java.util.Comparator.comparingLong((JsonObject n) -> n.get("publishedTime").getAsLong()).reversed()));
            return page(call, found);
        });

        // news/content/programs/forward (EplNewsApiService): the provider's programs of "programs"
        // that have not ended, soonest first.
        b.route("GET", "api.example", "/api/news/content/programs/forward", call -> {
            java.util.List<JsonObject> found = new java.util.ArrayList<>();
            b.collection("programs").forEach(e -> {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "provider").equals(call.query.getOrDefault("provider", "")) && p.get("endTime").getAsLong() > System.currentTimeMillis()) found.add(p);
            });
            found.sort(java.util.Comparator.comparingLong((JsonObject p) -> p.get("startTime").getAsLong()));
            return page(call, found);
        });

        // The spray feeds (api.FeedApiService) over "sprays": latest, newest first; popular, the
        // most liked and commented first; forYou, other users' sprays; friends, the sprays of the
        // caller's friends. None shows a deleted spray or one the caller hid.
        for (String kind : new String[] {"latest", "popular", "forYou", "friends"}) {
            b.route("GET", "api.example", "/api/spray/feed/" + kind, call -> {
                String user = userId(call);
                java.util.List<String> friends = friends(b, user, "friend");
                java.util.List<JsonObject> found = new java.util.ArrayList<>();
                b.collection("sprays").forEach(e -> {
                    JsonObject spray = e.getAsJsonObject();
                    String owner = str(spray, "userId");
                    if (spray.has("deleted") || (spray.has("hiddenBy") && spray.getAsJsonArray("hiddenBy").contains(new com.google.gson.JsonPrimitive(String.valueOf(user))))) return;
                    if (kind.equals("forYou") && owner.equals(user)) return;
                    // A spray for friends (privacy 21) shows only to its author and their friends.
                    if (spray.get("privacy").getAsInt() == 21 && !owner.equals(user) && !friends.contains(owner)) return;
                    if (kind.equals("friends") && !friends.contains(owner)) return;
                    found.add(sprayAnswer(b, spray, user));
                });
                java.util.Comparator<JsonObject> order = java.util.Comparator.comparingLong((JsonObject n) -> n.get("createTime").getAsLong()).reversed();
                if (kind.equals("popular")) order = java.util.Comparator.comparingInt((JsonObject n) -> count(n, "interact") + count(n, "comment")).reversed().thenComparing(order);
                found.sort(order);
                return page(call, found);
            });
        }
        // spray/editHistory (spray.edithistory.SprayEditHistoryApi): the spray as first posted and
        // each version after it, the current one last (earlier texts are kept in its "history").
        b.route("POST", "service.example", "/api/spray/editHistory", call -> {
            JsonObject spray = spray(b, str(call.json(), "refId"));
            if (spray == null) return Backend.Answer.error(404, 404, "no such spray");
            JsonArray versions = new JsonArray();
            if (spray.has("history")) spray.getAsJsonArray("history").forEach(versions::add);
            JsonObject current = new JsonObject();
            current.addProperty("content", str(spray, "content"));
            current.add("updateTime", spray.has("updateTime") ? spray.get("updateTime") : spray.get("createTime"));
            versions.add(current);
            JsonArray edits = new JsonArray();
            JsonObject original = null;
            for (JsonElement v : versions) {
                JsonObject version = sprayAnswer(b, spray, userId(call));
                version.remove("history");
                version.addProperty("content", str(v.getAsJsonObject(), "content"));
                version.add("updateTime", v.getAsJsonObject().get("updateTime"));
                if (original == null) original = version; else edits.add(version);
            }
            JsonObject answer = new JsonObject();
            answer.add("originalSpray", original);
            answer.add("editHistoryList", edits);
            return Backend.Answer.ok(answer);
        });

        // spray/feed/other (FeedApiService.listOtherSprays): the sprays of the user that friendId
        // names, newest first; those for friends only when the caller is one (or the user).
        b.route("GET", "api.example", "/api/spray/feed/other", call -> {
            String user = userId(call), owner = call.query.getOrDefault("friendId", "");
            boolean friend = owner.equals(user) || friends(b, owner, "friend").contains(user);
            java.util.List<JsonObject> found = new java.util.ArrayList<>();
            b.collection("sprays").forEach(e -> {
                JsonObject spray = e.getAsJsonObject();
                if (str(spray, "userId").equals(owner) && !spray.has("deleted") && (friend || spray.get("privacy").getAsInt() != 21)) found.add(sprayAnswer(b, spray, user));
            });
            found.sort(java.util.Comparator.comparingLong((JsonObject n) -> n.get("createTime").getAsLong()).reversed());
            return page(call, found);
        });

        // spray/feed/spray (FeedApiService.getSpray): the spray that refId names, unless deleted.
        b.route("GET", "api.example", "/api/spray/feed/spray", call -> {
            JsonObject spray = spray(b, call.query.getOrDefault("refId", ""));
            return spray == null || spray.has("deleted") ? Backend.Answer.error(404, 404, "no such spray") : Backend.Answer.ok(sprayAnswer(b, spray, userId(call)));
        });

        // spray/ (app.spray2.SprayApi.postSpray and editSprayText, multipart; its "spray" part): a
        // new spray by the caller, kept in "sprays"; a respray names its parent (parentId), whose
        // share count grows; one naming its id edits that spray. The same form with a photo or a
        // video under "media" (SprayRepository.uploadSprayWithMedia, on api.example) keeps the file
        // with the images and the new spray's resource names its address.
        Backend.Handler postSpray = call -> {
            JsonObject request = call.part("spray");
            String user = userId(call);
            if (user == null) return Backend.Answer.error(401, 401, "not signed in");
            if (request.has("id") && !request.get("id").isJsonNull()) {
                // An edit (EditSprayText): the author's own spray takes the new text and privacy;
                // the text it had goes to its history.
                JsonObject edited = spray(b, str(request, "id"));
                if (edited == null || !str(edited, "userId").equals(user)) return Backend.Answer.error(403, 403, "not your spray");
                if (!edited.has("history")) edited.add("history", new JsonArray());
                JsonObject before = new JsonObject();
                before.addProperty("content", str(edited, "content"));
                before.add("updateTime", edited.has("updateTime") ? edited.get("updateTime") : edited.get("createTime"));
                edited.getAsJsonArray("history").add(before);
                edited.addProperty("content", str(request, "content"));
                edited.addProperty("privacy", request.get("privacy").getAsInt());
                edited.addProperty("isEdit", true);
                edited.addProperty("updateTime", System.currentTimeMillis());
                return Backend.Answer.ok(sprayAnswer(b, edited, user));
            }
            JsonObject parent = request.has("parentId") ? spray(b, str(request, "parentId")) : null;
            if (request.has("parentId") && parent == null) return Backend.Answer.error(404, 404, "no such spray");
            JsonObject spray = new JsonObject();
            int number = 1;
            for (JsonElement e : b.collection("sprays")) number = Math.max(number, Integer.parseInt(str(e.getAsJsonObject(), "id").substring(1)) + 1);
            spray.addProperty("id", "s" + number);
            spray.addProperty("userId", user);
            spray.addProperty("privacy", request.get("privacy").getAsInt());
            spray.addProperty("createTime", System.currentTimeMillis());
            spray.addProperty("isEdit", false);
            JsonObject resource = request.getAsJsonObject("resource").deepCopy();
            resource.addProperty("id", number);
            byte[] media = call.file("media");
            if (media != null) resource.addProperty(resource.get("type").getAsInt() == 35 ? "uploadedVideoUrl" : "uploadedImageUrl", storeImage(b, media));
            spray.add("resource", resource);
            spray.addProperty("content", str(request, "content"));
            part(spray, "interact");
            part(spray, "comment");
            spray.addProperty("views", 0);
            if (parent != null) {
                spray.add("parent", sprayAnswer(b, parent, user));
                JsonObject shared = part(parent, "shared");
                shared.addProperty("count", shared.get("count").getAsInt() + 1);
            }
            b.collection("sprays").add(spray);
            return Backend.Answer.ok(sprayAnswer(b, spray, user));
        };
        b.route("POST", "service.example", "/api/spray/", postSpray);
        b.route("POST", "api.example", "/api/spray/", postSpray);

        // middle/search/ (NewsApiService.searchMiddle): the articles and videos of "news" whose title
        // or headline holds the keyword and the sprays whose text does, ignoring case; type "all"
        // answers the first three of each kind, a single type ten a page of its kind.
        b.route("GET", "api.example", "/api/middle/search/", call -> {
            String keyword = call.query.getOrDefault("keyword", "").toLowerCase(java.util.Locale.ROOT);
            String type = call.query.getOrDefault("type", "all");
            int size = type.equals("all") ? 3 : 10, from = size * Integer.parseInt(call.query.getOrDefault("page", "0"));
            JsonObject answer = new JsonObject();
            for (String kind : new String[] {"article", "video", "spray"}) {
                java.util.List<JsonObject> found = new java.util.ArrayList<>();
                b.collection(kind.equals("spray") ? "sprays" : "news").forEach(e -> {
                    JsonObject item = e.getAsJsonObject();
                    String text = kind.equals("spray") ? str(item, "content") : str(item, "title") + " " + str(item, "headline");
                    boolean ofKind = kind.equals("spray") ? !item.has("deleted") : str(item, "source").equals(kind);
                    if (ofKind && text.toLowerCase(java.util.Locale.ROOT).contains(keyword)) found.add(kind.equals("spray") ? sprayAnswer(b, item, userId(call)) : liked(item, userId(call)));
                });
                JsonArray page = new JsonArray();
                if (type.equals("all") || type.equals(kind)) found.subList(Math.min(from, found.size()), Math.min(from + size, found.size())).forEach(page::add);
                answer.add(kind + "s", page);
            }
            return Backend.Answer.ok(answer);
        });

        // middle/interact/* and middle/comment/* (api.InteractApiService), on the sprays of
        // "sprays" and the news of "news" that refId names: a like (kept in the post's likedBy,
        // counted in its interact) and its removal; a view, play or share counted in the post;
        // those who liked it, newest first; its comments (in "comments"), newest first, and a new one.
        b.route("POST", "api.example", "/api/middle/interact/like", call -> {
            JsonObject post = post(b, str(call.json(), "refId"));
            String user = userId(call);
            if (post == null || user == null) return Backend.Answer.error(post == null ? 404 : 401, post == null ? 404 : 401, "no such post or not signed in");
            if (!post.has("likedBy")) post.add("likedBy", new JsonArray());
            if (!post.getAsJsonArray("likedBy").contains(new com.google.gson.JsonPrimitive(user))) {
                post.getAsJsonArray("likedBy").add(user);
                JsonObject interact = part(post, "interact");
                interact.addProperty("count", interact.get("count").getAsInt() + 1);
            }
            return Backend.Answer.ok(new JsonObject());
        });
        b.route("POST", "api.example", "/api/middle/interact/remove", call -> {
            JsonObject post = post(b, str(call.json(), "refId"));
            if (post != null && post.has("likedBy") && post.getAsJsonArray("likedBy").remove(new com.google.gson.JsonPrimitive(String.valueOf(userId(call))))) {
                JsonObject interact = part(post, "interact");
                interact.addProperty("count", interact.get("count").getAsInt() - 1);
            }
            return Backend.Answer.ok(new JsonObject());
        });
        for (String act : new String[] {"view", "play", "share"}) {
            b.route("POST", "api.example", "/api/middle/interact/" + act, call -> {
                JsonObject post = post(b, str(call.json(), "refId"));
                if (post == null) return Backend.Answer.error(404, 404, "no such post");
                JsonObject counted = act.equals("share") ? part(post, "shared") : post;
                String field = act.equals("share") ? "count" : act + "s";
                counted.addProperty(field, (counted.has(field) ? counted.get(field).getAsInt() : 0) + 1);
                return Backend.Answer.ok(new JsonObject());
            });
        }
        b.route("GET", "api.example", "/api/middle/interact/list", call -> {
            JsonObject post = post(b, call.query.getOrDefault("refId", ""));
            java.util.List<JsonObject> found = new java.util.ArrayList<>();
            if (post != null && post.has("likedBy")) {
                JsonArray likers = post.getAsJsonArray("likedBy");
                for (int i = likers.size() - 1; i >= 0; i--) {
                    JsonObject like = new JsonObject();
                    like.addProperty("id", i + 1);
                    like.addProperty("actType", 50);
                    like.add("user", interactUser(b, likers.get(i).getAsString()));
                    found.add(like);
                }
            }
            return page(call, found);
        });
        b.route("GET", "api.example", "/api/middle/comment/list", call -> {
            java.util.List<JsonObject> found = new java.util.ArrayList<>();
            b.collection("comments").forEach(e -> {
                JsonObject c = e.getAsJsonObject();
                if (!str(c, "refId").equals(call.query.getOrDefault("refId", ""))) return;
                JsonObject answer = c.deepCopy();
                answer.add("user", interactUser(b, str(c, "userId")));
                found.add(0, answer);
            });
            return page(call, found);
        });
        b.route("POST", "api.example", "/api/middle/comment/add", call -> {
            JsonObject post = post(b, str(call.json(), "refId"));
            String user = userId(call);
            if (post == null || user == null) return Backend.Answer.error(post == null ? 404 : 401, post == null ? 404 : 401, "no such post or not signed in");
            JsonObject comment = new JsonObject();
            comment.addProperty("id", b.collection("comments").size() + 1);
            comment.addProperty("parentId", 0);
            comment.addProperty("refId", str(post, "id"));
            comment.addProperty("userId", user);
            comment.addProperty("comment", str(call.json(), "comment"));
            comment.addProperty("createTime", System.currentTimeMillis());
            b.collection("comments").add(comment);
            JsonObject count = part(post, "comment");
            count.addProperty("count", count.get("count").getAsInt() + 1);
            return Backend.Answer.ok(new JsonObject());
        });

        // spray/incrementView, hide, report and DELETE spray/: a view more for each spray named;
        // the spray left out of the caller's feeds; the report kept in "spray_reports"; the
        // caller's own spray marked deleted (anyone else's is refused).
        b.route("POST", "api.example", "/api/spray/incrementView", call -> {
            for (JsonElement id : call.json().getAsJsonArray("sprayIds")) {
                JsonObject spray = spray(b, id.getAsString());
                if (spray != null) spray.addProperty("views", spray.get("views").getAsInt() + 1);
            }
            return Backend.Answer.ok(new JsonObject());
        });
        b.route("POST", "api.example", "/api/spray/hide", call -> {
            JsonObject spray = spray(b, str(call.json(), "refId"));
            if (spray == null) return Backend.Answer.error(200, 404, "no such spray");
            if (!spray.has("hiddenBy")) spray.add("hiddenBy", new JsonArray());
            spray.getAsJsonArray("hiddenBy").add(userId(call));
            return Backend.Answer.ok(new JsonObject());
        });
        b.route("POST", "api.example", "/api/spray/report", call -> {
            JsonObject report = call.json().deepCopy();
            report.addProperty("reporter", userId(call));
            b.collection("spray_reports").add(report);
            return Backend.Answer.ok(new JsonObject());
        });
        b.route("DELETE", "api.example", "/api/spray/", call -> {
            JsonObject spray = spray(b, str(call.json(), "refId"));
            if (spray == null || !str(spray, "userId").equals(userId(call))) return Backend.Answer.error(403, 403, "not your spray");
            spray.addProperty("deleted", true);
            return Backend.Answer.ok(new JsonObject());
        });
    }

    /** A spray as the app reads it: its author's name and picture from "users", and whether the caller liked it. */
    private static JsonObject sprayAnswer(Backend b, JsonObject spray, String caller) {
        JsonObject answer = liked(spray, caller);
        JsonObject u = user(b, str(spray, "userId"));
        answer.addProperty("nickname", u == null ? str(spray, "userId") : str(u, "username"));
        answer.addProperty("avatar", u == null ? "" : str(u, "avatar"));
        return answer;
    }

    /** A copy of a post whose interact action is 50 when the caller is among those who liked it. */
    private static JsonObject liked(JsonObject post, String caller) {
        JsonObject answer = post.deepCopy();
        boolean liked = post.has("likedBy") && post.getAsJsonArray("likedBy").contains(new com.google.gson.JsonPrimitive(String.valueOf(caller)));
        if (answer.has("interact")) answer.getAsJsonObject("interact").addProperty("action", liked ? 50 : 0);
        return answer;
    }

    /** The spray of "sprays" or the news item of "news" with that id; null for none. */
    private static JsonObject post(Backend b, String id) {
        for (String c : new String[] {"sprays", "news"}) {
            for (JsonElement e : b.collection(c)) {
                if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The part (interact, comment, shared) of a post, made when missing. */
    private static JsonObject part(JsonObject post, String name) {
        if (!post.has(name)) {
            JsonObject p = new JsonObject();
            p.addProperty("disabled", false);
            p.addProperty("count", 0);
            post.add(name, p);
        }
        return post.getAsJsonObject(name);
    }

    /** A user as the interact and comment lists name them. */
    private static JsonObject interactUser(Backend b, String id) {
        JsonObject u = user(b, id), answer = new JsonObject();
        answer.addProperty("userId", id);
        answer.addProperty("nickname", u == null ? id : str(u, "username"));
        answer.addProperty("avatar", u == null ? "" : str(u, "avatar"));
        return answer;
    }

    private static JsonObject spray(Backend b, String id) {
        for (JsonElement e : b.collection("sprays")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The ids of the teams and leagues that a news item is tagged with. */
    private static java.util.Set<String> tags(JsonObject n) {
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (String kind : new String[] {"team", "league"}) {
            if (n.has("tags") && n.getAsJsonObject("tags").has(kind)) {
                for (JsonElement t : n.getAsJsonObject("tags").getAsJsonArray(kind)) ids.add(str(t.getAsJsonObject(), "id"));
            }
        }
        return ids;
    }

    /** The count of an item's interact (likes) or comment part; 0 without one. */
    private static int count(JsonObject n, String part) {
        return n.has(part) && n.getAsJsonObject(part).has("count") ? n.getAsJsonObject(part).get("count").getAsInt() : 0;
    }

    /** A page of found, size items from the position that flag names, with the next flag. */
    private static Backend.Answer page(Backend.Call call, java.util.List<JsonObject> found) {
        int from = call.query.getOrDefault("flag", "").isEmpty() ? 0 : Integer.parseInt(call.query.get("flag"));
        int to = Math.min(found.size(), from + Integer.parseInt(call.query.getOrDefault("size", "20")));
        JsonArray data = new JsonArray();
        found.subList(Math.min(from, to), to).forEach(data::add);
        JsonObject answer = new JsonObject();
        answer.addProperty("flag", String.valueOf(to));
        answer.addProperty("hasNextPage", to < found.size());
        answer.add("data", data);
        return Backend.Answer.ok(answer);
    }

    private static Backend.Answer feed(Backend b, Backend.Call call, String tag, boolean videosOnly) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        b.collection("news").forEach(e -> {
            JsonObject n = e.getAsJsonObject();
            boolean video = n.has("videos") && n.getAsJsonArray("videos").size() > 0;
            if (tags(n).contains(tag) && (video || !videosOnly)) found.add(n);
        });
        found.sort(java.util.Comparator.comparingLong((JsonObject n) -> n.get("publishedTime").getAsLong()).reversed());
        return page(call, found);
    }

    /** The user's next command (in "commands", numbered per user), sent to the user's chat socket topic. */
    private static JsonObject command(Backend b, String user, int type, String jsonBody) {
        long last = 0;
        for (JsonElement e : b.collection("commands")) {
            if (user.equals(str(e.getAsJsonObject(), "userId"))) last = Math.max(last, e.getAsJsonObject().get("messageNo").getAsLong());
        }
        JsonObject command = new JsonObject();
        command.addProperty("msgType", type);
        command.addProperty("userId", user);
        command.addProperty("messageNo", last + 1);
        command.addProperty("previousMessageNo", last);
        if (jsonBody != null) command.addProperty("jsonBody", jsonBody);
        command.addProperty("createTime", System.currentTimeMillis());
        b.collection("commands").add(command);
        b.push("/topic/user." + user, command.toString());
        return command;
    }

    /** A new message of the room by the user, with that body, numbered after the room's last; kept in "chat_messages". */
    private static JsonObject storeMessage(Backend b, JsonObject room, String user, JsonObject body) {
        long last = 0;
        for (JsonObject m : messages(b, str(room, "chatRoomId"))) last = Math.max(last, m.get("messageNo").getAsLong());
        JsonObject message = new JsonObject();
        message.addProperty("chatRoomId", str(room, "chatRoomId"));
        message.addProperty("messageNo", last + 1);
        message.addProperty("previousMessageNo", last);
        message.addProperty("postUserId", user);
        message.addProperty("jsonBody", body.toString());
        message.addProperty("createTime", System.currentTimeMillis());
        message.addProperty("status", 0);
        b.collection("chat_messages").add(message);
        return message;
    }

    /** The most members a group may have. */
    private static final int MAX_GROUP_USERS = 20;

    /** A change to a group by the caller (see the group routes): applied, stored as the room's message, sent to its members. */
    private static Backend.Answer groupChange(Backend b, Backend.Call call, int type, JsonArray userIds, String name, String avatar) {
        String user = userId(call);
        JsonObject room = room(b, str(call.json(), "chatRoomId"));
        if (user == null || room == null || room.get("chatRoomType").getAsInt() != 10 || !isMember(room, user)) {
            return Backend.Answer.error(404, 404, "no such group");
        }
        JsonArray told = room.getAsJsonArray("members").deepCopy();
        JsonArray members = room.getAsJsonArray("members");
        JsonObject info = new JsonObject();
        info.add("userIds", userIds == null ? new JsonArray() : userIds);
        if (type == 105) {
            for (JsonElement id : userIds) if (!members.contains(id)) { members.add(id); told.add(id); }
            if (members.size() > MAX_GROUP_USERS) return Backend.Answer.error(400, 400, "too many members");
        }
        if (type == 106) for (JsonElement id : userIds) members.remove(id);
        if (type == 107) members.remove(new com.google.gson.JsonPrimitive(user));
        if (type == 106 || type == 107) {
            if (room.has("lastReadMessageMap")) for (JsonElement id : userIds == null ? told : userIds) {
                if (!members.contains(id)) room.getAsJsonObject("lastReadMessageMap").remove(id.getAsString());
            }
        }
        if (name != null) { room.addProperty("name", name); info.addProperty("name", name); }
        if (avatar != null) { room.addProperty("avatarUrl", avatar); info.addProperty("avatarUrl", avatar); }
        JsonObject body = new JsonObject();
        body.addProperty("type", type);
        body.addProperty("chatRoomId", str(room, "chatRoomId"));
        body.addProperty("userId", user);
        body.addProperty("groupInfoJson", info.toString());
        JsonObject message = storeMessage(b, room, user, body);
        for (JsonElement member : told) {
            JsonObject command = message.deepCopy();
            body.entrySet().forEach(e -> { if (!e.getKey().equals("type")) command.add(e.getKey(), e.getValue()); });
            command.add("chatRoom", roomFor(b, room, member.getAsString()));
            command(b, member.getAsString(), type, command.toString());
        }
        return Backend.Answer.ok(new JsonObject());
    }

    private static boolean isMember(JsonObject room, String user) {
        return room.getAsJsonArray("members").contains(new com.google.gson.JsonPrimitive(String.valueOf(user)));
    }

    /**
     * The one-to-one room of the two users, made where there is none: type 1, the user its
     * creator, named room-user-target (the messages kept under that name are its history).
     */
    private static JsonObject pairRoom(Backend b, String user, String target) {
        for (JsonElement e : b.collection("chat_rooms")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("chatRoomType").getAsInt() != 10 && isMember(r, user) && isMember(r, target)) return r;
        }
        JsonObject room = new JsonObject();
        room.addProperty("chatRoomId", "room-" + user + "-" + target);
        room.addProperty("chatRoomType", 1);
        room.addProperty("creatorUserId", user);
        JsonArray members = new JsonArray();
        members.add(user);
        members.add(target);
        room.add("members", members);
        room.addProperty("timestamp", System.currentTimeMillis());
        b.collection("chat_rooms").add(room);
        return room;
    }

    /** The stored room with that id, or null. */
    private static JsonObject room(Backend b, String chatRoomId) {
        for (JsonElement e : b.collection("chat_rooms")) {
            if (str(e.getAsJsonObject(), "chatRoomId").equals(chatRoomId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A room as the user's app reads it: the other member as the target of a one-to-one room, each member's read mark, its last message number. */
    private static JsonObject roomFor(Backend b, JsonObject stored, String user) {
        JsonObject room = stored.deepCopy();
        JsonArray members = room.remove("members").getAsJsonArray();
        JsonObject read = room.has("lastReadMessageMap") ? room.getAsJsonObject("lastReadMessageMap") : new JsonObject();
        members.forEach(m -> {
            if (!read.has(m.getAsString())) read.addProperty(m.getAsString(), 0);
            if (room.get("chatRoomType").getAsInt() != 10 && !m.getAsString().equals(user)) room.addProperty("targetUserId", m.getAsString());
        });
        room.add("lastReadMessageMap", read);
        long last = 0;
        for (JsonObject m : messages(b, str(room, "chatRoomId"))) last = Math.max(last, m.get("messageNo").getAsLong());
        room.addProperty("lastMessageNo", last);
        return room;
    }

    private static java.util.List<JsonObject> messages(Backend b, String room) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        b.collection("chat_messages").forEach(e -> {
            if (room.equals(str(e.getAsJsonObject(), "chatRoomId"))) found.add(e.getAsJsonObject());
        });
        return found;
    }

    /** The users paired with user in "friends" with that status (for a request, those who asked user). */
    private static java.util.List<String> friends(Backend b, String user, String status) {
        java.util.List<String> found = new java.util.ArrayList<>();
        b.collection("friends").forEach(e -> {
            JsonObject f = e.getAsJsonObject();
            if (!status.equals(str(f, "status"))) return;
            if (str(f, "friendId").equals(user)) found.add(str(f, "userId"));
            else if (status.equals("friend") && str(f, "userId").equals(user)) found.add(str(f, "friendId"));
        });
        return found;
    }

    private static Backend.Answer friendPage(Backend b, Backend.Call call, String status) {
        JsonArray data = new JsonArray();
        for (String id : friends(b, userId(call), status)) {
            b.collection("users").forEach(e -> {
                JsonObject u = e.getAsJsonObject();
                if (!id.equals(str(u, "userId"))) return;
                JsonObject friend = new JsonObject();
                friend.addProperty("userId", id);
                friend.addProperty("nickname", str(u, "username"));
                friend.addProperty("avatar", str(u, "avatar"));
                JsonObject item = new JsonObject();
                item.addProperty("requesterId", id);
                item.add("friend", friend);
                data.add(item);
            });
        }
        JsonObject page = new JsonObject();
        page.addProperty("flag", "");
        page.addProperty("hasNextPage", false);
        page.add("data", data);
        return Backend.Answer.ok(page);
    }

    private static JsonArray search(Backend b, Backend.Call call, String kind, int limit) {
        String sport = call.query.getOrDefault("sportId", "");
        String keyword = call.query.getOrDefault("keyword", "").toLowerCase(java.util.Locale.ROOT);
        java.util.Map<String, JsonObject> found = new java.util.LinkedHashMap<>();
        b.collection("events").forEach(e -> {
            JsonObject ev = e.getAsJsonObject();
            if (!sport.equals(str(ev, "fixtureSportId"))) return;
            String[][] named = kind.equals("team")
                ? new String[][] {{"fixtureHomeTeamId", "fixtureHomeTeamName"}, {"fixtureAwayTeamId", "fixtureAwayTeamName"}}
                : new String[][] {{"fixtureTournamentId", "fixtureTournamentName"}};
            for (String[] n : named) {
                String name = str(ev, n[1]);
                if (found.size() < limit && name.toLowerCase(java.util.Locale.ROOT).contains(keyword) && !found.containsKey(str(ev, n[0]))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("name", name);
                    item.addProperty("logoUri", "");
                    item.addProperty("radarId", str(ev, n[0]));
                    found.put(str(ev, n[0]), item);
                }
            }
        });
        JsonArray answer = new JsonArray();
        found.values().forEach(answer::add);
        return answer;
    }

    private static Backend.Answer fixtures(Backend b, Backend.Call call, boolean forward) {
        String team = call.pathParams.get("teamID");
        String tournament = call.pathParams.getOrDefault("leagueID", call.query.getOrDefault("tournamentId", ""));
        long now = System.currentTimeMillis();
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        b.collection("events").forEach(e -> {
            JsonObject ev = e.getAsJsonObject();
            boolean playing = team == null || team.equals(str(ev, "fixtureHomeTeamId")) || team.equals(str(ev, "fixtureAwayTeamId"));
            boolean inTournament = tournament.isEmpty() || tournament.equals(str(ev, "fixtureTournamentId"));
            long start = ev.has("fixtureStartTime") ? ev.get("fixtureStartTime").getAsLong() : 0;
            if (playing && inTournament && (start >= now) == forward) found.add(ev);
        });
        java.util.Comparator<JsonObject> byStart = java.util.Comparator.comparingLong(ev -> ev.get("fixtureStartTime").getAsLong());
        found.sort(forward ? byStart : byStart.reversed());
        int from = call.query.getOrDefault("flag", "").isEmpty() ? 0 : Integer.parseInt(call.query.get("flag"));
        int size = Integer.parseInt(call.query.getOrDefault("size", "10"));
        int to = Math.min(found.size(), from + size);
        JsonArray page = new JsonArray();
        found.subList(Math.min(from, to), to).forEach(page::add);
        JsonObject answer = new JsonObject();
        answer.addProperty("flag", to < found.size() ? String.valueOf(to) : "");
        answer.addProperty("hasNextPage", to < found.size());
        answer.add("data", page);
        return Backend.Answer.ok(answer);
    }

    private static Backend.Answer favourites(Backend b, Backend.Call call, String collection) {
        String user = userId(call);
        if (user == null) return Backend.Answer.error(401, 401, "not signed in");
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        b.collection(collection).forEach(e -> {
            JsonObject t = e.getAsJsonObject();
            if (user.equals(str(t, "userId")) && str(t, "sportId").equals(call.query.getOrDefault("sportId", ""))) {
                found.add(t);
            }
        });
        found.sort(java.util.Comparator.comparingInt(t -> t.has("sort") ? t.get("sort").getAsInt() : 0));
        JsonArray answer = new JsonArray();
        found.forEach(answer::add);
        return Backend.Answer.ok(answer);
    }

    /** The matches of "events" that pick takes on the day of the call's timestamp, by sport and league. */
    private static JsonObject dayOfMatches(Backend b, Backend.Call call, java.util.function.Predicate<JsonObject> pick) {
        java.time.ZoneId zone = java.time.ZoneId.systemDefault();
        java.time.LocalDate day = java.time.Instant.ofEpochMilli(Long.parseLong(call.query.getOrDefault("timestamp", "0"))).atZone(zone).toLocalDate();
        java.util.Map<String, JsonObject> leagues = new java.util.LinkedHashMap<>();
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        b.collection("events").forEach(e -> found.add(e.getAsJsonObject()));
        found.sort(java.util.Comparator.comparingLong(ev -> ev.get("fixtureStartTime").getAsLong()));
        JsonObject answer = new JsonObject();
        for (JsonObject ev : found) {
            java.time.LocalDate start = java.time.Instant.ofEpochMilli(ev.get("fixtureStartTime").getAsLong()).atZone(zone).toLocalDate();
            if (!pick.test(ev) || !day.equals(start)) continue;
            JsonObject league = leagues.computeIfAbsent(str(ev, "fixtureTournamentId"), id -> {
                JsonObject l = new JsonObject();
                l.addProperty("id", id);
                l.addProperty("name", str(ev, "fixtureTournamentName"));
                l.add("events", new JsonArray());
                l.addProperty("categoryName", str(ev, "categoryName"));
                l.addProperty("categoryId", str(ev, "categoryId"));
                l.addProperty("logoUri", "");
                l.addProperty("score", b.collection("favorite_sports_leagues").asList().stream()
                    .filter(f -> id.equals(str(f.getAsJsonObject(), "betRadarId"))).count());
                if (!answer.has(str(ev, "fixtureSportId"))) answer.add(str(ev, "fixtureSportId"), new JsonArray());
                answer.getAsJsonArray(str(ev, "fixtureSportId")).add(l);
                return l;
            });
            league.getAsJsonArray("events").add(asSeenBy(b, call, ev));
        }
        return answer;
    }

    /** The match of "events" with that id whose provider field offers it (not UNAVAILABLE), or null. */
    private static JsonObject offered(Backend b, String eventId, String provider) {
        for (JsonElement e : b.collection("events")) {
            JsonObject ev = e.getAsJsonObject();
            if (eventId.equals(str(ev, "eventId")) && !str(ev, provider).isEmpty() && !"UNAVAILABLE".equals(str(ev, provider))) return ev;
        }
        return null;
    }

    /** A copy of a match of "events", marked myFavorite when the caller follows it. */
    private static JsonObject asSeenBy(Backend b, Backend.Call call, JsonObject event) {
        JsonObject copy = event.deepCopy();
        copy.addProperty("myFavorite", followed(b, userId(call), str(event, "eventId")) != null);
        return copy;
    }

    /** The caller's follow of that event in "favorite_matches", or null. */
    private static JsonObject followed(Backend b, String user, String eventId) {
        for (JsonElement e : b.collection("favorite_matches")) {
            JsonObject f = e.getAsJsonObject();
            if (str(f, "userId").equals(String.valueOf(user)) && str(f, "eventId").equals(eventId)) return f;
        }
        return null;
    }

    /** The user of "users" as the caller sees them, or 404 (errorCode 19001) for no such user. */
    private static Backend.Answer profile(Backend b, Backend.Call call, String target) {
        for (JsonElement e : b.collection("users")) {
            JsonObject u = e.getAsJsonObject();
            if (!str(u, "userId").equals(target)) continue;
            int relation = relation(b, userId(call), target);
            JsonObject profile = new JsonObject();
            profile.addProperty("username", str(u, "username"));
            profile.addProperty("avatar", str(u, "avatar"));
            profile.addProperty("statusMessage", str(u, "statusMessage"));
            // One's own phone number only (the editor's Phone row).
            if (target.equals(userId(call))) profile.addProperty("phone", str(u, "phone"));
            profile.addProperty("numFriends", friends(b, target, "friend").size());
            profile.addProperty("numSprays", 0);
            profile.addProperty("privateAccount", false);
            profile.addProperty("chatPrivacyName", chatPrivacy(u));
            profile.addProperty("chatPrivacyValue", 0);
            profile.addProperty("relation", relation);
            return Backend.Answer.ok(profile);
        }
        return Backend.Answer.error(404, 19001, "no such user");
    }

    /** How target stands to caller: 1 friends, 2 or 3 asked by or of the caller, 5 or 6 blocked by or by the other, else 0. */
    private static int relation(Backend b, String caller, String target) {
        return friends(b, target, "friend").contains(caller) ? 1
            : friends(b, target, "request").contains(caller) ? 2
            : friends(b, caller, "request").contains(target) ? 3
            : friends(b, target, "blocked").contains(caller) ? 5
            : friends(b, caller, "blocked").contains(target) ? 6 : 0;
    }

    /** The booking of "bookings" in that country whose two fields hold the two values, or 404. */
    private static Backend.Answer booking(Backend b, String field, String value, String field2, String value2, String country) {
        for (JsonElement e : b.collection("bookings")) {
            JsonObject booking = e.getAsJsonObject();
            if (str(booking, field).equalsIgnoreCase(value) && str(booking, field2).equalsIgnoreCase(value2)
                && str(booking, "country").equalsIgnoreCase(country)) return Backend.Answer.ok(booking);
        }
        return Backend.Answer.error(404, 404001, "no such booking code");
    }

    /** A user of "users" as the people searches list them, with their relation to the caller. */
    private static JsonObject summary(Backend b, Backend.Call call, JsonObject u) {
        JsonObject found = new JsonObject();
        found.addProperty("userId", str(u, "userId"));
        found.addProperty("nickname", str(u, "username"));
        found.addProperty("avatar", str(u, "avatar"));
        found.addProperty("relation", relation(b, userId(call), str(u, "userId")));
        return found;
    }

    /** A photo kept in "images"; the address that GET chat/images/{id} serves it at. */
    private static String storeImage(Backend b, byte[] file) {
        JsonObject image = new JsonObject();
        image.addProperty("id", "img" + (b.collection("images").size() + 1));
        image.addProperty("data", Base64.getEncoder().encodeToString(file));
        b.collection("images").add(image);
        return "https://backend.example/api/chat/images/" + str(image, "id");
    }

    /** Page page (from 1) of size items of found, as the app's PageResponse reads it. */
    private static JsonObject page(java.util.List<JsonObject> found, int page, int size) {
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) data.add(found.get(i));
        JsonObject answer = new JsonObject();
        answer.addProperty("page", page);
        answer.addProperty("pageSize", size);
        answer.addProperty("pageCount", (found.size() + size - 1) / size);
        answer.addProperty("hasNextPage", page * size < found.size());
        answer.add("data", data);
        return answer;
    }

    /** A team of "favorite_teams" as the favourite screens show it (type 3: a team among favourites). */
    private static JsonObject team(JsonObject t) {
        JsonObject f = new JsonObject();
        f.addProperty("type", 3);
        f.addProperty("name", str(t, "name"));
        f.addProperty("shortName", str(t, "shortName"));
        f.addProperty("logoUri", str(t, "logoUri"));
        f.addProperty("performUrn", str(t, "performUrn"));
        return f;
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    /** A new one-time token, kept in the holder's field for the request that names it next. */
    private static Backend.Answer issueToken(JsonObject holder, String field) {
        holder.addProperty(field, java.util.UUID.randomUUID().toString());
        JsonObject answer = new JsonObject();
        answer.addProperty("token", str(holder, field));
        return Backend.Answer.ok(answer);
    }

    /** A session token for the user: a JWT whose claims name the userId. */
    private static Backend.Answer accessToken(JsonObject user) {
        String claims = "{\"userId\":\"" + str(user, "userId") + "\",\"countryCode\":\"" + str(user, "countryCode") + "\""
            + (user.has("wellaZoStatus") ? ",\"wellaZoStatus\":" + user.get("wellaZoStatus").getAsInt() : "") + "}";
        JsonObject answer = new JsonObject();
        answer.addProperty("accessToken", "e30." + Base64.getUrlEncoder().withoutPadding()
            .encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".sig");
        return Backend.Answer.ok(answer);
    }

    /** The OTP session that the request names (otpToken), for the same phone number. */
    private static JsonObject otpSession(Backend b, JsonObject request) {
        for (JsonElement e : b.collection("otp_sessions")) {
            JsonObject session = e.getAsJsonObject();
            if (str(request, "otpToken").equals(str(session, "sessionId"))
                && str(request, "phone").equals(str(session, "phone"))) return session;
        }
        return null;
    }

    /** Who may start a chat with the user: their chatPrivacy, FRIENDS until set. */
    private static String chatPrivacy(JsonObject user) {
        return user.has("chatPrivacy") ? str(user, "chatPrivacy") : "FRIENDS";
    }

    /** The user's pairing with target in "friends" after action: a request, a friendship, a block by the user, or none. */
    private static void pair(Backend b, String user, String target, String action) {
        JsonArray pairs = b.collection("friends");
        for (int i = pairs.size() - 1; i >= 0; i--) {
            JsonObject f = pairs.get(i).getAsJsonObject();
            boolean ours = str(f, "userId").equals(user) && str(f, "friendId").equals(target)
                || str(f, "userId").equals(target) && str(f, "friendId").equals(user);
            if (ours) pairs.remove(i);
        }
        if (action.equals("request") || action.equals("accept") || action.equals("block")) {
            JsonObject pair = new JsonObject();
            pair.addProperty("userId", action.equals("accept") ? target : user);
            pair.addProperty("friendId", action.equals("accept") ? user : target);
            pair.addProperty("status", action.equals("accept") ? "friend" : action.equals("block") ? "blocked" : "request");
            pairs.add(pair);
        }
    }

    /** The user of the "users" collection with the userId; null when there is none. */
    private static JsonObject user(Backend b, String userId) {
        for (JsonElement e : b.collection("users")) {
            if (e.getAsJsonObject().has("userId") && str(e.getAsJsonObject(), "userId").equals(userId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The user starts or stops following a sport or league of the "sports_leagues" catalog. */
    private static void followSportOrLeague(Backend b, String user, String id, boolean follow) {
        JsonArray followed = b.collection("favorite_sports_leagues");
        JsonElement mine = null;
        for (JsonElement e : followed) {
            if (user.equals(str(e.getAsJsonObject(), "userId")) && id.equals(str(e.getAsJsonObject(), "id"))) mine = e;
        }
        for (JsonElement e : b.collection("sports_leagues")) {
            if (!id.equals(str(e.getAsJsonObject(), "id"))) continue;
            if (follow && mine == null) {
                JsonObject entry = e.getAsJsonObject().deepCopy();
                entry.addProperty("userId", user);
                followed.add(entry);
            }
            if (!follow && mine != null) followed.remove(mine);
        }
    }

    /** The user's notifications, newest first. */
    private static java.util.List<JsonObject> notifications(Backend b, String user) {
        java.util.List<JsonObject> mine = new java.util.ArrayList<>();
        for (JsonElement e : b.collection("notifications")) {
            if (user.equals(str(e.getAsJsonObject(), "userId"))) mine.add(e.getAsJsonObject());
        }
        mine.sort((x, y) -> Long.compare(Long.parseLong(str(y, "createTime")), Long.parseLong(str(x, "createTime"))));
        return mine;
    }

    /** How many of the user's notifications are unread, as the notification answers carry it. */
    private static JsonObject unread(Backend b, String user) {
        int count = 0;
        for (JsonObject n : notifications(b, user)) if (!n.get("read").getAsBoolean()) count++;
        JsonObject answer = new JsonObject();
        answer.addProperty("data", count);
        answer.addProperty("errorCode", 0);
        answer.addProperty("causeMsg", "");
        answer.addProperty("errorName", "");
        return answer;
    }

    /** The user of the "users" collection with the phone number (phoneCountryCode and phone). */
    private static JsonObject userByPhone(Backend b, JsonObject phone) {
        for (JsonElement e : b.collection("users")) {
            JsonObject user = e.getAsJsonObject();
            if (str(phone, "phoneCountryCode").equals(str(user, "phoneCountryCode"))
                && str(phone, "phone").equals(str(user, "phone"))) return user;
        }
        return null;
    }

    /** The user that the call's token (Sporty-Token, a JWT) names; null without a readable one. */
    static String userId(Backend.Call call) {
        return userIdOf(call.header("Sporty-Token"));
    }

    /** The userId that a session token (a JWT) names; null for an unreadable one. */
    static String userIdOf(String token) {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length < 2) return null;
        try {
            JsonObject claims = JsonParser.parseString(
                new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            return claims.has("userId") ? claims.get("userId").getAsString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
