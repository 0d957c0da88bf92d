package ixvolio;

/**
 * Status listener that HomeFragment holds for its host screen.
 */
public interface HomeStatusListener {
}
