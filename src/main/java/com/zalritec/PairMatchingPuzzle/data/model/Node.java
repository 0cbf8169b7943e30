/*
 * Search-tree node on the grid. It links to a parent and children and records its depth and the
 * direction it was reached from. Equality and hashing use only the coordinate.
 */
package com.zalritec.PairMatchingPuzzle.data.model;

import java.util.ArrayList;
import java.util.List;

public class Node {
	public Coordinate coordinate;
	public Node parent;
	public List<Node> nodes = new ArrayList<>();
	public int depth;
	public Direction direction;

	/**
	 * Two nodes with the same coordinate are equal even when parent, depth or direction differ, so
	 * sets and contains() treat them as the same cell.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Node)) return false;

		Node item = (Node) o;

		return coordinate != null ? coordinate.equals(item.coordinate) : item.coordinate == null;

	}

	/**
	 * Stays consistent with equals: a null coordinate hashes to 0, and a non-null one takes its
	 * coordinate's hash.
	 */
	@Override
	public int hashCode() {
		return coordinate != null ? coordinate.hashCode() : 0;
	}
}
