/*
 * A mutable holder for a token string and its lifetime in seconds. Both fields start as null until
 * their setters run.
 */
package com.brinolia.dto;

/**
 * An access token as cached per appKey.
 */
public class AccessToken {

    private String accessToken;
    /**
     * Boxed Long, so an unset lifetime stays null.
     */
    private Long expiresIn;

    /**
     * 访问令牌
     */
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * 有效期（秒）
     */
    public Long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(Long expiresIn) {
        this.expiresIn = expiresIn;
    }

}
