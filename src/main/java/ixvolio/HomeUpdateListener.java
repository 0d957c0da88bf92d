package ixvolio;

/**
 * Update listener that HomeFragment holds for its host screen.
 */
public interface HomeUpdateListener {
}
