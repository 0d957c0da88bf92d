/*
 * Declares an empty final class with no fields or methods.
 */
package ixvolio;

public final class Placeholder {}
