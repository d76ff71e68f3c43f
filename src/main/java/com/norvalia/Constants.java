/*
 * Shared constants: a request timeout copied from AppConfig.timeout and a separator character.
 */
package com.norvalia;

public class Constants {
    public static final int REQUEST_TIMEOUT = AppConfig.timeout;
    public static final char SEPARATOR = '0';
}
