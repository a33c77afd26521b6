/*
 * Keeps the injected repository manager to satisfy IModel but declares no request methods, so it
 * fetches nothing and onDestroy has nothing to release.
 */
package com.evvatec.studyabroad.student.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class HistoryCurriculumRepository implements IModel
{
	private IRepositoryManager mManager;

	public HistoryCurriculumRepository(IRepositoryManager repositoryManager)
	{
		mManager = repositoryManager;
	}

	@Override
	public void onDestroy()
	{
	}
}
