/*
 * Empty BaseScreen subclass that declares no members of its own.
 */
package ixvolio;

public class HistoryPlaceholder extends BaseScreen {}
