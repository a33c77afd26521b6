package com.cyvolio.treeadapter;

import java.io.Serializable;

/**
 * One recording of a live lesson, as the server lists it under live_video_url_list: when it was
 * added (shown as the recording's label) and the address it plays from.
 */
public class XiaoYuVieoBean implements Serializable
{
	private String add_time;
	private String play_url;

	public String getAdd_time()
	{
		return add_time;
	}

	public void setAdd_time(String add_time)
	{
		this.add_time = add_time;
	}

	public String getPlay_url()
	{
		return play_url;
	}

	public void setPlay_url(String play_url)
	{
		this.play_url = play_url;
	}
}
