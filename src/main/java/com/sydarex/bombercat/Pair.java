/*
 * A mutable holder of two values of one type, compared by value and printed as "firstxsecond", so
 * Pair(3, 4) prints 3x4.
 */
package com.sydarex.bombercat;

import java.util.Objects;

class Pair<T>
{

    private T first;
    private T second;

    Pair(T a, T b)
    {
        first = a;
        second = b;
    }

    void copyFrom(Pair<T> other)
    {
        // Takes both values from other. Later set calls on either pair do not change the other
        // pair's fields.
        first = other.getFirst();
        second = other.getSecond();
    }

    void set(T first, T second)
    {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == null) return false;
        if (this == other) return true;
        // The type argument is not checked, so a Pair<Float> and a Pair<Long> match only if their
        // values are equal, which Float and Long values never are.
        if (!(other instanceof Pair)) return false;
        Pair otherPair = (Pair) other;
        // Members are compared with equals(), by value.
        return Objects.equals(this.first, otherPair.getFirst()) &&
                Objects.equals(this.second, otherPair.getSecond());
    }

    T getSecond() {
        return second;
    }

    T getFirst() {
        return first;
    }

    public void setSecond(T second)  {
        this.second = second;
    }

    public void setFirst(T first) {
        this.first = first;
    }

    @Override
    public String toString() {
        return first + "x" + second;
    }
}
