/*
 * Task that loads asset repository descriptions from the data source. When a non-null list
 * arrives, it maps them to AssetsRepository objects and stores them in an
 * AssetsRepositoryDirectory. It reaches the data source through the LoadAssetsRepositoryTask it
 * was built with, and that task also does the mapping.
 */
package com.drabenex.preguntados.assets.dynamic.repository;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.datasource.dto.assets.AssetsRepositoryDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

import java.util.List;

class LoadAssetsRepositoryTask$1
    extends AuthDialogErrorManagedAsyncTask<FragmentActivity, List<AssetsRepositoryDto>>
{

    final LoadAssetsRepositoryTask task;


    @Override
    protected void onPostExecute(FragmentActivity fragmentactivity, List<AssetsRepositoryDto> list)
    {
        super.onPostExecute(fragmentactivity, list);
        // A null result skips the update and leaves the directory as it was.
        if ( list != null )
        {
            List<AssetsRepository> repositories = task.mapToRepositories(list);
            AssetsRepositoryDirectory directory = new AssetsRepositoryDirectory();
            directory.setRepositories(repositories);
        }
    }

    @Override
    protected void onException(FragmentActivity fragmentactivity, Exception exception)
    {
        // Only the base handling runs, and no directory update happens on failure.
        super.onException(fragmentactivity, exception);
    }

    @Override
    public Object doInBackground()
        throws Exception
    {
        // Delegates to loadRepositoryDtos, so the typed list is returned as a plain Object.
        return loadRepositoryDtos();
    }



    public List<AssetsRepositoryDto> loadRepositoryDtos()
        throws Exception
    {
        // Any exception from the data source is thrown out of this method unchanged.
        return task.dataSource.getAssetsRepositories().getRepositoryDtoList();
    }

    LoadAssetsRepositoryTask$1(LoadAssetsRepositoryTask loadassetsrepositorytask)
    {
        super();
        task = loadassetsrepositorytask;
    }
}
