/*
 * Builds a root string node with two children, then prints the value of every node the root's
 * iterator yields.
 */
package org.gardaria.structures.tests;

import org.gardaria.structures.node.Node;

public class NodeTest {
    public static void main(String... strings) {
        Node<String> node = new Node<>("root");
        node.addChildren(new Node<>("child_1"), new Node<>("child_2"));


        for (Node n : node) {
            System.out.println(n.getValue());
        }
    }
}
