/*
 * A recursive map tree: each node holds an optional value and child nodes by key, so a path such
 * as material, then durability, then name reaches a stored value. Callers walk it with isMore and
 * getMap, and must check isMore before newMap, because newMap always replaces any existing child
 * under that key with an empty node.
 */
package it.dralerix.hopeeggs.core;

import java.util.HashMap;
import java.util.Set;

public class NMap<K,V>{
    private final HashMap<K,NMap> map = new HashMap<>();
        
    private V value = null;
    
    public Boolean isMore(K k){
        return map.containsKey(k);
        
    }
    
    public NMap newMap(K k){
        map.put(k, new NMap<>());
        return map.get(k);
    }
    
    public NMap getMap(K k){
        return map.get(k);
        
    }
    
    public void setValue(V value){
        this.value = value;
        
    }
    
    public Set<K> getKey(){
        return map.keySet();
        
    }
    
    public V getValue(){
        return value;
        
    }
}
