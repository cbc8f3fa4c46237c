package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Subclasses implement computeNext to set nextValue and hasNextValue. The lookahead runs once
 * before the first element is read.
 */
public abstract class ComputingIterator<T> implements Iterator<T> {

    public T nextValue;
    public boolean hasNextValue;
    public boolean computed;


    @Override
    public boolean hasNext() {
        if (!computed) {
            computeNext();
            computed = true;
        }
        return hasNextValue;
    }

    @Override
    public T next() {
        if (!computed) {
            hasNext();
        }

        if (!hasNextValue) {
            throw new NoSuchElementException();
        }

        T value = nextValue;
        // Prefetch the following element, so hasNext needs no recomputation.
        computeNext();
        if (!hasNextValue) {
            // Drop the last reference once the iterator is exhausted.
            nextValue = null;
        }

        return value;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove not supported");
    }

    public abstract void computeNext();
}
