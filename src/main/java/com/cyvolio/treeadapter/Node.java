package com.cyvolio.treeadapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One place in the tree: the item, its parent (null at the top), its children in list order and
 * whether its children are shown.
 */
public class Node<T extends RvTree>
{
	private final T item;
	private Node<T> parent;
	private final List<Node<T>> children = new ArrayList<>();
	private boolean expanded;

	public Node(T item)
	{
		this.item = item;
	}

	public T getItem()
	{
		return item;
	}

	Node<T> getParent()
	{
		return parent;
	}

	void setParent(Node<T> parent)
	{
		this.parent = parent;
		parent.children.add(this);
	}

	List<Node<T>> getChildren()
	{
		return children;
	}

	boolean isLeaf()
	{
		return children.isEmpty();
	}

	boolean isExpanded()
	{
		return expanded;
	}

	void setExpanded(boolean expanded)
	{
		this.expanded = expanded;
	}

	/**
	 * 0 at the top, one more for each step down.
	 */
	int getLevel()
	{
		return parent == null ? 0 : parent.getLevel() + 1;
	}
}
