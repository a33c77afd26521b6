package com.cyvolio.treeadapter;

/**
 * An item the tree adapter can place: its own id, its parent's id (an id no item has makes it a
 * top-level item), the title shown and an optional icon (0 for none).
 */
public interface RvTree
{
	long getNid();

	long getPid();

	String getTitle();

	int getImageResId();
}
