/*
 * Bundles one of three deferred actions into a Runnable, chosen by an int kind with two Object
 * arguments cast inside run. Kind 1 sizes a compose view to a layout's height, kind 2 ends a
 * scheduled job, and every other kind passes tags to b_2.d with cache file names.
 */
package runner;

import android.app.job.JobParameters;
import android.widget.RelativeLayout;

import com.obvomex.baselibrary.composeview.AmsComposeView;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.Map;

import app.ui2.DashboardFragment;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                AmsComposeView amsComposeView = (AmsComposeView) this.first;
                RelativeLayout relativeLayout = (RelativeLayout) this.second;
                int state = DashboardFragment.state;
                // getHeight reads the layout's current height, which is 0 before layout has run.
                amsComposeView.setMinimumHeight(relativeLayout.getHeight());
                return;
            case 2:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.first;
                JobParameters jobParameters = (JobParameters) this.second;
                int i = JobInfoSchedulerService.k;
                // Passing false tells the job scheduler not to reschedule this job.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            // Kind 0 and any unlisted kind end up here.
            default:
                io.sentry.cache.g_2 cacheEnvelope = (io.sentry.cache.g_2) this.first;
                Map tags = (Map) this.second;
                io.sentry.cache.b_2.d(cacheEnvelope.a, tags, ".scope-cache", "tags.json");
                return;
        }
    }
}
