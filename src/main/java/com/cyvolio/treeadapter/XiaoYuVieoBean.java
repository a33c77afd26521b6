package com.cyvolio.treeadapter;

import java.io.Serializable;

/**
 * One recording of a lesson: play_url is the video address and add_time the label the lists and
 * pickers show for it.
 */
public class XiaoYuVieoBean implements Serializable {

	private String play_url;
	private String add_time;

	public String getPlay_url()
	{
		return play_url;
	}

	public void setPlay_url(String play_url)
	{
		this.play_url = play_url;
	}

	public String getAdd_time()
	{
		return add_time;
	}

	public void setAdd_time(String add_time)
	{
		this.add_time = add_time;
	}
}
