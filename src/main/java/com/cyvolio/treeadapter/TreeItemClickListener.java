package com.cyvolio.treeadapter;

/**
 * Told when a node without children is tapped; a node with children opens or closes instead.
 */
public interface TreeItemClickListener
{
	void OnClick(Node node);
}
