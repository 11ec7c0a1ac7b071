// Stand-in for com.google.android.gms.tasks.TaskCompletionSource (play-services-tasks, not on Maven
// Central): makes a Task and completes it once with a result or an exception.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TaskCompletionSource<TResult> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final SourceTask task = new SourceTask();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    /**
     * Unlike the library, which rejects a null exception, this stub completes the task as a
     * success with a null result when e is null, so success listeners run instead of failure
     * listeners.
     */
    public void setException(Exception e) {
        task.complete(null, e);
    }

    private final class SourceTask extends Task<TResult> {
        private final List<OnSuccessListener<? super TResult>> successListeners = new ArrayList<>();
        private final List<OnFailureListener> failureListeners = new ArrayList<>();
        private boolean complete;
        private TResult result;
        private Exception exception;

        @Override
        public synchronized Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
            if (complete) {
                if (exception == null) postSuccess(listener, result);
            } else {
                successListeners.add(listener);
            }
            return this;
        }

        @Override
        public synchronized Task<TResult> addOnFailureListener(OnFailureListener listener) {
            if (complete) {
                if (exception != null) postFailure(listener, exception);
            } else {
                failureListeners.add(listener);
            }
            return this;
        }

        synchronized void complete(TResult result, Exception exception) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            this.result = result;
            this.exception = exception;
            if (exception == null) {
                for (OnSuccessListener<? super TResult> listener : successListeners) postSuccess(listener, result);
            } else {
                for (OnFailureListener listener : failureListeners) postFailure(listener, exception);
            }
            successListeners.clear();
            failureListeners.clear();
        }

        private void postSuccess(final OnSuccessListener<? super TResult> listener, final TResult value) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(value);
                }
            });
        }

        private void postFailure(final OnFailureListener listener, final Exception e) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailure(e);
                }
            });
        }
    }
}
