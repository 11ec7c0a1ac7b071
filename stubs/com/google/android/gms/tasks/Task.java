// Stand-in for com.google.android.gms.tasks.Task (play-services-tasks, not on Maven Central): the
// result of an asynchronous operation. Listeners run on the main looper, also when added after the
// task completed.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);
}
