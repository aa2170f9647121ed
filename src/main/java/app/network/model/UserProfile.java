/*
 * Gson model of a user profile, mapping each JSON key named in @SerializedName to a public field.
 * Team describes the entries of both favoriteTeams and favoriteSports. When their keys are absent
 * from the JSON, the int fields stay 0 and privateAccount stays false.
 */
package app.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserProfile {
    @SerializedName("phone")
    public String phone;
    @SerializedName("phoneCountryCode")
    public String phoneCountryCode;
    @SerializedName("username")
    public String username;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("favoriteTeams")
    public List<Team> favoriteTeams;
    @SerializedName("favoriteSports")
    public List<Team> favoriteSports;
    @SerializedName("numFriends")
    public int numFriends;
    @SerializedName("numSprays")
    public int numSprays;
    @SerializedName("privateAccount")
    public boolean privateAccount;
    @SerializedName("chatPrivacyName")
    public String chatPrivacyName;
    @SerializedName("chatPrivacyValue")
    public int chatPrivacyValue;
    @SerializedName("relation")
    public int relation;

    @SerializedName("statusMessage")
    public String statusMessage;

    public static class Team {
        @SerializedName("id")
        public String id = "";
        @SerializedName("name")
        public String name;
        @SerializedName("shortName")
        public String shortName;
        @SerializedName("logoUri")
        public String logoUri;
        @SerializedName("radarId")
        public String radarId;
        @SerializedName("fixtureSportId")
        public String fixtureSportId;
        /**
         * Primitive field, so an absent or null type leaves it at 0.
         */
        @SerializedName("type")
        public int type;
    }
}
