/*
 * Holds one node of a course table of contents as a plain data bean, exposing its id, parent id
 * and title through the RvTree getters and carrying per-lesson details such as status, start time,
 * meeting room, stream URL, book id and progress. All values come in through the constructor, and
 * every field can later be replaced through its setter.
 */
package com.cyvolio.treeadapter;

import java.util.List;

public class CourseTableContentsBean implements RvTree
{
	/**
	 * Returned by getNid as this node's own id, so setId changes the id the tree sees.
	 */
	private long id;

	/**
	 * Returned by getPid as the id of this node's parent.
	 */
	private long pid;

	private String title;


	private String catalog_id;
	private String is_there;
	private String status;
	private String start_time;
	private String meeting_room_number;
	private String rtmp_url;
	private double Question_progress;
	private String book_id;
	private int subject_number;

	/**
	 * Argument order differs from field order: catalog_id comes second, between id and pid. The
	 * list reference is stored as given, so later changes to the caller's list show through
	 * getLive_video_url_list.
	 */
	public CourseTableContentsBean(long id, String catalog_id, long pid, String title, String is_there, String status, String start_time, String meeting_room_number, List<XiaoYuVieoBean> live_video_url_list, String rtmp_url, double Question_progress, String book_id, int subject_number)
	{
		this.id = id;
		this.catalog_id = catalog_id;
		this.pid = pid;
		this.title = title;
		this.is_there = is_there;
		this.status = status;
		this.start_time = start_time;
		this.meeting_room_number = meeting_room_number;
		this.live_video_url_list = live_video_url_list;
		this.rtmp_url = rtmp_url;
		this.Question_progress = Question_progress;
		this.book_id = book_id;
		this.subject_number = subject_number;
	}

	@Override public long getNid()
	{
		return id;
	}

	@Override public long getPid()
	{
		return pid;
	}

	@Override public String getTitle()
	{
		return title;
	}


	public String getCatalog_id()
	{
		return catalog_id;
	}

	public void setCatalog_id(String catalog_id)
	{
		this.catalog_id = catalog_id;
	}

	public String getIs_there()
	{
		return is_there;
	}

	public void setId(long id)
	{
		this.id = id;
	}

	public void setPid(long pid)
	{
		this.pid = pid;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setIs_there(String is_there)
	{
		this.is_there = is_there;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getStart_time()
	{
		return start_time;
	}

	public void setStart_time(String start_time)
	{
		this.start_time = start_time;
	}

	public String getMeeting_room_number()
	{
		return meeting_room_number;
	}

	public void setMeeting_room_number(String meeting_room_number)
	{
		this.meeting_room_number = meeting_room_number;
	}
	public String getRtmp_url()
	{
		return rtmp_url;
	}

	public void setRtmp_url(String rtmp_url)
	{
		this.rtmp_url = rtmp_url;
	}

	/**
	 * No range is enforced; the stored double is returned unchanged.
	 */
	public double getQuestion_progress()
	{
		return Question_progress;
	}

	public void setQuestion_progress(double Question_progress)
	{
		this.Question_progress = Question_progress;
	}

	public String getBook_id()
	{
		return book_id;
	}

	public void setBook_id(String book_id)
	{
		this.book_id = book_id;
	}

	public int getSubject_number()
	{
		return subject_number;
	}

	public void setSubject_number(int subject_number)
	{
		this.subject_number = subject_number;
	}

	/**
	 * Declared after the methods, but it is an ordinary instance field set by the constructor like
	 * the others.
	 */
	private         List<XiaoYuVieoBean> live_video_url_list;

	public List<XiaoYuVieoBean> getLive_video_url_list()
	{
		return live_video_url_list;
	}

	public void setLive_video_url_list(List<XiaoYuVieoBean> live_video_url_list)
	{
		this.live_video_url_list = live_video_url_list;
	}



	/**
	 * Returns 0 for every instance, so no image resource id is ever supplied.
	 */
	@Override public int getImageResId()
	{
		return 0;
	}

}
