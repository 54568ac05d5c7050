package com.drabenex.gamescommon.profile.ui;

import com.drabenex.gamescommon.datasource.dto.AbusiveReportDTO;
import com.drabenex.tools.api.exception.BaseAPIException;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

import java.util.Date;

/**
 * Sends the report off the UI thread. Both success and the already-reported error add the abuser
 * id to the local list.
 */
class ReportFragment$2 extends AuthDialogErrorManagedAsyncTask
{

    final ReportFragment fragment;
    final String commentInput;

    protected void handleError(ReportFragment reportFragment, Exception exception)
    {
        // Turns off the generic error display before delegating. Only code 3301 records the user;
        // any other error leaves the list unchanged.
        setShowError(false);
        super.onException(reportFragment, exception);
        if (exception instanceof BaseAPIException)
        {
            BaseAPIException baseapiexception = (BaseAPIException)exception;
            if (baseapiexception.getCode() == 3301)
                fragment.saveReportedUser();
        }
    }

    protected void handleSuccess(ReportFragment reportFragment, Void void1)
    {
        super.onPostExecute(reportFragment, void1);
        fragment.saveReportedUser();
    }

    @Override
    public Object doInBackground()
        throws Exception
    {
        AbusiveReportDTO abusivereportdto = new AbusiveReportDTO();
        abusivereportdto.setText(commentInput);
        // The fragment's fields are read when the task runs, not when the task is created.
        abusivereportdto.setReporterId(fragment.credentialsManager.getUserId());
        abusivereportdto.setAbuserId(fragment.abuserId);
        // The reason is sent as its numeric id in string form, e.g. id 2 is sent as "2".
        abusivereportdto.setReason(Integer.toString(fragment.reason.getId()));
        abusivereportdto.setDate(new Date());
        fragment.dataSource.reportUser(abusivereportdto);
        return null;
    }

    @Override
    protected void onException(Object obj, Exception exception)
    {
        handleError((ReportFragment)obj, exception);
    }

    @Override
    protected void onPostExecute(Object obj, Object obj1)
    {
        handleSuccess((ReportFragment)obj, (Void)obj1);
    }

    ReportFragment$2(ReportFragment fragment, String title, String commentInput)
    {
        super(title);
        this.fragment = fragment;
        this.commentInput = commentInput;
    }
}
