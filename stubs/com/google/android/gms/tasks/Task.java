// Stand-in for Google Play services' Task (com.google.android.gms.tasks), as the sign-in stand-in
// returns it: a task that is already finished, with a result or an exception. Listeners added to
// it run at once, on the calling thread.
package com.google.android.gms.tasks;

public class Task<T> {
    private final T result;
    private final Exception exception;

    /**
     * Public here; the library Task is abstract, is made through TaskCompletionSource or Tasks,
     * and may finish later.
     */
    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }
}
