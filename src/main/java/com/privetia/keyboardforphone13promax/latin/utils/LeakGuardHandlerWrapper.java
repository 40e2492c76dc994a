package com.privetia.keyboardforphone13promax.latin.utils;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * A subclass of {@link Handler} that can help you avoid memory leaks from {@link Handler}'s
 * member variables leaking memory.
 *
 * <p>To create a <code>LeakGuardHandlerWrapper</code>, You probably want to become the owner of
 * your {@link Handler}. For example: <pre>{@code
 *   public class FooActivity extends Activity {
 *     private final Handler mHandler = new LeakGuardHandlerWrapper<FooActivity>(this) {
 *       void handleMessage(Message msg) {
 *         // Do something with your Activity reference.
 *         if (getOwnerInstance() == null) {
 *           return;
 *         }
 *       }
 *     };
 *   }
 * }</pre>
 *
 * @param <T> A type of the reference to the outer class instance.
 */
public class LeakGuardHandlerWrapper<T> extends Handler {
    /**
     * Weak so a pending message does not keep the owner alive after it is released.
     */
    private final WeakReference<T> mOwnerInstanceRef;

    public LeakGuardHandlerWrapper(final T ownerInstance) {
        // Uses the calling thread's Looper, so this constructor needs a thread that has one.
        this(ownerInstance, Looper.myLooper());
    }

    public LeakGuardHandlerWrapper(final T ownerInstance, final Looper looper) {
        super(looper);
        mOwnerInstanceRef = new WeakReference<T>(ownerInstance);
    }

    /**
     * Returns null once the owner has been collected; callers must check before use.
     */
    public T getOwnerInstance() {
        return mOwnerInstanceRef.get();
    }
}
