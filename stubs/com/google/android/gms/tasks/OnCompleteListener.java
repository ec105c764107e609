// Stand-in for Google Play services tasks (com.google.android.gms.tasks), which no registry here
// serves: only the members the code calls.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
