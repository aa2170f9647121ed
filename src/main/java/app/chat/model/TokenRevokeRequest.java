package app.chat.model;

import rf.c_2;

/**
 * Request body naming the token to revoke.
 */
public class TokenRevokeRequest {
    @c_2("oldToken")
    public String oldToken;

}
