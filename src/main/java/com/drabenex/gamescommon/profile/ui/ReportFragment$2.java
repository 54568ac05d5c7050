/*
 * Background task that sends one abuse report. doInBackground builds an AbusiveReportDTO from the
 * comment, the current user id, the fragment's abuserId and its selected reason, then passes it to
 * dataSource.reportUser. onPostExecute and onException cast the host to ReportFragment and go to
 * handleSuccess or handleError. Both success and an API error with ALREADY_REPORTED_USER_ERROR
 * record the user locally through saveReportedUser.
 */
package com.drabenex.gamescommon.profile.ui;

import com.drabenex.gamescommon.datasource.dto.AbusiveReportDTO;
import com.drabenex.tools.api.exception.BaseAPIException;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

import java.util.Date;

class ReportFragment$2 extends AuthDialogErrorManagedAsyncTask
{

    final ReportFragment fragment;
    final String commentInput;

    protected void handleError(ReportFragment reportFragment, Exception exception)
    {
        // Clears the show-error flag before the base exception handling runs.
        setShowError(false);
        super.onException(reportFragment, exception);
        if (exception instanceof BaseAPIException)
        {
            BaseAPIException apiException = (BaseAPIException)exception;
            // Only this code records the user on failure; any other error or non-API exception
            // leaves the stored list untouched.
            if (apiException.getCode() == ReportFragment.ALREADY_REPORTED_USER_ERROR)
                fragment.saveReportedUser();
        }
    }

    protected void handleSuccess(ReportFragment reportFragment, Void result)
    {
        super.onPostExecute(reportFragment, result);
        fragment.saveReportedUser();
    }

    @Override
    public Object doInBackground()
        throws Exception
    {
        AbusiveReportDTO report = new AbusiveReportDTO();
        report.setText(commentInput);
        report.setReporterId(fragment.credentialsManager.getUserId());
        report.setAbuserId(fragment.abuserId);
        // The reason is sent as its numeric id in text form; an id of 2 becomes "2". This reads
        // fragment.reason, which init sets before any send.
        report.setReason(Integer.toString(fragment.reason.getId()));
        report.setDate(new Date());
        fragment.dataSource.reportUser(report);
        // The null result is what onPostExecute later casts to Void.
        return null;
    }

    @Override
    protected void onException(Object host, Exception exception)
    {
        handleError((ReportFragment)host, exception);
    }

    @Override
    protected void onPostExecute(Object host, Object result)
    {
        handleSuccess((ReportFragment)host, (Void)result);
    }

    ReportFragment$2(ReportFragment fragment, String title, String commentInput)
    {
        // The title is the loading text that submitReport passes in.
        super(title);
        this.fragment = fragment;
        this.commentInput = commentInput;
    }
}
