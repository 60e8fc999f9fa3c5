package it.dralerix.hopeeggs.core;

import java.util.SplittableRandom;

public class Chances {
    //Random generator
    SplittableRandom rand;
    
    //Constructor
    public Chances(long r) {
        rand = new SplittableRandom(r);
    }

    /*
     * Get the chance that something will happen as an Integer.
     * A random value from 0 to 100 is compared with the given chance
     * 
     * E.G of usage
     * if getChanceInt(35)
     * do sm();
     * 
     * There is about 35% chance for sm() to execute
     * 
    */
    public boolean getChanceInt(int chance) {
        // nextInt(101) yields 0 to 100, so a chance of 35 passes on 35 of 101 values, about 34.7%.
        // A chance of 0 never passes; 101 or more always passes.
        return rand.nextInt(101) < chance;
    }
    /*
     * Get the chance that something will happen as Double, same as the version for Integer
     */
    public boolean getChanceDouble(Double chance) {
        return rand.nextDouble(101) < chance;
    }
    
    public Integer getIntegerValue() {
        return rand.nextInt(101);
    }    
    public Double getDoubleValue() {
        return rand.nextDouble(101);
    }
}
