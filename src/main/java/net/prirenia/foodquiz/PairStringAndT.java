package net.prirenia.foodquiz;

/**
 * A named value, such as one parameter of an analytics event.
 */
public class PairStringAndT<T> {
    private String first;
    private T second;

    public PairStringAndT(String first, T second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public T getSecond() {
        return second;
    }

    public Class<?> getSecondClass() {
        return second.getClass();
    }
}
