/*
 * Mutable static fields shared by the whole process; a value set by one screen is seen by every
 * later reader.
 */
package ixvolio;

/**
 * Addresses that the splash screen takes from the server's settings response. Each one keeps its
 * value until a response carries a non-empty replacement.
 */
public class AppUrls {

    public static String predchampUrl = "";
    public static String bitcoinUrl = "";
    public static String gameUrl = "";
}
