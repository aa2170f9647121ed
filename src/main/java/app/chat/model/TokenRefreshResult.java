package app.chat.model;

import rf.c_2;

/**
 * Result of a token refresh, returning both the new token and the replaced one.
 */
public class TokenRefreshResult {
    @c_2("newToken")
    public String newToken;

    @c_2("oldToken")
    public String oldToken;
}
