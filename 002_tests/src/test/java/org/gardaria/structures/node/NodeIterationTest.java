/*
 * Checks that iterating a Node yields its direct children in insertion order, across separate
 * addChildren calls.
 */
package org.gardaria.structures.node;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class NodeIterationTest {
    @Test
    public void iteratingGivesChildrenInOrder() {
        Node<String> node = new Node<>("root");
        node.addChildren(new Node<>("child_1"), new Node<>("child_2"));
        // A second call appends instead of replacing, so child_3 follows the first two.
        node.addChildren(new Node<>("child_3"));
        List<String> values = new ArrayList<String>();
        for (Node<String> child : node) {
            values.add(child.getValue());
        }
        assertEquals(Arrays.asList("child_1", "child_2", "child_3"), values);
    }
}
