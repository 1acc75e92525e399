/*
 * Starts a Spring context from EhcacheConfig and gets its CacheAdaptor bean. It stores every
 * argument triple first and only then reads each appKey back.
 */
package com.brinolia;

import com.brinolia.adaptor.CacheAdaptor;
import com.brinolia.dto.AccessToken;
import com.brinolia.ehcache.EhcacheConfig;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Caches each "appKey accessToken expiresIn" triple of its arguments through EhcacheConfig's bean, then prints each appKey with the token read back.
 */
public class Example {

    @SuppressWarnings("unchecked")
    public static void main(String[] args) {
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(EhcacheConfig.class)) {
            CacheAdaptor<AccessToken> cache = context.getBean(CacheAdaptor.class);
            // Stops before an incomplete triple. With 7 arguments, i takes 0 and 3, and the
            // seventh argument is ignored.
            for (int i = 0; i + 2 < args.length; i += 3) {
                AccessToken token = new AccessToken();
                token.setAccessToken(args[i + 1]);
                // A non-numeric expiresIn throws NumberFormatException here, which ends the run
                // before any read-back.
                token.setExpiresIn(Long.valueOf(args[i + 2]));
                cache.cacheAccessToken(args[i], token);
            }
            for (int i = 0; i + 2 < args.length; i += 3) {
                System.out.println(args[i] + " " + cache.getCacheAccessToken(args[i]));
            }
        }
    }

}
