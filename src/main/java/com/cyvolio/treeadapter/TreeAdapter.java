/*
 * Builds Node trees from a flat list of RvTree items and shows them as RecyclerView rows. setNodes
 * links each node to its parent and keeps only top-level nodes visible. A tap on a row with
 * children splices its shown descendants into or out of the visible list, with matching range
 * notifications; a tap on a leaf goes to the listener. A row's indent comes from its depth, and
 * its right-hand text comes from state.
 */
package com.cyvolio.treeadapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows a flat list of RvTree items as a tree: an item is placed under the item whose id is its
 * pid, top-level items first, all closed. Tapping an item with children opens or closes it
 * (closing hides everything below it); tapping one without children tells the listener.
 */
public class TreeAdapter<T extends RvTree> extends RecyclerView.Adapter<TreeAdapter.ViewHolder>
{
	private final Context context;
	/**
	 * Rows in screen order: each top-level node is followed depth-first by what is shown under it.
	 * So an open node's shown descendants always sit right after it.
	 */
	private final List<Node<T>> visible = new ArrayList<>();
	private TreeItemClickListener listener;
	/** false: the items are not bought yet and are shown locked. */
	private boolean is_Whether_buy = true;

	public TreeAdapter(Context context)
	{
		this.context = context;
	}

	public void setListener(TreeItemClickListener listener)
	{
		this.listener = listener;
	}

	public void setIs_Whether_buy(boolean is_Whether_buy)
	{
		this.is_Whether_buy = is_Whether_buy;
	}

	/**
	 * Builds the tree anew from the items; the caller then calls notifyDataSetChanged.
	 */
	public void setNodes(List<T> items)
	{
		// Two passes let an item come before its parent. For a repeated nid, the map keeps the
		// first node, and children attach to that one; later copies still become rows of their
		// own.
		Map<Long, Node<T>> byId = new HashMap<>();
		List<Node<T>> nodes = new ArrayList<>();
		for (T item : items)
		{
			Node<T> node = new Node<>(item);
			nodes.add(node);
			if (!byId.containsKey(item.getNid()))
			{
				byId.put(item.getNid(), node);
			}
		}
		visible.clear();
		for (Node<T> node : nodes)
		{
			Node<T> parent = byId.get(node.getItem().getPid());
			// A pid that no item has, or an item naming itself, makes a top-level row. Every other
			// node just joins its parent's children in list order and stays hidden until that
			// parent opens.
			if (parent == null || parent == node)
			{
				visible.add(node);
			}
			else
			{
				node.setParent(parent);
			}
		}
	}

	/**
	 * Opens a closed item with children, closes an open one.
	 */
	private void toggle(int position)
	{
		Node<T> node = visible.get(position);
		if (node.isLeaf())
		{
			return;
		}
		if (node.isExpanded())
		{
			int count = 0;
			// Counts the rows below this node; they are contiguous, so the loop stops at the first
			// row that is not. Example: node at 2, rows 3 and 4 under it, row 5 a sibling: count
			// is 2, and rows 3 to 4 are removed.
			while (position + 1 + count < visible.size() && isBelow(visible.get(position + 1 + count), node))
			{
				count++;
			}
			visible.subList(position + 1, position + 1 + count).clear();
			node.setExpanded(false);
			notifyItemChanged(position);
			notifyItemRangeRemoved(position + 1, count);
		}
		else
		{
			// Children keep their own open flags while hidden. So reopening walks through addShown
			// and also brings back the subtrees that were open before.
			List<Node<T>> shown = new ArrayList<>();
			for (Node<T> child : node.getChildren())
			{
				addShown(child, shown);
			}
			visible.addAll(position + 1, shown);
			node.setExpanded(true);
			notifyItemChanged(position);
			notifyItemRangeInserted(position + 1, shown.size());
		}
	}

	/** The child and, where it is open, what is shown below it. */
	private void addShown(Node<T> node, List<Node<T>> shown)
	{
		shown.add(node);
		if (node.isExpanded())
		{
			for (Node<T> child : node.getChildren())
			{
				addShown(child, shown);
			}
		}
	}

	private boolean isBelow(Node<T> node, Node<T> ancestor)
	{
		for (Node<T> p = node.getParent(); p != null; p = p.getParent())
		{
			if (p == ancestor)
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public int getItemCount()
	{
		return visible.size();
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		return new ViewHolder(context);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position)
	{
		Node<T> node = visible.get(position);
		T item = node.getItem();
		// Left indent grows by 16dp per level: level 0 gets 16dp, and level 2 gets 48dp.
		holder.itemView.setPadding(dp(16 + 16 * node.getLevel()), dp(12), dp(16), dp(12));
		holder.arrow.setText(node.isLeaf() ? "" : node.isExpanded() ? "▼" : "▶");
		if (item.getImageResId() != 0)
		{
			holder.icon.setImageResource(item.getImageResId());
		}
		holder.icon.setVisibility(item.getImageResId() != 0 ? ImageView.VISIBLE : ImageView.GONE);
		holder.title.setText(item.getTitle());
		holder.title.setTextColor(node.isLeaf() ? Color.parseColor("#666666") : Color.parseColor("#333333"));
		holder.state.setText(node.isLeaf() ? state(item) : "");
		holder.itemView.setOnClickListener(v -> {
			// The position is read at tap time because rows opened or closed above shift this row
			// without rebinding it. NO_POSITION means the row is on its way out.
			int at = holder.getAdapterPosition();
			if (at == RecyclerView.NO_POSITION)
			{
				return;
			}
			Node<T> clicked = visible.get(at);
			if (clicked.isLeaf())
			{
				if (listener != null)
				{
					listener.OnClick(clicked);
				}
			}
			else
			{
				toggle(at);
			}
		});
	}

	/**
	 * The line on the right of a catalogue entry: locked while not bought, otherwise a workbook
	 * chapter's progress or a lesson's live state (0 waiting, 1 live, 2 and 3 recorded).
	 */
	private String state(T item)
	{
		// Not bought overrides everything. Otherwise only CourseTableContentsBean items get text,
		// and a null status falls to the empty default.
		if (!is_Whether_buy)
		{
			return "未购买";
		}
		if (!(item instanceof CourseTableContentsBean))
		{
			return "";
		}
		CourseTableContentsBean bean = (CourseTableContentsBean) item;
		String status = bean.getStatus() == null ? "" : bean.getStatus();
		switch (status)
		{
			case "-1":
				// Progress shows only when there are questions: 0.456 rounds to 46 percent.
				return bean.getSubject_number() > 0 ? "已完成" + Math.round(bean.getQuestion_progress() * 100) + "%" : "";
			case "0":
				return (bean.getStart_time() == null ? "" : bean.getStart_time() + " ") + "未开始";
			case "1":
				return "直播中";
			case "2":
			case "3":
				return "回放";
			default:
				return "";
		}
	}

	private int dp(float dp)
	{
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	/**
	 * Each row is built in code: a 20dp arrow, a 20dp icon, a title that takes the remaining width
	 * through weight 1, and the state text at its own width.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder
	{
		final TextView arrow;
		final ImageView icon;
		final TextView title;
		final TextView state;

		ViewHolder(Context context)
		{
			super(new LinearLayout(context));
			LinearLayout row = (LinearLayout) itemView;
			row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			row.setGravity(Gravity.CENTER_VERTICAL);
			float density = context.getResources().getDisplayMetrics().density;
			arrow = new TextView(context);
			arrow.setTextColor(Color.parseColor("#999999"));
			arrow.setTextSize(10);
			row.addView(arrow, new LinearLayout.LayoutParams((int) (20 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
			icon = new ImageView(context);
			row.addView(icon, new LinearLayout.LayoutParams((int) (20 * density), (int) (20 * density)));
			title = new TextView(context);
			title.setTextSize(14);
			row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			state = new TextView(context);
			state.setTextSize(12);
			state.setTextColor(Color.parseColor("#36C493"));
			row.addView(state);
		}
	}
}
