package org.gardaria.structures.node;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * A tree node holding a value. Iterating a node gives its direct children in the order they were added.
 */
public class Node<T> implements Iterable<Node<T>> {
    private T value;
    private List<Node<T>> children = new ArrayList<Node<T>>();

    public Node(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    @SafeVarargs
    public final void addChildren(Node<T>... children) {
        this.children.addAll(Arrays.asList(children));
    }

    @Override
    public Iterator<Node<T>> iterator() {
        return children.iterator();
    }
}
