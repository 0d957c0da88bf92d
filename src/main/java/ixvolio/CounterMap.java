/*
 * Exposes one public, mutable HashMap from string keys to integers.
 */
package ixvolio;

import java.util.HashMap;
import java.util.Map;

public  class CounterMap {

    public Map<String, Integer> values = new HashMap<>();

}
