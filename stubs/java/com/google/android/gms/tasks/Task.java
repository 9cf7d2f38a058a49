// Stand-in for Google Play services tasks (plain stand-in for the Firebase instance id below): a finished task.
package com.google.android.gms.tasks;

public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }

    public boolean isSuccessful() {
        return result != null;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
