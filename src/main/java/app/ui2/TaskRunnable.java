/*
 * Runs one of three deferred tasks picked by kind, with target and argument cast to that kind's
 * types. Kind 0 moves a gallery to a chosen image. Kind 1 adds appEvent to a shared, locked
 * collection, then either calls s9.j_2.d at once or schedules a delayed task. Any other kind runs
 * a command and logs its failure instead of throwing it.
 */
package app.ui2;

import app.binding.GalleryBinding;
import app.vallerel.android.network.models.productDetail.ProductDetailsImageModel;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                GalleryFragment galleryFragment = (GalleryFragment) this.target;
                ProductDetailsImageModel firstDummyImage = (ProductDetailsImageModel) this.argument;
                Intrinsics.g(galleryFragment, "this$0");
                int i = GalleryFragment.INITIAL_VALUE;
                GalleryBinding binding = (GalleryBinding) galleryFragment.getBinding();
                int selectedImage = firstDummyImage.getSelectedImage();
                // The pager and selectImage both take the same selected index, keeping the shown
                // page and the selection state on one image.
                binding.viewPager.setCurrentItem(selectedImage);
                GalleryFragment.selectImage(galleryFragment, firstDummyImage.getSelectedImage(), galleryFragment.imagesList);
                return;
            case 1:
                s9.a_2 accessTokenAppId = (s9.a_2) this.target;
                s9.d_2 appEvent = (s9.d_2) this.argument;
                String str = s9.j_2.a;
                // The whole task is skipped when la.a_2.b returns true for this class, and any
                // Throwable inside is passed to la.a_2.a rather than thrown.
                if (!la.a_2.b(s9.j_2.class)) {
                    try {
                        Intrinsics.g(accessTokenAppId, "$accessTokenAppId");
                        Intrinsics.g(appEvent, "$appEvent");
                        s9.e_2 eventCollection = s9.j_2.c;
                        // The lookup and add happen while holding the collection's monitor, so
                        // they do not interleave with other code synchronized on the same object.
                        synchronized (eventCollection) {
                            s9.w_2 eventsState = eventCollection.c(accessTokenAppId);
                            if (eventsState != null) {
                                eventsState.a(appEvent);
                            }
                        }
                        ScheduledThreadPoolExecutor executor = s9.n_2.c;
                        // The immediate call happens only when the mode is not EXPLICIT_ONLY and
                        // the count is above s9.j_2.b. Otherwise s9.j_2.f is scheduled 15 seconds
                        // out, but only while e is null, so repeated events do not add more
                        // delayed runs while one is held in e.
                        if (s9.n_2.a_2.b() != s9.l_2.EXPLICIT_ONLY && s9.j_2.c.b() > s9.j_2.b) {
                            s9.j_2.d(s9.r_2.EVENT_THRESHOLD);
                        } else if (s9.j_2.e == null) {
                            s9.j_2.e = s9.j_2.d.schedule(s9.j_2.f, 15L, TimeUnit.SECONDS);
                        }
                    } catch (Throwable th) {
                        la.a_2.a(s9.j_2.class, th);
                    }
                }
                return;
            default:
                io.sentry.cache.f_2 cacheStrategy = (io.sentry.cache.f_2) this.target;
                Runnable command = (Runnable) this.argument;
                // getClass() makes a null target fail before the command runs.
                cacheStrategy.getClass();
                try {
                    // Any Throwable from the command is logged at ERROR as "Serialization task
                    // failed" and not rethrown, so the thread running this task continues.
                    command.run();
                    return;
                } catch (Throwable th2) {
                    cacheStrategy.a.getLogger().c(io.sentry.a3_2.ERROR, "Serialization task failed", th2);
                    return;
                }
        }
    }
}
