/*
 * Two final object slots; OptionList takes first as the key and second as the value.
 */
package app.selection2;

/**
 * Pair of any type.
 */
public class Pair
{

    public final Object first;
    public final Object second;

    public Pair(Object first, Object second)
    {
        this.first = first;
        this.second = second;
    }

}
