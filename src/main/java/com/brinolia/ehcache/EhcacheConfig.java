/*
 * Registers an anonymous Ehcache subclass as a bean, letting its constructor resolve AccessToken
 * as the value class.
 */
package com.brinolia.ehcache;

import com.brinolia.dto.AccessToken;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class EhcacheConfig {

    @Bean
    public Ehcache ehcache() {
        return new Ehcache<AccessToken>() {
        };
    }

}
